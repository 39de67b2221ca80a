/*
 * Toggles the owning item's checked flag on each click and redraws the item so the matching corner
 * icon appears.
 */
package com.valnezo.store.ui.widget;

import android.view.View;

class CollectionItemClickListener implements View.OnClickListener {
    final CollectionItemView owner;

    CollectionItemClickListener(CollectionItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.checked = !owner.checked;
        owner.invalidate();
    }
}
