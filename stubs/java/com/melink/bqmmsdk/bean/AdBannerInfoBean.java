// Stand-in for the BQMM emoji SDK's AdBannerInfoBean (com.melink.bqmmsdk.bean): the packages shown
// in the store's banner carousel.
package com.melink.bqmmsdk.bean;

import java.util.ArrayList;
import java.util.List;

public class AdBannerInfoBean {
    private final List<EmojiPackage> emojiPackages;

    public AdBannerInfoBean(List<EmojiPackage> emojiPackages) {
        this.emojiPackages = emojiPackages != null ? emojiPackages : new ArrayList<EmojiPackage>();
    }

    public List<EmojiPackage> getEmojiPackages() {
        return emojiPackages;
    }
}
