package com.valnezo.store.data.remote.model;

/**
 * The content of a collected item, known to the server by its code.
 */
public interface ItemDescriptor {
    /**
     * May return null. AddTask then skips the duplicate check for the item.
     */
    String getCode();

    /**
     * What identifies the item in a collection request: its code.
     */
    default String getDescription() {
        return getCode();
    }
}
