/*
 * Binds a MorningAlwaysOldActivity to its layout: seven views go into the activity's fields, and
 * three clickable views forward their clicks to the activity's onClick. unbind undoes both steps
 * and throws if it is called a second time.
 */
package com.belletia.aawork.activity.morning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class MorningAlwaysOldActivity_ViewBinding<T extends MorningAlwaysOldActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; the null check there relies on it.
   */
  protected T target;

  /**
   * These three View fields exist so unbind can reach the clicked views and remove their
   * listeners.
   */
  private View llTitleBackView;

  private View toolbarMessageView;

  private View llMorningAlwaysBottomView;

  @UiThread
  public MorningAlwaysOldActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is not of the given class,
    // and the message names the field; tv_title reads the tv_title_name id.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_morning_currentrank = Utils.findRequiredViewAsType(source, R.id.tv_morning_currentrank, "field 'tv_morning_currentrank'", TextView.class);
    target.tv_moring_ranking_day = Utils.findRequiredViewAsType(source, R.id.tv_moring_ranking_day, "field 'tv_moring_ranking_day'", TextView.class);
    target.tv_moring_ranking_time = Utils.findRequiredViewAsType(source, R.id.tv_moring_ranking_time, "field 'tv_moring_ranking_time'", TextView.class);
    target.tv_moring_ranking_name = Utils.findRequiredViewAsType(source, R.id.tv_moring_ranking_name, "field 'tv_moring_ranking_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    llTitleBackView = view;
    // The debouncing listener drops rapid repeat clicks before target.onClick is called.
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
    view = Utils.findRequiredView(source, R.id.ll_morning_always_bottom, "method 'onClick'");
    llMorningAlwaysBottomView = view;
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
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tv_morning_currentrank = null;
    target.tv_moring_ranking_day = null;
    target.tv_moring_ranking_time = null;
    target.tv_moring_ranking_name = null;

    // Detaching the listeners ends their hold on the activity through target.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    llMorningAlwaysBottomView.setOnClickListener(null);
    llMorningAlwaysBottomView = null;

    this.target = null;
  }
}
