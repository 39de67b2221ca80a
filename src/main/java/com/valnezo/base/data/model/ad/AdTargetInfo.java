package com.valnezo.base.data.model.ad;

/**
 * What an overlay advert shows and opens. type 0, 1 and 3 are image or animated adverts; type 2 is
 * a campaign cell.
 */
public class AdTargetInfo {
    /**
     * type 2 reads campaign and cell, and types 0, 1 and 3 read the URL fields below; none is
     * cleared for the other kind.
     */
    public int type;
    public String adId;
    public String animatedUrl;
    public String imageUrl;
    public String fallbackUrl;
    public Campaign campaign;
    public Cell cell;

    public static class Campaign {
        public String campaignId;
    }

    public static class Cell {
        public String imageUrl;
        /**
         * 0 fills a whole row; any other value takes one slot.
         */
        public int sizeMode;
    }
}
