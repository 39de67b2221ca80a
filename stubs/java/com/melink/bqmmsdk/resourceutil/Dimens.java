// Stand-in for the BQMM emoji SDK's Dimens (com.melink.bqmmsdk.resourceutil): the banner dot size
// in pixels (6dp).
package com.melink.bqmmsdk.resourceutil;

import com.melink.baseframe.util.DisplayUtil;

public final class Dimens {
    public static final int pointSize = DisplayUtil.dpToPx(6);

    private Dimens() {
    }
}
