// Stand-in for the BQMM emoji SDK's ClickEvent (com.melink.bqmmsdk.statistics.event.click):
// analytics event names of the keyboard's tab strip.
package com.melink.bqmmsdk.statistics.event.click;

public enum ClickEvent {
    clickTabAt,
    clickRecommendTab,
    clickDefaultTab,
    clickCollectionTab,
    clickDownloadedPackage
}
