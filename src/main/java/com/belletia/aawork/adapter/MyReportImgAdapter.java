/*
 * Each picture is a SimpleDraweeView built in code, as wide as its column and 80dp high, loaded
 * from its url through FrescoUtils. The cells take no clicks.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The pictures of one report, in a grid.
 */
public class MyReportImgAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> data;

    public MyReportImgAdapter(Context context, List<String> data) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because cells are only created below.
        SimpleDraweeView image = (SimpleDraweeView) convertView;
        if (image == null) {
            image = new SimpleDraweeView(mContext);
            // Converts 80dp to pixels, truncating. Density 2.75 gives 220, density 1.5 gives 120.
            int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        }
        FrescoUtils.loadUrl(image, data.get(position));
        return image;
    }
}
