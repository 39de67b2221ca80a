package com.valnezo.store.activity;

import android.widget.ImageView;

import com.valnezo.base.params.EventParams;
import com.valnezo.store.StoreAnalytics;
import com.melink.bqmmsdk.util.ImageLoader;

/**
 * Records a configured banner whose image failed; the placeholder stays.
 */
class BannerImageErrorCallback implements ImageLoader.OnErrorListener {
    final DTStorePackageListActivity activity;
    final String bannerUrl;
    final String clickUrl;

    BannerImageErrorCallback(DTStorePackageListActivity activity, String bannerUrl, String clickUrl) {
        this.activity = activity;
        this.bannerUrl = bannerUrl;
        this.clickUrl = clickUrl;
    }

    @Override
    public void onError(ImageView view, String imageUrl) {
        EventParams params = new EventParams();
        params.put("url", bannerUrl);
        params.put("image", imageUrl);
        StoreAnalytics.track("bannerImageFailedOnShopPage", params);
    }
}
