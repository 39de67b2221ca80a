// Stand-in for the BQMM emoji SDK's LanguageUtil (com.melink.bqmmsdk.config): "English" for an
// English system language, otherwise "Chinese".
package com.melink.bqmmsdk.config;

import java.util.Locale;

public final class LanguageUtil {
    private LanguageUtil() {
    }

    public static String getLanguage() {
        return "en".equals(Locale.getDefault().getLanguage()) ? "English" : "Chinese";
    }
}
