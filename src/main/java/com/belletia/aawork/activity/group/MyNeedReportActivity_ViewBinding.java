/*
 * Connects MyNeedReportActivity's five view fields and three click targets to views looked up in a
 * source view, and later removes those links. The constructor fills the target's fields and puts a
 * debouncing listener on each of the back button, the toolbar message view and the submit view;
 * each listener forwards to target.onClick. unbind clears the fields, removes the listeners and
 * drops the target, so it can succeed only once per construction.
 */
package com.belletia.aawork.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.belletia.aawork.view.MyGridView;

public class MyNeedReportActivity_ViewBinding<T extends MyNeedReportActivity> implements Unbinder {
  /**
   * Set from construction until unbind; unbind treats null as proof that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * The three view fields keep the views that received listeners, so unbind can detach them after
   * the target's own fields are nulled.
   */
  private View view2131298228;

  private View view2131297265;

  private View view2131297895;

  @UiThread
  public MyNeedReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that failure.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.gvDesAlbum = Utils.findRequiredViewAsType(source, R.id.gv_des_album, "field 'gvDesAlbum'", MyGridView.class);
    target.tv_submit_picsize = Utils.findRequiredViewAsType(source, R.id.tv_submit_picsize, "field 'tv_submit_picsize'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
    // DebouncingOnClickListener drops clicks that come right after one it already passed on, so a
    // quick double tap reaches onClick once.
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
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131298228 = view;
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
    // A second call fails here because the last step of unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.gvDesAlbum = null;
    target.tv_submit_picsize = null;
    target.et_title = null;
    target.et_content = null;

    // Listeners come off before the references are dropped, so the views no longer lead back to
    // the activity.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131298228.setOnClickListener(null);
    view2131298228 = null;

    this.target = null;
  }
}
