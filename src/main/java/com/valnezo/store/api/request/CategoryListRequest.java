package com.valnezo.store.api.request;

import com.valnezo.store.api.ListCallback;
import com.valnezo.store.api.StoreRequest;
import com.valnezo.store.api.response.CategoryResponse;

import java.util.HashMap;
import java.util.List;

/**
 * GET /emoji/categories: the categories of the store list, each with its packages.
 */
public class CategoryListRequest extends StoreRequest {

    /**
     * The list parser keeps only active categories, in server order, so the callback gets an empty
     * list when none is active.
     */
    public void load(ListCallback<List<CategoryResponse>> callback) {
        get("/emoji/categories", new HashMap<>(), CategoryResponse.LIST_PARSER, callback);
    }
}
