/*
 * Wires an activity's views into its fields and sends clicks on eight views to its single onClick
 * method, following ButterKnife's Unbinder contract. The constructor finds each required view in
 * the source view by resource id, checks it against the field's type, and keeps a private
 * reference to each clickable view. unbind later uses those references to detach the listeners.
 * unbind must run only once: it nulls every bound field, clears all eight listeners and then drops
 * the target, so a second call throws.
 */
package com.belletia.aawork.activity.CapitalDynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SocialCircleActivity_ViewBinding<T extends SocialCircleActivity> implements Unbinder {
  /**
   * Held until unbind; its being null afterwards is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * These eight private references exist only so unbind can remove the click listeners; the target
   * never sees them, even where the same view also fills one of its fields.
   */
  private View view2131297714;

  private View view2131297265;

  private View view2131297895;

  private View view2131297660;

  private View view2131297185;

  private View view2131297266;

  private View view2131297896;

  private View view2131297661;

  @UiThread
  public SocialCircleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method;
    // castView then checks the view is a SimpleDraweeView. One lookup serves both the field and
    // the click binding.
    target.sdv_social_back = Utils.castView(view = Utils.findRequiredView(source, R.id.sdv_social_back, "field 'sdv_social_back' and method 'onClick'"), R.id.sdv_social_back, "field 'sdv_social_back'", SimpleDraweeView.class);
    view2131297714 = view;
    // Every listener here calls the same target.onClick, so that method has to tell the eight
    // sources apart, for example by the clicked view's id; the debouncing base class drops
    // repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sdv_social_head = Utils.findRequiredViewAsType(source, R.id.sdv_social_head, "field 'sdv_social_head'", SimpleDraweeView.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    target.tv_toolbar_more2 = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more2, "field 'tv_toolbar_more2'", TextView.class);
    // Field names and ids differ from here on: tv_title reads R.id.tv_title_name, and
    // include_title reads R.id.inculde_title. A renamed layout id must be changed here too.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title_name2, "field 'tv_title2'", TextView.class);
    target.include_title = Utils.findRequiredView(source, R.id.inculde_title, "field 'include_title'");
    target.include_title2 = Utils.findRequiredView(source, R.id.inculde_title2, "field 'include_title2'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // The remaining views are bound for clicks only. The local view variable is reused, so each
    // value is saved to its own field before the next lookup overwrites it.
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
    view = Utils.findRequiredView(source, R.id.rl_toolbar_more, "method 'onClick'");
    view2131297660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_back2, "method 'onClick'");
    view2131297266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message2, "method 'onClick'");
    view2131297896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_toolbar_more2, "method 'onClick'");
    view2131297661 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdv_social_back = null;
    target.sdv_social_head = null;
    target.tv_toolbar_more = null;
    target.tv_toolbar_more2 = null;
    target.tv_title = null;
    target.tv_title2 = null;
    target.include_title = null;
    target.include_title2 = null;
    target.viewPager = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable through its views.
    view2131297714.setOnClickListener(null);
    view2131297714 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297266.setOnClickListener(null);
    view2131297266 = null;
    view2131297896.setOnClickListener(null);
    view2131297896 = null;
    view2131297661.setOnClickListener(null);
    view2131297661 = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
