/*
 * Connects MineFragment's annotated fields and its onClick method to the views of an inflated
 * layout through ButterKnife. The constructor looks up each view by id in the source view, casts
 * it to the field's type and assigns it into the target. For the five clickable views it also
 * keeps the view in a field and attaches a listener that forwards to target.onClick. unbind
 * reverses this: it clears the target's fields, detaches and drops the five listeners, then
 * forgets the target, so it may run only once per binding.
 */
package com.belletia.aawork.fragment.NewMine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.view.MyProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener later; the four fields below follow
   * the same pattern.
   */
  private View view2131297702;

  private View view2131298022;

  private View view2131298021;

  private View view2131297168;

  private View view2131296952;

  /**
   * Every lookup uses ButterKnife's required-view helpers, which throw if an id is missing from
   * source, so the layout must contain every id used here.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.ll_title_back = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'll_title_back'", LinearLayout.class);
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.sdv_mine_head, "field 'sdv_mine_head' and method 'onClick'");
    target.sdv_mine_head = Utils.castView(view, R.id.sdv_mine_head, "field 'sdv_mine_head'", SimpleDraweeView.class);
    view2131297702 = view;
    // ButterKnife's debouncing listener filters rapid repeated taps, then passes the clicked view
    // to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_mine_nickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'tv_mine_nickname'", TextView.class);
    target.tv_mine_uid = Utils.findRequiredViewAsType(source, R.id.tv_mine_uid, "field 'tv_mine_uid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_instructions, "field 'll_instructions' and method 'onClick'");
    target.ll_instructions = Utils.castView(view, R.id.ll_instructions, "field 'll_instructions'", LinearLayout.class);
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_current_active = Utils.findRequiredViewAsType(source, R.id.tv_current_active, "field 'tv_current_active'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_getlzb_50, "field 'tv_getlzb_50' and method 'onClick'");
    target.tv_getlzb_50 = Utils.castView(view, R.id.tv_getlzb_50, "field 'tv_getlzb_50'", TextView.class);
    view2131298022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getlzb_100, "field 'tv_getlzb_100' and method 'onClick'");
    target.tv_getlzb_100 = Utils.castView(view, R.id.tv_getlzb_100, "field 'tv_getlzb_100'", TextView.class);
    view2131298021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", MyProgressBar.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    // iv_back_right has no field in the fragment; only its click is bound, which is why no cast
    // follows.
    view = Utils.findRequiredView(source, R.id.iv_back_right, "method 'onClick'");
    view2131296952 = view;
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
    // A second unbind finds target already null and throws, because the fields below were cleared
    // the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.ll_title_back = null;
    target.sdv_mine_head = null;
    target.tv_mine_nickname = null;
    target.tv_mine_uid = null;
    target.ll_instructions = null;
    target.tv_current_active = null;
    target.tv_getlzb_50 = null;
    target.tv_getlzb_100 = null;
    target.myProgressBar = null;
    target.xRecyclerView = null;

    // The forwarding listeners capture the fragment, so each is removed from its view before the
    // view reference is dropped.
    view2131297702.setOnClickListener(null);
    view2131297702 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131298022.setOnClickListener(null);
    view2131298022 = null;
    view2131298021.setOnClickListener(null);
    view2131298021 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;

    this.target = null;
  }
}
