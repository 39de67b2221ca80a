// Stand-in for the BQMM emoji SDK's obfuscated unit helper com.melink.baseframe.b.a: dp to pixels,
// handed on to DisplayUtil.
package com.melink.baseframe.b;

import com.melink.baseframe.util.DisplayUtil;

public final class a {
    private a() {
    }

    public static int a(int dp) {
        return DisplayUtil.dpToPx(dp);
    }
}
