package com.valnezo.sdk.ui;

import android.app.Activity;

/**
 * A part of the store that lives as long as an activity and follows its pause, resume and
 * destroy (delivered by PageLoader).
 */
public abstract class ActivityComponent {
    protected final Activity activity;
    private boolean destroyed;

    protected ActivityComponent(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Runs at most once, through destroy(); subclasses release what they hold here.
     */
    protected void onDestroy() {
    }

    /**
     * Ends the component once; later calls do nothing.
     */
    public final void destroy() {
        // The flag is set before onDestroy, so a destroy() called from inside onDestroy does
        // nothing.
        if (!destroyed) {
            destroyed = true;
            onDestroy();
        }
    }
}
