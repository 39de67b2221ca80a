/*
 * Connects a MainSearchAdapterSH.ViewHolder to the views of its item layout, then disconnects it
 * later. The constructor finds each view by id in source and stores it in the matching holder
 * field. unbind nulls those fields and then the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.belletia.aawork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MainSearchAdapterSH$ViewHolder_ViewBinding<T extends MainSearchAdapterSH.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainSearchAdapterSH$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given class; the quoted field name
    // goes into that error message.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.vg_select = Utils.findRequiredViewAsType(source, R.id.vg_select, "field 'vg_select'", ViewGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tv_name = null;
    target.vg_select = null;

    this.target = null;
  }
}
