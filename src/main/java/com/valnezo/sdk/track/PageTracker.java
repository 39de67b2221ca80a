/*
 * Ensures the store is initialised through ActivityHelper.setup, then records an openPage event.
 */
package com.valnezo.sdk.track;

import android.app.Activity;

import com.valnezo.base.params.EventParams;
import com.valnezo.sdk.ui.ActivityHelper;
import com.valnezo.store.StoreAnalytics;

/**
 * Records that a store page was opened.
 */
public final class PageTracker {
    private PageTracker() {
    }

    public static void attach(Activity activity) {
        ActivityHelper.setup(activity);
        EventParams params = new EventParams();
        // For example, an activity of class StoreActivity is recorded as page StoreActivity.
        params.put("page", activity.getClass().getSimpleName());
        StoreAnalytics.track("openPage", params);
    }
}
