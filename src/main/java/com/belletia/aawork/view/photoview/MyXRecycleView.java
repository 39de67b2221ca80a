/*
 * RecyclerView reports scrolls as deltas through onScrolled. This class adds them to running
 * totals in scrollX and scrollY and passes the new and previous totals to onScrollChanged2. The
 * totals start at zero and change only through these deltas. Nothing is reported while no listener
 * is set.
 */
package com.belletia.aawork.view.photoview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.belletia.aawork.myinterface.ScrollViewListener;

/**
 * 可以监听滑动的RecyclerView(发现页); 回调的x/y为累计滑动距离
 */
public class MyXRecycleView extends RecyclerView {

    private ScrollViewListener scrollViewListener;
    /**
     * Running totals in pixels since construction. They are kept by this class and not read from
     * the view's scroll state.
     */
    private int scrollX;
    private int scrollY;

    public MyXRecycleView(Context context) {
        super(context);
    }

    public MyXRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyXRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The previous totals are captured before adding. For example, a total of 300 with dy 40
        // passes 340 as new and 300 as old.
        int oldx = scrollX;
        int oldy = scrollY;
        scrollX += dx;
        scrollY += dy;
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged2(this, scrollX, scrollY, oldx, oldy);
        }
    }
}
