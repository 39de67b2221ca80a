/*
 * Connects MyReportActivity's title, toolbar text and list fields to views found in a source view.
 * Clicks on the back button, the toolbar message view and the toolbar more view go to
 * target.onClick through debouncing listeners. unbind reverses this: it nulls the three fields,
 * removes the three listeners and clears the target, and it throws if called again.
 */
package com.belletia.aawork.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;

public class MyReportActivity_ViewBinding<T extends MyReportActivity> implements Unbinder {
  /**
   * Set from construction until unbind, which uses null to detect a repeat call.
   */
  protected T target;

  /**
   * Each view field keeps a clicked view so unbind can detach its listener.
   */
  private View view2131297265;

  private View view2131297895;

  private View view2131297660;

  @UiThread
  public MyReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // The field is bound to tv_toolbar_more, but the listener below goes on rl_toolbar_more, so
    // onClick sees rl_toolbar_more's id.
    target.my_toReport = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'my_toReport'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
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

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After a successful unbind, target is null, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.my_toReport = null;
    target.xRecyclerView = null;

    // Listeners come off before the view references are dropped, leaving no path from the views
    // back to the activity.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;

    this.target = null;
  }
}
