/*
 * Builds a JSONObject through chained puts, storing an array builder as its JSONArray and a
 * serializable value as its toJson result.
 */
package com.valnezo.common.util;

import com.valnezo.common.json.serial.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSONObject; null values are left out.
 */
public class JsonBuilder {
    public final JSONObject object = new JSONObject();

    public JsonBuilder put(String key, Object value) {
        if (value == null) {
            return this;
        }
        try {
            if (value instanceof JsonArrayBuilder) {
                object.put(key, ((JsonArrayBuilder) value).array);
            } else if (value instanceof JsonSerializable) {
                object.put(key, ((JsonSerializable) value).toJson());
            } else {
                object.put(key, value);
            }
        } catch (JSONException e) {
            // A JSONException, such as from a NaN or infinite double, is printed and the key stays
            // unset; the chain still goes on.
            e.printStackTrace();
        }
        return this;
    }
}
