package com.valnezo.core.net.http.callback;

import com.valnezo.core.util.CallbackThread;

/**
 * Receives the body of an HTTP response, or the failure, on the thread its kind names.
 */
public abstract class ResponseCallback {
    private final CallbackThread.Kind kind;

    protected ResponseCallback(CallbackThread.Kind kind) {
        this.kind = kind;
    }

    /**
     * HttpClient passes the body text as a String.
     */
    protected abstract void onSuccess(Object body);

    public abstract void onFailure(int code, String message);

    public final void deliver(final Object body) {
        // With Kind.Current this runs on the delivering thread, which for HttpClient is its
        // executor thread.
        CallbackThread.run(kind, () -> onSuccess(body));
    }

    public final void deliverFailure(final int code, final String message) {
        CallbackThread.run(kind, () -> onFailure(code, message));
    }
}
