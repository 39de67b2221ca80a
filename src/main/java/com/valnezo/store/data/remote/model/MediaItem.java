package com.valnezo.store.data.remote.model;

/**
 * An item of the user's collection: its type ("emoji" or "gif") and content. The other MediaItem
 * classes of the store hand on to this one.
 */
public class MediaItem {
    public final String type;
    public final ItemDescriptor data;

    /**
     * type decides which ItemDescriptor CollectionItem.parse builds. AddTask also compares it when
     * looking for duplicates.
     */
    public MediaItem(String type, ItemDescriptor data) {
        this.type = type;
        this.data = data;
    }
}
