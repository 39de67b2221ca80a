/*
 * First step of recovering an account by email. The screen shows a transparent status bar with the
 * layout root adjusted under it. Its forward button opens RetrieveEmailActivity, and both back
 * controls close this screen.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.StatusBarUtils;

public class RetrieveImportEmailActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_retrieve_lastone, R.id.ll_title_back, R.id.toolbar_message})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_retrieve_lastone:
                // This screen is not finished here, so pressing back on the email screen returns
                // to it.
                startActivity(new Intent(RetrieveImportEmailActivity.this, RetrieveEmailActivity.class));
                break;
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // 改变根节点的backgrand
        ViewGroup root = (ViewGroup) ((ViewGroup) this
                .findViewById(android.R.id.content)).getChildAt(0);
        StatusBarUtils.changeStatusBar(this, root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_import_email;
    }
}
