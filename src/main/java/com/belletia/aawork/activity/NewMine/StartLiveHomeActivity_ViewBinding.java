/*
 * Connects a StartLiveHomeActivity to the views under a given root: the constructor stores the
 * title view in the activity's field and gives the back, toolbar message and start views a
 * DebouncingOnClickListener that forwards clicks to the activity's onClick. unbind reverses this
 * by clearing the field, removing the three listeners and dropping the held views and the target,
 * and both run on the UI thread.
 */
package com.belletia.aawork.activity.NewMine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class StartLiveHomeActivity_ViewBinding<T extends StartLiveHomeActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297265;

  private View view2131297895;

  private View view2131298227;

  @UiThread
  public StartLiveHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    // The start button, which onClick maps to opening LiveActivity.
    view = Utils.findRequiredView(source, R.id.tv_start_livehome, "method 'onClick'");
    view2131298227 = view;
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
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;

    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131298227.setOnClickListener(null);
    view2131298227 = null;

    // Cleared last, once every listener has been removed.
    this.target = null;
  }
}
