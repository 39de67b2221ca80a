/*
 * Drives the store's screens as a user would, each test starting from the empty store and new user
 * that StoreTestCase prepares in its @Before. A test opens a screen with Robolectric, or from the
 * Intent the previous screen started, and finds views through the name-to-id map in a root view's
 * tag, or by type or shown text. It then taps and runs the main looper with runUntil until replies
 * from other threads have arrived. Outcomes are checked on the views, on DownloadManager, and on
 * the keyboard's package order from shownPackages, which restartStore makes the package manager
 * read back from storage.
 */
package com.valnezo.store;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.melink.baseframe.cache.CacheStore;
import com.melink.bqmmsdk.bean.Emoji;
import com.melink.bqmmsdk.bean.EmojiPackage;
import com.melink.bqmmsdk.manager.DownloadManager;
import com.melink.bqmmsdk.ui.VideoPlayer;
import com.melink.bqmmsdk.view.DownloadButton;
import com.melink.bqmmsdk.widget.AuthorBriefView;
import com.valnezo.store.activity.DTStoreAuthorHomepageActivity;
import com.valnezo.store.activity.DTStoreEmojiDetailActivity;
import com.valnezo.store.activity.DTStorePackageDetailActivity;
import com.valnezo.store.activity.DTStorePackageListActivity;
import com.valnezo.store.activity.DTStorePackageSettingActivity;
import com.valnezo.store.activity.DTStorePackageSortingActivity;
import com.valnezo.store.activity.DTStoreServiceDeclarationActivity;
import com.valnezo.store.model.emoji.EmojiPackageDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's screens: the store list, a package's page, its author's page, my packages and sorting, the terms. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest extends StoreTestCase {

    /**
     * The store list's first group holds three packages, and the banner is the list's first child
     * view, with one radio dot per banner page (three here). The first DownloadButton in the list
     * belongs to pkg_cat_daily.
     */
    @Test
    public void storeListShowsBannerAndCategoriesAndDownloadsAPackage() throws Exception {
        DTStorePackageListActivity store = openStore();
        ExpandableListView list = store.findViewById(ids(content(store)).get("storeListExpandableListView"));
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("热门表情", ((TextView) list.getExpandableListAdapter().getGroupView(0, true, null, list)).getText().toString());
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(View.GONE, store.findViewById(ids(content(store)).get("storeListFailedlLoadLayout")).getVisibility());
        View banner = list.getChildAt(0);
        assertEquals(3, ((RadioGroup) banner.findViewById(ids(banner).get("bannerRadioGroupPoints"))).getChildCount());
        click(((ViewPager) banner.findViewById(ids(banner).get("bannerViewPager"))).getChildAt(0));
        // Tapping a banner page starts the package page, with the package passed as a serializable
        // extra.
        assertEquals("pkg_panda_study", packageOf(nextStartedActivity()).getGuid());

        DownloadButton button = viewsOf(list, DownloadButton.class).get(0);
        assertEquals("下载", button.getLabel());
        click(button);
        // The button is disabled as soon as it is tapped, before any progress has arrived.
        assertFalse(button.isEnabled());
        // Progress comes from delayed download steps, so the looper has to run before the button
        // shows "下载中".
        runUntil(() -> button.getProgressText() != null);
        assertEquals("下载中", button.getProgressText());
        // At this point the package is still only in progress; it is marked as downloaded only
        // when every step has run.
        assertFalse(DownloadManager.getInstance().isDownloaded("pkg_cat_daily"));
        runUntil(() -> DownloadManager.getInstance().isDownloaded("pkg_cat_daily"));
        assertEquals("已下载", button.getLabel());
        assertEquals(8, emojisOf("pkg_cat_daily"));
        // A package that has just been downloaded goes to the front of the keyboard's order.
        assertEquals("pkg_cat_daily", shownPackages().get(0));

        View row = (View) button.getParent();
        // Clicking the row that holds the button, at that row's adapter position, opens that
        // package's page rather than starting a download.
        list.performItemClick(row, list.getPositionForView(row), row.getId());
        Intent detail = nextStartedActivity();
        assertEquals(DTStorePackageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("pkg_cat_daily", packageOf(detail).getGuid());
    }

    @Test
    public void packagePageDownloadsAndLeadsToTheAuthorsPage() throws Exception {
        // The page fetches the package's emojis itself; openPackagePage waits until the first
        // cells appear, and pkg_cat_daily has eight.
        DTStorePackageDetailActivity page = openPackagePage(listed("pkg_cat_daily", "猫咪日常"));
        assertEquals(8, emojiCells(page).size());
        DownloadButton download = viewsOf(content(page), DownloadButton.class).get(0);
        click(download);
        runUntil(() -> "已下载".equals(download.getLabel()));
        // Once downloaded, the button stays disabled, so the package cannot be downloaded twice.
        assertFalse(download.isEnabled());
        assertTrue(DownloadManager.getInstance().isDownloaded("pkg_cat_daily"));

        // The author's name on the package page leads to the author's page, and only the author's
        // guid travels in the Intent.
        click(text(content(page), "萌萌工作室"));
        Intent next = nextStartedActivity();
        assertEquals("author_mengmeng", next.getStringExtra("author_guid"));
        DTStoreAuthorHomepageActivity author = open(next);
        ExpandableListView list = viewsOf(content(author), ExpandableListView.class).get(0);
        // The author's page loads its packages asynchronously, so the test waits for its single
        // group and for enough child views to include the rows.
        runUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1 && list.getChildCount() > 4);
        AuthorBriefView brief = viewsOf(list, AuthorBriefView.class).get(0);
        assertEquals("萌萌工作室", brief.nameView.getText().toString());
        assertEquals("画可爱小动物的插画师", brief.descriptionView.getText().toString());
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
        List<DownloadButton> buttons = viewsOf(list, DownloadButton.class);
        // The author's three packages show their own download state: the first is pkg_cat_daily,
        // downloaded above, and the second is not yet downloaded.
        assertEquals("已下载", buttons.get(0).getLabel());
        assertEquals("下载", buttons.get(1).getLabel());
        click(buttons.get(1));
        runUntil(() -> DownloadManager.getInstance().isDownloaded("pkg_panda_study"));
        assertEquals("已下载", buttons.get(1).getLabel());
        // Tapping the third row opens that package's page (pkg_bunny_fun) instead of downloading
        // it.
        click((View) buttons.get(2).getParent());
        assertEquals("pkg_bunny_fun", packageOf(nextStartedActivity()).getGuid());
    }

    @Test
    public void myPackagesListTheDownloadedOnesAndRemoveOne() throws Exception {
        downloaded("pkg_cat_daily", "pkg_panda_study");
        DTStorePackageListActivity store = openStore();
        View title = store.findViewById(ids(content(store)).get("storeListViewTitleView"));
        // The add icon in the store list's title bar opens the screen that lists the user's
        // packages.
        click(title.findViewById(ids(title).get("titleViewImageViewAdd")));
        Intent next = nextStartedActivity();
        assertEquals(DTStorePackageSettingActivity.class.getName(), next.getComponent().getClassName());
        DTStorePackageSettingActivity mine = open(next);
        ListView list = viewsOf(content(mine), ListView.class).get(0);
        // The list has four child views but only three packages, because names keeps only the
        // package rows. The most recent download comes first and the default package comes last.
        runUntil(() -> list.getAdapter() != null && list.getChildCount() == 4);
        assertEquals(Arrays.asList("熊猫学习", "猫咪日常", "默认表情"), names(list));

        // Removing a package deletes its saved emojis and takes it out of the keyboard's order, as
        // the assertions below check.
        click(text(list.getChildAt(1), "移除"));
        runUntil(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("熊猫学习", "默认表情"), names(list));
        assertFalse(DownloadManager.getInstance().isDownloaded("pkg_cat_daily"));
        assertEquals(0, emojisOf("pkg_cat_daily"));
        assertEquals(Arrays.asList("pkg_panda_study", "bqmm_default_package"), shownPackages());
    }

    @Test
    public void removedDefaultPackageStaysRemovedAfterARestart() throws Exception {
        downloaded("pkg_cat_daily");
        // The settings screen is opened directly; downloaded has already initialised the store.
        DTStorePackageSettingActivity mine = Robolectric.buildActivity(DTStorePackageSettingActivity.class).setup().get();
        ListView list = viewsOf(content(mine), ListView.class).get(0);
        runUntil(() -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals(Arrays.asList("猫咪日常", "默认表情"), names(list));
        click(text(list.getChildAt(1), "移除"));
        // The removal is saved asynchronously, so the test waits until the order has changed
        // before it restarts the store.
        runUntil(() -> shownPackages().equals(Collections.singletonList("pkg_cat_daily")));
        restartStore();
        // After the restart the order is read back from storage, and the default package is still
        // gone.
        assertEquals(Collections.singletonList("pkg_cat_daily"), shownPackages());
    }

    @Test
    public void firstStartAfterAnUpgradeKeepsTheOldOrderAndShowsNewDownloads() throws Exception {
        downloaded("pkg_cat_daily");
        // A saved order that lists only pkg_cat_daily still shows the default package, appended
        // after the saved ids.
        CacheStore.saveString(RuntimeEnvironment.getApplication(), "key_order_file", "key_order", "[\"pkg_cat_daily\"]");
        assertEquals(Arrays.asList("pkg_cat_daily", "bqmm_default_package"), shownPackages());
        DTStorePackageDetailActivity page = openPackagePage(listed("pkg_panda_study", "熊猫学习"));
        click(viewsOf(content(page), DownloadButton.class).get(0));
        runUntil(() -> shownPackages().size() == 3);
        // A new download goes in front of the order read from storage, not after it.
        assertEquals(Arrays.asList("pkg_panda_study", "pkg_cat_daily", "bqmm_default_package"), shownPackages());
    }

    @Test
    public void sortingByDragSavesTheNewOrder() throws Exception {
        downloaded("pkg_cat_daily", "pkg_panda_study");
        DTStorePackageSettingActivity mine = Robolectric.buildActivity(DTStorePackageSettingActivity.class).setup().get();
        // Sorting is reached from the my-packages screen, and its Intent opens the sorting screen.
        click(text(content(mine), "排序"));
        DTStorePackageSortingActivity sorting = open(nextStartedActivity());
        ListView list = viewsOf(content(sorting), ListView.class).get(0);
        runUntil(() -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals(Arrays.asList("熊猫学习", "猫咪日常", "默认表情"), names(list));

        // Dragging the first row (熊猫学习) onto the third moves it to the end, and the rows between
        // move up one place.
        drag(list, 0, 2);
        assertEquals(Arrays.asList("猫咪日常", "默认表情", "熊猫学习"), names(list));
        // "完成" closes the sorting screen and saves the order; the save lands asynchronously, hence
        // the wait below.
        click(text(content(sorting), "完成"));
        assertTrue(sorting.isFinishing());
        List<String> order = Arrays.asList("pkg_cat_daily", "bqmm_default_package", "pkg_panda_study");
        runUntil(() -> shownPackages().equals(order));
        // The order survives a restart, so it was written to storage and not only kept in memory.
        restartStore();
        assertEquals(order, shownPackages());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void serviceTermsOpenFromThePackagePageAndRetryAfterAnError() throws Exception {
        DTStorePackageDetailActivity page = openPackagePage(listed("pkg_school_life", "校园生活"));
        click(text(content(page), "服务声明"));
        Intent next = nextStartedActivity();
        assertEquals(DTStoreServiceDeclarationActivity.class.getName(), next.getComponent().getClassName());
        DTStoreServiceDeclarationActivity terms = open(next);
        Map<String, Integer> keys = ids(content(terms));
        WebView web = terms.findViewById(keys.get("declarationWebView"));
        View loading = terms.findViewById(keys.get("declarationEmptyLayout"));
        View failed = terms.findViewById(keys.get("declarationFailedlLoadLayout"));
        String url = "http://www.sticker-sdk.example/pages/sdk/term.html";
        // The terms page starts loading its URL at once and shows the loading layout until the
        // WebViewClient reports that the page has finished.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, loading.getVisibility());

        // A load error reported through the same client shows the failed layout; "重试" hides it,
        // shows the loading layout again and reloads the same URL.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        assertEquals(View.VISIBLE, failed.getVisibility());
        click(text(failed, "重试"));
        assertEquals(View.GONE, failed.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void tappingAnEmojiOfAPackageShowsItLarge() throws Exception {
        DTStorePackageDetailActivity page = openPackagePage(listed("pkg_panda_study", "熊猫学习"));
        // The third cell opens the emoji page for panda_3, and the whole package, with all eight
        // emojis, goes along in the Intent.
        click(emojiCells(page).get(2));
        Intent next = nextStartedActivity();
        assertEquals(DTStoreEmojiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("panda_3", next.getStringExtra("emoji_code"));
        assertEquals(8, packageOf(next).getEmojis().size());

        DTStoreEmojiDetailActivity emoji = open(next);
        // On the emoji page the large picture is the first child of the column that holds the
        // terms link.
        ViewGroup column = (ViewGroup) text(content(emoji), "服务声明").getParent();
        assertTrue(column.getChildAt(0) instanceof ImageView);
        // Tapping the cell of the emoji already shown starts nothing, while another cell (the
        // fifth, panda_5) opens its own page.
        click(emojiCells(emoji).get(2));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(emojiCells(emoji).get(4));
        assertEquals("panda_5", nextStartedActivity().getStringExtra("emoji_code"));
    }

    @Test
    public void videoEmojiPlaysGoesFullScreenAndCloses() throws Exception {
        // An emoji whose main image is an mp4 is shown by a VideoPlayer rather than as a picture;
        // its package is passed with the session id that the event log records.
        Emoji clip = new Emoji();
        clip.setEmoCode("clip_1");
        clip.setMainImage("http://cdn.sticker-sdk.example/emoji/clip_1.mp4");
        EmojiPackage pkg = listed("pkg_video_clips", "视频表情");
        pkg.setEmojis(new ArrayList<>(Collections.singletonList(clip)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DTStoreEmojiDetailActivity.class)
                .putExtra("EmojiPackages", pkg).putExtra("emoji_code", "clip_1").putExtra("session_id", "s1");
        DTStoreEmojiDetailActivity emoji = open(intent);
        VideoPlayer player = viewsOf(content(emoji), VideoPlayer.class).get(0);
        VideoView video = viewsOf(player, VideoView.class).get(0);
        assertEquals(clip.getMainImage(), shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());

        click(text(player, "⤢"));
        // "⤢" switches the activity to landscape and marks the Intent as entering full screen, so
        // that state is available when the activity is created again after the rotation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, emoji.getRequestedOrientation());
        assertTrue(emoji.getIntent().getBooleanExtra("is_entering_video_fullscreen", false));
        // The full-screen event is logged with the session id passed in the Intent.
        assertTrue(lastEvent("videoFullScreenTrigger").contains("s1"));
        click(text(player, "×"));
        // "×" closes the emoji page.
        assertTrue(emoji.isFinishing());
    }

    /**
     * Builds the store list through setup(), which runs the activity up to resumed. It then waits
     * until the adapter exists and more than four child views are laid out, which means the banner
     * and the package rows have arrived from the server.
     */
    private static DTStorePackageListActivity openStore() throws Exception {
        DTStorePackageListActivity store = Robolectric.buildActivity(DTStorePackageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DTStorePackageListActivity.class)).setup().get();
        ExpandableListView list = store.findViewById(ids(content(store)).get("storeListExpandableListView"));
        runUntil(() -> list.getExpandableListAdapter() != null && list.getChildCount() > 4);
        return store;
    }

    /**
     * Every store screen passes a package under the "EmojiPackages" extra, the same key that
     * openPackagePage uses.
     */
    private static EmojiPackage packageOf(Intent intent) {
        return (EmojiPackage) intent.getSerializableExtra("EmojiPackages");
    }

    /**
     * Only EmojiPackageDetail items count, so rows of other kinds in the same adapter are left
     * out; for example, four children give three names.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof EmojiPackageDetail) {
                names.add(((EmojiPackageDetail) item).name);
            }
        }
        return names;
    }

    /** Drags a row by its handle (the right end) onto another row, as the sorting screen's user does. */
    private static void drag(ListView list, int from, int to) {
        // The touches land 10 px inside the right edge, where the drag handle is, at the vertical
        // centres of the two rows. Each event is 100 ms after the previous one on the same clock,
        // and runFor(50) then lets the list handle the drop before the caller reads the rows.
        float x = list.getWidth() - 10;
        long now = SystemClock.uptimeMillis();
        View start = list.getChildAt(from);
        View end = list.getChildAt(to);
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, start.getTop() + start.getHeight() / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, end.getTop() + end.getHeight() / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, end.getTop() + end.getHeight() / 2f, 0));
        runFor(50);
    }
}
