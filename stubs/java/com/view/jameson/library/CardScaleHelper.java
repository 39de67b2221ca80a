// Stand-in for jameson's CardScaleHelper (com.view.jameson.library): turns a horizontal RecyclerView into a card
// gallery. Each scroll settles with one card centred (the served PagerSnapHelper); cards shrink to 90 % as they
// move away from the centre; the centred card's position is the current item.
package com.view.jameson.library;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CardScaleHelper {

    private static final float MIN_SCALE = 0.9f;

    private RecyclerView recyclerView;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int currentItemPos;
    private int pendingCentre = RecyclerView.NO_POSITION;
    private final Runnable centrePending = new Runnable() {
        @Override
        public void run() {
            if (pendingCentre != RecyclerView.NO_POSITION) {
                centre(pendingCentre);
            }
        }
    };

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCurrent();
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scaleCards();
            }
        });
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (pendingCentre != RecyclerView.NO_POSITION) {
                    recyclerView.post(centrePending);
                } else {
                    scaleCards();
                }
            }
        });
    }

    public void setCurrentItemPos(int position) {
        currentItemPos = position;
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        pendingCentre = position;
        recyclerView.post(centrePending);
    }

    public int getCurrentItemPos() {
        return currentItemPos;
    }

    private void centre(int position) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        View view = lm == null ? null : lm.findViewByPosition(position);
        if (view == null) {
            return;
        }
        pendingCentre = RecyclerView.NO_POSITION;
        int[] distance = snapHelper.calculateDistanceToFinalSnap(lm, view);
        if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
            recyclerView.scrollBy(distance[0], distance[1]);
        }
        scaleCards();
    }

    private void updateCurrent() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        View snap = lm == null ? null : snapHelper.findSnapView(lm);
        if (snap != null) {
            int position = recyclerView.getChildAdapterPosition(snap);
            if (position != RecyclerView.NO_POSITION) {
                currentItemPos = position;
            }
        }
        scaleCards();
    }

    private void scaleCards() {
        if (recyclerView == null || recyclerView.getWidth() == 0) {
            return;
        }
        float centre = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            float fraction = Math.min(1f, Math.abs(childCentre - centre) / Math.max(1f, child.getWidth()));
            float scale = 1f - (1f - MIN_SCALE) * fraction;
            child.setScaleY(scale);
            child.setScaleX(scale);
        }
    }
}
