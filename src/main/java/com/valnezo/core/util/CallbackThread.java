package com.valnezo.core.util;

import android.os.Looper;

import com.valnezo.common.util.MainThread;

/**
 * Where a response callback runs: on the thread that got the response, or on the UI thread.
 */
public class CallbackThread {
    public enum Kind {
        Current,
        Main
    }

    private CallbackThread() {
    }

    public static void run(Kind kind, Runnable runnable) {
        // Main runs inline when already on the UI thread and posts otherwise; Current always runs
        // inline.
        if (kind == Kind.Main && Looper.myLooper() != Looper.getMainLooper()) {
            MainThread.handler.post(runnable);
        } else {
            runnable.run();
        }
    }
}
