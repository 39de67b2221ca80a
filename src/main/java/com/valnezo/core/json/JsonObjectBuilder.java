/*
 * Builds a JSONObject through chained puts, storing an array builder as its JSONArray and any
 * other value as given.
 */
package com.valnezo.core.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectBuilder {
    public final JSONObject json = new JSONObject();

    public JsonObjectBuilder put(String key, Object value) {
        try {
            if (value instanceof JsonArrayBuilder) {
                json.put(key, ((JsonArrayBuilder) value).json);
            } else {
                json.put(key, value);
            }
        } catch (JSONException e) {
            // A JSONException is printed and that key skipped; the chain goes on.
            e.printStackTrace();
        }
        return this;
    }
}
