/*
 * Shows a full-window collection manager: a title bar with a close button, a title and two action
 * buttons over a scrolling grid of collected items. The constructor binds a pair of callbacks to
 * the sync host, so the grid follows the collection and a toast reports a failed load. The same
 * pair is unbound on detach. The action buttons send the grid's checked items to CollectionSync as
 * top or delete requests.
 */
package com.valnezo.store.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valnezo.sdk.util.DensityUtil;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.store.StoreAnalytics;
import com.valnezo.store.data.remote.model.MediaItem;
import com.valnezo.store.overlay.WindowOverlay;
import com.valnezo.store.sync.CollectionSync;
import com.valnezo.store.sync.SyncType;
import com.valnezo.store.ui.widget.CollectionGridView;

import java.util.ArrayList;

/**
 * The collection manager shown over the window: the collected items with a check box each, and
 * buttons to move the checked ones to the front, delete them, or close.
 */
public class OverlayView extends LinearLayout {
    private final WindowOverlay overlay;
    private final CollectionGridView grid;
    private final CollectionSync.UpdateCallback update;
    private final CollectionSync.InitFailureListener failure;

    public OverlayView(WindowOverlay overlay) {
        super(overlay.getActivity());
        this.overlay = overlay;
        Activity activity = overlay.getActivity();
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // A clickable root consumes touches that land on its empty areas, so they do not reach
        // views beneath the overlay.
        setClickable(true);

        LinearLayout titleBar = new LinearLayout(activity);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = button(activity, "\u5173\u95ed");
        // Close hands removal of the whole overlay to its owner's destroy.
        close.setOnClickListener(v -> overlay.destroy());
        titleBar.addView(close);
        TextView title = new TextView(activity);
        title.setText("\u6211\u7684\u6536\u85cf");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xff333333);
        title.setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives the title all the space left between close and the action
        // buttons.
        titleBar.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView top = button(activity, "\u7f6e\u9876");
        top.setOnClickListener(v -> changeSelected(true));
        titleBar.addView(top);
        TextView delete = button(activity, "\u5220\u9664");
        delete.setOnClickListener(v -> changeSelected(false));
        titleBar.addView(delete);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(activity, 48)));

        ScrollView scroll = new ScrollView(activity);
        grid = new CollectionGridView(activity);
        scroll.addView(grid);
        // Zero height with weight 1 gives the grid all the height under the 48dp title bar.
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // The callbacks are kept in fields so that unbind gets the very instances that were bound.
        // The grid gets its own copy, or null.
        update = items -> grid.setItems(items == null ? null : new ArrayList<MediaItem>(items));
        failure = () -> Toast.makeText(getContext(), "\u6536\u85cf\u52a0\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT).show();
        StoreAnalytics.observeSyncHost(host -> host.bind(update, failure));
    }

    private static TextView button(Activity activity, String text) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(0xff1ac6df);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = DensityUtil.dpToPx(activity, 12);
        button.setPadding(padding, 0, padding, 0);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * true sends a top request and false a delete; both take the checked items as (ItemType, code)
     * pairs.
     */
    private void changeSelected(boolean toFront) {
        ArrayList<Pair<SyncType.Category, String>> selected = grid.getSelectedItems();
        CollectionSync sync = StoreAnalytics.collectionSync();
        // Does nothing when no items are checked or there is no sync instance.
        if (selected.isEmpty() || sync == null) {
            return;
        }
        ArrayList<Pair<CollectionSync.ItemType, String>> pairs = new ArrayList<>();
        for (Pair<SyncType.Category, String> pair : selected) {
            // Each grid Category is mapped to its ItemType, and the code is kept as it is.
            pairs.add(new Pair<>(pair.first.itemType, pair.second));
        }
        // Only failures are shown, as a toast with the request's message.
        DTOutcomeListener listener = new DTOutcomeListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        };
        if (toFront) {
            sync.top(pairs, listener);
        } else {
            sync.delete(pairs, listener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding stops the sync from calling this view's callbacks after the view has left the
        // window.
        CollectionSync sync = StoreAnalytics.collectionSync();
        if (sync != null) {
            sync.unbind(update, failure);
        }
    }
}
