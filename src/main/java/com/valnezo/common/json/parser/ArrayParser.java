/*
 * Turns a JSONArray into a typed array; JsonReader.getArray never passes it null.
 */
package com.valnezo.common.json.parser;

import org.json.JSONArray;

public interface ArrayParser<T> {
    T[] constructArrayFromJSONArray(JSONArray array);
}
