/*
 * Binds an AboutAppActivity. Six views are stored on target fields: tv_totalcachesize,
 * tv_current_appcode, ll_tiaoshi, the title, et_url and tv_tiaoshi. Seven clickable views forward
 * their clicks to target.onClick. None of the clickable views is also a target field, so each is
 * held only in a private field for unbind. unbind nulls the six fields, detaches the seven
 * listeners and clears target, so a second call throws.
 */
package com.belletia.aawork.activity.NewMine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class AboutAppActivity_ViewBinding<T extends AboutAppActivity> implements Unbinder {
  protected T target;

  /**
   * Each private view below exists only so that unbind can remove its listener.
   */
  private View llTitleBackView;

  private View tvSureView;

  private View llAccountconfigXiabanjyzView;

  private View toolbarMessageView;

  private View llAccountconfigClearcacheView;

  private View llAccountconfigGivemenumView;

  private View llFeedbackView;

  @UiThread
  public AboutAppActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // each of these six ids must exist in the layout with the matching type.
    target.tv_totalcachesize = Utils.findRequiredViewAsType(source, R.id.tv_totalcachesize, "field 'tv_totalcachesize'", TextView.class);
    target.tv_current_appcode = Utils.findRequiredViewAsType(source, R.id.tv_current_appcode, "field 'tv_current_appcode'", TextView.class);
    // ll_tiaoshi is bound as a LinearLayout. Any other view class for this id throws here.
    target.ll_tiaoshi = Utils.findRequiredViewAsType(source, R.id.ll_tiaoshi, "field 'll_tiaoshi'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // et_url is bound as an EditText, so changing that layout element to a plain TextView would
    // make this lookup throw.
    target.et_url = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    target.tv_tiaoshi = Utils.findRequiredViewAsType(source, R.id.tv_tiaoshi, "field 'tv_tiaoshi'", TextView.class);
    // All seven listeners call the same onClick, which tells the views apart by id. Each goes
    // through the debouncing base class, which filters rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    llTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accountconfig_xiabanjyz, "method 'onClick'");
    llAccountconfigXiabanjyzView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_accountconfig_clearcache, "method 'onClick'");
    llAccountconfigClearcacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accountconfig_givemenum, "method 'onClick'");
    llAccountconfigGivemenumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_feedback is wired like the others. Its handling, like that of every clickable view here,
    // lives in the activity's onClick.
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    llFeedbackView = view;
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
    // A null target means the binding was already released, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_totalcachesize = null;
    target.tv_current_appcode = null;
    target.ll_tiaoshi = null;
    target.tv_title = null;
    target.et_url = null;
    target.tv_tiaoshi = null;

    // Listeners are detached because each anonymous listener captures target and would keep the
    // activity reachable from its view.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    llAccountconfigXiabanjyzView.setOnClickListener(null);
    llAccountconfigXiabanjyzView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    llAccountconfigClearcacheView.setOnClickListener(null);
    llAccountconfigClearcacheView = null;
    llAccountconfigGivemenumView.setOnClickListener(null);
    llAccountconfigGivemenumView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;

    // Cleared last so that the check above marks the binding as released.
    this.target = null;
  }
}
