/*
 * Connects MainFragmentShop's annotated fields and click method to the views of its inflated
 * layout, and later undoes that link. The constructor looks up each view by id and assigns it into
 * the fragment's field. For each clickable id it installs a listener that forwards to the
 * fragment's onClick, and it keeps that view here. unbind clears the fragment's fields, removes
 * the listeners and drops the target, so it can succeed only once per binding.
 */
package com.belletia.aawork.fragment.main;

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
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;

public class MainFragmentShop_ViewBinding<T extends MainFragmentShop> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Views that received click listeners, held so unbind can detach them even where the fragment
   * has no field for the view.
   */
  private View rlToolbarMoreClick;

  private View llWhatJiayoubiClick;

  private View llWhatLizhibiClick;

  private View rlMemberprivilegeClick;

  private View rlPayrecordClick;

  @UiThread
  public MainFragmentShop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type, so the layout and the fields must stay in step.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.main_shop_banner_guide, "field 'mBanner'", BGABanner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.ll_title_back = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'll_title_back'", LinearLayout.class);
    // rl_toolbar_more is both a field and a click source, so it is found once as a plain view,
    // then cast for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "field 'rl_toolbar_more' and method 'onClick'");
    target.rl_toolbar_more = Utils.castView(view, R.id.rl_toolbar_more, "field 'rl_toolbar_more'", RelativeLayout.class);
    rlToolbarMoreClick = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. It then passes the view to the fragment's onClick, where the view's id picks the
    // action.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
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
    // These three rows have no field in the fragment, so only the listener and the local reference
    // for unbind are set.
    view = Utils.findRequiredView(source, R.id.ll_what_jiayoubi, "method 'onClick'");
    llWhatJiayoubiClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_what_lizhibi, "method 'onClick'");
    llWhatLizhibiClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_memberprivilege, "method 'onClick'");
    rlMemberprivilegeClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payrecord, "method 'onClick'");
    rlPayrecordClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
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
    // A second call finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the fragment's references to these views.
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

    // Listeners are removed and the references dropped, so these views no longer call back into
    // the fragment.
    rlToolbarMoreClick.setOnClickListener(null);
    rlToolbarMoreClick = null;
    llWhatJiayoubiClick.setOnClickListener(null);
    llWhatJiayoubiClick = null;
    llWhatLizhibiClick.setOnClickListener(null);
    llWhatLizhibiClick = null;
    rlMemberprivilegeClick.setOnClickListener(null);
    rlMemberprivilegeClick = null;
    rlPayrecordClick.setOnClickListener(null);
    rlPayrecordClick = null;

    this.target = null;
  }
}
