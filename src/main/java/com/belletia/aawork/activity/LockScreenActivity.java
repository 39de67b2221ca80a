/*
 * Shows a full-screen player over the lock screen for the course audio that the shared PlayerUtils
 * instance is playing: a clock, a date and AM/PM label, the lecturer, the course title, a seek
 * bar, 15-second skips, speed steps and a play/pause button. initData builds the screen from the
 * launching intent, and onNewIntent rebuilds it from a later intent. suspendbs picks one of four
 * places that store the play state: "fx" and "jx" use UserConfigManage, while "ob" and "group" use
 * integer preferences. The play/pause button, onPause and onResume all read and write the store
 * that suspendbs picks. A Timer thread sends the time to a main-thread Handler every second, and
 * onDestroy cancels it. The seek bar position is mirrored in Constants.progress, so a new instance
 * of the screen reopens at the same spot.
 */
package com.belletia.aawork.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.FileUtils;
import com.belletia.aawork.util.MD5Encoder;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.SwipeBackLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

public class LockScreenActivity extends BaseActivity {

    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdv_avatar;

    @BindView(R.id.SwipeBackLayout)
    SwipeBackLayout swipeBackLayout;

    @BindView(R.id.tv_LecturerName)
    TextView tv_Lecturer_Name;

    @BindView(R.id.tv_courseName)
    TextView tv_Course_Name;

    @BindView(R.id.iv_fanxue_end_playerorpause_loading)
    ImageView iv_lockscreen_loading;

    @BindView(R.id.tv_time_feft)
    TextView tv_time_feft;

    @BindView(R.id.skbProgress)
    SeekBar skbProgress;

    @BindView(R.id.tv_totaltime)
    TextView tv_totaltime;

    @BindView(R.id.tv_lockscreen_jia)
    TextView tv_lockscreen_jia;

    @BindView(R.id.tv_lockscreen_jian)
    TextView tv_lockscreen_jian;

    @BindView(R.id.ll_lockscreen_jiansulv)
    LinearLayout ll_lockscreen_jiansulv;

    @BindView(R.id.ll_lockscreen_jiasulv)
    LinearLayout ll_lockscreen_jiasulv;

    /**
     * 后退15S
     */
    @BindView(R.id.iv_lockscreen_jianfifteens)
    ImageView iv_lockscreen_jianfifteens;

    /**
     * 前进15S
     */
    @BindView(R.id.iv_lockscreen_jiafifteens)
    ImageView iv_lockscreen_jiafifteens;

    /**
     * 计时时间
     */
    @BindView(R.id.tv_current_time)
    TextView tv_current_time;

    /**
     * 日期和星期
     */
    @BindView(R.id.tv_current_date_week)
    TextView tv_current_date_week;

    /**
     * AM,PM
     */
    @BindView(R.id.tv_amorpm)
    TextView tv_amorpm;

    /**
     * 开始或者暂停图片
     */
    @BindView(R.id.iv_player_pause)
    ImageView iv_player_pause;

    /**
     * Shared player taken from PlayerUtils.getInstance. The speed, seek, skip and play/pause
     * controls all call this one object, so state changed here is seen by any other screen that
     * uses the same instance.
     */
    private PlayerUtils player;

    /**
     * Playback rate shown as "x" plus the value on both speed labels. It is loaded from the
     * "speed" preference and stepped by 0.25 within 0.5 to 2.0 in onClick.
     */
    private float speed = 1.0f;

    /**
     * Selects the play-state store: "fx", "jx", "ob" or "group". Any other value leaves the button
     * image unset, and a button tap does nothing. After the intent is read this holds the
     * "SusPendBs" extra, and String.equals is called on it in onPause, onResume and the button
     * listener, so the extra has to be present.
     */
    private String suspendbs = "";

    /**
     * Background timer that drives the clock label. It is kept in a field so that onNewIntent can
     * replace it and onDestroy can cancel it.
     */
    private Timer timeTimer;

