/*
 * Shows the plans the user has joined as a scrolling list. getItemCount takes the size from the
 * supplied list, onCreateViewHolder inflates item_my_joinplan rows whose child views
 * GroupViewHolder looks up once, and onBindViewHolder fills a row from the bean at that position.
 * Tapping any row opens MotivationalPlanDetailActivity with the plan id under "Plan_Id". The
 * adapter keeps the list it was given, not a copy, so its rows and count always come from that
 * list.
 */
package com.belletia.aawork.adapter.MotivationalPlan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.MotivationalPlan.MotivationalPlanDetailActivity;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.mvp.Entity.GetMyRelatedPlanInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyJoinPlanAdapter extends PageLoadRecycleAdapter<MyJoinPlanAdapter.GroupViewHolder> {
    //  用来跳转的 activty, 和上下文
    private Context mContext;
    // 显示的数据
    private List<GetMyRelatedPlanInfo.ResultBean> data;


    /**
     * pageSize goes only to the base class. The context is kept both for inflating rows and for
     * starting the detail screen.
     */
    public MyJoinPlanAdapter(Context context, int pageSize, List<GetMyRelatedPlanInfo.ResultBean> data) {
        super(pageSize);
        this.mContext = context;
        this.data = data;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data has arrived.
        if(data == null){
            return 0;
        } else {
            return data.size();
        }

    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // The avatar is loaded only when the image list is non-empty, and only its first entry is
        // used; otherwise the view is cleared so a recycled holder does not keep an old image.
        if(data.get(position).getImages() !=null &&
                data.get(position).getImages().size()>0){
            FrescoUtils.loadUrl(holder.item_sdv_plan_avatar,data.get(position).getImages().get(0));
        } else {
            holder.item_sdv_plan_avatar.setImageURI((Uri) null);
        }

        holder.item_tv_plan_name.setText(data.get(position).getTitle());
        // The counts are turned into strings first, because TextView.setText(int) would treat a
        // bare number as a string resource id.
        holder.item_tv_plan_countday.setText(data.get(position).getPersistDays()+"");
        holder.item_tv_plan_joincount.setText(data.get(position).getJoinCount()+"");
        holder.item_tv_plan_cardcount.setText(data.get(position).getClockCount()+"");

        // The listener is replaced on every bind and reads the bean by the position captured here,
        // so a tap uses the index the row had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext,MotivationalPlanDetailActivity.class);
                mIntent.putExtra("Plan_Id",data.get(position).getId());
                mContext.startActivity(mIntent);
            }
        });

    }

    /**
     * Does nothing in this adapter.
     */
    @Override
    public void changeToNextPage(int position) {

    }


    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the parent for their layout params but are not attached, since
        // RecyclerView attaches them itself.
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_joinplan, parent, false));
    }

    /**
     * 普通的 ViewHolder
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private SimpleDraweeView item_sdv_plan_avatar;
        private TextView item_tv_plan_name;
        private TextView item_tv_plan_countday;
        private TextView item_tv_plan_joincount;
        private TextView item_tv_plan_cardcount;


        /**
         * Each child view is looked up once here, so binding never has to search the row layout
         * again.
         */
        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_sdv_plan_avatar = (SimpleDraweeView) itemView.findViewById(R.id.item_sdv_plan_avatar);
            item_tv_plan_name = (TextView) itemView.findViewById(R.id.item_tv_plan_name);
            item_tv_plan_countday = (TextView) itemView.findViewById(R.id.item_tv_plan_countday);
            item_tv_plan_joincount = (TextView) itemView.findViewById(R.id.item_tv_plan_joincount);
            item_tv_plan_cardcount = (TextView) itemView.findViewById(R.id.item_tv_plan_cardcount);
        }

    }

}
