/*
 * Splits a tab's items into pages of a fixed size and merges extra rows into that page sequence at
 * their configured positions. Rows come from the store config when it has an entry for the tab's
 * local id, which also marks the list loaded; otherwise load() fetches them through PageLoader and
 * LoadCallback. pages is recomputed only in rebuildPages and removeRow, so it must be rebuilt
 * after items or rows change.
 */
package com.valnezo.store.tab;

import android.content.Context;

import com.valnezo.base.data.store.config.PageConfig;
import com.valnezo.base.data.store.config.StoreConfig;
import com.valnezo.base.data.store.page.type.PageType;
import com.valnezo.base.remote.model.RemoteTabItem;
import com.valnezo.base.util.MainThread;
import com.valnezo.sdk.PageLoader;
import com.valnezo.sdk.SdkConfig;

import java.util.ArrayList;

public class TabList<I> {
    public final ArrayList<I> items = new ArrayList<>();
    public final ArrayList<Page> pages = new ArrayList<>();
    public final ArrayList<RowItem> rows = new ArrayList<>();
    public final PageType tabType;
    private final int pageSize;
    boolean loaded = false;

    TabList(Context context, String localId, PageType type, int pageSize) {
        tabType = type;
        this.pageSize = pageSize;
        final StoreConfig storePageConfig = SdkConfig.getStoreConfig();
        if (storePageConfig != null) {
            final PageConfig pageConfig = storePageConfig.getPageConfig(localId);
            if (pageConfig != null) {
                for (RemoteTabItem remote : pageConfig.getItems(context)) {
                    rows.add(new RowItem(remote));
                }
                // Set even when the config yields no items, so load() will not fetch.
                loaded = true;
            }
        }
    }

    // Number of pages of size e needed to hold n entries, rounded up.
    static int ceilDiv(final int n, final int e) {
        // Adds the gap up to the next multiple of e before dividing: for n=45, e=8, -45%8 is -5,
        // (-5+8)%8 is 3, and (45+3)/8 is 6; n=48 adds 0 and also gives 6. e must be positive.
        return (n + (-n % e + e) % e) / e;
    }

    public Page getPage(final int index) {
        if (index >= 0 && index < pages.size()) {
            return pages.get(index);
        }
        return null;
    }

    boolean isLoaded() {
        return loaded;
    }

    void load(final DataCallback callback) {
        if (!loaded) {
            PageLoader.loadPage(tabType, new LoadCallback(this, callback));
        } else {
            // Lists that are already loaded still answer later on the main thread, so callers see
            // the same ordering either way.
            MainThread.handler.post(callback::dataGot);
        }
    }

    public void rebuildPages() {
        pages.clear();
        // Item pages store only their start index: 45 items with pageSize 20 give starts 0, 20 and
        // 40.
        for (int i = 0; i < items.size(); i += pageSize) {
            pages.add(new Page(Integer.valueOf(i)));
        }
        for (int i = 0; i < rows.size(); ++i) {
            final RowItem row = rows.get(i);
            int rowIndex = -1;
            if (row.remoteItem != null) {
                // Position 1 puts the row first; a position of 0 or less gives a negative index
                // and the row is skipped.
                rowIndex = row.remoteItem.position - 1;
            } else if (row.localItem != null && row.loader != null) {
                rowIndex = row.localItem.position - 1;
            }
            if (rowIndex >= 0) {
                // Rows are inserted in list order, so each insertion shifts later pages; a
                // position past the current page count appends the row at the end.
                if (rowIndex < pages.size()) {
                    pages.add(rowIndex, new Page(row, i));
                } else {
                    pages.add(new Page(row, i));
                }
            }
        }
    }

    public void removeRow(final int index) {
        if (index >= 0 && index < rows.size()) {
            rows.remove(index);
            rebuildPages();
        }
    }

    public interface DataCallback {
        void dataGot();
    }

    public static class Page {
        public final Integer startIndex;
        public final RowItem row;
        final int rowIndex;

        Page(Integer startIndex) {
            this.startIndex = startIndex;
            row = null;
            rowIndex = -1;
        }

        private Page(final RowItem row, final int tabIndex) {
            startIndex = null;
            this.row = row;
            rowIndex = tabIndex;
        }
    }
}
