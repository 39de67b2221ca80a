/*
 * Runs a course-lesson detail screen. It plays one lesson's audio, shows the lesson's courseware
 * images in a banner, and hosts a detail tab and a discussion tab under pull-to-refresh. The
 * lesson arrives as a serialized ResultBean in the launch intent or in a new intent, and is copied
 * into fields that feed the title, the share dialog, the banner and the player controls. A
 * presenter call then fills in the lecturer fields and, when the lesson has no courseware images,
 * adds one browse image. Playback runs through the shared PlayerUtils instance and a lock-screen
 * service; the jx status is kept in UserConfigManage (set to 1 after starting and 2 after pausing)
 * and in shared preferences. The preference entries recordplayerurl, recordplayerdur and
 * recordplayerpos decide whether this screen picks up a lesson that is already playing. initData
 * and onNewIntent both call coursePresenter, which initPresenters creates, and the refresh
 * callbacks write to header views that createHeaderView stores.
 */
package com.belletia.aawork.activity.course;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.Constants;
import com.belletia.aawork.NewNim.uikit.business.session.custom.MShareAttachment;
import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.group.NewMyShareGroupActivity;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.fanxue.JingxueDiscussFragment;
import com.belletia.aawork.fragment.fanxue.JingxueEndFragment;
import com.belletia.aawork.mvp.Entity.ExtensiveDetailInfo;
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
import com.belletia.aawork.mvp.Entity.UpJingxueCommentInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.service.LockService;
import com.belletia.aawork.service.WindowService;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.FileUtils;
import com.belletia.aawork.util.MD5Encoder;
import com.belletia.aawork.util.PermissionUtils;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.ShareDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class JingxueDetailPlayerActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "JingxueDetailPlayerActivity";
    /**
     * Shared player from PlayerUtils.getInstance. Every play, pause, seek and speed change on this
     * screen goes through it or its mediaPlayer.
     */
    private PlayerUtils player;
    /**
     * Playback speed multiplier. initData, onNewIntent and onResume reload it from the "speed"
     * preference, and the speed buttons change it in 0.25 steps within 0.5 to 2.0.
     */
    private float speed = 1.0f;
    /**
     * Local copy of the jx player status from UserConfigManage, re-read before each decision. In
     * onClick, 0 starts the lesson from scratch, 1 pauses it and stores 2, and 2 resumes it and
     * stores 1.
     */
    private int bofangbs = 0;
    /**
     * Tab titles given to EnjoyYouAdapter, one per entry of fragmentList and in the same order.
     */
    private String[] titles = {"详情", "评论"};
    /**
     * Index of the selected ViewPager page: 0 is the JingxueEndFragment and 1 is the
     * JingxueDiscussFragment. Pull-to-refresh and the bottom button use it to pick their target.
     */
    private int pos = 0;
    /**
     * Lesson id as a string. It forms the end of the share link and is sent when a comment is
     * posted.
     */
    private String sonId = "";
    private String imid = "";
    /**
     * Lesson introduction after URL decoding and tag stripping, used as the share description in
     * the dialog and in the group attachment.
     */
    private String desc = "";
    /**
     * Image URL of the first courseware, used as the share picture. It stays empty when the lesson
     * has no courseware.
     */
    private String img = "";
    /**
     * Holds the two tab fragments in page order, so fragmentList.get(pos) is the page being shown.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private JingxueDiscussFragment JingxueDiscussFragment;
    private JingxueEndFragment JingxueEndFragment;
    /**
     * The header text, arrow and spinner are assigned only by createHeaderView. The pull-refresh
     * listener writes to all three.
     */
    private TextView textView;
    private ImageView imageView;
    private ProgressBar progressBar;
    /**
     * Parent course id, used for the lecturer/detail request, the lock-screen service and the
     * share attachment.
     */
    private String CourseId = "";
    /**
     * The lesson currently shown, read from the "JINGXUE_SONCOURSE_DETAIL" extra. It is also
     * serialized to JSON into preferences when playback is started.
     */
    private ProfessionalSonCourseInfoList.ResultBean resultBean;
    /**
     * Remote audio URL of the lesson. Comparing it with the stored recordplayerurl tells whether
     * this lesson is the one already playing.
     */
    private String fileUrl = "";
    /**
     * Expected size of the audio file, checked against the cached copy in the music folder before
     * the cached copy is played.
     */
    private int fileSize = 0;
    /**
     * Last value read from the recordplayerurl preference. It is re-read before each comparison
     * because other screens can change it.
     */
    private String recordurl = "";
    /**
     * Lesson duration formatted as HH:mm:ss. It is shown as the total time and passed to the
     * player, the service and the big-image screen.
     */
    private String totaltimes = "";
    /**
     * The three lecturer fields stay empty until the detail request succeeds. They are then
     * forwarded to the lock-screen service and the big-image screen.
     */
    private String Lecturer_Avatar = "";
    private String Lecturer_Name = "";
    private String Lecturer_Uid = "";
    /**
     * Copy of the courseware list. It backs the banner page counter and the arrows, and is passed
     * whole to FanxueBigImageActivity.
     */
    private List<ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean> JXCourseWaresList;
    /**
     * Used only by the settings dialog in onRequestPermissionsResult to open a permission settings
     * screen.
     */
    private PermissionUtils permissionUtils;
    /**
     * Last intent read for the lesson. initView sets it from getIntent and onNewIntent replaces
     * it; some click paths also reuse it to launch other screens.
     */
    Intent intent;

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    private ShareDialog shareDialog;
    /**
     * Passed to ShareDialog so the dialog can post the share-to-group message back to this screen.
     */
    private final JingxueDetailPlayerActivity.MyHandler mHandler = new JingxueDetailPlayerActivity.MyHandler(JingxueDetailPlayerActivity.this);
    private String CourseTitle = "";

    /**
     * Receives ShareDialog messages on the main thread. It holds the activity only through a
     * WeakReference and acts only while that reference still resolves.
     */
    private class MyHandler extends Handler {
        private final WeakReference<JingxueDetailPlayerActivity> mActivity;
        public MyHandler(JingxueDetailPlayerActivity activity) {
            mActivity = new WeakReference<JingxueDetailPlayerActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            JingxueDetailPlayerActivity activity = mActivity.get();
            if (activity != null) {
                // 10001: share the course to a group
                if (msg.what == ShareDialog.MSG_SHARE_TO_GROUP) {
                    // The attachment reads the outer fields when the message arrives, so it
                    // carries the lesson most recently loaded by initData or onNewIntent. Jump
                    // type and course type "1" are fixed values for this screen.
                    MShareAttachment mShareAttachment = new MShareAttachment();
                    mShareAttachment.setJumpType("coursedetail");
                    mShareAttachment.setCourseId(CourseId);
                    mShareAttachment.setCourseType("1");
                    mShareAttachment.setNeedID(imid);
                    mShareAttachment.setTitle(CourseTitle);
                    mShareAttachment.setDescriptionStr(desc);
                    mShareAttachment.setMessageImage(img);
                    // Hands the attachment to the group picker, which takes over the actual share.
                    NewMyShareGroupActivity.launch(JingxueDetailPlayerActivity.this.context, mShareAttachment, "CustomCourseShare");
                }
            }
        }
    }

    @BindView(R.id.tv_fanxue_end_zongtime)
    TextView tv_fanxue_end_totaltime;
    @BindView(R.id.tv_fanxue_end_time_left)
    TextView tv_fanxue_end_time_left;
    @BindView(R.id.skb_fanxue_end)
    SeekBar skbProgress;
    @BindView(R.id.iv_fanxue_end_playerorpause)
    ImageView iv_fanxue_end_playerorpause;
    @BindView(R.id.iv_to_bigimg)
    ImageView iv_to_bigimg;
    @BindView(R.id.iv_fanxue_end_playerorpause_loading)
    ImageView iv_fanxue_end_playerorpause_loading;
    @BindView(R.id.tv_fanxue_end_jian)
    TextView tv_fanxue_end_jian;
    @BindView(R.id.tv_fanxue_end_jia)
    TextView tv_fanxue_end_jia;
    @BindView(R.id.iv_jianfifteens)
    ImageView iv_jianfifteens;
    @BindView(R.id.iv_jiafifteens)
    ImageView iv_jiafifteens;
    @BindView(R.id.ll_fanxue_end_jiansulv)
    LinearLayout ll_fanxue_end_jiansulv;
    @BindView(R.id.ll_fanxue_end_jiasulv)
    LinearLayout ll_fanxue_end_jiasulv;
    @BindView(R.id.banner_fanxue_end)
    BGABanner mBanner;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.toolbar_more)
    ImageView iv_sousuo;
    @BindView(R.id.et_course_discuss)
    EditText et_course_discuss;
    @BindView(R.id.btn_course_discuss)
    Button btn_course_discuss;
    @BindView(R.id.ll_course_discuss)
    LinearLayout ll_course_discuss;
    @BindView(R.id.iv_arrow_left)
    ImageView iv_arrow_left;
    @BindView(R.id.iv_arrow_right)
    ImageView iv_arrow_right;
    @BindView(R.id.tv_pointpos)
    TextView tv_pointpos;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    EnjoyYouAdapter adapter;
    CoursePresenter coursePresenter;
    private int height;

    @BindView(R.id.tv_writejoborintoclass)
    TextView tv_writejoborintoclass;

    /**
     * Reloads the screen for a lesson delivered to an existing instance. Both fragments are told
     * about the new bean first, then the same field, banner, share, player and lecturer setup as
     * initData runs again for it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.intent = intent;
        if (intent != null) {
            resultBean = (ProfessionalSonCourseInfoList.ResultBean) intent.getSerializableExtra("JINGXUE_SONCOURSE_DETAIL");
            if (resultBean != null) {
                Log.e("isActivity", resultBean.getTitle());
                JingxueEndFragment.SonCourseIsChange(resultBean);
                JingxueDiscussFragment.SonCourseIsChange(resultBean);
            }
        }
        // Speed may have been changed on another screen, so it is re-read from preferences rather
        // than kept.
        speed = SharePreferencesUtils.getFloatPreferenceValue(this, "speed", "speed");
        // A fresh list is built so that the page counter does not include images from the previous
        // lesson.
        JXCourseWaresList = new ArrayList<ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean>();
        if (resultBean != null && resultBean.getCourseWares() != null && resultBean.getCourseWares().size() != 0) {
            JXCourseWaresList.addAll(resultBean.getCourseWares());
            mBanner.setData(R.layout.item_banner, resultBean.getCourseWares(), null);
        }
        // With zero or one image there is nothing to page to, so both arrows are hidden. With two
        // or more, the banner is on its first page, so only the right arrow shows.
        if (JXCourseWaresList.size() == 0 || JXCourseWaresList.size() == 1) {
            iv_arrow_left.setVisibility(View.INVISIBLE);
            iv_arrow_right.setVisibility(View.INVISIBLE);
        } else {
            iv_arrow_left.setVisibility(View.INVISIBLE);
            iv_arrow_right.setVisibility(View.VISIBLE);
        }

        sonId = resultBean.getId() + "";
        CourseId = resultBean.getCourseId() + "";
        CourseTitle = resultBean.getTitle();
        // A title of up to 18 characters keeps the default size. From 19 to 25 characters it is
        // drawn at size 13. Longer titles are cut: a 30-character title shows its first 25
        // characters plus "...".
        int length = CourseTitle.length();
        if (length <= 18) {
            tv_title.setText(CourseTitle);
        } else if (length > 18 && length <= 25) {
            tv_title.setTextSize(13);
            tv_title.setText(CourseTitle);
        } else {
            tv_title.setTextSize(13);
            tv_title.setText(CourseTitle.substring(0, 25) + "...");
        }
        try {
            // Example: an introduction of "%3Cp%3EHi%3C%2Fp%3E" decodes to "<p>Hi</p>", and the
            // tag regex then leaves "Hi". An empty or null introduction leaves desc unchanged.
            if (resultBean.getIntroduction() != null && !resultBean.getIntroduction().isEmpty()) {
                desc = URLDecoder.decode(resultBean.getIntroduction(), "UTF-8");
                desc = desc.replaceAll("</?[^>]+>", "");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (resultBean.getCourseWares() != null && resultBean.getCourseWares().size() != 0) {
            img = resultBean.getCourseWares().get(0).getWareImageUrl();
        }
        // The dialog is rebuilt on each load so its link, title, description and image match the
        // current lesson.
        shareDialog = new ShareDialog(context, mHandler);
        shareDialog.initShare(img, "http://api.course-share.example/v1/sharing/sharing_professional_detail/" + sonId, CourseTitle, desc);
        Long duration = resultBean.getDuration();
        // The millisecond duration is formatted as a clock time in GMT with no offset, so it reads
        // as elapsed time. For example, 3725000 ms gives "01:02:05". HH wraps past 24 hours.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        totaltimes = formatter.format(duration);
        tv_fanxue_end_totaltime.setText(totaltimes);
        // Clears the shared seek position before this screen decides whether to restore a recorded
        // one.
        Constants.progress = 0;
        player = PlayerUtils.getInstance(this);
        player.change_speed(speed);
        tv_fanxue_end_jian.setText("x" + speed);
        tv_fanxue_end_jia.setText("x" + speed);
        recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
        fileUrl = resultBean.getFileUrl();
        fileSize = resultBean.getFileSize();
        // The lesson shown is the one already recorded as playing, so the screen takes over the
        // live controls and restores the saved position.
        if (fileUrl.equals(recordurl)) {
            change_jxplayerShow(1);
            // Returning false lets the SeekBar handle touches itself, so the user can drag it.
            skbProgress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // The floating window service is stopped because this screen now shows the controls
            // for the same lesson.
            Intent serviceWindow = new Intent(context, WindowService.getInstance().getClass());
            context.stopService(serviceWindow);
            // Gives the player this screen's seek bar, play/pause and loading icons, elapsed-time
            // label and total time.
            player.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
            // Status 1 shows the pause icon. Statuses 0 and 2 show the play icon, and any other
            // value leaves the icon unchanged.
            bofangbs = UserConfigManage.getInstance().getJxPlayerStatus();
            if (bofangbs == 0) {
                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
            } else if (bofangbs == 1) {
                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
            } else if (bofangbs == 2) {
                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
            }
            // Saved position mapped onto the bar. For example, pos 30000 ms of dur 120000 ms on a
            // bar with max 100 gives 30000*100/120000 = 25. A duration of 0 skips the division and
            // leaves the bar where it was.
            long recordplayerdur = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerdur", "recordplayerdur");
            long recordplayerpos = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerpos", "recordplayerpos");
            if (recordplayerdur != 0) {
                long progress = recordplayerpos * skbProgress.getMax() / recordplayerdur;
                skbProgress.setProgress((int) progress);
                Constants.progress = progress;
            }
            // The elapsed label is set even when the duration is 0, from the saved position alone.
            tv_fanxue_end_time_left.setText(TimeUtils.convertMilliSecondToMinute(recordplayerpos) + "");
        } else {
            // A different lesson is playing or nothing is recorded. Consuming every touch with
            // true keeps the bar from moving until this lesson is started.
            skbProgress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // Fetches course detail for the lecturer and a fallback image. The callback runs later and
        // only changes fields, the banner and the list.
        coursePresenter.requestProfessionalDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo result) {
                // Only the first lecturer is used. An empty or null lecturer list leaves the three
                // lecturer fields empty.
                if (result.getCode() == 0) {
                    if (result.getResult().getLecturers() != null && result.getResult().getLecturers().size() != 0) {
                        Lecturer_Uid = result.getResult().getLecturers().get(0).getId() + "";
                        Lecturer_Avatar = result.getResult().getLecturers().get(0).getAvatarUrl();
                        Lecturer_Name = result.getResult().getLecturers().get(0).getNickName();
                    }
                    // The browse image is added only when the lesson's courseware list exists but
                    // is empty. It then becomes the single banner item and a list entry, so the
                    // counter reads 1/1.
                    if (result.getResult().getBrowsImageUrl() != null && !result.getResult().getBrowsImageUrl().isEmpty() && resultBean != null && resultBean.getCourseWares() != null && resultBean.getCourseWares().size() == 0) {
                        ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean waresBean = new ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean();
                        waresBean.setWareImageUrl(result.getResult().getBrowsImageUrl());
                        resultBean.getCourseWares().add(waresBean);
                        mBanner.setData(R.layout.item_banner, resultBean.getCourseWares(), null);
                        JXCourseWaresList.add(waresBean);
                    }
                } else if (result.getCode() == 100 || result.getCode() == 901) {
                    Intent intent = new Intent(JingxueDetailPlayerActivity.this, LoginActivity.class);
                    JingxueDetailPlayerActivity.this.startActivity(intent);
                } else if (result.getCode() == (-1)) {
                    // For code -1, the extended code and description are shown only when both are
                    // non-null. Otherwise the plain code and message are shown, as for every other
                    // code.
                    if (result.getExtCode() != null && result.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                }
            }
        });
    }

    /**
     * First load of the lesson, with the same sequence as onNewIntent minus the fragment
     * notification. It needs coursePresenter from initPresenters and the bound views to exist
     * already.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Kept for the settings dialog shown after a permanent storage denial.
        permissionUtils = PermissionUtils.getInstance(this);
        resultBean = (ProfessionalSonCourseInfoList.ResultBean) intent.getSerializableExtra("JINGXUE_SONCOURSE_DETAIL");
        intent = getIntent();
        // The speed saved by the speed buttons carries over between lessons and screens.
        speed = SharePreferencesUtils.getFloatPreferenceValue(JingxueDetailPlayerActivity.this, "speed", "speed");
        JXCourseWaresList = new ArrayList<ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean>();
        // A null bean or an empty courseware list leaves the banner without data and the list
        // empty, and both arrows are then hidden below.
        if (resultBean != null && resultBean.getCourseWares() != null && resultBean.getCourseWares().size() != 0) {
            JXCourseWaresList.addAll(resultBean.getCourseWares());
            mBanner.setData(R.layout.item_banner, resultBean.getCourseWares(), null);
        }
        if (JXCourseWaresList.size() == 0 || JXCourseWaresList.size() == 1) {
            iv_arrow_left.setVisibility(View.INVISIBLE);
            iv_arrow_right.setVisibility(View.INVISIBLE);
        } else {
            iv_arrow_left.setVisibility(View.INVISIBLE);
            iv_arrow_right.setVisibility(View.VISIBLE);
        }

        sonId = resultBean.getId() + "";
        CourseId = resultBean.getCourseId() + "";
        CourseTitle = resultBean.getTitle();
        // Example: a 20-character title falls in the 19 to 25 band, so it is drawn at size 13 in
        // full.
        int length = CourseTitle.length();
        if (length <= 18) {
            tv_title.setText(CourseTitle);
        } else if (length > 18 && length <= 25) {
            tv_title.setTextSize(13);
            tv_title.setText(CourseTitle);
        } else {
            tv_title.setTextSize(13);
            tv_title.setText(CourseTitle.substring(0, 25) + "...");
        }
        try {
            if (resultBean.getIntroduction() != null && !resultBean.getIntroduction().isEmpty()) {
                desc = URLDecoder.decode(resultBean.getIntroduction(), "UTF-8");
                desc = desc.replaceAll("</?[^>]+>", "");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (resultBean.getCourseWares() != null && resultBean.getCourseWares().size() != 0) {
            img = resultBean.getCourseWares().get(0).getWareImageUrl();
        }
        // The share link ends in sonId, so each lesson shares its own page.
        shareDialog = new ShareDialog(context, mHandler);
        shareDialog.initShare(img, "http://api.course-share.example/v1/sharing/sharing_professional_detail/" + sonId, CourseTitle, desc);

        Long duration = resultBean.getDuration();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // Example: 90000 ms formats as "00:01:30", which also becomes the value shown as total
        // time.
        totaltimes = formatter.format(duration);
        tv_fanxue_end_totaltime.setText(totaltimes);
        Constants.progress = 0;
        // getInstance returns the shared player, so a lesson started elsewhere keeps playing while
        // this screen attaches to it.
        player = PlayerUtils.getInstance(this);
        player.change_speed(speed);
        tv_fanxue_end_jian.setText("x" + speed);
        tv_fanxue_end_jia.setText("x" + speed);
        recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
        fileUrl = resultBean.getFileUrl();
        fileSize = resultBean.getFileSize();
        // Same takeover as in onNewIntent: the matching lesson gets live, draggable controls and
        // its saved position, and any other lesson gets a locked bar.
        if (fileUrl.equals(recordurl)) {
            change_jxplayerShow(1);
            skbProgress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            Intent serviceWindow = new Intent(context, WindowService.getInstance().getClass());
            context.stopService(serviceWindow);
            player.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
            bofangbs = UserConfigManage.getInstance().getJxPlayerStatus();
            if (bofangbs == 0) {
                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
            } else if (bofangbs == 1) {
                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
            } else if (bofangbs == 2) {
                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
            }
            long recordplayerdur = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerdur", "recordplayerdur");
            long recordplayerpos = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerpos", "recordplayerpos");
            if (recordplayerdur != 0) {
                // Example: pos 45000 ms of dur 180000 ms with max 100 gives 25. The long multiply
                // comes before the divide, so the integer result is not truncated to 0 first.
                long progress = recordplayerpos * skbProgress.getMax() / recordplayerdur;
                skbProgress.setProgress((int) progress);
                Constants.progress = progress;
            }
            tv_fanxue_end_time_left.setText(TimeUtils.convertMilliSecondToMinute(recordplayerpos) + "");
        } else {
            skbProgress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // Same response handling as in onNewIntent. Lecturer data only becomes available after
        // this returns, so a tap that starts playback earlier sends empty lecturer fields.
        coursePresenter.requestProfessionalDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo result) {
                if (result.getCode() == 0) {
                    if (result.getResult().getLecturers() != null && result.getResult().getLecturers().size() != 0) {
                        Lecturer_Uid = result.getResult().getLecturers().get(0).getId() + "";
                        Lecturer_Avatar = result.getResult().getLecturers().get(0).getAvatarUrl();
                        Lecturer_Name = result.getResult().getLecturers().get(0).getNickName();
                    }
                    // The browse-image fallback applies only to a lesson whose courseware list
                    // exists but is empty, never to a lesson that already has images.
                    if (result.getResult().getBrowsImageUrl() != null && !result.getResult().getBrowsImageUrl().isEmpty() && resultBean != null && resultBean.getCourseWares() != null && resultBean.getCourseWares().size() == 0) {
                        ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean waresBean = new ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean();
                        waresBean.setWareImageUrl(result.getResult().getBrowsImageUrl());
                        resultBean.getCourseWares().add(waresBean);
                        mBanner.setData(R.layout.item_banner, resultBean.getCourseWares(), null);
                        JXCourseWaresList.add(waresBean);
                    }
                } else if (result.getCode() == 100 || result.getCode() == 901) {
                    Intent intent = new Intent(JingxueDetailPlayerActivity.this, LoginActivity.class);
                    JingxueDetailPlayerActivity.this.startActivity(intent);
                } else if (result.getCode() == (-1)) {
                    if (result.getExtCode() != null && result.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds the two tabs and wires pull-to-refresh. The adapter is created only once, and each
     * call appends both new fragments to fragmentList. The refresh target is chosen from pos, and
     * refresh is allowed only while the app bar is fully expanded.
     */
    public void setTabLayout() {
        if (intent != null) {
            // The bean is read here too, from the intent set just before this call in initView.
            resultBean = (ProfessionalSonCourseInfoList.ResultBean) intent.getSerializableExtra("JINGXUE_SONCOURSE_DETAIL");
        }

        JingxueEndFragment = new JingxueEndFragment();

        JingxueDiscussFragment = new JingxueDiscussFragment();

        fragmentList.add(JingxueEndFragment);
        fragmentList.add(JingxueDiscussFragment);

        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so the fragment instances in fragmentList stay the
        // ones attached.
        viewPager.setOffscreenPageLimit(2);
        // While the pager is being dragged, refresh is disabled so a horizontal swipe is not taken
        // as a pull. It is enabled again on UP or CANCEL. Returning false lets the pager still
        // handle the touch.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        swipeRefreshLayout.setEnabled(false);
                        break;
                }
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded for routing refresh and the bottom button to the visible tab.
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Selecting a tab moves the pager to the same index, so tab and page stay in step.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        swipeRefreshLayout.setHeaderViewBackgroundColor(0xFFFFFFFF);
        // The header must exist before any refresh callback, because the callbacks write to the
        // views createHeaderView stores.
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // The header switches to its loading state. The fragment is handed the layout and
                // spinner so it can end the refresh itself.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                if (fragmentList != null) {
                    // The cast depends on page order: index 0 is always the JingxueEndFragment and
                    // 1 the JingxueDiscussFragment. Any other pos does nothing.
                    if (pos == 0) {
                        JingxueEndFragment fragmentOne = (JingxueEndFragment) fragmentList.get(pos);
                        fragmentOne.refrensh(swipeRefreshLayout, progressBar);
                    } else if (pos == 1) {
                        JingxueDiscussFragment fragmentTwo = (JingxueDiscussFragment) fragmentList.get(pos);
                        fragmentTwo.refrensh(swipeRefreshLayout, progressBar);
                    }

                }
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                // Once the pull passes the release point the text changes and the arrow turns 180
                // degrees. Below that point it points down again.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded. Any negative offset disables
                // refresh and cancels a running one, so a pull only refreshes from the top.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Inflates the refresh header and stores its text, arrow and spinner in fields. It starts in
     * the idle state: pull text, arrow shown, spinner hidden.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(
                R.layout.custom_refreshview, null);
        progressBar = headerView.findViewById(R.id.pb_view);
        textView = headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    /**
     * Sets up the courseware banner: a page counter with arrows, Fresco image loading per item,
     * and a tap that opens the full-size viewer with the whole list and the audio details.
     */
    private void initBanner() {
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The banner index is 0-based and the counter is 1-based. For example, with 3
                // images, index 2 shows "3/3", makes the left arrow visible and hides the right
                // one.
                int position = i + 1;
                tv_pointpos.setText(position + "/" + JXCourseWaresList.size());
                // The first-page test comes first, so with a single image, position 1 shows the
                // right arrow even though it is also the last page.
                if (position == 1) {
                    iv_arrow_left.setVisibility(View.INVISIBLE);
                    iv_arrow_right.setVisibility(View.VISIBLE);
                } else if (position == JXCourseWaresList.size()) {
                    iv_arrow_left.setVisibility(View.VISIBLE);
                    iv_arrow_right.setVisibility(View.INVISIBLE);
                } else {
                    iv_arrow_left.setVisibility(View.VISIBLE);
                    iv_arrow_right.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                Log.e("mbanner", "mbaner");
                // Every banner model is a CourseWaresBean, because setData is only given
                // courseware lists.
                ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean waresBean = (ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean) model;
                FrescoUtils.loadUrl((SimpleDraweeView) itemView, waresBean.getWareImageUrl());
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate() {

            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                // The viewer receives the tapped index, the full list and the audio fields, so it
                // can show the same images and play the same lesson.
                Intent intent = new Intent(JingxueDetailPlayerActivity.this, FanxueBigImageActivity.class);
                intent.putExtra("FANXUEEND_BANNER_POS", position);
                intent.putExtra("BIG_PIC_FX_JX_OB", 1);
                // The list is passed as Serializable, so its beans must stay serializable.
                intent.putExtra("JXCOURSEWARESLIST", (Serializable) JXCourseWaresList);
                intent.putExtra("AudioFileUrl", fileUrl);                                   // 反学大图播放地址
                intent.putExtra("AudioFileSize", fileSize);
                intent.putExtra("Course_TotalTime", totaltimes);
                intent.putExtra("Course_Title", CourseTitle);
                intent.putExtra("Course_Id", CourseId);
                intent.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                intent.putExtra("Course_Lecturer_Name", Lecturer_Name);
                intent.putExtra("Course_Lecturer_Uid", Lecturer_Uid);
                JingxueDetailPlayerActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Binds the banner, reads the launch intent, builds the tabs, then attaches the player
     * controls. setTabLayout needs the intent field set first.
     */
    @Override
    public void initView() {
        super.initView();
        initBanner();
        intent = getIntent();
        setTabLayout();
        iv_fanxue_end_playerorpause.setOnClickListener(this);
        iv_jiafifteens.setOnClickListener(this);
        iv_jianfifteens.setOnClickListener(this);
        ll_fanxue_end_jiasulv.setOnClickListener(this);
        ll_fanxue_end_jiansulv.setOnClickListener(this);
        // Seek changes are converted to player milliseconds in SeekBarChangeEvent.
        skbProgress.setOnSeekBarChangeListener(new JingxueDetailPlayerActivity.SeekBarChangeEvent());
        // Here dragging is allowed only while stopped (0) or paused (2). While playing (1) the bar
        // consumes touches. Later setOnTouchListener calls in initData, onNewIntent, onClick and
        // seek handling replace this listener.
        skbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                bofangbs = UserConfigManage.getInstance().getJxPlayerStatus();
                if (bofangbs == 0 || bofangbs == 2) {
                    return false;
                } else {
                    return true;
                }
            }
        });
        // Sets up the transparent bars and keyboard tracking before the status bar change below.
        transportStatus(this);
        //更改状态栏为模拟沉浸式
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
    }

    // 状态栏透明度和软键盘控制
    public void transportStatus(Activity activity) {
        // On API 21 and up, both bars become transparent and a layout listener lifts the scroll
        // view above the keyboard. On API 19 and 20 only the translucent status flag is set. Below
        // 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  // 当版本大于等于19的时候
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final Window window = activity.getWindow();
                final View decorView = window.getDecorView();
                Display display = ((WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point outPoint = new Point();
                if (Build.VERSION.SDK_INT >= 19) {
                    // 可能有虚拟按键的情况
                    display.getRealSize(outPoint);
                } else {
                    // 不可能有虚拟按键
                    display.getSize(outPoint);
                }
                int screenWidth = outPoint.x;
                // Stores the real screen height, including any navigation bar, as the base for the
                // keyboard height calculation.
                height = outPoint.y;
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //获取当前界面可视部分
                        decorView.getWindowVisibleDisplayFrame(r);
                        //获取屏幕的高度
                        int screenHeight = decorView.getRootView().getHeight();
                        //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                        int heightDifference = height - r.bottom;
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollview.getLayoutParams();
                        // Returning when the margin already matches stops requestLayout from
                        // triggering this listener again in an endless loop.
                        if (layoutParams.bottomMargin == heightDifference) return;
                        layoutParams.setMargins(0, 0, 0, heightDifference);
                        scrollview.requestLayout();
                    }
                });
                // Content is laid out behind the status bar, and the system bars are drawn
                // transparent.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0x00000000);
                window.setNavigationBarColor(0x00000000); // 底部
            } else {    // 当版本小于21的时候
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Handles the player controls. The play button stores the lesson in the service intent and in
     * preferences, resets shared player state when another lesson was recorded, asks for overlay
     * permission, then starts, pauses or resumes according to the jx status.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanxue_end_playerorpause:
                // The same lesson details go to both the service intent and preferences, so the
                // service and later screens can rebuild the lesson. The bean is saved as Gson JSON
                // under JXCourseDetail.
                LockScreenService = new Intent(context, LockService.getInstance().getClass());
                LockScreenService.putExtra("SusPendBs", "jx");
                LockScreenService.putExtra("Course_TotalTime", totaltimes);
                LockScreenService.putExtra("Course_Title", CourseTitle);
                LockScreenService.putExtra("Course_Id", CourseId);
                LockScreenService.putExtra("Course_Url", fileUrl);
                LockScreenService.putExtra("Course_Url_Filesize", fileSize);
                LockScreenService.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                LockScreenService.putExtra("Course_Lecturer_Name", Lecturer_Name);
                LockScreenService.putExtra("Course_Lecturer_Uid", Lecturer_Uid);
                SharePreferencesUtils.setPreferenceValue(context, "SusPendBs", "SusPendBs", "jx");
                SharePreferencesUtils.setPreferenceValue(context, "Course_TotalTime", "Course_TotalTime", totaltimes);
                SharePreferencesUtils.setPreferenceValue(context, "Course_Title", "Course_Title", CourseTitle);
                SharePreferencesUtils.setPreferenceValue(context, "Course_Id", "Course_Id", CourseId);
                SharePreferencesUtils.setPreferenceValue(context, "Course_Url", "Course_Url", fileUrl);
                SharePreferencesUtils.setPreferenceValue(context, "Course_Url_Filesize", "Course_Url_Filesize", fileSize);
                SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Avater", "Course_Lecturer_Avater", Lecturer_Avatar);
                SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Name", "Course_Lecturer_Name", Lecturer_Name);
                SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Uid", "Course_Lecturer_Uid", Lecturer_Uid);
                SharePreferencesUtils.setPreferenceValue(context, "JXCourseDetail", "JXCourseDetail", new Gson().toJson(resultBean));
                if (player != null) {
                    // Pressing play always unlocks dragging on the seek bar.
                    skbProgress.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                    recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
                    if (!fileUrl.equals(recordurl)) {                                                                                                  //如果录音文件和播放文件不是同一个文件
                        // Both the fx and jx statuses and the three startorstopbs flags are reset
                        // to 0 here. That forces the status check below into the fresh-start
                        // branch for this lesson.
                        player.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes); //停止播放其他的反学，并且界面回归初始化状态
                        stopService(LockScreenService);
                        player.stop();
                        player.mediaPlayer.seekTo(0);
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        UserConfigManage.getInstance().setFxPlayerStatus(0);
                        UserConfigManage.getInstance().setJxPlayerStatus(0);
                        SharePreferencesUtils.setPreferenceValue(JingxueDetailPlayerActivity.this, "startorstopbsob", "startorstopbsob", 0);
                        SharePreferencesUtils.setPreferenceValue(JingxueDetailPlayerActivity.this, "startorstopbssr", "startorstopbssr", 0);
                        SharePreferencesUtils.setPreferenceValue(JingxueDetailPlayerActivity.this, "startorstopbsgroup", "startorstopbsgroup", 0);
                        skbProgress.setProgress(0);
                        Constants.progress = 0;
                        // Marks the player as serving this screen's lesson type before playback
                        // starts.
                        player.PlayerType("jx");
                        Intent serviceWindow = new Intent(context, WindowService.getInstance().getClass());
                        context.stopService(serviceWindow);
                    }
                }
                bofangbs = UserConfigManage.getInstance().getJxPlayerStatus();
                // Whenever playback is about to start (status 0 or 2) without overlay permission
                // on API 23 and up, the user is sent to settings. Playback still starts either
                // way.
                if (bofangbs == 0 || bofangbs == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(this)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("申请权限");
                            builder.setMessage("请前往设置中开启悬浮框权限(该权限未开启会影响部分功能正常使用)");
                            builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            builder.show();
                        }
                    }
                }

                if (bofangbs == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // API 26 and up requires startForegroundService for a service started
                        // while it may be in the background.
                        startForegroundService(LockScreenService);
                    } else {
                        startService(LockScreenService);
                    }
                    iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                    // Clears the player's finished flag before a fresh start.
                    player.getfinish2(false);
                    UserConfigManage.getInstance().setJxPlayerStatus(1);
                    player.getCurrentUrl(fileUrl);
                    // Local cache path: a file in the app's music storage named by
                    // MD5Encoder.encode of the URL, so each URL maps to one cache file.
                    String localpath = FileUtils.getFileStoragePath(this, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(fileUrl));
                    // The cached file is played only if it exists at the expected size. Otherwise
                    // the URL is streamed and a download to the cache path starts, so later plays
                    // can use the local file.
                    if (resultBean != null && FileUtils.fileIsExists(localpath, fileSize)) {
                        player.playUrl(localpath);
                    } else {
                        player.playUrl(fileUrl);
                        // The listener callbacks are empty, so the download runs silently and any
                        // error is ignored.
                        FileDownloader.getImpl().create(fileUrl)
                                .setPath(localpath)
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
                } else if (bofangbs == 1) {                                        //点击暂停按钮
                    // Pausing also stops the lock-screen service, and status 2 makes the next tap
                    // resume rather than restart.
                    iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                    stopService(LockScreenService);
                    player.pause();
                    UserConfigManage.getInstance().setJxPlayerStatus(2);
                } else if (bofangbs == 2) {                                         //点击开始按钮
                    iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(LockScreenService);
                    } else {
                        startService(LockScreenService);
                    }
                    // Resuming from status 2 restarts the service and continues from the paused
                    // position without reloading.
                    player.play();
                    UserConfigManage.getInstance().setJxPlayerStatus(1);
                }
                break;
            case R.id.iv_jiafifteens:
                // The 15-second skip forward and back are left entirely to the player.
                player.jiafifteens();
                break;
            case R.id.iv_jianfifteens:
                player.jianfifteens();
                break;
            case R.id.ll_fanxue_end_jiansulv:
                // Decreases are allowed only above 0.5. For example, 1.0 becomes 0.75 and then
                // 0.5, where further taps do nothing. Both labels show the new value, and it is
                // saved so other screens pick it up.
                if (speed > 0.5 && speed <= 2) {
                    speed -= 0.25;
                    tv_fanxue_end_jian.setText("x" + speed);
                    tv_fanxue_end_jia.setText("x" + speed);
                    player.addOrsubtractSpeed(speed);
                    SharePreferencesUtils.setPreferenceFloatValue(context, "speed", "speed", speed);
                }
                break;
            case R.id.ll_fanxue_end_jiasulv:
                // Increases are allowed only below 2. For example, 1.75 becomes 2.0 and then
                // stops. Steps of 0.25 are exact in binary floating point, so the bounds compare
                // exactly.
                if (speed >= 0.5 && speed < 2) {
                    speed += 0.25;
                    tv_fanxue_end_jian.setText("x" + speed);
                    tv_fanxue_end_jia.setText("x" + speed);
                    player.addOrsubtractSpeed(speed);
                    SharePreferencesUtils.setPreferenceFloatValue(context, "speed", "speed", speed);
                }
                break;
            default:
                break;
        }
    }

    private int isLogin;

    /**
     * Handles the header, share, comment and bottom buttons bound through ButterKnife. It is
     * separate from onClick, which handles the player views.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.iv_share, R.id.btn_course_discuss, R.id.tv_writejoborintoclass})
    public void onClickw(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.iv_share:
                // showPickPhotoDialog returns the dialog, and show is called only if it is not
                // already visible, so repeated taps do not stack it.
                Dialog dialog = shareDialog.showPickPhotoDialog(context);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case R.id.btn_course_discuss:
                // Whitespace-only input is rejected with a toast. Otherwise the untrimmed text is
                // sent.
                if (et_course_discuss.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast("请输入您的意见");
                    return;
                }
                // Posts the comment against this lesson's sonId. On success the keyboard is
                // hidden, the field is cleared and the discussion fragment reloads.
                coursePresenter.requestPublishdetailCommentInfo(sonId, "0", et_course_discuss.getText().toString(), new BaseModel.OnResult<UpJingxueCommentInfo>() {
                    @Override
                    public void result(UpJingxueCommentInfo result) {
                        if (result.getCode() == 0) {
                            ToastUtils.showToast("发布成功");
                            hideInput(JingxueDetailPlayerActivity.this, et_course_discuss);
                            et_course_discuss.setText("");
                            JingxueDiscussFragment.UploadRefresh();
                        } else if (result.getCode() == 100 || result.getCode() == 901) {
                            Intent intent = new Intent(JingxueDetailPlayerActivity.this, LoginActivity.class);
                            JingxueDetailPlayerActivity.this.startActivity(intent);
                        } else if (result.getCode() == (-1)) {
                            if (result.getExtCode() != null && result.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                        }
                    }
                });
                break;
            case R.id.tv_writejoborintoclass:
                // When not logged in, the tap opens the login screen. When logged in on the detail
                // tab, a storage permission request is made only if either permission is missing;
                // its result arrives in onRequestPermissionsResult with request code 1.
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (pos == 0) {
                        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        } else {
                            String[] storagePermissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            CheckPermissionsUtils.checkPermissions(context, storagePermissions, 1);
                        }
                    } else if (pos == 1) {

                    }
                } else {
                    intent = new Intent(JingxueDetailPlayerActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /**判断是否勾选禁止后不再询问*/
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                if (!showRequestPermission) {
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("申请权限");
                        builder.setMessage("请前往设置-权限管理,开启存储权限(该权限未开启会影响您的正常使用)");
                        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The positive button opens a brand-specific permission screen
                                // when Build.BRAND (lowercased) matches one of the listed values.
                                // Any other brand gets the app details settings page.
                                if (TextUtils.equals(Build.BRAND.toLowerCase(), "redmi") || TextUtils.equals(Build.BRAND.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();//小米
                                } else if (TextUtils.equals(Build.BRAND.toLowerCase(), "meizu")) {//魅族
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(Build.BRAND.toLowerCase(), "huawei") || TextUtils.equals(Build.BRAND.toLowerCase(), "honor")) {//华为
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(Build.BRAND.toLowerCase(), "oppo")) {//oppo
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
                        return;
                    }
                }
            }
        }
        // Only request code 1 with results that verifyPermissions accepts opens FanxueEndActivity.
        // Any other outcome just calls verifyPermissions again.
        if (new CheckPermissionsUtils().verifyPermissions(grantResults) && requestCode == 1) {
            intent = new Intent(JingxueDetailPlayerActivity.this, FanxueEndActivity.class);
            startActivity(intent);
        } else {
            new CheckPermissionsUtils().verifyPermissions(grantResults);
        }
    }

    /**
     * Re-syncs the controls with the shared player each time the screen returns. Status 0 resets
     * the bar and label at once. If this lesson is the recorded one, the live state is reloaded
     * 200 ms later. Speed labels are refreshed from preferences.
     */
    @Override
    protected void onResume() {
        bofangbs = UserConfigManage.getInstance().getJxPlayerStatus();
        if (bofangbs == 0) {
            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
            skbProgress.setProgress(0);
            tv_fanxue_end_time_left.setText("00:00:00");
        }
        // Requires a loaded lesson with a non-empty URL. Before initData has run, resultBean is
        // null and this block is skipped.
        if (resultBean != null && !fileUrl.isEmpty()) {
            recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
            if (fileUrl.equals(recordurl)) {
                change_jxplayerShow(1);
            }
            // The runnable re-reads recordplayerurl when it runs, so it uses the value stored 200
            // ms later rather than the value read just above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
                    if (fileUrl.equals(recordurl)) {
                        Intent serviceWindow = new Intent(context, WindowService.getInstance().getClass());
                        context.stopService(serviceWindow);
                        player.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                        bofangbs = UserConfigManage.getInstance().getJxPlayerStatus();
                        if (bofangbs == 0) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        } else if (bofangbs == 1) {
                            // In status 1 the pause icon is set only if the player really is
                            // playing. Otherwise the icon is left as it was.
                            if (player.isPlaying()) {
                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                            }
                        } else if (bofangbs == 2) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        }
                        long recordplayerdur = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerdur", "recordplayerdur");
                        long recordplayerpos = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerpos", "recordplayerpos");
                        if (recordplayerdur != 0) {
                            // Same mapping as on load. For example, pos 60000 of dur 240000 with
                            // max 100 gives 25, and a stored duration of 0 leaves the bar
                            // unchanged.
                            long progress = recordplayerpos * skbProgress.getMax() / recordplayerdur;
                            skbProgress.setProgress((int) progress);
                            Constants.progress = progress;
                        }
                        tv_fanxue_end_time_left.setText(TimeUtils.convertMilliSecondToMinute(recordplayerpos) + "");
                    }
                }
            }, 200);
        }
        speed = SharePreferencesUtils.getFloatPreferenceValue(this, "speed", "speed");
        tv_fanxue_end_jian.setText("x" + speed);
        tv_fanxue_end_jia.setText("x" + speed);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Called with 0 when the screen leaves the foreground, and with 1 whenever this screen
        // shows the recorded lesson.
        change_jxplayerShow(0);
        super.onPause();
    }

    /**
     * Turns seek bar positions into milliseconds and applies a seek only when the user lets go
     * while audio is playing. The player then waits with a spinning loading icon and a disabled
     * button.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        private long progress;
        private long startprogress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int rawProgress, boolean fromUser) {
            // The raw bar value is shared through Constants.progress for every change, whether or
            // not it comes from the user.
            Constants.progress = rawProgress;
            // Example: raw 50 on a bar with max 100 and a 200000 ms duration gives 50*200000/100 =
            // 100000 ms. The long cast keeps the multiply from overflowing an int.
            this.progress = (long) rawProgress * player.mediaPlayer.getDuration() / seekBar.getMax();

        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (player.isPlaying()) {
                // A drop at the exact end sets the finished flag before seeking there.
                if (player.mediaPlayer.getDuration() == this.progress) {
                    player.getfinish2(true);
                }
                // After seeking, the player is paused and the button shows a 5-second loop
                // animation and cannot be tapped. These controls are disabled here and nothing in
                // this class restores them.
                player.mediaPlayer.seekTo((int) this.progress);
                player.pause();
                skbProgress.setClickable(false);
                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_loading);
                iv_fanxue_end_playerorpause.setClickable(false);
                iv_fanxue_end_playerorpause_loading.setVisibility(View.VISIBLE);
                final Animation animation = AnimationUtils.loadAnimation(JingxueDetailPlayerActivity.this.context, R.anim.anim_round_rotate_5s);
                animation.setInterpolator(new LinearInterpolator());
                iv_fanxue_end_playerorpause.startAnimation(animation);
                skbProgress.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
            }
        }
    }


    /**
     * Puts the placeholder hint back and hides the keyboard for the given field.
     */
    private void hideInput(Context context, EditText edit) {
        edit.setHint("写下您的意见");
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    /**
     * Returns whether the keyboard was actually hidden, and false if the input method service is
     * unavailable. dispatchTouchEvent uses this result to decide whether to swallow the touch.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Returns true only for a LinearLayout touched outside its window bounds. Edges count as
     * outside, and any other view type gives false. The event's x and y are compared with
     * getLocationInWindow, so the event must be in window coordinates.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v instanceof LinearLayout)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    int lastX = 0;
    int lastY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are kept as lastX and lastY on each DOWN for the MOVE branch.
        int nowX = (int) ev.getRawX();
        int nowY = (int) ev.getRawY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // A DOWN outside the comment bar hides the keyboard. If the keyboard was actually
            // hidden, the event is consumed, so that tap only closes the keyboard.
            if (isShouldHideInput(ll_course_discuss, ev)) {
                if (v != null && hideInputMethod(JingxueDetailPlayerActivity.this, v)) {
                    return true;//隐藏键盘时，其他控件不响应点击事件
                }
            }
            lastX = nowX;
            lastY = nowY;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int offsetX = Math.abs(nowX - lastX);
            int offsetY = Math.abs(nowY - lastY);
            if (offsetX >= offsetY) {
            } else {
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Creates coursePresenter. This must happen before initData or onNewIntent, which both call
     * it.
     */
    @Override
    public List initPresenters() {
        List presenters = new ArrayList<>();
        coursePresenter = new CoursePresenter();
        presenters.add(coursePresenter);
        return presenters;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jingxue_detail_player;
    }
}
