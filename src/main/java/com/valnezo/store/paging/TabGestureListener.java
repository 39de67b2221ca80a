/*
 * Turns touch gestures on a TabStripView into strip scrolling and tab selection. Drags and flings
 * change the strip's offsetPx or its scroller while holding the strip's lock, then call
 * refreshCells to reposition the cells. A tap selects the tab under it, notifies the keyboard and
 * logs analytics events.
 */
package com.valnezo.store.paging;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valnezo.store.StoreAnalytics;
import com.valnezo.store.tab.TabRow;
import com.melink.bqmmsdk.statistics.event.click.ClickEvent;
import com.melink.sop.api.models.open.forms.BQMMEventParam;

class TabGestureListener extends GestureDetector.SimpleOnGestureListener {

    final TabStripView strip;

    TabGestureListener(TabStripView strip) {
        this.strip = strip;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Stopping any running fling on touch-down lets a finger catch a moving strip. Returning
        // true is needed for the detector to report the later scroll, fling and tap events.
        strip.scroller.forceFinished(true);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (strip) {
            // refreshCells applies the change between lastScrollX and the scroller's current x, so
            // lastScrollX is reset to the fling's start of 0.
            strip.lastScrollX = 0;
            strip.scroller.fling(0, 0, Math.round(velocityX), 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
            strip.refreshCells();
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (strip) {
            // distanceX is the previous x minus the current x, so subtracting it moves the cells
            // with the finger.
            strip.offsetPx -= distanceX;
            strip.refreshCells();
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Finds the slot under the tap, each cell being a tab wide plus tabSpacing, as drawn. The
        // result is then shifted by firstIndex and by one for the leading padding slot.
        int position = (int) ((e.getX() - strip.offsetPx) / (strip.getTabWidth() + strip.tabSpacing));
        // Example: x 130, offsetPx -20, tab width 50 and spacing 1 give 150 / 51 = slot 2; with
        // firstIndex 0 that slot is tabs[1].
        position += strip.firstIndex;
        position -= 1;
        if (strip.tabs != null && position >= 0 && position < strip.tabs.size()) {
            strip.selectTab(position);
            strip.keyboard.onTabStripClick(position);
            BQMMEventParam param = new BQMMEventParam();
            param.setIndex(position + 2);
            StoreAnalytics.logEvent(ClickEvent.clickTabAt.toString(),param);
            TabRow tab = strip.tabs.get(position);
            if (tab != null) {
                if (tab.isRecommend) {
                    StoreAnalytics.logEvent(ClickEvent.clickRecommendTab.toString());
                } else if (tab.isEmoji) {
                    StoreAnalytics.logEvent(ClickEvent.clickDefaultTab.toString());
                } else if (tab.isCollection) {
                    StoreAnalytics.logEvent(ClickEvent.clickCollectionTab.toString());
                } else if (tab.stickers != null) {
                    BQMMEventParam param1 = new BQMMEventParam();
                    param1.setPackageId(tab.stickers.guid);
                    param1.setIndex(position + 1);
                    StoreAnalytics.logEvent(ClickEvent.clickDownloadedPackage.toString(),param1);
                }
            }
        }
        return true;
    }
}
