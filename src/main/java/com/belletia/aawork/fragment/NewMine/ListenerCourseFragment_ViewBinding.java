/*
 * Injects the groups view, as an XRecyclerView, into ListenerCourseFragment.xRecyclerView, which
 * initData then configures. unbind() nulls that field and the target.
 */
package com.belletia.aawork.fragment.NewMine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import com.belletia.aawork.R;

public class ListenerCourseFragment_ViewBinding<T extends ListenerCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ListenerCourseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws, naming the field, if source has no view with id groups or it is not an
    // XRecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;

    this.target = null;
  }
}
