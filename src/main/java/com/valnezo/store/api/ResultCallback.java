package com.valnezo.store.api;

import com.valnezo.common.util.MainThread;
import com.valnezo.common.util.thread.ThreadType;

/**
 * Receives the result of a store request (with the total count of a list) or its failure, on the
 * thread it was made for.
 */
public abstract class ResultCallback<T> {
    private final ThreadType threadType;

    protected ResultCallback() {
        this(ThreadType.CURRENT);
    }

    protected ResultCallback(ThreadType threadType) {
        this.threadType = threadType;
    }

    public abstract void onResult(T result, long totalCount);

    public abstract void onFailure(int code, String message);

    final void deliver(final T result, final long totalCount) {
        dispatch(() -> onResult(result, totalCount));
    }

    final void deliverFailure(final int code, final String message) {
        dispatch(() -> onFailure(code, message));
    }

    private void dispatch(Runnable runnable) {
        switch (threadType) {
            case UI:
                MainThread.run(runnable);
                break;
            case WORK:
                MainThread.runOnThread(runnable);
                break;
            default:
                runnable.run();
                break;
        }
    }
}
