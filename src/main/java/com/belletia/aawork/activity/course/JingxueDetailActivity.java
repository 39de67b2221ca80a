/*
 * Shows one course's detail screen. It loads the course named by the "Course_Id" extra and fills
 * the header with the price, start date, learner count, banner images and follow state, and hosts
 * a two-page tab pager whose pages handle pull-to-refresh. initData fetches once and, on the first
 * successful reply, also builds the pages and wires the refresh header, app bar, pager and tabs;
 * onResume fetches again but only refreshes the header fields and the purchase state. Buying runs
 * in order: a confirm dialog, an order request, then a payment request carrying the returned order
 * id.
 */
package com.belletia.aawork.activity.course;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.belletia.aawork.mvp.Model.BaseModel.OnResult;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.PayJYBPresenter;
import com.belletia.aawork.myinterface.HomeSearchUtils;
import com.belletia.aawork.util.ActivityUtils;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class JingxueDetailActivity extends BaseActivity {
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_writejoborintoclass)
    TextView tv_writejoborintoclass;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_more)
    ImageView iv_sousuo;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_fanxue_detail_guanzhucourse)
    TextView tv_fanxue_detail_guanzhucourse;


    @BindView(R.id.fanxue_banner_guide)
    BGABanner mBanner;
    @BindView(R.id.tv_fanxuelist_time)
    TextView tv_fanxuelist_time;
    @BindView(R.id.tv_fanxuelist_number)
    TextView tv_fanxuelist_number;
    @BindView(R.id.tv_fanxuelist_price)
    TextView tv_fanxuelist_price;


    /**
     * Label of the purchase button, set only when the course still has to be bought;
     * onPageSelected writes it back on every page change, so for a free or owned course it stays
     * empty.
     */
    private String payname = "";
    /**
     * Re-read from UserConfigManage on each tap of the purchase button; only the value 1 lets the
     * purchase dialog open, and anything else goes to LoginActivity.
     */
    private int isLogin;

    private String TAG = "JingxueDetailActivity";
    /**
     * These three header views stay null until createHeaderView runs, and the pull-refresh
     * listener changes them directly.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    /**
     * Filled once in the first successful initData callback: index 0 is the detail page and index
     * 1 the show list, matching the order of titles and the casts in onRefresh.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = {"详情", "节目列表"};

    CoursePresenter coursePresenter;
    Intent intent;
    EnjoyYouAdapter adapter;

    /**
     * Index of the selected page, kept by onPageSelected so that onRefresh knows which fragment to
     * ask for a refresh.
     */
    private int pos = 0;
    /**
     * Display form of the price: the word for free when the price is 0, otherwise the price's
     * plain string form; it is also handed to the list fragment as "JX_Price".
     */
    private String price = "";
    PayJYBPresenter payJYBPresenter;
    /**
     * isCharge and isPurchased hold the response's values as strings, so every check compares them
     * with "0" or "1" instead of with numbers.
     */
    private String isCharge = "";
    private String isPurchased = "";
    /**
     * Numeric price kept for the zero-price check, the confirm dialog text and the shortfall sum
     * in CreateDialog.
     */
    private double pricedouble = 0;
    private int CourseIsSolicitude = 0;//0为未关注  1为已关注

    /**
     * Empty until initData reads the intent extra; getStringExtra gives null when "Course_Id" is
     * absent, and that value is passed to every request.
     */
    private String CourseId = "";


    /**
     * Sends the first detail request. Only a reply with code 0 builds the pager and its listeners,
     * so a failed first reply leaves the screen without pages.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        CourseId = getIntent().getStringExtra("Course_Id");
        coursePresenter.requestProfessionalDetailInfo(CourseId, new OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo extensiveDetailInfo) {
                if (extensiveDetailInfo.getCode() == 0) {
                    // The raw price is stored before formatting. For example, a price of 0 gives
                    // pricedouble 0 and the free label, and a nonzero price is shown as its plain
                    // string form.
                    pricedouble = extensiveDetailInfo.getResult().getPrice();

                    if (extensiveDetailInfo.getResult().getPrice() == 0) {
                        price = "免费";
                    } else {
                        price = extensiveDetailInfo.getResult().getPrice() + "";
                    }

                    tv_fanxuelist_price.setText(price);

                    isCharge = extensiveDetailInfo.getResult().getIsCharge() + "";
                    isPurchased = extensiveDetailInfo.getResult().getIsPurchased() + "";


                    // Cases are tried in order. Bought and charged hides the button; otherwise,
                    // not charged or priced 0 hides it too. Either way ProfessionalIsPay is 1.
                    if (isPurchased.equals("1") && isCharge.equals("1")) {
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                    } else if (isCharge.equals("0") || pricedouble == 0) {
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                    } else {
                        // Only the charged and not bought case shows the button with the price in
                        // its label and sets ProfessionalIsPay to 0. Any other combination changes
                        // neither the button nor ProfessionalIsPay.
                        if (isPurchased.equals("0") && isCharge.equals("1")) {
                            tv_writejoborintoclass.setVisibility(View.VISIBLE);
                            payname = "购买课程(" + extensiveDetailInfo.getResult().getPrice() + "加油币)";
                            tv_writejoborintoclass.setText("购买课程(" + extensiveDetailInfo.getResult().getPrice() + "加油币)");
                            ProfessionalIsPay = 0;
                        }
                    }

                    // Only 0 and 1 change the follow label; any other value leaves the label as it
                    // was while still being stored.
                    CourseIsSolicitude = extensiveDetailInfo.getResult().getIsSolicitude();
                    if (CourseIsSolicitude == 0) {
                        tv_fanxue_detail_guanzhucourse.setText("关注");
                    } else if (CourseIsSolicitude == 1) {
                        tv_fanxue_detail_guanzhucourse.setText("已关注");
                    }


                    // An empty image list skips setData, so the banner keeps whatever it already
                    // showed.
                    if (extensiveDetailInfo.getResult().getHeadImages().size() != 0) {
                        mBanner.setData(R.layout.item_banner,
                                extensiveDetailInfo.getResult().getHeadImages(), null);
                    }
                    // The begin time is passed to TimeUtils as a string and shown in the
                    // yyyy-MM-dd pattern.
                    tv_fanxuelist_time.setText(TimeUtils.timestamp2Date(extensiveDetailInfo.getResult().getBeginTime() + "", "yyyy-MM-dd"));
                    tv_fanxuelist_number.setText(extensiveDetailInfo.getResult().getLearningCount() + "");

                    fragmentList.add(new JingxueDetailFragment());
                    JingxueShowListFragment jingxueShowListFragment = new JingxueShowListFragment();
                    // The list page gets the price label and pay flag as arguments only once,
                    // here; later updates from onResume or from a payment don't change these
                    // arguments.
                    Bundle bundle = new Bundle();
                    bundle.putString("JX_Price", price);
                    bundle.putInt("JX_IsPay", ProfessionalIsPay);
                    jingxueShowListFragment.setArguments(bundle);
                    fragmentList.add(jingxueShowListFragment);
                    swipeRefreshLayout.setHeaderViewBackgroundColor(0xffffffff);
                    // createHeaderView fills progressBar, textView and imageView, so it has to run
                    // before the pull listener below can fire.
                    swipeRefreshLayout.setHeaderView(createHeaderView());// add headerView
                    swipeRefreshLayout.setTargetScrollWithLayout(true);
                    swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

                        @Override
                        public void onRefresh() {
                            // Switches the header to its busy state, then hands the refresh layout
                            // and progress bar to the fragment of the current page, which is left
                            // to end the refresh.
                            textView.setText("正在刷新");
                            imageView.setVisibility(View.GONE);
                            progressBar.setVisibility(android.view.View.VISIBLE);
                            if (fragmentList != null) {
                                // The casts rely on fragmentList keeping the detail fragment at 0
                                // and the list fragment at 1; any other pos does nothing.
                                if (pos == 0) {
                                    ((JingxueDetailFragment) fragmentList.get(pos)).refrensh(swipeRefreshLayout, progressBar);
                                } else if (pos == 1) {
                                    ((JingxueShowListFragment) fragmentList.get(pos)).refrensh(swipeRefreshLayout, progressBar);
                                }
                            }
                        }

                        @Override
                        public void onPullDistance(int distance) {
                            // pull distance
                        }

                        @Override
                        public void onPullEnable(boolean enable) {
                            // enable reports whether the pull has gone far enough to trigger a
                            // refresh; the arrow turns 180 degrees to show that releasing will
                            // refresh.
                            textView.setText(enable ? "松开刷新" : "下拉刷新");
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setRotation(enable ? 180 : 0);
                        }
                    });
                    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                        @Override
                        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                            // An offset of 0 means the app bar is fully expanded, and only then is
                            // pull-to-refresh allowed; any negative offset disables it and cancels
                            // a running refresh.
                            if (i >= 0) {
                                swipeRefreshLayout.setEnabled(true);
                            } else {
                                swipeRefreshLayout.setEnabled(false);
                                swipeRefreshLayout.setRefreshing(false);  // 将收回，而不是慢慢滑
                            }
                        }
                    });

                    // The adapter is created only once and reused if this code is reached again.
                    if (adapter == null) {
                        adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
                    }
                    viewPager.setAdapter(adapter);
                    // With two pages, a limit of 2 keeps both pages' fragments alive while off
                    // screen.
                    viewPager.setOffscreenPageLimit(2);
                    // While a finger drags across the pager, pull-to-refresh is disabled so that a
                    // sideways swipe is not taken as a pull; it is enabled again on release or
                    // cancel.
                    viewPager.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_MOVE:
                                    swipeRefreshLayout.setEnabled(false);
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                    swipeRefreshLayout.setEnabled(true);
                                    break;
                            }
                            // Returning false leaves the touch event to the ViewPager, so paging
                            // still works.
                            return false;
                        }
                    });
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Both pages restore the same purchase label; the branch mainly
                            // records pos for onRefresh.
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
                    // setupWithViewPager builds the tabs from the adapter's titles, and the
                    // listener set afterwards makes a tab tap switch the page.
                    tabLayout.setupWithViewPager(viewPager);
                    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            viewPager.setCurrentItem(tab.getPosition());//选择条目时调用ViewPager的setCurrentItem()切换页面
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });

                } else if (extensiveDetailInfo.getCode() == 100 || extensiveDetailInfo.getCode() == 901) {
                    // Codes 100 and 901 open LoginActivity but leave this screen open, unlike the
                    // same case in onResume.
                    intent = new Intent(JingxueDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // For code -1 the extended code and description are shown when both are
                    // present; otherwise the code and message are shown.
                    if (extensiveDetailInfo.getCode() == -1) {
                        if (extensiveDetailInfo.getExtCode() != null && extensiveDetailInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + extensiveDetailInfo.getExtCode() + ":" + extensiveDetailInfo.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":" + extensiveDetailInfo.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":" + extensiveDetailInfo.getMessage() + "]");
                    }

                    if (extensiveDetailInfo.getCode() == 100 || extensiveDetailInfo.getCode() == 901) {
                        intent = new Intent(JingxueDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        // Created right after the request is sent; the payment success callback passes the new pay
        // state to it.
        homeSearchUtils = new HomeSearchUtils();
    }

    /**
     * 1 when the course needs no purchase (owned, not charged or priced 0) and 0 when it must be
     * bought; set by the detail callbacks and set to 1 after a successful payment.
     */
    private int ProfessionalIsPay;
    /**
     * Each dialog is rebuilt on every call to its create method; the dismiss methods only check
     * the latest instance.
     */
    private Dialog mIsPayDialog;
    private Dialog mNotenoughDialog;

    private HomeSearchUtils homeSearchUtils;
    /**
     * 自定义刷新的View
     */
    private View createHeaderView() {
        // Inflating with no parent ignores the layout's root params, and the refresh layout takes
        // the view through setHeaderView; the header starts with the down arrow shown and the
        // progress bar hidden.
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.custom_refreshview, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    /**
     * Requests the detail again each time the screen resumes, for example after returning from
     * login or recharge, and updates the price, button, follow label, banner, date and count, but
     * doesn't rebuild the pages or listeners.
     */
    @Override
    protected void onResume() {
        super.onResume();
        coursePresenter.requestProfessionalDetailInfo(CourseId, new OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo extensiveDetailInfo) {
                if (extensiveDetailInfo.getCode() == 0) {
                    pricedouble = extensiveDetailInfo.getResult().getPrice();

                    if (extensiveDetailInfo.getResult().getPrice() == 0) {
                        price = "免费";
                    } else {
                        price = extensiveDetailInfo.getResult().getPrice() + "";
                    }

                    tv_fanxuelist_price.setText(price);

                    isCharge = extensiveDetailInfo.getResult().getIsCharge() + "";
                    isPurchased = extensiveDetailInfo.getResult().getIsPurchased() + "";


                    if (isPurchased.equals("1") && isCharge.equals("1")) {
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                    } else if (isCharge.equals("0") || pricedouble == 0) {
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                    } else {
                        if (isPurchased.equals("0") && isCharge.equals("1")) {
                            tv_writejoborintoclass.setVisibility(View.VISIBLE);
                            payname = "购买课程(" + extensiveDetailInfo.getResult().getPrice() + "加油币)";
                            tv_writejoborintoclass.setText("购买课程(" + extensiveDetailInfo.getResult().getPrice() + "加油币)");
                            ProfessionalIsPay = 0;
                        }
                    }

                    CourseIsSolicitude = extensiveDetailInfo.getResult().getIsSolicitude();
                    if (CourseIsSolicitude == 0) {
                        tv_fanxue_detail_guanzhucourse.setText("关注");
                    } else if (CourseIsSolicitude == 1) {
                        tv_fanxue_detail_guanzhucourse.setText("已关注");
                    }


                    if (extensiveDetailInfo.getResult().getHeadImages().size() != 0) {
                        mBanner.setData(R.layout.item_banner,
                                extensiveDetailInfo.getResult().getHeadImages(), null);
                    }
                    tv_fanxuelist_time.setText(TimeUtils.timestamp2Date(extensiveDetailInfo.getResult().getBeginTime() + "", "yyyy-MM-dd"));
                    tv_fanxuelist_number.setText(extensiveDetailInfo.getResult().getLearningCount() + "");

                } else if (extensiveDetailInfo.getCode() == 100 || extensiveDetailInfo.getCode() == 901) {
                    intent = new Intent(JingxueDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    // Unlike initData, a login code here also finishes this screen after opening
                    // LoginActivity.
                    finish();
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
    }


    /**
     * The adapter casts each banner model to HeadImagesBean and each item view to
     * SimpleDraweeView, so the list given to setData and the item_banner layout have to match
     * those types, or the cast fails.
     */
    private void initBanner() {
        mBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {

                ExtensiveDetailInfo.ResultBean.HeadImagesBean headImagesBeanList = (ExtensiveDetailInfo.ResultBean.HeadImagesBean) model;

                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemView;
                FrescoUtils.loadUrl(simpleDraweeView, headImagesBeanList.getImageUrl());
            }
        });

        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {

            }
        });

    }

    /**
     * Sets up the banner adapter, makes the status bar transparent and adjusts the first child of
     * the content view for it, then sets the title and a placeholder button label that the detail
     * reply later replaces.
     */
    @Override
    public void initView() {
        super.initView();
        initBanner();

        StatusBarUtils.transportStatus(this);
        //获取到Content
        ViewGroup viewById = (ViewGroup) findViewById(android.R.id.content);
        //获取到content中的布局控件
        ViewGroup contentView = (ViewGroup) viewById.getChildAt(0);
        StatusBarUtils.changeStatusBar(this, contentView);

        tv_title.setText("精学课程详情");
        tv_writejoborintoclass.setText("购买课程");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * If MainActivity is not running, it is started first so that closing this screen lands the
     * user on the main screen.
     */
    @Override
    public void onBackPressed() {
        if (!isExistMainActivity()) {
            intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * Delegates the check to ActivityUtils with MainActivity's class and returns its answer
     * unchanged.
     */
    public boolean isExistMainActivity() {
        boolean isExist = false;
        isExist = ActivityUtils.isExistMainActivity(MainActivity.class,this);
        if (isExist) {
            return true;
        }
        return false;
    }

    /**
     * The back item and the message item do the same thing: they open MainActivity if it is not
     * running, then finish this screen.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.tv_fanxue_detail_guanzhucourse, R.id.tv_writejoborintoclass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                if (!isExistMainActivity()) {
                    intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.toolbar_message://消息
                if (!isExistMainActivity()) {
                    intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.tv_fanxue_detail_guanzhucourse:
                // Sends "1" to follow when not followed and "0" to unfollow when followed; the
                // label and CourseIsSolicitude flip only when the reply's code is 0.
                if (CourseIsSolicitude == 0) {
                    coursePresenter.requestProfessionalSolicitudeInfo(CourseId, "1",
                            new OnResult<ExtensiveSolicitudeInfo>() {
                                @Override
                                public void result(ExtensiveSolicitudeInfo extensiveSolicitudeInfo) {
                                    if (extensiveSolicitudeInfo.getCode() == 0) {
                                        tv_fanxue_detail_guanzhucourse.setText("已关注");
                                        CourseIsSolicitude = 1;
                                    } else if (extensiveSolicitudeInfo.getCode() == 100 || extensiveSolicitudeInfo.getCode() == 901) {
                                        intent = new Intent(JingxueDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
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
                } else if (CourseIsSolicitude == 1) {
                    coursePresenter.requestProfessionalSolicitudeInfo(CourseId, "0",
                            new OnResult<ExtensiveSolicitudeInfo>() {
                                @Override
                                public void result(ExtensiveSolicitudeInfo extensiveSolicitudeInfo) {
                                    if (extensiveSolicitudeInfo.getCode() == 0) {
                                        tv_fanxue_detail_guanzhucourse.setText("关注");
                                        CourseIsSolicitude = 0;
                                    } else if (extensiveSolicitudeInfo.getCode() == 100 || extensiveSolicitudeInfo.getCode() == 901) {
                                        intent = new Intent(JingxueDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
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

                break;
            case R.id.tv_writejoborintoclass:
                // The purchase dialog opens only for a logged-in user on a course that is charged
                // and not yet bought; a logged-in tap in any other state does nothing.
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    // trim guards the comparison against surrounding spaces in the stored strings.
                    if (isCharge.trim().equals("1") && isPurchased.trim().equals("0")) {
                        CreatePayDialog();
                    }
                } else {//跳转到登录界面
                    intent = new Intent(JingxueDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds a 310 by 254 dp centered confirm dialog that shows pricedouble. Confirming places an
     * order and, only on code 0, pays that order; each failure path dismisses the progress dialog.
     */
    public void CreatePayDialog() {
        mIsPayDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mIsPayDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(310);
        lp.height = DimenUtils.dp2px(254);
        window.setAttributes(lp);
        View view = View.inflate(this, R.layout.dialog_pay, null);
        TextView PaymentStyle = (TextView) view.findViewById(R.id.dialog_notenough_tv);
        PaymentStyle.setText("是否花费" + pricedouble + "加油币购买此课程");
        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgressDialog("请稍候");
                        // Step one creates the order; step two, below, needs the order id from
                        // this reply, so payment can't start until the order succeeds.
                        coursePresenter.requestPurchaseXiadanInfo("1", CourseId,
                                0, new OnResult<PurchaseXiadanInfo>() {
                                    @Override
                                    public void result(PurchaseXiadanInfo purchaseXiadanInfo) throws UnsupportedEncodingException {
                                        if (purchaseXiadanInfo.getCode() == 0) {
                                            // Pays the order with "enjoyapp_point" as the method
                                            // and an empty third argument, passing the order id as
                                            // a string.
                                            coursePresenter.requestPayProfessinoalPurchaseInfo(
                                                    CourseId,
                                                    "enjoyapp_point",
                                                    "",
                                                    purchaseXiadanInfo.getResult().getOrderInfo().getId() + "",
                                                    new OnResult<PayCourseInfo>() {
                                                        @Override
                                                        public void result(PayCourseInfo payCourseInfo) {
                                                            // On success the purchase button is hidden and the
                                                            // pay state, now 1, goes to homeSearchUtils;
                                                            // isPurchased is not updated, but the hidden button
                                                            // can no longer start another purchase.
                                                            if (payCourseInfo.getCode() == 0) {
                                                                tv_writejoborintoclass.setVisibility(View.GONE);
                                                                ProfessionalIsPay = 1;
                                                                dismissProgressDialog();
                                                                dismissmPayDialog();
                                                                homeSearchUtils.getData(ProfessionalIsPay);
                                                            } else if (payCourseInfo.getCode() == 1000) {
                                                                dismissProgressDialog();
                                                                dismissmPayDialog();
                                                                CreateDialog();
                                                            } else if (payCourseInfo.getCode() == 100 || payCourseInfo.getCode() == 901) {
                                                                dismissProgressDialog();
                                                                dismissmPayDialog();
                                                                intent = new Intent(JingxueDetailActivity.this, LoginActivity.class);
                                                                startActivity(intent);
                                                            } else {
                                                                if (payCourseInfo.getCode() == -1) {
                                                                    if (payCourseInfo.getExtCode() != null && payCourseInfo.getExtDesc() != null) {
                                                                        ToastUtils.showToast("错误:[" + payCourseInfo.getExtCode() + ":" + payCourseInfo.getExtDesc() + "]");
                                                                    } else {
                                                                        ToastUtils.showToast("错误:[" + payCourseInfo.getCode() + ":" + payCourseInfo.getMessage() + "]");
                                                                    }
                                                                } else {
                                                                    ToastUtils.showToast("错误:[" + payCourseInfo.getCode() + ":" + payCourseInfo.getMessage() + "]");
                                                                }
                                                                dismissProgressDialog();
                                                                dismissmPayDialog();
                                                            }
                                                        }
                                                    });
                                        } else if (purchaseXiadanInfo.getCode() == 100 || purchaseXiadanInfo.getCode() == 901) {
                                            dismissProgressDialog();
                                            dismissmPayDialog();
                                            intent = new Intent(JingxueDetailActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                        } else {
                                            // A failed order dismisses only the progress dialog,
                                            // so the confirm dialog stays open.
                                            dismissProgressDialog();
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

        // Both the no button and the close icon just dismiss the confirm dialog.
        view.findViewById(R.id.dialog_notenough_no).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissmPayDialog();
                    }
                });
        view.findViewById(R.id.iv_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissmPayDialog();
                    }
                });
        mIsPayDialog.setContentView(view);
        if (!mIsPayDialog.isShowing())
            mIsPayDialog.show();
    }

    /**
     * Safe to call when the dialog was never created or is already hidden.
     */
    public void dismissmPayDialog() {
        if (mIsPayDialog != null && mIsPayDialog.isShowing())
            mIsPayDialog.dismiss();
    }

    //余额不足
    public void CreateDialog() {
        // Builds a 260 by 120 dp dialog, shows it at once, and fills its text only when the wallet
        // reply arrives, so the text can stay at its layout default if that request fails.
        mNotenoughDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mNotenoughDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(260);
        lp.height = DimenUtils.dp2px(120);
        window.setAttributes(lp);
        View view = View.inflate(this, R.layout.dialog_jyb_notenough, null);
        final TextView dialog_notenough_tv = (TextView) view.findViewById(R.id.dialog_notenough_tv);
        payJYBPresenter.requestUserWalletInfo(new OnResult<UserWalletInfo>() {
            @Override
            public void result(UserWalletInfo userWalletInfo) {
                if (userWalletInfo.getCode() == 0) {
                    // Shortfall is price minus balance as a Double; for example, a price of 50 and
                    // a balance of 30 give 20.0, shown in the message as "20.0".
                    Double Distance = Double.valueOf(pricedouble) - Double.valueOf(userWalletInfo.getResult().getBalance());
                    dialog_notenough_tv.setText("余额不足，是否前往充值界面进行充值(还需" + Distance + "加油币)");
                } else if (userWalletInfo.getCode() == 100 || userWalletInfo.getCode() == 901) {
                    intent = new Intent(JingxueDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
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
        // Confirming closes this dialog and opens ShopActivity with "Default_Recharge_layout" set
        // to 0.
        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissmThirdDialog();
                        intent = new Intent(JingxueDetailActivity.this, ShopActivity.class);
                        intent.putExtra("Default_Recharge_layout",0);
                        startActivity(intent);
                    }
                });
        view.findViewById(R.id.dialog_notenough_no).setOnClickListener(
                new View.OnClickListener() {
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

    public void dismissmThirdDialog() {
        if (mNotenoughDialog != null && mNotenoughDialog.isShowing())
            mNotenoughDialog.dismiss();
    }

    /**
     * Both presenters are created here and every request in this class goes through them, so they
     * have to exist before initData, onResume or any click handler uses them.
     */
    @Override
    public List initPresenters() {
        List presenters = new ArrayList();
        coursePresenter = new CoursePresenter();
        payJYBPresenter = new PayJYBPresenter();
        presenters.add(coursePresenter);
        presenters.add(payJYBPresenter);
        return presenters;
    }

    /**
     * Layout that holds every view bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_jingxue_detail;
    }
}
