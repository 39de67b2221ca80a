// Stand-in for the BQMM emoji SDK's StringResources (com.melink.bqmmsdk.resourceutil): toast texts,
// handed on to resourceutil.locale.Strings.
package com.melink.bqmmsdk.resourceutil;

import com.melink.bqmmsdk.resourceutil.locale.Strings;

public final class StringResources {
    private StringResources() {
    }

    public static final class Messages {
        public static final String throttled = Strings.throttledText;
        public static final String noNetwork = Strings.noNetworkText;

        private Messages() {
        }
    }
}
