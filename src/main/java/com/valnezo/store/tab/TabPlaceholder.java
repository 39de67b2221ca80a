/*
 * One collection-grid cell; TabManager seeds the collection tab with one initialized entry that
 * has no resource.
 */
package com.valnezo.store.tab;

import com.valnezo.store.model.entity.collect.MediaItem;

public class TabPlaceholder {
    public final boolean initialized;
    public final MediaItem resource;

    public TabPlaceholder(boolean initialized, MediaItem resource) {
        this.initialized = initialized;
        this.resource = resource;
    }
}
