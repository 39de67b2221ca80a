package com.belletia.aawork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * LinearLayout that takes a drag away from its children once the finger moves past the touch
 * slop, so its own OnTouchListener can move the window while a tap still reaches the child that
 * was touched.
 */
public class SolveOnclickOntouchLinearLayout extends LinearLayout {
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public SolveOnclickOntouchLinearLayout(Context context) {
        this(context, null);
    }

    public SolveOnclickOntouchLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SolveOnclickOntouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Raw screen coordinates do not shift when the window moves under the finger. Past the slop on
     * either axis the drag is taken and the child gets a cancel; a shorter touch stays a tap for
     * the child.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - mDownX) > mTouchSlop || Math.abs(ev.getRawY() - mDownY) > mTouchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
