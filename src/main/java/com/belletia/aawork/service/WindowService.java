/*
 * Shows a floating mini audio player over other apps and lets the user drag it, tap it to reopen
 * the matching player screen, toggle playback, or close it. onCreate restores course and lecturer
 * details from shared preferences, then builds the window parameters, inflates the view, adds it
 * to the WindowManager and wires its listeners, in that order, because each step uses fields set
 * by the one before. The mode string suspendbs ("fx", "jx", "ob" or "group") picks where the 0/1/2
 * player status is kept (UserConfigManage for fx and jx, shared preferences for ob and group) and
 * which activity a tap opens. A shared PlayerUtils singleton does the actual playback, and
 * onDestroy removes the overlay.
 */
package com.belletia.aawork.service;

import android.animation.Animator;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.activity.course.JingxueDetailPlayerActivity;
import com.belletia.aawork.activity.group.VoiceDataActivity;
import com.belletia.aawork.activity.home.OneBookDetailPlayerActivity;
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
import com.belletia.aawork.myinterface.StartOrStopInterface;
import com.belletia.aawork.myinterface.StartOrStopUtils;
import com.belletia.aawork.myinterface.StartOrStopUtils2;
import com.belletia.aawork.util.FileUtils;
import com.belletia.aawork.util.MD5Encoder;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.SolveOnclickOntouchLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Course and lecturer fields are read from preferences only in onCreate, so a later change to
 * those preferences shows only after the service is created again.
 */
public class WindowService extends Service {
    private ImageView iv_loading;
    private ImageView iv_player_pause;
    private ImageView iv_player_close;
    TextView tv_suspension_time_left;
    TextView tv_suspension_totaltime;
    SeekBar skbProgress;
    private SimpleDraweeView sdv_suspension_avatar;
    private LinearLayout ll_avatar;
    private TextView tv_suspension_teachername;
    private TextView tv_suspension_coursename;
    /**
     * Mode tag restored from preferences; with any value other than "fx", "jx", "ob" or "group"
     * the icon keeps its layout default, and taps on the body or the play button do nothing.
     */
    private String suspendbs = "";
    private String totaltimes = "";
    private String CourseTitle = "";
    private String CourseUrl = "";
    /**
     * Passed with the cache path to FileUtils.fileIsExists to decide whether the cached copy or
     * the remote URL is played.
     */
    private int CourseUrl_fileSize = 0;
    private String CourseId = "";
    private String Lecturer_Avatar = "";
    private String Lecturer_Name = "";
    private String Lecturer_Uid = "";
    private String JXCourseDetail = "";
    private String CHANNEL_ID = "CHANNEL_ID_WINDOWSERVICE";
    private String CHANNEL_NAME = "CHANNEL_NAME_WINDOWSERVICE";
    /**
     * Seek target computed in onProgressChanged, in the same units as
     * player.mediaPlayer.getDuration(), and read later by onStopTrackingTouch for seekTo.
     */
    private long myprogress;
    private PlayerUtils player;
    /**
     * Public static holder filled only by getInstance; onCreate does not store the running service
     * here.
     */
    public static WindowService mInstance;
    /**
     * Course detail for "jx" mode, replaced by the StartOrStopInterface callback, by an extra in
     * onStartCommand, or by parsing JXCourseDetail when the window is tapped.
     */
    private ProfessionalSonCourseInfoList.ResultBean jxresultBean;

