/*
 * Binds a FeedBackActivity: the title and the two feedback EditTexts go into target fields, and
 * the back and submit views forward their clicks to target.onClick. The two clickable views are
 * held privately only so that unbind can detach their listeners. unbind nulls the three fields,
 * removes both listeners and clears target, after which a second call throws.
 */
package com.belletia.aawork.activity.NewMine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View view2131297265;

  /**
   * Submit-button view, held for unbind. It has no target field because the activity only reacts
   * to its click.
   */
  private View view2131427712;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // Both inputs must be EditTexts in the layout. A different class or a missing id throws here,
    // before onClick reads their text.
    target.et_feedback_content = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'et_feedback_content'", EditText.class);
    target.et_feedback_contact = Utils.findRequiredViewAsType(source, R.id.et_feedback_contact, "field 'et_feedback_contact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit shares the single onClick, where its id selects the branch that validates the input
    // and opens the chooser.
    view = Utils.findRequiredView(source, R.id.tv_feedback_submit, "method 'onClick'");
    view2131427712 = view;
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
    // A null target means unbind already ran, so the repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.et_feedback_content = null;
    target.et_feedback_contact = null;

    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    // Removing the listener drops its captured target, so the view no longer keeps the activity
    // alive.
    view2131427712.setOnClickListener(null);
    view2131427712 = null;

    this.target = null;
  }
}
