/*
 * Shows an author's profile header above a one-group expandable list of that author's emoji
 * packages, and keeps each package's download button in step with live downloads. onCreate builds
 * the title bar and header from intent extras, installs an empty placeholder adapter and starts
 * the author package lookup. Packages are drawn by renderPackages, reached through fetchPackages,
 * which loads the ids of downloaded packages and posts them to the main thread. Between onResume
 * and onPause a DownloadObserver gets download events, writes progress and state into the matching
 * package in category, and repaints that package's button if its row is on screen.
 */
package com.valnezo.store.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnezo.base.thread.MainThread;
import com.valnezo.sdk.ui.ActivityHelper;
import com.valnezo.store.StoreAnalytics;
import com.valnezo.store.model.emoji.EmojiPackageDetail;
import com.valnezo.store.sync.EmojiPackageManager;
import com.melink.bqmmsdk.adapter.PackageListAdapter;
import com.melink.bqmmsdk.bean.EmojiPackage;
import com.melink.bqmmsdk.bean.PackageCategoryBean;
import com.melink.bqmmsdk.download.DownloadObserverHub;
import com.melink.bqmmsdk.download.event.DownloadEvent;
import com.melink.bqmmsdk.download.event.DownloadListener;
import com.melink.bqmmsdk.resourceutil.Strings;
import com.melink.bqmmsdk.util.DownloadTaskManager;
import com.melink.bqmmsdk.util.ImageLoader;
import com.melink.bqmmsdk.view.ColorUtil;
import com.melink.bqmmsdk.view.DownloadButton;
import com.melink.bqmmsdk.widget.AuthorBriefView;
import com.melink.bqmmsdk.widget.StoreViewFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DTStoreAuthorHomepageActivity extends Activity implements EmojiPackageManager.PackageListener {
    private ExpandableListView listView;
    private PackageListAdapter adapter;
    private PackageListAdapter.PackageActionListener adapterListener;
    /**
     * Created once per activity, so the same instance is added and removed in onResume and
     * onPause; it holds the activity only weakly, so being registered with the hub does not keep a
     * finished activity reachable.
     */
    private DownloadListener downloadObserver = new DownloadObserver(this);

    /**
     * The single group shown in the list; its package list is the model that renderPackages,
     * findPackageIndex and DownloadObserver read and change by index, so model index i is always
     * package i of this group.
     */
    PackageCategoryBean category = new PackageCategoryBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        // Has to run before setContentView below, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout view = new LinearLayout(this);
        view.setBackgroundColor(Color.WHITE);
        view.setOrientation(LinearLayout.VERTICAL);
        View titleView = StoreViewFactory.createTitleView(this);
        view.addView(titleView);

        listView = new ExpandableListView(this);
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setScrollingCacheEnabled(true);
        listView.setGroupIndicator(null);
        listView.setBackgroundColor(Color.WHITE);
        AuthorBriefView authorBrief = new AuthorBriefView(this);
        authorBrief.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This header sits above the group row, so it is one of the two leading rows that
        // toListPosition skips.
        listView.addHeaderView(authorBrief);
        view.addView(listView);
        setContentView(view);

        // The title view carries, as its tag, a map from names to the ids of its child views; the
        // unchecked cast assumes that map is there.
        Map<String, Integer> ids = (Map<String, Integer>) titleView.getTag();
        LinearLayout btnBack = (LinearLayout) titleView.findViewById(ids.get("titleViewButtonBack"));
        btnBack.setClickable(true);
        btnBack.setOnClickListener(new AuthorBackListener(this));
        TextView textView = (TextView) titleView.findViewById(ids.get("titleViewTextViewText"));
        textView.setText("表情作者主页");

        String guid = getIntent().getStringExtra("author_guid");
        String icon = getIntent().getStringExtra("author_icon");
        String name = getIntent().getStringExtra("author_name");
        String desc = getIntent().getStringExtra("author_description");
        // The cast picks the Object overload of load for the icon string.
        ImageLoader.with(authorBrief.iconView).load((Object) icon);
        authorBrief.nameView.setText(name);
        // 作者简介
        if (!TextUtils.isEmpty(desc)) {
            authorBrief.descriptionView.setText(desc);
        } else {
            authorBrief.descriptionView.setVisibility(View.GONE);
        }

        // 获取表情包
        EmojiPackage.findByAuthor(guid, new AuthorPackagesCallback(this));

        // The author name goes to the click listener, and the same listener is reused by every
        // adapter this screen creates.
        adapterListener = new AuthorPackageClickListener(this, name);
        category.setCategoryName("表情专辑");
        // This placeholder is not stored in the adapter field, so the first renderPackages call
        // still sees adapter as null and builds the real adapter with the package group.
        listView.setAdapter(new PackageListAdapter(this, new ArrayList<>(), null, adapterListener));
    }

    /**
     * Starts an async chain: the package manager is requested, its downloaded ids are loaded, the
     * listener is passed through to getPackageIds, and setDownloadedPackages gets the ids.
     */
    void fetchPackages(EmojiPackageManager.PackageListener listener) {
        StoreAnalytics.requestPackageManager(manager -> dispatchPackages(listener, manager));
    }

    private void dispatchPackages(EmojiPackageManager.PackageListener listener, EmojiPackageManager manager) {
        manager.getPackageIds(this::setDownloadedPackages, listener);
    }

    /**
     * Copies the raw list into a set of guids so the adapter can test each package quickly;
     * duplicate ids collapse into one entry.
     */
    private void setDownloadedPackages(ArrayList downloaded) {
        HashSet<String> savedPackageGuids = new HashSet<>(downloaded);
        // The adapter and list view are changed only from the main thread, so the result is posted
        // there.
        MainThread.post(() -> applyDownloadStates(savedPackageGuids));
    }

    private void applyDownloadStates(HashSet<String> savedPackageGuids) {
        renderPackages(savedPackageGuids);
    }

    private void renderPackages(HashSet<String> savedPackageGuids) {
        // Any state other than "2" is reset to "0", and a package whose task the download manager
        // reports as "downloading" becomes "2"; for example "1" with no task ends as "0", while
        // "0" with a running task ends as "2".
        for (int i = 0; i < category.getEmojiPackages().size(); i++) {
            EmojiPackage packageBean = category.getEmojiPackages().get(i);
            if (packageBean.getDownstate() == null || !packageBean.getDownstate().equals("2")) {
                category.getEmojiPackages().get(i).setDownstate("0");
            }

            String downloadState = DownloadTaskManager.getInstance().getTaskState(packageBean.getGuid());
            if (downloadState != null && downloadState.equals("downloading")) {
                packageBean.setDownstate("2");
            }
        }
        // The first render swaps out the placeholder for a real adapter and expands the group, and
        // later renders only refresh the downloaded set and redraw.
        if (adapter == null) {
            List<PackageCategoryBean> categories = new ArrayList<>(1);
            categories.add(category);
            adapter = new PackageListAdapter(this, categories, null, adapterListener);
            adapter.setDownloadedGuids(savedPackageGuids);
            listView.setAdapter(adapter);
            // The list starts collapsed, so group 0 is expanded to show the package rows.
            listView.expandGroup(0);
        } else {
            adapter.setDownloadedGuids(savedPackageGuids);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the model index of the first package with this guid, or -1 when the author has no
     * such package.
     */
    private int findPackageIndex(String guid) {
        for (int i = 0; i < category.getEmojiPackages().size(); i++) {
            EmojiPackage packageBean = category.getEmojiPackages().get(i);
            if (packageBean.getGuid().equals(guid)) {
                return i;
            }
        }
        return -1;
    }

    // Offsets a package index by the list's leading rows
    private int toListPosition(int modelIndex) {
        // Adds 2 to the model index, so package 0 sits at list position 2 and package 3 at
        // position 5.
        return modelIndex + 1 + 1;
    }

    private void updateDownloadButton(int packageIndex, DownloadEvent boQingDownloadEvent, boolean isDownLoading, float progress) {
        // Only rows between the first and last visible positions have views, so only those buttons
        // are changed in place here.
        int position = listView.getFirstVisiblePosition();
        int lastPostion = listView.getLastVisiblePosition();
        if (toListPosition(packageIndex) == -1) {
            return;
        }

        if (toListPosition(packageIndex) <= lastPostion && toListPosition(packageIndex) >= position) {
            // The row is found with its list position used as a view id, and the button inside it
            // with a fixed id.
            View view = listView.findViewById(toListPosition(packageIndex)).findViewById(570425348);
            if (view != null && view instanceof DownloadButton) {
                if (isDownLoading) {
                    DownloadButton button = (DownloadButton) view;
                    button.setDisplayMode(1);
                    // A stored progress of -1 means nothing has been received yet, so the progress
                    // text is skipped; a progress of 0.42 is shown as 42.
                    if (category.getEmojiPackages().get(packageIndex).getDownloadpro() != -1) {
                        button.showProgressText(Strings.Download.downloading, Math.round(progress * 100));
                        button.setProgressColor(ColorUtil.getColor("bqmm_download_button_progress_color", Color.WHITE));
                        button.setProgressBackgroundColor(ColorUtil.getColor("bqmm_download_button_progress_background_color", Color.WHITE));
                    }
                    // The button stays disabled while the package downloads, so it can't be tapped
                    // again.
                    view.setEnabled(false);
                } else if (boQingDownloadEvent.state.equals(DownloadEvent.State.DONE)) {
                    view.setEnabled(false);
                    DownloadButton button = (DownloadButton) view;
                    button.showProgressText(Strings.Download.downloadFinished, 0.0F);
                    button.showText(Strings.Download.downloaded);
                    button.setTextColor(ColorUtil.getColor("bqmm_download_button_text_color_downloaded", 0xffbcbcbc));
                    button.setBorderColor(ColorUtil.getColor("bqmm_download_button_border_color_downloaded", 0xffbcbcbc));
                    view.setBackgroundColor(ColorUtil.getColor("bqmm_download_button_background_color_downloaded", Color.WHITE));
                    button.setDisplayMode(0);
                } else if (boQingDownloadEvent.state.equals(DownloadEvent.State.FAIL)) {
                    DownloadButton button = (DownloadButton) view;
                    button.setDisplayMode(0);
                    view.setEnabled(true);
                    button.showText(Strings.Download.download);
                    button.setTextColor(ColorUtil.getColor("bqmm_download_button_text_color_download", 0xff1ac6df));
                    button.setBorderColor(ColorUtil.getColor("bqmm_download_button_border_color_download", 0xffbcbcbc));
                    view.setBackgroundColor(ColorUtil.getColor("bqmm_download_button_background_color_download", Color.WHITE));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Download events are received only while the screen is resumed, and are dropped again in
        // onPause.
        DownloadObserverHub.getInstance().addListener(downloadObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DownloadObserverHub.getInstance().removeListener(downloadObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPackageAdded(EmojiPackageDetail pkg) {
        // Both add and remove run a full refetch with no listener, so the downloaded ids and
        // button states are rebuilt.
        fetchPackages(null);
    }

    @Override
    public void onPackageRemoved(EmojiPackageDetail pkg) {
        fetchPackages(null);
    }

    @Override
    public void onOrderChanged(ArrayList<String> packageIds) {

    }

    /**
     * Turns hub download events into model updates and button repaints for the activity it refers
     * to weakly.
     */
    private static class DownloadObserver implements DownloadListener {

        WeakReference<DTStoreAuthorHomepageActivity> activityRef;

        DownloadObserver(DTStoreAuthorHomepageActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void notifyUpdate(DownloadEvent downloadEvent) {
            // Events are ignored once the activity is gone, before the real adapter exists, or for
            // packages not in this author's list.
            if (activityRef == null) {
                return;
            }
            DTStoreAuthorHomepageActivity mActivity = activityRef.get();
            if (mActivity == null) {
                return;
            }
            if (mActivity.adapter == null) {
                return;
            }
            int categoryIndex = mActivity.findPackageIndex(downloadEvent.getPackage().getGuid());
            if (categoryIndex == -1) {
                return;
            }
            if (downloadEvent.state.equals(DownloadEvent.State.DOWNLOADING)) {
                // Progress is the downloaded amount divided by the total, for example 420 of 1000
                // gives 0.42; a downloaded amount of 0 is stored as -1 so the button skips its
                // progress text.
                float downloadFraction = downloadEvent.getDownloaded() / downloadEvent.getTotal();
                if (downloadEvent.getDownloaded() == 0) {
                    downloadFraction = -1;
                }
                mActivity.category.getEmojiPackages().get(categoryIndex).setDownloadpro(downloadFraction);
                mActivity.category.getEmojiPackages().get(categoryIndex).setDownstate("2");
                mActivity.updateDownloadButton(categoryIndex, downloadEvent, true, downloadFraction);
            } else if (downloadEvent.state.equals(DownloadEvent.State.DONE)) {
                // State "1" with progress -1 marks the package as downloaded.
                mActivity.category.getEmojiPackages().get(categoryIndex).setDownstate("1");
                mActivity.category.getEmojiPackages().get(categoryIndex).setDownloadpro(-1);
                mActivity.updateDownloadButton(categoryIndex, downloadEvent, false, -1);
            } else if (downloadEvent.state.equals(DownloadEvent.State.FAIL)) {
                // State "0" with progress -1 puts the package back to not downloaded.
                mActivity.category.getEmojiPackages().get(categoryIndex).setDownstate("0");
                mActivity.category.getEmojiPackages().get(categoryIndex).setDownloadpro(-1);
                mActivity.updateDownloadButton(categoryIndex, downloadEvent, false, -1);
            }
        }

    }
}
