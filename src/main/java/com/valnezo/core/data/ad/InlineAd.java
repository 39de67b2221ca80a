package com.valnezo.core.data.ad;

import com.valnezo.base.data.model.StoreItem;

/**
 * An item placed in a store list section ("hot" or any other) at a 1-based index.
 */
public class InlineAd extends StoreItem {
    public final String section;
    /**
     * 1-based within its section, so the first item of "hot" has index 1.
     */
    public final int index;

    public InlineAd(String section, int index, String id, String title, String imageUrl, String linkUrl) {
        super(id, title, imageUrl, linkUrl);
        this.section = section;
        this.index = index;
    }
}
