/*
 * Keeps three pieces of state: the ordered ids of emoji packages to show, package details by id,
 * and ids removed through broadcasts. Both id lists are persisted with CacheStore. The constructor
 * restores the order, migrating from an older order key or from local packages when nothing is
 * cached, adds the default package unless it was removed, and indexes local packages. Add and
 * remove broadcasts and order updates change the lists through the main handler, save them, and
 * notify weakly held listeners. Missing details are fetched from the server before they are handed
 * out.
 */
package com.valnezo.store.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.valnezo.core.util.MainThread;
import com.valnezo.sdk.callback.ResourceCallback;
import com.valnezo.sdk.callback.ResultCallback;
import com.valnezo.store.StoreAnalytics;
import com.valnezo.store.api.ApiContext;
import com.valnezo.store.api.request.PackageDetailsRequest;
import com.valnezo.store.model.emoji.EmojiCategory;
import com.valnezo.store.model.emoji.EmojiPackageDetail;
import com.melink.baseframe.cache.CacheStore;
import com.melink.bqmmsdk.bean.Emoji;
import com.melink.bqmmsdk.bean.EmojiPackage;
import com.melink.bqmmsdk.manager.DefaultPackage;
import com.melink.bqmmsdk.manager.DownloadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EmojiPackageManager {
    private final Context context;

    private final TaskQueue taskQueue;

    /**
     * Show order, persisted by save() under the showing_emoji_package cache.
     */
    final ArrayList<String> showingIds = new ArrayList<>();

    /**
     * Filled in the constructor from local packages with an author guid and by add broadcasts.
     * loadMissingPackages fetches any id absent from it.
     */
    final HashMap<String, EmojiPackageDetail> packagesById = new HashMap<>();

    /**
     * Persisted separately, so addCurrentPackage does not re-add a default package that was
     * removed.
     */
    final ArrayList<String> deletedIds = new ArrayList<>();

    /**
     * Moves broadcast handling onto the main handler, the same one updateOrder posts to, so the id
     * lists change on that thread.
     */
    private class PackageChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            MainThread.handler.post(()->handlePackageChange(intent));
        }

        private void handlePackageChange(final Intent intent){
            if (TextUtils.equals(intent.getAction(), "notification_package")){
                String packageData = intent.getStringExtra("notification_package");
                String action = intent.getStringExtra("packagechange_action");

                // Only add and remove actions are handled, and only when the notification_package
                // extra is "1".
                if (packageData.equals("1") && action.equals("packagechange_action_add")) {
                    EmojiPackage emojiPackage = (EmojiPackage) intent.getSerializableExtra("packagechange_package");
                    if (emojiPackage != null) {
                        final String guid = emojiPackage.getGuid();
                        if (guid == null) {
                            return;
                        }
                        // A guid that is already showing is ignored, so a repeated add broadcast
                        // neither duplicates the id nor notifies listeners.
                        boolean showing = false;
                        for (String id : showingIds) {
                            if (TextUtils.equals(id, guid)) {
                                showing = true;
                            }
                        }
                        if (!showing) {
                            final EmojiPackageDetail packageDetail = new EmojiPackageDetail(emojiPackage);
                            packagesById.put(guid, packageDetail);
                            // New packages go to the front of the show order.
                            showingIds.add(0, guid);
                            save();

                            notifyListeners((listener) -> notifyAdded(packageDetail, listener));
                        }

                    }

                } else if (packageData.equals("1") && action.equals("packagechange_action_remove")) {
                    final EmojiPackage emojiPackage = (EmojiPackage) intent.getSerializableExtra("packagechange_package");
                    if (emojiPackage != null) {
                        String guid = emojiPackage.getGuid();
                        // The id is dropped from the show order and recorded in deletedIds, and
                        // both lists are saved so the removal outlasts a restart.
                        showingIds.remove(guid);
                        deletedIds.add(guid);
                        CacheStore.saveObject(context, "deleted_emoji_package", "deleted_emoji_package_ids", deletedIds);
                        save();

                        notifyListeners((listener) -> notifyRemoved(emojiPackage, listener));
                    }
                }

            }
        }
        private void notifyAdded(EmojiPackageDetail packageDetail, PackageListener listener) {
            listener.onPackageAdded(packageDetail);
        }

        private void notifyRemoved(EmojiPackage emojiPackage, PackageListener listener) {
            // Listeners get a detail built from the broadcast package. packagesById keeps its
            // entry.
            listener.onPackageRemoved(new EmojiPackageDetail(emojiPackage));
        }
    }

    /**
     * Restores state in a fixed order: shown ids, then deleted ids, then the default-package
     * check, then local package details. The broadcast receiver is registered last.
     */
    public EmojiPackageManager(Context context) {
        this.context = context;
        taskQueue = new TaskQueue(context);


        // A cached list wins. The fallbacks below run only when nothing was saved before.
        List<String> ids = (List<String>) CacheStore.readObject(context, "showing_emoji_package", "showing_emoji_package_ids");
        if (ids != null) {
            showingIds.addAll(ids);
        } else {
            boolean migrated = false;
            String json = CacheStore.readString(context, "key_order_file", "key_order");
            if (!TextUtils.isEmpty(json)) {
                //如果旧版本有数据先从旧版本的缓存读
                try {
                    // Each entry is read separately, so one bad element is skipped without losing
                    // the rest. A malformed array leaves migrated false.
                    JSONArray jsonArray = new JSONArray(json);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            showingIds.add(jsonArray.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    save();
                    migrated = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Without a migrated order, local packages are appended in reverse, skipping ids
            // already present. For example, local packages A, B, C give showingIds C, B, A.
            List<EmojiPackage> localList = DownloadManager.getInstance().getLocalPackages();
            if (localList != null && !migrated) {
                for (int i=localList.size()-1; i>=0; --i) {
                    EmojiPackage emojiPackage = localList.get(i);
                    if (emojiPackage != null) {
                        String id = emojiPackage.getGuid();
                        if (!showingIds.contains(id)) {
                            showingIds.add(id);
                        }
                    }
                }
            }
            save();
        }

        // Loaded before addCurrentPackage runs, so that call sees the removed ids.
        List<String> deletedList = (List<String>) CacheStore.readObject(context, "deleted_emoji_package", "deleted_emoji_package_ids");;
        if (deletedList != null) {
            deletedIds.addAll(deletedList);
        }

        //当前表情包未被删除时保证showingIds中有它
        addCurrentPackage();

        // Local emojis are grouped by package id so each detail below gets its own list. A package
        // with no downloaded emojis gets null from the map.
        HashMap<String, List<Emoji>> emojiGroupedByPackage = new HashMap<>();
        List<Emoji> localEmojiList = DownloadManager.getInstance().getLocalEmojis();
        if (localEmojiList != null) {
            for (Emoji emoji : localEmojiList) {
                if (emoji != null) {
                    String packageId = emoji.getPackageId();
                    List<Emoji> group = emojiGroupedByPackage.get(packageId);
                    if (group == null) {
                        group = new ArrayList<>();
                        emojiGroupedByPackage.put(packageId, group);
                    }
                    group.add(emoji);
                }
            }
        }
        List<EmojiPackage> localList = DownloadManager.getInstance().getLocalPackages();
        if (localList != null) {
            for (EmojiPackage emojiPackage : localList) {
                if (emojiPackage != null) {
                    String id = emojiPackage.getGuid();
                    // Only packages with a non-empty author guid get a detail entry. Others are
                    // shown by id but count as missing for loadMissingPackages.
                    if (!TextUtils.isEmpty(emojiPackage.getAuthorGUID())) {
                        packagesById.put(id,
                                new EmojiPackageDetail(emojiPackage, emojiGroupedByPackage.get(id)));
                    }
                }
            }
        }

        //注册表情包更新动态广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("notification_package");
        LocalBroadcastManager.getInstance(context).registerReceiver(new PackageChangeReceiver(), filter);

    }

    /**
     * Appends the default package to the end of the order and registers it and its emojis with the
     * download manager, unless it is already shown or was removed. It saves in every case.
     */
    private void addCurrentPackage() {
        EmojiPackage currentPackage = DefaultPackage.get();
        boolean contains = false;
        for (String id : showingIds) {
            if (TextUtils.equals(id, currentPackage.getGuid())) {
                contains = true;
            }
        }
        boolean deleted = false;
        for (String id : deletedIds) {
            if (TextUtils.equals(id, currentPackage.getGuid())) {
                deleted = true;
            }
        }
        if (!contains && !deleted) {
            showingIds.add(showingIds.size(), currentPackage.getGuid());
            DownloadManager downloadManager = DownloadManager.getInstance();
            downloadManager.addPackage(currentPackage);
            for(int i=0; i<currentPackage.getEmojis().size(); i++) {
                downloadManager.addEmoji(currentPackage.getEmojis().get(i));
            }
        }
        save();
    }

    public void fetchPackages(PackagesCallback callback, PackageListener listener) {
        taskQueue.enqueue(new PackagesLoadTask(this, callback, listener));
    }

    /**
     * When every id is known, packagesById itself is returned at once. Otherwise only the unknown
     * ids are requested, after StoreAnalytics supplies an ApiContext. For ids [A, B] with only A
     * cached, the request asks for [B].
     */
    public void loadMissingPackages(Collection<String> packageIds, ResultCallback<HashMap<String, EmojiPackageDetail>> callback) {
        ArrayList<String> missing = new ArrayList<>();
        for (String id : packageIds) {
            if (!packagesById.containsKey(id)) {
                missing.add(id);
            }
        }
        if (!missing.isEmpty()){
            StoreAnalytics.obtainContext((sourceResource) ->  fetchPackagesFrom(missing, callback,sourceResource));
        }else {
            callback.onResult(packagesById);
        }
    }

    private void fetchPackagesFrom(ArrayList missing, final ResultCallback callback, ApiContext sourceResource) {
        PackageDetailsRequest.send(sourceResource, missing, new PackageListCallback(this, callback));
    }

    /**
     * Converts a fetched detail into an EmojiPackage and registers the package and each of its
     * emojis. A null emoji list registers the package alone.
     */
    void addPackageEmojis(DownloadManager downloadManager, EmojiPackageDetail packageDetail) {
        EmojiPackage emojiPackage = packageDetail.toEmojiPackage();
        downloadManager.addPackage(emojiPackage);
        final List<Emoji> emojis = emojiPackage.getEmojis();
        if (emojis != null) {
            for (int i = 0; i < emojis.size(); ++i) {
                downloadManager.addEmoji(emojis.get(i));
            }
        }
    }

    public void getPackages(ResultCallback<ArrayList<EmojiPackageDetail>> callback, final PackageListener listener) {
        MainThread.runOnMain(()-> sendPackages(listener, callback));
    }

    private void sendPackages(PackageListener listener, ResultCallback callback) {
        // A copy is passed on, so later changes to showingIds do not alter the ids this call works
        // with.
        final ArrayList<String> packageIds = new ArrayList<>(showingIds);
        addListener(listener);
         // 表情表情包预拉取
        loadMissingPackages(packageIds, new PackagesReadyCallback(this, packageIds, callback));
    }

    public interface PackageListener {
        void onPackageAdded(EmojiPackageDetail packageDetail);

        void onOrderChanged(ArrayList<String> packageIds);

        void onPackageRemoved(EmojiPackageDetail packageDetail);
    }

    public interface PackagesCallback {
        void onGot(EmojiCategory emojiCategory, ArrayList<String> showingIds);
    }

    private void sendPackageIds(PackageListener listener, ResourceCallback callback) {
        ArrayList<String> packageIds = new ArrayList<>(showingIds);
        addListener(listener);
        callback.useResource(packageIds);
    }

    public void getPackageIds(ResourceCallback<ArrayList<String>> callback, PackageListener listener) {
        MainThread.runOnMain(() ->sendPackageIds( listener, callback));
    }

    /**
     * Persists only showingIds; deletedIds is saved where it changes.
     */
    final void save() {
        CacheStore.saveObject(context,"showing_emoji_package", "showing_emoji_package_ids", showingIds);
    }

    public void updateOrder(final ArrayList<String> values) {

        MainThread.handler.post(()->applyOrder(values));
    }

    /**
     * A new order is accepted only if it has the same size and the same set of ids. For example,
     * [B, A] replaces [A, B], while [A, A] or [A, C] is ignored without notifying anyone.
     */
    private void applyOrder(ArrayList values) {
        final HashSet<String> oldSet = new HashSet<>(showingIds);
        final HashSet<String> newSet = new HashSet<>(values);

        if (showingIds.size() != values.size() || !newSet.equals(oldSet)) {
            return;
        }

        showingIds.clear();
        showingIds.addAll(values);
        save();

        notifyListeners(this::sendOrder);
    }

    private void sendOrder(PackageListener listener) {
        // Listeners receive the live showingIds list, not a copy.
        listener.onOrderChanged(showingIds);
    }

    /**
     * Listeners are held weakly, so the manager does not keep them alive. The same listener added
     * twice is notified twice.
     */
    void addListener(PackageListener listener) {
        if (listener != null) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    private final LinkedList<WeakReference<PackageListener>> listeners = new LinkedList<>();

    /**
     * Cleared references are removed in a second loop, because removing from the LinkedList while
     * iterating it would throw ConcurrentModificationException.
     */
    private void notifyListeners(ResourceCallback<PackageListener> callback) {
        final ArrayList<WeakReference<PackageListener>> deprecated = new ArrayList<>();
        for (WeakReference<PackageListener> weak : listeners) {
            PackageListener listener = weak.get();
            if (listener != null) {
                callback.useResource(listener);
            } else {
                deprecated.add(weak);
            }
        }
        for (WeakReference<PackageListener> weak : deprecated) {
            listeners.remove(weak);
        }
    }

}
