// Stand-in for the BQMM emoji SDK's DownloadListener (com.melink.bqmmsdk.download.event).
package com.melink.bqmmsdk.download.event;

public interface DownloadListener {
    void notifyUpdate(DownloadEvent event);
}
