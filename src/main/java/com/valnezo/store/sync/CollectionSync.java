/*
 * Keeps the user's collection in memory, in a per-user cache and on the server. The constructor
 * fills items from the cache of the current user id and starts a list request. add, delete, top
 * and bind wrap their change in a Task and queue it through MainThread. Queued tasks run once a
 * load ends, whether it succeeded or only cached items exist; if neither, they all fail. Each save
 * of loaded items hands every bound UpdateCallback a fresh copy.
 */
package com.valnezo.store.sync;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.valnezo.core.net.http.callback.ResponseCallback;
import com.valnezo.core.util.CallbackThread;
import com.valnezo.core.util.MainThread;
import com.valnezo.sdk.PageLoader;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.api.ApiResponse;
import com.valnezo.store.model.content.collection.CollectionItem;
import com.valnezo.store.model.remote.collection.MediaItem;
import com.melink.baseframe.cache.CacheStore;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The user's collection of emojis and gifs, kept in step with the store server: loaded once per
 * user (GET /user/collect/list), then changed by add, delete and top requests that run one after
 * another once it is loaded. items is null until the first load; it is read and changed on the UI
 * thread and saved per user after every change.
 */
public class CollectionSync implements SyncHost {

    /**
     * typeName is the string compared with a CollectionItem's type when checking for duplicates.
     */
    public enum ItemType {
        STICKER("emoji"),
        GIF("gif");

        public final String typeName;

        ItemType(String typeName) {
            this.typeName = typeName;
        }
    }

    public interface UpdateCallback {
        void update(ArrayList<MediaItem> items);
    }

    public interface InitFailureListener {
        void onCollectionInitFailure();
    }

    /**
     * A change run once the collection is loaded, or failed when it cannot be.
     */
    abstract class Task {
        public abstract void execute();

        public abstract void onFailure(int code, String reason);
    }

    private final Context context;
    /**
     * Holds CollectionItem objects, which saveItems casts. It is null until either the cache or
     * the server has supplied a list.
     */
    LinkedList<Object> items;
    /**
     * The user whose items are held. saveItems files the cache under it, and a successful load
     * replaces it with the id that request was made for.
     */
    String openId;
    /**
     * Set by a running change task; change tasks check it to refuse a second concurrent change.
     */
    boolean modifying;

    private boolean loading;
    /**
     * Stays true after a failed load with no cached items, until a later load succeeds. While it
     * is set and nothing is loading, queued tasks fail at once instead of starting a new load.
     */
    private boolean loadFailed;
    /**
     * Only the newest reload's handle; endReload ignores any older one.
     */
    private SyncHandle reloadHandle;
    private final LinkedList<Task> pending = new LinkedList<>();
    private final ArrayList<UpdateCallback> updateCallbacks = new ArrayList<>();
    private final ArrayList<InitFailureListener> failureListeners = new ArrayList<>();

    public CollectionSync(Context context) {
        this.context = context;
        this.openId = ValnezoStore.getUserId();
        // A missing, empty or unparsable cache leaves items null, so tasks wait for the server.
        LinkedList<Object> cached = readItems(openId);
        if (cached != null) {
            items = cached;
        }
        load();
    }

    @Override
    public void bind(UpdateCallback update, InitFailureListener failure) {
        if (update != null && !updateCallbacks.contains(update)) {
            updateCallbacks.add(update);
        }
        if (failure != null && !failureListeners.contains(failure)) {
            failureListeners.add(failure);
        }
        // The init task is queued even when both listeners were already bound.
        enqueue(new CollectionInitTask(this, update, failure));
    }

    public void unbind(UpdateCallback update, InitFailureListener failure) {
        updateCallbacks.remove(update);
        failureListeners.remove(failure);
    }

    public void add(ItemType type, CollectionItem item, DTOutcomeListener listener) {
        enqueue(new AddTask(this, listener, type, item));
    }

    /**
     * pairs holds Pair(ItemType, code) values.
     */
    public void delete(List<Pair<ItemType, String>> pairs, DTOutcomeListener listener) {
        enqueue(new DeleteTask(this, listener, pairs));
    }

    public void top(List<Pair<ItemType, String>> pairs, DTOutcomeListener listener) {
        enqueue(new TopTask(this, listener, pairs));
    }

