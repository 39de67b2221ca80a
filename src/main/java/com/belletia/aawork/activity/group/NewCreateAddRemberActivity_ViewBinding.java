/*
 * Binds views from a layout to fields of the activity and sends clicks on three of those views to
 * the activity's onClick, then undoes all of it in unbind. The constructor finds each view by id
 * in the source view and fails if one is missing. It also keeps the three clickable views so
 * unbind can detach their listeners. unbind works once; a second call throws, because target is
 * cleared at its end.
 */
package com.belletia.aawork.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.view.IconCenterEditText;
import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;

public class NewCreateAddRemberActivity_ViewBinding<T extends NewCreateAddRemberActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the two fields below serve the same
   * purpose for their views.
   */
  private View rlToolbarMoreView;

  private View llTitleBackView;

  private View toolbarMessageView;

  @UiThread
  public NewCreateAddRemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'query'", IconCenterEditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", EasyRecyclerViewSidebar.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'xRecyclerView'", XRecyclerView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    // rl_toolbar_more is both a field and a click source, so it is found once as a plain View,
    // cast for the field, and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "field 'rl_toolbar_more' and method 'onClick'");
    target.rl_toolbar_more = Utils.castView(view, R.id.rl_toolbar_more, "field 'rl_toolbar_more'", RelativeLayout.class);
    rlToolbarMoreView = view;
    // The clicked view is passed through, so one onClick handler serves all three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views have no field on the activity and are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    llTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
    toolbarMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_nodata = null;
    target.query = null;
    target.tv_title = null;
    target.sideBar = null;
    target.xRecyclerView = null;
    target.dialog = null;
    target.tv_toolbar_more = null;
    target.rl_toolbar_more = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    rlToolbarMoreView.setOnClickListener(null);
    rlToolbarMoreView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;

    // Cleared last, so a repeated unbind hits the exception above.
    this.target = null;
  }
}
