/*
 * Receives a store slot's advert page and placement, or a failure code and message.
 */
package com.valnezo.ads;

import com.valnezo.ads.model.StorePageData;
import com.valnezo.core.model.config.ad.StorePageConfig;

public interface AdLoadCallback {
    void onLoaded(StorePageData data, StorePageConfig config);

    void onFailure(int code, String message);
}
