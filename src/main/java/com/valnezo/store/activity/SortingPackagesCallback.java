/*
 * Receives the package list for the sorting screen and applies it on the main thread. A non-empty
 * list sets the list title. On the first load it creates the adapter, attaches it and enables
 * dragging; on later loads it replaces the adapter's items. A null or empty list, or a failure,
 * shows the empty-list text in the title instead.
 */
package com.valnezo.store.activity;

import android.view.View;

import com.valnezo.base.thread.MainThread;
import com.valnezo.sdk.callback.DataCallback;
import com.valnezo.store.model.emoji.EmojiPackageDetail;
import com.melink.bqmmsdk.adapter.PackageSortAdapter;
import com.melink.bqmmsdk.resourceutil.locale.Strings;

import java.util.ArrayList;

class SortingPackagesCallback implements DataCallback<ArrayList<EmojiPackageDetail>> {
    final DTStorePackageSortingActivity activity;

    SortingPackagesCallback(DTStorePackageSortingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final ArrayList<EmojiPackageDetail> pkgs) {
        // Posting to MainThread.handler keeps all view changes on the main thread, whatever thread
        // onSuccess is called on.
        MainThread.handler.post(new Runnable() {
            @Override
            public void run() {
                showPackages(pkgs);
            }
        });
    }

    private void showPackages(ArrayList<EmojiPackageDetail> pkgs) {
		if (pkgs != null && pkgs.size() > 0) {
			activity.sortView.titleText.setText(Strings.packageListTitle);
			// The adapter is created once. Reloads reuse it, so the list and the drag listener
			// keep working on the same object.
			if (SortingPackagesCallback.this.activity.adapter == null) {
                SortingPackagesCallback.this.activity.adapter = new PackageSortAdapter(pkgs, SortingPackagesCallback.this.activity);
                SortingPackagesCallback.this.activity.sortList.setAdapter(SortingPackagesCallback.this.activity.adapter);
                SortingPackagesCallback.this.activity.sortList.setDragEnabled(true);
			} else {
                SortingPackagesCallback.this.activity.adapter.setItems(pkgs);
			}
            // The list is made visible only when there are rows; an empty result leaves its
            // visibility as it was.
            activity.sortList.setVisibility(View.VISIBLE);
        } else {
            activity.sortView.titleText.setText(Strings.emptyListText);
        }
    }

    @Override
    public void onFailure(final int errorCode, final String errorMsg) {
        MainThread.handler.post(new Runnable() {
            @Override
            public void run() {
                showEmptyState();
            }
        });
    }

    private void showEmptyState() {
        activity.sortView.titleText.setText(Strings.emptyListText);
    }
}
