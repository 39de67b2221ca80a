/*
 * Binds AccountValidationActivity's title, phone and password views by id, and routes clicks on
 * the back, toolbar and submit views to the activity's single onClick. Each clicked view is kept
 * in a field so unbind can detach its listener, then null both the view fields and the target.
 */
package com.belletia.aawork.activity.mine.modifyphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class AccountValidationActivity_ViewBinding<T extends AccountValidationActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable views from the constructor so unbind can clear their listeners later; each
   * field is set once and nulled once.
   */
  private View view2131297265;

  private View view2131297895;

  private View view2131298228;

  @UiThread
  public AccountValidationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
    // ButterKnife's debouncing listener drops a click that arrives right after one already
    // handled, which guards against a double submit from fast taps.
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
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131298228 = view;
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
    // A second unbind call throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.et_phone = null;
    target.et_pwd = null;

    // Clearing the listeners stops the anonymous listeners, which capture target, from keeping the
    // activity reachable through its views.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131298228.setOnClickListener(null);
    view2131298228 = null;

    this.target = null;
  }
}
