package com.valnezo.store.sync;

/**
 * Where the user's collection can be watched: update gets the items whenever they change, failure
 * is told when the collection cannot be loaded.
 */
public interface SyncHost {
    /**
     * update gets a copy of the items, or null.
     */
    void bind(CollectionSync.UpdateCallback update, CollectionSync.InitFailureListener failure);
}
