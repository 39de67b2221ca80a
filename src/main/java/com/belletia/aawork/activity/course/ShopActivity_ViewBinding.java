/*
 * Connects a ShopActivity to its inflated layout. The constructor finds each required view by id
 * in source, casts it and stores it in the activity's field. Five of those views get click
 * listeners that forward to the activity's onClick. Those five views are also kept here, so that
 * unbind can remove their listeners. unbind then clears every field it filled, and calling it a
 * second time throws.
 */
package com.belletia.aawork.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;

public class ShopActivity_ViewBinding<T extends ShopActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeat call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View rlToolbarMoreView;

  private View llWhatJiayoubiView;

  private View llWhatLizhibiView;

  private View rlMemberprivilegeView;

  private View rlPayrecordView;

  /**
   * Must run on the UI thread. A required lookup throws if the layout lacks the id, and the quoted
   * field or method text names the binding in that error.
   */
  @UiThread
  public ShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.main_shop_banner_guide, "field 'mBanner'", BGABanner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.ll_title_back = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'll_title_back'", LinearLayout.class);
    // rl_toolbar_more is both a field and a click target, so it is found once as a plain View,
    // cast for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "field 'rl_toolbar_more' and method 'onClick'");
    target.rl_toolbar_more = Utils.castView(view, R.id.rl_toolbar_more, "field 'rl_toolbar_more'", RelativeLayout.class);
    rlToolbarMoreView = view;
    // The debouncing listener forwards the tapped view to target.onClick, which switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'iv_search'", ImageView.class);
    target.tv_current_lv = Utils.findRequiredViewAsType(source, R.id.tv_current_lv, "field 'tv_current_lv'", TextView.class);
    target.iv_current_lv = Utils.findRequiredViewAsType(source, R.id.iv_current_lv, "field 'iv_current_lv'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // Click-only views are not stored on the activity; only this object keeps them, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_what_jiayoubi, "method 'onClick'");
    llWhatJiayoubiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_what_lizhibi, "method 'onClick'");
    llWhatLizhibiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_memberprivilege, "method 'onClick'");
    rlMemberprivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payrecord, "method 'onClick'");
    rlPayrecordView = view;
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
    // Guards against a second unbind, since this.target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBanner = null;
    target.tv_title = null;
    target.ll_title_back = null;
    target.rl_toolbar_more = null;
    target.iv_search = null;
    target.tv_current_lv = null;
    target.iv_current_lv = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    rlToolbarMoreView.setOnClickListener(null);
    rlToolbarMoreView = null;
    llWhatJiayoubiView.setOnClickListener(null);
    llWhatJiayoubiView = null;
    llWhatLizhibiView.setOnClickListener(null);
    llWhatLizhibiView = null;
    rlMemberprivilegeView.setOnClickListener(null);
    rlMemberprivilegeView = null;
    rlPayrecordView.setOnClickListener(null);
    rlPayrecordView = null;

    // Marks the bindings as cleared, so the check at the top of unbind fails on any later call.
    this.target = null;
  }
}
