package com.valnezo.sdk.callback;

public interface ResourceCallback<T> {
    void useResource(T resource);
}
