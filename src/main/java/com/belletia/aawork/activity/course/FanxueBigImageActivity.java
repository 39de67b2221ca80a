/*
 * Shows one course's courseware images full-screen in a banner, with controls for the audio that
 * goes with them: play/pause, skip, speed and a draggable seek bar. initData reads the course
 * details, the courseware list and the audio URL from the launching Intent. fx_jx_ob_bs then
 * decides three things: which list type the banner shows, which status store is used (two
 * UserConfigManage fields or the startorstopbsob preference), and which tag goes to LockService.
 * Status follows one cycle: 0 means nothing started, 1 playing and 2 paused. Each play-button
 * click reads the status, acts on the player and writes the next value. LockService is started
 * while audio plays and stopped on pause, and it receives the course details as extras that are
 * also saved to preferences.
 */
package com.belletia.aawork.activity.course;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.ExtensiveDetailInfo;
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
import com.belletia.aawork.service.LockService;
import com.belletia.aawork.service.WindowService;
import com.belletia.aawork.util.FileUtils;
import com.belletia.aawork.util.MD5Encoder;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.MyScrollLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.List;

/**
 * Every playback call goes through the player field without a null check, except the blocks
 * guarded below. player must therefore be set in initData before onClick or the seek listener can
 * run. onResume locks the screen to landscape and onPause switches back to portrait.
 */
