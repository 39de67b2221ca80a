/*
 * Looks up the holder's image and name views by id inside the item view and stores them in its
 * fields, and the lookup helper fails if a view is missing or has the wrong type. unbind nulls
 * those fields and the target, so a second call throws.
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

public class HotGroupsAdapter$ViewHolder_ViewBinding<T extends HotGroupsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotGroupsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.hot_friends_img, "field 'iv'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.hot_friends_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tv_name = null;

    this.target = null;
  }
}
