package com.valnezo.base.data.store.config;

import android.content.Context;

import com.valnezo.base.remote.model.AdInfo;
import com.valnezo.base.remote.model.RemoteTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration of one store page: the pages placed in it and an advert that is shown a
 * limited number of times.
 */
public class PageConfig {
    public final String name;
    public final List<RemoteTabItem> items = new ArrayList<>();
    public AdInfo ad;
    /**
     * A maxShows of 0 or less hides the advert from the start.
     */
    public int maxShows = 1;
    /**
     * Counts onAdOpened calls. getAd returns null once this reaches maxShows, so with maxShows 1 a
     * single opening hides the advert.
     */
    private int shows;

    public PageConfig(String name) {
        this.name = name;
    }

    public List<RemoteTabItem> getItems(Context context) {
        return items;
    }

    /**
     * Returns the advert while it may still be shown, else null.
     */
    public AdInfo getAd(Context context) {
        return shows < maxShows ? ad : null;
    }

    public void onAdOpened(Context context) {
        shows++;
    }
}
