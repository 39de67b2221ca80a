// Stand-in for cundong's RecyclerViewUtils (com.cundong.recyclerview): sets the header of a RecyclerView whose
// adapter is a HeaderAndFooterRecyclerViewAdapter.
package com.cundong.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    /** Does nothing unless the adapter is already set and is a HeaderAndFooterRecyclerViewAdapter without a header. */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter wrapper = (HeaderAndFooterRecyclerViewAdapter) adapter;
        if (wrapper.getHeaderViewsCount() == 0) {
            wrapper.addHeaderView(view);
        }
    }
}
