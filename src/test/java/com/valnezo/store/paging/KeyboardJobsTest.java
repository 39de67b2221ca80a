/*
 * Robolectric tests drive the store keyboard by building touch events at computed points on its
 * current page and tab strip, then poll with runUntil until downloads, the server's collection,
 * tabs and pages reach the expected state. openKeyboard must run first in each test: it sets host,
 * field, keyboard and strip, which every helper reads. Sends reach the test through the listener
 * it registers, which appends them to sent. Cell helpers take the grid's columns and rows from the
 * caller, since each tab lays its page out differently.
 */
package com.valnezo.store.paging;

import android.app.Activity;
import android.os.SystemClock;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.melink.bqmmsdk.manager.DownloadManager;
import com.melink.bqmmsdk.prefs.SdkPreferences;
import com.melink.bqmmsdk.util.DownloadTaskStore;
import com.valnezo.base.model.GifResource;
import com.valnezo.store.StoreTestCase;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.activity.DTStorePackageListActivity;
import com.valnezo.store.activity.DTStorePackageSettingActivity;
import com.valnezo.store.tab.TabPlaceholder;
import com.valnezo.store.tab.TabRow;
import com.valnezo.store.ui.view.OverlayView;
import com.valnezo.store.ui.widget.CollectionItemView;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreKeyboard;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store keyboard in a host screen, under its text field. The screen is wide enough that the tab strip never has
 * to scroll to show the selected tab (its scroll reposts itself while the looper's clock stands still).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h640dp")
public class KeyboardJobsTest extends StoreTestCase {
    /**
     * Set by openKeyboard; host is a bare Activity whose content is the field stacked over the
     * keyboard, and its window manager is where overlay windows are searched.
     */
    private Activity host;
    private DTStoreEditView field;
    private DTStoreKeyboard keyboard;
    /**
     * The first TabStripView under the keyboard; its tabs, firstIndex, offsetPx and tab width are
     * read to place taps.
     */
    private TabStripView strip;
    /**
     * Each send in order, as a sticker's code or "gif:" plus the gif's id; JUnit builds a new
     * instance per test, so the list starts empty each time.
     */
    private final List<String> sent = new ArrayList<>();

    @Test
    public void keyboardDownloadsRecommendedTypesUnicodeAndSendsAndCollectsStickers() throws Exception {
        openKeyboard();
        assertEquals("猫咪日常", page().pageData.emoji.name);
        assertEquals(4, strip.tabs.size());
        // Downloading the recommended package adds a fifth tab at index 3, and the recommended
        // page then moves on to another package.
        tapOn(page().downloadCell.progressView);
        runUntil(() -> DownloadManager.getInstance().isDownloaded("pkg_cat_daily") && strip.tabs.size() == 5);
        assertEquals("pkg_cat_daily", strip.tabs.get(3).stickers.guid);
        runUntil(() -> page().pageData.emoji != null && "校园生活".equals(page().pageData.emoji.name));

        selectTab(1);
        // The unicode tab's grid is 7 by 3 with 20 strings; cell 20 is the bottom-right one
        // (column 6, row 2) and removes the last emoji, a surrogate pair here.
        assertEquals(20, page().pageData.strings.length);
        tapCell(0, 7, 3);
        tapCell(1, 7, 3);
        assertEquals("\uD83D\uDE00\uD83D\uDE01", field.getText().toString());
        tapCell(20, 7, 3);
        assertEquals("\uD83D\uDE00", field.getText().toString());

        selectTab(3);
        assertEquals("cat_1", page().pageData.stickers[0].emoCode);
        // Sticker grids are 4 by 2; a tap on cell 1 sends cat_2, while a long press on cell 2
        // collects cat_3 on the server instead of sending it.
        tapCell(1, 4, 2);
        assertEquals(Arrays.asList("cat_2"), sent);
        longPressCell(2, 4, 2);
        runUntil(() -> "已添加到收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("cat_3"), serverCollection());
        // Pressing the same sticker again only gives the already-collected toast; the server still
        // holds one entry.
        longPressCell(2, 4, 2);
        runUntil(() -> "已在收藏中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("cat_3"), serverCollection());
    }

    @Test
    public void collectionTabSendsItemsAndItsManagerTopsAndDeletes() throws Exception {
        collectOnServer(sticker("cat_1"));
        collectOnServer(sticker("cat_2"));
        collectOnServer(new JSONObject().put("type", "gif").put("id", "gif_9").put("text", "跳舞").put("url", "http://g/9.gif"));
        openKeyboard();
        selectTab(2);
        // Cell 0 of the collection tab opens the manager and items follow newest first, so cells 1
        // to 3 hold gif_9, cat_2, cat_1; placeholders()[3] filled means all three are in.
        runUntil(() -> placeholders().length == 8 && placeholders()[3] != null);
        tapCell(1, 4, 2);
        tapCell(3, 4, 2);
        assertEquals(Arrays.asList("gif:gif_9", "cat_1"), sent);

        tapCell(0, 4, 2);
        OverlayView manager = overlay();
        runUntil(() -> viewsOf(manager, CollectionItemView.class).size() == 3);
        // Delete with nothing checked must leave the server list as it was; runFor(100) gives a
        // stray request time to land before the check.
        click(text(manager, "删除"));
        runFor(100);
        assertEquals(Arrays.asList("gif_9", "cat_2", "cat_1"), serverCollection());
        // Manager rows keep the server order, so index 2 is cat_1; topping it moves it first on
        // the server and into cell 1 of the tab.
        click(check(manager, 2));
        click(text(manager, "置顶"));
        runUntil(() -> serverCollection().get(0).equals("cat_1"));
        assertEquals(Arrays.asList("cat_1", "gif_9", "cat_2"), serverCollection());
        runUntil(() -> placeholders()[1].resource.data.getCode().equals("cat_1"));

        // After the top the order is cat_1, gif_9, cat_2, so index 2 is now cat_2; deleting it
        // empties cell 3.
        click(check(manager, 2));
        click(text(manager, "删除"));
        runUntil(() -> serverCollection().size() == 2);
        assertEquals(Arrays.asList("cat_1", "gif_9"), serverCollection());
        runUntil(() -> placeholders()[3] == null);
        click(text(manager, "关闭"));
        assertTrue(overlayViews().isEmpty());
    }

    @Test
    public void collectionManagerRefusesADeleteWhileATopIsSent() throws Exception {
        collectOnServer(sticker("cat_1"));
        collectOnServer(sticker("cat_2"));
        openKeyboard();
        selectTab(2);
        runUntil(() -> placeholders().length == 8 && placeholders()[2] != null);
        tapCell(0, 4, 2);
        OverlayView manager = overlay();
        runUntil(() -> viewsOf(manager, CollectionItemView.class).size() == 2);
        click(check(manager, 1));
        // Both buttons are pressed back to back with nothing run between, so the top is still
        // pending when delete arrives and delete is refused with the toast.
        text(manager, "置顶").performClick();
        text(manager, "删除").performClick();
        assertEquals("CLS Concurrent modification not supported.", ShadowToast.getTextOfLatestToast());
        // Waits until the tab reflects the outcome; the server then has cat_1 first and cat_2
        // kept, so no delete went through.
        runUntil(() -> placeholders()[1].resource.data.getCode().equals("cat_1") || placeholders()[2] == null);
        assertEquals(Arrays.asList("cat_1", "cat_2"), serverCollection());
    }

    @Test
    public void keyboardButtonsOpenTheStoreAndMyPackagesAndMarkANewUser() throws Exception {
        openKeyboard();
        // The store label carries a dot until the store is opened; afterwards the plain label is
        // found, and the SDK's user id becomes "vz_" plus user.
        runUntil(() -> text(keyboard, "商店•") != null);
        click(text(keyboard, "商店•"));
        assertEquals(DTStorePackageListActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertNotNull(text(keyboard, "商店"));
        runUntil(() -> ("vz_" + user).equals(SdkPreferences.getInstance().getUserId()));
        click(text(keyboard, "⚙"));
        assertEquals(DTStorePackageSettingActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendedPackageIsNotDownloadedOffline() throws Exception {
        openKeyboard();
        // With no active network the download is refused at once: a toast, no task status, and
        // after 500 ms still no package and no fifth tab.
        shadowOf(host.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tapOn(page().downloadCell.progressView);
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertNull(DownloadTaskStore.getInstance().getStatus("pkg_cat_daily"));
        runFor(500);
        assertFalse(DownloadManager.getInstance().isDownloaded("pkg_cat_daily"));
        assertEquals(4, strip.tabs.size());
    }

    @Test
    public void tabTappedNearItsRightEdgeIsTheOneSelected() throws Exception {
        openKeyboard();
        // Tab i sits in strip cell i + 1 - firstIndex, as selectTab places it, so this cell is tab
        // 2; a tap one pixel inside its icon's right edge must select tab 2, not its neighbour.
        TabIconView icon = strip.activeCells.get(3 - strip.firstIndex).iconView;
        tap(strip, icon.getRight() - 1, strip.getHeight() / 2f);
        runUntil(() -> page().pageData != null && page().getRowIndex() != 0);
        assertEquals(2, page().getRowIndex());
    }

    private void openKeyboard() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener is set before the keyboard is built, so every send lands in sent.
        ValnezoStore.setSendListener(new ValnezoStore.SendListener() {
            @Override
            public void onSendEmoji(String sessionId, String emojiId, String code, String packageId, String name) {
                sent.add(code);
            }

            @Override
            public void onSendGif(GifResource gif) {
                sent.add("gif:" + gif.getId());
            }
        });
        LinearLayout column = new LinearLayout(host);
        column.setOrientation(LinearLayout.VERTICAL);
        field = new DTStoreEditView(host);
        column.addView(field);
        keyboard = new DTStoreKeyboard(host);
        column.addView(keyboard);
        host.setContentView(column);
        strip = viewsOf(keyboard, TabStripView.class).get(0);
        // Tests read page() and strip.tabs straight away, so this waits for both.
        runUntil(() -> page().pageData != null && strip.tabs != null);
    }

    private EmojiPage page() {
        return keyboard.pager.currentPage;
    }

    /**
     * Empty while the page has no status, so length checks inside runUntil keep polling rather
     * than failing; otherwise the status content is taken as the collection tab's cells.
     */
    private TabPlaceholder[] placeholders() {
        return page().pageData.status == null ? new TabPlaceholder[0] : (TabPlaceholder[]) page().pageData.status.content;
    }

    /** Taps a tab of the strip under the pages, and waits for its first page. */
    private void selectTab(int index) throws Exception {
        // The row is kept so the wait below also checks that the same TabRow is still at this
        // index, which a rebuilt tab list would fail.
        TabRow row = strip.tabs.get(index);
        // Centre of strip cell index + 1 - firstIndex, shifted by offsetPx: offsetPx 0, firstIndex
        // 0, tab width 100 and index 1 give x = 250.
        float x = strip.offsetPx + (index + 1 - strip.firstIndex + 0.5f) * strip.getTabWidth();
        tap(strip, x, strip.getHeight() / 2f);
        runUntil(() -> page().pageData != null && page().getRowIndex() == index && strip.tabs.get(index) == row);
    }

    private void tapCell(int index, int columns, int rows) throws Exception {
        tap(page(), cellX(index, columns), cellY(index, columns, rows));
    }

    private void longPressCell(int index, int columns, int rows) {
        float x = cellX(index, columns);
        float y = cellY(index, columns, rows);
        long now = SystemClock.uptimeMillis();
        page().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The down is held past the long-press timeout plus 100 ms; the up keeps the same down
        // time, so the page sees one gesture.
        runFor(ViewConfiguration.getLongPressTimeout() + 100);
        page().dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        runFor(20);
    }

    /**
     * Column is index % columns: index 20 with 7 columns is column 6, so x = 6.5 * width / 7.
     */
    private float cellX(int index, int columns) {
        return (index % columns + 0.5f) * page().getWidth() / columns;
    }

    /**
     * Row is index / columns: index 20 with 7 columns is row 2 of 3, so y = 2.5 * height / 3.
     */
    private float cellY(int index, int columns, int rows) {
        return (index / columns + 0.5f) * page().getHeight() / rows;
    }

    /** Taps the middle of a view of the current page. */
    private void tapOn(View target) throws Exception {
        float x = target.getWidth() / 2f;
        float y = target.getHeight() / 2f;
        // Adds each ancestor's left and top up to the page, turning the target's centre into page
        // coordinates; the target must lie inside the current page.
        for (View view = target; view != page(); view = (View) view.getParent()) {
            x += view.getLeft();
            y += view.getTop();
        }
        tap(page(), x, y);
    }

    private static void tap(View view, float x, float y) throws Exception {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart in event time, well short of a long press, followed by
        // runFor(20) before the caller goes on.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        runFor(20);
    }

    private List<View> overlayViews() {
        List<View> found = new ArrayList<>();
        // Overlays such as the collection manager are windows of their own, so they are sought
        // among all views the window manager shadow holds, not inside the keyboard.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(host.getWindowManager())).getViews()) {
            if (view instanceof OverlayView) {
                found.add(view);
            }
        }
        return found;
    }

    private OverlayView overlay() {
        List<View> views = overlayViews();
        // Exactly one overlay must be open; a second would make the choice ambiguous.
        assertEquals(1, views.size());
        return (OverlayView) views.get(0);
    }

    /** The check mark of a collected item in the collection manager (its picture takes the tap). */
    private static View check(OverlayView manager, int index) {
        return viewsOf(manager, CollectionItemView.class).get(index).getChildAt(0);
    }

    private static JSONObject sticker(String code) throws Exception {
        // The id joins the package with the code after its first four characters: "cat_1" gives
        // "pkg_cat_daily_1".
        return new JSONObject().put("type", "emoji").put("id", "pkg_cat_daily_" + code.substring(4)).put("code", code)
                .put("package_id", "pkg_cat_daily").put("name", code).put("url", "http://cdn.sticker-sdk.example/emoji/" + code + ".gif");
    }
}
