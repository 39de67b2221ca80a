/*
 * Lets the user switch a group between free mode (speakmode 0) and lecturer mode (speakmode 1).
 * initData reads the current mode and group id from the launching intent and highlights the
 * matching icon. onClick then asks NewGroupPresenter to store the new mode: directly when turning
 * lecturer mode on, and through a confirmation dialog when turning it off. Each successful switch
 * updates the icons and speakmode together and sets result 103 with the new mode under
 * "SpeechPattern", so the caller receives the last confirmed mode.
 */
package com.belletia.aawork.activity.group;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：讲师模式
 */

public class SpeechPatternActivity extends BaseActivity {
    HomePagePresenter homePagePresenter;
    NewGroupPresenter newGroupPresenter;
    Intent intent;
    @OnClick({R.id.iv_free_mode, R.id.rl_toolbar_more, R.id.ll_title_back, R.id.toolbar_message, R.id.iv_lecturer_mode})
    public void onClick(View view) {
        // Each mode icon acts only when it would change the mode, so tapping the mode that is
        // already selected does nothing.
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.iv_free_mode://自由模式
                if (speakmode == 1)
                    CreateCloseDialog();//创建关闭讲师模式界面
                break;
            case R.id.iv_lecturer_mode://讲师模式
                if (speakmode == 0)
                    newGroupPresenter.requestSetSpeakModeInfo("" + NowGroupId, "1", new BaseModel.OnResult<RegisterInfo>() {
                        @Override
                        public void result(RegisterInfo info) throws UnsupportedEncodingException {
                            // Any non-zero code counts as failure: the toast shows the code and
                            // message and nothing local changes, so speakmode keeps the last
                            // confirmed mode.
                            if (info.getCode() != 0) {
                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                return;
                            }
                            iv_free_mode.setImageResource(R.mipmap.speech_pattern_close);
                            iv_lecturer_mode.setImageResource(R.mipmap.speech_pattern_open);
                            // speakmode must change together with the icons, otherwise the guards
                            // in onClick would allow the same switch to be sent again or block the
                            // reverse one.
                            speakmode = 1;
                            Intent intent = new Intent();
                            intent.putExtra("SpeechPattern", speakmode);
                            // The result is replaced on each successful switch, so after several
                            // switches the caller receives only the latest mode.
                            setResult(103, intent);
                        }
                    });
                break;
        }
    }

    @BindView(R.id.iv_free_mode)
    ImageView iv_free_mode; @BindView(R.id.iv_lecturer_mode)
    ImageView iv_lecturer_mode; @BindView(R.id.tv_title_name)
    TextView tv_title;
    /**
     * A new dialog is stored here by every CreateCloseDialog call; dismissmCloseDialog closes
     * whichever one it currently holds.
     */
    private Dialog mIsCloseDialog;
    /**
     * Current mode, 0 for free mode and 1 for lecturer mode; it decides which icon in onClick
     * responds.
     */
    private int speakmode=0;
    /**
     * Group whose mode is changed; stays 0 when the intent carries no "NowGroupId".
     */
    private int NowGroupId=0;

    @Override
    public List initPresenters() {
        // Both presenters are returned to BaseActivity; newGroupPresenter is the one that sends
        // the mode changes.
        List list = new ArrayList<>();
        homePagePresenter = new HomePagePresenter();
        newGroupPresenter=new NewGroupPresenter();
        list.add(homePagePresenter);
        list.add(newGroupPresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speech_pattern;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras default to 0, meaning free mode and group 0. iv_free_mode and
        // iv_lecturer_mode must already be bound when this runs.
        speakmode=getIntent().getIntExtra("SPEAK_MODE",0);
        NowGroupId=getIntent().getIntExtra("NowGroupId",0);
        // A value other than 0 or 1 matches neither branch and leaves the icons as the layout sets
        // them.
        if(speakmode==0){
             iv_free_mode.setImageResource(R.mipmap.speech_pattern_open);
            iv_lecturer_mode.setImageResource(R.mipmap.speech_pattern_close);
        }else if(speakmode==1){
            iv_free_mode.setImageResource(R.mipmap.speech_pattern_close);
            iv_lecturer_mode.setImageResource(R.mipmap.speech_pattern_open);
        }
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // The first child of the content frame is the root of this activity's layout, and that
        // root is what the status bar helper receives.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("语音模式");
    }

    // 确认关闭讲师模式的对话框
    public void CreateCloseDialog() {
        // A new dialog is built on each call instead of reusing the previous one.
        mIsCloseDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mIsCloseDialog.getWindow();
        // With the decor padding cleared, the 260 by 120 dp size below applies to the whole
        // window; dp2px converts it to pixels for this screen.
        window.getDecorView().setPadding(0, 0, 0, 0);

        //设置显示的位置，居中
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        wlp.width = DimenUtils.dp2px(260);
        wlp.height = DimenUtils.dp2px(120);

        window.setAttributes(wlp);
        View item = View.inflate(this, R.layout.dialog_jyb_notenough, null);
        TextView tv = (TextView) item.findViewById(R.id.dialog_notenough_tv);
        tv.setText("请确认课程已讲完,关闭讲师模式后发送的语音不能合成");
        item.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The progress dialog is dismissed when the server answers, on success and on an
                // error code; if the request never calls back, it stays visible.
                showProgressDialog("请稍候");
                //切换为自由模式
                newGroupPresenter.requestSetSpeakModeInfo("" + NowGroupId, "0", new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo info) throws UnsupportedEncodingException {
                        // On failure only the progress dialog closes; the confirmation dialog
                        // stays open so the user can try again or cancel.
                        if (info.getCode() != 0) {
                            dismissProgressDialog();
                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                            return;
                        }
                        iv_free_mode.setImageResource(R.mipmap.speech_pattern_open);
                        iv_lecturer_mode.setImageResource(R.mipmap.speech_pattern_close);
                        speakmode = 0;
                        Intent intent = new Intent();
                        intent.putExtra("SpeechPattern", speakmode);
                        setResult(103, intent);
                        // Both dialogs close only after the new mode is stored locally and in the
                        // result.
                        dismissmCloseDialog();
                        dismissProgressDialog();
                    }
                });


            }
        });
        item.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling closes the dialog without sending any request, so speakmode stays 1.
                dismissmCloseDialog();
            }
        });
        mIsCloseDialog.setContentView(item);

        if (!mIsCloseDialog.isShowing()) {
            mIsCloseDialog.show();
        }

    }

    public void dismissmCloseDialog() {
        // Guards against a call before any dialog exists and against dismissing one that is no
        // longer shown.
        if (mIsCloseDialog != null) {

            if (mIsCloseDialog.isShowing()) {
                mIsCloseDialog.dismiss();
            }
        }


    }

}
