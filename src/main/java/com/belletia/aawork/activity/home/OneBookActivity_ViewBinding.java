/*
 * Connects OneBookActivity's view fields to views in its inflated layout and routes clicks from
 * the back and message buttons to its onClick. The constructor fills the fields and attaches the
 * listeners. unbind undoes both and can be called only once per instance.
 */
package com.belletia.aawork.activity.home;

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
import com.belletia.aawork.view.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;

public class OneBookActivity_ViewBinding<T extends OneBookActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect that bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View view2131297265;

  /**
   * Holds the message button so that unbind can detach its listener too.
   */
  private View view2131297895;

  /**
   * Each lookup throws an exception naming the field if the id is missing or the view has the
   * wrong type, so the layout has to contain all twelve bound views and both clickable ones.
   */
  @UiThread
  public OneBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.gv_onebook_mianfei = Utils.findRequiredViewAsType(source, R.id.gv_onebook_mianfei, "field 'gv_onebook_mianfei'", MyGridView.class);
    target.gv_onebook_zuixin = Utils.findRequiredViewAsType(source, R.id.gv_onebook_zuixin, "field 'gv_onebook_zuixin'", MyGridView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tv_onebook_name = Utils.findRequiredViewAsType(source, R.id.tv_onebook_name, "field 'tv_onebook_name'", TextView.class);
    target.tv_onebook_count = Utils.findRequiredViewAsType(source, R.id.tv_onebook_count, "field 'tv_onebook_count'", TextView.class);
    target.tv_onebook_day = Utils.findRequiredViewAsType(source, R.id.tv_onebook_day, "field 'tv_onebook_day'", TextView.class);
    target.sdv_onebook_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_onebook_avatar, "field 'sdv_onebook_avatar'", SimpleDraweeView.class);
    target.tv_onebook_username = Utils.findRequiredViewAsType(source, R.id.tv_onebook_username, "field 'tv_onebook_username'", TextView.class);
    target.tv_onebook_userid = Utils.findRequiredViewAsType(source, R.id.tv_onebook_userid, "field 'tv_onebook_userid'", TextView.class);
    target.ll_free = Utils.findRequiredViewAsType(source, R.id.ll_free, "field 'll_free'", LinearLayout.class);
    target.ll_new = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'll_new'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's re-enable has
    // run on the main thread, so a fast double tap on back reaches onClick once.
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
    // A second unbind throws here, because the first one sets target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.gv_onebook_mianfei = null;
    target.gv_onebook_zuixin = null;
    target.tv_title = null;
    target.tv_onebook_name = null;
    target.tv_onebook_count = null;
    target.tv_onebook_day = null;
    target.sdv_onebook_avatar = null;
    target.tv_onebook_username = null;
    target.tv_onebook_userid = null;
    target.ll_free = null;
    target.ll_new = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which reach
    // back to the activity through target.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;

    this.target = null;
  }
}
