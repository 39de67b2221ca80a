package com.belletia.aawork.util;

import android.app.Activity;

/**
 * Image fetching helper that PhotoUploadUtils keeps beside TakePhoto. It holds the activity whose
 * results the picked or captured image comes back to.
 */
public class FetchImageUtils {

    /**
     * The activity is kept for as long as this object lives.
     */
    private final Activity activity;

    public FetchImageUtils(Activity activity) {
        this.activity = activity;
    }

}
