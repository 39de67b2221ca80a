package com.valnezo.store.ui.holder;

import com.valnezo.base.data.model.StoreItem;
import com.valnezo.base.net.response.store.StorePageConfig;
import com.valnezo.common.data.StorePageData;

/**
 * Holds exactly one kind of entry: a package index, a store item, or a config with its page data.
 * Fields not set by the chosen constructor stay null.
 */
public class PanelEntry {
    public final Integer intValue;
    public final StoreItem model;
    public final StorePageConfig config;
    public final StorePageData data;

    public PanelEntry(Integer packageIndex) {
        this.intValue = packageIndex;
        model = null;
        config = null;
        data = null;
    }

    public PanelEntry(StoreItem model) {
        intValue = null;
        this.model = model;
        config = null;
        data = null;
    }

    public PanelEntry(StorePageConfig config, StorePageData data) {
        intValue = null;
        model = null;
        this.config = config;
        this.data = data;
    }
}
