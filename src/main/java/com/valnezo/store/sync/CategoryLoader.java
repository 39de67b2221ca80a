/*
 * Fetches the current user's keyboard recommend group and package ids from the server and hands
 * both to a Callback. A response with a non-zero code or no data goes to onFailure with the
 * server's code and message, and so does a transport failure.
 */
package com.valnezo.store.sync;

import com.valnezo.core.net.http.callback.ResponseCallback;
import com.valnezo.core.util.CallbackThread;
import com.valnezo.sdk.PageLoader;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.api.ApiResponse;
import com.valnezo.store.model.emoji.EmojiCategory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * GET /emoji/keyboard: the recommend group of the keyboard and the ids of the packages the server
 * keeps for the user (null when it keeps none).
 */
class CategoryLoader {

    interface Callback {
        void onLoaded(EmojiCategory group, String[] ids);

        void onFailure(int statusCode, String message);
    }

    void load(final Callback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("open_id", ValnezoStore.getUserId());
        params.put("third_key", PageLoader.getThirdKey());
        // The response is delivered on CallbackThread.Kind.Current, not on the Main kind that the
        // collection list request uses.
        PageLoader.getClient().get("/emoji/keyboard", params, new ResponseCallback(CallbackThread.Kind.Current) {
            @Override
            protected void onSuccess(Object body) {
                ApiResponse<JSONObject> response = new ApiResponse<>((String) body, value -> (JSONObject) value);
                if (response.code != 0 || response.data == null) {
                    callback.onFailure(response.code, response.message);
                    return;
                }
                JSONObject recommend = response.data.optJSONObject("recommend");
                // A missing recommend object gives a null group rather than a failure.
                EmojiCategory group = recommend != null ? EmojiCategory.PARSER.parse(recommend) : null;
                JSONArray array = response.data.optJSONArray("user_packages");
                // Only a missing user_packages array yields null. An empty array yields a
                // zero-length array, and a JSON null entry stays null, so ["a", null, "b"] becomes
                // {"a", null, "b"}.
                String[] ids = null;
                if (array != null) {
                    ids = new String[array.length()];
                    for (int i = 0; i < ids.length; i++) {
                        ids[i] = array.isNull(i) ? null : array.optString(i);
                    }
                }
                callback.onLoaded(group, ids);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }
}
