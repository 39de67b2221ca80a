/*
 * Draws the normal progress track first and then writes the label "progress/max" centred over it
 * in white 10sp text. The paint and the bounds rectangle are reused on every draw, so onDraw
 * creates only the label string.
 */
package com.belletia.aawork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar (give it the horizontal progress style in the layout) that writes its
 * progress as "value/max" in the middle of the bar.
 */
public class MyProgressBar extends ProgressBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();

    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        // Without attributes the bar falls back to the horizontal progress style, so it draws a
        // bar and not a spinner.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.WHITE);
        // 10sp is converted to pixels, so the label follows the user's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getProgress() + "/" + getMax();
        // getTextBounds measures the label's ink box. Its width centres the text, and its height
        // sets the baseline below.
        mPaint.getTextBounds(text, 0, text.length(), mBounds);
        float x = (getWidth() - mBounds.width()) / 2f;
        // drawText takes the baseline, so half the text height is added. For example, a 40px bar
        // with 12px text gives baseline 26, which puts the glyphs roughly between 14 and 26.
        float y = (getHeight() + mBounds.height()) / 2f;
        canvas.drawText(text, x, y, mPaint);
    }
}
