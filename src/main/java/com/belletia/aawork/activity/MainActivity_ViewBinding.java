/*
 * Binds MainActivity's bottom menu, tab icons and labels, and guide overlays from a root view into
 * the activity's fields, and routes clicks on the four menu containers and the three guide
 * containers to target.onClick. The constructor does all lookups and listener wiring in one pass.
 * unbind reverses it, clearing every field and detaching the seven listeners. Between the two
 * calls this object holds the target and the clickable views, and a second unbind fails.
 */
package com.belletia.aawork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on the home menu container; each of the other
   * view fields plays the same role for its own container.
   */
  private View view7f0802ec;

  private View view7f080154;

  private View view7f0801c8;

  private View view7f080202;

  private View view7f070094;

  private View view7f070095;

  private View view7f070096;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMenuGroup = Utils.findRequiredViewAsType(source, R.id.bottom_menu_group, "field 'mMenuGroup'", LinearLayout.class);
    target.iv_shouye = Utils.findRequiredViewAsType(source, R.id.iv_shouye, "field 'iv_shouye'", ImageView.class);
    target.iv_xueban = Utils.findRequiredViewAsType(source, R.id.iv_xueban, "field 'iv_xueban'", ImageView.class);
    target.iv_shop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'iv_shop'", ImageView.class);
    target.iv_shehui = Utils.findRequiredViewAsType(source, R.id.iv_shehui, "field 'iv_shehui'", ImageView.class);
    target.iv_mine = Utils.findRequiredViewAsType(source, R.id.iv_wode, "field 'iv_mine'", ImageView.class);
    target.tv_shouye = Utils.findRequiredViewAsType(source, R.id.tv_shouye, "field 'tv_shouye'", TextView.class);
    target.tv_xueban = Utils.findRequiredViewAsType(source, R.id.tv_xueban, "field 'tv_xueban'", TextView.class);
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.tv_shehui = Utils.findRequiredViewAsType(source, R.id.tv_shehui, "field 'tv_shehui'", TextView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_wode, "field 'tv_mine'", TextView.class);
    // Clickable views are fetched untyped first so the same View can be cast into the field,
    // stored for unbind and given a listener; castView throws if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_main_menu_home, "field 'rl_main_menu_home' and method 'onClick'");
    target.rl_main_menu_home = Utils.castView(view, R.id.rl_main_menu_home, "field 'rl_main_menu_home'", RelativeLayout.class);
    view7f0802ec = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // dispatched. The anonymous class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable containers call the same onClick, so MainActivity has to tell them
        // apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_menu_shop, "field 'rl_main_menu_shop' and method 'onClick'");
    target.rl_main_menu_shop = Utils.castView(view, R.id.rl_main_menu_shop, "field 'rl_main_menu_shop'", RelativeLayout.class);
    view7f080154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_menu_shehui, "field 'rl_main_menu_shehui' and method 'onClick'");
    target.rl_main_menu_shehui = Utils.castView(view, R.id.rl_main_menu_shehui, "field 'rl_main_menu_shehui'", RelativeLayout.class);
    view7f0801c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_menu_mine, "field 'rl_main_menu_mine' and method 'onClick'");
    target.rl_main_menu_mine = Utils.castView(view, R.id.rl_main_menu_mine, "field 'rl_main_menu_mine'", RelativeLayout.class);
    view7f080202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_yindao1 = Utils.findRequiredViewAsType(source, R.id.iv_yindao1, "field 'iv_yindao1'", ImageView.class);
    target.iv_yindao2 = Utils.findRequiredViewAsType(source, R.id.iv_yindao2, "field 'iv_yindao2'", ImageView.class);
    target.iv_yindao3 = Utils.findRequiredViewAsType(source, R.id.iv_yindao3, "field 'iv_yindao3'", ImageView.class);
    // The three guide containers follow the same pattern but are cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_yindao1, "field 'll_yindao1' and method 'onClick'");
    target.ll_yindao1 = Utils.castView(view, R.id.ll_yindao1, "field 'll_yindao1'", LinearLayout.class);
    view7f070094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yindao2, "field 'll_yindao2' and method 'onClick'");
    target.ll_yindao2 = Utils.castView(view, R.id.ll_yindao2, "field 'll_yindao2'", LinearLayout.class);
    view7f070095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yindao3, "field 'll_yindao3' and method 'onClick'");
    target.ll_yindao3 = Utils.castView(view, R.id.ll_yindao3, "field 'll_yindao3'", LinearLayout.class);
    view7f070096 = view;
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
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references into the view tree.
    target.mMenuGroup = null;
    target.iv_shouye = null;
    target.iv_xueban = null;
    target.iv_shop = null;
    target.iv_shehui = null;
    target.iv_mine = null;
    target.tv_shouye = null;
    target.tv_xueban = null;
    target.tv_shop = null;
    target.tv_shehui = null;
    target.tv_mine = null;
    target.rl_main_menu_home = null;
    target.rl_main_menu_shop = null;
    target.rl_main_menu_shehui = null;
    target.rl_main_menu_mine = null;
    target.iv_yindao1 = null;
    target.iv_yindao2 = null;
    target.iv_yindao3 = null;
    target.ll_yindao1 = null;
    target.ll_yindao2 = null;
    target.ll_yindao3 = null;

    // Removing each listener breaks the link from the view back to the captured target; the view
    // field is then nulled so this object holds no views either.
    view7f0802ec.setOnClickListener(null);
    view7f0802ec = null;
    view7f080154.setOnClickListener(null);
    view7f080154 = null;
    view7f0801c8.setOnClickListener(null);
    view7f0801c8 = null;
    view7f080202.setOnClickListener(null);
    view7f080202 = null;
    view7f070094.setOnClickListener(null);
    view7f070094 = null;
    view7f070095.setOnClickListener(null);
    view7f070095 = null;
    view7f070096.setOnClickListener(null);
    view7f070096 = null;

    // Cleared last, so the guard above catches any later call.
    this.target = null;
  }
}
