package com.valnezo.core.util;

import org.json.JSONObject;

/**
 * A JSONObject read with defaults instead of exceptions.
 */
public class JsonWrapper {
    private final JSONObject json;

    private JsonWrapper(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns null when the text is not a JSON object.
     */
    public static JsonWrapper parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JsonWrapper(new JSONObject(text));
        } catch (Exception e) {
            return null;
        }
    }

    public String getString(String key) {
        // JSON null and a missing key both give null.
        return json.isNull(key) ? null : json.optString(key, null);
    }

    public int getInt(String key, int defaultValue) {
        // A missing key or a value not readable as a number gives defaultValue.
        return json.optInt(key, defaultValue);
    }
}
