/*
 * Receives a served page's tables, or a failure code and message.
 */
package com.valnezo.core.api;

import com.valnezo.core.api.model.table.PageTable;

public interface PageTableCallback {
    void onSuccess(PageTable[] tables);

    void onFailure(int code, String message);
}
