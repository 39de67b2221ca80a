/*
 * Reads and writes notification settings in a private SharedPreferences file that it reaches
 * through DemoCache's context; with no context, the getters return defaults and the setter does
 * nothing. The status-bar config is stored as one JSON string: setStatusConfig writes six of its
 * fields, and getStatusConfig reads the same six back into a new config object.
 */
package com.belletia.aawork.NewNim.uikit.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import org.json.JSONObject;

/**
 * The user's notification settings, kept in the "Nim.UserPreferences" preferences.
 */
public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "KEY_NOTIFICATION_TOGGLE";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    /**
     * Whether new messages raise a notification while the app is in the background; on by default.
     */
    public static boolean getNotificationToggle() {
        SharedPreferences sp = getSharedPreferences();
        // With no context there are no preferences, so the answer is true.
        return sp == null || sp.getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * The saved notification config, or null when none was saved. The entrance screen is not stored.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        SharedPreferences sp = getSharedPreferences();
        String json = sp == null ? null : sp.getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        if (json == null) {
            return null;
        }
        try {
            // A stored string that is not valid JSON ends in the catch below and gives null.
            JSONObject o = new JSONObject(json);
            StatusBarNotificationConfig config = new StatusBarNotificationConfig();
            // optInt and optBoolean yield 0 or false for any key missing from the JSON.
            config.notificationSmallIconId = o.optInt("notificationSmallIconId");
            config.ledARGB = o.optInt("ledARGB");
            config.ledOnMs = o.optInt("ledOnMs");
            config.ledOffMs = o.optInt("ledOffMs");
            config.notificationFolded = o.optBoolean("notificationFolded");
            // Putting a null sound leaves the key out of the JSON, and isNull is true for a
            // missing key, so a null sound comes back as null.
            config.notificationSound = o.isNull("notificationSound") ? null : o.optString("notificationSound");
            return config;
        } catch (Exception e) {
            return null;
        }
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null || config == null) {
            return;
        }
        try {
            JSONObject o = new JSONObject();
            o.put("notificationSmallIconId", config.notificationSmallIconId);
            o.put("ledARGB", config.ledARGB);
            o.put("ledOnMs", config.ledOnMs);
            o.put("ledOffMs", config.ledOffMs);
            o.put("notificationFolded", config.notificationFolded);
            o.put("notificationSound", config.notificationSound);
            // apply writes to disk in the background; the new value can be read from the
            // preferences at once.
            sp.edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, o.toString()).apply();
        } catch (Exception ignored) {
        }
    }

    private static SharedPreferences getSharedPreferences() {
        Context context = DemoCache.getContext();
        return context == null ? null : context.getSharedPreferences("Nim.UserPreferences", Context.MODE_PRIVATE);
    }
}
