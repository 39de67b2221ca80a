/*
 * Shows the sticker store page: a paged banner carousel as the list header, above an expandable
 * list of package categories whose rows carry download buttons and optional inline ad rows. c()
 * wires the views and starts loadAll. loadAll fires a banner request, a category request and,
 * unless configured banners exist, three ad-slot loads. Each of these callbacks posts to the main
 * thread, stores its result in activity fields and calls checkAllLoaded, which builds the page
 * only once all five ready flags are set. Building fetches the installed package guids, lets
 * applyDownloadStates create the list adapter once, and has bindBanners fill the carousel.
 * Afterwards PackageDownloadListener, registered between onResume and onPause, repaints only the
 * visible download button of the package an event names, while AutoScrollHandler moves the
 * carousel on every four seconds.
 */
package com.valnezo.store.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnezo.ads.AdLoadCallback;
import com.valnezo.ads.model.StorePageData;
import com.valnezo.core.data.ad.AdInfo;
import com.valnezo.core.data.ad.InlineAd;
import com.valnezo.core.model.config.ad.AdSpace;
import com.valnezo.core.model.config.ad.StorePageConfig;
import com.valnezo.core.model.config.page.BannerImage;
import com.valnezo.core.model.config.page.BannerItem;
import com.valnezo.core.model.config.page.PageConfig;
import com.valnezo.core.model.config.page.StoreConfig;
import com.valnezo.core.thread.MainThread;
import com.valnezo.core.util.ListUtil;
import com.valnezo.sdk.PageLoader;
import com.valnezo.sdk.SdkConfig;
import com.valnezo.sdk.function.ResourceUser;
import com.valnezo.sdk.support.DensityUtil;
import com.valnezo.sdk.support.action.AdOpenAction;
import com.valnezo.sdk.track.ClickTracker;
import com.valnezo.sdk.track.PageTracker;
import com.valnezo.sdk.widget.drawable.AssetDrawable;
import com.valnezo.store.StoreAnalytics;
import com.valnezo.store.api.ListCallback;
import com.valnezo.store.api.ObjectCallback;
import com.valnezo.store.api.request.BannerRequest;
import com.valnezo.store.api.request.CategoryListRequest;
import com.valnezo.store.api.response.BannerResponse;
import com.valnezo.store.api.response.CategoryResponse;
import com.valnezo.store.model.emoji.EmojiPackageDetail;
import com.valnezo.store.sync.EmojiPackageManager;
import com.valnezo.store.ui.holder.PanelEntry;
import com.melink.baseframe.ui.KJActivity;
import com.melink.bqmmsdk.adapter.PackageListAdapter;
import com.melink.bqmmsdk.bean.AdBannerInfoBean;
import com.melink.bqmmsdk.bean.EmojiPackage;
import com.melink.bqmmsdk.bean.PackageCategoryBean;
import com.melink.bqmmsdk.download.DownloadNotifier;
import com.melink.bqmmsdk.download.event.DownloadEvent;
import com.melink.bqmmsdk.download.event.DownloadListener;
import com.melink.bqmmsdk.layout.DrawableFactory;
import com.melink.bqmmsdk.layout.StoreViewFactory;
import com.melink.bqmmsdk.resourceutil.Dimens;
import com.melink.bqmmsdk.resourceutil.Texts;
import com.melink.bqmmsdk.service.DownloadManager;
import com.melink.bqmmsdk.service.analytics.StoreEvent;
import com.melink.bqmmsdk.util.BeanConverter;
import com.melink.bqmmsdk.util.DownloadTaskStore;
import com.melink.bqmmsdk.util.ImageLoader;
import com.melink.bqmmsdk.view.ColorUtil;
import com.melink.bqmmsdk.view.DownloadButton;
import com.melink.bqmmsdk.widget.state.EmptyLayout;
import com.melink.bqmmsdk.widget.state.FailedLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Store page listing the emoji package categories below a banner carousel.
 */
