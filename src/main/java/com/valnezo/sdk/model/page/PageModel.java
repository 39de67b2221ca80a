package com.valnezo.sdk.model.page;

/**
 * A store page to load: its name and the advert slot whose page goes with it.
 */
public class PageModel {
    public final String name;
    public final String slot;

    public PageModel(String name, String slot) {
        this.name = name;
        this.slot = slot;
    }
}
