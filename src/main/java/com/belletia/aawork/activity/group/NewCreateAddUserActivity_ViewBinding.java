/*
 * Looks up the activity's views inside a source view, stores them in the target's fields, and
 * routes clicks on three of them to the target's onClick through debouncing listeners. The
 * constructor does all binding at once, and unbind undoes it by nulling the fields and detaching
 * each listener. unbind may run only once per binding: a second call finds target already null and
 * throws IllegalStateException.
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

/**
 * target is kept so unbind can clear the same activity's fields; it becomes null once unbound.
 */
public class NewCreateAddUserActivity_ViewBinding<T extends NewCreateAddUserActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the rl_toolbar_more view so unbind can detach the listener set on it; the two fields
   * below do the same for the back and message views.
   */
  private View view2131297660;

  private View view2131297265;

  private View view2131297895;

  @UiThread
  public NewCreateAddUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the layout lacks the id or the
    // view has another type, so a layout change fails here at bind time.
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'query'", IconCenterEditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", EasyRecyclerViewSidebar.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'xRecyclerView'", XRecyclerView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    // rl_toolbar_more is both a field and a click target, so it is found once as a plain View,
    // then cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "field 'rl_toolbar_more' and method 'onClick'");
    target.rl_toolbar_more = Utils.castView(view, R.id.rl_toolbar_more, "field 'rl_toolbar_more'", RelativeLayout.class);
    view2131297660 = view;
    // Every listener forwards the clicked view to target.onClick, which tells the sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tv_nodata = null;
    target.query = null;
    target.tv_title = null;
    target.sideBar = null;
    target.xRecyclerView = null;
    target.dialog = null;
    target.tv_toolbar_more = null;
    target.rl_toolbar_more = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the unbound activity.
    view2131297660.setOnClickListener(null);
    view2131297660 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;

    this.target = null;
  }
}
