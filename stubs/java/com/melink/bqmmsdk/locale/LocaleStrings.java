// Stand-in for the BQMM emoji SDK's LocaleStrings (com.melink.bqmmsdk.locale): a text by key, or
// the fallback format, filled with the arguments.
package com.melink.bqmmsdk.locale;

import java.util.Locale;

public final class LocaleStrings {
    private LocaleStrings() {
    }

    public static String format(String key, String fallbackFormat, Object... args) {
        return String.format(Locale.getDefault(), fallbackFormat, args).trim();
    }
}
