package com.valnezo.sdk.action;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.valnezo.base.params.EventParams;
import com.valnezo.sdk.activity.DTWebViewActivity;
import com.valnezo.store.StoreAnalytics;

import java.util.Map;

/**
 * Opens an advert's link in the store's web page and records the click.
 */
public final class LinkOpener {
    private LinkOpener() {
    }

    public static void open(Activity activity, String link, String adId, String source,
                            String keyword, Map<String, String> extra) {
        if (activity == null || TextUtils.isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(activity, DTWebViewActivity.class);
        intent.putExtra(DTWebViewActivity.EXTRA_URL, link);
        activity.startActivity(intent);

        EventParams params = new EventParams();
        params.put("adId", adId);
        params.put("source", source);
        if (keyword != null) {
            params.put("keyword", keyword);
        }
        if (extra != null) {
            params.putAll(extra);
        }
        StoreAnalytics.track("adClick", params);
    }
}
