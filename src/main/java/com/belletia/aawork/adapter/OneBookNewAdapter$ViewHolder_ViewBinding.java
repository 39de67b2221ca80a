/*
 * Binds the three views of an OneBookNewAdapter holder by resource id and can release them again.
 * The constructor fills the holder's fields, and unbind clears them.
 */
package com.belletia.aawork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OneBookNewAdapter$ViewHolder_ViewBinding<T extends OneBookNewAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public OneBookNewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field if the view is missing or is not of
        // the expected type.
        target.item_onebook_sdv = Utils.findRequiredViewAsType(source, R.id.item_onebook_sdv, "field 'item_onebook_sdv'", SimpleDraweeView.class);
        target.item_main_grid_tv = Utils.findRequiredViewAsType(source, R.id.item_main_grid_tv, "field 'item_main_grid_tv'", TextView.class);
        target.ll_onebook = Utils.findRequiredViewAsType(source, R.id.ll_onebook, "field 'll_onebook'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, and nulling the fields lets the holder drop its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.item_onebook_sdv = null;
        target.item_main_grid_tv = null;
        target.ll_onebook = null;

        this.target = null;
    }
}
