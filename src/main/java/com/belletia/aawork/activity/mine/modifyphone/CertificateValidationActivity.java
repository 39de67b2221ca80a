/*
 * Offers the certificate-based alternative for users whose phone cannot be verified. Submitting
 * shows a small centred success dialog that closes itself after 1.5 seconds. If it is dismissed
 * sooner, its dismiss listener cancels the pending auto-close. Back and toolbar taps simply finish
 * the activity.
 */
package com.belletia.aawork.activity.mine.modifyphone;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;

/**
 * 证件验证
 */
public class CertificateValidationActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    Intent intent;
    /**
     * Replaced by a fresh dialog on every submit; dismissmModifySuccessDialog acts only on the
     * most recent one.
     */
    private Dialog mModifySuccessDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate_validation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("手机号无法验证");
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back://'返回'点击
                finish();
                break;
            case R.id.toolbar_message://右侧点击
                finish();
                break;
            case R.id.tv_submit:
                // Each submit tap builds a new dialog, though the debouncing listener filters taps
                // that come in rapid succession.
                CreateModifySuccessDialog();
                break;
        }
    }

    /**
     * 创建修改成功dialog
     */
    public void CreateModifySuccessDialog() {
        // The style passed here controls the dialog's background and dimming; the window setup
        // below depends on getWindow returning non-null.
        mModifySuccessDialog = new Dialog(this, R.style.NotFloatTransparentBackNoDimDialogStyle);
        Window window = mModifySuccessDialog.getWindow();
        // Removing the decor padding lets the content fill the fixed width and height set just
        // below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        //宽高由dp换算为px
        lp.width = DimenUtils.dp2px(108);
        lp.height= DimenUtils.dp2px(94);

        window.setAttributes(lp);
        final View view = View.inflate(this, R.layout.dialog_modify_success, null);
        mModifySuccessDialog.setContentView(view);
        // The check runs on a dialog that was just created.
        if (!mModifySuccessDialog.isShowing()) {
            mModifySuccessDialog.show();
        }
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {

            @Override
            public void run() {
                dismissmModifySuccessDialog();
            }
        };
        // Schedules the auto-close 1500 ms after showing; the handler runs on the thread that
        // created it, here the UI thread.
        handler.postDelayed(runnable, 1500);
        // Removing the runnable on any dismissal stops a delayed close from running after the user
        // has already closed the dialog.
        mModifySuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(runnable);
            }
        });
    }

    public void dismissmModifySuccessDialog() {
        // Doing nothing when no dialog exists or it is not showing makes a late or repeated call
        // harmless.
        if (mModifySuccessDialog != null && mModifySuccessDialog.isShowing()) {
            mModifySuccessDialog.dismiss();
        }
    }
}
