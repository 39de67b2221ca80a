/*
 * Adds one item to the user's collection on the server when CollectionSync runs this task. execute
 * refuses while another change is running, while no items are loaded, or when an item of the same
 * type and code is already held. Otherwise it marks the owner as modifying and posts the item's
 * JSON together with the current user id.
 */
package com.valnezo.store.sync;

import com.valnezo.core.util.CallbackThread;
import com.valnezo.sdk.PageLoader;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.store.model.content.collection.CollectionItem;

import java.util.HashMap;

/**
 * Adds one item to the collection (POST /user/collect/add); the server answers with the item as
 * it keeps it, which AddSuccessTask puts first.
 */
class AddTask extends CollectionSync.Task {

    AddTask(CollectionSync owner, DTOutcomeListener listener, CollectionSync.ItemType type, CollectionItem item) {
        // Task is an inner class of CollectionSync, so its constructor needs the owner as the
        // enclosing instance.
        owner.super();
        this.owner = owner;
        this.listener = listener;
        this.type = type;
        this.item = item;
    }

    final CollectionSync owner;
    final DTOutcomeListener listener;
    final CollectionSync.ItemType type;
    final CollectionItem item;

    @Override
    public void execute() {
        if (owner.modifying) {
            if (listener != null) {
                listener.onFailure(-4, "CLS Concurrent modification not supported.");
            }
            return;
        }
        if (owner.items == null) {
            if (listener != null) {
                listener.onFailure(-2, "CLS Unknown init error.");
            }
            return;
        }
        // A duplicate needs the same type name and the same non-null code: an emoji and a gif that
        // both have code "a" are both allowed, and an item with a null code never counts as
        // already collected.
        for (Object obj : owner.items) {
            CollectionItem present = (CollectionItem) obj;
            if (type.typeName.equals(present.type) && item.content.getCode() != null
                    && item.content.getCode().equals(present.content.getCode())) {
                if (listener != null) {
                    listener.onFailure(2, "Already collected.");
                }
                return;
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("third_key", PageLoader.getThirdKey());
        String collectionId = owner.openId;
        // The flag is set just before the post, so any other change executed before it is cleared
        // fails at the first check with -4.
        owner.modifying = true;
        PageLoader.getClient().post("/user/collect/add", params, item.toJson().toString().getBytes(),
                new AddCallback(this, CallbackThread.Kind.Current, collectionId));
    }

    @Override
    public void onFailure(int code, String reason) {
        if (listener != null) {
            listener.onFailure(code, "CLS sync failed because of " + reason);
        }
    }
}
