/*
 * A FrameLayout whose height always follows from its measured width and a width:height ratio that
 * starts out square.
 */
package com.valnezo.sdk.widget.overlay;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds one overlay cell and keeps it at a width:height ratio.
 */
class CellContainer extends FrameLayout {
    private int ratioWidth = 1;
    private int ratioHeight = 1;

    CellContainer(Context context) {
        super(context);
    }

    void setRatio(int width, int height) {
        // Non-positive values are ignored, which keeps the divisor in onMeasure above zero, and an
        // unchanged ratio skips the relayout.
        if (width > 0 && height > 0 && (width != ratioWidth || height != ratioHeight)) {
            ratioWidth = width;
            ratioHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The parent's height spec is ignored. For example, width 300 with ratio 16:9 gives 300 *
        // 9 / 16 = 168.75, which rounds to 169.
        int height = Math.round(width * (float) ratioHeight / ratioWidth);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