@SuppressWarnings("unchecked")
public class DTStorePackageListActivity extends KJActivity implements
        ExpandableListView.OnChildClickListener, EmojiPackageManager.PackageListener {
    private View rootView;
    private PackageListAdapter adapter;
    private ExpandableListView packageListView;
    /**
     * Slot config and data for the carousel ad, set by BannerConfigCallback. The data is null when
     * configured banners exist or the slot load fails, and bindBanners then adds no ad page.
     */
    StorePageConfig bannerConfig;

    private StorePageData bannerData;

    /**
     * Slot config and data for the ad row in the first category group, set by HotListCallback. The
     * row is used only when no inline ad targets the "hot" section.
     */
    StorePageConfig hotConfig;
    private StorePageData hotData;

    /**
     * Slot config and data for the ad row in the second category group, set by
     * RemainingListCallback. The row is used only when no inline ad targets a non-"hot" section.
     */
    StorePageConfig remainingConfig;
    private StorePageData remainingData;

    /**
     * Five readiness flags that checkAllLoaded needs together. The three ad-slot flags turn true
     * on success and on failure. categoriesLoaded turns true on any category response, even an
     * empty one. bannerLoaded turns true only when the banner request succeeds, so a banner
     * failure keeps the page unbuilt.
     */
    private boolean categoriesLoaded = false;
    private boolean bannerLoaded = false;
    private boolean bannerReady = false;
    private boolean hotReady = false;
    private boolean remainingReady = false;

    /**
     * Banners configured under the "bannerPage" page of SdkConfig. When this is non-null, the
     * three ad-slot loads are skipped and the carousel shows these banners first.
     */
    private BannerItem[] banners;
    /**
     * Click-tracking urls parallel to banners, index for index. An entry stays null when its
     * banner has no link.
     */
    private String[] bannerUrls;
    /**
     * Packages behind the package pages of the carousel. bindBannerClicks maps a view index to an
     * index in this list.
     */
    private List<EmojiPackage> packages;
    private ImageView bannerErrorView;
    private ViewPager bannerPager;
    private RadioGroup bannerPoints;
    /**
     * One point button per carousel view, in the order they were added. onPageSelected checks the
     * button at the page index modulo the view count.
     */
    private final ArrayList<RadioButton> bannerRadioButtons = new ArrayList<>();

    FailedLayout failedLayout;
    EmptyLayout emptyLayout;

    /**
     * Category beans, each holding its packages. Download events and clicks address a package as
     * group index into this list plus package index within that group.
     */
    private List<PackageCategoryBean> categories = new ArrayList<PackageCategoryBean>();
    /**
     * Row model per group, built once in applyDownloadStates. Package rows hold the package index
     * in intValue, while ad rows leave intValue null, so a child position here can differ from a
     * package index.
     */
    private ArrayList<List<PanelEntry>> groupedItems;
    /**
     * Converted banner response. Its package list supplies the package pages that bindBanners
     * appends to the carousel.
     */
    private AdBannerInfoBean adBanner;
    /**
     * Starts true and turns false once the page has been built. From then on onResume restarts the
     * visit timer that onPause stops.
     */
    private boolean shouldReportVisit = true;
    DownloadManager downloadManager;

    /**
     * Kept as a field so that onResume and onPause register and unregister the same listener
     * instance.
     */
    private DownloadListener downloadListener = new PackageDownloadListener(this);

    /**
     * Message 0 on this handler is the pending carousel advance. Code checks hasMessages(0) before
     * posting, so at most one advance is queued.
     */
    private final AutoScrollHandler autoScrollHandler = new AutoScrollHandler(this);

    /**
     * Makes openStore run its body at most once per activity instance.
     */
    private boolean openStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PageTracker.attach(this);
    }

    /**
     * Repaints the download button of one package row, but only when that row is on screen. It
     * translates the package index into the child index of groupedItems, then into a flat list
     * position, then into a child view of the list. isDowning selects the progress look. Otherwise
     * event.state selects the downloaded look (DONE) or the download-again look (FAIL).
     */
    private void updateDownloadButton(int groupPosition, int childrenPosition,
            DownloadEvent event, boolean isDowning, float progress) {
        int firstPos = packageListView.getFirstVisiblePosition();
        int lastPos = packageListView.getLastVisiblePosition();

        // A -1 here means an earlier group reported -1 children, and no flat position can be
        // computed.
        if (getFlatPosition(groupPosition, childrenPosition) == -1) {
            return;
        }

        // Inline and slot ad rows shift package rows within a group. For example, with an ad at
        // child 0, package 2 sits at child 3, so the child index is found by matching intValue
        // rather than assumed.
        List<PanelEntry> entries = groupedItems.get(groupPosition);
        int childIdx = -1;
        for (int i = 0; i < entries.size(); i++) {
            PanelEntry entry = entries.get(i);
            if (entry.intValue != null
                    && entry.intValue.intValue() == childrenPosition) {
                childIdx = i;
                break;
            }
        }
        if (childIdx == -1) {
            return;
        }

        // Rows outside the visible range have no child view. Their state is already stored in the
        // package bean, so the adapter paints it when the row scrolls into view.
        if (getFlatPosition(groupPosition, childIdx) > lastPos
                || getFlatPosition(groupPosition, childIdx) < firstPos) {
            return;
        }

        View downloadBtn;
        // getChildAt counts from the first visible row, so the flat position is made relative to
        // firstPos before the lookup.
        downloadBtn = packageListView.getChildAt(
                getFlatPosition(groupPosition, childIdx) - firstPos).findViewById(
                570425348);
        if (downloadBtn == null || (!(downloadBtn instanceof DownloadButton))) {
            return;
        }
        // A stored progress of -1 marks a download with nothing received yet, so the button skips
        // the progress text and colours. It is still disabled so it cannot be pressed twice.
        if (isDowning) {
            DownloadButton downloadButton = (DownloadButton) downloadBtn;

            downloadButton.setDisplayState(1);
            if ((categories.get(groupPosition).getEmojiPackages()
                    .get(childrenPosition).getDownloadpro() != -1.0F)) {
                downloadButton.setProgressText(Texts.Store.progressText,
                        Math.round(progress * 100.0F));
                downloadButton.setProgressColor(ColorUtil.getColor(
                        "bqmm_download_button_progress_color", Color.WHITE));
                downloadButton
                        .setProgressBackgroundColor(ColorUtil
                                .getColor("bqmm_download_button_progress_background_color",
                                        Color.WHITE));
            }
            downloadBtn.setEnabled(false);

        } else if (event.state.equals(DownloadEvent.DownloadState.DONE)) {
            // A finished download leaves the button disabled, with the downloaded text, icon and
            // grey colours.
            downloadBtn.setEnabled(false);

            DownloadButton downloadButton = (DownloadButton) downloadBtn;
            downloadButton.setTextWithProgress(Texts.Store.downloadedText, 0.0F);
            downloadButton.setIcon(Texts.Store.downloadedIcon);
            downloadButton
                    .setTextColor(ColorUtil
                            .getColor("bqmm_download_button_text_color_downloaded",
                                    0xffbcbcbc));
            downloadButton
                    .setBorderColor(ColorUtil
                            .getColor("bqmm_download_button_border_color_downloaded",
                                    0xffbcbcbc));
            downloadBtn
                    .setBackgroundColor(ColorUtil
                            .getColor("bqmm_download_button_background_color_downloaded",
                                    Color.WHITE));
            downloadButton.setDisplayState(0);
        } else if (event.state.equals(DownloadEvent.DownloadState.FAIL)) {
            // A failed download re-enables the button and restores the download icon and colours
            // so the user can retry.
            DownloadButton downloadButton = (DownloadButton) downloadBtn;
            downloadButton.setDisplayState(0);
            downloadBtn.setEnabled(true);
            downloadButton.setIcon(Texts.Store.downloadIcon);
            downloadButton
                    .setTextColor(ColorUtil.getColor(
                            "bqmm_download_button_text_color_download",
                            0xff1ac6df));
            downloadButton
                    .setBorderColor(ColorUtil
                            .getColor("bqmm_download_button_border_color_download",
                                    0xffbcbcbc));
            downloadBtn
                    .setBackgroundColor(ColorUtil.getColor(
                            "bqmm_download_button_background_color_download",
                            Color.WHITE));
        }
    }

    // Returns "group@child" for the package with the given guid, or null.
    private String findPackagePosition(String guid) {
        // Scans every category in order and returns the first match. PackageDownloadListener
        // splits the result at "@", so "1@4" means category 1, package 4.
        for (int a = 0; a < categories.size(); a++) {
            for (int b = 0; b < categories.get(a).getEmojiPackages().size(); b++) {
                if (categories.get(a).getEmojiPackages().get(b).getGuid()
                        .equals(guid)) {
                    return a + "@" + b;
                }
            }
        }
        return null;
    }

    // Position in the flat list: header rows, then one row per group header plus its children.
    private int getFlatPosition(int groupPosition, int childPosition) {
        // Worked case: group 1, child 0, with 3 children in group 0. Start at 2, add 1 for group
        // 0's header row to get 3, add its 3 children to get 6, add child 0 to get 6. Rows 0 to 5
        // are the banner header, group 0's header, its 3 children and group 1's header.
        int flatPosition;
        int a = 0;
        flatPosition = 2;
        while (a < groupPosition) {
            flatPosition++;
            if (adapter.getChildrenCount(a) == -1) {
                return -1;
            }
            flatPosition += adapter.getChildrenCount(a);
            a++;
        }

        flatPosition += childPosition;
        return flatPosition;
    }

    /**
     * Builds the list screen from StoreViewFactory and keeps the root, whose tag maps view names
     * to ids for c().
     */
    @Override
    public void a() {
        this.rootView = StoreViewFactory.createListView(this);
        setContentView(this.rootView);
    }

    @Override
    public void b() {
        super.b();
    }

    /**
     * Looks up every view through the id maps stored as tags on the root and title views, wires
     * the title buttons and the retry button, and adds the banner header and image footer. It then
     * starts the first load. The header and footer are added here, before applyDownloadStates sets
     * any adapter, an order older ListView versions require.
     */
    @Override
    public void c()

    {
        super.c();

        // The root's tag maps view names to ids. The title view carries its own map for its
        // buttons and text.
        Map<String, Integer> keys = (Map<String, Integer>) rootView.getTag();
        Map<String, Integer> titleViewKeys = (Map<String, Integer>) findViewById(
                keys.get("storeListViewTitleView")).getTag();

        LinearLayout titleTracdition = (LinearLayout) rootView
                .findViewById(titleViewKeys.get("titleViewButtonBack"));
        titleTracdition.setClickable(true);

        ImageView titleRight = (ImageView) rootView
                .findViewById(titleViewKeys.get("titleViewImageViewAdd"));
        titleRight.setClickable(true);

        TextView titleText = (TextView) rootView
                .findViewById(titleViewKeys.get("titleViewTextViewText"));

        // The failed and empty layouts share the list's screen. Load callbacks toggle them, and
        // checkAllLoaded hides both once the page is built.
        packageListView = (ExpandableListView) rootView
                .findViewById(keys.get("storeListExpandableListView"));
        failedLayout = (FailedLayout) rootView
                .findViewById(keys.get("storeListFailedlLoadLayout"));
        emptyLayout = (EmptyLayout) rootView
                .findViewById(keys.get("storeListEmptyLayout"));

        titleTracdition.setOnClickListener(new BackButtonListener(this));
        titleRight.setOnClickListener(new AddButtonListener(this));

        titleRight.setVisibility(View.VISIBLE);
        titleText.setText(Texts.Store.title);

        // Retry runs through FailedRetryListener, kept as its own class rather than an inline
        // lambda.
        failedLayout.retryButton.setOnClickListener(new FailedRetryListener(this));

        // Transparent divider and selector drawables remove the list's default separators and
        // press highlight.
        packageListView.setDivider(new ColorDrawable(getResources().getColor(
                android.R.color.transparent)));
        packageListView.setSelector(new ColorDrawable(getResources().getColor(
                android.R.color.transparent)));
        // The banner view is the list's only header, which is why getFlatPosition counts one row
        // before the first group.
        View bannerView = StoreViewFactory.createBannerView(this);
        Map<String, Integer> keyArray = (Map<String, Integer>) bannerView
                .getTag();
        packageListView.addHeaderView(bannerView);

        // The footer is a full-width container so the fixed-size footer image can be centred in
        // it, with equal top and bottom margins.
        RelativeLayout rl = new RelativeLayout(this);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(lp);

        int footerWidth = com.melink.baseframe.b.a.a(106);
        int footerHeight = com.melink.baseframe.b.a.a(14);
        int footerV = com.melink.baseframe.b.a.a(10);
        ImageView footView = new ImageView(this);
        footView.setImageDrawable(AssetDrawable.fromAsset(this, "dt_icon_shop_footer.png"));
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                footerWidth, footerHeight);
        rlp.alignWithParent = true;
        rlp.topMargin = footerV;
        rlp.bottomMargin = footerV;
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        footView.setLayoutParams(rlp);
        rl.addView(footView);

        packageListView.addFooterView(rl);

        bannerErrorView = (ImageView) bannerView
                .findViewById(keyArray.get("bannerImageViewError"));
        bannerPager = (ViewPager) bannerView
                .findViewById(keyArray.get("bannerViewPager"));
        bannerPoints = (RadioGroup) bannerView
                .findViewById(keyArray.get("bannerRadioGroupPoints"));

        // Child clicks open the detail page through onChildClick. Group header clicks keep the
        // default behaviour.
        packageListView.setOnChildClickListener(this);

        // Loading starts only after every view reference above is set, because the load callbacks
        // touch bannerErrorView, failedLayout and emptyLayout.
        reloadData();
    }

    /**
     * Rebuilds the carousel from scratch. Pages come in this order: configured banners (when
     * banners is set), then one page per package in packageData, then, only when no banners are
     * configured, the ad page inserted at config.position - 1. Each page gets a point button, and
     * the first button added is checked. It finishes by wiring clicks, the page listener and a
     * fresh 4-second auto-scroll.
     */
    private void bindBanners(StorePageConfig config, StorePageData data,
            List<EmojiPackage> packageData) {

        // Activity.isDestroyed exists only from API 17, so the destroyed check is made only on
        // those versions. Older versions always continue.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ;
        } else if (d_3.isDestroyed()) {
            return;
        }

        boolean checked = false;

        // Both the point list and the radio group are cleared, so a second call does not pile up
        // stale points.
        bannerRadioButtons.clear();
        bannerPoints.removeAllViews();
        ArrayList<ImageView> views = new ArrayList<ImageView>();

        RadioGroup.LayoutParams pointParams = new RadioGroup.LayoutParams(
                Dimens.pointSize, Dimens.pointSize);
        pointParams.leftMargin = DensityUtil.dp2px(this, 10);

        // Stays -1 unless the ad page is inserted. bindBannerClicks uses it to tell the ad page
        // apart from package pages.
        int adLocation = -1;
        if (banners != null) {

            // Sized to banners so bindBannerClicks can read the url for view i directly while i is
            // below banners.length.
            bannerUrls = new String[banners.length];

            for (int i = 0; i < banners.length; i++) {
                BannerItem banner = banners[i];

                String bannerUrl = null;
                String bannerClickUrl = null;
                BannerImageCallback bannerLoadListener = null;
                BannerImageErrorCallback bannerErrorCallback = null;
                // Banners without a link get no click url and no load or error callbacks. Their
                // image still loads.
                if (banner.link != null) {
                    bannerUrl = banner.link.url;
                    bannerClickUrl = ClickTracker
                            .buildUrl(bannerUrl, "shop_banner", null, null);
                    bannerUrls[i] = bannerClickUrl;
                    bannerLoadListener = new BannerImageCallback(this,
                            bannerUrl, bannerClickUrl);
                    bannerErrorCallback = new BannerImageErrorCallback(this,
                            bannerUrl, bannerClickUrl);
                }

                final ImageView adImageView = new ImageView(this);
                adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                adImageView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // A banner without an image keeps an empty ImageView, but still takes a page and a
                // point, so indices stay aligned with banners.
                BannerImage image = banner.image;
                if (image != null) {
                    ImageLoader.with(adImageView).placeholder("bqmm_ui_image_bg")
                            .onLoad(bannerLoadListener).onError(bannerErrorCallback).load(image.url);
                }

                views.add(adImageView);

                RadioButton button = new RadioButton(this);
                button.setBackgroundDrawable(DrawableFactory.createPointDrawable());
                button.setButtonDrawable(DrawableFactory.createPointDrawable());
                bannerPoints.addView(button, pointParams);
                // Only the first point added, from whichever loop runs first, starts checked.
                if (!checked) {
                    button.setChecked(true);
                    checked = true;
                }

                bannerRadioButtons.add(button);
            }
        }

        // Stored for bindBannerClicks, which resolves package pages by index into this list.
        this.packages = packageData;

        final int packagesSize = packageData.size();
        String[] publicFailedBanners = new String[packagesSize];

        // Package banner urls are collected first and then loaded one per page in the next loop.
        for (int i = 0; i < packagesSize; i++) {
            EmojiPackage emojiPackage = packageData.get(i);
            publicFailedBanners[i] = emojiPackage.getBanner();
        }

        for (int i = 0; i < packageData.size(); i++) {
            final ImageView packageImageView = new ImageView(this);
            packageImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            packageImageView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            ImageLoader.with(packageImageView).placeholder("bqmm_ui_image_bg")
                    .load(publicFailedBanners[i]);

            views.add(packageImageView);

            RadioButton button = new RadioButton(d_3);
            button.setBackgroundDrawable(DrawableFactory.createPointDrawable());
            button.setButtonDrawable(DrawableFactory.createPointDrawable());
            bannerPoints.addView(button, pointParams);
            if (!checked) {
                button.setChecked(true);
                checked = true;
            }

            bannerRadioButtons.add(button);
        }

        // The ad page is used only when configured banners are absent, matching loadAll, which
        // loads the ad slots only in that case.
        if (banners == null) {

            if (config != null && data != null) {
                final ImageView adImageView = new ImageView(this);
                adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                adImageView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                ImageLoader.with(adImageView).placeholder("bqmm_ui_image_bg")
                        .onLoad(new AdBannerClickListener(this, config, data))
                        .load(data.imageUrl);

                // config.position is 1-based, so position 1 targets index 0. The index returned by
                // insertAt is kept as the ad page's location.
                adLocation = ListUtil.insertAt(config.position - 1, views, adImageView);

                RadioButton button = new RadioButton(this);
                button.setBackgroundDrawable(DrawableFactory.createPointDrawable());
                button.setButtonDrawable(DrawableFactory.createPointDrawable());
                bannerPoints.addView(button, pointParams);
                if (!checked) {
                    button.setChecked(true);
                    checked = true;
                }

                bannerRadioButtons.add(button);
            }
        }

        // The adapter keeps the same list, so views must not be changed after this point.
        final BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(views);

        bannerPager.setAdapter(pagerAdapter);
        bannerPager.setCurrentItem(0);

        // Clicks are bound after the adapter is set, over the final view order that includes the
        // inserted ad page.
        bindBannerClicks(config, data, adLocation, views);

        bannerPager.setOnPageChangeListener(new PageChangeListener(views));

        // Any pending advance is dropped first, so rebinding leaves exactly one timer queued.
        autoScrollHandler.removeMessages(0);
        autoScrollHandler.sendEmptyMessageDelayed(0, 4000);
    }

    /**
     * Gives each page a BannerClickListener with a package index: -1 for a configured banner
     * (banner and url set), -2 for the ad page, 0 or more for a package. With no banners, an ad at
     * index 1 and four views, indices map 0→0, 1→-2, 2→1, 3→2.
     */
    private void bindBannerClicks(StorePageConfig config, StorePageData data, int adLocation, ArrayList<ImageView> views) {

        for (int i = 0; i < views.size(); i++) {
            int packagesIndex = -1;
            BannerItem banner = null;
            EmojiPackage emojiPackage = null;
            String bannerUrl = null;
            // Configured banners fill the first banners.length pages, and later pages count
            // packages from 0.
            if (this.banners != null) {
                if (i < this.banners.length) {
                    packagesIndex = -1;
                    banner = this.banners[i];
                    bannerUrl = bannerUrls[i];
                } else {
                    packagesIndex = i - this.banners.length;
                }
            } else {
                // Pages after the ad page are shifted down by one, because the ad page holds no
                // package.
                if (config != null && data != null) {
                    if (i == adLocation) {
                        packagesIndex = -2;
                    } else if (i < adLocation) {
                        packagesIndex = i;
                    } else {
                        packagesIndex = i - 1;
                    }
                } else {
                    packagesIndex = i;
                }
            }

            // Only non-negative indices name a package. For -1 and -2 the package passed to the
            // listener stays null.
            if (packagesIndex >= 0) {
                emojiPackage = packages.get(packagesIndex);

            }

            views.get(i).setOnClickListener(
                    new BannerClickListener(this, packagesIndex, data, config, banner, bannerUrl, emojiPackage));
        }
    }

    /**
     * Single entry for a full reload.
     */
    private void reloadData() {
        loadAll();
    }

    /**
     * Starts every request that the page needs. Results arrive through callbacks that set fields
     * and call checkAllLoaded. Nothing here waits, so results may arrive in any order.
     */
    final void loadAll() {
        // Points and categories are cleared before new results arrive. bindBanners clears the
        // points again when it runs.
        bannerRadioButtons.clear();
        categories.clear();

        // Fetched with the "index" key. Success sets adBanner and bannerLoaded, and failure shows
        // the failed layout.
        BannerRequest bannerRequest = new BannerRequest();
        bannerRequest.fetch("index", new BannerLoadCallback(this));

        // Reset so that only the current SdkConfig decides between configured banners and ad
        // slots.
        banners = null;

        StoreConfig config = SdkConfig.get();
        if (config != null) {
            PageConfig screenConfig = config.getPage("bannerPage");
            if (screenConfig != null) {
                this.banners = screenConfig.banners;
            }
        }

        // Without configured banners, the three ad slots load in parallel. Each callback marks its
        // slot ready on success or failure.
        if (banners == null) {

            PageLoader.load(AdSpace.Type.STORE_BANNER,
                    new BannerConfigCallback(this));

            PageLoader.load(AdSpace.Type.STORE_LIST_HOT,
                    new HotListCallback(this));

            PageLoader.load(AdSpace.Type.STORE_LIST_REMAINING,
                    new RemainingListCallback(this));
        } else {
            // With configured banners, no ad is shown, so the slots are marked ready with null
            // data. The checkAllLoaded call here builds nothing until the banner and category
            // responses also arrive.
            bannerData = null;
            bannerReady = true;
            hotData = null;
            hotReady = true;
            remainingData = null;
            remainingReady = true;

            checkAllLoaded();
        }

        // Categories load independently. Any non-failing response, even an empty one, sets
        // categoriesLoaded.
        CategoryListRequest categoryRequest = new CategoryListRequest();
        categoryRequest.load(new CategoryListCallback(this));
    }

    /**
     * Runs after every callback and builds the page only once all five flags are true. Ad-slot
     * failures still count as ready, while a banner failure never sets bannerLoaded. The build
     * sequence fetches installed guids, logs success, hides the failure view, binds the carousel
     * and dismisses the empty view.
     */
    private void checkAllLoaded() {
        if (categoriesLoaded && bannerReady && hotReady && remainingReady
                && bannerLoaded) {
            // Passes this activity as the listener on this first build. Later refreshes from
            // onPackageAdded and onPackageRemoved pass null.
            loadWithCallback(this);
            reportLoadResult(true);
            failedLayout.setVisibility(View.GONE);

            // adBanner is set whenever bannerLoaded is true, since both are assigned together in
            // BannerLoadCallback.
            bindBanners(bannerConfig, bannerData, this.adBanner.getEmojiPackages());

            emptyLayout.dismiss();
            // From here on, onResume restarts the visit timer that onPause ends.
            shouldReportVisit = false;
            StoreAnalytics.startTiming(StoreEvent.Name.visitTimeOnShopPage.toString());
        }
    }

    /**
     * Chain: a package manager from StoreAnalytics, then the installed guids, then a hop to the
     * main thread, then applyDownloadStates. Each step is split into a named method.
     */
    private void loadWithCallback(final EmojiPackageManager.PackageListener packageListener) {
        StoreAnalytics.withPackageManager(manager -> applyCallback(packageListener, manager));
    }

    private void applyCallback(EmojiPackageManager.PackageListener packageListener, EmojiPackageManager manager) {
        manager.getPackageIds(this::onInstalledGuids, packageListener);
    }

    /**
     * Duplicate guids collapse in the set, which the adapter receives as the installed packages.
     */
    private void onInstalledGuids(ArrayList list) {
        HashSet<String> guids = new HashSet<String>(list);
        // The guid callback may arrive off the main thread, and applyDownloadStates changes views,
        // so it is moved over.
        MainThread.run(() -> forwardPackageStates(guids));
    }

    private void forwardPackageStates(final HashSet<String> guids) {
        applyDownloadStates(guids);
    }

    /**
     * Logs either the load-success or the load-fail store event.
     */
    private void reportLoadResult(boolean success) {
        if (success) {
            StoreAnalytics.logEvent(StoreEvent.Name.loadShopPageSuccess
                    .toString());
        } else {
            StoreAnalytics.logEvent(StoreEvent.Name.loadShopPageFail.toString());
        }
    }

    @Override
    public void d() {
        super.d();
    }

    /**
     * Installs and removals only refresh the installed guids and the list. The carousel is left as
     * it is.
     */
    @Override
    public void onPackageAdded(EmojiPackageDetail detail) {
        loadWithCallback(null);
    }

    @Override
    public void onPackageRemoved(EmojiPackageDetail detail) {
        loadWithCallback(null);
    }

    @Override
    public void onOrderChanged(ArrayList<String> strings) {
    }

    /**
     * Normalises each package's download state, then either builds the adapter (first call) or
     * hands it the new installed set. States used by PackageDownloadListener are "2" downloading,
     * "1" done and "0" not downloaded. Here everything except "2" resets to "0", and a task stored
     * as "downloading" forces "2".
     */
    private void applyDownloadStates(final HashSet<String> set) {
        boolean hasHot = false;
        boolean hasRemaining = false;

        for (int i = 0; i < categories.size(); i++) {
            PackageCategoryBean category = categories.get(i);
            for (int j = 0; j < category.getEmojiPackages().size(); j++) {
                EmojiPackage pack = category.getEmojiPackages().get(j);
                // Packages already marked "2" keep their state, so an ongoing download is not
                // reset on refresh.
                if (pack.getDownstate() == null
                        || !pack.getDownstate().equals("2")) {
                    category
                            .getEmojiPackages()
                            .get(j)
                            .setDownstate(
                                    "0");
                }

                // DownloadTaskStore remembers downloads that are still running, so their rows show
                // progress after a reload.
                String oldTaskStatus = DownloadTaskStore.getInstance().getStatus(pack.getGuid());
                if (oldTaskStatus != null && oldTaskStatus.equals("downloading")) {
                    pack.setDownstate("2");
                }
            }
        }

        // groupedItems and the adapter are built once. Later calls only refresh the installed set,
        // so ad rows are not inserted twice.
        if (adapter == null) {
            // One row list per category, with one entry per package holding the package index j.
            this.groupedItems = new ArrayList<List<PanelEntry>>();

            for (int i = 0; i < categories.size(); i++) {
                final ArrayList<PanelEntry> group = new ArrayList<PanelEntry>();
                groupedItems.add(group);
                PackageCategoryBean category = categories.get(i);
                for (int j = 0; j < category.getEmojiPackages().size(); j++) {
                    group.add(new PanelEntry(Integer.valueOf(j)));
                }
            }

            // Inline ads come from the "innerStorePage" page of SdkConfig. Their presence in a
            // section suppresses that section's slot ad below.
            PageConfig advPage = null;
            if (SdkConfig.get() != null) {
                advPage = SdkConfig.get().getPage("innerStorePage");
            }
            if (advPage != null) {
                ArrayList<InlineAd> infos = advPage
                        .getInlineAds(this);
                // The loop runs from the last ad to the first. Each target index is computed
                // against the group as earlier insertions left it.
                for (int i = infos.size() - 1; i >= 0; i--) {
                    InlineAd info = infos.get(i);

                    // Section "hot" goes to group 0 and any other section to group 1. An ad whose
                    // group does not exist is dropped.
                    int groupIndex = 1;
                    if (TextUtils.equals(info.section, "hot")) {
                        hasHot = true;
                        groupIndex = 0;
                    } else {
                        hasRemaining = true;
                        groupIndex = 1;
                    }

                    if (groupIndex < groupedItems.size()) {
                        final List<PanelEntry> group = groupedItems.get(groupIndex);
                        int targetLoc;
                        // info.index is 1-based and clamped. In a group of 5 rows, index 3 goes to
                        // slot 2, index 0 or below to slot 0, and index 9 is appended at slot 5.
                        if (info.index <= 0) {
                            targetLoc = 0;
                        } else if (info.index <= group.size()) {
                            targetLoc = info.index - 1;
                        } else {
                            targetLoc = group.size();
                        }
                        group.add(targetLoc, new PanelEntry(info));
                    }
                }
            }

            // The hot slot ad is placed at hotConfig.position - 1 in group 0, only if that group
            // exists and the slot loaded.
            if (!hasHot && this.groupedItems.size() > 0 && hotData != null
                    && hotConfig != null) {
                final List<PanelEntry> group = groupedItems.get(0);
                ListUtil.insertAt(hotConfig.position - 1, group,
                        new PanelEntry(
                                hotConfig, hotData));
            }

            // The remaining slot ad goes into group 1 and needs at least two groups.
            if (!hasRemaining && this.groupedItems.size() > 1
                    && remainingData != null
                    && remainingConfig != null) {
                final List<PanelEntry> group = groupedItems.get(1);
                ListUtil.insertAt(remainingConfig.position - 1, group,
                        new PanelEntry(
                                remainingConfig, remainingData));
            }

            // The adapter receives categories and groupedItems by reference, so later changes to
            // the package beans show after notifyDataSetChanged.
            adapter = new PackageListAdapter(this, categories, groupedItems, new ShopPageEventListener(this));

            adapter.setInstalledGuids(set);
            packageListView.setAdapter(adapter);

            // Every group starts expanded. getFlatPosition counts all children of earlier groups,
            // which holds only while they are expanded.
            for (int i = 0; i < categories.size(); i++) {
                packageListView.expandGroup(i);
            }
        } else {
            // Adapter already present: only the installed set changes and the list is redrawn.
            adapter.setInstalledGuids(set);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Download events reach this page only while it is resumed. Rows that change while paused are
     * picked up on resume through notifyDataSetChanged and the stored states.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DownloadNotifier.getInstance().register(downloadListener);

        // The first timing start happens in checkAllLoaded. Here it restarts only for pages that
        // were already built.
        if (!shouldReportVisit) {
            StoreAnalytics.startTiming(StoreEvent.Name.visitTimeOnShopPage.toString());
        }
    }

    /**
     * Shows the store-open ad at most once. A configured "storePage" ad is shown directly if
     * canShow allows, with its click url reported first. Without that page the STORE_OPEN slot is
     * loaded, and OpenStoreCallback opens it.
     */
    public void openStore() {
        if (!openStarted) {
            openStarted = true;

            PageConfig page = null;
            StoreConfig config = SdkConfig.get();
            if (config != null) {
                page = config.getPage("storePage");
            }

            // When the page exists but has no open ad, or canShow refuses, nothing is shown and no
            // slot is loaded.
            if (page != null) {
                AdInfo info = page.getOpenAd(this);
                if (info != null) {

                    if (info.canShow(this)) {
                        if (info.clickUrl != null) {
                            ClickTracker.report(
                                    this, info.clickUrl, info.adId, "shop", null, null);
                        }

                        info.show(this);
                    }
                }
            } else {
                PageLoader.load(AdSpace.Type.STORE_OPEN,
                        new OpenStoreCallback(this));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the same listener instance that onResume registered.
        DownloadNotifier.getInstance().unregister(downloadListener);

        StoreAnalytics.endTiming(StoreEvent.Name.visitTimeOnShopPage.toString());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Opens the detail page for the clicked package row. childPosition indexes groupedItems, not
     * the package list, so ad rows are filtered out first.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {

        // 跳转到：DTStorePackageDetailActivity
        Intent intent = new Intent(this, DTStorePackageDetailActivity.class);

        Bundle bundle = new Bundle();
        // childPosition indexes groupedItems, whose entry holds the package index in intValue.
        PanelEntry entry = groupedItems.get(groupPosition).get(childPosition);
        // Ad rows have no package index and are not handled here.
        if (entry.intValue == null) {
            return false;
        }
        // The selected EmojiPackage bean is passed as a serializable extra under the
        // "EmojiPackages" key.
        bundle.putSerializable("EmojiPackages", categories.get(groupPosition)
                .getEmojiPackages().get(entry.intValue.intValue()));

        intent.putExtras(bundle);

        a(this, intent);
        return false;
    }

    /**
     * Keeps the point buttons in step with the carousel and pauses auto-scroll while the user
     * drags.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        private PageChangeListener(ArrayList<ImageView> views) {
            pageViews = views;
        }

        private ArrayList<ImageView> pageViews;

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // After a swipe settles, an advance is queued again unless one is already pending.
                case ViewPager.SCROLL_STATE_IDLE:

                    if (!autoScrollHandler.hasMessages(0)) {
                        autoScrollHandler.sendEmptyMessageDelayed(0, 4000);
                    }

                    break;

                // Dragging cancels the pending advance, so the carousel does not jump under the
                // user's finger.
                case ViewPager.SCROLL_STATE_DRAGGING:

                    autoScrollHandler.removeMessages(0);

                    break;

                case ViewPager.SCROLL_STATE_SETTLING:

                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // With more than two views the pager reports Integer.MAX_VALUE pages, so positions
            // wrap. For example, position 7 over 3 views checks point 1.
            int index = position % pageViews.size();
            bannerRadioButtons.get(index).setChecked(true);
        }
    }

    /**
     * Advances the carousel by one page for message 0 and re-queues itself after 4000 ms. Holding
     * the activity weakly lets a queued message outlive the activity without keeping it alive.
     */
    private static class AutoScrollHandler extends Handler {
        private final WeakReference<DTStorePackageListActivity> activityRef;

        private AutoScrollHandler(DTStorePackageListActivity a) {
            activityRef = new WeakReference<DTStorePackageListActivity>(a);
        }

        @Override
        public void handleMessage(Message msg) {
            // Stops quietly once the activity is collected or before bannerPager exists.
            if (msg.what == 0) {
                DTStorePackageListActivity a = activityRef.get();
                if (a != null && a.bannerPager != null) {
                    a.bannerPager
                            .setCurrentItem(a.bannerPager.getCurrentItem() + 1);

                    // Requeuing is skipped when another message 0 is pending, for example one just
                    // posted by the page listener.
                    if (!a.autoScrollHandler.hasMessages(0)) {
                        a.autoScrollHandler.sendEmptyMessageDelayed(0, 4000);
                    }
                }
            }
        }
    }

    /**
     * Serves the carousel's ImageViews. With more than two views it reports Integer.MAX_VALUE
     * pages and reuses views by position modulo size, which makes the scrolling endless.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        private BannerPagerAdapter(ArrayList<ImageView> views) {
            pageViews = views;
        }

        private ArrayList<ImageView> pageViews;

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // One or two views give a plain pager, and an empty list gives no pages.
            if (pageViews.size() == 1 || pageViews.size() == 2) {
                return pageViews.size();
            }

            // more than two pages scroll endlessly
            if (pageViews.size() > 2) {
                return Integer.MAX_VALUE;
            }

            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Several positions share one view, so the view may still be attached at another
            // position.
            View view = pageViews.get(position % pageViews.size());
            // A view still held by another parent is detached first, because addView rejects a
            // view that already has a parent.
            ViewParent parent = view.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(view);
            }
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        /**
         * Returning null means the pager saves no adapter state.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Applies download events to the package bean that matches the event's guid, then asks
     * updateDownloadButton to repaint that row. Events before the adapter exists, or for unknown
     * guids, are ignored.
     */
    private static class PackageDownloadListener implements DownloadListener {
        private final WeakReference<DTStorePackageListActivity> activityRef;

        private PackageDownloadListener(DTStorePackageListActivity a) {
            activityRef = new WeakReference<>(a);
        }

        @Override
        public void notifyUpdate(DownloadEvent event) {
            DTStorePackageListActivity a = activityRef.get();
            if (a != null && a.adapter != null) {
                // The position comes back as "group@child" and is split into two ints below.
                String position = a.findPackagePosition(
                        event.getPackage().getGuid());
                if (position == null)
                    return;

                int positionA = Integer.valueOf(position.split("@")[0]);
                int positionB = Integer.valueOf(position.split("@")[1]);

                if (event.state.equals(DownloadEvent.DownloadState.DOWNLOADING)) {
                    // Progress is current over total. A current of 0 is stored as -1, which
                    // updateDownloadButton treats as not started.
                    float progress = (event.getCurrent() / event.getTotal());
                    if (event.getCurrent() == 0.0F) {
                        progress = -1;
                    }

                    // Storing progress and state in the bean lets the adapter repaint correctly
                    // when an off-screen row scrolls in.
                    a.categories.get(positionA).getEmojiPackages()
                            .get(positionB).setDownloadpro(progress);
                    a.categories.get(positionA).getEmojiPackages()
                            .get(positionB).setDownstate("2");

                    a.updateDownloadButton(positionA, positionB, event, true, progress);

                } else if (event.state.equals(DownloadEvent.DownloadState.DONE)) {
                    // DONE stores state "1" and clears progress to -1.
                    a.categories.get(positionA).getEmojiPackages()
                            .get(positionB).setDownstate("1");
                    a.categories.get(positionA).getEmojiPackages()
                            .get(positionB).setDownloadpro(-1);

                    a.updateDownloadButton(positionA, positionB, event, false, -1);

                } else if (event.state.equals(DownloadEvent.DownloadState.FAIL)) {
                    // FAIL stores state "0", so applyDownloadStates and the adapter treat the
                    // package as not downloaded.
                    a.categories.get(positionA).getEmojiPackages()
                            .get(positionB).setDownstate("0");
                    a.categories.get(positionA).getEmojiPackages()
                            .get(positionB).setDownloadpro(-1);

                    a.updateDownloadButton(positionA, positionB, event, false, -1);
                }
            }
        }
    }

    /**
     * Receives the store banner response. Success stores the converted banner and sets
     * bannerLoaded. Failure shows the failed layout, and since bannerLoaded stays false the page
     * is not built.
     */
    private static class BannerLoadCallback extends ObjectCallback<BannerResponse> {
        final WeakReference<DTStorePackageListActivity> activityRef;

        private BannerLoadCallback(DTStorePackageListActivity a) {
            activityRef = new WeakReference<DTStorePackageListActivity>(a);
        }

        @Override
        public void onResult(BannerResponse result, long totalCount) {
            // Results are handled on the main thread because they touch views.
            MainThread.handler.post(() -> handleBanner(result));
        }

        private void handleBanner(BannerResponse result) {
            DTStorePackageListActivity a = activityRef.get();
            // Results arriving after the activity is collected or finishing are dropped.
            if (a != null && !a.isFinishing()) {
                // Stored before checkAllLoaded, which reads adBanner's packages when it builds the
                // carousel.
                a.adBanner = BeanConverter.toAdBanner(a, result);
                a.bannerErrorView.setVisibility(View.GONE);
                a.bannerLoaded = true;
                a.checkAllLoaded();
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            MainThread.handler.post(this::handleBannerFailure);
        }

        /**
         * Replaces the loading view with the failed layout, whose retry button is wired in c().
         */
        private void handleBannerFailure() {
            DTStorePackageListActivity a = activityRef.get();
            if (a != null && !a.isFinishing()) {
                a.emptyLayout.dismiss();
                a.failedLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives the category list. Both empty and non-empty results mark categories loaded, while a
     * failure shows the failed layout and logs the load failure.
     */
    private static class CategoryListCallback
            extends ListCallback<List<CategoryResponse>> {
        final WeakReference<DTStorePackageListActivity> activityRef;

        private CategoryListCallback(DTStorePackageListActivity a) {
            activityRef = new WeakReference<DTStorePackageListActivity>(a);
        }

        @Override
        public void onItems(List<CategoryResponse> result, long totalCount) {
            MainThread.handler.post(() -> handleCategories(result));
        }

        private void handleCategories(List<CategoryResponse> result) {
            DTStorePackageListActivity a = activityRef.get();
            if (a != null && !a.isFinishing()) {
                // A non-empty result replaces the list object itself. An empty or null result
                // leaves the cleared list.
                a.categories.clear();
                if (result != null && result.size() > 0) {
                    a.categories = BeanConverter.toCategories(a, result);
                    a.categoriesLoaded = true;
                    a.checkAllLoaded();
                } else {
                    // An empty answer still lets the page build, with no groups, so no slot ads
                    // are inserted either.
                    a.categoriesLoaded = true;
                    a.checkAllLoaded();
                }
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            com.melink.baseframe.b.c.a("errorcode =" + code + " " + msg + " when getCategoryList");
            MainThread.handler.post(this::handleCategoryFailure);
        }

        /**
         * Only this failure path logs the loadShopPageFail event. The banner failure path shows
         * the same layout without logging it.
         */
        private void handleCategoryFailure() {
            DTStorePackageListActivity a = activityRef.get();
            if (a != null && !a.isFinishing()) {
                a.emptyLayout.dismiss();
                a.failedLayout.setVisibility(View.VISIBLE);
                a.reportLoadResult(false);
            }
        }
    }

    /**
     * Loads the STORE_OPEN slot for openStore and opens the loaded ad through an AdOpenAction. A
     * failed load shows nothing.
     */
    private static class OpenStoreCallback
            extends CallbackHolder
            implements AdLoadCallback {
        private OpenStoreCallback(DTStorePackageListActivity a) {
            super(a);
        }

        private void openWith(StorePageConfig config, StorePageData data) {
            useActivity(a -> startStore(config, data, a));
        }

        @Override
        public void onLoaded(StorePageData data, StorePageConfig config) {
            MainThread.handler.post(() -> openWith(config, data));
        }

        /**
         * Any exception from opening is printed and otherwise ignored, so a failed open does not
         * end the activity.
         */
        private static void startStore(StorePageConfig config, StorePageData data, DTStorePackageListActivity a) {
            try {
                PageLoader.open(new AdOpenAction(a,
                        null, null, null, null, null, config, data, AdSpace.Type.STORE_OPEN));
            } catch (Exception error) {
                error.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    }

    /**
     * Result of the STORE_LIST_HOT slot load. Success stores config and data, failure clears the
     * data, and both mark the slot ready and recheck.
     */
    private static class HotListCallback
            extends CallbackHolder
            implements AdLoadCallback {
        private HotListCallback(DTStorePackageListActivity a) {
            super(a);
        }

        private void useHot(StorePageConfig config, StorePageData data) {
            useActivity(a -> applyHot(config, data, a));
        }

        @Override
        public void onLoaded(StorePageData data, StorePageConfig config) {
            MainThread.handler.post(() -> useHot(config, data));
        }

        private static void applyHot(StorePageConfig config, StorePageData data, DTStorePackageListActivity a) {
            a.hotConfig = config;
            a.hotData = data;
            a.hotReady = true;
            a.checkAllLoaded();
        }

        /**
         * A failure still sets hotReady through clearHot, so a missing ad does not block the page.
         */
        @Override
        public void onFailure(int code, String msg) {
            Log.w("StickerShop", "GAI error " + code + " " + msg);
            MainThread.handler.post(this::clearHotIfActive);
        }

        private void clearHotIfActive() {
            useActivity(HotListCallback::clearHot);
        }

        private static void clearHot(DTStorePackageListActivity a) {
            a.hotData = null;
            a.hotReady = true;
            a.checkAllLoaded();
        }
    }

    /**
     * Same pattern as HotListCallback, applied to the STORE_LIST_REMAINING slot and its fields.
     */
    private static class RemainingListCallback
            extends CallbackHolder
            implements AdLoadCallback {
        private RemainingListCallback(DTStorePackageListActivity a) {
            super(a);
        }

        private void useRemaining(StorePageConfig config, StorePageData data) {
            useActivity(a -> applyRemaining(config, data, a));
        }

        @Override
        public void onLoaded(StorePageData data, StorePageConfig config) {
            MainThread.handler.post(() -> useRemaining(config, data));
        }

        private static void applyRemaining(StorePageConfig config, StorePageData data, DTStorePackageListActivity a) {
            a.remainingConfig = config;
            a.remainingData = data;
            a.remainingReady = true;
            a.checkAllLoaded();
        }

        @Override
        public void onFailure(int code, String msg) {
            Log.w("StickerShop", "GAI error " + code + " " + msg);
            MainThread.handler.post(this::clearRemainingIfActive);
        }

        private void clearRemainingIfActive() {
            useActivity(RemainingListCallback::clearRemaining);
        }

        private static void clearRemaining(DTStorePackageListActivity a) {
            a.remainingData = null;
            a.remainingReady = true;
            a.checkAllLoaded();
        }
    }

    /**
     * Same pattern for the STORE_BANNER slot. A failure leaves bannerData null, so bindBanners
     * adds no ad page.
     */
    private static class BannerConfigCallback
            extends CallbackHolder
            implements AdLoadCallback {
        private BannerConfigCallback(DTStorePackageListActivity a) {
            super(a);
        }

        private void useBanner(StorePageConfig config, StorePageData data) {
            useActivity(a -> applyBanner(config, data, a));
        }

        @Override
        public void onLoaded(StorePageData data, StorePageConfig config) {
            MainThread.handler.post(() -> useBanner(config, data));
        }

        private static void applyBanner(StorePageConfig config, StorePageData data, DTStorePackageListActivity a) {
            a.bannerConfig = config;
            a.bannerData = data;
            a.bannerReady = true;
            a.checkAllLoaded();
        }

        @Override
        public void onFailure(int code, String msg) {
            Log.w("StickerShop", "GAI error " + code + " " + msg);
            MainThread.handler.post(this::clearBannerIfActive);
        }

        private void clearBannerIfActive() {
            useActivity(BannerConfigCallback::clearBanner);
        }

        private static void clearBanner(DTStorePackageListActivity a) {
            a.bannerData = null;
            a.bannerReady = true;
            a.checkAllLoaded();
        }
    }

    /**
     * Shared weak holder for the ad-slot callbacks. useActivity runs the given action only while
     * the activity is still reachable and not finishing.
     */
    private static class CallbackHolder {

        final WeakReference<DTStorePackageListActivity> activityRef;

        private CallbackHolder(DTStorePackageListActivity a) {
            activityRef = new WeakReference<>(a);
        }

        /**
         * Called from main-thread posts, so actions may touch views and activity fields directly.
         */
        void useActivity(ResourceUser<DTStorePackageListActivity> consumer) {
            DTStorePackageListActivity a = activityRef.get();
            if (a != null && !a.isFinishing()) {
                consumer.useResource(a);
            }
        }
    }
}
