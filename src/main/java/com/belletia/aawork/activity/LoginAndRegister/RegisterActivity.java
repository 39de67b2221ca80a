/*
 * Runs the registration screen: the user enters an area code and a phone or email, requests a code
 * through either of two buttons, ticks the check image and submits. Clicks go through onClick to
 * RegisterPresenter, whose callbacks show errors as toasts or, on success, start the resend
 * countdown or close the screen. The countdown comes from the shared ValidNumTimerManager, which
 * calls timeChanged; that posts to mHandler, which updates the code button. The tick state is kept
 * both in RegisterCheck and in shared preferences. initPresenters must run before any click,
 * because onClick uses the presenter it creates.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.os.Bundle;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.manage.ValidNumTimerManager;
import com.belletia.aawork.manage.WeakRefrenceHandler;
import com.belletia.aawork.mvp.Entity.CheckCodeInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.RegisterPresenter;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseActivity implements ValidNumTimerManager.TimerObserver {

    @BindView(R.id.iv_register_check)
    ImageView iv_gouxuan;
    @BindView(R.id.tv_getyanzhengma)
    TextView tv_getyanzhengma;
    @BindView(R.id.tv_register_sure)
    TextView tv_register_sure;
    @BindView(R.id.et_login_areacode)
    EditText et_login_areacode;
    @BindView(R.id.et_register_phoneoremail)
    EditText et_register_phoneoremail;
    @BindView(R.id.et_register_code)
    EditText et_register_code;
    @BindView(R.id.et_register_loginname)
    EditText et_register_loginname;
    @BindView(R.id.et_register_pwd)
    EditText et_register_pwd;
    @BindView(R.id.iv_register_mimalookorno)
    ImageView iv_register_mimalookorno;
    private int pwdlookornobs = 0;//0:密码隐藏  1：密码可见
    /**
     * It starts at -1 and only becomes 0 or 1 from preferences or a toggle. While it holds any
     * other value, the check image stays as it is, clicking it changes nothing, and submit is
     * refused.
     */
    private int RegisterCheck = -1;//0代表没有选中，1代表已经选中
    /**
     * These are message codes for mHandler. The refresh code shows the remaining seconds, and the
     * completed code re-enables the button.
     */
    private static final int HAND_REFRESH_BUTTON = 0x2001;
    private static final int HAND_SEND_COMPLETED = 0x2002;//计时完毕发送时间
    /**
     * The refresh text uses mTimeCount as read when the message is handled, not when it was sent,
     * so quick ticks may all show the latest count; for example, 42 gives "42s重发".
     */
    private WeakRefrenceHandler<RegisterActivity> mHandler = new WeakRefrenceHandler<RegisterActivity>(this) {
        @Override
        protected void handleMessage(RegisterActivity reference, Message msg) {
            switch (msg.what) {
                case HAND_REFRESH_BUTTON:
                    reference.tv_getyanzhengma.setText(mTimeCount + "s重发");
                    break;
                case HAND_SEND_COMPLETED:
                    reference.buttonChangeNomal("重新发送");
                    break;
            }
        }
    };
    /**
     * This is the last count passed to timeChanged, and mHandler reads it to build the button
     * text.
     */
    private int mTimeCount;
    /**
     * It is created in initPresenters and stays null until then; every request in onClick goes
     * through it.
     */
    private RegisterPresenter registerPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Registering here lets timeChanged receive countdown ticks; onDestroy undoes this
        // registration.
        ValidNumTimerManager.getInstance().registObserver(this);
        // The image is set only for a stored 0 or 1; any other value leaves it untouched.
        RegisterCheck = SharePreferencesUtils.getIntPreferenceValue(RegisterActivity.this, "RegisterCheck", "RegisterCheck");
        if (RegisterCheck == 0) {
        //初始化图片
        iv_gouxuan.setImageResource(R.mipmap.weigouyuan);
    }  else if (RegisterCheck == 1) {
        iv_gouxuan.setImageResource(R.mipmap.gouyuan);

    }}

    @Override
    public List initPresenters() {
        List presenters = new ArrayList<>();
        registerPresenter = new RegisterPresenter();
        presenters.add(registerPresenter);
        return presenters;
    }

    @Override
    public void initView() {
        super.initView();
        //初始化密码控件属性-隐藏
        et_register_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        StatusBarUtils.transportStatus(RegisterActivity.this);
        // This reads the "LoginCheck" key, while initData and the toggle use "RegisterCheck".
        // Whichever of initData and initView runs later decides the starting RegisterCheck and
        // image.
        RegisterCheck = SharePreferencesUtils.getIntPreferenceValue(RegisterActivity.this, "LoginCheck", "LoginCheck");
        if (RegisterCheck == 0) {
            //初始化图片
            iv_gouxuan.setImageResource(R.mipmap.weigouyuan);
        }  else if (RegisterCheck == 1) {
            iv_gouxuan.setImageResource(R.mipmap.gouyuan);
        }
    }

    @OnClick({
            R.id.tv_register_sure,
            R.id.tv_getyanzhengma,
            R.id.iv_register_check,
            R.id.tv_voicecode,
            R.id.toolbar_message,
            R.id.ll_title_back,
            R.id.iv_register_mimalookorno
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.iv_register_check:
                // The toggle re-reads the stored value rather than the field, flips it and writes
                // it back, so the choice persists. For example, a stored 0 shows gouyuan, stores 1
                // and sets the field to 1, which enables submit.
                RegisterCheck = SharePreferencesUtils.getIntPreferenceValue(RegisterActivity.this, "RegisterCheck", "RegisterCheck");
                if (RegisterCheck == 0) {
                    iv_gouxuan.setImageResource(R.mipmap.gouyuan);
                    SharePreferencesUtils.setPreferenceValue(RegisterActivity.this, "RegisterCheck", "RegisterCheck", 1);
                    RegisterCheck = 1;
                } else if (RegisterCheck == 1) {
                    iv_gouxuan.setImageResource(R.mipmap.weigouyuan);
                    SharePreferencesUtils.setPreferenceValue(RegisterActivity.this, "RegisterCheck", "RegisterCheck", 0);
                    RegisterCheck = 0;
                }
                break;
            case R.id.iv_register_mimalookorno:
                // Each press flips between the two states, and setSelection puts the cursor back
                // at the end of the text after the transformation change.
                if (pwdlookornobs == 0) {//密码隐藏
                    iv_register_mimalookorno.setImageResource(R.mipmap.mimakejian);
                    et_register_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_register_pwd.setSelection(et_register_pwd.getText().toString().length());
                    pwdlookornobs = 1;
                } else if (pwdlookornobs == 1) {//密码可见
                    iv_register_mimalookorno.setImageResource(R.mipmap.mimabukejian);
                    et_register_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_register_pwd.setSelection(et_register_pwd.getText().toString().length());
                    pwdlookornobs = 0;
                }
                break;
            case R.id.tv_getyanzhengma:
                // The target string is the area code, a dash and the phone or email; for example,
                // "86" and "123456" give "86-123456". The final "0" is what separates this request
                // from tv_voicecode's "1".
                registerPresenter.requestGetCodeInfo(et_login_areacode.getText().toString() + "-" + et_register_phoneoremail.getText().toString()
                        , "1", "0", new BaseModel.OnResult<RegisterInfo>()
                        {
                            @Override
                            public void result(RegisterInfo registerInfo) {
                                // On code 0, the button is disabled and the shared timer started,
                                // and from then on timeChanged drives its label. Code -1 shows the
                                // ext code and description only when both are non-null, and
                                // otherwise the code and message; any other code shows the code
                                // and message.
                                if (registerInfo.getCode() == 0) {
                                    buttonChangeTimer();
                                    ValidNumTimerManager.getInstance().startTimer();
                                } else if (registerInfo.getCode() == -1) {
                                    if (registerInfo.getExtCode() != null && registerInfo.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + registerInfo.getExtCode() + ":" + registerInfo.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                                }
                            }
                        });
                break;
            case R.id.tv_register_sure: {
                // Submit is gated on the field being 1. The code is verified first, and
                // registration is sent only from inside that callback, so a rejected code never
                // leads to a registration request.
                if (RegisterCheck == 1) {
                    //校验验证码
                    registerPresenter.requestCheckCodeInfo(et_login_areacode.getText().toString() + "-" + et_register_phoneoremail.getText().toString(), et_register_code.getText().toString(), "1", new BaseModel.OnResult<CheckCodeInfo>() {
                        @Override
                        public void result(CheckCodeInfo checkCodeInfo) {
                            if (checkCodeInfo.getCode() == 0) {
                                //注册接口
                                final String ciphertext = md5(et_register_pwd.getText().toString());
                                registerPresenter.requestRegisterUserInfo(
                                        et_login_areacode.getText().toString() + "-" + et_register_phoneoremail.getText().toString(),
                                        "",
                                        et_register_loginname.getText().toString(),
                                        "0",
                                        ciphertext,
                                        et_register_code.getText().toString(),
                                        new BaseModel.OnResult<RegisterInfo>() {
                                            @Override
                                            public void result(RegisterInfo registerInfo) {
                                                // Success shows a toast and closes the screen. A
                                                // failure shows its toast by the same -1 and ext
                                                // rules as above and also logs the message.
                                                if (registerInfo.getCode() == 0) {
                                                        ToastUtils.showToast("注册成功");
                                                        finish();
                                                } else {
                                                    if (registerInfo.getCode() == -1) {
                                                        if (registerInfo.getExtCode() != null && registerInfo.getExtDesc() != null) {
                                                            ToastUtils.showToast("错误:[" + registerInfo.getExtCode() + ":" + registerInfo.getExtDesc() + "]");
                                                        } else {
                                                            ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                                                        }
                                                    } else {
                                                        ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                                                    }
                                                    Log.e("errorregister","错误信息:" + registerInfo.getMessage());
                                                }
                                            }
                                        });
                            }else if(checkCodeInfo.getCode() == -1){
                                if (checkCodeInfo.getExtCode() != null && checkCodeInfo.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + checkCodeInfo.getExtCode() + ":" + checkCodeInfo.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + checkCodeInfo.getCode() + ":" + checkCodeInfo.getMessage() + "]");
                                }
                            }else{
                                ToastUtils.showToast("错误:[" + checkCodeInfo.getCode() + ":" + checkCodeInfo.getMessage() + "]");
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast("请查看并勾选下方注册协议");
                }
            }
            break;
            case R.id.tv_voicecode:
                // Unlike tv_getyanzhengma, this path neither disables the button nor starts the
                // countdown. Any nonzero code, including -1, shows only the code and message.
                registerPresenter.requestGetCodeInfo(et_login_areacode.getText().toString() + "-" + et_register_phoneoremail.getText().toString()
                        , "1", "1", new BaseModel.OnResult<RegisterInfo>() {
                            @Override
                            public void result(RegisterInfo registerInfo) {
                                if (registerInfo.getCode() == 0) {
                                       ToastUtils.showToast("验证码已发,请留意接听电话");
                                } else {
                                    ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                                }
                            }
                        });
                break;
            default:
                break;


        }
    }

    /**
     * The string is encoded as UTF-8, digested, and returned as lowercase hex with two digits per
     * byte, so the 16-byte digest always gives 32 characters. Both checked exceptions are rethrown
     * as RuntimeException; the Java platform is required to support MD5 and UTF-8.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking with 0xFF turns a signed byte into 0 to 255, so byte -1 gives "ff" instead
            // of a sign-extended value. A byte of 0x0A gives 10, which is below 16, so a "0" is
            // added first, giving "0a".
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * This only blocks clicks and leaves the text to the handler; buttonChangeNomal re-enables the
     * button once the countdown reaches zero.
     */
    private void buttonChangeTimer() {
        tv_getyanzhengma.setClickable(false);
        tv_getyanzhengma.setFocusable(false);
    }

    private void buttonChangeNomal(String text) {
        tv_getyanzhengma.setText(text);
        tv_getyanzhengma.setFocusable(true);
        tv_getyanzhengma.setClickable(true);
    }

    @Override
    public void timeChanged(int timeCount) {
        // A count of zero or below sends the completed message, which restores the button with
        // "重新发送"; any positive count sends a refresh.
        mTimeCount = timeCount;
        if (mTimeCount <= 0) {
            mHandler.sendEmptyMessage(HAND_SEND_COMPLETED);
        } else {
            mHandler.sendEmptyMessage(HAND_REFRESH_BUTTON);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in initData and clears the shared timer that this
        // screen may have started.
        ValidNumTimerManager.getInstance().cancelObserver(this);
        ValidNumTimerManager.getInstance().clearTimer();
    }


}
