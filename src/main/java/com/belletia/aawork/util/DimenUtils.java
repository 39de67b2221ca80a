package com.belletia.aawork.util;

import android.content.res.Resources;

/**
 * Unit conversion with the display metrics of the device.
 */
public class DimenUtils {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3dp at density
        // 1.5 is 4.5, which becomes 5.
        return (int) (dp * density + 0.5f);
    }
}
