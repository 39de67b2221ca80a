/*
 * First step of password recovery by phone. The user enters an area code and a mobile number. The
 * forward button joins them as "area-number" and asks RegisterPresenter whether that number is
 * registered. Only a reply with code 0 and result "False" moves on: RetrievePhoneActivity opens
 * with the same string in the RETRIEVEMOBILE extra and this screen closes. Every other reply
 * produces a toast. The presenter is created in initPresenters and handed back in the returned
 * list, so that hook must run before the forward button is used.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.RegisterPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RetrieveImportPhoneActivity extends BaseActivity{

    @BindView(R.id.et_login_areacode)
    EditText et_login_areacode;
    @BindView(R.id.et_retrieve_mobile)
    EditText et_retrieve_mobile;

    //注册业务逻辑类
    private RegisterPresenter registerPresenter;

    @Override
    public void initData(Bundle savedInstanceState) {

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
    public List initPresenters() {
        // The raw list carries the presenters this activity creates; here it holds only
        // registerPresenter.
        List pres = new ArrayList<>();
        //初始化注册Presenter
        registerPresenter = new RegisterPresenter();
        pres.add(registerPresenter);

        return pres;
    }

    @OnClick({R.id.tv_retrieve_lastone, R.id.ll_title_back, R.id.toolbar_message})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_retrieve_lastone:
                // For example, area code "86" and number "13800000000" are sent as
                // "86-13800000000"; neither field is checked before sending.
                registerPresenter.requestCheckMobileInfo(et_login_areacode.getText().toString() + "-" +
                        et_retrieve_mobile.getText().toString(), new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo registerInfo) {

                        // Code 0 means the check itself succeeded. The answer is then in
                        // getResult, compared by exact, case-sensitive match, and any value other
                        // than "True" or "False" does nothing.
                        if (registerInfo.getCode() == 0) {
                            if (registerInfo.getResult().equals("True")) {
                                ToastUtils.showToast("当前输入的手机号未注册或未绑定");
                            } else if (registerInfo.getResult().equals("False")){
                                //手机号已注册,进入找回密码页
                                Intent intent = new Intent(RetrieveImportPhoneActivity.this, RetrievePhoneActivity.class);
                                // The fields are read again when the reply arrives, so the extra
                                // holds whatever the user typed at that moment, in the same
                                // "area-number" form.
                                intent.putExtra("RETRIEVEMOBILE",et_login_areacode.getText().toString() + "-" +
                                        et_retrieve_mobile.getText().toString());
                                startActivity(intent);
                                // Finishing here means back from the next screen skips this one.
                                finish();
                            }
                        } else if (registerInfo.getCode() == -1) {
                            // A code of -1 prefers the extended code and description, but only
                            // when both are non-null; otherwise it falls back to the code and
                            // message.
                            if (registerInfo.getExtCode() != null && registerInfo.getExtDesc() != null) {
                                //当出现ExtCode和ExtDesc时
                                ToastUtils.showToast("错误:[" + registerInfo.getExtCode() + ":"
                                        + registerInfo.getExtDesc() + "]");
                            } else {
                                //其他错误
                                ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":"
                                        + registerInfo.getMessage() + "]");
                            }
                        } else {
                            // Any other code is shown as its number and message.
                            ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":"
                                    + registerInfo.getMessage() + "]");
                        }
                    }
                });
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
    public int getLayoutId() {
        return R.layout.activity_retrieve_import_phone;
    }
}
