// Stand-in for the BQMM emoji SDK's StatEvent (com.melink.bqmmsdk.statistics.event): analytics event
// names of the keyboard.
package com.melink.bqmmsdk.statistics.event;

public final class StatEvent {
    private StatEvent() {
    }

    public enum Type {
        clickShopTab,
        clickTabAt
    }
}
