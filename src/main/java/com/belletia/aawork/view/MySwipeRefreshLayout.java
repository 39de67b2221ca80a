/*
 * Forwards each change of this layout's own scroll offset to the optional ScrollViewListener,
 * after the default handling. It passes itself with the new and old offsets. Nothing is reported
 * while no listener is set.
 */
package com.belletia.aawork.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.belletia.aawork.myinterface.ScrollViewListener;

/**
 * 可以监听滑动的SwipeRefreshLayout(首页)
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private ScrollViewListener scrollViewListener;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
