/*
 * One extra row in a tab, built either from a remote tab item or from a local page config with its
 * loaded data; the other side stays null. TabList places local rows only when loader is set.
 */
package com.valnezo.store.tab;

import com.valnezo.base.data.store.page.StorePageConfig;
import com.valnezo.base.remote.model.RemoteTabItem;
import com.valnezo.net.model.StorePageData;

public class RowItem {
    public final RemoteTabItem remoteItem;
    public final StorePageConfig localItem;
    public final StorePageData loader;

    public RowItem(final RemoteTabItem item) {
        remoteItem = item;
        localItem = null;
        loader = null;
    }

    public RowItem(final StorePageConfig config, final StorePageData loader) {
        remoteItem = null;
        localItem = config;
        this.loader = loader;
    }
}
