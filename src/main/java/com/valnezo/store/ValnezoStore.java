package com.valnezo.store;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnezo.base.model.GifResource;
import com.valnezo.common.data.model.config.TabInfo;
import com.valnezo.core.model.config.page.StoreConfig;
import com.valnezo.core.net.http.callback.ResponseCallback;
import com.valnezo.core.util.CallbackThread;
import com.valnezo.sdk.PageLoader;
import com.valnezo.sdk.SdkConfig;
import com.valnezo.store.activity.DTStorePackageListActivity;
import com.valnezo.store.api.ApiResponse;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The emoji store as a library of the app. It sets itself up the first time one of its screens
 * opens (or when the app calls init), follows the app's activities for its components, and hands
 * what the user sends from the keyboard to the app's SendListener.
 *
 * Opening the store list: ValnezoStore.openStore(context), or an Intent for
 * DTStorePackageListActivity.
 */
public final class ValnezoStore {

    public interface SendListener {
        void onSendEmoji(String sessionId, String emojiId, String code, String packageId, String name);

        void onSendGif(GifResource gif);
    }

    private static Application application;
    /**
     * Used until setAppKey; loadConfig sends the key once, at init, so a later key does not load
     * the config again.
     */
    private static String appKey = "aawork";
    private static String userId = "guest";
    private static SendListener sendListener;

    private ValnezoStore() {
    }

    public static synchronized void init(Application app) {
        // Only the first non-null application counts; later calls, even with another application,
        // do nothing.
        if (application != null || app == null) {
            return;
        }
        application = app;
        // Pause, resume and destroy of every activity of the app, not only the store's, go to
        // PageLoader.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                PageLoader.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                PageLoader.onActivityPaused(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                PageLoader.onActivityDestroyed(activity);
            }
        });
        // The config is asked for once, with the app key as set at this moment.
        loadConfig();
    }

    public static Context getContext() {
        return application;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    /**
     * The app's user; the store keeps each user's collection apart.
     */
    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        // Null falls back to guest, so getUserId never returns null.
        userId = id != null ? id : "guest";
    }

    public static void setSendListener(SendListener listener) {
        sendListener = listener;
    }

    public static void openStore(Context context) {
        Intent intent = new Intent(context, DTStorePackageListActivity.class);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The popup of a gif store: it opens the store list.
     */
    public static void showValnezoPopup(Activity activity) {
        openStore(activity);
    }

    public static void dispatchEmoji(String sessionId, String emojiId, String code, String packageId, String name) {
        // Logged even without a listener; the send is then dropped.
        StoreAnalytics.track("sendEmoji:" + packageId + "/" + code);
        if (sendListener != null) {
            sendListener.onSendEmoji(sessionId, emojiId, code, packageId, name);
        }
    }

    public static void dispatchGif(GifResource gif) {
        // gif must not be null; its id is read before the listener is checked.
        StoreAnalytics.track("sendGif:" + gif.getId());
        if (sendListener != null) {
            sendListener.onSendGif(gif);
        }
    }

    /**
     * GET /sdk/config: the store type and the keyboard tab selected first.
     */
    private static void loadConfig() {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_key", appKey);
        PageLoader.getClient().get("/sdk/config", params, new ResponseCallback(CallbackThread.Kind.Current) {
            @Override
            protected void onSuccess(Object body) {
                ApiResponse<JSONObject> response = new ApiResponse<>((String) body, value -> (JSONObject) value);
                // Only code 0 with data applies a config; any other answer leaves SdkConfig as it
                // was.
                if (response.code == 0 && response.data != null) {
                    StoreConfig config = new StoreConfig();
                    // The type defaults to emoji, and a missing current_tab gives no TabInfo.
                    config.type = response.data.optString("type", "emoji");
                    String tab = response.data.optString("current_tab", null);
                    SdkConfig.set(config, tab != null ? new TabInfo(tab) : null);
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }
}
