package com.valnezo.sdk.ad;

import android.app.Activity;

import com.valnezo.sdk.action.LinkOpener;

import java.util.Map;

public final class AdClickHandler {
    private AdClickHandler() {
    }

    public static void openAd(Activity activity, String link, String adId, String source,
                              String keyword, Map<String, String> extra) {
        LinkOpener.open(activity, link, adId, source, keyword, extra);
    }
}
