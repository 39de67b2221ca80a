/*
 * Handles a back-button click on the sorting screen by running onBackPressed, without saving any
 * dragged order.
 */
package com.valnezo.store.activity;

import android.view.View;

class SortingBackListener implements View.OnClickListener {
    final DTStorePackageSortingActivity activity;

    SortingBackListener(DTStorePackageSortingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
