/*
 * Connects a PersonalInformationActivity to the views under a given root. The constructor looks up
 * five views and stores them in the activity's fields, then gives five clickable views a
 * DebouncingOnClickListener that forwards each click to the activity's onClick, which tells them
 * apart by view id. unbind reverses this: it clears the fields, removes the listeners, drops the
 * held views and finally the target, and both run on the UI thread.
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
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalInformationActivity_ViewBinding<T extends PersonalInformationActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297265;

  private View view2131297895;

  private View view2131297188;

  private View view2131297186;

  private View view2131297187;

  @UiThread
  public PersonalInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If a view is missing or has the wrong type, the lookup fails and the quoted text names the
    // field in the error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tv_mine_nickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'tv_mine_nickname'", TextView.class);
    target.tv_mine_uid = Utils.findRequiredViewAsType(source, R.id.tv_mine_uid, "field 'tv_mine_uid'", TextView.class);
    target.tv_mine_sex = Utils.findRequiredViewAsType(source, R.id.tv_mine_sex, "field 'tv_mine_sex'", TextView.class);
    target.sdv_mine_head = Utils.findRequiredViewAsType(source, R.id.sdv_mine_head, "field 'sdv_mine_head'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
    // The debouncing listener ignores rapid repeated clicks, so one burst of taps calls onClick
    // once.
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
    view = Utils.findRequiredView(source, R.id.ll_mine_sex, "method 'onClick'");
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_head, "method 'onClick'");
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_nikename, "method 'onClick'");
    view2131297187 = view;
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
    // Calling unbind twice throws instead of failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_mine_nickname = null;
    target.tv_mine_uid = null;
    target.tv_mine_sex = null;
    target.sdv_mine_head = null;

    // Each listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131297187.setOnClickListener(null);
    view2131297187 = null;

    // Cleared last, after all views are released.
    this.target = null;
  }
}
