/*
 * Shows a group's members as rows of avatar and nickname, one per GroupUserInfo.ResultBean, with
 * no actions that change the list. Tapping an avatar opens UserDetailActivity for that member's
 * user id. The course layout gets a listener with an empty body. The list is held by reference and
 * only read.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.mine.UserDetailActivity;
import com.belletia.aawork.mvp.Entity.GroupUserInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NewGroupDataUserAdapter extends PageLoadRecycleAdapter<NewGroupDataUserAdapter.GroupViewHolder> {

    private Context mContext;
    /**
     * Held by reference to the caller's list; a null list counts as no rows.
     */
    List<GroupUserInfo.ResultBean> data;

    public NewGroupDataUserAdapter(Context context, int pageSize, List<GroupUserInfo.ResultBean> d) {
        super(pageSize);
        this.mContext = context;
        this.data = d;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_user, parent,
                false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // A null avatar is passed as an empty string, so FrescoUtils.loadUrl always receives a
        // non-null value.
        if(data.get(position).getAvatar()!=null){
            FrescoUtils.loadUrl(holder.item_group_grid_sdv, data.get(position).getAvatar());
        }else{
            FrescoUtils.loadUrl(holder.item_group_grid_sdv, "");
        }
        // Only the avatar opens the detail screen, passing the member's userId and a type of 0,
        // the same extras the friend-request rows send.
        holder.item_group_grid_sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserDetailActivity.class);
                intent.putExtra("USER_DETAIL_ID", data.get(position).getUserId());
                intent.putExtra("USER_DETAIL_ID_TYPE", 0);
                mContext.startActivity(intent);
            }
        });
        holder.item_group_grid_tv.setText(data.get(position).getNick());

        // The listener makes the layout clickable, so taps on it are taken and lead to nothing.
        holder.item_ll_group_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    @Override
    public void changeToNextPage(int nextPage) {

    }

    @Override
    public int getItemCount() {

        return data == null ? 0 : data.size();
    }

    /**
     * Finds the avatar, nickname and course layout of item_group_user once per inflated row.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        SimpleDraweeView item_group_grid_sdv;
        TextView item_group_grid_tv;
        LinearLayout item_ll_group_course;
        ImageView item_iv_remove_user;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_group_grid_sdv = (SimpleDraweeView) itemView.findViewById(R.id.item_group_grid_sdv);
            item_group_grid_tv = (TextView) itemView.findViewById(R.id.item_group_grid_tv);
            item_ll_group_course = (LinearLayout) itemView.findViewById(R.id.item_ll_group_course);
            item_iv_remove_user = (ImageView) itemView.findViewById(R.id.item_iv_remove_user);
        }

    }
}
