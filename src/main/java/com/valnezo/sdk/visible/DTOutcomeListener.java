package com.valnezo.sdk.visible;

/**
 * Told whether an operation (an advert load, a collection change) succeeded.
 */
public interface DTOutcomeListener {
    void onSuccess();

    /**
     * Called in place of onSuccess; code and message come from the operation that failed.
     */
    void onFailure(int code, String message);
}
