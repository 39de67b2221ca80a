/*
 * Shows a list of image file paths as thumbnails and opens an image viewer when one is tapped.
 * Each row loads its path from the string list through FrescoUtils.loadFile. The row's click
 * listener passes the whole list and the tapped position to watchLargerImage. That method packs
 * them into an Intent for WpsImageActivity and starts it from the adapter's context. The same list
 * object serves as row data and as the viewer's extra, so it must be an ArrayList at runtime.
 */
package com.belletia.aawork.adapter.Mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.WpsImageActivity;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CapitalPublishDynamicAdapter extends PageLoadRecycleAdapter<CapitalPublishDynamicAdapter.GroupViewHolder> {

    private Context mContext;
    private List<String> data;

    public CapitalPublishDynamicAdapter(Context mContext, int visibleThreshold, List<String> data) {
        super(visibleThreshold);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an empty base URL, the full list and this row's index, so tapping the
                // third row sends image_click_position 2 with all paths.
                watchLargerImage("", data, position);
            }
        });
        // Each entry is loaded as a file path rather than a URL, with the remaining arguments left
        // null or zero.
        FrescoUtils.loadFile(holder.item_sdv_img, data.get(position), null, 0, 0, null);
    }

    /**
     * 查看大图
     * @param imgList 图片list
     * @param clickPosition 点击位置
     */
    public void watchLargerImage(String BaseUrl,List<String> imgList, int clickPosition) {
        Intent intent = new Intent(mContext, WpsImageActivity.class);
        intent.putExtra("BaseUrl", BaseUrl);
        // The cast needs the constructor's list to be an ArrayList; any other List type throws
        // ClassCastException here when a row is tapped.
        intent.putStringArrayListExtra("image_url_list", (ArrayList<String>) imgList);
        // Every call from this adapter sends type 0.
        intent.putExtra("image_url_type", 0);
        intent.putExtra("image_click_position", clickPosition);
        mContext.startActivity(intent);
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_planpushcard_pickimg, parent, false));
    }

    @Override
    public void changeToNextPage(int page) {

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private SimpleDraweeView item_sdv_img;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_sdv_img = itemView.findViewById(R.id.item_sdv_img);
        }
    }
}
