/*
 * Shows one image per offline entry in a RecyclerView. Tapping a row opens OffLineDetailActivity
 * for that entry, passing its id under the extra key "OFFLINEID". Rows come from the list given at
 * construction, and a null list gives zero rows. changeToNextPage is empty, so nothing more is
 * loaded from here.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.offline.OffLineDetailActivity;
import com.belletia.aawork.mvp.Entity.OffLineDetailInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OffLineDetailAdapter extends PageLoadRecycleAdapter<OffLineDetailAdapter.GroupViewHolder> {
    private Context mContext;
    private List<OffLineDetailInfo.ResultBean> data;

    public OffLineDetailAdapter(Context context, int pageSize, List<OffLineDetailInfo.ResultBean> mlist) {
        super(pageSize);
        this.mContext = context;
        this.data = mlist;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public void changeToNextPage(int nextPage) {

    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Only the preview image is bound; the layout's image view is the single view this holder
        // looks up.
        FrescoUtils.loadUrl(holder.simpleDraweeView,data.get(position).getBrowImageUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,OffLineDetailActivity.class);
                // Starting the activity from the adapter's context means that context must be able
                // to start activities.
                intent.putExtra("OFFLINEID",data.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_offlinedetail, parent, false));
    }

    /**
     * Holds the one image view of the item_offlinedetail layout for reuse across binds.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView simpleDraweeView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            simpleDraweeView=(SimpleDraweeView) itemView.findViewById(R.id.item_fanxuelist_sdv);
        }
    }
}
