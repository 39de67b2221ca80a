/*
 * Links MainFragmentSocial's title, back and three row fields to views in its layout, and routes
 * taps on the rows to the fragment's onClick. Each row view is looked up once, cast into its field
 * and given a debouncing listener, and kept here so unbind can remove that listener later. unbind
 * nulls the fields, detaches the three listeners and clears the target; a second call throws.
 */
package com.belletia.aawork.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class MainFragmentSocial_ViewBinding<T extends MainFragmentSocial> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  private View llSocialSocialClick;

  private View llSocialSousuoClick;

  private View llSocialShopClick;

  @UiThread
  public MainFragmentSocial_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.ll_title_back = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'll_title_back'", LinearLayout.class);
    // A missing id, or a view that is not a LinearLayout, throws; the quoted text names the field
    // in the message.
    view = Utils.findRequiredView(source, R.id.ll_social_social, "field 'll_social_social' and method 'onClick'");
    target.ll_social_social = Utils.castView(view, R.id.ll_social_social, "field 'll_social_social'", LinearLayout.class);
    llSocialSocialClick = view;
    // Repeated taps close together are filtered out before onClick receives the view; the fragment
    // then switches on the view's id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_social_sousuo, "field 'll_social_sousuo' and method 'onClick'");
    target.ll_social_sousuo = Utils.castView(view, R.id.ll_social_sousuo, "field 'll_social_sousuo'", LinearLayout.class);
    llSocialSousuoClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_social_shop, "field 'll_social_shop' and method 'onClick'");
    target.ll_social_shop = Utils.castView(view, R.id.ll_social_shop, "field 'll_social_shop'", LinearLayout.class);
    llSocialShopClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the fragment's view references, then detaches each row's listener so no later tap
    // reaches the fragment.
    target.tv_title = null;
    target.ll_title_back = null;
    target.ll_social_social = null;
    target.ll_social_sousuo = null;
    target.ll_social_shop = null;

    llSocialSocialClick.setOnClickListener(null);
    llSocialSocialClick = null;
    llSocialSousuoClick.setOnClickListener(null);
    llSocialSousuoClick = null;
    llSocialShopClick.setOnClickListener(null);
    llSocialShopClick = null;

    this.target = null;
  }
}