    /**
     * Most recent intent whose extras fill the course fields. It is set by initData and replaced
     * by onNewIntent.
     */
    Intent intent ;

    /**
     * Runs when a new intent reaches the existing instance. It reloads every extra and redoes the
     * display setup in the same way as initData. It does not attach a new play/pause listener. The
     * listener from initData reads the suspendbs and CourseUrl fields at tap time, so it acts on
     * the values stored here.
     */
    @Override
    protected void onNewIntent(Intent intents) {
        super.onNewIntent(intents);

        intent = intents ;

        suspendbs = intent.getStringExtra("SusPendBs");
        totaltimes = intent.getStringExtra("Course_TotalTime");
        CourseTitle = intent.getStringExtra("Course_Title");
        CourseUrl = intent.getStringExtra("Course_Url");
        CourseUrl_fileSize = intent.getIntExtra("Course_Url_Filesize",0);
        Lecturer_Avatar = intent.getStringExtra("Course_Lecturer_Avater");
        Lecturer_Name = intent.getStringExtra("Course_Lecturer_Name");
        Lecturer_Uid = intent.getStringExtra("Course_Lecturer_Uid");

        // FLAG_SHOW_WHEN_LOCKED lets the window appear above the keyguard. FLAG_DISMISS_KEYGUARD
        // asks the system to dismiss a non-secure keyguard while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // When the swipe gesture completes, the activity closes. Scrolling left has no effect.
        swipeBackLayout.setOnSildingFinishListener(new SwipeBackLayout.OnSildingFinishListener() {
            @Override
            public void onSildingFinish() {
                finish();
            }

            @Override
            public void onLeftScroll() {

            }
        });

        player = PlayerUtils.getInstance(this);

        // Reads the stored rate and applies it to the player right away, so playback and both
        // speed labels agree before the user changes anything.
        speed = SharePreferencesUtils.getFloatPreferenceValue(this,"speed","speed");

        player.change_speed(speed);
        tv_lockscreen_jia.setText("x"+speed);
        tv_lockscreen_jian.setText("x"+speed);

        //首页显示时间
        final Handler startTimehandler = new Handler() {
            public void handleMessage(Message msg) {
                if (tv_current_time != null) {
                    tv_current_time.setText((String) msg.obj);
                }
            }
        };
        // Cancels the timer from an earlier intent first, so that only one timer keeps sending
        // time messages after repeated onNewIntent calls.
        if (timeTimer != null) {
            timeTimer.cancel();
        }
        timeTimer = new Timer("首页显示时间");
        // Starts with no delay and repeats every 1000 ms. Each run formats "HH:mm" on the timer
        // thread and posts it. The label changes text only when the minute turns over.
        timeTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.obj = TimeUtils.getCurrentTime("HH:mm");
                startTimehandler.sendMessage(message);
            }
        }, 0, 1000);
        //首页显示时间

        tv_current_date_week.setText(""+ TimeUtils.getCurrentTime("MM月dd日")+"  " + TimeUtils.getWeek(TimeUtils.getCurrentTime("yyyy-MM-dd")));

        GregorianCalendar calendar = new GregorianCalendar();
        // Calendar.AM_PM is 0 before noon and 1 after, so 9:30 gives "AM" and 14:10 gives "PM".
        // The value is read once, here.
        int my = calendar.get(GregorianCalendar.AM_PM);

        if (my == 0) {
            tv_amorpm.setText("AM");
        }else if (my == 1){
            tv_amorpm.setText("PM");
        }

        //按播放状态设置按钮图片
        if (suspendbs.equals("fx")){
            int status = UserConfigManage.getInstance().getFxPlayerStatus();

            if (status == 0 ||status == 2){
                iv_player_pause.setImageResource(R.mipmap.lock_screen_player);
            }else if (status == 1){
                iv_player_pause.setImageResource(R.mipmap.lock_screen_pause);
            }
        }else if (suspendbs.equals("jx")){
            int status = UserConfigManage.getInstance().getJxPlayerStatus();

            if (status == 0 ||status == 2){
                iv_player_pause.setImageResource(R.mipmap.lock_screen_player);
            }else if (status == 1){
                iv_player_pause.setImageResource(R.mipmap.lock_screen_pause);
            }
        }else if (suspendbs.equals("ob")){
            int status = SharePreferencesUtils.getIntPreferenceValue(getApplicationContext(),"startorstopbsob","startorstopbsob");

            if (status == 0 ||status == 2){
                iv_player_pause.setImageResource(R.mipmap.lock_screen_player);
            }else if (status == 1){
                iv_player_pause.setImageResource(R.mipmap.lock_screen_pause);
            }
        }
        else if (suspendbs.equals("group")){
            int status = SharePreferencesUtils.getIntPreferenceValue(getApplicationContext(),"startorstopbsgroup","startorstopbsgroup");

            if (status == 0 ||status == 2){
                iv_player_pause.setImageResource(R.mipmap.lock_screen_player);
            }else if (status == 1){
                iv_player_pause.setImageResource(R.mipmap.lock_screen_pause);
            }
        }
        //确定总时间
        tv_totaltime.setText(totaltimes);

        // Restores the seek bar from the static Constants.progress that onProgressChanged last
        // wrote. This lets a new instance of the screen pick up the last position.
        long maxs = Constants.progress;
        skbProgress.setProgress((int) maxs);

        FrescoUtils.loadUrl(sdv_avatar,Lecturer_Avatar);
        tv_Lecturer_Name.setText(Lecturer_Name);
        tv_Course_Name.setText(CourseTitle);
        // Hands the seek bar, the play/pause image and the elapsed-time label to the shared
        // player, together with the total time string. The constant 3 and the null argument are
        // passed as they are.
        PlayerUtils.getInstance(this).SendSeekBar(3,skbProgress,iv_player_pause,null,tv_time_feft,totaltimes);

        skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores the raw bar value in Constants.progress for the next instance. It then
                // converts the value to a player position: bar value × duration ÷ bar max. For
                // example, 50 of 100 on a 600000 ms track gives 300000, so the label shows 300
                // seconds in hour-minute-second form.
                Constants.progress = progress;
                long maxs = progress;
                myprogress = maxs * player.mediaPlayer.getDuration() / seekBar.getMax();
                // myprogress / 1000 is long division and drops the fraction before Math.rint sees
                // it. So 300999 becomes 300 seconds.
                tv_time_feft.setText(""+TimeUtils.getSecond2HourMinuteSecond((long) Math.rint(myprogress / 1000)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applies a drag only while audio is playing. A drag while paused only moves the
                // bar and the label.
                if (player.isPlaying()){
                    // If the drag lands exactly on the duration, getfinish2(true) is called on the
                    // player before seekTo. The seek then goes to myprogress, and the player is
                    // paused.
                    if (player.mediaPlayer.getDuration() == myprogress){
                        player.getfinish2(true);
                    }
                    player.mediaPlayer.seekTo((int) myprogress);
                    player.pause();
                    skbProgress.setClickable(false);
                }
            }
        });
    }

    /**
     * First-time setup, reading the launching intent. It does the same display work as onNewIntent
     * and also attaches the play/pause listener. It calls setOnSeekBarChangeListener and the swipe
     * listener again, which replace any listener set earlier.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        intent =getIntent();

        suspendbs = intent.getStringExtra("SusPendBs");
        totaltimes = intent.getStringExtra("Course_TotalTime");
        CourseTitle = intent.getStringExtra("Course_Title");
        CourseUrl = intent.getStringExtra("Course_Url");
        CourseUrl_fileSize = intent.getIntExtra("Course_Url_Filesize",0);
        Lecturer_Avatar = intent.getStringExtra("Course_Lecturer_Avater");
        Lecturer_Name = intent.getStringExtra("Course_Lecturer_Name");
        Lecturer_Uid = intent.getStringExtra("Course_Lecturer_Uid");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        swipeBackLayout.setOnSildingFinishListener(new SwipeBackLayout.OnSildingFinishListener() {
            @Override
            public void onSildingFinish() {
                finish();
            }

            @Override
            public void onLeftScroll() {

            }
        });

        player = PlayerUtils.getInstance(this);

        speed = SharePreferencesUtils.getFloatPreferenceValue(this,"speed","speed");

        player.change_speed(speed);
        tv_lockscreen_jia.setText("x"+speed);
        tv_lockscreen_jian.setText("x"+speed);

        //首页显示时间
        final Handler startTimehandler = new Handler() {
            public void handleMessage(Message msg) {
                if (tv_current_time != null) {
                    tv_current_time.setText((String) msg.obj);
                }
            }
        };
        // There is no earlier timer on first setup, so this creates one without cancelling
        // anything.
        timeTimer = new Timer("首页显示时间");
        timeTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.obj = TimeUtils.getCurrentTime("HH:mm");
                startTimehandler.sendMessage(message);
            }
        }, 0, 1000);
        //首页显示时间

        tv_current_date_week.setText(""+ TimeUtils.getCurrentTime("MM月dd日")+"  " + TimeUtils.getWeek(TimeUtils.getCurrentTime("yyyy-MM-dd")));

        GregorianCalendar calendar = new GregorianCalendar();
        int my = calendar.get(GregorianCalendar.AM_PM);

        if (my == 0) {
            tv_amorpm.setText("AM");
        }else if (my == 1){
            tv_amorpm.setText("PM");
        }

        //按播放状态设置按钮图片
        if (suspendbs.equals("fx")){
            int status = UserConfigManage.getInstance().getFxPlayerStatus();

            if (status == 0 ||status == 2){
                iv_player_pause.setImageResource(R.mipmap.lock_screen_player);
            }else if (status == 1){
                iv_player_pause.setImageResource(R.mipmap.lock_screen_pause);
            }
        }else if (suspendbs.equals("jx")){
            int status = UserConfigManage.getInstance().getJxPlayerStatus();

            if (status == 0 ||status == 2){
                iv_player_pause.setImageResource(R.mipmap.lock_screen_player);
            }else if (status == 1){
                iv_player_pause.setImageResource(R.mipmap.lock_screen_pause);
            }
        }else if (suspendbs.equals("ob")){
            int status = SharePreferencesUtils.getIntPreferenceValue(getApplicationContext(),"startorstopbsob","startorstopbsob");

            if (status == 0 ||status == 2){
                iv_player_pause.setImageResource(R.mipmap.lock_screen_player);
            }else if (status == 1){
                iv_player_pause.setImageResource(R.mipmap.lock_screen_pause);
            }
        }
        else if (suspendbs.equals("group")){
            int status = SharePreferencesUtils.getIntPreferenceValue(getApplicationContext(),"startorstopbsgroup","startorstopbsgroup");

            if (status == 0 ||status == 2){
                iv_player_pause.setImageResource(R.mipmap.lock_screen_player);
            }else if (status == 1){
                iv_player_pause.setImageResource(R.mipmap.lock_screen_pause);
            }
        }
        //确定总时间
        tv_totaltime.setText(totaltimes);

        // Same restore as in onNewIntent. The bar starts wherever the static progress was left,
        // including from an earlier instance.
        long maxs = Constants.progress;
        skbProgress.setProgress((int) maxs);

        FrescoUtils.loadUrl(sdv_avatar,Lecturer_Avatar);
        tv_Lecturer_Name.setText(Lecturer_Name);
        tv_Course_Name.setText(CourseTitle);
        PlayerUtils.getInstance(this).SendSeekBar(3,skbProgress,iv_player_pause,null,tv_time_feft,totaltimes);

        skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Constants.progress = progress;
                long maxs = progress;
                // Same mapping as in onNewIntent. A bar of 25 out of 100 on a 240000 ms track
                // gives myprogress 60000, which is one minute.
                myprogress = maxs * player.mediaPlayer.getDuration() / seekBar.getMax();
                tv_time_feft.setText(""+TimeUtils.getSecond2HourMinuteSecond((long) Math.rint(myprogress / 1000)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player.isPlaying()){
                    if (player.mediaPlayer.getDuration() == myprogress){
                        player.getfinish2(true);
                    }
                    player.mediaPlayer.seekTo((int) myprogress);
                    player.pause();
                    skbProgress.setClickable(false);
                }
            }
        });

        //暂停和播放
        iv_player_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A small state machine per store. From 1 a tap pauses and stores 2. From 2 a tap
                // resumes and stores 1. From 0 a tap starts the course from its URL and stores 1.
                // Any other stored value leaves everything unchanged.
                if (suspendbs.equals("fx")){
                    int statuss = UserConfigManage.getInstance().getFxPlayerStatus();
                    if (statuss == 1){
                        iv_player_pause.setImageResource(R.mipmap.lock_screen_player);
                        player.pause();
                        UserConfigManage.getInstance().setFxPlayerStatus(2);
                    }else if (statuss == 2){
                        iv_player_pause.setImageResource(R.mipmap.lock_screen_pause);

                        player.play();
                        UserConfigManage.getInstance().setFxPlayerStatus(1);
                    }else if (statuss == 0){
                        // State 0: playback starts over. The button shows pause at once, and the
                        // player is prepared with the course URL before playUrl is called.
                        iv_player_pause.setImageResource(R.mipmap.lock_screen_pause);
                        player.getfinish2(false);
                        // The cache path lives in the app's music storage directory. The file is
                        // named by the MD5 of the course URL, so each URL always maps to the same
                        // cache file.
                        String filename = FileUtils.getFileStoragePath(LockScreenActivity.this, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(CourseUrl));
                        player.getCurrentUrl(CourseUrl);
                        // Plays the local copy only when FileUtils.fileIsExists accepts it against
                        // the expected byte count from the "Course_Url_Filesize" extra. Otherwise
                        // the URL is streamed.
                        if (FileUtils.fileIsExists(filename,CourseUrl_fileSize)) {
                            player.playUrl(filename);
                        } else {
                            // Streams from the network and, at the same time, starts a
                            // FileDownloader task that writes to the cache path. A later start of
                            // the same course can then take the local branch.
                            player.playUrl(CourseUrl);
                            FileDownloader.getImpl().create(CourseUrl)
                                    .setPath(filename)
                                    .setListener(new FileDownloadListener() {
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
                        // Stored only after playback has been requested, so the next tap sees
                        // state 1 and pauses.
                        UserConfigManage.getInstance().setFxPlayerStatus(1);
                    }
                }else if (suspendbs.equals("jx")){
                    // Same transitions as "fx", but the state is read from and written to
                    // UserConfigManage's jx status.
                    int statuss = UserConfigManage.getInstance().getJxPlayerStatus();

                    ActivityManager am = (ActivityManager) LockScreenActivity.this
                            .getSystemService(Context.ACTIVITY_SERVICE);
                    ComponentName cn = am.getRunningTasks(1).get(0).topActivity;

                    // 1 → pause and store 2. 2 → play and store 1.
                    if (statuss == 1){
                        iv_player_pause.setImageResource(R.mipmap.lock_screen_player);

                        player.pause();

                        UserConfigManage.getInstance().setJxPlayerStatus(2);
                    }else if (statuss == 2){
                        iv_player_pause.setImageResource(R.mipmap.lock_screen_pause);
                        player.play();
                        UserConfigManage.getInstance().setJxPlayerStatus(1);
                    }else if (statuss == 0){
                        // Restart path, identical to the "fx" one. It uses the cache file if
                        // present and of the expected size, otherwise it streams and downloads.
                        iv_player_pause.setImageResource(R.mipmap.lock_screen_pause);

                        player.getfinish2(false);
                        String filename = FileUtils.getFileStoragePath(LockScreenActivity.this, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(CourseUrl));
                        player.getCurrentUrl(CourseUrl);

                        if (FileUtils.fileIsExists(filename,CourseUrl_fileSize)) {
                            player.playUrl(filename);
                        } else {
                            player.playUrl(CourseUrl);
                            FileDownloader.getImpl().create(CourseUrl)
                                    .setPath(filename)
                                    .setListener(new FileDownloadListener() {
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

                        UserConfigManage.getInstance().setJxPlayerStatus(1);
                    }

                }else if (suspendbs.equals("ob")){
                    // The "ob" state lives in the integer preference "startorstopbsob" rather than
                    // in UserConfigManage. It uses the same 0/1/2 transitions as the other stores.
                    int statuss = SharePreferencesUtils.getIntPreferenceValue(getApplicationContext(),"startorstopbsob","startorstopbsob");

                    if (statuss == 1){
                        iv_player_pause.setImageResource(R.mipmap.lock_screen_player);
                        player.pause();
                        SharePreferencesUtils.setPreferenceValue(getApplicationContext(),"startorstopbsob","startorstopbsob",2);
                    }else if (statuss == 2){
                        iv_player_pause.setImageResource(R.mipmap.lock_screen_pause);
                        player.play();
                        SharePreferencesUtils.setPreferenceValue(getApplicationContext(),"startorstopbsob","startorstopbsob",1);
                    }else if (statuss == 0 ){
                        iv_player_pause.setImageResource(R.mipmap.lock_screen_pause);
                        player.getfinish2(false);
                        // The cache path is derived from the course URL in the same way as in the
                        // other branches, so every branch shares one cache file per URL.
                        String filename = FileUtils.getFileStoragePath(LockScreenActivity.this, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(CourseUrl));
                        player.getCurrentUrl(CourseUrl);
                        if (FileUtils.fileIsExists(filename,CourseUrl_fileSize)) {
                            player.playUrl(filename);
                        } else {
                            player.playUrl(CourseUrl);
                            FileDownloader.getImpl().create(CourseUrl)
                                    .setPath(filename)
                                    .setListener(new FileDownloadListener() {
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

                        SharePreferencesUtils.setPreferenceValue(getApplicationContext(),"startorstopbsob","startorstopbsob",1);
                    }

                }else if (suspendbs.equals("group")){
                    // The "group" state uses the "startorstopbsgroup" preference, with the same
                    // transitions as "ob".
                    int statuss = SharePreferencesUtils.getIntPreferenceValue(getApplicationContext(),"startorstopbsgroup","startorstopbsgroup");

                    if (statuss == 1){
                        iv_player_pause.setImageResource(R.mipmap.lock_screen_player);
                        player.pause();
                        SharePreferencesUtils.setPreferenceValue(getApplicationContext(),"startorstopbsgroup","startorstopbsgroup",2);
                    }else if (statuss == 2){
                        iv_player_pause.setImageResource(R.mipmap.lock_screen_pause);
                        player.play();
                        SharePreferencesUtils.setPreferenceValue(getApplicationContext(),"startorstopbsgroup","startorstopbsgroup",1);
                    }else if (statuss == 0 ){
                        iv_player_pause.setImageResource(R.mipmap.lock_screen_pause);
                        player.getfinish2(false);
                        // Restart from state 0 for "group". It follows the same local-or-stream
                        // choice and background download as the other stores.
                        String filename = FileUtils.getFileStoragePath(LockScreenActivity.this, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(CourseUrl));
                        player.getCurrentUrl(CourseUrl);
                        if (FileUtils.fileIsExists(filename,CourseUrl_fileSize)) {
                            player.playUrl(filename);
                        } else {
                            player.playUrl(CourseUrl);
                            FileDownloader.getImpl().create(CourseUrl)
                                    .setPath(filename)
                                    .setListener(new FileDownloadListener() {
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

                        SharePreferencesUtils.setPreferenceValue(getApplicationContext(),"startorstopbsgroup","startorstopbsgroup",1);
                    }

                }
            }
        });
    }

    /**
     * ButterKnife routes taps on the two skip buttons and the two speed areas to this method. The
     * play/pause image is handled by its own listener instead.
     */
    @OnClick({R.id.iv_lockscreen_jiafifteens,R.id.iv_lockscreen_jianfifteens,R.id.ll_lockscreen_jiansulv,R.id.ll_lockscreen_jiasulv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_lockscreen_jiafifteens:
                // Each skip button calls a player method named for fifteen seconds, forward here
                // and backward in the next case. The jump itself happens inside PlayerUtils.
                player.jiafifteens();
                break;

            case R.id.iv_lockscreen_jianfifteens:
                player.jianfifteens();
                break;

            case R.id.ll_lockscreen_jiansulv:
                // Steps the rate down by 0.25 only while it is above 0.5, so 1.0 goes to 0.75 and
                // then to 0.5, and further taps do nothing. Multiples of 0.25 are exact in float,
                // so the bounds compare exactly.
                if (speed > 0.5 && speed <= 2.0f) {
                    speed = (float) (speed-0.25);
                    tv_lockscreen_jian.setText("x"+speed);
                    tv_lockscreen_jia.setText("x"+speed);
                    player.addOrsubtractSpeed(speed);
                    // Saves the new rate under "speed" so the next time the screen opens, initData
                    // applies it.
                    SharePreferencesUtils.setPreferenceFloatValue(context,"speed","speed",speed);
                }

                break;

            case R.id.ll_lockscreen_jiasulv:
                // Steps the rate up by 0.25 only while it is below 2.0, so 1.5 goes to 1.75 and
                // then to 2.0, where it stops. Both labels and the player get the same value.
                if (speed >= 0.5 && speed < 2.0f) {
                    speed = (float) (speed +0.25);
                    tv_lockscreen_jian.setText("x"+speed);
                    tv_lockscreen_jia.setText("x"+speed);
                    player.addOrsubtractSpeed(speed);
                    SharePreferencesUtils.setPreferenceFloatValue(context,"speed","speed",speed);
                }

                break;

            default:
                break;
        }
    }
    /**
     * 获取进度条改变的总进度
     */
    private long myprogress = 0;
    /**
     * Total length text from the intent. It is shown as given on the total-time label and passed
     * to SendSeekBar.
     */
    private String totaltimes = "";
    private String CourseTitle = "";
    private String CourseUrl = "";
    /**
     * Expected size in bytes of the cached course file. It defaults to 0 when the extra is absent,
     * and fileIsExists checks the cache file against it.
     */
    private int CourseUrl_fileSize = 0;
  private String Lecturer_Avatar = "";
  private String Lecturer_Name = "";
  private String Lecturer_Uid = "";
  /**
   * Calls the matching inherited change_…playerShow method with 0 before the activity pauses,
   * chosen by suspendbs. onResume passes 1 for the same store.
   */
  @Override
    protected void onPause(){
        if (suspendbs.equals("fx")){
            change_fxplayerShow(0);
        }else if (suspendbs.equals("jx")){
            change_jxplayerShow(0);
        }else if (suspendbs.equals("ob")){
            change_obplayerShow(0);
        }else if (suspendbs.equals("group")){
            change_groupplayerShow(0);
        }
        super.onPause();
    }

    /**
     * Passes 1 to the store's change_…playerShow method before resuming. It pairs with the 0 sent
     * from onPause.
     */
    @Override
    protected void onResume() {
        if (suspendbs.equals("fx")){
            change_fxplayerShow(1);
        }else if (suspendbs.equals("jx")){
            change_jxplayerShow(1);
        }else if (suspendbs.equals("ob")){
            change_obplayerShow(1);
        }else if (suspendbs.equals("group")){
            change_groupplayerShow(1);
        }
        super.onResume();
    }

    /**
     * Runs the base view setup first, then StatusBarUtils.transportStatus on this activity.
     */
    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
    }

    /**
     * Cancels the clock timer. Without this, its thread would keep posting to the Handler after
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (timeTimer != null) {
            timeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Layout resource this activity uses for the views bound by ButterKnife.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_screen;
    }
}
