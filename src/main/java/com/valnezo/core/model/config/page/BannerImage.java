/*
 * Holds the image URL of a configured store banner.
 */
package com.valnezo.core.model.config.page;

public class BannerImage {
    public final String url;

    public BannerImage(String url) {
        this.url = url;
    }
}
