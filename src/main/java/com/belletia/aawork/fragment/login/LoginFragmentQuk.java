/*
 * Handles phone-number quick login with an SMS or voice verification code. The area code and phone
 * fields are joined with a dash to form the number sent to both the code request and the login
 * request. A successful text-code request locks the code button and starts the shared
 * ValidNumTimerManager countdown. This fragment registers as that timer's observer in initData,
 * receives each count through timeChanged, and passes it through mHandler to relabel the button.
 * Login goes ahead only when LoginCheck is 1, and on success it copies the account data into
 * UserConfigManage before signing in through WYCUIKitManage.
 */
package com.belletia.aawork.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.belletia.aawork.App;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.manage.ValidNumTimerManager;
import com.belletia.aawork.manage.WYCUIKitManage;
import com.belletia.aawork.manage.WeakRefrenceHandler;
import com.belletia.aawork.mvp.Entity.LoginInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.LoginPresenter;
import com.belletia.aawork.mvp.Presenter.RegisterPresenter;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;

import java.util.ArrayList;
import java.util.List;

public class LoginFragmentQuk extends XLazyFragment implements ValidNumTimerManager.TimerObserver {

    @BindView(R.id.tv_getyanzhengma)
    TextView tv_getyanzhengma;
    @BindView(R.id.et_login_areacode)
    EditText et_login_areacode;
    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @BindView(R.id.et_login_code)
    EditText et_login_code;
    private RegisterPresenter registerPresenter;
    private LoginPresenter loginPresenter;
    /**
     * Latest countdown value from timeChanged, read by mHandler when it relabels the button.
     */
    private int mTimeCount;
    /**
     * Message kinds for mHandler: one refreshes the countdown label, and the other restores the
     * button when the count reaches zero.
     */
    private static final int HAND_REFRESH_BUTTON = 0x2001;
    private static final int HAND_SEND_COMPLETED = 0x2002;
    /**
     * Login is allowed only when this is 1. It is loaded from preferences in initData and can be
     * overwritten through getLoginCHeck.
     */
    private int LoginCheck = 0;


    @Override
    public void initData(Bundle savedInstanceState) {

        // Registration must happen before any countdown starts, or timeChanged is never called and
        // the button stays locked after a code is sent. onDestroy undoes it.
        ValidNumTimerManager.getInstance().registObserver(this);

        LoginCheck= SharePreferencesUtils.getIntPreferenceValue(getActivity(),"LoginCheck","LoginCheck");
    }

    /**
     * Lets the host change the agreement flag without rereading preferences. The new value is
     * checked on the next login tap.
     */
    public void getLoginCHeck(int i){
        LoginCheck = i;
    }

