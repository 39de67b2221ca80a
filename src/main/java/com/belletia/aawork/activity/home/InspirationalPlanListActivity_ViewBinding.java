/*
 * Wires an InspirationalPlanListActivity to its layout. The constructor stores seven required
 * views in the activity's fields and makes the back and message views forward debounced clicks to
 * its onClick(View). unbind clears all of these again.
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

public class InspirationalPlanListActivity_ViewBinding<T extends InspirationalPlanListActivity> implements Unbinder {
  /**
   * Cleared by unbind, which treats null here as a second call and throws.
   */
  protected T target;

  /**
   * Kept, like the field below, only so unbind can detach the click listener; neither view is
   * stored in the activity.
   */
  private View view2131297265;

  private View view2131297895;

  /**
   * Any id missing from source, or bound to a view of another type, makes the lookup throw an
   * IllegalStateException naming the quoted field, so a layout change fails here at bind time.
   */
  @UiThread
  public InspirationalPlanListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tv_inspirationalplan_title = Utils.findRequiredViewAsType(source, R.id.tv_inspirationalplan_title, "field 'tv_inspirationalplan_title'", TextView.class);
    target.tv_myplan = Utils.findRequiredViewAsType(source, R.id.tv_myplan, "field 'tv_myplan'", TextView.class);
    target.sdv_onebook_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_onebook_avatar, "field 'sdv_onebook_avatar'", SimpleDraweeView.class);
    target.tv_onebook_username = Utils.findRequiredViewAsType(source, R.id.tv_onebook_username, "field 'tv_onebook_username'", TextView.class);
    target.tv_onebook_userid = Utils.findRequiredViewAsType(source, R.id.tv_onebook_userid, "field 'tv_onebook_userid'", TextView.class);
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

    target.xRecyclerView = null;
    target.tv_title = null;
    target.tv_inspirationalplan_title = null;
    target.tv_myplan = null;
    target.sdv_onebook_avatar = null;
    target.tv_onebook_username = null;
    target.tv_onebook_userid = null;

    // Listeners are removed because each one holds target and would otherwise keep the activity
    // reachable from its views.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;

    this.target = null;
  }
}
