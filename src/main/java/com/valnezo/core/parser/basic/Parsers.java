package com.valnezo.core.parser.basic;

import org.json.JSONObject;

/**
 * Parsers for the data field of a server response.
 */
public final class Parsers {

    public interface Parser<T> {
        T parse(Object value) throws Exception;
    }

    /**
     * The value as text; JSON null gives null.
     */
    public static final Parser<String> STRING =
            value -> value == null || value == JSONObject.NULL ? null : String.valueOf(value);

    private Parsers() {
    }
}
