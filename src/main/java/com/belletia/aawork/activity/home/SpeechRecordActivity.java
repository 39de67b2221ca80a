/*
 * Records a spoken speech of up to sixty seconds, lets the user replay it in a review dialog and
 * uploads it with a title, beside a month calendar that marks a few fixed days. The record button
 * drives a small state machine in playerorpausebs (0 idle, 1 recording) together with the text of
 * tv_plan_timer, where "0s" means nothing has been recorded yet. A Handler-posted runnable counts
 * seconds and stops the recorder by itself at sixty. Storage and microphone permissions are
 * checked on each press, and when the request with code 1 is granted, the callback starts
 * recording the same way. The review dialog plays newFileName through PlayerUtils, tracks its play
 * state in the preference key startorstopbssr, and on confirm uploads the file through
 * CourseModel, then hands the returned URL to MorningPresenter.
 */
package com.belletia.aawork.activity.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.SpeechRecordInfo;
import com.belletia.aawork.mvp.Entity.UpImageInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.CourseModel;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.service.WindowService;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.PermissionUtils;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.SoundRecorderUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.KCalendar;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class SpeechRecordActivity extends BaseActivity {

    @BindView(R.id.popupwindow_calendar)
    KCalendar calendar;
    @BindView(R.id.iv_player_pause)
    ImageView iv_player_pause;
    @BindView(R.id.tv_morning_date)
    TextView tv_morning_date;
    @BindView(R.id.ll_plan_bottom1)
    LinearLayout ll_plan_bottom1;
    @BindView(R.id.ll_plan_bottom2)
    LinearLayout ll_plan_bottom2;
    @BindView(R.id.rl_plan_playerorpause)
    RelativeLayout rl_plan_playerorpause;
    @BindView(R.id.tv_plan_timer)
    TextView tv_plan_timer;
    @BindView(R.id.tv_title_name)
    TextView tv_title;

    /**
     * Confirmation dialog built by CreatePayDialog for "again" (re-record) or "cancel" (discard);
     * a new instance replaces the old one on each call.
     */
    private Dialog mIsPayDialog;
    /**
     * Review and upload dialog built by CreateDialog; dismissmThirdDialog closes it after a
     * successful upload or when the user backs out.
     */
    private Dialog mNotenoughDialog;
    /**
     * Month of the last clicked calendar cell, parsed from its formatted date; it is compared with
     * the displayed month to decide whether to page the calendar.
     */
    private int month;
    /**
     * Last date picked inside the displayed month, as the calendar's dash-separated text.
     */
    private String date = null;
    private List<String> datelist = new ArrayList<String>();
    private SeekBar skbProgress;
    private PlayerUtils player;
    private SoundRecorderUtils soundRecorder;
    private ImageView iv_fanxue_end_playerorpause_loading;
    private Handler handler;
    private Runnable runnable;
    /**
     * Seconds elapsed in the current recording; the timer runnable increments it and resets it to
     * 0 whenever recording stops.
     */
    private int reclen = 0;
    /**
     * Length of the last recording in seconds; unlike reclen it is not reset on stop, so
     * CreateDialog can still show it.
     */
    private int totaltime = 0;
    /**
     * Play state of the review dialog, reloaded from the startorstopbssr preference on each tap: 0
     * stopped, 1 playing.
     */
    private int playerorpause;
    /**
     * Recording state: 0 means idle and 1 means recording. Every start path sets it to 1 and every
     * stop path sets it to 0.
     */
    private int playerorpausebs = 0;
    private int isLogin;
    /**
     * Path returned by soundRecorder.startRecording(); playback and upload both read it, and it is
     * cleared to "" after a successful upload.
     */
    private String newFileName = "";
    private List<String> audiourl;
    /**
     * Detail id passed in by the caller; it is sent with the audio URL when the speech is saved.
     */
    private String id;
    private PermissionUtils permissionUtils;
    MorningPresenter morningPresenter;
    TranslateAnimation mShowAction, mHiddenAction;

    @Override
    public List initPresenters() {
        // The returned list is the presenter set that BaseActivity receives; morningPresenter is
        // also kept in a field so the upload callback can call it directly.
        List list = new ArrayList();
        morningPresenter = new MorningPresenter();
        list.add(morningPresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speech_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        permissionUtils = PermissionUtils.getInstance(this);
        // Taken from the launching Intent; null if the extra is absent.
        id = getIntent().getStringExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILID");
        soundRecorder = SoundRecorderUtils.getInstance(this);
        String date1;
        // Today's date in the calendar's own format, so it matches the strings KCalendar passes
        // back on clicks.
        date1 = KCalendar.format(new Date());
        datelist.add("2018-03-03");
        datelist.add("2018-04-05");
        datelist.add("2018-04-17");
        datelist.add("2018-04-18");
        datelist.add(date1);

        //标记日期
        calendar.setCalendarDayBgColor("2018-03-03", R.mipmap.morning_nocard);
        calendar.setCalendarDayBgColor("2018-04-05", R.mipmap.morning_nocard);
        calendar.setCalendarDayBgColor("2018-04-17", R.mipmap.morning_nocard);
        calendar.setCalendarDayBgColor("2018-04-18", R.mipmap.morning_nocard);

        // The header shows the month the calendar opens on, and the date-changed listener below
        // keeps it in sync afterwards.
        tv_morning_date.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");

        if (date != null) {
            // Text before the first dash becomes the year, and text between the first and last
            // dash becomes the month, which assumes a year-month-day string with two dashes.
            int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
            int months = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
            tv_morning_date.setText(years + "年" + months + "月");
            calendar.showCalendar(years, months);

        }
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {

            public void onCalendarClick(int row, int col, String dateFormat) {

                // The month is the middle field of dateFormat, so a cell showing the 15th of March
                // yields 3. Cells spilling over from the neighbouring months give a different
                // month from the one displayed.
                month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));

                // A difference of 1 means the clicked cell belongs to the previous month, for
                // example displayed 5 and clicked 4. The -11 case covers the year boundary:
                // displayed 1 and clicked 12 gives 1 - 12 = -11, so the calendar pages back.
                if (calendar.getCalendarMonth() - month == 1//跨年跳转
                        || calendar.getCalendarMonth() - month == -11) {
                    calendar.lastMonth();

                } else if (month - calendar.getCalendarMonth() == 1 //跨年跳转
                        || month - calendar.getCalendarMonth() == -11) {
                    calendar.nextMonth();


                } else {
                    // Only a day inside the displayed month is shown as a toast and stored as the
                    // selected date.
                    ToastUtils.showToast(dateFormat);
                    date = dateFormat;


                }

            }
        });

        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            public void onCalendarDateChanged(int year, int month) {

                // Called after lastMonth or nextMonth, whether they come from the arrow buttons or
                // from the cell-click paging above.
                tv_morning_date.setText(year + "年" + month + "月");


            }
        });


    }

    @Override
    public void initView() {
        super.initView();


        StatusBarUtils.transportStatus(this);
        // The first child of the content frame is the inflated layout root, which StatusBarUtils
        // adjusts for the transparent status bar.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) (this.findViewById(android.R.id.content))).getChildAt(0));
        tv_title.setText("我的演讲记录");
        // A slide-in from one full view height above to the view's own position, over 500 ms;
        // mHiddenAction below is the reverse slide.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);

        handler = new Handler();
        // One-second ticker for recording. Each run adds a second, shows it and posts itself
        // again, so it must be started with postDelayed and stopped with removeCallbacks.
        runnable = new Runnable() {
            @Override
            public void run() {

                reclen++;
                tv_plan_timer.setText(reclen + "s");
                // Keeps the latest count so the review dialog can show the length after reclen is
                // reset.
                totaltime = reclen;
                // Sixty seconds is the hard limit. At that point recording stops and the state
                // returns to idle exactly as a manual stop does, but the timer text stays at
                // "60s", so the next press asks whether to re-record.
                if (reclen == 60) {

                    soundRecorder.stopRecording();
                    handler.removeCallbacks(runnable); // 停止Timer
                    reclen = 0;
                    playerorpausebs = 0;
                    iv_player_pause.setImageResource(R.mipmap.plan_circleplayer);
                    rl_plan_playerorpause.setClickable(true);

                } else {
                    // Reposting with this runnable continues the one-second chain; skipping it
                    // would freeze the counter.
                    handler.postDelayed(this, 1000);
                }

            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker so it cannot touch views after the activity is gone.
        handler.removeCallbacks(runnable);
        // Stops a recording that is still in progress, so the recorder does not keep running after
        // the screen closes.
        if (playerorpausebs == 1) {
            soundRecorder.stopRecording();
            playerorpausebs = 0;
        }
        reclen = 0;
        // Resets the review dialog's play flag, so the next time the screen opens, the first tap
        // plays instead of stopping.
        SharePreferencesUtils.setPreferenceValue(this, "startorstopbssr", "startorstopbssr", 0);
    }

    @OnClick({R.id.ll_plan_finish, R.id.ll_plan_cancel, R.id.toolbar_message, R.id.iv_lastemonth, R.id.tv_plan_clickrecord,
            R.id.ll_title_back, R.id.iv_nextmonth, R.id.rl_plan_playerorpause, R.id.ll_plan_bottom1, R.id.ll_plan_bottom2})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.toolbar_message:
                finish();
                break;
            case R.id.iv_lastemonth:

                calendar.lastMonth();
                break;

            case R.id.iv_nextmonth:
                calendar.nextMonth();
                break;

            case R.id.tv_plan_clickrecord:
                // Recording needs a logged-in user, where 1 means logged in. Otherwise the login
                // screen opens and the bottom bar stays as it is.
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    // Resets the timer text to "0s" so the first press on the record button takes
                    // the fresh-start path.
                    tv_plan_timer.setText("0s");
                    ll_plan_bottom1.setVisibility(View.GONE);
                    ll_plan_bottom2.setVisibility(View.VISIBLE);
                } else {
                    Intent intent = new Intent(SpeechRecordActivity.this, LoginActivity.class);
                    SpeechRecordActivity.this.startActivity(intent);
                }


                break;

            case R.id.ll_title_back:
                finish();
                break;
            case R.id.rl_plan_playerorpause:
                // 判断权限是否已授权
                boolean selfPermission;
                // All three permissions must be granted. Because of the && chain, the first
                // missing one decides the result.
                selfPermission = ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context,
                        Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;


                if (!selfPermission) {
                    String[] PERMISSION = {
                            Manifest.permission.READ_EXTERNAL_STORAGE,// 读取内存卡权限
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,// 写内存卡权限
                            Manifest.permission.RECORD_AUDIO// 录音权限
                    };
                    // Requests the permissions with code 1. onRequestPermissionsResult matches
                    // that code and starts recording itself once all three are granted, so the
                    // user does not need to press again.
                    CheckPermissionsUtils.checkPermissions(context, PERMISSION, 1);

                } else {
                    // Idle with "0s" shown means nothing has been recorded yet, so recording
                    // starts at once. Idle with any other count asks first, and recording in
                    // progress stops.
                    if (playerorpausebs == 0 && tv_plan_timer.getText().toString().trim().equals("0s")) {
                        // player exists only once the review dialog has been opened. Its playback
                        // is stopped and rewound, the other playback flags and shared progress are
                        // cleared, and WindowService is stopped before recording begins.
                        if (player != null) {
                            player.stop();
                            player.mediaPlayer.seekTo(0);
                            UserConfigManage.getInstance().setFxPlayerStatus(0);
                            UserConfigManage.getInstance().setJxPlayerStatus(0);
                            SharePreferencesUtils.setPreferenceValue(SpeechRecordActivity.this, "startorstopbsob", "startorstopbsob", 0);
                            Constants.progress = 0l;
                            context.stopService(new
                                    Intent(context, WindowService.getInstance().getClass()));
                        }

                        playerorpausebs = 1;
                        iv_player_pause.setImageResource(R.mipmap.plan_circlepause);
                        // The first tick comes one second later, so the display reads "1s" after
                        // one real second.
                        handler.postDelayed(runnable, 1000);
                        // The recorder's file path is kept for playback and upload.
                        newFileName = soundRecorder.startRecording();

                    } else {

                        if (playerorpausebs == 0) { //放弃并重新录制


                            // A recording already exists, so the user must confirm before it is
                            // replaced.
                            CreatePayDialog("again");

                        } else if (playerorpausebs == 1) {  //停止录制

                            // Manual stop; it resets the same state as the sixty-second limit in
                            // the runnable.
                            soundRecorder.stopRecording();
                            handler.removeCallbacks(runnable); // 停止Timer
                            reclen = 0;
                            playerorpausebs = 0;
                            iv_player_pause.setImageResource(R.mipmap.plan_circleplayer);
                            rl_plan_playerorpause.setClickable(true);
                        }

                    }

                }


                break;


            case R.id.ll_plan_cancel:

                // The timer text is "0s" only before the first tick, so there is nothing to lose
                // and the state is reset without asking.
                if (tv_plan_timer.getText().toString().trim().equals("0s")) { // 0s代表尚未录制，直接重置

                    handler.removeCallbacks(runnable); // 停止Timer
                    reclen = 0;
                    playerorpausebs = 0;
                    tv_plan_timer.setText("0s");
                    iv_player_pause.setImageResource(R.mipmap.plan_circleplayer);
                    rl_plan_playerorpause.setClickable(true);
                    // Called even when no tick has happened, so a recording started less than a
                    // second ago is also stopped.
                    soundRecorder.stopRecording();


                } else {

                    CreatePayDialog("cancel");
                }


                break;

            case R.id.ll_plan_finish:

                // Upload is offered only when idle; while recording, a toast explains why nothing
                // happens.
                if (playerorpausebs == 0) { //点击完成

                    CreateDialog();
                } else if (playerorpausebs == 1) { // 当前状态为录制中
                    ToastUtils.showToast("录制中不可上传");
                }


                break;


        }
    }

    public void CreateDialog() {
        // Builds a new review dialog on every call, so listeners and view references (skbProgress,
        // dialog_yes) always belong to the dialog being shown.
        mNotenoughDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mNotenoughDialog.getWindow();
        mNotenoughDialog.setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失  
        mNotenoughDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {

                    // A single back-key release stops playback, rewinds it, clears the play flag
                    // and resets the bar. Returning false still lets the dialog handle the key and
                    // close.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        player.stop();
                        player.mediaPlayer.seekTo(0);
                        SharePreferencesUtils.setPreferenceValue(SpeechRecordActivity.this, "startorstopbssr", "startorstopbssr", 0);
                        skbProgress.setProgress(0);
                    }
                }
                return false;
            }
        });
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Fixed 333×180 dp size, converted to pixels for the window attributes.
        wl.width = DimenUtils.dp2px(333);// 设置宽度  
        wl.height = DimenUtils.dp2px(180);// 设置高度

        window.setAttributes(wl);
        View view = View.inflate(this, R.layout.dialog_speechrecord, null);

        TextView tv_speech_time_left = (TextView) view.findViewById(R.id.tv_speech_time_left);
        TextView tv_speech_totaltime = (TextView) view.findViewById(R.id.tv_speech_totaltime);
        // Pads single-digit seconds: 7 gives "00:00:07" and 42 gives "00:00:42". Only the seconds
        // field changes, since totaltime is at most 60.
        if (totaltime < 10) {
            tv_speech_totaltime.setText("00:00:0" + totaltime);
        } else {
            tv_speech_totaltime.setText("00:00:" + totaltime);
        }

        ImageView dialog_iv_speech_playerorpause = (ImageView) view.findViewById(R.id.dialog_iv_speech_playerorpause);

        TextView dialog_et_title = (TextView) view.findViewById(R.id.dialog_et_title);

        skbProgress = (SeekBar) view.findViewById(R.id.skb_speech);

        iv_fanxue_end_playerorpause_loading = (ImageView) view.findViewById(R.id.iv_fanxue_end_playerorpause_loading);

        final TextView dialog_yes = (TextView) view.findViewById(R.id.dialog_speech_yes);
        // From here on, player is non-null, which the back-key handler, the cancel button and the
        // recording paths depend on.
        player = PlayerUtils.getInstance(this);
        player.PlayerType("sr");
        skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());

        // Returning true consumes every touch, so the user cannot drag the bar; it only reflects
        // playback.
        skbProgress.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }


        });


        view.findViewById(R.id.dialog_speech_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only title stops the upload with a toast.
                if (!dialog_et_title.getText().toString().trim().isEmpty()) {

                    showProgressDialog("上传中");
                    // Disabled until the request finishes, to block duplicate uploads. Every
                    // failure path below turns it back on, except a parse IOException.
                    dialog_yes.setClickable(false);
                    audiourl = new ArrayList<String>();
                    audiourl.add(newFileName);

                    File file = new File(newFileName);
                    // The upload also needs a real file with content at the path. An empty path, a
                    // missing file, a directory or a zero-length file all lead to the prompt to
                    // record first, and the dialog closes.
                    if (newFileName.isEmpty() || !file.exists() || !file.isFile() || file.length() == 0) {
                        ToastUtils.showToast("请先录制演讲音频!");
                        dismissProgressDialog();
                        dismissmThirdDialog();
                    } else {
                        // The upload is done in two steps: first the file is sent and the service
                        // answers with a JSON body, then the URL from that answer is saved
                        // together with the title through the presenter.
                        new CourseModel().requestUpFileInfoMore("8", audiourl)
                                .subscribe(new Subscriber<okhttp3.ResponseBody>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dialog_yes.setClickable(true);
                                        dismissProgressDialog();
                                        ToastUtils.showToast(e.toString());
                                    }

                                    @Override
                                    public void onNext(okhttp3.ResponseBody responseBody) {


                                        try {
                                            Gson gson = new Gson();
                                            // The body is read once with string() and mapped to
                                            // UpImageInfo. Only the first result's OSS URL is
                                            // used, since a single file was sent.
                                            UpImageInfo upImageInfo = gson.fromJson(responseBody.string(), UpImageInfo.class);

                                            morningPresenter.requestGetSpeechPlanAudioInfo(id,
                                                    dialog_et_title.getText().toString(),
                                                    upImageInfo.getResult().get(0).getOssUrl(), "60000", new BaseModel.OnResult<SpeechRecordInfo>() {
                                                        @Override
                                                        public void result(SpeechRecordInfo speechRecordInfo) throws UnsupportedEncodingException {
                                                            dialog_yes.setClickable(true);
                                                            dismissProgressDialog();
                                                            // Code 0 means saved. The path is cleared and the
                                                            // bottom bar returns to the start-record state, so a
                                                            // new upload needs a new recording.
                                                            if (speechRecordInfo.getCode() == 0) {
                                                                ToastUtils.showToast("上传成功!");

                                                                newFileName = "";
                                                                ll_plan_bottom1.setVisibility(View.VISIBLE);
                                                                ll_plan_bottom2.setVisibility(View.GONE);

                                                                dismissmThirdDialog();

                                                            } else if (speechRecordInfo.getCode() == 100 || speechRecordInfo.getCode() == 901) {
                                                                Intent intent = new Intent(SpeechRecordActivity.this, LoginActivity.class);
                                                                SpeechRecordActivity.this.startActivity(intent);
                                                            } else if (speechRecordInfo.getCode() == -1) {
                                                                if (speechRecordInfo.getExtCode() != null && speechRecordInfo.getExtDesc() != null) {
                                                                    ToastUtils.showToast("错误:[" + speechRecordInfo.getExtCode() + ":" + speechRecordInfo.getExtDesc() + "]");
                                                                } else {
                                                                    ToastUtils.showToast("错误:[" + speechRecordInfo.getCode() + ":" + speechRecordInfo.getMessage() + "]");
                                                                }
                                                            } else {
                                                                ToastUtils.showToast("错误:[" + speechRecordInfo.getCode() + ":" + speechRecordInfo.getMessage() + "]");
                                                            }
                                                        }
                                                    });


                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                    }


                } else {
                    ToastUtils.showToast("请输入演讲标题");
                }

            }
        });


        view.findViewById(R.id.dialog_speech_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and fully resets playback, including the shared play
                // flag, so reopening starts from the beginning.
                dismissmThirdDialog();
                player.stop();
                player.mediaPlayer.seekTo(0);
                SharePreferencesUtils.setPreferenceValue(SpeechRecordActivity.this, "startorstopbssr", "startorstopbssr", 0);
                skbProgress.setProgress(0);
            }
        });


        view.findViewById(R.id.dialog_iv_speech_playerorpause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag comes from preferences rather than the field, so it also reflects
                // resets done by onDestroy, the back key and the cancel button.
                playerorpause = SharePreferencesUtils.getIntPreferenceValue(context, "startorstopbssr", "startorstopbssr");


                if (playerorpause == 0) {

                    dialog_iv_speech_playerorpause.setImageResource(R.mipmap.speech_pause);
                    // Plays the local recording; the next tap on the same button stops it.
                    player.playUrl(newFileName);
                    Log.e("newFileName", newFileName);
                    Log.e("newFileName", new File(newFileName).length() + "");
                    // The play state is stored in the preference and in the field at once, so both
                    // stay in agreement until the next tap reloads it.
                    SharePreferencesUtils.setPreferenceValue(context, "startorstopbssr", "startorstopbssr", 1);

                    playerorpause = 1;
                } else if (playerorpause == 1) {
                    dialog_iv_speech_playerorpause.setImageResource(R.mipmap.speech_player);
                    player.stop();
                    playerorpause = 0;
                    SharePreferencesUtils.setPreferenceValue(context, "startorstopbssr", "startorstopbssr", 0);
                }

            }
        });


        mNotenoughDialog.setContentView(view);

        // The dialog is always new at this point, so the check only guards against showing it
        // twice.
        if (!mNotenoughDialog.isShowing()) {
            mNotenoughDialog.show();

        }


    }

    /**
     * Does nothing if the dialog was never created or is already closed, so it can be called from
     * any path.
     */
    public void dismissmThirdDialog() {
        if (mNotenoughDialog != null && mNotenoughDialog.isShowing()) {
            mNotenoughDialog.dismiss();
        }

    }

    public void CreatePayDialog(String type) {
        mIsPayDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mIsPayDialog.getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wl.width = DimenUtils.dp2px(260);// 设置宽度  
        wl.height = DimenUtils.dp2px(120);// 设置高度

        window.setAttributes(wl);
        View view = View.inflate(this, R.layout.dialog_jyb_notenough, null);
        final TextView tv = (TextView) view.findViewById(R.id.dialog_notenough_tv);
        // Only "again" and "cancel" set a message and have an action on confirm; the no button
        // just closes the dialog.
        if (type.equals("again")) {
            tv.setText("是否需要重新录制演讲音频?");
        } else if (type.equals("cancel")) {
            tv.setText("是否需要放弃当前录制演讲音频?");
        }
        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Re-record repeats the fresh-start steps of the record button: it stops any
                // playback, sets the state to recording, starts the ticker and takes a new file
                // path. reclen is already 0 from the last stop, so the count starts again at 1.
                if (type.equals("again")) {
                    dismissmPayDialog();
                    if (player != null) {
                        player.stop();
                        player.mediaPlayer.seekTo(0);
                        UserConfigManage.getInstance().setFxPlayerStatus(0);
                        UserConfigManage.getInstance().setJxPlayerStatus(0);
                        SharePreferencesUtils.setPreferenceValue(SpeechRecordActivity.this, "startorstopbsob", "startorstopbsob", 0);
                        Constants.progress = 0l;
                        context.stopService(new
                                Intent(context, WindowService.getInstance().getClass()));
                    }
                    playerorpausebs = 1;
                    iv_player_pause.setImageResource(R.mipmap.plan_circlepause);
                    handler.postDelayed(runnable, 1000);
                    newFileName = soundRecorder.startRecording();

                } else if (type.equals("cancel")) {
                    dismissmPayDialog();
                    handler.removeCallbacks(runnable); // 停止Timer
                    reclen = 0;
                    playerorpausebs = 0;
                    tv_plan_timer.setText("0s");
                    iv_player_pause.setImageResource(R.mipmap.plan_circleplayer);
                    rl_plan_playerorpause.setClickable(true);
                    soundRecorder.stopRecording();

                }

            }
        });
        view.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmPayDialog();
            }
        });

        mIsPayDialog.setContentView(view);
        if (!mIsPayDialog.isShowing()) {
            mIsPayDialog.show();

        }


    }

    /**
     * Safe to call when no confirmation dialog exists or it is already closed.
     */
    public void dismissmPayDialog() {
        if (mIsPayDialog != null && mIsPayDialog.isShowing()) {
            mIsPayDialog.dismiss();
        }

    }

    /**
     * Maps the seek bar position to a playback time in milliseconds and applies it when a drag
     * ends.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        private long progress;
        private long startprogress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Constants.progress is a long (it is assigned 0l elsewhere), so the assignment
            // expression makes the product long and avoids int overflow. For example, progress 50
            // with a 30000 ms duration and max 100 gives 50 * 30000 / 100 = 15000 ms.
            this.progress = (Constants.progress = progress) * player.mediaPlayer.getDuration()
                    / seekBar.getMax();

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {


        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // When the computed time equals the full duration, the bar was released at the end, so
            // the player is notified through getfinish2(true) before seeking.
            if (player.mediaPlayer.getDuration() == progress) {
                player.getfinish2(true);
            }
            // Seeks, then pauses, so the player waits at the chosen point instead of playing on.
            player.mediaPlayer.seekTo((int) this.progress);
            player.pause();
            skbProgress.setClickable(false);
            // Replaces the touch-blocking listener with one that returns false, so later touches
            // reach the seek bar again.
            skbProgress.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return false;
                }


            });

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults -1 is PERMISSION_DENIED. The settings prompt is shown only for a denial
        // where the system will no longer show a rationale, while one of the three permissions is
        // still missing, for request code 1.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == -1) {
                boolean b = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);// 是否被询问没有权限时显示消息
                if (!b && (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        && requestCode == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("申请权限");
                    builder.setMessage("请前往设置-权限管理,开启麦克风/存储权限(此类权限未开启会影响您的正常使用)");
                    builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String brand = Build.BRAND;//手机厂商
                            // The brand is compared in lower case. Several brands are sent to
                            // their own permission screens through PermissionUtils, and all others
                            // go to the app's standard details screen in system settings.
                            if (TextUtils.equals(brand.toLowerCase(), "redmi") || TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
                                permissionUtils.gotoMiuiPermission();//小米
                            } else if (TextUtils.equals(brand.toLowerCase(), "meizu")) {

                                permissionUtils.gotoMeizuPermission();

                            } else if (TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")) {

                                permissionUtils.gotoHuaweiPermission();

                            } else if (TextUtils.equals(brand.toLowerCase(), "oppo")) {

                                permissionUtils.gotoOppoPermission();

                            } else {

                                startActivity(permissionUtils.getAppDetailSettingIntent());

                            }
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                    // Returning here keeps recording from starting while permissions are still
                    // missing.
                    return;
                }
            }
        }

        // Recording starts only when every requested permission is granted for code 1 and nothing
        // is being recorded. It follows the same steps as the fresh-start path of the record
        // button.
        if (new CheckPermissionsUtils().verifyPermissions(grantResults) && requestCode == 1) {
            if (playerorpausebs == 0) {

                playerorpausebs = 1;
                iv_player_pause.setImageResource(R.mipmap.plan_circlepause);
                handler.postDelayed(runnable, 1000);
                newFileName = soundRecorder.startRecording();

            }
        } else {
            new CheckPermissionsUtils().verifyPermissions(grantResults);
        }
    }
}
