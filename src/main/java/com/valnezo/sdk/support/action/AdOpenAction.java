/*
 * Bundles the activity, the loaded store page and its slot settings so that open can hand the
 * page's link to LinkOpener, reported under an ad id and a slot label. Every field is final and
 * set once by the constructor.
 */
package com.valnezo.sdk.support.action;

import android.app.Activity;
import android.text.TextUtils;

import com.valnezo.ads.model.StorePageData;
import com.valnezo.core.model.config.ad.AdSpace;
import com.valnezo.core.model.config.ad.StorePageConfig;
import com.valnezo.sdk.action.LinkOpener;

/**
 * Opening an advert page loaded for a store slot: the page's link, reported under the slot.
 */
public class AdOpenAction {
    public final Activity activity;
    public final String keyword;
    public final String packageId;
    public final String emojiCode;
    public final String sessionId;
    public final String source;
    public final StorePageConfig config;
    public final StorePageData data;
    public final AdSpace.Type type;

    public AdOpenAction(Activity activity, String keyword, String packageId, String emojiCode,
                        String sessionId, String source, StorePageConfig config, StorePageData data,
                        AdSpace.Type type) {
        this.activity = activity;
        this.keyword = keyword;
        this.packageId = packageId;
        this.emojiCode = emojiCode;
        this.sessionId = sessionId;
        this.source = source;
        this.config = config;
        this.data = data;
        this.type = type;
    }

    /**
     * Opens the page's link; a page without a link opens nothing and returns false.
     */
    public boolean open() {
        // A missing page or an empty link URL opens nothing, and the false result tells the caller
        // that nothing was opened.
        if (data == null || TextUtils.isEmpty(data.linkUrl)) {
            return false;
        }
        // The configured ad id takes precedence over the page's own id; data.id is used only when
        // config is null.
        String adId = config != null ? config.adId : data.id;
        // The slot type's key labels the open, and when type is null the source string stands in,
        // so type null with source "overlay" is reported under "overlay".
        LinkOpener.open(activity, data.linkUrl, adId, type != null ? type.key : source, keyword, null);
        return true;
    }
}
