package com.valnezo.store.api;

public abstract class ObjectCallback<T> extends ResultCallback<T> {
}
