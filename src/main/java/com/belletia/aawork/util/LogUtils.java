/*
 * Sends debug lines to Log.d under a default or a given tag, writing "null" for a null message
 * because Log.d throws on null.
 */
package com.belletia.aawork.util;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtils {

    private static final String TAG = "aawork";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
