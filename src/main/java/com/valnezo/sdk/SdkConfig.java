package com.valnezo.sdk;

import com.valnezo.common.data.model.config.TabInfo;
import com.valnezo.core.model.config.page.StoreConfig;

/**
 * The store configuration sent by the store server when the store starts: the store type, the
 * keyboard tab to select first and the configured pages. Null until it has arrived.
 */
public final class SdkConfig {
    private static volatile StoreConfig config;
    private static volatile TabInfo currentTab;

    private SdkConfig() {
    }

    public static StoreConfig get() {
        return config;
    }

    public static com.valnezo.base.data.store.config.StoreConfig getStoreConfig() {
        return config;
    }

    public static TabInfo currentTab() {
        return currentTab;
    }

    public static void set(StoreConfig storeConfig, TabInfo tab) {
        config = storeConfig;
        currentTab = tab;
    }
}
