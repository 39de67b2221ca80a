/*
 * Binds the detail screen's views to twelve fields on its activity and wires four clickable views
 * to the activity's onClick. The constructor must run on the main thread, while the layout is
 * attached under the given root view. Each lookup either succeeds with the right type or throws
 * IllegalStateException, so a half-built binding is never returned. Clickable views are kept in
 * private handles so that unbind can strip their listeners, and unbind then nulls the activity's
 * fields. Calling unbind twice throws.
 */
package com.belletia.aawork.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;

public class JingxueDetail2Activity_ViewBinding<T extends JingxueDetail2Activity> implements Unbinder {
  protected T target;

  /**
   * Shares its view with target.tv_writejoborintoclass; this handle is kept so unbind can remove
   * the listener.
   */
  private View tvWritejoborintoclassView;

  private View tvFanxueDetailGuanzhucourseView;

  /**
   * Back button area: it has a click listener but no field on the activity.
   */
  private View llTitleBackView;

  private View toolbarMessageView;

  /**
   * Annotated to run on the UI thread, because it reads the view tree and attaches listeners.
   */
  @UiThread
  public JingxueDetail2Activity_ViewBinding(final T target, View view) {
    this.target = target;

    // clickable children are looked up in the root view, never in a previously found child
    View child;
    // The required lookup throws IllegalStateException if R.id.tabLayout is absent under the root
    // view, or is not a TabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // mBanner is read from R.id.fanxue_banner_guide and iv_sousuo from R.id.toolbar_more, so
    // searching the layout by field name will not find them.
    target.mBanner = Utils.findRequiredViewAsType(view, R.id.fanxue_banner_guide, "field 'mBanner'", BGABanner.class);
    target.iv_sousuo = Utils.findRequiredViewAsType(view, R.id.toolbar_more, "field 'iv_sousuo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // The description string names both the field and the onClick method, so that a missing-view
    // error points to both uses.
    child = Utils.findRequiredView(view, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass' and method 'onClick'");
    target.tv_writejoborintoclass = Utils.castView(child, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass'", TextView.class);
    tvWritejoborintoclassView = child;
    // ButterKnife's debouncing listener ignores a second click that arrives before the main thread
    // has re-enabled clicks after the first one, across all of its listeners.
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_fanxuelist_price = Utils.findRequiredViewAsType(view, R.id.tv_fanxuelist_price, "field 'tv_fanxuelist_price'", TextView.class);
    target.tv_fanxuelist_time = Utils.findRequiredViewAsType(view, R.id.tv_fanxuelist_time, "field 'tv_fanxuelist_time'", TextView.class);
    target.tv_fanxuelist_number = Utils.findRequiredViewAsType(view, R.id.tv_fanxuelist_number, "field 'tv_fanxuelist_number'", TextView.class);
    child = Utils.findRequiredView(view, R.id.tv_fanxue_detail_guanzhucourse, "field 'tv_fanxue_detail_guanzhucourse' and method 'onClick'");
    target.tv_fanxue_detail_guanzhucourse = Utils.castView(child, R.id.tv_fanxue_detail_guanzhucourse, "field 'tv_fanxue_detail_guanzhucourse'", TextView.class);
    tvFanxueDetailGuanzhucourseView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_title_back and toolbar_message are only click targets, so they are looked up with
    // findRequiredView and never cast.
    child = Utils.findRequiredView(view, R.id.ll_title_back, "method 'onClick'");
    llTitleBackView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    child = Utils.findRequiredView(view, R.id.toolbar_message, "method 'onClick'");
    toolbarMessageView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the listeners and field references stay in
   * place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target is the marker of an earlier unbind; a repeat call throws instead of touching
    // null handles.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twelve activity fields are nulled, so the activity no longer keeps the view tree alive
    // after this point.
    target.tabLayout = null;
    target.viewPager = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
    target.mBanner = null;
    target.iv_sousuo = null;
    target.tv_title = null;
    target.tv_writejoborintoclass = null;
    target.tv_fanxuelist_price = null;
    target.tv_fanxuelist_time = null;
    target.tv_fanxuelist_number = null;
    target.tv_fanxue_detail_guanzhucourse = null;

    // Each listener holds the activity through its captured target, so it is detached before the
    // handle is dropped.
    tvWritejoborintoclassView.setOnClickListener(null);
    tvWritejoborintoclassView = null;
    tvFanxueDetailGuanzhucourseView.setOnClickListener(null);
    tvFanxueDetailGuanzhucourseView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;

    // Clearing target last is what lets the check at the top detect a second unbind.
    this.target = null;
  }
}
