package com.valnezo.common.util;

import com.valnezo.common.json.serial.JsonSerializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonArrayBuilder {
    /**
     * Public so JsonBuilder.put can nest the array itself rather than the builder.
     */
    public final JSONArray array = new JSONArray();

    /**
     * A null item is written as JSON null, so indices stay aligned with the source.
     */
    public JsonArrayBuilder add(JsonSerializable item) {
        array.put(item == null ? JSONObject.NULL : item.toJson());
        return this;
    }
}
