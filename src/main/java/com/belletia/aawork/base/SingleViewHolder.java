package com.belletia.aawork.base;

import android.view.View;

/**
 * Holder of one SingleBaseAdapter item; onInFlate runs once, on the newly inflated item view.
 */
public interface SingleViewHolder {

    /**
     * Look up and keep the item's child views here. This is not called again on rebinding.
     */
    void onInFlate(View view);
}
