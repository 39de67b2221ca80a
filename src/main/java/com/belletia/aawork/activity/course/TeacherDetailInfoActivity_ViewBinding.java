/*
 * Connects TeacherDetailInfoActivity's annotated view fields and its onClick handler to views
 * found in a source view. The constructor looks up each required view, assigns it to the target,
 * and gives four views a debouncing listener that calls target.onClick. Those four views are kept
 * in fields so that unbind can remove their listeners. unbind then nulls every view field on the
 * target and the target reference, and throws IllegalStateException if it is called again.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeacherDetailInfoActivity_ViewBinding<T extends TeacherDetailInfoActivity> implements Unbinder {
  protected T target;

  private View view2131297265;

  private View view2131297895;

  private View view2131297260;

  private View view2131297101;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from source or has the
   * wrong type, naming the quoted field or method in the message.
   */
  @UiThread
  public TeacherDetailInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.sdv_lecturers_avater = Utils.findRequiredViewAsType(source, R.id.sdv_lecturers_avater, "field 'sdv_lecturers_avater'", SimpleDraweeView.class);
    target.tv_lecturers_name = Utils.findRequiredViewAsType(source, R.id.tv_lecturers_name, "field 'tv_lecturers_name'", TextView.class);
    target.tv_lecturers_uid = Utils.findRequiredViewAsType(source, R.id.tv_lecturers_uid, "field 'tv_lecturers_uid'", TextView.class);
    // The follow row is both a bound field and a click target, so it is looked up once, cast, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_Solicitude, "field 'll_Solicitude' and method 'onClick'");
    target.ll_Solicitude = Utils.castView(view, R.id.ll_Solicitude, "field 'll_Solicitude'", LinearLayout.class);
    view2131297101 = view;
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread has
    // run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_Solicitude = Utils.findRequiredViewAsType(source, R.id.iv_Solicitude, "field 'iv_Solicitude'", ImageView.class);
    target.tv_Solicitude = Utils.findRequiredViewAsType(source, R.id.tv_Solicitude, "field 'tv_Solicitude'", TextView.class);
    // Views used only as click targets are not assigned to the activity; only this class's field
    // holds them.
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
    view = Utils.findRequiredView(source, R.id.ll_teacher_label, "method 'onClick'");
    view2131297260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
    target.sdv_lecturers_avater = null;
    target.tv_lecturers_name = null;
    target.tv_lecturers_uid = null;
    target.ll_Solicitude = null;
    target.iv_Solicitude = null;
    target.tv_Solicitude = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through their click callbacks.
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297260.setOnClickListener(null);
    view2131297260 = null;

    this.target = null;
  }
}
