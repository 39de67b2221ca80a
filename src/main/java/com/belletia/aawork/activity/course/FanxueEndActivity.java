/*
 * Shows one purchasable audio course and drives its playback. initData asks CoursePresenter for
 * the comment count and the course detail, then fills in the lecturer card, the courseware banner,
 * two foldable WebViews and the price bar. The audio runs on the player returned by
 * PlayerUtils.getInstance. This screen attaches to that player only when the shared-preference key
 * recordplayerurl matches this course's audio URL, and reads the play status from
 * UserConfigManage. For a charged course that is not yet bought, playback, seeking, speed and the
 * banner open CreatePayDialog instead. initPresenters must run before initData, and fileUrl stays
 * empty until the detail arrives, which is what onResume checks.
 */
package com.belletia.aawork.activity.course;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.belletia.aawork.fragment.fanxue.FanxueEndFragment;
import com.belletia.aawork.mvp.Entity.ExtensiveDetailInfo;
import com.belletia.aawork.mvp.Entity.ExtensiveSolicitudeInfo;
import com.belletia.aawork.mvp.Entity.GetPublishDiscussInfo;
import com.belletia.aawork.mvp.Entity.PayCourseInfo;
import com.belletia.aawork.mvp.Entity.Publish_discussInfo;
import com.belletia.aawork.mvp.Entity.PurchaseXiadanInfo;
import com.belletia.aawork.mvp.Entity.UserWalletInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.PayJYBPresenter;
import com.belletia.aawork.service.LockService;
import com.belletia.aawork.service.WindowService;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.DropAnimUtil;
import com.belletia.aawork.util.FileUtils;
import com.belletia.aawork.util.MD5Encoder;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.ShareDialog;
import com.facebook.drawee.view.SimpleDraweeView;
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

