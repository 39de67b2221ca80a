/*
 * Sends one GET with the page name as its only query parameter, and hands the JSON result, parsed
 * by BannerResponse.PARSER, to the callback.
 */
package com.valnezo.store.api.request;

import com.valnezo.store.api.ObjectCallback;
import com.valnezo.store.api.StoreRequest;
import com.valnezo.store.api.response.BannerResponse;

import java.util.HashMap;

/**
 * GET /emoji/banner?page=...: the banner packages of a store page.
 */
public class BannerRequest extends StoreRequest {

    public void fetch(String page, ObjectCallback<BannerResponse> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        get("/emoji/banner", params, BannerResponse.PARSER, callback);
    }
}
