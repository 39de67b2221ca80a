/*
 * Connects views from an inflated layout to a ThirdLoginBindActivity instance and later
 * disconnects them. The constructor looks up three EditText fields and one TextView by id and
 * stores them on the activity. It then attaches debounced click listeners to five views, and every
 * listener forwards to the activity's single onClick. unbind reverses both steps and may run only
 * once per binding.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class ThirdLoginBindActivity_ViewBinding<T extends ThirdLoginBindActivity> implements Unbinder {
  protected T target;

  /**
   * These fields hold the click-bound views so unbind can detach their listeners. The views for
   * tv_voicecode, ll_title_back, toolbar_message and tv_bind_sure are never stored on the
   * activity, so these fields are the only references to them.
   */
  private View view2131298024;

  private View view2131298276;

  private View view2131297265;

  private View view2131297895;

  private View view2131297948;

  /**
   * Must run on the UI thread. A missing id or a wrong view type throws, with the quoted
   * description in the message. Any fields assigned before the failure stay set.
   */
  @UiThread
  public ThirdLoginBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_login_areacode = Utils.findRequiredViewAsType(source, R.id.et_login_areacode, "field 'et_login_areacode'", EditText.class);
    target.et_bind_phoneoremail = Utils.findRequiredViewAsType(source, R.id.et_bind_phoneoremail, "field 'et_bind_phoneoremail'", EditText.class);
    target.et_bind_code = Utils.findRequiredViewAsType(source, R.id.et_bind_code, "field 'et_bind_code'", EditText.class);
    // The view is fetched as a plain View and cast separately because the same object serves both
    // as the typed field and as the listener owner kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_getyanzhengma, "field 'tv_getyanzhengma' and method 'onClick'");
    target.tv_getyanzhengma = Utils.castView(view, R.id.tv_getyanzhengma, "field 'tv_getyanzhengma'", TextView.class);
    view2131298024 = view;
    // All five listeners pass the clicked view to the same target.onClick, so that method has to
    // tell the views apart itself. The debouncing base collapses rapid repeat taps into one
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voicecode, "method 'onClick'");
    view2131298276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_bind_sure, "method 'onClick'");
    view2131297948 = view;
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
    // A second unbind throws here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_login_areacode = null;
    target.et_bind_phoneoremail = null;
    target.et_bind_code = null;
    target.tv_getyanzhengma = null;

    // Clearing each listener drops the anonymous class that captured target, so the views no
    // longer keep the activity reachable.
    view2131298024.setOnClickListener(null);
    view2131298024 = null;
    view2131298276.setOnClickListener(null);
    view2131298276 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297948.setOnClickListener(null);
    view2131297948 = null;

    this.target = null;
  }
}
