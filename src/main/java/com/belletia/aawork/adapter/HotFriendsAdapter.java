/*
 * Shows popular friends on xdroidmvp's SimpleRecAdapter, with the layout from getLayoutId and
 * holders from newViewHolder. Binding takes the entry from the base class's data list and sets the
 * name and a 44 dp avatar. An empty image URL clears the avatar. A tap on a row is forwarded to
 * the registered item-click callback, if any, with the position, the entry, TAG_VIEW and the
 * holder.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.belletia.aawork.R;
import com.belletia.aawork.mvp.Entity.MyFriend;
import com.belletia.aawork.util.DimenUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class HotFriendsAdapter extends SimpleRecAdapter<MyFriend.HotFriends,HotFriendsAdapter.ViewHolder> {

    /**
     * Passed as the tag argument to the item-click callback, marking a tap on the whole row.
     */
    public static final int TAG_VIEW = 0;

    public HotFriendsAdapter(Context mContext) {
        super(mContext);

    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder( itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyFriend.HotFriends info = data.get(position);
        // An empty name is skipped, which leaves the recycled view's old value showing; an
        // empty image URL clears the avatar.
        if(!TextUtils.isEmpty(info.getUser_username())){
            holder.tv_name.setText(info.getUser_username());
        }
        if(!TextUtils.isEmpty(info.getUser_image())){
            // The image is requested at 44×44 dp, converted to pixels.
            FrescoUtils.loadUrl(holder.iv, info.getUser_image(), DimenUtils.dp2px(44), DimenUtils.dp2px(44));
        } else {
            holder.iv.setImageURI((Uri) null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, a tap does nothing.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, info, TAG_VIEW, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hot_friends_img)
        SimpleDraweeView iv;
        @BindView(R.id.hot_friends_name)
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fields are bound in the constructor, so they are ready before the first bind.
            KnifeKit.bind(this,itemView);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.hot_friends_item;
    }
}
