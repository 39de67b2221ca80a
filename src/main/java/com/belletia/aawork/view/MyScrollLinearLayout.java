/*
 * onInterceptTouchEvent records where the finger went down. It claims the gesture only after a
 * vertical move passes the slop while content extends below the view. onTouchEvent then scrolls by
 * each move's finger delta, clamped between 0 and getScrollRange(). Both methods share mLastY,
 * which must be updated at the moment of interception.
 */
package com.belletia.aawork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * LinearLayout that takes a vertical drag away from its children once the finger moves past the
 * touch slop and scrolls its content with it, within the height its children need. A child (or
 * the activity, through requestDisallowInterceptTouchEvent) can keep the drag for itself.
 */
public class MyScrollLinearLayout extends LinearLayout {
    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;

    public MyScrollLinearLayout(Context context) {
        this(context, null);
    }

    public MyScrollLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Math.abs lets upward and downward drags both qualify. A range of 0 means the
                // content fits, and the children keep the drag.
                if (Math.abs(ev.getY() - mDownY) > mTouchSlop && getScrollRange() > 0) {
                    // Restarting mLastY here makes the first scroll step use only motion after the
                    // claim. Without it, the whole slop distance would jump at once.
                    mLastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Returning true on down is needed to receive the rest of a gesture that no child
                // consumed.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up raises scrollY. For example, scrollY 100, mLastY 500 and a
                // new Y of 470 give target 130; with a range of 120, it is clamped to 120.
                int target = getScrollY() + (int) (mLastY - ev.getY());
                scrollTo(0, Math.max(0, Math.min(target, getScrollRange())));
                mLastY = ev.getY();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Takes the lowest child bottom plus the bottom padding, minus the visible height, and never
     * returns less than 0. For example, children ending at 900, padding 20 and height 800 give a
     * range of 120.
     */
    private int getScrollRange() {
        int contentBottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            contentBottom = Math.max(contentBottom, getChildAt(i).getBottom());
        }
        return Math.max(0, contentBottom + getPaddingBottom() - getHeight());
    }
}
