/*
 * Pass-through subclass of the entity MediaItem; CollectionItem extends it to reach the base type
 * and data fields.
 */
package com.valnezo.store.model.remote.collection;

import com.valnezo.store.data.remote.model.ItemDescriptor;

public class MediaItem extends com.valnezo.store.model.entity.collect.MediaItem {
    public MediaItem(String type, ItemDescriptor data) {
        super(type, data);
    }
}
