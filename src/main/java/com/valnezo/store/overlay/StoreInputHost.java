/*
 * Coordinates a store panel for one activity: it tracks the edit views registered with it,
 * remembers views to show again later, and reacts to taps on the input field. A host comes from
 * of(), which reuses the component already registered with PageLoader for the activity or creates
 * and registers a new one. Views queued by addHiddenView while the panel is paused are made
 * visible and forgotten on the next onResume. onClickInput acts only while resumed and enabled,
 * firing analytics, an optional popup and a keyboard ad link.
 */
package com.valnezo.store.overlay;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.valnezo.base.data.store.config.PageConfig;
import com.valnezo.base.data.store.config.StoreConfig;
import com.valnezo.base.remote.model.AdInfo;
import com.valnezo.sdk.PageLoader;
import com.valnezo.sdk.SdkConfig;
import com.valnezo.sdk.action.LinkOpener;
import com.valnezo.sdk.ui.ActivityComponent;
import com.valnezo.sdk.ui.panel.PanelComponent;
import com.valnezo.sdk.util.ResourceCallback;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.StoreAnalytics;
import com.valnezo.store.widget.DTStoreEditView;

import java.util.ArrayList;
import java.util.HashSet;

public class StoreInputHost extends PanelComponent {

    private final ArrayList<DTStoreEditView> editViews = new ArrayList<>();
    private final HashSet<View> hiddenViews = new HashSet<>();

    public static StoreInputHost of(final Activity activity) {
        final ActivityComponent overlay = PageLoader.getComponent(activity);
        // If a component of another type is already registered for this activity, null is returned
        // and nothing is replaced, so callers must handle null.
        if (overlay != null) {
            return overlay instanceof StoreInputHost ? (StoreInputHost) overlay : null;
        } else {
            StoreInputHost instance = new StoreInputHost(activity);
            PageLoader.addComponent(instance);
            return instance;
        }
    }

    public StoreInputHost(Activity activity) {
        super(activity);
    }

    public void addEditView(final DTStoreEditView editView) {
        // Membership uses equals, so adding the same view twice keeps one entry, in
        // first-insertion order.
        final int componentIndex = editViews.indexOf(editView);
        if (componentIndex < 0) {
            editViews.add(editView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (View view : hiddenViews) {
            view.setVisibility(View.VISIBLE);
        }
        // Cleared after the loop, so each queued view is shown once and not again on later
        // resumes.
        hiddenViews.clear();
    }

    public void onClickInput(View view) {
        if (resumed && isEnabled()) {
            StoreAnalytics.track("clickInput");
            StoreConfig pageConfig = SdkConfig.getStoreConfig();
            if (pageConfig != null) {
                // Only a store config whose type is exactly "gif" shows the popup; the keyboard ad
                // below is checked for any type.
                if (TextUtils.equals(pageConfig.type, "gif")) {
                    ValnezoStore.showValnezoPopup(activity);
                }
                PageConfig keyboard = pageConfig.getPageConfig("openKeyboard");
                if (keyboard != null) {
                    AdInfo adInfo = keyboard.getAd(activity);
                    if (adInfo != null && adInfo.link != null) {
                        LinkOpener.open(activity, adInfo.link, adInfo.id, "keyboard", null, null);
                        // Recorded only after a link was opened; an ad without a link is neither
                        // opened nor recorded.
                        keyboard.onAdOpened(activity);
                    }
                }
            }
        } else if (!resumed) {
            hiddenViews.remove(view);
        }
    }

    public void addHiddenView(View view) {
        // Views are queued only while paused; a call while resumed is ignored.
        if (!resumed) {
            hiddenViews.add(view);
        }
    }

    public void forEachEditView(ResourceCallback<DTStoreEditView> callback) {
        for (DTStoreEditView view : editViews) {
            callback.useResource(view);
        }
    }
}
