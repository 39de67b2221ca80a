/*
 * Wires a MorningAlwaysActivity to its inflated layout: the constructor looks up fourteen views
 * and stores them in the activity's fields, then attaches click listeners to six more views that
 * all forward to the activity's single onClick. unbind reverses both steps by nulling every field
 * and detaching every listener, so the views and the activity no longer point at each other. It
 * may run only once, because a second call finds target null and throws. Every lookup is required,
 * so a layout lacking any of these ids fails during construction with an exception naming the
 * field or method.
 */
package com.belletia.aawork.activity.morning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MorningAlwaysActivity_ViewBinding<T extends MorningAlwaysActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener set on toolbar_message; the other five View fields
   * below serve the same purpose for their own ids.
   */
  private View toolbarMessageView;

  private View llTitleBackView;

  private View llMorningAlwaysBottomView;

  private View llType1View;

  private View llType2View;

  private View llType3View;

  @UiThread
  public MorningAlwaysActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_title is looked up under tv_title_name, not under its own name; the string argument only
    // names the field in the exception thrown when the id is absent or the view has another class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.sdv_moring_ranking_img = Utils.findRequiredViewAsType(source, R.id.sdv_moring_ranking_img, "field 'sdv_moring_ranking_img'", SimpleDraweeView.class);
    target.tv_moring_ranking_name = Utils.findRequiredViewAsType(source, R.id.tv_moring_ranking_name, "field 'tv_moring_ranking_name'", TextView.class);
    target.tv_moring_ranking_id = Utils.findRequiredViewAsType(source, R.id.tv_moring_ranking_id, "field 'tv_moring_ranking_id'", TextView.class);
    target.tv_moring_ranking_time = Utils.findRequiredViewAsType(source, R.id.tv_moring_ranking_time, "field 'tv_moring_ranking_time'", TextView.class);
    target.tv_moring_ranking_day = Utils.findRequiredViewAsType(source, R.id.tv_moring_ranking_day, "field 'tv_moring_ranking_day'", TextView.class);
    target.tv_morning_currentrank = Utils.findRequiredViewAsType(source, R.id.tv_morning_currentrank, "field 'tv_morning_currentrank'", TextView.class);
    target.tv_type1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
    target.tv_type2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
    target.tv_type3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tv_type3'", TextView.class);
    target.iv_icon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'iv_icon1'", ImageView.class);
    target.iv_icon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'iv_icon2'", ImageView.class);
    target.iv_icon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon3, "field 'iv_icon3'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The six clickable views share one local variable, so each is copied to its own field before
    // the variable is reused; otherwise unbind could not reach it.
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
    toolbarMessageView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onClick once; the same target.onClick receives all six views, with the clicked view
    // as argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    llTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_morning_always_bottom, "method 'onClick'");
    llMorningAlwaysBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type1, "method 'onClick'");
    llType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type2, "method 'onClick'");
    llType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type3, "method 'onClick'");
    llType3View = view;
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
    // A null target means unbind already ran; throwing rather than returning makes a double unbind
    // visible.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to views of the layout being torn down.
    target.tv_title = null;
    target.sdv_moring_ranking_img = null;
    target.tv_moring_ranking_name = null;
    target.tv_moring_ranking_id = null;
    target.tv_moring_ranking_time = null;
    target.tv_moring_ranking_day = null;
    target.tv_morning_currentrank = null;
    target.tv_type1 = null;
    target.tv_type2 = null;
    target.tv_type3 = null;
    target.iv_icon1 = null;
    target.iv_icon2 = null;
    target.iv_icon3 = null;
    target.viewPager = null;

    // Each anonymous listener holds the activity through target, so removing the listeners
    // releases that hold.
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    llMorningAlwaysBottomView.setOnClickListener(null);
    llMorningAlwaysBottomView = null;
    llType1View.setOnClickListener(null);
    llType1View = null;
    llType2View.setOnClickListener(null);
    llType2View = null;
    llType3View.setOnClickListener(null);
    llType3View = null;

    // Nulling target last marks this binding as spent for the guard above.
    this.target = null;
  }
}
