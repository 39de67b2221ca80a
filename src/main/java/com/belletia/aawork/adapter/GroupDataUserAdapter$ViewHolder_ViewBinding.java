/*
 * Binds the three row views of GroupDataUserAdapter.ViewHolder by id, each lookup failing if its
 * view is missing or of the wrong type. unbind clears those fields and the held target. A second
 * unbind throws IllegalStateException.
 */
package com.belletia.aawork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GroupDataUserAdapter$ViewHolder_ViewBinding<T extends GroupDataUserAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupDataUserAdapter$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // The quoted field name is used only in the error message when the view cannot be found.
    target.item_main_grid_sdv = Utils.findRequiredViewAsType(view, R.id.item_main_grid_sdv, "field 'item_main_grid_sdv'", SimpleDraweeView.class);
    target.item_main_grid_tv = Utils.findRequiredViewAsType(view, R.id.item_main_grid_tv, "field 'item_main_grid_tv'", TextView.class);
    target.ll_home_course_item = Utils.findRequiredViewAsType(view, R.id.ll_home_course_item, "field 'll_home_course_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end is what makes a repeated unbind detectable here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_main_grid_sdv = null;
    target.item_main_grid_tv = null;
    target.ll_home_course_item = null;

    this.target = null;
  }
}
