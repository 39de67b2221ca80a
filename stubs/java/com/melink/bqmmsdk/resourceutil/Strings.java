// Stand-in for the BQMM emoji SDK's Strings (com.melink.bqmmsdk.resourceutil): download button texts,
// handed on to resourceutil.locale.Strings.
package com.melink.bqmmsdk.resourceutil;

public final class Strings {
    private Strings() {
    }

    public static final class Download {
        public static final String download = com.melink.bqmmsdk.resourceutil.locale.Strings.download;
        public static final String downloading = com.melink.bqmmsdk.resourceutil.locale.Strings.downloadingText;
        public static final String downloadFinished = com.melink.bqmmsdk.resourceutil.locale.Strings.downloadDoneText;
        public static final String downloaded = com.melink.bqmmsdk.resourceutil.locale.Strings.downloadedText;

        private Download() {
        }
    }
}
