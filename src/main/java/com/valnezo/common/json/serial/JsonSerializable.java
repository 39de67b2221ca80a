/*
 * Writes an object as a JSONObject; the common JSON builders call it.
 */
package com.valnezo.common.json.serial;

import org.json.JSONObject;

public interface JsonSerializable {
    JSONObject toJson();
}
