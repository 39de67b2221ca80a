// Stand-in for the BQMM emoji SDK's ViewIds (com.melink.bqmmsdk.resourceutil): view ids for views
// built in code, from a range apart from the app's ids and from list positions.
package com.melink.bqmmsdk.resourceutil;

import java.util.concurrent.atomic.AtomicInteger;

public final class ViewIds {
    /**
     * The id of the download button in a store list row.
     */
    public static final int DOWNLOAD_BUTTON = 570425348;

    private static final AtomicInteger NEXT = new AtomicInteger(0x22010000);

    private ViewIds() {
    }

    public static int generate() {
        return NEXT.getAndIncrement();
    }
}
