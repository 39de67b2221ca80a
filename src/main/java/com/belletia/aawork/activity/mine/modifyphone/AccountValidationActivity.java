/*
 * Lets a signed-in user prove their identity with their account password before changing the bound
 * phone number. initData shows the stored mobile with its middle digits masked. On submit, onClick
 * hashes the password and sends it with the country-prefixed mobile through MinePresenter. The
 * callback's result code then decides the next step: open ChangePhoneActivity, return to
 * LoginActivity, or show an error toast.
 */
package com.belletia.aawork.activity.mine.modifyphone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.mine.RevisePwdActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.IdentityCardAmendMobileInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MinePresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class AccountValidationActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    Intent intent;
    /**
     * Set in initPresenters and used by onClick for the submit request, so a submit click relies
     * on this field having been assigned there.
     */
    private MinePresenter minePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_validation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String mobile = UserConfigManage.getInstance().getUserMobile();//手机号
        // Keeps the first three characters and everything from index 7 on, with four asterisks
        // between them; for example "12345678901" becomes "123****8901". This needs a non-null
        // mobile of at least seven characters, or substring throws.
        String startmounte = mobile.substring(0,3) + "****"+
                mobile.substring(7);
        et_phone.setText(startmounte);

    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("手机号无法验证");
    }

    @Override
    public List initPresenters() {
        List minePresenters = new ArrayList();
        minePresenter = new MinePresenter();
        minePresenters.add(minePresenter);
        return minePresenters;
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
            case R.id.tv_submit:// 提交
                    // The emptiness check uses the trimmed text, but the hash below is taken over
                    // the untrimmed text, so spaces around a non-blank password are part of what
                    // gets hashed.
                    if (!(et_pwd.getText().toString().trim().isEmpty())){
                        // The mobile is sent as "86-" plus the stored number, the second argument
                        // is null, and only the MD5 of the password is passed.
                        minePresenter.requestGetPwdAmendMobileInfo("86-" + UserConfigManage.getInstance().getUserMobile(), null,
                                RevisePwdActivity.md5(et_pwd.getText().toString()), new BaseModel.OnResult<IdentityCardAmendMobileInfo>() {
                            @Override
                            public void result(IdentityCardAmendMobileInfo entity) throws UnsupportedEncodingException {
                                // Code 0 moves on to ChangePhoneActivity; 100 or 901 opens
                                // LoginActivity; every other code produces a toast, and this
                                // activity stays open in all cases.
                                if (entity.getCode() == 0) {
                                    startActivity(new Intent(AccountValidationActivity.this, ChangePhoneActivity.class));
                                } else if (entity.getCode() == 100 || entity.getCode() == 901) {
                                    startActivity(new Intent(AccountValidationActivity.this, LoginActivity.class));
                                } else if (entity.getCode() == -1 && entity.getExtCode() != null && entity.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + entity.getExtCode() + ":" + entity.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                                }
                            }
                        });
                    }else {
                        ToastUtils.showToast("密码不得为空");
                    }

                break;
        }
    }
}
