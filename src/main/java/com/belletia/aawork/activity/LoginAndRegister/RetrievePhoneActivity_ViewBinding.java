/*
 * Binds a RetrievePhoneActivity to a view tree: four fields get their views, and five views get
 * click listeners that all lead into the activity's one onClick, so that method has to tell the
 * sources apart by view id. unbind reverses both steps and then clears the target; calling it
 * again throws IllegalStateException.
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

public class RetrievePhoneActivity_ViewBinding<T extends RetrievePhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields keeps a clicked view only so that unbind can take its listener off
   * again.
   */
  private View tvGetyanzhengmaView;

  private View tvVoicecodeView;

  private View tvLastoneView;

  private View llTitleBackView;

  private View toolbarMessageView;

  @UiThread
  public RetrievePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_retrieve_mobile = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_mobile, "field 'tv_retrieve_mobile'", TextView.class);
    target.et_retrieve_code = Utils.findRequiredViewAsType(source, R.id.et_retrieve_code, "field 'et_retrieve_code'", EditText.class);
    target.et_retrieve_newpwd = Utils.findRequiredViewAsType(source, R.id.et_retrieve_newpwd, "field 'et_retrieve_newpwd'", EditText.class);
    // tv_getyanzhengma is both a bound field and a click source, so it is looked up once with
    // findRequiredView and then cast, and the error message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_getyanzhengma, "field 'tv_getyanzhengma' and method 'onClick'");
    target.tv_getyanzhengma = Utils.castView(view, R.id.tv_getyanzhengma, "field 'tv_getyanzhengma'", TextView.class);
    tvGetyanzhengmaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_voicecode, tv_lastone, ll_title_back and toolbar_message are click targets only; the
    // activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.tv_voicecode, "method 'onClick'");
    tvVoicecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lastone, "method 'onClick'");
    tvLastoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    llTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
    toolbarMessageView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_retrieve_mobile = null;
    target.et_retrieve_code = null;
    target.et_retrieve_newpwd = null;
    target.tv_getyanzhengma = null;

    // Each listener is removed before its stored view is dropped; nulling the field first would
    // lose the only reference to that view here.
    tvGetyanzhengmaView.setOnClickListener(null);
    tvGetyanzhengmaView = null;
    tvVoicecodeView.setOnClickListener(null);
    tvVoicecodeView = null;
    tvLastoneView.setOnClickListener(null);
    tvLastoneView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;

    this.target = null;
  }
}
