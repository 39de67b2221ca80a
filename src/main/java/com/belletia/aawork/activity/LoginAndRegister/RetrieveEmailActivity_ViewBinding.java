/*
 * Connects RetrieveEmailActivity to its layout. The constructor finds the code button and three
 * other click targets under source, stores the code button in the activity's field, and gives each
 * target a listener that forwards to onClick. Each view is kept in a field so that unbind can
 * detach the listeners, clear the activity field and drop the target. The binding can be used
 * once: a second unbind throws.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class RetrieveEmailActivity_ViewBinding<T extends RetrieveEmailActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each clickable view is held here only so unbind can remove its listener later.
   */
  private View view2131297265;

  private View view2131297895;

  private View view2131298058;

  private View view2131298024;

  @UiThread
  public RetrieveEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and its message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_getyanzhengma, "field 'tv_getyanzhengma' and method 'onClick'");
    // castView checks that the found view is a TextView before it is assigned to the activity
    // field.
    target.tv_getyanzhengma = Utils.castView(view, R.id.tv_getyanzhengma, "field 'tv_getyanzhengma'", TextView.class);
    view2131298024 = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before calling onClick, so
    // one tap cannot start the timer twice.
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
    view = Utils.findRequiredView(source, R.id.tv_lastone, "method 'onClick'");
    view2131298058 = view;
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
    // Guards against a second unbind, which would otherwise dereference the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field keeps the activity from holding the view after unbind.
    target.tv_getyanzhengma = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the activity.
    view2131298024.setOnClickListener(null);
    view2131298024 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131298058.setOnClickListener(null);
    view2131298058 = null;

    this.target = null;
  }
}
