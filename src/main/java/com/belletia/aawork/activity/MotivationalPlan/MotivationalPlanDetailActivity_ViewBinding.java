/*
 * Binds the views of a MotivationalPlanDetailActivity layout into the activity's fields and sends
 * clicks on five views to the activity's onClick, using ButterKnife's Utils lookups. The
 * constructor finds each view by id in source, casts it to the field's type, and keeps every
 * clickable view in a private field. unbind later clears the activity's fields, removes those
 * listeners and drops the target. The constructor must run before unbind, and unbind can run only
 * once, because a second call finds target already null and throws.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MotivationalPlanDetailActivity_ViewBinding<T extends MotivationalPlanDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners. tv_plan_card is both a
   * bound field and a click source; the other four views are click sources only.
   */
  private View tvPlanCardView;

  private View llTitleBackView;

  private View toolbarMessageView;

  private View llSettingView;

  private View llInvitefriendView;

  @UiThread
  public MotivationalPlanDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.tv_planstatus = Utils.findRequiredViewAsType(source, R.id.tv_planstatus, "field 'tv_planstatus'", TextView.class);
    target.tv_planname = Utils.findRequiredViewAsType(source, R.id.tv_planname, "field 'tv_planname'", TextView.class);
    target.tv_card_time = Utils.findRequiredViewAsType(source, R.id.tv_card_time, "field 'tv_card_time'", TextView.class);
    target.tv_joincount_clockcount = Utils.findRequiredViewAsType(source, R.id.tv_joincount_clockcount, "field 'tv_joincount_clockcount'", TextView.class);
    target.tv_card_day = Utils.findRequiredViewAsType(source, R.id.tv_card_day, "field 'tv_card_day'", TextView.class);
    target.tv_lackcard_day = Utils.findRequiredViewAsType(source, R.id.tv_lackcard_day, "field 'tv_lackcard_day'", TextView.class);
    target.iv_official = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'iv_official'", ImageView.class);
    target.sdv_image = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdv_image'", SimpleDraweeView.class);
    // tv_plan_card is fetched once as a plain View so the same object can be cast into the field
    // and also receive the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_plan_card, "field 'tv_plan_card' and method 'onClick'");
    target.tv_plan_card = Utils.castView(view, R.id.tv_plan_card, "field 'tv_plan_card'", TextView.class);
    tvPlanCardView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // current one, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_progress_back = Utils.findRequiredViewAsType(source, R.id.ll_progress_back, "field 'll_progress_back'", LinearLayout.class);
    target.iv_progress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'iv_progress'", ImageView.class);
    // This view and the three below have no field in the activity and are bound only for clicks,
    // so the activity's onClick has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    llTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
    toolbarMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invitefriend, "method 'onClick'");
    llInvitefriendView = view;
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
    // Calling unbind on a binding that is already cleared throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_toolbar_more = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
    target.tv_planstatus = null;
    target.tv_planname = null;
    target.tv_card_time = null;
    target.tv_joincount_clockcount = null;
    target.tv_card_day = null;
    target.tv_lackcard_day = null;
    target.iv_official = null;
    target.sdv_image = null;
    target.tv_plan_card = null;
    target.ll_progress_back = null;
    target.iv_progress = null;

    // Passing null removes the anonymous listeners, which capture target, so these views no longer
    // keep the activity reachable.
    tvPlanCardView.setOnClickListener(null);
    tvPlanCardView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llInvitefriendView.setOnClickListener(null);
    llInvitefriendView = null;

    // target is cleared last, which is the state the guard above tests on the next call.
    this.target = null;
  }
}
