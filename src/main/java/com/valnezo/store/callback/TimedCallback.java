package com.valnezo.store.callback;

/**
 * Receives a result with the time the request took, in milliseconds.
 */
public interface TimedCallback<T> {
    /**
     * Only success carries a cost. A failure reports just a code and a message.
     */
    void onSuccess(T result, long cost);

    void onFailure(int code, String message);
}
