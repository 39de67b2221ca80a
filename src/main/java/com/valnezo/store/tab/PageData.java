/*
 * Immutable payload for one page of a keyboard tab. Each constructor fills one content slot (a row
 * item, an emoji package, a run of rendered emoji, collection placeholders, a load state, or a run
 * of stickers) and leaves every other reference null and both ints at -1. A consumer tells the
 * page kind by which field is non-null.
 */
package com.valnezo.store.tab;

import android.text.SpannableString;

import com.valnezo.base.data.store.page.type.PageType;
import com.valnezo.store.model.emoji.EmojiPackageInfo;
import com.valnezo.store.model.emoji.Emoticon;

public class PageData {
    public final RowItem row;
    public final Category category;
    public final int count;
    public final PageType kind;
    public final SpannableString[] strings;
    public final TabStatus status;
    public final Emoticon[] stickers;
    public final EmojiPackageInfo emoji;
    public final int index;

    public enum Category {
        RECOMMEND("keyboard_recommend"),
        UNICODE_EMOJI("keyboard_unicode_emoji"),
        COLLECTION("keyboard_collection");

        public final String key;

        Category(String name) {
            key = name;
        }
    }

    /**
     * Row page: the third argument is stored in count, not index, and holds the row's position in
     * its tab's rows list as TabManager passes it; index stays -1.
     */
    PageData(RowItem item, Category category, int index, PageType tab) {
        emoji = null;
        this.index = -1;
        this.strings = null;
        this.status = null;
        this.stickers = null;
        this.row = item;
        this.category = category;
        this.count = index;
        this.kind = tab;
    }

    /**
     * Recommend-tab page for one emoji package; index is the package's position in the recommend
     * items, which equals the page's start index because that tab holds one item per page.
     */
    PageData(EmojiPackageInfo info, int index) {
        emoji = info;
        this.index = index;
        this.strings = null;
        this.status = null;
        this.stickers = null;
        this.row = null;
        this.category = null;
        this.count = -1;
        this.kind = null;
    }

    PageData(SpannableString[] values) {
        emoji = null;
        index = -1;
        this.strings = values;
        this.status = null;
        this.stickers = null;
        this.row = null;
        this.category = null;
        this.count = -1;
        this.kind = null;
    }

    PageData(TabPlaceholder[] placeholders) {
        emoji = null;
        index = -1;
        this.strings = null;
        // The placeholders are wrapped in a TabStatus, so status.content is the array here and a
        // LoadState in the next constructor.
        this.status = new TabStatus(placeholders);
        this.stickers = null;
        this.row = null;
        this.category = null;
        this.count = -1;
        this.kind = null;
    }

    PageData(TabStatus.LoadState state) {
        emoji = null;
        index = -1;
        this.strings = null;
        this.status = new TabStatus(state);
        this.stickers = null;
        this.row = null;
        this.category = null;
        this.count = -1;
        this.kind = null;
    }

    PageData(Emoticon[] emoticons) {
        emoji = null;
        index = -1;
        this.strings = null;
        this.status = null;
        this.stickers = emoticons;
        this.row = null;
        this.category = null;
        this.count = -1;
        this.kind = null;
    }
}
