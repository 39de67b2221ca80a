/*
 * Small string helpers: a blank check and random UUID text.
 */
package com.belletia.aawork.NewNim.uikit.common.util.string;

import java.util.UUID;

public class StringUtil {

    public static boolean isEmpty(String input) {
        // Input that is only whitespace, such as "  ", also counts as empty.
        return input == null || input.trim().length() == 0;
    }

    public static String get32UUID() {
        // Drops the four hyphens, leaving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String get36UUID() {
        return UUID.randomUUID().toString();
    }
}
