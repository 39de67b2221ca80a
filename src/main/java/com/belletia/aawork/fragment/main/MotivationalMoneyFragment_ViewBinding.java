/*
 * Connects a MotivationalMoneyFragment to its layout: the balance text view and seven clickable
 * rows. The constructor looks up each required view and stores the balance view on the target. It
 * gives every row a debouncing listener that forwards the tap to the target's onClick, and it
 * keeps the row views in fields only so that unbind can detach their listeners. unbind may run
 * only once per binding, because a second call finds target null and throws.
 */
package com.belletia.aawork.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class MotivationalMoneyFragment_ViewBinding<T extends MotivationalMoneyFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its marker that the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Each of these seven fields holds one row found in the constructor, in the same order as the
   * lookups, and unbind nulls each one.
   */
  private View view2131297114;

  private View view2131297282;

  private View view2131297134;

  private View view2131297289;

  private View view2131297203;

  private View view2131297201;

  private View view2131297202;

  @UiThread
  public MotivationalMoneyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the source or the view is not a
    // TextView. The quoted text names the field in the failure message.
    target.tv_mymoney_balance = Utils.findRequiredViewAsType(source, R.id.tv_mymoney_balance, "field 'tv_mymoney_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131297114 = view;
    // The debouncing listener ignores a second click that arrives before it has re-enabled itself
    // after the previous one, so a fast double tap does not launch the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_what_lizhibi, "method 'onClick'");
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_duihuanma, "method 'onClick'");
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wodeshouyi, "method 'onClick'");
    view2131297289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mymoney_rechargerecord, "method 'onClick'");
    view2131297203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mymoney_payrecord, "method 'onClick'");
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mymoney_recharge, "method 'onClick'");
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field and every listener lets the fragment and its rows be released. target is
    // nulled last, so the check above keeps guarding until the bindings are fully cleared.
    target.tv_mymoney_balance = null;

    view2131297114.setOnClickListener(null);
    view2131297114 = null;
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131297289.setOnClickListener(null);
    view2131297289 = null;
    view2131297203.setOnClickListener(null);
    view2131297203 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;

    this.target = null;
  }
}
