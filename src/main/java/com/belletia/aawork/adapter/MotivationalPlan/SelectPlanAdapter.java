/*
 * Lists plan choices as rows inflated from item_selectplan, and a tap on any row opens
 * JoinPlanActivity. The rows carry no content of their own. The string list only sets how many
 * rows there are, and the intent carries no extras, so every row leads to the same screen.
 */
package com.belletia.aawork.adapter.MotivationalPlan;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.MotivationalPlan.JoinPlanActivity;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;

import java.util.List;

/**
 * 数据集适配器类.
 *
 */
public class SelectPlanAdapter extends PageLoadRecycleAdapter<SelectPlanAdapter.GroupViewHolder> {
    private Context mContext;
    private List<String> data;

    public SelectPlanAdapter(Context context, int resId, List<String> data) {
        super(resId);
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, or zero for a null list. The strings themselves are
        // never read.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No data from the tapped row is put on the intent, so position has no effect on
                // where the tap leads.
                Intent intent = new Intent(mContext, JoinPlanActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new SelectPlanAdapter.GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_selectplan, parent, false));
    }

    @Override
    public void changeToNextPage(int page) {

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        /**
         * The holder keeps only the root view, since binding sets nothing inside it.
         */
        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

}
