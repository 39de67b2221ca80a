/*
 * Connects OneBookPlayerActivity's view fields and its onClickw handler to the views of an
 * inflated layout, and undoes that in unbind. The constructor looks up each id under source, casts
 * it and stores it in a field on target, and attaches a listener forwarding to target.onClickw on
 * five views. Those five views are also kept in private fields so unbind can detach their
 * listeners later. unbind nulls every field, removes the listeners and finally clears target, so
 * it can run only once per binding.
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
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;

public class OneBookPlayerActivity_ViewBinding<T extends OneBookPlayerActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared only at the end of unbind; a null value is how unbind
   * detects that it was already called.
   */
  protected T target;

  /**
   * Listener views are held here rather than read back from target because iv_share, ll_title_back
   * and toolbar_message have no field on target, yet unbind still has to clear their listeners.
   */
  private View tvWritejoborintoclassView;

  private View btnCourseDiscussView;

  private View ivShareView;

  private View llTitleBackView;

  private View toolbarMessageView;

  @UiThread
  public OneBookPlayerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.ll_write = Utils.findRequiredViewAsType(source, R.id.ll_write, "field 'll_write'", LinearLayout.class);
    target.iv_sousuo = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'iv_sousuo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // findRequiredView followed by castView keeps the uncast View, so one lookup serves the field,
    // the listener and tvWritejoborintoclassView.
    view = Utils.findRequiredView(source, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass' and method 'onClickw'");
    target.tv_writejoborintoclass = Utils.castView(view, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass'", TextView.class);
    tvWritejoborintoclassView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has processed
    // the previous one, so a rapid double tap reaches onClickw once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onClickw with the tapped view, so onClickw
        // has to tell the five sources apart by their ids.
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
    target.tv_fanxue_end_totaltime = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_zongtime, "field 'tv_fanxue_end_totaltime'", TextView.class);
    target.et_course_discuss = Utils.findRequiredViewAsType(source, R.id.et_course_discuss, "field 'et_course_discuss'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_course_discuss, "field 'btn_course_discuss' and method 'onClickw'");
    target.btn_course_discuss = Utils.castView(view, R.id.btn_course_discuss, "field 'btn_course_discuss'", Button.class);
    btnCourseDiscussView = view;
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
    // Listener-only binding: the description names just the method because iv_share has no field
    // on target, which leaves ivShareView as the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickw'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickw(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClickw'");
    llTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickw(p0);
      }
    });
    // toolbar_message is bound for clicks only; the toolbar_more view, in contrast, is stored in
    // iv_sousuo with no listener.
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClickw'");
    toolbarMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickw(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of calling setOnClickListener
    // on the nulled listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these views from the activity fails with a NullPointerException
    // instead of acting on a detached layout.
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

    // Each anonymous listener captures target, so leaving them attached would keep the activity
    // reachable from its views.
    tvWritejoborintoclassView.setOnClickListener(null);
    tvWritejoborintoclassView = null;
    btnCourseDiscussView.setOnClickListener(null);
    btnCourseDiscussView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;

    // Cleared last, so the guard above trips only once every field and listener has been released.
    this.target = null;
  }
}
