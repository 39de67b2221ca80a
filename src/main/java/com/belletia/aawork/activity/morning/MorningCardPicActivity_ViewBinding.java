/*
 * Binds MorningCardPicActivity's title and picture views into its fields and routes clicks on the
 * picture and the back row to its onClick. unbind clears the fields and listeners, and it may run
 * only once.
 */
package com.belletia.aawork.activity.morning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MorningCardPicActivity_ViewBinding<T extends MorningCardPicActivity> implements Unbinder {
  protected T target;

  /**
   * view2131427871 holds the picture view and view2131297265 holds the back row; both are kept so
   * unbind can detach their listeners.
   */
  private View view2131427871;

  private View view2131297265;

  @UiThread
  public MorningCardPicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    // The picture is both a field and a click source, so it is fetched once as a plain View. It is
    // then cast to SimpleDraweeView for the field, while the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.sdv_morning_card_pic, "field 'sdv_morning_card_pic' and method 'onClick'");
    target.sdv_morning_card_pic = Utils.castView(view, R.id.sdv_morning_card_pic, "field 'sdv_morning_card_pic'", SimpleDraweeView.class);
    view2131427871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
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
    // Throws if unbind already ran, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.sdv_morning_card_pic = null;

    view2131427871.setOnClickListener(null);
    view2131427871 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;

    this.target = null;
  }
}
