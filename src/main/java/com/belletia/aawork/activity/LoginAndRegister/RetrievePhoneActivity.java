/*
 * Second step of password recovery by phone. It reads the full "area-number" string from the
 * RETRIEVEMOBILE extra, shows a masked copy, and sends the full string with every presenter
 * request. The user can ask for an SMS code or a voice code, which differ only in the third
 * argument to requestGetCodeInfo. The SMS request starts the shared ValidNumTimerManager countdown
 * only after the server answers with code 0. That countdown drives the code button through
 * timeChanged and mHandler, as on the email screen. Submitting sends the MD5 hex of the new
 * password with the entered code, and success opens LoginActivity. The timer observer is added in
 * initData and removed, with the timer cleared, in onDestroy.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.manage.ValidNumTimerManager;
import com.belletia.aawork.manage.WeakRefrenceHandler;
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

public class RetrievePhoneActivity extends BaseActivity implements ValidNumTimerManager.TimerObserver{

    @BindView(R.id.tv_retrieve_mobile)
    TextView tv_retrieve_mobile;
    @BindView(R.id.et_retrieve_code)
    EditText et_retrieve_code;
    @BindView(R.id.et_retrieve_newpwd)
    EditText et_retrieve_newpwd;
    @BindView(R.id.tv_getyanzhengma)
    TextView tv_getyanzhengma;

    private static final int HAND_REFRESH_BUTTON = 0X2001;
    private static final int HAND_SEND_COMPLETED = 0X2002;
    /**
     * Last tick value from timeChanged, read by mHandler when its message runs.
     */
    private int mTimeCount;

    private RegisterPresenter registerPresenter;
    /**
     * The full "area-number" string from the previous screen, sent unchanged with every request.
     */
    private String mobile;
    /**
     * Display copy of mobile with four characters replaced by asterisks.
     */
    private String mobiley;

    /**
     * The handler gets this activity as a parameter and changes only the code button, based on the
     * message code.
     */
    private WeakRefrenceHandler<RetrievePhoneActivity> mHandler = new WeakRefrenceHandler<RetrievePhoneActivity>(this) {

        @Override
        protected void handleMessage(RetrievePhoneActivity activity, Message msg) {
            switch (msg.what) {
                case HAND_REFRESH_BUTTON:
                    // For example, a tick of 30 shows "30s重发" while the button stays disabled.
                    activity.tv_getyanzhengma.setText(mTimeCount + "s重发");
                    break;
                case HAND_SEND_COMPLETED:
                    activity.buttonChangeNomal("重新发送");
                    break;
            }

        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be registered before the SMS request succeeds, or the first ticks would be lost.
        ValidNumTimerManager.getInstance().registObserver(this);
        // The extra must be present and at least 9 characters long, or the substring calls below
        // throw.
        mobile = getIntent().getStringExtra("RETRIEVEMOBILE");
        // Characters 5 to 8 are replaced by "****" whatever the length of the area code. For
        // example, "86-13812345678" becomes "86-13" + "****" + "45678", which is "86-13****45678".
        mobiley = mobile.substring(0, 5) + "****" + mobile.substring(9);
        tv_retrieve_mobile.setText(mobiley);
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
    }

    @Override
    public List initPresenters() {
        // The list returned to the base class; it holds the one presenter the click handlers use.
        List pres = new ArrayList<>();
        //初始化注册Presenter
        registerPresenter = new RegisterPresenter();
        pres.add(registerPresenter);

        return pres;
    }

    /*
    * Md5 摘要
    * */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown unchecked, so callers need no try block; MD5
            // and UTF-8 are required on every Java platform.
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    @OnClick({R.id.tv_getyanzhengma,R.id.tv_voicecode,R.id.tv_lastone,R.id.ll_title_back,R.id.toolbar_message})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.tv_getyanzhengma:
                // The button is not disabled until the server replies, so a second tap before the
                // reply sends another request.
                registerPresenter.requestGetCodeInfo(mobile, "0", "0", new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo registerInfo) {

                        if (registerInfo.getCode() == 0) {
                            //正常返回值
                            buttonChangeTimer();
                            ValidNumTimerManager.getInstance().startTimer();
                        } else if (registerInfo.getCode() == -1) {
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
                            ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":"
                                    + registerInfo.getMessage() + "]");
                        }
                    }
                });
                break;
            case R.id.tv_voicecode:
                // The voice request starts no countdown and leaves the SMS button as it is.
                registerPresenter.requestGetCodeInfo(mobile, "0", "1", new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo registerInfo) {

                        if (registerInfo.getCode() == 0) {
                            //正常返回值
                            ToastUtils.showToast("验证码已发,请留意接听电话");
                        } else {
                            // Every non-zero code in the voice path shows the code and message;
                            // the extended fields are not checked here.
                            ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":"
                                    + registerInfo.getMessage() + "]");
                        }
                    }
                });
                break;
            case R.id.tv_lastone:
                // Only the hex digest of the password is sent; neither field is checked for length
                // or content here.
                String md5 = md5(et_retrieve_newpwd.getText().toString());
                registerPresenter.requestResetPwdInfo(mobile, md5, et_retrieve_code.getText().toString(),
                        new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo registerInfo) {

                        if (registerInfo.getCode() == 0) {
                            //正常返回值
                            //密码修改成功
                            ToastUtils.showToast("修改成功");
                            Intent intent = new Intent(RetrievePhoneActivity.this,LoginActivity.class);
                            // LoginActivity is opened without finishing this screen.
                            startActivity(intent);
                        } else if (registerInfo.getCode() == -1) {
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
                            ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":"
                                    + registerInfo.getMessage() + "]");
                        }
                    }
        });
                break;
        }
    }

    private void buttonChangeTimer() {
        tv_getyanzhengma.setClickable(false);
        tv_getyanzhengma.setFocusable(false);
    }


    private void buttonChangeNomal(String str) {
        tv_getyanzhengma.setText(str);
        tv_getyanzhengma.setFocusable(true);
        tv_getyanzhengma.setClickable(true);
    }

    @Override
    public void timeChanged(int time) {

        mTimeCount = time;
        // Zero or below restores the button with "重新发送"; any positive count only updates the
        // label.
        if (mTimeCount <= 0) {
            mHandler.sendEmptyMessage(HAND_SEND_COMPLETED);
        } else {
            mHandler.sendEmptyMessage(HAND_REFRESH_BUTTON);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the shared singleton from calling back into a destroyed screen, and
        // clearing the timer leaves no countdown running for the next screen.
        ValidNumTimerManager.getInstance().cancelObserver(this);
        ValidNumTimerManager.getInstance().clearTimer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_phone;
    }
}
