package com.valnezo.base.data.store.page.type;

/**
 * The keyboard tabs that can hold advert pages.
 */
public enum PageType {
    KEYBOARD_TAB_RECOMMEND("keyboard_recommend"),
    KEYBOARD_TAB_EMOJI("keyboard_unicode_emoji"),
    KEYBOARD_TAB_COLLECTION("keyboard_collection");

    /**
     * Sent as the slot parameter when PageLoader.loadPage asks for a tab's page.
     */
    public final String key;

    PageType(String key) {
        this.key = key;
    }
}
