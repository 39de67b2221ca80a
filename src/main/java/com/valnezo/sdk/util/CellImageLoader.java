/*
 * Shows a served page's image in an overlay cell, then logs a pageImpression event tagged with the
 * source type and the config's ad id.
 */
package com.valnezo.sdk.util;

import com.valnezo.base.data.model.store.StorePageConfig;
import com.valnezo.base.data.model.store.source.SourceType;
import com.valnezo.base.params.EventParams;
import com.valnezo.sdk.widget.CellView;
import com.valnezo.store.StoreAnalytics;
import com.valnezo.store.page.StorePageData;

/**
 * Shows a served page in an overlay cell and records the impression.
 */
public final class CellImageLoader {
    private CellImageLoader() {
    }

    public static void load(CellView cellView, SourceType sourceType, StorePageConfig config,
                            StorePageData data, int width, int height) {
        // The width and height are handed on to showImage, and no listener is attached.
        cellView.showImage(data.imageUrl, width, height, null);
        EventParams params = new EventParams();
        // name() gives the enum constant's declared name, not a display label.
        params.put("source", sourceType.name());
        params.put("adId", config.adId);
        StoreAnalytics.track("pageImpression", params);
    }
}
