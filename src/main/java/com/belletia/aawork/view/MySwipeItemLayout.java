/*
 * onMeasure sizes the first child at the row's full width and the others at that child's height.
 * onLayout places all visible children side by side from x = 0, so the action children start past
 * the right edge. Opening and closing change only the row's horizontal scroll, between 0 and
 * menuWidth, and never move the children. OnSwipeItemTouchListener handles one gesture at a time
 * across all rows: it finds the row under the down, claims horizontal drags, feeds dragBy with
 * per-move deltas, calls settle on release, and remembers the open row.
 */
package com.belletia.aawork.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children are action buttons laid
 * out to the right of it, off screen. Swiping the row to the left reveals the buttons; swiping
 * back, or touching another row, hides them. The swiping is driven by
 * {@link OnSwipeItemTouchListener}, added to the RecyclerView that holds the rows.
 */
public class MySwipeItemLayout extends ViewGroup {

    /**
     * Sum of the measured widths of the visible children after the first, recomputed on every
     * measure pass. It is the scroll limit used by open and dragBy.
     */
    private int menuWidth;

    public MySwipeItemLayout(Context context) {
        super(context);
    }

    public MySwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // Reset before summing so that repeated measure passes do not accumulate.
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // Only the first child is measured in this loop, and its height becomes the row
            // height. If that child is GONE, the height stays 0.
            if (i == 0) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
                height = child.getMeasuredHeight();
            }
        }
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // A button with a fixed positive width gets exactly that width. MATCH_PARENT and
            // WRAP_CONTENT are negative constants, so those buttons get up to the row width.
            int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            // Each button is forced to the content row's height.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Padding is ignored. For example, a 400px row with buttons of 80 and 100 places the
        // content at 0–400 and the buttons at 400–480 and 480–580, with menuWidth 180.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    public int getMenuWidth() {
        return menuWidth;
    }

    public boolean isOpen() {
        // Any partial scroll counts as open, including a row left partway through a drag.
        return getScrollX() > 0;
    }

    public void open() {
        scrollTo(menuWidth, 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    /**
     * Moves the row by dx pixels (negative opens), kept between closed and fully open.
     */
    void dragBy(int dx) {
        // A finger moving left (negative dx) raises scrollX. For example, scroll 50 with dx -30
        // gives 80, clamped to the range 0 to menuWidth.
        int x = getScrollX() - dx;
        if (x < 0) {
            x = 0;
        } else if (x > menuWidth) {
            x = menuWidth;
        }
        scrollTo(x, 0);
    }

    /**
     * Finishes a drag: the row opens if more than half of the buttons show, otherwise it closes.
     */
    void settle() {
        // menuWidth / 2 uses integer division. With menuWidth 180, a scroll of 91 opens and a
        // scroll of 90 closes.
        if (getScrollX() > menuWidth / 2) {
            open();
        } else {
            close();
        }
    }

    /**
     * Lets the rows of a RecyclerView be swiped open. At most one row is open at a time; a touch
     * elsewhere closes it first.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        /**
         * touchedItem is the row under the current gesture's down, or null when the touch is not
         * on a swipe row.
         */
        private MySwipeItemLayout touchedItem;
        /**
         * The row left open by the last settle. It is the one closed when a later gesture starts
         * elsewhere.
         */
        private MySwipeItemLayout openItem;
        private float downX;
        private float downY;
        /**
         * The previous move's x, used to feed dragBy with per-event deltas rather than totals
         * since the down.
         */
        private float lastX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    touchedItem = findItem(rv, e.getX(), e.getY());
                    // A touch anywhere but the open row closes it and returns true, which takes
                    // the whole gesture. The tap therefore never reaches the touched row, and
                    // because dragging stays false, nothing moves afterwards.
                    if (openItem != null && openItem != touchedItem) {
                        openItem.close();
                        openItem = null;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchedItem == null) {
                        break;
                    }
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // The !dragging check claims the gesture only once. Horizontal motion must
                    // pass the slop and exceed the vertical motion, so vertical list scrolling
                    // still works.
                    if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        // Restarting lastX makes the first dragBy use only motion after the claim.
                        lastX = e.getX();
                        // Stops the RecyclerView's parent and its ancestors from taking the
                        // gesture during the swipe.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A tap on the visible content of the open row closes it. A tap on the buttons
                    // is not intercepted, so their clicks still fire. For example, width 400 and
                    // menuWidth 180 mean any x below 220 closes the row.
                    if (touchedItem != null && touchedItem.isOpen() && touchedItem == openItem
                            && e.getX() < touchedItem.getWidth() - touchedItem.getMenuWidth()) {
                        touchedItem.close();
                        openItem = null;
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (touchedItem != null && dragging) {
                        // Negative when the finger moves left, which opens the row.
                        touchedItem.dragBy((int) (e.getX() - lastX));
                        lastX = e.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (touchedItem != null && dragging) {
                        touchedItem.settle();
                        // Only a drag that settles open is remembered as the open row.
                        openItem = touchedItem.isOpen() ? touchedItem : null;
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * Accepts the swipe row if it is the item view under the point or one of that view's
         * direct children. The first such child is taken, whatever part of the item was touched.
         * The loop runs at most twice, because the inner view it picks is already a
         * MySwipeItemLayout.
         */
        private static MySwipeItemLayout findItem(RecyclerView rv, float x, float y) {
            View child = rv.findChildViewUnder(x, y);
            while (child != null) {
                if (child instanceof MySwipeItemLayout) {
                    return (MySwipeItemLayout) child;
                }
                if (!(child instanceof ViewGroup)) {
                    return null;
                }
                View inner = null;
                ViewGroup group = (ViewGroup) child;
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i) instanceof MySwipeItemLayout) {
                        inner = group.getChildAt(i);
                        break;
                    }
                }
                child = inner;
            }
            return null;
        }
    }
}
