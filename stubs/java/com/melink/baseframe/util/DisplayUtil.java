// Stand-in for the BQMM emoji SDK's DisplayUtil (com.melink.baseframe.util): dp to pixels with the
// system display metrics. DisplayUtils, ScreenUtils and b.a hand on to it.
package com.melink.baseframe.util;

import android.content.res.Resources;
import android.util.TypedValue;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }
}
