package com.valnezo.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valnezo.ads.model.StorePageData;
import com.valnezo.core.model.config.ad.AdSpace;
import com.valnezo.core.model.config.ad.StorePageConfig;
import com.valnezo.core.model.config.page.BannerItem;
import com.valnezo.sdk.PageLoader;
import com.valnezo.sdk.activity.DTWebViewActivity;
import com.valnezo.sdk.support.action.AdOpenAction;
import com.valnezo.sdk.track.ClickTracker;
import com.valnezo.store.StoreAnalytics;
import com.melink.bqmmsdk.bean.EmojiPackage;

/**
 * What a banner page opens: packagesIndex -1 is a configured banner (its link), -2 the advert page,
 * and any other index the package of that banner (its detail page).
 */
class BannerClickListener implements View.OnClickListener {
    final DTStorePackageListActivity activity;
    final int packagesIndex;
    final StorePageData data;
    final StorePageConfig config;
    final BannerItem banner;
    final String bannerUrl;
    final EmojiPackage emojiPackage;

    BannerClickListener(DTStorePackageListActivity activity, int packagesIndex, StorePageData data,
                        StorePageConfig config, BannerItem banner, String bannerUrl, EmojiPackage emojiPackage) {
        this.activity = activity;
        this.packagesIndex = packagesIndex;
        this.data = data;
        this.config = config;
        this.banner = banner;
        this.bannerUrl = bannerUrl;
        this.emojiPackage = emojiPackage;
    }

    @Override
    public void onClick(View view) {
        if (packagesIndex == -1) {
            if (banner != null && banner.link != null && !TextUtils.isEmpty(banner.link.url)) {
                ClickTracker.report(activity, bannerUrl, null, "shop_banner", null, null);
                Intent intent = new Intent(activity, DTWebViewActivity.class);
                intent.putExtra(DTWebViewActivity.EXTRA_URL, bannerUrl != null ? bannerUrl : banner.link.url);
                activity.startActivity(intent);
            }
        } else if (packagesIndex == -2) {
            PageLoader.open(new AdOpenAction(activity, null, null, null, null, "shop_banner",
                    config, data, AdSpace.Type.STORE_BANNER));
        } else if (emojiPackage != null) {
            StoreAnalytics.track("clickBannerOnShopPage");
            Intent intent = new Intent(activity, DTStorePackageDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("EmojiPackages", emojiPackage);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
