/*
 * Binds views from the source hierarchy into a WriteJobActivity's fields and routes clicks on six
 * views to its onClick(View). The constructor fills the target's view fields and attaches a
 * listener to each clickable view, keeping each such view in a private field. unbind() later uses
 * those fields to detach the listeners and clears every reference it set. Call the constructor
 * once per target, on the UI thread, before unbind(); unbind() may run only once.
 */
package com.belletia.aawork.activity.course;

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

public class WriteJobActivity_ViewBinding<T extends WriteJobActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() reads a null here as a sign that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these six fields holds a clickable view only so that unbind() can remove its listener.
   * rl_playervideo is also exposed through a target field; the other five exist only here.
   */
  private View rlPlayervideoView;

  private View llTitleBackView;

  private View toolbarMessageView;

  private View rlToolbarMoreView;

  private View llImageView;

  private View llVideoView;

  @UiThread
  public WriteJobActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The layout must therefore contain every id used below.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.et_fenxiangxinxianshi = Utils.findRequiredViewAsType(source, R.id.et_fenixangxinxianshi, "field 'et_fenxiangxinxianshi'", EditText.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.sdv_video = Utils.findRequiredViewAsType(source, R.id.sdv_video, "field 'sdv_video'", SimpleDraweeView.class);
    // rl_playervideo serves as both a field and a click source, so it is looked up once and then
    // cast. The description string names both uses so that a lookup failure reports each of them.
    view = Utils.findRequiredView(source, R.id.rl_playervideo, "field 'rl_playervideo' and method 'onClick'");
    target.rl_playervideo = Utils.castView(view, R.id.rl_playervideo, "field 'rl_playervideo'", RelativeLayout.class);
    rlPlayervideoView = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view to
    // target.onClick. Since all six views share that one method, onClick has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five views are bound for clicks only and get no field on the target.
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
    // Copying to a local lets the null check and the clearing below work on one snapshot of
    // target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.et_fenxiangxinxianshi = null;
    target.tv_toolbar_more = null;
    target.tv_title = null;
    target.sdv_video = null;
    target.rl_playervideo = null;

    // Each anonymous listener captures target, so a view that outlives the activity would keep it
    // reachable unless its listener is removed.
    rlPlayervideoView.setOnClickListener(null);
    rlPlayervideoView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    rlToolbarMoreView.setOnClickListener(null);
    rlToolbarMoreView = null;
    llImageView.setOnClickListener(null);
    llImageView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;

    // Clearing target last makes any second unbind() call fail at the guard above.
    this.target = null;
  }
}
