/*
 * Shows advertising-page entries as images in a RecyclerView, one row per entry in the list given
 * to the constructor. getItemCount reads that list, onCreateViewHolder inflates the item layout,
 * and GroupViewHolder looks up the image view once per inflated view. onBindViewHolder then passes
 * the entry's image URL to FrescoUtils. The list is stored by reference, not copied, so caller
 * changes appear once the adapter is notified.
 */
package com.belletia.aawork.adapter.LoginRegister;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.mvp.Entity.GetAdvertisingPageInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdverPageAdapter extends PageLoadRecycleAdapter<AdverPageAdapter.GroupViewHolder> {

    private Context mContext;
    private List<GetAdvertisingPageInfo.ResultBean> data;

    /**
     * visibleThreshold goes straight to the PageLoadRecycleAdapter constructor; data may be null,
     * which getItemCount treats as an empty list.
     */
    public AdverPageAdapter(Context mContext, int visibleThreshold, List<GetAdvertisingPageInfo.ResultBean> data) {
        super(visibleThreshold);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no row is bound and onBindViewHolder never reads the
        // list.
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Rebinding a recycled holder replaces the previous row's image with the URL for this
        // position.
        FrescoUtils.loadUrl(holder.simpleDraweeView, data.get(position).getImageUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_adverpage, parent, false));
    }

    @Override
    public void changeToNextPage(int page) {

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private SimpleDraweeView simpleDraweeView;
        private TextView item_fanxuelist_title, item_fanxuelist_number, item_fanxuelist_time, item_fanxuelist_content, item_fanxuelist_price;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The image view is found once here, so each bind reuses the reference instead of
            // searching the layout again.
            simpleDraweeView = itemView.findViewById(R.id.item_adver_img);
        }
    }
}
