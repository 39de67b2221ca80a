// Stand-in for com.lzy.widget.manager.ExpandLinearLayoutManager: a LinearLayoutManager for lists inside scroll
// views. The served support RecyclerView 28 auto-measures: when the parent leaves the list's height unbounded
// (a scroll view), it lays out and measures every row, which is what this class was for.
package com.lzy.widget.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class ExpandLinearLayoutManager extends LinearLayoutManager {

    public ExpandLinearLayoutManager(Context context) {
        super(context);
    }
}
