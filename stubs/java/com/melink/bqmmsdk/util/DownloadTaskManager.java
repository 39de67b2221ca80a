// Stand-in for the BQMM emoji SDK's DownloadTaskManager (com.melink.bqmmsdk.util): hands on to
// DownloadTaskStore.
package com.melink.bqmmsdk.util;

public final class DownloadTaskManager {
    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();

    private DownloadTaskManager() {
    }

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    public String getTaskState(String guid) {
        return DownloadTaskStore.getInstance().getStatus(guid);
    }
}
