/*
 * Binds the introduction screen's title, picture grid and text box into PlanIntroduceActivity and
 * sends taps on back, message and submit to its onClick(View). The constructor throws if any id is
 * missing or has the wrong class. unbind() nulls the three fields, detaches the three listeners
 * and clears target, and it throws if called again.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;

public class PlanIntroduceActivity_ViewBinding<T extends PlanIntroduceActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind(); the null check there uses it to reject a second call.
   */
  protected T target;

  private View view2131297265;

  private View view2131297895;

  private View view2131298228;

  @UiThread
  public PlanIntroduceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The three clickable views are click sources only, not activity fields, so the view fields
    // hold their only references here until unbind().
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.et_introduce_content = Utils.findRequiredViewAsType(source, R.id.et_introduce_content, "field 'et_introduce_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
    // Passing the tapped view on lets onClick choose the action by id; the upload starts there for
    // submit.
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
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131298228 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.xRecyclerView = null;
    target.et_introduce_content = null;

    // Each listener captures target, so the listeners are detached before the view references are
    // dropped.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131298228.setOnClickListener(null);
    view2131298228 = null;

    this.target = null;
  }
}