    /**
     * Builds an instance with new on the first call; the system does not start an object made this
     * way, and below it is used only for getClass() to build the stop intent.
     */
    public static WindowService getInstance() {
        if (mInstance == null) {
            mInstance = new WindowService();
        }
        return mInstance;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Same PlayerUtils instance as the rest of the app uses, so pause and play here act on
        // whatever is already playing.
        player = PlayerUtils.getInstance(this);
        // These reads must stay before initView, which puts the values into the views and branches
        // on suspendbs.
        suspendbs = SharePreferencesUtils.getPreferenceValue(this, "SusPendBs", "SusPendBs");
        totaltimes = SharePreferencesUtils.getPreferenceValue(this, "Course_TotalTime", "Course_TotalTime");
        CourseTitle = SharePreferencesUtils.getPreferenceValue(this, "Course_Title", "Course_Title");
        CourseUrl = SharePreferencesUtils.getPreferenceValue(this, "Course_Url", "Course_Url");
        CourseUrl_fileSize = SharePreferencesUtils.getIntPreferenceValue(this, "Course_Url_Filesize", "Course_Url_Filesize");
        CourseId = SharePreferencesUtils.getPreferenceValue(this, "Course_Id", "Course_Id");
        Lecturer_Avatar = SharePreferencesUtils.getPreferenceValue(this, "Course_Lecturer_Avater", "Course_Lecturer_Avater");
        Lecturer_Name = SharePreferencesUtils.getPreferenceValue(this, "Course_Lecturer_Name", "Course_Lecturer_Name");
        Lecturer_Uid = SharePreferencesUtils.getPreferenceValue(this, "Course_Lecturer_Uid", "Course_Lecturer_Uid");
        JXCourseDetail = SharePreferencesUtils.getPreferenceValue(this, "JXCourseDetail", "JXCourseDetail");
        // Must exist before initClick, whose "jx" branch calls it.
        startOrStopUtils = new StartOrStopUtils2();
        // initWindowParams sets mWindowManager and wmParams for addWindowView2Window; initView
        // sets mWindowView, mPercentTv and iv_player_pause, which addWindowView2Window and
        // initClick use.
        initWindowParams();
        initView();
        addWindowView2Window();
        initClick();
        // External play-state changes reach the window through this callback: bs 1 shows the pause
        // icon (playing), bs 2 shows the play icon, and any other bs leaves the icon alone but
        // still replaces jxresultBean.
        new StartOrStopUtils().setStartOrStopInterface(new StartOrStopInterface() {
            @Override
            public void getStartOrStop(int bs,  ProfessionalSonCourseInfoList.ResultBean resultBean) {
                if (bs == 1) {
                    iv_player_pause.setImageResource(R.mipmap.pause_white);
                }else if (bs==2){
                    iv_player_pause.setImageResource(R.mipmap.player_white);
                }
                jxresultBean = resultBean;
            }
        });

    }

    /**
     * Besides the setup in initWindowParams, the drag handler writes x and y here and passes the
     * same object back to updateViewLayout.
     */
    private WindowManager.LayoutParams wmParams;
    private WindowManager mWindowManager;
    View mWindowView;

    private StartOrStopUtils2 startOrStopUtils;

