package com.valnezo.core.model.config.page;

/**
 * A banner of the store page set by configuration: its image and, optionally, the link it opens.
 */
public class BannerItem {
    public final BannerImage image;
    /**
     * Null when the banner opens nothing; the constructor accepts it unchanged.
     */
    public final Link link;

    public BannerItem(BannerImage image, Link link) {
        this.image = image;
        this.link = link;
    }

    public static class Link {
        public final String url;

        public Link(String url) {
            this.url = url;
        }
    }
}
