/*
 * Connects TomatoDataStatisticsActivity to its layout. The constructor looks up each required view
 * by id, stores it in the activity's matching field, and attaches click listeners on three ids
 * that forward to Onclick. The three clickable views are also kept here so that unbind can detach
 * their listeners and drop every reference, after which this binding cannot be used again.
 */
package com.belletia.aawork.activity.tomatoclock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class TomatoDataStatisticsActivity_ViewBinding<T extends TomatoDataStatisticsActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold ll_title_back, toolbar_message and ll_timepicker, in that order, only
   * so that unbind can clear their listeners.
   */
  private View view2131297265;

  private View view2131297895;

  private View view2131297263;

  @UiThread
  public TomatoDataStatisticsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tv_cumulative_count = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_count, "field 'tv_cumulative_count'", TextView.class);
    target.tv_cumulative_time = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_time, "field 'tv_cumulative_time'", TextView.class);
    target.tv_cumulative_losercount = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_losercount, "field 'tv_cumulative_losercount'", TextView.class);
    target.tv_work_count = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tv_work_count'", TextView.class);
    target.tv_work_time = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tv_work_time'", TextView.class);
    target.tv_work_losercount = Utils.findRequiredViewAsType(source, R.id.tv_work_losercount, "field 'tv_work_losercount'", TextView.class);
    target.tv_read_count = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tv_read_count'", TextView.class);
    target.tv_read_time = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tv_read_time'", TextView.class);
    target.tv_read_losercount = Utils.findRequiredViewAsType(source, R.id.tv_read_losercount, "field 'tv_read_losercount'", TextView.class);
    target.tv_reflect_count = Utils.findRequiredViewAsType(source, R.id.tv_reflect_count, "field 'tv_reflect_count'", TextView.class);
    target.tv_reflect_time = Utils.findRequiredViewAsType(source, R.id.tv_reflect_time, "field 'tv_reflect_time'", TextView.class);
    target.tv_reflect_losercount = Utils.findRequiredViewAsType(source, R.id.tv_reflect_losercount, "field 'tv_reflect_losercount'", TextView.class);
    target.tv_sport_count = Utils.findRequiredViewAsType(source, R.id.tv_sport_count, "field 'tv_sport_count'", TextView.class);
    target.tv_sport_time = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'tv_sport_time'", TextView.class);
    target.tv_sport_losercount = Utils.findRequiredViewAsType(source, R.id.tv_sport_losercount, "field 'tv_sport_losercount'", TextView.class);
    target.tv_tomato_day = Utils.findRequiredViewAsType(source, R.id.tv_tomato_day, "field 'tv_tomato_day'", TextView.class);
    // For clickable views, the description names the target method, so a missing view reports
    // which handler could not be wired.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'Onclick'");
    view2131297265 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset has been posted to the
    // main thread, so a rapid double tap reaches Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'Onclick'");
    view2131297895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // All three ids share one Onclick method, and the activity tells them apart by view.getId().
    view = Utils.findRequiredView(source, R.id.ll_timepicker, "method 'Onclick'");
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than doing nothing, because the first call sets target to null
    // at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_cumulative_count = null;
    target.tv_cumulative_time = null;
    target.tv_cumulative_losercount = null;
    target.tv_work_count = null;
    target.tv_work_time = null;
    target.tv_work_losercount = null;
    target.tv_read_count = null;
    target.tv_read_time = null;
    target.tv_read_losercount = null;
    target.tv_reflect_count = null;
    target.tv_reflect_time = null;
    target.tv_reflect_losercount = null;
    target.tv_sport_count = null;
    target.tv_sport_time = null;
    target.tv_sport_losercount = null;
    target.tv_tomato_day = null;

    // Each listener captures target, so it is removed from its view before the view reference is
    // dropped.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297263.setOnClickListener(null);
    view2131297263 = null;

    // Clearing target last is what makes the check at the top of this method fail on a repeated
    // call.
    this.target = null;
  }
}
