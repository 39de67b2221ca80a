package com.valnezo.common.data;

/**
 * The content of an advert page served for a store slot: what to show and where it leads. The
 * other StorePageData classes of the store hand on to this one.
 */
public class StorePageData {
    public String id;
    public String title;
    public String imageUrl;
    public String linkUrl;
    public String clickUrl;
    /**
     * 0 when the served page gives no width, the default PageLoader.fill uses.
     */
    public int width;
    public int height;

    public StorePageData() {
    }

    /**
     * Copies every field. A null source leaves the strings null and width and height 0.
     */
    public StorePageData(StorePageData other) {
        if (other != null) {
            id = other.id;
            title = other.title;
            imageUrl = other.imageUrl;
            linkUrl = other.linkUrl;
            clickUrl = other.clickUrl;
            width = other.width;
            height = other.height;
        }
    }
}
