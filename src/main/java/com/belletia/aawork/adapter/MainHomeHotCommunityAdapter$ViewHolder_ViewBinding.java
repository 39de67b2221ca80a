/*
 * Wires the views of a MainHomeHotCommunityAdapter.ViewHolder. The constructor finds the image,
 * title and container in the cell by id, casts them and stores them in the holder's fields. unbind
 * clears those fields and forgets the holder.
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

public class MainHomeHotCommunityAdapter$ViewHolder_ViewBinding<T extends MainHomeHotCommunityAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainHomeHotCommunityAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the view is missing from the
    // cell or has another type.
    target.item_main_grid_sdv = Utils.findRequiredViewAsType(source, R.id.item_main_grid_sdv, "field 'item_main_grid_sdv'", SimpleDraweeView.class);
    target.item_main_grid_tv = Utils.findRequiredViewAsType(source, R.id.item_main_grid_tv, "field 'item_main_grid_tv'", TextView.class);
    target.ll_home_course_item = Utils.findRequiredViewAsType(source, R.id.ll_home_course_item, "field 'll_home_course_item'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_main_grid_sdv = null;
    target.item_main_grid_tv = null;
    target.ll_home_course_item = null;

    // The holder reference is dropped last, after its view fields are cleared.
    this.target = null;
  }
}
