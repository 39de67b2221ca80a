/*
 * Binds the two view fields of MorningAlwaysRankingFragment to views found under a source view,
 * and clears them again. The constructor looks up R.id.groups and R.id.tv_morning_ranking_clear
 * and casts each one to its field type. unbind nulls both fields and the target, so a second call
 * throws IllegalStateException.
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

public class MorningAlwaysRankingFragment_ViewBinding<T extends MorningAlwaysRankingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MorningAlwaysRankingFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the id is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.tv_morning_ranking_clear = Utils.findRequiredViewAsType(source, R.id.tv_morning_ranking_clear, "field 'tv_morning_ranking_clear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.tv_morning_ranking_clear = null;

    this.target = null;
  }
}
