/*
 * Connects SpeechRecordActivity's view fields and its onClick handler to views found in a layout,
 * and undoes that link on request. The constructor looks up each view by id under the given source
 * view. It stores eight of them into the activity's fields with a type check. It gives ten
 * clickable views a listener that passes the tapped view to target.onClick, so the activity tells
 * the buttons apart by id. Each clickable view is also kept in a private field here so unbind can
 * later detach its listener, and unbind may run only once.
 */
package com.belletia.aawork.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.belletia.aawork.view.KCalendar;

public class SpeechRecordActivity_ViewBinding<T extends SpeechRecordActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener from the ll_plan_bottom1 view. Each View
   * field below plays the same role for its own view.
   */
  private View view2131297227;

  private View view2131297228;

  private View view2131297651;

  private View view2131297265;

  private View view2131297895;

  private View view2131296982;

  private View view2131297000;

  private View view2131298171;

  private View view2131297229;

  private View view2131297231;

  /**
   * Must run on the main thread, since it touches views. Each lookup throws if the id is missing
   * under source, and the quoted text names the field or method in that error, so a layout without
   * one of these ids fails here rather than later with a null field.
   */
  @UiThread
  public SpeechRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.calendar = Utils.findRequiredViewAsType(source, R.id.popupwindow_calendar, "field 'calendar'", KCalendar.class);
    target.tv_morning_date = Utils.findRequiredViewAsType(source, R.id.tv_morning_date, "field 'tv_morning_date'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // Found once and used twice: castView checks that the view is a LinearLayout before it goes
    // into the field, and the same view then gets the click listener.
    view = Utils.findRequiredView(source, R.id.ll_plan_bottom1, "field 'll_plan_bottom1' and method 'onClick'");
    target.ll_plan_bottom1 = Utils.castView(view, R.id.ll_plan_bottom1, "field 'll_plan_bottom1'", LinearLayout.class);
    view2131297227 = view;
    // DebouncingOnClickListener filters out a quick repeat click before calling doClick. doClick
    // passes the tapped view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plan_bottom2, "field 'll_plan_bottom2' and method 'onClick'");
    target.ll_plan_bottom2 = Utils.castView(view, R.id.ll_plan_bottom2, "field 'll_plan_bottom2'", LinearLayout.class);
    view2131297228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_player_pause = Utils.findRequiredViewAsType(source, R.id.iv_player_pause, "field 'iv_player_pause'", ImageView.class);
    target.tv_plan_timer = Utils.findRequiredViewAsType(source, R.id.tv_plan_timer, "field 'tv_plan_timer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_plan_playerorpause, "field 'rl_plan_playerorpause' and method 'onClick'");
    target.rl_plan_playerorpause = Utils.castView(view, R.id.rl_plan_playerorpause, "field 'rl_plan_playerorpause'", RelativeLayout.class);
    view2131297651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here on are only clickable. The activity keeps no field for them, so this
    // class holds the only reference used to remove their listeners.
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
    view = Utils.findRequiredView(source, R.id.tv_plan_clickrecord, "method 'onClick'");
    view2131298171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plan_cancel, "method 'onClick'");
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plan_finish, "method 'onClick'");
    view2131297231 = view;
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
    // Copies the target to a local before the null check. A null target means unbind already ran,
    // and this call then throws instead of clearing a second time.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the activity's view references lets the view tree be released. Any of these fields
    // read after this point is null.
    target.calendar = null;
    target.tv_morning_date = null;
    target.tv_title = null;
    target.ll_plan_bottom1 = null;
    target.ll_plan_bottom2 = null;
    target.iv_player_pause = null;
    target.tv_plan_timer = null;
    target.rl_plan_playerorpause = null;

    // Each listener is removed before its reference is dropped. A listener left in place would
    // still reach the activity through its captured target.
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131297228.setOnClickListener(null);
    view2131297228 = null;
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131298171.setOnClickListener(null);
    view2131298171 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;

    // Cleared last, so any later unbind call fails the check above.
    this.target = null;
  }
}
