/*
 * Receives the details of collected packages and, on the work handler, appends one package row for
 * each collected guid found in the result, in collectionNames order. It then sets dataLoaded and
 * tries initialization.
 */
package com.valnezo.store.widget;

import com.valnezo.common.util.MainThread;
import com.valnezo.sdk.callback.Callback;
import com.valnezo.store.model.emoji.EmojiPackageDetail;
import com.valnezo.store.tab.TabRow;

import java.util.HashMap;

class CollectionLoadCallback implements Callback<HashMap<String, EmojiPackageDetail>> {
    
    final StoreKeyboardPresenter owner;
    
    CollectionLoadCallback(StoreKeyboardPresenter owner) {
        this.owner = owner;
    }
    
    @Override public void onFailure(int errorCode, String message) {
        // A failure is handled as an empty result, so no package rows are added but initialization
        // is still unblocked.
        MainThread.workHandler.post(() -> addLoadedPackages(new HashMap<>()));
    }
    
    @Override public void onSuccess(HashMap<String, EmojiPackageDetail> packages) {
        MainThread.workHandler.post(() -> addLoadedPackages(packages));
    }
    
    private void addLoadedPackages(HashMap<String, EmojiPackageDetail> packages) {
        for (String id : owner.collectionNames) {
            EmojiPackageDetail d = packages.get(id);
            if (d == null) {
                continue;
            }
            owner.model.rowList.add(new TabRow(d));
            // Each added row gets a saved page of 0 at the matching index.
            owner.itemProgress.add(0);
        }
        
        owner.dataLoaded = true;
        owner.tryInitialize();
    }
}
