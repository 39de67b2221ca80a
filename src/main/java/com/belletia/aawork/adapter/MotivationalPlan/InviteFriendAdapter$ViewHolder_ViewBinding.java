/*
 * Connects the four view fields of an InviteFriendAdapter.ViewHolder to views in its row by
 * resource id, and clears them again when unbound.
 */
package com.belletia.aawork.adapter.MotivationalPlan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class InviteFriendAdapter$ViewHolder_ViewBinding<T extends InviteFriendAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InviteFriendAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the error
    // message names the field.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
    target.vg_select = Utils.findRequiredViewAsType(source, R.id.vg_select, "field 'vg_select'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tv_name = null;
    target.checkBox = null;
    target.vg_select = null;

    this.target = null;
  }
}
