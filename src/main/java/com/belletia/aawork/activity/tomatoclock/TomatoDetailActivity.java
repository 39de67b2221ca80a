/*
 * Runs one countdown session for the type and length chosen on the previous screen, shows the
 * remaining minutes and seconds, and reports the session to the server through HomePagePresenter.
 * initData reads the extras, then a java.util.Timer ticks each second on a background thread and
 * posts each display update to the UI thread. When the shared CountTime field reaches zero, the
 * timer is cancelled and a completed record is sent, after which the finish dialog closes the
 * screen. The back key and the give-up button open the exit dialog, whose confirm button sends a
 * stopped record and closes the screen only when the server accepts it.
 */
package com.belletia.aawork.activity.tomatoclock;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.AddTomatoClockInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.view.CircleProgress.CircleBarView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 番茄钟详情
 */
public class TomatoDetailActivity extends BaseActivity {
    @BindView(R.id.circlebarview)
    CircleBarView circlebarview;//番茄钟布局
    @BindView(R.id.tv_clock)
    TextView tv_clock;//番茄钟时间

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.ll_title_back)
    LinearLayout ll_title_back;//返回按钮
    @BindView(R.id.tv_tomato_type)
    TextView tv_tomato_type;//事件名称

    /**
     * Type index 0 to 3, sent to the server as text in both the completed and the stopped record.
     */
    private int tomato_type;
    /**
     * Also the base of the reported duration: this many minutes times 60, minus the seconds still
     * left.
     */
    private int currentProgress;//番茄钟时长(分钟)
    /**
     * Its ticks run off the main thread; it is cancelled when the countdown ends and again in
     * onDestroy.
     */
    private Timer timer;
    /**
     * Remaining milliseconds, replaced in initData before the timer starts. The timer thread
     * writes it, while the UI runnable and the exit dialog read it.
     */
    private long CountTime = 1500000;//倒计时时间

    /**
     * Assigned only in initPresenters; both record requests go through it.
     */
    HomePagePresenter homePagePresenter;
    Intent intent;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Defaults to 0 when the extra is absent; a value outside 0 to 3 leaves the label text as
        // the layout set it.
        tomato_type = getIntent().getIntExtra("tomato_create_type", 0);
        if (tomato_type == 0) {
            tv_tomato_type.setText("工作");
        } else if (tomato_type == 1) {
            tv_tomato_type.setText("阅读");
        } else if (tomato_type == 2) {
            tv_tomato_type.setText("冥想");
        } else if (tomato_type == 3) {
            tv_tomato_type.setText("运动");
        }

        //设置百分比
        currentProgress = getIntent().getIntExtra("tomato_create_time",25);//默认25分钟
        // Converts minutes to milliseconds, so the default 25 gives 25 * 60 * 1000 = 1,500,000 ms.
        CountTime = currentProgress * 60 *1000;//倒计时时间
        circlebarview.setOnAnimationListener(new CircleBarView.OnAnimationListener() {
            @Override
            public String howToChangeText(float value, float animateToValue, float maxValue) {
                // Progress text is value * animateToValue / maxValue * 100 followed by a percent
                // sign, so 0.5, 100 and 100 give "50.0%".
                return value * animateToValue / maxValue * 100 + "%";
            }
        });
        circlebarview.setProgressNum(100, CountTime);

        //番茄钟
        timer = new Timer();
        // The period is 1000 ms with no initial delay, so the first tick fires at once and already
        // subtracts a second; a 25 minute session first shows the value for 1,499,000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                CountTime = CountTime - 1000;
                // Computed on the timer thread and captured as final, so the posted runnable shows
                // this tick's value.
                final Map time = TimeUtils.getMinSecTime(CountTime);
                // Views may only be touched on the main thread, so the display update and the
                // completion check are posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_clock.setText(time.get("min") + ":" + time.get("second"));//设置番茄钟时间
                        // Only the first tick that reaches zero or below reports completion,
                        // because the timer is cancelled here. The record carries the seconds
                        // spent (the whole session here, the part run so far when given up).
                        if (CountTime <= 0) {
                            timer.cancel();//结束定时器
                            //番茄钟结束添加一条番茄记录,接口
                            homePagePresenter.requestAddTomatoClockInfo("" + tomato_type, "" + (currentProgress * 60 - Math.max(CountTime, 0) / 1000), "1", new BaseModel.OnResult<AddTomatoClockInfo>() {
                                @Override
                                public void result(AddTomatoClockInfo addTomatoClockInfo) throws UnsupportedEncodingException {
                                    // Code 0 means the record was saved; only then does the finish
                                    // dialog appear.
                                    if (addTomatoClockInfo.getCode() == 0) {
                                        CreateFinishDialog();//弹出提示框
                                    } else if (addTomatoClockInfo.getCode() == 100 || addTomatoClockInfo.getCode() == 901) {
                                        // Codes 100 and 901 open the login screen, with this
                                        // screen left underneath and its timer already stopped.
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        startActivity(intent);
                                    } else if (addTomatoClockInfo.getCode() == -1) {
                                        // For -1, the extended code and description are shown when
                                        // both are present; otherwise the plain code and message
                                        // are shown.
                                        if (addTomatoClockInfo.getExtCode() != null && addTomatoClockInfo.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:["+ addTomatoClockInfo.getExtCode() + ":" + addTomatoClockInfo.getExtDesc() + "]");
                                        }else {
                                            ToastUtils.showToast("错误:["+ addTomatoClockInfo.getCode() + ":" + addTomatoClockInfo.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:["+ addTomatoClockInfo.getCode() + ":" + addTomatoClockInfo.getMessage() + "]");
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    public void initView() {
        super.initView();
        // INVISIBLE hides the back arrow but keeps its space in the title bar, so the screen is
        // left through the back key, the give-up button or toolbar_message.
        ll_title_back.setVisibility(View.INVISIBLE);
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("番茄钟");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tomato_detail;
    }

    /**
     * 按下物理返回键
     */
    @Override
    public void onBackPressed() {
        // Replaces the default finish, so the back key always asks for confirmation first; the
        // countdown keeps running while the dialog is open.
        CreateEixtDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the screen is gone, however it was closed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public List initPresenters() {
        List list = new ArrayList();
        // The same instance is kept in the field and returned in the list.
        homePagePresenter = new HomePagePresenter();
        list.add(homePagePresenter);
        return list;
    }


    Dialog mFinishDialog;

    /**
     * 番茄钟完成弹框
     */
    public void CreateFinishDialog() {
        // A new dialog is built on each call and replaces mFinishDialog. It ignores outside
        // touches, so only tv_sure closes it.
        mFinishDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        mFinishDialog.setCanceledOnTouchOutside(false);
        Window diyDialogWindow = mFinishDialog.getWindow();
        View view = diyDialogWindow.getDecorView();
        view.setPadding(0, 0, 0, 0);
        diyDialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = diyDialogWindow.getAttributes();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The fixed 279 by 238 dp size is converted to pixels for the window attributes.
        attributes.width = DimenUtils.dp2px(279);
        attributes.height = DimenUtils.dp2px(238);
        diyDialogWindow.setAttributes(attributes);
        View inflate = View.inflate(this, R.layout.dialog_tomato_finish, null);
        inflate.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this dialog also closes the screen.
                dismissmFinishDialog();
            }
        });
        mFinishDialog.setContentView(inflate);
        if (!mFinishDialog.isShowing()) {
            mFinishDialog.show();
        }
    }

    /**
     * 销毁对话框
     */
    public void dismissmFinishDialog() {
        // finish is reached only when the dialog is showing, so a call with no visible dialog
        // leaves the screen open.
        if (mFinishDialog != null && mFinishDialog.isShowing()) {
            mFinishDialog.dismiss();
            finish();//销毁界面
        }
    }

    Dialog mExitDialog;

    /**
     * 退出番茄钟弹框
     */
    public void CreateEixtDialog() {
        // A new dialog is built on each call and replaces mExitDialog; unlike the finish dialog,
        // setCanceledOnTouchOutside is not called on it.
        mExitDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window diyDialogWindow = mExitDialog.getWindow();
        View view = diyDialogWindow.getDecorView();
        view.setPadding(0, 0, 0, 0);
        diyDialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = diyDialogWindow.getAttributes();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        attributes.width = DimenUtils.dp2px(193);
        attributes.height = DimenUtils.dp2px(193);
        diyDialogWindow.setAttributes(attributes);
        View inflate = View.inflate(this, R.layout.dialog_tomato_exit, null);
        inflate.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //番茄钟未完成停止，添加一条番茄记录（结束番茄钟，接口）
                homePagePresenter.requestAddTomatoClockInfo("" + tomato_type, "" + (currentProgress * 60 - Math.max(CountTime, 0) / 1000), "2", new BaseModel.OnResult<AddTomatoClockInfo>() {
                    @Override
                    public void result(AddTomatoClockInfo addTomatoClockInfo) throws UnsupportedEncodingException {
                        // Only a saved record closes the dialog and the screen; on any other code
                        // the dialog stays open.
                        if (addTomatoClockInfo.getCode() == 0) {
                            dismissmExitDialog();//销毁对话框
                            finish();//销毁界面
                        } else if (addTomatoClockInfo.getCode() == 100 || addTomatoClockInfo.getCode() == 901) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                        } else if (addTomatoClockInfo.getCode() == -1) {
                            if (addTomatoClockInfo.getExtCode() != null && addTomatoClockInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:["+ addTomatoClockInfo.getExtCode() + ":" + addTomatoClockInfo.getExtDesc() + "]");
                            }else {
                                ToastUtils.showToast("错误:["+ addTomatoClockInfo.getCode() + ":" + addTomatoClockInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:["+ addTomatoClockInfo.getCode() + ":" + addTomatoClockInfo.getMessage() + "]");
                        }
                    }
                });
            }
        });
        inflate.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only hides the dialog, since the countdown was never paused.
                dismissmExitDialog();
            }
        });
        mExitDialog.setContentView(inflate);
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * 销毁对话框
     */
    public void dismissmExitDialog() {
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }

    }

    @OnClick({R.id.toolbar_message, R.id.tomato_tv_giveup, R.id.ll_title_back})
    public void Onclick(View v) {
        // The back arrow and toolbar_message close the screen at once without sending a record,
        // while giving up goes through the exit dialog.
        switch (v.getId()) {
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.tomato_tv_giveup:
                CreateEixtDialog();
                break;
            default:
                break;


        }
    }
}
