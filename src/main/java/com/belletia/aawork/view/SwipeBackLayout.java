/*
 * onInterceptTouchEvent claims a drag once it moves horizontally past the slop while staying
 * within the slop vertically. onTouchEvent then shifts the content by each move's delta as long as
 * the finger is right of where it went down; a swipe to the right shows as a negative scrollX. On
 * release, the Scroller animates either almost a full width to the right or back to 0.
 * computeScroll applies each animation step and reports the finish once the outgoing animation
 * ends.
 */
package com.belletia.aawork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Layout that follows a horizontal swipe to the right and, once the swipe passes half its width,
 * slides out and reports onSildingFinish (the host then finishes). Shorter swipes slide back.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface OnSildingFinishListener {
        void onSildingFinish();

        void onLeftScroll();
    }

    private final int mTouchSlop;
    private final Scroller mScroller;
    private OnSildingFinishListener onSildingFinishListener;
    private int downX;
    private int downY;
    /**
     * Raw x of the previous move, used for per-event deltas.
     */
    private int tempX;
    private boolean isSilding;
    /**
     * Set on release when the swipe passed half the width. computeScroll reads it to fire
     * onSildingFinish once.
     */
    private boolean isFinish;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    public void setOnSildingFinishListener(OnSildingFinishListener onSildingFinishListener) {
        this.onSildingFinishListener = onSildingFinishListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the down and move positions share one frame
                // of reference.
                downX = tempX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                isSilding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getRawX();
                // Any vertical drift past the slop leaves the gesture with the children.
                if (Math.abs(moveX - downX) > mTouchSlop && Math.abs((int) ev.getRawY() - downY) < mTouchSlop) {
                    isSilding = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = tempX = (int) event.getRawX();
                downY = (int) event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                // Previous x minus current x, so moving right gives a negative delta and scrollBy
                // shifts the content right. For example, tempX 100 and moveX 130 give -30.
                int deltaX = tempX - moveX;
                tempX = moveX;
                if (Math.abs(moveX - downX) > mTouchSlop && Math.abs((int) event.getRawY() - downY) < mTouchSlop) {
                    isSilding = true;
                }
                if (isSilding) {
                    // While the finger is at or right of its down point, the content follows it.
                    // Crossing to the left snaps back to 0 and calls onLeftScroll on every such
                    // move.
                    if (moveX - downX >= 0) {
                        scrollBy(deltaX, 0);
                    } else {
                        scrollTo(0, 0);
                        if (onSildingFinishListener != null) {
                            onSildingFinishListener.onLeftScroll();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isSilding = false;
                // getWidth() / 2 uses integer division. For a 1000px view, a scrollX of -500 or
                // lower finishes.
                if (getScrollX() <= -getWidth() / 2) {
                    isFinish = true;
                    scrollRight();
                } else {
                    isFinish = false;
                    scrollOrigin();
                }
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void scrollRight() {
        // Remaining distance to fully off screen. For example, width 1000 and scrollX -600 give
        // delta 400, so the animation ends at -999 and lasts 400ms.
        final int delta = getWidth() + getScrollX();
        mScroller.startScroll(getScrollX(), 0, -delta + 1, 0, Math.abs(delta));
        postInvalidate();
    }

    private void scrollOrigin() {
        int delta = getScrollX();
        // The duration in milliseconds equals the distance in pixels back to 0.
        mScroller.startScroll(getScrollX(), 0, -delta, 0, Math.abs(delta));
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // computeScroll runs during drawing. postInvalidate makes it run again until the Scroller
        // reports it is finished.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
            if (mScroller.isFinished() && isFinish && onSildingFinishListener != null) {
                // Cleared before the callback so the finish is reported only once.
                isFinish = false;
                onSildingFinishListener.onSildingFinish();
            }
        }
    }
}
