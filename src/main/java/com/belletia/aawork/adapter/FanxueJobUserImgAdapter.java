/*
 * Each cell inflates item_fanxuejob_userimg and loads its url through FrescoUtils. A tap starts
 * WpsImageActivity with three extras: the whole url list, type 1 and the tapped index. The viewer
 * can then page through every picture, starting at the one tapped.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.WpsImageActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures attached to a homework answer, a social post or a plan check-in. Tapping a
 * picture opens all of them full screen at that picture.
 */
public class FanxueJobUserImgAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> data;

    public FanxueJobUserImgAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false lets the grid's layout params apply
            // while the grid itself adds the view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fanxuejob_userimg, parent, false);
            holder = new ViewHolder();
            holder.item_sdv_userimg = (SimpleDraweeView) convertView.findViewById(R.id.item_sdv_userimg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FrescoUtils.loadUrl(holder.item_sdv_userimg, data.get(position));
        // The listener is set again on each bind so a recycled cell opens its current position.
        holder.item_sdv_userimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WpsImageActivity.class);
                // The extra must be an ArrayList. Copying at click time sends the list as it is at
                // that moment.
                intent.putStringArrayListExtra("image_url_list", new ArrayList<>(data));
                intent.putExtra("image_url_type", 1);
                // Index into the sent list; tapping the third picture sends 2.
                intent.putExtra("image_click_position", position);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the drawee view so recycled cells skip findViewById.
     */
    private static class ViewHolder {
        SimpleDraweeView item_sdv_userimg;
    }
}
