/*
 * Wires an InspirationalPlanDetailActivity to its layout. The constructor looks up each required
 * view under source, stores it in the activity's fields and attaches debounced click listeners
 * that all forward to the activity's single onClick(View). The five view2131... fields keep the
 * clickable views so unbind can later detach their listeners. unbind then clears every field it
 * set and the target, and may only run once. The constructor must run on the UI thread after the
 * layout exists, since every lookup is required.
 */
package com.belletia.aawork.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.view.DrawTextImageView;

public class InspirationalPlanDetailActivity_ViewBinding<T extends InspirationalPlanDetailActivity> implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, and unbind treats null
   * here as a second call.
   */
  protected T target;

  /**
   * Holds the clickable view only so unbind can remove its listener; the other four view fields
   * below do the same for their own views.
   */
  private View view2131297232;

  private View view2131298173;

  private View view2131297895;

  private View view2131297265;

  private View view2131297660;

  /**
   * Each findRequiredViewAsType call throws an IllegalStateException naming the quoted field when
   * the id is missing from source or the view has another type. A layout change that drops any of
   * these ids therefore fails here, not later as a null field.
   */
  @UiThread
  public InspirationalPlanDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.xRecyclerView_Book = Utils.findRequiredViewAsType(source, R.id.groups2, "field 'xRecyclerView_Book'", XRecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.plan_banner_guide, "field 'mBanner'", BGABanner.class);
    target.iv_total_progress = Utils.findRequiredViewAsType(source, R.id.iv_total_progress, "field 'iv_total_progress'", DrawTextImageView.class);
    target.iv_total_progress_back = Utils.findRequiredViewAsType(source, R.id.iv_total_progress_back, "field 'iv_total_progress_back'", ImageView.class);
    target.tv_total_progress = Utils.findRequiredViewAsType(source, R.id.tv_total_progress, "field 'tv_total_progress'", TextView.class);
    target.ll_yuedubooklist = Utils.findRequiredViewAsType(source, R.id.ll_yuedubooklist, "field 'll_yuedubooklist'", LinearLayout.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.ll_webview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'll_webview'", LinearLayout.class);
    target.tv_plan_join = Utils.findRequiredViewAsType(source, R.id.tv_plan_join, "field 'tv_plan_join'", TextView.class);
    target.tv_planjs_zhankaiorshouqi = Utils.findRequiredViewAsType(source, R.id.tv_planjs_zhankaiorshouqi, "field 'tv_planjs_zhankaiorshouqi'", TextView.class);
    target.iv_planjs_zhankaiorshouqi = Utils.findRequiredViewAsType(source, R.id.iv_planjs_zhankaiorshouqi, "field 'iv_planjs_zhankaiorshouqi'", ImageView.class);
    // This view both fills a field and gets a click handler, so it is first looked up untyped,
    // then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_planjs_zhankaiorshouqi, "field 'll_planjs_zhankaiorshouqi' and method 'onClick'");
    target.ll_planjs_zhankaiorshouqi = Utils.castView(view, R.id.ll_planjs_zhankaiorshouqi, "field 'll_planjs_zhankaiorshouqi'", LinearLayout.class);
    view2131297232 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its posted
    // reset, and only then calls doClick. doClick passes the clicked view on, so onClick can tell
    // the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan_enroll, "field 'tv_plan_enroll' and method 'onClick'");
    target.tv_plan_enroll = Utils.castView(view, R.id.tv_plan_enroll, "field 'tv_plan_enroll'", TextView.class);
    view2131298173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, message and more views need only a click handler, so no field of the activity
    // receives them.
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
    view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "method 'onClick'");
    view2131297660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. The views stay in the hierarchy; only the
   * references to them are dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.xRecyclerView = null;
    target.xRecyclerView_Book = null;
    target.mBanner = null;
    target.iv_total_progress = null;
    target.iv_total_progress_back = null;
    target.tv_total_progress = null;
    target.ll_yuedubooklist = null;
    target.tv_toolbar_more = null;
    target.webView = null;
    target.ll_webview = null;
    target.tv_plan_join = null;
    target.tv_planjs_zhankaiorshouqi = null;
    target.iv_planjs_zhankaiorshouqi = null;
    target.ll_planjs_zhankaiorshouqi = null;
    target.tv_plan_enroll = null;

    // The listeners are removed as well as the fields cleared, because each anonymous listener
    // holds target and would keep the activity reachable from its views.
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131298173.setOnClickListener(null);
    view2131298173 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;

    this.target = null;
  }
}
