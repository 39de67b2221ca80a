/*
 * Each picture is a SimpleDraweeView built in code, as wide as its column and 80dp high, loaded
 * through FrescoUtils. A tap passes the whole list and the tapped index to
 * UserDetailActivity.watchLargerImage. The adapter shows every entry it is given, so any cap on
 * the count comes from the list passed in.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.activity.mine.UserDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Up to three pictures from the user's capital circle on the profile; tapping one shows them large.
 */
public class UserDetailCirCleImgAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> data;

    public UserDetailCirCleImgAdapter(Context context, List<String> data) {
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
        // The cast holds because cells are only created below.
        SimpleDraweeView image = (SimpleDraweeView) convertView;
        if (image == null) {
            image = new SimpleDraweeView(mContext);
            // Converts 80dp to pixels, truncating. Density 3 gives 240.
            int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        }
        FrescoUtils.loadUrl(image, data.get(position));
        // Set again on each bind so a recycled cell passes its current position.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do something only when the context is a UserDetailActivity. Under any other
                // context they are ignored.
                if (mContext instanceof UserDetailActivity) {
                    ((UserDetailActivity) mContext).watchLargerImage(data, position);
                }
            }
        });
        return image;
    }
}
