/*
 * Connects MessageCenterActivity's three clickable rows to its onClick. The constructor finds each
 * row by id in source and sets a debouncing listener that forwards the tapped view. unbind removes
 * those listeners and forgets the activity. No view is stored on the activity itself, so unbinding
 * touches only the three held views and the target reference, and a second unbind throws.
 */
package com.belletia.aawork.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class MessageCenterActivity_ViewBinding<T extends MessageCenterActivity> implements Unbinder {
  protected T target;

  /**
   * The three view fields exist only so that unbind can detach their listeners.
   */
  private View view2131297265;

  private View view2131427849;

  private View view2131427850;

  @UiThread
  public MessageCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain all
    // three rows for binding to finish.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message_center_friend_apply, "method 'onClick'");
    view2131427849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message_center_dynamic, "method 'onClick'");
    view2131427850 = view;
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
    // The first unbind set target to null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener captures target, so it is removed before target is dropped. After that, a tap
    // cannot reach the unbound activity.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131427849.setOnClickListener(null);
    view2131427849 = null;
    view2131427850.setOnClickListener(null);
    view2131427850 = null;

    this.target = null;
  }
}
