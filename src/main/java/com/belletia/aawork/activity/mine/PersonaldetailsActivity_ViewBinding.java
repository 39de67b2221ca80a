/*
 * Wires a PersonaldetailsActivity's views and click handlers when constructed, and undoes that
 * wiring in unbind. The constructor looks up six display views by id and stores them straight into
 * the activity's fields. It then attaches a debouncing click listener to six clickable views. Each
 * listener forwards to the activity's single onClick, which must tell the views apart by id. The
 * clickable views are kept in private fields only so unbind can detach their listeners. unbind may
 * be called once, and afterwards the activity's bound fields are null.
 */
package com.belletia.aawork.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonaldetailsActivity_ViewBinding<T extends PersonaldetailsActivity> implements Unbinder {
  protected T target;

  /**
   * These six private view fields hold the clickable views found in the constructor. They exist so
   * unbind can clear each listener, and they are null after unbind.
   */
  private View view2131297265;

  private View view2131297895;

  private View view2131297287;

  private View view2131297285;

  private View view2131297283;

  private View view2131297286;

  @UiThread
  public PersonaldetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field tv_title is filled from the id tv_title_name, so the field name and the resource
    // id differ.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.sdv_mine_img = Utils.findRequiredViewAsType(source, R.id.sdv_mine_img, "field 'sdv_mine_img'", SimpleDraweeView.class);
    target.tv_mine_sex = Utils.findRequiredViewAsType(source, R.id.tv_mine_sex, "field 'tv_mine_sex'", TextView.class);
    target.tv_mine_uid = Utils.findRequiredViewAsType(source, R.id.tv_mine_uid, "field 'tv_mine_uid'", TextView.class);
    target.tv_mine_mobileoremail = Utils.findRequiredViewAsType(source, R.id.tv_mine_mobileoremail, "field 'tv_mine_mobileoremail'", TextView.class);
    target.tv_mine_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tv_mine_name'", TextView.class);
    // The local view is reused for each clickable. DebouncingOnClickListener collapses rapid
    // repeat clicks before doClick forwards them to target.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
    view2131297895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wode_touxiang, "method 'onClick'");
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wode_nicheng, "method 'onClick'");
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wode_bind, "method 'onClick'");
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wode_sex, "method 'onClick'");
    view2131297286 = view;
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
    // A second unbind throws here, because the first one sets this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.sdv_mine_img = null;
    target.tv_mine_sex = null;
    target.tv_mine_uid = null;
    target.tv_mine_mobileoremail = null;
    target.tv_mine_name = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer point at the activity.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;

    // target is cleared last, so the guard at the top of unbind fires on any later call.
    this.target = null;
  }
}
