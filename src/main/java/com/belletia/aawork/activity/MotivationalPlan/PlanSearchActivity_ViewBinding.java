/*
 * Binds PlanSearchActivity's annotated fields to views found in the source view and routes clicks
 * on five views to the activity's single onClick, which switches on the view id. Each clickable
 * view is kept in a field so unbind can detach its listener, and unbind clears the activity's
 * bound fields and works only once.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.view.FlowLayout;

public class PlanSearchActivity_ViewBinding<T extends PlanSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener later.
   */
  private View view2131297265;

  private View view2131297895;

  private View view2131296960;

  private View view2131298206;

  private View view2131296733;

  @UiThread
  public PlanSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.et_query, "field 'query'", EditText.class);
    // ib_clear is looked up once and serves both as a bound field and as a click source.
    view = Utils.findRequiredView(source, R.id.ib_clear, "field 'ib_clear' and method 'onClick'");
    target.ib_clear = Utils.castView(view, R.id.ib_clear, "field 'ib_clear'", ImageButton.class);
    view2131296733 = view;
    // DebouncingOnClickListener passes clicks on to doClick, which forwards the clicked view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tag_vessel = Utils.findRequiredViewAsType(source, R.id.tag_vessel, "field 'tag_vessel'", FlowLayout.class);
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
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131298206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.xRecyclerView = null;
    target.query = null;
    target.ib_clear = null;
    target.tag_vessel = null;

    // Clearing the listeners drops their references to target, and each field is nulled after its
    // listener is removed.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131298206.setOnClickListener(null);
    view2131298206 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;

    this.target = null;
  }
}
