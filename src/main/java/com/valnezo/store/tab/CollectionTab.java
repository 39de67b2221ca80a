/*
 * A tab list for collected items that, while loading or after a failure, shows one status page in
 * place of item pages. TabManager turns those marker start indices into INITIALIZING or FAILED
 * states.
 */
package com.valnezo.store.tab;

import android.content.Context;

import com.valnezo.base.data.store.page.type.PageType;

public class CollectionTab extends TabList<TabPlaceholder> {

    public boolean loading;
    public boolean failed;

    CollectionTab(Context context, String localId, PageType type, int pageSize) {
        super(context, localId, type, pageSize);
        // Starts in the loading state, so any rebuild before the flag is cleared yields the status
        // page.
        loading = true;
        failed = false;
    }

    @Override
    public void rebuildPages() {
        if (loading || failed) {
            // A single marker page: -1 while loading, -2 after a failure.
            pages.clear();
            if (loading) {
                pages.add(new Page(Integer.valueOf(-1)));
            } else {
                pages.add(new Page(Integer.valueOf(-2)));
            }
        } else {
            super.rebuildPages();
        }
    }
}
