// Stand-in for the BQMM emoji SDK's Logger (com.melink.baseframe.log): writes to logcat.
package com.melink.baseframe.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        Log.d("BQMM", String.valueOf(message));
    }
}