    public SyncHandle reload() {
        reloadHandle = new SyncHandle(this);
        load();
        return reloadHandle;
    }

    /**
     * Ends the wait early. If the load started by reload is still running, watchers get the
     * current items now, or a failure when there are none. After the load has ended this does
     * nothing, because loading is already false.
     */
    void endReload(SyncHandle handle) {
        if (handle == reloadHandle) {
            reloadHandle = null;
            if (loading) {
                if (items != null) {
                    notifyItems();
                } else {
                    notifyFailure();
                }
            }
        }
    }

    private void enqueue(final Task task) {
        MainThread.run(() -> {
            // While a load is running, tasks wait even when cached items exist, so they act on the
            // fresh list.
            if (items != null && !loading) {
                task.execute();
            } else if (loadFailed && !loading) {
                task.onFailure(-2, "collection could not be loaded");
            } else {
                pending.add(task);
                if (!loading) {
                    load();
                }
            }
        });
    }

    private void load() {
        // At most one list request runs at a time. A second call, for example from reload during
        // the initial load, just shares the first.
        if (loading) {
            return;
        }
        loading = true;
        // The user id is captured per request, so the loaded list is filed under the user it was
        // asked for, even if the id changes meanwhile.
        final String requestedId = ValnezoStore.getUserId();
        HashMap<String, String> params = new HashMap<>();
        params.put("open_id", requestedId);
        params.put("third_key", PageLoader.getThirdKey());
        PageLoader.getClient().get("/user/collect/list", params, new ResponseCallback(CallbackThread.Kind.Main) {
            @Override
            protected void onSuccess(Object body) {
                ApiResponse<ArrayList<CollectionItem>> response = new ApiResponse<>((String) body, CollectionItem.LIST_PARSER);
                if (response.code == 0 && response.data != null) {
                    onLoaded(requestedId, response.data);
                } else {
                    onLoadFailed(response.code, response.message);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                onLoadFailed(code, message);
            }
        });
    }

    private void onLoaded(String requestedId, ArrayList<CollectionItem> list) {
        loading = false;
        loadFailed = false;
        openId = requestedId;
        items = new LinkedList<>(list);
        // saveItems also notifies the watchers, so they see the new list before pending tasks
        // change it.
        saveItems();
        runPending();
    }

    private void onLoadFailed(int code, String message) {
        loading = false;
        // With cached items the failure is hidden: watchers get the cached list, pending tasks run
        // on it, and loadFailed keeps its value.
        if (items != null) {
            notifyItems();
            runPending();
            return;
        }
        loadFailed = true;
        // The queue is copied and cleared before the callbacks, so a task queued during onFailure
        // does not alter the list being walked.
        ArrayList<Task> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Task task : tasks) {
            task.onFailure(code, message);
        }
        notifyFailure();
    }

    private void notifyFailure() {
        for (InitFailureListener listener : new ArrayList<>(failureListeners)) {
            listener.onCollectionInitFailure();
        }
    }

    private void runPending() {
        ArrayList<Task> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Task task : tasks) {
            task.execute();
        }
    }

    /**
     * Saves the items of the current user and tells every watcher.
     */
    void saveItems() {
        if (items == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (Object item : items) {
            array.put(((CollectionItem) item).toJson());
        }
        // Stored in the valnezo_collection cache under openId, the same key readItems reads back
        // for a user.
        CacheStore.saveString(context, "valnezo_collection", openId, array.toString());
        notifyItems();
    }

    @SuppressWarnings("unchecked")
    private void notifyItems() {
        for (UpdateCallback callback : new ArrayList<>(updateCallbacks)) {
            // Each callback gets its own ArrayList copy, or null when nothing is loaded, so
            // changing it leaves items untouched.
            callback.update(items == null ? null : new ArrayList(items));
        }
    }

    private LinkedList<Object> readItems(String user) {
        String text = CacheStore.readString(context, "valnezo_collection", user);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            ArrayList<CollectionItem> list = CollectionItem.LIST_PARSER.parse(new JSONArray(text));
            return new LinkedList<>(list);
        } catch (Exception e) {
            return null;
        }
    }
}
