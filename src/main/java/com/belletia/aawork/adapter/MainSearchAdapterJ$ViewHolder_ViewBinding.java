/*
 * Fills and clears the view fields of a MainSearchAdapterJ.ViewHolder. The constructor looks up
 * the portrait image, the name text and the select group in the row view by id, failing at once if
 * one is missing or has the wrong type. unbind then nulls those fields and the target, and may run
 * only once per binding.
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

public class MainSearchAdapterJ$ViewHolder_ViewBinding<T extends MainSearchAdapterJ.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainSearchAdapterJ$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.vg_select = Utils.findRequiredViewAsType(source, R.id.vg_select, "field 'vg_select'", ViewGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tv_name = null;
    target.vg_select = null;

    this.target = null;
  }
}
