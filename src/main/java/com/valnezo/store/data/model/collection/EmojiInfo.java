/*
 * Adds nothing: both constructors pass straight to the remote-model EmojiInfo, so instances count
 * as that type and as ItemDescriptor.
 */
package com.valnezo.store.data.model.collection;

import org.json.JSONObject;

public class EmojiInfo extends com.valnezo.store.data.remote.model.EmojiInfo {
    public EmojiInfo(String id, String code, String packageId, String name, String url) {
        super(id, code, packageId, name, url);
    }

    public EmojiInfo(JSONObject json) {
        super(json);
    }
}
