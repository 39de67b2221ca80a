/*
 * Keeps the application context and the current IM account in static fields. UserPreferences
 * reaches its settings through getContext, so setContext must run first; otherwise those reads
 * fall back to defaults.
 */
package com.belletia.aawork.NewNim.uikit.session;

import android.content.Context;

import com.belletia.aawork.NewNim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * App-wide values the chat needs before and after login.
 */
public class DemoCache {

    private static Context context;
    private static String account;
    private static StatusBarNotificationConfig notificationConfig;

    public static void setContext(Context ctx) {
        // Uses the application context when there is one, else the given context itself.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String imAccount) {
        account = imAccount;
        // Also hands the same account to NimUIKit.setAccount.
        NimUIKit.setAccount(imAccount);
    }

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }
}
