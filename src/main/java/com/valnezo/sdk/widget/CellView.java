package com.valnezo.sdk.widget;

import android.content.Context;

import com.valnezo.store.StoreAnalytics;

/**
 * A cell of the overlay list: an advert or a served page image, remembering the keyword it was
 * shown for.
 */
public class CellView extends LoadingImageView {
    private String keyword;
    private String adId;

    public CellView(Context context) {
        super(context);
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Shows an advert image and reports the impression under the ad id and event.
     */
    public void showAd(String url, int width, int height, int padding, boolean animated,
                       String adId, String event, String keyword) {
        this.adId = adId;
        this.keyword = keyword;
        setPadding(padding, padding, padding, padding);
        setVisibility(VISIBLE);
        load(url);
        // Only adverts with an id are reported, and the impression is logged as loading starts,
        // not when the image appears.
        if (adId != null) {
            com.valnezo.base.params.EventParams params = new com.valnezo.base.params.EventParams();
            params.put("adId", adId);
            params.put("event", event);
            params.put("keyword", keyword);
            StoreAnalytics.track("adImpression", params);
        }
    }

    public void showImage(String url, int width, int height, Object listener) {
        // A null ad id marks the cell as showing a served page; the keyword from an earlier advert
        // is kept.
        this.adId = null;
        setVisibility(VISIBLE);
        load(url);
    }
}
