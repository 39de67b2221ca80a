/*
 * Keeps an in-memory list of named events, each written to logcat as it is recorded, plus named
 * timers whose end becomes an event carrying the elapsed milliseconds. It also lazily builds and
 * caches one EmojiPackageManager and one CollectionSync from ValnezoStore's context, handing them
 * to callbacks inside MainThread.run. When no context exists yet, nothing is built and the
 * callback is skipped without notice. The track, trackEvent, logEvent and trackAction variants all
 * funnel into track(name, params).
 */
package com.valnezo.store;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.valnezo.common.util.MainThread;
import com.valnezo.sdk.callback.ResourceCallback;
import com.valnezo.store.api.ApiContext;
import com.valnezo.store.sync.CollectionSync;
import com.valnezo.store.sync.EmojiPackageManager;
import com.valnezo.store.sync.SyncHandle;
import com.valnezo.store.sync.SyncHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The store's event log (events with their parameters and timed visits, written to logcat and kept
 * for the run) and the place where the store's shared parts are obtained: the package manager, the
 * collection sync and the API context. The shared parts are made on the UI thread, once the store
 * has been set up.
 */
public final class StoreAnalytics {
    private static final String TAG = "StoreAnalytics";

    public interface PackageManagerWaiter {
        void onPackageManager(EmojiPackageManager manager);
    }

    /**
     * One tracked call; time is wall-clock milliseconds taken at construction, whereas timings use
     * elapsedRealtime.
     */
    public static class Event {
        public final String name;
        public final Object params;
        public final long time;

        Event(String name, Object params) {
            this.name = name;
            this.params = params;
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            // Renders as the name alone, or as the name, a space and then the params' own
            // toString.
            return params == null ? name : name + " " + params;
        }
    }

    /**
     * Grows for the whole process with no cap or trimming, and every access synchronizes on the
     * list itself.
     */
    private static final ArrayList<Event> EVENTS = new ArrayList<>();
    /**
     * Start times keyed by name; starting the same name twice keeps only the later start.
     */
    private static final HashMap<String, Long> TIMINGS = new HashMap<>();
    /**
     * Built on first use by packageManager and then reused for the rest of the run.
     */
    private static EmojiPackageManager packageManager;
    private static CollectionSync collectionSync;

    private StoreAnalytics() {
    }

    public static void track(String name) {
        track(name, null);
    }

    public static void track(String name, Object params) {
        // The event is stamped before the lock is taken, so when threads contend, list order can
        // differ slightly from timestamp order.
        Event event = new Event(name, params);
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
        Log.d(TAG, event.toString());
    }

    /**
     * trackEvent, logEvent and trackAction behave exactly like track with the same arguments.
     */
    public static void trackEvent(String name) {
        track(name, null);
    }

    public static void trackEvent(String name, Object params) {
        track(name, params);
    }

    public static void logEvent(String name) {
        track(name, null);
    }

    public static void logEvent(String name, Object params) {
        track(name, params);
    }

    public static void trackAction(String name) {
        track(name, null);
    }

    /**
     * Returns a snapshot copy, so a caller can iterate while other threads keep tracking.
     */
    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void startTiming(String name) {
        synchronized (TIMINGS) {
            TIMINGS.put(name, SystemClock.elapsedRealtime());
        }
    }

    /**
     * Records the time since startTiming under the same name; without a start nothing is recorded.
     */
    public static void endTiming(String name) {
        Long start;
        synchronized (TIMINGS) {
            // remove makes each start usable once, so a second endTiming for the same name records
            // nothing.
            start = TIMINGS.remove(name);
        }
        if (start != null) {
            HashMap<String, Object> params = new HashMap<>();
            // For example, a start at 1000 ms and an end at 1250 ms of elapsedRealtime give an
            // event with duration 250.
            params.put("duration", SystemClock.elapsedRealtime() - start);
            track(name, params);
        }
    }

    public static void withPackageManager(final PackageManagerWaiter waiter) {
        MainThread.run(() -> {
            EmojiPackageManager manager = packageManager();
            // Without a context the waiter is never called, not even later once the store has been
            // set up.
            if (manager != null) {
                waiter.onPackageManager(manager);
            }
        });
    }

    /**
     * requestPackageManager and observeManager are alternate names for withPackageManager; none of
     * them keeps the waiter for later changes.
     */
    public static void requestPackageManager(PackageManagerWaiter waiter) {
        withPackageManager(waiter);
    }

    public static void observeManager(PackageManagerWaiter waiter) {
        withPackageManager(waiter);
    }

    public static void observeSyncHost(final ResourceCallback<SyncHost> callback) {
        MainThread.run(() -> {
            CollectionSync sync = collectionSync();
            if (sync != null) {
                // The shared CollectionSync itself is handed over as the SyncHost.
                callback.useResource(sync);
            }
        });
    }

    /**
     * Loads the collection again from the server; the handle ends the sync.
     */
    public static void sync(final ResourceCallback<SyncHandle> callback) {
        MainThread.run(() -> {
            CollectionSync sync = collectionSync();
            if (sync != null) {
                // Each call starts a fresh reload on the shared sync and passes the returned
                // handle to the callback.
                callback.useResource(sync.reload());
            }
        });
    }

    public static void obtainContext(ResourceCallback<ApiContext> callback) {
        // Unlike the other accessors, this runs on the caller's thread straight away and builds a
        // new ApiContext from the current app key and user id on every call.
        callback.useResource(new ApiContext(ValnezoStore.getAppKey(), ValnezoStore.getUserId()));
    }

    private static EmojiPackageManager packageManager() {
        Context context = ValnezoStore.getContext();
        // Created only once a context exists; until then null is returned, and construction is
        // tried again on the next call.
        if (packageManager == null && context != null) {
            packageManager = new EmojiPackageManager(context);
        }
        return packageManager;
    }

    /**
     * Public, so callers can reach the sync directly; it returns null while the store has no
     * context.
     */
    public static CollectionSync collectionSync() {
        Context context = ValnezoStore.getContext();
        if (collectionSync == null && context != null) {
            collectionSync = new CollectionSync(context);
        }
        return collectionSync;
    }
}
