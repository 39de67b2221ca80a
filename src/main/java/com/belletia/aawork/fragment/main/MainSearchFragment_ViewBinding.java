/*
 * Assigns MainSearchFragment's no-data text, sidebar, contacts recycler and dialog text fields
 * from its layout. unbind nulls them again and throws if the binding was already released.
 */
package com.belletia.aawork.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;

public class MainSearchFragment_ViewBinding<T extends MainSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type;
    // no click listeners are set up here.
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", EasyRecyclerViewSidebar.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'xRecyclerView'", XRecyclerView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_nodata = null;
    target.sideBar = null;
    target.xRecyclerView = null;
    target.dialog = null;

    this.target = null;
  }
}
