// Stand-in for the BQMM emoji SDK's ColorUtil (com.melink.bqmmsdk.utils): a colour the app may
// override with a colour resource of that name, else the default. view.ColorUtil hands on to it.
package com.melink.bqmmsdk.utils;

import android.content.Context;

import com.valnezo.store.ValnezoStore;

public final class ColorUtil {
    private ColorUtil() {
    }

    @SuppressWarnings("deprecation")
    public static int getColor(String name, int defaultColor) {
        Context context = ValnezoStore.getContext();
        if (context == null) {
            return defaultColor;
        }
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        return id != 0 ? context.getResources().getColor(id) : defaultColor;
    }
}
