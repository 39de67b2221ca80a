/*
 * Debug log with the caller's tag; a null message is logged as "null", since Log.d rejects null.
 */
package com.belletia.aawork.util;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
