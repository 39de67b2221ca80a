/*
 * Shows a course detail screen: it reads the course id, price and market id from the launching
 * Intent, fetches the course detail through CoursePresenter, and fills the header, the follow
 * label and the buy button from the reply. The first successful reply in initData also builds the
 * two tab fragments, the pull-to-refresh header and the pager and tab wiring; onResume fetches the
 * detail again but only refreshes the header fields and purchase state. The fields isCharge,
 * isPurchased, ProfessionalIsPay, CourseIsSolicitude and pos are shared between the network
 * callbacks, the click handler and the refresh listener. Buying goes through CreatePayDialog,
 * which places an order and then pays it, and opens CreateDialog when the pay step answers 1000.
 * Responses are mostly routed the same way: code 0 is success, 100 or 901 opens LoginActivity, and
 * other codes show a toast, which for -1 uses the extended code and description when both are
 * present.
 */
package com.belletia.aawork.activity.course;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.belletia.aawork.fragment.fanxue.JingxueDetailFragment;
import com.belletia.aawork.fragment.fanxue.JingxueShowListFragment;
import com.belletia.aawork.mvp.Entity.ExtensiveDetailInfo;
import com.belletia.aawork.mvp.Entity.ExtensiveSolicitudeInfo;
import com.belletia.aawork.mvp.Entity.PayCourseInfo;
import com.belletia.aawork.mvp.Entity.PurchaseXiadanInfo;
import com.belletia.aawork.mvp.Entity.UserWalletInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.PayJYBPresenter;
import com.belletia.aawork.myinterface.HomeSearchUtils;
import com.belletia.aawork.util.ActivityUtils;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 精学课程详情
 */

public class JingxueDetail2Activity extends BaseActivity {

    /**
     * Reused by the back and title-bar handlers to start MainActivity or LoginActivity; it holds
     * no state between calls.
     */
    Intent intent;
    //标题
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    //精学班级表
    @BindView(R.id.tv_fanxuelist_number)
    TextView tv_fanxuelist_number;
    /**
     * Shows the course begin time formatted as yyyy-MM-dd.
     */
    @BindView(R.id.tv_fanxuelist_time)
    TextView tv_fanxuelist_time;
    /**
     * Shows Supermarket_price as a double, so a price of 12 from the Intent is displayed as
     * "12.0".
     */
    @BindView(R.id.tv_fanxuelist_price)
    TextView tv_fanxuelist_price;
    //banner
    @BindView(R.id.fanxue_banner_guide)
    BGABanner mBanner;
    //搜索
    @BindView(R.id.toolbar_more)
    ImageView iv_sousuo;

    //付款提示
    private String payname = "";
    //标签
    private String TAG = "JingxueDetail2Activity";

    /**
     * Tabs are bound to viewPager in the detail callback, so they stay empty until the first
     * successful detail reply.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Holds the two fragments from fragmentList, in the order given there.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Order matters: index 0 must be a JingxueDetailFragment and index 1 a
     * JingxueShowListFragment, because onRefresh casts by the current pos.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * One title per fragment in fragmentList, in the same order, handed to EnjoyYouAdapter for the
     * tab labels.
     */
    private String[] titles = {"详情", "节目列表"};
    /**
     * Created once in the detail callback; the null check keeps a second success from building a
     * new adapter.
     */
    EnjoyYouAdapter adapter;
    //判断是否登陆
    private int isLogin;

    //下拉刷新控件
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by createHeaderView; onRefresh and onPullEnable read this and the next two views, so the
     * header must be installed before any pull can start.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    //当前页面位置
    private int pos = 0;

