/*
 * Turns the subscriber list into views. MyHorizontalScrollView.initDatas reads getCount and then
 * calls getView once per entry to get one round avatar for its horizontal row.
 */
package com.belletia.aawork.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belletia.aawork.mvp.Entity.ExtensiveDetailInfo;
import com.belletia.aawork.util.DimenUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Items of the subscriber strip (MyHorizontalScrollView) of a course detail: one round avatar per
 * subscribed user.
 */
public class HorizontalScrollViewAdapter {

    private final Context mContext;
    private final List<ExtensiveDetailInfo.ResultBean.SubscribeUsersBean> mDatas;

    public HorizontalScrollViewAdapter(Context context, List<ExtensiveDetailInfo.ResultBean.SubscribeUsersBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    public int getCount() {
        // A null list counts as empty, so initDatas adds nothing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public ExtensiveDetailInfo.ResultBean.SubscribeUsersBean getItem(int position) {
        // There is no bounds check; position must be in 0..getCount()-1.
        return mDatas.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleDraweeView avatar;
        // Only a SimpleDraweeView is reused; anything else, including null, gets a new avatar.
        if (convertView instanceof SimpleDraweeView) {
            avatar = (SimpleDraweeView) convertView;
        } else {
            avatar = new SimpleDraweeView(mContext);
            avatar.getHierarchy().setRoundingParams(RoundingParams.asCircle());
            int size = DimenUtils.dp2px(30);
            // LinearLayout params, because the strip's container is a LinearLayout: 30 dp square
            // with 5 dp after each avatar.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = DimenUtils.dp2px(5);
            avatar.setLayoutParams(lp);
        }
        String url = getItem(position).getAvatar();
        // A null avatar URL is passed on as an empty string.
        avatar.setImageURI(url == null ? "" : url);
        return avatar;
    }
}
