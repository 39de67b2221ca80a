/*
 * Connects LoginFragmentUpwd to its inflated layout. The constructor finds the three input fields
 * and the four clickable views and assigns the fragment's fields. Each click is routed through a
 * DebouncingOnClickListener to target.onClick. The clickable views are kept so unbind can detach
 * their listeners, then unbind clears the fragment's fields and target, and a second call throws
 * IllegalStateException.
 */
package com.belletia.aawork.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class LoginFragmentUpwd_ViewBinding<T extends LoginFragmentUpwd> implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, which uses null to detect a repeated call.
   */
  protected T target;

  /**
   * These four view fields are held only so unbind can remove their listeners.
   */
  private View view2131296992;

  private View view2131298288;

  private View view2131298277;

  private View view2131298070;

  @UiThread
  public LoginFragmentUpwd_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The toggle image is both a field and a click source, so it is looked up once, cast to
    // ImageView and also given a listener. The description string is used in the error raised if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_login_mimalookorno, "field 'iv_login_mimalookorno' and method 'onClick'");
    target.iv_login_mimalookorno = Utils.castView(view, R.id.iv_login_mimalookorno, "field 'iv_login_mimalookorno'", ImageView.class);
    view2131296992 = view;
    // Repeated clicks in quick succession are filtered out before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These fields are only read by the fragment, so they get no listener.
    target.et_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'et_login_pwd'", EditText.class);
    target.et_login_areacode = Utils.findRequiredViewAsType(source, R.id.et_login_areacode, "field 'et_login_areacode'", EditText.class);
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_zhuce, "method 'onClick'");
    view2131298288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wangjipwd, "method 'onClick'");
    view2131298277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view2131298070 = view;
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

    target.iv_login_mimalookorno = null;
    target.et_login_pwd = null;
    target.et_login_areacode = null;
    target.et_login_phone = null;

    // Clearing the listeners removes the views' references to the fragment before the fields are
    // released.
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131298288.setOnClickListener(null);
    view2131298288 = null;
    view2131298277.setOnClickListener(null);
    view2131298277 = null;
    view2131298070.setOnClickListener(null);
    view2131298070 = null;

    this.target = null;
  }
}
