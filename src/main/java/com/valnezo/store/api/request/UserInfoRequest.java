/*
 * Sends a GET whose only parameter, open_id, is the user id from ValnezoStore, and builds a
 * UserInfo from the returned JSON object for the callback.
 */
package com.valnezo.store.api.request;

import com.valnezo.store.ValnezoStore;
import com.valnezo.store.api.ResultCallback;
import com.valnezo.store.api.StoreRequest;
import com.valnezo.store.api.model.UserInfo;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * GET /user/info: the store's user for this app's user.
 */
public class UserInfoRequest extends StoreRequest {

    public void request(ResultCallback<UserInfo> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("open_id", ValnezoStore.getUserId());
        get("/user/info", params, value -> new UserInfo((JSONObject) value), callback);
    }
}
