// Stand-in for the BQMM emoji SDK's DownloadEvent (com.melink.bqmmsdk.download.observer): the same
// event as download.event.DownloadEvent, which it extends, read through getProgress.
package com.melink.bqmmsdk.download.observer;

import com.melink.bqmmsdk.bean.EmojiPackage;

public class DownloadEvent extends com.melink.bqmmsdk.download.event.DownloadEvent {

    public DownloadEvent(DownloadState state, EmojiPackage pkg, float downloaded, float total) {
        super(state, pkg, downloaded, total);
    }

    public float getProgress() {
        return getDownloaded();
    }
}
