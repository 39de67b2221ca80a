/*
 * Lists today's ranking entries. Each row shows only the user's id with the prefix "ID:". The bean
 * list passed to the constructor is kept and read at bind time, and a null list yields no rows.
 */
package com.belletia.aawork.adapter.MotivationalPlan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.mvp.Entity.PlanTodayRankingInfo;

import java.util.List;

public class PlanRankingAdapter extends PageLoadRecycleAdapter<PlanRankingAdapter.GroupViewHolder> {
    private Context mContext;
    private List<PlanTodayRankingInfo.ResultBean> data;

    public PlanRankingAdapter(Context context, int resId, List<PlanTodayRankingInfo.ResultBean> data) {
        super(resId);
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // The caller's list is kept without copying, so its size at layout time decides how many
        // rows appear.
        return data == null ? 0 : data.size();
    }

    private int PAGE_SIZE = 20;

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // Example: a user id of 1024 is shown as "ID:1024". Concatenation makes the argument text,
        // so setText does not take the overload that reads a resource id.
        holder.item_plan_ranking_UID.setText("ID:"+ data.get(position).getUserId());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PlanRankingAdapter.GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_plan_ranking, parent, false));
    }

    @Override
    public void changeToNextPage(int page) {

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private TextView item_plan_ranking_UID;

        /**
         * Finds the single text view once when the row is inflated, and each bind reuses it.
         */
        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_plan_ranking_UID = itemView.findViewById(R.id.item_plan_ranking_UID);
        }
    }

}
