/*
 * Logs analytics for download and click actions on the package list of the shop page. Both methods
 * send the same four fields: package id, category id, the package's index and its promotion value.
 */
package com.valnezo.store.activity;

import com.valnezo.base.params.EventParams;
import com.valnezo.store.StoreAnalytics;
import com.melink.bqmmsdk.adapter.PackageListAdapter;
import com.melink.bqmmsdk.stats.event.StatEvents;

class ShopPageEventListener implements PackageListAdapter.PackageActionListener {
    final DTStorePackageListActivity activity;

    ShopPageEventListener(DTStorePackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadPackage(String packageId, String categoryId, int packageIndex, int promotion) {
        EventParams params = new EventParams();
        params.put("packageId", packageId);
        params.put("categoryId", categoryId);
        params.put("index", packageIndex);
        params.put("promotion", promotion);
        StoreAnalytics.track(StatEvents.Event.downloadPackageOnShopPage.toString(), params);
    }

    @Override
    public void onClickPackage(String packageId, String categoryId, int packageIndex, int promotion) {
        EventParams params = new EventParams();
        params.put("packageId", packageId);
        params.put("categoryId", categoryId);
        params.put("index", packageIndex);
        params.put("promotion", promotion);
        StoreAnalytics.track(StatEvents.Event.clickPackageItemOnShopPage.toString(), params);
    }
}
