/*
 * Describes one row of the keyboard grid: either one of the fixed tabs, chosen by its flags, or a
 * sticker package. TabManager tests recommend, emoji, collection and then stickers, in that order.
 */
package com.valnezo.store.tab;

import com.valnezo.base.common.SizeProvider;
import com.valnezo.store.model.emoji.EmojiPackageDetail;

public class TabRow implements SizeProvider {
    public final boolean isRecommend;
    public final boolean isEmoji;
    public final boolean isCollection;
    public final EmojiPackageDetail stickers;

    public TabRow(final boolean isRecommend, final boolean isEmoji, final boolean isCollection) {
        this.isRecommend = isRecommend;
        this.isEmoji = isEmoji;
        this.isCollection = isCollection;
        stickers = null;
    }

    public TabRow(final EmojiPackageDetail stickers) {
        isRecommend = false;
        isEmoji = false;
        isCollection = false;
        this.stickers = stickers;
    }

    @Override
    public void getSize(int[] gridSize) {
        gridSize[0] = 50;
        gridSize[1] = 34;
    }
}
