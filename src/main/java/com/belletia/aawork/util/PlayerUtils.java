/*
 * Wraps one shared IjkMediaPlayer for course audio and keeps the views a caller hands in (seek
 * bar, play/pause icon, loading icon, time label) in step with it. A one-second Timer posts
 * messages to a Handler, which samples position and duration, saves them to preferences, redraws
 * progress and, for "fx" and "ob" types, reports progress to the server about every 30 ticks.
 * Callers set the type, ids, views and playlist through the setter methods, then call playUrl.
 * onPrepared seeks to the saved position when the URL matches the saved record, and onSeekComplete
 * starts playback. On completion it clears the record, stops overlay services, and in playlist
 * mode 1 starts the next item with its services and screens.
 */
package com.belletia.aawork.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LockScreenActivity;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.activity.course.JingxueDetailPlayerActivity;
import com.belletia.aawork.mvp.Entity.GetGroupAduioRecordInfo;
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.UpListenerProgressInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.myinterface.StartOrStopUtils2;
import com.belletia.aawork.service.LockService;
import com.belletia.aawork.service.WindowService;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Registers itself for all four player callbacks on every player it creates, so preparation, seek,
 * buffering and completion events all come back into this object.
 */
public class PlayerUtils implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener {
    /**
     * Built by the first getInstance call; later calls return it and ignore their Context
     * argument.
     */
    private static PlayerUtils mInstance;
    /**
     * Runs for the life of the object and drives the progress ticks through mTimerTask.
     */
    private Timer mTimer = new Timer();
    private SeekBar skbProgress;
    private ImageView iv_bofangorzanting;
    private ImageView iv_loading;
    /**
     * Elapsed-time label: the handler writes the current position here, and on completion it shows
     * the total time text in Time.
     */
    private TextView chr;
    private Intent intent;
    private Intent LockScreenService;
    private Context context;
    /**
     * Row entry whose isplayerbs flag is set to 0 on completion when ll_seekbar is bound.
     */
    private GetGroupAduioRecordInfo.ResultBean resultBean;
    private LinearLayout ll_seekbar;
    public IjkMediaPlayer mediaPlayer;
    /**
     * Selects one of eight icon sets, 0 to 7, for the play/pause icon; any other value leaves the
     * icon unchanged.
     */
    private int styletype = 0;
    private long position = 0;
    private long duration = 0;
    private long myduration = 0;
    /**
     * Applied to each new source in playUrl, so change_speed alone only affects the next track.
     */
    private float speed = 1.0f;
    /**
     * While true the timer stops posting ticks, so progress, saved position and server reports all
     * pause.
     */
    private boolean Isfinish = false;
    /**
     * Chooses which play-status store is written ("fx", "jx", "ob", "sr", "group", "plan") and
     * whether progress is sent to the server ("fx" and "ob" only).
     */
    private String type = "";
    private String ObCourseId = "";
    private String Lecturer_Avatar = "";
    private String Lecturer_Name = "";
    private String Lecturer_Uid = "";
    private String CourseId = "";
    /**
     * Compared in onPrepared with the saved record URL, so it must be set before preparation
     * finishes or the saved position is reset.
     */
    private String Currenturl = "";
    /**
     * Total-time text written into chr when a track completes; rebuilt from the next item's
     * duration in playlist mode.
     */
    private String Time = "00:00:00";
    /**
     * Playlist used only when playerType is 1; completion plays the entry after playerposition.
     */
    private List<ProfessionalSonCourseInfoList.ResultBean> JXPlayerDetailList = new ArrayList<>();
    /**
     * Counts timer ticks (message 0); it is reset to 0 only inside the "fx" and "ob" branches,
     * after a report at 30 or more.
     */
    private int TimerTask30 = 0;

