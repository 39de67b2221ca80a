/*
 * Receives a store page's data and config and reports them to the owner on the handler's thread
 * through onPartLoaded. Like the list callback, it uses one-element arrays as shared slots. It
 * fills loaded, pageData and configs, and reads flags and tables for whatever has been stored
 * there by the time the task runs. A failure is not sent to onLoadFailed: it marks the part loaded
 * and still calls onPartLoaded, passing null data and config.
 */
package com.valnezo.sdk.callback;

import com.valnezo.core.api.model.page.StorePageConfig;
import com.valnezo.core.api.model.table.PageTable;
import com.valnezo.core.thread.MainThread;
import com.valnezo.sdk.model.page.PageModel;
import com.valnezo.store.StorePageCallback;
import com.valnezo.store.data.StorePageData;

class PageLoadCallback implements StorePageCallback {
    final PageLoader owner;
    final boolean[] loaded;
    final StorePageData[] pageData;
    final StorePageConfig[] configs;
    final PageModel model;
    final boolean[] flags;
    final PageTable[][] tables;

    PageLoadCallback(PageLoader owner,
                     boolean[] loaded,
                     StorePageData[] pageData,
                     StorePageConfig[] configs,
                     PageModel model,
                     boolean[] flags,
                     PageTable[][] tables) {
        this.owner = owner;
        this.loaded = loaded;
        this.pageData = pageData;
        this.configs = configs;
        this.model = model;
        this.flags = flags;
        this.tables = tables;
    }

    @Override
    public void onSuccess(StorePageData data, StorePageConfig config) {
        final StorePageData $pageData = data;
        final StorePageConfig $config = config;
        MainThread.handler.post(() -> PageLoadCallback.this.onLoaded(loaded, pageData, $pageData, configs, $config, model, flags, tables));
    }

    private void onLoaded(boolean[] loaded,
                          StorePageData[] pageData,
                          StorePageData $pageData,
                          StorePageConfig[] configs,
                          StorePageConfig $config,
                          PageModel model,
                          boolean[] flags,
                          PageTable[][] tables) {
        loaded[0] = true;
        pageData[0] = $pageData;
        configs[0] = $config;
        // The first argument is true whether the store request succeeded or failed, and the fifth
        // comes from flags[0].
        owner.onPartLoaded(true,
                $pageData,
                configs[0],
                model,
                flags[0],
                tables[0]);
    }

    @Override
    public void onFailure(int code, String message) {
        MainThread.handler.post(() -> PageLoadCallback.this.onFailed(loaded, model, flags, tables));
    }

    private void onFailed(boolean[] loaded,
                          PageModel model,
                          boolean[] flags,
                          PageTable[][] tables) {
        // Setting loaded even on failure keeps this part counted as finished; the code and message
        // are dropped.
        loaded[0] = true;
        owner.onPartLoaded(true,
                null,
                null,
                model,
                flags[0],
                tables[0]);
    }
}
