/*
 * Binds InspirationalPlanActivity's six view fields, the list, title, plan text, avatar, user name
 * and user ID, by id. It also routes clicks from three toolbar controls to that activity's
 * onClick. The constructor sets the fields and listeners, and unbind reverses every step and
 * clears target, so it can run only once.
 */
package com.belletia.aawork.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class InspirationalPlanActivity_ViewBinding<T extends InspirationalPlanActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View llTitleBackView;

  private View toolbarMessageView;

  private View rlToolbarMoreView;

  @UiThread
  public InspirationalPlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tv_myplan = Utils.findRequiredViewAsType(source, R.id.tv_myplan, "field 'tv_myplan'", TextView.class);
    target.sdv_onebook_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_onebook_avatar, "field 'sdv_onebook_avatar'", SimpleDraweeView.class);
    target.tv_onebook_username = Utils.findRequiredViewAsType(source, R.id.tv_onebook_username, "field 'tv_onebook_username'", TextView.class);
    target.tv_onebook_userid = Utils.findRequiredViewAsType(source, R.id.tv_onebook_userid, "field 'tv_onebook_userid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    llTitleBackView = view;
    // Clicks are debounced to drop rapid repeats, then forwarded to the activity's single onClick,
    // which switches on the view id.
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
    view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "method 'onClick'");
    rlToolbarMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of failing on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.tv_title = null;
    target.tv_myplan = null;
    target.sdv_onebook_avatar = null;
    target.tv_onebook_username = null;
    target.tv_onebook_userid = null;

    // Listeners are detached before the references are dropped, so these views stop holding the
    // activity through their anonymous click classes.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    rlToolbarMoreView.setOnClickListener(null);
    rlToolbarMoreView = null;

    this.target = null;
  }
}
