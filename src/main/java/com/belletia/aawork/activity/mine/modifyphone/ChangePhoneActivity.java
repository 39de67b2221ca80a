/*
 * Runs the screen where the user moves their account to a new phone number. A tap on the code
 * button asks the presenter for a verification code for the typed number. On success the button is
 * locked and the shared countdown is started, and this activity follows that countdown as a timer
 * observer. Each tick reaches timeChanged, which posts a message to mHandler; the handler rewrites
 * the button text or unlocks the button. Submit sends the code from the launch intent with the new
 * number and the typed code. On success it shows a short dialog whose dismissal closes the screen,
 * and onDestroy detaches from the timer.
 */
package com.belletia.aawork.activity.mine.modifyphone;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.manage.ValidNumTimerManager;
import com.belletia.aawork.manage.WeakRefrenceHandler;
import com.belletia.aawork.mvp.Entity.ModifyMobileInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.RegisterPresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改手机号
 */

public class ChangePhoneActivity extends BaseActivity implements ValidNumTimerManager.TimerObserver{

    /**
     * Filled with the screen title in initView.
     */
    @BindView(R.id.tv_title_name)
    TextView tv_title;

    /**
     * Assigned only in initPresenters; onClick calls it without a null check, so it must be set
     * before any click arrives.
     */
    private RegisterPresenter registerPresenter;

    //验证码按钮
    @BindView(R.id.tv_getyanzhengma)
    TextView tv_getyanzhengma;

    //输入手机号
    @BindView(R.id.et_login_phone)
    EditText et_login_phone;

    //验证码
    @BindView(R.id.et_login_code)
    EditText et_login_code;

    /**
     * Replaced in initData by the "TranSmitCode" intent extra, which is null if the extra is
     * absent, and sent as the first argument of the modify request.
     */
    private String code = "";

    //验证码倒计时刷新信息
    private static final int HAND_REFRESH_BUTTON = 0x2001;
    /**
     * What each message carries comes from mTimeCount, not from the message itself, so the handler
     * shows the latest stored count.
     */
    private static final int HAND_SEND_COMPLETED = 0x2002;
    //定时器时间
    private int mTimeCount;
    //修改成功弹出框
    private Dialog mModifySuccessDialog;

