package com.valnezo.sdk.callback;

public interface Callback<T> extends ResultCallback<T> {
}
