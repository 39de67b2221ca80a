// Stand-in for the BQMM emoji SDK's DownloadTaskStore (com.melink.bqmmsdk.util): the status of the
// downloads running now ("downloading"), by package guid. DownloadTaskManager hands on to it.
package com.melink.bqmmsdk.util;

import java.util.concurrent.ConcurrentHashMap;

public final class DownloadTaskStore {
    private static final DownloadTaskStore INSTANCE = new DownloadTaskStore();
    private final ConcurrentHashMap<String, String> statuses = new ConcurrentHashMap<>();

    private DownloadTaskStore() {
    }

    public static DownloadTaskStore getInstance() {
        return INSTANCE;
    }

    /**
     * Null when no download of the package is running.
     */
    public String getStatus(String guid) {
        return guid == null ? null : statuses.get(guid);
    }

    public void setStatus(String guid, String status) {
        statuses.put(guid, status);
    }

    public void remove(String guid) {
        if (guid != null) {
            statuses.remove(guid);
        }
    }
}
