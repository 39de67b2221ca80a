/*
 * Attaches a LiveActivity to its layout: finds the title and state text views for its fields and
 * makes the back button call the activity's onClick, which finishes the screen; unbind clears the
 * fields and that listener and refuses a second call.
 */
package com.belletia.aawork.activity.Live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class LiveActivity_ViewBinding<T extends LiveActivity> implements Unbinder {
  protected T target;

  /**
   * The back-button view, kept so unbind can remove its listener.
   */
  private View view2131297265;

  @UiThread
  public LiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tv_live_state = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tv_live_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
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
    // Throws when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_live_state = null;

    view2131297265.setOnClickListener(null);
    view2131297265 = null;

    this.target = null;
  }
}
