package com.valnezo.base.remote.model;

/**
 * An advert from the store configuration: its id and the link it opens.
 */
public class AdInfo {
    public String id;
    public String link;
    public String imageUrl;

    public AdInfo() {
    }

    /**
     * Stores all three values as given; the no-argument form leaves them null.
     */
    public AdInfo(String id, String link, String imageUrl) {
        this.id = id;
        this.link = link;
        this.imageUrl = imageUrl;
    }
}
