/*
 * Connects GroupMainActivity's annotated fields and click handler to views under a source view,
 * and undoes that on unbind. The constructor looks up each required view by id and assigns the two
 * fields. It gives four views a debouncing listener that forwards to target.onClick, and keeps
 * those four views in fields so unbind can remove the listeners.
 */
package com.belletia.aawork.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;

public class GroupMainActivity_ViewBinding<T extends GroupMainActivity> implements Unbinder {
  protected T target;

  private View view2131297114;

  private View view2131296950;

  private View view2131297208;

  private View view2131297191;

  @UiThread
  public GroupMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.et_query, "field 'query'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131297114 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, then passes the view on so that
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newgroup, "method 'onClick'");
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_minegroup, "method 'onClick'");
    view2131297191 = view;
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
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.query = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into a target that has been released.
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;

    this.target = null;
  }
}
