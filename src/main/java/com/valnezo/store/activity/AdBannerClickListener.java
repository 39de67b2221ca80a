package com.valnezo.store.activity;

import android.widget.ImageView;

import com.valnezo.ads.model.StorePageData;
import com.valnezo.core.model.config.ad.StorePageConfig;
import com.valnezo.sdk.PageLoader;
import com.melink.bqmmsdk.util.ImageLoader;

/**
 * Once the advert banner's image is in, reports it shown; the page then takes clicks through
 * BannerClickListener.
 */
class AdBannerClickListener implements ImageLoader.OnLoadListener {
    final DTStorePackageListActivity activity;
    final StorePageConfig config;
    final StorePageData data;

    AdBannerClickListener(DTStorePackageListActivity activity, StorePageConfig config, StorePageData data) {
        this.activity = activity;
        this.config = config;
        this.data = data;
    }

    @Override
    public void onLoad(ImageView view, String imageUrl) {
        PageLoader.reportAd(config.adId, "show", "shop_banner", null, null);
    }
}
