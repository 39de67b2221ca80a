/*
 * Binds the six annotated fields of MyGroupListAdapterNew.ViewHolder to the views in a row, and
 * clears them again. The constructor looks up each id in the source view and casts it to the
 * field's type; Butter Knife's findRequiredViewAsType throws if a view is missing or has another
 * type. unbind nulls every field and the target, so a second call throws IllegalStateException.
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

public class MyGroupListAdapterNew$ViewHolder_ViewBinding<T extends MyGroupListAdapterNew.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyGroupListAdapterNew$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.group_map_type = Utils.findRequiredViewAsType(source, R.id.group_map_type, "field 'group_map_type'", TextView.class);
    target.ischarge = Utils.findRequiredViewAsType(source, R.id.ischarge, "field 'ischarge'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.vg = Utils.findRequiredViewAsType(source, R.id.vg, "field 'vg'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tv_name = null;
    target.group_map_type = null;
    target.ischarge = null;
    target.tv_num = null;
    target.vg = null;

    this.target = null;
  }
}
