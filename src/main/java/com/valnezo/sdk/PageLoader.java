/*
 * Routes the store's calls to its server and tracks UI components per activity. Advert page
 * requests for store slots and keyboard tabs share one path: requestPage sends GET /ad/page with
 * the slot key and app key, checks the reply, and fill copies its page and config objects into the
 * caller's model types. Components live in two places, one slot per activity and a list of shown
 * overlays, and the lifecycle hooks reach both through componentsOf. The remaining methods hand
 * picks and analytics events on to ValnezoStore and StoreAnalytics.
 */
package com.valnezo.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.valnezo.ads.AdLoadCallback;
import com.valnezo.base.data.store.page.StorePageConfig;
import com.valnezo.base.data.store.page.type.PageType;
import com.valnezo.base.model.GifResource;
import com.valnezo.base.params.EventParams;
import com.valnezo.common.data.StorePageData;
import com.valnezo.core.model.config.ad.AdSpace;
import com.valnezo.core.net.http.HttpClient;
import com.valnezo.core.net.http.callback.ResponseCallback;
import com.valnezo.core.util.CallbackThread;
import com.valnezo.net.PageCallback;
import com.valnezo.sdk.action.LinkOpener;
import com.valnezo.sdk.support.action.AdOpenAction;
import com.valnezo.sdk.ui.ActivityComponent;
import com.valnezo.store.StoreAnalytics;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.api.ApiResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The store's entry to its server and to the activities it lives in: the HTTP client, the advert
 * pages served for the store's slots, the components kept per activity, and sending what the user
 * picked to the chat.
 */
public final class PageLoader {
    /**
     * One client for all requests; its calls run one at a time on the client's own executor
     * thread.
     */
    private static final HttpClient CLIENT = new HttpClient();
    /**
     * Weak keys let a finished activity's entry be collected even when onActivityDestroyed is
     * never called; each activity holds at most one component.
     */
    private static final WeakHashMap<Activity, ActivityComponent> SLOTS = new WeakHashMap<>();
    /**
     * Strong references: entries leave only through onActivityDestroyed, which drops those of that
     * activity and any already destroyed.
     */
    private static final ArrayList<ActivityComponent> SHOWN = new ArrayList<>();

    private PageLoader() {
    }

    public static HttpClient getClient() {
        return CLIENT;
    }

    public static String getThirdKey() {
        // Sent with every page request as app_key.
        return ValnezoStore.getAppKey();
    }

    public static ActivityComponent getComponent(Activity activity) {
        // Null when no component was added for this activity.
        return SLOTS.get(activity);
    }

    /**
     * Puts the component in its activity's slot unless the slot is taken.
     */
    public static void addComponent(ActivityComponent component) {
        Activity activity = component.getActivity();
        // The first component stays; a later one for the same activity is ignored, not swapped in.
        if (!SLOTS.containsKey(activity)) {
            SLOTS.put(activity, component);
        }
    }

    /**
     * Keeps a shown component (an overlay) until it or its activity ends.
     */
    public static void show(ActivityComponent component) {
        // No duplicate check: adding the same component twice makes each lifecycle hook reach it
        // twice.
        SHOWN.add(component);
    }

    public static void onActivityResumed(Activity activity) {
        // Reaches the slot component first, then shown overlays in the order they were added.
        for (ActivityComponent component : componentsOf(activity)) {
            component.onResume();
        }
    }

    public static void onActivityPaused(Activity activity) {
        for (ActivityComponent component : componentsOf(activity)) {
            component.onPause();
        }
    }

    public static void onActivityDestroyed(Activity activity) {
        // Loops over the list built by componentsOf, not over SHOWN itself, so changes to SHOWN
        // during destroy do not disturb this loop.
        for (ActivityComponent component : componentsOf(activity)) {
            component.destroy();
        }
        // Removed only after destroy has reached the slot component.
        SLOTS.remove(activity);
        for (Iterator<ActivityComponent> it = SHOWN.iterator(); it.hasNext(); ) {
            ActivityComponent component = it.next();
            // Also sweeps destroyed overlays of other activities, which componentsOf skips but
            // which would otherwise stay in SHOWN.
            if (component.getActivity() == activity || component.isDestroyed()) {
                it.remove();
            }
        }
    }

    private static ArrayList<ActivityComponent> componentsOf(Activity activity) {
        ArrayList<ActivityComponent> list = new ArrayList<>();
        ActivityComponent slot = SLOTS.get(activity);
        if (slot != null) {
            list.add(slot);
        }
        for (ActivityComponent component : SHOWN) {
            // Destroyed overlays are skipped so that resume, pause and destroy do not reach them
            // again.
            if (component.getActivity() == activity && !component.isDestroyed()) {
                list.add(component);
            }
        }
        return list;
    }

