/*
 * Stores the groups view of the root in FanxueDetailFragment.xRecyclerView, cast to a plain
 * RecyclerView rather than XRecyclerView. unbind() clears it and the target.
 */
package com.belletia.aawork.fragment.fanxue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class FanxueDetailFragment_ViewBinding<T extends FanxueDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FanxueDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind() succeeds. Later calls find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;

    this.target = null;
  }
}
