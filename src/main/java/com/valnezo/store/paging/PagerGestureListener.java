/*
 * Writes gesture input into shared fields of a SwipePagerView. A fling stores its horizontal
 * velocity for the pager's touch-up handling, and a scroll moves the pager's offset and lays the
 * pages out again.
 */
package com.valnezo.store.paging;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Feeds fling velocity and scroll distance into the pager.
 */
class PagerGestureListener
        extends GestureDetector.SimpleOnGestureListener {
    final SwipePagerView owner;

    PagerGestureListener(SwipePagerView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        synchronized (owner) {
            owner.flingVelocity = velocityX;
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        synchronized (owner) {
            // distanceX is the previous position minus the current one, so subtracting it moves
            // the pages with the finger. The offset is clamped to 0 on any side that has no
            // neighbour page.
            owner.scrollOffset -= distanceX;
            if (owner.atStart && owner.scrollOffset > 0) {
                owner.scrollOffset = 0;
            } else if (owner.atEnd && owner.scrollOffset < 0) {
                owner.scrollOffset = 0;
            }
        }
        owner.layoutPages();
        return true;
    }
}
