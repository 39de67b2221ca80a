/*
 * Lists group members as rows showing each member's avatar and nickname, inflated from the fixed
 * item_lecturermode layout. getItemCount treats a null list as empty. Each bind reads the avatar
 * URL and nick from the caller's list at that position. Rows get no click handling.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.mvp.Entity.GroupUserInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LecturerModeAdapter extends PageLoadRecycleAdapter<LecturerModeAdapter.GroupViewHolder> {
    private Context mContext;
    private List<GroupUserInfo.ResultBean> data;

    public LecturerModeAdapter(Context mContext, int layoutId, List<GroupUserInfo.ResultBean> data) {
        super(layoutId);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        if (data == null) return 0;
        return data.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lecturermode, parent, false));

    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Logs every bound position at error level, so each row bound while scrolling writes one
        // log line.
        Log.e( "onBindVIew", position + "");

        // No target size is passed here, unlike the search adapter, which asks for 65dp.
        FrescoUtils.loadUrl(holder.item_lecturermode_sdv_avatar, data.get(position).getAvatar());


        holder.item_lecturermode_tv_name.setText(data.get(position).getNick());

    }

    @Override
    public void changeToNextPage(int nextPage) {

    }


    /**
     * Finds the avatar and name views once per inflated row, so binds only set their content.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private SimpleDraweeView item_lecturermode_sdv_avatar;
        private TextView item_lecturermode_tv_name;


        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            item_lecturermode_sdv_avatar = (SimpleDraweeView) itemView.findViewById(R.id.item_lecturermode_sdv_avatar);
            item_lecturermode_tv_name = (TextView) itemView.findViewById(R.id.item_lecturermode_tv_name);
        }
    }
}
