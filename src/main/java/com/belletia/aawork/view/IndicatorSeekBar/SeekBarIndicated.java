/*
 * Wraps a SeekBar whose raw progress starts at 0 and adds minValue to get the shown value.
 * updateIndicator recomputes the label text and its horizontal position after every progress
 * change and every layout. This view is the bar's only listener and forwards each event to the
 * caller's listener with the value shifted.
 */
package com.belletia.aawork.view.IndicatorSeekBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A SeekBar with a small label above its thumb that shows the current value (minutes for the
 * tomato clock). The range is minValue..android:max (default 1..60), the start value
 * android:progress (default 25). Listeners set through setOnSeekBarChangeListener receive the
 * value, not the raw bar position.
 */
public class SeekBarIndicated extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    /**
     * Order matters: the constructor reads index 0 as max and index 1 as progress.
     */
    private static final int[] ATTRS = {android.R.attr.max, android.R.attr.progress};

    private final TextView mIndicator;
    private final SeekBar mSeekBar;
    private SeekBar.OnSeekBarChangeListener mListener;
    private final int minValue = 1;
    private final String unit = "分钟";

    public SeekBarIndicated(Context context) {
        this(context, null);
    }

    public SeekBarIndicated(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarIndicated(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int max = 60;
        int value = 25;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            max = a.getInt(0, max);
            value = a.getInt(1, value);
            a.recycle();
        }

        mIndicator = new TextView(context);
        mIndicator.setTextColor(Color.parseColor("#ff6347"));
        mIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mIndicator.setGravity(Gravity.CENTER);
        // Added first, so the vertical layout puts the label above the bar.
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mSeekBar = new SeekBar(context);
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Bar positions are shifted by minValue. The defaults max 60 and value 25 give bar max 59
        // and progress 24. Math.max keeps both from going negative.
        mSeekBar.setMax(Math.max(0, max - minValue));
        mSeekBar.setProgress(Math.max(0, value - minValue));
        mSeekBar.setOnSeekBarChangeListener(this);
        // Sets the text now; the position stays unset until the first layout supplies widths.
        updateIndicator();
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    private int getValue() {
        return mSeekBar.getProgress() + minValue;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Widths are only known after layout, so the label is placed again here.
        super.onLayout(changed, l, t, r, b);
        updateIndicator();
    }

    private void updateIndicator() {
        mIndicator.setText(getValue() + unit);
        int max = mSeekBar.getMax();
        // Track is the bar width between its paddings; before layout it is 0, and only the text is
        // set.
        int track = mSeekBar.getWidth() - mSeekBar.getPaddingLeft() - mSeekBar.getPaddingRight();
        if (track <= 0 || max <= 0) {
            return;
        }
        // Example: bar left 0, padding 16 on each side and width 332 give a track of 300. With max
        // 59 and progress 24, thumbX = 16 + 300 × 24 / 59 ≈ 138. A 60 px label then gets x ≈ 108,
        // clamped to 0..getWidth() − 60 so it stays inside this view.
        float thumbX = mSeekBar.getLeft() + mSeekBar.getPaddingLeft() + track * mSeekBar.getProgress() / (float) max;
        float x = thumbX - mIndicator.getWidth() / 2f;
        x = Math.max(0, Math.min(x, getWidth() - mIndicator.getWidth()));
        mIndicator.setTranslationX(x);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateIndicator();
        if (mListener != null) {
            // The listener gets the value, but the seekBar argument is the inner bar, whose
            // getProgress still returns the raw position.
            mListener.onProgressChanged(seekBar, progress + minValue, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mListener != null) {
            mListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mListener != null) {
            mListener.onStopTrackingTouch(seekBar);
        }
    }
}
