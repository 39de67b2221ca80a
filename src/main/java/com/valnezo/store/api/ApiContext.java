package com.valnezo.store.api;

/**
 * Who the store's requests are made for: the app's key and the user.
 */
public class ApiContext {
    public final String appKey;
    public final String userId;

    public ApiContext(String appKey, String userId) {
        this.appKey = appKey;
        this.userId = userId;
    }
}
