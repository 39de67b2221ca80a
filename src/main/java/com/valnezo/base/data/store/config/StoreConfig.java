package com.valnezo.base.data.store.config;

import java.util.HashMap;

/**
 * The store configuration: its type ("gif" or "emoji") and the configuration of each page by name.
 */
public class StoreConfig {
    public String type;
    protected final HashMap<String, PageConfig> pageConfigs = new HashMap<>();

    public PageConfig getPageConfig(String name) {
        return pageConfigs.get(name);
    }

    public void putPageConfig(PageConfig config) {
        // Keyed by the config's name, so a second config with the same name replaces the first.
        pageConfigs.put(config.name, config);
    }
}
