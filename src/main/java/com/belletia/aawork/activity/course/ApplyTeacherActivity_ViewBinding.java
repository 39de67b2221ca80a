/*
 * Connects ApplyTeacherActivity's annotated view fields and its onClick handler to views found
 * under the given source view, and undoes this on unbind. The constructor looks up each required
 * view by id, casting it to the field's type. On the four clickable ids it sets a
 * DebouncingOnClickListener that forwards taps to target.onClick. It keeps references to those
 * four views so unbind can remove their listeners. unbind nulls the target's five fields and the
 * stored views, and a second call throws because target is then null.
 */
package com.belletia.aawork.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ApplyTeacherActivity_ViewBinding<T extends ApplyTeacherActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's listener, as are the other three View fields.
   */
  private View ivApplyGouxuanView;

  private View llTitleBackView;

  private View toolbarMessageView;

  private View tvApplyView;

  @UiThread
  public ApplyTeacherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the id is missing from the
    // layout or the view has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.sdv_apply_img = Utils.findRequiredViewAsType(source, R.id.sdv_apply_avatar, "field 'sdv_apply_img'", SimpleDraweeView.class);
    target.tv_apply_name = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tv_apply_name'", TextView.class);
    target.tv_apply_uid = Utils.findRequiredViewAsType(source, R.id.tv_apply_uid, "field 'tv_apply_uid'", TextView.class);
    // The checkbox is both a bound field and a click target, so it is found once, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_apply_gouxuan, "field 'iv_gouxuan' and method 'onClick'");
    target.iv_gouxuan = Utils.castView(view, R.id.iv_apply_gouxuan, "field 'iv_gouxuan'", ImageView.class);
    ivApplyGouxuanView = view;
    // The debouncing listener lets a quick double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field, so only its listener and a stored reference are set; the same
    // holds for the message and apply views.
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
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
    tvApplyView = view;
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
    // A null target means unbind already ran, so a repeat call throws instead of failing on the
    // nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.sdv_apply_img = null;
    target.tv_apply_name = null;
    target.tv_apply_uid = null;
    target.iv_gouxuan = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    ivApplyGouxuanView.setOnClickListener(null);
    ivApplyGouxuanView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;

    this.target = null;
  }
}
