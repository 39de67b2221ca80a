package com.belletia.aawork.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Folds a view open or shut by animating its height.
 */
public class DropAnimUtil {

    private static final long DURATION = 300;

    private static DropAnimUtil mInstance;

    private DropAnimUtil() {
    }

    /**
     * synchronized so that concurrent first calls share one instance.
     */
    public static synchronized DropAnimUtil getInstance() {
        if (mInstance == null) {
            mInstance = new DropAnimUtil();
        }
        return mInstance;
    }

    /**
     * Animates the height of view from start to end pixels (end below start folds it shut) and
     * keeps the end height.
     */
    public void animateOpen(final View view, int start, int end) {
        if (view == null) {
            return;
        }
        // The view is made visible first, so opening from height 0 can be seen. It stays visible
        // even when folded shut to 0.
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // A view without layout params is not resized, but it is still made visible.
                if (lp != null) {
                    // Each frame writes its value into the params. The last frame leaves exactly
                    // end.
                    lp.height = (Integer) animation.getAnimatedValue();
                    view.setLayoutParams(lp);
                }
            }
        });
        animator.start();
    }
}
