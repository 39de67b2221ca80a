/*
 * Connects UserDetailActivity's view fields and its onClick handler to the inflated layout. The
 * constructor looks up each id in source, throwing if a required view is missing, with the quoted
 * description used in the error. It casts each view that goes into a typed field and gives the six
 * clickable views a debouncing listener that forwards to target.onClick. unbind undoes all of this
 * once: it nulls the view fields, detaches and drops the listeners, and clears target.
 */
package com.belletia.aawork.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.belletia.aawork.view.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserDetailActivity_ViewBinding<T extends UserDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners even after the target's
   * fields are nulled.
   */
  private View sdvUserAvatarView;

  private View tvUserAddView;

  private View llTitleBackView;

  private View toolbarMessageView;

  private View rlToolbarMoreView;

  private View llUserdetailTozibenquanView;

  @UiThread
  public UserDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sdv_user_avatar, "field 'sdv_user_avatar' and method 'onClick'");
    target.sdv_user_avatar = Utils.castView(view, R.id.sdv_user_avatar, "field 'sdv_user_avatar'", SimpleDraweeView.class);
    sdvUserAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.gv_user_img = Utils.findRequiredViewAsType(source, R.id.gv_user_img, "field 'gv_user_img'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_add, "field 'tv_user_add' and method 'onClick'");
    target.tv_user_add = Utils.castView(view, R.id.tv_user_add, "field 'tv_user_add'", TextView.class);
    tvUserAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_user_vip = Utils.findRequiredViewAsType(source, R.id.tv_user_vip, "field 'tv_user_vip'", TextView.class);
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
    // This view has no field on the target and is wired only for its click, which onClick ignores.
    view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "method 'onClick'");
    rlToolbarMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_userdetail_tozibenquan, "method 'onClick'");
    llUserdetailTozibenquanView = view;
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
    // A cleared target marks bindings that were already released, so a second unbind throws
    // instead of failing on the null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.sdv_user_avatar = null;
    target.tv_user_name = null;
    target.tv_user_id = null;
    target.gv_user_img = null;
    target.tv_user_add = null;
    target.tv_user_vip = null;

    sdvUserAvatarView.setOnClickListener(null);
    sdvUserAvatarView = null;
    tvUserAddView.setOnClickListener(null);
    tvUserAddView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    rlToolbarMoreView.setOnClickListener(null);
    rlToolbarMoreView = null;
    llUserdetailTozibenquanView.setOnClickListener(null);
    llUserdetailTozibenquanView = null;
    this.target = null;
  }
}
