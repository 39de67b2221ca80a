/*
 * Attaches views from an inflated layout to an OilingMoneyFragment and routes clicks on seven of
 * them to the fragment's single onClick method. The constructor looks up each view by id; only
 * ll_duihuanma and tv_mymoney_balance are stored in fragment fields. The other clickable views are
 * kept only in this binder's private fields, so that unbind can later remove their listeners.
 * unbind undoes the constructor's work and clears target, so a second unbind throws.
 */
package com.belletia.aawork.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class OilingMoneyFragment_ViewBinding<T extends OilingMoneyFragment> implements Unbinder {
  /**
   * Stays set until unbind, which uses null here to mean the bindings are already cleared.
   */
  protected T target;

  /**
   * Each private View field keeps a clicked view so that unbind can detach its listener, since the
   * fragment does not hold most of these views.
   */
  private View llDuihuanmaView;

  private View llBackView;

  private View llWhatJiayoubiView;

  private View llWodeshouyiView;

  private View llMymoneyRechargerecordView;

  private View llMymoneyPayrecordView;

  private View llMymoneyRechargeView;

  @UiThread
  public OilingMoneyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ll_duihuanma is both a field and a click source, so the view from this one lookup is cast
    // into the fragment field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_duihuanma, "field 'll_duihuanma' and method 'onClick'");
    target.ll_duihuanma = Utils.castView(view, R.id.ll_duihuanma, "field 'll_duihuanma'", LinearLayout.class);
    llDuihuanmaView = view;
    // The debouncing listener drops repeated clicks that come in quick succession before passing
    // the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The balance text is bound as a field only and gets no click listener.
    target.tv_mymoney_balance = Utils.findRequiredViewAsType(source, R.id.tv_mymoney_balance, "field 'tv_mymoney_balance'", TextView.class);
    // The remaining five views are click-only and all call the same onClick, so the fragment must
    // tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_what_jiayoubi, "method 'onClick'");
    llWhatJiayoubiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wodeshouyi, "method 'onClick'");
    llWodeshouyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mymoney_rechargerecord, "method 'onClick'");
    llMymoneyRechargerecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mymoney_payrecord, "method 'onClick'");
    llMymoneyPayrecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mymoney_recharge, "method 'onClick'");
    llMymoneyRechargeView = view;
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
    // Calling unbind twice fails here instead of dereferencing the views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields stops it from holding views after the layout is released.
    target.ll_duihuanma = null;
    target.tv_mymoney_balance = null;

    // Each listener is removed before its reference is dropped, so a later tap on a surviving view
    // can no longer call into the fragment.
    llDuihuanmaView.setOnClickListener(null);
    llDuihuanmaView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llWhatJiayoubiView.setOnClickListener(null);
    llWhatJiayoubiView = null;
    llWodeshouyiView.setOnClickListener(null);
    llWodeshouyiView = null;
    llMymoneyRechargerecordView.setOnClickListener(null);
    llMymoneyRechargerecordView = null;
    llMymoneyPayrecordView.setOnClickListener(null);
    llMymoneyPayrecordView = null;
    llMymoneyRechargeView.setOnClickListener(null);
    llMymoneyRechargeView = null;

    // Clearing target last is what makes the guard above trip on a repeat call.
    this.target = null;
  }
}
