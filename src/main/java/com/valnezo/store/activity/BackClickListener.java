/*
 * Closes the package settings screen through the activity's normal back handling, then logs an
 * analytics event for the back tap on the user's emoji page.
 */
package com.valnezo.store.activity;

import android.view.View;

import com.valnezo.store.StoreAnalytics;
import com.melink.bqmmsdk.stats.event.StatEvents;

class BackClickListener implements View.OnClickListener {
    final DTStorePackageSettingActivity activity;

    BackClickListener(DTStorePackageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        StoreAnalytics.track(StatEvents.Event.clickBackOnMyEmojisPage.toString());
    }
}
