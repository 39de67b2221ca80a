/*
 * Connects AddBuddyActivity's annotated fields and click handler to views in the inflated layout,
 * in the form Butter Knife generates. The constructor finds each view by id, failing with an
 * exception that names the field or method if one is absent. It routes clicks on four views to
 * target.onClick through debouncing listeners, which drop rapid repeat clicks. Those views are
 * kept so unbind can detach the listeners and clear every field, after which a second unbind
 * throws.
 */
package com.belletia.aawork.activity.buddy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;

public class AddBuddyActivity_ViewBinding<T extends AddBuddyActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View ibClearView;

  private View llTitleBackView;

  private View toolbarMessageView;

  private View vgInviteView;

  @UiThread
  public AddBuddyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.rv_contacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rv_contacts'", XRecyclerView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.et_query, "field 'query'", EditText.class);
    // The clear button is both a bound field and a click source, so it is found once, cast into
    // the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.ib_clear, "field 'ib_clear' and method 'onClick'");
    target.ib_clear = Utils.castView(view, R.id.ib_clear, "field 'ib_clear'", ImageButton.class);
    ibClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    // The next three ids are bound only for clicks and get no field on the activity.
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
    view = Utils.findRequiredView(source, R.id.vg_invite, "method 'onClick'");
    vgInviteView = view;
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
    // A null target means unbind already ran; a second call fails here rather than touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.rv_contacts = null;
    target.query = null;
    target.ib_clear = null;
    target.tv_nodata = null;

    ibClearView.setOnClickListener(null);
    ibClearView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    vgInviteView.setOnClickListener(null);
    vgInviteView = null;

    // Dropping the target last lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
