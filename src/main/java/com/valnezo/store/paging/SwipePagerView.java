/*
 * Keeps three EmojiPage children side by side and moves them together by scrollOffset: the current
 * page sits at the offset, with its neighbours one width to each side. PagerGestureListener
 * changes the offset while the finger drags or flings. On finger up, dispatchTouchEvent picks a
 * destination, swaps the page references if a neighbour is coming in, notifies the PageListener,
 * and starts a Scroller. layoutPages follows that Scroller by posting itself until it finishes,
 * and the keyboard's transition flag blocks new gestures while the animation runs.
 */
package com.valnezo.store.paging;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.valnezo.store.tab.PageData;
import com.valnezo.store.widget.DTStoreKeyboard;
import com.valnezo.store.widget.StoreKeyboardPresenter;

/**
 * <p>Allows swipe to flip between three {@link EmojiPage}s:
 * the previous one, the current one and the next one.</p>
 */
public class SwipePagerView extends ViewGroup {

    /**
     * onPageForward and onPageBackward fire on touch-up once a neighbour page is committed.
     * onSettled fires from layoutPages after the scroller ends, and only while pendingIndex is
     * non-negative.
     */
    public interface PageListener {
        void onPageForward();

        void onSettled(int index, int offset);

        void onPageBackward();
    }

    private PageListener listener;

    private final Scroller scroller;

    EmojiPage prevPage;
    EmojiPage nextPage;
    EmojiPage currentPage;

    private final DTStoreKeyboard keyboard;
    private final GestureDetector gestureDetector;
    /**
     * atStart means there is no page on the left and atEnd none on the right. Drags are clamped by
     * them, and flings never move toward a side that is blocked.
     */
    boolean atStart = true, atEnd = true;

    /**
     * flingVelocity and scrollOffset are written by PagerGestureListener under this object's lock
     * and read here on touch-up and in layoutPages.
     */
    float flingVelocity = 0;
    /**
     * Horizontal pixel shift of the current page: a positive value reveals prevPage on the left, a
     * negative one reveals nextPage on the right.
     */
    float scrollOffset = 0;

    /**
     * Tracks the position on which to base the target
     * scrolling offset on
     */
    private int scrollBase = 0;

    private boolean shiftingForward = false, shiftingBackward = false;
    private int pendingIndex = -1;
    private int pendingSubIndex = -1;

    public SwipePagerView(
            Activity activity,
            DTStoreKeyboard keyboard,
            StoreKeyboardPresenter presenter) {
        super(activity);
        this.keyboard = keyboard;
        // currentPage is added last, so it draws above its neighbours wherever they overlap.
        this.prevPage = new EmojiPage(activity,presenter);
        addView(prevPage);
        this.nextPage = new EmojiPage(activity,presenter);
        addView(nextPage);
        this.currentPage = new EmojiPage(activity,presenter);
        addView(currentPage);

        scroller = new Scroller(activity);

        PagerGestureListener pagerGestureListener =
                new PagerGestureListener(this);
        gestureDetector = new GestureDetector(activity, pagerGestureListener);
    }

    private void refreshLayout() {
        layoutPages();
        invalidate();
    }

    final void layoutPages() {
        int w = getWidth(), h = getHeight();
        // While the scroller runs, the offset is its current x plus scrollBase, since the scroller
        // works in the coordinates it was started with.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scrollBase + (scroller.getCurrX());
        }
        prevPage.layout(
                Math.round(scrollOffset - w), 0,
                Math.round(scrollOffset), h
        );
        currentPage.layout(
                Math.round(scrollOffset), 0,
                Math.round(scrollOffset + w), h
        );
        nextPage.layout(
                Math.round(scrollOffset + w), 0,
                Math.round(scrollOffset + 2 * w), h
        );

