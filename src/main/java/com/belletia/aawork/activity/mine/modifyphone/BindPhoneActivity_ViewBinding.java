/*
 * Binds BindPhoneActivity's title, phone label, code input and get-code button, and routes clicks
 * from five views to the activity's onClick. The clickable views are kept in fields so unbind can
 * remove their listeners and null every field it set.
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

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  private View view2131298024;

  private View view2131297265;

  private View view2131297895;

  private View view2131297962;

  private View view2131298166;

  /**
   * Required-view lookups make a missing id fail at bind time; tv_getyanzhengma is the only view
   * that is both a field and a click source.
   */
  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tv_login_phone = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'tv_login_phone'", TextView.class);
    // The description names both the field and the method, so a lookup failure reports both uses
    // of the id.
    view = Utils.findRequiredView(source, R.id.tv_getyanzhengma, "field 'tv_getyanzhengma' and method 'onClick'");
    // castView checks the already-found view against TextView instead of looking it up a second
    // time; the same instance then gets the listener.
    target.tv_getyanzhengma = Utils.castView(view, R.id.tv_getyanzhengma, "field 'tv_getyanzhengma'", TextView.class);
    view2131298024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code input is bound between the click setups, but none of these steps depend on one
    // another's order.
    target.et_login_code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_login_code'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.tv_chenge_phone, "method 'onClick'");
    view2131297962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phonenovalidation, "method 'onClick'");
    view2131298166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws on a second call, since the target reference is cleared at the end of the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_login_phone = null;
    target.tv_getyanzhengma = null;
    target.et_login_code = null;

    // Each of the five stored views has its listener removed before the field is nulled, breaking
    // the listener's hold on target.
    view2131298024.setOnClickListener(null);
    view2131298024 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297962.setOnClickListener(null);
    view2131297962 = null;
    view2131298166.setOnClickListener(null);
    view2131298166 = null;

    this.target = null;
  }
}
