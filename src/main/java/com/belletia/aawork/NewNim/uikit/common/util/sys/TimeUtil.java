/*
 * Converts durations between units and into clock-style text.
 */
package com.belletia.aawork.NewNim.uikit.common.util.sys;

import java.util.Locale;

public class TimeUtil {

    public static long getSecondsByMilliseconds(long milliseconds) {
        // Rounds to the nearest second: 1499 ms gives 1, and 1500 ms gives 2.
        return Math.round(milliseconds / 1000f);
    }

    /**
     * "mm:ss", or "hh:mm:ss" from one hour on.
     */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        // Example: 3725 s gives 1 h, 2 min and 5 s and prints "01:02:05"; 125 s prints "02:05".
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
