/*
 * Wires MyMorningCalendarActivity's view fields and click handling to a view hierarchy, and undoes
 * that wiring. The constructor looks up nine views in source and stores them in target's fields.
 * It then finds five clickable views, keeps each one in a private field, and attaches a listener
 * that passes the click to target.onClick. unbind may only follow construction and may run only
 * once: it nulls every target field, detaches the five listeners and drops target, so a second
 * call throws.
 */
package com.belletia.aawork.activity.morning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.belletia.aawork.view.KCalendar;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyMorningCalendarActivity_ViewBinding<T extends MyMorningCalendarActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It becomes null once unbind has run, and unbind uses
   * that to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on this view; the other four view fields below
   * serve the same purpose.
   */
  private View view2131297265;

  private View view2131297895;

  private View view2131296982;

  private View view2131297000;

  private View view2131297284;

  @UiThread
  public MyMorningCalendarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, so its value is copied into that view's own field
    // before the next lookup overwrites it.
    View view;
    target.calendar = Utils.findRequiredViewAsType(source, R.id.popupwindow_calendar, "field 'calendar'", KCalendar.class);
    target.tv_morning_date = Utils.findRequiredViewAsType(source, R.id.tv_morning_date, "field 'tv_morning_date'", TextView.class);
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.sdv_my_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_my_avatar, "field 'sdv_my_avatar'", SimpleDraweeView.class);
    target.tv_my_name = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tv_my_name'", TextView.class);
    target.tv_my_sex = Utils.findRequiredViewAsType(source, R.id.tv_my_sex, "field 'tv_my_sex'", TextView.class);
    target.tv_my_uid = Utils.findRequiredViewAsType(source, R.id.tv_my_uid, "field 'tv_my_uid'", TextView.class);
    target.tv_current_date = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tv_current_date'", TextView.class);
    target.tv_card_count = Utils.findRequiredViewAsType(source, R.id.tv_card_count, "field 'tv_card_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
    // All five listeners call the same target.onClick, which has to tell the views apart by the
    // clicked view passed in.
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
    view = Utils.findRequiredView(source, R.id.iv_lastemonth, "method 'onClick'");
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nextmonth, "method 'onClick'");
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wode_gerenxinxi, "method 'onClick'");
    view2131297284 = view;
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
    // Read into a local so the null check and all of the clearing work on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.calendar = null;
    target.tv_morning_date = null;
    target.tv_title_name = null;
    target.sdv_my_avatar = null;
    target.tv_my_name = null;
    target.tv_my_sex = null;
    target.tv_my_uid = null;
    target.tv_current_date = null;
    target.tv_card_count = null;

    // Listeners are removed before the fields are nulled, so the views no longer hold listeners
    // that reference target.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;

    // Cleared last, so a later unbind call fails the check above.
    this.target = null;
  }
}
