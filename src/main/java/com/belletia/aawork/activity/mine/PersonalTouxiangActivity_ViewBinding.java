/*
 * Connects PersonalTouxiangActivity's annotated view fields and click method to an inflated view
 * tree, and undoes that on unbind. The constructor fills the target's view fields and attaches
 * click listeners that all call target.onClick. unbind clears the fields and listeners, and a
 * second call throws.
 */
package com.belletia.aawork.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalTouxiangActivity_ViewBinding<T extends PersonalTouxiangActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * The four clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131297695;

  private View view2131297265;

  private View view2131297895;

  private View view2131297660;

  @UiThread
  public PersonalTouxiangActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type makes binding fail here instead of
    // leaving a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.toolbar_more = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'toolbar_more'", ImageView.class);
    // The avatar view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.sdv_gerentouxiang, "field 'sdv_gerentouxiang' and method 'onClick'");
    target.sdv_gerentouxiang = Utils.castView(view, R.id.sdv_gerentouxiang, "field 'sdv_gerentouxiang'", SimpleDraweeView.class);
    view2131297695 = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, so a
    // double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Guards against a second unbind, which would otherwise dereference views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.toolbar_more = null;
    target.sdv_gerentouxiang = null;

    view2131297695.setOnClickListener(null);
    view2131297695 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;

    // Clearing target last marks the binding as released, for the check at the top of this method.
    this.target = null;
  }
}
