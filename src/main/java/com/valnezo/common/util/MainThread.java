package com.valnezo.common.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The store's two threads: the UI thread, and one work thread where the keyboard presenter keeps
 * its state. The other MainThread classes of the store hand on to this one.
 */
public class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same handler under a second name; both post to the UI thread.
     */
    public static final Handler uiHandler = handler;
    /**
     * Started once in the static block and never quit here, so the work thread runs for as long as
     * the process does.
     */
    public static final Handler workHandler;

    static {
        HandlerThread thread = new HandlerThread("valnezo-work");
        thread.start();
        workHandler = new Handler(thread.getLooper());
    }

    protected MainThread() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Runs at once when already on the UI thread, otherwise posts to it.
     */
    public static void run(Runnable runnable) {
        // Inline on the UI thread, so the runnable has finished when run returns; from any other
        // thread it runs later.
        if (isMainThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void runOnMain(Runnable runnable) {
        run(runnable);
    }

    /**
     * Runs at once when already on the work thread, otherwise posts to it.
     */
    public static void runOnThread(Runnable runnable) {
        // Compares loopers, so a call made on the work thread completes before this returns.
        if (Looper.myLooper() == workHandler.getLooper()) {
            runnable.run();
        } else {
            workHandler.post(runnable);
        }
    }
}
