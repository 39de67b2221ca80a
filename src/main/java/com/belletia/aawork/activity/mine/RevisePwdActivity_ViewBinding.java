/*
 * Wires the password-change screen's views to a RevisePwdActivity. The constructor looks up four
 * views by id and stores them in the activity's fields. It attaches debounced click listeners to
 * six views, all of which forward to the activity's single onClick, and keeps each clickable view
 * in a private field so unbind can later detach its listener. unbind clears the activity's fields,
 * removes every listener and nulls target, so a second call throws IllegalStateException.
 */
package com.belletia.aawork.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

/**
 * The type parameter lets this binding fill the fields of RevisePwdActivity or any subclass of it.
 */
public class RevisePwdActivity_ViewBinding<T extends RevisePwdActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener attached in the constructor; the same holds for
   * the five fields below.
   */
  private View view2131298251;

  private View view2131297265;

  private View view2131297895;

  private View view2131297660;

  private View view2131297006;

  private View view2131296999;

  @UiThread
  public RevisePwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description string
    // names the field and method in that error. This one view serves both as the tv_toolbar_more
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more' and method 'onClick'");
    target.tv_toolbar_more = Utils.castView(view, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    view2131298251 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the first one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class and throws if it is not the requested
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", EditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    // The back, message, more-area and two clear-icon views are bound only for clicks, so they get
    // no activity field.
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
    view = Utils.findRequiredView(source, R.id.iv_old_clear, "method 'onClick'");
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_clear, "method 'onClick'");
    view2131296999 = view;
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
    // Guards against a second unbind, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_toolbar_more = null;
    target.tv_title = null;
    target.et_old_pwd = null;
    target.et_new_pwd = null;

    // Listeners are removed so the views stop referencing the anonymous listeners, each of which
    // captures target.
    view2131298251.setOnClickListener(null);
    view2131298251 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;

    // Nulling target last is what makes a later unbind hit the guard above.
    this.target = null;
  }
}
