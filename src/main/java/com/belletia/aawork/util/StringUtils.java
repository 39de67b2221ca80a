package com.belletia.aawork.util;

public class StringUtils {

    /**
     * null、空串或只有空白字符时为true
     */
    public static boolean isVoid(Object value) {
        // Any object is tested through its toString(), e.g. "  " gives true.
        return value == null || value.toString().trim().length() == 0;
    }
}