    /**
     * Asks the server for the advert page of a store slot.
     */
    public static void load(AdSpace.Type type, final AdLoadCallback callback) {
        // requestPage asks for Kind.Current, so callback runs on the HTTP client's executor
        // thread, not the UI thread.
        requestPage(type.key, new PageReply() {
            @Override
            void onPage(JSONObject page, JSONObject config) {
                com.valnezo.ads.model.StorePageData data = new com.valnezo.ads.model.StorePageData();
                com.valnezo.core.model.config.ad.StorePageConfig pageConfig = new com.valnezo.core.model.config.ad.StorePageConfig();
                // Both models start empty and fill sets every field, so absent keys give null, 0
                // or position 1.
                fill(data, page);
                fill(pageConfig, config);
                callback.onLoaded(data, pageConfig);
            }

            @Override
            void onNone(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Asks the server for the advert page of a keyboard tab.
     */
    public static void loadPage(PageType type, final PageCallback callback) {
        // Same flow as load, but built into the model types PageCallback takes; it too runs on the
        // client's thread.
        requestPage(type.key, new PageReply() {
            @Override
            void onPage(JSONObject page, JSONObject config) {
                com.valnezo.net.model.StorePageData data = new com.valnezo.net.model.StorePageData();
                StorePageConfig pageConfig = new StorePageConfig();
                fill(data, page);
                fill(pageConfig, config);
                callback.onSuccess(data, pageConfig);
            }

            @Override
            void onNone(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Lets load and loadPage share one request path while each builds its own model types.
     */
    private abstract static class PageReply {
        abstract void onPage(JSONObject page, JSONObject config);

        abstract void onNone(int code, String message);
    }

    private static void requestPage(String slot, final PageReply reply) {
        HashMap<String, String> params = new HashMap<>();
        // Sent as the slot query value, e.g. "store_open" for AdSpace.Type.STORE_OPEN; HttpClient
        // adds open_id as well.
        params.put("slot", slot);
        params.put("app_key", getThirdKey());
        CLIENT.get("/ad/page", params, new ResponseCallback(CallbackThread.Kind.Current) {
            @Override
            protected void onSuccess(Object body) {
                // The parser casts the response's data value to a JSONObject.
                ApiResponse<JSONObject> response = new ApiResponse<>((String) body, value -> (JSONObject) value);
                // A page counts only when code is 0 and data holds a page object; otherwise, e.g.
                // code 0 with no page, onNone gets the response's code and message, here 0.
                if (response.code == 0 && response.data != null && response.data.optJSONObject("page") != null) {
                    JSONObject config = response.data.optJSONObject("config");
                    // A missing config becomes an empty object, so fill gives slot and adId null
                    // and position 1.
                    reply.onPage(response.data.optJSONObject("page"), config != null ? config : new JSONObject());
                } else {
                    reply.onNone(response.code, response.message);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Transport failures take the same path, with the HTTP status as code and the
                // response body as message.
                reply.onNone(code, message);
            }
        });
    }

    private static void fill(StorePageData data, JSONObject json) {
        // A missing key gives null; width and height default to 0.
        data.id = json.optString("id", null);
        data.title = json.optString("title", null);
        data.imageUrl = json.optString("image_url", null);
        data.linkUrl = json.optString("link_url", null);
        data.clickUrl = json.optString("click_url", null);
        data.width = json.optInt("width", 0);
        data.height = json.optInt("height", 0);
    }

    private static void fill(com.valnezo.base.net.response.store.StorePageConfig config, JSONObject json) {
        config.slot = json.optString("slot", null);
        config.adId = json.optString("ad_id", null);
        // Defaults to 1, the first place in the slot's items.
        config.position = json.optInt("position", 1);
    }

    public static void open(AdOpenAction action) {
        action.open();
    }

    /**
     * Opens the page a keyboard tab row leads to.
     */
    public static void open(Activity activity, PageType kind, StorePageData target, StorePageConfig params) {
        // Does nothing without a target or link; the id passed is the config's adId when a config
        // is given, even if that adId is null, else the target's id.
        if (target != null && !TextUtils.isEmpty(target.linkUrl)) {
            LinkOpener.open(activity, target.linkUrl, params != null ? params.adId : target.id,
                    kind != null ? kind.key : null, null, null);
        }
    }

    public static void sendGif(boolean temporary, String keyword, int width, int height, GifResource resource) {
        ValnezoStore.dispatchGif(resource);
    }

    public static void sendEmoji(String sessionId, String emojiId, String code, String packageId, String name) {
        ValnezoStore.dispatchEmoji(sessionId, emojiId, code, packageId, name);
    }

    public static void reportAd(String adId, String action, String page, String keyword, Map<String, String> extra) {
        // Keys keep insertion order; extra goes in last, so an extra key named adId, action, page
        // or keyword overwrites the value put here.
        EventParams params = new EventParams();
        params.put("adId", adId);
        params.put("action", action);
        params.put("page", page);
        // keyword is left out when null, while adId, action and page are put even when null.
        if (keyword != null) {
            params.put("keyword", keyword);
        }
        if (extra != null) {
            params.putAll(extra);
        }
        // Every advert action shares the event name adAction and is told apart by its action
        // value.
        StoreAnalytics.track("adAction", params);
    }

    public static void report(String campaignId, String action, String event, String keyword, String cellKeyword) {
        // Unlike reportAd, the caller names the event, every value is put even when null, and no
        // extra map is taken.
        EventParams params = new EventParams();
        params.put("campaignId", campaignId);
        params.put("action", action);
        params.put("keyword", keyword);
        params.put("cellKeyword", cellKeyword);
        StoreAnalytics.track(event, params);
    }
}
