package com.valnezo.store.activity;

import android.view.View;

/**
 * Leaves the store list like the system back.
 */
class BackButtonListener implements View.OnClickListener {
    final DTStorePackageListActivity activity;

    BackButtonListener(DTStorePackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
