/*
 * Receives a keyboard tab's advert page and placement, or a failure code and message.
 */
package com.valnezo.net;

import com.valnezo.base.data.store.page.StorePageConfig;
import com.valnezo.net.model.StorePageData;

public interface PageCallback {
    void onSuccess(StorePageData data, StorePageConfig config);

    void onFailure(int code, String message);
}
