package com.valnezo.core.model.config.page;

public class StoreConfig extends com.valnezo.base.data.store.config.StoreConfig {

    /**
     * Returns the page only when it was configured as a store page with banners, adverts or
     * inline items.
     */
    public PageConfig getPage(String name) {
        com.valnezo.base.data.store.config.PageConfig config = getPageConfig(name);
        // A plain base PageConfig under this name gives null, not the base instance.
        return config instanceof PageConfig ? (PageConfig) config : null;
    }
}
