/*
 * Connects OneBookDetailPlayerActivity's fields to views in its inflated layout and sends clicks
 * from five views to its onClickw. The constructor assigns twenty-eight fields, looks up each
 * clickable view, stores it in a private field and attaches a debouncing listener. unbind nulls
 * the same twenty-eight fields, detaches the five listeners and clears target. Two of the
 * clickable views are also activity fields; the other three are not assigned to any activity field
 * here.
 */
package com.belletia.aawork.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;

public class OneBookDetailPlayerActivity_ViewBinding<T extends OneBookDetailPlayerActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; its null state is how unbind detects that it was
   * already called.
   */
  protected T target;

  /**
   * Each of these five private fields holds one clickable view, stored in the same step that
   * attaches its listener, so unbind can remove that listener later.
   */
  private View view2131297265;

  private View view2131297034;

  private View view2131297895;

  private View view2131298283;

  private View view2131296386;

  /**
   * Any missing id or mismatched view type throws, with a message naming the field or method, so
   * every id used below has to exist in the activity's layout.
   */
  @UiThread
  public OneBookDetailPlayerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.ll_write = Utils.findRequiredViewAsType(source, R.id.ll_write, "field 'll_write'", LinearLayout.class);
    // The activity field iv_sousuo is filled from the toolbar_more id; the description string
    // names the field, and that name is what appears in the error if the view is missing.
    target.iv_sousuo = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'iv_sousuo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // A view that is both a field and a click target is looked up once without a type, cast for
    // the field, then given the listener, so the field and the listener use the same instance.
    view = Utils.findRequiredView(source, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass' and method 'onClickw'");
    target.tv_writejoborintoclass = Utils.castView(view, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass'", TextView.class);
    view2131298283 = view;
    // All five listeners call the single onClickw, which has to tell sources apart from the view
    // it receives; the debouncing base class ignores a tap that arrives before the previous tap's
    // re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickw(p0);
      }
    });
    target.tv_pointpos = Utils.findRequiredViewAsType(source, R.id.tv_pointpos, "field 'tv_pointpos'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_fanxue_end, "field 'mBanner'", BGABanner.class);
    target.iv_fanxue_end_playerorpause = Utils.findRequiredViewAsType(source, R.id.iv_fanxue_end_playerorpause, "field 'iv_fanxue_end_playerorpause'", ImageView.class);
    target.iv_fanxue_end_playerorpause_loading = Utils.findRequiredViewAsType(source, R.id.iv_fanxue_end_playerorpause_loading, "field 'iv_fanxue_end_playerorpause_loading'", ImageView.class);
    target.skbProgress = Utils.findRequiredViewAsType(source, R.id.skb_fanxue_end, "field 'skbProgress'", SeekBar.class);
    target.tv_fanxue_end_time_left = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_time_left, "field 'tv_fanxue_end_time_left'", TextView.class);
    target.ll_fanxue_end_jiansulv = Utils.findRequiredViewAsType(source, R.id.ll_fanxue_end_jiansulv, "field 'll_fanxue_end_jiansulv'", LinearLayout.class);
    target.ll_fanxue_end_jiasulv = Utils.findRequiredViewAsType(source, R.id.ll_fanxue_end_jiasulv, "field 'll_fanxue_end_jiasulv'", LinearLayout.class);
    target.iv_jianfifteens = Utils.findRequiredViewAsType(source, R.id.iv_jianfifteens, "field 'iv_jianfifteens'", ImageView.class);
    target.iv_jiafifteens = Utils.findRequiredViewAsType(source, R.id.iv_jiafifteens, "field 'iv_jiafifteens'", ImageView.class);
    target.iv_to_bigimg = Utils.findRequiredViewAsType(source, R.id.iv_to_bigimg, "field 'iv_to_bigimg'", ImageView.class);
    target.tv_fanxue_end_jian = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_jian, "field 'tv_fanxue_end_jian'", TextView.class);
    target.tv_fanxue_end_jia = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_jia, "field 'tv_fanxue_end_jia'", TextView.class);
    // The field tv_fanxue_end_totaltime is filled from the id tv_fanxue_end_zongtime, so renaming
    // either the field or the id means updating this line and the matching line in unbind.
    target.tv_fanxue_end_totaltime = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_zongtime, "field 'tv_fanxue_end_totaltime'", TextView.class);
    target.et_course_discuss = Utils.findRequiredViewAsType(source, R.id.et_course_discuss, "field 'et_course_discuss'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_course_discuss, "field 'btn_course_discuss' and method 'onClickw'");
    target.btn_course_discuss = Utils.castView(view, R.id.btn_course_discuss, "field 'btn_course_discuss'", Button.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickw(p0);
      }
    });
    target.ll_course_discuss = Utils.findRequiredViewAsType(source, R.id.ll_course_discuss, "field 'll_course_discuss'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.iv_arrow_left = Utils.findRequiredViewAsType(source, R.id.iv_arrow_left, "field 'iv_arrow_left'", ImageView.class);
    target.iv_arrow_right = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'iv_arrow_right'", ImageView.class);
    // iv_share, ll_title_back and toolbar_message are bound for clicks only; they are kept in
    // private fields here and never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickw'");
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickw(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClickw'");
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickw(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClickw'");
    view2131297895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickw(p0);
      }
    });
  }

  /**
   * Undoes the constructor in three stages: fields first, then listeners, then target. After that,
   * any further call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a double unbind, since target is set to null as the final step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
    target.ll_write = null;
    target.iv_sousuo = null;
    target.tv_title = null;
    target.tv_writejoborintoclass = null;
    target.tv_pointpos = null;
    target.mBanner = null;
    target.iv_fanxue_end_playerorpause = null;
    target.iv_fanxue_end_playerorpause_loading = null;
    target.skbProgress = null;
    target.tv_fanxue_end_time_left = null;
    target.ll_fanxue_end_jiansulv = null;
    target.ll_fanxue_end_jiasulv = null;
    target.iv_jianfifteens = null;
    target.iv_jiafifteens = null;
    target.iv_to_bigimg = null;
    target.tv_fanxue_end_jian = null;
    target.tv_fanxue_end_jia = null;
    target.tv_fanxue_end_totaltime = null;
    target.et_course_discuss = null;
    target.btn_course_discuss = null;
    target.ll_course_discuss = null;
    target.scrollview = null;
    target.iv_arrow_left = null;
    target.iv_arrow_right = null;

    // Each listener is detached and its private reference nulled right away, so this object holds
    // no views once unbind returns.
    view2131298283.setOnClickListener(null);
    view2131298283 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;

    this.target = null;
  }
}
