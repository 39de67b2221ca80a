/*
 * Applies an add response to the cached collection: the returned item goes to the front of the
 * list only when the open id is unchanged and the server answered code 0 with data. Otherwise the
 * listener gets -3 or 500.
 */
package com.valnezo.store.sync;

import android.text.TextUtils;

import com.valnezo.store.api.ApiResponse;

class AddSuccessTask implements Runnable {

    AddSuccessTask(AddCallback owner, ApiResponse result) {
        this.owner = owner;
        this.result = result;
    }

    final AddCallback owner;
    final ApiResponse result;

    @Override
    public void run() {
        // The id captured when the request was sent is compared with the current one, so a
        // response sent under a different open id never touches the current items.
        if (TextUtils.equals(owner.collectionId, owner.task.owner.openId)) {
            if (result.code == 0 && result.data != null) {
                owner.task.owner.items.addFirst(result.data);
                if (owner.task.listener != null) {
                    owner.task.listener.onSuccess();
                }
            } else {
                if (owner.task.listener != null) {
                    owner.task.listener.onFailure(500, "CLS Server returned error response.");
                }
            }
        } else {
            if (owner.task.listener != null) {
                owner.task.listener.onFailure(-3, "CLS OpenID changed while waiting for response.");
            }
        }
        // Cleared and saved on every path, failures included, so delete and top tasks are not left
        // refusing with -4.
        owner.task.owner.modifying = false;
        owner.task.owner.saveItems();
    }
}
