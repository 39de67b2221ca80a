// Stand-in for the BQMM emoji SDK's DownloadEvent (com.melink.bqmmsdk.download.event): the state of
// a package download with the emojis stored so far (current and downloaded are the same count).
// State holds the same values as DownloadState, under the SDK's older name.
package com.melink.bqmmsdk.download.event;

import com.melink.bqmmsdk.bean.EmojiPackage;

public class DownloadEvent {

    public enum DownloadState {
        DOWNLOADING,
        DONE,
        FAIL
    }

    public interface State {
        DownloadState DOWNLOADING = DownloadState.DOWNLOADING;
        DownloadState DONE = DownloadState.DONE;
        DownloadState FAIL = DownloadState.FAIL;
    }

    public final DownloadState state;
    private final EmojiPackage pkg;
    private final float downloaded;
    private final float total;

    public DownloadEvent(DownloadState state, EmojiPackage pkg, float downloaded, float total) {
        this.state = state;
        this.pkg = pkg;
        this.downloaded = downloaded;
        this.total = total;
    }

    public EmojiPackage getPackage() {
        return pkg;
    }

    public float getCurrent() {
        return downloaded;
    }

    public float getDownloaded() {
        return downloaded;
    }

    public float getTotal() {
        return total;
    }
}
