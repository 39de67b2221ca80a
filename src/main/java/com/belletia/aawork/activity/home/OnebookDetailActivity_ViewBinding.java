/*
 * Wires OnebookDetailActivity to its layout. Ten views are only typed into the activity's fields,
 * tv_writejoborintoclass is both typed and clickable, and the toolbar message and back views only
 * forward clicks. All three click views call the same target.onClick. Each is also kept in a field
 * here, so unbind() can remove its listener after the activity's fields are nulled.
 */
package com.belletia.aawork.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.belletia.aawork.R;

public class OnebookDetailActivity_ViewBinding<T extends OnebookDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Click views held by this binding. toolbarMessageView and llTitleBackView have no field on the
   * activity, so these fields are the only references kept to them.
   */
  private View toolbarMessageView;

  private View tvWritejoborintoclassView;

  private View llTitleBackView;

  @UiThread
  public OnebookDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Field names do not always match the ids. mBanner comes from fanxue_banner_guide, iv_sousuo
    // from toolbar_more, appBarLayout from appbar and tv_title from tv_title_name.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.fanxue_banner_guide, "field 'mBanner'", BGABanner.class);
    target.iv_sousuo = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'iv_sousuo'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tv_fanxuelist_time = Utils.findRequiredViewAsType(source, R.id.tv_fanxuelist_time, "field 'tv_fanxuelist_time'", TextView.class);
    target.tv_fanxuelist_number = Utils.findRequiredViewAsType(source, R.id.tv_fanxuelist_number, "field 'tv_fanxuelist_number'", TextView.class);
    target.tv_fanxuelist_price = Utils.findRequiredViewAsType(source, R.id.tv_fanxuelist_price, "field 'tv_fanxuelist_price'", TextView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    // toolbar_message is a click target only. Its handler passes the clicked view to
    // target.onClick, which tells the three click views apart by id.
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
    toolbarMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found once as a plain View and then cast to TextView for the activity, so the same instance
    // is both the activity's field and the holder of the listener.
    view = Utils.findRequiredView(source, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass' and method 'onClick'");
    target.tv_writejoborintoclass = Utils.castView(view, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass'", TextView.class);
    tvWritejoborintoclassView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears eleven activity fields, matching the eleven the constructor typed,
    // tv_writejoborintoclass included.
    target.mBanner = null;
    target.iv_sousuo = null;
    target.appBarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tv_writejoborintoclass = null;
    target.tv_title = null;
    target.tv_fanxuelist_time = null;
    target.tv_fanxuelist_number = null;
    target.tv_fanxuelist_price = null;
    target.swipe_refresh_layout = null;

    // Listeners are removed through this binding's own fields, which the nulled activity fields do
    // not affect.
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    tvWritejoborintoclassView.setOnClickListener(null);
    tvWritejoborintoclassView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;

    this.target = null;
  }
}
