/*
 * Binds PhoneNoValidationActivity's views for ButterKnife. The constructor stores the title view
 * in the activity's field. It finds four clickable views: back area, toolbar icon, certificate row
 * and account row. Each gets a debouncing listener that forwards the tapped view to onClick, where
 * the activity switches on its id. The views are kept in this object so that unbind can remove
 * each listener, clear the title field and null the target, after which a repeat unbind fails.
 */
package com.belletia.aawork.activity.mine.modifyphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class PhoneNoValidationActivity_ViewBinding<T extends PhoneNoValidationActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields exist only so unbind can reach the views again; they hold the account row,
   * back area, toolbar icon and certificate row.
   */
  private View view2131297103;

  private View view2131297265;

  private View view2131297895;

  private View view2131297117;

  @UiThread
  public PhoneNoValidationActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The title is the only view stored in a field; the rows are used only as click targets.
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
    // Lookup order does not matter because every listener calls the same onClick, which switches
    // on the view id.
    view = Utils.findRequiredView(source, R.id.ll_certificate, "method 'onClick'");
    view2131297117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onClick'");
    view2131297103 = view;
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
    // Throws when bindings were already cleared, so unbind must run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;

    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    // Each listener is removed before its reference is dropped, leaving no path from the views
    // back to the activity.
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
    view2131297103.setOnClickListener(null);
    view2131297103 = null;

    this.target = null;
  }
}
