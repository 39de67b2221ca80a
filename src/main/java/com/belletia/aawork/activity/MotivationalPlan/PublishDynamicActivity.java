/*
 * Lets the user publish one of three kinds of entry for a motivational plan, chosen by the int
 * extra "Plan_PublishDynamicType": a reply to a post, a clock-in entry, or a reply to a comment.
 * initData reads the extras and, for a clock-in, shows only the text, image, audio and video
 * sections that the plan's requirement codes ask for. Audio is recorded as segments, which are
 * merged into one file on pause, on finish or at the 60-second cap. On finish, a clock-in uploads
 * images, then video, then audio in nested callbacks that collect URLs into fields the final post
 * reads. Any successful post returns result code 109 and closes the screen.
 */
package com.belletia.aawork.activity.MotivationalPlan;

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
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.MotivationalPlan.PlanPushCardPickImageAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.MotivationPlanDetailInfo;
import com.belletia.aawork.mvp.Entity.PlanCommentInfo;
import com.belletia.aawork.mvp.Entity.PlanPublishCommentInfo;
import com.belletia.aawork.mvp.Entity.UpImageInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.CourseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.service.WindowService;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.MergeMp3Utils;
import com.belletia.aawork.util.PermissionUtils;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.SoundRecorderUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UpdateMediaUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class PublishDynamicActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;

    @BindView(R.id.ll_require)
    LinearLayout ll_require;
    @BindView(R.id.tv_require_remind)
    TextView tv_require_remind;

    @BindView(R.id.et_publish_content)
    EditText et_publish_content;

    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    /**
     * Shows imgList in the three-column grid built in initData. onActivityResult passes both this
     * adapter and imgList to UpdateMediaUtils for picked and previewed images.
     */
    private PlanPushCardPickImageAdapter mAdapter;

    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.rl_playervideo)
    RelativeLayout rl_playervideo;
    @BindView(R.id.sdv_video)
    SimpleDraweeView sdv_video;

    @BindView(R.id.ll_voice)
    LinearLayout ll_voice;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;

    @BindView(R.id.tv_record_hint_record)
    TextView tv_record_hint_record;
    @BindView(R.id.tv_recoder_timer)
    TextView tv_recoder_timer;
    @BindView(R.id.iv_player_pause)
    ImageView iv_player_pause;
    @BindView(R.id.tv_player_timer)
    TextView tv_player_timer;

    /**
     * Recording state. It is 0 when no segment is recording: before the first start, after a
     * pause, and after finish or the cap. It is 1 while a segment records. The image and video
     * buttons open only at 0, and ll_voice starts a recording only from 0.
     */
    private int record_playerorpausebs = 0;
    /**
     * Playback state of the finished recording: 0 not started, 1 playing, 2 paused. The copy that
     * counts is the "startorstopbssr" preference, which the playback tap reads before acting, so
     * this field only mirrors it.
     */
    private int player_playerorpausebs = 0;
    /**
     * Seconds counted by the ticker since recording began. A pause does not reset it, so it adds
     * up over all segments: 20 s, a pause, then 40 s more reaches 60 and trips the cap. Only the
     * cap and the re-record dialog set it back to 0.
     */
    private int reclen = 0;
    /**
     * Copied from reclen on each tick. initData passes it to SendSeekBar while it is still 0, so
     * that call gets "0s".
     */
    private int totaltime = 0;

    private SoundRecorderUtils soundRecorder;
    private PlayerUtils player;
    /**
     * Ticker pair: runnable is posted one second after each start or resume and then reposts
     * itself every second. Pause, finish and the cap remove it.
     */
    private Handler handler;
    private Runnable runnable;

    @BindView(R.id.tv_record_player_pause)
    TextView tv_record_player_pause;

    /**
     * Path of the merged recording returned by heBingMp3 on pause, finish or the cap. An empty
     * string means there is no recording: UpdateCardInfo then blocks a clock-in that needs audio,
     * and otherwise skips the audio upload. The re-record dialog deletes the file and empties this
     * field again.
     */
    private String radioFileName = "";
    /**
     * Local paths of the chosen images, shared with mAdapter. UpdateCardInfo checks the list
     * against the image requirement and uploads the whole list in one request.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * imgUrl, radiourl and videoUrl collect the URLs returned by each upload stage, joined with
     * ";". The finish tap empties all three before any request, so a second attempt after a failed
     * one does not append to the URLs of the first.
     */
    private String imgUrl = "";
    private String radiourl = "";
    private String videoUrl = "";
    /** Set when an upload reply is refused or unreadable; the chain then stops without posting. */
    private boolean upFailed = false;

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * Passed to the image adapter's constructor together with imgList; nothing else in this class
     * reads it.
     */
    private int PAGE_SIZE = 20;

    @BindView(R.id.ll_record_finish)
    LinearLayout ll_record_finish;

    /**
     * Paths of the recording segments since the last finish; each start or resume adds one. A
     * pause merges them into radioFileName but keeps the list, so the next merge includes every
     * segment. Only finish and the cap delete the files and clear the list. Example: start, pause,
     * resume, finish gives two paths, then one merged file holding both, then both segment files
     * deleted.
     */
    private List<String> recordList = new ArrayList<>();
    /**
     * Set to 1 once a recording is finished by the button or the cap, 0 otherwise. While it is 1,
     * ll_voice only shows a toast. Only the confirm button of the re-record dialog sets it back to
     * 0.
     */
    private int isRecoderFinish = 0;
    /**
     * Each Create…HintDialog call builds a new Dialog and stores it here so that the matching
     * dismiss method can close it.
     */
    private Dialog mRecoderHintDialog, mAgainRecoderHintDialog;

    /**
     * Reused when PlayVideoActivity is launched. The reply callbacks declare their own local
     * Intent instead.
     */
    Intent intent;

    /**
     * Assigned only in initPresenters. Every publish request in onClick and UpdateCardInfo goes
     * through it.
     */
    MotivationPlanPersenter motivationPlanPersenter;

    /**
     * Requirement codes from the plan detail. initData maps 0 to text, 1 to images, 2 to audio and
     * 3 to video.
     */
    private List<Integer> Requirelist = new ArrayList<>();
    /**
     * The codes joined with ";", sent as the fourth argument of the clock-in post; the reply modes
     * send "0" in that position.
     */
    private String RequireString = "";
    /**
     * Labels of the required parts joined with "、"; only the reminder text uses it.
     */
    private String RequireContent = "";

    /**
     * PlanDynamicBean, PlanApplyCommentBean and PlanDetailBean each start as a new empty bean and
     * are replaced only when initData finds the matching serializable extra. Mode 0 reads the
     * first, mode 2 the second and mode 1 the third.
     */
    private PlanCommentInfo.ResultBean PlanDynamicBean = new PlanCommentInfo.ResultBean();
    private PlanCommentInfo.ResultBean.ApplyCommentsBean PlanApplyCommentBean = new PlanCommentInfo.ResultBean.ApplyCommentsBean();
    private MotivationPlanDetailInfo.ResultBean PlanDetailBean = new MotivationPlanDetailInfo.ResultBean();

    private int DynamicType = 0;//0回复动态；1打卡；2回复评论

    /**
     * Set by initData from the requirement codes. UpdateCardInfo also raises IsNeedImg,
     * IsNeedAudio and IsNeedVideo for any media that is present, after which they mean "upload
     * this". No code in this class sets them back to false, so a raised flag stays raised for
     * later finish taps.
     */
    private boolean IsNeedText = false;
    private boolean IsNeedImg = false;
    private boolean IsNeedAudio = false;
    private boolean IsNeedVideo = false;

    /**
     * Used only by the settings dialog in onRequestPermissionsResult.
     */
    private PermissionUtils permissionUtils;

    /**
     * List position from the caller, returned unchanged as "CLICK_LIST_POS" in the result of both
     * reply modes.
     */
    private int pos = 0;

    /**
     * Local path of the chosen or captured video, from onActivityResult; empty means no video.
     * rl_playervideo plays it and UpdateCardInfo uploads it.
     */
    private String videoFilePath = "";

    /**
     * Opens the image and video pickers, and onActivityResult hands their results back to it.
     */
    private UpdateMediaUtils updateMediaUtils;

    /**
     * Reads the launch extras and sets up the clock-in requirement sections and the image grid. It
     * also prepares the shared player, the recorder and the one-second ticker. onClick relies on
     * all of these, so they must exist before the first tap.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        pos = getIntent().getIntExtra("CLICK_LIST_POS", 0);

        // A missing extra gives 0, the reply-to-post mode.
        DynamicType = getIntent().getIntExtra("Plan_PublishDynamicType", 0);

        // Each bean is cast from its extra only when that extra exists; otherwise the empty
        // default bean stays.
        if (getIntent().getSerializableExtra("Plan_DynamicDetail") != null) {
            PlanDynamicBean = (PlanCommentInfo.ResultBean) getIntent().getSerializableExtra("Plan_DynamicDetail");
        }

        if (getIntent().getSerializableExtra("Plan_DynamicCommentDetail") != null) {
            PlanApplyCommentBean = (PlanCommentInfo.ResultBean.ApplyCommentsBean) getIntent().getSerializableExtra("Plan_DynamicCommentDetail");
        }

        if (getIntent().getSerializableExtra("Plan_Detail") != null) {
            PlanDetailBean = (MotivationPlanDetailInfo.ResultBean) getIntent().getSerializableExtra("Plan_Detail");
        }

        // Clock-in only. Example: codes [0, 2] give RequireString "0;2" and RequireContent
        // "文字、语音". They set IsNeedText and IsNeedAudio, make the text box and the voice section
        // visible, and produce the reminder "打卡要求：打卡必须有文字、语音". An empty list changes no
        // visibility, so the reminder and requirement rows stay as the layout defines them.
        if (DynamicType == 1) {
            if (PlanDetailBean != null) {
                Requirelist.addAll(PlanDetailBean.getCommitAutoClockRequire());
                if (Requirelist != null) {
                    if (Requirelist.size() != 0) {
                        tv_require_remind.setVisibility(View.VISIBLE);
                        ll_require.setVisibility(View.VISIBLE);
                        for (int i = 0; i < Requirelist.size(); i++) {
                            // Whether RequireString starts afresh depends on RequireContent.
                            // RequireContent is empty until the first code from 0 to 3 has been
                            // handled; from then on each code is appended after ";".
                            if (RequireContent.trim().isEmpty()) {
                                RequireString = "" + String.valueOf(Requirelist.get(i));
                            } else {
                                RequireString = RequireString + ";" + Requirelist.get(i);
                            }
                            // Each recognised code appends its label, raises its flag and makes
                            // its section visible. Any other code adds no label and raises no
                            // flag.
                            if (Requirelist.get(i) == 0) {
                                //文本
                                if (RequireContent.isEmpty()) {
                                    RequireContent = "文字";
                                } else {
                                    RequireContent = RequireContent + "、文字";
                                }
                                IsNeedText = true;
                                et_publish_content.setVisibility(View.VISIBLE);
                            } else if (Requirelist.get(i) == 1) {
                                //图片
                                if (RequireContent.isEmpty()) {
                                    RequireContent = "图片";
                                } else {
                                    RequireContent = RequireContent + "、图片";
                                }
                                IsNeedImg = true;
                                ll_image.setVisibility(View.VISIBLE);
                            } else if (Requirelist.get(i) == 2) {
                                //语音
                                if (RequireContent.isEmpty()) {
                                    RequireContent = "语音";
                                } else {
                                    RequireContent = RequireContent + "、语音";
                                }
                                IsNeedAudio = true;
                                ll_voice.setVisibility(View.VISIBLE);
                            } else if (Requirelist.get(i) == 3) {
                                //视频
                                if (RequireContent.isEmpty()) {
                                    RequireContent = "视频";
                                } else {
                                    RequireContent = RequireContent + "、视频";
                                }
                                IsNeedVideo = true;
                                ll_video.setVisibility(View.VISIBLE);
                            }
                        }

                        tv_require_remind.setText("打卡要求：打卡必须有" + RequireContent);
                    }
                }
            }
        } else {
            // Both reply modes hide the reminder and the requirement row; their other sections
            // keep the visibility the layout gives them.
            tv_require_remind.setVisibility(View.GONE);
            ll_require.setVisibility(View.GONE);
        }

        // The hint names the author of the comment being answered, read from the
        // Plan_DynamicCommentDetail extra.
        if (DynamicType == 2) {
            et_publish_content.setHint("回复" + PlanApplyCommentBean.getUser().getNickName());
        }

        updateMediaUtils = UpdateMediaUtils.getInstance(this);
        permissionUtils = PermissionUtils.getInstance(PublishDynamicActivity.this);

        mAdapter = new PlanPushCardPickImageAdapter(PublishDynamicActivity.this, PAGE_SIZE, imgList);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        // Three columns with both scroll directions disabled, so the grid never scrolls inside
        // itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        xRecyclerView.setLayoutManager(gridLayoutManager);//设置布局管理器


        // The player and recorder come from getInstance. The playback preference is reset to 0, so
        // the first tap on iv_player_pause plays radioFileName from the start instead of resuming.
        player = PlayerUtils.getInstance(this);
        player.PlayerType("sr");
        SharePreferencesUtils.setPreferenceValue(this, "startorstopbssr", "startorstopbssr", 0);
        player.SendSeekBar(6, null, iv_player_pause, null, tv_player_timer, totaltime + "s");
        player.getfinish2(false);
        soundRecorder = SoundRecorderUtils.getInstance(this);
        handler = new Handler();
        // One tick per second while recording. It reposts itself until reclen reaches 60. Unlike
        // the finish button, the cap branch also resets reclen to 0.
        runnable = new Runnable() {
            @Override
            public void run() {
                reclen++;
                // Hard cap of 60 seconds per recording session. Reaching it has the same effect as
                // tapping finish.
                if (reclen == 60) {
                    soundRecorder.stopRecording();
                    try {
                        // An IOException from the merge is only printed. radioFileName then keeps
                        // whatever it held before, and the segments are still deleted below.
                        radioFileName = new MergeMp3Utils().heBingMp3(PublishDynamicActivity.this, recordList);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    iv_player_pause.setImageResource(R.mipmap.plan_record_pause);
                    tv_record_hint_record.setText("暂停录音");
                    tv_record_player_pause.setText("继续");
                    handler.removeCallbacks(runnable);
                    reclen = 0;
                    isRecoderFinish = 1;
                    record_playerorpausebs = 0;
                    ll_record.setVisibility(View.GONE);
                    ll_record_finish.setVisibility(View.VISIBLE);

                    // The merged file now holds the audio, so the segment files are deleted and
                    // recordList is cleared. A later recording therefore starts a fresh list
                    // instead of merging deleted paths.
                    for (int i = 0; i < recordList.size(); i++) {
                        File file = new File(recordList.get(i));
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    recordList.clear();
                } else {
                    // Reposting here keeps the count going; removeCallbacks in pause, finish and
                    // the cap branch is what stops it.
                    handler.postDelayed(this, 1000);
                }
                // On the cap branch reclen was just reset, so the label shows "0s" and totaltime
                // becomes 0. On other ticks the label shows the running total, such as "37s".
                tv_recoder_timer.setText(reclen + "s");
                totaltime = reclen;
            }
        };
    }


    /**
     * Runs the base initView first, makes the status bar transparent and passes the first child of
     * the content view to StatusBarUtils.changeStatusBar. It then sets the fixed title "发表评论", the
     * same in all three modes.
     */
    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));

        tv_title.setText("发表评论");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    /**
     * Single handler for every bound control. The recording controls change
     * record_playerorpausebs, isRecoderFinish and recordList, and tv_finish chooses its request by
     * DynamicType.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.tv_record_finish, R.id.tv_finish, R.id.iv_player_pause, R.id.iv_record_delete,
            R.id.tv_record_player_pause, R.id.ll_image, R.id.ll_video, R.id.ll_voice, R.id.rl_playervideo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.tv_record_finish:
                // At least one tick must have been counted, so a finish within the first second
                // only shows a toast. Finishing works whether a segment is recording or paused,
                // since stopRecording is called either way, and it leaves reclen at its count.
                if (reclen > 0) {
                    isRecoderFinish = 1;
                    soundRecorder.stopRecording();
                    try {
                        // Merges every segment of this recording, including the one just stopped,
                        // into the file that playback and the audio upload use.
                        radioFileName = new MergeMp3Utils().heBingMp3(PublishDynamicActivity.this, recordList);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The controls return to their paused look before the finished panel replaces
                    // the recording panel.
                    iv_player_pause.setImageResource(R.mipmap.plan_record_pause);
                    record_playerorpausebs = 0;
                    tv_record_hint_record.setText("暂停录音");
                    tv_record_player_pause.setText("继续");
                    handler.removeCallbacks(runnable);

                    ll_record.setVisibility(View.GONE);
                    ll_record_finish.setVisibility(View.VISIBLE);
                    for (int i = 0; i < recordList.size(); i++) {
                        File file = new File(recordList.get(i));
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    recordList.clear();
                } else {
                    ToastUtils.showToast("录音时间不可等于0s");
                }
                break;
            case R.id.iv_player_pause:
                // The action is chosen from the stored preference, not from the field: 0 plays
                // radioFileName from the start, 1 pauses and 2 resumes. initData, the re-record
                // dialog and onDestroy reset the preference to 0.
                player_playerorpausebs = SharePreferencesUtils.getIntPreferenceValue(context, "startorstopbssr", "startorstopbssr");
                if (player_playerorpausebs == 0) {
                    SharePreferencesUtils.setPreferenceValue(this, "startorstopbssr", "startorstopbssr", 1);
                    iv_player_pause.setImageResource(R.mipmap.plan_record_player);
                    // Only state 0 loads the file by path; state 2 resumes with play() and does
                    // not reload it.
                    player.playUrl(radioFileName);
                    player_playerorpausebs = 1;
                } else if (player_playerorpausebs == 1) {
                    iv_player_pause.setImageResource(R.mipmap.plan_record_pause);
                    player.pause();
                    SharePreferencesUtils.setPreferenceValue(this, "startorstopbssr", "startorstopbssr", 2);
                    player_playerorpausebs = 2;
                } else if (player_playerorpausebs == 2) {
                    iv_player_pause.setImageResource(R.mipmap.plan_record_player);
                    player.play();
                    player_playerorpausebs = 1;
                    SharePreferencesUtils.setPreferenceValue(this, "startorstopbssr", "startorstopbssr", 1);
                }
                break;
            // Asks for confirmation before the finished recording is discarded.
            case R.id.iv_record_delete:
                CreateAgainRecoderHintDialog();
                break;
            case R.id.tv_record_player_pause:
                // Start or resume. Before a new segment begins, any playback on the shared player
                // is stopped and rewound. The global player flags and Constants.progress are set
                // to 0, and WindowService is stopped.
                if (record_playerorpausebs == 0) {
                    if (player != null) {
                        player.stop();
                        player.mediaPlayer.seekTo(0);
                        UserConfigManage.getInstance().setFxPlayerStatus(0);
                        UserConfigManage.getInstance().setJxPlayerStatus(0);
                        SharePreferencesUtils.setPreferenceValue(this, "startorstopbsob", "startorstopbsob", 0);
                        Constants.progress = 0;
                        context.stopService(new Intent(context, WindowService.getInstance().getClass()));
                    }
                    record_playerorpausebs = 1;
                    iv_player_pause.setImageResource(R.mipmap.plan_record_player);
                    tv_record_hint_record.setText("正在录音");
                    tv_record_player_pause.setText("暂停");
                    // The first tick fires one second after the start, so reclen counts whole
                    // seconds of recording.
                    handler.postDelayed(runnable, 1000);
                    // Each start returns the path of a new segment file, which joins recordList
                    // for the next merge.
                    String recordingItem = soundRecorder.startRecording();//开始录音
                    recordList.add(recordingItem);
                } else if (record_playerorpausebs == 1) {
                    soundRecorder.stopRecording();
                    try {
                        radioFileName = new MergeMp3Utils().heBingMp3(PublishDynamicActivity.this, recordList);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    iv_player_pause.setImageResource(R.mipmap.plan_record_pause);
                    record_playerorpausebs = 0;
                    tv_record_hint_record.setText("暂停录音");
                    tv_record_player_pause.setText("继续");
                    handler.removeCallbacks(runnable);
                }
                break;

            // The picker opens only while no segment is recording; during recording a short hint
            // dialog appears instead.
            case R.id.ll_image:

                if (record_playerorpausebs == 0) {
                    // Storage read, storage write and camera must all be granted. Otherwise all
                    // three are requested with code 1 and the picker does not open, so after
                    // granting the user has to tap again.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        //已经获得权限
                        updateMediaUtils.showSelector(R.string.input_panel_photo, 4);
                    } else {
                        String[] permissions = {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        };
                        CheckPermissionsUtils.checkPermissions(PublishDynamicActivity.this, permissions, 1);
                    }
                } else {
                    CreateRecoderHintDialog();
                }

                break;
            // Uses the same recording and permission checks as ll_image. When granted,
            // showVideoSource receives 2 and 1, the same numbers onActivityResult handles for
            // local and captured video.
            case R.id.ll_video:
                if (record_playerorpausebs == 0) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        //已经获得权限
                        updateMediaUtils.showVideoSource(2, 1);
                    } else {
                        String[] permissions = {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        };
                        CheckPermissionsUtils.checkPermissions(PublishDynamicActivity.this, permissions, 1);
                    }
                } else {
                    CreateRecoderHintDialog();
                }
                break;
            // Opens the recording panel and starts the first segment. Once a recording is
            // finished, this button only shows a toast until the user discards the recording in
            // the re-record dialog.
            case R.id.ll_voice:
                if (isRecoderFinish == 0) {
                    // Recording needs storage read, storage write and RECORD_AUDIO; the request
                    // below asks for those three with code 1.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        //已经获得权限
                        ll_record.setVisibility(View.VISIBLE);
                        // Recording starts only from state 0; while a segment records, the tap
                        // just keeps the panel visible. The steps are the same as in the start
                        // branch of tv_record_player_pause.
                        if (record_playerorpausebs == 0) {
                            if (player != null) {
                                player.stop();
                                player.mediaPlayer.seekTo(0);
                                UserConfigManage.getInstance().setFxPlayerStatus(0);
                                UserConfigManage.getInstance().setJxPlayerStatus(0);
                                SharePreferencesUtils.setPreferenceValue(this, "startorstopbsob", "startorstopbsob", 0);
                                Constants.progress = 0;
                                context.stopService(new Intent(context, WindowService.getInstance().getClass()));
                            }
                            record_playerorpausebs = 1;
                            iv_player_pause.setImageResource(R.mipmap.plan_record_player);
                            tv_record_hint_record.setText("正在录音");
                            tv_record_player_pause.setText("暂停");
                            handler.postDelayed(runnable, 1000);
                            String recordingItem = soundRecorder.startRecording();//开始录音
                            recordList.add(recordingItem);
                        }
                    } else {
                        String[] permissions = {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO
                        };
                        CheckPermissionsUtils.checkPermissions(context, permissions, 1);
                    }
                } else {
                    ToastUtils.showToast("已完成音频录制");
                }
                break;
            // Plays the chosen local video file, not an uploaded URL, in PlayVideoActivity.
            case R.id.rl_playervideo://跳转到视频播放界面
                intent = new Intent(this, PlayVideoActivity.class);
                intent.putExtra("Plan_VideoUrl", videoFilePath);
                startActivity(intent);
                break;
            // Publishes according to DynamicType; any other value does nothing.
            case R.id.tv_finish:
                imgUrl = "";
                radiourl = "";
                videoUrl = "";

                // Reply to a post: only the text is sent, and the three media arguments are empty
                // strings.
                if (DynamicType == 0) {
                    //回复动态
                    showProgressDialog("请稍候");
                    // Arguments: the plan id and the post id from PlanDynamicBean, the text, "0"
                    // in the requirement position, then the three empty media strings.
                    motivationPlanPersenter.requestPublishPlanCommentInfo(PlanDynamicBean.getPlanId() + "", PlanDynamicBean.getId() + "", et_publish_content.getText().toString(), "0",
                            "", "", "", new BaseModel.OnResult<PlanPublishCommentInfo>() {
                                @Override
                                public void result(PlanPublishCommentInfo s) throws UnsupportedEncodingException {
                                    dismissProgressDialog();
                                    // Success needs code 0 and a non-null result. Any other reply
                                    // keeps the screen open.
                                    if (s.getCode() == 0 && s.getResult() != null) {
                                        Intent intent = new Intent();
                                        intent.putExtra("LoginRefresh", 0);
                                        intent.putExtra("Plan_PublishDynamicType", 0);

                                        // Builds the new reply from the server's result plus the
                                        // local user's name. replyDynamic true marks it as a reply
                                        // to the post, and it is returned as "ResultContent".
                                        PlanCommentInfo.ResultBean.ApplyCommentsBean applyCommentsBean = new PlanCommentInfo.ResultBean.ApplyCommentsBean();
                                        applyCommentsBean.setReplyDynamic(true);
                                        applyCommentsBean.setId(s.getResult().getId());
                                        applyCommentsBean.setPlanId(s.getResult().getPlanId());
                                        applyCommentsBean.setParentCommentId(s.getResult().getParentCommentId());
                                        applyCommentsBean.setContent(s.getResult().getContent());
                                        PlanCommentInfo.ResultBean.UserBean userBean = new PlanCommentInfo.ResultBean.UserBean();
                                        userBean.setNickName(UserConfigManage.getInstance().getUserName());
                                        applyCommentsBean.setUser(userBean);

                                        intent.putExtra("ResultContent", applyCommentsBean);
                                        intent.putExtra("CLICK_LIST_POS", pos);
                                        // 109 is the result code used by every successful publish
                                        // in this class.
                                        setResult(109, intent);
                                        finish();
                                    } else {
                                        // Codes 901 and 100 open LoginActivity on top without
                                        // finishing this screen, so the text and media are still
                                        // here for a retry after login.
                                        if (s.getCode() == 901 || s.getCode() == 100) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            startActivity(intent);
                                        } else {
                                            // For code -1 with both extended fields present, the
                                            // toast shows extCode and extDesc; otherwise it shows
                                            // code and message. For example, code 2 with message
                                            // "x" shows "错误:[2:x]".
                                            if (s.getCode() == -1) {
                                                if (s.getExtCode() != null && s.getExtDesc() != null) {
                                                    ToastUtils.showToast("错误:[" + s.getExtCode() + ":" + s.getExtDesc() + "]");
                                                } else {
                                                    ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                }
                                            } else {
                                                ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                            }
                                        }
                                    }
                                }
                            });
                } else if (DynamicType == 1) {
                    // Clock-in: the checks and uploads all happen in UpdateCardInfo.
                    UpdateCardInfo();
                } else if (DynamicType == 2) {
                    //回复评论
                    showProgressDialog("请稍候");
                    // Reply to a comment: the plan id and the comment id come from
                    // PlanApplyCommentBean, and the comment's id is passed where mode 0 passes the
                    // post id.
                    motivationPlanPersenter.requestPublishPlanCommentInfo(PlanApplyCommentBean.getPlanId() + "", PlanApplyCommentBean.getId() + "", et_publish_content.getText().toString(), "0",
                            "", "", "", new BaseModel.OnResult<PlanPublishCommentInfo>() {
                                @Override
                                public void result(PlanPublishCommentInfo s) throws UnsupportedEncodingException {
                                    dismissProgressDialog();
                                    if (s.getCode() == 0 && s.getResult() != null) {
                                        Intent intent = new Intent();
                                        intent.putExtra("LoginRefresh", 0);
                                        intent.putExtra("Plan_PublishDynamicType", 2);

                                        PlanCommentInfo.ResultBean.ApplyCommentsBean applyCommentsBean = new PlanCommentInfo.ResultBean.ApplyCommentsBean();
                                        // replyDynamic false marks a reply to a comment.
                                        // applyUserName carries the nickname of the replied-to
                                        // author when the comment has a user.
                                        applyCommentsBean.setReplyDynamic(false);
                                        applyCommentsBean.setId(s.getResult().getId());
                                        applyCommentsBean.setPlanId(s.getResult().getPlanId());
                                        applyCommentsBean.setParentCommentId(s.getResult().getParentCommentId());
                                        applyCommentsBean.setContent(s.getResult().getContent());
                                        if (PlanApplyCommentBean != null) {
                                            if (PlanApplyCommentBean.getUser() != null) {
                                                applyCommentsBean.setApplyUserName(PlanApplyCommentBean.getUser().getNickName());
                                            }
                                        }
                                        PlanCommentInfo.ResultBean.UserBean userBean = new PlanCommentInfo.ResultBean.UserBean();
                                        userBean.setNickName(UserConfigManage.getInstance().getUserName());
                                        applyCommentsBean.setUser(userBean);

                                        intent.putExtra("ResultContent", applyCommentsBean);
                                        intent.putExtra("CLICK_LIST_POS", pos);
                                        setResult(109, intent);
                                        finish();
                                    } else {
                                        if (s.getCode() == 901 || s.getCode() == 100) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            startActivity(intent);
                                        } else {
                                            if (s.getCode() == -1) {
                                                if (s.getExtCode() != null && s.getExtDesc() != null) {
                                                    ToastUtils.showToast("错误:[" + s.getExtCode() + ":" + s.getExtDesc() + "]");
                                                } else {
                                                    ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                }
                                            } else {
                                                ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                            }
                                        }
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * Chooses by requestCode only: resultCode is not checked, and the intent, null or not, goes
     * straight to UpdateMediaUtils. Codes 4 and 6 work on imgList through the adapter. Codes 1 and
     * 2 set videoFilePath and pass rl_playervideo and sdv_video along.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 4:
                //一次选择回调
                updateMediaUtils.onPickImageActivityResult(requestCode, intent, imgList, mAdapter);
                break;
            case 6:
                updateMediaUtils.onPreviewImageActivityResult(requestCode, intent, imgList, mAdapter);
                break;
            case 1:
                // Each video result replaces videoFilePath, so only the latest video is kept,
                // played and uploaded.
                videoFilePath = updateMediaUtils.onCaptureVideoResult(intent, rl_playervideo, sdv_video);
                break;
            case 2:
                videoFilePath = updateMediaUtils.onGetLocalVideoResult(intent, rl_playervideo, sdv_video);
                break;
        }
    }

    /**
     * Clock-in submission. It checks the requirements and decides which media to upload. It then
     * runs up to three uploads in a fixed order: images, video, audio, each started from the
     * previous one's onCompleted. Finally it posts with the collected URLs. The eight possible
     * combinations are written out as nested branches that all end in the same post call.
     */
    public void UpdateCardInfo() {

        // Text is required only when IsNeedText is set. Images are checked inside this branch, so
        // missing text is reported before anything else.
        if (!et_publish_content.getText().toString().isEmpty() || !IsNeedText) {
            // Passes when images exist or are not required; otherwise the else branch at the end
            // shows a toast.
            if (imgList != null && (imgList.size() != 0 || !IsNeedImg)) {

                // The audio and video requirements each return early with their own toast.
                if (radioFileName.trim().isEmpty() && IsNeedAudio) {
                    ToastUtils.showToast("请录制音频");
                    return;
                }
                if (videoFilePath.trim().isEmpty() && IsNeedVideo) {
                    ToastUtils.showToast("请选择或录制视频");
                    return;
                }

                // From here the flags mean "upload this", so any picked image, recording or video
                // is uploaded even when the plan does not require it. Example: only text required
                // but one image picked, so IsNeedImg becomes true and the image is uploaded.
                if (imgList != null) {
                    if (imgList.size() > 0) {
                        IsNeedImg = true;
                    }
                }

                if (!radioFileName.trim().isEmpty()) {
                    IsNeedAudio = true;
                }
                if (!videoFilePath.trim().isEmpty()) {
                    IsNeedVideo = true;
                }

                // Cleared before the chain starts, so a failure in an earlier attempt does not
                // stop this one.
                upFailed = false;
                if (IsNeedImg) {
                    // The dialog is shown in onNext, not before the upload, so it appears only
                    // once a response arrives. onError, or a refused or unreadable upload reply,
                    // dismisses it and stops the chain without posting.
                    new CourseModel().requestUpFileInfoMore("0", imgList).subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                            // Stops here when onNext flagged a refused or unreadable reply.
                            if (stopIfUpFailed()) return;
                            // Image stage done. Next comes video if wanted, otherwise audio if
                            // wanted, otherwise the post.
                            if (IsNeedVideo) {
                                //上传视频
                                List<String> VideoList = new ArrayList<>();
                                VideoList.add(videoFilePath);
                                // Video upload after images; its onNext fills videoUrl.
                                new CourseModel().requestUpFileInfoMore("0", VideoList).subscribe(new Subscriber<ResponseBody>() {
                                    @Override
                                    public void onCompleted() {
                                        if (stopIfUpFailed()) return;
                                        //判断音频是否有
                                        if (IsNeedAudio) {
                                            List<String> AudioList = new ArrayList<>();
                                            AudioList.add(radioFileName);
                                            // Audio upload after images and video; it sends
                                            // radioFileName, the merged recording.
                                            new CourseModel().requestUpFileInfoMore("0", AudioList).subscribe(new Subscriber<ResponseBody>() {
                                                @Override
                                                public void onCompleted() {
                                                    if (stopIfUpFailed()) return;
                                                    //提交自动打卡
                                                    motivationPlanPersenter.requestPublishPlanCommentInfo(PlanDetailBean.getId() + "", "0",
                                                            et_publish_content.getText().toString(), RequireString, imgUrl, radiourl,
                                                            videoUrl, new BaseModel.OnResult<PlanPublishCommentInfo>() {
                                                                // Final post of the full chain. Arguments: the plan
                                                                // id from PlanDetailBean, "0" in the second
                                                                // position, the text and RequireString, then imgUrl,
                                                                // radiourl and videoUrl in that order.
                                                                @Override
                                                                public void result(PlanPublishCommentInfo s) throws UnsupportedEncodingException {
                                                                    // The dialog is dismissed before the result is
                                                                    // handled, on success and on failure alike.
                                                                    dismissProgressDialog();
                                                                    // On success the caller gets LoginRefresh 1 and no
                                                                    // ResultContent, unlike the reply modes.
                                                                    if (s.getCode() == 0 && s.getResult() != null) {
                                                                        Intent intent = new Intent();
                                                                        intent.putExtra("LoginRefresh", 1);
                                                                        setResult(109, intent);
                                                                        finish();
                                                                    } else {
                                                                        if (s.getCode() == 901 || s.getCode() == 100) {
                                                                            Intent intent = new Intent(context, LoginActivity.class);
                                                                            startActivity(intent);
                                                                        } else {
                                                                            if (s.getCode() == -1) {
                                                                                if (s.getExtCode() != null && s.getExtDesc() != null) {
                                                                                    ToastUtils.showToast("错误:[" + s.getExtCode() + ":" + s.getExtDesc() + "]");
                                                                                } else {
                                                                                    ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                                                }
                                                                            } else {
                                                                                ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                }

                                                // An onError ends the stage without onCompleted, so
                                                // the chain stops. Only the dialog is dismissed:
                                                // upFailed stays false and no toast is shown.
                                                @Override
                                                public void onError(Throwable e) {
                                                    dismissProgressDialog();
                                                }

                                                @Override
                                                public void onNext(ResponseBody s) {
                                                    // Each stage shows the dialog again in its own
                                                    // onNext; stopIfUpFailed or the post's result closes
                                                    // it.
                                                    showProgressDialog("请稍候");
                                                    try {
                                                        // The body can be read only once. If reading fails
                                                        // with an IOException, the upload counts as failed.
                                                        UpImageInfo upImageInfo = new Gson().fromJson(s.string(), UpImageInfo.class);
                                                        if (upImageInfo.getCode() == 0) {
                                                            // Every result entry is appended after ";": two
                                                            // entries u1 and u2 give "u1;u2".
                                                            for (int f = 0; f < upImageInfo.getResult().size(); f++) {
                                                                if (radiourl.isEmpty()) {
                                                                    radiourl = upImageInfo.getResult().get(f).getOssUrl();
                                                                } else {
                                                                    radiourl = radiourl + ";" + upImageInfo.getResult().get(f).getOssUrl();
                                                                }
                                                            }
                                                        } else {
                                                            // A nonzero code raises upFailed and shows a toast;
                                                            // onCompleted then stops the chain.
                                                            onUpFailed(upImageInfo);
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        upFailed = true;
                                                    }
                                                }
                                            });
                                        } else {
                                            //提交自动打卡
                                            motivationPlanPersenter.requestPublishPlanCommentInfo(PlanDetailBean.getId() + "", "0",
                                                    et_publish_content.getText().toString(), RequireString, imgUrl, radiourl,
                                                    videoUrl, new BaseModel.OnResult<PlanPublishCommentInfo>() {
                                                        // Post after images and video with no audio, so
                                                        // radiourl is still empty.
                                                        @Override
                                                        public void result(PlanPublishCommentInfo s) throws UnsupportedEncodingException {
                                                            dismissProgressDialog();
                                                            if (s.getCode() == 0 && s.getResult() != null) {
                                                                Intent intent = new Intent();
                                                                intent.putExtra("LoginRefresh", 1);
                                                                setResult(109, intent);
                                                                finish();
                                                            } else {
                                                                if (s.getCode() == 901 || s.getCode() == 100) {
                                                                    Intent intent = new Intent(context, LoginActivity.class);
                                                                    startActivity(intent);
                                                                } else {
                                                                    if (s.getCode() == -1) {
                                                                        if (s.getExtCode() != null && s.getExtDesc() != null) {
                                                                            ToastUtils.showToast("错误:[" + s.getExtCode() + ":" + s.getExtDesc() + "]");
                                                                        } else {
                                                                            ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                                        }
                                                                    } else {
                                                                        ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    });
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dismissProgressDialog();
                                    }

                                    @Override
                                    public void onNext(ResponseBody s) {
                                        showProgressDialog("请稍候");
                                        try {
                                            UpImageInfo upImageInfo = new Gson().fromJson(s.string(), UpImageInfo.class);
                                            if (upImageInfo.getCode() == 0) {
                                                for (int f = 0; f < upImageInfo.getResult().size(); f++) {
                                                    if (videoUrl.isEmpty()) {
                                                        videoUrl = upImageInfo.getResult().get(f).getOssUrl();
                                                    } else {
                                                        videoUrl = videoUrl + ";" + upImageInfo.getResult().get(f).getOssUrl();
                                                    }
                                                }
                                            } else {
                                                onUpFailed(upImageInfo);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            upFailed = true;
                                        }
                                    }
                                });
                            } else {
                                //判断音频是否有
                                if (IsNeedAudio) {
                                    // Images are uploaded and no video is wanted, so audio comes
                                    // next when it is wanted.
                                    List<String> AudioList = new ArrayList<>();
                                    AudioList.add(radioFileName);
                                    new CourseModel().requestUpFileInfoMore("0", AudioList).subscribe(new Subscriber<ResponseBody>() {
                                        @Override
                                        public void onCompleted() {
                                            if (stopIfUpFailed()) return;
                                            //提交自动打卡
                                            motivationPlanPersenter.requestPublishPlanCommentInfo(PlanDetailBean.getId() + "", "0",
                                                    et_publish_content.getText().toString(), RequireString, imgUrl, radiourl,
                                                    videoUrl, new BaseModel.OnResult<PlanPublishCommentInfo>() {
                                                        // Post after images and audio; videoUrl is empty.
                                                        @Override
                                                        public void result(PlanPublishCommentInfo s) throws UnsupportedEncodingException {
                                                            dismissProgressDialog();
                                                            if (s.getCode() == 0 && s.getResult() != null) {
                                                                Intent intent = new Intent();
                                                                intent.putExtra("LoginRefresh", 1);
                                                                setResult(109, intent);
                                                                finish();
                                                            } else {
                                                                if (s.getCode() == 901 || s.getCode() == 100) {
                                                                    Intent intent = new Intent(context, LoginActivity.class);
                                                                    startActivity(intent);
                                                                } else {
                                                                    if (s.getCode() == -1) {
                                                                        if (s.getExtCode() != null && s.getExtDesc() != null) {
                                                                            ToastUtils.showToast("错误:[" + s.getExtCode() + ":" + s.getExtDesc() + "]");
                                                                        } else {
                                                                            ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                                        }
                                                                    } else {
                                                                        ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            dismissProgressDialog();
                                        }

                                        @Override
                                        public void onNext(ResponseBody s) {
                                            showProgressDialog("请稍候");
                                            try {
                                                UpImageInfo upImageInfo = new Gson().fromJson(s.string(), UpImageInfo.class);
                                                if (upImageInfo.getCode() == 0) {
                                                    for (int f = 0; f < upImageInfo.getResult().size(); f++) {
                                                        if (radiourl.isEmpty()) {
                                                            radiourl = upImageInfo.getResult().get(f).getOssUrl();
                                                        } else {
                                                            radiourl = radiourl + ";" + upImageInfo.getResult().get(f).getOssUrl();
                                                        }
                                                    }
                                                } else {
                                                    onUpFailed(upImageInfo);
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                upFailed = true;
                                            }
                                        }
                                    });
                                } else {
                                    //提交自动打卡
                                    motivationPlanPersenter.requestPublishPlanCommentInfo(PlanDetailBean.getId() + "", "0",
                                            et_publish_content.getText().toString(), RequireString, imgUrl, radiourl,
                                            videoUrl, new BaseModel.OnResult<PlanPublishCommentInfo>() {
                                                // Post after images alone; radiourl and videoUrl are
                                                // empty.
                                                @Override
                                                public void result(PlanPublishCommentInfo s) throws UnsupportedEncodingException {
                                                    dismissProgressDialog();
                                                    if (s.getCode() == 0 && s.getResult() != null) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("LoginRefresh", 1);
                                                        setResult(109, intent);
                                                        finish();
                                                    } else {
                                                        if (s.getCode() == 901 || s.getCode() == 100) {
                                                            Intent intent = new Intent(context, LoginActivity.class);
                                                            startActivity(intent);
                                                        } else {
                                                            if (s.getCode() == -1) {
                                                                if (s.getExtCode() != null && s.getExtDesc() != null) {
                                                                    ToastUtils.showToast("错误:[" + s.getExtCode() + ":" + s.getExtDesc() + "]");
                                                                } else {
                                                                    ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                                }
                                                            } else {
                                                                ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onNext(ResponseBody s) {
                            showProgressDialog("请稍候");
                            try {
                                UpImageInfo upImageInfo = new Gson().fromJson(s.string(), UpImageInfo.class);
                                if (upImageInfo.getCode() == 0) {
                                    for (int f = 0; f < upImageInfo.getResult().size(); f++) {
                                        // imgUrl is tested with trim() and the other URL strings
                                        // without it. Each starts as "" from the finish tap, so in
                                        // both cases the first entry starts a new string.
                                        if (imgUrl.trim().isEmpty()) {
                                            imgUrl = upImageInfo.getResult().get(f).getOssUrl();
                                        } else {
                                            imgUrl = imgUrl + ";" + upImageInfo.getResult().get(f).getOssUrl();
                                        }
                                    }
                                } else {
                                    onUpFailed(upImageInfo);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                upFailed = true;
                            }
                        }
                    });
                } else {

                    // No images to upload: the same order without the image stage, starting with
                    // video when it is wanted.
                    if (IsNeedVideo) {
                        //上传视频
                        List<String> VideoList = new ArrayList<>();
                        VideoList.add(videoFilePath);
                        // Video is the first upload in this branch, so its onNext is where the
                        // dialog first appears.
                        new CourseModel().requestUpFileInfoMore("0", VideoList).subscribe(new Subscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                                if (stopIfUpFailed()) return;
                                //判断音频是否有
                                if (IsNeedAudio) {
                                    List<String> AudioList = new ArrayList<>();
                                    AudioList.add(radioFileName);
                                    // Audio after video with no images, so imgUrl is empty in the
                                    // post.
                                    new CourseModel().requestUpFileInfoMore("0", AudioList).subscribe(new Subscriber<ResponseBody>() {
                                        @Override
                                        public void onCompleted() {
                                            if (stopIfUpFailed()) return;
                                            //提交自动打卡
                                            motivationPlanPersenter.requestPublishPlanCommentInfo(PlanDetailBean.getId() + "", "0",
                                                    et_publish_content.getText().toString(), RequireString, imgUrl, radiourl,
                                                    videoUrl, new BaseModel.OnResult<PlanPublishCommentInfo>() {
                                                        @Override
                                                        public void result(PlanPublishCommentInfo s) throws UnsupportedEncodingException {
                                                            dismissProgressDialog();
                                                            if (s.getCode() == 0 && s.getResult() != null) {
                                                                Intent intent = new Intent();
                                                                intent.putExtra("LoginRefresh", 1);
                                                                setResult(109, intent);
                                                                finish();
                                                            } else {
                                                                if (s.getCode() == 901 || s.getCode() == 100) {
                                                                    Intent intent = new Intent(context, LoginActivity.class);
                                                                    startActivity(intent);
                                                                } else {
                                                                    if (s.getCode() == -1) {
                                                                        if (s.getExtCode() != null && s.getExtDesc() != null) {
                                                                            ToastUtils.showToast("错误:[" + s.getExtCode() + ":" + s.getExtDesc() + "]");
                                                                        } else {
                                                                            ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                                        }
                                                                    } else {
                                                                        ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            dismissProgressDialog();
                                        }

                                        @Override
                                        public void onNext(ResponseBody s) {
                                            showProgressDialog("请稍候");
                                            try {
                                                UpImageInfo upImageInfo = new Gson().fromJson(s.string(), UpImageInfo.class);
                                                if (upImageInfo.getCode() == 0) {
                                                    for (int f = 0; f < upImageInfo.getResult().size(); f++) {
                                                        if (radiourl.isEmpty()) {
                                                            radiourl = upImageInfo.getResult().get(f).getOssUrl();
                                                        } else {
                                                            radiourl = radiourl + ";" + upImageInfo.getResult().get(f).getOssUrl();
                                                        }
                                                    }
                                                } else {
                                                    onUpFailed(upImageInfo);
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                upFailed = true;
                                            }
                                        }
                                    });
                                } else {
                                    //提交自动打卡
                                    motivationPlanPersenter.requestPublishPlanCommentInfo(PlanDetailBean.getId() + "", "0",
                                            et_publish_content.getText().toString(), RequireString, imgUrl, radiourl,
                                            videoUrl, new BaseModel.OnResult<PlanPublishCommentInfo>() {
                                                // Post after video alone.
                                                @Override
                                                public void result(PlanPublishCommentInfo s) throws UnsupportedEncodingException {
                                                    dismissProgressDialog();
                                                    if (s.getCode() == 0 && s.getResult() != null) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("LoginRefresh", 1);
                                                        setResult(109, intent);
                                                        finish();
                                                    } else {
                                                        if (s.getCode() == 901 || s.getCode() == 100) {
                                                            Intent intent = new Intent(context, LoginActivity.class);
                                                            startActivity(intent);
                                                        } else {
                                                            if (s.getCode() == -1) {
                                                                if (s.getExtCode() != null && s.getExtDesc() != null) {
                                                                    ToastUtils.showToast("错误:[" + s.getExtCode() + ":" + s.getExtDesc() + "]");
                                                                } else {
                                                                    ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                                }
                                                            } else {
                                                                ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onNext(ResponseBody s) {
                                showProgressDialog("请稍候");
                                try {
                                    UpImageInfo upImageInfo = new Gson().fromJson(s.string(), UpImageInfo.class);
                                    if (upImageInfo.getCode() == 0) {
                                        for (int f = 0; f < upImageInfo.getResult().size(); f++) {
                                            if (videoUrl.isEmpty()) {
                                                videoUrl = upImageInfo.getResult().get(f).getOssUrl();
                                            } else {
                                                videoUrl = videoUrl + ";" + upImageInfo.getResult().get(f).getOssUrl();
                                            }
                                        }
                                    } else {
                                        onUpFailed(upImageInfo);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    upFailed = true;
                                }
                            }
                        });
                    } else {
                        //判断音频是否有
                        if (IsNeedAudio) {
                            // Audio is the only upload in this branch.
                            List<String> AudioList = new ArrayList<>();
                            AudioList.add(radioFileName);
                            new CourseModel().requestUpFileInfoMore("0", AudioList).subscribe(new Subscriber<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                    if (stopIfUpFailed()) return;
                                    //提交自动打卡
                                    motivationPlanPersenter.requestPublishPlanCommentInfo(PlanDetailBean.getId() + "", "0",
                                            et_publish_content.getText().toString(), RequireString, imgUrl, radiourl,
                                            videoUrl, new BaseModel.OnResult<PlanPublishCommentInfo>() {
                                                @Override
                                                public void result(PlanPublishCommentInfo s) throws UnsupportedEncodingException {
                                                    dismissProgressDialog();
                                                    if (s.getCode() == 0 && s.getResult() != null) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("LoginRefresh", 1);
                                                        setResult(109, intent);
                                                        finish();
                                                    } else {
                                                        if (s.getCode() == 901 || s.getCode() == 100) {
                                                            Intent intent = new Intent(context, LoginActivity.class);
                                                            startActivity(intent);
                                                        } else {
                                                            if (s.getCode() == -1) {
                                                                if (s.getExtCode() != null && s.getExtDesc() != null) {
                                                                    ToastUtils.showToast("错误:[" + s.getExtCode() + ":" + s.getExtDesc() + "]");
                                                                } else {
                                                                    ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                                }
                                                            } else {
                                                                ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onNext(ResponseBody s) {
                                    showProgressDialog("请稍候");
                                    try {
                                        UpImageInfo upImageInfo = new Gson().fromJson(s.string(), UpImageInfo.class);
                                        if (upImageInfo.getCode() == 0) {
                                            for (int f = 0; f < upImageInfo.getResult().size(); f++) {
                                                if (radiourl.isEmpty()) {
                                                    radiourl = upImageInfo.getResult().get(f).getOssUrl();
                                                } else {
                                                    radiourl = radiourl + ";" + upImageInfo.getResult().get(f).getOssUrl();
                                                }
                                            }
                                        } else {
                                            onUpFailed(upImageInfo);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        upFailed = true;
                                    }
                                }
                            });
                        } else {
                            //提交自动打卡
                            motivationPlanPersenter.requestPublishPlanCommentInfo(PlanDetailBean.getId() + "", "0",
                                    et_publish_content.getText().toString(), RequireString, imgUrl, radiourl,
                                    videoUrl, new BaseModel.OnResult<PlanPublishCommentInfo>() {
                                        // Post with no uploads at all. No onNext ran, so no
                                        // progress dialog was shown, and this result calls dismiss
                                        // only in its success branch.
                                        @Override
                                        public void result(PlanPublishCommentInfo s) throws UnsupportedEncodingException {
                                            if (s.getCode() == 0 && s.getResult() != null) {
                                                dismissProgressDialog();
                                                Intent intent = new Intent();
                                                intent.putExtra("LoginRefresh", 1);
                                                setResult(109, intent);
                                                finish();
                                            } else {
                                                if (s.getCode() == 901 || s.getCode() == 100) {
                                                    Intent intent = new Intent(context, LoginActivity.class);
                                                    startActivity(intent);
                                                } else {
                                                    if (s.getCode() == -1) {
                                                        if (s.getExtCode() != null && s.getExtDesc() != null) {
                                                            ToastUtils.showToast("错误:[" + s.getExtCode() + ":" + s.getExtDesc() + "]");
                                                        } else {
                                                            ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                        }
                                                    } else {
                                                        ToastUtils.showToast("错误:[" + s.getCode() + ":" + s.getMessage() + "]");
                                                    }
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                }

            } else {
                // Reached when images are required but imgList is empty.
                ToastUtils.showToast("请选择或拍摄图片");
            }
        } else {
            // Reached when text is required and the box is empty; nothing else has been checked
            // yet.
            ToastUtils.showToast("请输入文字信息");
        }

    }

    /**
     * Marks the running chain as failed and shows the server's error: extCode and extDesc when the
     * code is -1 and both are present, otherwise code and message.
     */
    private void onUpFailed(UpImageInfo upImageInfo) {
        upFailed = true;
        if (upImageInfo.getCode() == -1 && upImageInfo.getExtCode() != null && upImageInfo.getExtDesc() != null) {
            ToastUtils.showToast("错误:[" + upImageInfo.getExtCode() + ":" + upImageInfo.getExtDesc() + "]");
        } else {
            ToastUtils.showToast("错误:[" + upImageInfo.getCode() + ":" + upImageInfo.getMessage() + "]");
        }
    }

    /**
     * Called at the top of every onCompleted. After a failed stage it closes the dialog first, so
     * the dialog does not stay on screen, then returns true.
     */
    private boolean stopIfUpFailed() {
        if (upFailed) dismissProgressDialog();
        return upFailed;
    }

    /**
     * Goes through each denied permission. A denial with no rationale to show, as after "don't ask
     * again", leads to a dialog that sends the user to the permission settings. requestCode is not
     * checked, and the return means at most one dialog per result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    //用户选择了“不再提醒”，提醒用户手动打开权限
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // Reached only when storage read, storage write or camera is missing. An
                        // audio permission denied while those three are granted therefore produces
                        // no dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("申请权限");
                        builder.setMessage("请前往设置-权限管理,开启存储/相机权限(该权限未开启会影响您的正常使用)");
                        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The brand is compared in lower case. A few brands get their own
                                // permission screen from PermissionUtils; every other brand gets
                                // the app details settings intent.
                                String brand = Build.BRAND;
                                if (TextUtils.equals(brand.toLowerCase(), "redmi") || TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(brand.toLowerCase(), "meizu")) {
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")) {
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(brand.toLowerCase(), "oppo")) {
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    Intent intent = permissionUtils.getAppDetailSettingIntent();
                                    startActivity(intent);
                                }
                            }
                        });
                        // Cancel only closes the dialog; nothing is requested again.
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Short centred hint of 333 by 42 dp, shown when a picker is tapped while recording. It closes
     * itself after 1.5 seconds.
     */
    public void CreateRecoderHintDialog() {
        mRecoderHintDialog = new Dialog(this, R.style.NotFloatTransparentBackNoDimDialogStyle);//提示对话框
        Window window = mRecoderHintDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置窗口位置
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();//获取对话框当前的参值
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        lp.width = DimenUtils.dp2px(333);
        lp.height = DimenUtils.dp2px(42);
        window.setAttributes(lp);
        View view = View.inflate(this, R.layout.dialog_recoder_hint, null);
        mRecoderHintDialog.setContentView(view);
        if (!mRecoderHintDialog.isShowing()) {
            mRecoderHintDialog.show();
        }
        // This local handler and runnable shadow the ticker's fields, so scheduling this dismissal
        // never touches the recording ticker.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Dismisses whichever dialog mRecoderHintDialog holds when the delay ends.
                dismissmRecoderHintDialog();
            }
        };//1.5秒后取消dialog
        handler.postDelayed(runnable, 1500);
        // A dismissal before the 1.5 seconds are up removes the pending task.
        mRecoderHintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(runnable);
            }
        });
    }

    /**
     * Does nothing when no hint dialog was built or it is already closed.
     */
    public void dismissmRecoderHintDialog() {
        if (mRecoderHintDialog != null) {
            if (mRecoderHintDialog.isShowing()) {
                mRecoderHintDialog.dismiss();
            }
        }
    }

    /**
     * Confirmation dialog of 283 by 100 dp for discarding the finished recording. Close only
     * dismisses it; confirm resets the recording state.
     */
    public void CreateAgainRecoderHintDialog() {
        mAgainRecoderHintDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);//提示对话框
        Window window = mAgainRecoderHintDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置窗口位置
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();//获取对话框当前的参值
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        lp.width = DimenUtils.dp2px(283);
        lp.height = DimenUtils.dp2px(100);
        window.setAttributes(lp);
        View view = View.inflate(PublishDynamicActivity.this, R.layout.dialog_againrecoder_hint, null);
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmAgainRecoderHintDialog();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm returns the voice section to its waiting state: finished flag 0, the
                // recording panel shown with "等待录音" and "开始", and the counter at 0.
                // record_playerorpausebs is not touched, because both finish paths already left it
                // at 0, so the next start tap records a new take.
                isRecoderFinish = 0;
                ll_record_finish.setVisibility(View.GONE);
                ll_record.setVisibility(View.VISIBLE);

                tv_record_hint_record.setText("等待录音");
                tv_record_player_pause.setText("开始");

                reclen = 0;
                tv_recoder_timer.setText(reclen + "s");

                // Playback stops before the merged file is deleted. Then radioFileName is emptied
                // and the playback preference reset to 0, so the old recording can no longer be
                // played or uploaded.
                player.stop();
                final File file = new File(radioFileName);
                if (file.exists()) {
                    file.delete();
                }

                radioFileName = "";
                tv_player_timer.setText("0s");
                SharePreferencesUtils.setPreferenceValue(PublishDynamicActivity.this, "startorstopbssr", "startorstopbssr", 0);

                dismissmAgainRecoderHintDialog();
            }
        });
        mAgainRecoderHintDialog.setContentView(view);
        if (!mAgainRecoderHintDialog.isShowing()) {
            mAgainRecoderHintDialog.show();
        }
    }

    public void dismissmAgainRecoderHintDialog() {
        if (mAgainRecoderHintDialog != null) {
            if (mAgainRecoderHintDialog.isShowing()) {
                mAgainRecoderHintDialog.dismiss();
            }
        }
    }

    /**
     * Creates the plan presenter and returns it in the list this override must provide;
     * motivationPlanPersenter stays null until this has run.
     */
    @Override
    public List initPresenters() {
        List presenters = new ArrayList<>();
        motivationPlanPersenter = new MotivationPlanPersenter();
        presenters.add(motivationPlanPersenter);
        return presenters;
    }

    /**
     * Stops the recorder and the shared player even if neither is active, and resets the playback
     * preference to 0 so the stored playback state does not carry over.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundRecorder.stopRecording();
        player.stop();
        SharePreferencesUtils.setPreferenceValue(PublishDynamicActivity.this, "startorstopbssr", "startorstopbssr", 0);
    }
}
