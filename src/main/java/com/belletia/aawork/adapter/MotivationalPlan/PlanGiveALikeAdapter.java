/*
 * Shows one avatar per praise entry in a RecyclerView list, built on the project's
 * PageLoadRecycleAdapter base class. The constructor stores the caller's list as is and reads it
 * at bind time, so the caller and the adapter share one list. Each row inflates
 * item_plan_givealike, and binding loads the praising user's avatar URL through FrescoUtils.
 */
package com.belletia.aawork.adapter.MotivationalPlan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.mvp.Entity.PlanCommentInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PlanGiveALikeAdapter extends PageLoadRecycleAdapter<PlanGiveALikeAdapter.GroupViewHolder> {
    private Context mContext;
    private List<PlanCommentInfo.ResultBean.PraisesBean> data;

    /**
     * resId goes straight to the base class. The list is stored without copying, so later edits by
     * the caller are seen here once the adapter is notified.
     */
    public PlanGiveALikeAdapter(Context context, int resId, List<PlanCommentInfo.ResultBean.PraisesBean> data) {
        super(resId);
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // An entry with no user skips the load and leaves the avatar view as it was. Because
        // holders are recycled, that row can still show the avatar it held before.
        if(data.get(position).getUser() != null){
            FrescoUtils.loadUrl(holder.item_useravatar_sdv, data.get(position).getUser().getAvatar());
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PlanGiveALikeAdapter.GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_plan_givealike, parent, false));
    }

    @Override
    public void changeToNextPage(int page) {

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private SimpleDraweeView item_useravatar_sdv;

        /**
         * Finds the avatar view once when the row is inflated, so each bind only loads an image
         * into it.
         */
        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_useravatar_sdv = ((SimpleDraweeView) itemView.findViewById(R.id.item_useravatar_sdv));
        }
    }
}
