/*
 * Builds a white, vertical package-settings screen in code: a title bar with back and sort
 * buttons, and a padded package list whose footer holds an icon and a version label. Packages are
 * requested from the package manager on every resume, with this activity passed as the change
 * listener. Add and remove notifications trigger a reload that passes null instead. initData sets
 * listeners on views that initWidget creates, so it must run after initWidget. The sort button
 * opens the sorting screen; order-change notifications are ignored here.
 */
package com.valnezo.store.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnezo.sdk.helper.ActivityHelper;
import com.valnezo.sdk.widget.common.AssetDrawable;
import com.valnezo.store.StoreAnalytics;
import com.valnezo.store.model.emoji.EmojiPackageDetail;
import com.valnezo.store.sync.EmojiPackageManager;
import com.melink.baseframe.ui.KJActivity;
import com.melink.baseframe.utils.DisplayUtils;
import com.melink.bqmmsdk.adapter.PackageSettingAdapter;
import com.melink.bqmmsdk.resourceutil.locale.Strings;
import com.melink.bqmmsdk.ui.StoreViewFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DTStorePackageSettingActivity extends KJActivity implements EmojiPackageManager.PackageListener {

	private TextView sortButton;
	private LinearLayout backButton;
	private TextView titleText;

	ListView packageList;
	PackageSettingAdapter adapter;
	List<EmojiPackageDetail> packages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.setup(this);
	}

	@Override
	public void initWidget() {
		LinearLayout root = new LinearLayout(this);
		root.setBackgroundColor(Color.WHITE);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		root.setLayoutParams(params);

		View settingTitleView = StoreViewFactory.createPackageSettingView(this);
		// The factory stores a map from view names to view ids in the title view's tag. A missing
		// key returns null, and unboxing it for findViewById throws a NullPointerException.
		Map<String, Integer> viewIdsMap = (Map) settingTitleView.getTag();
		backButton = (LinearLayout) settingTitleView.findViewById(viewIdsMap.get("titleViewButtonBack"));
		backButton.setClickable(true);
		sortButton = (TextView) settingTitleView.findViewById(viewIdsMap.get("titleViewTextViewSort"));
		sortButton.setVisibility(View.VISIBLE);
		// The sort text is made visible and labelled here; its click handler is attached later, in
		// initData.
		sortButton.setText(Strings.sortLabel);
		titleText = (TextView) settingTitleView.findViewById(viewIdsMap.get("titleViewTextViewText"));

		root.addView(settingTitleView);

		packageList = new ListView(this);

		// A transparent cache hint and no divider let rows sit on the white root background
		// without separator lines while scrolling.
		packageList.setCacheColorHint(android.graphics.Color.TRANSPARENT);
		packageList.setDivider(null);
		packageList.setDividerHeight(0);
		packageList.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);

		// Normal transcript mode scrolls to the bottom on a data change only when the last row is
		// already visible.
		packageList.setTranscriptMode(android.widget.ListView.TRANSCRIPT_MODE_NORMAL);

		int edge = DisplayUtils.dpToPx(14);
		// The same padding is used on the left and right, with zero at the top and bottom.
		packageList.setPadding(edge, 0, edge, 0);
		root.addView(packageList);

		RelativeLayout relativeLayout = new RelativeLayout(this);
		View topSplitLine = new View(this);
		// A full-width line, one pixel tall, is pinned to the top of the footer to separate it
		// from the last list row.
		RelativeLayout.LayoutParams splitLineParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 1);
		splitLineParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topSplitLine.setBackgroundColor(0xffbcbcbc);
		topSplitLine.setLayoutParams(splitLineParams);
		relativeLayout.addView(topSplitLine);

		int width = DisplayUtils.dpToPx(106);
		int height = DisplayUtils.dpToPx(14);
		int bottomMargin = DisplayUtils.dpToPx(10);
		// 加载底部icon
		ImageView footerImageView = new ImageView(this);
		footerImageView.setImageDrawable(AssetDrawable.load(this, "dt_icon_shop_footer.png"));
		// The footer icon is 106 by 14 dp, centred in the footer, with a 24 dp top margin.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);//设置要显示的view的矩形大小
		layoutParams.alignWithParent = true;
		layoutParams.topMargin = DisplayUtils.dpToPx(24);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		footerImageView.setLayoutParams(layoutParams);
		relativeLayout.addView(footerImageView);
		//加载版本号
		TextView versionTextView = new TextView(this);
		versionTextView.setText("Version 3.2.4");
		versionTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		versionTextView.setTextColor(0xffc9c9c9);
		RelativeLayout.LayoutParams layoutParamsForVersionTextView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The 54 dp top margin is more than the icon's 24 dp margin plus its 14 dp height, so the
		// label sits beneath the icon. The 10 dp bottom margin closes off the footer.
		layoutParamsForVersionTextView.topMargin = DisplayUtils.dpToPx(54);
		layoutParamsForVersionTextView.bottomMargin = bottomMargin;
		versionTextView.setLayoutParams(layoutParamsForVersionTextView);
		relativeLayout.addView(versionTextView);

		// Added as a list footer, so the icon and label scroll in after the last row instead of
		// staying fixed on screen.
		packageList.addFooterView(relativeLayout);
		setContentView(root);
	}

	@Override
	public void initEvent() {
		super.initEvent();
	}

	@Override
	public void initData() {
		super.initData();
		// Back navigation goes through onBackPressed, the same path as the system back key.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DTStorePackageSettingActivity.this.onBackPressed();
			}
		});
		titleText.setText(Strings.packageSettingTitle);
		// These calls clear the list's own background so the root's white shows through. A cache
		// hint of 0 is the same transparent value set in initWidget.
		packageList.setCacheColorHint(0);
		packageList.setBackgroundDrawable(null);
		packageList.setBackgroundColor(0);
		sortButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the user comes back from the sorting screen, onResume reloads the list, so
				// any order saved there is shown.
				Intent intent = new Intent(DTStorePackageSettingActivity.this, DTStorePackageSortingActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first start and on every return to this screen, and registers this activity for
		// add, remove and order callbacks.
		loadPackages(DTStorePackageSettingActivity.this);
	}

	private void loadPackages(final EmojiPackageManager.PackageListener listener) {
		// The request is made only inside the waiter callback, once StoreAnalytics hands over a
		// package manager.
		StoreAnalytics.withPackageManager(new StoreAnalytics.PackageManagerWaiter() {
			@Override
			public void onPackageManager(EmojiPackageManager manager) {
				requestPackages(listener, manager);
			}
		});
	}

	private void requestPackages(final EmojiPackageManager.PackageListener listener, EmojiPackageManager manager) {
		// PackageListCallback receives the result. The listener is this activity on resume, and
		// null on reloads triggered by add or remove events.
		manager.getPackages(new PackageListCallback(this), listener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPackageAdded(EmojiPackageDetail pkg) {
		// Any added package triggers a full reload of the list.
		loadPackages(null);
	}

	@Override
	public void onPackageRemoved(EmojiPackageDetail pkg) {
		// Any removed package triggers a full reload of the list.
		loadPackages(null);
	}

	@Override
	public void onOrderChanged(ArrayList<String> packageIds) {
	}
}
