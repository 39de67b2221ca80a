/*
 * Binds RetrieveImportPhoneActivity's two input fields and three click targets. The constructor
 * looks up each view under source. The area-code and mobile fields are assigned to the activity.
 * The forward button and both back controls get debouncing listeners that forward to onClick.
 * unbind clears both fields, removes every listener and drops the target; a second call throws.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class RetrieveImportPhoneActivity_ViewBinding<T extends RetrieveImportPhoneActivity> implements Unbinder {
  /**
   * Cleared by unbind and used as the marker that bindings are gone.
   */
  protected T target;

  private View view2131298200;

  private View view2131297265;

  private View view2131297895;

  @UiThread
  public RetrieveImportPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the EditText cast in one step, and throws if
    // either fails.
    target.et_login_areacode = Utils.findRequiredViewAsType(source, R.id.et_login_areacode, "field 'et_login_areacode'", EditText.class);
    target.et_retrieve_mobile = Utils.findRequiredViewAsType(source, R.id.et_retrieve_mobile, "field 'et_retrieve_mobile'", EditText.class);
    // The forward button starts a network check, so the debouncing listener below keeps a double
    // tap from sending two requests.
    view = Utils.findRequiredView(source, R.id.tv_retrieve_lastone, "method 'onClick'");
    view2131298200 = view;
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
    // Rejects a repeated unbind before any of the already-nulled fields are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's field references are cleared first, so it no longer keeps the views alive.
    target.et_login_areacode = null;
    target.et_retrieve_mobile = null;

    // Each stored view loses its listener, then the reference to it is dropped.
    view2131298200.setOnClickListener(null);
    view2131298200 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;

    this.target = null;
  }
}
