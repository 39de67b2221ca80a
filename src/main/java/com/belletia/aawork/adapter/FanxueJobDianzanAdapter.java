/*
 * Builds every cell in code as a 30dp square SimpleDraweeView with circle rounding, without any
 * layout file. It loads the avatar url of the liker at that position through FrescoUtils. The
 * cells take no clicks.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.mvp.Entity.PraiseUserInfo;
import com.belletia.aawork.util.DimenUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Grid of round avatars of the users who liked one homework item (FanxueJobAdapter's
 * item_gv_dianzan_img).
 */
public class FanxueJobDianzanAdapter extends BaseAdapter {

    private Context context;
    private List<PraiseUserInfo.ResultBean> dataList;

    public FanxueJobDianzanAdapter(Context context, List<PraiseUserInfo.ResultBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleDraweeView avatar;
        // A null convertView also fails the instanceof test, so first-time cells and any recycled
        // view of another type both get a new drawee view.
        if (convertView instanceof SimpleDraweeView) {
            avatar = (SimpleDraweeView) convertView;
        } else {
            avatar = new SimpleDraweeView(context);
            // AbsListView.LayoutParams because the parent is a list or grid; dp2px turns 30dp into
            // pixels for the screen.
            avatar.setLayoutParams(new AbsListView.LayoutParams(DimenUtils.dp2px(30), DimenUtils.dp2px(30)));
            // The rounding is set only at creation, and a recycled view keeps it, so later binds
            // change only the picture.
            avatar.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        }
        String url = dataList.get(position).getAvatar();
        // A missing avatar is passed on as "" instead of null.
        FrescoUtils.loadUrl(avatar, url == null ? "" : url);
        return avatar;
    }
}
