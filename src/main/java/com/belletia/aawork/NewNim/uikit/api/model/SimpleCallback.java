package com.belletia.aawork.NewNim.uikit.api.model;

public interface SimpleCallback<T> {

    /**
     * @param success whether the request succeeded
     * @param result  the result, null on failure
     * @param code    the SDK's result code (200 on success)
     */
    void onResult(boolean success, T result, int code);
}
