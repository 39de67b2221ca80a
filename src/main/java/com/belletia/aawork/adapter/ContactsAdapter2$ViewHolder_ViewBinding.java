/*
 * Wires the two views of a contact row into a ContactsAdapter2.ViewHolder and releases them again.
 * The constructor looks up each view by id in source and fails if one is absent or has the wrong
 * type. unbind nulls both fields and then the target, so a second unbind throws
 * IllegalStateException.
 */
package com.belletia.aawork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ContactsAdapter2$ViewHolder_ViewBinding<T extends ContactsAdapter2.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ContactsAdapter2$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'userHead'", SimpleDraweeView.class);
    target.friend_name = Utils.findRequiredViewAsType(source, R.id.friend_name, "field 'friend_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHead = null;
    target.friend_name = null;

    this.target = null;
  }
}
