/*
 * Binds LoginOutActivity's annotated fields to views in a source tree and routes clicks from eight
 * views to its single onClick method. The constructor looks up each id and keeps the click-bound
 * views in its own fields, so unbind can later detach their listeners. unbind clears the target's
 * fields, removes every listener and drops the target reference. It must run at most once per
 * binding.
 */
package com.belletia.aawork.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class LoginOutActivity_ViewBinding<T extends LoginOutActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null. A second unbind then finds null and throws.
   */
  protected T target;

  /**
   * Each of these fields keeps one click-bound view, so unbind can remove its listener without
   * looking the view up again.
   */
  private View view2131297935;

  private View view2131297108;

  private View view2131297106;

  private View view2131298230;

  private View view2131297265;

  private View view2131297895;

  private View view2131297104;

  private View view2131297244;

  @UiThread
  public LoginOutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_accountconfig_logout, "field 'tv_accountconfig_logout' and method 'onClick'");
    // tv_accountconfig_logout is both a field and a click target, so it is found once and then
    // cast to TextView instead of being looked up twice.
    target.tv_accountconfig_logout = Utils.castView(view, R.id.tv_accountconfig_logout, "field 'tv_accountconfig_logout'", TextView.class);
    view2131297935 = view;
    // DebouncingOnClickListener forwards clicks through doClick. Every bound view calls the same
    // onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_totalcachesize = Utils.findRequiredViewAsType(source, R.id.tv_totalcachesize, "field 'tv_totalcachesize'", TextView.class);
    target.ll_tiaoshi = Utils.findRequiredViewAsType(source, R.id.ll_tiaoshi, "field 'll_tiaoshi'", LinearLayout.class);
    target.tv_tiaoshi = Utils.findRequiredViewAsType(source, R.id.tv_tiaoshi, "field 'tv_tiaoshi'", TextView.class);
    target.et_url = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    target.tv_current_appcode = Utils.findRequiredViewAsType(source, R.id.tv_current_appcode, "field 'tv_current_appcode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_accountconfig_xiabanjyz, "method 'onClick'");
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accountconfig_clearcache, "method 'onClick'");
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view2131298230 = view;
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
    view = Utils.findRequiredView(source, R.id.ll_account_bind, "method 'onClick'");
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_password, "method 'onClick'");
    view2131297244 = view;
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
    // Reading target into a local first lets the null check catch a repeated unbind before any
    // field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_accountconfig_logout = null;
    target.tv_totalcachesize = null;
    target.ll_tiaoshi = null;
    target.tv_tiaoshi = null;
    target.et_url = null;
    target.tv_current_appcode = null;

    // Clearing each listener also removes the anonymous listener's hold on target.
    view2131297935.setOnClickListener(null);
    view2131297935 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131298230.setOnClickListener(null);
    view2131298230 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;

    this.target = null;
  }
}
