/*
 * Attaches a full-window translucent OverlayView to the activity's window as soon as the component
 * is built, and removes it when the component is destroyed. The attached flag makes show and hide
 * idempotent, so repeated calls never add or remove the view twice.
 */
package com.valnezo.store.overlay;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.WindowManager;

import com.valnezo.sdk.ui.ActivityComponent;
import com.valnezo.store.ui.view.OverlayView;

public class WindowOverlay extends ActivityComponent {

    private final OverlayView overlayView;
    private boolean attached;

    public WindowOverlay(Activity activity) {
        super(activity);
        attached = false;
        overlayView = new OverlayView(this);
        show();
    }

    @Override
    protected void onDestroy() {
        hide();
    }

    public void show() {
        if (!attached) {
            attached = true;
            // An attached-dialog window with no flags sits on the activity's own window; the
            // translucent format lets the content behind show through.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                    0,
                    PixelFormat.TRANSLUCENT);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            activity.getWindowManager().addView(overlayView, params);
        }

    }

    private void hide() {
        if (attached) {
            attached = false;
            getActivity().getWindowManager().removeView(overlayView);
        }
    }

    /**
     * Both lifecycle overrides are empty, so pausing or resuming leaves the overlay attached as it
     * is.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

}
