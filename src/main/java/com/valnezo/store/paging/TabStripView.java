/*
 * Shows tabs as a horizontally scrolling row of recycled TabIconHolder cells. Slots 0 and
 * tabs.size() + 1 are empty padding, so slot i holds tabs[i - 1]. activeCells holds the visible
 * slots from firstIndex onward, with null for padding, and offsetPx is the x of that first slot.
 * Gestures and selectTab change offsetPx or start the scroller. refreshCells then clamps the
 * offset, adds or drops cells at both ends, positions them and reposts itself until the scroller
 * finishes. setSize must supply a positive size first.
 */
package com.valnezo.store.paging;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.valnezo.sdk.util.DensityUtil;
import com.valnezo.store.ui.holder.TabIconHolder;
import com.valnezo.store.tab.TabRow;
import com.valnezo.store.widget.DTStoreKeyboard;

import java.util.LinkedList;
import java.util.List;

public class TabStripView extends ViewGroup {

    final DTStoreKeyboard keyboard;

    public final LinkedList<TabIconHolder> activeCells = new LinkedList<>();
    /**
     * Hidden holders waiting for reuse: obtainCell takes from the head, and removed cells are
     * appended at the tail.
     */
    protected final LinkedList<TabIconHolder> recycledCells = new LinkedList<>();
    final Scroller scroller;

    final int tabSpacing;
    private int selectedIndex = 0;

    protected int firstIndex = 0;
    private int viewWidth = -1;
    private int viewHeight = -1;
    /**
     * horizontal position of the first active cell relative to the left edge of the view
     */
    float offsetPx = 0;


    private final GestureDetector gestureDetector;
    /**
     * Scroller x already applied to offsetPx. It is reset to 0 whenever a scroll or fling is
     * started from 0.
     */
    int lastScrollX;

    List<TabRow> tabs;

    public TabStripView(Context context, DTStoreKeyboard keyboard) {
        super(context);
        this.keyboard = keyboard;

        scroller = new Scroller(context);
        TabGestureListener gestureListener = new TabGestureListener(this);
        gestureDetector = new GestureDetector(context, gestureListener);
        tabSpacing = DensityUtil.dpToPx(context, 1);
        // Stands for the leading padding slot 0 while firstIndex is 0.
        activeCells.add(null);
    }

    public void setSize(int w, int h) {
        this.viewWidth = w;
        this.viewHeight = h;
    }

    /**
     * Empties activeCells without resetting firstIndex or offsetPx. refreshCells then refills it
     * from firstIndex, where obtainCell yields null for padding slots.
     */
    public void setTabs(List<TabRow> tabs) {
        for (TabIconHolder cell : activeCells) {
            if (cell != null) {
                cell.hide();
                recycledCells.add(cell);
            }
        }
        activeCells.clear();
        this.tabs = tabs;
        refreshCells();
    }

    public void selectTab(int index) {
        if (selectedIndex == index) return;
        selectedIndex = index;
        // selectedIndex is stored even before sizing, so obtainCell marks the right holder once
        // cells are built.
        if (viewWidth <= 0 || viewHeight <= 0) return;

        int position = index + 1;
        int realPosition = position - firstIndex;

        for (int i = 0; i < activeCells.size(); ++i) {
            TabIconHolder cell = activeCells.get(i);
            if (cell != null) {
                boolean selected = i == realPosition;
                cell.iconView.setSelected(selected);
                cell.iconView.invalidate();
            }
        }

        // Keeps the selected tab at least one cell from the left edge and two cells from the right
        // edge. Example: a 51 px cell and a 400 px width give a range of 51 to 298, so a target at
        // 350 starts a scroll of -52.
        float cellWidth = getTabWidth() + tabSpacing;
        float targetX = realPosition * cellWidth + offsetPx;
        float minX = cellWidth;
        float maxX = viewWidth - cellWidth * 2;
        if (targetX < minX) {
            lastScrollX = 0;
            scroller.startScroll(0, 0, Math.round(minX - targetX), 0);
            refreshCells();
        } else if (targetX > maxX) {
            lastScrollX = 0;
            scroller.startScroll(0, 0, Math.round(maxX - targetX), 0);
            refreshCells();
        }
    }

