package com.belletia.aawork.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Scales the pixel sizes of an inflated view tree to the screen, for layouts drawn against a fixed
 * design width. The app gives no design width, so the factor stays 1 and layouts written in dp are
 * left as they are. Each view is scaled once: auto marks it and skips it when it is reused.
 */
public class AutoUtils {

    private static float scale = 1f;

    /**
     * The result is rounded to the nearest pixel, so at a scale of 1.5 a value of 15 becomes 23
     * (22.5 rounds up).
     */
    public static int getDisplayWidthValue(int designValue) {
        return Math.round(designValue * scale);
    }

    public static void auto(View view) {
        // While scale is 1 nothing is tagged or changed, so a view stays unmarked and can be
        // scaled later.
        if (view == null || scale == 1f || view.getTag(com.belletia.aawork.R.id.auto_utils_scaled) != null) {
            return;
        }
        // The tag is set before the work so that a second call on the same view is skipped.
        view.setTag(com.belletia.aawork.R.id.auto_utils_scaled, Boolean.TRUE);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only positive sizes are scaled. MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 must keep
            // their meaning.
            if (lp.width > 0) {
                lp.width = getDisplayWidthValue(lp.width);
            }
            if (lp.height > 0) {
                lp.height = getDisplayWidthValue(lp.height);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = getDisplayWidthValue(mlp.leftMargin);
                mlp.topMargin = getDisplayWidthValue(mlp.topMargin);
                mlp.rightMargin = getDisplayWidthValue(mlp.rightMargin);
                mlp.bottomMargin = getDisplayWidthValue(mlp.bottomMargin);
            }
            // setLayoutParams is needed so the view lays out again with the new sizes.
            view.setLayoutParams(lp);
        }
        view.setPadding(getDisplayWidthValue(view.getPaddingLeft()), getDisplayWidthValue(view.getPaddingTop()),
                getDisplayWidthValue(view.getPaddingRight()), getDisplayWidthValue(view.getPaddingBottom()));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                auto(group.getChildAt(i));
            }
        }
    }
}
