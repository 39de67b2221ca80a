package com.valnezo.store.api.model;

import com.valnezo.common.util.JsonReader;

import org.json.JSONObject;

/**
 * The store's user, as the store server knows them.
 */
public class UserInfo {
    private final String userId;
    private final String nickName;

    public UserInfo(JSONObject json) {
        JsonReader reader = new JsonReader(json);
        userId = reader.getString("user_id");
        nickName = reader.getString("nick_name");
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }
}