    //协调布局相关控件
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    //仿学详情
    CoursePresenter coursePresenter;
    /**
     * Used only for the second purchase step, paying the order that CoursePresenter created.
     */
    HomePagePresenter homePagePresenter;
    //是否可以操作(1可以点击,0不可点击)
    private int isCharge = 0;
    //是否购买 (1已购买,0未购买)
    private int isPurchased = 0;
    //关注
    @BindView(R.id.tv_fanxue_detail_guanzhucourse)
    TextView tv_fanxue_detail_guanzhucourse;
    //课程是否关注 (0未关注,1已关注)
    private int CourseIsSolicitude = 0;
    //课程Id
    private String CourseId = "";
    //超市课程价格
    private double Supermarket_price = 0;
    //超市课程id
    private int Supermarket_id = 0;
    //是否付费(1已,0未)
    private int ProfessionalIsPay;
    //底部书写或加入班级
    @BindView(R.id.tv_writejoborintoclass)
    TextView tv_writejoborintoclass;
    //搜索工具类
    private HomeSearchUtils homeSearchUtils;

    /**
     * Creates the three presenters and returns them so BaseActivity can manage them; the fields
     * assigned here must be set before initData or onResume call them.
     */
    @Override
    public List initPresenters() {
        // Raw List because the superclass signature is untyped; the presenters are added in the
        // order course, wallet, home page.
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
        // Layout that supplies every @BindView id used in this class.
        return R.layout.activity_jingxue_detail;
    }

