/*
 * Shows a sign-up form for an online or offline event, sends a verification code to the entered
 * phone, and submits the form through LinePresenter. initData reads the event kind and ids from
 * the launching Intent, initPresenters creates the two presenters that Onclick later uses, and
 * initView registers the activity with the shared ValidNumTimerManager. After a code request
 * succeeds, the button is locked and the timer started. timeChanged then posts countdown updates
 * to mHandler, which rewrites the button text on each tick and unlocks the button when the count
 * reaches zero. onDestroy unregisters and clears the timer so it stops calling this activity.
 */
package com.belletia.aawork.activity.offline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.manage.ValidNumTimerManager;
import com.belletia.aawork.manage.WeakRefrenceHandler;
import com.belletia.aawork.mvp.Entity.OnLineDetailInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.LinePresenter;
import com.belletia.aawork.mvp.Presenter.RegisterPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ActivityEnrollActivity extends BaseActivity implements ValidNumTimerManager.TimerObserver {

    /**
     * Event kind from the Intent's LINETYPE extra. Only ONLINE and OFFLINE lead to a submission,
     * so with the default 0 the confirm button does nothing.
     */
    private int linetype = 0;

    private static final int OFFLINE = 2;
    private static final int ONLINE = 1;

    /**
     * Event ids from the OFFLINEID and ONLINEID extras. Each defaults to 0, which is then sent as
     * the string "0".
     */
    private int offId = 0;
    private int onId = 0;

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.et_activity_name)
    EditText et_activity_name;
    @BindView(R.id.et_activity_city)
    EditText et_activity_city;
    @BindView(R.id.et_activity_email)
    EditText et_activity_email;
    @BindView(R.id.et_activity_mobile)
    EditText et_activity_mobile;
    @BindView(R.id.et_activity_code)
    EditText et_activity_code;
    @BindView(R.id.et_activity_say)
    EditText et_activity_say;
    @BindView(R.id.tv_getyanzhengma)
    TextView tv_getyanzhengma;
    @BindView(R.id.tv_activity_sure)
    TextView tv_activity_sure;
    /**
     * The area code is joined to the mobile number as area-mobile for both the code request and
     * the sign-up; for example, 86 and 12345 give 86-12345.
     */
    @BindView(R.id.et_login_areacode)
    EditText et_login_areacode;

    /**
     * Created in initPresenters and used in Onclick, so clicks depend on initPresenters having run
     * first.
     */
    private RegisterPresenter registerPresenter;
    private LinePresenter linePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enroll;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        linetype = getIntent().getIntExtra("LINETYPE", 0);
        offId = getIntent().getIntExtra("OFFLINEID", 0);
        onId = getIntent().getIntExtra("ONLINEID", 0);
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // Hands StatusBarUtils the first child of the content frame, which is the root of this
        // activity's own layout.
        StatusBarUtils.changeStatusBar(this, (ViewGroup)((ViewGroup)(this.findViewById(android.R.id.content))).getChildAt(0));
        // Matched by cancelObserver in onDestroy. Without this registration timeChanged is never
        // called and the countdown never shows.
        ValidNumTimerManager.getInstance().registObserver(this);
        tv_title.setText("活动报名");
        // Pan mode shifts the window so the focused field stays visible above the keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * One handler serves four views and picks the action by view id; the back arrow and the
     * toolbar button both just close the screen.
     */
    @OnClick({R.id.ll_title_back, R.id.tv_activity_sure, R.id.toolbar_message, R.id.tv_getyanzhengma})
    public void Onclick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.tv_getyanzhengma://获取验证码
                // Requests a code for the area-mobile string; the two extra string arguments are
                // passed through unchanged.
                registerPresenter.requestGetCodeInfo(et_login_areacode.getText().toString() + "-" + et_activity_mobile.getText().toString(), "3", "0", new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo registerInfo) {
                        // Code 0 means the code was sent, so the button is locked and the
                        // countdown starts. For -1, the extended code and description are shown
                        // when both are present; otherwise the plain code and message are shown,
                        // as for any other code.
                        if(registerInfo.getCode() == 0){
                            buttonChangeTimer();
                            ValidNumTimerManager.getInstance().startTimer();
                        } else if(registerInfo.getCode() == -1) {//获取错误码
                            if(registerInfo.getExtCode() != null && registerInfo.getExtDesc() != null){
                                ToastUtils.showToast("错误:[" + registerInfo.getExtCode() + ":" + registerInfo.getExtDesc() + "]");
                            } else{
                                ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                        }
                    }
                });
                break;
            case R.id.tv_activity_sure:
                // Both branches require every text field except the area code to be non-blank
                // after trimming, but they submit the untrimmed text.
                if (linetype == ONLINE) {
                    if(!et_activity_name.getText().toString().trim().isEmpty() && !et_activity_city.getText().toString().trim().isEmpty()
                            && !et_activity_email.getText().toString().trim().isEmpty() && !et_activity_mobile.getText().toString().trim().isEmpty()
                            && !et_activity_mobile.getText().toString().trim().isEmpty() && !et_activity_code.getText().toString().trim().isEmpty()
                            && !et_activity_say.getText().toString().trim().isEmpty()){
                        //处理报名信息
                        linePresenter.requestOnEnrollInfo("" + onId, et_activity_name.getText().toString()
                                , et_login_areacode.getText().toString() + "-" + et_activity_mobile.getText().toString()
                                , et_activity_code.getText().toString()
                                , et_activity_email.getText().toString()
                                , et_activity_city.getText().toString()
                                , et_activity_say.getText().toString()
                                , new BaseModel.OnResult<OnLineDetailInfo>() {
                                    @Override
                                    public void result(OnLineDetailInfo onLineDetailInfo) throws UnsupportedEncodingException {
                                        // Code 0 confirms the sign-up and closes the form. Codes
                                        // 100 and 901 open LoginActivity without finishing this
                                        // screen, so going back returns to the filled form. -1 and
                                        // other codes show a toast, as in the code request.
                                        if(onLineDetailInfo.getCode() == 0){
                                            ToastUtils.showToast("报名成功");
                                            finish();
                                        } else if(onLineDetailInfo.getCode() == 100 || onLineDetailInfo.getCode() == 901){
                                            //跳转到登陆页面
                                            Intent intent = new Intent(ActivityEnrollActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                        } else if(onLineDetailInfo.getCode() == -1) {//获取错误码
                                            if(onLineDetailInfo.getExtCode() != null && onLineDetailInfo.getExtDesc() != null){
                                                ToastUtils.showToast("错误:[" + onLineDetailInfo.getExtCode() + ":" + onLineDetailInfo.getExtDesc() + "]");
                                            } else{
                                                ToastUtils.showToast("错误:[" + onLineDetailInfo.getCode() + ":" + onLineDetailInfo.getMessage() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:[" + onLineDetailInfo.getCode() + ":" + onLineDetailInfo.getMessage() + "]");
                                        }
                                    }
                                });
                    } else {
                        // Shown when any required field is blank; nothing is sent.
                        ToastUtils.showToast("请完善报名信息!");
                    }
                } else if (linetype == OFFLINE) {
                    if(!et_activity_name.getText().toString().trim().isEmpty() && !et_activity_city.getText().toString().trim().isEmpty()
                            && !et_activity_email.getText().toString().trim().isEmpty() && !et_activity_mobile.getText().toString().trim().isEmpty()
                            && !et_activity_mobile.getText().toString().trim().isEmpty() && !et_activity_code.getText().toString().trim().isEmpty()
                            && !et_activity_say.getText().toString().trim().isEmpty()){
                        //处理报名信息
                        linePresenter.requestOffEnrollInfo("" + offId, et_activity_name.getText().toString()
                                , et_login_areacode.getText().toString() + "-" + et_activity_mobile.getText().toString()
                                , et_activity_code.getText().toString()
                                , et_activity_email.getText().toString()
                                , et_activity_city.getText().toString()
                                , et_activity_say.getText().toString()
                                , new BaseModel.OnResult<OnLineDetailInfo>() {
                            @Override
                            public void result(OnLineDetailInfo onLineDetailInfo) throws UnsupportedEncodingException {
                                if(onLineDetailInfo.getCode() == 0){
                                    ToastUtils.showToast("报名成功");
                                    finish();
                                } else if(onLineDetailInfo.getCode() == 100 || onLineDetailInfo.getCode() == 901){
                                    //跳转到登陆页面
                                    Intent intent = new Intent(ActivityEnrollActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else if(onLineDetailInfo.getCode() == -1) {//获取错误码
                                    if(onLineDetailInfo.getExtCode() != null && onLineDetailInfo.getExtDesc() != null){
                                        ToastUtils.showToast("错误:[" + onLineDetailInfo.getExtCode() + ":" + onLineDetailInfo.getExtDesc() + "]");
                                    } else{
                                        ToastUtils.showToast("错误:[" + onLineDetailInfo.getCode() + ":" + onLineDetailInfo.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + onLineDetailInfo.getCode() + ":" + onLineDetailInfo.getMessage() + "]");
                                }
                            }
                        });
                    } else {
                        ToastUtils.showToast("请完善报名信息!");
                    }
                }
                break;
            default:break;
        }
    }

    /**
     * Message kinds for mHandler: one for each countdown tick and one for when the countdown ends.
     */
    private static final int HAND_REFRESH_BUTTON = 0x2001;
    private static final int HAND_SEND_COMPLETED = 0x2002;
    /**
     * Latest remaining count from timeChanged. handleMessage reads it when the message is handled,
     * not when the message was sent.
     */
    private int mTimeCount;
    /**
     * Receives the activity as a parameter to handleMessage, and uses that parameter for the
     * button updates.
     */
    private WeakRefrenceHandler<ActivityEnrollActivity> mHandler = new WeakRefrenceHandler<ActivityEnrollActivity>(this) {
        @Override
        protected void handleMessage(ActivityEnrollActivity activityEnrollActivity, Message msg) {
            switch (msg.what) {
                case HAND_REFRESH_BUTTON:
                    // For example, a tick with 30 sets the button text to 30 followed by the
                    // resend suffix.
                    activityEnrollActivity.tv_getyanzhengma.setText(mTimeCount + "s重发");
                    break;
                case HAND_SEND_COMPLETED:
                    // Unlocks the button and gives it the resend label once the count reaches
                    // zero.
                    activityEnrollActivity.buttonChangeNomal("重新发送");
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void timeChanged(int times) {
        mTimeCount = times;
        if(mTimeCount <= 0){
            mHandler.sendEmptyMessage(HAND_SEND_COMPLETED);
        } else {
            mHandler.sendEmptyMessage(HAND_REFRESH_BUTTON);
        }
    }

    //将按钮变为不可用状态
    private void buttonChangeTimer() {
        tv_getyanzhengma.setClickable(false);
        tv_getyanzhengma.setFocusable(false);
    }

    //将按钮恢复
    private void buttonChangeNomal(String text) {
        tv_getyanzhengma.setText(text);
        tv_getyanzhengma.setFocusable(true);
        tv_getyanzhengma.setClickable(true);
    }

    @Override
    public List initPresenters() {
        // Both presenters are kept in fields for Onclick and also returned together in this list.
        List mPresenter = new ArrayList();
        registerPresenter = new RegisterPresenter();
        linePresenter = new LinePresenter();
        mPresenter.add(registerPresenter);
        mPresenter.add(linePresenter);
        return mPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ValidNumTimerManager.getInstance().cancelObserver(this);
        ValidNumTimerManager.getInstance().clearTimer();
    }
}
