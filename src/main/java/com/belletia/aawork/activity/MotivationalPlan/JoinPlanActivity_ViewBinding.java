/*
 * Binds a JoinPlanActivity to its layout: the title text view goes into the activity's tv_title,
 * and the back, message and next views each get a debounced listener that calls the activity's
 * onClick. unbind clears tv_title, removes the three listeners and drops the target, so a second
 * call throws.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class JoinPlanActivity_ViewBinding<T extends JoinPlanActivity> implements Unbinder {
  protected T target;

  /**
   * Click-only views with no field in the activity, kept here for unbind.
   */
  private View llTitleBackView;

  private View toolbarMessageView;

  private View tvNextView;

  @UiThread
  public JoinPlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // findRequiredView fails at once when ll_title_back is missing from the layout.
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
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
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
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;

    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
