// Stand-in for the BQMM emoji SDK's DownloadManager (com.melink.bqmmsdk.service): the SDK's service
// name for the same store of downloaded packages (download.DownloadManager).
package com.melink.bqmmsdk.service;

public class DownloadManager extends com.melink.bqmmsdk.download.DownloadManager {
    private DownloadManager() {
    }
}
