/*
 * Shows the detail screen for one course, identified by the Course_Id intent extra: a header
 * banner with start date, price and learner count, a follow toggle, a progress label, two pages
 * (detail and homework) in a tabbed ViewPager, and one bottom action button. initData fetches
 * learning progress and wires up pull-to-refresh, paging and tabs. onResume reloads the course
 * details on every resume and stores the charge, purchase, secret and password flags, which the
 * page listener and click handler then read to label and route the bottom button. A tap on that
 * button opens the course, opens the homework editor, or runs a two-step purchase: create an
 * order, then pay it through the enjoyapp_point channel, falling back to a shortfall dialog that
 * links to recharging. Server replies are handled the same way throughout: code 0 is success, 100
 * or 901 opens the login screen, and anything else becomes an error toast.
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
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.fanxue.FanxueDetailFragment;
import com.belletia.aawork.fragment.fanxue.FanxueJobFragment;
import com.belletia.aawork.mvp.Entity.ExtensiveDetailInfo;
import com.belletia.aawork.mvp.Entity.ExtensiveSolicitudeInfo;
import com.belletia.aawork.mvp.Entity.GetFXProgressInfo;
import com.belletia.aawork.mvp.Entity.PayCourseInfo;
import com.belletia.aawork.mvp.Entity.PurchaseXiadanInfo;
import com.belletia.aawork.mvp.Entity.UserWalletInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.PayJYBPresenter;
import com.belletia.aawork.util.ActivityUtils;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.PermissionUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity hooks are overridden here (getLayoutId, initPresenters, initView, initData). The
 * presenters created in initPresenters are used directly in initData and onResume, so they must
 * exist before either of those runs.
 */
