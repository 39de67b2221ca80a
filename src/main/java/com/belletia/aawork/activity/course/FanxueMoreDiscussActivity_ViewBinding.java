/*
 * Connects the discussion screen's views to fields on its activity and routes clicks from three
 * views to the activity's onClick; unbind later undoes all of it. The constructor looks up each
 * view by resource id under the root view it is given. It stores typed references on the target
 * and keeps private handles to the clickable views, because unbind needs those to detach
 * listeners. unbind may run only once. Afterwards the activity holds no view references, and no
 * view holds a listener that reaches back to the activity.
 */
package com.belletia.aawork.activity.course;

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

public class FanxueMoreDiscussActivity_ViewBinding<T extends FanxueMoreDiscussActivity> implements Unbinder {
  protected T target;

  /**
   * The same view instance is also stored in target.btn_course_discuss; this handle exists so
   * unbind can clear its listener.
   */
  private View btnCourseDiscussView;

  /**
   * Only a click target, with no matching field on the activity, so this handle is the only way
   * unbind can reach it.
   */
  private View llTitleBackView;

  private View toolbarMessageView;

  @UiThread
  public FanxueMoreDiscussActivity_ViewBinding(final T target, View view) {
    this.target = target;

    // clickable children are looked up in the root view, never in a previously found child
    View child;
    // Field and id names differ here: tv_title is read from R.id.tv_title_name. If the id is
    // missing or the view has the wrong type, an IllegalStateException is thrown whose message
    // names this field.
    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(view, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.et_course_discuss = Utils.findRequiredViewAsType(view, R.id.et_course_discuss, "field 'et_course_discuss'", EditText.class);
    // The view is found once and then cast, so the button field and the click handle point at the
    // same view.
    child = Utils.findRequiredView(view, R.id.btn_course_discuss, "field 'btn_course_discuss' and method 'onClick'");
    target.btn_course_discuss = Utils.castView(child, R.id.btn_course_discuss, "field 'btn_course_discuss'", Button.class);
    btnCourseDiscussView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener captures the final target, which is why unbind must detach it or the view
        // keeps the activity reachable.
        target.onClick(p0);
      }
    });
    target.ll_course_discuss = Utils.findRequiredViewAsType(view, R.id.ll_course_discuss, "field 'll_course_discuss'", LinearLayout.class);
    // The field xRecyclerView is filled from R.id.groups, not from an id of the same name.
    target.xRecyclerView = Utils.findRequiredViewAsType(view, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    child = Utils.findRequiredView(view, R.id.ll_title_back, "method 'onClick'");
    llTitleBackView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    child = Utils.findRequiredView(view, R.id.toolbar_message, "method 'onClick'");
    toolbarMessageView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.scrollview = null;
    target.et_course_discuss = null;
    target.btn_course_discuss = null;
    target.ll_course_discuss = null;
    target.xRecyclerView = null;

    // Clearing the listeners removes the views' only path back to the activity through the
    // captured target.
    btnCourseDiscussView.setOnClickListener(null);
    btnCourseDiscussView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;

    this.target = null;
  }
}
