/*
 * Receives the result of a tab's page load and applies it on the main thread, where the owner's
 * rows and loaded flag are changed. Success adds one row built from the returned config and data,
 * and failure adds nothing. Either outcome sets loaded and calls dataGot, so a waiting TabManager
 * gets its callback.
 */
package com.valnezo.store.tab;

import com.valnezo.base.data.store.page.StorePageConfig;
import com.valnezo.base.util.MainThread;
import com.valnezo.net.PageCallback;
import com.valnezo.net.model.StorePageData;

class LoadCallback implements PageCallback {
    final TabList owner;
    final TabList.DataCallback callback;

    LoadCallback(TabList owner, TabList.DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final StorePageData loader, final StorePageConfig config) {
        MainThread.handler.post(() -> this.onRowsLoaded(config, loader, callback));
    }

    private void onRowsLoaded(final StorePageConfig config, final StorePageData loader, final TabList.DataCallback callback) {
        this.owner.rows.add(new RowItem(config, loader));
        this.owner.loaded = true;
        callback.dataGot();
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        MainThread.handler.post(() -> this.markLoaded(callback));
    }

    private void markLoaded(final TabList.DataCallback callback) {
        this.owner.loaded = true;
        callback.dataGot();
    }
}
