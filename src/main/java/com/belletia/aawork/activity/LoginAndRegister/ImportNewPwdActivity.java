/*
 * Screen whose only behaviour is closing itself: the back area and the toolbar message both finish
 * it, initData does nothing, and initView applies StatusBarUtils.transportStatus.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.StatusBarUtils;

/**
 * @ClassName ImportNewPwdActivity
 * @Function 输入新的密码
 */
public class ImportNewPwdActivity extends BaseActivity{
    @Override
    public void initData(Bundle savedInstanceState) {

    }
    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
    }
    @OnClick({R.id.ll_title_back,R.id.toolbar_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            // toolbar_message behaves exactly like the back area.
            case R.id.toolbar_message:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_import_new_pwd;
    }
}
