// Stand-in for the BQMM emoji SDK's DownloadManager (com.melink.bqmmsdk.download): the same store of
// downloaded packages as manager.DownloadManager, which it extends; this class holds the one
// instance.
package com.melink.bqmmsdk.download;

public class DownloadManager extends com.melink.bqmmsdk.manager.DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    protected DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }
}
