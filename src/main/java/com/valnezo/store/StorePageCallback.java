/*
 * Receives either a loaded store page together with its config, or a failure code and message.
 */
package com.valnezo.store;

import com.valnezo.core.api.model.page.StorePageConfig;
import com.valnezo.store.data.StorePageData;

public interface StorePageCallback {
    void onSuccess(StorePageData data, StorePageConfig config);

    void onFailure(int code, String message);
}
