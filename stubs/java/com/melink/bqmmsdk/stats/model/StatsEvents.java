// Stand-in for the BQMM emoji SDK's StatsEvents (com.melink.bqmmsdk.stats.model): analytics event
// names of the keyboard pages.
package com.melink.bqmmsdk.stats.model;

public final class StatsEvents {
    private StatsEvents() {
    }

    public enum EventType {
        downloadRecommendPackage,
        clickUnicodeEmojiOnKeyboard,
        clickSettingButtonOnCollectionKeyboard,
        clickGifOnCollectionKeyboard,
        clickBigEmojiOnKeyboard
    }
}
