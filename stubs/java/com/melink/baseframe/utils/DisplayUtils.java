// Stand-in for the BQMM emoji SDK's DisplayUtils (com.melink.baseframe.utils): hands on to
// DisplayUtil.
package com.melink.baseframe.utils;

import com.melink.baseframe.util.DisplayUtil;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dpToPx(float dp) {
        return DisplayUtil.dpToPx(dp);
    }
}
