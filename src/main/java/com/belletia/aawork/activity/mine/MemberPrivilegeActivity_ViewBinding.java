/*
 * Connects MemberPrivilegeActivity to its layout. The constructor looks up fifteen views in source
 * and stores them in the activity's fields. It then puts a click listener on three more views, and
 * each of these forwards to the activity's single onClick(View). unbind reverses all of this: it
 * nulls the activity's fields, detaches the three listeners and drops its own reference to the
 * activity, so it can succeed only once per binding. The constructor needs the activity's views to
 * already exist under source.
 */
package com.belletia.aawork.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;

public class MemberPrivilegeActivity_ViewBinding<T extends MemberPrivilegeActivity> implements Unbinder {
  /**
   * The activity being bound. It is set to null at the end of unbind, and that null is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * These three fields hold the clickable views only so that unbind can remove their listeners
   * later. They are never stored on the activity.
   */
  private View toolbarMessageView;

  private View rlToolbarMoreView;

  private View llTitleBackView;

  @UiThread
  public MemberPrivilegeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the given class. So a layout lacking any of these views stops binding here
    // instead of leaving a null field.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    target.ll_huiyuan_v0 = Utils.findRequiredViewAsType(source, R.id.ll_huiyuan_v0, "field 'll_huiyuan_v0'", LinearLayout.class);
    target.ll_huiyuan_v1 = Utils.findRequiredViewAsType(source, R.id.ll_huiyuan_v1, "field 'll_huiyuan_v1'", LinearLayout.class);
    target.ll_huiyuan_v2 = Utils.findRequiredViewAsType(source, R.id.ll_huiyuan_v2, "field 'll_huiyuan_v2'", LinearLayout.class);
    target.ll_huiyuan_v3 = Utils.findRequiredViewAsType(source, R.id.ll_huiyuan_v3, "field 'll_huiyuan_v3'", LinearLayout.class);
    target.ll_huiyuan_v4 = Utils.findRequiredViewAsType(source, R.id.ll_huiyuan_v4, "field 'll_huiyuan_v4'", LinearLayout.class);
    target.ll_huiyuan_v5 = Utils.findRequiredViewAsType(source, R.id.ll_huiyuan_v5, "field 'll_huiyuan_v5'", LinearLayout.class);
    target.tv_level_shuoming = Utils.findRequiredViewAsType(source, R.id.tv_level_shuoming, "field 'tv_level_shuoming'", TextView.class);
    target.tv_level_shuoming_v1 = Utils.findRequiredViewAsType(source, R.id.tv_level_shuoming_v1, "field 'tv_level_shuoming_v1'", TextView.class);
    target.tv_level_shuoming_v2 = Utils.findRequiredViewAsType(source, R.id.tv_level_shuoming_v2, "field 'tv_level_shuoming_v2'", TextView.class);
    target.tv_level_shuoming_v3 = Utils.findRequiredViewAsType(source, R.id.tv_level_shuoming_v3, "field 'tv_level_shuoming_v3'", TextView.class);
    target.tv_level_shuoming_v4 = Utils.findRequiredViewAsType(source, R.id.tv_level_shuoming_v4, "field 'tv_level_shuoming_v4'", TextView.class);
    target.tv_level_shuoming_v5 = Utils.findRequiredViewAsType(source, R.id.tv_level_shuoming_v5, "field 'tv_level_shuoming_v5'", TextView.class);
    // The three click views share one onClick, so the activity must branch on the view id to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
    toolbarMessageView = view;
    // DebouncingOnClickListener filters taps that arrive in quick succession before calling
    // doClick, so a fast double tap is not all passed on to onClick.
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
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    llTitleBackView = view;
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
    // After the first unbind, target is null, so a repeat call throws here instead of failing on a
    // null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to the bound views.
    target.xRecyclerView = null;
    target.tv_title = null;
    target.tv_toolbar_more = null;
    target.ll_huiyuan_v0 = null;
    target.ll_huiyuan_v1 = null;
    target.ll_huiyuan_v2 = null;
    target.ll_huiyuan_v3 = null;
    target.ll_huiyuan_v4 = null;
    target.ll_huiyuan_v5 = null;
    target.tv_level_shuoming = null;
    target.tv_level_shuoming_v1 = null;
    target.tv_level_shuoming_v2 = null;
    target.tv_level_shuoming_v3 = null;
    target.tv_level_shuoming_v4 = null;
    target.tv_level_shuoming_v5 = null;

    // Each listener captures target, so it is removed before the binding lets go of it. Otherwise
    // a late tap could still call onClick on an unbound activity.
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    rlToolbarMoreView.setOnClickListener(null);
    rlToolbarMoreView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;

    // Cleared last, after every use of target, so the guard above fires on any repeat call.
    this.target = null;
  }
}
