/*
 * Reports package-list interactions on an author homepage to analytics. The download callback and
 * the item-click callback each send one event carrying the package id and the author fixed at
 * construction.
 */
package com.valnezo.store.activity;

import com.valnezo.base.stats.EventParams;
import com.valnezo.store.StoreAnalytics;
import com.melink.bqmmsdk.adapter.PackageListAdapter;

class AuthorPackageClickListener implements PackageListAdapter.ClickListener {
    final DTStoreAuthorHomepageActivity activity;
    /**
     * Set once in the constructor and added to both event types, so every event from one listener
     * carries the same author.
     */
    final String author;

    AuthorPackageClickListener(DTStoreAuthorHomepageActivity activity, String author) {
        this.activity = activity;
        this.author = author;
    }

    @Override
    public void onDownload(String packageId, String packageName, int index, int total) {
        // The packageName, index and total arguments are not sent; only the package id and the
        // author go into the event.
        EventParams params = new EventParams();
        params.put("packageId", packageId);
        params.put("author", this.author);
        StoreAnalytics.trackEvent("downloadPackageOnAuthorPage", params);
    }

    @Override
    public void onItemClick(String packageId, String packageName, int index, int total) {
        EventParams params = new EventParams();
        params.put("packageId", packageId);
        params.put("author", this.author);
        StoreAnalytics.trackEvent("clickPackageOnAuthorPage", params);
    }
}
