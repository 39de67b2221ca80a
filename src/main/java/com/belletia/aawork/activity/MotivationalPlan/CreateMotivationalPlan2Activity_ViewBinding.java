/*
 * Connects views from an inflated layout to a CreateMotivationalPlan2Activity instance and
 * disconnects them in unbind. The constructor assigns 42 typed fields on the activity: day-choice
 * layouts, text views, two time pickers, radio groups and buttons, an amount EditText and an
 * ImageView. It registers debounced click listeners on 16 views. Eight of those views are also
 * activity fields and eight are click-only. Every listener funnels into the activity's one
 * onClick(View). The binding keeps its own references to the 16 clickable views so unbind can
 * remove their listeners.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class CreateMotivationalPlan2Activity_ViewBinding<T extends CreateMotivationalPlan2Activity> implements Unbinder {
  /**
   * The activity receiving the views. It stays non-null from construction until unbind, which uses
   * its null state to detect a repeated call.
   */
  protected T target;

  /**
   * There is one field per clickable view, in the order the listeners are attached. unbind clears
   * them in that same order.
   */
  private View view2131297639;

  private View view2131297641;

  private View view2131297643;

  private View view2131297645;

  private View view2131297647;

  private View view2131297526;

  private View view2131298245;

  private View view2131298244;

  private View view2131297265;

  private View view2131297895;

  private View view2131297255;

  private View view2131298020;

  private View view2131297617;

  private View view2131297621;

  private View view2131297615;

  private View view2131297619;

  /**
   * Must run on the UI thread. Each lookup throws if its id is missing under source or the view
   * has another type. Lookups run top to bottom, so a failure leaves the earlier fields assigned
   * and no later listener attached.
   */
  @UiThread
  public CreateMotivationalPlan2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field tv_title is filled from the id tv_title_name, so the two names differ and a rename
    // must keep this pairing.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // Each of the four day options (21, 70, 100, 365) binds a RelativeLayout and a TextView as
    // separate fields. The clickable container with the bare id, such as rl_cardday_21, gets only
    // a listener further down.
    target.rl_cardday_21_cehcked = Utils.findRequiredViewAsType(source, R.id.rl_cardday_21_checked, "field 'rl_cardday_21_cehcked'", RelativeLayout.class);
    target.tv_cardday_21_nochecked = Utils.findRequiredViewAsType(source, R.id.tv_cardday_21_nochecked, "field 'tv_cardday_21_nochecked'", TextView.class);
    target.rl_cardday_70_cehcked = Utils.findRequiredViewAsType(source, R.id.rl_cardday_70_checked, "field 'rl_cardday_70_cehcked'", RelativeLayout.class);
    target.tv_cardday_70_nochecked = Utils.findRequiredViewAsType(source, R.id.tv_cardday_70_nochecked, "field 'tv_cardday_70_nochecked'", TextView.class);
    target.rl_cardday_100_cehcked = Utils.findRequiredViewAsType(source, R.id.rl_cardday_100_checked, "field 'rl_cardday_100_cehcked'", RelativeLayout.class);
    target.tv_cardday_100_nochecked = Utils.findRequiredViewAsType(source, R.id.tv_cardday_100_nochecked, "field 'tv_cardday_100_nochecked'", TextView.class);
    target.rl_cardday_365_cehcked = Utils.findRequiredViewAsType(source, R.id.rl_cardday_365_checked, "field 'rl_cardday_365_cehcked'", RelativeLayout.class);
    target.tv_cardday_365_nochecked = Utils.findRequiredViewAsType(source, R.id.tv_cardday_365_nochecked, "field 'tv_cardday_365_nochecked'", TextView.class);
    // The five options numbered 0 to 4 follow the same two-field pattern. Their bare-id
    // containers, unlike the day options above, are stored on the activity as well as clicked.
    target.rl_nocardday_0_checked = Utils.findRequiredViewAsType(source, R.id.rl_nocardday_0_checked, "field 'rl_nocardday_0_checked'", RelativeLayout.class);
    target.tv_nocardday_0_nochecked = Utils.findRequiredViewAsType(source, R.id.tv_nocardday_0_nochecked, "field 'tv_nocardday_0_nochecked'", TextView.class);
    target.rl_nocardday_1_checked = Utils.findRequiredViewAsType(source, R.id.rl_nocardday_1_checked, "field 'rl_nocardday_1_checked'", RelativeLayout.class);
    target.tv_nocardday_1_nochecked = Utils.findRequiredViewAsType(source, R.id.tv_nocardday_1_nochecked, "field 'tv_nocardday_1_nochecked'", TextView.class);
    target.rl_nocardday_2_checked = Utils.findRequiredViewAsType(source, R.id.rl_nocardday_2_checked, "field 'rl_nocardday_2_checked'", RelativeLayout.class);
    target.tv_nocardday_2_nochecked = Utils.findRequiredViewAsType(source, R.id.tv_nocardday_2_nochecked, "field 'tv_nocardday_2_nochecked'", TextView.class);
    target.rl_nocardday_3_checked = Utils.findRequiredViewAsType(source, R.id.rl_nocardday_3_checked, "field 'rl_nocardday_3_checked'", RelativeLayout.class);
    target.tv_nocardday_3_nochecked = Utils.findRequiredViewAsType(source, R.id.tv_nocardday_3_nochecked, "field 'tv_nocardday_3_nochecked'", TextView.class);
    target.rl_nocardday_4_checked = Utils.findRequiredViewAsType(source, R.id.rl_nocardday_4_checked, "field 'rl_nocardday_4_checked'", RelativeLayout.class);
    target.tv_nocardday_4_nochecked = Utils.findRequiredViewAsType(source, R.id.tv_nocardday_4_nochecked, "field 'tv_nocardday_4_nochecked'", TextView.class);
    // This container both becomes a field and receives a listener, so it is fetched once as a View
    // and then cast. The raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_nocardday_0, "field 'rl_nocardday_0' and method 'onClick'");
    target.rl_nocardday_0 = Utils.castView(view, R.id.rl_nocardday_0, "field 'rl_nocardday_0'", RelativeLayout.class);
    view2131297639 = view;
    // The anonymous listener captures the final target parameter. That capture is why unbind must
    // clear it to release the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Options 1 to 4 repeat the pattern with their own saved view fields. All five containers send
    // the same onClick, so the activity distinguishes them by the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_nocardday_1, "field 'rl_nocardday_1' and method 'onClick'");
    target.rl_nocardday_1 = Utils.castView(view, R.id.rl_nocardday_1, "field 'rl_nocardday_1'", RelativeLayout.class);
    view2131297641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nocardday_2, "field 'rl_nocardday_2' and method 'onClick'");
    target.rl_nocardday_2 = Utils.castView(view, R.id.rl_nocardday_2, "field 'rl_nocardday_2'", RelativeLayout.class);
    view2131297643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nocardday_3, "field 'rl_nocardday_3' and method 'onClick'");
    target.rl_nocardday_3 = Utils.castView(view, R.id.rl_nocardday_3, "field 'rl_nocardday_3'", RelativeLayout.class);
    view2131297645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nocardday_4, "field 'rl_nocardday_4' and method 'onClick'");
    target.rl_nocardday_4 = Utils.castView(view, R.id.rl_nocardday_4, "field 'rl_nocardday_4'", RelativeLayout.class);
    view2131297647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checked-state text views for options 0 to 4 are plain fields with no listener. With the
    // nochecked views above they complete a checked and nochecked pair per option.
    target.tv_nocardday_0_checked = Utils.findRequiredViewAsType(source, R.id.tv_nocardday_0_checked, "field 'tv_nocardday_0_checked'", TextView.class);
    target.tv_nocardday_1_checked = Utils.findRequiredViewAsType(source, R.id.tv_nocardday_1_checked, "field 'tv_nocardday_1_checked'", TextView.class);
    target.tv_nocardday_2_checked = Utils.findRequiredViewAsType(source, R.id.tv_nocardday_2_checked, "field 'tv_nocardday_2_checked'", TextView.class);
    target.tv_nocardday_3_checked = Utils.findRequiredViewAsType(source, R.id.tv_nocardday_3_checked, "field 'tv_nocardday_3_checked'", TextView.class);
    target.tv_nocardday_4_checked = Utils.findRequiredViewAsType(source, R.id.tv_nocardday_4_checked, "field 'tv_nocardday_4_checked'", TextView.class);
    // Both time pickers and their enclosing LinearLayout are bound as fields only. Clicks on them
    // are not routed through this binding.
    target.timepicker = Utils.findRequiredViewAsType(source, R.id.timepicker, "field 'timepicker'", TimePicker.class);
    target.timepicker2 = Utils.findRequiredViewAsType(source, R.id.timepicker2, "field 'timepicker2'", TimePicker.class);
    target.ll_timepicker = Utils.findRequiredViewAsType(source, R.id.ll_timepicker, "field 'll_timepicker'", LinearLayout.class);
    // The card-time group and its morning button get no listener here. Among the card-time views
    // bound in this class, only the custom button below reports clicks.
    target.rg_cardtime = Utils.findRequiredViewAsType(source, R.id.rg_cardtime, "field 'rg_cardtime'", RadioGroup.class);
    target.rb_cardtime_morning = Utils.findRequiredViewAsType(source, R.id.rb_cardtime_morning, "field 'rb_cardtime_morning'", RadioButton.class);
    // The custom card-time button is both a typed RadioButton field and a click source. Its click
    // reaches onClick regardless of the group's own checked-change handling.
    view = Utils.findRequiredView(source, R.id.rb_cardtime_custom, "field 'rb_cardtime_custom' and method 'onClick'");
    target.rb_cardtime_custom = Utils.castView(view, R.id.rb_cardtime_custom, "field 'rb_cardtime_custom'", RadioButton.class);
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The finish and cancel text views each follow the field-plus-listener pattern, with their raw
    // views kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_timepicker_finish, "field 'tv_timepicker_finish' and method 'onClick'");
    target.tv_timepicker_finish = Utils.castView(view, R.id.tv_timepicker_finish, "field 'tv_timepicker_finish'", TextView.class);
    view2131298245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timepicker_cancel, "field 'tv_timepicker_cancel' and method 'onClick'");
    target.tv_timepicker_cancel = Utils.castView(view, R.id.tv_timepicker_cancel, "field 'tv_timepicker_cancel'", TextView.class);
    view2131298244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two start-time radio buttons, the amount EditText, the ImageView and the start-day group
    // are field-only bindings with no listeners.
    target.rb_planstarttime_one = Utils.findRequiredViewAsType(source, R.id.rb_planstarttime_one, "field 'rb_planstarttime_one'", RadioButton.class);
    target.rb_planstarttime_two = Utils.findRequiredViewAsType(source, R.id.rb_planstarttime_two, "field 'rb_planstarttime_two'", RadioButton.class);
    target.et_plan_money = Utils.findRequiredViewAsType(source, R.id.et_plan_money, "field 'et_plan_money'", EditText.class);
    target.iv_AgreedPay = Utils.findRequiredViewAsType(source, R.id.iv_AgreedPay, "field 'iv_AgreedPay'", ImageView.class);
    target.rg_startday = Utils.findRequiredViewAsType(source, R.id.rg_startday, "field 'rg_startday'", RadioGroup.class);
    // From here to the end of the constructor, eight views are bound for clicks only. The activity
    // never receives them as fields, so the saved views here are their sole references in this
    // class.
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
    view = Utils.findRequiredView(source, R.id.ll_structions, "method 'onClick'");
    view2131297255 = view;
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
    // The four day-option containers route clicks to onClick, while their checked and nochecked
    // children were bound as fields earlier.
    view = Utils.findRequiredView(source, R.id.rl_cardday_21, "method 'onClick'");
    view2131297617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cardday_70, "method 'onClick'");
    view2131297621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cardday_100, "method 'onClick'");
    view2131297615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cardday_365, "method 'onClick'");
    view2131297619 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 42 activity fields assigned in the constructor are nulled, including the eight that also
    // had listeners, so the activity holds no view references.
    target.tv_title = null;
    target.rl_cardday_21_cehcked = null;
    target.tv_cardday_21_nochecked = null;
    target.rl_cardday_70_cehcked = null;
    target.tv_cardday_70_nochecked = null;
    target.rl_cardday_100_cehcked = null;
    target.tv_cardday_100_nochecked = null;
    target.rl_cardday_365_cehcked = null;
    target.tv_cardday_365_nochecked = null;
    target.rl_nocardday_0_checked = null;
    target.tv_nocardday_0_nochecked = null;
    target.rl_nocardday_1_checked = null;
    target.tv_nocardday_1_nochecked = null;
    target.rl_nocardday_2_checked = null;
    target.tv_nocardday_2_nochecked = null;
    target.rl_nocardday_3_checked = null;
    target.tv_nocardday_3_nochecked = null;
    target.rl_nocardday_4_checked = null;
    target.tv_nocardday_4_nochecked = null;
    target.rl_nocardday_0 = null;
    target.rl_nocardday_1 = null;
    target.rl_nocardday_2 = null;
    target.rl_nocardday_3 = null;
    target.rl_nocardday_4 = null;
    target.tv_nocardday_0_checked = null;
    target.tv_nocardday_1_checked = null;
    target.tv_nocardday_2_checked = null;
    target.tv_nocardday_3_checked = null;
    target.tv_nocardday_4_checked = null;
    target.timepicker = null;
    target.timepicker2 = null;
    target.ll_timepicker = null;
    target.rg_cardtime = null;
    target.rb_cardtime_morning = null;
    target.rb_cardtime_custom = null;
    target.tv_timepicker_finish = null;
    target.tv_timepicker_cancel = null;
    target.rb_planstarttime_one = null;
    target.rb_planstarttime_two = null;
    target.et_plan_money = null;
    target.iv_AgreedPay = null;
    target.rg_startday = null;

    // The 16 listeners are removed before each saved view is nulled. Without this, a view
    // outliving the activity would still reach it through the captured target.
    view2131297639.setOnClickListener(null);
    view2131297639 = null;
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
    view2131297643.setOnClickListener(null);
    view2131297643 = null;
    view2131297645.setOnClickListener(null);
    view2131297645 = null;
    view2131297647.setOnClickListener(null);
    view2131297647 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
    view2131298245.setOnClickListener(null);
    view2131298245 = null;
    view2131298244.setOnClickListener(null);
    view2131298244 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
    view2131298020.setOnClickListener(null);
    view2131298020 = null;
    view2131297617.setOnClickListener(null);
    view2131297617 = null;
    view2131297621.setOnClickListener(null);
    view2131297621 = null;
    view2131297615.setOnClickListener(null);
    view2131297615 = null;
    view2131297619.setOnClickListener(null);
    view2131297619 = null;

    // Clearing target last arms the guard at the top of unbind against a second call.
    this.target = null;
  }
}
