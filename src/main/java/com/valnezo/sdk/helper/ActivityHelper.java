package com.valnezo.sdk.helper;

import android.app.Activity;

public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void setup(Activity activity) {
        com.valnezo.sdk.ui.ActivityHelper.setup(activity);
    }
}
