// Stand-in for the BQMM emoji SDK's ColorUtil (com.melink.bqmmsdk.view): hands on to utils.ColorUtil.
package com.melink.bqmmsdk.view;

public final class ColorUtil {
    private ColorUtil() {
    }

    public static int getColor(String name, int defaultColor) {
        return com.melink.bqmmsdk.utils.ColorUtil.getColor(name, defaultColor);
    }
}
