// Stand-in for the BQMM emoji SDK's EventName (com.melink.bqmmsdk.config.stats.event): analytics
// event names.
package com.melink.bqmmsdk.config.stats.event;

public enum EventName {
    clickBackOnPackageDetailPage
}
