/*
 * Wraps a JSONObject and reads typed values from it, each getter first passing the private has
 * check so that missing keys and JSON null are treated alike.
 */
package com.valnezo.common.util;

import com.valnezo.common.json.parser.ArrayParser;
import com.valnezo.common.json.parser.FieldParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads typed values from a JSONObject; a missing key or JSON null gives null or the default.
 */
public class JsonReader {
    private final JSONObject object;

    public JsonReader(JSONObject object) {
        // A null object is swapped for an empty one, so every getter returns its null or default
        // instead of throwing.
        this.object = object == null ? new JSONObject() : object;
    }

    private boolean has(String key) {
        // Both tests are needed: has alone is true for a key that holds JSON null.
        return object.has(key) && !object.isNull(key);
    }

    public String getString(String key) {
        // A number or boolean is returned as its text, e.g. 5 gives "5".
        return has(key) ? object.optString(key, null) : null;
    }

    public int getInt(String key, int defaultValue) {
        // Numbers and numeric text are coerced, 2.9 giving 2; text like "abc" falls back to
        // defaultValue.
        return has(key) ? object.optInt(key, defaultValue) : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        return has(key) ? object.optLong(key, defaultValue) : defaultValue;
    }

    /**
     * Any number counts, nonzero as true, so 2 gives true and 0.5 gives false; unknown text such
     * as "yes" gives defaultValue.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (!has(key)) {
            return defaultValue;
        }
        Object value = object.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        String text = String.valueOf(value);
        if ("1".equals(text) || "true".equalsIgnoreCase(text)) {
            return true;
        }
        if ("0".equals(text) || "false".equalsIgnoreCase(text)) {
            return false;
        }
        return defaultValue;
    }

    public <T> T[] getArray(String key, ArrayParser<T> parser) {
        if (!has(key)) {
            return null;
        }
        JSONArray array = object.optJSONArray(key);
        // A key holding anything but an array gives null without calling the parser.
        return array == null ? null : parser.constructArrayFromJSONArray(array);
    }

    public <T> T getObject(String key, FieldParser<T> parser) {
        // No has check here: the parser itself must cope with a missing key or JSON null.
        return parser.parse(object, key);
    }
}
