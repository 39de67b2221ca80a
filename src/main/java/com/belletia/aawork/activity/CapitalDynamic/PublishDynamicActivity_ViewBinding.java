/*
 * Connects the publish screen's layout to its activity. The constructor looks up each required
 * view under the given root and stores six of them in the activity's fields. It also routes clicks
 * from six views to the activity's single onClick(View), which must tell them apart by id. The
 * listeners are debounced, so a rapid second tap on any of these views is ignored until the main
 * thread has handled the first one. The private view references exist only so that unbind can
 * detach those listeners. unbind clears everything and may be called only once.
 */
package com.belletia.aawork.activity.CapitalDynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PublishDynamicActivity_ViewBinding<T extends PublishDynamicActivity> implements Unbinder {
  /**
   * Activity whose fields this binding fills; it is nulled at the end of unbind, which is how a
   * second unbind is detected.
   */
  protected T target;

  private View rlPlayervideoView;

  private View llTitleBackView;

  private View toolbarMessageView;

  private View tvFinishView;

  private View llImageView;

  private View llVideoView;

  @UiThread
  public PublishDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or has another view type, so a layout change fails at bind time rather than as a
    // later null.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.et_fenxiangxinxianshi = Utils.findRequiredViewAsType(source, R.id.et_fenixangxinxianshi, "field 'et_fenxiangxinxianshi'", EditText.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.sdv_video = Utils.findRequiredViewAsType(source, R.id.sdv_video, "field 'sdv_video'", SimpleDraweeView.class);
    // rl_playervideo is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and also kept in rlPlayervideoView for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_playervideo, "field 'rl_playervideo' and method 'onClick'");
    target.rl_playervideo = Utils.castView(view, R.id.rl_playervideo, "field 'rl_playervideo'", RelativeLayout.class);
    rlPlayervideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are click targets only: the activity gets no field for them, but the
    // binding keeps each one so unbind can remove its listener.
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
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image, "method 'onClick'");
    llImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onClick'");
    llVideoView = view;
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
    // A second call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.et_fenxiangxinxianshi = null;
    target.tv_toolbar_more = null;
    target.tv_title = null;
    target.sdv_video = null;
    target.rl_playervideo = null;

    // Clearing each listener drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    rlPlayervideoView.setOnClickListener(null);
    rlPlayervideoView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    llImageView.setOnClickListener(null);
    llImageView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;

    this.target = null;
  }
}
