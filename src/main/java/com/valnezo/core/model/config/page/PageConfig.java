/*
 * Adds banners, an opening advert and inline items to the base page configuration.
 */
package com.valnezo.core.model.config.page;

import android.content.Context;

import com.valnezo.core.data.ad.AdInfo;
import com.valnezo.core.data.ad.InlineAd;

import java.util.ArrayList;

public class PageConfig extends com.valnezo.base.data.store.config.PageConfig {
    public BannerItem[] banners;
    public AdInfo openAd;
    public final ArrayList<InlineAd> inlineAds = new ArrayList<>();

    public PageConfig(String name) {
        super(name);
    }

    public ArrayList<InlineAd> getInlineAds(Context context) {
        // A new list of the same items: callers may reorder it without touching inlineAds, but the
        // InlineAd objects are shared.
        return new ArrayList<>(inlineAds);
    }

    public AdInfo getOpenAd(Context context) {
        return openAd;
    }
}
