// Stand-in for the BQMM emoji SDK's DefaultPackage (com.melink.bqmmsdk.manager): the package the SDK
// ships built in, which every user starts with.
package com.melink.bqmmsdk.manager;

import com.melink.bqmmsdk.bean.Emoji;
import com.melink.bqmmsdk.bean.EmojiPackage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DefaultPackage {
    public static final String GUID = "bqmm_default_package";
    private static final String CDN = "http://cdn.sticker-sdk.example/emoji/";
    private static final String[] TEXTS = {
            "\u54c8\u54c8", "\u8d5e", "\u52a0\u6cb9", "\u8c22\u8c22", "\u62b1\u62b1", "\u665a\u5b89", "\u65e9\u5b89", "\u62dc\u62dc",
    };

    private DefaultPackage() {
    }

    public static EmojiPackage get() {
        EmojiPackage pkg = new EmojiPackage();
        pkg.setGuid(GUID);
        pkg.setName("\u9ed8\u8ba4\u8868\u60c5");
        pkg.setIntro("\u5185\u7f6e\u7684\u5c0f\u8868\u60c5");
        pkg.setAuthor("BQMM");
        pkg.setAuthorGUID("author_bqmm");
        pkg.setAuthorName("BQMM");
        pkg.setCover("http://cdn.sticker-sdk.example/cover/" + GUID + ".png");
        pkg.setChatIcon("http://cdn.sticker-sdk.example/icon/" + GUID + ".png");
        pkg.setCreatetime(new Date(0));
        pkg.setUpdatetime(new Date(0));
        pkg.setType("1");
        pkg.setDownstate("1");
        List<Emoji> emojis = new ArrayList<>();
        for (int i = 0; i < TEXTS.length; i++) {
            Emoji emoji = new Emoji();
            emoji.setGuid(GUID + "_" + (i + 1));
            emoji.setEmoCode("bqmm_default_" + (i + 1));
            emoji.setEmoText(TEXTS[i]);
            emoji.setThumbail(CDN + "bqmm_default_" + (i + 1) + "_thumb.png");
            emoji.setMainImage(CDN + "bqmm_default_" + (i + 1) + ".gif");
            emoji.setPackageId(GUID);
            emojis.add(emoji);
        }
        pkg.setEmojis(emojis);
        return pkg;
    }
}
