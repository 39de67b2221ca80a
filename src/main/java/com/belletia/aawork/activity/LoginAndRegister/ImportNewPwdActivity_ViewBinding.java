/*
 * Binds the two click targets of ImportNewPwdActivity, the back area and the toolbar message, to
 * its onClick through debouncing listeners. It assigns no view fields and keeps only the two views
 * so unbind can detach their listeners.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class ImportNewPwdActivity_ViewBinding<T extends ImportNewPwdActivity> implements Unbinder {
  protected T target;

  private View view2131297265;

  private View view2131297895;

  @UiThread
  public ImportNewPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text is the description used in the failure if the id cannot be found in source.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
    view2131297895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;

    this.target = null;
  }
}
