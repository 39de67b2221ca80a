/*
 * Converts dp and sp values to pixels with the display metrics of the given context's resources,
 * and reports the screen width in pixels. The protected constructor lets the alias subclasses
 * extend it while no instance is created elsewhere.
 */
package com.valnezo.sdk.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Unit conversions for the store's views. The other DensityUtil classes of the store hand on to
 * this one.
 */
public class DensityUtil {
    protected DensityUtil() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float dpToPxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel, so 1.5dp at density 1.5 is 2.25px, which becomes 2.
        return Math.round(dpToPxFloat(context, dp));
    }

    /**
     * dip2px and dp2px are alternate names that give exactly the dpToPx result.
     */
    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }
}
