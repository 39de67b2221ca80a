package com.valnezo.store.api;

/**
 * A callback for list results: onResult hands on to onItems.
 */
public abstract class ListCallback<T> extends ResultCallback<T> {

    public abstract void onItems(T items, long totalCount);

    @Override
    public void onResult(T result, long totalCount) {
        onItems(result, totalCount);
    }
}
