package com.valnezo.base.net.response.store;

/**
 * Where an advert page goes in a store slot: its 1-based position among the slot's items and the
 * slot it belongs to. The other StorePageConfig classes of the store hand on to this one.
 */
public class StorePageConfig {
    public String slot;
    public String adId;
    /**
     * 1-based. PageLoader fills it from "position" and uses 1 when that key is missing.
     */
    public int position;

    public StorePageConfig() {
    }

    public StorePageConfig(String slot, String adId, int position) {
        this.slot = slot;
        this.adId = adId;
        this.position = position;
    }
}
