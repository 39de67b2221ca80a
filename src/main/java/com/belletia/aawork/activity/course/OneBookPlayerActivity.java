/*
 * Plays a single-book course's audio while showing its slide images in a banner, with a details
 * tab and a comments tab below, and lets the user buy the course with in-app coins. initData, and
 * onResume after it, fire two requests: the course detail decides whether the course is unlocked,
 * and the child list fills the title, duration, banner, share dialog, audio URL and tabs. Playback
 * state lives outside the activity, in the PlayerUtils singleton and in shared preferences (last
 * played URL, position, duration and a play/pause flag), so the seek bar and play button are
 * re-synced from them on start and resume. The play button cycles that flag and starts or stops a
 * foreground service that carries the course metadata. Purchase runs an order request, then a
 * payment request, then a delayed reload that unlocks the controls.
 */
package com.belletia.aawork.activity.course;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.belletia.aawork.fragment.onebook.OneBookDiscussFragment;
import com.belletia.aawork.fragment.onebook.OneBookEndFragment;
import com.belletia.aawork.mvp.Entity.ExtensiveDetailInfo;
import com.belletia.aawork.mvp.Entity.PayCourseInfo;
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
import com.belletia.aawork.mvp.Entity.PurchaseXiadanInfo;
import com.belletia.aawork.mvp.Entity.UpJingxueCommentInfo;
import com.belletia.aawork.mvp.Entity.UserWalletInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.OneBookPresenter;
import com.belletia.aawork.mvp.Presenter.PayJYBPresenter;
import com.belletia.aawork.service.LockService;
import com.belletia.aawork.service.WindowService;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.FileUtils;
import com.belletia.aawork.util.MD5Encoder;
import com.belletia.aawork.util.PermissionUtils;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.SystemUtils;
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

/**
 * The activity is the click listener for the player controls wired in initView (play/pause, skip
 * buttons and speed buttons), while the toolbar, purchase, share and comment buttons go through
 * the ButterKnife-bound onClickw instead.
 */
public class OneBookPlayerActivity extends BaseActivity implements View.OnClickListener {

