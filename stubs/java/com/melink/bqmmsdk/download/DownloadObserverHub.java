// Stand-in for the BQMM emoji SDK's DownloadObserverHub (com.melink.bqmmsdk.download): downloads
// packages and tells the listeners how far each download is, on the UI thread. A download asks
// the store server stand-in for the full package, stores its emojis one after another (one
// progress event each), records the package with DownloadManager and announces it with the
// "notification_package" local broadcast that EmojiPackageManager listens to.
package com.melink.bqmmsdk.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.melink.bqmmsdk.bean.Emoji;
import com.melink.bqmmsdk.bean.EmojiPackage;
import com.melink.bqmmsdk.download.event.DownloadEvent.DownloadState;
import com.melink.bqmmsdk.download.observer.DownloadEvent;
import com.melink.bqmmsdk.util.DownloadTaskStore;
import com.valnezo.store.StoreAnalytics;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.api.request.PackageDetailsRequest;
import com.valnezo.store.callback.TimedCallback;
import com.valnezo.store.model.emoji.EmojiPackageDetail;
import com.valnezo.store.model.emoji.EmojiPackageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DownloadObserverHub {
    private static final DownloadObserverHub INSTANCE = new DownloadObserverHub();
    private static final long STEP_MS = 40;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    private DownloadObserverHub() {
    }

    public static DownloadObserverHub getInstance() {
        return INSTANCE;
    }

    public void addListener(com.melink.bqmmsdk.download.event.DownloadListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void addListener(com.melink.bqmmsdk.download.observer.DownloadListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(com.melink.bqmmsdk.download.event.DownloadListener listener) {
        listeners.remove(listener);
    }

    public void removeListener(com.melink.bqmmsdk.download.observer.DownloadListener listener) {
        listeners.remove(listener);
    }

    public boolean isDownloading(String guid) {
        return "downloading".equals(DownloadTaskStore.getInstance().getStatus(guid));
    }

    public void download(EmojiPackageInfo info) {
        if (info != null) {
            download(info.toEmojiPackage());
        }
    }

    /**
     * Starts a download unless the package is already stored or on its way.
     */
    public void download(final EmojiPackage pkg) {
        if (pkg == null || pkg.getGuid() == null) {
            return;
        }
        final String guid = pkg.getGuid();
        if (isDownloading(guid) || com.melink.bqmmsdk.manager.DownloadManager.getInstance().isDownloaded(guid)) {
            return;
        }
        DownloadTaskStore.getInstance().setStatus(guid, "downloading");
        post(new DownloadEvent(DownloadState.DOWNLOADING, pkg, 0, 1));
        ArrayList<String> guids = new ArrayList<>();
        guids.add(guid);
        StoreAnalytics.obtainContext(context -> PackageDetailsRequest.send(context, guids,
                new TimedCallback<HashMap<String, EmojiPackageDetail>>() {
                    @Override
                    public void onSuccess(HashMap<String, EmojiPackageDetail> result, long cost) {
                        EmojiPackageDetail detail = result.get(guid);
                        if (detail == null) {
                            fail(pkg);
                        } else {
                            main.post(() -> store(pkg, detail.toEmojiPackage()));
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        fail(pkg);
                    }
                }));
    }

    private void store(final EmojiPackage shown, final EmojiPackage full) {
        final List<Emoji> emojis = full.getEmojis() != null ? full.getEmojis() : new ArrayList<Emoji>();
        final int total = Math.max(emojis.size(), 1);
        for (int i = 1; i <= emojis.size(); i++) {
            final int stored = i;
            main.postDelayed(() -> dispatch(new DownloadEvent(DownloadState.DOWNLOADING, shown, stored, total)),
                    STEP_MS * i);
        }
        main.postDelayed(() -> finish(shown, full, emojis), STEP_MS * (emojis.size() + 1));
    }

    private void finish(EmojiPackage shown, EmojiPackage full, List<Emoji> emojis) {
        com.melink.bqmmsdk.manager.DownloadManager manager = com.melink.bqmmsdk.manager.DownloadManager.getInstance();
        manager.addPackage(full);
        for (Emoji emoji : emojis) {
            manager.addEmoji(emoji);
        }
        DownloadTaskStore.getInstance().remove(full.getGuid());
        shown.setDownstate("1");
        dispatch(new DownloadEvent(DownloadState.DONE, shown, emojis.size(), Math.max(emojis.size(), 1)));
        announce(full, "packagechange_action_add");
    }

    private void fail(EmojiPackage pkg) {
        DownloadTaskStore.getInstance().remove(pkg.getGuid());
        post(new DownloadEvent(DownloadState.FAIL, pkg, 0, 1));
    }

    /**
     * Tells the store that a package was added or removed.
     */
    public static void announce(EmojiPackage pkg, String action) {
        Context context = ValnezoStore.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent("notification_package");
        intent.putExtra("notification_package", "1");
        intent.putExtra("packagechange_action", action);
        intent.putExtra("packagechange_package", pkg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void post(final DownloadEvent event) {
        main.post(() -> dispatch(event));
    }

    private void dispatch(DownloadEvent event) {
        for (Object listener : listeners) {
            if (listener instanceof com.melink.bqmmsdk.download.observer.DownloadListener) {
                ((com.melink.bqmmsdk.download.observer.DownloadListener) listener).notifyUpdate(event);
            } else {
                ((com.melink.bqmmsdk.download.event.DownloadListener) listener).notifyUpdate(event);
            }
        }
    }
}
