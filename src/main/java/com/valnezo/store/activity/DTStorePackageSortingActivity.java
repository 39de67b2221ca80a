/*
 * Lets the user reorder emoji packages by dragging rows in a sortable list, and saves the new
 * order when the finish button is tapped. Packages are requested in initEvent and shown by
 * SortingPackagesCallback, which creates the adapter on the first non-empty load.
 * SortingDragListener moves items inside that adapter and sets orderChanged. On save, the guids in
 * adapter order go to the package manager's updateOrder. The saving flag then stops order-change
 * notifications from reloading the list. Added or removed packages trigger a fresh load.
 */
package com.valnezo.store.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnezo.sdk.helper.ActivityHelper;
import com.valnezo.store.StoreAnalytics;
import com.valnezo.store.model.emoji.EmojiPackageDetail;
import com.valnezo.store.sync.EmojiPackageManager;
import com.melink.baseframe.ui.KJActivity;
import com.melink.bqmmsdk.adapter.PackageSortAdapter;
import com.melink.bqmmsdk.resourceutil.locale.Strings;
import com.melink.bqmmsdk.ui.SortView;
import com.melink.bqmmsdk.utils.ColorUtil;
import com.melink.bqmmsdk.utils.view.SortableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 表情商店 - 表情分类ID排序列表
 */
public class DTStorePackageSortingActivity extends KJActivity implements EmojiPackageManager.PackageListener {

	private LinearLayout backButton;
	private TextView sortButton;
	private TextView titleText;

	/**
	 * These are package-private because SortingPackagesCallback and SortingDragListener read and
	 * assign them. The adapter stays null until the first non-empty list arrives.
	 */
	SortView sortView;
	SortableListView sortList;
	PackageSortAdapter adapter;
	private ProgressDialog progressDialog;

	/**
	 * Set by SortingDragListener once a drag moves an item, and read on save. A later drag dropped
	 * in its own slot leaves it set.
	 */
	boolean orderChanged = false;
	private boolean saving = false;

	/**
	 * Created during field initialisation, holding this activity; it is attached to the list in
	 * initData.
	 */
	private SortableListView.DragListener dragListener = new SortingDragListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.setup(this);
	}

	@Override
	public void initWidget() {
		sortView = new SortView(this);
		setContentView(sortView);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		// Loading starts here, once; onResume does not reload, so later changes arrive only
		// through the listener callbacks.
		loadPackages(DTStorePackageSortingActivity.this);
	}

	@Override
	public void initData() {
		super.initData();
		// View ids come from a map kept in the root view's tag. A missing key unboxes null and
		// throws.
		Map<String, Integer> viewIdsMap = (Map) sortView.root.getTag();

		backButton = (LinearLayout) sortView.findViewById(viewIdsMap.get("titleViewButtonBack"));
		sortButton = (TextView) sortView.findViewById(viewIdsMap.get("titleViewTextViewSort"));
		titleText = (TextView) sortView.findViewById(viewIdsMap.get("titleViewTextViewText"));
		sortList = sortView.list;

		backButton.setClickable(true);
		backButton.setOnClickListener(new SortingBackListener(this));
		progressDialog = new ProgressDialog(this);
		// The progress dialog is created once here and reused by onSaveClicked.
		progressDialog.setMessage("更新中……");
		progressDialog.setCanceledOnTouchOutside(false);
		sortButton.setText(Strings.finishLabel);
		// The finish button colour is read from a named colour resource, with the given ARGB value
		// as the fallback.
		sortButton.setTextColor(ColorUtil.getColor("bqmm_sort_finish_button_color", 0xff1ac6df));
		sortButton.setVisibility(View.VISIBLE);
		sortButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DTStorePackageSortingActivity.this.onSaveClicked(v);
			}
		});
		titleText.setText(Strings.packageSettingTitle);
		sortList.setDragListener(dragListener);
	}

	/**
	 * Sets saving before anything else and never clears it. If a drag changed the order, it
	 * collects guids in the adapter's current order: packages A, B, C dragged into C, A, B give
	 * guidC, guidA, guidB. It then dismisses the dialog and leaves the screen.
	 */
	private void onSaveClicked(View v) {
		progressDialog.show();
		saving = true;
		// When no drag has moved an item, nothing is written and the screen simply closes.
		if (orderChanged) {
			// save changes.
			List<EmojiPackageDetail> pkgs = adapter.getItems();

			// Pre-sized to the package count, since exactly one guid is added per package.
			final ArrayList<String> guids = new ArrayList<String>(pkgs.size());
			for (EmojiPackageDetail pkg : pkgs) {
				guids.add(pkg.guid);
			}

			// The dismiss and back navigation below run as soon as this call returns, whether or
			// not saveOrder has run yet.
			StoreAnalytics.withPackageManager(new StoreAnalytics.PackageManagerWaiter() {
				@Override
				public void onPackageManager(EmojiPackageManager manager) {
					saveOrder(guids, manager);
				}
			});
		}

		progressDialog.dismiss();
		DTStorePackageSortingActivity.this.onBackPressed();
	}

	/**
	 * A static method, so the manager callback keeps no reference to the activity.
	 */
	private static void saveOrder(ArrayList<String> guids, EmojiPackageManager manager) {
		manager.updateOrder(guids);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void loadPackages(final EmojiPackageManager.PackageListener listener) {
		StoreAnalytics.withPackageManager(new StoreAnalytics.PackageManagerWaiter() {
			@Override
			public void onPackageManager(EmojiPackageManager manager) {
				requestPackages(listener, manager);
			}
		});
	}

	private void requestPackages(final EmojiPackageManager.PackageListener listener, EmojiPackageManager manager) {
		// Results go to SortingPackagesCallback, which applies them on the main thread.
		manager.getPackages(new SortingPackagesCallback(this), listener);
	}

	@Override
	public void onPackageAdded(EmojiPackageDetail pkg) {
		loadPackages(null);
	}

	@Override
	public void onPackageRemoved(EmojiPackageDetail pkg) {
		loadPackages(null);
	}

	@Override
	public void onOrderChanged(ArrayList<String> packageIds) {
		// Skips the reload triggered by this screen's own save, so the list is not rebuilt while
		// the screen is closing.
		if (!this.saving) {
			loadPackages(null);
		}
	}
}
