/*
 * Wraps an EmojiCategory and reads the name, code and packages through it; LIST_PARSER builds the
 * list from the server's JSON array.
 */
package com.valnezo.store.api.response;

import com.valnezo.core.parser.basic.Parsers;
import com.valnezo.store.model.emoji.EmojiCategory;
import com.valnezo.store.model.emoji.EmojiPackageInfo;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of the store list ("hot", "new", ...) with its packages.
 */
public class CategoryResponse {
    public static final Parsers.Parser<List<CategoryResponse>> LIST_PARSER = value -> {
        EmojiCategory[] categories = EmojiCategory.ARRAY_PARSER.constructArrayFromJSONArray((JSONArray) value);
        List<CategoryResponse> list = new ArrayList<>();
        for (EmojiCategory category : categories) {
            // Null and inactive categories are dropped, so an array of three categories with one
            // inactive gives a list of two.
            if (category != null && category.isActive) {
                list.add(new CategoryResponse(category));
            }
        }
        return list;
    };

    public final EmojiCategory category;

    public CategoryResponse(EmojiCategory category) {
        this.category = category;
    }

    public String getName() {
        return category.categoryName;
    }

    public String getCode() {
        return category.code;
    }

    public EmojiPackageInfo[] getPackages() {
        // Never returns null: a category without packages gives an empty array.
        return category.packages != null ? category.packages : new EmojiPackageInfo[0];
    }
}
