// Stand-in for com.lzy.widget.manager.ExpandGridLayoutManager: a GridLayoutManager for grids inside scroll
// views. The served support RecyclerView 28 auto-measures: when the parent leaves the grid's height unbounded
// (a scroll view), it lays out and measures every row, which is what this class was for.
package com.lzy.widget.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class ExpandGridLayoutManager extends GridLayoutManager {

    public ExpandGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
