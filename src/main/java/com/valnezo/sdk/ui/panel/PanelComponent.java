package com.valnezo.sdk.ui.panel;

import android.app.Activity;

import com.valnezo.sdk.ui.ActivityComponent;

/**
 * A component that can be switched off, and knows whether its activity is in the foreground.
 */
public class PanelComponent extends ActivityComponent {
    protected boolean resumed;
    private boolean enabled = true;

    public PanelComponent(Activity activity) {
        super(activity);
        // Counted as in the foreground from creation unless the activity is already finishing; the
        // next pause or resume sets it.
        resumed = !activity.isFinishing();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onResume() {
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
    }
}
