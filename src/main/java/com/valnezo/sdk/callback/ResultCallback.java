package com.valnezo.sdk.callback;

/**
 * Receives a result or a failure. onResult is the same as onSuccess.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);

    default void onResult(T result) {
        onSuccess(result);
    }
}
