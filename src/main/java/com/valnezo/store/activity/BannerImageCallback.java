package com.valnezo.store.activity;

import android.widget.ImageView;

import com.valnezo.base.params.EventParams;
import com.valnezo.store.StoreAnalytics;
import com.melink.bqmmsdk.util.ImageLoader;

/**
 * Records that a configured banner was shown once its image loaded.
 */
class BannerImageCallback implements ImageLoader.OnLoadListener {
    final DTStorePackageListActivity activity;
    final String bannerUrl;
    final String clickUrl;

    BannerImageCallback(DTStorePackageListActivity activity, String bannerUrl, String clickUrl) {
        this.activity = activity;
        this.bannerUrl = bannerUrl;
        this.clickUrl = clickUrl;
    }

    @Override
    public void onLoad(ImageView view, String imageUrl) {
        EventParams params = new EventParams();
        params.put("url", bannerUrl);
        params.put("clickUrl", clickUrl);
        StoreAnalytics.track("bannerShownOnShopPage", params);
    }
}
