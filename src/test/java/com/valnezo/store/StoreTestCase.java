package com.valnezo.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melink.bqmmsdk.bean.Emoji;
import com.melink.bqmmsdk.bean.EmojiPackage;
import com.melink.bqmmsdk.download.DownloadObserverHub;
import com.melink.bqmmsdk.manager.DownloadManager;
import com.melink.bqmmsdk.util.DownloadTaskStore;
import com.melink.bqmmsdk.util.ToastHelper;
import com.valnezo.server.StoreServer;
import com.valnezo.store.activity.DTStorePackageDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/**
 * The emoji store in a new process for each test: Robolectric keeps statics between tests, so the store's
 * singletons (its application, package manager, collection, the downloaded packages, the broadcast manager)
 * start empty, and each test is a user of its own on the store's stand-in server.
 */
public abstract class StoreTestCase {
    /**
     * Never reset, so every test in the run is a new user on the server, whose requests carry the
     * user as open_id.
     */
    private static final AtomicInteger USERS = new AtomicInteger();

    @Rule
    public final TestName name = new TestName();

    protected String user;

    /**
     * The private singletons are reset through reflection before every test; the listener list,
     * event log and task statuses are emptied in place, not replaced.
     */
    @Before
    public void freshStore() throws Exception {
        set(ValnezoStore.class, null, "application", null);
        set(ValnezoStore.class, null, "sendListener", null);
        set(StoreAnalytics.class, null, "packageManager", null);
        set(StoreAnalytics.class, null, "collectionSync", null);
        set(DownloadManager.class, DownloadManager.getInstance(), "packages", null);
        set(DownloadManager.class, DownloadManager.getInstance(), "emojis", null);
        set(LocalBroadcastManager.class, null, "mInstance", null);
        ((CopyOnWriteArrayList<?>) get(DownloadObserverHub.class, DownloadObserverHub.getInstance(), "listeners")).clear();
        ((List<?>) get(StoreAnalytics.class, null, "EVENTS")).clear();
        set(ToastHelper.class, null, "lastCheck", 0L);
        ((Map<?, ?>) get(DownloadTaskStore.class, DownloadTaskStore.getInstance(), "statuses")).clear();
        // E.g. t14_recommendedPackageIsNotDownloadedOffline_4 for the fourth test of this JVM; the
        // counter keeps ids apart where a method name repeats.
        user = "t14_" + name.getMethodName() + "_" + USERS.incrementAndGet();
        ValnezoStore.setUserId(user);
    }

    /** The store as the next start of the app finds it: its package manager reads the saved order again. */
    protected static void restartStore() throws Exception {
        set(StoreAnalytics.class, null, "packageManager", null);
        set(DownloadManager.class, DownloadManager.getInstance(), "packages", null);
        set(DownloadManager.class, DownloadManager.getInstance(), "emojis", null);
    }

    /** Packages the user downloaded before, one after another (the store is set up as its screens do). */
    protected static void downloaded(String... guids) throws Exception {
        ValnezoStore.init(RuntimeEnvironment.getApplication());
        // One package at a time: the next download starts only once the last is reported
        // downloaded.
        for (String guid : guids) {
            DownloadObserverHub.getInstance().download(listed(guid, null));
            runUntil(() -> DownloadManager.getInstance().isDownloaded(guid));
        }
    }

    /** The latest event of that name in the store's event log, as logged ("name params"). */
    protected static String lastEvent(String eventName) {
        // Keeps the last match, so the newest event of that name wins; null when none was logged.
        String found = null;
        for (StoreAnalytics.Event event : StoreAnalytics.getEvents()) {
            if (event.name.equals(eventName)) {
                found = event.toString();
            }
        }
        return found;
    }

