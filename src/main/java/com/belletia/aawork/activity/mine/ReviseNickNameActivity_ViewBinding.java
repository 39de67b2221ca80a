/*
 * Binds ReviseNickNameActivity's three fields and five clickable views, each click forwarding to
 * the activity's onClick through a debouncing listener. tv_toolbar_more is both a field and
 * clickable, so a single lookup finds it, casts it, stores it and gives it a listener. The
 * clickable views are kept in private fields only so unbind can detach their listeners. unbind
 * clears everything and may run only once.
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

public class ReviseNickNameActivity_ViewBinding<T extends ReviseNickNameActivity> implements Unbinder {
  protected T target;

  /**
   * These five private view fields hold every view given a listener; unbind nulls each one after
   * removing its listener.
   */
  private View view2131298251;

  private View view2131297265;

  private View view2131297895;

  private View view2131297660;

  private View view2131296955;

  @UiThread
  public ReviseNickNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both roles, so a missing id produces a message mentioning the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more' and method 'onClick'");
    // castView throws if the found view is not a TextView; the same view object is then kept for
    // unbind.
    target.tv_toolbar_more = Utils.castView(view, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    view2131298251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // rl_toolbar_more and tv_toolbar_more each get their own listener and both call onClick.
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
    // Throws on a second call, because this.target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are nulled before the listeners are removed; both steps rely on the
    // guard above having passed.
    target.tv_toolbar_more = null;
    target.tv_title = null;
    target.et_new_nick = null;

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
