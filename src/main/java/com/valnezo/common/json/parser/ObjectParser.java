/*
 * Turns one JSONObject into a single value of type T.
 */
package com.valnezo.common.json.parser;

import org.json.JSONObject;

public interface ObjectParser<T> {
    T parse(JSONObject object);
}
