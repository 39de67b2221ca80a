/*
 * Connects GuidePageActivity to its layout. The constructor looks up each view by id in source,
 * casts it to the field's type and stores it in target. For the skip label, the start button and
 * the advert area it also keeps the view and sets a debouncing listener that forwards to
 * target.OnClick. unbind reverses this by nulling the fields, detaching the listeners and dropping
 * target.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T lets the binding serve GuidePageActivity or a subclass of it.
 */
public class GuidePageActivity_ViewBinding<T extends GuidePageActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View view2131297982;

  private View view2131297791;

  private View view2131297613;

  @UiThread
  public GuidePageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView fails
    // if the view is not of the given class.
    view = Utils.findRequiredView(source, R.id.vp_guide, "field 'vp_guide'");
    target.vp_guide = Utils.castView(view, R.id.vp_guide, "field 'vp_guide'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.sdv_adver_img, "field 'sdv_adver_img'");
    target.sdv_adver_img = Utils.castView(view, R.id.sdv_adver_img, "field 'sdv_adver_img'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tv_countdown' and method 'OnClick'");
    target.tv_countdown = Utils.castView(view, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    view2131297982 = view;
    // The debouncing listener ignores rapid repeat clicks. All three listeners call the same
    // OnClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = Utils.castView(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'start_btn' and method 'OnClick'");
    target.start_btn = Utils.castView(view, R.id.start_btn, "field 'start_btn'", Button.class);
    view2131297791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red, "field 'ivRedPoint'");
    target.ivRedPoint = Utils.castView(view, R.id.iv_red, "field 'ivRedPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_guide, "field 'rl_guide'");
    target.rl_guide = Utils.castView(view, R.id.rl_guide, "field 'rl_guide'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_adver, "field 'rl_adver' and method 'OnClick'");
    target.rl_adver = Utils.castView(view, R.id.rl_adver, "field 'rl_adver'", RelativeLayout.class);
    view2131297613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; it is null only after an earlier unbind, so a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_guide = null;
    target.sdv_adver_img = null;
    target.tv_countdown = null;
    target.llContainer = null;
    target.start_btn = null;
    target.ivRedPoint = null;
    target.rl_guide = null;
    target.rl_adver = null;

    // Clearing the listeners means the views no longer hold references back to target.
    view2131297982.setOnClickListener(null);
    view2131297982 = null;
    view2131297791.setOnClickListener(null);
    view2131297791 = null;
    view2131297613.setOnClickListener(null);
    view2131297613 = null;

    this.target = null;
  }
}
