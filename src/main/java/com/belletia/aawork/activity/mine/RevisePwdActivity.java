/*
 * Lets the user change their password. Both inputs must be non-blank. Each is then hashed by md5
 * into lowercase hex and sent to RegisterPresenter.requestChangePwdInfo. Code 0 shows a success
 * toast and closes the screen. Other codes show an error toast and keep it open. The clear icons
 * empty only their own field.
 */
package com.belletia.aawork.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.RegisterPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改密码
 */

public class RevisePwdActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    /**
     * Created in initPresenters; the submit branch of onClick needs it set.
     */
    RegisterPresenter registerPresenter;


    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // 更改状态栏颜色
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        // This text view acts as the submit action and is handled by the tv_toolbar_more case.
        tv_toolbar_more.setText("提交");
        tv_toolbar_more.setVisibility(View.VISIBLE);
        tv_title.setText("修改密码");
    }

    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        registerPresenter = new RegisterPresenter();//密码相关请求业务类
        list.add(registerPresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_revise_pwd;
    }


    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.rl_toolbar_more, R.id.iv_old_clear,R.id.iv_new_clear, R.id.tv_toolbar_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_new_clear:
                et_new_pwd.setText("");
                break;
            case R.id.iv_old_clear:
                et_old_pwd.setText("");
                break;
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.tv_toolbar_more:
                // The blank check trims both fields, but the hashes use the untrimmed text, so
                // leading or trailing spaces become part of each password.
                if (!et_old_pwd.getText().toString().trim().isEmpty() && !et_new_pwd.getText().toString().trim().isEmpty()) {
                    // The old password's hash is the first argument and the new one's the second.
                    // The raw passwords are never passed to the presenter.
                    registerPresenter.requestChangePwdInfo(md5(et_old_pwd.getText().toString()), md5(et_new_pwd.getText().toString()), new BaseModel.OnResult<RegisterInfo>() {

                        @Override
                        public void result(RegisterInfo r) {
                            if (r.getCode() == 0) {
                                ToastUtils.showToast("修改成功");
                                finish();
                            } else if (r.getCode() == -1) {
                                if (r.getExtCode() != null && r.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + r.getExtCode() + ":" + r.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + r.getCode() + ":" + r.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + r.getCode() + ":" + r.getMessage() + "]");
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast("旧/新密码不能为空");
                }
                break;
        }
    }

    /**
     * Returns the MD5 digest of the text's UTF-8 bytes as 32 lowercase hex characters. A null text
     * throws NullPointerException. Both checked exceptions are rethrown as RuntimeException. Java
     * platforms are required to support MD5 and UTF-8, so these exceptions are not expected to
     * occur.
     */
    public static String md5(String text) {
        MessageDigest tmd5 = null;
        try {
            tmd5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
        byte[] md5Bytes = null;
        try {
            md5Bytes = tmd5.digest(text.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking with 0xff turns a signed byte into 0 to 255. For example, byte -1 becomes
            // 255 and prints "ff", rather than the "ffffffff" a negative int would print.
            int val = ((int) md5Bytes[i]) & 0xff;
            // toHexString drops leading zeros, so values below 16 get a "0" prefix. For example,
            // 10 becomes "0a", which keeps two characters per byte and 32 in total.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

}
