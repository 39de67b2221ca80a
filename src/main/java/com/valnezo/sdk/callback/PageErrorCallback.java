/*
 * Relays a page-table request's result to the handler's thread. A success hands the tables to
 * showPage with null page data and config. A failure passes the model to onLoadFailed and drops
 * the code and message.
 */
package com.valnezo.sdk.callback;

import com.valnezo.core.api.PageTableCallback;
import com.valnezo.core.api.model.table.PageTable;
import com.valnezo.core.thread.MainThread;
import com.valnezo.sdk.model.page.PageModel;

class PageErrorCallback implements PageTableCallback {
    final PageLoader owner;
    final PageModel model;

    PageErrorCallback(PageLoader owner, PageModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onSuccess(PageTable[] tables) {
        final PageTable[] $tables = tables;
        // Posting makes showPage run on the handler's thread, not on whichever thread delivered
        // the result.
        MainThread.handler.post(() -> PageErrorCallback.this.onLoaded(model, $tables));
    }

    private void onLoaded(PageModel model, PageTable[] $tables) {
        owner.showPage(model,
                null,
                null,
                $tables);
    }

    @Override
    public void onFailure(int code, String message) {
        MainThread.handler.post(() -> PageErrorCallback.this.onFailed(model));
    }

    private void onFailed(PageModel model) {
        owner.onLoadFailed(model);
    }
}
