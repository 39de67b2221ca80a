/*
 * Connects GroupIntroduceActivity's annotated view fields and its click handler to the inflated
 * layout through Butter Knife. The constructor looks up each required view by id, casting it to
 * the field's type, and wires four click views to the activity's single onClick method. unbind
 * reverses this by clearing the fields and listeners, and it may be called only once.
 */
package com.belletia.aawork.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.belletia.aawork.view.MyHorizontalScrollView3;
import com.facebook.drawee.view.SimpleDraweeView;

public class GroupIntroduceActivity_ViewBinding<T extends GroupIntroduceActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each click view is kept so that unbind can detach its listener.
   */
  private View llTitleBack;

  private View toolbarMessage;

  private View rlToolbarMore;

  private View tvGroupIntroduceAdd;

  @UiThread
  public GroupIntroduceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type, so a layout mismatch fails at bind time rather than later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.sdv_group_introduce_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_group_introduce_avatar, "field 'sdv_group_introduce_avatar'", SimpleDraweeView.class);
    target.tv_group_introduce_name = Utils.findRequiredViewAsType(source, R.id.tv_group_introduce_name, "field 'tv_group_introduce_name'", TextView.class);
    target.tv_group_introduce_introduce = Utils.findRequiredViewAsType(source, R.id.tv_group_introduce_introduce, "field 'tv_group_introduce_introduce'", TextView.class);
    target.tv_group_introduce_announcement = Utils.findRequiredViewAsType(source, R.id.tv_group_introduce_announcement, "field 'tv_group_introduce_announcement'", TextView.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.id_horizontalScrollView, "field 'mHorizontalScrollView'", MyHorizontalScrollView3.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    llTitleBack = view;
    // DebouncingOnClickListener drops rapid repeat taps and then forwards to onClick, where the
    // view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
    toolbarMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "method 'onClick'");
    rlToolbarMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_introduce_add, "method 'onClick'");
    tvGroupIntroduceAdd = view;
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
    // A second unbind throws instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.sdv_group_introduce_avatar = null;
    target.tv_group_introduce_name = null;
    target.tv_group_introduce_introduce = null;
    target.tv_group_introduce_announcement = null;
    target.mHorizontalScrollView = null;

    llTitleBack.setOnClickListener(null);
    llTitleBack = null;
    toolbarMessage.setOnClickListener(null);
    toolbarMessage = null;
    rlToolbarMore.setOnClickListener(null);
    rlToolbarMore = null;
    tvGroupIntroduceAdd.setOnClickListener(null);
    tvGroupIntroduceAdd = null;

    this.target = null;
  }
}
