/*
 * Binds WpsImageActivity's pager, counter and title views from a root view and sends clicks on the
 * back area and the toolbar message view to target.onClick. unbind clears the fields, detaches
 * both listeners and marks the binding as used.
 */
package com.belletia.aawork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class WpsImageActivity_ViewBinding<T extends WpsImageActivity> implements Unbinder {
  protected T target;

  private View view7f070079;

  private View view7f070089;

  @UiThread
  public WpsImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.hvpImage = Utils.findRequiredViewAsType(source, R.id.hvp_image, "field 'hvpImage'", ViewPager.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_image_num, "field 'tvNum'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // These two views have no field in the activity, so view7f070079 and view7f070089 are the only
    // references kept, used by unbind to remove the listeners.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view7f070079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
    view7f070089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hvpImage = null;
    target.tvNum = null;
    target.tv_title = null;

    // Detaching each listener drops the target reference captured by its anonymous class.
    view7f070079.setOnClickListener(null);
    view7f070079 = null;
    view7f070089.setOnClickListener(null);
    view7f070089 = null;

    this.target = null;
  }
}
