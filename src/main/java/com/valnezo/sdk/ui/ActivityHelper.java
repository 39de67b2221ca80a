package com.valnezo.sdk.ui;

import android.app.Activity;

import com.valnezo.store.ValnezoStore;

public final class ActivityHelper {
    private ActivityHelper() {
    }

    /**
     * Makes sure the store is set up before one of its screens builds its views.
     */
    public static void setup(Activity activity) {
        // init ignores every call after the first, so each screen may call this on creation.
        ValnezoStore.init(activity.getApplication());
    }
}