    /**
     * Reads the launch extras, then issues the detail request whose success branch performs all
     * one-time UI setup for the tabs, pager and refresh.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //通过课程信息请求数据
        CourseId = getIntent().getStringExtra("Course_Id");
        //超市课程价格
        Supermarket_price = getIntent().getIntExtra("SuperMarket_COURSE_PRICE", 0);
        //超市课程id
        Supermarket_id = getIntent().getIntExtra("SuperMarKet_Id", 0);
        //获取精学详情
        coursePresenter.requestProfessionalDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            // Runs when the detail request returns; only code 0 touches the views, and every other
            // branch either opens login or shows a toast.
            @Override
            public void result(ExtensiveDetailInfo info) {
                // Code 0 carries a usable result; all later getResult() calls rely on this check.
                if (info.getCode() == 0) {
                    //课程价格
                    tv_fanxuelist_price.setText(Supermarket_price + "");
                    //判断是否可以点击(1可以点击,0不可点击)
                    isCharge = info.getResult().getIsCharge();
                    //判断是否购买(0未购买, 1已购买)
                    isPurchased = info.getResult().getIsPurchased();

                    // Decides the buy button. Example: isPurchased 0, isCharge 1, price 12 falls
                    // to the third branch and shows "购买课程(12.0励志币)" with ProfessionalIsPay 0;
                    // isCharge 1 with price 0 takes the second branch and hides the button. Any
                    // other value combination leaves the button and ProfessionalIsPay as they
                    // were.
                    if (isPurchased == 1 && isCharge == 1) {
                        // Already bought a chargeable course, so there is nothing to buy; the list
                        // fragment receives IsPay 1.
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                    } else if (isCharge == 0 || Supermarket_price == 0) {
                        // Free course, either not chargeable or priced at zero, so the course is
                        // treated as paid.
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                    } else if (isPurchased == 0 && isCharge == 1) {
                        // Chargeable and not bought: payname keeps the label so onPageSelected can
                        // restore it when the page changes.
                        tv_writejoborintoclass.setVisibility(View.VISIBLE);
                        payname = "购买课程(" + Supermarket_price + "励志币)";
                        tv_writejoborintoclass.setText("购买课程(" + Supermarket_price + "励志币)");
                        ProfessionalIsPay = 0;
                    }


                    //课程是否关注0未关注,1已关注)
                    CourseIsSolicitude = info.getResult().getIsSolicitude();
                    // Only 0 and 1 change the label; any other value leaves the layout's existing
                    // text.
                    if (CourseIsSolicitude == 0) {
                        tv_fanxue_detail_guanzhucourse.setText("关注");

                    } else if (CourseIsSolicitude == 1) {
                        tv_fanxue_detail_guanzhucourse.setText("已关注");
                    }
                    //课程折叠banner
                    if (info.getResult().getHeadImages().size() != 0) {
                        // Banner items are HeadImagesBean objects that the adapter set in
                        // initBanner casts and loads; an empty list leaves the banner unchanged.
                        mBanner.setData(R.layout.item_banner, info.getResult().getHeadImages(), null);
                    }
                    // The timestamp is turned into a string before TimeUtils formats it.
                    tv_fanxuelist_time.setText(TimeUtils.timestamp2Date("" + info.getResult().getBeginTime(), "yyyy-MM-dd"));
                    // Appending "" turns the numeric learning count into text for setText.
                    tv_fanxuelist_number.setText(info.getResult().getLearningCount() + "");

                    //Fragment初始化
                    JingxueDetailFragment jingxueDetailFragment = new JingxueDetailFragment();
                    // Added first so it sits at index 0, the page that pos 0 refreshes.
                    fragmentList.add(jingxueDetailFragment);
                    // The show-list fragment receives the price and the pay flag as arguments at
                    // creation; later changes to ProfessionalIsPay are not written back into these
                    // arguments.
                    JingxueShowListFragment jingxueShowListFragment = new JingxueShowListFragment();
                    // JX_Price is sent as text, e.g. "12.0", and JX_IsPay as 0 or 1 taken from the
                    // branch above.
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("JX_Price", Supermarket_price + "");
                    bundle2.putInt("JX_IsPay", ProfessionalIsPay);
                    jingxueShowListFragment.setArguments(bundle2);
                    // Added second so it sits at index 1, matching titles and pos 1.
                    fragmentList.add(jingxueShowListFragment);

                    //两个fragment添加完，开始下拉刷新
                    swipeRefreshLayout.setHeaderViewBackgroundColor(Color.WHITE);
                    // createHeaderView also fills progressBar, textView and imageView, which the
                    // listener below uses.
                    swipeRefreshLayout.setHeaderView(createHeaderView());
                    swipeRefreshLayout.setTargetScrollWithLayout(true);
                    // Pull-to-refresh handler: the header text and arrow follow the pull, and the
                    // actual reload is delegated to the fragment on the current page.
                    swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // Switches the header from arrow to spinner while the fragment
                            // reloads.
                            textView.setText("正在刷新");
                            imageView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            // pos picks the fragment; each fragment receives the layout and
                            // spinner so it can end the refresh state itself.
                            if (fragmentList != null) {
                                if (pos == 0) {
                                    ((JingxueDetailFragment) fragmentList.get(pos))
                                            .refrensh(swipeRefreshLayout, progressBar);
                                } else if (pos == 1) {
                                    ((JingxueShowListFragment) fragmentList.get(pos))
                                            .refrensh(swipeRefreshLayout, progressBar);

                                }
                            }


                        }

                        @Override
                        public void onPullDistance(int distance) {
                        }

                        // enable is true once the pull is far enough to trigger a refresh.
                        @Override
                        public void onPullEnable(boolean enable) {
                            // Releasing now would refresh, so the text changes to "松开刷新" and the
                            // arrow turns 180 degrees to point up.
                            textView.setText(enable ? "松开刷新" : "下拉刷新");
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setRotation(enable ? 180 : 0);
                        }
                    });

                    // AppBarLayout reports offset 0 when fully expanded and negative values while
                    // collapsing, so pull-to-refresh is allowed only at the fully expanded top.
                    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                        @Override
                        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                            // An offset of 0 or more means expanded.
                            if (i >= 0) {
                                swipeRefreshLayout.setEnabled(true);
                            } else {
                                // Once the bar collapses, refresh is disabled and any running
                                // refresh indicator is stopped.
                                swipeRefreshLayout.setEnabled(false);
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    });

                    // Guards against building a second adapter for the same fragment list.
                    if (adapter == null) {
                        adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
                    }

                    viewPager.setAdapter(adapter);
                    // With only two pages, a limit of 2 keeps both fragments alive, so each one
                    // can be cast and refreshed through fragmentList at any time.
                    viewPager.setOffscreenPageLimit(2);
                    // Horizontal page drags would otherwise also be read as a pull-down by the
                    // refresh layout.
                    viewPager.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Only MOVE, UP and CANCEL change the refresh state; DOWN does nothing
                            // so a plain tap does not disable refresh.
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    //禁用下拉刷新
                                    swipeRefreshLayout.setEnabled(false);
                                    break;
                                // Touch ended or was taken away, so pulling is allowed again.
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    //允许下拉刷新
                                    swipeRefreshLayout.setEnabled(true);
                                    break;
                            }
                            // Returning false lets the ViewPager still handle the touch and swipe
                            // pages.
                            return false;
                        }
                    });
                    // Keeps pos in step with the visible page so onRefresh reloads the right
                    // fragment.
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            //pos决定下拉时刷新哪个fragment
                            if (position == 0) {
                                // Both pages restore the same purchase label; payname is empty
                                // unless the buy branch above ran.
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

                    // Creates one tab per adapter page using the titles array.
                    tabLayout.setupWithViewPager(viewPager);
                    // A tap on a tab moves the pager to that tab's index, which in turn updates
                    // pos through onPageSelected.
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


                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    // Codes 100 and 901 mean the session must be renewed, so the login screen
                    // opens on top of this one.
                    Intent intent = new Intent(JingxueDetail2Activity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // For -1 the extended code and description are shown only when both are
                    // non-null; otherwise the basic code and message are used.
                    if (info.getCode() == -1) {
                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                        }
                    } else ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");

                    // This is inside the branch where code is neither 100 nor 901, so the login
                    // check here does not match.
                    if (info.getCode() == 100 || info.getCode() == 901) {
                        Intent intent = new Intent(JingxueDetail2Activity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        //搜索关注集合(隐藏操作用)
        homeSearchUtils = new HomeSearchUtils();

    }


    /**
     * Inflated without a parent because the refresh layout places the header itself; the spinner
     * starts hidden and the down arrow visible.
     */
    private View createHeaderView() {
        // Uses the refresh layout's context so the header inflates with the same theme as the
        // screen.
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext())
                .inflate(R.layout.custom_refreshview, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        // Idle state: "下拉刷新" with the arrow pointing down, matching onPullEnable(false).
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }


