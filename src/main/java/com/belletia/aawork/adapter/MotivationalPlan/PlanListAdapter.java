/*
 * Renders the motivational plan list. Each row shows the plan's first image, title, days
 * persisted, join count and status icon. The first three rows also get rank badges. Rank comes
 * only from row position, so the list must already be in ranked order when it is passed in.
 * Tapping a row opens MotivationalPlanDetailActivity with the plan's id under the "Plan_Id" extra.
 * The bean list is kept as passed and is read both at bind time and at click time.
 */
package com.belletia.aawork.adapter.MotivationalPlan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.MotivationalPlan.MotivationalPlanDetailActivity;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.mvp.Entity.MotivationPlanListInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PlanListAdapter extends PageLoadRecycleAdapter<PlanListAdapter.GroupViewHolder> {
    private Context mContext;
    private List<MotivationPlanListInfo.ResultBean> data;

    public PlanListAdapter(Context context, int resId, List<MotivationPlanListInfo.ResultBean> data) {
        super(resId);
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never reads from it.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // Only the first image is shown. A plan with no images has its picture cleared.
        if(data.get(position).getImages() != null && data.get(position).getImages().size() > 0){
            FrescoUtils.loadUrl(holder.item_sdv_img, data.get(position).getImages().get(0));
        } else {
            holder.item_sdv_img.setImageURI((Uri) null);
        }

        // Positions 0 to 2 get a badge background and the text 1 to 3. Every other row hides the
        // badge with INVISIBLE rather than GONE, so the space stays and the rows line up. Each
        // branch sets visibility because holders are recycled. Example: a holder first bound at
        // position 1 and rebound at position 7 must hide the badge it showed.
        if (position == 0) {
            holder.item_ll_ranking.setVisibility(View.VISIBLE);
            holder.item_ll_ranking.setBackgroundResource(R.mipmap.plan_ranking_one_img);
            holder.item_tv_ranking.setText("1");
        } else if (position == 1) {
            holder.item_ll_ranking.setVisibility(View.VISIBLE);
            holder.item_ll_ranking.setBackgroundResource(R.mipmap.plan_ranking_two_img);
            holder.item_tv_ranking.setText("2");
        } else if (position == 2) {
            holder.item_ll_ranking.setVisibility(View.VISIBLE);
            holder.item_ll_ranking.setBackgroundResource(R.mipmap.plan_ranking_three_img);
            holder.item_tv_ranking.setText("3");
        }else {
            holder.item_ll_ranking.setVisibility(View.INVISIBLE);
        }

        // Status 0, 1 and 2 map to the waiting, ongoing and finished icons. Any other value sets
        // no icon, so a recycled row keeps the icon it showed last.
        if (data.get(position).getPlanStatus() == 0){
            holder.item_iv_planstatus.setImageResource(R.mipmap.plan_waiting);
        }else if (data.get(position).getPlanStatus() == 1){
            holder.item_iv_planstatus.setImageResource(R.mipmap.plan_ongoing);
        }else if (data.get(position).getPlanStatus() == 2){
            holder.item_iv_planstatus.setImageResource(R.mipmap.plan_finish);
        }

        holder.item_tv_title.setText(data.get(position).getTitle());
        // Concatenating with "" passes a String, so setText shows the number as text and does not
        // use the int overload, which looks up a string resource.
        holder.item_tv_persistdays.setText(data.get(position).getPersistDays() + "");
        // The count is followed by 人 as its unit. Example: 12 is shown as "12人".
        holder.item_tv_joincount.setText(data.get(position).getJoinCount() + "人");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MotivationalPlanDetailActivity.class);
                // position is the one captured when this row was bound, so the id comes from the
                // bean at that index at the moment of the tap.
                intent.putExtra("Plan_Id", data.get(position).getId() );
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PlanListAdapter.GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_planlist, parent, false));
    }

    @Override
    public void changeToNextPage(int page) {

    }

    /**
     * Finds each child view once when the row is inflated, so binding only sets values and never
     * searches the view tree.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private SimpleDraweeView item_sdv_img;
        private TextView item_tv_title;
        private LinearLayout item_ll_ranking;
        private TextView item_tv_ranking;
        private ImageView item_iv_planstatus;
        private TextView item_tv_persistdays;
        private TextView item_tv_joincount;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_sdv_img = itemView.findViewById(R.id.item_sdv_img);
            item_tv_title = itemView.findViewById(R.id.item_tv_title);
            item_ll_ranking = itemView.findViewById(R.id.item_ll_ranking);
            item_tv_ranking = itemView.findViewById(R.id.item_tv_ranking);
            item_iv_planstatus = itemView.findViewById(R.id.item_iv_planstatus);
            item_tv_persistdays = itemView.findViewById(R.id.item_tv_persistdays);
            item_tv_joincount = itemView.findViewById(R.id.item_tv_joincount);
        }
    }

}
