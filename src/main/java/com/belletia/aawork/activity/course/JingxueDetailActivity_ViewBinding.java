/*
 * Binds the same ids to the same field names as JingxueDetail2Activity_ViewBinding, and sends four
 * views' clicks to onClick. The constructor fills twelve fields on the activity from the given
 * root view and registers debounced listeners on the clickable ones. Private handles to those
 * clickable views let unbind remove the listeners later. unbind then clears every field and the
 * target itself, so it can run only once. Any missing or mistyped view makes the constructor throw
 * IllegalStateException, naming the field or method that needed it.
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

public class JingxueDetailActivity_ViewBinding<T extends JingxueDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The same view as target.tv_writejoborintoclass, held separately so unbind can detach its
   * listener.
   */
  private View tvWritejoborintoclassView;

  /**
   * The same view as target.tv_fanxue_detail_guanzhucourse, held separately for the same reason.
   */
  private View tvFanxueDetailGuanzhucourseView;

  /**
   * Has no activity field; this handle is the only reference unbind can use to remove the
   * listener.
   */
  private View llTitleBackView;

  private View toolbarMessageView;

  /**
   * Must be called on the UI thread with a root view that already contains every id listed below.
   */
  @UiThread
  public JingxueDetailActivity_ViewBinding(final T target, View view) {
    this.target = target;

    // clickable children are looked up in the root view, never in a previously found child
    View child;
    // Each required lookup throws rather than returning null, so the activity's fields are
    // non-null once the constructor returns.
    target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(view, R.id.fanxue_banner_guide, "field 'mBanner'", BGABanner.class);
    target.iv_sousuo = Utils.findRequiredViewAsType(view, R.id.toolbar_more, "field 'iv_sousuo'", ImageView.class);
    // tv_title is filled from R.id.tv_title_name and iv_sousuo from R.id.toolbar_more, so field
    // names cannot be used to search the layout.
    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    child = Utils.findRequiredView(view, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass' and method 'onClick'");
    // castView checks the type of the view that was already found; a non-TextView at this id
    // throws IllegalStateException naming the field.
    target.tv_writejoborintoclass = Utils.castView(child, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass'", TextView.class);
    tvWritejoborintoclassView = child;
    // The listener forwards the clicked view itself, so onClick has to tell the four sources apart
    // by the view's id.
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
    child = Utils.findRequiredView(view, R.id.ll_title_back, "method 'onClick'");
    llTitleBackView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks that land before the main thread re-enables them after an earlier debounced click are
    // dropped and never reach onClick.
    child = Utils.findRequiredView(view, R.id.toolbar_message, "method 'onClick'");
    toolbarMessageView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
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
    // The null target marks an earlier unbind; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even while the activity object lives on.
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

    // Listeners go before their handles are nulled, since afterwards nothing else here refers to
    // these views.
    tvWritejoborintoclassView.setOnClickListener(null);
    tvWritejoborintoclassView = null;
    tvFanxueDetailGuanzhucourseView.setOnClickListener(null);
    tvFanxueDetailGuanzhucourseView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;

    this.target = null;
  }
}
