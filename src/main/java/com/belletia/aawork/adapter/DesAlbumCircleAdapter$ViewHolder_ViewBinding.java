/*
 * Fills the two ImageView fields of a DesAlbumCircleAdapter.ViewHolder from a view tree when
 * constructed, and sets them back to null in unbind, which can succeed only once per binding.
 */
package com.belletia.aawork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class DesAlbumCircleAdapter$ViewHolder_ViewBinding<T extends DesAlbumCircleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DesAlbumCircleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivDesAblum = Utils.findRequiredViewAsType(source, R.id.iv_des_ablum, "field 'ivDesAblum'", ImageView.class);
    target.ivDesAblumDelete = Utils.findRequiredViewAsType(source, R.id.iv_des_ablum_delete, "field 'ivDesAblumDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so a repeated release fails loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDesAblum = null;
    target.ivDesAblumDelete = null;

    this.target = null;
  }
}
