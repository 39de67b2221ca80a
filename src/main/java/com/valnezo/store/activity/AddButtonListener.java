package com.valnezo.store.activity;

import android.content.Intent;
import android.view.View;

import com.valnezo.store.StoreAnalytics;

/**
 * The button at the right of the store list's title opens the user's packages.
 */
class AddButtonListener implements View.OnClickListener {
    final DTStorePackageListActivity activity;

    AddButtonListener(DTStorePackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StoreAnalytics.track("clickMyEmojisOnShopPage");
        activity.startActivity(new Intent(activity, DTStorePackageSettingActivity.class));
    }
}
