/*
 * Applies a delete response to the cached collection on the main thread. Matching items are
 * removed only when the open id is unchanged, the code is 0 and the payload is the string "true".
 * Otherwise the listener gets -3 or 500. The modifying flag is cleared and the items are saved on
 * every path.
 */
package com.valnezo.store.sync;

import android.text.TextUtils;
import android.util.Pair;

import com.valnezo.store.api.ApiResponse;
import com.valnezo.store.model.content.collection.CollectionItem;

import java.util.Iterator;

class DeleteResultTask implements Runnable {

    DeleteResultTask(DeleteCallback callback, ApiResponse result) {
        this.callback = callback;
        this.result = result;
    }

    final DeleteCallback callback;
    final ApiResponse result;

    @Override
    public void run() {
        if (TextUtils.equals(callback.collectionId, callback.task.owner.openId)) {
            // Deletion requires an explicit "true" payload as well as code 0; any other payload
            // counts as a server error.
            if (result.code == 0
                    && TextUtils.equals("true", (CharSequence) result.data)) {
                // Each pair may match several items, and the iterator removes every item with the
                // same type name and code, while a pair with no match is skipped. For example,
                // pair (STICKER, "a1") removes each item whose type equals STICKER's typeName and
                // whose content code is "a1".
                for (Object obj : callback.packages) {
                    Pair pair = (Pair) obj;
                    for (Iterator it = callback.task.owner.items.iterator(); it.hasNext(); ) {
                        CollectionItem item = (CollectionItem) it.next();
                        if (TextUtils.equals(((CollectionSync.ItemType) pair.first).typeName, item.type) &&
                                TextUtils.equals((CharSequence) pair.second, item.content.getCode())) {
                            it.remove();
                        }
                    }
                }
                if (callback.task.listener != null) {
                    callback.task.listener.onSuccess();
                }
            } else {
                if (callback.task.listener != null) {
                    callback.task.listener.onFailure(500, "CLS Server returned error response.");
                }
            }
        } else {
            if (callback.task.listener != null) {
                callback.task.listener.onFailure(-3, "CLS OpenID changed while waiting for response.");
            }
        }
        // Runs after every branch, so a stale id or an error response still releases the flag and
        // persists the list.
        callback.task.owner.modifying = false;
        callback.task.owner.saveItems();
    }
}
