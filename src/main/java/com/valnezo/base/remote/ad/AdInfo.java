/*
 * A subtype of the remote advert model; both constructors pass straight through.
 */
package com.valnezo.base.remote.ad;

public class AdInfo extends com.valnezo.base.remote.model.AdInfo {
    public AdInfo() {
    }

    public AdInfo(String id, String link, String imageUrl) {
        super(id, link, imageUrl);
    }
}
