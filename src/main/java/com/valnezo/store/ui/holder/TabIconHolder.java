/*
 * Shows one TabRow as an icon view in a tab strip. show adds the view and picks its image, hide
 * removes it and clears its drawable, and attached records which of the two ran last.
 */
package com.valnezo.store.ui.holder;

import com.valnezo.sdk.util.holder.ItemHolder;
import com.valnezo.store.tab.TabRow;
import com.valnezo.store.paging.TabIconView;
import com.valnezo.store.paging.TabStripView;
import com.melink.bqmmsdk.util.EmojiIconProvider;

public class TabIconHolder extends ItemHolder<TabRow> {
    public final TabIconView iconView;
    private final TabStripView container;
    private boolean attached;

    public TabIconHolder(TabStripView container) {
        this.container = container;

        iconView = new TabIconView(container.getContext());
    }

    @Override
    public void show() {
        container.addView(iconView);
        TabRow row = getData();

        // Stickers take priority. Otherwise the recommend, collection and emoji flags are tried in
        // that order, and the first match wins.
        if (row.stickers != null) {
            iconView.setIcon(false, row.stickers.chatIcon);
        } else {
            if (row.isRecommend) {
                iconView.setIcon(true, "bqmm_recommand3x.png");
            } else if (row.isCollection) {
                iconView.setIcon(true, "dtstore_tab_collection.png");
            } else if (row.isEmoji) {
                iconView.setIconDrawable(EmojiIconProvider.getTabIcon());
            }
        }

        attached = true;
    }

    @Override
    public boolean isShown() {
        return attached;
    }

    @Override
    public void hide() {
        container.removeView(iconView);
        iconView.setIconDrawable(null);
        attached = false;
    }

    @Override
    public void layoutView() {
        // Horizontal bounds are shifted by scrollOffset and rounded. Vertical bounds are used as
        // they are.
        iconView.layout(Math.round(left + scrollOffset), top, Math.round(right + scrollOffset), bottom);
    }
}
