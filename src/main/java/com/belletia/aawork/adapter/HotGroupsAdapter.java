/*
 * Fills a RecyclerView with hot group-chat entries, one row per entry in the inherited data list,
 * using the hot_groups_item layout. Each holder gets its image and name views through view binding
 * when it is created. Binding a row writes the name, loads or clears the image, and sets a row
 * click that reports the position, the entry and TAG_VIEW to the adapter's item-click listener if
 * one is set.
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
import com.belletia.aawork.mvp.Entity.MyGroupchatNew;
import com.belletia.aawork.util.DimenUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class HotGroupsAdapter extends SimpleRecAdapter<MyGroupchatNew.Hot, HotGroupsAdapter.ViewHolder> {


   /**
    * Tag passed to the click listener to say that the whole row was tapped.
    */
   public static final int TAG_VIEW=0;

    public HotGroupsAdapter(Context context){
        super(context);


    }

    @Override
    public ViewHolder newViewHolder(View view) {
        ViewHolder viewHolder =new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder,final int position) {
        final MyGroupchatNew.Hot info =data.get(position);

        if(!TextUtils.isEmpty(info.getGroup_chat_name())){
            viewHolder.tv_name.setText(info.getGroup_chat_name());

        }
        // An empty image URL clears the image. When
        // there is a URL, the image is decoded at 64dp square.
        if(!TextUtils.isEmpty(info.getGroup_chat_img())){
            FrescoUtils.loadUrl(viewHolder.iv,info.getGroup_chat_img(), DimenUtils.dp2px(64),DimenUtils.dp2px(64));
        }else{
            // Clearing matters because holders are reused, so a recycled row would otherwise keep
            // the previous entry's picture.
            viewHolder.iv.setImageURI((Uri) null);
        }




        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is looked up at click time, so a listener set after binding still
                // receives clicks.
                if(getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,info,TAG_VIEW,viewHolder);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.hot_groups_item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hot_friends_img)
        SimpleDraweeView iv;

        @BindView(R.id.hot_friends_name)
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }


    }



}
