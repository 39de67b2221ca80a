package com.valnezo.core.data.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valnezo.sdk.activity.DTWebViewActivity;

/**
 * An advert shown when the store opens. It may be shown a limited number of times per run.
 */
public class AdInfo {
    public String adId;
    public String linkUrl;
    public String clickUrl;
    public int maxShows = 1;
    private int shows;

    public boolean canShow(Context context) {
        // A null or empty linkUrl is never shown, whatever the count.
        return !TextUtils.isEmpty(linkUrl) && shows < maxShows;
    }

    public void show(Activity activity) {
        // Counted before the activity starts, so a start that throws still uses up a show.
        shows++;
        Intent intent = new Intent(activity, DTWebViewActivity.class);
        intent.putExtra("url", linkUrl);
        activity.startActivity(intent);
    }
}
