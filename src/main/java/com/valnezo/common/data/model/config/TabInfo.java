package com.valnezo.common.data.model.config;

/**
 * The keyboard tab the store configuration selects first, e.g. code "recommend".
 */
public class TabInfo {
    public final String code;

    /**
     * Stores code as given, null included.
     */
    public TabInfo(String code) {
        this.code = code;
    }
}
