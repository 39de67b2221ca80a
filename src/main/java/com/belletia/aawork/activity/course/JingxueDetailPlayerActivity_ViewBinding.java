/*
 * Binds the player screen's twenty-seven activity fields and sends clicks from five views to the
 * activity's onClickw rather than to onClick. The constructor looks up each view under the given
 * root view and casts it to its declared type. It stores the clickable views in private handles
 * and registers debounced listeners that forward the clicked view. Many of the bound views, such
 * as the seek bar, the skip icons and the arrows, get no listener here. unbind is the required
 * last call: it nulls all fields, detaches the five listeners and clears the target, so a second
 * call throws.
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

public class JingxueDetailPlayerActivity_ViewBinding<T extends JingxueDetailPlayerActivity> implements Unbinder {
  protected T target;

  /**
   * The same view as target.tv_writejoborintoclass, kept so unbind can remove the onClickw
   * listener.
   */
  private View tvWritejoborintoclassView;

  /**
   * The same view as target.btn_course_discuss, held for the same reason.
   */
  private View btnCourseDiscussView;

  /**
   * The share icon is a click target with no field on the activity, so this handle is its only
   * reference.
   */
  private View ivShareView;

  /**
   * The back area is only a click target, reachable solely through this handle.
   */
  private View llTitleBackView;

  private View toolbarMessageView;

  /**
   * Must run on the UI thread; any required id that is missing from the root view aborts
   * construction with IllegalStateException.
   */
  @UiThread
  public JingxueDetailPlayerActivity_ViewBinding(final T target, View view) {
    this.target = target;

    // clickable children are looked up in the root view, never in a previously found child
    View child;
    target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // iv_sousuo is filled from R.id.toolbar_more and tv_title from R.id.tv_title_name; those ids
    // do not match the field names.
    target.iv_sousuo = Utils.findRequiredViewAsType(view, R.id.toolbar_more, "field 'iv_sousuo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // The description names onClickw, matching the method this listener calls, so an error message
    // points at the right handler.
    child = Utils.findRequiredView(view, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass' and method 'onClickw'");
    target.tv_writejoborintoclass = Utils.castView(child, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass'", TextView.class);
    tvWritejoborintoclassView = child;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks
    // after the previous one, so rapid taps on different buttons here can lose the later tap.
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClickw must branch on its id to tell these five
        // sources apart.
        target.onClickw(p0);
      }
    });
    // From here to the arrows, views are bound only as fields; none of them gets a click listener
    // in this binding.
    target.tv_pointpos = Utils.findRequiredViewAsType(view, R.id.tv_pointpos, "field 'tv_pointpos'", TextView.class);
    // This mBanner comes from R.id.banner_fanxue_end, not from the fanxue_banner_guide id the
    // other detail bindings use.
    target.mBanner = Utils.findRequiredViewAsType(view, R.id.banner_fanxue_end, "field 'mBanner'", BGABanner.class);
    target.iv_fanxue_end_playerorpause = Utils.findRequiredViewAsType(view, R.id.iv_fanxue_end_playerorpause, "field 'iv_fanxue_end_playerorpause'", ImageView.class);
    target.iv_fanxue_end_playerorpause_loading = Utils.findRequiredViewAsType(view, R.id.iv_fanxue_end_playerorpause_loading, "field 'iv_fanxue_end_playerorpause_loading'", ImageView.class);
    // skbProgress is read from R.id.skb_fanxue_end; the cast to SeekBar throws if the layout puts
    // another type there.
    target.skbProgress = Utils.findRequiredViewAsType(view, R.id.skb_fanxue_end, "field 'skbProgress'", SeekBar.class);
    target.tv_fanxue_end_time_left = Utils.findRequiredViewAsType(view, R.id.tv_fanxue_end_time_left, "field 'tv_fanxue_end_time_left'", TextView.class);
    target.ll_fanxue_end_jiansulv = Utils.findRequiredViewAsType(view, R.id.ll_fanxue_end_jiansulv, "field 'll_fanxue_end_jiansulv'", LinearLayout.class);
    target.ll_fanxue_end_jiasulv = Utils.findRequiredViewAsType(view, R.id.ll_fanxue_end_jiasulv, "field 'll_fanxue_end_jiasulv'", LinearLayout.class);
    target.iv_jianfifteens = Utils.findRequiredViewAsType(view, R.id.iv_jianfifteens, "field 'iv_jianfifteens'", ImageView.class);
    target.iv_jiafifteens = Utils.findRequiredViewAsType(view, R.id.iv_jiafifteens, "field 'iv_jiafifteens'", ImageView.class);
    target.iv_to_bigimg = Utils.findRequiredViewAsType(view, R.id.iv_to_bigimg, "field 'iv_to_bigimg'", ImageView.class);
    target.tv_fanxue_end_jian = Utils.findRequiredViewAsType(view, R.id.tv_fanxue_end_jian, "field 'tv_fanxue_end_jian'", TextView.class);
    target.tv_fanxue_end_jia = Utils.findRequiredViewAsType(view, R.id.tv_fanxue_end_jia, "field 'tv_fanxue_end_jia'", TextView.class);
    // The field tv_fanxue_end_totaltime is filled from R.id.tv_fanxue_end_zongtime.
    target.tv_fanxue_end_totaltime = Utils.findRequiredViewAsType(view, R.id.tv_fanxue_end_zongtime, "field 'tv_fanxue_end_totaltime'", TextView.class);
    target.et_course_discuss = Utils.findRequiredViewAsType(view, R.id.et_course_discuss, "field 'et_course_discuss'", EditText.class);
    // The view is found once and then cast, so the field and the click handle hold the same
    // Button.
    child = Utils.findRequiredView(view, R.id.btn_course_discuss, "field 'btn_course_discuss' and method 'onClickw'");
    target.btn_course_discuss = Utils.castView(child, R.id.btn_course_discuss, "field 'btn_course_discuss'", Button.class);
    btnCourseDiscussView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickw(p0);
      }
    });
    target.ll_course_discuss = Utils.findRequiredViewAsType(view, R.id.ll_course_discuss, "field 'll_course_discuss'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(view, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.iv_arrow_left = Utils.findRequiredViewAsType(view, R.id.iv_arrow_left, "field 'iv_arrow_left'", ImageView.class);
    target.iv_arrow_right = Utils.findRequiredViewAsType(view, R.id.iv_arrow_right, "field 'iv_arrow_right'", ImageView.class);
    // Looked up without a cast, because no field takes it; only the listener and the handle refer
    // to it.
    child = Utils.findRequiredView(view, R.id.iv_share, "method 'onClickw'");
    ivShareView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickw(p0);
      }
    });
    child = Utils.findRequiredView(view, R.id.ll_title_back, "method 'onClickw'");
    llTitleBackView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickw(p0);
      }
    });
    child = Utils.findRequiredView(view, R.id.toolbar_message, "method 'onClickw'");
    toolbarMessageView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickw(p0);
      }
    });
  }

  /**
   * Overrides must call this method, or the twenty-seven field references and five listeners stay
   * in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks an earlier unbind; a repeat call throws before touching the already
    // cleared handles.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the activity no longer keeps the view
    // tree alive.
    target.tabLayout = null;
    target.viewPager = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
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

    // Each listener captures the activity, so it is detached first, and only then is the handle
    // dropped.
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

    // Clearing target last is what lets the check at the top detect a second unbind.
    this.target = null;
  }
}