    /**
     * Runs on the Timer's own thread, so it only posts message 0 and leaves all view work to
     * handleProgress.
     */
    TimerTask mTimerTask = new TimerTask() {

        @Override
        public void run() {
            try {
                if (null == mediaPlayer) return;
                if (!mediaPlayer.isPlaying()) {
                    return;
                }
                // Posts a tick only while audio is playing and Isfinish is false; an
                // IllegalStateException from the player ends this tick quietly.
                if (mediaPlayer.isPlaying() && !Isfinish) {
                    handleProgress.sendEmptyMessage(0);
                }
            } catch (IllegalStateException e) {
            }
        }
    };

    /**
     * 构造函数
     */
    public PlayerUtils(Context context) {
        // Kept for preferences, system services, services and activities; getInstance passes the
        // first caller's Context.
        this.context = context;
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new IjkMediaPlayer();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setOnSeekCompleteListener(this);
            }
        } catch (Exception e) {
        }


        // Starts ticking at once, then every 1000 ms, for as long as this object lives.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Creates the instance lazily on the first call; the Handler field is created at that time on
     * the calling thread's Looper, so the first call must come from a thread with one, such as the
     * main thread.
     */
    public static PlayerUtils getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new PlayerUtils(context);
        }
        return mInstance;
    }

    /**
     * 1 means playlist mode, which lets onCompletion move on to the next entry; playUrl(String)
     * sets it back to 0.
     */
    private int playerType = 0;
    /**
     * Index in JXPlayerDetailList of the item now playing; playUrl(String, int, int) updates it.
     */
    private int playerposition = 0;

    public void PlayerType(String type) {
        this.type = type;
    }

    public void PlayerCourseId(String CourseId) {
        this.ObCourseId = CourseId;
    }

    /**
     * Binds the views the progress updates and icon changes write to; it leaves any ll_seekbar and
     * resultBean bound earlier in place, so completion still hides that layout.
     */
    public void SendSeekBar(int styletype, SeekBar skbProgress, ImageView image, ImageView isloading, TextView chr, String time) {
        this.skbProgress = skbProgress;
        this.iv_bofangorzanting = image;
        this.chr = chr;
        this.styletype = styletype;
        this.iv_loading = isloading;
        this.Time = time;
    }

    public void getCurrentUrl(String Currenturl) {
        this.Currenturl = Currenturl;
    }

    /**
     * Same binding as SendSeekBar, plus a row layout and its entry; on completion the layout is
     * hidden and the entry's flag is set to 0.
     */
    public void SendLinearSeekBar(LinearLayout ll_seekbar, GetGroupAduioRecordInfo.ResultBean resultBean, int styletype, SeekBar skbProgress, ImageView image, ImageView isloading, TextView chr, String time) {
        this.ll_seekbar = ll_seekbar;
        this.resultBean = resultBean;
        this.skbProgress = skbProgress;
        this.iv_bofangorzanting = image;
        this.chr = chr;
        this.styletype = styletype;
        this.iv_loading = isloading;
        this.Time = time;
    }

    public void change_JXPlayerDetailList(List<ProfessionalSonCourseInfoList.ResultBean> JXPlayerDetailList) {
        this.JXPlayerDetailList = JXPlayerDetailList;
    }

    public void changeLecturerDetail(String Lecturer_Avatar, String Lecturer_Name, String Lecturer_Uid) {
        this.Lecturer_Avatar = Lecturer_Avatar;
        this.Lecturer_Name = Lecturer_Name;
        this.Lecturer_Uid = Lecturer_Uid;
    }

    /**
     * Only stores the rate; addOrsubtractSpeed also applies it to the current player.
     */
    public void change_speed(float speed) {
        this.speed = speed;
    }

    public void change_CourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    /**
     * 判断是否在播放
     */
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }

        return mediaPlayer.isPlaying();
    }

    /**
     * Passing true stops the timer ticks; the playlist advance sets it back to false before the
     * next item.
     */
    public void getfinish2(boolean isfinish) {
        this.Isfinish = isfinish;
    }

    /**
     * Posts message 1; the handler moves 15 s forward only if the position is nonzero and a seek
     * bar is bound and not pressed.
     */
    public void jiafifteens() {
        handleProgress.sendEmptyMessage(1);
    }

    /**
     * Posts message 2; the handler moves 15 s back, stopping at 0, under the same conditions as
     * the forward skip.
     */
    public void jianfifteens() {
        handleProgress.sendEmptyMessage(2);
    }

    /**
     * Requests audio focus first, so focus changes reach the pause listener; mediaPlayer must
     * already exist.
     */
    public void play() {
        muteAudio(true);
        mediaPlayer.start();
    }

    /**
     * 播放倍数加倍或者减倍
     */
    public void addOrsubtractSpeed(float speedd) {
        change_speed(speedd);
        mediaPlayer.setSpeed(speedd);
    }

    /**
     * 抢占焦点
     */
    private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            pause();
            if (iv_bofangorzanting != null && styletype == 0) {
                iv_bofangorzanting.setImageResource(R.mipmap.fanxueend_player);
            } else if (iv_bofangorzanting != null && styletype == 1) {
                iv_bofangorzanting.setImageResource(R.mipmap.player_white);
            } else if (iv_bofangorzanting != null && styletype == 2) {
                iv_bofangorzanting.setImageResource(R.mipmap.speech_player);
            } else if (iv_bofangorzanting != null && styletype == 3) {
                iv_bofangorzanting.setImageResource(R.mipmap.lock_screen_player);
            } else if (iv_bofangorzanting != null && styletype == 4) {
                iv_bofangorzanting.setImageResource(R.mipmap.grouprecord_player);
            } else if (iv_bofangorzanting != null && styletype == 5) {
                iv_bofangorzanting.setImageResource(R.mipmap.fanxuebig_player);
            } else if (iv_bofangorzanting != null && styletype == 6) {
                iv_bofangorzanting.setImageResource(R.mipmap.plan_record_pause);
            } else if (iv_bofangorzanting != null && styletype == 7) {
                iv_bofangorzanting.setImageResource(R.mipmap.mp_pause);
            }
            // Status values used in this class: 2 on pause here, 0 on completion, 1 when the next
            // "jx" item starts.
            if (type.equals("fx")) {
                UserConfigManage.getInstance().setFxPlayerStatus(2);
            } else if (type.equals("jx")) {
                UserConfigManage.getInstance().setJxPlayerStatus(2);
            } else if (type.equals("ob")) {
                SharePreferencesUtils.setPreferenceValue(context, "startorstopbsob", "startorstopbsob", 2);
            } else if (type.equals("sr")) {
                SharePreferencesUtils.setPreferenceValue(context, "startorstopbssr", "startorstopbssr", 2);
            } else if (type.equals("group")) {
                SharePreferencesUtils.setPreferenceValue(context, "startorstopbsgroup", "startorstopbsgroup", 2);
            }

        }
    };

    /**
     * true requests transient focus for music with the pause listener; false abandons focus with a
     * null listener. Returns true only when the request is granted.
     */
    public boolean muteAudio(boolean isMute) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (isMute) { // 请求音频焦点
            int result = audioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else { // 放弃音频焦点
            int result = audioManager.abandonAudioFocus(null);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }

    /**
     * reset clears the previous source before setDataSource; prepareAsync returns at once and
     * onPrepared follows later. The stored speed is set on each new source so a new track keeps
     * the chosen rate.
     */
    public void playUrl(String videoUrl, int type, int position) {
        this.playerType = type;
        this.playerposition = position;

        muteAudio(true);
        try {
            // Builds a player if none exists, with the same four listeners as the constructor.
            if (mediaPlayer == null) {
                mediaPlayer = new IjkMediaPlayer();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setOnSeekCompleteListener(this);

            }
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoUrl);
                mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1L);
                mediaPlayer.setSpeed(speed);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the three-argument form, but it sets playerType to 0, so completion does not
     * advance; playerposition is left as it was.
     */
    public void playUrl(String videoUrl) {
        this.playerType = 0;
        muteAudio(true);
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new IjkMediaPlayer();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setOnSeekCompleteListener(this);

            }
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoUrl);
                mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1L);
                mediaPlayer.setSpeed(speed);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        // Creates a player when none exists, so pause never calls through a null player.
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);

        }
        mediaPlayer.pause();
    }

    /**
     * 判断service是否正在运行
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = activityManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals(className)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * 停止
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * 判断应用是否在前台
     *
     * @param context 一个context
     * @return boolean
     */
    public static boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the device

        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * percent is 0 to 100 and is scaled by 100, so 45 becomes secondary progress 4500.
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // 获取当前网络音频文件的缓冲进度
        if (skbProgress != null) {
            skbProgress.setSecondaryProgress(percent * 100);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Stops the player before the service and UI cleanup that follows.
        stop();
        // This WindowService intent is kept in the field and reused below to start the floating
        // window for the next item.
        intent = new Intent(context, WindowService.getInstance().getClass());
        boolean serviceOpenFloor = isServiceRunning(context, WindowService.getInstance().getClass().getName().toString());
        if (serviceOpenFloor) {
            context.stopService(intent);
        }
        boolean serviceOpenFloorLock = isServiceRunning(context, LockService.getInstance().getClass().getName().toString());
        if (serviceOpenFloorLock) {
            LockScreenService = new Intent(context, LockService.getInstance().getClass());
            context.stopService(LockScreenService);
        }
        // Fills the bar only if it has moved, e.g. progress 9980 becomes 10000; a bar still at 0
        // stays at 0.
        if (skbProgress != null && skbProgress.getProgress() != 0) {
            skbProgress.setProgress(10000); //播放完毕改变进度条
        }
        // Clears the saved URL, position and duration so the finished track is not resumed from
        // its last position.
        SharePreferencesUtils.setPreferenceValue(context, "recordplayerurl", "recordplayerurl", "");
        SharePreferencesUtils.setPreferenceLongValue(context, "recordplayerpos", "recordplayerpos", 0L);
        SharePreferencesUtils.setPreferenceLongValue(context, "recordplayerdur", "recordplayerdur", 0L);
        if (chr != null) {
            chr.setText(Time);
        }
        if (type.equals("fx")) {
            // Reports duration, the last value the handler sampled, as the final progress.
            new CoursePresenter().requestFXSubmitLearningProgressInfo(CourseId, duration + "", new BaseModel.OnResult<RegisterInfo>() {
                @Override
                public void result(RegisterInfo object) throws UnsupportedEncodingException {

                }
            });
        } else if (type.equals("ob")) {
            new CoursePresenter().requestOBSubmitLearningProgressInfo(ObCourseId, duration + "", new BaseModel.OnResult<UpListenerProgressInfo>() {
                @Override
                public void result(UpListenerProgressInfo object) throws UnsupportedEncodingException {

                }
            });
        }
        // resultBean is read together with ll_seekbar, so both need to come from the same
        // SendLinearSeekBar call.
        if (ll_seekbar != null && iv_bofangorzanting != null) {
            ll_seekbar.setVisibility(View.GONE);
            iv_bofangorzanting.setImageResource(R.mipmap.grouprecord_player);
            resultBean.setIsplayerbs(0);
        }
        if (type.equals("fx")) {
            UserConfigManage.getInstance().setFxPlayerStatus(0);
        } else if (type.equals("jx")) {
            UserConfigManage.getInstance().setJxPlayerStatus(0);
        } else if (type.equals("ob")) {
            SharePreferencesUtils.setPreferenceValue(context, "startorstopbsob", "startorstopbsob", 0);
        } else if (type.equals("sr")) {
            SharePreferencesUtils.setPreferenceValue(context, "startorstopbssr", "startorstopbssr", 0);
        } else if (type.equals("group")) {
            SharePreferencesUtils.setPreferenceValue(context, "startorstopbsgroup", "startorstopbsgroup", 0);
        } else if (type.equals("plan")) {
            SharePreferencesUtils.setPreferenceValue(context, "startorstopbsplan", "startorstopbsplan", 0);
        }
        if (iv_bofangorzanting != null && styletype == 0) {
            iv_bofangorzanting.setImageResource(R.mipmap.fanxueend_player);
        } else if (iv_bofangorzanting != null && styletype == 1) {
            iv_bofangorzanting.setImageResource(R.mipmap.player_white);
        } else if (iv_bofangorzanting != null && styletype == 2) {
            iv_bofangorzanting.setImageResource(R.mipmap.speech_player);
        } else if (iv_bofangorzanting != null && styletype == 3) {
            iv_bofangorzanting.setImageResource(R.mipmap.lock_screen_player);
        } else if (iv_bofangorzanting != null && styletype == 4) {
            iv_bofangorzanting.setImageResource(R.mipmap.grouprecord_player);
        } else if (iv_bofangorzanting != null && styletype == 5) {
            iv_bofangorzanting.setImageResource(R.mipmap.fanxuebig_player);
        } else if (iv_bofangorzanting != null && styletype == 6) {
            iv_bofangorzanting.setImageResource(R.mipmap.plan_record_pause);
        } else if (iv_bofangorzanting != null && styletype == 7) {
            iv_bofangorzanting.setImageResource(R.mipmap.mp_pause);
        }
        // Advances only in playlist mode, when a next entry exists and its file URL is non-empty.
        if (playerType == 1) {
            if (playerposition + 1 < JXPlayerDetailList.size() &&
                    JXPlayerDetailList.get(playerposition + 1).getFileUrl() != null &&
                    !JXPlayerDetailList.get(playerposition + 1).getFileUrl().isEmpty()) {

                // Builds the lock service intent for the next item.
                LockScreenService = new Intent(context, LockService.getInstance().getClass());
                LockScreenService.putExtra("SusPendBs", "jx");
                // Converts the item's duration from milliseconds to seconds, e.g. 125000 becomes
                // 125, before formatting it as hours, minutes and seconds.
                LockScreenService.putExtra("Course_TotalTime", "" + TimeUtils.getSecond2HourMinuteSecond((long) Math.rint(JXPlayerDetailList.get(playerposition + 1).getDuration() / 1000)));
                LockScreenService.putExtra("Course_Title", JXPlayerDetailList.get(playerposition + 1).getTitle());
                LockScreenService.putExtra("Course_Id", JXPlayerDetailList.get(playerposition + 1).getCourseId() + "");
                LockScreenService.putExtra("Course_Url", JXPlayerDetailList.get(playerposition + 1).getFileUrl());
                LockScreenService.putExtra("Course_Url_Filesize", JXPlayerDetailList.get(playerposition + 1).getFileSize());
                LockScreenService.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                LockScreenService.putExtra("Course_Lecturer_Name", Lecturer_Name);
                LockScreenService.putExtra("Course_Lecturer_Uid", Lecturer_Uid);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(LockScreenService);
                } else {
                    context.startService(LockScreenService);
                }

                // Adds the next item to the WindowService intent; it is started only when the app
                // is in the foreground and neither the player nor the lock-screen activity is on
                // top.
                intent.putExtra("JINGXUE_SONCOURSE_DETAIL", JXPlayerDetailList.get(playerposition + 1));
                Constants.progress = 0L;
                if (isAppOnForeground(context)) {
                    if (!ActivityUtils.isActivityTop(JingxueDetailPlayerActivity.class, context) && !ActivityUtils.isActivityTop(LockScreenActivity.class, context)) {
                        //应用在前台 播放浮窗
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(intent);
                        } else {
                            context.startService(intent);
                        }
                    }
                }
                // Saves the same fields passed to the lock service to preferences, plus the whole
                // entry as JSON.
                SharePreferencesUtils.setPreferenceValue(context, "SusPendBs", "SusPendBs", "jx");
                SharePreferencesUtils.setPreferenceValue(context, "Course_TotalTime", "Course_TotalTime", "" + TimeUtils.getSecond2HourMinuteSecond((long) Math.rint(JXPlayerDetailList.get(playerposition + 1).getDuration() / 1000)));
                SharePreferencesUtils.setPreferenceValue(context, "Course_Title", "Course_Title", JXPlayerDetailList.get(playerposition + 1).getTitle());
                SharePreferencesUtils.setPreferenceValue(context, "Course_Id", "Course_Id", JXPlayerDetailList.get(playerposition + 1).getCourseId() + "");
                SharePreferencesUtils.setPreferenceValue(context, "Course_Url", "Course_Url", JXPlayerDetailList.get(playerposition + 1).getFileUrl());
                SharePreferencesUtils.setPreferenceValue(context, "Course_Url_Filesize", "Course_Url_Filesize", JXPlayerDetailList.get(playerposition + 1).getFileSize());
                SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Avater", "Course_Lecturer_Avater", Lecturer_Avatar);
                SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Name", "Course_Lecturer_Name", Lecturer_Name);
                SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Uid", "Course_Lecturer_Uid", Lecturer_Uid);
                SharePreferencesUtils.setPreferenceValue(context, "JXCourseDetail", "JXCourseDetail", new Gson().toJson(JXPlayerDetailList.get(playerposition + 1)));
                String url = JXPlayerDetailList.get(playerposition + 1).getFileUrl();
                // Local cache path under the music directory, named by the MD5 of the item's URL.
                String pathGroupRecord = FileUtils.getFileStoragePath(context, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(url));
                getfinish2(false);
                getCurrentUrl(JXPlayerDetailList.get(playerposition + 1).getFileUrl());

                //本地文件存在则播放本地语音资料
                boolean isAudioFile = FileUtils.fileIsExists(pathGroupRecord, JXPlayerDetailList.get(playerposition + 1).getFileSize());
                if (isAudioFile) {
                    // playUrl sets playerposition to the new index, so every later playerposition
                    // read in this method refers to the item just started.
                    playUrl(pathGroupRecord, 1, playerposition + 1);
                } else {
                    //下载语音资料（playUrl 已将 playerposition 更新为下一条）
                    playUrl(JXPlayerDetailList.get(playerposition + 1).getFileUrl(), 1, playerposition + 1);
                    // The download runs in the background with empty callbacks; the cached file
                    // only matters the next time this item is played.
                    FileDownloader.getImpl().create(JXPlayerDetailList.get(playerposition).getFileUrl())
                            .setPath(pathGroupRecord).setListener(new FileDownloadListener() {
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
                // Marks the "jx" status as 1 for the item just started.
                UserConfigManage.getInstance().setJxPlayerStatus(1);
                if (ActivityUtils.isActivityTop(JingxueDetailActivity.class, context)) {
                    new StartOrStopUtils2().getStartOrStop(JXPlayerDetailList.get(playerposition).getFileUrl(), JXPlayerDetailList.get(playerposition));
                }
                // Style 7 formats the total time as minutes and seconds, other styles as hours,
                // minutes and seconds; the text is shown at the next completion.
                if (styletype == 7) {
                    Time = "" + TimeUtils.getSecond2MinuteSecond((long) Math.rint(JXPlayerDetailList.get(playerposition).getDuration() / 1000));
                    Log.e("Time", Time);
                } else {
                    Time = "" + TimeUtils.getSecond2HourMinuteSecond((long) Math.rint(JXPlayerDetailList.get(playerposition).getDuration() / 1000));
                    Log.e("Time2", Time);
                }
                // When the lock screen is on top it is started again with the new item's extras;
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-Activity
                // Context.
                if (ActivityUtils.isActivityTop(LockScreenActivity.class, context)) {
                    Intent intent = new Intent(context, LockScreenActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("SusPendBs", "jx");
                    intent.putExtra("Course_TotalTime", Time);
                    intent.putExtra("Course_Title", JXPlayerDetailList.get(playerposition).getTitle());
                    intent.putExtra("Course_Url", JXPlayerDetailList.get(playerposition).getFileUrl());
                    intent.putExtra("Course_Url_Filesize", JXPlayerDetailList.get(playerposition).getFileSize());
                    intent.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                    intent.putExtra("Course_Lecturer_Name", Lecturer_Name);
                    intent.putExtra("Course_Lecturer_Uid", Lecturer_Uid);
                    context.startActivity(intent);

                    if (ActivityUtils.isExistMainActivity(JingxueDetailPlayerActivity.class, context)) {
                        Intent intent2 = new Intent(context, JingxueDetailPlayerActivity.class);
                        intent2.putExtra("JINGXUE_SONCOURSE_DETAIL", JXPlayerDetailList.get(playerposition));
                        context.startActivity(intent2);
                    }


                } else {
                    // The player activity is restarted with the new entry only if it already
                    // exists in the app's activity stack.
                    if (ActivityUtils.isExistMainActivity(JingxueDetailPlayerActivity.class, context)) {
                        Intent intent = new Intent(context, JingxueDetailPlayerActivity.class);
                        intent.putExtra("JINGXUE_SONCOURSE_DETAIL", JXPlayerDetailList.get(playerposition));
                        context.startActivity(intent);
                    }
                }


            }
        }
    }

    /**
     * 同一音频则跳转到上次记录的播放位置，否则重置播放记录
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        String url = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
        if (Currenturl.equals(url)) {

            long pos = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerpos", "recordplayerpos");
            mediaPlayer.seekTo(pos);
        } else {

            SharePreferencesUtils.setPreferenceValue(context, "recordplayerurl", "recordplayerurl", Currenturl);
            SharePreferencesUtils.setPreferenceLongValue(context, "recordplayerpos", "recordplayerpos", 0L);
            SharePreferencesUtils.setPreferenceLongValue(context, "recordplayerdur", "recordplayerdur", 0L);
        }
        // Registers the buffering listener again after preparation.
        mediaPlayer.setOnBufferingUpdateListener(this);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * handleMessage and its view updates run on that thread.
     */
    Handler handleProgress = new Handler() {

        public void handleMessage(android.os.Message msg) {
            // Only timer ticks (message 0) count toward the 30-tick report; skip messages do not.
            if (msg.what == 0) {
                TimerTask30 = TimerTask30 + 1;
            }
            // Every message, skips included, saves the current position and duration so onPrepared
            // can resume later.
            position = mediaPlayer.getCurrentPosition();
            duration = mediaPlayer.getDuration();
            SharePreferencesUtils.setPreferenceLongValue(context, "recordplayerdur", "recordplayerdur", duration);
            SharePreferencesUtils.setPreferenceLongValue(context, "recordplayerpos", "recordplayerpos", position);


            // With position 0 nothing below runs, so skips and progress redraws wait until
            // playback has advanced.
            if (position != 0) {

                if (myduration == 0) {
                    myduration = duration;
                }
                //快进15s
                if (msg.what == 1) {
                    if (skbProgress != null && !skbProgress.isPressed()) {
                        position = position + 15000;
                        // Long integer math rounds the target down to a seek-bar step. With max
                        // 10000, duration 600000 and target 138456: 10000*138456/600000 = 2307,
                        // and 2307*600000/10000 = 138420 ms.
                        long value = skbProgress.getMax() * position / duration * duration / skbProgress.getMax();
                        mediaPlayer.seekTo(value);
                    }
                }
                //后退15s
                if (msg.what == 2) {
                    if (skbProgress != null && !skbProgress.isPressed()) {
                        // Within the first 15 s the target drops to 0, e.g. 9000 becomes 0;
                        // otherwise 15000 is subtracted.
                        if (position <= 15000) {
                            position = 0;
                        } else {
                            position = position - 15000;
                        }
                        long value = skbProgress.getMax() * position / duration * duration / skbProgress.getMax();
                        mediaPlayer.seekTo(value);
                    }
                }
                if (type.equals("fx")) {

                    // Reports the current position about every 30 ticks, then resets the counter.
                    if (TimerTask30 >= 30) {
                        TimerTask30 = 0;

                        new CoursePresenter().requestFXSubmitLearningProgressInfo(CourseId, position + "", new BaseModel.OnResult<RegisterInfo>() {
                            @Override
                            public void result(RegisterInfo object) throws UnsupportedEncodingException {

                            }
                        });
                    }
                } else if (type.equals("ob")) {

                    if (TimerTask30 >= 30) {
                        TimerTask30 = 0;

                        new CoursePresenter().requestOBSubmitLearningProgressInfo(ObCourseId, position + "", new BaseModel.OnResult<UpListenerProgressInfo>() {
                            @Override
                            public void result(UpListenerProgressInfo object) throws UnsupportedEncodingException {

                            }
                        });
                    }
                }

                if (duration > 0) {
                    if (skbProgress != null && !skbProgress.isPressed()) {

                        // Scales position to the bar's range, e.g. max 10000, position 150000,
                        // duration 600000 gives 2500; skipped while the user is dragging.
                        long pos = skbProgress.getMax() * position / duration;

                        skbProgress.setProgress((int) pos);//播放时候更新 播放进度条
                    }
                    if (chr != null) {
                        // Style 6 shows whole seconds with an "s", e.g. 83500 ms shows "83s";
                        // style 7 and the rest use two different minute formats from TimeUtils.
                        if (styletype == 6) {
                            chr.setText((long) Math.rint(position / 1000) + "s");
                        } else if (styletype == 7) {
                            chr.setText("" + TimeUtils.convertMilliSecondToMinute2(position));
                        } else {
                            chr.setText("" + TimeUtils.convertMilliSecondToMinute(position));
                        }

                    }

                }
            }

        }

    };

    /**
     * Runs after the resume seek in onPrepared and after each 15 s skip: it starts playback, shows
     * the pause icon of the current style, and re-enables the controls.
     */
    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        play();
        if (iv_bofangorzanting != null) {

            if (iv_bofangorzanting != null && styletype == 0) {
                iv_bofangorzanting.setImageResource(R.mipmap.fanxueend_pause);
            } else if (iv_bofangorzanting != null && styletype == 1) {
                iv_bofangorzanting.setImageResource(R.mipmap.pause_white);
            } else if (iv_bofangorzanting != null && styletype == 2) {
                iv_bofangorzanting.setImageResource(R.mipmap.speech_pause);
            } else if (iv_bofangorzanting != null && styletype == 3) {
                iv_bofangorzanting.setImageResource(R.mipmap.lock_screen_pause);
            } else if (iv_bofangorzanting != null && styletype == 4) {
                iv_bofangorzanting.setImageResource(R.mipmap.grouprecord_pause);
            } else if (iv_bofangorzanting != null && styletype == 5) {
                iv_bofangorzanting.setImageResource(R.mipmap.fanxuebig_pause);
            } else if (iv_bofangorzanting != null && styletype == 6) {
                iv_bofangorzanting.setImageResource(R.mipmap.plan_record_player);
            } else if (iv_bofangorzanting != null && styletype == 7) {
                iv_bofangorzanting.setImageResource(R.mipmap.mp_player);
            }
            iv_bofangorzanting.setClickable(true);
            iv_bofangorzanting.clearAnimation();
        }
        if (iv_loading != null) {
            // Hides the loading indicator once the seek has landed and playback has started.
            iv_loading.setVisibility(View.GONE);
        }
        if (skbProgress != null) {
            skbProgress.setClickable(true);
            // Returning false lets the seek bar process touches as usual.
            skbProgress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }


    }

}
