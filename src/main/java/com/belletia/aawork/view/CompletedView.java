/*
 * A progress ring view. The constructor sets up a light grey track and a blue, round-capped arc,
 * both with a 4 dp stroke. onDraw draws the full track inside the padding, then an arc in
 * proportion to mProgress / mTotalProgress.
 */
package com.belletia.aawork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top as the progress grows from 0 to the total (20 steps by
 * default). setProgress may be called from any thread.
 */
public class CompletedView extends View {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mTotalProgress = 20;
    /**
     * Volatile, so that a value written by setProgress on a worker thread is seen by onDraw on the
     * UI thread.
     */
    private volatile int mProgress = 0;

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4 dp in pixels: on a screen of density 3 the stroke is 12 px.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(stroke);
        mRingPaint.setColor(0xFFE5E5E5);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(0xFF06A8FE);
    }

    public void setProgress(int progress) {
        // Clamped to 0..total, so setProgress(25) with the default total of 20 draws a full ring.
        mProgress = Math.max(0, Math.min(progress, mTotalProgress));
        // postInvalidate rather than invalidate, so that threads other than the UI thread can
        // request the redraw.
        postInvalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setTotalProgress(int totalProgress) {
        // Zero or a negative total becomes 1, so onDraw never divides by zero.
        mTotalProgress = totalProgress > 0 ? totalProgress : 1;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke, because a stroke is centred on its path; without
        // the inset the outer half of the ring would be cut off at the edges.
        float half = mRingPaint.getStrokeWidth() / 2f;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        if (mProgress > 0) {
            // Starts at -90 degrees, the top, and sweeps clockwise: progress 5 of 20 gives 360 * 5
            // / 20 = 90 degrees, a quarter ring.
            canvas.drawArc(mOval, -90, 360f * mProgress / mTotalProgress, false, mProgressPaint);
        }
    }
}
