/*
 * Connects UserBindActivity's fields to its layout views and routes four clickable views to the
 * activity's onClick. The constructor fills eight view fields by id, checking each view's type. It
 * then attaches a debounced listener to the back, message, change-phone and update-password views
 * and keeps each of them in a private field. unbind reverses this by nulling the activity's
 * fields, removing the four listeners and clearing target, so it can run only once.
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
import com.facebook.drawee.view.SimpleDraweeView;

public class UserBindActivity_ViewBinding<T extends UserBindActivity> implements Unbinder {
  protected T target;

  private View view2131297265;

  private View view2131297895;

  private View view2131297118;

  private View view2131298266;

  @UiThread
  public UserBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has a different class, so a
    // layout lacking any of these views fails at bind time rather than later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tv__mobile = Utils.findRequiredViewAsType(source, R.id.tv__mobile, "field 'tv__mobile'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_sina = Utils.findRequiredViewAsType(source, R.id.tv_sina, "field 'tv_sina'", TextView.class);
    // Here the field names differ from the ids; the description string carries the field name used
    // in error messages.
    target.sdv_wechat = Utils.findRequiredViewAsType(source, R.id.sdv_weixintouxiang, "field 'sdv_wechat'", SimpleDraweeView.class);
    target.sdv_qq = Utils.findRequiredViewAsType(source, R.id.sdv_qqtouxiang, "field 'sdv_qq'", SimpleDraweeView.class);
    target.sdv_sina = Utils.findRequiredViewAsType(source, R.id.sdv_weibotouxiang, "field 'sdv_sina'", SimpleDraweeView.class);
    // These four views are bound only for clicks and are stored so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
    // Debouncing means a quick double tap starts BindPhoneActivity or RevisePwdActivity only once.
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
    view = Utils.findRequiredView(source, R.id.ll_change_bindphone, "method 'onClick'");
    view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_pwd, "method 'onClick'");
    view2131298266 = view;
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
    // A second call throws, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv__mobile = null;
    target.tv_wechat = null;
    target.tv_qq = null;
    target.tv_sina = null;
    target.sdv_wechat = null;
    target.sdv_qq = null;
    target.sdv_sina = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131298266.setOnClickListener(null);
    view2131298266 = null;

    this.target = null;
  }
}
