/*
 * Runs the screen offered when the user's phone number cannot be verified. It offers two other
 * routes: one row opens AccountValidationActivity and the other opens
 * CertificateValidationActivity, with no extras. Both the back area and the toolbar icon close it.
 * This activity stays on the back stack beneath the screen it launches.
 */
package com.belletia.aawork.activity.mine.modifyphone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.StatusBarUtils;

/**
 * 手机号无法验证
 */

public class PhoneNoValidationActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    /**
     * Reused by both rows and overwritten on each tap; nothing else reads it.
     */
    Intent intent;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_no_validation;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this,((ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0)));
        // Fixed title text, set after the status bar styling is applied to the layout root.
        tv_title.setText("手机号无法验证");

    }



    @OnClick({R.id.ll_title_back,R.id.toolbar_message
            ,R.id.ll_account
            ,R.id.ll_certificate
    })
    public void onClick(View v) {
        // Each case matches an id listed in @OnClick; an id outside this switch does nothing.
        switch (v.getId()) {
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.ll_account:
                intent = new Intent(this, AccountValidationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_certificate:
                intent = new Intent(this, CertificateValidationActivity.class);
                startActivity(intent);
                break;
        }
    }
}
