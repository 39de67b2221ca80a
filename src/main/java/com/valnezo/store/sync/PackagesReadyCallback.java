package com.valnezo.store.sync;

import com.valnezo.core.util.MainThread;
import com.valnezo.sdk.callback.ResultCallback;
import com.valnezo.store.model.emoji.EmojiPackageDetail;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Turns the loaded package map into the shown packages, in the shown order; ids without a known
 * package are left out. A failed load still delivers the packages already known.
 */
class PackagesReadyCallback implements ResultCallback<HashMap<String, EmojiPackageDetail>> {
    final EmojiPackageManager cache;
    final ArrayList<String> packageIds;
    final ResultCallback<ArrayList<EmojiPackageDetail>> callback;

    PackagesReadyCallback(EmojiPackageManager cache, ArrayList<String> packageIds,
                          ResultCallback<ArrayList<EmojiPackageDetail>> callback) {
        this.cache = cache;
        this.packageIds = packageIds;
        this.callback = callback;
    }

    @Override
    public void onSuccess(HashMap<String, EmojiPackageDetail> result) {
        // The result is ignored; both paths read cache.packagesById on the UI thread.
        MainThread.run(this::deliver);
    }

    @Override
    public void onFailure(int code, String message) {
        // A failure still reports success, with the packages already known.
        MainThread.run(this::deliver);
    }

    private void deliver() {
        ArrayList<EmojiPackageDetail> list = new ArrayList<>();
        // The order follows packageIds; missing ids are skipped.
        for (String id : packageIds) {
            EmojiPackageDetail detail = cache.packagesById.get(id);
            if (detail != null) {
                list.add(detail);
            }
        }
        callback.onSuccess(list);
    }
}
