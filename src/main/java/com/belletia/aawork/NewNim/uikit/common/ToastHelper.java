/*
 * Keeps the last toast in one static field and cancels it before showing the next, so messages
 * replace one another instead of queueing.
 */
package com.belletia.aawork.NewNim.uikit.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts that replace the one still showing instead of queueing behind it.
 */
public class ToastHelper {

    private static Toast sToast;

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastLong(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context is used so the static field does not hold on to an Activity.
        sToast = Toast.makeText(context.getApplicationContext(), text, duration);
        sToast.show();
    }
}
