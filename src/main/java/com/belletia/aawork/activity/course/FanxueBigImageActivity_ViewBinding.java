/*
 * Binds FanxueBigImageActivity's view fields to views found under the source view and sends taps
 * on six views to target.onClick. Views are looked up by id in the order written. The play/pause
 * image is the only view that is both a field and a click target. The finish, two rate and two
 * fifteen views get listeners only. The six clickable views are kept in fields so unbind can clear
 * their listeners. unbind also nulls all twelve target fields, and a second unbind throws
 * IllegalStateException.
 */
package com.belletia.aawork.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.belletia.aawork.R;
import com.belletia.aawork.view.MyScrollLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class FanxueBigImageActivity_ViewBinding<T extends FanxueBigImageActivity> implements Unbinder {
  protected T target;

  /**
   * These six views have listeners and are held only so unbind can detach them.
   */
  private View playerOrPauseView;

  private View finishView;

  private View jianSuLvView;

  private View jiaSuLvView;

  private View jianFifteensView;

  private View jiaFifteensView;

  @UiThread
  public FanxueBigImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_fanxue_end, "field 'mBanner'", BGABanner.class);
    target.tv_fanxue_end_jian = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_jian, "field 'tv_fanxue_end_jian'", TextView.class);
    target.tv_fanxue_end_jia = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_jia, "field 'tv_fanxue_end_jia'", TextView.class);
    // The field tv_fanxue_end_totaltime binds to id tv_fanxue_end_zongtime. Field and id names
    // differ, so search by id when renaming views in the layout.
    target.tv_fanxue_end_totaltime = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_zongtime, "field 'tv_fanxue_end_totaltime'", TextView.class);
    target.skbProgress = Utils.findRequiredViewAsType(source, R.id.skb_fanxue_end, "field 'skbProgress'", SeekBar.class);
    // The play/pause view is found once, cast for the field, stored and given a listener, so the
    // field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.iv_fanxue_end_playerorpause, "field 'iv_fanxue_end_playerorpause' and method 'onClick'");
    target.iv_fanxue_end_playerorpause = Utils.castView(view, R.id.iv_fanxue_end_playerorpause, "field 'iv_fanxue_end_playerorpause'", ImageView.class);
    playerOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_fanxue_end_time_left = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_time_left, "field 'tv_fanxue_end_time_left'", TextView.class);
    // Field, id and class all share the name MyScrollLinearLayout. Here the class literal is the
    // type and target.MyScrollLinearLayout is the field.
    target.MyScrollLinearLayout = Utils.findRequiredViewAsType(source, R.id.MyScrollLinearLayout, "field 'MyScrollLinearLayout'", MyScrollLinearLayout.class);
    target.iv_fanxue_end_playerorpause_loading = Utils.findRequiredViewAsType(source, R.id.iv_fanxue_end_playerorpause_loading, "field 'iv_fanxue_end_playerorpause_loading'", ImageView.class);
    target.tv_fanxue_end_name = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_name, "field 'tv_fanxue_end_name'", TextView.class);
    target.tv_fanxue_end_coursename = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_coursename, "field 'tv_fanxue_end_coursename'", TextView.class);
    // The field sdv_fanxue_end_head binds to id sdv_fanxue_end, which differs from its name.
    target.sdv_fanxue_end_head = Utils.findRequiredViewAsType(source, R.id.sdv_fanxue_end, "field 'sdv_fanxue_end_head'", SimpleDraweeView.class);
    // The finish view has no activity field. It is found only to attach the listener and is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_fanxue_big_finish, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two rate views and the two fifteen views that follow are all routed to the same onClick,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_fanxue_end_jiansulv, "method 'onClick'");
    jianSuLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fanxue_end_jiasulv, "method 'onClick'");
    jiaSuLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jianfifteens, "method 'onClick'");
    jianFifteensView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiafifteens, "method 'onClick'");
    jiaFifteensView = view;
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
    // A null target means bindings were already cleared, so unbind can't run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, which is all twelve, so the activity keeps no views
    // after unbind.
    target.mBanner = null;
    target.tv_fanxue_end_jian = null;
    target.tv_fanxue_end_jia = null;
    target.tv_fanxue_end_totaltime = null;
    target.skbProgress = null;
    target.iv_fanxue_end_playerorpause = null;
    target.tv_fanxue_end_time_left = null;
    target.MyScrollLinearLayout = null;
    target.iv_fanxue_end_playerorpause_loading = null;
    target.tv_fanxue_end_name = null;
    target.tv_fanxue_end_coursename = null;
    target.sdv_fanxue_end_head = null;

    // Each stored view has its listener removed before its reference is dropped, so none of them
    // still forwards taps to the activity.
    playerOrPauseView.setOnClickListener(null);
    playerOrPauseView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    jianSuLvView.setOnClickListener(null);
    jianSuLvView = null;
    jiaSuLvView.setOnClickListener(null);
    jiaSuLvView = null;
    jianFifteensView.setOnClickListener(null);
    jianFifteensView = null;
    jiaFifteensView.setOnClickListener(null);
    jiaFifteensView = null;

    this.target = null;
  }
}
