// Stand-in for the BQMM emoji SDK's StoreViewFactory (com.melink.bqmmsdk.layout): builds the store
// list screen and its banner header in code. The tags map part names to view ids: the screen has
// storeListViewTitleView, storeListExpandableListView, storeListFailedlLoadLayout and
// storeListEmptyLayout; the banner has bannerViewPager, bannerImageViewError and
// bannerRadioGroupPoints.
package com.melink.bqmmsdk.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.melink.baseframe.util.DisplayUtil;
import com.melink.bqmmsdk.resourceutil.ViewIds;
import com.melink.bqmmsdk.widget.state.EmptyLayout;
import com.melink.bqmmsdk.widget.state.FailedLayout;

import java.util.HashMap;

public final class StoreViewFactory {
    private StoreViewFactory() {
    }

    public static View createListView(Context context) {
        HashMap<String, Integer> ids = new HashMap<>();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        View title = com.melink.bqmmsdk.widget.StoreViewFactory.createTitleView(context);
        title.setId(ViewIds.generate());
        root.addView(title);
        ids.put("storeListViewTitleView", title.getId());

        FrameLayout body = new FrameLayout(context);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        ExpandableListView list = new ExpandableListView(context);
        list.setId(ViewIds.generate());
        list.setGroupIndicator(null);
        list.setBackgroundColor(Color.WHITE);
        body.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ids.put("storeListExpandableListView", list.getId());

        FailedLayout failed = new FailedLayout(context);
        failed.setId(ViewIds.generate());
        failed.setVisibility(View.GONE);
        body.addView(failed, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ids.put("storeListFailedlLoadLayout", failed.getId());

        EmptyLayout empty = new EmptyLayout(context);
        empty.setId(ViewIds.generate());
        body.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ids.put("storeListEmptyLayout", empty.getId());

        root.setTag(ids);
        return root;
    }

    public static View createBannerView(Context context) {
        HashMap<String, Integer> ids = new HashMap<>();
        FrameLayout banner = new FrameLayout(context);
        banner.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(150)));

        ViewPager pager = new ViewPager(context);
        pager.setId(ViewIds.generate());
        banner.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ids.put("bannerViewPager", pager.getId());

        ImageView error = new ImageView(context);
        error.setId(ViewIds.generate());
        error.setBackgroundColor(0xffeeeeee);
        banner.addView(error, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ids.put("bannerImageViewError", error.getId());

        RadioGroup points = new RadioGroup(context);
        points.setId(ViewIds.generate());
        points.setOrientation(RadioGroup.HORIZONTAL);
        FrameLayout.LayoutParams pointsParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        pointsParams.bottomMargin = DisplayUtil.dpToPx(8);
        banner.addView(points, pointsParams);
        ids.put("bannerRadioGroupPoints", points.getId());

        banner.setTag(ids);
        return banner;
    }
}
