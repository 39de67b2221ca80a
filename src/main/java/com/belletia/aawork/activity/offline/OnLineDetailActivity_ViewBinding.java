/*
 * Connects the fields and the click handler of OnLineDetailActivity to views found under a source
 * view, and undoes that in unbind. The constructor looks up each view by id with ButterKnife's
 * required-view helpers, which throw when an id is missing or the view has the wrong type, and
 * stores it in the activity's fields. Seven views get a DebouncingOnClickListener that forwards to
 * the activity's Onclick, and each is also kept in a field here so unbind can remove its listener.
 * unbind may run only once: it clears the target, nulls every bound field, then detaches and drops
 * each kept view.
 */
package com.belletia.aawork.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OnLineDetailActivity_ViewBinding<T extends OnLineDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null target marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Each of these fields holds one view with a click listener so unbind can remove it later; three
   * of them have no field in the activity.
   */
  private View view2131297101;

  private View view2131297211;

  private View view2131297265;

  private View view2131297936;

  private View view2131297895;

  private View view2131297210;

  private View view2131297259;

  @UiThread
  public OnLineDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error thrown when the view is missing or has another
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.sdv_offline_back = Utils.findRequiredViewAsType(source, R.id.sdv_offline_back, "field 'sdv_offline_back'", SimpleDraweeView.class);
    target.tv_offline_time = Utils.findRequiredViewAsType(source, R.id.tv_offline_time, "field 'tv_offline_time'", TextView.class);
    target.tv_offline_count = Utils.findRequiredViewAsType(source, R.id.tv_offline_count, "field 'tv_offline_count'", TextView.class);
    target.tv_offline_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_offline_jieshao, "field 'tv_offline_jieshao'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.ll_webview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'll_webview'", LinearLayout.class);
    target.item_offline_user_sdv = Utils.findRequiredViewAsType(source, R.id.item_offline_user_sdv, "field 'item_offline_user_sdv'", SimpleDraweeView.class);
    target.item_offline_user_name = Utils.findRequiredViewAsType(source, R.id.item_offline_user_name, "field 'item_offline_user_name'", TextView.class);
    target.item_offline_user_uid = Utils.findRequiredViewAsType(source, R.id.item_offline_user_uid, "field 'item_offline_user_uid'", TextView.class);
    // A view that is both a field and a click target is found once, then cast to the field's type,
    // so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.ll_Solicitude, "field 'll_Solicitude' and method 'Onclick'");
    target.ll_Solicitude = Utils.castView(view, R.id.ll_Solicitude, "field 'll_Solicitude'", LinearLayout.class);
    view2131297101 = view;
    // DebouncingOnClickListener ignores further clicks until the current frame has passed, so a
    // quick double tap calls Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_Solicitude = Utils.findRequiredViewAsType(source, R.id.tv_Solicitude, "field 'tv_Solicitude'", TextView.class);
    target.iv_Solicitude = Utils.findRequiredViewAsType(source, R.id.iv_Solicitude, "field 'iv_Solicitude'", ImageView.class);
    target.tv_offlinexq_zhankaiorshouqi = Utils.findRequiredViewAsType(source, R.id.tv_offlinexq_zhankaiorshouqi, "field 'tv_offlinexq_zhankaiorshouqi'", TextView.class);
    target.iv_offlinexq_zhankaiorshouqi = Utils.findRequiredViewAsType(source, R.id.iv_offlinexq_zhankaiorshouqi, "field 'iv_offlinexq_zhankaiorshouqi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_offlinexq_zhankaiorshouqi, "field 'll_offlinexq_zhankaiorshouqi' and method 'Onclick'");
    target.ll_offlinexq_zhankaiorshouqi = Utils.castView(view, R.id.ll_offlinexq_zhankaiorshouqi, "field 'll_offlinexq_zhankaiorshouqi'", LinearLayout.class);
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_offlinejs_zhankaiorshouqi = Utils.findRequiredViewAsType(source, R.id.tv_offlinejs_zhankaiorshouqi, "field 'tv_offlinejs_zhankaiorshouqi'", TextView.class);
    target.iv_offlinejs_zhankaiorshouqi = Utils.findRequiredViewAsType(source, R.id.iv_offlinejs_zhankaiorshouqi, "field 'iv_offlinejs_zhankaiorshouqi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_offlinejs_zhankaiorshouqi, "field 'll_offlinejs_zhankaiorshouqi' and method 'Onclick'");
    target.ll_offlinejs_zhankaiorshouqi = Utils.castView(view, R.id.ll_offlinejs_zhankaiorshouqi, "field 'll_offlinejs_zhankaiorshouqi'", LinearLayout.class);
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_enroll, "field 'tv_activity_enroll' and method 'Onclick'");
    target.tv_activity_enroll = Utils.castView(view, R.id.tv_activity_enroll, "field 'tv_activity_enroll'", TextView.class);
    view2131297936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The back button, the message button and the teacher-detail row have no activity field; they
    // are looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'Onclick'");
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'Onclick'");
    view2131297895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher_detail, "method 'Onclick'");
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Nulling these stops the activity from holding on to its views after unbind.
    target.tv_title = null;
    target.sdv_offline_back = null;
    target.tv_offline_time = null;
    target.tv_offline_count = null;
    target.tv_offline_jieshao = null;
    target.webView = null;
    target.ll_webview = null;
    target.item_offline_user_sdv = null;
    target.item_offline_user_name = null;
    target.item_offline_user_uid = null;
    target.ll_Solicitude = null;
    target.tv_Solicitude = null;
    target.iv_Solicitude = null;
    target.tv_offlinexq_zhankaiorshouqi = null;
    target.iv_offlinexq_zhankaiorshouqi = null;
    target.ll_offlinexq_zhankaiorshouqi = null;
    target.tv_offlinejs_zhankaiorshouqi = null;
    target.iv_offlinejs_zhankaiorshouqi = null;
    target.ll_offlinejs_zhankaiorshouqi = null;
    target.tv_activity_enroll = null;

    // Each listener is removed before its reference is dropped, so none of these views can call
    // Onclick on the activity after unbind.
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297936.setOnClickListener(null);
    view2131297936 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
  }
}
