/*
 * Receives a map of package details and merges it into the manager's packagesById on
 * MainThread.handler. It then passes each package to addPackageEmojis with the SDK DownloadManager
 * instance. Finally it reports the whole merged map to the ResultCallback.
 */
package com.valnezo.store.sync;

import com.valnezo.common.thread.MainThread;
import com.valnezo.sdk.callback.ResultCallback;
import com.valnezo.store.callback.TimedCallback;
import com.valnezo.store.model.emoji.EmojiPackageDetail;
import com.melink.bqmmsdk.download.DownloadManager;

import java.util.Collection;
import java.util.HashMap;

class PackageListCallback implements TimedCallback<HashMap<String, EmojiPackageDetail>> {

    final EmojiPackageManager cache;
    final ResultCallback callback;

    PackageListCallback(EmojiPackageManager cache, ResultCallback callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void onSuccess(HashMap<String, EmojiPackageDetail> result, long cost) {
        MainThread.handler.post( () -> mergeAndNotify(result, callback));
    }

    private void mergeAndNotify(HashMap map, ResultCallback callback) {

        // putAll replaces any existing entry with the same key, so the newly received details win.
        cache.packagesById.putAll(map);

        DownloadManager downloadManager = DownloadManager.getInstance();
        for(EmojiPackageDetail packageDetail : (Collection<EmojiPackageDetail>)map.values()){
            cache.addPackageEmojis(downloadManager, packageDetail);
        }

        callback.onSuccess(cache.packagesById);
    }

    @Override
    public void onFailure(int statusCode, String message) {
        // Failure is forwarded at once on the calling thread, without going through the handler.
        callback.onFailure(statusCode, message);

    }
}
