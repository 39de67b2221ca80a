/*
 * Sends a request to move collection entries to the top. execute refuses while another
 * modification is pending, when items are null, or when the collection is empty. Otherwise it
 * normalizes each (type, code) pair and posts the codes as JSON with the third key and an ssl_res
 * flag. It sets modifying until TopResultTask or TopFailureTask clears it.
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

class TopTask extends CollectionSync.Task {

    TopTask(CollectionSync owner, DTOutcomeListener listener, List packages) {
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
        // The clash is reported and no request is sent.
        if (owner.modifying) {
            if (listener != null) {
                listener.onFailure(-4, "CLS Concurrent modification not supported.");
            }
            return;
        }
        // Null items get -2 and an empty collection gets 1, with no request sent in either case.
        if (owner.items == null) {
            if (listener != null) {
                listener.onFailure(-2, "CLS Unknown init error.");
            }
            return;
        }
        if (owner.items.size() == 0) {
            if (listener != null) {
                listener.onFailure(1, "Collection seems empty.");
            }
            return;
        }
        ArrayList expected = new ArrayList(packages.size()); // Pair<ItemType, code>
        JsonObjectBuilder param = new JsonObjectBuilder();
        JsonArrayBuilder pkgCodes = new JsonArrayBuilder();
        for (Object obj : packages) {
            Pair pair = (Pair) obj;
            // A sticker entry is parsed with StickerCode, and the parsed code is both sent and
            // kept for matching, because TopResultTask compares against each item's content code.
            // Other entries pass through unchanged.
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
        HashMap params = new HashMap();
        params.put("third_key", PageLoader.getThirdKey());
        params.put("ssl_res", "true");
        // Captured before sending so TopResultTask can detect an open id change while waiting.
        String collectionId = owner.openId;
        // Set just before the post, so a second delete or top task started before the response
        // gets -4.
        owner.modifying = true;
        PageLoader.getClient().post("/user/collect/top", params, param.json.toString().getBytes(),
                new TopCallback(this, CallbackThread.Kind.Current, collectionId, expected));
    }

    @Override
    public void onFailure(int code, String reason) {
        if (listener != null) {
            listener.onFailure(code, "CLS sync failed because of " + reason);
        }
    }
}
