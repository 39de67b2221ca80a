/*
 * Posts a JSON body listing the guids, with the app key as a query parameter, and turns the
 * returned array into a map from guid to package detail. The map reaches a TimedCallback together
 * with the time since the request was built. send is the entry point and creates a new request for
 * every call.
 */
package com.valnezo.store.api.request;

import android.os.SystemClock;

import com.valnezo.store.api.ApiContext;
import com.valnezo.store.api.ObjectCallback;
import com.valnezo.store.api.StoreRequest;
import com.valnezo.store.callback.TimedCallback;
import com.valnezo.store.model.emoji.EmojiPackageDetail;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;

/**
 * POST /emoji/packages/details {"guids": [...]}: the full packages, by guid. Guids the server does
 * not know are left out of the map.
 */
public class PackageDetailsRequest extends StoreRequest {

    public static void send(ApiContext context, Collection<String> guids,
                            final TimedCallback<HashMap<String, EmojiPackageDetail>> callback) {
        new PackageDetailsRequest().load(context, guids, callback);
    }

    private void load(ApiContext context, Collection<String> guids,
                      final TimedCallback<HashMap<String, EmojiPackageDetail>> callback) {
        // elapsedRealtime is monotonic, so the cost stays correct if the wall clock changes during
        // the request.
        final long start = SystemClock.elapsedRealtime();
        HashMap<String, String> params = new HashMap<>();
        params.put("app_key", context.appKey);
        JSONObject body = new JSONObject();
        try {
            body.put("guids", new JSONArray(guids));
        } catch (Exception e) {
            e.printStackTrace();
        }
        post("/emoji/packages/details", params, body.toString().getBytes(StandardCharsets.UTF_8),
                value -> {
                    HashMap<String, EmojiPackageDetail> map = new HashMap<>();
                    for (EmojiPackageDetail detail : EmojiPackageDetail.ARRAY_PARSER.constructArrayFromJSONArray((JSONArray) value)) {
                        // Null entries and details without a guid are skipped; if two details
                        // share a guid, the later one wins.
                        if (detail != null && detail.guid != null) {
                            map.put(detail.guid, detail);
                        }
                    }
                    return map;
                },
                new ObjectCallback<HashMap<String, EmojiPackageDetail>>() {
                    @Override
                    public void onResult(HashMap<String, EmojiPackageDetail> result, long totalCount) {
                        // The cost covers building, sending and parsing, because start was taken
                        // before the post.
                        callback.onSuccess(result, SystemClock.elapsedRealtime() - start);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callback.onFailure(code, message);
                    }
                });
    }
}
