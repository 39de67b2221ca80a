/*
 * Sends a delete request for a list of (type, code) entries. execute refuses while another
 * modification is pending, when items are null, or when the collection is empty. Otherwise it
 * normalizes each pair, posts the codes as JSON to the delete endpoint, and sets modifying until
 * DeleteResultTask or DeleteFailureTask clears it.
 */
package com.valnezo.store.sync;

import android.util.Pair;

import com.valnezo.core.json.JsonArrayBuilder;
import com.valnezo.core.json.JsonObjectBuilder;
import com.valnezo.core.util.CallbackThread;
import com.valnezo.sdk.PageLoader;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.store.sticker.StickerCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class DeleteTask extends CollectionSync.Task {

    DeleteTask(CollectionSync owner, DTOutcomeListener listener, List packages) {
        owner.super();
        this.owner = owner;
        this.listener = listener;
        this.packages = packages;
    }

    final CollectionSync owner;
    final List packages;
    final DTOutcomeListener listener;

    @Override
    public void execute() {
        // This reports the clash and stops before the request is sent.
        if (owner.modifying) {
            if (listener != null) {
                listener.onFailure(-4, "CLS Concurrent modification not supported.");
            }
            return;
        }
        // Null items are reported as -2 and no request is sent.
        if (owner.items == null) {
            if (listener != null) {
                listener.onFailure(-2, "CLS Unknown init error.");
            }
            return;
        }
        // An empty collection has nothing to delete, so this returns code 1 without a request.
        if (owner.items.size() == 0) {
            if (listener != null) {
                listener.onFailure(1, "Collection is already empty.");
            }
            return;
        }
        ArrayList expected = new ArrayList(packages.size()); // Pair<ItemType, code>
        JsonObjectBuilder param = new JsonObjectBuilder();
        JsonArrayBuilder pkgCodes = new JsonArrayBuilder();
        for (Object obj : packages) {
            Pair pair = (Pair) obj;
            // A sticker entry is parsed with StickerCode, and the parsed code is both sent and
            // kept for matching, because DeleteResultTask compares against each item's content
            // code. Other entries pass through unchanged.
            if (pair.first == CollectionSync.ItemType.STICKER) {
                StickerCode sticker = StickerCode.parse((String) pair.second);
                expected.add(new Pair(pair.first, sticker.code));
                pkgCodes.add(sticker.code);
            } else {
                expected.add(pair);
                pkgCodes.add((String) pair.second);
            }
        }
        param.put("codes", pkgCodes);
        HashMap urlParams = new HashMap();
        urlParams.put("third_key", PageLoader.getThirdKey());
        // Captured before sending so the result task can tell whether the open id changed while
        // waiting.
        String collectionId = owner.openId;
        // Set just before the post, so a second delete or top task started before the response
        // gets -4.
        owner.modifying = true;
        PageLoader.getClient().post("/user/collect/del", urlParams, param.json.toString().getBytes(),
                new DeleteCallback(this, CallbackThread.Kind.Current, collectionId, expected));
    }

    @Override
    public void onFailure(int code, String reason) {
        if (listener != null) {
            listener.onFailure(code, "CLS sync failed because of " + reason);
        }
    }
}