    //输入框，发送右侧讨论，
    @BindView(R.id.et_course_discuss)
    EditText et_course_discuss;
    @BindView(R.id.btn_course_discuss)
    Button btn_course_discuss;
    @BindView(R.id.ll_write)
    LinearLayout ll_write;
    @BindView(R.id.tv_pointpos)
    TextView tv_pointpos;
    @BindView(R.id.toolbar_more)
    ImageView iv_sousuo;
    @BindView(R.id.iv_arrow_left)
    ImageView iv_arrow_left;
    @BindView(R.id.iv_arrow_right)
    ImageView iv_arrow_right;
    @BindView(R.id.banner_fanxue_end)
    BGABanner mBanner;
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
    @BindView(R.id.tv_fanxue_end_zongtime)
    TextView tv_fanxue_end_totaltime;
    @BindView(R.id.tv_fanxue_end_time_left)
    TextView tv_fanxue_end_time_left;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_fanxue_end_jiasulv)
    LinearLayout ll_fanxue_end_jiasulv;
    @BindView(R.id.ll_fanxue_end_jiansulv)
    LinearLayout ll_fanxue_end_jiansulv;
    @BindView(R.id.tv_fanxue_end_jian)
    TextView tv_fanxue_end_jian;
    @BindView(R.id.tv_fanxue_end_jia)
    TextView tv_fanxue_end_jia;
    @BindView(R.id.tv_writejoborintoclass)
    TextView tv_writejoborintoclass;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_to_bigimg)
    ImageView iv_to_bigimg;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.ll_course_discuss)
    LinearLayout ll_course_discuss;

    /**
     * The four presenters are created in initPresenters; initData, onResume and the dialogs call
     * them, so they must be assigned before any of those run.
     */
    CoursePresenter coursePresenter;
    OneBookPresenter oneBookPresenter;
    PayJYBPresenter payJYBPresenter;
    HomePagePresenter homePagePresenter;
    Intent intent;

    EnjoyYouAdapter adapter;
    private TextView textView = null;
    private ImageView imageView = null;
    private ProgressBar progressBar = null;
    /**
     * Local copy of the stored "startorstopbsob" flag. As the play button cycles it, 0 means not
     * started, 1 means playing and 2 means paused. The code re-reads it from preferences before
     * each decision instead of relying on this field.
     */
    private int bofangbs=0;

    private PermissionUtils permissionUtils;
    /**
     * Tab titles are matched by index to fragmentList, which setTabLayout fills in the order
     * details fragment then discussion fragment.
     */
    private String[] titles = {"详情", "评论"};
    private List<ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean> OBCourseWaresList;
    /**
     * Index of the selected tab, set by the page listener in initData. The pull-to-refresh
     * callback casts fragmentList.get(pos) by this value: 0 must be the details fragment and 1 the
     * discussion fragment.
     */
    private int pos = 0;

    /**
     * Id of the first child course. It is empty until the child-list request succeeds, and it is
     * then used for the discussion fragment's arguments, comment posting, the share link and the
     * player's course id.
     */
    private String sonId = "";
    private String imid = "";
    private String desc = "";
    private String img = "";
    /**
     * isCharge and isPurchased are 0/1 flags taken from the detail response. Together with
     * Supermarket_price they decide ProfessionalIsPay.
     */
    private int isCharge = 0;
    private int isPurchased = 0;
    private String payname = "";
    /**
     * Playback rate, persisted under the "speed" preference. onClick keeps it between 0.5 and 2.0
     * in steps of 0.25.
     */
    private float speed = 1.00f;
    /**
     * Audio URL of the current child course. It is compared with recordurl to tell whether the
     * shared player was last loaded with this course's audio or with something else.
     */
    private String fileUrl = "";
    private int fileSize = 0;
    /**
     * Last played URL as stored in the "recordplayerurl" preference. It is refreshed from
     * preferences before each comparison.
     */
    private String recordurl = "";

    private int PAGE_SIZE = 5;
    private int PAGE = 1;
    /**
     * Course duration formatted as HH:mm:ss. It is shown in the total-time label and passed to the
     * player, the service and the big-image screen.
     */
    private String totaltimes = "";
    private String Lecturer_Avatar = "";
    private String Lecturer_Name = "";
    /**
     * 1 unlocks the player controls, banner clicks and comment bar. 0 means the course must be
     * bought first. It stays 0 until a detail response arrives, so taps before then only show the
     * buy-first toast.
     */
    private int ProfessionalIsPay;
    private String Lecturer_Uid = "";
    private String CourseId = "";
    private String CourseTitle = "";
    private PlayerUtils player;
    /**
     * Passed to ShareDialog so that its share-to-group message comes back here. It holds the
     * activity through a WeakReference.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * mIsPayDialog is the purchase confirmation. mNotenoughDialog is the insufficient-balance
     * prompt that the payment flow opens on code 1000.
     */
    private Dialog mIsPayDialog; //花费
    private Dialog mNotenoughDialog;//余额不足

    /**
     * Price read from an int extra and widened to double. A price of 0 makes the detail handlers
     * treat the course as free even when it is marked as charged.
     */
    private double Supermarket_price = 0.00;
    private int Supermarket_id = 0;//听课id
    /**
     * Index of the page last selected in the view pager, recorded by the listener added in
     * setTabLayout.
     */
    private int CurrentPage = 0;
    private List<Fragment> fragmentList = new ArrayList<>();//tab
    private OneBookDiscussFragment oneBookDiscussFragment;//讨论
    private OneBookEndFragment oneBookEndFragment;//详情
    /**
     * Real screen height in pixels, captured in transportStatus. The layout listener subtracts the
     * visible frame's bottom from it to get the keyboard inset.
     */
    private int height;
    private int isLogin;
    private ShareDialog shareDialog;
    private ProfessionalSonCourseInfoList.ResultBean resultBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_book_detail_player;
    }

    /**
     * The presenters are collected into one list for the base class and also kept in fields,
     * because the request methods are called directly on those fields.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList();
        coursePresenter = new CoursePresenter();
        oneBookPresenter = new OneBookPresenter();
        payJYBPresenter = new PayJYBPresenter();
        homePagePresenter = new HomePagePresenter();

        list.add(coursePresenter);
        list.add(oneBookPresenter);
        list.add(payJYBPresenter);
        list.add(homePagePresenter);
        return list;
    }

    /**
     * Reads the launch extras and the stored speed, applies the speed to the player singleton,
     * then fires the child-list and detail requests. Each callback updates its own part of the
     * screen: the child list handles the title, banner, audio, share dialog, tabs and refresh
     * wiring; the detail handles lecturer info and pay state.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        permissionUtils = PermissionUtils.getInstance(this);
        // Missing extras default to 0. A 0 price unlocks the course in the detail handler, and a 0
        // id is sent as-is to the payment request.
        Supermarket_price = getIntent().getIntExtra("SuperMarket_COURSE_PRICE", 0);
        Supermarket_id = getIntent().getIntExtra("SuperMarKet_Id", 0);

        CourseId = getIntent().getStringExtra("OneBookId");
        speed = SharePreferencesUtils.getFloatPreferenceValue(OneBookPlayerActivity.this, "speed", "speed");
        OBCourseWaresList = new ArrayList<>();
        player = PlayerUtils.getInstance(this);
        // The speed is applied before any playback starts, so resumed or new audio uses the
        // persisted rate.
        player.change_speed(speed);
        //初始化adapter
        oneBookPresenter.requestOneBookSonListInfo("0", PAGE + "", PAGE_SIZE + "", CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {
            @Override
            public void result(ProfessionalSonCourseInfoList model) {
                // Success needs code 0, a non-empty result list and a non-null first entry. Only
                // that first child course is ever used.
                if (model.getCode() == 0 && model.getResult().size() != 0 && model.getResult().get(0) != null) {
                    // Titles of up to 18 characters keep the default size. Titles of 19 to 25
                    // characters drop to 13sp. Longer titles also drop to 13sp and are cut: a
                    // 30-character title shows its first 25 characters followed by "...".
                    if (model.getResult().get(0).getTitle().length() <= 18) {
                        tv_title.setText(model.getResult().get(0).getTitle());
                    } else if (model.getResult().get(0).getTitle().length() > 18 && model.getResult().get(0).getTitle().length() <= 25) {
                        tv_title.setTextSize(13);
                        tv_title.setText(model.getResult().get(0).getTitle());
                    } else {
                        tv_title.setTextSize(13);
                        tv_title.setText(model.getResult().get(0).getTitle().substring(0, 25) + "...");
                    }
                    //子课程id
                    sonId = model.getResult().get(0).getId() + "";
                    resultBean = model.getResult().get(0);
                    CourseTitle = resultBean.getTitle();
                    try {
                        if (resultBean.getIntroduction() != null && !resultBean.getIntroduction().isEmpty()) {
                            // The introduction arrives URL-encoded. It is decoded as UTF-8 and
                            // then every tag-like span is removed, so "%3Cp%3EHi%3C%2Fp%3E"
                            // becomes "<p>Hi</p>" and then "Hi". An empty or null introduction
                            // leaves desc at its previous value.
                            String str = URLDecoder.decode(resultBean.getIntroduction(), "UTF-8");//返回urlDecoder 解码
                            String re_html = str.replaceAll("</?[^>]+>", "");//去掉 html标签
                            desc = re_html;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (resultBean.getCourseWares() != null && resultBean.getCourseWares().size() != 0) {
                        // The first slide image becomes the share thumbnail. Without slides, img
                        // keeps its previous value, which is empty on the first load.
                        img = resultBean.getCourseWares().get(0).getWareImageUrl();
                    }
                    // The share dialog is only created here, so the share button relies on a
                    // successful child-list response having arrived.
                    shareDialog = new ShareDialog(context, mHandler);
                    shareDialog.initShare(img, "http://api.coursehub.example/v1/sharing/sharing_finebook_detail/" + sonId, CourseTitle, desc);
                    Long zongtime = resultBean.getDuration();
                    // Formatting the millisecond duration as a date in GMT with zero offset turns
                    // it into clock time. For example, 3725000 ms becomes "01:02:05".
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    totaltimes = formatter.format(zongtime);
                    tv_fanxue_end_totaltime.setText(totaltimes);
                    if (resultBean != null && resultBean.getCourseWares() != null && resultBean.getCourseWares().size() != 0) {
                        OBCourseWaresList = resultBean.getCourseWares();
                        mBanner.setData(R.layout.item_banner, resultBean.getCourseWares(), null);
                        // With zero or one slide both arrows are hidden. With two or more, the
                        // banner starts on the first page, so only the right arrow shows.
                        if (OBCourseWaresList.size() == 0 || OBCourseWaresList.size() == 1) {
                            iv_arrow_left.setVisibility(View.INVISIBLE);
                            iv_arrow_right.setVisibility(View.INVISIBLE);
                        } else {
                            iv_arrow_left.setVisibility(View.INVISIBLE);
                            iv_arrow_right.setVisibility(View.VISIBLE);
                        }
                        initBanner();
                    }
                    tv_fanxue_end_jian.setText("x" + speed);
                    tv_fanxue_end_jia.setText("x" + speed);
                    //首次进来发送url
                    recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
                    fileUrl = resultBean.getFileUrl();
                    fileSize = resultBean.getFileSize();
                    if (!fileUrl.equals(recordurl)) {
                        skbProgress.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                    } else if (fileUrl.equals(recordurl)) {
                        // The player last played this very audio, so the screen reattaches to it.
                        // The floating window service is stopped, SendSeekBar hands this screen's
                        // seek bar, buttons and time label to the player, and dragging is allowed.
                        change_obplayerShow(1);
                        skbProgress.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        context.stopService(new Intent(context, WindowService.getInstance().getClass()));
                        player.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                        bofangbs = SharePreferencesUtils.getIntPreferenceValue(OneBookPlayerActivity.this, "startorstopbsob", "startorstopbsob");
                        // The icon shows the action a tap will take. State 1 (playing) shows the
                        // pause image; states 0 and 2 show the play image.
                        if (bofangbs == 0) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        } else if (bofangbs == 1) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                        } else if (bofangbs == 2) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        }
                        long recordBfdur = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerdur", "recordplayerdur");
                        long recordBfpos = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerpos", "recordplayerpos");
                        if (recordBfdur != 0) {
                            // Maps the stored position onto the seek bar's scale. With max 100,
                            // position 45000 ms and duration 180000 ms, 100*45000/180000 gives 25.
                            // Multiplying before dividing keeps the long arithmetic exact, and a
                            // zero duration is skipped to avoid dividing by zero.
                            long pro = skbProgress.getMax() * recordBfpos / recordBfdur;
                            skbProgress.setProgress((int) pro);
                            Constants.progress = pro;
                        }
                        tv_fanxue_end_time_left.setText(TimeUtils.convertMilliSecondToMinute(recordBfpos) + "");
                    }

                    // The header must be built before the refresh listener fires, because
                    // onRefresh and onPullEnable write to the textView, imageView and progressBar
                    // fields that createHeaderView assigns.
                    swipeRefreshLayout.setHeaderViewBackgroundColor(0xffffffff);
                    swipeRefreshLayout.setHeaderView(createHeaderView());

                    swipeRefreshLayout.setTargetScrollWithLayout(true);
                    swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // Refresh is delegated to the fragment of the current tab, chosen by
                            // pos. The fragment receives the layout and spinner so it can stop
                            // them itself.
                            textView.setText("正在刷新");
                            imageView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            if (fragmentList != null) {
                                if (pos == 0) {
                                    ((OneBookEndFragment) fragmentList.get(pos)).refrensh(swipeRefreshLayout, progressBar);
                                } else if (pos == 1) {
                                    ((OneBookDiscussFragment) fragmentList.get(pos)).refrensh(swipeRefreshLayout, progressBar);
                                }
                            }
                        }

                        @Override
                        public void onPullEnable(boolean enable) {
                            // enable is true once the pull is far enough to refresh. The arrow
                            // then turns 180 degrees and the label switches to release-to-refresh.
                            textView.setText(enable ? "松开刷新" : "下拉刷新");
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setRotation(enable ? 180 : 0);
                        }

                        @Override
                        public void onPullDistance(int distance) {
                        }
                    });

                    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                        @Override
                        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                            //完全展开时才允许下拉刷新
                            if (verticalOffset >= 0) {
                                swipeRefreshLayout.setEnabled(true);
                            } else {
                                swipeRefreshLayout.setEnabled(false);
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    });
                    // setTabLayout already sets the adapter, an offscreen limit of 1 and a touch
                    // listener. The calls after it run later and win: the limit becomes 2, and the
                    // touch listener below replaces the earlier one, since a view keeps a single
                    // touch listener.
                    setTabLayout();
                    viewPager.setAdapter(adapter);
                    viewPager.setOffscreenPageLimit(2);
                    //viewpager左右滑动时禁用下拉刷新
                    viewPager.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_MOVE://滑动
                                    swipeRefreshLayout.setEnabled(false);//当viewpage滑动时关闭滑动刷新
                                    break;
                                case MotionEvent.ACTION_CANCEL://非正常取消
                                case MotionEvent.ACTION_UP://抬起
                                    swipeRefreshLayout.setEnabled(true);
                                    break;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                    // Added alongside the CurrentPage listener from setTabLayout, so both
                    // listeners receive every page change.
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Both tabs show the same purchase label. payname stays empty unless a
                            // detail response marked the course as charged and unbought.
                            if (position == 0) {
                                tv_writejoborintoclass.setText(payname);
                                pos = 0;
                            } else if (position == 1) {
                                tv_writejoborintoclass.setText(payname);
                                pos = 1;
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    //tablayout关联viewpager
                    tabLayout.setupWithViewPager(viewPager);
                    //选中哪个显示对应fragment页面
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
                } else if (model.getCode() == 100 || model.getCode() == 901) {
                    Intent intent = new Intent(OneBookPlayerActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (model.getCode() == -1) {
                    if (model.getExtCode() != null && model.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + model.getExtCode() + ":" + model.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                }
            }
        });
        //oneBook详情数据源
        oneBookPresenter.requestOneBookDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo model) {
                if (model.getCode() == 0) {
                    // The first lecturer in the list supplies the avatar, name and id shown by the
                    // service and the big-image screen.
                    Lecturer_Avatar = model.getResult().getLecturers().get(0).getAvatarUrl();
                    Lecturer_Name = model.getResult().getLecturers().get(0).getNickName();
                    // Ids below 10000 are shown shifted up by 10000. For example, user id 42 is
                    // shown as "ID:10042", while 123456 stays "ID:123456".
                    if (model.getResult().getLecturers().get(0).getUserId() < 10000) {
                        Lecturer_Uid = "ID:" + (model.getResult().getLecturers().get(0).getUserId() + 10000);
                    } else {
                        Lecturer_Uid = "ID:" + model.getResult().getLecturers().get(0).getUserId();
                    }
                    isCharge = model.getResult().getIsCharge();
                    isPurchased = model.getResult().getIsPurchased();
                    // The branches are tested in order. Bought and charged unlocks first; then
                    // free or zero-priced unlocks; only charged and unbought locks. For example,
                    // isCharge 1, isPurchased 0 and price 0 unlocks through the second branch.
                    if (isPurchased == 1 && isCharge == 1) {
                        //用户已购买专业课程
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                        ll_write.setVisibility(View.VISIBLE);
                    } else if (isCharge == 0 || Supermarket_price == 0.00) {
                        //免费或者价格为0
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                        ll_write.setVisibility(View.VISIBLE);
                    } else if (isPurchased == 0 && isCharge == 1) {
                        //用户未购买专业课程
                        tv_writejoborintoclass.setVisibility(View.VISIBLE);
                        // The label embeds the double price, so a price of 30 reads as 30.0 coins.
                        // The same text is kept in payname for later tab switches.
                        payname = "购买课程(" + Supermarket_price + "励志币)";
                        tv_writejoborintoclass.setText("购买课程(" + Supermarket_price + "励志币)");
                        ProfessionalIsPay = 0;
                        ll_write.setVisibility(View.GONE);
                    }
                    CourseTitle = model.getResult().getTitle();
                } else if (model.getCode() == 100 || model.getCode() == 901) {
                    Intent intent = new Intent(OneBookPlayerActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (model.getCode() == -1) {
                    if (model.getExtCode() != null && model.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + model.getExtCode() + ":" + model.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                }

            }
        });

        // When nothing has started yet (state 0), the seek bar and the shared Constants.progress
        // are reset to 0 and false is passed to player.getfinish2, matching what the play path
        // does before it starts.
        bofangbs = SharePreferencesUtils.getIntPreferenceValue(OneBookPlayerActivity.this, "startorstopbsob", "startorstopbsob");
        if(bofangbs==0){
            skbProgress.setProgress(0);
            Constants.progress=0;
            player.getfinish2(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds the details fragment with the course id and the discussion fragment with the child
     * id, so it must run after sonId is set. Each call appends two more fragments to fragmentList,
     * while the adapter is created only once around that same list.
     */
    public void setTabLayout() {
        oneBookEndFragment = new OneBookEndFragment();
        Bundle bundleEnd = new Bundle();
        bundleEnd.putString("OneBook_CourseId", CourseId);
        oneBookEndFragment.setArguments(bundleEnd);
        oneBookDiscussFragment = new OneBookDiscussFragment();
        Bundle bundleDiscuss = new Bundle();
        bundleDiscuss.putString("OneBook_Course_SonId", sonId);
        oneBookDiscussFragment.setArguments(bundleDiscuss);
        fragmentList.add(oneBookEndFragment);
        fragmentList.add(oneBookDiscussFragment);
        //初始化适配器
        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        // The pager is given the adapter here; initData sets it again afterwards along with a
        // larger offscreen limit.
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE://滑动
                        swipeRefreshLayout.setEnabled(false);//当viewpage滑动时关闭滑动刷新
                        break;
                    case MotionEvent.ACTION_CANCEL://非正常取消
                    case MotionEvent.ACTION_UP://抬起
                        swipeRefreshLayout.setEnabled(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        //记录当前页
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CurrentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sets the page indicator, arrow visibility, image loading and click handling for the slide
     * banner. It is called after mBanner.setData has received the slide list.
     */
    private void initBanner() {
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based and the indicator is 1-based. For example, position 2 of 5
                // slides shows "3/5", and both arrows stay visible because it is neither the first
                // nor the last page.
                tv_pointpos.setText((position + 1) + "/" + OBCourseWaresList.size());
                if (position + 1 == 1) {
                    iv_arrow_left.setVisibility(View.INVISIBLE);
                    iv_arrow_right.setVisibility(View.VISIBLE);
                } else if (position + 1 == OBCourseWaresList.size()) {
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
        mBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                // setData was given the CourseWaresBean list, so each model is one of those beans.
                // Its image URL is loaded into the Fresco view from item_banner.
                ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean bean = (ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean) model;
                FrescoUtils.loadUrl((SimpleDraweeView) view, bean.getWareImageUrl());
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                // Opening the full-size slides requires the course to be unlocked. The clicked
                // index, the slide list and the audio and lecturer metadata are passed on so the
                // next screen can show and play the same course.
                if (ProfessionalIsPay == 1) {
                    //发送点击位置，大图链接集合，播放路径
                    Intent intent = new Intent(OneBookPlayerActivity.this, FanxueBigImageActivity.class);
                    intent.putExtra("FANXUEEND_BANNER_POS", position);
                    intent.putExtra("BIG_PIC_FX_JX_OB", 2);
                    intent.putExtra("OBCOURSEWARESLIST", (Serializable) OBCourseWaresList);
                    intent.putExtra("AudioFileUrl", fileUrl);
                    intent.putExtra("AudioFileSize", fileSize);
                    intent.putExtra("Course_TotalTime", totaltimes);
                    intent.putExtra("Course_Title", CourseTitle);
                    intent.putExtra("Course_Id", CourseId);
                    intent.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                    intent.putExtra("Course_Lecturer_Name", Lecturer_Name);
                    intent.putExtra("Course_Lecturer_Uid", Lecturer_Uid);
                    // Started with request code 0. onActivityResult re-reads the last-played URL
                    // on return.
                    OneBookPlayerActivity.this.startActivityForResult(intent, 0);
                } else {
                    ToastUtils.showToast("请先购买该课程");
                }
            }
        });
    }

    /**
     * Inflates the pull-to-refresh header and stores its progress bar, label and arrow in fields.
     * The refresh callbacks update them, so this must run before those callbacks can fire.
     */
    private View createHeaderView() {
        View header = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.custom_refreshview, null);
        progressBar = (ProgressBar) header.findViewById(R.id.pb_view);
        textView = (TextView) header.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) header.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        progressBar.setVisibility(View.GONE);
        return header;
    }

    /**
     * Wires the player controls to onClick and the seek bar to SeekBarChangeEvent, installs a
     * touch filter that blocks dragging unless playing, and then applies the bar and window
     * styling. Later code replaces this touch filter when the audio's loaded state changes.
     */
    @Override
    public void initView() {
        super.initView();
        tv_writejoborintoclass.setText("购买课程");
        iv_fanxue_end_playerorpause.setOnClickListener(this);
        iv_jiafifteens.setOnClickListener(this);
        iv_jianfifteens.setOnClickListener(this);
        ll_fanxue_end_jiasulv.setOnClickListener(this);
        ll_fanxue_end_jiansulv.setOnClickListener(this);
        skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        skbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //对拖动事件进行处理
                bofangbs = SharePreferencesUtils.getIntPreferenceValue(OneBookPlayerActivity.this, "startorstopbsob", "startorstopbsob");
                //未播放或暂停状态
                if (bofangbs == 0 || bofangbs == 2) {
                    //消耗事件，不允许拖动
                    return true;
                }
                return false;
            }
        });
        // transportStatus makes the bars transparent and installs the keyboard-inset listener
        // before StatusBarUtils adjusts the content's first child.
        transportStatus(OneBookPlayerActivity.this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Draws content behind transparent system bars from API 21. It keeps the scroll view above the
     * soft keyboard by giving it a bottom margin equal to the part of the screen the window cannot
     * currently see. On API 19 and 20 it only sets a translucent status bar.
     */
    public void transportStatus(Activity activity) {
        String deviceBrand = SystemUtils.getDeviceBrand();//手机品牌
        String systemModel = SystemUtils.getSystemModel();//手机型号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4版本以上才设置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                WindowManager manager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
                Display display = manager.getDefaultDisplay();
                Point point = new Point();
                // Inside the API 21 branch this check always holds, so getRealSize is used and the
                // height includes the system bars.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    display.getRealSize(point);
                } else {
                    display.getSize(point);
                }
                int width = point.x;
                height = point.y;
                // On each layout pass the hidden strip at the bottom becomes the scroll view's
                // bottom margin. With a real height of 2340 px and a visible frame ending at 1500
                // px, the margin becomes 840 px; once the keyboard closes, the frame bottom grows
                // again and the margin shrinks.
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        //  获取当前窗口实际的可见区域
                        decorView.getWindowVisibleDisplayFrame(rect);
                        decorView.getRootView().getHeight();
                        int bottomMargin = OneBookPlayerActivity.this.height - rect.bottom;
                        //设置身体内容与底部边距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollview.getLayoutParams();
                        // Returning when the margin is unchanged matters, because requestLayout
                        // starts another global layout pass that would otherwise call this
                        // listener again and again.
                        if (params.bottomMargin == bottomMargin) return;
                        params.setMargins(0, 0, 0, bottomMargin);
                        scrollview.requestLayout();
                    }

                });
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content extend under the status
                // bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the transparent bar
                // colours below to take effect.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //  设置状态栏全透明
                window.setStatusBarColor(Color.TRANSPARENT);

                //  设置导航栏全透明
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                // Before API 21 a transparent status bar colour is unavailable, so the translucent
                // status flag is added to the window attributes instead.
                WindowManager.LayoutParams winParams = window.getAttributes();
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(winParams);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every player control is ignored with a buy-first toast unless the detail response
        // unlocked the course.
        if (ProfessionalIsPay == 1) {
            switch (v.getId()) {
                case R.id.iv_fanxue_end_playerorpause:
                    // The service intent carries the course's audio, title, duration and lecturer
                    // data. The same values are written to preferences under matching keys, so
                    // they can be read back without the intent.
                    LockScreenService = new Intent(context, LockService.getInstance().getClass());
                    LockScreenService.putExtra("SusPendBs", "ob");
                    LockScreenService.putExtra("Course_TotalTime", totaltimes);//总长时间
                    LockScreenService.putExtra("Course_Title", CourseTitle);//课程标题
                    LockScreenService.putExtra("Course_Id", CourseId);
                    LockScreenService.putExtra("Course_Url", fileUrl);
                    LockScreenService.putExtra("Course_Url_Filesize", fileSize);
                    LockScreenService.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);//讲师头像
                    LockScreenService.putExtra("Course_Lecturer_Name", Lecturer_Name);//讲师姓名
                    LockScreenService.putExtra("Course_Lecturer_Uid", Lecturer_Uid);
                    SharePreferencesUtils.setPreferenceValue(context, "SusPendBs", "SusPendBs", "ob");
                    SharePreferencesUtils.setPreferenceValue(context, "Course_TotalTime", "Course_TotalTime", totaltimes);//总长时间
                    SharePreferencesUtils.setPreferenceValue(context, "Course_Title", "Course_Title", CourseTitle);//课程标题
                    SharePreferencesUtils.setPreferenceValue(context, "Course_Id", "Course_Id", CourseId);
                    SharePreferencesUtils.setPreferenceValue(context, "Course_Url", "Course_Url", fileUrl);
                    SharePreferencesUtils.setPreferenceValue(context, "Course_Url_Filesize", "Course_Url_Filesize", fileSize);
                    SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Avater", "Course_Lecturer_Avater", Lecturer_Avatar);//讲师头像
                    SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Name", "Course_Lecturer_Name", Lecturer_Name);//讲师姓名
                    SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Uid", "Course_Lecturer_Uid", Lecturer_Uid);//讲师id
                    if (player != null) {
                        // Dragging is allowed from the moment play is pressed, replacing the
                        // blocking listener that may have been set when the audio was not loaded.
                        skbProgress.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
                        // A different URL was played last, so the shared player is switched to
                        // this course. It is re-bound to this screen, stopped and rewound, and the
                        // stored flags of every player type are zeroed. The floating window
                        // service is stopped, and the player is tagged with type "ob" and this
                        // child id.
                        if (!fileUrl.equals(recordurl)) {
                            player.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                            stopService(LockScreenService);
                            player.stop();
                            player.mediaPlayer.seekTo(0);
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                            UserConfigManage.getInstance().setFxPlayerStatus(0);
                            UserConfigManage.getInstance().setJxPlayerStatus(0);
                            SharePreferencesUtils.setPreferenceValue(OneBookPlayerActivity.this, "startorstopbsob", "startorstopbsob", 0);
                            SharePreferencesUtils.setPreferenceValue(OneBookPlayerActivity.this, "startorstopbssr", "startorstopbssr", 0);
                            SharePreferencesUtils.setPreferenceValue(OneBookPlayerActivity.this, "startorstopbsgroup", "startorstopbsgroup", 0);
                            skbProgress.setProgress(0);
                            Constants.progress = 0;
                            context.stopService(new Intent(context, WindowService.getInstance().getClass()));
                            player.PlayerType("ob");
                            player.PlayerCourseId(sonId);
                        }
                    }
                    // Re-read after the possible reset, so switching courses always goes down the
                    // state-0 start path below.
                    bofangbs = SharePreferencesUtils.getIntPreferenceValue(OneBookPlayerActivity.this, "startorstopbsob", "startorstopbsob");
                    //悬浮框
                    if (bofangbs == 0 || bofangbs == 2) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (!Settings.canDrawOverlays(OneBookPlayerActivity.this)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(OneBookPlayerActivity.this);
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
                            /* 前台服务 API级别26
                             * 8.0（API级别26）开始，Android对后台应用的功能设置了诸多限制，以优化用户体验
                             * 不以前台状态运行的情况下，应用将无法创建后台服务
                             * 后台应用能够使用startForegroundService 启动前台服务
                             * 这样，应用随即将其自身置于前台，并且系统会为服务显示用户可见通知
                             */
                            startForegroundService(LockScreenService);
                        } else {
                            startService(LockScreenService);
                        }
                        // State 0 starts fresh: the service starts, the button shows pause, the
                        // flag becomes 1, and the audio source is chosen.
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                        player.getfinish2(false);
                        SharePreferencesUtils.setPreferenceValue(OneBookPlayerActivity.this, "startorstopbsob", "startorstopbsob", 1);
                        // The cache path is the MD5 of the URL under the app's music directory.
                        // The local file is played only when FileUtils reports it present for the
                        // expected size; otherwise the URL is streamed.
                        String name = FileUtils.getFileStoragePath(OneBookPlayerActivity.this, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(fileUrl));
                        player.getCurrentUrl(fileUrl);
                        if (resultBean != null && FileUtils.fileIsExists(name, fileSize)) {
                            player.playUrl(name);
                        } else {
                            player.playUrl(fileUrl);
                            // While streaming, the same URL is downloaded to the cache path in
                            // parallel, so a later start can play the file from disk. All listener
                            // callbacks are empty.
                            FileDownloader.getImpl().create(fileUrl)
                                    .setPath(name)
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
                        // State 1 pauses: the service stops, the player pauses and the flag
                        // becomes 2.
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        stopService(LockScreenService);
                        player.pause();
                        SharePreferencesUtils.setPreferenceValue(OneBookPlayerActivity.this, "startorstopbsob", "startorstopbsob", 2);
                    } else if (bofangbs == 2) {
                        // State 2 resumes the paused player without reloading the source, restarts
                        // the service and sets the flag back to 1.
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(LockScreenService);
                        } else {
                            startService(LockScreenService);
                        }
                        player.play();
                        SharePreferencesUtils.setPreferenceValue(OneBookPlayerActivity.this, "startorstopbsob", "startorstopbsob", 1);
                    }
                    break;
                case R.id.iv_jiafifteens:
                    player.jiafifteens();
                    break;
                case R.id.iv_jianfifteens:
                    player.jianfifteens();
                    break;
                case R.id.ll_fanxue_end_jiansulv:
                    // Slows down by 0.25 while the speed is above 0.5, so 1.0 goes to 0.75 and
                    // then to 0.5, where it stops. Steps of 0.25 are exact in binary floating
                    // point, so these bounds compare exactly. The new rate is shown on both
                    // labels, applied and persisted.
                    if (speed > 0.5 && speed <= 2.0) {
                        speed = (float) (speed - 0.25);
                        tv_fanxue_end_jian.setText("x" + speed);
                        tv_fanxue_end_jia.setText("x" + speed);
                        player.addOrsubtractSpeed(speed);
                        SharePreferencesUtils.setPreferenceFloatValue(context, "speed", "speed", speed);
                    }
                    break;
                case R.id.ll_fanxue_end_jiasulv:
                    // Speeds up by 0.25 while the speed is below 2.0, so 1.75 goes to 2.0 and
                    // further taps do nothing.
                    if (speed >= 0.5 && speed < 2.0) {
                        speed = (float) (speed + 0.25);
                        tv_fanxue_end_jian.setText("x" + speed);
                        tv_fanxue_end_jia.setText("x" + speed);
                        player.addOrsubtractSpeed(speed);
                        SharePreferencesUtils.setPreferenceFloatValue(context, "speed", "speed", speed);
                    }
                    break;
            }
        }else{
            ToastUtils.showToast("请先购买该课程");
        }
    }

    /**
     * The back button and the message icon both just close this screen.
     */
    @OnClick({R.id.iv_share, R.id.ll_title_back, R.id.toolbar_message, R.id.tv_writejoborintoclass, R.id.btn_course_discuss})
    public void onClickw(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.tv_writejoborintoclass:
                // Logged-out users are sent to login. Logged-in users get the pay dialog only when
                // the course is charged and not yet bought.
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (isCharge == 1 && isPurchased == 0) {
                        CreatePayDialog();
                    }
                } else {
                    intent = new Intent(OneBookPlayerActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_share:
                // shareDialog is assigned in the child-list callback, so this case relies on that
                // response having arrived.
                Dialog dialog = shareDialog.showPickPhotoDialog(context);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case R.id.btn_course_discuss:
                // Blank-only input is rejected. Non-blank text is sent as typed, including any
                // surrounding spaces.
                if (!(et_course_discuss.getText().toString().trim().isEmpty())) {
                    oneBookPresenter.requestOneBookdetailCommentInfo(sonId, "0", et_course_discuss.getText().toString(), new BaseModel.OnResult<UpJingxueCommentInfo>() {
                        @Override
                        public void result(UpJingxueCommentInfo model) {
                            if (model.getCode() == 0) {
                                ToastUtils.showToast("发布成功");
                                // After a successful post, the keyboard is hidden, the input is
                                // cleared and the discussion fragment reloads so the new comment
                                // appears.
                                hideInput(OneBookPlayerActivity.this, et_course_discuss);
                                et_course_discuss.setText("");
                                oneBookDiscussFragment.UploadRefresh();
                            } else if (model.getCode() == 100 || model.getCode() == 901) {
                                Intent intent = new Intent(OneBookPlayerActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else if (model.getCode() == -1) {
                                if (model.getExtCode() != null && model.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + model.getExtCode() + ":" + model.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast("请输入您的意见");
                }
                break;
        }
    }

    //支付弹窗
    public void CreatePayDialog() {
        mIsPayDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mIsPayDialog.getWindow();
        View decorView = window.getDecorView();
        //去padding
        decorView.setPadding(0, 0, 0, 0);
        //设置居中
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The dialog window is fixed at 310 by 254 dp and centred, with the decor padding removed
        // so the layout fills it.
        lp.width = DimenUtils.dp2px(310);
        lp.height = DimenUtils.dp2px(254);
        window.setAttributes(lp);
        View view = View.inflate(this, R.layout.dialog_pay, null);
        TextView content = view.findViewById(R.id.dialog_notenough_tv);
        content.setText("是否花费" + Supermarket_price + "励志币购买此课程");
        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("请稍候");
                //花费-购买
                coursePresenter.requestPurchaseXiadanInfo("2", CourseId, 0, new BaseModel.OnResult<PurchaseXiadanInfo>() {
                    @Override
                    public void result(PurchaseXiadanInfo model) throws UnsupportedEncodingException {
                        if (model.getCode() == 0) {
                            //调支付
                            homePagePresenter.requestGetPaySuperMarketCourseInfo("", Supermarket_id + "", model.getResult().getOrderInfo().getId() + "", new BaseModel.OnResult<PayCourseInfo>() {
                                @Override
                                public void result(PayCourseInfo model) {
                                    if (model.getCode() == 0) {
                                        //延迟所有控件改变
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                oneBookPresenter.requestOneBookSonListInfo("0", PAGE + "", PAGE_SIZE + "", CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {
                                                    @Override
                                                    public void result(ProfessionalSonCourseInfoList model) {
                                                        if (model.getCode() == 0 && model.getResult().size() != 0 && model.getResult().get(0) != null) {
                                                            fileUrl = model.getResult().get(0).getFileUrl();
                                                            Log.e("fileUrl", fileUrl);
                                                            fileSize = model.getResult().get(0).getFileSize();
                                                            tv_writejoborintoclass.setVisibility(View.GONE);
                                                            ProfessionalIsPay = 1;
                                                            ll_write.setVisibility(View.VISIBLE);
                                                            dismissProgressDialog();
                                                            dismissmPayDialog();
                                                        } else if (model.getCode() != 100 && model.getCode() != 901) {
                                                            dismissProgressDialog();
                                                            if (model.getCode() == -1) {
                                                                if (model.getExtCode() != null && model.getExtDesc() != null) {
                                                                    ToastUtils.showToast("错误:[" + model.getExtCode() + ":" + model.getExtDesc() + "]");
                                                                } else {
                                                                    ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                                                                }
                                                            } else {
                                                                ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                                                            }
                                                        } else {
                                                            dismissProgressDialog();
                                                            Intent intent = new Intent(OneBookPlayerActivity.this, LoginActivity.class);
                                                            startActivity(intent);
                                                        }
                                                    }
                                                });
                                            }
                                        }, 1000);

                                    } else if (model.getCode() == 1000) {
                                        dismissProgressDialog();
                                        dismissmPayDialog();
                                        CreateDialog();
                                    } else if (model.getCode() != 100 && model.getCode() != 901) {
                                        dismissProgressDialog();
                                        dismissmPayDialog();
                                        if (model.getCode() == -1) {
                                            if (model.getExtCode() != null && model.getExtDesc() != null) {
                                                ToastUtils.showToast("错误:[" + model.getExtCode() + ":" + model.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                                        }
                                    } else {
                                        // Login-required codes close both dialogs before opening
                                        // the login screen.
                                        dismissProgressDialog();
                                        dismissmPayDialog();
                                        Intent intent = new Intent(OneBookPlayerActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else if (model.getCode() != 100 && model.getCode() != 901) {
                            dismissProgressDialog();
                            if (model.getCode() == -1) {
                                if (model.getExtCode() != null && model.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + model.getExtCode() + ":" + model.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                            }
                        } else {
                            dismissProgressDialog();
                            dismissmPayDialog();
                            Intent intent = new Intent(OneBookPlayerActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
        view.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmPayDialog();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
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

    //消失支付弹窗
    public void dismissmPayDialog() {
        if (mIsPayDialog != null && mIsPayDialog.isShowing()) {
            mIsPayDialog.dismiss();
        }
    }

    //余额不足
    public void CreateDialog() {
        mNotenoughDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mNotenoughDialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(260);
        lp.height = DimenUtils.dp2px(120);
        window.setAttributes(lp);
        View view = View.inflate(this, R.layout.dialog_jyb_notenough, null);
        final TextView dialog_notenough_tv = view.findViewById(R.id.dialog_notenough_tv);
        payJYBPresenter.requestUserWalletInfo(new BaseModel.OnResult<UserWalletInfo>() {
            @Override
            public void result(UserWalletInfo model) {
                if (model.getCode() == 0) {
                    // The shortfall is the price minus the balance. For example, a price of 30
                    // with a balance of 12.5 gives 17.5 coins still needed.
                    Double buzu = Supermarket_price - Double.valueOf(model.getResult().getPowerBalance());
                    dialog_notenough_tv.setText("余额不足，是否前往充值界面进行充值(还需" + buzu + "励志币)");
                } else if (model.getCode() != 100 && model.getCode() != 901) {
                    if (model.getCode() == -1) {
                        if (model.getExtCode() != null && model.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + model.getExtCode() + ":" + model.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                    }
                } else {
                    Intent intent = new Intent(OneBookPlayerActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmThirdDialog();
                // Opens the shop with extra Default_Recharge_layout set to 1.
                Intent intent = new Intent(OneBookPlayerActivity.this, ShopActivity.class);
                //跳转到充值界面
                intent.putExtra("Default_Recharge_layout", 1);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmThirdDialog();
            }
        });
        mNotenoughDialog.setContentView(view);
        if (!mNotenoughDialog.isShowing()) {
            mNotenoughDialog.show();
        }
    }

    //消失余额不足弹窗
    public void dismissmThirdDialog() {
        if (mNotenoughDialog != null && mNotenoughDialog.isShowing()) {
            mNotenoughDialog.dismiss();
        }
    }

    /**
     * Runs for each denied permission. When the system will no longer show its own request and
     * storage read or write is still not granted, it explains the need and offers a route to the
     * permission settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                //判断是否勾选禁止后不再询问
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(OneBookPlayerActivity.this, permissions[i]);
                // shouldShowRequestPermissionRationale returns false after the user has chosen not
                // to be asked again. Only then is this manual-settings dialog shown, and only
                // while storage access is missing.
                if (!showRequestPermission
                        && (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("申请权限");
                    builder.setMessage("请前往设置-权限管理,开启存储权限(该权限未开启会影响您的正常使用)");
                    builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The brand is compared in lower case. A few known brands get their
                            // own permission screens from PermissionUtils, and every other device
                            // opens the standard app-details settings page.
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
                    // Returns after the first dialog, so several denied permissions produce only
                    // one prompt.
                    return;
                }
            }
        }
    }

    //隐藏软件盘
    private void hideInput(Context mContext, EditText editText) {
        editText.setHint("写下您的意见");
        ((InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Reloads the detail and the child list on every resume, so a purchase or a playback change
     * made elsewhere shows up here. It then re-syncs the play button, seek bar and speed from
     * preferences. super.onResume runs last.
     */
    @Override
    protected void onResume() {
        // Same handling as the detail request in initData, except that the login-required codes
        // here also finish this screen.
        oneBookPresenter.requestOneBookDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo model) {
                if (model.getCode() == 0) {
                    Lecturer_Avatar = model.getResult().getLecturers().get(0).getAvatarUrl();
                    Lecturer_Name = model.getResult().getLecturers().get(0).getNickName();
                    if (model.getResult().getLecturers().get(0).getUserId() < 10000) {
                        Lecturer_Uid = "ID:" + (model.getResult().getLecturers().get(0).getUserId() + 10000);
                    } else {
                        Lecturer_Uid = "ID:" + model.getResult().getLecturers().get(0).getUserId();
                    }
                    isCharge = model.getResult().getIsCharge();
                    isPurchased = model.getResult().getIsPurchased();
                    if (isPurchased == 1 && isCharge == 1) {
                        //用户已购买专业课程
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                        ll_write.setVisibility(View.VISIBLE);
                    } else if (isCharge == 0 || Supermarket_price == 0.00) {
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                        ll_write.setVisibility(View.VISIBLE);
                    } else if (isPurchased == 0 && isCharge == 1) {
                        //用户未购买专业课程
                        tv_writejoborintoclass.setVisibility(View.VISIBLE);
                        payname = "购买课程(" + Supermarket_price + "励志币)";
                        tv_writejoborintoclass.setText("购买课程(" + Supermarket_price + "励志币)");
                        ProfessionalIsPay = 0;
                        ll_write.setVisibility(View.GONE);
                    }
                    CourseTitle = model.getResult().getTitle();
                } else if (model.getCode() == 100 || model.getCode() == 901) {
                    Intent intent = new Intent(OneBookPlayerActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else if (model.getCode() == -1) {
                    if (model.getExtCode() != null && model.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + model.getExtCode() + ":" + model.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                }
            }
        });
        // Repeats the child-list handling of initData for the title, share dialog, duration,
        // banner and audio state, but does not rebuild the tabs or the refresh and pager
        // listeners.
        oneBookPresenter.requestOneBookSonListInfo("0", PAGE + "", PAGE_SIZE + "", CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {
            @Override
            public void result(ProfessionalSonCourseInfoList model) {
                if (model.getCode() == 0 && model.getResult().size() != 0 && model.getResult().get(0) != null) {
                    if (model.getResult().get(0).getTitle().length() <= 18) {
                        tv_title.setText(model.getResult().get(0).getTitle());
                    } else if (model.getResult().get(0).getTitle().length() > 18 && model.getResult().get(0).getTitle().length() <= 25) {
                        tv_title.setTextSize(13);
                        tv_title.setText(model.getResult().get(0).getTitle());
                    } else {
                        tv_title.setTextSize(13);
                        tv_title.setText(model.getResult().get(0).getTitle().substring(0, 25) + "...");
                    }
                    //子课程id
                    sonId = model.getResult().get(0).getId() + "";
                    resultBean = model.getResult().get(0);
                    CourseTitle = resultBean.getTitle();
                    try {
                        if (resultBean.getIntroduction() != null && !resultBean.getIntroduction().isEmpty()) {
                            String str = URLDecoder.decode(resultBean.getIntroduction(), "UTF-8");//返回urlDecoder 解码
                            String re_html = str.replaceAll("</?[^>]+>", "");//去掉 html标签
                            desc = re_html;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (resultBean.getCourseWares() != null && resultBean.getCourseWares().size() != 0) {
                        img = resultBean.getCourseWares().get(0).getWareImageUrl();
                    }
                    shareDialog = new ShareDialog(context, mHandler);
                    shareDialog.initShare(img, "http://api.coursehub.example/v1/sharing/sharing_finebook_detail/" + sonId, CourseTitle, desc);
                    Long zongtime = resultBean.getDuration();
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    totaltimes = formatter.format(zongtime);
                    tv_fanxue_end_totaltime.setText(totaltimes);
                    if (resultBean != null && resultBean.getCourseWares() != null && resultBean.getCourseWares().size() != 0) {
                        OBCourseWaresList = resultBean.getCourseWares();
                        mBanner.setData(R.layout.item_banner, resultBean.getCourseWares(), null);
                        if (OBCourseWaresList.size() == 0 || OBCourseWaresList.size() == 1) {
                            iv_arrow_left.setVisibility(View.INVISIBLE);
                            iv_arrow_right.setVisibility(View.INVISIBLE);
                        } else {
                            iv_arrow_left.setVisibility(View.INVISIBLE);
                            iv_arrow_right.setVisibility(View.VISIBLE);
                        }
                        initBanner();
                    }
                    tv_fanxue_end_jian.setText("x" + speed);
                    tv_fanxue_end_jia.setText("x" + speed);
                    //首次进来发送url
                    recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
                    fileUrl = resultBean.getFileUrl();
                    fileSize = resultBean.getFileSize();
                    if (!fileUrl.equals(recordurl)) {
                        skbProgress.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                    } else if (fileUrl.equals(recordurl)) {
                        change_obplayerShow(1);
                        skbProgress.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        context.stopService(new Intent(context, WindowService.getInstance().getClass()));
                        player.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                        bofangbs = SharePreferencesUtils.getIntPreferenceValue(OneBookPlayerActivity.this, "startorstopbsob", "startorstopbsob");
                        if (bofangbs == 0) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        } else if (bofangbs == 1) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                        } else if (bofangbs == 2) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        }
                        long recordBfdur = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerdur", "recordplayerdur");
                        long recordBfpos = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerpos", "recordplayerpos");
                        if (recordBfdur != 0) {
                            long pro = skbProgress.getMax() * recordBfpos / recordBfdur;
                            skbProgress.setProgress((int) pro);
                            Constants.progress = pro;
                        }
                        tv_fanxue_end_time_left.setText(TimeUtils.convertMilliSecondToMinute(recordBfpos) + "");
                    }
                } else if (model.getCode() == 100 || model.getCode() == 901) {
                    Intent intent = new Intent(OneBookPlayerActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (model.getCode() == -1) {
                    if (model.getExtCode() != null && model.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + model.getExtCode() + ":" + model.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + model.getCode() + ":" + model.getMessage() + "]");
                }
            }
        });
        // With nothing started, the play icon, a zero seek bar and a zero time label are shown
        // right away, before any response arrives.
        bofangbs = SharePreferencesUtils.getIntPreferenceValue(OneBookPlayerActivity.this, "startorstopbsob", "startorstopbsob");
        if (bofangbs == 0) {
            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
            skbProgress.setProgress(0);
            tv_fanxue_end_time_left.setText("00:00:00");
        }
        // Runs only once a child-list response has been stored. On the first resume after
        // creation, that request may not have returned yet, so this block is skipped.
        if (resultBean != null && !fileUrl.isEmpty()) {
            recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
            if (fileUrl.equals(recordurl)) {
                change_obplayerShow(1);
            }
            // After 200 ms the player is re-bound to this screen's views and the stored position
            // is redrawn. State 1 shows the pause icon only if the player reports it is playing;
            // otherwise the icon is left as it is.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
                    if (fileUrl.equals(recordurl)) {
                        context.stopService(new Intent(context, WindowService.getInstance().getClass()));
                        player.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                        bofangbs = SharePreferencesUtils.getIntPreferenceValue(OneBookPlayerActivity.this, "startorstopbsob", "startorstopbsob");
                        if (bofangbs == 0) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        } else if (bofangbs == 1 && player.isPlaying()) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                        } else if (bofangbs == 2) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        }
                        long recordBfdur = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerdur", "recordplayerdur");
                        long recordBfpos = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerpos", "recordplayerpos");
                        if (recordBfdur != 0) {
                            long pro = skbProgress.getMax() * recordBfpos / recordBfdur;
                            skbProgress.setProgress((int) pro);
                            Constants.progress = pro;
                        }
                        tv_fanxue_end_time_left.setText(TimeUtils.convertMilliSecondToMinute(recordBfpos) + "");
                    }
                }
            }, 200);
        }
        // The speed is read back from preferences, so a rate changed on another screen is shown
        // here.
        speed = SharePreferencesUtils.getFloatPreferenceValue(OneBookPlayerActivity.this, "speed", "speed");
        tv_fanxue_end_jian.setText("x" + speed);
        tv_fanxue_end_jia.setText("x" + speed);
        super.onResume();
    }

    /**
     * On return from a started screen, the last-played URL is refreshed, since that screen was
     * given the same audio.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");

    }

    /**
     * Passes 0 to change_obplayerShow on every pause, the counterpart of the value 1 passed in the
     * resume paths when the player holds this course's audio.
     */
    @Override
    protected void onPause() {
        change_obplayerShow(0);
        super.onPause();
    }

    /**
     * Converts seek-bar positions into audio positions and applies them when the user releases the
     * thumb. It writes the shared Constants.progress on every change, including changes made in
     * code.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        private long progress;
        private long startprogress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int process, boolean arg2) {
            // Scales the bar position to milliseconds. With max 100, progress 25 and a duration of
            // 120000 ms, 25*120000/100 gives 30000 ms. The long Constants.progress makes the
            // product long arithmetic.
            Constants.progress = process;
            this.progress = Constants.progress * player.mediaPlayer.getDuration() / seekBar.getMax();

        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
            // Only acts while audio is playing. A release at any other time leaves the player
            // untouched.
            if (player.isPlaying()) {
                // A release at the very end, where the computed position equals the duration,
                // passes true to player.getfinish2 before seeking.
                if (player.mediaPlayer.getDuration() == this.progress) {
                    player.getfinish2(true);
                }
                // Seeks, then pauses and shows a spinning loading icon, with the play button and
                // seek bar made unclickable. Nothing in this class restores them.
                player.mediaPlayer.seekTo((int) this.progress);
                player.pause();
                skbProgress.setClickable(false);
                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_loading);
                iv_fanxue_end_playerorpause.setClickable(false);
                iv_fanxue_end_playerorpause_loading.setVisibility(View.VISIBLE);
                //开始旋转
                Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate_5s);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                iv_fanxue_end_playerorpause.startAnimation(operatingAnim);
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
     * Returns whether the keyboard was actually hidden, and false when no input manager is
     * available.
     */
    public static Boolean hideInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Returns true only when v is a LinearLayout and the event lies outside its on-screen
     * rectangle. For example, a bar spanning x 0 to 1080 and y 2000 to 2140 makes a touch at y 900
     * return true. Any other view, or null, returns false.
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

    /**
     * On each finger-down, a tap outside the comment bar hides the keyboard if a view holds focus.
     * The down position is also recorded in lastX and lastY.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // When the keyboard was actually hidden, the down event is consumed, so that tap only
            // closes the keyboard and does not reach the view underneath.
            if (isShouldHideInput(ll_course_discuss, ev) && v != null && (hideInputMethod(OneBookPlayerActivity.this, v))) {
                return true;
            }
            //求偏移量
            lastX = x;
            lastY = y;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (Math.abs(x - lastX) < Math.abs(y - lastY)) {
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Receives messages from ShareDialog. The WeakReference check drops messages that arrive after
     * the activity is gone. The message's own fields (course id, title, description and image) are
     * read from the enclosing activity.
     */
    private class MyHandler extends Handler {
        private final WeakReference<OneBookPlayerActivity> mActivity;

        public MyHandler(OneBookPlayerActivity activity) {
            mActivity = new WeakReference<OneBookPlayerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OneBookPlayerActivity activity = mActivity.get();
            if (activity != null) {
                // For a share-to-group message, packs the course into a chat attachment with jump
                // type "coursedetail" and course type "2", then opens the group picker with it.
                if (msg.what == ShareDialog.MSG_SHARE_TO_GROUP) {
                    MShareAttachment attachment = new MShareAttachment();
                    attachment.setJumpType("coursedetail");
                    attachment.setCourseId(CourseId);
                    attachment.setCourseType("2");
                    attachment.setNeedID(imid);
                    attachment.setTitle(CourseTitle);
                    attachment.setDescriptionStr(desc);
                    attachment.setMessageImage(img);
                    NewMyShareGroupActivity.launch(context, attachment, "CustomCourseShare");
                }
            }
        }
    }
}
