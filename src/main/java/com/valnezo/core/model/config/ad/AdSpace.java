/*
 * Names the store's advert slots; each Type carries the key that PageLoader.load sends as the slot
 * parameter.
 */
package com.valnezo.core.model.config.ad;

/**
 * The advert slots of the store.
 */
public class AdSpace {
    public enum Type {
        STORE_OPEN("store_open"),
        STORE_BANNER("store_banner"),
        STORE_LIST_HOT("store_list_hot"),
        STORE_LIST_REMAINING("store_list_remaining");

        public final String key;

        Type(String key) {
            this.key = key;
        }
    }

    private AdSpace() {
    }
}
