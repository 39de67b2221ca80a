package com.valnezo.store.activity;

import android.view.View;

/**
 * Loads the store list again after a failure, showing the loading layout meanwhile.
 */
class FailedRetryListener implements View.OnClickListener {
    final DTStorePackageListActivity activity;

    FailedRetryListener(DTStorePackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.failedLayout.setVisibility(View.GONE);
        activity.emptyLayout.show();
        activity.loadAll();
    }
}
