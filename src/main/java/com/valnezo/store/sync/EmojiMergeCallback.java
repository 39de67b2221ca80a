/*
 * Finishes a category load after details for new package ids have been requested, with all work
 * queued on MainThread.handler. On success it puts each pending id that is not already shown at
 * the front of the manager's showingIds and saves. On failure it adds only ids whose details are
 * already in packagesById. Either way, the PackagesCallback then gets the category and list, and
 * the PackageListener is registered.
 */
package com.valnezo.store.sync;

import com.valnezo.common.thread.MainThread;
import com.valnezo.sdk.callback.DataCallback;
import com.valnezo.store.model.emoji.EmojiCategory;
import com.valnezo.store.model.emoji.EmojiPackageDetail;

import java.util.ArrayList;
import java.util.HashMap;

class EmojiMergeCallback implements DataCallback<HashMap<String, EmojiPackageDetail>> {

    /**
     * Ids built by LoadCallback, with nulls, ids in deletedIds and ids already in showingIds
     * removed.
     */
    final ArrayList pending;
    final EmojiPackageManager.PackagesCallback listener;
    final EmojiCategory group;
    final EmojiPackageManager.PackageListener callback;
    final LoadCallback parent;

    EmojiMergeCallback(LoadCallback parent, ArrayList pending, EmojiPackageManager.PackagesCallback listener,
                       EmojiCategory group, EmojiPackageManager.PackageListener callback) {
        this.parent = parent;
        this.pending = pending;
        this.listener = listener;
        this.group = group;
        this.callback = callback;
    }

    @Override
    public void onSuccess(HashMap<String, EmojiPackageDetail> result) {

        MainThread.handler.post( () -> mergeLoaded(pending, listener, group, callback));
    }

    private void mergeLoaded(ArrayList pending, EmojiPackageManager.PackagesCallback listener,
                             EmojiCategory group, EmojiPackageManager.PackageListener callback) {

        // newly loaded ids go to the front of the showing list, in their own order
        for(int i = 0; i < pending.size(); i++){
            // Inserting at index i keeps pending order ahead of the existing ids: showingIds [a,
            // b] with pending [x, y] becomes [x, y, a, b].
            if(!parent.cache.showingIds.contains(pending.get(i))){
                parent.cache.showingIds.add(i, (String) pending.get(i));
            }
        }
        parent.cache.save();
        listener.onGot(group, parent.cache.showingIds);
        parent.cache.addListener(callback);
    }

    @Override
    public void onFailure(int statusCode, String message) {
        MainThread.handler.post( () -> mergeMissing(pending, listener, group, callback));
    }

    private void mergeMissing(ArrayList pending, EmojiPackageManager.PackagesCallback listener,
                              EmojiCategory group, EmojiPackageManager.PackageListener callback) {
        // only ids whose package is already known can be shown
        int addCount = 0;
        // addCount, not the loop index, is the insertion point, so skipped ids leave no gap:
        // pending [x, y, z] with only x and z known turns [a] into [x, z, a].
        for(String id : (ArrayList<String>)pending){
            if(parent.cache.packagesById.containsKey(id) && !parent.cache.showingIds.contains(id)){
                parent.cache.showingIds.add(addCount, id);
                addCount++;
            }
        }
        listener.onGot(group, parent.cache.showingIds);
        parent.cache.addListener(callback);
    }
}
