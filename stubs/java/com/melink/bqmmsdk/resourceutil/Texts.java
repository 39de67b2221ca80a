// Stand-in for the BQMM emoji SDK's Texts (com.melink.bqmmsdk.resourceutil): the store list's texts
// and download button icons (an icon is a text mark here), handed on to resourceutil.locale.Strings.
package com.melink.bqmmsdk.resourceutil;

import com.melink.bqmmsdk.resourceutil.locale.Strings;

public final class Texts {
    private Texts() {
    }

    public static final class Store {
        public static final String title = Strings.storeTitle;
        public static final String progressText = Strings.downloadingText;
        public static final String downloadedText = Strings.downloadedText;
        public static final String downloadIcon = "\u2193";
        public static final String downloadedIcon = "\u2713";

        private Store() {
        }
    }
}
