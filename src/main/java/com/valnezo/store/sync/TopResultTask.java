/*
 * Moves topped items to the front of the cached collection when the server answers code 0 and the
 * open id is unchanged. Otherwise the listener gets -3 or 500. Unlike deletion, the payload is not
 * checked. The flag is cleared and the items are saved on every path.
 */
package com.valnezo.store.sync;

import android.text.TextUtils;
import android.util.Pair;

import com.valnezo.store.api.ApiResponse;
import com.valnezo.store.model.content.collection.CollectionItem;

import java.util.Iterator;
import java.util.LinkedList;

class TopResultTask implements Runnable {

    TopResultTask(TopCallback callback, ApiResponse result) {
        this.callback = callback;
        this.result = result;
    }

    final TopCallback callback;
    final ApiResponse result;

    @Override
    public void run() {
        if (TextUtils.equals(callback.collectionId, callback.task.owner.openId)) {
            if (result.code == 0) {
                LinkedList moving = new LinkedList();
                // Pairs are walked from last to first and matches are collected in that order,
                // then each is pushed to the front, so the head ends up in request order. For
                // example, pairs P1, P2 collect [i2, i1], and addFirst of i2 then i1 leaves i1, i2
                // at the head.
                for (int i = callback.packages.size() - 1; i >= 0; i--) {
                    Pair pair = (Pair) callback.packages.get(i);
                    for (Iterator it = callback.task.owner.items.iterator(); it.hasNext(); ) {
                        CollectionItem item = (CollectionItem) it.next();
                        if (TextUtils.equals(((CollectionSync.ItemType) pair.first).typeName, item.type) &&
                                TextUtils.equals((CharSequence) pair.second, item.content.getCode())) {
                            moving.add(item);
                            it.remove();
                        }
                    }
                }
                for (Object item : moving) {
                    callback.task.owner.items.addFirst((CollectionItem) item);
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
        callback.task.owner.modifying = false;
        callback.task.owner.saveItems();
    }
}