    //重新进入
    @Override
    protected void onResume() {
        // Fetches the detail again on every return to the screen so the purchase and follow state
        // reflect changes made elsewhere, such as after recharging.
        super.onResume();

        //获取精学详情
        coursePresenter.requestProfessionalDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            // Same field updates as the first callback, but no fragments, listeners or adapters
            // are created here, so repeated resumes add no duplicate pages.
            @Override
            public void result(ExtensiveDetailInfo info) {
                if (info.getCode() == 0) {
                    //课程价格
                    tv_fanxuelist_price.setText(Supermarket_price + "");
                    //判断是否可以点击(0不可点击,1可以点击)
                    isCharge = info.getResult().getIsCharge();
                    //判断是否购买(0未购买, 1已购买)
                    isPurchased = info.getResult().getIsPurchased();

                    // Same three-way decision as in initData: bought, free, or chargeable and not
                    // bought.
                    if (isPurchased == 1 && isCharge == 1) {
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                    } else if (isCharge == 0 || Supermarket_price == 0) {
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                    } else if (isPurchased == 0 && isCharge == 1) {
                        tv_writejoborintoclass.setVisibility(View.VISIBLE);
                        tv_writejoborintoclass.setText("购买课程(" + Supermarket_price + "励志币)");
                        payname = "购买课程(" + Supermarket_price + "励志币)";
                        ProfessionalIsPay = 0;
                    }
                    //课程是否关注0未关注,1已关注)
                    CourseIsSolicitude = info.getResult().getIsSolicitude();
                    if (CourseIsSolicitude == 0) {
                        tv_fanxue_detail_guanzhucourse.setText("关注");

                    } else if (CourseIsSolicitude == 1) {
                        tv_fanxue_detail_guanzhucourse.setText("已关注");
                    }

                    //课程折叠banner
                    if (info.getResult().getHeadImages().size() != 0) {
                        mBanner.setData(R.layout.item_banner, info.getResult().getHeadImages(), null);
                    }
                    tv_fanxuelist_time.setText(TimeUtils.timestamp2Date("" + info.getResult().getBeginTime(), "yyyy-MM-dd"));
                    tv_fanxuelist_number.setText(info.getResult().getLearningCount() + "");

                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    // Unlike the initData callback, a login code here also closes this screen.
                    Intent intent = new Intent(JingxueDetail2Activity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();

                } else if (info.getCode() == -1) {
                    if (info.getExtCode() != null && info.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                    }
                } else
                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");


            }
        });
    }

    //初始化banner
    private void initBanner() {
        // The adapter expects every banner model to be a HeadImagesBean and every item view to be
        // a SimpleDraweeView from item_banner, because both are cast without checks.
        mBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                ExtensiveDetailInfo.ResultBean.HeadImagesBean bean = (ExtensiveDetailInfo.ResultBean.HeadImagesBean) model;
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view;
                FrescoUtils.loadUrl(simpleDraweeView, bean.getImageUrl());
            }
        });
        // Banner taps are received but have no effect.
        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {

            }
        });

    }

    /**
     * Sets up the views that do not depend on the network reply; the banner adapter is installed
     * here so that later setData calls have something to render items with.
     */
    @Override
    public void initView() {
        // The superclass runs first, so it can bind the views that the lines below use.
        super.initView();
        // Must run before the detail callback calls mBanner.setData.
        initBanner();
        //设置状态栏
        StatusBarUtils.transportStatus(this);
        // Passes the root of the content view, the first child of android.R.id.content, so the
        // status bar utility can adjust it for the transparent status bar.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        //设置标题
        tv_title.setText("精学课程详情");
        //底部书写或加入班级
        tv_writejoborintoclass.setText("购买课程");

    }

    /**
     * Adds nothing beyond the superclass; the dialogs and presenters get no extra cleanup here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    //返回键监听
    @Override
    public void onBackPressed() {
        //判断主页面存在吗，没有就启动
        if (!isExistMainActivity()) {
            // When no MainActivity exists, one is started first so closing this screen leads back
            // to the main page instead of leaving the app.
            intent = new Intent(JingxueDetail2Activity.this, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * 判断主页面存在吗
     *
     * @return
     */
    public boolean isExistMainActivity() {
        // ActivityUtils decides whether a MainActivity instance exists, using this activity as
        // context.
        if (ActivityUtils.isExistMainActivity(MainActivity.class, JingxueDetail2Activity.this)) {
            return true;
        }
        return false;
    }

    /**
     * Single handler for the back arrow, the title-bar message button, the follow label and the
     * bottom buy button.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.tv_fanxue_detail_guanzhucourse, R.id.tv_writejoborintoclass})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                //判断主页面存在吗，没有就启动
                if (!isExistMainActivity()) {
                    intent = new Intent(JingxueDetail2Activity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            // Does the same as the back arrow: ensures MainActivity exists and closes this screen.
            case R.id.toolbar_message:
                //判断主页面存在吗，没有就启动
                if (!isExistMainActivity()) {
                    intent = new Intent(JingxueDetail2Activity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            //关注课程
            case R.id.tv_fanxue_detail_guanzhucourse:
                //1.先判断是否关注
                //课程是否关注0未关注,1已关注)
                if (CourseIsSolicitude == 0) {
                    // Sends "1" to follow; CourseIsSolicitude and the label change only after a
                    // code 0 reply, so a failure keeps the old state.
                    coursePresenter.requestProfessionalSolicitudeInfo(CourseId, "1", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                        @Override
                        public void result(ExtensiveSolicitudeInfo info) {
                            if (info.getCode() == 0) {
                                tv_fanxue_detail_guanzhucourse.setText("已关注");
                                CourseIsSolicitude = 1;
                            } else if (info.getCode() == 100 || info.getCode() == 901) {
                                Intent intent = new Intent(JingxueDetail2Activity.this, LoginActivity.class);
                                startActivity(intent);
                            } else if (info.getCode() == -1) {
                                if (info.getExtCode() != null && info.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                }
                            } else
                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");


                        }
                    });

                } else if (CourseIsSolicitude == 1) {
                    // Sends "0" to unfollow, the opposite of the branch above, again changing the
                    // label only after success.
                    coursePresenter.requestProfessionalSolicitudeInfo(CourseId, "0", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                        @Override
                        public void result(ExtensiveSolicitudeInfo info) {
                            if (info.getCode() == 0) {
                                tv_fanxue_detail_guanzhucourse.setText("关注");
                                CourseIsSolicitude = 0;
                            } else if (info.getCode() == 100 || info.getCode() == 901) {
                                Intent intent = new Intent(JingxueDetail2Activity.this, LoginActivity.class);
                                startActivity(intent);
                            } else if (info.getCode() == -1) {
                                if (info.getExtCode() != null && info.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                }
                            } else
                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");


                        }
                    });
                }

                break;
            //底部书写或加入班级
            case R.id.tv_writejoborintoclass:
                //先判断是否已登入
                isLogin = UserConfigManage.getInstance().getIsLogin();
                // 1 means logged in; any other value opens the login screen instead.
                if (isLogin == 1) {
                    //收费且未购买时弹出购买对话框
                    if (isCharge == 1 && isPurchased == 0) {
                        // A logged-in tap when the course is already paid or free does nothing.
                        CreatePayDialog();
                    }
                } else {
                    intent = new Intent(JingxueDetail2Activity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }

    //购买课程Dialog
    private Dialog mIsPayDialog;

    /**
     * Builds and shows a fixed-size confirm dialog; the yes button runs a two-step purchase: first
     * create an order for CourseId, then pay that order's id against Supermarket_id.
     */
    public void CreatePayDialog() {
        // Assigned to the field so dismissmPayDialog can close it from the network callbacks.
        mIsPayDialog = new Dialog(JingxueDetail2Activity.this, R.style.NotFloatTransparentDialogStyle);
        Window window = mIsPayDialog.getWindow();
        View decorView = window.getDecorView();
        // Removes the decor padding so the dialog content fills the full 310 by 254 dp window.
        decorView.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        WindowManager mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Window size in pixels converted from dp; 310 by 254 dp fits the dialog_pay layout.
        layoutParams.width = DimenUtils.dp2px(310);
        layoutParams.height = DimenUtils.dp2px(254);
        window.setAttributes(layoutParams);

        View view = View.inflate(JingxueDetail2Activity.this, R.layout.dialog_pay, null);
        TextView dialog_notenough_tv = (TextView) view.findViewById(R.id.dialog_notenough_tv);
        // Example: a price of 12 shows "是否花费12.0励志币购买此课程".
        dialog_notenough_tv.setText("是否花费" + Supermarket_price + "励志币购买此课程");
        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog stays up across both requests; every exit path of the pay
                // step dismisses it.
                showProgressDialog("请稍候");
                // Creates the order; the order id from a code 0 result is needed by the pay call
                // below.
                coursePresenter.requestPurchaseXiadanInfo("1", CourseId,
                        0, new BaseModel.OnResult<PurchaseXiadanInfo>() {
                            @Override
                            public void result(PurchaseXiadanInfo info) {
                                if (info.getCode() == 0) {

                                    //发送请求,进行超市课程支付
                                    homePagePresenter.requestGetPaySuperMarketCourseInfo("", "" + Supermarket_id,
                                            info.getResult().getOrderInfo().getId() + "", new BaseModel.OnResult<PayCourseInfo>() {
                                                @Override
                                                public void result(PayCourseInfo info) {
                                                    // Paid: hide the buy button, mark the course paid
                                                    // and pass the new flag to homeSearchUtils.
                                                    if (info.getCode() == 0) {
                                                        tv_writejoborintoclass.setVisibility(View.GONE);
                                                        ProfessionalIsPay = 1;
                                                        dismissProgressDialog();
                                                        dismissmPayDialog();
                                                        //隐藏
                                                        homeSearchUtils.getData(ProfessionalIsPay);
                                                    } else if (info.getCode() == 1000) {
                                                        dismissProgressDialog();
                                                        dismissmPayDialog();
                                                        CreateDialog();
                                                    } else if (info.getCode() == 100 || info.getCode() == 901) {
                                                        dismissProgressDialog();
                                                        dismissmPayDialog();
                                                        Intent intent = new Intent(JingxueDetail2Activity.this, LoginActivity.class);
                                                        startActivity(intent);
                                                    } else if (info.getCode() == -1) {
                                                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                                                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                                        } else {
                                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                                        }
                                                        dismissProgressDialog();
                                                        dismissmPayDialog();
                                                    } else {
                                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                                        dismissProgressDialog();
                                                        dismissmPayDialog();
                                                    }

                                                }
                                            });

                                } else if (info.getCode() == 100 || info.getCode() == 901) {
                                    // On a login code both dialogs close before the login screen
                                    // opens.
                                    dismissProgressDialog();
                                    dismissmPayDialog();
                                    Intent intent = new Intent(JingxueDetail2Activity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    // Order creation failed: the spinner closes but the confirm
                                    // dialog stays open, so the user can retry.
                                    dismissProgressDialog();
                                    if (info.getCode() == -1) {
                                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                        }
                                    } else
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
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
        // The dialog is new on each call, so this check only guards the show call on this
        // instance.
        if (!mIsPayDialog.isShowing()) mIsPayDialog.show();
    }

    /**
     * Safe to call when no dialog was created yet or it is already closed.
     */
    public void dismissmPayDialog() {
        if (mIsPayDialog != null && mIsPayDialog.isShowing()) {
            mIsPayDialog.dismiss();
        }
    }


    //不够jyb时候的Dialog,需要查询用户钱包信息
    private Dialog mNotenoughDialog;
    /**
     * Wallet presenter created in initPresenters; used here to read the balance for the shortfall
     * message.
     */
    PayJYBPresenter payJYBPresenter;

    /**
     * Shows the low-balance dialog at once and fills in the shortfall when the wallet request
     * returns; until then the text comes from dialog_jyb_notenough.
     */
    public void CreateDialog() {

        // Stored in a field so dismissmThirdDialog can close it from the button handlers.
        mNotenoughDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mNotenoughDialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        WindowManager mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // A 260 by 120 dp window, smaller than the pay dialog.
        layoutParams.width = DimenUtils.dp2px(260);
        layoutParams.height = DimenUtils.dp2px(120);
        window.setAttributes(layoutParams);
        View view = View.inflate(this, R.layout.dialog_jyb_notenough, null);
        TextView dialog_notenough_tv = (TextView) view.findViewById(R.id.dialog_notenough_tv);
        // The anonymous callback below can only use a final local variable, so the TextView is
        // copied into one.
        final TextView tv=dialog_notenough_tv;//用于传递
        // The request is asynchronous, so the dialog may already be visible or closed when the
        // text is set.
        payJYBPresenter.requestUserWalletInfo(new BaseModel.OnResult<UserWalletInfo>() {
            @Override
            public void result(UserWalletInfo info) {
                if (info.getCode() == 0) {
                    //直接更新励志币余额显示
                    //余额不足，是否前往充值界面进行充值
                    Double qiandao_setsignin = (Supermarket_price - Double.valueOf(info.getResult().getPowerBalance()));
                    tv.setText("余额不足，是否前往充值界面进行充值(还需"+qiandao_setsignin+"励志币)");
                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    Intent intent = new Intent(JingxueDetail2Activity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (info.getCode() == -1) {
                    if (info.getExtCode() != null && info.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                }
            }
        });
        // Closes this dialog, then opens ShopActivity with Default_Recharge_layout set to 1.
        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmThirdDialog();
                Intent intent1 = new Intent(JingxueDetail2Activity.this, ShopActivity.class);
                intent1.putExtra("Default_Recharge_layout", 1);
                startActivity(intent1);
            }
        });
        // Closes the dialog without any other action.
        view.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmThirdDialog();
            }
        });
        mNotenoughDialog.setContentView(view);
        // A new dialog is built on every call, so this shows the instance just created.
        if (!mNotenoughDialog.isShowing()) mNotenoughDialog.show();
    }

    /**
     * Safe to call when the dialog was never created or is already closed.
     */
    public void dismissmThirdDialog() {
        if (mNotenoughDialog != null && mNotenoughDialog.isShowing()) {
            mNotenoughDialog.dismiss();
        }
    }
}
