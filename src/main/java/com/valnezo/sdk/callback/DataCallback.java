package com.valnezo.sdk.callback;

public interface DataCallback<T> extends ResultCallback<T> {
}
