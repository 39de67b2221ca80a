/*
 * Assigns the fragment's xRecyclerView and tv_morning_ranking_clear fields from the views with ids
 * groups and tv_morning_ranking_clear inside source. unbind sets those fields back to null. The
 * constructor must run first, and unbind succeeds only once per binding.
 */
package com.belletia.aawork.fragment.morning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;

public class MorningTodayRankingFragment_ViewBinding<T extends MorningTodayRankingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MorningTodayRankingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.tv_morning_ranking_clear = Utils.findRequiredViewAsType(source, R.id.tv_morning_ranking_clear, "field 'tv_morning_ranking_clear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.tv_morning_ranking_clear = null;

    // Dropping the reference lets the fragment be collected and marks this binding as spent.
    this.target = null;
  }
}