    protected void refreshCells() {
        if (viewWidth <= 0 || viewHeight <= 0) return;

        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            offsetPx -= (lastScrollX - x);
            lastScrollX = x;
        }
        int tabCount = getTabCount();
        float tabWidth = getTabWidth();
        float cellWidth = tabWidth + tabSpacing;
        float offsetMin = firstIndex * cellWidth;
        float offsetMax = (tabCount - firstIndex) * cellWidth;
        boolean forceFinishScroller = false;
        // The right clamp runs first so that, when all slots fit in the view, the left clamp wins
        // and slot 0 stays at the left edge. Afterwards offsetPx is at most firstIndex *
        // cellWidth, which keeps firstIndex from dropping below 0 in the prepend loop.
        if (viewWidth - offsetPx > offsetMax) {
            offsetPx += viewWidth - offsetPx - offsetMax;
            forceFinishScroller = true;
        }
        if (offsetMin < offsetPx) {
            offsetPx -= offsetPx - offsetMin;
            forceFinishScroller = true;
        }
        if (forceFinishScroller) {
            scroller.forceFinished(true);
        }
        while (offsetPx > 0) {
            --firstIndex;
            activeCells.add(0, obtainCell(firstIndex));
            offsetPx -= cellWidth;
        }
        while (offsetPx + activeCells.size() * cellWidth < viewWidth) {
            TabIconHolder cell = obtainCell(firstIndex + activeCells.size());
            activeCells.add(cell);
        }
        // Drops the first slot once its whole cell lies left of the view. The next loop trims the
        // tail until the row ends no more than one cell past the right edge.
        while (offsetPx < -cellWidth) {
            if (!activeCells.isEmpty()) {
                TabIconHolder cell = activeCells.remove(0);
                if (cell != null) {
                    cell.hide();
                    recycledCells.add(cell);
                }
            }
            ++firstIndex;
            offsetPx += cellWidth;
        }
        while (offsetPx + activeCells.size() * cellWidth > viewWidth + cellWidth) {
            if (!activeCells.isEmpty()) {
                TabIconHolder cell = activeCells.removeLast();
                if (cell != null) {
                    cell.hide();
                    recycledCells.add(cell);
                }
            }
        }
        for (int i = 0; i < activeCells.size(); ++i) {
            TabIconHolder cell = activeCells.get(i);
            if (cell != null) {
                float cx = offsetPx + i * cellWidth;
                if (!cell.isShown()) {
                    cell.show();
                }
                cell.setLeft(cx);
                cell.setRight(cx + tabWidth);
                cell.layoutView();
            }
        }
        invalidate();
        // Reposting advances a fling or startScroll one frame at a time until the scroller reports
        // it is done.
        if (!scroller.isFinished()) {
            post(this::refreshCells);
        }
    }

    protected int getTabCount() {
        // Two more than the tab list, for the padding slots at both ends.
        return tabs == null ? 2 : 2 + tabs.size();
    }

    protected float getTabWidth() {
        // Width keeps a 50:34 ratio to the height; a 68 px strip gives 100 px tabs.
        return 50 * (viewHeight / 34f);
    }

    /**
     * Returns null for padding and out-of-range slots, so those stay empty in activeCells.
     * Otherwise it reuses or creates a holder spanning the full height and marks it selected if it
     * matches selectedIndex.
     */
    protected TabIconHolder obtainCell(int i) {
        TabIconHolder cell = null;
        int actualPosition = i - 1;
        if (tabs != null && actualPosition < tabs.size() && actualPosition >= 0) {
            cell = recycledCells.poll();
            if (cell == null) {
                cell = new TabIconHolder(this);
            }
            cell.bind(tabs.get(actualPosition));
            cell.setTop(0);
            cell.setBottom(viewHeight);
            if (actualPosition == selectedIndex) {
                cell.iconView.setSelected(true);
            } else {
                cell.iconView.setSelected(false);
            }
        }
        return cell;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions come from setSize and offsetPx, not from the layout bounds, so each layout
        // just reruns refreshCells.
        refreshCells();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first, and then the gesture detector sees every event, so drags
        // and taps on cells still scroll and select.
        boolean result = super.dispatchTouchEvent(ev);
        result |= gestureDetector.onTouchEvent(ev);
        return result;
    }

    @Override
    public void addView(View child) {
        // addViewInLayout adds the child without requesting a new layout.
        addViewInLayout(child, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
