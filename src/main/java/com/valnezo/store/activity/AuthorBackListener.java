/*
 * Handles a back-control click on the author homepage. It runs the activity's back navigation,
 * then logs an analytics event under the package-detail-page back-click event name.
 */
package com.valnezo.store.activity;

import android.view.View;

import com.valnezo.store.StoreAnalytics;
import com.melink.bqmmsdk.config.stats.event.EventName;

class AuthorBackListener implements View.OnClickListener {
    final DTStoreAuthorHomepageActivity activity;

    AuthorBackListener(DTStoreAuthorHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
        StoreAnalytics.trackEvent(EventName.clickBackOnPackageDetailPage.toString());
    }
}
