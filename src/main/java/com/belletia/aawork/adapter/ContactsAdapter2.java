/*
 * Binds a list of MyFriend.Friends to contact rows inflated from my_friends_item. SimpleRecAdapter
 * supplies the data list and context, and it calls newViewHolder for each inflated row.
 * onBindViewHolder then fills in the row's avatar and remark name, and makes a tap open a
 * one-to-one chat with that friend.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.belletia.aawork.NewNim.uikit.SessionHelper;
import com.belletia.aawork.R;
import com.belletia.aawork.mvp.Entity.MyFriend;
import com.belletia.aawork.util.DimenUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class ContactsAdapter2 extends SimpleRecAdapter<MyFriend.Friends, ContactsAdapter2.ViewHolder> {
    public final static int LOOK_VIOCE_VIEW_T = 1;
    public final static int LOOK_VIOCE_VIEW_F = 2;
    public final static int TAG_VIEW = 0;
    private int mSelectedPos = -1;

    public ContactsAdapter2(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The avatar is requested as a 40 dp square converted to pixels. The click listener
        // captures this position's entry, so tapping a recycled row opens the friend it currently
        // shows.
        final MyFriend.Friends info = data.get(position);
        FrescoUtils.loadUrl(holder.userHead, info.getUser_image(), DimenUtils.dp2px(40), DimenUtils.dp2px(40));
        holder.friend_name.setText(info.getRemark_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionHelper.startP2PSession(context, info.getUser_id());
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.my_friends_item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userHead)
        SimpleDraweeView userHead;    // 头像
        @BindView(R.id.friend_name)
        TextView friend_name;   // 昵称

        public ViewHolder(View itemView) {
            super(itemView);
            // KnifeKit fills the @BindView fields from itemView, and they stay null until this
            // runs.
            KnifeKit.bind(this, itemView);

        }
    }
}
