/*
 * Binds HotFriendsAdapter.ViewHolder's avatar and name views by id, failing if either is missing
 * or of the wrong type. unbind nulls both fields and the target, and throws IllegalStateException
 * if called again.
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

public class HotFriendsAdapter$ViewHolder_ViewBinding<T extends HotFriendsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotFriendsAdapter$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(view, R.id.hot_friends_img, "field 'iv'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(view, R.id.hot_friends_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing this.target below is what makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tv_name = null;

    this.target = null;
  }
}
