package com.valnezo.base.data.model;

/**
 * An item placed in a store list that is not a package, such as a link to a topic page.
 */
public class StoreItem {
    public final String id;
    public final String title;
    public final String imageUrl;
    public final String linkUrl;

    /**
     * All fields are final and set only here. Each argument is stored as given, null included.
     */
    public StoreItem(String id, String title, String imageUrl, String linkUrl) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }
}
