/*
 * Wires MemberConvertActivity to its layout. Nine views are only typed into the activity's fields,
 * the five tv_circle_v views are both typed and clickable, and the back, toolbar message and
 * rl_toolbar_more views only forward clicks. Each of the eight click views sends the clicked view
 * to the same target.onClick and is also kept in a private field here. unbind() may run once: it
 * nulls the fourteen activity fields, then uses its own fields to remove the eight listeners.
 */
package com.belletia.aawork.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class MemberConvertActivity_ViewBinding<T extends MemberConvertActivity> implements Unbinder {
  protected T target;

  /**
   * The first three click views have no activity field, so these fields are the only references
   * used to remove their listeners.
   */
  private View llTitleBackView;

  private View toolbarMessageView;

  private View rlToolbarMoreView;

  /**
   * The five circle views are also stored on the activity, but unbind() nulls those fields first,
   * so it removes the listeners through these.
   */
  private View tvCircleV1View;

  private View tvCircleV2View;

  private View tvCircleV3View;

  private View tvCircleV4View;

  private View tvCircleV5View;

  /**
   * If an id is missing, or its view has another type, Utils throws IllegalStateException naming
   * the quoted description. Views bound before the failure keep their values.
   */
  @UiThread
  public MemberConvertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each click view: it is found once, cast into the activity's field where there is
    // one, saved here and given a listener.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    // iv_userlv is the only ImageView; every other typed field is a TextView.
    target.iv_userlv = Utils.findRequiredViewAsType(source, R.id.iv_userlv, "field 'iv_userlv'", ImageView.class);
    target.tv_userlv = Utils.findRequiredViewAsType(source, R.id.tv_userlv, "field 'tv_userlv'", TextView.class);
    target.tv_surplusday = Utils.findRequiredViewAsType(source, R.id.tv_surplusday, "field 'tv_surplusday'", TextView.class);
    target.tv_cumulative = Utils.findRequiredViewAsType(source, R.id.tv_cumulative, "field 'tv_cumulative'", TextView.class);
    target.tv_already = Utils.findRequiredViewAsType(source, R.id.tv_already, "field 'tv_already'", TextView.class);
    target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
    target.tv_lv_progress = Utils.findRequiredViewAsType(source, R.id.tv_lv_progress, "field 'tv_lv_progress'", TextView.class);
    // Every circle handler passes the clicked view, so target.onClick must compare ids to tell
    // tv_circle_v1 from tv_circle_v5.
    view = Utils.findRequiredView(source, R.id.tv_circle_v1, "field 'tv_circle_v1' and method 'onClick'");
    target.tv_circle_v1 = Utils.castView(view, R.id.tv_circle_v1, "field 'tv_circle_v1'", TextView.class);
    tvCircleV1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle_v2, "field 'tv_circle_v2' and method 'onClick'");
    target.tv_circle_v2 = Utils.castView(view, R.id.tv_circle_v2, "field 'tv_circle_v2'", TextView.class);
    tvCircleV2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle_v3, "field 'tv_circle_v3' and method 'onClick'");
    target.tv_circle_v3 = Utils.castView(view, R.id.tv_circle_v3, "field 'tv_circle_v3'", TextView.class);
    tvCircleV3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle_v4, "field 'tv_circle_v4' and method 'onClick'");
    target.tv_circle_v4 = Utils.castView(view, R.id.tv_circle_v4, "field 'tv_circle_v4'", TextView.class);
    tvCircleV4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle_v5, "field 'tv_circle_v5' and method 'onClick'");
    target.tv_circle_v5 = Utils.castView(view, R.id.tv_circle_v5, "field 'tv_circle_v5'", TextView.class);
    tvCircleV5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three are click targets only. If one of their ids is missing, the error reports
    // just the 'method' description.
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
    view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "method 'onClick'");
    rlToolbarMoreView = view;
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
    // A second call throws, because the first left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the fourteen fields in the order the constructor bound them.
    target.tv_title = null;
    target.tv_username = null;
    target.iv_userlv = null;
    target.tv_userlv = null;
    target.tv_surplusday = null;
    target.tv_cumulative = null;
    target.tv_already = null;
    target.tv_surplus = null;
    target.tv_lv_progress = null;
    target.tv_circle_v1 = null;
    target.tv_circle_v2 = null;
    target.tv_circle_v3 = null;
    target.tv_circle_v4 = null;
    target.tv_circle_v5 = null;

    // Each listener is removed before its field is dropped, so the handlers, which capture target,
    // stop keeping the activity reachable through the views.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    rlToolbarMoreView.setOnClickListener(null);
    rlToolbarMoreView = null;
    tvCircleV1View.setOnClickListener(null);
    tvCircleV1View = null;
    tvCircleV2View.setOnClickListener(null);
    tvCircleV2View = null;
    tvCircleV3View.setOnClickListener(null);
    tvCircleV3View = null;
    tvCircleV4View.setOnClickListener(null);
    tvCircleV4View = null;
    tvCircleV5View.setOnClickListener(null);
    tvCircleV5View = null;

    // Marks the binding as cleared for the check at the top of unbind().
    this.target = null;
  }
}
