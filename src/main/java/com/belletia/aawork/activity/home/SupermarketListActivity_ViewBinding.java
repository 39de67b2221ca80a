/*
 * Binds SupermarketListActivity's list and title fields to views in its layout and sends taps on
 * three views to its onClick. unbind later undoes all of it. Each clickable view is kept in a
 * field here so its listener can be removed, and unbind throws if called a second time.
 */
package com.belletia.aawork.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;

public class SupermarketListActivity_ViewBinding<T extends SupermarketListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener. The next two fields do the same for their
   * views.
   */
  private View view2131297265;

  private View view2131297895;

  private View view2131297660;

  @UiThread
  public SupermarketListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing under source or the view is not of the stated type; the
    // quoted text names the field in that error.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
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
    // rl_toolbar_more is sent to the same onClick as the other two views, and the activity decides
    // what to do from the view's id.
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.tv_title = null;

    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;

    // Cleared last so a repeat call fails the check above.
    this.target = null;
  }
}
