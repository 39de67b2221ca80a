/*
 * Converts the server's collection JSON into items and back. parse picks the descriptor class from
 * the "type" field, LIST_PARSER applies parse to each array element, and toJson writes the same
 * keys back for an emoji or gif descriptor. The item passes its type and descriptor up a chain of
 * MediaItem subclasses and also keeps the descriptor as content.
 */
package com.valnezo.store.model.content.collection;

import com.valnezo.core.parser.basic.Parsers;
import com.valnezo.store.data.model.collection.EmojiInfo;
import com.valnezo.store.data.model.collection.GifInfo;
import com.valnezo.store.data.remote.model.ItemDescriptor;
import com.valnezo.store.model.remote.collection.MediaItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An item of the user's collection as the server keeps it. content is the same object as data.
 */
public class CollectionItem extends MediaItem {
    public final ItemDescriptor content;

    public static final Parsers.Parser<CollectionItem> PARSER = value -> parse((JSONObject) value);

    /**
     * optJSONObject returns null for elements that are not objects, and parse returns null for
     * those and for unknown types. Both are skipped, so an array holding an emoji object, the
     * string "x" and an object of type "video" yields one item.
     */
    public static final Parsers.Parser<ArrayList<CollectionItem>> LIST_PARSER = value -> {
        ArrayList<CollectionItem> items = new ArrayList<>();
        JSONArray array = (JSONArray) value;
        for (int i = 0; i < array.length(); i++) {
            CollectionItem item = parse(array.optJSONObject(i));
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    };

    public CollectionItem(String type, ItemDescriptor content) {
        super(type, content);
        this.content = content;
    }

    /**
     * Returns null for JSON null or an unknown type.
     */
    public static CollectionItem parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        // optString gives an empty string when "type" is missing, and that matches neither branch.
        String type = json.optString("type");
        if ("emoji".equals(type)) {
            // The collection-package EmojiInfo and GifInfo extend the remote-model classes, so the
            // instanceof checks in toJson recognise them.
            return new CollectionItem(type, new EmojiInfo(json));
        } else if ("gif".equals(type)) {
            return new CollectionItem(type, new GifInfo(json));
        }
        return null;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            // A descriptor of any other class produces JSON holding only the type.
            if (content instanceof com.valnezo.store.data.remote.model.EmojiInfo) {
                com.valnezo.store.data.remote.model.EmojiInfo emoji = (com.valnezo.store.data.remote.model.EmojiInfo) content;
                json.put("id", emoji.id);
                json.put("code", emoji.code);
                json.put("package_id", emoji.packageId);
                json.put("name", emoji.name);
                json.put("url", emoji.url);
            } else if (content instanceof com.valnezo.store.data.remote.model.GifInfo) {
                com.valnezo.store.data.remote.model.GifInfo gif = (com.valnezo.store.data.remote.model.GifInfo) content;
                json.put("id", gif.id);
                json.put("text", gif.text);
                json.put("thumbnail", gif.thumbnail);
                json.put("width", gif.width);
                json.put("height", gif.height);
                json.put("url", gif.url);
                json.put("size", gif.size);
                json.put("format", gif.format);
                json.put("source", gif.source);
                json.put("animated", gif.animated);
                json.put("full_url", gif.fullUrl);
                json.put("thumb_url", gif.thumbUrl);
                json.put("preview_url", gif.previewUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
