/*
 * Builds a JSONObject through chained puts, storing each value as given.
 */
package com.valnezo.core.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    public final JSONObject json = new JSONObject();

    public JsonBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // A JSONException is printed and that key skipped.
            e.printStackTrace();
        }
        return this;
    }
}
