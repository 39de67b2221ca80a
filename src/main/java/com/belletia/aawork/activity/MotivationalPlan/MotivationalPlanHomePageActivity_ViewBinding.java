/*
 * Binds a MotivationalPlanHomePageActivity. Two XRecyclerViews, a BGABanner, the title, a
 * MyScrollView and the two create rows are stored on target fields, and six clickable views
 * forward their clicks to target.onClick. ll_createmp and ll_createmp2 are both fields and click
 * sources, so each is found once, cast with castView and also kept privately. The other four
 * clickable views are held only privately. unbind nulls the seven target fields, detaches all six
 * listeners and then clears target, after which a second unbind throws.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.view.MyScrollView;

public class MotivationalPlanHomePageActivity_ViewBinding<T extends MotivationalPlanHomePageActivity> implements Unbinder {
  protected T target;

  /**
   * These private references exist only so that unbind can reach the clickable views. The two
   * create rows are held here too, because unbind nulls their target fields before it removes the
   * listeners.
   */
  private View llAllPlanMoreView;

  private View llCreatempView;

  private View llCreatemp2View;

  private View llMyJoinplanMoreView;

  private View llTitleBackView;

  private View toolbarMessageView;

  @UiThread
  public MotivationalPlanHomePageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // groups and groups2 back the two XRecyclerView fields. A missing id or a different view class
    // throws here, at bind time.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.xRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.groups2, "field 'xRecyclerView2'", XRecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_plan, "field 'mBanner'", BGABanner.class);
    // A single lookup serves both the field and the click binding. castView throws if ll_createmp
    // is not a LinearLayout, so a change of the layout element's type fails here rather than
    // later.
    view = Utils.findRequiredView(source, R.id.ll_createmp, "field 'll_createmp' and method 'onClick'");
    target.ll_createmp = Utils.castView(view, R.id.ll_createmp, "field 'll_createmp'", LinearLayout.class);
    llCreatempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as ll_createmp: one lookup yields the LinearLayout field, the private reference
    // and the listener.
    view = Utils.findRequiredView(source, R.id.ll_createmp2, "field 'll_createmp2' and method 'onClick'");
    target.ll_createmp2 = Utils.castView(view, R.id.ll_createmp2, "field 'll_createmp2'", LinearLayout.class);
    llCreatemp2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // The scroll view is bound as the app's MyScrollView, so the layout must use that class for
    // this id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", MyScrollView.class);
    // The remaining four clickable views have no target field. Their clicks reach onClick only
    // through these listeners, so onClick has to handle these ids.
    view = Utils.findRequiredView(source, R.id.ll_all_plan_more, "method 'onClick'");
    llAllPlanMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_joinplan_more, "method 'onClick'");
    llMyJoinplanMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.xRecyclerView2 = null;
    target.mBanner = null;
    target.ll_createmp = null;
    target.ll_createmp2 = null;
    target.tv_title = null;
    target.scrollView = null;

    // Listeners are removed because each anonymous listener captures target; leaving them would
    // keep the activity reachable from its views.
    llAllPlanMoreView.setOnClickListener(null);
    llAllPlanMoreView = null;
    llCreatempView.setOnClickListener(null);
    llCreatempView = null;
    llCreatemp2View.setOnClickListener(null);
    llCreatemp2View = null;
    llMyJoinplanMoreView.setOnClickListener(null);
    llMyJoinplanMoreView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;

    // Cleared last so that the null check above marks the binding as released.
    this.target = null;
  }
}
