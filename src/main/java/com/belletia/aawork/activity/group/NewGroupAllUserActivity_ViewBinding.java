/*
 * Binds the all-members screen's title and list views into the target activity and routes clicks
 * on the back, message and rl_toolbar_more views to its onClick through debouncing listeners.
 * unbind nulls both fields, detaches the three listeners and drops the target, and throws
 * IllegalStateException if called a second time.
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

public class NewGroupAllUserActivity_ViewBinding<T extends NewGroupAllUserActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clicked views, in the order bound, so unbind can remove their
   * listeners.
   */
  private View view2131297265;

  private View view2131297895;

  private View view2131297660;

  @UiThread
  public NewGroupAllUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // initData dereferences xRecyclerView, so this binding must happen before it; a missing id or
    // a view that isn't an XRecyclerView throws with the quoted field name.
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tv_title = null;
    target.xRecyclerView = null;

    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;

    this.target = null;
  }
}
