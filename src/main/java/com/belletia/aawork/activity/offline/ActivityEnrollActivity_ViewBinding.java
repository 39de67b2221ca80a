/*
 * Binds ActivityEnrollActivity's view fields and click handlers to a view hierarchy, and clears
 * them again. The constructor fills ten target fields from source and attaches listeners to four
 * views; every listener passes the click to target.Onclick, which switches on the view's id. Two
 * of those views are both stored in target fields and clickable, so one lookup serves both roles.
 * unbind may run only once: it nulls the fields, removes the four listeners and releases target.
 */
package com.belletia.aawork.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class ActivityEnrollActivity_ViewBinding<T extends ActivityEnrollActivity> implements Unbinder {
  /**
   * Becomes null after unbind, and unbind uses that as its guard against a second call.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's listener; the three fields below do the same for
   * their views.
   */
  private View view2131297265;

  private View view2131297937;

  private View view2131297895;

  private View view2131298024;

  /**
   * Must run on the UI thread. A missing view or one of the wrong type throws an exception that
   * names the quoted field or method.
   */
  @UiThread
  public ActivityEnrollActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_activity_name = Utils.findRequiredViewAsType(source, R.id.et_activity_name, "field 'et_activity_name'", EditText.class);
    target.et_activity_city = Utils.findRequiredViewAsType(source, R.id.et_activity_city, "field 'et_activity_city'", EditText.class);
    target.et_activity_email = Utils.findRequiredViewAsType(source, R.id.et_activity_email, "field 'et_activity_email'", EditText.class);
    target.et_activity_mobile = Utils.findRequiredViewAsType(source, R.id.et_activity_mobile, "field 'et_activity_mobile'", EditText.class);
    target.et_activity_code = Utils.findRequiredViewAsType(source, R.id.et_activity_code, "field 'et_activity_code'", EditText.class);
    target.et_activity_say = Utils.findRequiredViewAsType(source, R.id.et_activity_say, "field 'et_activity_say'", EditText.class);
    // One lookup serves a view that is both a field and a click source. castView then checks its
    // type, so a wrong type fails here with the field named.
    view = Utils.findRequiredView(source, R.id.tv_getyanzhengma, "field 'tv_getyanzhengma' and method 'Onclick'");
    target.tv_getyanzhengma = Utils.castView(view, R.id.tv_getyanzhengma, "field 'tv_getyanzhengma'", TextView.class);
    view2131298024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_sure, "field 'tv_activity_sure' and method 'Onclick'");
    target.tv_activity_sure = Utils.castView(view, R.id.tv_activity_sure, "field 'tv_activity_sure'", TextView.class);
    view2131297937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Field-only lookups need no listener or saved reference, so their order relative to the click
    // bindings does not matter.
    target.et_login_areacode = Utils.findRequiredViewAsType(source, R.id.et_login_areacode, "field 'et_login_areacode'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'Onclick'");
    view2131297265 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the clearing use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_activity_name = null;
    target.et_activity_city = null;
    target.et_activity_email = null;
    target.et_activity_mobile = null;
    target.et_activity_code = null;
    target.et_activity_say = null;
    target.tv_getyanzhengma = null;
    target.tv_activity_sure = null;
    target.et_login_areacode = null;
    target.tv_title = null;

    // Removing each listener stops these views from holding a reference to target through it.
    view2131298024.setOnClickListener(null);
    view2131298024 = null;
    view2131297937.setOnClickListener(null);
    view2131297937 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;

    // Cleared last, so any later unbind call fails the guard above.
    this.target = null;
  }
}
