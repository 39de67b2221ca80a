/*
 * Connects OffLineDetailActivity's annotated fields to views found under the given source view and
 * routes clicks on seven views to its Onclick method. The constructor looks up each view as
 * required and casts it to the field's type. For clickable views it also attaches a
 * DebouncingOnClickListener that forwards the clicked view to target.Onclick. Views that carry
 * listeners are kept in private fields so unbind can detach them. unbind then nulls every bound
 * field and the target reference, so a binding can be cleared only once.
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

public class OffLineDetailActivity_ViewBinding<T extends OffLineDetailActivity> implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Views that carry click listeners are kept here only so unbind can remove those listeners
   * later.
   */
  private View llOfflinexqZhankaiorshouqiView;

  private View llSolicitudeView;

  private View llOfflinejsZhankaiorshouqiView;

  private View tvActivityEnrollView;

  private View llTitleBackView;

  private View toolbarMessageView;

  private View llTeacherDetailView;

  @UiThread
  public OffLineDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs both a field on the target and a listener.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.sdv_offline_back = Utils.findRequiredViewAsType(source, R.id.sdv_offline_back, "field 'sdv_offline_back'", SimpleDraweeView.class);
    target.tv_offline_time = Utils.findRequiredViewAsType(source, R.id.tv_offline_time, "field 'tv_offline_time'", TextView.class);
    target.tv_offline_count = Utils.findRequiredViewAsType(source, R.id.tv_offline_count, "field 'tv_offline_count'", TextView.class);
    target.tv_offline_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_offline_jieshao, "field 'tv_offline_jieshao'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.ll_webview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'll_webview'", LinearLayout.class);
    target.tv_offlinexq_zhankaiorshouqi = Utils.findRequiredViewAsType(source, R.id.tv_offlinexq_zhankaiorshouqi, "field 'tv_offlinexq_zhankaiorshouqi'", TextView.class);
    target.iv_offlinexq_zhankaiorshouqi = Utils.findRequiredViewAsType(source, R.id.iv_offlinexq_zhankaiorshouqi, "field 'iv_offlinexq_zhankaiorshouqi'", ImageView.class);
    // Clickable views are fetched untyped and then cast, because the same View instance also
    // receives the listener. The description string names both the field and the method for the
    // lookup's failure message.
    view = Utils.findRequiredView(source, R.id.ll_offlinexq_zhankaiorshouqi, "field 'll_offlinexq_zhankaiorshouqi' and method 'Onclick'");
    target.ll_offlinexq_zhankaiorshouqi = Utils.castView(view, R.id.ll_offlinexq_zhankaiorshouqi, "field 'll_offlinexq_zhankaiorshouqi'", LinearLayout.class);
    llOfflinexqZhankaiorshouqiView = view;
    // Every listener forwards to the single Onclick, which tells the views apart by id. The
    // debouncing base class filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.item_offline_user_sdv = Utils.findRequiredViewAsType(source, R.id.item_offline_user_sdv, "field 'item_offline_user_sdv'", SimpleDraweeView.class);
    target.item_offline_user_name = Utils.findRequiredViewAsType(source, R.id.item_offline_user_name, "field 'item_offline_user_name'", TextView.class);
    target.item_offline_user_uid = Utils.findRequiredViewAsType(source, R.id.item_offline_user_uid, "field 'item_offline_user_uid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Solicitude, "field 'll_Solicitude' and method 'Onclick'");
    target.ll_Solicitude = Utils.castView(view, R.id.ll_Solicitude, "field 'll_Solicitude'", LinearLayout.class);
    llSolicitudeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_Solicitude = Utils.findRequiredViewAsType(source, R.id.tv_Solicitude, "field 'tv_Solicitude'", TextView.class);
    target.iv_Solicitude = Utils.findRequiredViewAsType(source, R.id.iv_Solicitude, "field 'iv_Solicitude'", ImageView.class);
    target.tv_offlinejs_zhankaiorshouqi = Utils.findRequiredViewAsType(source, R.id.tv_offlinejs_zhankaiorshouqi, "field 'tv_offlinejs_zhankaiorshouqi'", TextView.class);
    target.iv_offlinejs_zhankaiorshouqi = Utils.findRequiredViewAsType(source, R.id.iv_offlinejs_zhankaiorshouqi, "field 'iv_offlinejs_zhankaiorshouqi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_offlinejs_zhankaiorshouqi, "field 'll_offlinejs_zhankaiorshouqi' and method 'Onclick'");
    target.ll_offlinejs_zhankaiorshouqi = Utils.castView(view, R.id.ll_offlinejs_zhankaiorshouqi, "field 'll_offlinejs_zhankaiorshouqi'", LinearLayout.class);
    llOfflinejsZhankaiorshouqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_enroll, "field 'tv_activity_enroll' and method 'Onclick'");
    target.tv_activity_enroll = Utils.castView(view, R.id.tv_activity_enroll, "field 'tv_activity_enroll'", TextView.class);
    tvActivityEnrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // ll_title_back, toolbar_message and ll_teacher_detail have no field on the activity, so they
    // are looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'Onclick'");
    llTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'Onclick'");
    toolbarMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher_detail, "method 'Onclick'");
    llTeacherDetailView = view;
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
    // A second unbind, or any call after target has been cleared, fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields drops the activity's references to the bound layout.
    target.tv_title = null;
    target.sdv_offline_back = null;
    target.tv_offline_time = null;
    target.tv_offline_count = null;
    target.tv_offline_jieshao = null;
    target.webView = null;
    target.ll_webview = null;
    target.tv_offlinexq_zhankaiorshouqi = null;
    target.iv_offlinexq_zhankaiorshouqi = null;
    target.ll_offlinexq_zhankaiorshouqi = null;
    target.item_offline_user_sdv = null;
    target.item_offline_user_name = null;
    target.item_offline_user_uid = null;
    target.ll_Solicitude = null;
    target.tv_Solicitude = null;
    target.iv_Solicitude = null;
    target.tv_offlinejs_zhankaiorshouqi = null;
    target.iv_offlinejs_zhankaiorshouqi = null;
    target.ll_offlinejs_zhankaiorshouqi = null;
    target.tv_activity_enroll = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the target.
    llOfflinexqZhankaiorshouqiView.setOnClickListener(null);
    llOfflinexqZhankaiorshouqiView = null;
    llSolicitudeView.setOnClickListener(null);
    llSolicitudeView = null;
    llOfflinejsZhankaiorshouqiView.setOnClickListener(null);
    llOfflinejsZhankaiorshouqiView = null;
    tvActivityEnrollView.setOnClickListener(null);
    tvActivityEnrollView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    llTeacherDetailView.setOnClickListener(null);
    llTeacherDetailView = null;

    // Cleared last, which marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
