/*
 * Binds RegisterActivity's layout. The constructor finds nine views under source and writes them
 * into the target's fields. It also attaches a debouncing listener to seven views, four of which
 * are also fields, all forwarding to target.onClick. The activity's code can use fields such as
 * et_register_pwd only after this constructor has run. unbind is meant to run once: it nulls every
 * field, detaches all seven listeners and drops target.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletia.aawork.R;

/**
 * target is set in the constructor and nulled by unbind, which treats null as already cleared.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these holds one listened view only so that unbind can detach its listener; nothing
   * else reads them.
   */
  private View view2131297027;

  private View view2131298024;

  private View view2131298197;

  private View view2131297028;

  private View view2131298276;

  private View view2131297265;

  private View view2131297895;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is found once, cast and stored on target, and
    // the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_register_check, "field 'iv_gouxuan' and method 'onClick'");
    target.iv_gouxuan = Utils.castView(view, R.id.iv_register_check, "field 'iv_gouxuan'", ImageView.class);
    view2131297027 = view;
    // All seven listeners call the same target.onClick, which switches on the view id; the
    // debouncing base suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five inputs are fields without click handling. findRequiredViewAsType fails with the
    // quoted description if an id is absent or the view is not an EditText, which stops
    // construction.
    target.et_login_areacode = Utils.findRequiredViewAsType(source, R.id.et_login_areacode, "field 'et_login_areacode'", EditText.class);
    target.et_register_phoneoremail = Utils.findRequiredViewAsType(source, R.id.et_register_phoneoremail, "field 'et_register_phoneoremail'", EditText.class);
    target.et_register_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_register_code'", EditText.class);
    target.et_register_loginname = Utils.findRequiredViewAsType(source, R.id.et_register_loginname, "field 'et_register_loginname'", EditText.class);
    target.et_register_pwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'et_register_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getyanzhengma, "field 'tv_getyanzhengma' and method 'onClick'");
    target.tv_getyanzhengma = Utils.castView(view, R.id.tv_getyanzhengma, "field 'tv_getyanzhengma'", TextView.class);
    view2131298024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_sure, "field 'tv_register_sure' and method 'onClick'");
    target.tv_register_sure = Utils.castView(view, R.id.tv_register_sure, "field 'tv_register_sure'", TextView.class);
    view2131298197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register_mimalookorno, "field 'iv_register_mimalookorno' and method 'onClick'");
    target.iv_register_mimalookorno = Utils.castView(view, R.id.iv_register_mimalookorno, "field 'iv_register_mimalookorno'", ImageView.class);
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_voicecode, ll_title_back and toolbar_message get listeners but no target field.
    // RegisterActivity.onClick tells them apart only by id, and the last two both close the
    // screen.
    view = Utils.findRequiredView(source, R.id.tv_voicecode, "method 'onClick'");
    view2131298276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields means any later use of them in the activity, such as a presenter
    // callback that arrives after unbind, finds null.
    target.iv_gouxuan = null;
    target.et_login_areacode = null;
    target.et_register_phoneoremail = null;
    target.et_register_code = null;
    target.et_register_loginname = null;
    target.et_register_pwd = null;
    target.tv_getyanzhengma = null;
    target.tv_register_sure = null;
    target.iv_register_mimalookorno = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that capture the old target.
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
    view2131298024.setOnClickListener(null);
    view2131298024 = null;
    view2131298197.setOnClickListener(null);
    view2131298197 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131298276.setOnClickListener(null);
    view2131298276 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;

    this.target = null;
  }
}
