/*
 * Binds the group-name screen's views into the target activity and routes clicks on five views to
 * its onClick through debouncing listeners. unbind clears the three fields, detaches all five
 * listeners and drops the target. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.belletia.aawork.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class NewCreateGroupNameActivity_ViewBinding<T extends NewCreateGroupNameActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields keeps one clicked view (tv_toolbar_more, back, message,
   * rl_toolbar_more, iv_clear, in constructor order) so unbind can detach its listener.
   */
  private View view2131298251;

  private View view2131297265;

  private View view2131297895;

  private View view2131297660;

  private View view2131296955;

  @UiThread
  public NewCreateGroupNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_toolbar_more is both a field and a click target: it is found once, cast to TextView for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more' and method 'onClick'");
    target.tv_toolbar_more = Utils.castView(view, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    view2131298251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id or a wrong view type throws at this point, with the quoted field name in the
    // error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.et_new_nick = Utils.findRequiredViewAsType(source, R.id.et_new_nick, "field 'et_new_nick'", EditText.class);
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
    // rl_toolbar_more gets a listener here even though the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "method 'onClick'");
    view2131297660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    view2131296955 = view;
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


    target.tv_toolbar_more = null;
    target.tv_title = null;
    target.et_new_nick = null;

    // Listeners are removed before the references are dropped, in the same order they were set.
    view2131298251.setOnClickListener(null);
    view2131298251 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;

    this.target = null;
  }
}
