package com.valnezo.sdk.helper;

import com.valnezo.base.remote.ad.AdInfo;

import java.util.HashMap;

/**
 * An advert placed on an emoji of the keyboard, with the page and slot it was shown in.
 */
public class AdRecord {
    public final AdInfo ad;
    public final String page;
    public final int slot;

    public AdRecord(AdInfo ad, String page, int slot) {
        this.ad = ad;
        this.page = page;
        this.slot = slot;
    }

    public HashMap<String, String> trackingData() {
        HashMap<String, String> data = new HashMap<>();
        data.put("page", page);
        data.put("slot", String.valueOf(slot));
        if (ad != null) {
            data.put("adId", ad.id);
        }
        return data;
    }
}
