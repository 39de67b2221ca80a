/*
 * Binds CaptureActivity's views at construction. It fills et_capture_content and routes clicks on
 * the back area and on the confirm button to target.onClick, keeping each clicked view so that
 * unbind can detach its listener. After unbind, the activity's field is null, and a second unbind
 * throws.
 */
package com.belletia.aawork.util.zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class CaptureActivity_ViewBinding<T extends CaptureActivity> implements Unbinder {
  protected T target;

  private View view2131297265;

  private View view2131427565;

  @UiThread
  public CaptureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is of another type, naming the field
    // in the message.
    target.et_capture_content = Utils.findRequiredViewAsType(source, R.id.et_capture_content, "field 'et_capture_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_capture_confirm, "method 'onClick'");
    view2131427565 = view;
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
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_capture_content = null;

    // Listeners are removed so that the views no longer call into the activity.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131427565.setOnClickListener(null);
    view2131427565 = null;

    this.target = null;
  }
}
