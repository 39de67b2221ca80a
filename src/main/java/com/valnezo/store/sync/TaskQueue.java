package com.valnezo.store.sync;

import android.content.Context;

import com.valnezo.core.util.MainThread;

/**
 * Runs the package manager's tasks on the UI thread, in the order they were queued.
 */
class TaskQueue {

    TaskQueue(Context context) {
    }

    void enqueue(Runnable task) {
        // Each task runs as a later message on the main looper, in FIFO order.
        MainThread.handler.post(task);
    }
}