public class FanxueBigImageActivity extends BaseActivity {
    @BindView(R.id.iv_fanxue_end_playerorpause)
    ImageView iv_fanxue_end_playerorpause;
    @BindView(R.id.iv_fanxue_end_playerorpause_loading)
    ImageView iv_fanxue_end_playerorpause_loading;
    @BindView(R.id.tv_fanxue_end_name)
    TextView tv_fanxue_end_name;
    @BindView(R.id.tv_fanxue_end_coursename)
    TextView tv_fanxue_end_coursename;
    @BindView(R.id.MyScrollLinearLayout)
    MyScrollLinearLayout MyScrollLinearLayout;
    @BindView(R.id.tv_fanxue_end_jia)
    TextView tv_fanxue_end_jia;
    @BindView(R.id.tv_fanxue_end_jian)
    TextView tv_fanxue_end_jian;
    @BindView(R.id.sdv_fanxue_end)
    SimpleDraweeView sdv_fanxue_end_head;
    @BindView(R.id.skb_fanxue_end)
    SeekBar skbProgress;
    @BindView(R.id.tv_fanxue_end_time_left)
    TextView tv_fanxue_end_time_left;
    @BindView(R.id.tv_fanxue_end_zongtime)
    TextView tv_fanxue_end_totaltime;
    @BindView(R.id.banner_fanxue_end)
    BGABanner mBanner;
    /**
     * Only one of the three lists is used, chosen by fx_jx_ob_bs; getSerializableExtra leaves the
     * others null when the Intent lacks them.
     */
    private List<ExtensiveDetailInfo.ResultBean.CourseWaresBean> FXCourseWaresList;
    private List<ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean> JXCourseWaresList;
    private List<ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean> OBCourseWaresList;
    /**
     * Status read before each toggle: 0 not started, 1 playing, 2 paused. After onClick's switch
     * it still holds the value read before the toggle, and the overlay-permission check depends on
     * that.
     */
    private int bofangbs = 0;
    /**
     * 0, 1 or 2 selects the list type, status store and SusPendBs tag ("fx", "jx", "ob"). -1, the
     * default when the extra is missing, matches no branch: no adapter or banner data is set, and
     * the play button starts no playback.
     */
    private int fx_jx_ob_bs = -1;
    /**
     * Playback rate, kept between 0.5 and 2.0 in steps of 0.25 by the speed buttons and saved
     * under the "speed" preference.
     */
    private float speed = 1;
    private PlayerUtils player;
    /**
     * Remote audio URL. Its MD5 names the cached copy in the music directory, and fileSize is
     * passed with that path to FileUtils.fileIsExists to decide whether the copy is played instead
     * of streaming.
     */
    private String fileUrl = "";
    private int fileSize = 0;
    private String CourseTitle = "";
    private String CourseTotalTime = "";
    private String CourseId = "";
    private String Lecturer_Avatar = "";
    private String Lecturer_Name = "";
    private String Lecturer_Uid = "";
    /**
     * URL saved under recordplayerurl. When it equals fileUrl, the screen restores the saved
     * position and status instead of resetting the player.
     */
    private String recordurl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_fanxue_big_image;
    }

    /**
     * Reads every Intent extra first, because initBanner and the set-up below depend on
     * fx_jx_ob_bs and the list fields. getStringExtra returns null for a missing key, so
     * AudioFileUrl must be supplied for the fileUrl.equals check below.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        CourseId = getIntent().getStringExtra("Course_Id");
        CourseTitle = getIntent().getStringExtra("Course_Title");
        CourseTotalTime = getIntent().getStringExtra("Course_TotalTime");
        Lecturer_Avatar = getIntent().getStringExtra("Course_Lecturer_Avater");
        Lecturer_Name = getIntent().getStringExtra("Course_Lecturer_Name");
        Lecturer_Uid = getIntent().getStringExtra("Course_Lecturer_Uid");
        speed = SharePreferencesUtils.getFloatPreferenceValue(FanxueBigImageActivity.this, "speed", "speed");
        FXCourseWaresList = (List<ExtensiveDetailInfo.ResultBean.CourseWaresBean>) getIntent().getSerializableExtra("FXCOURSEWARESLIST");
        JXCourseWaresList = (List<ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean>) getIntent().getSerializableExtra("JXCOURSEWARESLIST");
        OBCourseWaresList = (List<ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean>) getIntent().getSerializableExtra("OBCOURSEWARESLIST");
        fx_jx_ob_bs = getIntent().getIntExtra("BIG_PIC_FX_JX_OB", -1);
        fileUrl = getIntent().getStringExtra("AudioFileUrl");
        fileSize = getIntent().getIntExtra("AudioFileSize", 0);

        // initBanner must run after fx_jx_ob_bs is read above and before setData below. The
        // adapter it installs casts each model to the element type of the chosen list.
        initBanner();
        player = PlayerUtils.getInstance(this);
        FrescoUtils.loadUrl(sdv_fanxue_end_head, Lecturer_Avatar);
        tv_fanxue_end_name.setText(Lecturer_Name);
        tv_fanxue_end_coursename.setText(CourseTitle);
        tv_fanxue_end_totaltime.setText(CourseTotalTime);
        // Both speed labels show the same value, e.g. a speed of 1.25 gives "x1.25" and 1 gives
        // "x1.0".
        tv_fanxue_end_jian.setText("x" + speed);
        tv_fanxue_end_jia.setText("x" + speed);
        recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");

        if (player != null) {
            // For the same audio, this branch restores the status icon, allows dragging and moves
            // the bar to the saved position. Otherwise the bar is made untouchable until the play
            // button installs a permissive listener.
            if (fileUrl.equals(recordurl)) {
                //改变播放暂停按钮背景
                if (fx_jx_ob_bs == 0) {
                    change_fxplayerShow(1);
                } else if (fx_jx_ob_bs == 1) {
                    change_jxplayerShow(1);
                } else if (fx_jx_ob_bs == 2) {
                    change_obplayerShow(1);
                }
                // Returning false lets the SeekBar handle the touch, so the user can drag it. A
                // View holds one touch listener, so this replaces any set earlier, such as the
                // status check from initView.
                skbProgress.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return false;
                    }
                });

                // Stops WindowService when the screen opens on audio that matches the saved URL.
                FanxueBigImageActivity.this.context.stopService(new Intent(FanxueBigImageActivity.this.context, WindowService.getInstance().getClass()));
                if (fx_jx_ob_bs == 0) {
                    //改变播放暂停按钮背景
                    bofangbs = UserConfigManage.getInstance().getFxPlayerStatus();
                    // 0 and 2 (not started, paused) show the play icon and 1 (playing) shows the
                    // pause icon; any other value leaves the icon from the layout.
                    if (bofangbs == 0) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_player);
                    } else if (bofangbs == 1) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_pause);
                    } else if (bofangbs == 2) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_player);
                    }
                } else if (fx_jx_ob_bs == 1) {
                    //改变播放暂停按钮背景
                    bofangbs = UserConfigManage.getInstance().getJxPlayerStatus();
                    if (bofangbs == 0) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_player);
                    } else if (bofangbs == 1) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_pause);
                    } else if (bofangbs == 2) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_player);
                    }
                } else if (fx_jx_ob_bs == 2) {
                    //改变播放暂停按钮背景
                    bofangbs = SharePreferencesUtils.getIntPreferenceValue(FanxueBigImageActivity.this, "startorstopbsob", "startorstopbsob");
                    // This type keeps its status in the startorstopbsob preference rather than in
                    // UserConfigManage.
                    if (bofangbs == 0) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_player);
                    } else if (bofangbs == 1) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_pause);
                    } else if (bofangbs == 2) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_player);
                    }
                }
                //发送SeekBar的拖动事件
                player.SendSeekBar(5, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, CourseTotalTime);
                //当前播放进度
                long recordplayerdur = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerdur", "recordplayerdur");
                long recordplayerpos = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerpos", "recordplayerpos");
                // The zero check avoids dividing by zero when no duration was saved. Multiplying
                // before dividing keeps the fraction: position 30000 ms of 120000 ms with a bar
                // max of 100 gives 30000*100/120000 = 25.
                if (recordplayerdur != 0) {
                    long dur = recordplayerpos * skbProgress.getMax() / recordplayerdur;//已经播放的进度
                    skbProgress.setProgress((int) dur);//设置进度条的当前进度
                    // Constants.progress holds the same bar value that SeekBarChangeEvent writes
                    // on every progress change.
                    Constants.progress = dur;
                }
                // The elapsed label shows the saved position, not the bar value, so it keeps full
                // precision.
                tv_fanxue_end_time_left.setText("" + TimeUtils.convertMilliSecondToMinute(recordplayerpos));
            } else {
                // Returning true consumes every touch, so the bar cannot be dragged while a
                // different URL is saved as the current one.
                skbProgress.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                });
            }
        }
        // setData pairs the list with the adapter initBanner chose for the same fx_jx_ob_bs, so
        // the element type matches the cast in fillBannerItem.
        if (fx_jx_ob_bs == 0) {
            mBanner.setData(R.layout.item_banner, FXCourseWaresList, null);
        } else if (fx_jx_ob_bs == 1) {
            mBanner.setData(R.layout.item_banner, JXCourseWaresList, null);
        } else if (fx_jx_ob_bs == 2) {
            mBanner.setData(R.layout.item_banner, OBCourseWaresList, null);
        }

    }

    //初始化Banner
    private void initBanner() {
        // The page-change listener and the item-click delegate are empty; only the adapter does
        // work.
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each adapter casts the model to its list's bean type and loads getWareImageUrl into the
        // item view. The inflated item_banner view must itself be a SimpleDraweeView, or the cast
        // throws.
        if (fx_jx_ob_bs == 0) {
            mBanner.setAdapter(new BGABanner.Adapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                    ExtensiveDetailInfo.ResultBean.CourseWaresBean course = (ExtensiveDetailInfo.ResultBean.CourseWaresBean) model;
                    FrescoUtils.loadUrl((SimpleDraweeView) itemView, course.getWareImageUrl());
                }
            });
            mBanner.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {

                }
            });
        } else if (fx_jx_ob_bs == 1 || fx_jx_ob_bs == 2) {
            // Types 1 and 2 share one adapter because both lists hold
            // ProfessionalSonCourseInfoList course-ware beans.
            mBanner.setAdapter(new BGABanner.Adapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                    ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean course = (ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean) model;
                    FrescoUtils.loadUrl((SimpleDraweeView) itemView, course.getWareImageUrl());
                }
            });
            mBanner.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {

                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes both speed labels from the field each time the screen becomes visible.
        tv_fanxue_end_jian.setText("x" + speed);
        tv_fanxue_end_jia.setText("x" + speed);

    }

    @Override
    public void initView() {
        // Sets the transparent status bar, attaches the seek listener and installs a first touch
        // guard; any later setOnTouchListener call replaces this guard.
        super.initView();
        StatusBarUtils.transportStatus(FanxueBigImageActivity.this);
        skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        skbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Reads the UserConfigManage fx status whatever fx_jx_ob_bs is. Dragging is
                // allowed (false) at 0 or 2 and blocked (true) at 1.
                bofangbs = UserConfigManage.getInstance().getFxPlayerStatus();
                if (bofangbs == 0 || bofangbs == 2)
                    return false;
                else return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the screen returns to landscape after any other screen was
        // shown.
        FanxueBigImageActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @OnClick({R.id.iv_fanxue_big_finish, R.id.ll_fanxue_end_jiasulv, R.id.ll_fanxue_end_jiansulv, R.id.iv_fanxue_end_playerorpause, R.id.iv_jiafifteens, R.id.iv_jianfifteens})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_jiafifteens:
                player.jiafifteens();
                break;
            case R.id.iv_jianfifteens:
                player.jianfifteens();
                break;
            case R.id.iv_fanxue_big_finish:
                this.finish();
                break;
            case R.id.ll_fanxue_end_jiasulv:
                // Accepts only 0.5 up to, but not including, 2.0, so the highest rate is 1.75 +
                // 0.25 = 2.0. Steps of 0.25 are exact in binary floating point, so the bounds
                // compare without drift.
                if (speed >= 0.5 && speed < 2.00) {
                    speed += 0.25;
                    tv_fanxue_end_jian.setText("x" + speed);
                    tv_fanxue_end_jia.setText("x" + speed);
                    player.addOrsubtractSpeed(speed);
                    // Saved right away so the next screen reading "speed" starts at this rate.
                    SharePreferencesUtils.setPreferenceFloatValue(context, "speed", "speed", speed);
                }
                break;
            case R.id.ll_fanxue_end_jiansulv:
                // Mirror rule: above 0.5 up to 2.0, so 0.75 - 0.25 = 0.5 is the floor. A speed
                // outside 0.5 to 2.0 blocks both buttons.
                if (speed > 0.5 && speed <= 2.00) {
                    speed -= 0.25;
                    tv_fanxue_end_jian.setText("x" + speed);
                    tv_fanxue_end_jia.setText("x" + speed);
                    player.addOrsubtractSpeed(speed);
                    SharePreferencesUtils.setPreferenceFloatValue(context, "speed", "speed", speed);
                }
                break;
            case R.id.iv_fanxue_end_playerorpause:
                // The intent is rebuilt on each click. The course details go both into its extras
                // and into preferences under matching keys.
                LockScreenService = new Intent(context, LockService.getInstance().getClass());
                // The SusPendBs tag records which type started playback, both in the intent and in
                // preferences.
                if (fx_jx_ob_bs == 0) {
                    LockScreenService.putExtra("SusPendBs", "fx");
                    SharePreferencesUtils.setPreferenceValue(context, "SusPendBs", "SusPendBs", "fx");
                } else if (fx_jx_ob_bs == 1) {
                    LockScreenService.putExtra("SusPendBs", "jx");
                    SharePreferencesUtils.setPreferenceValue(context, "SusPendBs", "SusPendBs", "jx");
                } else if (fx_jx_ob_bs == 2) {
                    LockScreenService.putExtra("SusPendBs", "ob");
                    SharePreferencesUtils.setPreferenceValue(context, "SusPendBs", "SusPendBs", "ob");
                }
                LockScreenService.putExtra("Course_TotalTime", CourseTotalTime);
                LockScreenService.putExtra("Course_Title", CourseTitle);
                LockScreenService.putExtra("Course_Id", CourseId);
                LockScreenService.putExtra("Course_Url", fileUrl);
                LockScreenService.putExtra("Course_Url_Filesize", fileSize);
                LockScreenService.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                LockScreenService.putExtra("Course_Lecturer_Name", Lecturer_Name);
                LockScreenService.putExtra("Course_Lecturer_Uid", Lecturer_Uid);

                SharePreferencesUtils.setPreferenceValue(context, "Course_TotalTime", "Course_TotalTime", CourseTotalTime);
                SharePreferencesUtils.setPreferenceValue(context, "Course_Title", "Course_Title", CourseTitle);
                SharePreferencesUtils.setPreferenceValue(context, "Course_Id", "Course_Id", CourseId);
                SharePreferencesUtils.setPreferenceValue(context, "Course_Url", "Course_Url", fileUrl);
                SharePreferencesUtils.setPreferenceValue(context, "Course_Url_Filesize", "Course_Url_Filesize", fileSize);
                SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Avater", "Course_Lecturer_Avater", Lecturer_Avatar);
                SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Name", "Course_Lecturer_Name", Lecturer_Name);
                SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Uid", "Course_Lecturer_Uid", Lecturer_Uid);

                if (player != null) {
                    // Seeking is enabled from the first press on, whatever the status.
                    skbProgress.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return false;
                        }
                    });

                    // recordurl is read again because it may have changed since initData. A
                    // different URL resets every status store to 0, including startorstopbssr and
                    // startorstopbsgroup. It also stops the service, stops and rewinds the player,
                    // and zeroes the bar, so the type branch below reads status 0 and starts this
                    // audio fresh.
                    recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
                    if (!fileUrl.equals(recordurl)) {
                        player.SendSeekBar(5, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, CourseTotalTime);
                        UserConfigManage.getInstance().setFxPlayerStatus(0);
                        UserConfigManage.getInstance().setJxPlayerStatus(0);
                        SharePreferencesUtils.setPreferenceValue(this, "startorstopbsob", "startorstopbsob", 0);
                        SharePreferencesUtils.setPreferenceValue(this, "startorstopbssr", "startorstopbssr", 0);
                        SharePreferencesUtils.setPreferenceValue(this, "startorstopbsgroup", "startorstopbsgroup", 0);
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_player);
                        FanxueBigImageActivity.this.stopService(LockScreenService);
                        player.stop();
                        player.mediaPlayer.seekTo(0);
                        skbProgress.setProgress(0);
                        Constants.progress = 0;
                        player.change_CourseId(CourseId);

                        FanxueBigImageActivity.this.context.stopService(new Intent(FanxueBigImageActivity.this.context, WindowService.getInstance().getClass()));

                    }
                }

                // PlayerType is set before the status is read and acted on.
                if (fx_jx_ob_bs == 0) {
                    player.PlayerType("fx");
                    //改变播放暂停按钮背景
                    bofangbs = UserConfigManage.getInstance().getFxPlayerStatus();
                    // Status 0, first start: the icon, status 1 and the lock service are set
                    // before the audio source is chosen.
                    if (bofangbs == 0) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_pause);
                        player.getfinish2(false);//改变状态标志

                        UserConfigManage.getInstance().setFxPlayerStatus(1);

                        // startForegroundService exists from API 26; older releases use
                        // startService.
                        if (Build.VERSION.SDK_INT >= 26) {
                            FanxueBigImageActivity.this.startForegroundService(LockScreenService);
                        } else {
                            FanxueBigImageActivity.this.startService(LockScreenService);

                        }
                        player.getCurrentUrl(fileUrl);
                        // The MD5 of the URL is the file name in the app's music directory, so
                        // each URL maps to one cache file.
                        String path = FileUtils.getFileStoragePath(FanxueBigImageActivity.this, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(fileUrl));
                        // A cached file that passes fileIsExists with fileSize is played locally.
                        // Otherwise the URL is streamed while FileDownloader saves it to the same
                        // path, so a later start can use the copy. Nothing here reacts to download
                        // progress, completion or errors.
                        if (FileUtils.fileIsExists(path, fileSize)) {
                            player.playUrl(path);
                        } else {

                            player.playUrl(fileUrl);
                            FileDownloader.getImpl().create(fileUrl)
                                    .setPath(path)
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

                    } else if (bofangbs == 1) {
                        // Status 1: pause, record 2 and stop the lock service.
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_player);
                        player.pause();
                        UserConfigManage.getInstance().setFxPlayerStatus(2);
                        FanxueBigImageActivity.this.stopService(LockScreenService);
                    } else if (bofangbs == 2) {
                        // Status 2: calls play rather than playUrl, so no new source is set, then
                        // records 1 and restarts the service.
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_pause);
                        player.play();
                        UserConfigManage.getInstance().setFxPlayerStatus(1);

                        if (Build.VERSION.SDK_INT >= 26) {
                            FanxueBigImageActivity.this.startForegroundService(LockScreenService);
                        } else {
                            FanxueBigImageActivity.this.startService(LockScreenService);

                        }
                    }

                } else if (fx_jx_ob_bs == 1) {
                    // Same three-state cycle as above, stored in UserConfigManage's jx status.
                    player.PlayerType("jx");
                    //改变播放暂停按钮背景
                    bofangbs = UserConfigManage.getInstance().getJxPlayerStatus();
                    if (bofangbs == 0) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_pause);
                        player.getfinish2(false);//改变状态标志

                        UserConfigManage.getInstance().setJxPlayerStatus(1);
                        if (Build.VERSION.SDK_INT >= 26) {
                            FanxueBigImageActivity.this.startForegroundService(LockScreenService);

                        } else {
                            FanxueBigImageActivity.this.startService(LockScreenService);

                        }
                        player.getCurrentUrl(fileUrl);
                        String path = FileUtils.getFileStoragePath(FanxueBigImageActivity.this, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(fileUrl));
                        if (FileUtils.fileIsExists(path, fileSize)) {
                            player.playUrl(path);
                        } else {

                            player.playUrl(fileUrl);
                            FileDownloader.getImpl().create(fileUrl)
                                    .setPath(path)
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
                    } else if (bofangbs == 1) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_player);
                        player.pause();
                        UserConfigManage.getInstance().setJxPlayerStatus(2);
                        FanxueBigImageActivity.this.stopService(LockScreenService);
                    } else if (bofangbs == 2) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_pause);
                        player.play();
                        UserConfigManage.getInstance().setJxPlayerStatus(1);
                        if (Build.VERSION.SDK_INT >= 26) {
                            FanxueBigImageActivity.this.startForegroundService(LockScreenService);

                        } else {
                            FanxueBigImageActivity.this.startService(LockScreenService);

                        }
                    }

                } else if (fx_jx_ob_bs == 2) {
                    // Same three-state cycle, stored in the startorstopbsob preference.
                    player.PlayerType("ob");
                    //改变播放暂停按钮背景
                    bofangbs = SharePreferencesUtils.getIntPreferenceValue(FanxueBigImageActivity.this, "startorstopbsob", "startorstopbsob");
                    if (bofangbs == 0) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_pause);
                        player.getfinish2(false);//改变状态标志

                        SharePreferencesUtils.setPreferenceValue(this, "startorstopbsob", "startorstopbsob", 1);
                        if (Build.VERSION.SDK_INT >= 26) {
                            FanxueBigImageActivity.this.startForegroundService(LockScreenService);

                        } else {
                            FanxueBigImageActivity.this.startService(LockScreenService);

                        }
                        player.getCurrentUrl(fileUrl);
                        String path = FileUtils.getFileStoragePath(FanxueBigImageActivity.this, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(fileUrl));
                        if (FileUtils.fileIsExists(path, fileSize)) {
                            player.playUrl(path);
                        } else {

                            player.playUrl(fileUrl);
                            FileDownloader.getImpl().create(fileUrl)
                                    .setPath(path)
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
                    } else if (bofangbs == 1) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_player);
                        player.pause();
                        SharePreferencesUtils.setPreferenceValue(this, "startorstopbsob", "startorstopbsob", 2);
                        FanxueBigImageActivity.this.stopService(LockScreenService);
                    } else if (bofangbs == 2) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxuebig_pause);
                        player.play();
                        SharePreferencesUtils.setPreferenceValue(this, "startorstopbsob", "startorstopbsob", 1);
                        if (Build.VERSION.SDK_INT >= 26) {
                            FanxueBigImageActivity.this.startForegroundService(LockScreenService);

                        } else {
                            FanxueBigImageActivity.this.startService(LockScreenService);

                        }
                    }
                }


                // bofangbs still holds the status read before the toggle, so 0 or 2 means this
                // click started or resumed playback. Only then is the overlay permission checked,
                // on API 23 and up where Settings.canDrawOverlays exists.
                if (bofangbs == 0 || bofangbs == 2)
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!Settings.canDrawOverlays(FanxueBigImageActivity.this)) {

                            // The dialog asks the user to enable the floating-window permission.
                            // The positive button opens this package's overlay settings page, and
                            // the negative button only closes the dialog.
                            AlertDialog.Builder dialog = new AlertDialog.Builder(FanxueBigImageActivity.this);
                            dialog.setTitle("申请权限");
                            dialog.setMessage("请前往设置中开启悬浮框权限(该权限未开启会影响部分功能正常使用)");
                            dialog.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + FanxueBigImageActivity.this.getPackageName()));
                                    // NEW_TASK lets the settings page open from the dialog's click
                                    // callback.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    FanxueBigImageActivity.this.startActivity(intent);
                                }
                            });

                            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });
                            dialog.show();
                        }
                    }
                break;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before every touch reaches the views, so each gesture asks
        // MyScrollLinearLayout and its parents not to intercept it.
        MyScrollLinearLayout.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets to portrait whenever the screen leaves the foreground.
        FanxueBigImageActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * Converts bar positions to milliseconds of the player's duration and seeks when a drag ends.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Target position in milliseconds from the latest onProgressChanged.
         */
        private long progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // fromUser is not checked, so setProgress calls from code also update
            // Constants.progress and the target. Example: progress 50 of max 100 on a 200000 ms
            // track gives 50*200000/100 = 100000 ms.
            Constants.progress = progress;
            this.progress = Constants.progress * player.mediaPlayer.getDuration()
                    / seekBar.getMax();

        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {

            // A drag to the very end (target equal to duration) calls getfinish2(true) before
            // seeking.
            if (player.mediaPlayer.getDuration() == progress)
                player.getfinish2(true);


            // After seeking, the player is paused and both the bar and the play button become
            // unclickable. The play button also shows the loading image with a rotating animation.
            player.mediaPlayer.seekTo((int) progress);
            player.pause();
            skbProgress.setClickable(false);
            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_loading);//赋值为加载样式
            iv_fanxue_end_playerorpause.setClickable(false);//防止乱点暂停
            iv_fanxue_end_playerorpause_loading.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate_5s);
            // 设置匀速旋转
            animation.setInterpolator(new LinearInterpolator());
            iv_fanxue_end_playerorpause.startAnimation(animation);//给imageview添加上转动动画

            // Dragging stays enabled after a seek, whatever the status.
            skbProgress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });
        }
    }


}
