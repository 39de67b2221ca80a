package com.valnezo.common.json.parser;

import org.json.JSONObject;

/**
 * Reads the value stored under key in object, or null.
 */
public interface FieldParser<T> {
    /**
     * JsonReader.getObject passes its own object, never null, and the key unchanged.
     */
    T parse(JSONObject object, String key);
}
