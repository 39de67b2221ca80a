/*
 * Binds the views of a WpsLocalPhotoActivityh layout to the target's fields and routes clicks to
 * its onClick, using ButterKnife. The constructor looks up the grid, two text views and the title
 * in the given source view, then puts a debouncing click listener on three views that all call
 * target.onClick. Those three views are also kept here so that unbind can detach their listeners.
 * unbind clears the target's view fields and the listeners, and may be called only once.
 */
package com.belletia.aawork.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class WpsLocalPhotoActivityh_ViewBinding<T extends WpsLocalPhotoActivityh> implements Unbinder {
  protected T target;

  private View tvCompleteView;

  private View llTitleBackView;

  private View toolbarMessageView;

  @UiThread
  public WpsLocalPhotoActivityh_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails if the layout lacks that id, so a missing view shows up at bind
    // time rather than as a later null.
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", GridView.class);
    target.tvSelectorCount = Utils.findRequiredViewAsType(source, R.id.tv_selector_count, "field 'tvSelectorCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // This view and toolbar_message only get the click listener; the target has no field for them.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    llTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
    toolbarMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since target is nulled at the end, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvPhoto = null;
    target.tvSelectorCount = null;
    target.tvComplete = null;
    target.tv_title = null;

    // Removing each listener drops the anonymous class's reference to the target.
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;

    this.target = null;
  }
}
