/*
 * Connects a PlayVideoActivity to its layout. The constructor fills tv_title, videoIcon,
 * playTimeTextView and surfaceView from views looked up by id. It also attaches a
 * DebouncingOnClickListener that forwards to the activity's onClick on the video view and both
 * title-bar buttons. unbind nulls those fields, detaches the listeners and may run only once.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class PlayVideoActivity_ViewBinding<T extends PlayVideoActivity> implements Unbinder {
  protected T target;

  /**
   * The three clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131298321;

  private View view2131297265;

  private View view2131297895;

  @UiThread
  public PlayVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.videoIcon = Utils.findRequiredViewAsType(source, R.id.videoIcon, "field 'videoIcon'", ImageView.class);
    target.playTimeTextView = Utils.findRequiredViewAsType(source, R.id.lblVideoTimes, "field 'playTimeTextView'", TextView.class);
    // The video view is both a field and a click target, so it is looked up once, then cast to
    // SurfaceView, which throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.videoView, "field 'surfaceView' and method 'onClick'");
    target.surfaceView = Utils.castView(view, R.id.videoView, "field 'surfaceView'", SurfaceView.class);
    view2131298321 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target was cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.videoIcon = null;
    target.playTimeTextView = null;
    target.surfaceView = null;

    view2131298321.setOnClickListener(null);
    view2131298321 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;

    this.target = null;
  }
}
