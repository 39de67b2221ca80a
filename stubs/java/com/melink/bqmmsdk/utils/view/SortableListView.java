// Stand-in for the BQMM emoji SDK's SortableListView (com.melink.bqmmsdk.utils.view): a list whose
// rows can be dragged by their right end (the handle) to a new place; each step of the drag is
// reported to the DragListener, which moves the row in the adapter.
package com.melink.bqmmsdk.utils.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

public class SortableListView extends ListView {

    public interface DragListener {
        void onItemMoved(int from, int to);
    }

    private DragListener dragListener;
    private boolean dragEnabled;
    private int dragPosition = INVALID_POSITION;

    public SortableListView(Context context) {
        super(context);
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    private int itemAt(float x, float y) {
        int position = pointToPosition(Math.round(x), Math.round(y));
        if (position == INVALID_POSITION) {
            return INVALID_POSITION;
        }
        int item = position - getHeaderViewsCount();
        int count = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        return item >= 0 && item < count ? item : INVALID_POSITION;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragEnabled && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() > getWidth() * 0.75f) {
            dragPosition = itemAt(ev.getX(), ev.getY());
            if (dragPosition != INVALID_POSITION) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = itemAt(ev.getX(), ev.getY());
                if (target != INVALID_POSITION && target != dragPosition) {
                    if (dragListener != null) {
                        dragListener.onItemMoved(dragPosition, target);
                    }
                    dragPosition = target;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        return true;
    }
}
