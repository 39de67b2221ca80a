// Stand-in for the BQMM emoji SDK's StatEvents (com.melink.bqmmsdk.stats.event): analytics event
// names of the store screens.
package com.melink.bqmmsdk.stats.event;

public final class StatEvents {
    private StatEvents() {
    }

    public enum Event {
        downloadPackageOnShopPage,
        clickPackageItemOnShopPage,
        clickSortOnMyEmojisPage,
        clickBackOnMyEmojisPage
    }
}
