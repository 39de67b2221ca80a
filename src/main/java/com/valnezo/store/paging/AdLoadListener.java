/*
 * Receives the outcome of an ad load and posts it to the main thread. There it marks the owning
 * page's ad as loaded, records whether it succeeded, and hands the ad and the page's category key
 * to EmojiPage.applyAd.
 */
package com.valnezo.store.paging;

import com.valnezo.base.remote.ad.AdInfo;
import com.valnezo.base.util.MainThread;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.store.tab.PageData;

/**
 * Applies the outcome of an ad load to its page on the main thread.
 */
class AdLoadListener implements DTOutcomeListener {
    final EmojiPage owner;
    final AdInfo ad;
    final PageData state;

    AdLoadListener(EmojiPage owner, AdInfo ad, PageData state) {
        this.owner = owner;
        this.ad = ad;
        this.state = state;
    }

    @Override
    public void onSuccess() {
        MainThread.post(() -> applyLoadedAd(ad, state));
    }

    private void applyLoadedAd(AdInfo ad, PageData state) {
        // Both outcomes set adLoaded to true and then call applyAd the same way; only adSucceeded
        // tells a success from a failure.
        owner.adLoaded = true;
        owner.adSucceeded = true;
        EmojiPage.applyAd(owner, ad, state.category.key);
    }

    @Override
    public void onFailure(int code, String errorMessage) {
        MainThread.post(() -> applyFailedAd(ad, state));
    }

    private void applyFailedAd(AdInfo ad, PageData state) {
        owner.adLoaded = true;
        owner.adSucceeded = false;
        EmojiPage.applyAd(owner, ad, state.category.key);
    }
}
