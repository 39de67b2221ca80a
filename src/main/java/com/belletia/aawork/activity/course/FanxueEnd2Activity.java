/*
 * Shows the detail page of one paid or free course and drives the shared audio player for it.
 * initData fetches the discussion count and the course detail. The detail callback fills the
 * banner, lecturer block and two collapsible web views, and links the PlayerUtils singleton to the
 * seek bar when the URL saved under "recordplayerurl" equals this course's audio URL. onClick
 * moves the player status kept in UserConfigManage between 0, 1 and 2 and starts or stops
 * LockService to match. When IsCharge is 1 and IsPurchased is 0, player, banner and buy actions
 * open CreatePayDialog, which places an order, pays it and reloads the detail. The AppBarLayout
 * offset decides when the sticky tab bar shows and when pull-to-refresh is allowed.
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
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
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

public class FanxueEnd2Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.sdv_fanxue_end)
    SimpleDraweeView sdv_fanxue_end_head;
    @BindView(R.id.tv_fanxue_end_name)
    TextView tv_fanxue_end_name;
    @BindView(R.id.tv_fanxue_end_uid)
    TextView tv_fanxue_end_uid;
    @BindView(R.id.iv_jianfifteens)
    ImageView iv_jianfifteens;
    @BindView(R.id.iv_fanxue_end_playerorpause)
    ImageView iv_fanxue_end_playerorpause;
    @BindView(R.id.iv_fanxue_end_playerorpause_loading)
    ImageView iv_fanxue_end_playerorpause_loading;
    @BindView(R.id.iv_jiafifteens)
    ImageView iv_jiafifteens;
    @BindView(R.id.tv_fanxue_end_time_left)
    TextView tv_fanxue_end_time_left;
    @BindView(R.id.tv_fanxue_end_zongtime)
    TextView tv_fanxue_end_totaltime;
    /**
     * The touch listener on this seek bar is replaced in several places. A listener that returns
     * true consumes the touch, so the bar cannot be dragged. One that returns false lets the
     * SeekBar handle the touch and report through SeekBarChangeEvent.
     */
    @BindView(R.id.skb_fanxue_end)
    SeekBar skbProgress;
    @BindView(R.id.tv_fanxue_end_jian)
    TextView tv_fanxue_end_jian;
    @BindView(R.id.tv_fanxue_end_jia)
    TextView tv_fanxue_end_jia;
    @BindView(R.id.ll_fanxue_end_jiasulv)
    LinearLayout ll_fanxue_end_jiasulv;
    @BindView(R.id.ll_fanxue_end_jiansulv)
    LinearLayout ll_fanxue_end_jiansulv;
    @BindView(R.id.banner_fanxue_end)
    BGABanner mBanner;
    @BindView(R.id.ll_Comment)
    LinearLayout ll_Comment;
    @BindView(R.id.tv_Comment_line)
    TextView tv_Comment_line;
    @BindView(R.id.tv_Comment_name)
    TextView tv_Comment_name;
    @BindView(R.id.ll_CourseDetail)
    LinearLayout ll_CourseDetail;
    @BindView(R.id.tv_CourseDetail_line)
    TextView tv_CourseDetail_line;
    @BindView(R.id.tv_CourseDetail_name)
    TextView tv_CourseDetail_name;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.mCoorDinator)
    CoordinatorLayout mCoorDinator;
    @BindView(R.id.appbar)
    AppBarLayout mappBarLayout;
    @BindView(R.id.ll_Comment2)
    LinearLayout ll_Comment2;
    @BindView(R.id.ll_CourseDetail2)
    LinearLayout ll_CourseDetail2;
    @BindView(R.id.tv_Comment_line2)
    TextView tv_Comment_line2;
    @BindView(R.id.tv_Comment_name2)
    TextView tv_Comment_name2;
    @BindView(R.id.tv_CourseDetail_line2)
    TextView tv_CourseDetail_line2;
    @BindView(R.id.tv_CourseDetail_name2)
    TextView tv_CourseDetail_name2;
    @BindView(R.id.ll_tablebar)
    LinearLayout ll_tablebar;
    @BindView(R.id.tv_pointpos)
    TextView tv_pointpos;
    @BindView(R.id.iv_arrow_right)
    ImageView iv_arrow_right;
    @BindView(R.id.iv_arrow_left)
    ImageView iv_arrow_left;
    @BindView(R.id.tv_writejoborintoclass)
    TextView tv_writejoborintoclass;
    @BindView(R.id.et_course_discuss)
    EditText et_course_discuss;
    @BindView(R.id.ll_course_discuss)
    LinearLayout ll_course_discuss;
    @BindView(R.id.btn_course_discuss)
    Button btn_course_discuss;
    @BindView(R.id.rl_dialogbox)
    RelativeLayout rl_dialogbox;
    @BindView(R.id.tv_totalrecord)
    TextView tv_totalrecord;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.ll_kechengxiangqing_zhankaiorshouqi)
    LinearLayout ll_kechengxiangqing_zkorsq;
    @BindView(R.id.iv_kechengxiangqing_zhankaiorshouqi)
    ImageView iv_kechengxiangqing_zkorsq;
    @BindView(R.id.tv_kechengxiangqing_zhankaiorshouqi)
    TextView tv_kechengxiangqing_zkorsq;
    @BindView(R.id.ll_webview)
    LinearLayout ll_webview;
    @BindView(R.id.ll_jiangshijieshao_zhankaiorshouqi)
    LinearLayout ll_jiangshijieshao_zkorsq;
    @BindView(R.id.iv_jiangshijieshao_zhankaiorshouqi)
    ImageView iv_jiangshijieshao_zkorsq;
    @BindView(R.id.tv_jiangshijieshao_zhankaiorshouqi)
    TextView tv_jiangshijieshao_zkorsq;
    @BindView(R.id.ll_webview2)
    LinearLayout ll_webview2;
    @BindView(R.id.ll_lecturer)
    LinearLayout ll_lecturer;
    @BindView(R.id.iv_Solicitude)
    ImageView iv_Solicitude;
    @BindView(R.id.tv_Solicitude)
    TextView tv_Solicitude;
    @BindView(R.id.ll_Solicitude)
    LinearLayout ll_Solicitude;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.ll_comment_title)
    LinearLayout ll_comment_title;
    @BindView(R.id.ll_CourseDetail_title)
    LinearLayout ll_CourseDetail_title;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.webview2)
    WebView webView2;
    /**
     * Built only once, in initData, from fragmentList and titles; the null check stops a second
     * call from making a new adapter.
     */
    EnjoyYouAdapter adapter;
    /**
     * Holds the CoordinatorLayout behavior of the app bar. Each tab click reads it again before it
     * scrolls the header.
     */
    CoordinatorLayout.Behavior behavior1;
    AppBarLayout.Behavior behavior2;
    CoursePresenter coursePresenter;
    HomePagePresenter homePagePresenter;
    PayJYBPresenter payJYBPresenter;
    /**
     * 0 means the lecturer web view is clipped to 200dp and 1 means it is opened to
     * webview2_height. Each tap on the toggle flips the value.
     */
    private int jiangshijieshao_zkorsq_bs = 0;//展开或收起介绍状态
    /**
     * Same 0/1 rule as the lecturer toggle, applied to the course-detail web view and
     * webview_height.
     */
    private int kechengxiangqing_zkorsq_bs = 0;//展开或收起课程详情介绍状态
    /**
     * Holds the URL-decoded HTML of the course body. It stays "" when the server content is null
     * or empty, and webView then loads an empty document.
     */
    private String CourseDetail = "";
    private ExtensiveDetailInfo.ResultBean mClassRoomDetail;
    /**
     * Local copy of the status in UserConfigManage.getFxPlayerStatus(). From onClick: 0 starts
     * playback and becomes 1, 1 pauses and becomes 2, and 2 resumes and becomes 1. The copy is
     * read again before each decision because other screens and services share the status.
     */
    private int bofangbs = 0;
    private String TAG = "FanxueEnd2Activity";
    /**
     * The only title, for the single-page adapter. Its length must match fragmentList, which also
     * has one entry.
     */
    private String[] titles = new String[]{""};
    /**
     * Page and page size for the discussion request, sent as strings ("1", "20"). Only
     * getTotalRecords() from the reply is used here.
     */
    private int PAGE_SIZE = 20;
    private int PAGE = 1;
    /**
     * Playback rate, loaded from the "speed" preference. The speed buttons move it in steps of
     * 0.25 within 0.5 to 2.0 and write it back under the same key.
     */
    private float speed = 1.0f;
    /**
     * Index of the selected ViewPager page. The pull-to-refresh handler uses it to pick the
     * fragment to refresh, and it stays 0 while there is a single page.
     */
    private int pos = 0;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Singleton from PlayerUtils.getInstance, so playback state is shared with every other screen
     * and service that uses the same instance.
     */
    private PlayerUtils fxplayer;
    /**
     * Course length formatted as HH:mm:ss. It is passed to SendSeekBar, LockService and the
     * big-image screen.
     */
    private String totaltimes = "";
    private String Lecturer_Avatar = "";
    private String Lecturer_Name = "";
    private String Lecturer_Uid = "";
    /**
     * Comes from the "Course_Id" extra. It is used in each course request, and MyHandler reads it
     * to build the share attachment.
     */
    public String CourseId = "";
    private int isLogin;
    private String CourseTitle = "";
    private Intent intent;
    private String imid = "";
    private String desc = "";
    private String img = "";
    private ShareDialog shareDialog;
    /**
     * Given to ShareDialog so that share actions come back as messages. The WeakReference inside
     * MyHandler lets the activity be collected while messages are still pending.
     */
    private final MyHandler mHandler = new MyHandler(this);
    /**
     * Measured height of webView in pixels once its page has finished loading, and 0 before that.
     * The detail toggle uses it as the expanded target height.
     */
    private int webview_height = 0;
    /**
     * Measured height of webView2, filled in the same way as webview_height and used by the
     * lecturer toggle.
     */
    private int webview2_height = 0;
    private FanxueEndFragment FanxueEndFragment;
    /**
     * 1 marks a charged course. Together with IsPurchased == 0 it sends player, banner and buy
     * actions to CreatePayDialog.
     */
    private int IsCharge = 0;
    /**
     * Set from the detail reply and set to 1 locally after a successful payment, so the gate opens
     * without reloading the page.
     */
    private int IsPurchased = 0;
    private Dialog mIsPayDialog;
    private Dialog mNotenoughDialog;
    /**
     * Courseware items for the banner. The same list object is passed as a Serializable extra to
     * FanxueBigImageActivity.
     */
    private List<ExtensiveDetailInfo.ResultBean.CourseWaresBean> CourseWaresList;
    /**
     * Mirrors the lecturer's follow state: 0 means not followed and 1 means followed. It is
     * flipped only after a follow or unfollow request comes back with code 0.
     */
    private int TeacherIsSolicitude;
    /**
     * Read from an int extra and held as a double, so a price of 30 appears in the texts as
     * "30.0".
     */
    private double Supermarket_price = 0;
    private int Supermarket_id = 0;
    /**
     * URL last saved under "recordplayerurl". When it equals fileUrl, the shared player already
     * holds this course's audio and the seek bar is linked to it.
     */
    private String recordurl = "";
    /**
     * Audio URL from the detail reply. It stays "" until that reply succeeds, and onResume checks
     * for that before it compares URLs.
     */
    private String fileUrl = "";
    private int fileSize = 0;
    /**
     * The three fields below are the parts of the pull-to-refresh header set by createHeaderView.
     * The refresh listener uses them, so the header must be built before any pull.
     */
    private TextView textView;
    private ProgressBar progressBar;
    private ImageView imageView;
    /**
     * Decoded HTML of the first lecturer's introduction, loaded into webView2.
     */
    private String js;

    /**
     * Wires the whole screen. Two requests start here and fill most fields when they return; the
     * listeners for refresh, app-bar offset, pager and the two expand toggles are registered right
     * away.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The three extras supply the course id, the price shown in the buy texts and the id sent
        // to the pay request.
        CourseId = getIntent().getStringExtra("Course_Id");
        Supermarket_price = getIntent().getIntExtra("SuperMarket_COURSE_PRICE", 0);
        Supermarket_id = getIntent().getIntExtra("SuperMarKet_Id", 0);

        // The saved speed is applied to the shared player before any playback starts from this
        // screen.
        speed = SharePreferencesUtils.getFloatPreferenceValue(FanxueEnd2Activity.this, "speed", "speed");
        CourseWaresList = new ArrayList();
        fxplayer = PlayerUtils.getInstance(FanxueEnd2Activity.this);
        fxplayer.change_speed(speed);
        shareDialog = new ShareDialog(FanxueEnd2Activity.this.context, mHandler);
        // Fetches page 1 of the discussions only to show the total count in tv_totalrecord.
        coursePresenter.requestGetPublishdiscussListInfo(CourseId, PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetPublishDiscussInfo>() {
            @Override
            public void result(GetPublishDiscussInfo getPublishDiscussInfo) {
                // The same reply rule is used by every request in this class. Code 0 is success
                // and 100 or 901 opens LoginActivity. Code -1 with both ext fields set shows
                // "[extCode:extDesc]", and any other code shows "[code:message]".
                if (getPublishDiscussInfo.getCode() == 0) {
                    tv_totalrecord.setText(getPublishDiscussInfo.getTotalRecords());
                } else if (getPublishDiscussInfo.getCode() == 100 || getPublishDiscussInfo.getCode() == 901) {
                    Intent intent = new Intent(FanxueEnd2Activity.this, LoginActivity.class);
                    FanxueEnd2Activity.this.startActivity(intent);
                } else {
                    if (getPublishDiscussInfo.getCode() == -1) {
                        if (getPublishDiscussInfo.getExtCode() != null && getPublishDiscussInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + getPublishDiscussInfo.getExtCode() + ":" + getPublishDiscussInfo.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + getPublishDiscussInfo.getCode() + ":" + getPublishDiscussInfo.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + getPublishDiscussInfo.getCode() + ":" + getPublishDiscussInfo.getMessage() + "]");
                    }
                }
            }
        });
        // Main detail load. Everything from the banner to the player link depends on this reply,
        // and fileUrl stays "" if it fails.
        coursePresenter.requestExtensiveDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo extensiveDetailInfo) {
                if (extensiveDetailInfo.getCode() == 0) {
                    IsCharge = extensiveDetailInfo.getResult().getIsCharge();
                    IsPurchased = extensiveDetailInfo.getResult().getIsPurchased();
                    // For an unpaid charged course, the discussion box is hidden and the buy
                    // button shows the price, for example "购买课程(30.0励志币)".
                    if (extensiveDetailInfo.getResult().getIsCharge() == 1 && extensiveDetailInfo.getResult().getIsPurchased() == 0) {
                        tv_writejoborintoclass.setVisibility(View.VISIBLE);
                        rl_dialogbox.setVisibility(View.GONE);
                        tv_writejoborintoclass.setText("购买课程(" + Supermarket_price + "励志币)");
                    }
                    // The wares are appended to the list the banner and big-image screen share, so
                    // the same object is updated in place.
                    CourseWaresList.addAll(extensiveDetailInfo.getResult().getCourseWares());
                    // With 0 or 1 wares both arrows are hidden. With more, the first page shows
                    // only the right arrow, which matches what onPageSelected shows for page 1.
                    if (CourseWaresList.size() == 0||CourseWaresList.size() ==1) {
                        iv_arrow_left.setVisibility(View.INVISIBLE);
                        iv_arrow_right.setVisibility(View.INVISIBLE);
                    }else{
                        iv_arrow_left.setVisibility(View.INVISIBLE);
                        iv_arrow_right.setVisibility(View.VISIBLE);
                    }
                    mBanner.setData(R.layout.item_banner, CourseWaresList, null);
                    // The counter always starts at "1/N". With 5 wares it reads "1/5", and
                    // onPageSelected updates it from then on.
                    tv_pointpos.setText("1" + "/" + CourseWaresList.size());
                    imid = extensiveDetailInfo.getResult().getImId();
                    CourseTitle = extensiveDetailInfo.getResult().getTitle();
                    desc = extensiveDetailInfo.getResult().getIntroduction();
                    img = extensiveDetailInfo.getResult().getBrowsImageUrl();
                    Long times = extensiveDetailInfo.getResult().getDurationTotal();
                    // Milliseconds are formatted as a time of day in GMT, so the offset of the
                    // device's zone is not added. For example, 3725000 ms gives "01:02:05".
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    totaltimes = formatter.format(times);
                    // Only the first lecturer is used. The null and empty checks leave the three
                    // Lecturer_ fields at "" when the list has no entries.
                    if (!(extensiveDetailInfo.getResult().getLecturers() == null) && !(extensiveDetailInfo.getResult().getLecturers().size() == 0)) {
                        Lecturer_Uid = extensiveDetailInfo.getResult().getLecturers().get(0).getId() + "";
                        Lecturer_Avatar = extensiveDetailInfo.getResult().getLecturers().get(0).getAvatarUrl();
                        Lecturer_Name = extensiveDetailInfo.getResult().getLecturers().get(0).getNickName();
                    }
                    // Titles up to 18 characters keep the default size. Titles of 19 to 25
                    // characters drop to size 13. Longer ones also show only the first 25
                    // characters plus "...", so a 30-character title is shown as 25 characters and
                    // "...".
                    int titlesize = CourseTitle.length();
                    if (titlesize <= 18) {
                        tv_title.setText(CourseTitle);
                    } else if (titlesize > 18 && titlesize <= 25) {
                        tv_title.setTextSize(13);
                        tv_title.setText(CourseTitle);
                    } else {
                        tv_title.setTextSize(13);
                        tv_title.setText(CourseTitle.substring(0, 25) + "...");
                    }
                    // The share page URL is built from CourseId; the cover image, title and
                    // introduction go with it.
                    shareDialog.initShare(img, "http://api.coursesite.example/v1/sharing/sharing_extensive/" + CourseId, CourseTitle, desc);
                    mClassRoomDetail = extensiveDetailInfo.getResult();
                    if (!(extensiveDetailInfo.getResult().getLecturers() == null) && !(extensiveDetailInfo.getResult().getLecturers().size() == 0)) {
                        FrescoUtils.loadUrl(sdv_fanxue_end_head, extensiveDetailInfo.getResult().getLecturers().get(0).getAvatarUrl());
                        tv_fanxue_end_name.setText(extensiveDetailInfo.getResult().getLecturers().get(0).getNickName());
                        // IDs below 10000 are shown with 10000 added, so user 42 appears as
                        // "ID:10042" and 12345 appears unchanged.
                        if (extensiveDetailInfo.getResult().getLecturers().get(0).getUserId() < 10000) {
                            tv_fanxue_end_uid.setText("ID:" + (extensiveDetailInfo.getResult().getLecturers().get(0).getUserId() + 10000));
                        } else {
                            tv_fanxue_end_uid.setText("ID:" + extensiveDetailInfo.getResult().getLecturers().get(0).getUserId());
                        }
                        tv_fanxue_end_totaltime.setText(totaltimes);
                        // This second setText replaces the formatted string just set. It passes
                        // whole seconds from integer division, so 125500 ms becomes 125.
                        tv_fanxue_end_totaltime.setText(TimeUtils.getSecond2HourMinuteSecond((long) (Math.rint(times / 1000L))) + "");
                        // The icon and label follow the lecturer's follow flag. Any value other
                        // than 0 or 1 leaves TeacherIsSolicitude at its previous value.
                        if (extensiveDetailInfo.getResult().getLecturers().get(0).getIsSolicitude() == 0) {
                            iv_Solicitude.setVisibility(View.VISIBLE);
                            tv_Solicitude.setText("关注");
                            TeacherIsSolicitude = 0;
                        } else if (extensiveDetailInfo.getResult().getLecturers().get(0).getIsSolicitude() == 1) {
                            iv_Solicitude.setVisibility(View.GONE);
                            tv_Solicitude.setText("已关注");
                            TeacherIsSolicitude = 1;
                        }
                    }
                    try {
                        // The content arrives URL-encoded and is decoded as UTF-8, so "%3Cp%3E"
                        // becomes "<p>". The catch only logs, because UTF-8 is always supported.
                        if (extensiveDetailInfo.getResult().getContent() != null && !extensiveDetailInfo.getResult().getContent().isEmpty()) {
                            CourseDetail = URLDecoder.decode(extensiveDetailInfo.getResult().getContent(), "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    webView.loadDataWithBaseURL(null, "" + CourseDetail, "text/html", "utf-8", null);
                    // The height can be read only after the page is laid out, so the check waits
                    // for progress 100 and then another 100 ms.
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            super.onProgressChanged(view, newProgress);
                            if (newProgress == 100) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        webview_height = webView.getMeasuredHeight();
                                        Log.e("webview_height", "" + webview_height);
                                        // Content up to 200dp is shown whole and the expand toggle
                                        // is hidden. Taller content is clipped to 200dp and the
                                        // toggle is shown. A 500dp page, for instance, starts
                                        // clipped at 200dp.
                                        if (webview_height <= DimenUtils.dp2px(200)) {
                                            ll_kechengxiangqing_zkorsq.setVisibility(View.GONE);
                                            ll_webview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                                        } else {
                                            ll_kechengxiangqing_zkorsq.setVisibility(View.VISIBLE);
                                            ll_webview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(200)));
                                        }
                                    }
                                }, 100);
                            }
                        }
                    });
                    try {
                        // The lecturer introduction is decoded the same way as the course body. It
                        // reads the first lecturer, when the list has one.
                        if (extensiveDetailInfo.getResult().getLecturers() != null && !extensiveDetailInfo.getResult().getLecturers().isEmpty() && !(extensiveDetailInfo.getResult().getLecturers().get(0).getIntroduction() == null) && !extensiveDetailInfo.getResult().getLecturers().get(0).getIntroduction().isEmpty()) {
                            js = URLDecoder.decode(extensiveDetailInfo.getResult().getLecturers().get(0).getIntroduction(), "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The lecturer introduction uses the same 200dp clip rule as the course body,
                    // applied to webView2 and its own toggle.
                    webView2.loadDataWithBaseURL(null, "" + js, "text/html", "utf-8", null);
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
                                            ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        } else {
                                            ll_jiangshijieshao_zkorsq.setVisibility(View.VISIBLE);
                                            ll_webview2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(200)));
                                        }
                                    }
                                }, 100);
                            }
                        }
                    });
                    // Neither web view acts as a scroll container or shows scroll bars. Their
                    // visible height is set only through the ll_webview and ll_webview2 layouts.
                    webView.setScrollContainer(false);
                    webView.setVerticalScrollBarEnabled(false);
                    webView.setHorizontalScrollBarEnabled(false);
                    webView2.setScrollContainer(false);
                    webView2.setVerticalScrollBarEnabled(false);
                    webView2.setHorizontalScrollBarEnabled(false);

                    // Both speed labels show the same value, for example "x1.25".
                    tv_fanxue_end_jian.setText("x" + speed);
                    tv_fanxue_end_jia.setText("x" + speed);
                    recordurl = SharePreferencesUtils.getPreferenceValue(FanxueEnd2Activity.this.context, "recordplayerurl", "recordplayerurl");
                    fileUrl = extensiveDetailInfo.getResult().getAudioFileUrl();
                    fileSize = extensiveDetailInfo.getResult().getAudioFileSize();
                    if (fxplayer != null) {
                        // The seek bar is linked only when the shared player's recorded URL is
                        // this course's audio. Otherwise a true-returning listener blocks dragging
                        // until play is pressed in onClick.
                        if (fileUrl.equals(recordurl)) {
                            change_fxplayerShow(1);
                            // Dragging is allowed here because the player already holds this
                            // audio.
                            skbProgress.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                            // The WindowService is stopped while this page shows the player; it is
                            // started and stopped by other code.
                            FanxueEnd2Activity.this.context.stopService(new Intent(FanxueEnd2Activity.this.context, WindowService.getInstance().getClass()));
                            // The play button image comes from the shared status: status 1 shows
                            // the pause image, and statuses 0 and 2 show the play image.
                            bofangbs = UserConfigManage.getInstance().getFxPlayerStatus();
                            if (bofangbs == 0) {
                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                            } else if (bofangbs == 1) {
                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                            } else if (bofangbs == 2) {
                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                            }
                            // Passes this page's seek bar, buttons, elapsed label and total time
                            // to the shared player.
                            fxplayer.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                            long duration = SharePreferencesUtils.getLongPreferenceValue(FanxueEnd2Activity.this.context, "recordplayerdur", "recordplayerdur");
                            long position = SharePreferencesUtils.getLongPreferenceValue(FanxueEnd2Activity.this.context, "recordplayerpos", "recordplayerpos");
                            // The saved position is scaled to the bar's range. With max 100,
                            // position 30000 ms and duration 120000 ms the bar is set to 25. A
                            // zero duration skips the scaling so there is no division by zero.
                            if (!(duration == 0)) {
                                long curr_progress = skbProgress.getMax() * position / duration;
                                skbProgress.setProgress((int) curr_progress);
                                Constants.progress = curr_progress;
                            }
                            // The elapsed label is set from the saved position even when the
                            // duration is 0.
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
                } else if (extensiveDetailInfo.getCode() == 100 || extensiveDetailInfo.getCode() == 901) {
                    Intent intent = new Intent(FanxueEnd2Activity.this, LoginActivity.class);
                    FanxueEnd2Activity.this.startActivity(intent);
                } else {
                    if (extensiveDetailInfo.getCode() == -1) {
                        if (extensiveDetailInfo.getExtCode() != null && extensiveDetailInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + extensiveDetailInfo.getExtCode() + ":" + extensiveDetailInfo.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":" + extensiveDetailInfo.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":" + extensiveDetailInfo.getMessage() + "]");
                    }
                }
            }
        });
        // The pager holds one FanxueEndFragment. The field keeps it so that a posted discussion
        // can call UploadRefresh on it.
        FanxueEndFragment = new FanxueEndFragment();
        fragmentList.add(FanxueEndFragment);
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.WHITE);
        // createHeaderView also fills textView, imageView and progressBar, which the refresh
        // listener below uses.
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        // Pulling far enough flips the arrow and text. Releasing shows the spinner and hands the
        // layout and spinner to the selected fragment, which is expected to end the refresh.
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                if (fragmentList != null) {
                    // The cast holds only while every entry in fragmentList is a
                    // FanxueEndFragment, as it is here.
                    FanxueEndFragment fact_of_mind_Fragment = (FanxueEndFragment) fragmentList.get(pos);
                    fact_of_mind_Fragment.refrensh(swipeRefreshLayout, progressBar);
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The arrow turns 180 degrees while a release would refresh and returns to 0
                // otherwise.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });

        // Runs on every app-bar movement. It shows the sticky tab bar once the header has scrolled
        // far enough, allows refresh only when the header is fully expanded, and highlights a tab
        // from where the comment title sits.
        mappBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Window positions of both section titles. Only the comment title's y value is
                // used below.
                int[] location1 = new int[2];
                ll_comment_title.getLocationInWindow(location1);
                int[] location2 = new int[2];
                ll_CourseDetail_title.getLocationInWindow(location2);
                // These four click listeners are set again on every offset change, and each new
                // one replaces the one before it. They also replace the listeners set in initView
                // and by ButterKnife on ll_Comment and ll_CourseDetail.
                ll_Comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int[] location = new int[2];
                        ll_comment_title.getLocationInWindow(location);
                        tv_Comment_name.setTextColor(getResources().getColor(R.color.blue_textcolor));
                        tv_Comment_line.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                        tv_CourseDetail_name.setTextColor(getResources().getColor(R.color.gray_33));
                        tv_CourseDetail_line.setBackgroundColor(getResources().getColor(R.color.white));
                        behavior1 = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                        if (behavior1 != null) {
                            // Asks the app-bar behavior to consume a scroll of dy = titleY - 400
                            // as a non-touch scroll (type 1), moving the comment title toward y =
                            // 400. A title at y 1200 gives dy 800.
                            behavior1.onNestedPreScroll(mCoorDinator, mappBarLayout, ll_comment_title, 0, location[1] - 400, new int[]{0, 0}, 1);
                        }
                    }
                });
                ll_CourseDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each RecyclerView that is a direct child of the pager is scrolled back
                        // to its first item before the header is moved.
                        for (int i = 0; i < viewPager.getChildCount(); i++) {
                            Log.e("RecyclerView", "" + viewPager.getChildCount());
                            View child = viewPager.getChildAt(i);
                            //判断是否为RecyclerView
                            Log.e("RecyclerView", "" + viewPager.getChildCount());
                            if (child instanceof RecyclerView) {
                                Log.e("RecyclerView", "RecyclerView");

                                ((RecyclerView) child).scrollToPosition(0);
                            }
                        }
                        tv_Comment_name.setTextColor(getResources().getColor(R.color.gray_33));
                        tv_Comment_line.setBackgroundColor(getResources().getColor(R.color.white));
                        tv_CourseDetail_name.setTextColor(getResources().getColor(R.color.blue_textcolor));
                        tv_CourseDetail_line.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                        // The cast assumes the app bar uses AppBarLayout.Behavior. An offset of
                        // -710 px is past the 698 px point where onOffsetChanged shows the sticky
                        // tab bar.
                        behavior1 = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                        ((AppBarLayout.Behavior) behavior1).setTopAndBottomOffset(-710);
                    }
                });
                // The sticky tab bar's copies of the two tabs repeat the header tabs' actions, so
                // either row moves the page in the same way.
                ll_Comment2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int[] location = new int[2];
                        ll_comment_title.getLocationInWindow(location);
                        tv_Comment_name.setTextColor(getResources().getColor(R.color.blue_textcolor));
                        tv_Comment_line.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                        tv_CourseDetail_name.setTextColor(getResources().getColor(R.color.gray_33));
                        tv_CourseDetail_line.setBackgroundColor(getResources().getColor(R.color.white));
                        behavior1 = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                        if (behavior1 != null) {
                            behavior1.onNestedPreScroll(mCoorDinator, mappBarLayout, ll_comment_title, 0, location[1] - 400, new int[]{0, 0}, 1);
                        }
                    }
                });
                ll_CourseDetail2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < viewPager.getChildCount(); i++) {
                            View child = viewPager.getChildAt(i);
                            //判断是否为RecyclerView
                            if (child instanceof RecyclerView) {
                                ((RecyclerView) child).scrollToPosition(0);
                            }
                        }
                        tv_Comment_name.setTextColor(getResources().getColor(R.color.gray_33));
                        tv_Comment_line.setBackgroundColor(getResources().getColor(R.color.white));
                        tv_CourseDetail_name.setTextColor(getResources().getColor(R.color.blue_textcolor));
                        tv_CourseDetail_line.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                        behavior1 = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                        ((AppBarLayout.Behavior) behavior1).setTopAndBottomOffset(-710);
                    }
                });

                // The sticky bar appears once the header has moved more than 698 px, for example
                // at offset -700 but not at -650.
                if (Math.abs(verticalOffset) > 698) {
                    ll_tablebar.setVisibility(View.VISIBLE);
                } else {
                    ll_tablebar.setVisibility(View.GONE);
                }
                // An offset of 0 means the header is fully expanded. Any upward offset turns
                // refresh off and stops a refresh that is running.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The comment tab is highlighted once the comment title's top is at or above y =
                // 400, which matches where the comment tab click scrolls it to.
                if (location1[1] <= 400) {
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
        });
        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        // Keeps one page on each side alive. With one fragment, this only means the page is not
        // torn down.
        viewPager.setOffscreenPageLimit(1);
        // A horizontal drag on the pager turns pull-to-refresh off, and lifting or cancelling
        // turns it back on. The listener returns false so the pager still gets the touch.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        break;

                    case MotionEvent.ACTION_MOVE:
                        swipeRefreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        swipeRefreshLayout.setEnabled(true);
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
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Animates ll_webview between 200dp and the measured height with
        // DropAnimUtil.animateOpen(view, from, to) and flips the text, arrow and state. The toggle
        // is visible only when the measured height passed 200dp.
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
        // Same expand and collapse as the course-detail toggle, applied to ll_webview2 using
        // webview2_height and jiangshijieshao_zkorsq_bs.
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

    /**
     * Sets the app-bar offset to -724 px, past the 698 px sticky-bar point, when the behavior is
     * an AppBarLayout.Behavior, and does nothing otherwise.
     */
    public void scrollToTop(boolean animation) {
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mappBarLayout.getLayoutParams();
        final CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            appBarLayoutBehavior.setTopAndBottomOffset(-724);
        }
    }

    /**
     * Inflates the refresh header and keeps references to its spinner, text and arrow. It starts
     * with the arrow showing, the spinner hidden and the text "下拉刷新".
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.custom_refreshview, null);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_view);
        textView = (TextView) view.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) view.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        progressBar.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * change_fxplayerShow(0) runs on each pause, and onResume calls change_fxplayerShow(1) again
     * when this course's audio is the recorded one.
     */
    @Override
    protected void onPause() {
        change_fxplayerShow(0);
        super.onPause();
    }

    /**
     * The player may have changed while the page was hidden. Status 0 resets the bar and elapsed
     * label to zero, and the rest of the player state is restored only when this course's audio is
     * the recorded one.
     */
    @Override
    protected void onResume() {
        bofangbs = UserConfigManage.getInstance().getFxPlayerStatus();
        if (bofangbs == 0) {
            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
            skbProgress.setProgress(0);
            tv_fanxue_end_time_left.setText("00:00:00");
        }
        // fileUrl is "" until the detail reply succeeds, so a resume before that skips the player
        // work.
        if (!fileUrl.isEmpty()) {
            recordurl = SharePreferencesUtils.getPreferenceValue(FanxueEnd2Activity.this.context, "recordplayerurl", "recordplayerurl");
            if (fileUrl.equals(recordurl)) {
                change_fxplayerShow(1);
            }
            // After 200 ms the recorded URL is read again, and if it still matches, the seek bar
            // is linked and the saved position is restored as in initData.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recordurl = SharePreferencesUtils.getPreferenceValue(FanxueEnd2Activity.this.context, "recordplayerurl", "recordplayerurl");
                    if (fileUrl.equals(recordurl)) {
                        FanxueEnd2Activity.this.context.stopService(new Intent(FanxueEnd2Activity.this.context, WindowService.getInstance().getClass()));
                        fxplayer.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                        bofangbs = UserConfigManage.getInstance().getFxPlayerStatus();
                        if (bofangbs == 0) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        } else if (bofangbs == 1 && fxplayer.isPlaying() == true) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                        } else if (bofangbs == 2) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        }
                        long duration = SharePreferencesUtils.getLongPreferenceValue(FanxueEnd2Activity.this.context, "recordplayerdur", "recordplayerdur");
                        long position = SharePreferencesUtils.getLongPreferenceValue(FanxueEnd2Activity.this.context, "recordplayerpos", "recordplayerpos");
                        if (!(duration == 0)) {
                            long curr_progress = skbProgress.getMax() * position / duration;
                            skbProgress.setProgress((int) curr_progress);
                            Constants.progress = curr_progress;
                        }
                        tv_fanxue_end_time_left.setText("" + TimeUtils.convertMilliSecondToMinute(position));
                    }
                }
            }, 200);
        }


        // Reads the saved speed again so the labels match the last value stored under "speed".
        speed = SharePreferencesUtils.getFloatPreferenceValue(FanxueEnd2Activity.this, "speed", "speed");
        tv_fanxue_end_jian.setText("x" + speed);
        tv_fanxue_end_jia.setText("x" + speed);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Sets up the banner adapter, the page counter and the arrows, and the item click action. The
     * data comes later from the detail reply through setData.
     */
    private void initBanner() {
        mBanner.setAdapter(new BGABanner.Adapter<SimpleDraweeView, ExtensiveDetailInfo.ResultBean.CourseWaresBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, SimpleDraweeView itemView, ExtensiveDetailInfo.ResultBean.CourseWaresBean model, int position) {
                // Each banner page shows the ware's image URL through Fresco.
                FrescoUtils.loadUrl(itemView, model.getWareImageUrl());
            }
        });
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is 0-based and the counter 1-based, so position 2 of 5 shows "3/5".
                if (CourseWaresList != null) {
                    tv_pointpos.setText((position + 1) + "/" + CourseWaresList.size());
                }
                int page = position + 1;
                // The first page hides the left arrow, the last hides the right, and middle pages
                // show both. With 5 wares, page 5 shows only the left arrow.
                if (page == 1) {
                    iv_arrow_left.setVisibility(View.INVISIBLE);
                    iv_arrow_right.setVisibility(View.VISIBLE);
                } else if (page == CourseWaresList.size()) {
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
        // Item clicks open the big-image screen for logged-in users with access. Unpaid charged
        // courses get the pay dialog and guests go to login.
        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (IsCharge == 1 && IsPurchased == 0) {
                        CreatePayDialog();
                    } else {
                        Intent intent = new Intent(FanxueEnd2Activity.this, FanxueBigImageActivity.class);
                        intent.putExtra("FANXUEEND_BANNER_POS", position);
                        intent.putExtra("BIG_PIC_FX_JX_OB", 0);
                        intent.putExtra("BIG_PIC_FX_JX_OB", 0);
                        // Sends the ware list, the tapped position and the audio and lecturer
                        // details that the big-image screen needs for its own playback. The list
                        // is an ArrayList, so it can be passed as Serializable.
                        intent.putExtra("FXCOURSEWARESLIST", (Serializable) CourseWaresList);
                        intent.putExtra("AudioFileUrl", fileUrl);
                        intent.putExtra("AudioFileSize", fileSize);
                        intent.putExtra("Course_TotalTime", totaltimes);
                        intent.putExtra("Course_Title", CourseTitle);
                        intent.putExtra("Course_Id", CourseId);
                        intent.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                        intent.putExtra("Course_Lecturer_Name", Lecturer_Name);
                        intent.putExtra("Course_Lecturer_Uid", Lecturer_Uid);
                        FanxueEnd2Activity.this.startActivity(intent);
                    }
                } else {
                    intent = new Intent(FanxueEnd2Activity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }



    /**
     * Registers the player-control click listeners, builds the banner, fits the window and status
     * bar, and sets the first seek-bar touch rule.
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
        // The first touch rule: touches are consumed while the status is 0 or 2, so seeking works
        // only while playback is at status 1. The detail reply and onClick later replace this
        // listener.
        skbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                bofangbs = UserConfigManage.getInstance().getFxPlayerStatus();
                if (bofangbs == 0 || bofangbs == 2) {
                    return true;
                }
                return false;
            }
        });
        // Draws behind the system bars and keeps the scroll view clear of the navigation bar.
        transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

    }

    /**
     * Full physical screen height in pixels, set by transportStatus. The global layout listener
     * compares the visible frame's bottom against it.
     */
    private int height;

    /**
     * Only API 19 and up are changed. API 21 and up get transparent status and navigation bars
     * plus a layout listener that keeps the scroll view above the navigation bar; API 19 and 20
     * only get a translucent status bar.
     */
    public void transportStatus(final Activity activity) {
        //透明状态栏和导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                WindowManager manage = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
                Display display = manage.getDefaultDisplay();
                Point pt = new Point();
                // getRealSize gives the whole display including the navigation bar, which the
                // margin below needs to work out that bar's height.
                if (Build.VERSION.SDK_INT >= 19) {
                    display.getRealSize(pt);
                } else {
                    display.getSize(pt);
                }
                int width = pt.x;
                height = pt.y;
                final View decorView = window.getDecorView();
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        // 获取底部虚拟按键栏的高度
                        int rootHeight = decorView.getRootView().getHeight();
                        // The gap between the real screen bottom and the visible frame bottom is
                        // the navigation bar's height. For example, 2340 - 2214 = 126 px becomes
                        // the bottom margin, and 0 when the bar is hidden.
                        int heightDiff = height - rect.bottom;
                        // 如果高度差为0，则证明虚拟按键栏已经消失,重置margin为0；否则设置为按键栏的高度
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollview.getLayoutParams();
                        // Returns when the margin is already right. requestLayout causes another
                        // global layout pass, which calls this listener again.
                        if (params.bottomMargin == heightDiff) return;
                        params.setMargins(0, 0, 0, heightDiff);
                        scrollview.requestLayout();
                    }
                });
                // Lets content lay out under the status bar while the bar backgrounds are drawn
                // transparent.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);

            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Sets only the translucent-status flag on API 19 and 20, where transparent bar
                // colours are not available.
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }

    }

    /**
     * Handles the ButterKnife-bound views. ll_Comment and ll_CourseDetail have no case here, so
     * this method does nothing for them.
     */
    @OnClick({R.id.iv_share, R.id.ll_Solicitude, R.id.toolbar_message, R.id.tv_writejoborintoclass, R.id.ll_title_back, R.id.btn_course_discuss, R.id.ll_Comment, R.id.ll_CourseDetail})
    public void onClickb(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                // showPickPhotoDialog returns the dialog to show. The isShowing check keeps a
                // dialog that is already open from being shown again.
                Dialog dialog = shareDialog.showPickPhotoDialog(this.context);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case R.id.btn_course_discuss:
                // Only whitespace counts as empty. The text is then sent untrimmed.
                if (et_course_discuss.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast("请输入您的意见");
                } else {
                    coursePresenter.requestPublishdiscussInfo(CourseId, et_course_discuss.getText().toString(), new BaseModel.OnResult<Publish_discussInfo>() {
                        @Override
                        public void result(Publish_discussInfo publish_discussInfo) {
                            if (publish_discussInfo.getCode() == 0) {
                                ToastUtils.showToast("发布成功");
                                // After a post the keyboard is hidden, the box cleared, the total
                                // count fetched again, and the fragment told to reload its list.
                                FanxueEnd2Activity.this.hideInput(FanxueEnd2Activity.this, et_course_discuss);
                                et_course_discuss.setText("");
                                coursePresenter.requestGetPublishdiscussListInfo(CourseId, PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetPublishDiscussInfo>() {
                                    @Override
                                    public void result(GetPublishDiscussInfo getPublishDiscussInfo) {
                                        if (getPublishDiscussInfo.getCode() == 0) {
                                            tv_totalrecord.setText(getPublishDiscussInfo.getTotalRecords());
                                        } else if (getPublishDiscussInfo.getCode() == 100 || getPublishDiscussInfo.getCode() == 901) {
                                            Intent intent = new Intent(FanxueEnd2Activity.this, LoginActivity.class);
                                            FanxueEnd2Activity.this.startActivity(intent);
                                        } else {
                                            if (getPublishDiscussInfo.getCode() == -1) {
                                                if (getPublishDiscussInfo.getExtCode() != null && getPublishDiscussInfo.getExtDesc() != null) {
                                                    ToastUtils.showToast("错误:[" + getPublishDiscussInfo.getExtCode() + ":" + getPublishDiscussInfo.getExtDesc() + "]");
                                                } else {
                                                    ToastUtils.showToast("错误:[" + getPublishDiscussInfo.getCode() + ":" + getPublishDiscussInfo.getMessage() + "]");
                                                }
                                            } else {
                                                ToastUtils.showToast("错误:[" + getPublishDiscussInfo.getCode() + ":" + getPublishDiscussInfo.getMessage() + "]");
                                            }
                                        }
                                    }
                                });
                                FanxueEndFragment.UploadRefresh();
                            } else if (publish_discussInfo.getCode() == 100 || publish_discussInfo.getCode() == 901) {
                                Intent intent = new Intent(FanxueEnd2Activity.this, LoginActivity.class);
                                FanxueEnd2Activity.this.startActivity(intent);
                            } else {
                                if (publish_discussInfo.getCode() == -1) {
                                    if (publish_discussInfo.getExtCode() != null && publish_discussInfo.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + publish_discussInfo.getExtCode() + ":" + publish_discussInfo.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + publish_discussInfo.getCode() + ":" + publish_discussInfo.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + publish_discussInfo.getCode() + ":" + publish_discussInfo.getMessage() + "]");
                                }
                                // The code is already known not to be 100 or 901 in this branch,
                                // so this login check has no effect.
                                if (publish_discussInfo.getCode() == 100 || publish_discussInfo.getCode() == 901) {
                                    Intent intent = new Intent(FanxueEnd2Activity.this, LoginActivity.class);
                                    FanxueEnd2Activity.this.startActivity(intent);
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.ll_Solicitude:
                // Guests go to login. Logged-in users send "1" to follow when TeacherIsSolicitude
                // is 0 and "0" to unfollow when it is 1, and the label changes only after code 0.
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (TeacherIsSolicitude == 0) {
                        coursePresenter.requestTeacherSolicitudeInfo(Lecturer_Uid, "1", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                            @Override
                            public void result(ExtensiveSolicitudeInfo extensiveSolicitudeInfo) {
                                if (extensiveSolicitudeInfo.getCode() == 0) {
                                    iv_Solicitude.setVisibility(View.GONE);
                                    tv_Solicitude.setText("已关注");
                                    TeacherIsSolicitude = 1;
                                } else if (extensiveSolicitudeInfo.getCode() == 100 || extensiveSolicitudeInfo.getCode() == 901) {
                                    Intent intent = new Intent(FanxueEnd2Activity.this, LoginActivity.class);
                                    FanxueEnd2Activity.this.startActivity(intent);
                                } else {
                                    if (extensiveSolicitudeInfo.getCode() == -1) {
                                        if (extensiveSolicitudeInfo.getExtCode() != null && extensiveSolicitudeInfo.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getExtCode() + ":" + extensiveSolicitudeInfo.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getCode() + ":" + extensiveSolicitudeInfo.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getCode() + ":" + extensiveSolicitudeInfo.getMessage() + "]");
                                    }
                                }
                            }
                        });
                    } else if (TeacherIsSolicitude == 1) {
                        coursePresenter.requestTeacherSolicitudeInfo(Lecturer_Uid, "0", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                            @Override
                            public void result(ExtensiveSolicitudeInfo extensiveSolicitudeInfo) {
                                if (extensiveSolicitudeInfo.getCode() == 0) {
                                    iv_Solicitude.setVisibility(View.VISIBLE);
                                    tv_Solicitude.setText("关注");
                                    TeacherIsSolicitude = 0;
                                } else if (extensiveSolicitudeInfo.getCode() == 100 || extensiveSolicitudeInfo.getCode() == 901) {
                                    Intent intent = new Intent(FanxueEnd2Activity.this, LoginActivity.class);
                                    FanxueEnd2Activity.this.startActivity(intent);
                                } else {
                                    if (extensiveSolicitudeInfo.getCode() == -1) {
                                        if (extensiveSolicitudeInfo.getExtCode() != null && extensiveSolicitudeInfo.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getExtCode() + ":" + extensiveSolicitudeInfo.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getCode() + ":" + extensiveSolicitudeInfo.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + extensiveSolicitudeInfo.getCode() + ":" + extensiveSolicitudeInfo.getMessage() + "]");
                                    }
                                }
                            }
                        });
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            // The toolbar message button and the back button both close the page.
            case R.id.toolbar_message:
                finish();
                break;
            // For logged-in users this button opens the pay dialog only on an unpaid charged
            // course, and otherwise does nothing.
            case R.id.tv_writejoborintoclass:
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (IsCharge == 1 && IsPurchased == 0) {
                        CreatePayDialog();
                    }
                } else {
                    intent = new Intent(FanxueEnd2Activity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_title_back:
                finish();
                break;

        }
    }

    /**
     * Purchase runs in two steps. requestPurchaseXiadanInfo creates an order, then
     * requestGetPaySuperMarketCourseInfo pays it with Supermarket_id and the order id. Code 1000
     * from payment opens the low-balance dialog.
     */
    public void CreatePayDialog() {
        // A new dialog is created on each call and replaces the field, so dismissmPayDialog acts
        // only on the latest one.
        mIsPayDialog = new Dialog(FanxueEnd2Activity.this, R.style.NotFloatTransparentDialogStyle);
        Window window = mIsPayDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        WindowManager windowManager = (WindowManager) FanxueEnd2Activity.this.getSystemService(Context.WINDOW_SERVICE);
        // Fixed 310 x 254 dp size, changed to pixels by DimenUtils.dp2px.
        layoutParams.width = DimenUtils.dp2px(310);
        layoutParams.height = DimenUtils.dp2px(254);
        window.setAttributes(layoutParams);
        View contentView = View.inflate(FanxueEnd2Activity.this, R.layout.dialog_pay, null);
        TextView tv = (TextView) contentView.findViewById(R.id.dialog_notenough_tv);
        // The price is the one from the intent, for example "是否花费30.0励志币购买此课程".
        tv.setText("是否花费" + Supermarket_price + "励志币购买此课程");
        contentView.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog stays up across both requests. Each end path below dismisses
                // it.
                FanxueEnd2Activity.this.showProgressDialog("请稍候");
                FanxueEnd2Activity.this.coursePresenter.requestPurchaseXiadanInfo("0", CourseId, 0, new BaseModel.OnResult<PurchaseXiadanInfo>() {
                    @Override
                    public void result(PurchaseXiadanInfo purchaseXiadanInfo) throws UnsupportedEncodingException {
                        if (purchaseXiadanInfo.getCode() == 0) {
                            homePagePresenter.requestGetPaySuperMarketCourseInfo("", Supermarket_id + "", purchaseXiadanInfo.getResult().getOrderInfo().getId() + "", new BaseModel.OnResult<PayCourseInfo>() {
                                @Override
                                public void result(PayCourseInfo payCourseInfo) {
                                    if (payCourseInfo.getCode() == 0) {
                                        // IsPurchased is set to 1 before the reload, so later taps
                                        // open the player instead of this dialog.
                                        IsPurchased = 1;
                                        FanxueEnd2Activity.this.dismissProgressDialog();
                                        FanxueEnd2Activity.this.dismissmPayDialog();
                                        tv_writejoborintoclass.setVisibility(View.GONE);
                                        rl_dialogbox.setVisibility(View.VISIBLE);

                                        // The detail is fetched again only to set fileUrl and
                                        // fileSize and to link the seek bar. The banner, title and
                                        // web views are not rebuilt.
                                        coursePresenter.requestExtensiveDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
                                            @Override
                                            public void result(ExtensiveDetailInfo extensiveDetailInfo) {
                                                if (extensiveDetailInfo.getCode() == 0) {
                                                    recordurl = SharePreferencesUtils.getPreferenceValue(FanxueEnd2Activity.this.context, "recordplayerurl", "recordplayerurl");
                                                    fileUrl = extensiveDetailInfo.getResult().getAudioFileUrl();
                                                    fileSize = extensiveDetailInfo.getResult().getAudioFileSize();
                                                    if (fxplayer != null) {
                                                        if (fileUrl.equals(recordurl)) {
                                                            change_fxplayerShow(1);
                                                            skbProgress.setOnTouchListener(new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent event) {
                                                                    return false;
                                                                }
                                                            });
                                                            FanxueEnd2Activity.this.context.stopService(new Intent(FanxueEnd2Activity.this.context, WindowService.getInstance().getClass()));
                                                            bofangbs = UserConfigManage.getInstance().getFxPlayerStatus();
                                                            if (bofangbs == 0) {
                                                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                                                            } else if (bofangbs == 1) {
                                                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                                                            } else if (bofangbs == 2) {
                                                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                                                            }
                                                            fxplayer.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                                                            long duration = SharePreferencesUtils.getLongPreferenceValue(FanxueEnd2Activity.this.context, "recordplayerdur", "recordplayerdur");
                                                            long position = SharePreferencesUtils.getLongPreferenceValue(FanxueEnd2Activity.this.context, "recordplayerpos", "recordplayerpos");
                                                            if (!(duration == 0)) {
                                                                long curr_progress = skbProgress.getMax() * position / duration;
                                                                skbProgress.setProgress((int) curr_progress);
                                                                Constants.progress = curr_progress;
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
                                                } else if (extensiveDetailInfo.getCode() == 100 || extensiveDetailInfo.getCode() == 901) {
                                                    Intent intent = new Intent(FanxueEnd2Activity.this, LoginActivity.class);
                                                    FanxueEnd2Activity.this.startActivity(intent);
                                                    // In this reload path, a login response also closes
                                                    // this page.
                                                    FanxueEnd2Activity.this.finish();
                                                } else {
                                                    if (extensiveDetailInfo.getCode() == -1) {
                                                        if (extensiveDetailInfo.getExtCode() != null && extensiveDetailInfo.getExtDesc() != null) {
                                                            ToastUtils.showToast("错误:[" + extensiveDetailInfo.getExtCode() + ":" + extensiveDetailInfo.getExtDesc() + "]");
                                                        } else {
                                                            ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":" + extensiveDetailInfo.getMessage() + "]");
                                                        }
                                                    } else {
                                                        ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":" + extensiveDetailInfo.getMessage() + "]");
                                                    }
                                                }
                                            }
                                        });
                                    } else if (payCourseInfo.getCode() == 1000) {
                                        FanxueEnd2Activity.this.dismissProgressDialog();
                                        FanxueEnd2Activity.this.dismissmPayDialog();
                                        FanxueEnd2Activity.this.CreateDialog();
                                    } else if (payCourseInfo.getCode() == 100 || payCourseInfo.getCode() == 901) {
                                        FanxueEnd2Activity.this.dismissProgressDialog();
                                        FanxueEnd2Activity.this.dismissmPayDialog();
                                        Intent intent = new Intent(FanxueEnd2Activity.this, LoginActivity.class);
                                        FanxueEnd2Activity.this.startActivity(intent);
                                    } else {
                                        FanxueEnd2Activity.this.dismissProgressDialog();
                                        FanxueEnd2Activity.this.dismissmPayDialog();
                                        if (payCourseInfo.getCode() == -1) {
                                            if (payCourseInfo.getExtCode() != null && payCourseInfo.getExtDesc() != null) {
                                                ToastUtils.showToast("错误:[" + payCourseInfo.getExtCode() + ":" + payCourseInfo.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:[" + payCourseInfo.getCode() + ":" + payCourseInfo.getMessage() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:[" + payCourseInfo.getCode() + ":" + payCourseInfo.getMessage() + "]");
                                        }
                                    }
                                }
                            });
                        } else if (purchaseXiadanInfo.getCode() == 100 || purchaseXiadanInfo.getCode() == 901) {
                            FanxueEnd2Activity.this.dismissProgressDialog();
                            FanxueEnd2Activity.this.dismissmPayDialog();
                            Intent intent = new Intent(FanxueEnd2Activity.this, LoginActivity.class);
                            FanxueEnd2Activity.this.startActivity(intent);
                        } else {
                            // On an order failure other than login, only the progress dialog is
                            // closed, so the pay dialog stays open for another try.
                            FanxueEnd2Activity.this.dismissProgressDialog();
                            if (purchaseXiadanInfo.getCode() == -1) {
                                if (purchaseXiadanInfo.getExtCode() != null && purchaseXiadanInfo.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + purchaseXiadanInfo.getExtCode() + ":" + purchaseXiadanInfo.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + purchaseXiadanInfo.getCode() + ":" + purchaseXiadanInfo.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + purchaseXiadanInfo.getCode() + ":" + purchaseXiadanInfo.getMessage() + "]");
                            }
                        }
                    }
                });
            }
        });
        contentView.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FanxueEnd2Activity.this.dismissmPayDialog();
            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FanxueEnd2Activity.this.dismissmPayDialog();
            }
        });
        mIsPayDialog.setContentView(contentView);
        // A freshly built dialog is not yet showing, so this check always leads to show().
        if (mIsPayDialog.isShowing()) {

        } else {
            mIsPayDialog.show();
        }
    }

    public void dismissmPayDialog() {
        if (mIsPayDialog != null && mIsPayDialog.isShowing()) {
            mIsPayDialog.dismiss();
        }
    }

    /**
     * Low-balance dialog. It opens at once, fetches the wallet balance to fill in the shortfall,
     * and offers a link to the recharge layout of ShopActivity.
     */
    public void CreateDialog() {
        mNotenoughDialog = new Dialog(FanxueEnd2Activity.this, R.style.NotFloatTransparentDialogStyle);
        Window window = mNotenoughDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        WindowManager windowManager = (WindowManager) FanxueEnd2Activity.this.getSystemService(Context.WINDOW_SERVICE);
        layoutParams.width = DimenUtils.dp2px(260);
        layoutParams.height = DimenUtils.dp2px(120);
        window.setAttributes(layoutParams);
        View contentView = View.inflate(FanxueEnd2Activity.this, R.layout.dialog_jyb_notenough, null);
        final TextView dialog_notenough_tv = (TextView) contentView.findViewById(R.id.dialog_notenough_tv);

        payJYBPresenter.requestUserWalletInfo(new BaseModel.OnResult<UserWalletInfo>() {
            @Override
            public void result(UserWalletInfo userWalletInfo) {
                if (userWalletInfo.getCode() == 0) {
                    // Shortfall = price - balance. A price of 30.0 with balance "12.5" gives 17.5,
                    // shown as "(还需17.5励志币)". The text is set when the wallet reply comes back,
                    // after the dialog has opened.
                    Double d2 = Supermarket_price - Double.valueOf(userWalletInfo.getResult().getPowerBalance());
                    dialog_notenough_tv.setText("余额不足，是否前往充值界面进行充值(还需" + d2 + "励志币)");
                } else if (userWalletInfo.getCode() == 100 || userWalletInfo.getCode() == 901) {
                    Intent intent = new Intent(FanxueEnd2Activity.this, LoginActivity.class);
                    FanxueEnd2Activity.this.startActivity(intent);
                } else {
                    if (userWalletInfo.getCode() == -1) {
                        if (userWalletInfo.getExtCode() != null && userWalletInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + userWalletInfo.getExtCode() + ":" + userWalletInfo.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + userWalletInfo.getCode() + ":" + userWalletInfo.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + userWalletInfo.getCode() + ":" + userWalletInfo.getMessage() + "]");
                    }
                }

            }
        });
        contentView.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FanxueEnd2Activity.this.dismissmThirdDialog();
                // The extra Default_Recharge_layout = 1 is passed to ShopActivity.
                Intent intent = new Intent(FanxueEnd2Activity.this, ShopActivity.class);
                intent.putExtra("Default_Recharge_layout", 1);
                FanxueEnd2Activity.this.startActivity(intent);
            }
        });
        contentView.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FanxueEnd2Activity.this.dismissmThirdDialog();
            }
        });
        mNotenoughDialog.setContentView(contentView);
        if (mNotenoughDialog.isShowing()) {

        } else {
            mNotenoughDialog.show();
        }
    }

    public void dismissmThirdDialog() {
        if (mNotenoughDialog != null && mNotenoughDialog.isShowing()) {
            mNotenoughDialog.dismiss();
        }
    }

    /**
     * Handles the player controls registered in initView. Each one needs a login, and on an unpaid
     * charged course each opens the pay dialog; ll_lecturer is the exception.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanxue_end_playerorpause:
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (IsCharge == 1 && IsPurchased == 0) {
                        CreatePayDialog();
                    } else {
                        // The service intent carries the course and lecturer data as extras. The
                        // same values are also saved in preferences under matching keys so that
                        // code without the intent can read them.
                        LockScreenService = new Intent(FanxueEnd2Activity.this.context, LockService.getInstance().getClass());
                        LockScreenService.putExtra("SusPendBs", "fx");
                        LockScreenService.putExtra("Course_TotalTime", totaltimes);
                        LockScreenService.putExtra("Course_Title", CourseTitle);
                        LockScreenService.putExtra("Course_Id", CourseId);
                        LockScreenService.putExtra("Course_Url", fileUrl);
                        LockScreenService.putExtra("Course_Url_Filesize", fileSize);

                        LockScreenService.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                        LockScreenService.putExtra("Course_Lecturer_Name", Lecturer_Name);
                        LockScreenService.putExtra("Course_Lecturer_Uid", Lecturer_Uid);

                        SharePreferencesUtils.setPreferenceValue(FanxueEnd2Activity.this.context, "SusPendBs", "SusPendBs", "fx");
                        SharePreferencesUtils.setPreferenceValue(FanxueEnd2Activity.this.context, "Course_TotalTime", "Course_TotalTime", totaltimes);
                        SharePreferencesUtils.setPreferenceValue(FanxueEnd2Activity.this.context, "Course_Title", "Course_Title", CourseTitle);
                        SharePreferencesUtils.setPreferenceValue(FanxueEnd2Activity.this.context, "Course_Id", "Course_Id", CourseId);
                        SharePreferencesUtils.setPreferenceValue(FanxueEnd2Activity.this.context, "Course_Url", "Course_Url", fileUrl);
                        SharePreferencesUtils.setPreferenceValue(FanxueEnd2Activity.this.context, "Course_Url_Filesize", "Course_Url_Filesize", fileSize);
                        SharePreferencesUtils.setPreferenceValue(FanxueEnd2Activity.this.context, "Course_Lecturer_Avater", "Course_Lecturer_Avater", Lecturer_Avatar);
                        SharePreferencesUtils.setPreferenceValue(FanxueEnd2Activity.this.context, "Course_Lecturer_Name", "Course_Lecturer_Name", Lecturer_Name);
                        SharePreferencesUtils.setPreferenceValue(FanxueEnd2Activity.this.context, "Course_Lecturer_Uid", "Course_Lecturer_Uid", Lecturer_Uid);

                        if (fxplayer != null) {
                            // Dragging is allowed from now on, because this press puts the player
                            // on this course.
                            skbProgress.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                            recordurl = SharePreferencesUtils.getPreferenceValue(FanxueEnd2Activity.this.context, "recordplayerurl", "recordplayerurl");
                            // When the shared player holds another course's audio, that playback
                            // is reset. Both status values and the three startorstopbs preferences
                            // drop to 0, the service and player stop at position 0, and the player
                            // is set to type "fx" and this CourseId.
                            if (!fileUrl.equals(recordurl)) {
                                fxplayer.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                                UserConfigManage.getInstance().setFxPlayerStatus(0);
                                UserConfigManage.getInstance().setJxPlayerStatus(0);
                                SharePreferencesUtils.setPreferenceValue(FanxueEnd2Activity.this, "startorstopbsob", "startorstopbsob", 0);
                                SharePreferencesUtils.setPreferenceValue(FanxueEnd2Activity.this, "startorstopbssr", "startorstopbssr", 0);
                                SharePreferencesUtils.setPreferenceValue(FanxueEnd2Activity.this, "startorstopbsgroup", "startorstopbsgroup", 0);
                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                                stopService(LockScreenService);
                                fxplayer.stop();
                                fxplayer.mediaPlayer.seekTo(0);
                                skbProgress.setProgress(0);
                                Constants.progress = 0;
                                fxplayer.PlayerType("fx");
                                fxplayer.change_CourseId(CourseId);
                                FanxueEnd2Activity.this.context.stopService(new Intent(FanxueEnd2Activity.this.context, WindowService.getInstance().getClass()));
                            }
                        }
                        // Read after any reset above, so a switch from another course always
                        // reaches the start branch with status 0.
                        bofangbs = UserConfigManage.getInstance().getFxPlayerStatus();
                        // On API 23 and up without overlay permission, a dialog offers the system
                        // settings screen. It does not block, and playback below still starts.
                        if (bofangbs == 0 || bofangbs == 2) {
                            //如果API大于等于23，需要弹出权限申请
                            if (Build.VERSION.SDK_INT >= 23) {
                                //没有悬浮窗权限，提示去设置界面开启权限
                                if (!Settings.canDrawOverlays(FanxueEnd2Activity.this)) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(FanxueEnd2Activity.this);
                                    builder.setTitle("申请权限");
                                    builder.setMessage("请前往设置中开启悬浮框权限(该权限未开启会影响部分功能正常使用)");
                                    builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                                    Uri.parse("package:" + getPackageName()));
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
                        // Status 0 starts LockService (as a foreground service on API 26 and up),
                        // shows the pause image, sets status 1 and starts playing.
                        if (bofangbs == 0) {
                            if (Build.VERSION.SDK_INT >= 26) {
                                startForegroundService(LockScreenService);
                            } else {
                                startService(LockScreenService);
                            }
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                            fxplayer.getfinish2(false);
                            UserConfigManage.getInstance().setFxPlayerStatus(1);
                            fxplayer.getCurrentUrl(fileUrl);
                            // The local copy is named by the MD5 of the URL in the app's music
                            // directory. A copy that passes fileIsExists with fileSize is played
                            // from disk; otherwise the URL is streamed and downloaded to that
                            // path.
                            String filepath = FileUtils.getFileStoragePath(this, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(fileUrl));
                            if (FileUtils.fileIsExists(filepath, fileSize)) {
                                fxplayer.playUrl(filepath);
                                Log.e("filepath", filepath);
                            } else {
                                fxplayer.playUrl(fileUrl);
                                // The download writes to the same path that the check above looks
                                // at, so a later start can use the local file. Every listener
                                // callback is empty.
                                FileDownloader.getImpl().create(fileUrl)
                                        .setPath(filepath)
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
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                            FanxueEnd2Activity.this.stopService(LockScreenService);
                            fxplayer.pause();
                            UserConfigManage.getInstance().setFxPlayerStatus(2);
                        } else if (bofangbs == 2) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                            if (Build.VERSION.SDK_INT >= 26) {
                                startForegroundService(LockScreenService);
                            } else {
                                startService(LockScreenService);
                            }
                            fxplayer.play();
                            UserConfigManage.getInstance().setFxPlayerStatus(1);
                        }
                    }
                } else {
                    intent = new Intent(FanxueEnd2Activity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_jianfifteens:
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (IsCharge == 1 && IsPurchased == 0) {
                        CreatePayDialog();
                    } else {
                        // Calls the shared player's jianfifteens, behind the same login and
                        // purchase gate as the play button.
                        fxplayer.jianfifteens();
                    }
                } else {
                    startActivity(new Intent(FanxueEnd2Activity.this, LoginActivity.class));
                }
                break;
            case R.id.iv_jiafifteens:
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (IsCharge == 1 && IsPurchased == 0) {
                        CreatePayDialog();
                    } else {
                        // Calls the shared player's jiafifteens, behind the same gate.
                        fxplayer.jiafifteens();
                    }
                } else {
                    startActivity(new Intent(FanxueEnd2Activity.this, LoginActivity.class));
                }
                break;
            case R.id.ll_fanxue_end_jiasulv:
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (IsCharge == 1 && IsPurchased == 0) {
                        CreatePayDialog();
                    } else {
                        // Raises the speed by 0.25 while it is at least 0.5 and below 2.0, so 1.75
                        // becomes 2.0 and a tap at 2.0 does nothing. Quarter steps are exact in
                        // float, so the bounds compare cleanly.
                        if (speed >= 0.5 && speed < 2.0f) {
                            speed = (float) (speed + 0.25);
                            tv_fanxue_end_jian.setText("x" + speed);
                            tv_fanxue_end_jia.setText("x" + speed);
                            fxplayer.addOrsubtractSpeed(speed);
                            SharePreferencesUtils.setPreferenceFloatValue(FanxueEnd2Activity.this.context, "speed", "speed", speed);
                        }
                    }
                } else {
                    intent = new Intent(FanxueEnd2Activity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_fanxue_end_jiansulv:
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (IsCharge == 1 && IsPurchased == 0) {
                        CreatePayDialog();
                    } else {

                        // Lowers by 0.25 while above 0.5 and at most 2.0, so 0.75 becomes 0.5 and
                        // a tap at 0.5 does nothing. The new value goes to the player and the
                        // "speed" preference.
                        if (speed > 0.5 && speed <= 2.0f) {
                            speed = (float) (speed - 0.25);
                            tv_fanxue_end_jian.setText("x" + speed);
                            tv_fanxue_end_jia.setText("x" + speed);
                            fxplayer.addOrsubtractSpeed(speed);
                            SharePreferencesUtils.setPreferenceFloatValue(FanxueEnd2Activity.this.context, "speed", "speed", speed);
                        }
                    }
                } else {
                    intent = new Intent(FanxueEnd2Activity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_lecturer: {
                // Lecturer_Uid stays "" when the course has no lecturer. It is otherwise the text
                // of a numeric id, so parseInt gets digits.
                if (Lecturer_Uid.isEmpty()) {
                    break;
                }
                Intent intent = new Intent(FanxueEnd2Activity.this, TeacherDetailInfoActivity.class);
                intent.putExtra("LecturerId", Integer.parseInt(Lecturer_Uid));
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN, saved by dispatchTouchEvent.
     */
    int lastX = 0, lastY = 0;

    /**
     * A tap outside the discussion bar closes the keyboard. When hideInputMethod reports that it
     * hid the keyboard, the tap is consumed and goes no further. Other events reach the views as
     * normal.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(this.ll_course_discuss, ev)) {
                if (v != null && hideInputMethod(this, v)) {
                    return true;
                }
            }
            lastX = x;
            lastY = y;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (Math.abs(x - lastX) >= Math.abs(y - lastY)) {

            } else {

            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Restores the hint and hides the keyboard for the discussion box after a post.
     */
    private void hideInput(Context context, EditText appealcontent) {
        appealcontent.setHint("写下您的评论");
        InputMethodManager im = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(appealcontent.getWindowToken(), 0);
    }

    /**
     * Returns what hideSoftInputFromWindow returns for the view's window, or false when the
     * service is missing.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * True when the touch falls outside the view's window rectangle or on its edge. For a bar at
     * left 0, top 1800, size 1080 x 120, a tap at y 500 gives true and a tap at y 1850 gives
     * false. Any view that is not a LinearLayout, and null, gives false.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof LinearLayout)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * Turns bar positions into milliseconds while dragging. When the drag ends during playback, it
     * seeks the shared player, pauses it, shows a spinning loading image and blocks further
     * dragging.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        private long progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Progress is scaled to milliseconds: 50 of max 100 on a 200000 ms track gives 100000.
            // The long cast comes first, so the product does not overflow int.
            this.progress = (long) progress * fxplayer.mediaPlayer.getDuration()
                    / seekBar.getMax();
            // The parameter hides the field here, so Constants.progress gets the raw bar value and
            // not milliseconds.
            Constants.progress = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Nothing happens when the drag ends while the player is not playing.
            if (fxplayer.isPlaying() == true) {
                // Dropping exactly at the end calls getfinish2(true) before the seek.
                if (fxplayer.mediaPlayer.getDuration() == progress) {
                    fxplayer.getfinish2(true);
                }
                fxplayer.mediaPlayer.seekTo(progress);
                fxplayer.pause();
                // The button is disabled and spins on a 5 s rotate animation; the loading image is
                // shown. A consuming touch listener is set on the bar, so it cannot be dragged
                // again yet.
                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_loading);
                iv_fanxue_end_playerorpause.setClickable(false);
                iv_fanxue_end_playerorpause_loading.setVisibility(View.VISIBLE);
                Animation mLoadingAnimation = AnimationUtils.loadAnimation(FanxueEnd2Activity.this.context, R.anim.anim_round_rotate_5s);
                mLoadingAnimation.setInterpolator(new LinearInterpolator());
                iv_fanxue_end_playerorpause.startAnimation(mLoadingAnimation);
                skbProgress.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
        }

    }

    /**
     * Creates the three presenters and returns them for the base class to manage. initData and the
     * click handlers use these fields, so they are null until this method has run.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList();
        coursePresenter = new CoursePresenter();
        payJYBPresenter = new PayJYBPresenter();
        homePagePresenter = new HomePagePresenter();
        list.add(coursePresenter);
        list.add(payJYBPresenter);
        list.add(homePagePresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fanxue_end;
    }

    /**
     * Static, so it holds no hidden reference to the activity. The activity is reached through a
     * WeakReference and skipped once it has been collected.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<FanxueEnd2Activity> mActivity;

        public MyHandler(FanxueEnd2Activity activity) {
            mActivity = new WeakReference<FanxueEnd2Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FanxueEnd2Activity activity = mActivity.get();
            if (activity != null) {
                if (activity != null) {
                    switch (msg.what) {
                        // A share-to-group message builds a "coursedetail" attachment from the
                        // course id, type "0", imid, title, introduction and image. It then opens
                        // NewMyShareGroupActivity with it.
                        case ShareDialog.MSG_SHARE_TO_GROUP:
                            MShareAttachment ma = new MShareAttachment();
                            ma.setJumpType("coursedetail");
                            ma.setCourseId(activity.CourseId);
                            ma.setCourseType("0");
                            ma.setNeedID(activity.imid);
                            ma.setTitle(activity.CourseTitle);
                            ma.setDescriptionStr(activity.desc);
                            ma.setMessageImage(activity.img);
                            NewMyShareGroupActivity.launch(activity.context, ma, "CustomCourseShare");
                            break;
                    }

                }
            }
        }
    }
}
