/*
 * Receives the pull-to-refresh library's UI callbacks, which set three fields read by onDraw:
 * mPercent from the pull position, mRotation and mRefreshing. While the user pulls, both the arc's
 * length and its start angle follow the percent. Once refresh begins, onDraw draws a fixed 270°
 * arc, advances the rotation and requests the next frame, until reset or completion clears
 * mRefreshing. Nothing is drawn at rest.
 */
package com.belletia.aawork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Material-style pull-to-refresh header: an arc that grows with the pull distance and spins while
 * the refresh runs.
 */
public class PtrMDHeader extends View implements PtrUIHandler {
    /**
     * Diameter of the arc's square in dp. It is also the view's content height.
     */
    private static final int SIZE_DP = 36;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mPercent = 0f;
    private float mRotation = 0f;
    private boolean mRefreshing = false;

    public PtrMDHeader(Context context) {
        this(context, null);
    }

    public PtrMDHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrMDHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(0xFF06A8FE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the arc square plus vertical padding, and the width takes whatever the
        // parent offers.
        int size = (int) (SIZE_DP * getResources().getDisplayMetrics().density);
        int height = size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPercent <= 0f && !mRefreshing) {
            return;
        }
        float stroke = mPaint.getStrokeWidth();
        // Shrinks the oval by one stroke on each side so the stroke stays inside the square. At
        // density 2, for example, that is 72 − 12 = 60px.
        float size = SIZE_DP * getResources().getDisplayMetrics().density - stroke * 2;
        float left = (getWidth() - size) / 2f;
        float top = getPaddingTop() + stroke;
        mOval.set(left, top, left + size, top + size);
        // The pull arc grows to 300° and stops at full pull; for example, a percent of 0.5 gives
        // 150°.
        float sweep = mRefreshing ? 270f : 300f * Math.min(1f, mPercent);
        // Subtracting 90° starts the arc at the top of the circle.
        canvas.drawArc(mOval, mRotation - 90f, sweep, false, mPaint);
        if (mRefreshing) {
            // Adds 10° per frame and keeps requesting frames only while refreshing.
            mRotation = (mRotation + 10f) % 360f;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mRefreshing = false;
        mPercent = 0f;
        // Starts the next pull's arc from the top again.
        mRotation = 0f;
        invalidate();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mRefreshing = false;
        invalidate();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mRefreshing = true;
        invalidate();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mRefreshing = false;
        invalidate();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        mPercent = ptrIndicator.getCurrentPercent();
        if (!mRefreshing) {
            // During a refresh, position updates leave the spinning rotation alone. Otherwise a
            // pull of 0.25, for example, turns the arc 90°.
            mRotation = 360f * mPercent;
        }
        invalidate();
    }
}