    private static void set(Class<?> type, Object target, String field, Object value) throws Exception {
        // getDeclaredField sees only fields declared on that very class, so type must be the
        // declaring class; target is null for static fields.
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static Object get(Class<?> type, Object target, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(target);
    }

    /** Runs the main looper for a while of its clock, letting delayed work (download steps) happen. */
    protected static void runFor(long millis) {
        // Only the looper's fake clock moves; tasks due within millis run, and no real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, its clock going on, until the condition holds (replies come from other threads). */
    protected static void runUntil(Callable<Boolean> condition) throws Exception {
        // Each poll moves the looper clock on 20 ms, so delayed steps come due; how long polling
        // lasts is waitUntil's limit.
        waitUntil(() -> {
            runFor(20);
            return condition.call();
        });
    }

    /** The package ids the store shows in the keyboard, in order (EmojiPackageManager). */
    protected static List<String> shownPackages() {
        List<String> shown = new ArrayList<>();
        // The list is returned at once, so it holds only ids the callback delivered before
        // withPackageManager returned.
        StoreAnalytics.withPackageManager(manager -> manager.getPackageIds(shown::addAll, null));
        return shown;
    }

    /** The number of a package's emojis saved on this device. */
    protected static int emojisOf(String packageId) {
        int count = 0;
        for (Emoji emoji : DownloadManager.getInstance().getLocalEmojis()) {
            if (packageId.equals(emoji.getPackageId())) {
                count++;
            }
        }
        return count;
    }

    /** A tap, then the main looper runs. */
    protected static void click(View view) {
        view.performClick();
        // idle() runs only work already due; anything posted with a delay needs runFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The map of part names to view ids that the SDK's view factories put in a view's tag. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Integer> ids(View view) {
        // A tag that is not a Map throws here; only the key and value types go unchecked.
        return (Map<String, Integer>) view.getTag();
    }

    protected static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Every view of a type under a view, in layout order. */
    protected static <T extends View> List<T> viewsOf(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // Depth first, a parent before its children; the root itself counts when it has the type.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The first TextView under a view that shows the text, or null. */
    protected static TextView text(View root, String text) {
        for (TextView view : viewsOf(root, TextView.class)) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /** A package as the store list hands it to the package page: the list's fields, no emojis. */
    protected static EmojiPackage listed(String guid, String name) {
        EmojiPackage pkg = new EmojiPackage();
        pkg.setGuid(guid);
        pkg.setName(name);
        return pkg;
    }

    /** Opens a package's page as the store list does, and waits for its emojis. */
    protected static DTStorePackageDetailActivity openPackagePage(EmojiPackage pkg) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DTStorePackageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EmojiPackages", pkg);
        intent.putExtras(bundle);
        // setup() takes the page through create, start and resume and makes it visible, so its
        // views exist before the wait.
        DTStorePackageDetailActivity page = Robolectric.buildActivity(DTStorePackageDetailActivity.class, intent).setup().get();
        runUntil(() -> emojiCells(page).size() > 0);
        return page;
    }

    /** The emoji pictures of a package page, in order (the rows above the service terms link). */
    protected static List<ImageView> emojiCells(Activity page) {
        TextView terms = text(content(page), "服务声明");
        ViewGroup column = (ViewGroup) terms.getParent();
        // An empty list while the page is incomplete: with the terms text first in its column,
        // getChildAt(-1) gives null and collect finds nothing. With no terms text at all,
        // getParent throws.
        return viewsOf(column.getChildAt(column.indexOfChild(terms) - 1), ImageView.class);
    }

    /** What the store's server holds in this user's collection: the codes, first to last. */
    protected List<String> serverCollection() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("open_id", user);
        JSONArray items = new JSONObject(StoreServer.handle("GET", "/user/collect/list", params, null).body)
                .getJSONArray("data");
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            // Items without a code, such as GIFs, are listed by their id.
            codes.add(items.getJSONObject(i).optString("code", items.getJSONObject(i).optString("id")));
        }
        return codes;
    }

    /** Puts an item into this user's collection on the store's server, as another device of the user would. */
    protected void collectOnServer(JSONObject item) {
        Map<String, String> params = new HashMap<>();
        params.put("open_id", user);
        StoreServer.handle("POST", "/user/collect/add", params, item.toString().getBytes(StandardCharsets.UTF_8));
    }
}