        if (!scroller.isFinished()) {
            if (scrollOffset > 0) {
                if (shiftingForward) {
                    shiftingForward = false;
                    EmojiPage npp = nextPage;
                    nextPage = currentPage;
                    currentPage = prevPage;
                    prevPage = npp;
                    scrollOffset -= w;
                    scrollBase = -w;
                } else if (shiftingBackward) {
                    shiftingBackward = false;
                    EmojiPage ppn = prevPage;
                    prevPage = currentPage;
                    currentPage = nextPage;
                    nextPage = ppn;
                    scrollOffset += w;
                    scrollBase = w;
                }
            }
            // Re-posts itself each frame until the scroller finishes, which is what drives the
            // animation.
            this.post(this::refreshLayout);
        } else {

            if (flingVelocity != 0) {
                flingVelocity = 0;
            }

            // Once settled, scrollOffset is absolute again with no base.
            scrollBase = 0;

            if (pendingIndex >= 0 && this.listener != null) {
                this.listener.onSettled(pendingIndex, pendingSubIndex);
                pendingSubIndex = -1;
                pendingIndex = -1;
            }
        }
    }

    public void setPageOffsets(float f1, float f2, float f3) {
        setPrevOffset(f1);
        setCurrentOffset(f2);
        setNextOffset(f3);
    }

    public void setPrevOffset(float f) {
        if (f > -2) {
            prevPage.setOffset(f);
        }
    }

    public void setCurrentOffset(float f) {
        if (f > -2) {
            currentPage.setOffset(f);
        }
    }

    public void setNextOffset(float f) {
        if (f > -2) {
            nextPage.setOffset(f);
        }
    }

    public void setPageListener(PageListener listener) {
        this.listener = listener;
    }

    /**
     * Arguments are bound crosswise: the current page gets n, nIndex and cd0, the previous page
     * gets p, pIndex and nd0, and the next page gets c, cIndex and pd0. nd0 and pd0 also set
     * atStart and atEnd.
     */
    public void setPages(boolean enlarge, int p, int pIndex, PageData nd0, int n, int nIndex, PageData cd0, int c, int cIndex, PageData pd0) {
        currentPage.bind(n, nIndex, cd0);
        prevPage.bind(p, pIndex, nd0);
        nextPage.bind(c, cIndex, pd0);

        if (enlarge) {
            currentPage.setActive(false);
        }
        currentPage.setActive(true);

        prevPage.setActive(false);
        nextPage.setActive(false);

        this.atStart = (nd0 == null);
        this.atEnd = (pd0 == null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result;

        result = super.dispatchTouchEvent(event);

        // A new touch after the animation has finished clears the transition flag and re-enables
        // gestures. A touch during the animation leaves the flag set, so that gesture is ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && scroller.isFinished()) {
            keyboard.setInTransition(false);
        }

        if (!keyboard.isInTransition()) {
            result |= gestureDetector.onTouchEvent(event);

            if (event.getAction() == MotionEvent.ACTION_UP) {
                int w = getWidth();

                int finalDestination = 0;
                int sx = Math.round(scrollOffset);
                int deltaX;
                int duration;

                // A fling faster than half the width per second, toward a side that has a page,
                // commits to that page. Its duration is the distance scaled by velocity: width
                // 1000, velocity 2000 and offset 200 give a delta of 800 and 800*1300/2000 = 520
                // ms.
                if (flingVelocity > w / 2f && !atStart) {
                    finalDestination = w;
                    deltaX = finalDestination - sx;
                    duration = Math.round(Math.abs(deltaX) * 1300f / flingVelocity);
                } else if (flingVelocity < -w / 2f && !atEnd) {
                    finalDestination = -w;
                    deltaX = finalDestination - sx;
                    duration = Math.round(-Math.abs(deltaX) * 1300f / flingVelocity);
                } else {
                    // Without a qualifying fling, the nearest position wins. Past half a width
                    // either way commits to the neighbour; otherwise the view snaps back to 0, at
                    // 1000 ms per full width.
                    if (scrollOffset > w / 2f) {
                        finalDestination = w;
                    } else if (scrollOffset > -w / 2f) {
                        //nothing
                    } else {
                        finalDestination = -w;
                    }
                    deltaX = finalDestination - sx;
                    duration = Math.round(Math.abs(deltaX) * 1000f / w);
                }

                // The references are swapped before animating, and the offset drops by one width
                // so the same pixels stay on screen. deltaX was taken from the old offset, so the
                // scroller still ends at 0: offset 600 at width 1000 becomes -400 and animates by
                // 400.
                if (finalDestination == w) {

                    EmojiPage npp = nextPage;
                    nextPage = currentPage;
                    currentPage = prevPage;
                    prevPage = npp;
                    sx = sx - w;
                    scrollOffset = sx;
                    // The flag stays set until setPages binds new neighbours, which blocks another
                    // turn in the same direction.
                    atStart = true;

                    if (this.listener != null) {
                        this.listener.onPageForward();
                    }

                } else if (finalDestination == -w) {

                    EmojiPage ppn = prevPage;
                    prevPage = currentPage;
                    currentPage = nextPage;
                    nextPage = ppn;
                    sx = sx + w;
                    scrollOffset = sx;
                    atEnd = true;

                    if (this.listener != null) {
                        this.listener.onPageBackward();
                    }

                }

                // layoutPages runs right away so the swapped pages sit at the rebased offset
                // before the first frame. setInTransition(true) blocks gestures until a down
                // arrives after the scroller has finished.
                if (deltaX != 0) {
                    scroller.startScroll(sx, 0, deltaX, 0, duration);
                    layoutPages();
                    keyboard.setInTransition(true);
                }

            }
        }

        return result;
    }

    /**
     * Each page is measured with the pager's own specs, so it gets the same constraints as the
     * pager.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        prevPage.measure(widthMeasureSpec, heightMeasureSpec);
        currentPage.measure(widthMeasureSpec, heightMeasureSpec);
        nextPage.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed from scrollOffset and the view's size, not from l, t, r and b.
        layoutPages();
    }
}
