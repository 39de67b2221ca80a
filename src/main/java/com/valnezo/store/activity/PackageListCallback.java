/*
 * Takes the loaded package list for the settings screen and, on the main thread, stores it on the
 * activity and shows it. The first result creates the adapter and later results only swap its
 * data. A null list is stored but leaves the list view unchanged.
 */
package com.valnezo.store.activity;

import android.view.View;

import java.util.ArrayList;

import com.valnezo.base.thread.MainThread;
import com.valnezo.sdk.callback.ResultCallback;
import com.valnezo.store.model.emoji.EmojiPackageDetail;
import com.melink.bqmmsdk.adapter.PackageSettingAdapter;

class PackageListCallback implements ResultCallback<ArrayList<EmojiPackageDetail>> {
    final DTStorePackageSettingActivity activity;

    PackageListCallback(DTStorePackageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<EmojiPackageDetail> list) {
        // The list is handed to the main thread because showPackages changes the activity's views.
        MainThread.post(() -> showPackages(list));
    }

    @Override
    public void onFailure(int i, String s) {

    }

    private void showPackages(ArrayList list) {
        activity.packages = list;
        if (activity.packages != null) {
            if (activity.adapter == null) {
                activity.adapter = new PackageSettingAdapter(activity.packages, activity);
                activity.packageList.setAdapter(activity.adapter);
            } else {
                activity.adapter.setPackages(activity.packages);
            }
            activity.packageList.setVisibility(View.VISIBLE);
        }
    }
}
