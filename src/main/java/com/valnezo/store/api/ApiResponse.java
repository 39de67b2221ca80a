package com.valnezo.store.api;

import com.valnezo.core.parser.basic.Parsers;

import org.json.JSONObject;

/**
 * A reply of the store server, {code, message, data}; code 0 is success. A body that cannot be read
 * gives code -1 and no data.
 */
public class ApiResponse<T> {
    public final int code;
    public final String message;
    public final T data;

    public ApiResponse(String body, Parsers.Parser<T> parser) {
        int code;
        String message;
        T data = null;
        try {
            JSONObject json = new JSONObject(body);
            code = json.optInt("code", -1);
            message = json.optString("message", null);
            if (json.has("data") && !json.isNull("data")) {
                data = parser.parse(json.get("data"));
            }
        } catch (Exception e) {
            code = -1;
            message = "Unreadable response: " + e.getMessage();
        }
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
