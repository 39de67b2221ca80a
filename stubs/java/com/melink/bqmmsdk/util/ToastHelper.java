// Stand-in for the BQMM emoji SDK's ToastHelper (com.melink.bqmmsdk.util): short toasts, and a
// throttle for taps repeated within a second.
package com.melink.bqmmsdk.util;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

public final class ToastHelper {
    private static long lastCheck;

    private ToastHelper() {
    }

    /**
     * True when the previous call was less than a second ago.
     */
    public static synchronized boolean shouldThrottle() {
        long now = SystemClock.elapsedRealtime();
        boolean throttle = lastCheck != 0 && now - lastCheck < 1000;
        lastCheck = now;
        return throttle;
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