public class FanxueEndActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.sdv_fanxue_end)
    SimpleDraweeView sdv_fanxue_end_head;
    @BindView(R.id.iv_fanxue_end_playerorpause)
    ImageView iv_fanxue_end_playerorpause;
    @BindView(R.id.iv_fanxue_end_playerorpause_loading)
    ImageView iv_fanxue_end_playerorpause_loading;
    @BindView(R.id.iv_jiafifteens)
    ImageView iv_jiafifteens;
    @BindView(R.id.iv_jianfifteens)
    ImageView iv_jianfifteens;
    @BindView(R.id.skb_fanxue_end)
    SeekBar skbProgress;
    @BindView(R.id.tv_fanxue_end_name)
    TextView tv_fanxue_end_name;
    /**
     * TeacherIsSolicitude follows the follow state: 0 shows "关注" with its icon and 1 shows "已关注".
     * The detail load and the follow requests in onClickb keep it in step. height holds the real
     * screen height in pixels, which transportStatus records for its keyboard margin sum.
     */
    private int TeacherIsSolicitude, height;
    @BindView(R.id.iv_Solicitude)
    ImageView iv_Solicitude;
    @BindView(R.id.tv_Solicitude)
    TextView tv_Solicitude;
    @BindView(R.id.ll_Solicitude)
    LinearLayout ll_Solicitude;
    @BindView(R.id.ll_lecturer)
    LinearLayout ll_lecturer;
    @BindView(R.id.tv_fanxue_end_uid)
    TextView tv_fanxue_end_uid;
    @BindView(R.id.tv_fanxue_end_time_left)
    TextView tv_fanxue_end_time_left;
    @BindView(R.id.tv_fanxue_end_zongtime)
    TextView tv_fanxue_end_totaltime;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_totalrecord)
    TextView tv_totalrecord;
    @BindView(R.id.iv_arrow_left)
    ImageView iv_arrow_left;
    @BindView(R.id.iv_arrow_right)
    ImageView iv_arrow_right;
    private ImageView imageView;
    private TextView textView;
    @BindView(R.id.tv_pointpos)
    TextView tv_pointpos;
    @BindView(R.id.banner_fanxue_end)
    BGABanner mBanner;
    @BindView(R.id.btn_course_discuss)
    Button btn_course_discuss;
    /**
     * The courseware list, filled once from the detail response. It is shared by the banner's
     * data, the "n/total" counter and the extras passed to FanxueBigImageActivity.
     */
    private List<ExtensiveDetailInfo.ResultBean.CourseWaresBean> CourseWaresList;
    @BindView(R.id.et_course_discuss)
    EditText et_course_discuss;
    @BindView(R.id.ll_course_discuss)
    LinearLayout ll_course_discuss;
    @BindView(R.id.ll_fanxue_end_jiasulv)
    LinearLayout ll_fanxue_end_jiasulv;
    @BindView(R.id.ll_fanxue_end_jiansulv)
    LinearLayout ll_fanxue_end_jiansulv;
    @BindView(R.id.ll_Comment)
    LinearLayout ll_Comment;
    @BindView(R.id.tv_Comment_name)
    TextView tv_Comment_name;
    @BindView(R.id.tv_Comment_line)
    TextView tv_Comment_line;

    @BindView(R.id.ll_Comment2)
    LinearLayout ll_Comment2;
    @BindView(R.id.tv_Comment_name2)
    TextView tv_Comment_name2;
    @BindView(R.id.tv_Comment_line2)
    TextView tv_Comment_line2;
    private ShareDialog shareDialog;
    @BindView(R.id.tv_fanxue_end_jia)
    TextView tv_fanxue_end_jia;
    @BindView(R.id.tv_fanxue_end_jian)
    TextView tv_fanxue_end_jian;
    @BindView(R.id.rl_dialogbox)
    RelativeLayout rl_dialogbox;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.tv_writejoborintoclass)
    TextView tv_writejoborintoclass;
    @BindView(R.id.mCoorDinator)
    CoordinatorLayout mCoorDinator;
    @BindView(R.id.appbar)
    AppBarLayout mappBarLayout;
    @BindView(R.id.ll_CourseDetail)
    LinearLayout ll_CourseDetail;
    CoordinatorLayout.Behavior behavior1;

    AppBarLayout.Behavior behavior2;
    @BindView(R.id.tv_CourseDetail_name)
    TextView tv_CourseDetail_name;
    @BindView(R.id.tv_CourseDetail_line)
    TextView tv_CourseDetail_line;

    @BindView(R.id.ll_CourseDetail2)
    LinearLayout ll_CourseDetail2;
    @BindView(R.id.tv_CourseDetail_name2)
    TextView tv_CourseDetail_name2;
    @BindView(R.id.tv_CourseDetail_line2)
    TextView tv_CourseDetail_line2;

    /**
     * Expand flags for the lecturer introduction and course detail WebViews. At 0 the view is
     * folded to 200dp, and a tap animates it open and sets 1. At 1 it is open, and a tap folds it
     * back and sets 0.
     */
    private int jiangshijieshao_zkorsq_bs = 0, kechengxiangqing_zkorsq_bs = 0;
    @BindView(R.id.tv_jiangshijieshao_zhankaiorshouqi)
    TextView tv_jiangshijieshao_zkorsq;
    @BindView(R.id.tv_kechengxiangqing_zhankaiorshouqi)
    TextView tv_kechengxiangqing_zkorsq;
    @BindView(R.id.iv_jiangshijieshao_zhankaiorshouqi)
    ImageView iv_jiangshijieshao_zkorsq;
    @BindView(R.id.iv_kechengxiangqing_zhankaiorshouqi)
    ImageView iv_kechengxiangqing_zkorsq;

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.ll_webview)
    LinearLayout ll_webview;
    @BindView(R.id.ll_kechengxiangqing_zhankaiorshouqi)
    LinearLayout ll_kechengxiangqing_zkorsq;
    @BindView(R.id.ll_jiangshijieshao_zhankaiorshouqi)
    LinearLayout ll_jiangshijieshao_zkorsq;

    @BindView(R.id.webview2)
    WebView webView2;
    @BindView(R.id.ll_webview2)
    LinearLayout ll_webview2;
    @BindView(R.id.ll_CourseDetail_title)
    LinearLayout ll_CourseDetail_title;
    @BindView(R.id.ll_comment_title)
    LinearLayout ll_comment_title;
    @BindView(R.id.ll_tablebar)
    LinearLayout ll_tablebar;
    /**
     * Starts as "", so when the detail has no content the WebView loads an empty HTML page instead
     * of failing.
     */
    private String CourseDetail = "";
    /**
     * Local copy of UserConfigManage's player status, read fresh before each use. From the
     * play-button handler: 0 starts a new playUrl, 1 pauses and moves to 2, and 2 resumes and
     * moves to 1.
     */
    private int bofangbs = 0;
    private String TAG = "FanxueEndActivity";
    private String[] titles = {""};
    /**
     * This field has the same name as its class. Java resolves a name like
     * FanxueEndFragment.UploadRefresh() to this field before the type, so that call goes to this
     * instance.
     */
    private FanxueEndFragment FanxueEndFragment;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    /**
     * The comment-count requests always ask for page 1 with 20 items. Only the total record count
     * is read from the reply, so the paging values don't change what is shown.
     */
    private int PAGE_SIZE = 20, PAGE = 1;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    EnjoyYouAdapter adapter;
    /**
     * Playback speed, loaded from preferences in initData and again in onResume. The speed rows
     * move it in steps of 0.25 between 0.5 and 2.0 and store it back.
     */
    private float speed = 1.0f;


    /**
     * Index of the ViewPager page that is shown now, updated by onPageSelected. Pull-to-refresh
     * uses it to pick the fragment to refresh. The list holds only one fragment, so it stays 0.
     */
    private int pos = 0;
    private List<Fragment> fragmentList = new ArrayList<>();
    private ProgressBar progressBar;
    /**
     * The course length as "HH:mm:ss". It is handed to the player's seek-bar binding, the
     * lock-screen service and the big-image screen.
     */
    private String totaltimes = "";
    private String Lecturer_Avatar = "";
    private String Lecturer_Name = "";
    /**
     * The first lecturer's id as text. It stays "" when the course has no lecturer, and the follow
     * request and the lecturer tap both use it.
     */
    private String Lecturer_Uid = "";
    public String CourseId = "";
    private String CourseTitle = "";
    private String imid = "";
    private String desc = "";
    private String img = "";
    /**
     * Receives share messages from ShareDialog, which gets this handler in initData.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Measured heights of the two WebViews in pixels. They stay 0 until each page finishes loading
     * and the measuring runnable has run, and the expand toggles animate up to these values.
     */
    private int webview_height = 0, webview2_height = 0;
    CoursePresenter coursePresenter;

    /**
     * Paywall flags from the detail response. Only IsCharge == 1 with IsPurchased == 0 sends the
     * player, speed, banner and buy actions to CreatePayDialog. A successful payment sets
     * IsPurchased to 1.
     */
    private int IsCharge = 0;
    private int IsPurchased = 0;
    private double Price = 0;
    private PlayerUtils fxplayer;
    /**
     * Audio URL that the shared player last recorded, read from preferences each time. Comparing
     * it with fileUrl decides whether this screen attaches to the running playback.
     */
    private String recordurl = "";
    private int isLogin;
    private Intent intent;
    private Dialog mIsPayDialog, mNotenoughDialog;
    PayJYBPresenter payJYBPresenter;
    /**
     * Empty until the detail response arrives. onResume checks isEmpty() so it does nothing with
     * the player before then.
     */
    private String fileUrl = "";
    private int fileSize = 0;
    private String js;

    /**
     * Reads the course id and the stored speed, binds the player, then starts two asynchronous
     * requests whose callbacks fill the UI. It also sets up the refresh header, the app-bar scroll
     * tracking, the comment pager and the two fold toggles. The request callbacks arrive later, so
     * any field they set, such as fileUrl, Price or CourseWaresList, is still at its default while
     * the rest of this method runs.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The id comes from the starting Intent's "Course_Id" extra, and every request and share
        // payload on this screen uses it.
        CourseId = getIntent().getStringExtra("Course_Id");
        speed = SharePreferencesUtils.getFloatPreferenceValue(this, "speed", "speed");
        CourseWaresList = new ArrayList<>();

        // Gets the player from PlayerUtils.getInstance and applies the stored speed before any
        // playback starts from this screen.
        fxplayer = PlayerUtils.getInstance(this);
        fxplayer.change_speed(speed);
        shareDialog = new ShareDialog(context, mHandler);

        // Fetches the comments only to show their total in tv_totalrecord. The same reply handling
        // repeats for every request in this class: code 0 is success, 100 or 901 opens
        // LoginActivity and closes this screen, and anything else shows a toast.
        coursePresenter.requestGetPublishdiscussListInfo(CourseId, PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetPublishDiscussInfo>() {
            @Override
            public void result(GetPublishDiscussInfo info) {
                if (info.getCode() == 0) {
                    tv_totalrecord.setText(info.getTotalRecords());
                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    Intent intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // For code -1 the toast shows ExtCode and ExtDesc when both are present.
                    // Otherwise it falls back to the top-level code and message, as every other
                    // error code does.
                    if (info.getCode() == -1) {
                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                    }
                }
            }
        });

        // Main detail load, and the only place the banner data, lecturer card, WebViews and player
        // binding are set up.
        coursePresenter.requestExtensiveDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo info) {
                if (info.getCode() == 0) {
                    IsCharge = info.getResult().getIsCharge();
                    IsPurchased = info.getResult().getIsPurchased();
                    Price = info.getResult().getPrice();
                    // A charged course that isn't bought shows the buy button with its price in
                    // place of the comment box. onClickb reacts to taps on that button.
                    if (info.getResult().getIsCharge() == 1 && info.getResult().getIsPurchased() == 0) {
                        tv_writejoborintoclass.setVisibility(View.VISIBLE);
                        rl_dialogbox.setVisibility(View.GONE);
                        tv_writejoborintoclass.setText("购买课程(" + info.getResult().getPrice() + "加油币)");
                    }
                    // Appends to the list made in initData. The reload after payment does not
                    // touch this list, so the wares are added only once.
                    CourseWaresList.addAll(info.getResult().getCourseWares());

                    // With zero or one ware both arrows stay hidden. With several, only the right
                    // arrow shows, because the banner starts on the first page.
                    if (CourseWaresList.size() == 0 || CourseWaresList.size() == 1) {
                        iv_arrow_left.setVisibility(View.INVISIBLE);
                        iv_arrow_right.setVisibility(View.INVISIBLE);
                    } else {
                        iv_arrow_left.setVisibility(View.INVISIBLE);
                        iv_arrow_right.setVisibility(View.VISIBLE);
                    }
                    mBanner.setData(R.layout.item_banner, CourseWaresList, null);
                    // The counter starts at "1/N". The banner's onPageSelected updates it as pages
                    // change, for example to "3/5".
                    tv_pointpos.setText("1" + "/" + CourseWaresList.size());

                    imid = info.getResult().getImId();
                    CourseTitle = info.getResult().getTitle();
                    desc = info.getResult().getIntroduction();
                    img = info.getResult().getBrowsImageUrl();
                    // A SimpleDateFormat set to GMT turns the millisecond length into a
                    // clock-style string. For example, 3723000 ms gives "01:02:03". HH wraps at 24
                    // hours, so 90000000 ms would give "01:00:00".
                    Long millis = info.getResult().getDurationTotal();
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");//初始化Formatter的转换格式。
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    totaltimes = formatter.format(millis);
                    if (info.getResult().getLecturers() != null && info.getResult().getLecturers().size() != 0) {
                        Lecturer_Uid = info.getResult().getLecturers().get(0).getId() + "";
                        Lecturer_Avatar = info.getResult().getLecturers().get(0).getAvatarUrl();
                        Lecturer_Name = info.getResult().getLecturers().get(0).getNickName();
                    }
                    // Title fitting: up to 18 characters keeps the normal size. From 19 to 25 the
                    // size drops to 13. Beyond 25 the title is cut to its first 25 characters plus
                    // "...", so a 30-character title shows 25 characters and the dots.
                    int mLength = CourseTitle.length();
                    if (mLength <= 18) {
                        tv_title.setText(CourseTitle);
                    } else if (mLength > 18 && mLength <= 25) {
                        tv_title.setTextSize(13);
                        tv_title.setText(CourseTitle);
                    } else {
                        tv_title.setTextSize(13);
                        tv_title.setText(CourseTitle.substring(0, 25) + "...");
                    }
                    // The share link is the fixed sharing path plus CourseId. The image, title and
                    // introduction come from the same response.
                    shareDialog.initShare(img, "http://api.course-share.example/v1/sharing/sharing_extensive/" + CourseId, CourseTitle, desc);

                    if (info.getResult().getLecturers() != null && info.getResult().getLecturers().size() != 0) {
                        FrescoUtils.loadUrl(sdv_fanxue_end_head, info.getResult().getLecturers().get(0).getAvatarUrl());
                        tv_fanxue_end_name.setText(info.getResult().getLecturers().get(0).getNickName());
                        // Ids under 10000 are shown with 10000 added. For example, user id 42
                        // shows "ID:10042", while 12345 shows as is.
                        if (info.getResult().getLecturers().get(0).getUserId() < 10000) {
                            tv_fanxue_end_uid.setText("ID:" + (info.getResult().getLecturers().get(0).getUserId() + 10000));
                        } else {
                            tv_fanxue_end_uid.setText("ID:" + info.getResult().getLecturers().get(0).getUserId());
                        }
                        tv_fanxue_end_totaltime.setText(totaltimes);
                        // This overwrites the label set on the line before with TimeUtils'
                        // formatting of the length in whole seconds. totaltimes itself is still
                        // what the player and the other screens receive.
                        tv_fanxue_end_totaltime.setText("" + TimeUtils.getSecond2HourMinuteSecond((long) (Math.rint(millis / 1000))));
                        // Sets the follow button and TeacherIsSolicitude from the lecturer's flag.
                        // A value other than 0 or 1 leaves both unchanged.
                        if (info.getResult().getLecturers().get(0).getIsSolicitude() == 0) {
                            iv_Solicitude.setVisibility(View.VISIBLE);
                            tv_Solicitude.setText("关注");
                            TeacherIsSolicitude = 0;
                        } else if (info.getResult().getLecturers().get(0).getIsSolicitude() == 1) {
                            iv_Solicitude.setVisibility(View.GONE);
                            tv_Solicitude.setText("已关注");
                            TeacherIsSolicitude = 1;
                        }
                    }
                    // The course content arrives URL-encoded. If it is null, empty or fails to
                    // decode, CourseDetail keeps its previous value, which is "" on the first
                    // load.
                    try {
                        if (info.getResult().getContent() != null) {
                            if (!info.getResult().getContent().isEmpty()) {
                                CourseDetail = URLDecoder.decode(info.getResult().getContent(), "UTF-8");
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The HTML is loaded without a base URL, so relative links in the content have
                    // nothing to resolve against.
                    webView.loadDataWithBaseURL(null, CourseDetail + "", "text/html", "utf-8", null);
                    // 内容加载完成后按高度决定是否折叠
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            super.onProgressChanged(view, newProgress);
                            // At 100 percent the content has loaded, but layout may not have
                            // finished. Measuring 100 ms later on a new main-thread Handler gives
                            // getMeasuredHeight a chance to hold the full content height.
                            if (newProgress == 100) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        webview_height = webView.getMeasuredHeight();
                                        Log.e("webview_height", webview_height + "");
                                        // Content up to 200dp tall shows in full, with the expand
                                        // row hidden. Taller content is clamped to a 200dp
                                        // container and the expand row appears. The measured
                                        // height is kept for the open animation.
                                        if (webview_height <= DimenUtils.dp2px(200)) {
                                            ll_kechengxiangqing_zkorsq.setVisibility(View.GONE);
                                            ll_webview.setLayoutParams(new LinearLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.WRAP_CONTENT));
                                        } else {
                                            ll_kechengxiangqing_zkorsq.setVisibility(View.VISIBLE);
                                            ll_webview.setLayoutParams(new LinearLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(200)));
                                        }
                                    }

                                }, 100);

                            }
                        }

                    });
                    // Same decode-and-load steps as the course detail, applied to the first
                    // lecturer's introduction for the second WebView. The fold rule of 200dp is
                    // the same.
                    try {
                        if (info.getResult().getLecturers() != null && info.getResult().getLecturers().size() != 0
                                && info.getResult().getLecturers().get(0).getIntroduction() != null) {
                            if (!info.getResult().getLecturers().get(0).getIntroduction().isEmpty()) {
                                js = URLDecoder.decode(info.getResult().getLecturers().get(0).getIntroduction(), "UTF-8");
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    webView2.loadDataWithBaseURL(null, js + "", "text/html", "utf-8", null);
                    webView2.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            super.onProgressChanged(view, newProgress);
                            if (newProgress == 100) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        webview2_height = webView2.getMeasuredHeight();
                                        if (webview2_height <= DimenUtils.dp2px(200)) {
                                            ll_jiangshijieshao_zkorsq.setVisibility(View.GONE);
                                            ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.WRAP_CONTENT));
                                        } else {
                                            ll_jiangshijieshao_zkorsq.setVisibility(View.VISIBLE);
                                            ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(200)));
                                        }
                                    }

                                }, 100);

                            }
                        }
                    });
                    // Both WebViews have internal scrolling and scroll bars turned off, so the
                    // page's own nested scroll view does the scrolling and each WebView shows as a
                    // block sized by its container.
                    webView.setScrollContainer(false);
                    webView.setVerticalScrollBarEnabled(false);
                    webView.setHorizontalScrollBarEnabled(false);
                    webView2.setScrollContainer(false);
                    webView2.setVerticalScrollBarEnabled(false);
                    webView2.setHorizontalScrollBarEnabled(false);

                    // Both speed labels show the same value, for example "x1.25". The speed
                    // handlers and onResume update them together.
                    tv_fanxue_end_jian.setText("x" + speed);
                    tv_fanxue_end_jia.setText("x" + speed);
                    //处理播放器
                    recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
                    fileUrl = info.getResult().getAudioFileUrl();
                    fileSize = info.getResult().getAudioFileSize();
                    if (fxplayer != null) {
                        if (fileUrl.equals(recordurl)) {
                            change_fxplayerShow(1);
                            // Returning false lets the SeekBar handle touches itself, so the user
                            // can drag it while this course's audio is the active one.
                            skbProgress.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                            // The floating window service is stopped while this screen shows the
                            // playback.
                            context.stopService(new Intent(context, WindowService.getInstance().getClass()));
                            bofangbs = UserConfigManage.getInstance().getFxPlayerStatus();
                            // Sets the play-button icon from the status: 1 shows the pause icon,
                            // and 0 or 2 show the play icon.
                            if (bofangbs == 0) {
                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                            } else if (bofangbs == 1) {
                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                            } else if (bofangbs == 2) {
                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                            }

                            // Hands the seek bar, the play icons, the elapsed-time label and the
                            // total length to the player, so it can update them as playback runs.
                            fxplayer.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                            final long duration = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerdur", "recordplayerdur");
                            final long position = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerpos", "recordplayerpos");
                            // The saved position is scaled onto the bar's range as max * position
                            // / duration, in long arithmetic. For example, max 1000, position
                            // 45000 ms and duration 180000 ms give 250. A saved duration of 0
                            // skips this to avoid dividing by zero.
                            if (duration != 0) {
                                long pro = skbProgress.getMax() * position / duration;
                                skbProgress.setProgress((int) pro);
                                Constants.progress = pro;
                            }
                            tv_fanxue_end_time_left.setText("" + TimeUtils.convertMilliSecondToMinute(position));
                        } else {
                            // When another audio, or none, is active, returning true swallows
                            // every touch so the bar can't be dragged. The play button installs a
                            // pass-through listener again.
                            skbProgress.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                        }
                    }

                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    Intent intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (info.getCode() == -1) {
                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                    }
                }
            }
        });
        // The pager has a single FanxueEndFragment page. The name titles has one empty entry to
        // match it.
        FanxueEndFragment = new FanxueEndFragment();
        fragmentList.add(FanxueEndFragment);

        // The pull-to-refresh header is a custom view from createHeaderView. Its textView,
        // imageView and progressBar fields are set there and then changed by the listener below.
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.WHITE);

        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh shows the spinner and hands the layout and progress bar to the fragment
                // on the current page. That fragment's refrensh is what later ends the refresh.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                if (fragmentList != null) {
                    ((FanxueEndFragment) fragmentList.get(pos)).refrensh(swipeRefreshLayout, progressBar);
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                // While pulling, the arrow points down and the text says "下拉刷新". Once the pull
                // passes the release point, the arrow turns 180 degrees and the text switches to
                // "松开刷新".
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }

            @Override
            public void onPullDistance(int distance) {
            }
        });
        // Runs on every app-bar offset change. It re-measures where the comment section title sits
        // and decides the tab highlight, whether the sticky tab bar shows, and whether
        // pull-to-refresh is allowed.
        mappBarLayout.addOnOffsetChangedListener(
                new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(final AppBarLayout appBarLayout,final int verticalOffset) {
                        //监听布局 是否完全显示
                        final int[] vibrationLocation = new int[2];
                        ll_comment_title.getLocationInWindow(vibrationLocation); //获取在当前窗口内的绝对坐标。
                        final int[] vibrationLocation2 = new int[2];
                        ll_CourseDetail_title.getLocationInWindow(vibrationLocation2);
                        // These four tab listeners are registered again on each offset change,
                        // replacing the previous ones. Until the first offset change, the
                        // ll_Comment and ll_CourseDetail taps go to onClick from initView, which
                        // has no case for them.
                        ll_Comment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final int[] vibrationLocation = new int[2];
                                ll_comment_title.getLocationInWindow(vibrationLocation); //获取在当前窗口内的绝对坐标。
                                tv_Comment_name.setTextColor(getResources().getColor(R.color.blue_textcolor));
                                tv_Comment_line.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                                tv_CourseDetail_name.setTextColor(getResources().getColor(R.color.gray_33));
                                tv_CourseDetail_line.setBackgroundColor(getResources().getColor(R.color.white));
                                behavior1 = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                                if (behavior1 != null) {
                                    // This feeds the app-bar behavior a pre-scroll of (title y -
                                    // 400) px. It moves the comment title toward y = 400, the same
                                    // line the highlight check uses. For example, a title at y
                                    // 1150 gives dy 750.
                                    behavior1.onNestedPreScroll(mCoorDinator, mappBarLayout, ll_comment_title, 0, vibrationLocation[1] - 400, new int[]{0, 0}, 1);
                                }
                            }
                        });
                        ll_CourseDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This scrolls any RecyclerView that is a direct child of the
                                // ViewPager back to its first item, then switches the highlight to
                                // the course-detail tab.
                                for (int i = 0; i < viewPager.getChildCount(); i++) {
                                    Log.e("RecyclerView", viewPager.getChildCount() + "");
                                    View view = viewPager.getChildAt(i);
                                    Log.e("RecyclerView", viewPager.getChildCount() + "");
                                    if (view instanceof RecyclerView) {
                                        Log.e("RecyclerView", "RecyclerView");
                                        ((RecyclerView) view).scrollToPosition(0);
                                    }
                                }
                                tv_Comment_name.setTextColor(getResources().getColor(R.color.gray_33));
                                tv_Comment_line.setBackgroundColor(getResources().getColor(R.color.white));
                                tv_CourseDetail_name.setTextColor(getResources().getColor(R.color.blue_textcolor));
                                tv_CourseDetail_line.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                                //动态设置AppBarLayout属性
                                behavior1 = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                                ((AppBarLayout.Behavior) behavior1).setTopAndBottomOffset(-710);
                            }
                        });

                        // Same action as ll_Comment, for the copy of the tab inside the sticky tab
                        // bar ll_tablebar.
                        ll_Comment2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final int[] vibrationLocation = new int[2];
                                ll_comment_title.getLocationInWindow(vibrationLocation); //获取在当前窗口内的绝对坐标。
                                tv_Comment_name.setTextColor(getResources().getColor(R.color.blue_textcolor));
                                tv_Comment_line.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                                tv_CourseDetail_name.setTextColor(getResources().getColor(R.color.gray_33));
                                tv_CourseDetail_line.setBackgroundColor(getResources().getColor(R.color.white));
                                behavior1 = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                                if (behavior1 != null) {
                                    behavior1.onNestedPreScroll(mCoorDinator, mappBarLayout, ll_comment_title, 0, vibrationLocation[1] - 400, new int[]{0, 0}, 1);
                                }
                            }
                        });
                        // Same action as ll_CourseDetail, for the copy of the tab in the sticky
                        // bar, without the log lines.
                        ll_CourseDetail2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i < viewPager.getChildCount(); i++) {
                                    View view = viewPager.getChildAt(i);
                                    if (view instanceof RecyclerView) {
                                        ((RecyclerView) view).scrollToPosition(0);
                                    }
                                }
                                tv_Comment_name.setTextColor(getResources().getColor(R.color.gray_33));
                                tv_Comment_line.setBackgroundColor(getResources().getColor(R.color.white));
                                tv_CourseDetail_name.setTextColor(getResources().getColor(R.color.blue_textcolor));
                                tv_CourseDetail_line.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                                //动态设置AppBarLayout属性
                                behavior1 = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                                ((AppBarLayout.Behavior) behavior1).setTopAndBottomOffset(-710);
                            }
                        });

                        // The sticky tab bar appears only once the app bar has scrolled more than
                        // 698 px.
                        if (Math.abs(verticalOffset) > 698) {
                            ll_tablebar.setVisibility(View.VISIBLE);
                        } else {
                            ll_tablebar.setVisibility(View.GONE);
                        }
                        // Pull-to-refresh works only while the app bar is fully expanded, with
                        // offset 0. Any upward offset also cancels a refresh that is running.
                        if (verticalOffset >= 0) {
                            swipeRefreshLayout.setEnabled(true);
                        } else {
                            swipeRefreshLayout.setEnabled(false);
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // The comment tab is highlighted once the comment title's top reaches y
                        // 400 or less in the window. Otherwise the course-detail tab is
                        // highlighted.
                        if (vibrationLocation[1] <= 400) {
                            tv_Comment_name.setTextColor(getResources().getColor(R.color.blue_textcolor));
                            tv_Comment_line.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                            tv_CourseDetail_name.setTextColor(getResources().getColor(R.color.gray_33));
                            tv_CourseDetail_line.setBackgroundColor(getResources().getColor(R.color.white));
                        } else {
                            tv_Comment_name.setTextColor(getResources().getColor(R.color.gray_33));
                            tv_Comment_line.setBackgroundColor(getResources().getColor(R.color.white));
                            tv_CourseDetail_name.setTextColor(getResources().getColor(R.color.blue_textcolor));
                            tv_CourseDetail_line.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                        }
                    }
                }
        );
        // The adapter is made only when the field is still null, so it is built once for the
        // fragment list.
        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        // While a finger moves across the pager, pull-to-refresh is turned off so the two gestures
        // don't clash. It comes back on at ACTION_UP or ACTION_CANCEL. Returning false leaves the
        // event for the pager to handle.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    //放手事件结束,重新允许swipeRefreshLayout下拉
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                    //滑动时让swipeRefreshLayout无法下拉
                    case MotionEvent.ACTION_MOVE:
                        swipeRefreshLayout.setEnabled(false);
                        break;
                }
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Toggles the course-detail WebView between 200dp and its measured height through
        // DropAnimUtil, and swaps the label and arrow icon to match the new state.
        ll_kechengxiangqing_zkorsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kechengxiangqing_zkorsq_bs == 0) {
                    DropAnimUtil.getInstance().animateOpen(ll_webview, DimenUtils.dp2px(200), webview_height);
                    tv_kechengxiangqing_zkorsq.setText("收起");
                    iv_kechengxiangqing_zkorsq.setImageResource(R.mipmap.fanxue_detail_shangla);
                    kechengxiangqing_zkorsq_bs = 1;
                } else if (kechengxiangqing_zkorsq_bs == 1) {
                    DropAnimUtil.getInstance().animateOpen(ll_webview, webview_height, DimenUtils.dp2px(200));
                    tv_kechengxiangqing_zkorsq.setText("展开全文");
                    iv_kechengxiangqing_zkorsq.setImageResource(R.mipmap.fanxue_detail_xiala);
                    kechengxiangqing_zkorsq_bs = 0;
                }
            }
        });
        // Same toggle for the lecturer-introduction WebView, using webview2_height and its own
        // flag.
        ll_jiangshijieshao_zkorsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jiangshijieshao_zkorsq_bs == 0) {
                    DropAnimUtil.getInstance().animateOpen(ll_webview2, DimenUtils.dp2px(200), webview2_height);
                    tv_jiangshijieshao_zkorsq.setText("收起");
                    iv_jiangshijieshao_zkorsq.setImageResource(R.mipmap.fanxue_detail_shangla);
                    jiangshijieshao_zkorsq_bs = 1;
                } else if (jiangshijieshao_zkorsq_bs == 1) {
                    DropAnimUtil.getInstance().animateOpen(ll_webview2, webview2_height, DimenUtils.dp2px(200));
                    tv_jiangshijieshao_zkorsq.setText("展开全文");
                    iv_jiangshijieshao_zkorsq.setImageResource(R.mipmap.fanxue_detail_xiala);
                    jiangshijieshao_zkorsq_bs = 0;
                }
            }
        });
    }


    //滑动到顶部
    public void scrollToTop(boolean flag){
        // This moves the app bar to a fixed offset of -724 px, but only when its behavior is an
        // AppBarLayout.Behavior. Any other behavior is left alone.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) mappBarLayout.getLayoutParams()).getBehavior();
        if(behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior)behavior;
            appBarLayoutBehavior.setTopAndBottomOffset(-724);
        }
    }

    /**
     * Inflates the refresh header without a parent and keeps its progress bar, text and arrow in
     * fields. It starts in the idle state: arrow shown, spinner hidden, text "下拉刷新".
     */
    private View createHeaderView() {
        View inflate = LayoutInflater.from(swipeRefreshLayout.getContext())
                .inflate(R.layout.custom_refreshview, null);
        progressBar = ((ProgressBar) inflate.findViewById(R.id.pb_view));
        textView = ((TextView) inflate.findViewById(R.id.text_view));
        textView.setText("下拉刷新");
        imageView = ((ImageView) inflate.findViewById(R.id.image_view));
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        progressBar.setVisibility(View.GONE);

        return inflate;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Calls change_fxplayerShow(0) before the superclass pause. The detail load and onResume
        // call it with 1 when this course's audio is the recorded one.
        change_fxplayerShow(0);
        super.onPause();
    }

    @Override
    protected void onResume() {

        // Status 0 means nothing is playing, so the bar, the time label and the icon are reset
        // before anything else.
        bofangbs = UserConfigManage.getInstance().getFxPlayerStatus();
        if (bofangbs == 0) {
            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
            skbProgress.setProgress(0);
            tv_fanxue_end_time_left.setText("00:00:00");
        }
        // This part runs only after the detail has supplied fileUrl. When the recorded URL
        // matches, it first calls change_fxplayerShow(1), then rebinds 200 ms later.
        if (!fileUrl.isEmpty()) {
            recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
            if (fileUrl.equals(recordurl)) {
                change_fxplayerShow(1);
            }
            // After the delay, preferences are read again and the player binding is rebuilt, in
            // case the recorded URL or position changed while another screen was in front. The
            // steps match those in the detail callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
                    if (fileUrl.equals(recordurl)) {
                        context.stopService(new Intent(context, WindowService.getInstance().getClass()));
                        fxplayer.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                        bofangbs = UserConfigManage.getInstance().getFxPlayerStatus();
                        if (bofangbs == 0) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        } else if (bofangbs == 1 && fxplayer.isPlaying()) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                        } else if (bofangbs == 2) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        }
                        final long duration = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerdur", "recordplayerdur");
                        final long position = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerpos", "recordplayerpos");
                        if (duration != 0) {
                            long pro = skbProgress.getMax() * position / duration;
                            skbProgress.setProgress((int) pro);
                            Constants.progress = pro;
                        }
                        tv_fanxue_end_time_left.setText("" + TimeUtils.convertMilliSecondToMinute(position));
                    }
                }
            }, 200);
        }
        // The speed is reloaded because another screen may have changed the stored value.
        speed = SharePreferencesUtils.getFloatPreferenceValue(this, "speed", "speed");
        tv_fanxue_end_jian.setText("x" + speed);
        tv_fanxue_end_jia.setText("x" + speed);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Binds the courseware banner. Each page loads its ware image with Fresco, and page changes
     * keep the counter and arrows in step.
     */
    private void initBanner() {
        mBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                ExtensiveDetailInfo.ResultBean.CourseWaresBean courseWaresInfo = (ExtensiveDetailInfo.ResultBean.CourseWaresBean) model;
                FrescoUtils.loadUrl(((SimpleDraweeView) itemView), courseWaresInfo.getWareImageUrl());
            }

        });
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                if (CourseWaresList != null) {
                    tv_pointpos.setText((position + 1) + "" + "/" + CourseWaresList.size());
                }
                int pointpos = position + 1;

                // The first page hides the left arrow and the last page hides the right arrow.
                // Pages in between show both. For example, page 3 of 5 shows both arrows.
                if (pointpos == 1) {
                    iv_arrow_left.setVisibility(View.INVISIBLE);
                    iv_arrow_right.setVisibility(View.VISIBLE);
                } else if (pointpos == CourseWaresList.size()) {
                    iv_arrow_left.setVisibility(View.VISIBLE);
                    iv_arrow_right.setVisibility(View.INVISIBLE);
                } else {
                    iv_arrow_left.setVisibility(View.VISIBLE);
                    iv_arrow_right.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {

                // A banner tap needs a logged-in user, whose flag must be 1, and a bought or free
                // course. Otherwise it opens login or the pay dialog.
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (IsCharge == 1 && IsPurchased == 0) {
                        CreatePayDialog();
                    } else {
                        Intent intent = new Intent(FanxueEndActivity.this, FanxueBigImageActivity.class);
                        intent.putExtra("FANXUEEND_BANNER_POS", position);
                        intent.putExtra("BIG_PIC_FX_JX_OB", 0);
                        intent.putExtra("BIG_PIC_FX_JX_OB", 0);
                        // The whole ware list is passed as a Serializable extra. The course, audio
                        // and lecturer fields go along so the big-image screen can show the same
                        // playback.
                        intent.putExtra("FXCOURSEWARESLIST", (Serializable) CourseWaresList);
                        intent.putExtra("AudioFileUrl", fileUrl);
                        intent.putExtra("AudioFileSize", fileSize);
                        intent.putExtra("Course_TotalTime", totaltimes);
                        intent.putExtra("Course_Title", CourseTitle);
                        intent.putExtra("Course_Id", CourseId);
                        intent.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                        intent.putExtra("Course_Lecturer_Name", Lecturer_Name);
                        intent.putExtra("Course_Lecturer_Uid", Lecturer_Uid);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Registers the click handlers, builds the banner, and sets up the seek bar. It then makes the
     * status bar transparent and applies the status-bar helper to the root view.
     */
    @Override
    public void initView() {
        super.initView();
        iv_fanxue_end_playerorpause.setOnClickListener(this);
        ll_lecturer.setOnClickListener(this);
        iv_jiafifteens.setOnClickListener(this);
        iv_jianfifteens.setOnClickListener(this);
        ll_fanxue_end_jiasulv.setOnClickListener(this);
        ll_fanxue_end_jiansulv.setOnClickListener(this);
        ll_Comment.setOnClickListener(this);
        ll_CourseDetail.setOnClickListener(this);
        initBanner();
        skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // This is the default touch rule: drags are swallowed when the status is 0 or 2, and
        // allowed only while the status is 1. The detail load and the play button later replace
        // this listener.
        skbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                bofangbs = UserConfigManage.getInstance().getFxPlayerStatus();
                if (bofangbs == 0 || bofangbs == 2) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Sets up the transparent system bars and the margin that tracks the keyboard and
        // navigation bar.
        transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * The ButterKnife click handler for the share icon, the comment button, the follow button, the
     * buy button and the two back views.
     */
    @OnClick({R.id.iv_share, R.id.btn_course_discuss, R.id.ll_Solicitude, R.id.tv_writejoborintoclass, R.id.toolbar_message, R.id.ll_title_back})
    public void onClickb(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // ShareDialog builds the dialog, and it is shown only if it isn't already on
                // screen.
                Dialog mPickPhotoDialog = shareDialog.showPickPhotoDialog(context);

                if (!mPickPhotoDialog.isShowing()) {
                    mPickPhotoDialog.show();
                }
                break;
            case R.id.btn_course_discuss:
                // Text that is empty after trimming is rejected with a toast. Accepted text is
                // sent untrimmed.
                if ((et_course_discuss.getText().toString().trim()).isEmpty()) {
                    ToastUtils.showToast("请输入您的意见");
                } else {
                    coursePresenter.requestPublishdiscussInfo(CourseId, et_course_discuss.getText().toString(),
                            new BaseModel.OnResult<Publish_discussInfo>() {
                                @Override
                                public void result(Publish_discussInfo info) {
                                    if (info.getCode() == 0) {
                                        ToastUtils.showToast("发布成功");
                                        // On success the keyboard is hidden and the field cleared.
                                        // The comment count is fetched again and the fragment
                                        // reloads its list.
                                        hideInput(FanxueEndActivity.this, et_course_discuss);
                                        et_course_discuss.setText("");
                                        coursePresenter.requestGetPublishdiscussListInfo(CourseId, PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetPublishDiscussInfo>() {
                                            @Override
                                            public void result(GetPublishDiscussInfo info) {
                                                if (info.getCode() == 0) {
                                                    tv_totalrecord.setText(info.getTotalRecords());
                                                } else if (info.getCode() == 100 || info.getCode() == 901) {
                                                    Intent intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    if (info.getCode() == -1) {
                                                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                                                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                                        } else {
                                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                                        }
                                                    } else {
                                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                                    }
                                                }
                                            }
                                        });
                                        FanxueEndFragment.UploadRefresh();
                                    } else if (info.getCode() == 100 || info.getCode() == 901) {
                                        Intent intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        if (info.getCode() == -1) {
                                            if (info.getExtCode() != null && info.getExtDesc() != null) {
                                                ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                        }
                                        if (info.getCode() == 100 || info.getCode() == 901) {
                                            Intent intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                }
                            });
                }
                break;

            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            // Follows or unfollows the lecturer by sending "1" or "0" with Lecturer_Uid.
            // TeacherIsSolicitude changes only after the server returns code 0. A logged-out user
            // goes to login and this screen closes.
            case R.id.ll_Solicitude:
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (TeacherIsSolicitude == 0) {
                        coursePresenter.requestTeacherSolicitudeInfo(Lecturer_Uid, "1", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                            @Override
                            public void result(ExtensiveSolicitudeInfo info) {
                                if (info.getCode() == 0) {
                                    iv_Solicitude.setVisibility(View.GONE);
                                    tv_Solicitude.setText("已关注");
                                    TeacherIsSolicitude = 1;
                                } else if (info.getCode() == 100 || info.getCode() == 901) {
                                    Intent intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    if (info.getCode() == -1) {
                                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                    }
                                }
                            }
                        });
                    } else if (TeacherIsSolicitude == 1) {
                        coursePresenter.requestTeacherSolicitudeInfo(Lecturer_Uid, "0", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                            @Override
                            public void result(ExtensiveSolicitudeInfo info) {
                                if (info.getCode() == 0) {
                                    iv_Solicitude.setVisibility(View.VISIBLE);
                                    tv_Solicitude.setText("关注");
                                    TeacherIsSolicitude = 0;
                                } else if (info.getCode() == 100 || info.getCode() == 901) {
                                    Intent intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    if (info.getCode() == -1) {
                                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                    }
                                }
                            }
                        });
                    }
                } else {
                    Intent intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            // The buy button opens the pay dialog only for a charged, unbought course. A
            // logged-out user goes to login and this screen closes.
            case R.id.tv_writejoborintoclass:
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (IsCharge == 1 && IsPurchased == 0) {
                        CreatePayDialog();
                    }
                } else {
                    intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Builds a centred dialog of 310 by 254 dp for the purchase. Each call makes a new Dialog and
     * stores it in mIsPayDialog, which dismissmPayDialog closes.
     */
    public void CreatePayDialog() {
        mIsPayDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mIsPayDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(310);
        lp.height = DimenUtils.dp2px(254);
        window.setAttributes(lp);
        View inflate = View.inflate(this, R.layout.dialog_pay, null);
        final TextView mDialogNotenoughTv = (TextView) inflate.findViewById(R.id.dialog_notenough_tv);
        mDialogNotenoughTv.setText("是否花费" + Price + "加油币购买此课程");
        inflate.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("请稍候");
                // Paying takes two steps. requestPurchaseXiadanInfo creates an order, and its
                // order id is then passed to requestPayExtensivePurchaseInfo with the
                // "enjoyapp_point" method. The progress dialog stays up across both requests.
                coursePresenter.requestPurchaseXiadanInfo("0", CourseId, 0, new BaseModel.OnResult<PurchaseXiadanInfo>() {
                    @Override
                    public void result(final PurchaseXiadanInfo info) throws UnsupportedEncodingException {
                        if (info.getCode() == 0) {
                            coursePresenter.requestPayExtensivePurchaseInfo(CourseId, "enjoyapp_point", "", info.getResult().getOrderInfo().getId() + "", new BaseModel.OnResult<PayCourseInfo>() {
                                @Override
                                public void result(PayCourseInfo info) {
                                    if (info.getCode() == 0) {
                                        // After a successful payment the paywall is lifted on this
                                        // screen, and the comment box replaces the buy button.
                                        IsPurchased = 1;
                                        dismissProgressDialog();
                                        dismissmPayDialog();

                                        tv_writejoborintoclass.setVisibility(View.GONE);
                                        rl_dialogbox.setVisibility(View.VISIBLE);

                                        // The detail is loaded again only to refresh fileUrl and
                                        // fileSize and to rebind the player. The steps match the
                                        // first detail load.
                                        coursePresenter.requestExtensiveDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
                                            @Override
                                            public void result(ExtensiveDetailInfo info) {
                                                if (info.getCode() == 0) {
                                                    recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");

                                                    fileUrl = info.getResult().getAudioFileUrl();
                                                    fileSize = info.getResult().getAudioFileSize();
                                                    if (fxplayer != null) {
                                                        if (fileUrl.equals(recordurl)) {
                                                            change_fxplayerShow(1);
                                                            skbProgress.setOnTouchListener(new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent event) {
                                                                    return false;
                                                                }
                                                            });
                                                            context.stopService(new Intent(context, WindowService.getInstance().getClass()));
                                                            bofangbs = UserConfigManage.getInstance().getFxPlayerStatus();
                                                            if (bofangbs == 0) {
                                                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                                                            } else if (bofangbs == 1) {
                                                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                                                            } else if (bofangbs == 2) {
                                                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                                                            }

                                                            fxplayer.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                                                            final long duration = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerdur", "recordplayerdur");
                                                            final long position = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerpos", "recordplayerpos");
                                                            if (duration != 0) {
                                                                long pro = skbProgress.getMax() * position / duration;
                                                                skbProgress.setProgress((int) pro);
                                                                Constants.progress = pro;
                                                            }
                                                            tv_fanxue_end_time_left.setText("" + TimeUtils.convertMilliSecondToMinute(position));
                                                        } else {
                                                            skbProgress.setOnTouchListener(new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent event) {
                                                                    return true;
                                                                }
                                                            });
                                                        }
                                                    }
                                                } else if (info.getCode() == 100 || info.getCode() == 901) {
                                                    Intent intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    if (info.getCode() == -1) {
                                                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                                                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                                        } else {
                                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                                        }
                                                    } else {
                                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                                    }
                                                }
                                            }
                                        });
                                    } else if (info.getCode() == 1000) {
                                        dismissProgressDialog();
                                        dismissmPayDialog();
                                        CreateDialog();
                                    } else if (info.getCode() == 100 || info.getCode() == 901) {
                                        dismissProgressDialog();
                                        dismissmPayDialog();
                                        Intent intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        dismissProgressDialog();
                                        dismissmPayDialog();
                                        if (info.getCode() == -1) {
                                            if (info.getExtCode() != null && info.getExtDesc() != null) {
                                                ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                        }
                                    }
                                }
                            });
                        } else if (info.getCode() == 100 || info.getCode() == 901) {
                            dismissProgressDialog();
                            dismissmPayDialog();
                            Intent intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // For an order-creation error other than the login codes, only the
                            // progress dialog closes. The pay dialog stays open so the user can
                            // retry.
                            dismissProgressDialog();
                            if (info.getCode() == -1) {
                                if (info.getExtCode() != null && info.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                            }
                        }
                    }
                });

            }
        });
        inflate.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmPayDialog();
            }
        });
        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmPayDialog();
            }
        });
        mIsPayDialog.setContentView(inflate);
        if (!mIsPayDialog.isShowing()) {
            mIsPayDialog.show();
        }
    }

    /**
     * Safe to call at any time: it does nothing when no pay dialog exists or it is already closed.
     */
    public void dismissmPayDialog() {
        if (mIsPayDialog != null && mIsPayDialog.isShowing()) {
            mIsPayDialog.dismiss();
        }
    }

    /**
     * Builds a centred 260 by 120 dp prompt, fills in the shortfall once the wallet reply arrives,
     * and offers to open the recharge page.
     */
    public void CreateDialog() {
        mNotenoughDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mNotenoughDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(260);
        lp.height = DimenUtils.dp2px(120);
        window.setAttributes(lp);
        View inflate = View.inflate(this, R.layout.dialog_jyb_notenough, null);
        final TextView mDialogNotenoughTv = (TextView) inflate.findViewById(R.id.dialog_notenough_tv);
        payJYBPresenter.requestUserWalletInfo(new BaseModel.OnResult<UserWalletInfo>() {
            @Override
            public void result(final UserWalletInfo info) {
                if (info.getCode() == 0) {
                    // Shortfall is Price minus the balance. For example, price 30 with balance
                    // 12.5 shows "还需17.5加油币".
                    Double ye = Double.valueOf(Price) - Double.valueOf(info.getResult().getBalance());
                    mDialogNotenoughTv.setText("余额不足，是否前往充值界面进行充值(还需" + ye + "加油币)");
                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    Intent intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (info.getCode() == -1) {
                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                    }
                }

            }
        });
        // Confirming closes the prompt and opens ShopActivity with Default_Recharge_layout set to
        // 0.
        inflate.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmThirdDialog();
                Intent intent = new Intent(FanxueEndActivity.this, ShopActivity.class);
                intent.putExtra("Default_Recharge_layout", 0);
                startActivity(intent);
            }
        });
        inflate.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmThirdDialog();
            }
        });
        mNotenoughDialog.setContentView(inflate);
        if (!mNotenoughDialog.isShowing()) {
            mNotenoughDialog.show();
        }
    }

    public void dismissmThirdDialog() {
        if (mNotenoughDialog != null && mNotenoughDialog.isShowing()) {
            mNotenoughDialog.dismiss();
        }
    }

    /**
     * Maps the seek bar onto the player's timeline. The last value is kept both in
     * Constants.progress and in this listener's own progress field.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        private long progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress_, boolean fromUser) {
            // Converts the bar value to milliseconds as value * duration / max, in long
            // arithmetic. For example, value 50 with a 200000 ms track and max 100 gives 100000.
            // The raw bar value goes into Constants.progress.
            Constants.progress = progress_;
            progress = Constants.progress * fxplayer.mediaPlayer.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Releasing the bar has an effect only while the player is playing. Otherwise the new
            // position is not applied.
            if (fxplayer.isPlaying()) {
                // A seek to exactly the end calls getfinish2(true) before seeking.
                if (fxplayer.mediaPlayer.getDuration() == progress) {
                    fxplayer.getfinish2(true);
                }
                //seek to the new progress
                fxplayer.mediaPlayer.seekTo(progress);
                // After seeking, the player is paused and the play button turns into a spinning
                // loading icon that can't be clicked. Bar touches are swallowed until another
                // touch listener is installed.
                fxplayer.pause();
                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_loading);
                iv_fanxue_end_playerorpause.setClickable(false);
                iv_fanxue_end_playerorpause_loading.setVisibility(View.VISIBLE);
                Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate_5s);
                operatingAnim.setInterpolator(new LinearInterpolator());
                iv_fanxue_end_playerorpause.startAnimation(operatingAnim);
                skbProgress.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_lecturer: {
                Intent intent = new Intent(FanxueEndActivity.this, TeacherDetailInfoActivity.class);
                // `Lecturer_Uid` stays "" when the course has no lecturer, and parsing "" throws
                // NumberFormatException, so the tap is ignored then.
                if (Lecturer_Uid.isEmpty()) {
                    break;
                }
                intent.putExtra("LecturerId", Integer.parseInt(Lecturer_Uid));
                startActivity(intent);
                break;
            }
            // Skip forward through fxplayer.jiafifteens(), behind the same login check and paywall
            // as the other player controls.
            case R.id.iv_jiafifteens:
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (IsCharge == 1 && IsPurchased == 0) {
                        CreatePayDialog();
                    } else {
                        fxplayer.jiafifteens();
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                    finish();
                }
                break;
            // Skip back through fxplayer.jianfifteens(), behind the same checks as skip forward.
            case R.id.iv_jianfifteens:
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (IsCharge == 1 && IsPurchased == 0) {
                        CreatePayDialog();
                    } else {
                        fxplayer.jianfifteens();
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                    finish();
                }
                break;
            // Speed goes up by 0.25 only from the range 0.5 up to, but not including, 2.0. So 1.75
            // becomes 2.0, and 2.0 stays put. The new value goes to both labels, the player and
            // preferences.
            case R.id.ll_fanxue_end_jiasulv:
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (IsCharge == 1 && IsPurchased == 0) {
                        CreatePayDialog();
                    } else {
                        if (speed >= 0.5 && speed < 2f) {
                            speed += 0.25;
                            tv_fanxue_end_jian.setText("x" + speed);
                            tv_fanxue_end_jia.setText("x" + speed);
                            fxplayer.addOrsubtractSpeed(speed);
                            SharePreferencesUtils.setPreferenceFloatValue(context, "speed", "speed", speed);
                        }
                    }
                } else {
                    intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.ll_fanxue_end_jiansulv:
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (IsCharge == 1 && IsPurchased == 0) {
                        CreatePayDialog();
                    } else {
                        // Speed goes down by 0.25 only from the range above 0.5 up to 2.0. So 0.75
                        // becomes 0.5, and 0.5 stays. A stored speed outside 0.5 to 2.0 is never
                        // moved by either button.
                        if (speed > 0.5 && speed <= 2f) {
                            speed -= 0.25;
                            tv_fanxue_end_jian.setText("x" + speed);
                            tv_fanxue_end_jia.setText("x" + speed);
                            fxplayer.addOrsubtractSpeed(speed);
                            SharePreferencesUtils.setPreferenceFloatValue(context, "speed", "speed", speed);
                        }
                    }
                } else {
                    intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            // Play, pause and resume for this course, after the login check and paywall. It first
            // records the course for the lock-screen service and the floating player, then acts on
            // the current play status.
            case R.id.iv_fanxue_end_playerorpause:
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (IsCharge == 1 && IsPurchased == 0) {
                        CreatePayDialog();
                    } else {
                        // The lock-screen service intent carries the course metadata with
                        // SusPendBs "fx". Start, pause and resume each start or stop this intent.
                        LockScreenService = new Intent(context, LockService.getInstance().getClass());
                        LockScreenService.putExtra("SusPendBs", "fx");
                        LockScreenService.putExtra("Course_TotalTime", totaltimes);
                        LockScreenService.putExtra("Course_Title", CourseTitle);
                        LockScreenService.putExtra("Course_Id", CourseId);
                        LockScreenService.putExtra("Course_Url", fileUrl);
                        LockScreenService.putExtra("Course_Url_Filesize", fileSize);
                        LockScreenService.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                        LockScreenService.putExtra("Course_Lecturer_Name", Lecturer_Name);
                        LockScreenService.putExtra("Course_Lecturer_Uid", Lecturer_Uid);


                        // The same metadata is saved to preferences under matching keys, so code
                        // outside this activity can find the course without the Intent.
                        SharePreferencesUtils.setPreferenceValue(context, "SusPendBs", "SusPendBs", "fx");
                        SharePreferencesUtils.setPreferenceValue(context, "Course_TotalTime", "Course_TotalTime", totaltimes);
                        SharePreferencesUtils.setPreferenceValue(context, "Course_Title", "Course_Title", CourseTitle);
                        SharePreferencesUtils.setPreferenceValue(context, "Course_Id", "Course_Id", CourseId);
                        SharePreferencesUtils.setPreferenceValue(context, "Course_Url", "Course_Url", fileUrl);
                        SharePreferencesUtils.setPreferenceValue(context, "Course_Url_Filesize", "Course_Url_Filesize", fileSize);
                        SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Avater", "Course_Lecturer_Avater", Lecturer_Avatar);
                        SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Name", "Course_Lecturer_Name", Lecturer_Name);
                        SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Uid", "Course_Lecturer_Uid", Lecturer_Uid);

                        if (fxplayer != null) {
                            // A pass-through touch listener makes the bar draggable again. Among
                            // other things, this undoes the lock set by onStopTrackingTouch.
                            skbProgress.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                            recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
                            // If the player last recorded another audio, it is switched to this
                            // course. The views are rebound, every stored play status is set to 0,
                            // the lock service stops, and the player stops and rewinds. It is then
                            // set to type "fx" with this CourseId, so the status check below
                            // starts a fresh playUrl.
                            if (!fileUrl.equals(recordurl)) {
                                fxplayer.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                                UserConfigManage.getInstance().setFxPlayerStatus(0);
                                UserConfigManage.getInstance().setJxPlayerStatus(0);
                                SharePreferencesUtils.setPreferenceValue(FanxueEndActivity.this, "startorstopbsob", "startorstopbsob", 0);
                                SharePreferencesUtils.setPreferenceValue(FanxueEndActivity.this, "startorstopbssr", "startorstopbssr", 0);
                                SharePreferencesUtils.setPreferenceValue(FanxueEndActivity.this, "startorstopbsgroup", "startorstopbsgroup", 0);
                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                                stopService(LockScreenService);
                                fxplayer.stop();
                                fxplayer.mediaPlayer.seekTo(0L);
                                skbProgress.setProgress(0);
                                Constants.progress = 0L;
                                fxplayer.PlayerType("fx");
                                fxplayer.change_CourseId(CourseId);
                                context.stopService(new Intent(context, WindowService.getInstance().getClass()));
                            }
                        }
                        // On Android 6 and later, starting or resuming while the overlay
                        // permission is missing also shows a prompt. Its "前往" button opens the
                        // system overlay-permission page. Playback goes on either way.
                        bofangbs = UserConfigManage.getInstance().getFxPlayerStatus();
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
                        // Status 0 starts from scratch: the service starts (as a foreground
                        // service on Android 8 and later), the icon shows pause, and the status
                        // becomes 1 before the audio is chosen.
                        if (bofangbs == 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(LockScreenService);
                            } else {
                                startService(LockScreenService);
                            }
                            // 开始播放
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                            fxplayer.getfinish2(false);
                            UserConfigManage.getInstance().setFxPlayerStatus(1);
                            fxplayer.getCurrentUrl(fileUrl);
                            // The cache file is named by MD5Encoder.encode(fileUrl) in the app's
                            // music storage folder. FileUtils.fileIsExists compares it with
                            // fileSize, so a partly downloaded file doesn't count as cached.
                            String filepath = FileUtils.getFileStoragePath(FanxueEndActivity.this, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(fileUrl));
                            if (FileUtils.fileIsExists(filepath, fileSize)) {
                                fxplayer.playUrl(filepath);
                                Log.e("filepath", filepath);
                            } else {
                                fxplayer.playUrl(fileUrl);
                                // Without a complete cached copy, the audio streams from the URL
                                // while FileDownloader saves it to the cache path for later plays.
                                // All the listener callbacks are empty.
                                FileDownloader.getImpl().create(fileUrl).setPath(filepath) // 保存文件路径
                                        .setListener(new FileDownloadListener() {
                                            @Override
                                            protected void pending(BaseDownloadTask task, int soFarBytes,
                                                                   int totalBytes) {
                                            }

                                            @Override
                                            protected void progress(BaseDownloadTask task, int soFarBytes,
                                                                    int totalBytes) {
                                            }

                                            @Override
                                            protected void completed(BaseDownloadTask task) {
                                            }

                                            @Override
                                            protected void paused(BaseDownloadTask task, int soFarBytes,
                                                                  int totalBytes) {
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
                            // 开始暂停
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                            // Status 1 pauses: the icon shows play, the lock service stops, and
                            // the status becomes 2.
                            stopService(LockScreenService);
                            fxplayer.pause();
                            UserConfigManage.getInstance().setFxPlayerStatus(2);

                        } else if (bofangbs == 2) {
                            // Status 2 resumes: the icon shows pause, the service starts again,
                            // playback continues from the paused point, and the status becomes 1.
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(LockScreenService);
                            } else {
                                startService(LockScreenService);
                            }
                            fxplayer.play();
                            UserConfigManage.getInstance().setFxPlayerStatus(1);
                        }
                    }
                } else {
                    intent = new Intent(FanxueEndActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }

    }

    /**
     * On Android 5 and later, the layout is drawn under transparent status and navigation bars,
     * and a layout listener keeps the bottom of the scroll view clear of the keyboard and
     * navigation bar. Android 4.4 only gets a translucent status flag. Earlier versions are left
     * unchanged.
     */
    public void transportStatus(Activity activity) {
        /* 5.0 以上用这个来设置透明状态栏 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                final View decorView = window.getDecorView();
                WindowManager manager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
                Display display = manager.getDefaultDisplay();
                Point outPoint = new Point();
                if (Build.VERSION.SDK_INT >= 19) {
                    // 可能有虚拟按键的情况
                    display.getRealSize(outPoint);
                } else {
                    // 不可能有虚拟按键
                    display.getSize(outPoint);
                }
                int rootViewWidth = outPoint.x;
                int rootViewHeight = outPoint.y;
                // The real display height, including any navigation bar area, is the base for the
                // margin sum in the layout listener.
                height = rootViewHeight;
                //监听虚拟按键的隐藏与显示的方法
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);

                        //获取手机屏幕最下边的View距离顶部的距离
                        int mainHeight1 = r.bottom;

                        //获取手机屏幕的真实高度
                        int mainHeight2 = decorView.getRootView().getHeight();
                        // The covered height is the real screen height minus the bottom of the
                        // visible frame. For example, a 2340 px screen with the visible frame
                        // ending at 1500 px while the keyboard is open gives a bottom margin of
                        // 840.
                        int keyHeight = height - mainHeight1;
                        // Returning when the margin is unchanged matters because requestLayout
                        // sets off another global layout pass. Without this check, the listener
                        // would keep re-laying out the view.
                        if (((LinearLayout.LayoutParams) scrollview.getLayoutParams()).bottomMargin == keyHeight) return;
                        ((LinearLayout.LayoutParams) scrollview.getLayoutParams())
                                .setMargins(0,0,0, keyHeight);
                        scrollview.requestLayout();
                    }
                });
                //重构状态栏去掉占位
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Lets a touch outside the comment bar close the keyboard. The touch is swallowed only when
     * the keyboard was actually hidden, so it doesn't also click what lies underneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View v = getCurrentFocus();
                if (isShouldHideInput(ll_course_discuss, event)) {
                    if (v != null && hideInputMethod(this, v)) {
                        return true; //隐藏键盘时，其他控件不响应点击事件
                    }
                }
                // The press position is stored in lastX and lastY in screen coordinates. The move
                // case compares against these values.
                lastX = x;
                lastY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                int dx = x - lastX;
                int dy = y - lastY;
                if (Math.abs(dx) >= Math.abs(dy)) {
                }

                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Closes the keyboard for the comment field and resets its hint.
     */
    private void hideInput(Context mContext, EditText editText) {
        editText.setHint("写下您的评论");
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN, written by dispatchTouchEvent.
     */
    int lastX = 0;
    int lastY = 0;

    /**
     * 多种隐藏软件盘方法的其中一种
     */
    public static Boolean hideInputMethod(Context context, View v) {
        // Returns false when no input manager is available. Otherwise it returns the result of
        // hideSoftInputFromWindow, which dispatchTouchEvent uses to decide whether to swallow the
        // touch.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * 是否隐藏输入键盘
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // The touch point is tested against the bar's bounds in window coordinates, using strict
        // comparisons. So a touch exactly on an edge counts as outside, and a null view or one
        // that isn't a LinearLayout gives false.
        if (v != null && (v instanceof LinearLayout)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 点击位置如果是输入区域，忽略它，不收起键盘。
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * Creates both presenters and returns them in a list. initData and the click handlers call
     * coursePresenter and payJYBPresenter directly, so they depend on this running first.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList();
        coursePresenter = new CoursePresenter();
        payJYBPresenter = new PayJYBPresenter();
        list.add(coursePresenter);
        list.add(payJYBPresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fanxue_end;
    }

    /**
     * Holds the activity through a WeakReference, so a queued message doesn't keep a closed screen
     * alive. Messages that arrive after the activity is gone are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<FanxueEndActivity> mActivity;

        public MyHandler(FanxueEndActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FanxueEndActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // 分享到群组
                    case ShareDialog.MSG_SHARE_TO_GROUP: {
                        // Builds a course-share card with jump type "coursedetail", course type
                        // "0", and the IM id, title, introduction and cover image saved from the
                        // detail response. It then opens the group picker with tag
                        // "CustomCourseShare".
                        MShareAttachment mShareAttachment = new MShareAttachment();
                        mShareAttachment.setJumpType("coursedetail");
                        mShareAttachment.setCourseId(activity.CourseId);
                        mShareAttachment.setCourseType("0");
                        mShareAttachment.setNeedID(activity.imid);
                        mShareAttachment.setTitle(activity.CourseTitle);
                        mShareAttachment.setDescriptionStr(activity.desc);
                        mShareAttachment.setMessageImage(activity.img);
                        NewMyShareGroupActivity.launch(activity.context,mShareAttachment, "CustomCourseShare");
                        break;
                    }
                }
            }
        }
    }
}
