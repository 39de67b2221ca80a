/*
 * Receives a category's package ids and turns them into the manager's showing list, queuing each
 * step on MainThread.handler. New ids go to loadMissingPackages with an EmojiMergeCallback, which
 * finishes the merge. A null id array or a failure delivers the current showingIds at once. The
 * PackageListener is registered after delivery.
 */
package com.valnezo.store.sync;

import com.valnezo.common.thread.MainThread;
import com.valnezo.store.model.emoji.EmojiCategory;

import java.util.ArrayList;

class LoadCallback implements CategoryLoader.Callback {

    final EmojiPackageManager cache;
    final EmojiPackageManager.PackagesCallback listener;
    final EmojiPackageManager.PackageListener callback;

    LoadCallback(EmojiPackageManager cache, EmojiPackageManager.PackagesCallback listener, EmojiPackageManager.PackageListener callback) {
        this.cache = cache;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onLoaded(final EmojiCategory group, final String[] ids) {
        MainThread.handler.post( () -> handleResult(ids, listener, group, callback));
    }

    private void handleResult(String[] ids, EmojiPackageManager.PackagesCallback listener,
                             EmojiCategory group, EmojiPackageManager.PackageListener callback) {
        if(ids != null){
            ArrayList<String> pending = new ArrayList<>();
            for(String id : ids){
                // Null ids, ids in deletedIds and ids already shown are skipped, so pending holds
                // only ids still to add.
                if(id == null || cache.deletedIds.contains(id) || cache.showingIds.contains(id)){
                    continue;
                }
                pending.add(id);
            }
            cache.loadMissingPackages(pending, new EmojiMergeCallback(this, pending, listener, group, callback));
        }else{
            listener.onGot(group, cache.showingIds);
            cache.addListener(callback);
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        MainThread.handler.post( () -> deliverCached(listener, callback));
    }

    private void deliverCached(EmojiPackageManager.PackagesCallback listener, EmojiPackageManager.PackageListener callback) {
        // On failure no category is available, so onGot receives null for it.
        listener.onGot(null, cache.showingIds);
        cache.addListener(callback);
    }
}
