/*
 * Binds MineHomePageActivity's annotated fields to views found under source, and sends clicks on
 * the back row and the toolbar-more row to target.onClick. unbind undoes both, and it may run only
 * once per instance.
 */
package com.belletia.aawork.activity.NewMine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MineHomePageActivity_ViewBinding<T extends MineHomePageActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View view2131297265;

  private View view2131297660;

  @UiThread
  public MineHomePageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, naming the quoted field, when the id is absent from source or the view
    // has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    target.sdv_homepage_head = Utils.findRequiredViewAsType(source, R.id.sdv_homepage_head, "field 'sdv_homepage_head'", SimpleDraweeView.class);
    target.tv_homepage_name = Utils.findRequiredViewAsType(source, R.id.tv_homepage_name, "field 'tv_homepage_name'", TextView.class);
    target.tv_homepage_uid = Utils.findRequiredViewAsType(source, R.id.tv_homepage_uid, "field 'tv_homepage_uid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
    // DebouncingOnClickListener drops a click that follows too closely on the previous one, so a
    // double tap cannot finish the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both click targets go to the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "method 'onClick'");
    view2131297660 = view;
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
    // A second call throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be released along with the activity.
    target.tabLayout = null;
    target.viewPager = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
    target.tv_title = null;
    target.tv_toolbar_more = null;
    target.sdv_homepage_head = null;
    target.tv_homepage_name = null;
    target.tv_homepage_uid = null;

    // Listeners are detached before the references are dropped so the views no longer reach the
    // target.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;

    this.target = null;
  }
}
