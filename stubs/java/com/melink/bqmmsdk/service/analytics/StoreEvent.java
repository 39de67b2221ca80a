// Stand-in for the BQMM emoji SDK's StoreEvent (com.melink.bqmmsdk.service.analytics): analytics
// event names of the store list.
package com.melink.bqmmsdk.service.analytics;

public final class StoreEvent {
    private StoreEvent() {
    }

    public enum Name {
        visitTimeOnShopPage,
        loadShopPageSuccess,
        loadShopPageFail
    }
}
