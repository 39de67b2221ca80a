/*
 * Connects CreateMotivationalPlanActivity to its layout. The constructor finds each bound view by
 * id and stores it in the activity's field, then sends clicks on five views to the activity's
 * onClick through debouncing listeners. Those five views are kept here so unbind can detach their
 * listeners later. unbind clears the activity's view fields and the stored views, and a second
 * call throws.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CreateMotivationalPlanActivity_ViewBinding<T extends CreateMotivationalPlanActivity> implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views given click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131297265;

  private View view2131297895;

  private View view2131297198;

  private View view2131298127;

  private View view2131298265;

  /**
   * Must run on the UI thread. Each required lookup throws, with a message naming the field or
   * method, if the view is missing or of the wrong type.
   */
  @UiThread
  public CreateMotivationalPlanActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.rg_motivational_plan_type = Utils.findRequiredViewAsType(source, R.id.rg_motivational_plan_type, "field 'rg_motivational_plan_type'", RadioGroup.class);
    target.ck_pic = Utils.findRequiredViewAsType(source, R.id.ck_pic, "field 'ck_pic'", CheckBox.class);
    target.ck_text = Utils.findRequiredViewAsType(source, R.id.ck_text, "field 'ck_text'", CheckBox.class);
    target.ck_video = Utils.findRequiredViewAsType(source, R.id.ck_video, "field 'ck_video'", CheckBox.class);
    target.ck_voice = Utils.findRequiredViewAsType(source, R.id.ck_voice, "field 'ck_voice'", CheckBox.class);
    target.sdv_background = Utils.findRequiredViewAsType(source, R.id.sdv_background, "field 'sdv_background'", SimpleDraweeView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.tv_editcount = Utils.findRequiredViewAsType(source, R.id.tv_editcount, "field 'tv_editcount'", TextView.class);
    // Each clickable view gets its own DebouncingOnClickListener, which drops clicks that arrive
    // before the previous click's re-enable has run on the main thread.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
    view2131297895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mp_introduce, "method 'onClick'");
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    view2131298127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_img, "method 'onClick'");
    view2131298265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the activity's views and listeners; a second call throws because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.rg_motivational_plan_type = null;
    target.ck_pic = null;
    target.ck_text = null;
    target.ck_video = null;
    target.ck_voice = null;
    target.sdv_background = null;
    target.et_title = null;
    target.tv_editcount = null;

    // Removing each listener before dropping the view reference stops the views from calling back
    // into the activity after unbinding.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131298127.setOnClickListener(null);
    view2131298127 = null;
    view2131298265.setOnClickListener(null);
    view2131298265 = null;

    this.target = null;
  }
}
