/*
 * Connects MemberCenterActivity's annotated fields and click handler to views found under a given
 * root view. The constructor looks up each required view by id, casts it to its field's type, and
 * gives each of the seven clickable views a DebouncingOnClickListener that forwards to the
 * activity's onClick. Those clickable views are also kept in private fields. That lets unbind
 * detach their listeners and clear every reference, and a binding can be unbound only once.
 */
package com.belletia.aawork.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.belletia.aawork.view.DrawTextImageView;
import com.facebook.drawee.view.SimpleDraweeView;

public class MemberCenterActivity_ViewBinding<T extends MemberCenterActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these private fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131297659;

  private View view2131297265;

  private View view2131297895;

  private View view2131297660;

  private View view2131297196;

  private View view2131297237;

  private View view2131297251;

  /**
   * Runs on the UI thread. A required id that is missing from source, or a view of the wrong type,
   * fails here with the quoted field or method name in the message.
   */
  @UiThread
  public MemberCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'imageView'", DrawTextImageView.class);
    target.iv_progress_back = Utils.findRequiredViewAsType(source, R.id.iv_progress_back, "field 'iv_progress_back'", ImageView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    // Progress tiles need both a field and a click handler, so the view is fetched untyped, cast
    // into the field, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_morning_progress, "field 'll_morning_progress' and method 'onClick'");
    target.ll_morning_progress = Utils.castView(view, R.id.ll_morning_progress, "field 'll_morning_progress'", LinearLayout.class);
    view2131297196 = view;
    // Every listener forwards to the activity's single onClick, which switches on the view id; the
    // debouncing base class filters rapid repeat clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reading_progress, "field 'll_reading_progress' and method 'onClick'");
    target.ll_reading_progress = Utils.castView(view, R.id.ll_reading_progress, "field 'll_reading_progress'", LinearLayout.class);
    view2131297237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_speech_progress, "field 'll_speech_progress' and method 'onClick'");
    target.ll_speech_progress = Utils.castView(view, R.id.ll_speech_progress, "field 'll_speech_progress'", LinearLayout.class);
    view2131297251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_morning_progress = Utils.findRequiredViewAsType(source, R.id.tv_morning_progress, "field 'tv_morning_progress'", TextView.class);
    target.tv_reading_progress = Utils.findRequiredViewAsType(source, R.id.tv_reading_progress, "field 'tv_reading_progress'", TextView.class);
    target.tv_speech_progress = Utils.findRequiredViewAsType(source, R.id.tv_speech_progress, "field 'tv_speech_progress'", TextView.class);
    target.tv_huiyuan_lv = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan_lv, "field 'tv_huiyuan_lv'", TextView.class);
    target.iv_huiyuan_lv = Utils.findRequiredViewAsType(source, R.id.iv_huiyuan_lv, "field 'iv_huiyuan_lv'", ImageView.class);
    target.sdv_user_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_user_avatar, "field 'sdv_user_avatar'", SimpleDraweeView.class);
    target.sdv_back = Utils.findRequiredViewAsType(source, R.id.sdv_back, "field 'sdv_back'", SimpleDraweeView.class);
    // These four views only carry a click handler, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.rl_tomemberconvert, "method 'onClick'");
    view2131297659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "method 'onClick'");
    view2131297660 = view;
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
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; code that touches them
    // after unbind sees null.
    target.tv_title = null;
    target.imageView = null;
    target.iv_progress_back = null;
    target.tv_progress = null;
    target.ll_morning_progress = null;
    target.ll_reading_progress = null;
    target.ll_speech_progress = null;
    target.tv_morning_progress = null;
    target.tv_reading_progress = null;
    target.tv_speech_progress = null;
    target.tv_huiyuan_lv = null;
    target.iv_huiyuan_lv = null;
    target.sdv_user_avatar = null;
    target.sdv_back = null;

    // Each listener is removed, so the view no longer holds a listener that refers back to the
    // activity.
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131297659.setOnClickListener(null);
    view2131297659 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;
  }
}
