/*
 * Delivers the collection to a caller on the main thread. execute posts a copy of the owner's
 * items, or null when no items are loaded. onFailure posts the init-failure callback instead.
 */
package com.valnezo.store.sync;

import com.valnezo.core.util.MainThread;

import java.util.ArrayList;

class CollectionInitTask extends CollectionSync.Task {

    CollectionInitTask(CollectionSync owner, CollectionSync.UpdateCallback callback,
                       CollectionSync.InitFailureListener failureCallback) {
        owner.super();
        this.owner = owner;
        this.callback = callback;
        this.failureCallback = failureCallback;
    }

    final CollectionSync owner;
    final CollectionSync.UpdateCallback callback;
    final CollectionSync.InitFailureListener failureCallback;

    @Override
    public void execute() {
        // Read into a local before the lambda is posted, so the posted work holds only the
        // callback it needs.
        final CollectionSync.UpdateCallback callback = this.callback;
        MainThread.runOnMain(() -> notifyCollection(callback));
    }

    private void notifyCollection(CollectionSync.UpdateCallback callback) {
        if (owner.items != null) {
            // A copy is handed over, so the callback cannot change the owner's live list, and
            // later changes to that list do not show in it.
            callback.update(new ArrayList(owner.items));
        } else {
            callback.update(null);
        }
    }

    @Override
    public void onFailure(int code, String reason) {
        final CollectionSync.InitFailureListener failureCallback = this.failureCallback;
        MainThread.runOnMain(failureCallback::onCollectionInitFailure);
    }
}
