// Stand-in for the BQMM emoji SDK's DownloadListener (com.melink.bqmmsdk.download.observer).
package com.melink.bqmmsdk.download.observer;

public interface DownloadListener {
    void notifyUpdate(DownloadEvent event);
}
