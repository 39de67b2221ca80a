package com.valnezo.base.remote.model;

/**
 * A page that the store configuration places in a keyboard tab, at a 1-based position.
 */
public class RemoteTabItem {
    /**
     * 1-based, so the first place in a tab is position 1, not 0.
     */
    public final int position;
    public final com.valnezo.base.remote.ad.AdInfo ad;

    public RemoteTabItem(int position, com.valnezo.base.remote.ad.AdInfo ad) {
        this.position = position;
        this.ad = ad;
    }
}
