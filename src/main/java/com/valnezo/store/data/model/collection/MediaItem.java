/*
 * Pass-through subclass: the type and descriptor go unchanged to the remote-model MediaItem.
 */
package com.valnezo.store.data.model.collection;

import com.valnezo.store.data.remote.model.ItemDescriptor;

public class MediaItem extends com.valnezo.store.data.remote.model.MediaItem {
    public MediaItem(String type, ItemDescriptor data) {
        super(type, data);
    }
}
