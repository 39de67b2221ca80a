// Stand-in for the BQMM emoji SDK's DownloadNotifier (com.melink.bqmmsdk.download): hands on to
// DownloadObserverHub.
package com.melink.bqmmsdk.download;

import com.melink.bqmmsdk.download.event.DownloadListener;

public final class DownloadNotifier {
    private static final DownloadNotifier INSTANCE = new DownloadNotifier();

    private DownloadNotifier() {
    }

    public static DownloadNotifier getInstance() {
        return INSTANCE;
    }

    public void register(DownloadListener listener) {
        DownloadObserverHub.getInstance().addListener(listener);
    }

    public void unregister(DownloadListener listener) {
        DownloadObserverHub.getInstance().removeListener(listener);
    }
}
