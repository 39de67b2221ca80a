package com.valnezo.store.api.response;

import com.valnezo.common.util.JsonReader;
import com.valnezo.core.parser.basic.Parsers;
import com.valnezo.store.model.emoji.EmojiPackageInfo;

import org.json.JSONObject;

/**
 * The banners of a store page: the packages shown in the carousel, each with its banner image.
 */
public class BannerResponse {
    /**
     * The value is cast to JSONObject, so any other JSON type throws ClassCastException.
     */
    public static final Parsers.Parser<BannerResponse> PARSER = value -> new BannerResponse((JSONObject) value);

    public final String page;
    public final EmojiPackageInfo[] packages;

    public BannerResponse(JSONObject json) {
        JsonReader reader = new JsonReader(json);
        page = reader.getString("page");
        EmojiPackageInfo[] parsed = reader.getArray("packages", EmojiPackageInfo.PARSER);
        // A missing packages list becomes an empty array, so packages is never null.
        packages = parsed != null ? parsed : new EmojiPackageInfo[0];
    }
}
