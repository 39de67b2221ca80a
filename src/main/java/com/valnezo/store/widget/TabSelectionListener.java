/*
 * Forwards pager events to the presenter through selectItemLater: a forward move selects the
 * pinned pair, a backward move selects the bottom pair, and a settled page selects the reported
 * row and page.
 */
package com.valnezo.store.widget;

import com.valnezo.store.paging.SwipePagerView;

class TabSelectionListener implements SwipePagerView.PageListener {
    
    final StoreKeyboardPresenter owner;
    
    TabSelectionListener(StoreKeyboardPresenter owner) {
        this.owner = owner;
    }
    
    @Override public void onPageForward() {
        owner.selectItemLater(owner.pinnedTab, owner.pinnedItem);
    }
    
    @Override public void onPageBackward() {
        owner.selectItemLater(owner.bottomTab, owner.bottomItem);
    }
    
    @Override public void onSettled(int page, int position) {
        owner.selectItemLater(page, position);
    }
}
