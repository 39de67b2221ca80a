/*
 * Binds the views of a PublishDynamicActivity layout into the activity's fields and routes clicks
 * on eleven of them to the activity's single onClick(View) method. The constructor looks up each
 * view by resource ID under the given root view and assigns it to the matching target field. For
 * each clickable view it also keeps its own reference and installs a debouncing listener. unbind()
 * reverses both steps: it nulls every target field, detaches each stored listener and drops the
 * target, so a second call throws.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The constructor writes the target's fields and calls its onClick directly, so those members must
 * be reachable from this package and must not be private in PublishDynamicActivity.
 */
public class PublishDynamicActivity_ViewBinding<T extends PublishDynamicActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as proof that it already
   * ran.
   */
  protected T target;

  /**
   * Each view field below keeps one clickable view so unbind() can remove its listener; five of
   * them (back, toolbar message, tv_finish, record delete, record finish) have no field on the
   * activity at all.
   */
  private View view2131297018;

  private View view2131297167;

  private View view2131297277;

  private View view2131297278;

  private View view2131298193;

  private View view2131297652;

  private View view2131297265;

  private View view2131297895;

  private View view2131298020;

  private View view2131297025;

  private View view2131298191;

  /**
   * Needs source to be the root containing every ID below; findRequiredView and castView throw if
   * an ID is absent or the view has another type, and the description string names the field or
   * method in that error.
   */
  @UiThread
  public PublishDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // A view used both as a field and as a click target is looked up once, cast for the field,
    // then kept in view2131297018 so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.iv_player_pause, "field 'iv_player_pause' and method 'onClick'");
    target.iv_player_pause = Utils.castView(view, R.id.iv_player_pause, "field 'iv_player_pause'", ImageView.class);
    view2131297018 = view;
    // Every listener forwards to the same onClick, which must tell views apart by their ID; the
    // debouncing base class ignores a click that follows an accepted one before it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_recoder_timer = Utils.findRequiredViewAsType(source, R.id.tv_recoder_timer, "field 'tv_recoder_timer'", TextView.class);
    target.tv_player_timer = Utils.findRequiredViewAsType(source, R.id.tv_player_timer, "field 'tv_player_timer'", TextView.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_image, "field 'll_image' and method 'onClick'");
    target.ll_image = Utils.castView(view, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onClick'");
    target.ll_video = Utils.castView(view, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    view2131297277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'll_voice' and method 'onClick'");
    target.ll_voice = Utils.castView(view, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    view2131297278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_record_finish = Utils.findRequiredViewAsType(source, R.id.ll_record_finish, "field 'll_record_finish'", LinearLayout.class);
    target.tv_record_hint_record = Utils.findRequiredViewAsType(source, R.id.tv_record_hint_record, "field 'tv_record_hint_record'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_record_player_pause, "field 'tv_record_player_pause' and method 'onClick'");
    target.tv_record_player_pause = Utils.castView(view, R.id.tv_record_player_pause, "field 'tv_record_player_pause'", TextView.class);
    view2131298193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sdv_video = Utils.findRequiredViewAsType(source, R.id.sdv_video, "field 'sdv_video'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.rl_playervideo, "field 'rl_playervideo' and method 'onClick'");
    target.rl_playervideo = Utils.castView(view, R.id.rl_playervideo, "field 'rl_playervideo'", RelativeLayout.class);
    view2131297652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_require = Utils.findRequiredViewAsType(source, R.id.ll_require, "field 'll_require'", LinearLayout.class);
    target.tv_require_remind = Utils.findRequiredViewAsType(source, R.id.tv_require_remind, "field 'tv_require_remind'", TextView.class);
    target.et_publish_content = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'et_publish_content'", EditText.class);
    // Click-only view: no target field is set, and the reference is kept only for unbind().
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
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    view2131298020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_delete, "method 'onClick'");
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_finish, "method 'onClick'");
    view2131298191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call super (CallSuper), or these fields and listeners stay in
   * place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() finds target already null and fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all 17 bound fields; activity code that reads them after unbind() sees null.
    target.xRecyclerView = null;
    target.tv_title = null;
    target.iv_player_pause = null;
    target.tv_recoder_timer = null;
    target.tv_player_timer = null;
    target.ll_record = null;
    target.ll_image = null;
    target.ll_video = null;
    target.ll_voice = null;
    target.ll_record_finish = null;
    target.tv_record_hint_record = null;
    target.tv_record_player_pause = null;
    target.sdv_video = null;
    target.rl_playervideo = null;
    target.ll_require = null;
    target.tv_require_remind = null;
    target.et_publish_content = null;

    // Removing each listener drops the view's reference to an anonymous listener that captures
    // target; the field is nulled right after.
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
    view2131298193.setOnClickListener(null);
    view2131298193 = null;
    view2131297652.setOnClickListener(null);
    view2131297652 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131298020.setOnClickListener(null);
    view2131298020 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131298191.setOnClickListener(null);
    view2131298191 = null;

    // Set last, so if an earlier step threw, target is still set and unbind() can be called again.
    this.target = null;
  }
}
