/*
 * Connects LoginFragmentQuk to its layout. The constructor looks up the code button and the three
 * text fields, stores them in the fragment's fields, and routes taps on the code, voice-code and
 * login buttons to Onclick. The three clickable views are kept here so that unbind can detach
 * their listeners. unbind nulls the fragment's fields and this object's references, and a second
 * call throws.
 */
package com.belletia.aawork.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class LoginFragmentQuk_ViewBinding<T extends LoginFragmentQuk> implements Unbinder {
  protected T target;

  private View view2131298024;

  private View view2131298276;

  private View view2131298070;

  @UiThread
  public LoginFragmentQuk_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names the field and method that need the view and is reported if the layout
    // lacks it.
    view = Utils.findRequiredView(source, R.id.tv_getyanzhengma, "field 'tv_getyanzhengma' and method 'Onclick'");
    target.tv_getyanzhengma = Utils.castView(view, R.id.tv_getyanzhengma, "field 'tv_getyanzhengma'", TextView.class);
    view2131298024 = view;
    // All three listeners call the same Onclick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.et_login_areacode = Utils.findRequiredViewAsType(source, R.id.et_login_areacode, "field 'et_login_areacode'", EditText.class);
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
    target.et_login_code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_login_code'", EditText.class);
    // The voice-code and login buttons only need click handling, so no fragment field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_voicecode, "method 'Onclick'");
    view2131298276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'Onclick'");
    view2131298070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag. It is set to null at the end, so a second unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_getyanzhengma = null;
    target.et_login_areacode = null;
    target.et_login_phone = null;
    target.et_login_code = null;

    // Detaching the listeners drops their references to the fragment through target.
    view2131298024.setOnClickListener(null);
    view2131298024 = null;
    view2131298276.setOnClickListener(null);
    view2131298276 = null;
    view2131298070.setOnClickListener(null);
    view2131298070 = null;

    this.target = null;
  }
}
