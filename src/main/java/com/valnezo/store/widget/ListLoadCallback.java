/*
 * Rebuilds the package rows after a package load. Either result is handled on
 * MainThread.workHandler, with a failure treated as an empty map. itemProgress is first cut back
 * to the row count. Then each name in collectionNames that has a package gets a new row with
 * progress 0, and the selection is clamped.
 */
package com.valnezo.store.widget;

import com.valnezo.common.util.MainThread;
import com.valnezo.sdk.callback.ResultCallback;
import com.valnezo.store.model.emoji.EmojiPackageDetail;
import com.valnezo.store.tab.TabRow;

import java.util.HashMap;

/**
 * After the packages were reordered: adds the package rows again in the new order and keeps the
 * selection within range.
 */
class ListLoadCallback implements ResultCallback<HashMap<String, EmojiPackageDetail>> {

    final StoreKeyboardPresenter owner;

    ListLoadCallback(StoreKeyboardPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(HashMap<String, EmojiPackageDetail> packages) {
        MainThread.workHandler.post(() -> addRows(packages));
    }

    @Override
    public void onFailure(int code, String message) {
        MainThread.workHandler.post(() -> addRows(new HashMap<>()));
    }

    private void addRows(HashMap<String, EmojiPackageDetail> packages) {
        int baseRows = owner.model.rowList.size();
        while (owner.itemProgress.size() > baseRows) {
            owner.itemProgress.remove(owner.itemProgress.size() - 1);
        }
        for (String id : owner.collectionNames) {
            EmojiPackageDetail detail = packages.get(id);
            if (detail != null) {
                owner.model.rowList.add(new TabRow(detail));
                owner.itemProgress.add(0);
            }
        }
        // The tab is clamped into range, and the page is kept only if the tab did not move. With 5
        // rows and selectedTab 7, the tab becomes 4 and the page 0.
        int tab = Math.max(0, Math.min(owner.selectedTab, owner.model.rowList.size() - 1));
        int page = tab == owner.selectedTab ? owner.selectedItem : 0;
        if (!owner.model.rowList.isEmpty()) {
            owner.selectItemLater(tab, owner.model.clampIndex(tab, Math.max(page, 0)));
        }
    }
}
