/*
 * Connects a LockScreenActivity's view fields to views inside a given source view, wires four of
 * those views to the target's onClick, and undoes all of it in unbind. The constructor looks up
 * each view by resource id through ButterKnife's Utils, which throw with a message naming the
 * field when a view is missing or has the wrong type. The four clickable views are also kept in
 * this object's own fields so unbind can remove their listeners. unbind works once; a second call
 * finds target null and throws.
 */
package com.belletia.aawork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.belletia.aawork.view.SwipeBackLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class LockScreenActivity_ViewBinding<T extends LockScreenActivity> implements Unbinder {
  /**
   * The bound object; it becomes null at the end of unbind, and that null is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on this view; the three View fields below do
   * the same for their views.
   */
  private View llLockscreenJiansulvView;

  private View llLockscreenJiasulvView;

  private View ivLockscreenJianfifteensView;

  private View ivLockscreenJiafifteensView;

  @UiThread
  public LockScreenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.SwipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
    target.tv_current_date_week = Utils.findRequiredViewAsType(source, R.id.tv_current_date_week, "field 'tv_current_date_week'", TextView.class);
    target.tv_amorpm = Utils.findRequiredViewAsType(source, R.id.tv_amorpm, "field 'tv_amorpm'", TextView.class);
    target.iv_player_pause = Utils.findRequiredViewAsType(source, R.id.iv_player_pause, "field 'iv_player_pause'", ImageView.class);
    target.tv_totaltime = Utils.findRequiredViewAsType(source, R.id.tv_totaltime, "field 'tv_totaltime'", TextView.class);
    target.skbProgress = Utils.findRequiredViewAsType(source, R.id.skbProgress, "field 'skbProgress'", SeekBar.class);
    target.tv_time_feft = Utils.findRequiredViewAsType(source, R.id.tv_time_feft, "field 'tv_time_feft'", TextView.class);
    target.sdv_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdv_avatar'", SimpleDraweeView.class);
    // The field and id names differ here; the failure message uses the field name.
    target.tv_Lecturer_Name = Utils.findRequiredViewAsType(source, R.id.tv_LecturerName, "field 'tv_Lecturer_Name'", TextView.class);
    target.tv_Course_Name = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tv_Course_Name'", TextView.class);
    View view;
    // Clickable views are found as plain Views first and cast separately, so the same View can be
    // stored for unbinding and given a listener; the message names both the field and the handler
    // method.
    view = Utils.findRequiredView(source, R.id.ll_lockscreen_jiansulv, "field 'll_lockscreen_jiansulv' and method 'onClick'");
    target.ll_lockscreen_jiansulv = Utils.castView(view, R.id.ll_lockscreen_jiansulv, "field 'll_lockscreen_jiansulv'", LinearLayout.class);
    llLockscreenJiansulvView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick. All four views
    // call the same target.onClick, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lockscreen_jiasulv, "field 'll_lockscreen_jiasulv' and method 'onClick'");
    target.ll_lockscreen_jiasulv = Utils.castView(view, R.id.ll_lockscreen_jiasulv, "field 'll_lockscreen_jiasulv'", LinearLayout.class);
    llLockscreenJiasulvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_lockscreen_jian = Utils.findRequiredViewAsType(source, R.id.tv_lockscreen_jian, "field 'tv_lockscreen_jian'", TextView.class);
    target.tv_lockscreen_jia = Utils.findRequiredViewAsType(source, R.id.tv_lockscreen_jia, "field 'tv_lockscreen_jia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lockscreen_jianfifteens, "field 'iv_lockscreen_jianfifteens' and method 'onClick'");
    target.iv_lockscreen_jianfifteens = Utils.castView(view, R.id.iv_lockscreen_jianfifteens, "field 'iv_lockscreen_jianfifteens'", ImageView.class);
    ivLockscreenJianfifteensView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lockscreen_jiafifteens, "field 'iv_lockscreen_jiafifteens' and method 'onClick'");
    target.iv_lockscreen_jiafifteens = Utils.castView(view, R.id.iv_lockscreen_jiafifteens, "field 'iv_lockscreen_jiafifteens'", ImageView.class);
    ivLockscreenJiafifteensView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field and id names differ here too; a lookup failure reports the field name.
    target.iv_lockscreen_loading = Utils.findRequiredViewAsType(source, R.id.iv_fanxue_end_playerorpause_loading, "field 'iv_lockscreen_loading'", ImageView.class);
  }

  /**
   * Clears every field set in the constructor so the target no longer references the views;
   * CallSuper requires an overriding subclass to call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeBackLayout = null;
    target.tv_current_time = null;
    target.tv_current_date_week = null;
    target.tv_amorpm = null;
    target.iv_player_pause = null;
    target.tv_totaltime = null;
    target.skbProgress = null;
    target.tv_time_feft = null;
    target.sdv_avatar = null;
    target.tv_Lecturer_Name = null;
    target.tv_Course_Name = null;
    target.ll_lockscreen_jiansulv = null;
    target.ll_lockscreen_jiasulv = null;
    target.tv_lockscreen_jian = null;
    target.tv_lockscreen_jia = null;
    target.iv_lockscreen_jianfifteens = null;
    target.iv_lockscreen_jiafifteens = null;
    target.iv_lockscreen_loading = null;

    // Each anonymous listener captures target, so removing the listeners keeps the views from
    // holding the target reachable after unbind.
    llLockscreenJiansulvView.setOnClickListener(null);
    llLockscreenJiansulvView = null;
    llLockscreenJiasulvView.setOnClickListener(null);
    llLockscreenJiasulvView = null;
    ivLockscreenJianfifteensView.setOnClickListener(null);
    ivLockscreenJianfifteensView = null;
    ivLockscreenJiafifteensView.setOnClickListener(null);
    ivLockscreenJiafifteensView = null;

    // Nulling target last arms the check at the top, making a second unbind throw.
    this.target = null;
  }
}
