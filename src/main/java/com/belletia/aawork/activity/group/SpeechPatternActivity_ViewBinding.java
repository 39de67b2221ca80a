/*
 * Wires SpeechPatternActivity to its layout. The constructor finds each view by id in source,
 * stores the three views the activity uses in its fields, and sends clicks on five views to the
 * activity's onClick, which tells them apart by id. The clickable views are also kept here so
 * unbind can detach their listeners and drop every reference, after which the binding cannot be
 * used again.
 */
package com.belletia.aawork.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class SpeechPatternActivity_ViewBinding<T extends SpeechPatternActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  protected T target;

  /**
   * These five view fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View view2131296970;

  private View view2131296983;

  private View view2131297265;

  private View view2131297895;

  private View view2131297660;

  @UiThread
  public SpeechPatternActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // findRequiredView throws if the layout lacks this id, so a missing view fails when the
    // activity binds rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_free_mode, "field 'iv_free_mode' and method 'onClick'");
    target.iv_free_mode = Utils.castView(view, R.id.iv_free_mode, "field 'iv_free_mode'", ImageView.class);
    view2131296970 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lecturer_mode, "field 'iv_lecturer_mode' and method 'onClick'");
    target.iv_lecturer_mode = Utils.castView(view, R.id.iv_lecturer_mode, "field 'iv_lecturer_mode'", ImageView.class);
    view2131296983 = view;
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
    // A second unbind fails here instead of touching views that are already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_free_mode = null;
    target.iv_lecturer_mode = null;

    // Removing the listeners stops clicks from reaching an activity whose bound fields are now
    // null.
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296983.setOnClickListener(null);
    view2131296983 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;

    this.target = null;
  }
}
