/*
 * Receives a page's table list and reports it to the owner on the handler's thread through
 * onPartLoaded. State is shared through one-element arrays used as mutable slots. A success stores
 * the tables, sets loaded, then reports them with whatever flags, pageData and configs hold when
 * the posted task runs. A failure leaves the slots untouched and passes the model to onLoadFailed,
 * ignoring the code and message.
 */
package com.valnezo.sdk.callback;

import com.valnezo.core.api.PageTableCallback;
import com.valnezo.core.api.model.page.StorePageConfig;
import com.valnezo.core.api.model.table.PageTable;
import com.valnezo.core.thread.MainThread;
import com.valnezo.sdk.model.page.PageModel;
import com.valnezo.store.data.StorePageData;

class PageListCallback implements PageTableCallback {
    final PageLoader owner;
    /**
     * Each of these arrays is a slot that only uses index 0, and other code holding the same array
     * can read or fill it.
     */
    final boolean[] loaded;
    final PageTable[][] tables;
    final boolean[] flags;
    final StorePageData[] pageData;
    final StorePageConfig[] configs;
    final PageModel model;

    PageListCallback(PageLoader owner,
                     boolean[] loaded,
                     PageTable[][] tables,
                     boolean[] flags,
                     StorePageData[] pageData,
                     StorePageConfig[] configs,
                     PageModel model) {
        this.owner = owner;
        this.loaded = loaded;
        this.tables = tables;
        this.flags = flags;
        this.pageData = pageData;
        this.configs = configs;
        this.model = model;
    }

    @Override
    public void onSuccess(PageTable[] tables) {
        final PageTable[] $tables = tables;
        MainThread.handler.post(() -> PageListCallback.this.onListLoaded(loaded, PageListCallback.this.tables, $tables, flags, pageData, configs, model));
    }

    private void onListLoaded(boolean[] loaded,
                              PageTable[][] tables,
                              PageTable[] $tables,
                              boolean[] flags,
                              StorePageData[] pageData,
                              StorePageConfig[] configs,
                              PageModel model) {
        // The slot writes happen inside the posted task, so they run on the handler's thread in
        // posting order with other tasks posted there.
        loaded[0] = true;
        tables[0] = $tables;
        // The first argument comes from flags[0] and the fifth is always true, the reverse of the
        // store-page callback's arguments.
        owner.onPartLoaded(flags[0],
                pageData[0],
                configs[0],
                model,
                true,
                $tables);
    }

    @Override
    public void onFailure(int code, String message) {
        MainThread.handler.post(() -> PageListCallback.this.onListFailed(model));
    }

    private void onListFailed(PageModel model) {
        owner.onLoadFailed(model);
    }
}
