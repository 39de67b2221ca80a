/*
 * Holds five final strings, given directly or read from JSON, and reports its code as the
 * ItemDescriptor code.
 */
package com.valnezo.store.data.remote.model;

import com.valnezo.common.util.JsonReader;

import org.json.JSONObject;

/**
 * A collected package emoji (sticker). The other EmojiInfo class of the store hands on to this one.
 */
public class EmojiInfo implements ItemDescriptor {
    public final String id;
    public final String code;
    public final String packageId;
    public final String name;
    public final String url;

    public EmojiInfo(String id, String code, String packageId, String name, String url) {
        this.id = id;
        this.code = code;
        this.packageId = packageId;
        this.name = name;
        this.url = url;
    }

    public EmojiInfo(JSONObject json) {
        JsonReader reader = new JsonReader(json);
        id = reader.getString("id");
        code = reader.getString("code");
        // These JSON keys are the ones CollectionItem.toJson writes, so an emoji survives a round
        // trip through it.
        packageId = reader.getString("package_id");
        name = reader.getString("name");
        url = reader.getString("url");
    }

    /**
     * Through the ItemDescriptor default, getDescription returns this code too.
     */
    @Override
    public String getCode() {
        return code;
    }
}
