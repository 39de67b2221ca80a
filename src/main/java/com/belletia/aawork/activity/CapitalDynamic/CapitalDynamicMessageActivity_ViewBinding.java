/*
 * Connects CapitalDynamicMessageActivity to its views. The constructor looks up the title text,
 * the toolbar text and the XRecyclerView by id and writes them into the activity's fields. It then
 * puts debounced click listeners on the back area, toolbar_message and rl_toolbar_more, all
 * forwarding to the activity's onClick. The clicked views are kept so unbind can detach their
 * listeners and null every binding, and unbind may succeed only once per instance.
 */
package com.belletia.aawork.activity.CapitalDynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;

public class CapitalDynamicMessageActivity_ViewBinding<T extends CapitalDynamicMessageActivity> implements Unbinder {
  protected T target;

  private View view2131297265;

  private View view2131297895;

  private View view2131297660;

  @UiThread
  public CapitalDynamicMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If an id is absent or its view has another type, this fails with an exception quoting the
    // given field description. A layout lacking any of these ids therefore stops the screen at
    // bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run. A quick double tap therefore calls onClick once.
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
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_toolbar_more = null;
    target.xRecyclerView = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // back into the activity.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;

    // Clearing target last marks this binding as released for the check at the top.
    this.target = null;
  }
}
