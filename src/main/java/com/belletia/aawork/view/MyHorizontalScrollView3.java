/*
 * Shows a HorizontalScrollViewGroupMemberAdapter's items as one row. initDatas empties a
 * horizontal LinearLayout, requests a view for each position from 0 to getCount() − 1 with null as
 * the view to reuse, adds each in order and returns the scroll to the left edge. The row is the
 * first child if that is a LinearLayout, or a new one made on first use; mContainer caches it
 * after that.
 */
package com.belletia.aawork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.belletia.aawork.adapter.HorizontalScrollViewGroupMemberAdapter;

/**
 * A horizontal strip that shows every member avatar of a HorizontalScrollViewGroupMemberAdapter in one row.
 */
public class MyHorizontalScrollView3 extends HorizontalScrollView {

    private LinearLayout mContainer;

    public MyHorizontalScrollView3(Context context) {
        super(context);
    }

    public MyHorizontalScrollView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the items shown with those of adapter.
     */
    public void initDatas(HorizontalScrollViewGroupMemberAdapter adapter) {
        LinearLayout container = getContainer();
        // Removing the old items first keeps a repeated call from appending to them.
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, container);
            container.addView(item);
        }
        scrollTo(0, 0);
    }

    private LinearLayout getContainer() {
        if (mContainer == null) {
            if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
                mContainer = (LinearLayout) getChildAt(0);
            } else {
                // HorizontalScrollView throws when given a second child, so existing children are
                // cleared before the new row is added.
                removeAllViews();
                mContainer = new LinearLayout(getContext());
                mContainer.setOrientation(LinearLayout.HORIZONTAL);
                addView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return mContainer;
    }
}
