package com.valnezo.sdk.track;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.valnezo.base.params.EventParams;
import com.valnezo.store.StoreAnalytics;

/**
 * Tags the links the store opens with where they were clicked, and records the clicks.
 */
public final class ClickTracker {
    private ClickTracker() {
    }

    /**
     * Adds the source (and keyword and session, when given) as query parameters; an empty URL
     * stays as it is.
     */
    public static String buildUrl(String url, String source, String keyword, String sessionId) {
        // A null or empty URL comes back exactly as passed, with no parameters added.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Existing query parameters stay and these are appended after them, so a name already in
        // the URL appears twice.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("dt_source", source);
        if (keyword != null) {
            builder.appendQueryParameter("dt_keyword", keyword);
        }
        if (sessionId != null) {
            builder.appendQueryParameter("dt_session", sessionId);
        }
        return builder.build().toString();
    }

    /**
     * Records an adClick event; url, adId and source are always put, while keyword and sessionId
     * appear only when not null.
     */
    public static void report(Context context, String clickUrl, String adId, String source,
                              String keyword, String sessionId) {
        EventParams params = new EventParams();
        params.put("url", clickUrl);
        params.put("adId", adId);
        params.put("source", source);
        if (keyword != null) {
            params.put("keyword", keyword);
        }
        if (sessionId != null) {
            params.put("sessionId", sessionId);
        }
        StoreAnalytics.track("adClick", params);
    }
}