    @OnClick({R.id.tv_getyanzhengma, R.id.tv_login, R.id.tv_voicecode})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_getyanzhengma:
                // The number is built as area code, dash, phone, so 86 and 13800000000 give
                // 86-13800000000. The last argument is 0 here and 1 for the voice-code button. On
                // success, focus moves to the code field, the button locks and the countdown
                // starts.
                registerPresenter.requestGetCodeInfo(et_login_areacode.getText().toString()+"-"+et_login_phone.getText().toString(), "2", "0", new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo registerInfo) {
                        if (registerInfo.getCode() == 0){
                            et_login_code.requestFocus();
                            buttonChangeTimer();
                            ValidNumTimerManager.getInstance().startTimer();
                        }else {
                            ToastUtils.showToast("错误:["+registerInfo.getCode() +":"+registerInfo.getMessage()+"]");
                        }
                    }
                });
                break;
            case R.id.tv_login:
                if (LoginCheck == 1){
                    // Sends the same dash-joined number along with the typed code and the device
                    // id and name held on App.
                    loginPresenter.requestQuickLoginInfo("app_credential","enjoyapp_v3",et_login_areacode.getText().toString()+"-"+et_login_phone.getText().toString(),et_login_code.getText().toString(), App.DeviceId,App.DeviceName, new BaseModel.OnResult<LoginInfo>() {
                        @Override
                        public void result(LoginInfo loginInfo) {
                            if (loginInfo.getCode() == 0){

                                //记录自动登录标记
                                SharePreferencesUtils.setPreferenceValue(context,"isAutoLogin","isAutoLogin",5);
                                //用户ID小于1万时加1万
                                if (loginInfo.getResult().getUid() < 10000 ){
                                    // For example, uid 42 is stored as 10042, while uid 12345
                                    // stays 12345. setUserId2 below keeps the raw uid in both
                                    // cases.
                                    UserConfigManage.getInstance().setUserId(""+(loginInfo.getResult().getUid()+10000) );
                                }else {
                                    UserConfigManage.getInstance().setUserId(""+loginInfo.getResult().getUid());
                                }
                                UserConfigManage.getInstance().setUserId2(""+loginInfo.getResult().getUid());
                                UserConfigManage.getInstance().setUserToken(loginInfo.getResult().getToken());

                                UserConfigManage.getInstance().setUserMobile(loginInfo.getResult().getUserInfo().getMobile());
                                UserConfigManage.getInstance().setUserEmail(loginInfo.getResult().getUserInfo().getEmail());
                                UserConfigManage.getInstance().setUserSex(""+loginInfo.getResult().getUserInfo().getSex());
                                // A missing VIP record stores level 0 instead of reading a level
                                // from null.
                                if (loginInfo.getResult().getUserInfo().getUserVipInfo() != null){
                                    UserConfigManage.getInstance().setUserLevel(""+loginInfo.getResult().getUserInfo().getUserVipInfo().getLevel());
                                }else {
                                    UserConfigManage.getInstance().setUserLevel("0");
                                }
                                UserConfigManage.getInstance().setUserAvatar(loginInfo.getResult().getUserInfo().getAvatar());
                                UserConfigManage.getInstance().setAlbumCoverImageUrl(loginInfo.getResult().getUserInfo().getAlbumCoverImageUrl());

                                //设置IMLOGINID默认为用户ID
                                if (loginInfo.getResult().getUserInfo().getImLoginId() != null && !loginInfo.getResult().getUserInfo().getImLoginId().isEmpty()){
                                    // Falls back to the user info id when the IM login id is null
                                    // or empty.
                                    UserConfigManage.getInstance().setImLoginId(""+loginInfo.getResult().getUserInfo().getImLoginId());
                                }else {
                                    UserConfigManage.getInstance().setImLoginId(""+loginInfo.getResult().getUserInfo().getId());
                                }
                                UserConfigManage.getInstance().setImToken(loginInfo.getResult().getUserInfo().getNeteasyimToken());
                                //设置名称顺序为昵称，手机号，邮箱，存储最终设置名
                                if (!loginInfo.getResult().getUserInfo().getNickName().trim().isEmpty()){
                                    UserConfigManage.getInstance().setUserName(loginInfo.getResult().getUserInfo().getNickName());
                                }else if (loginInfo.getResult().getUserInfo().getNickName().trim().isEmpty()){
                                    if (!UserConfigManage.getInstance().getUserMobile().trim().isEmpty()){
                                        // Keeps the first three characters and everything from
                                        // index 7, so 13812345678 becomes 138****5678.
                                        UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserMobile().substring(0,3)+"****"+UserConfigManage.getInstance().getUserMobile().substring(7) );
                                    }else if (!UserConfigManage.getInstance().getUserEmail().trim().isEmpty()){
                                        int mark = UserConfigManage.getInstance().getUserEmail().indexOf("@");
                                        UserConfigManage.getInstance().setUserName(UserConfigManage.getInstance().getUserEmail().substring(0,3) +"****"+UserConfigManage.getInstance().getUserEmail().substring(mark));
                                    }
                                }
                                //记录登录状态
                                UserConfigManage.getInstance().setIslogin(1);
                                // Passes the IM login id and token stored just above to the IM
                                // sign-in, after the login state has been set to 1.
                                WYCUIKitManage.login(getActivity(), UserConfigManage.getInstance().getUserImLoginId(), UserConfigManage.getInstance().getUserImToken(), 1);
                            }else {
                                ToastUtils.showToast("错误:["+loginInfo.getCode() +":"+loginInfo.getMessage()+"]");
                            }
                        }
                    });
                }else {
                    // Shown when LoginCheck is not 1, asking the user to read and tick the login
                    // agreement below.
                    ToastUtils.showToast("请查看并勾选下方登录协议");
                }

                break;
            case R.id.tv_voicecode:
                // Same request as the text-code button but with last argument 1. Success only
                // shows a toast telling the user to expect a phone call, and it neither locks the
                // button nor starts the countdown.
                registerPresenter.requestGetCodeInfo(et_login_areacode.getText().toString()+"-"+et_login_phone.getText().toString(), "2", "1", new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo registerInfo) {
                            if (registerInfo.getCode() == 0){
                                ToastUtils.showToast("验证码已发,请留意接听电话");
                            }else {
                                ToastUtils.showToast("错误:["+registerInfo.getCode() +":"+registerInfo.getMessage()+"]");
                            }
                    }
                });
                break;
        }
    }


    @Override
    protected List getPresents() {
        // Creates both presenters that Onclick uses. The returned list is how the base fragment
        // learns of them.
        List presents1 = new ArrayList();
        registerPresenter = new RegisterPresenter();
        loginPresenter = new LoginPresenter();
        presents1.add(registerPresenter);
        presents1.add(loginPresenter);
        return presents1;
    }


    /**
     * Blocks taps on the code button while a countdown runs. buttonChangeNomal undoes this.
     */
    private void buttonChangeTimer(){
        tv_getyanzhengma.setClickable(false);
        tv_getyanzhengma.setFocusable(false);
    }

    private void buttonChangeNomal(String string){
        tv_getyanzhengma.setText(string);
        tv_getyanzhengma.setFocusable(true);
        tv_getyanzhengma.setClickable(true);
    }



    /**
     * Handles the two countdown messages by updating the code button through the fragment passed
     * to handleMessage. The refresh case reads mTimeCount when the message is handled, so it shows
     * the newest count.
     */
    private WeakRefrenceHandler<LoginFragmentQuk> mHandler = new WeakRefrenceHandler<LoginFragmentQuk>(this) {
        @Override
        protected void handleMessage(LoginFragmentQuk loginFragmentQuk, Message msg) {
            switch (msg.what) {
                case HAND_SEND_COMPLETED:
                    loginFragmentQuk.buttonChangeNomal("重新发送");
                    break;
                case HAND_REFRESH_BUTTON:
                    loginFragmentQuk.tv_getyanzhengma.setText(mTimeCount + "s重发");
                    break;
            }
        }
    };

    @Override
    public void timeChanged(int number) {
        mTimeCount = number;
        // A count of zero or below ends the countdown and turns the button back into a resend
        // button. Any positive count, for example 42, shows the label 42s重发.
        if (mTimeCount <= 0) {
            mHandler.sendEmptyMessage(HAND_SEND_COMPLETED);
        } else {
            mHandler.sendEmptyMessage(HAND_REFRESH_BUTTON);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters first and then clears the timer, so later counts no longer reach this
        // fragment.
        ValidNumTimerManager.getInstance().cancelObserver(this);
        ValidNumTimerManager.getInstance().clearTimer();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_fragment_quk;
    }
}
