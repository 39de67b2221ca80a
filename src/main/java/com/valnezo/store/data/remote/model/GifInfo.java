/*
 * Reads a collected gif's fields from JSON once into final fields. Unlike EmojiInfo, it reports
 * its id rather than a code to ItemDescriptor.
 */
package com.valnezo.store.data.remote.model;

import com.valnezo.common.util.JsonReader;

import org.json.JSONObject;

/**
 * A collected gif. The other GifInfo class of the store hands on to this one.
 */
public class GifInfo implements ItemDescriptor {
    public final String id;
    public final String text;
    public final String thumbnail;
    public final int width;
    public final int height;
    public final String url;
    public final long size;
    public final String format;
    public final String source;
    /**
     * "1" when animated.
     */
    public final String animated;
    public final String fullUrl;
    public final String thumbUrl;
    public final String previewUrl;

    public GifInfo(JSONObject json) {
        JsonReader reader = new JsonReader(json);
        id = reader.getString("id");
        text = reader.getString("text");
        thumbnail = reader.getString("thumbnail");
        // 0 is the fallback passed to the reader for the numeric fields.
        width = reader.getInt("width", 0);
        height = reader.getInt("height", 0);
        url = reader.getString("url");
        size = reader.getLong("size", 0L);
        format = reader.getString("format");
        source = reader.getString("source");
        animated = reader.getString("animated");
        // These snake_case keys match the ones CollectionItem.toJson writes for a gif.
        fullUrl = reader.getString("full_url");
        thumbUrl = reader.getString("thumb_url");
        previewUrl = reader.getString("preview_url");
    }

    /**
     * Collection requests identify a gif by its id, since getDescription defaults to getCode.
     */
    @Override
    public String getCode() {
        return id;
    }
}