    private void initWindowParams() {
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wmParams = new WindowManager.LayoutParams();

        // Every level below O gets TYPE_SYSTEM_ALERT through one of three branches; O and later
        // must use TYPE_APPLICATION_OVERLAY. For example, API 25 takes the second branch and API
        // 28 the third.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        wmParams.format = PixelFormat.TRANSLUCENT;//设置图片格式，效果为背景透明
        //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他部分）
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //调整悬浮窗显示的停靠位置为左侧置顶
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        //设置悬浮窗口长宽数据
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // With gravity LEFT|TOP, wmParams.x and y count from the top-left of the screen, which the
        // drag handler's centring math relies on.
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Drag handle and tap target for the whole window; initClick sets both a touch listener and a
     * click listener on it.
     */
    private SolveOnclickOntouchLinearLayout mPercentTv;

    private LinearLayout ll_suspend;
    /**
     * Panel that slides out beside the avatar; goneorvisiblebs records whether it is collapsed.
     */
    private LinearLayout ll_goneorvisible;

    private void initView() {
        // Inflating with a null parent drops the root's layout_ attributes, so the window size
        // comes from wmParams WRAP_CONTENT.
        mWindowView = LayoutInflater.from(getApplication()).inflate(R.layout.suspension_player_layout, null);
        mPercentTv = (SolveOnclickOntouchLinearLayout) mWindowView.findViewById(R.id.MyScrollLinearLayout);
        //播放暂停按钮
        iv_player_pause = (ImageView) mWindowView.findViewById(R.id.iv_player_pause);
        //加载按钮
        iv_loading = (ImageView) mWindowView.findViewById(R.id.iv_fanxue_end_playerorpause_loading);

        iv_player_close = (ImageView) mWindowView.findViewById(R.id.iv_player_close);
        ll_suspend = (LinearLayout) mWindowView.findViewById(R.id.ll_suspend);
        ll_goneorvisible = (LinearLayout) mWindowView.findViewById(R.id.ll_goneorvisible);
        //头像
        sdv_suspension_avatar = (SimpleDraweeView) mWindowView.findViewById(R.id.sdv_suspension_avatar);
        //总时间
        tv_suspension_totaltime = (TextView) mWindowView.findViewById(R.id.tv_suspension_totaltime);
        //已播放时间
        tv_suspension_time_left = (TextView) mWindowView.findViewById(R.id.tv_suspension_time_left);
        //进度条
        skbProgress = (SeekBar) mWindowView.findViewById(R.id.skb_suspension);
        //头像名字
        tv_suspension_teachername = (TextView) mWindowView.findViewById(R.id.tv_suspension_name);
        //课程名字
        tv_suspension_coursename = (TextView) mWindowView.findViewById(R.id.tv_suspension_coursename);
        ll_avatar = (LinearLayout) mWindowView.findViewById(R.id.ll_avatar);
        // Three seconds after creation the panel slides left by its own width over 500 ms, then
        // becomes GONE, the flag becomes 1 and the avatar gets its all-round background. getWidth
        // is read when the runnable runs; if the panel has no width yet, it moves 0 but is still
        // hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // translationXBy is relative, so collapsing by -w and expanding by +w return to 0.
                // For example, with w = 300 the panel goes to -300 and back to 0.
                ll_goneorvisible.animate()
                        .setDuration(500)
                        .translationXBy(-ll_goneorvisible.getWidth())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                ll_goneorvisible.setVisibility(View.GONE);
                                goneorvisiblebs = 1;
                                ll_avatar.setBackgroundResource(R.drawable.shape_black90_radius_10d);
                            }

                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).start();
            }
        }, 3000);

        // Stops playback, then resets all four status stores to 0 so the next start of any mode
        // takes the fresh-start branch of the play button, then stops this service and the lock
        // service.
        iv_player_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                player.stop();
                //先停止播放，再终止service

                UserConfigManage.getInstance().setFxPlayerStatus(0);
                UserConfigManage.getInstance().setJxPlayerStatus(0);
                // These are the same preference keys that the "ob" and "group" branches read in
                // initView and in the play button handler.
                SharePreferencesUtils.setPreferenceValue(WindowService.this, "startorstopbsob", "startorstopbsob", 0);
                SharePreferencesUtils.setPreferenceValue(WindowService.this, "startorstopbsgroup", "startorstopbsgroup", 0);

                //关闭service
                WindowService.this.stopService(new Intent(WindowService.this, WindowService.getInstance().getClass()));
                // The class comes from LockService.getInstance(); stopService on a service that is
                // not running does nothing.
                Intent intent = new Intent(WindowService.this, LockService.getInstance().getClass());

                WindowService.this.stopService(intent);

            }
        });

        // The avatar tap acts only while the panel is collapsed (flag 1): it shows the panel,
        // switches to the left-rounded background and slides it back by its width. The flag
        // becomes 0 only when that animation ends, and three seconds later the panel collapses
        // again the same way as at startup.
        sdv_suspension_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (goneorvisiblebs == 1) {
                    ll_goneorvisible.setVisibility(View.VISIBLE);
                    ll_avatar.setBackgroundResource(R.drawable.shape_black90_radius_10d_left);
                    ll_goneorvisible.animate()
                            .setDuration(500)
                            .translationXBy(ll_goneorvisible.getWidth())
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    goneorvisiblebs = 0;
                                }

                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            }).start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ll_goneorvisible.animate()
                                    .setDuration(500)
                                    .translationXBy(-ll_goneorvisible.getWidth())
                                    .setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            goneorvisiblebs = 1;
                                            ll_goneorvisible.setVisibility(View.GONE);
                                            ll_avatar.setBackgroundResource(R.drawable.shape_black90_radius_10d);
                                        }

                                        @Override
                                        public void onAnimationStart(Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {

                                        }
                                    }).start();
                        }
                    }, 3000);
                }

            }
        });
        // Initial icon from the stored status: 1 means playing and shows the pause icon, 0
        // (stopped) and 2 (paused) show the play icon, and any other value leaves the layout
        // default.
        if (suspendbs.equals("fx")) {
            int fxPlayerStatus = UserConfigManage.getInstance().getFxPlayerStatus();
            switch (fxPlayerStatus) {
                case 0:
                    iv_player_pause.setImageResource(R.mipmap.player_white);
                    break;
                case 2://暂停
                    iv_player_pause.setImageResource(R.mipmap.player_white);
                    break;
                case 1://播放
                    iv_player_pause.setImageResource(R.mipmap.pause_white);
                    break;
            }
        }else if (suspendbs.equals("jx")){
            int jxPlayerStatus = UserConfigManage.getInstance().getJxPlayerStatus();
            switch (jxPlayerStatus) {
                case 0:
                    iv_player_pause.setImageResource(R.mipmap.player_white);
                    break;
                case 2://暂停
                    iv_player_pause.setImageResource(R.mipmap.player_white);
                    break;
                case 1://播放
                    iv_player_pause.setImageResource(R.mipmap.pause_white);
                    break;
            }
        }else if (suspendbs.equals("ob")) {
            // "ob" and "group" keep their status in preferences, not in UserConfigManage; the
            // close button and play button write these same keys.
            int i = SharePreferencesUtils.getIntPreferenceValue(this.getApplicationContext(), "startorstopbsob", "startorstopbsob");
            switch (i) {
                case 0:
                    iv_player_pause.setImageResource(R.mipmap.player_white);
                    break;
                case 2://暂停
                    iv_player_pause.setImageResource(R.mipmap.player_white);
                    break;
                case 1://播放
                    iv_player_pause.setImageResource(R.mipmap.pause_white);
                    break;
            }
        }else if (suspendbs.equals("group")) {
            int j = SharePreferencesUtils.getIntPreferenceValue(this.getApplicationContext(), "startorstopbsgroup", "startorstopbsgroup");
            switch (j) {
                case 0:
                    iv_player_pause.setImageResource(R.mipmap.player_white);
                    break;
                case 2://暂停
                    iv_player_pause.setImageResource(R.mipmap.player_white);
                    break;
                case 1://播放
                    iv_player_pause.setImageResource(R.mipmap.pause_white);
                    break;
            }
        }
        // Fills the window from the fields restored in onCreate.
        tv_suspension_totaltime.setText(totaltimes);
        FrescoUtils.loadUrl(sdv_suspension_avatar, Lecturer_Avatar);
        tv_suspension_teachername.setText(Lecturer_Name);
        tv_suspension_coursename.setText(CourseTitle);
        // Constants.progress is a static shared with other screens, so the bar opens at the
        // position last recorded there.
        skbProgress.setProgress((int) Constants.progress);
        // Hands the bar, buttons and time label to the shared player with mode 1, so the player
        // can update them as it plays.
        PlayerUtils.getInstance(this).SendSeekBar(1, skbProgress, iv_player_pause, iv_loading, tv_suspension_time_left, totaltimes);
        skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // This also runs for progress set from code, not only for drags, because the
                // fromUser flag b is not checked.
                Constants.progress = i;
                // Maps bar position to media time. For example, i = 50, max = 100 and duration
                // 200000 give 50 * 200000 / 100 = 100000. myprogress / 1000 is long division, so
                // 65999 shows as 65 seconds.
                myprogress = Constants.progress * player.mediaPlayer.getDuration() / seekBar.getMax();
                tv_suspension_time_left.setText("" + TimeUtils.getSecond2HourMinuteSecond((long) Math.rint(myprogress / 1000)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Acts only while playing: it seeks to the computed position, then pauses and
                // makes the bar swallow touches again.
                if (player.isPlaying()) {
                    // Exact equality, so this branch runs only when the computed position equals
                    // the full duration.
                    if (player.mediaPlayer.getDuration() == myprogress) {
                        player.getfinish2(true);
                    }
                    player.mediaPlayer.seekTo((int) (myprogress));
                    player.pause();
                    skbProgress.setClickable(false);
                    skbProgress.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
            }
        });
        // Returning true consumes every touch before the SeekBar handles it, so the bar displays
        // progress but cannot be dragged.
        skbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * 0 while the panel is shown, including at start; 1 once a collapse animation has finished.
     */
    private int goneorvisiblebs = 0;

    /**
     * If addView throws, for example because the overlay permission is missing, the exception is
     * ignored and the service keeps running with no visible window.
     */
    private void addWindowView2Window() {
        try {
            mWindowManager.addView(mWindowView, wmParams);
        } catch (Exception e) {

        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From O on, each start command puts the service in the foreground through
        // createNotificationChannel; below O it stays a plain started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        // A null intent can arrive when the system restarts the service, which the default return
        // of super.onStartCommand allows; in that case jxresultBean keeps its previous value.
        if (intent != null && intent.getSerializableExtra("JINGXUE_SONCOURSE_DETAIL") != null) {
            jxresultBean = (ProfessionalSonCourseInfoList.ResultBean) intent.getSerializableExtra("JINGXUE_SONCOURSE_DETAIL");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // Builds a silent notification: sound, vibration and lights are turned off on both the
        // builder and the channel. It registers channel "to-do" and posts the notification through
        // startForeground with id 1.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("下班加油站正在运行")
                .setSmallIcon(R.mipmap.app_logo)
                .setWhen(System.currentTimeMillis())
                .setDefaults(8)
                .setVibrate(new long[]{0})
                .setSound(null);
        // Registering a channel id that already exists does not reset its importance or sound
        // settings, so these values take effect only the first time the channel is created.
        NotificationChannel channel = new NotificationChannel("to-do", "待办消息", NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(false);//闪光
        channel.enableVibration(false);//震动
        channel.setVibrationPattern(new long[]{0});
        channel.setSound(null, null);
        // 往通知管理器里注册渠道
        mNotificationManager.createNotificationChannel(channel);
        // The channel id must match the channel registered above, or on O and later
        // startForeground rejects the notification.
        builder.setChannelId("to-do");
        startForeground(1, builder.build());

    }


    @Override
    public void onDestroy() {
        // Removes the overlay. An exception, for example when addView had failed so the view was
        // never attached, is ignored. The finally block nulls both fields so a second call skips
        // the removal.
        super.onDestroy();
        //销毁悬浮窗
        if (mWindowView != null && mWindowManager != null) {
            try {
                mWindowManager.removeViewImmediate(mWindowView);
            } catch (Exception e) {

            } finally {
                mWindowView = null;
                mWindowManager = null;
            }
        }
    }

    /**
     * Drag and tap share mPercentTv. DOWN records the start point, each MOVE past the 30 px
     * threshold repositions the window and consumes the event, and UP always returns false so the
     * click listener still runs.
     */
    private void initClick() {
        mPercentTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Resets the offsets on each press so the click handler below
                        // judges only this gesture.
                        mMoveX = 0;
                        mMoveY = 0;
                        mStartX = (int) event.getRawX();
                        mStartY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // mEndX and mEndY change only here, so until the first MOVE of a gesture
                        // needIntercept compares against the previous gesture's end point.
                        mEndX = (int) event.getRawX();
                        mEndY = (int) event.getRawY();
                        mMoveX = mEndX - mStartX;
                        mMoveY = mEndY - mStartY;
                        if (needIntercept()) {
                            // Centres the window under the finger. For example, a raw point of
                            // (540, 900) and a 400 x 200 view give x = 340 and y = 800.
                            wmParams.x = (int) event.getRawX() - mWindowView.getMeasuredWidth() / 2;
                            wmParams.y = (int) event.getRawY() - mWindowView.getMeasuredHeight() / 2;
                            mWindowManager.updateViewLayout(mWindowView, wmParams);
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The up event is never consumed, whether or not the gesture was a drag.
                        // The click handler filters drags by mMoveX and mMoveY instead.
                        if (needIntercept()) {
                            return false;
                        }
                }
                return false;
            }
        });
        mPercentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A move over 10 px on either axis is taken as a drag and opens nothing. This threshold
                // is lower than the 30 px used in needIntercept.
                if (Math.abs(mMoveX) > 10 || Math.abs(mMoveY) > 10) {

                } else {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // Service context. Each mode passes its id under the extra name its screen
                    // reads.
                    if (suspendbs.equals("fx")) {
                        Intent toFanXueEnd = new Intent(WindowService.this, FanxueEndActivity.class);
                        toFanXueEnd.putExtra("Course_Id", CourseId);
                        toFanXueEnd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(toFanXueEnd);
                    } else if (suspendbs.equals("jx")) {
                        if (JXCourseDetail != null) {
                            Intent intent = new Intent(WindowService.this, JingxueDetailPlayerActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Each tap replaces jxresultBean with the JSON stored in preferences,
                            // so the bean passed to the screen is the saved one, not one received
                            // through the callback or the start intent.
                            jxresultBean = new Gson().fromJson(JXCourseDetail, ProfessionalSonCourseInfoList.ResultBean.class);
                            intent.putExtra("JINGXUE_SONCOURSE_DETAIL", jxresultBean);
                            intent.putExtra("Course_Id", CourseId);
                            startActivity(intent);
                        }

                    } else if (suspendbs.equals("ob")) {
                        Intent intent = new Intent(WindowService.this, OneBookDetailPlayerActivity.class);
                        intent.putExtra("OneBookId", CourseId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (suspendbs.equals("group")) {
                        if (!CourseId.isEmpty()) {
                            Intent intent = new Intent(WindowService.this, VoiceDataActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Course_Lecturer_Name", Lecturer_Name);
                            intent.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                            // Integer.parseInt throws NumberFormatException when CourseId is not
                            // numeric; the isEmpty check above catches only the empty case.
                            intent.putExtra("NowGroupId", Integer.parseInt(CourseId));
                            startActivity(intent);
                        }

                    }
                }
            }
        });
        iv_player_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Each mode runs the same state machine: at 1 it pauses and stores 2, at 2 it
                // plays and stores 1, at 0 it starts fresh and stores 1. Any other status value
                // does nothing.
                if (suspendbs.equals("fx")) {
                    int fxPlayerStatus = UserConfigManage.getInstance().getFxPlayerStatus();

                    if (fxPlayerStatus == 1) {                   //播放
                        iv_player_pause.setImageResource(R.mipmap.player_white);
                        player.pause();
                        UserConfigManage.getInstance().setFxPlayerStatus(2);
                    } else if (fxPlayerStatus == 2) {              //暂停
                        iv_player_pause.setImageResource(R.mipmap.pause_white);
                        player.play();
                        UserConfigManage.getInstance().setFxPlayerStatus(1);
                    } else if (fxPlayerStatus == 0) {               //停止
                        iv_player_pause.setImageResource(R.mipmap.pause_white);
                        // Fresh start: the cache path is a file in the music directory whose name
                        // is MD5Encoder.encode(CourseUrl), so the same URL always maps to the same
                        // file, and a later fresh start finds a finished download.
                        player.getfinish2(false);
                        String saveUrl = FileUtils.getFileStoragePath(WindowService.this, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(CourseUrl));
                        player.getCurrentUrl(CourseUrl);
                        if (FileUtils.fileIsExists(saveUrl, CourseUrl_fileSize)) {
                            player.playUrl(saveUrl);
                        } else {
                            player.playUrl(CourseUrl);
                            // Streams from the network while a background download writes to
                            // saveUrl. All listener callbacks are empty, so completion is noticed
                            // only when a later fresh start checks the file.
                            FileDownloader.getImpl().create(CourseUrl).setPath(saveUrl).setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {

                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {

                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {

                                }
                            }).start();
                        }
                        // The status becomes 1 whether the file came from the cache or the
                        // network.
                        UserConfigManage.getInstance().setFxPlayerStatus(1);
                    }
                } else if (suspendbs.equals("jx")) {
                    int jxPlayerStatus = UserConfigManage.getInstance().getJxPlayerStatus();

                    // getRunningTasks(1) asks for the top task; on newer Android versions it
                    // reports only this app's own tasks. An empty list falls back to this
                    // service's own name, which never matches the screen checked below.
                    ActivityManager am = (ActivityManager) WindowService.this.getSystemService(android.content.Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
                    ComponentName cn = rti.isEmpty() ? new ComponentName(WindowService.this, WindowService.class) : rti.get(0).topActivity;

                    if (jxPlayerStatus == 1) {                   //播放
                        iv_player_pause.setImageResource(R.mipmap.player_white);
                        player.pause();
                        UserConfigManage.getInstance().setJxPlayerStatus(2);
                        // When the jx detail screen is on top, it is told about the change. For
                        // states 1 and 2 this call runs twice per tap (here and after the if
                        // chain); for state 0 it runs once.
                        if (cn.getClassName().equals("com.belletia.aawork.activity.course.JingxueDetailActivity")) {
                            startOrStopUtils.getStartOrStop(CourseUrl, null);
                        }
                    } else if (jxPlayerStatus == 2) {              //暂停
                        iv_player_pause.setImageResource(R.mipmap.pause_white);
                        player.play();
                        UserConfigManage.getInstance().setJxPlayerStatus(1);
                        if (cn.getClassName().equals("com.belletia.aawork.activity.course.JingxueDetailActivity")) {
                            startOrStopUtils.getStartOrStop(CourseUrl, null);
                        }
                    } else if (jxPlayerStatus == 0) {               //停止
                        iv_player_pause.setImageResource(R.mipmap.pause_white);
                        player.getfinish2(false);
                        String saveUrl = FileUtils.getFileStoragePath(WindowService.this, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(CourseUrl));
                        player.getCurrentUrl(CourseUrl);
                        if (FileUtils.fileIsExists(saveUrl, CourseUrl_fileSize)) {
                            player.playUrl(saveUrl);
                        } else {
                            player.playUrl(CourseUrl);
                        }
                        // Unlike the other modes, jx starts this download whether or not the
                        // cached copy passed fileIsExists.
                        FileDownloader.getImpl().create(CourseUrl).setPath(saveUrl).setListener(new FileDownloadListener() {
                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                            }

                            @Override
                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {

                            }

                            @Override
                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {

                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {

                            }
                        }).start();
                        UserConfigManage.getInstance().setJxPlayerStatus(1);
                    }
                    if (cn.getClassName().equals("com.belletia.aawork.activity.course.JingxueDetailActivity")) {
                        startOrStopUtils.getStartOrStop(CourseUrl, null);
                    }
                } else if (suspendbs.equals("ob")) {

                    // Same 0/1/2 meaning as fx and jx, but stored under the preference key
                    // "startorstopbsob".
                    int i = SharePreferencesUtils.getIntPreferenceValue(WindowService.this, "startorstopbsob", "startorstopbsob");
                    if (i == 1) {                   //播放
                        iv_player_pause.setImageResource(R.mipmap.player_white);
                        player.pause();
                        SharePreferencesUtils.setPreferenceValue(WindowService.this, "startorstopbsob", "startorstopbsob", 2);
                    } else if (i == 2) {              //暂停
                        iv_player_pause.setImageResource(R.mipmap.pause_white);
                        player.play();
                        SharePreferencesUtils.setPreferenceValue(WindowService.this, "startorstopbsob", "startorstopbsob", 1);
                    } else if (i == 0) {               //停止
                        iv_player_pause.setImageResource(R.mipmap.pause_white);
                        player.getfinish2(false);
                        String saveUrl = FileUtils.getFileStoragePath(WindowService.this, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(CourseUrl));
                        player.getCurrentUrl(CourseUrl);
                        if (FileUtils.fileIsExists(saveUrl, CourseUrl_fileSize)) {
                            player.playUrl(saveUrl);
                        } else {
                            player.playUrl(CourseUrl);
                            FileDownloader.getImpl().create(CourseUrl).setPath(saveUrl).setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {

                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {

                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {

                                }
                            }).start();
                        }
                        // Like fx, ob records playing (1) whether the file came from the cache
                        // or the network.
                        SharePreferencesUtils.setPreferenceValue(WindowService.this, "startorstopbsob", "startorstopbsob", 1);
                    }
                } else if (suspendbs.equals("group")) {
                    // Same 0/1/2 meaning, stored under the preference key "startorstopbsgroup".
                    int i = SharePreferencesUtils.getIntPreferenceValue(WindowService.this, "startorstopbsgroup", "startorstopbsgroup");
                    if (i == 1) {                   //播放
                        iv_player_pause.setImageResource(R.mipmap.player_white);
                        player.pause();
                        SharePreferencesUtils.setPreferenceValue(WindowService.this, "startorstopbsgroup", "startorstopbsgroup", 2);
                    } else if (i == 2) {              //暂停
                        iv_player_pause.setImageResource(R.mipmap.pause_white);
                        player.play();
                        SharePreferencesUtils.setPreferenceValue(WindowService.this, "startorstopbsgroup", "startorstopbsgroup", 1);
                    } else if (i == 0) {               //停止
                        iv_player_pause.setImageResource(R.mipmap.pause_white);
                        player.getfinish2(false);
                        String saveUrl = FileUtils.getFileStoragePath(WindowService.this, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(CourseUrl));
                        player.getCurrentUrl(CourseUrl);
                        if (FileUtils.fileIsExists(saveUrl, CourseUrl_fileSize)) {
                            player.playUrl(saveUrl);
                        } else {
                            player.playUrl(CourseUrl);
                            FileDownloader.getImpl().create(CourseUrl).setPath(saveUrl).setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {

                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {

                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {

                                }
                            }).start();
                        }
                        // As in fx and ob, playing (1) is recorded whether the file came from the
                        // cache or the network.
                        SharePreferencesUtils.setPreferenceValue(WindowService.this, "startorstopbsgroup", "startorstopbsgroup", 1);
                    }

                }
            }
        });


    }

    /**
     * Raw screen coordinates in pixels; mStart* are set on DOWN, mEnd* on each MOVE, and mMove*
     * hold the difference for the tap filter.
     */
    private int mStartX, mStartY, mMoveX, mMoveY, mEndX, mEndY;

    /**
     * True when the last MOVE point is more than 30 px from the DOWN point on either axis. For
     * example, a start of (200, 500) and an end of (215, 532) give dx 15 and dy 32, so the gesture
     * is a drag.
     */
    private boolean needIntercept() {
        return Math.abs(mStartX - mEndX) > 30 || Math.abs(mStartY - mEndY) > 30;
    }
}
