/*
 * Binds the four view fields of the adapter's row holder to views found by id in the row layout,
 * and clears them again. The constructor fills every field at once, and unbind must follow it
 * exactly once.
 */
package com.belletia.aawork.adapter;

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

public class CreateGroupSelectBuddyAdapter2$ViewHolder_ViewBinding<T extends CreateGroupSelectBuddyAdapter2.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CreateGroupSelectBuddyAdapter2$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and throws if it is absent or of another
    // type; the quoted text names the field in that error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
    target.vg_select = Utils.findRequiredViewAsType(source, R.id.vg_select, "field 'vg_select'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tv_name = null;
    target.checkBox = null;
    target.vg_select = null;

    this.target = null;
  }
}
