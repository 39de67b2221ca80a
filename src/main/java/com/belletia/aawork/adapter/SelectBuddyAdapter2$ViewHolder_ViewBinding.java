/*
 * Binding for SelectBuddyAdapter2.ViewHolder: the constructor finds the portrait, name and select
 * views in the source view by id, casts them to the declared types and stores them in the holder's
 * fields. unbind nulls those fields and drops the holder.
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

public class SelectBuddyAdapter2$ViewHolder_ViewBinding<T extends SelectBuddyAdapter2.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectBuddyAdapter2$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.vg_select = Utils.findRequiredViewAsType(source, R.id.vg_select, "field 'vg_select'", ViewGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tv_name = null;
    target.vg_select = null;

    this.target = null;
  }
}
