/*
 * Connects a MainSearchActivity to its layout: the constructor finds each required view in source,
 * casts it and stores it in the target's fields, and sends clicks on the clear, delete and search
 * views to target.onClick through debouncing listeners. unbind reverses this once, clearing the
 * fields and listeners, and throws if called again.
 */
package com.belletia.aawork.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.belletia.aawork.view.FlowLayout;

public class MainSearchActivity_ViewBinding<T extends MainSearchActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners.
   */
  private View view2131296733;

  private View view2131296960;

  private View view2131298206;

  @UiThread
  public MainSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.et_query, "field 'query'", EditText.class);
    // ib_clear is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.ib_clear, "field 'ib_clear' and method 'onClick'");
    target.ib_clear = Utils.castView(view, R.id.ib_clear, "field 'ib_clear'", ImageButton.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tag_vessel = Utils.findRequiredViewAsType(source, R.id.tag_vessel, "field 'tag_vessel'", FlowLayout.class);
    // iv_delete and tv_search only need click handling and are not stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131298206 = view;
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
    // target is set to null at the end of a successful unbind, so a second call fails here instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.query = null;
    target.ib_clear = null;
    target.tag_vessel = null;

    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131298206.setOnClickListener(null);
    view2131298206 = null;

    this.target = null;
  }
}
