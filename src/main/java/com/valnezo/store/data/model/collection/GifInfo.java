/*
 * Passes its JSON unchanged to the remote-model GifInfo and adds nothing.
 */
package com.valnezo.store.data.model.collection;

import org.json.JSONObject;

public class GifInfo extends com.valnezo.store.data.remote.model.GifInfo {
    public GifInfo(JSONObject json) {
        super(json);
    }
}
