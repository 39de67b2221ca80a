package com.valnezo.store.ui.holder;

import com.valnezo.base.data.model.StoreItem;
import com.valnezo.base.net.response.store.StorePageConfig;
import com.valnezo.common.data.StorePageData;

/**
 * Holds exactly one kind of entry: a tab number, a store item, or a config with its page data.
 * Fields not set by the chosen constructor stay null.
 */
public class PanelEntry {
    public final Integer intValue;
    public final StoreItem model;
    public final StorePageConfig gifInfo;
    public final StorePageData itemView;

    public PanelEntry(Integer tabNumber) {
        this.intValue = tabNumber;
        model = null;
        gifInfo = null;
        itemView = null;
    }

    public PanelEntry(StoreItem model) {
        intValue = null;
        this.model = model;
        gifInfo = null;
        itemView = null;
    }

    public PanelEntry(StorePageConfig gifInfo, StorePageData itemView) {
        intValue = null;
        model = null;
        this.gifInfo = gifInfo;
        this.itemView = itemView;
    }
}