public class FanxueDetailActivity extends BaseActivity {
    private String TAG="FanxueDetailActivity";
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.toolbar_more)
    ImageView iv_sousuo;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    Intent intent;
    CoursePresenter coursePresenter;
    HomePagePresenter homePagePresenter;
    PayJYBPresenter payJYBPresenter;
    /**
     * Index 0 holds the FanxueDetailFragment and index 1 holds the FanxueJobFragment. The same
     * indexes are used by titles, by pos, and by the casts in the refresh listener, so the order
     * here must not change.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = {"详情", "作业"};
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    EnjoyYouAdapter adapter;
    /**
     * Index of the selected page, 0 or 1. It is written only by onPageSelected and read by the
     * refresh listener, onResume, the bottom-button click and onActivityResult; it stays 0 until
     * the user switches tabs.
     */
    private int pos = 0;

    @BindView(R.id.tv_writejoborintoclass)
    TextView tv_writejoborintoclass;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    /**
     * The value 1 means logged in, as every gated branch below checks. It is read again from
     * UserConfigManage right before each gated action, so a login made on another screen takes
     * effect without recreating this one.
     */
    private int isLogin;

    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    /**
     * These three header views are created in createHeaderView and then changed by the
     * pull-refresh listener. They stay null until createHeaderView has run.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;

    @BindView(R.id.fanxue_banner_guide)
    BGABanner mBanner;
    @BindView(R.id.tv_fanxuelist_time)
    TextView tv_fanxuelist_time;
    @BindView(R.id.tv_fanxuelist_price)
    TextView tv_fanxuelist_price;
    @BindView(R.id.tv_fanxuelist_number)
    TextView tv_fanxuelist_number;
    /**
     * Follow state of the course: 0 means not followed and 1 means followed. It comes from the
     * detail response and is flipped only after a follow or unfollow request returns code 0, so a
     * failed request leaves the label and the state unchanged.
     */
    private int CourseIsSolicitude=0;
    @BindView(R.id.tv_fanxue_detail_guanzhucourse)
    TextView tv_fanxue_detail_guanzhucourse;
    @BindView(R.id.tv_fanxue_progress)
    TextView tv_fanxue_progress;

    @BindView(R.id.ll_course_pwd)
    LinearLayout ll_course_pwd;               //密码框布局
    @BindView(R.id.et_course_pwd)
    EditText et_course_pwd;
    @BindView(R.id.btn_course_pwd)
    Button btn_course_pwd;

    /**
     * Display price. It is set to "免费" when the server price is 0.0; otherwise it is the double's
     * string form, so 30 arrives as "30.0". The buy label, the pay dialog and the shortfall
     * calculation in CreateDialog all read it.
     */
    private String price ="";                 //课程价格
    /**
     * isPurchased, isCharge and isSecret are built from server ints with +"", so they normally
     * hold "1" or "0". They are empty strings until the first detail response arrives, and every
     * branch that compares them falls through to its else case in that state.
     */
    private String isPurchased="";            //课程是否购买
    private String isCharge="";               //课程是否收费
    private String isSecret ="";
    /**
     * The course password from the detail response. The password button compares typed text
     * against it exactly, so case and whitespace must match.
     */
    private String password="";
    private String payname="";
    private String CourseId="";

    /**
     * Kept as fields so the dismiss helpers and the network callbacks can close whichever dialog
     * is currently showing. Each create call replaces the previous instance.
     */
    private Dialog mIsPayDialog;
    private Dialog mNotenoughDialog;

    @BindView(R.id.bottomBar)
    RelativeLayout bottombar;
    /**
     * Real screen height in pixels, filled in by transportStatus. The global-layout listener uses
     * it to work out how much of the window the soft keyboard covers.
     */
    private int height;
    int lastX = 0;
    int lastY = 0;

    /**
     * Sets up the screen once per creation: it reads the course id, starts the progress request,
     * and configures the refresh header, the scroll and paging listeners, the fragments and the
     * tabs. Course details themselves are loaded in onResume, not here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        permissionUtils = PermissionUtils.getInstance(this);
        // Every request and every launched screen on this page uses this id. A missing extra
        // leaves it null and it is passed on unchanged.
        CourseId = getIntent().getStringExtra("Course_Id");
        isLogin = UserConfigManage.getInstance().getIsLogin();
        //获取学习进度
        coursePresenter.requestFXGetLearningProgressInfo(CourseId, new BaseModel.OnResult<GetFXProgressInfo>() {
            @Override
            public void result(GetFXProgressInfo info) throws UnsupportedEncodingException {
                if(info.getCode()==0){
                    tv_fanxue_progress.setText("听课进度:"+info.getResult()+"%");
                }else if(info.getCode()==100||info.getCode()==901){
                    Intent intent=new Intent(FanxueDetailActivity.this,LoginActivity.class);
                    startActivity(intent);
                }
                else if(info.getCode()==-1){
                    // For code -1, the extended code and description are shown only when both are
                    // present; otherwise the plain code and message are used, the same as in the
                    // final else.
                    if(info.getExtCode()!=null&&info.getExtDesc()!=null){
                        ToastUtils.showToast("错误:["+info.getExtCode()+":"+info.getExtDesc()+"]");
                    }else {
                        ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                    }
                }else {
                    ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                }
            }
        });

        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.WHITE);
        // The header view must be created before the refresh listener below can fire, because that
        // listener changes the progressBar, textView and imageView fields that createHeaderView
        // assigns.
        swipeRefreshLayout.setHeaderView(createHeaderView());

        swipeRefreshLayout.setTargetScrollWithLayout(true);

        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // While a refresh is running, the arrow is hidden and the spinner is shown. The
                // page's fragment receives the layout and the progress bar so it can end the
                // refresh state when its own reload completes.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // pos chooses which fragment reloads: 0 casts to FanxueDetailFragment and 1 to
                // FanxueJobFragment, following the order in which fragmentList is filled.
                if(fragmentList!=null){
                    if (pos == 0){
                        ((FanxueDetailFragment)fragmentList.get(pos)).refrensh(swipeRefreshLayout,progressBar);
                    } else if(pos == 1){
                        ((FanxueJobFragment)fragmentList.get(pos)).refrensh(swipeRefreshLayout,progressBar);
                    }
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                // enable is true once the pull is far enough that letting go would refresh. The
                // arrow turns 180 degrees and the text changes to say release, and both flip back
                // when the user drags back up.
                if(enable){
                    textView.setText("松开刷新");
                }else {
                    textView.setText("下拉刷新");
                }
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
                // verticalOffset is 0 only when the app bar is fully expanded and negative while
                // it collapses. Pull-to-refresh is therefore allowed only at the very top, and any
                // refresh that is running is cancelled as soon as the bar starts to collapse.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // Clearing first means a second call appends to an empty list instead of growing it to
        // four entries. The adapter, when reused, holds this same list object.
        fragmentList.clear();
        fragmentList.add(new FanxueDetailFragment());
        fragmentList.add(new FanxueJobFragment());
        if(adapter ==null){
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(),fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive. The casts on fragmentList
        // entries in the refresh listener and in onActivityResult then always reach a fragment
        // that is still attached.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Pull-to-refresh is turned off while a finger drags the pager and turned on again
                // at UP or CANCEL. This stops a sideways swipe that drifts downward from starting
                // a refresh.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        swipeRefreshLayout.setEnabled(false);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still handles the
                // swipe itself.
                return false;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Charged and purchased courses show "进入课程" on the detail tab and "写作业" on the
                // homework tab. pos is updated in every branch so the click handler knows which
                // page is showing.
                if(isCharge.trim().equals("1")&&isPurchased.trim().equals("1")){
                    if (position == 0){
                        tv_writejoborintoclass.setText("进入课程");
                        pos = 0;
                    }else if(position == 1){
                        tv_writejoborintoclass.setText("写作业");
                        pos = 1;
                    }
                }else if(isCharge.trim().equals("1")&&isPurchased.trim().equals("0")){
                    if (position == 0){
                        tv_writejoborintoclass.setText("购买课程("+price+"加油币)");
                        pos = 0;
                    }else if(position == 1){
                        tv_writejoborintoclass.setText("购买课程("+price+"加油币)");
                        pos = 1;
                    }
                }else{
                    if (position == 0){
                        tv_writejoborintoclass.setText("进入课程");
                        pos = 0;
                    }else if(position == 1){
                        tv_writejoborintoclass.setText("写作业");
                        pos = 1;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager already links tabs and pages; this listener additionally moves the
        // pager whenever a tab is selected, which in turn fires onPageSelected above.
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

    }

    @Override
    public void onBackPressed() {
        if (!isExistMainActivity()) {
            intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }

        super.onBackPressed();
    }

    /**
     * Returns the ActivityUtils result for MainActivity unchanged. Back, the title back button and
     * the toolbar message button all rely on it.
     */
    public boolean isExistMainActivity() {
        if (ActivityUtils.isExistMainActivity(MainActivity.class, this)) {
            return true;
        }
        return false;
    }

    /**
     * Inflates the custom refresh header and keeps references to its spinner, label and arrow in
     * fields. The header starts in its idle state: text "下拉刷新", arrow shown, spinner hidden.
     */
    private View createHeaderView() {
        // The view is inflated without a parent because SuperSwipeRefreshLayout attaches it itself
        // through setHeaderView.
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.custom_refreshview, null);
        progressBar = headerView.findViewById(R.id.pb_view);
        textView = headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    @Override
    public void initView() {
        super.initView();
        // The banner adapter must be set up before onResume hands the image list to
        // mBanner.setData.
        initBanner();

        // transportStatus registers the keyboard-inset listener and makes the status bar
        // transparent. StatusBarUtils then adjusts the first child of the content view for the
        // translucent bar.
        transportStatus(FanxueDetailActivity.this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("泛学课程详情");
    }

    /**
     * 透明状态栏，并根据软键盘高度调整滚动区域的底部边距，避免弹出的软键盘挡住输入框
     */
    public void transportStatus(Activity activityontext){
        // Below KITKAT nothing is changed. KITKAT alone gets only the translucent-status flag.
        // LOLLIPOP and above also get the keyboard-inset handling and transparent system bars.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
            if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activityontext.getWindow();
                View decorView = window.getDecorView();
                //获得屏幕宽高像素
                WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                Point point = new Point();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // getRealSize reports the full physical height, including the system bars.
                    // That is the base against which the visible frame's bottom edge is measured.
                    display.getRealSize(point);
                } else {
                    display.getSize(point);
                }
                int x = point.x;
                height = point.y;
                //获得软键盘高度
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        // The visible display frame leaves out the area covered by the soft
                        // keyboard, so its bottom edge rises when the keyboard opens.
                        decorView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = decorView.getRootView().getHeight();
                        // rest is the strip below the visible frame. For example, with a height of
                        // 2340 and a frame bottom of 1500 while the keyboard is open, the scroll
                        // view gets a bottom margin of 840, which keeps the password field above
                        // the keyboard.
                        int rest = height - r.bottom;
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollview.getLayoutParams();
                        // Returning early when the margin is already correct matters:
                        // requestLayout triggers another global layout pass, so setting the same
                        // margin each time would loop.
                        if (layoutParams.bottomMargin == rest) return;
                        layoutParams.setMargins(0,0,0,rest);
                        scrollview.requestLayout();
                    }
                });
                // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets content draw under the status
                // bar. The bars are then painted transparent so the banner shows through.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                //添加颜色全透明给状态栏
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else {
                //4.4 全透明状态栏
                Window window = activityontext.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pos == 1){
            tv_writejoborintoclass.setText("写作业");
        }

        // The callback below overwrites price, the flags and password, and relabels the bottom
        // button based on pos and the purchase state.
        coursePresenter.requestExtensiveDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {

            @Override
            public void result(ExtensiveDetailInfo info) {
                if (info.getCode() == 0) {
                    // An exact 0.0 means free and is shown as "免费". Any other value is appended as
                    // a double, so 12.5 shows as "12.5".
                    if(info.getResult().getPrice()==0.0){
                        price = "免费";
                    }else {
                        price = info.getResult().getPrice()+"";
                    }
                    tv_fanxuelist_price.setText(price);
                    // beginTime is passed as a string timestamp and formatted as a date only, for
                    // example "2020-03-01".
                    String s = TimeUtils.timestamp2Date(String.valueOf(info.getResult().getBeginTime()), "yyyy-MM-dd");
                    tv_fanxuelist_time.setText(s);
                    tv_fanxuelist_number.setText(info.getResult().getLearningCount()+"");
                    // The banner is refilled only when images are present, so a reply without
                    // images keeps the previous slides.
                    if(info.getResult().getHeadImages()!=null){
                        mBanner.setData(R.layout.item_banner,info.getResult().getHeadImages(),null);
                    }
                    CourseIsSolicitude = info.getResult().getIsSolicitude();
                    if(CourseIsSolicitude==0){
                        tv_fanxue_detail_guanzhucourse.setText("关注");
                    }else if(CourseIsSolicitude ==1){
                        tv_fanxue_detail_guanzhucourse.setText("已关注");
                    }
                    // These assignments are what onPageSelected and onClick later compare against
                    // "1" and "0".
                    isCharge = info.getResult().getIsCharge()+"";
                    isPurchased = info.getResult().getIsPurchased()+"";
                    isSecret = info.getResult().getIsSecret()+"";
                    password = info.getResult().getPassword();
                    if(pos ==0){
                        // A secret course the user has not bought hides the bottom button and
                        // shows the scroll area, so the only way forward is the password input.
                        // Any other course shows the button and hides the password layout.
                        if(isSecret.trim().equals("1")&&info.getResult().getIsPurchased()!=1){
                            tv_writejoborintoclass.setVisibility(View.GONE);
                            scrollview.setVisibility(View.VISIBLE);
                        }else {
                            tv_writejoborintoclass.setVisibility(View.VISIBLE);
                            ll_course_pwd.setVisibility(View.GONE);
                        }
                        if(isCharge.trim().equals("1")&&isPurchased.trim().equals("1")){
                            tv_writejoborintoclass.setText("进入课程");
                        }else if(isCharge.trim().equals("1")&&isPurchased.trim().equals("0")){
                            // payname keeps the raw double, while the label uses price. The two
                            // therefore match except for a free course, where price reads "免费".
                            payname = "购买课程("+info.getResult().getPrice()+"加油币)";
                            tv_writejoborintoclass.setText("购买课程("+price+"加油币)");
                        }else {
                            tv_writejoborintoclass.setText("进入课程");
                        }
                    }else if(pos ==1){
                        tv_writejoborintoclass.setText("写作业");
                    }
                } else if(info.getCode()==100||info.getCode()==901){
                    Intent intent = new Intent(FanxueDetailActivity.this,LoginActivity.class);
                    startActivity(intent);
                    FanxueDetailActivity.this.finish();
                }
                else if(info.getCode()==-1){
                    if(info.getExtCode()!=null&&info.getExtDesc()!=null){
                        ToastUtils.showToast("错误:["+info.getExtCode()+":"+info.getExtDesc()+"]");
                    }else {
                        ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                    }
                }else {
                    ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                }
            }
        });
        // These lines run right after the request is issued and use the flag values currently
        // stored. On the first resume, before any reply has been delivered, they are empty strings
        // and the label falls to "进入课程".
        if (isPurchased.equals("1")){
            tv_writejoborintoclass.setVisibility(View.VISIBLE);
            ll_course_pwd.setVisibility(View.GONE);
        }
        if(isCharge.trim().equals("1")&&isPurchased.trim().equals("1")){
            tv_writejoborintoclass.setText("进入课程");
        }else if(isCharge.trim().equals("1")&&isPurchased.trim().equals("0")){
            tv_writejoborintoclass.setText("购买课程("+price+"加油币)");
        }else {
            tv_writejoborintoclass.setText("进入课程");
        }

    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        // Each banner model is cast to HeadImagesBean, so the list passed to setData must contain
        // only that type. The image is loaded through Fresco into the item's SimpleDraweeView.
        mBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                ExtensiveDetailInfo.ResultBean.HeadImagesBean headImagesBean = (ExtensiveDetailInfo.ResultBean.HeadImagesBean)model;
                FrescoUtils.loadUrl((SimpleDraweeView) itemView,headImagesBean.getImageUrl());
            }
        });

        // Banner clicks are received but do nothing.
        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {

            }
        });
    }

    /**
     * One handler for the back, toolbar, follow, bottom-action and password buttons, dispatched by
     * view id.
     */
    @OnClick({R.id.ll_title_back,R.id.toolbar_message,R.id.tv_fanxue_detail_guanzhucourse,R.id.tv_writejoborintoclass,R.id.btn_course_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back and toolbar-message buttons behave the same way: start MainActivity if it
            // is missing, then finish.
            case R.id.ll_title_back:
                if (!isExistMainActivity()) {
                    intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.toolbar_message:
                if (!isExistMainActivity()) {
                    intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.tv_fanxue_detail_guanzhucourse:           //关注课程
                // The request flag is the opposite of the current state: "1" when not yet
                // followed, "0" when already followed. Only a code 0 reply updates the label and
                // CourseIsSolicitude.
                if(CourseIsSolicitude==0){
                    coursePresenter.requestExtensiveSolicitudeInfo(CourseId, "1", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                        @Override
                        public void result(ExtensiveSolicitudeInfo info) {
                            if (info.getCode() == 0) {
                                tv_fanxue_detail_guanzhucourse.setText("已关注");
                                CourseIsSolicitude = 1;
                            }else if(info.getCode()==100||info.getCode()==901){
                                Intent intent = new Intent(FanxueDetailActivity.this,LoginActivity.class);
                                startActivity(intent);
                            } else if(info.getCode()==-1){
                                if(info.getExtCode()!=null&&info.getExtDesc()!=null){
                                    ToastUtils.showToast("错误:["+info.getExtCode()+":"+info.getExtDesc()+"]");
                                }else {
                                    ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                                }
                            }else {
                                ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                            }
                        }
                    });
                }else if(CourseIsSolicitude ==1){
                    coursePresenter.requestExtensiveSolicitudeInfo(CourseId, "0", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                        @Override
                        public void result(ExtensiveSolicitudeInfo info) {
                            if (info.getCode() == 0) {
                                tv_fanxue_detail_guanzhucourse.setText("关注");
                                CourseIsSolicitude = 0;
                            }else if(info.getCode()==100||info.getCode()==901){
                                Intent intent = new Intent(FanxueDetailActivity.this,LoginActivity.class);
                                startActivity(intent);
                            } else if(info.getCode()==-1){
                                if(info.getExtCode()!=null&&info.getExtDesc()!=null){
                                    ToastUtils.showToast("错误:["+info.getExtCode()+":"+info.getExtDesc()+"]");
                                }else {
                                    ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                                }
                            }else {
                                ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                            }
                        }
                    });
                }
                break;
            case R.id.btn_course_pwd:                              //进入课程 输入密码
                // Works only for secret courses and requires a login. The typed password must
                // equal the stored one before anything is sent to the server.
                if(isSecret.trim().equals("1")){
                    isLogin = UserConfigManage.getInstance().getIsLogin();
                    if(isLogin==1){
                        // The check is an exact string comparison against the password from the
                        // last detail response. A null stored password would fail at equals, so
                        // this depends on the detail reply having arrived first.
                        if(password.equals(et_course_pwd.getText().toString())){
                            //获取权限
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED ||
                                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED
                                    ){
                                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                CheckPermissionsUtils.checkPermissions(context,permissions,1);
                            }else {
                                // Step one creates an order for this course. Its id is then
                                // passed, together with the typed password, to the payment call
                                // through the enjoyapp_point channel.
                                coursePresenter.requestPurchaseXiadanInfo("0",CourseId,0, new BaseModel.OnResult<PurchaseXiadanInfo>() {
                                    @Override
                                    public void result(PurchaseXiadanInfo info) throws UnsupportedEncodingException {
                                        if (info.getCode() == 0) {
                                            coursePresenter.requestPayExtensivePurchaseInfo(CourseId,"enjoyapp_point",et_course_pwd.getText().toString(),
                                                    info.getResult().getOrderInfo().getId()+"", new BaseModel.OnResult<PayCourseInfo>() {
                                                        @Override
                                                        public void result(PayCourseInfo info) {
                                                            // On success the purchase is recorded locally as "1"
                                                            // and the course opens immediately, without waiting
                                                            // for onResume to reload the details.
                                                            if(info.getCode()==0){
                                                                tv_writejoborintoclass.setText("进入课程");
                                                                isPurchased = "1";
                                                                intent = new Intent(FanxueDetailActivity.this, FanxueEndActivity.class);
                                                                intent.putExtra("Course_Id",CourseId);
                                                                startActivity(intent);
                                                            }else if(info.getCode()==1000){
                                                                dismissmPayDialog();
                                                                CreateDialog();
                                                            } else if(info.getCode()==100||info.getCode()==901){
                                                                Intent intent = new Intent(FanxueDetailActivity.this,LoginActivity.class);
                                                                startActivity(intent);
                                                            }
                                                            else if(info.getCode()==-1){
                                                                if(info.getExtCode()!=null&&info.getExtDesc()!=null){
                                                                    ToastUtils.showToast("错误:["+info.getExtCode()+":"+info.getExtDesc()+"]");
                                                                }else {
                                                                    ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                                                                }
                                                            }else {
                                                                ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                                                            }
                                                        }

                                                        // The same 1000 case can also arrive through
                                                        // onFaild, so it is handled here as well and opens
                                                        // the same recharge prompt.
                                                        @Override
                                                        public void onFaild(int code) {
                                                            super.onFaild(code);
                                                            if(code==1000){
                                                                dismissmPayDialog();
                                                                CreateDialog();
                                                            }
                                                        }
                                                    });
                                        } else if(info.getCode()==100||info.getCode()==901){
                                            dismissmPayDialog();
                                            Intent intent = new Intent(FanxueDetailActivity.this,LoginActivity.class);
                                            startActivity(intent);
                                        }
                                        else if(info.getCode()==-1){
                                            if(info.getExtCode()!=null&&info.getExtDesc()!=null){
                                                ToastUtils.showToast("错误:["+info.getExtCode()+":"+info.getExtDesc()+"]");
                                            }else {
                                                ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                                            }
                                        }else {
                                            ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                                        }
                                    }
                                });
                            }
                        }else {
                            ToastUtils.showToast("请输入正确密码");
                        }
                    } else {
                        intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_writejoborintoclass:
                // The login state is checked first. Then the action depends on the course's charge
                // and purchase flags and on pos, the page currently showing.
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if(isLogin==1){
                    // Charged and purchased, or free and already taken: the detail tab opens the
                    // course once storage permissions are granted, and the homework tab opens
                    // WriteJobActivity with request code 102.
                    if(isCharge.trim().equals("1")&&isPurchased.trim().equals("1")){
                        if(pos ==0){
                            //获取权限
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED ||
                                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED
                                    ){
                                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                CheckPermissionsUtils.checkPermissions(context,permissions,1);
                            }else {
                                intent = new Intent(this, FanxueEndActivity.class);
                                intent.putExtra("Course_Id",CourseId);
                                startActivity(intent);
                            }
                        }
                        else if(pos ==1){
                            intent = new Intent(this, WriteJobActivity.class);
                            intent.putExtra("Course_Id",CourseId);
                            startActivityForResult(intent,102);
                        }
                    }else if(isCharge.trim().equals("0")&&isPurchased.trim().equals("1")){
                        if(pos ==0){
                            //获取权限
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED ||
                                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED
                                    ){
                                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                CheckPermissionsUtils.checkPermissions(context,permissions,1);
                            }else {
                                intent = new Intent(this, FanxueEndActivity.class);
                                intent.putExtra("Course_Id",CourseId);
                                startActivity(intent);
                            }
                        }
                        else if(pos ==1){
                            intent = new Intent(this, WriteJobActivity.class);
                            intent.putExtra("Course_Id",CourseId);
                            startActivityForResult(intent,102);
                        }
                    }else if(isCharge.trim().equals("0")&&isPurchased.trim().equals("0")){
                        // A free course not yet taken, on the detail tab, goes through the same
                        // order-and-pay flow with an empty password. The course is recorded as
                        // purchased before it opens.
                        if(pos ==0){
                            coursePresenter.requestPurchaseXiadanInfo("0",CourseId,0, new BaseModel.OnResult<PurchaseXiadanInfo>() {
                                @Override
                                public void result(PurchaseXiadanInfo info) throws UnsupportedEncodingException {
                                    if (info.getCode() == 0) {
                                        coursePresenter.requestPayExtensivePurchaseInfo(CourseId,"enjoyapp_point","",
                                                info.getResult().getOrderInfo().getId()+"", new BaseModel.OnResult<PayCourseInfo>() {
                                                    @Override
                                                    public void result(PayCourseInfo info) {
                                                        if(info.getCode()==0){
                                                            tv_writejoborintoclass.setText("进入课程");
                                                            isPurchased = "1";
                                                            intent = new Intent(FanxueDetailActivity.this, FanxueEndActivity.class);
                                                            intent.putExtra("Course_Id",CourseId);
                                                            startActivity(intent);
                                                        }else if(info.getCode()==1000){
                                                            CreateDialog();
                                                        } else if(info.getCode()==100||info.getCode()==901){
                                                            Intent intent = new Intent(FanxueDetailActivity.this,LoginActivity.class);
                                                            startActivity(intent);
                                                        }
                                                        else if(info.getCode()==-1){
                                                            if(info.getExtCode()!=null&&info.getExtDesc()!=null){
                                                                ToastUtils.showToast("错误:["+info.getExtCode()+":"+info.getExtDesc()+"]");
                                                            }else {
                                                                ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                                                            }
                                                        }else {
                                                            ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                                                        }
                                                    }

                                                    @Override
                                                    public void onFaild(int code) {
                                                        super.onFaild(code);
                                                        if(code==1000){
                                                            CreateDialog();
                                                        }
                                                    }
                                                });
                                    }else if(info.getCode()==100||info.getCode()==901){
                                        dismissmPayDialog();
                                        Intent intent = new Intent(FanxueDetailActivity.this,LoginActivity.class);
                                        startActivity(intent);
                                    }
                                    else if(info.getCode()==-1){
                                        if(info.getExtCode()!=null&&info.getExtDesc()!=null){
                                            ToastUtils.showToast("错误:["+info.getExtCode()+":"+info.getExtDesc()+"]");
                                        }else {
                                            ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                                        }
                                    }else {
                                        ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                                    }
                                }
                            });
                        }
                        else if(pos ==1){
                            intent = new Intent(this, WriteJobActivity.class);
                            intent.putExtra("Course_Id",CourseId);
                            startActivityForResult(intent,102);
                        }
                    }else if(isCharge.trim().equals("1")&&isPurchased.trim().equals("0")){
                        CreatePayDialog();
                    }else {
                        if(pos ==1){
                            intent = new Intent(this, WriteJobActivity.class);
                            intent.putExtra("Course_Id",CourseId);
                            startActivityForResult(intent,102);
                        }
                    }
                }else{
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     *
     * 购买泛学课程
     */
    public void CreatePayDialog() {
        // The dialog has a fixed size of 310 by 254 dp and is centred. Its window padding is
        // cleared so the layout fills that area exactly.
        mIsPayDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mIsPayDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.width = ((DimenUtils.dp2px(310)));
        lp.height = ((DimenUtils.dp2px(254)));
        window.setAttributes(lp);
        View view = View.inflate(this, R.layout.dialog_pay, null);
        TextView dialog_notenough_tv = (TextView) view.findViewById(R.id.dialog_notenough_tv);
        // The prompt shows the stored price, e.g. "是否花费30.0加油币购买此课程".
        dialog_notenough_tv.setText("是否花费"+price+"加油币购买此课程");
        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // A progress dialog covers the two chained requests. Every branch of both
                // callbacks dismisses it, so it cannot stay on screen after a reply.
                showProgressDialog("请稍候");
                coursePresenter.requestPurchaseXiadanInfo("0",CourseId,0, new BaseModel.OnResult<PurchaseXiadanInfo>() {
                    @Override
                    public void result(PurchaseXiadanInfo info) throws UnsupportedEncodingException {
                        if (info.getCode() == 0) {
                            coursePresenter.requestPayExtensivePurchaseInfo(CourseId,"enjoyapp_point","",
                                    info.getResult().getOrderInfo().getId()+"", new BaseModel.OnResult<PayCourseInfo>() {
                                        @Override
                                        public void result(PayCourseInfo info) {
                                            // On payment success both dialogs close, the purchase
                                            // is recorded locally and the course opens.
                                            if(info.getCode()==0){
                                                dismissProgressDialog();
                                                dismissmPayDialog();
                                                tv_writejoborintoclass.setText("进入课程");
                                                isPurchased = "1";
                                                intent = new Intent(FanxueDetailActivity.this, FanxueEndActivity.class);
                                                intent.putExtra("Course_Id",CourseId);
                                                startActivity(intent);
                                            }
                                            else if(info.getCode()==1000){
                                                dismissProgressDialog();
                                                dismissmPayDialog();
                                                CreateDialog();
                                            }else if(info.getCode()==100||info.getCode()==901){
                                                dismissProgressDialog();
                                                dismissmPayDialog();
                                                Intent intent = new Intent(FanxueDetailActivity.this,LoginActivity.class);
                                                startActivity(intent);
                                            }
                                            else if(info.getCode()==-1){
                                                dismissProgressDialog();
                                                dismissmPayDialog();
                                                if(info.getExtCode()!=null&&info.getExtDesc()!=null){
                                                    ToastUtils.showToast("错误:["+info.getExtCode()+":"+info.getExtDesc()+"]");
                                                }else {
                                                    ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                                                }
                                            }else {
                                                dismissProgressDialog();
                                                dismissmPayDialog();
                                                ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                                            }
                                        }
                                    });
                        }else if(info.getCode()==100||info.getCode()==901){
                            dismissProgressDialog();
                            dismissmPayDialog();
                            Intent intent = new Intent(FanxueDetailActivity.this,LoginActivity.class);
                            startActivity(intent);
                        }
                        else if(info.getCode()==-1){
                            dismissProgressDialog();
                            if(info.getExtCode()!=null&&info.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+info.getExtCode()+":"+info.getExtDesc()+"]");
                            }else {
                                ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                            }
                        }else {
                            dismissProgressDialog();
                            ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                        }
                    }
                });
            }
        });

        // The cancel button and the close icon both just dismiss this dialog.
        view.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissmPayDialog();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissmPayDialog();
            }
        });

        mIsPayDialog.setContentView(view);
        // The isShowing check means a dialog that is already visible is not shown a second time.
        if (!mIsPayDialog.isShowing()) {
            mIsPayDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so it can be called
     * from any callback branch.
     */
    public void dismissmPayDialog() {
        if(mIsPayDialog!=null&&mIsPayDialog.isShowing()){
            mIsPayDialog.dismiss();
        }
    }

    /**
     * 余额不足弹出框 跳转到充值界面
     */
    public void CreateDialog() {
        // Fixed size of 260 by 120 dp. The message starts with the layout's default text and is
        // replaced once the wallet reply arrives.
        mNotenoughDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mNotenoughDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.width = ((DimenUtils.dp2px(260)));
        lp.height = ((DimenUtils.dp2px(120)));
        window.setAttributes(lp);
        View view = View.inflate(this, R.layout.dialog_jyb_notenough, null);
        final TextView dialog_notenough_tv = (TextView) view.findViewById(R.id.dialog_notenough_tv);
        // The shortfall is fetched live instead of trusting local state, so the amount shown
        // reflects the current balance.
        payJYBPresenter.requestUserWalletInfo(new BaseModel.OnResult<UserWalletInfo>() {
            @Override
            public void result(UserWalletInfo info) {
                if(info.getCode()==0){
                    // The shortfall is price minus balance. For example, a price of "30.0" and a
                    // balance of 12.5 give 17.5.
                    Double i = Double.valueOf(price) - Double.valueOf(info.getResult().getBalance());
                    dialog_notenough_tv.setText("余额不足，是否前往充值界面进行充值(还需"+i+"加油币)");
                }else if(info.getCode()==100||info.getCode()==901){
                    Intent intent = new Intent(FanxueDetailActivity.this,LoginActivity.class);
                    startActivity(intent);
                }
                else if(info.getCode()==-1){
                    if(info.getExtCode()!=null&&info.getExtDesc()!=null){
                        ToastUtils.showToast("错误:["+info.getExtCode()+":"+info.getExtDesc()+"]");
                    }else {
                        ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                    }
                }else {
                    ToastUtils.showToast("错误:["+info.getCode()+":"+info.getMessage()+"]");
                }
            }
        });

        // Confirming closes this prompt and opens ShopActivity with Default_Recharge_layout set to
        // 0.
        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissmThirdDialog();
                Intent intent = new Intent(FanxueDetailActivity.this, ShopActivity.class);
                intent.putExtra("Default_Recharge_layout",0);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissmThirdDialog();
            }
        });
        mNotenoughDialog.setContentView(view);
        if (!mNotenoughDialog.isShowing()) {
            mNotenoughDialog.show();
        }
    }

    /**
     * Closes the recharge prompt if it exists and is showing. Both of its buttons call this.
     */
    public void dismissmThirdDialog() {
        if(mNotenoughDialog!=null&&mNotenoughDialog.isShowing()){
            mNotenoughDialog.dismiss();
        }
    }

    /**
     * Assigned at the start of initData. The settings dialog in onRequestPermissionsResult uses it
     * for the device-specific permission screens.
     */
    private PermissionUtils permissionUtils;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //当申请权限，权限被拒绝时先判断权限是否被勾选了“不再提醒”,
        for(int i=0;i<grantResults.length;i++){
            if (grantResults[i] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])){
                //权限没有开启，弹出对话框引导用户去系统设置打开相关权限
                if(!((ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)&&(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("申请权限");
                    builder.setMessage("请前往设置-权限管理,开启存储权限(该权限未开启会影响您的正常使用)");
                    builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String brand = Build.BRAND;//手机厂商
                            // Build.BRAND is lower-cased and compared with a few vendor names,
                            // each mapped to its own PermissionUtils helper. Any other brand gets
                            // the standard app-details settings screen.
                            if (TextUtils.equals(brand.toLowerCase(), "redmi") || TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
                                permissionUtils.gotoMiuiPermission();//小米
                            } else if (TextUtils.equals(brand.toLowerCase(), "meizu")) {
                                permissionUtils.gotoMeizuPermission();
                            } else if (TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")) {
                                permissionUtils.gotoHuaweiPermission();
                            }else if(TextUtils.equals(brand.toLowerCase(), "oppo")){
                                permissionUtils.gotoOppoPermission();
                            }else{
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
                    // Returning here skips the code below, so the course does not open after a
                    // denial that led to the settings dialog.
                    return;
                }
            }
        }
        // If CheckPermissionsUtils.verifyPermissions accepts the results and the code is 1, the
        // course screen opens directly, finishing the action the user started before the prompt.
        if(new CheckPermissionsUtils().verifyPermissions(grantResults)&&requestCode ==1) {
            intent = new Intent(this, FanxueEndActivity.class);
            intent.putExtra("Course_Id",CourseId);
            startActivity(intent);
        }else {
            new CheckPermissionsUtils().verifyPermissions(grantResults);
        }
    }

    /**
     * Sets a fixed hint on the given field, then hides the soft keyboard for that field's window.
     */
    private void hideInput(Context mContext, EditText et) {
        et.setHint("写下您的意见");
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);//强制关闭输入法 输入法消失
    }

    /**
     * Returns the framework's hideSoftInputFromWindow result. When the input service cannot be
     * obtained it returns false, and dispatchTouchEvent then lets the touch through.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = null;
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Reports true when the touch lies outside v's on-screen rectangle. Only LinearLayout views
     * are checked; any other type, or null, returns false.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof LinearLayout)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside. For
            // example, with left 0 and right 1080, an x of 0 returns true.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so one tap is enough. A tap outside the password layout
        // closes the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(ll_course_pwd, event)) {
                if (v != null && hideInputMethod(this, v)) {
                    // When the keyboard was actually hidden, the tap is consumed so it does not
                    // also press whatever lies underneath.
                    return true; //隐藏键盘时，其他控件不响应点击事件
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fanxue_detail;
    }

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 102. Any other result from the
        // homework screen is ignored.
        if (requestCode == 102 && resultCode == 102){
           fragmentList.get(this.pos).onActivityResult(requestCode,resultCode,data);
        }
    }
}
