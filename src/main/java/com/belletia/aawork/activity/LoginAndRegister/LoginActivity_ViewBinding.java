/*
 * Wires LoginActivity's layout to its fields and its click handling. The constructor looks up each
 * required view under source and stores the TabLayout, ViewPager and ImageView on the target. It
 * also attaches a debouncing listener to seven views, all forwarding to target.onClick. unbind is
 * meant to run once after construction: it nulls the target's view fields, detaches every listener
 * and drops target.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

/**
 * The type parameter lets a subclass of LoginActivity reuse this binding. target is non-null from
 * construction until unbind, which treats null as its already-cleared marker.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one listened view only so that unbind can remove its listener
   * later; nothing else reads them.
   */
  private View view2131296991;

  private View view2131297265;

  private View view2131297895;

  private View view2131297049;

  private View view2131297023;

  private View view2131297048;

  private View view2131298072;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has the wrong type, so a layout lacking these views stops construction at this point.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // This view is both a field and a click source, so it is found once, cast for the field, and
    // the same instance is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_login_gouxuan, "field 'iv_gouxuan' and method 'onClick'");
    target.iv_gouxuan = Utils.castView(view, R.id.iv_login_gouxuan, "field 'iv_gouxuan'", ImageView.class);
    view2131296991 = view;
    // Every listener forwards to the single target.onClick, which must branch on the clicked
    // view's id; the debouncing base suppresses rapid repeat clicks.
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
    view = Utils.findRequiredView(source, R.id.iv_weixin, "method 'onClick'");
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "method 'onClick'");
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_protocol, "method 'onClick'");
    view2131298072 = view;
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
    // A second call reaches this throw, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.iv_gouxuan = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // listeners that capture the old target.
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131298072.setOnClickListener(null);
    view2131298072 = null;

    this.target = null;
  }
}
