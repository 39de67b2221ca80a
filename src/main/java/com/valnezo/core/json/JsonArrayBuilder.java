/*
 * Collects strings into a JSONArray, one element per add, in call order.
 */
package com.valnezo.core.json;

import org.json.JSONArray;

public class JsonArrayBuilder {
    public final JSONArray json = new JSONArray();

    public JsonArrayBuilder add(String value) {
        json.put(value);
        return this;
    }
}
