/*
 * Binds FanxueDetailActivity's eighteen view fields to views found under the source view and
 * routes taps on five views to target.onClick. Three of those five are also fields: the
 * follow-course view, the write-job view and the course password button. The back and message
 * views get a listener only. Each clickable view is stored so unbind can remove its listener.
 * unbind nulls every field the constructor set, and a second unbind throws IllegalStateException
 * because target is cleared at the end.
 */
package com.belletia.aawork.activity.course;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;

public class FanxueDetailActivity_ViewBinding<T extends FanxueDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These five views carry listeners and are held only so unbind can detach them.
   */
  private View guanzhuCourseView;

  private View writeJobView;

  private View btnCoursePwdView;

  private View llTitleBackView;

  private View toolbarMessageView;

  @UiThread
  public FanxueDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails, naming the quoted field, when the id is missing or the
    // view has another type. Every view bound in this class is therefore required in the layout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The refresh layout is the app's own SuperSwipeRefreshLayout, bound from id
    // swipe_refresh_layout to field swipeRefreshLayout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    // The field appBarLayout binds to id appbar.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.tv_fanxue_progress = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_progress, "field 'tv_fanxue_progress'", TextView.class);
    // The follow-course view is found once, then cast for the field and given a listener, so the
    // field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.tv_fanxue_detail_guanzhucourse, "field 'tv_fanxue_detail_guanzhucourse' and method 'onClick'");
    target.tv_fanxue_detail_guanzhucourse = Utils.castView(view, R.id.tv_fanxue_detail_guanzhucourse, "field 'tv_fanxue_detail_guanzhucourse'", TextView.class);
    guanzhuCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottombar'", RelativeLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.fanxue_banner_guide, "field 'mBanner'", BGABanner.class);
    // The field iv_sousuo binds to id toolbar_more, whose name differs from the field's, so search
    // by id when editing the toolbar.
    target.iv_sousuo = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'iv_sousuo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // The write-job view is bound the same way: one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass' and method 'onClick'");
    target.tv_writejoborintoclass = Utils.castView(view, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass'", TextView.class);
    writeJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_fanxuelist_price = Utils.findRequiredViewAsType(source, R.id.tv_fanxuelist_price, "field 'tv_fanxuelist_price'", TextView.class);
    target.tv_fanxuelist_time = Utils.findRequiredViewAsType(source, R.id.tv_fanxuelist_time, "field 'tv_fanxuelist_time'", TextView.class);
    target.tv_fanxuelist_number = Utils.findRequiredViewAsType(source, R.id.tv_fanxuelist_number, "field 'tv_fanxuelist_number'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    // The password row, input and button are bound separately. Only the button receives clicks,
    // and onClick can read the input through et_course_pwd.
    target.ll_course_pwd = Utils.findRequiredViewAsType(source, R.id.ll_course_pwd, "field 'll_course_pwd'", LinearLayout.class);
    target.et_course_pwd = Utils.findRequiredViewAsType(source, R.id.et_course_pwd, "field 'et_course_pwd'", EditText.class);
    // The password button is both a field and a click target, so its view is cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_course_pwd, "field 'btn_course_pwd' and method 'onClick'");
    target.btn_course_pwd = Utils.castView(view, R.id.btn_course_pwd, "field 'btn_course_pwd'", Button.class);
    btnCoursePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and message views have no field. They are found only to attach listeners and are
    // kept for unbind.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all eighteen fields assigned in the constructor, so the activity keeps no views after
    // unbind.
    target.tabLayout = null;
    target.viewPager = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
    target.tv_fanxue_progress = null;
    target.tv_fanxue_detail_guanzhucourse = null;
    target.bottombar = null;
    target.mBanner = null;
    target.iv_sousuo = null;
    target.tv_title = null;
    target.tv_writejoborintoclass = null;
    target.tv_fanxuelist_price = null;
    target.tv_fanxuelist_time = null;
    target.tv_fanxuelist_number = null;
    target.scrollview = null;
    target.ll_course_pwd = null;
    target.et_course_pwd = null;
    target.btn_course_pwd = null;

    // Listeners are removed before the stored references are dropped, so these views no longer
    // route taps to the activity.
    guanzhuCourseView.setOnClickListener(null);
    guanzhuCourseView = null;
    writeJobView.setOnClickListener(null);
    writeJobView = null;
    btnCoursePwdView.setOnClickListener(null);
    btnCoursePwdView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;

    this.target = null;
  }
}