    /**
     * The activity argument is ignored; the branches read this instance's fields directly.
     */
    private WeakRefrenceHandler<ChangePhoneActivity> mHandler = new WeakRefrenceHandler<ChangePhoneActivity>(this) {
        @Override
        protected void handleMessage(ChangePhoneActivity activity, Message msg) {
            switch (msg.what) {
                case HAND_REFRESH_BUTTON:
                    // A stored count of 42 becomes the button text "42s重发".
                    tv_getyanzhengma.setText(mTimeCount + "s重发");
                    break;
                case HAND_SEND_COMPLETED:
                    // Restores the text to "重新发送" and makes the button clickable again for another
                    // request.
                    buttonChangeNomal("重新发送");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration comes before any click, so no tick from the shared timer is missed; onDestroy
        // unregisters it.
        ValidNumTimerManager.getInstance().registObserver(this);
        code = getIntent().getStringExtra("TranSmitCode");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // Passes the first child of the content frame, which is the root view of the inflated
        // layout.
        StatusBarUtils.changeStatusBar(this,((ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0)));
        tv_title.setText("更换手机号");

    }



    @OnClick({R.id.ll_title_back,R.id.toolbar_message
            , R.id.tv_getyanzhengma
            ,R.id.tv_submit
    })
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the back area and the toolbar icon just close this screen.
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.tv_getyanzhengma:
                // The number is sent with a "86-" prefix, so "13800000000" goes out as
                // "86-13800000000"; the input is not checked here, so an empty field goes out as
                // "86-".
                registerPresenter.requestGetCodeInfo( "86-" + et_login_phone.getText().toString(),"3","0", new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo res) {
                        // Only code 0 locks the button and starts the countdown; any other code
                        // leaves the button usable.
                        if (res.getCode() == 0){
                            buttonChangeTimer();
                            ValidNumTimerManager.getInstance().startTimer();
                        }else if (res.getCode() == -1){
                            // For code -1 the extended code and description are shown only when
                            // both are present; otherwise the plain code and message are used.
                            if (res.getExtCode()!=null&&res.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+ res.getExtCode()+":"+res.getExtDesc()+"]");
                            }else {
                                ToastUtils.showToast("错误:["+ res.getCode()+":"+res.getMessage()+"]");
                            }
                        }else {
                            ToastUtils.showToast("错误:["+ res.getCode()+":"+res.getMessage()+"]");
                        }
                    }
                });
                break;

            case R.id.tv_submit:
                // Arguments in order: the code from the launch intent, the prefixed new number,
                // then the typed verification code.
                registerPresenter.requestModifyMobileInfo(code,"86-"+et_login_phone.getText().toString(),et_login_code.getText().toString(), new BaseModel.OnResult<ModifyMobileInfo>() {
                    @Override
                    public void result(ModifyMobileInfo res) throws UnsupportedEncodingException {
                        if (res.getCode() == 0){
                            // The dialog shows for 1.5 s (or until dismissed first); its dismiss
                            // listener then closes this screen.
                            CreateModifySuccessDialog();
                            // Saves the number without the "86-" prefix.
                            UserConfigManage.getInstance().setUserMobile(et_login_phone.getText().toString());
                        }else if (res.getCode() == -1){
                            // Same error rule as the code request: extended details only when both
                            // are non-null.
                            if (res.getExtCode()!=null && res.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+res.getExtCode()+":"+res.getExtDesc()+"]");
                            }else {
                                ToastUtils.showToast("错误:["+res.getCode()+":"+res.getMessage()+"]");
                            }
                        }else {
                            ToastUtils.showToast("错误:["+res.getCode()+":"+res.getMessage()+"]");
                        }
                    }
                });
                break;

        }
    }

    @Override
    public List initPresenters() {
        // Returned to the base class; the presenter is kept in a field too so that onClick can
        // reach it.
        List list = new ArrayList();
        registerPresenter = new RegisterPresenter();
        list.add(registerPresenter);
        return list;
    }


    /**
     * Only locks the button; the countdown text appears once the first tick is handled.
     */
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
    public void timeChanged(int number) {
        // A count of 5 posts a refresh showing "5s重发"; a count of 0 or below posts the completion
        // message instead.
        mTimeCount = number;
        if (mTimeCount <= 0) {
            mHandler.sendEmptyMessage(HAND_SEND_COMPLETED);
        } else {
            mHandler.sendEmptyMessage(HAND_REFRESH_BUTTON);
        }
    }

    /**
     * Builds a centered 108 by 94 dp dialog and shows it. It posts a 1500 ms auto-dismiss on a new
     * Handler, and any dismissal, automatic or by the user, removes that pending task and finishes
     * the activity.
     */
    public void CreateModifySuccessDialog() {
        mModifySuccessDialog = new Dialog(this, R.style.NotFloatTransparentBackNoDimDialogStyle);
        Window window = mModifySuccessDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = DimenUtils.dp2px(108);
        wl.height = DimenUtils.dp2px(94);
        window.setAttributes(wl);
        View modifySuccess = View.inflate(this, R.layout.dialog_modify_success, null);
        mModifySuccessDialog.setContentView(modifySuccess);
        if (!mModifySuccessDialog.isShowing()) {
            mModifySuccessDialog.show();
        }
        // Created on the thread running this method, so the delayed task runs there.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            public void run() {
                dismissmModifySuccessDialog();
            }
        };
        handler.postDelayed(runnable, 1500);
        mModifySuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Removing the runnable stops the delayed dismiss from running after an earlier
                // dismissal.
                handler.removeCallbacks(runnable);
                finish();
            }
        });
    }
    /**
     * The null and showing check makes extra calls harmless once the dialog is gone.
     */
    public void dismissmModifySuccessDialog(){
        if (mModifySuccessDialog!=null && mModifySuccessDialog.isShowing()){
            mModifySuccessDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this observer before clearing the shared timer, so a clear triggers no callback
        // into this destroyed screen.
        ValidNumTimerManager.getInstance().cancelObserver(this);
        ValidNumTimerManager.getInstance().clearTimer();
    }
}
