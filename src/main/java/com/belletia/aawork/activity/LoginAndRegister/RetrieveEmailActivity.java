/*
 * Lets the user ask for a verification code and then move on to the new-password screen, with a
 * countdown shared through the ValidNumTimerManager singleton locking the code button. The
 * activity registers as a timer observer in initData. A click on the code button disables it and
 * starts the timer. Each tick reaches timeChanged, which stores the count and posts a message to
 * mHandler, where the button text is updated or the button is re-enabled at zero. onDestroy
 * removes the observer and clears the timer.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.manage.ValidNumTimerManager;
import com.belletia.aawork.manage.WeakRefrenceHandler;
import com.belletia.aawork.util.StatusBarUtils;

public class RetrieveEmailActivity extends BaseActivity implements ValidNumTimerManager.TimerObserver{

    @BindView(R.id.tv_getyanzhengma)
    TextView tv_getyanzhengma;

    /**
     * Message codes for mHandler: HAND_REFRESH_BUTTON shows the remaining seconds and
     * HAND_SEND_COMPLETED restores the button.
     */
    private static final int HAND_REFRESH_BUTTON = 0X2001;
    private static final int HAND_SEND_COMPLETED = 0X2002;
    /**
     * Latest count from timeChanged, read later when the handler runs, so the text always shows
     * the newest value, not the one current when the message was posted.
     */
    private int mTimeCount;

    /**
     * The handler is built with this activity and receives it as a parameter, so view updates go
     * through that reference rather than the outer instance.
     */
    private WeakRefrenceHandler<RetrieveEmailActivity> mHandler = new WeakRefrenceHandler<RetrieveEmailActivity>(this) {

        @Override
        protected void handleMessage(RetrieveEmailActivity activity, Message msg) {
            switch (msg.what) {
                case HAND_REFRESH_BUTTON:
                    // For example, a count of 45 makes the label read "45s重发".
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
        // Registration has to happen before any click, or the ticks started by the code button
        // would never reach timeChanged.
        ValidNumTimerManager.getInstance().registObserver(this);

    }

    @OnClick({R.id.ll_title_back,R.id.toolbar_message,R.id.tv_getyanzhengma,R.id.tv_lastone})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.tv_getyanzhengma:
                // The button is disabled before the timer starts, and it stays disabled until a
                // HAND_SEND_COMPLETED message re-enables it.
                buttonChangeTimer();
                ValidNumTimerManager.getInstance().startTimer();
                break;
            case R.id.tv_lastone:
                startActivity(new Intent(RetrieveEmailActivity.this,ImportNewPwdActivity.class));
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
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
        // A zero or negative count both count as finished, so a timer that overshoots still
        // restores the button.
        if (mTimeCount <= 0) {
            mHandler.sendEmptyMessage(HAND_SEND_COMPLETED);
        } else {
            mHandler.sendEmptyMessage(HAND_REFRESH_BUTTON);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity leaves the shared timer's observer list, and the timer is then cleared, so
        // a finished screen gets no more ticks and leaves no countdown running.
        ValidNumTimerManager.getInstance().cancelObserver(this);
        ValidNumTimerManager.getInstance().clearTimer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_email;
    }
}
