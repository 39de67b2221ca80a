/*
 * Looks up the five views the contact screen uses and assigns them to its fields. unbind sets them
 * back to null, and there are no click listeners to remove.
 */
package com.belletia.aawork.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.view.IconCenterEditText;
import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;

public class SelectBuddyActivity_ViewBinding<T extends SelectBuddyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectBuddyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the
    // message names the field.
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'query'", IconCenterEditText.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", EasyRecyclerViewSidebar.class);
    target.ultimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'ultimateRecyclerView'", XRecyclerView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_nodata = null;
    target.query = null;
    target.sideBar = null;
    target.ultimateRecyclerView = null;
    target.dialog = null;

    this.target = null;
  }
}
