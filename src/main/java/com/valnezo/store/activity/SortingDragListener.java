/*
 * Applies drag moves in the sorting list to the activity's adapter and flags the order as changed
 * for the save step.
 */
package com.valnezo.store.activity;

import com.valnezo.store.model.emoji.EmojiPackageDetail;
import com.melink.bqmmsdk.utils.view.SortableListView;

class SortingDragListener implements SortableListView.DragListener {
    final DTStorePackageSortingActivity activity;

    SortingDragListener(DTStorePackageSortingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemMoved(int from, int to) {
        // A move from 2 to 0 removes the item at 2 and inserts it at 0, so A, B, C becomes C, A,
        // B. The flag is set even when no adapter exists yet.
        if (from != to) {
            this.activity.orderChanged = true;
            if (this.activity.adapter != null) {
                EmojiPackageDetail item = (EmojiPackageDetail) this.activity.adapter.getItem(from);
                this.activity.adapter.removeItem(from);
                this.activity.adapter.insertItem(item, to);
            }
        }
	}
}
