/*
 * Binds SetLabelActivity's four view fields and routes clicks on tv_toolbar_more, ll_title_back
 * and toolbar_message to its onClick, which switches on the view id. The three click sources are
 * kept in private fields so unbind can detach their listeners. unbind then clears target, so a
 * second call throws.
 */
package com.belletia.aawork.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.belletia.aawork.view.FlowLayout;

public class SetLabelActivity_ViewBinding<T extends SetLabelActivity> implements Unbinder {
  protected T target;

  private View tvToolbarMoreView;

  private View llTitleBackView;

  private View toolbarMessageView;

  @UiThread
  public SetLabelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tag_vessel = Utils.findRequiredViewAsType(source, R.id.tag_vessel, "field 'tag_vessel'", FlowLayout.class);
    // tv_toolbar_more is both a field and a click source, so the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more' and method 'onClick'");
    target.tv_toolbar_more = Utils.castView(view, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    tvToolbarMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_add_teacherlabel = Utils.findRequiredViewAsType(source, R.id.et_add_teacherlabel, "field 'et_add_teacherlabel'", EditText.class);
    // ll_title_back and toolbar_message have no field on target; these private references are the
    // only way unbind reaches them.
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

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tag_vessel = null;
    target.tv_toolbar_more = null;
    target.et_add_teacherlabel = null;

    // Each listener captures target, so it is detached to stop the views from keeping the activity
    // reachable.
    tvToolbarMoreView.setOnClickListener(null);
    tvToolbarMoreView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;

    // Cleared last, which makes the null check above reject any later call.
    this.target = null;
  }
}
