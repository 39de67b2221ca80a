package com.valnezo.sdk.function;

public interface ResourceUser<T> extends com.valnezo.sdk.callback.ResourceCallback<T> {
}
