/*
 * Verifies the user's current phone with an SMS code before letting them change it. Tapping the
 * get-code button requests a code; on success the button is disabled and the shared
 * ValidNumTimerManager countdown starts. That manager reports each tick to timeChanged, which
 * posts a message to mHandler so the button text is updated there. On the last tick the button is
 * re-enabled. A correct code opens ChangePhoneActivity with the entered code passed along.
 * onDestroy unregisters from the manager and clears the timer.
 */
package com.belletia.aawork.activity.mine.modifyphone;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class BindPhoneActivity extends BaseActivity implements ValidNumTimerManager.TimerObserver {

    /**
     * Message codes mHandler tells apart: a countdown tick that refreshes the button text, and the
     * end of the countdown.
     */
    private static final int HAND_REFRESH_BUTTON = 0x2001;
    private static final int HAND_SEND_COMPLETED = 0x2002;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_getyanzhengma)
    TextView tv_getyanzhengma;
    @BindView(R.id.tv_login_phone)
    TextView tv_login_phone;
    @BindView(R.id.et_login_code)
    EditText et_login_code;
    Intent intent;
    private RegisterPresenter registerPresenter;
    private String StarMobile = "";//星号电话号码
    /**
     * Latest remaining count from timeChanged; the handler reads it when the message is handled,
     * not when it is posted.
     */
    private int mTimeCount;

    /**
     * Uses the outer mTimeCount field for the countdown text but reaches the views through the
     * activity passed into handleMessage.
     */
    private WeakRefrenceHandler<BindPhoneActivity> mHandler = new WeakRefrenceHandler<BindPhoneActivity>(this) {
        @Override
        protected void handleMessage(BindPhoneActivity activity, Message msg) {
            switch (msg.what) {
                case HAND_REFRESH_BUTTON:
                    // A count of 45 makes the button read "45s重发".
                    activity.tv_getyanzhengma.setText(mTimeCount + "s重发");
                    break;
                case HAND_SEND_COMPLETED:
                    // Restores the resend label and makes the button clickable again; this is the
                    // only path that undoes buttonChangeTimer.
                    activity.buttonChangeNomal("重新发送");
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered before any code can be requested, so every tick of a started timer reaches
        // timeChanged; the observer is removed in onDestroy.
        ValidNumTimerManager.getInstance().registObserver(this);
        // The masked number comes from the launching intent; if the extra is absent this is null
        // and the label shows nothing.
        StarMobile = getIntent().getStringExtra("StarMobile");
        tv_login_phone.setText(StarMobile);
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("验证手机号");
    }

    @Override
    public List initPresenters() {
        List registerPresenters = new ArrayList();
        registerPresenter = new RegisterPresenter();
        registerPresenters.add(registerPresenter);
        return registerPresenters;
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.tv_getyanzhengma, R.id.tv_chenge_phone, R.id.tv_phonenovalidation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back://'返回'点击
                finish();
                break;
            case R.id.toolbar_message://右侧点击
                finish();
                break;
            case R.id.tv_getyanzhengma:
                // Only code 0 disables the button and starts the countdown, so a failed request
                // leaves the button tappable for another try.
                registerPresenter.requestGetCodeInfo("86-" + UserConfigManage.getInstance().getUserMobile(), "3", "0", new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo entity) {
                        if (entity.getCode() == 0) {
                            // The button text is not changed here; it first changes on the first
                            // tick that timeChanged passes to the handler.
                            buttonChangeTimer();
                            ValidNumTimerManager.getInstance().startTimer();
                        } else if (entity.getCode() == -1) {
                            // For -1, the extended code and description are shown only when both
                            // are present; otherwise the plain code and message are shown.
                            if (entity.getExtCode() == null || entity.getExtDesc() == null) {
                                ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + entity.getExtCode() + ":" + entity.getExtDesc() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                        }
                    }
                });
                break;
            case R.id.tv_chenge_phone://更换手机号
                // Sends the code as typed, without trimming, using the same "3" argument as the
                // earlier code request.
                registerPresenter.requestCheckCodeInfo("86-" + UserConfigManage.getInstance().getUserMobile(), et_login_code.getText().toString(),"3", new BaseModel.OnResult<CheckCodeInfo>() {
                    @Override
                    public void result(CheckCodeInfo entity) throws UnsupportedEncodingException {
                        if (entity.getCode() == 0) {
                            intent = new Intent(BindPhoneActivity.this, ChangePhoneActivity.class);
                            // Reads the field again in the callback, so an edit made while the
                            // request was in flight is what gets forwarded under "TranSmitCode".
                            intent.putExtra("TranSmitCode",et_login_code.getText().toString());
                            startActivity(intent);
                            // Finishing after a successful check runs onDestroy, which stops the
                            // countdown as well.
                            finish();
                        } else if (entity.getCode() == -1) {
                            if (entity.getExtCode() == null || entity.getExtDesc() == null) {
                                ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + entity.getExtCode() + ":" + entity.getExtDesc() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                        }
                    }
                });
                break;
            case R.id.tv_phonenovalidation:
                // Opens the alternative verification screen without finishing, so back returns
                // here with any countdown still running.
                intent = new Intent(BindPhoneActivity.this, PhoneNoValidationActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 禁用获取验证码按钮
     */
    private void buttonChangeTimer() {
        // Blocks further taps while a countdown runs, so a second code cannot be requested until
        // HAND_SEND_COMPLETED arrives.
        tv_getyanzhengma.setClickable(false);
        tv_getyanzhengma.setFocusable(false);
    }

    /**
     * 设置按钮文字并恢复为可点击
     */
    private void buttonChangeNomal(String content) {
        tv_getyanzhengma.setText(content);
        tv_getyanzhengma.setFocusable(true);
        tv_getyanzhengma.setClickable(true);
    }


    @Override
    public void timeChanged(int mTimeCount) {
        this.mTimeCount = mTimeCount;
        if (this.mTimeCount <= 0) {
            mHandler.sendEmptyMessage(HAND_SEND_COMPLETED);
        } else {
            mHandler.sendEmptyMessage(HAND_REFRESH_BUTTON);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops further ticks from reaching this activity, and clearing resets
        // the shared timer so the next screen does not inherit this countdown.
        ValidNumTimerManager.getInstance().cancelObserver(this);
        ValidNumTimerManager.getInstance().clearTimer();
    }
}
