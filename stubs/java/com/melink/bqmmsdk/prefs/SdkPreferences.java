// Stand-in for the BQMM emoji SDK's SdkPreferences (com.melink.bqmmsdk.prefs): the last store user
// seen, kept in the app's shared preferences.
package com.melink.bqmmsdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnezo.store.ValnezoStore;

public final class SdkPreferences {
    private static final SdkPreferences INSTANCE = new SdkPreferences();
    private String memoryUserId;

    private SdkPreferences() {
    }

    public static SdkPreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        Context context = ValnezoStore.getContext();
        return context == null ? null : context.getSharedPreferences("bqmm_sdk", Context.MODE_PRIVATE);
    }

    public String getUserId() {
        SharedPreferences preferences = preferences();
        return preferences == null ? memoryUserId : preferences.getString("user_id", null);
    }

    public void saveUserId(String userId) {
        memoryUserId = userId;
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putString("user_id", userId).apply();
        }
    }
}
