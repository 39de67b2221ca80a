/*
 * Connects the six views of a LookRecyclerViewAdapter.ViewHolder to their layout ids through
 * ButterKnife, and releases them again. The constructor looks up each id under source and assigns
 * the view to the holder's field. Utils.findRequiredViewAsType uses the quoted field name when a
 * view is absent or of another type. unbind nulls the same fields and then drops the target
 * reference.
 */
package com.belletia.aawork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LookRecyclerViewAdapter$ViewHolder_ViewBinding<T extends LookRecyclerViewAdapter.ViewHolder> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks this binding as already
     * released.
     */
    protected T target;

    @UiThread
    public LookRecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv'", SimpleDraweeView.class);
        target.LookName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'LookName'", TextView.class);
        target.LookProfiles = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'LookProfiles'", TextView.class);

        target.item_ll_add = Utils.findRequiredViewAsType(source, R.id.item_ll_add, "field 'item_ll_add'", LinearLayout.class);
        target.item_iv_add = Utils.findRequiredViewAsType(source, R.id.item_iv_add, "field 'item_iv_add'", ImageView.class);
        target.item_tv_add = Utils.findRequiredViewAsType(source, R.id.item_tv_add, "field 'item_tv_add'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding may be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv = null;
        target.LookName = null;
        target.LookProfiles = null;

        target.item_ll_add = null;
        target.item_iv_add = null;
        target.item_tv_add = null;
        this.target = null;
    }
}
