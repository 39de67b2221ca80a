package com.valnezo.store.activity;

import android.content.Intent;
import android.view.View;

import com.valnezo.store.StoreAnalytics;
import com.melink.bqmmsdk.stats.event.StatEvents;

/**
 * Logs the sort tap on the user's emoji page, then opens the package sorting activity with an
 * explicit intent.
 */
class SortClickListener implements View.OnClickListener {
    final DTStorePackageSettingActivity activity;

    SortClickListener(DTStorePackageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StoreAnalytics.track(StatEvents.Event.clickSortOnMyEmojisPage.toString());
        Intent intent = new Intent();
        intent.setClass(activity, DTStorePackageSortingActivity.class);
        activity.startActivity(intent);
    }
}
