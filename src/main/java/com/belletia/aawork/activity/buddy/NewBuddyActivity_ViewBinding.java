/*
 * Binds NewBuddyActivity's title and list fields to views found by id, and sends clicks on the
 * back and toolbar-message views to target.onClick through debouncing listeners. unbind clears
 * both fields, detaches the two listeners and drops the target, so calling it again throws.
 */
package com.belletia.aawork.activity.buddy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;

public class NewBuddyActivity_ViewBinding<T extends NewBuddyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View llTitleBackView;

  private View toolbarMessageView;

  @UiThread
  public NewBuddyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    // These two ids are bound only for clicks and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    llTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
    toolbarMessageView = view;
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
    // A null target means unbind already ran; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.xRecyclerView = null;

    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;

    this.target = null;
  }
}
