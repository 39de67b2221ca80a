/*
 * Pass-through subclass: the type and descriptor go unchanged to the collection-package MediaItem.
 */
package com.valnezo.store.model.entity.collect;

import com.valnezo.store.data.remote.model.ItemDescriptor;

public class MediaItem extends com.valnezo.store.data.model.collection.MediaItem {
    public MediaItem(String type, ItemDescriptor data) {
        super(type, data);
    }
}
