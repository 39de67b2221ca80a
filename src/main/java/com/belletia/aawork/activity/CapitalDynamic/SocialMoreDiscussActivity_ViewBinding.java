/*
 * Connects a SocialMoreDiscussActivity to the views in a given root. The constructor looks up each
 * required id, stores the matching views in the activity's fields, and gives three views click
 * listeners that all call the activity's single onClick. unbind undoes this in order: it nulls the
 * fields, removes the listeners, then drops the target, after which a second unbind throws.
 */
package com.belletia.aawork.activity.CapitalDynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;

public class SocialMoreDiscussActivity_ViewBinding<T extends SocialMoreDiscussActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for this view.
   */
  private View llTitleBackView;

  private View toolbarMessageView;

  private View btnCourseDiscussView;

  @UiThread
  public SocialMoreDiscussActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing from the layout or the view has
    // another type; the string names the field in that error.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.etCourseDiscuss = Utils.findRequiredViewAsType(source, R.id.et_course_discuss, "field 'etCourseDiscuss'", EditText.class);
    // btn_course_discuss is both a field and a click target, so the view is fetched once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_course_discuss, "field 'btnCourseDiscuss' and method 'onClick'");
    target.btnCourseDiscuss = Utils.castView(view, R.id.btn_course_discuss, "field 'btnCourseDiscuss'", Button.class);
    btnCourseDiscussView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCourseDiscuss = Utils.findRequiredViewAsType(source, R.id.ll_course_discuss, "field 'llCourseDiscuss'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    llTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
    toolbarMessageView = view;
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
    // A second unbind fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollview = null;
    target.tv_title = null;
    target.xRecyclerView = null;
    target.etCourseDiscuss = null;
    target.btnCourseDiscuss = null;
    target.llCourseDiscuss = null;

    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    btnCourseDiscussView.setOnClickListener(null);
    btnCourseDiscussView = null;

    this.target = null;
  }
}
