/*
 * Shows a list of image URLs as a paged RecyclerView, one Fresco drawee per row. The list is held
 * by reference, and a null list yields no rows.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SocialAdapter extends PageLoadRecycleAdapter<SocialAdapter.GroupViewHolder> {
    private Context mContext;
    private List<String> data;

    public SocialAdapter(Context context,  int pageSize, List<String> list) {
        super(pageSize);
        this.mContext=context;
        this.data = list;

    }


    @Override
    public void changeToNextPage(int position) {

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never indexes into it.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        // The base class handles each bind before the row's image is requested.
        super.onBindViewHolder(holder, position);
        // The string at this position is loaded as the image URL into the holder's drawee.
        FrescoUtils.loadUrl(holder.item_social_sdv, data.get(position));
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_social, parent, false);
        return new GroupViewHolder(view);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView item_social_sdv;


        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The drawee is looked up once per holder, so later binds reuse it.
            this.item_social_sdv= (SimpleDraweeView) itemView.findViewById(R.id.item_social_sdv);
        }

    }


}
