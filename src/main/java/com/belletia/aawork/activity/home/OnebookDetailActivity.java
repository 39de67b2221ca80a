/*
 * Shows the detail page of one reading course and lets a logged-in user buy it with in-app coins.
 * initData asks OneBookPresenter for the course named by the "Course_Id" intent extra. It then
 * fills in the time, learner count, price and banner, decides whether the buy button shows, and
 * builds a one-tab ViewPager holding a OneBookShowListFragment that receives the price and the
 * paid flag. Tapping the button opens a confirm dialog that creates an order through
 * CoursePresenter and pays it through OneBookPresenter; a 1000 reply opens a second dialog that
 * loads the wallet balance through PayJYBPresenter and offers a jump to the recharge screen. The
 * fields isCharge, isPurchased, pricedouble and ProfessionalIsPay carry the detail reply's values
 * into these click handlers.
 */
package com.belletia.aawork.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.course.ShopActivity;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.onebook.OneBookShowListFragment;
import com.belletia.aawork.mvp.Entity.ExtensiveDetailInfo;
import com.belletia.aawork.mvp.Entity.PayCourseInfo;
import com.belletia.aawork.mvp.Entity.PurchaseXiadanInfo;
import com.belletia.aawork.mvp.Entity.UserWalletInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.OneBookPresenter;
import com.belletia.aawork.mvp.Presenter.PayJYBPresenter;
import com.belletia.aawork.myinterface.HomeSearchUtils;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 陪你读书详情
 */

public class OnebookDetailActivity extends BaseActivity {
    private String TAG = "OnebookDetailActivity";
    @BindView(R.id.fanxue_banner_guide)
    BGABanner mBanner;
    /**
     * The three presenters are created in initPresenters; initData and both dialogs call these
     * fields directly, so they must exist before any request is made.
     */
    CoursePresenter coursePresenter;
    OneBookPresenter oneBookPresenter;
    PayJYBPresenter payJYBPresenter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private EnjoyYouAdapter adapter;
    /**
     * Tab titles handed to EnjoyYouAdapter; the single entry matches the single fragment that
     * initData adds.
     */
    private String[] titles = {
            "详情列表"
    };
    @BindView(R.id.toolbar_more)
    ImageView iv_sousuo;
    private HomeSearchUtils homeSearchUtils;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private Dialog mNotenoughDialog;
    @BindView(R.id.tv_writejoborintoclass)
    TextView tv_writejoborintoclass;
    /**
     * Set to 1 when the course needs no payment or is already bought, and 0 when the buy button is
     * shown; it is passed to the list fragment and, after a successful payment, to
     * homeSearchUtils.
     */
    private int ProfessionalIsPay;
    private Dialog mIsPayDialog;
    /**
     * Numeric price from the detail reply, used for the button decision, the confirm-dialog text
     * and the shortfall computed in CreateDialog.
     */
    private double pricedouble;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_fanxuelist_time)
    TextView tv_fanxuelist_time;
    /**
     * Display form of the price: "免费" when the price is 0, otherwise the price converted to text.
     */
    private String price;
    @BindView(R.id.tv_fanxuelist_number)
    TextView tv_fanxuelist_number;
    @BindView(R.id.tv_fanxuelist_price)
    TextView tv_fanxuelist_price;
    /**
     * Index of the page that a pull-to-refresh is forwarded to; onPageSelected keeps it current.
     */
    private int pos = 0;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Button caption with the coin price, set only in the unpaid branch of initData;
     * onPageSelected writes it back to the button on every page change.
     */
    private String payname = "";
    private int isLogin;
    /**
     * Text copies of the reply's charge and purchase flags, compared as "1" or "0" here and in
     * onClick. They stay empty until the detail reply arrives, so a tap on the buy button before
     * then matches no branch and opens no dialog.
     */
    private String isCharge = "";
    private String isPurchased = "";
    Intent intent;
    private String CourseId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_fanxue_detail;
    }

    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        coursePresenter = new CoursePresenter();
        oneBookPresenter = new OneBookPresenter();
        payJYBPresenter = new PayJYBPresenter();
        list.add(coursePresenter);
        list.add(oneBookPresenter);
        list.add(payJYBPresenter);
        return list;
    }

    @Override
    public void initData(Bundle bundle) {
        // The course id comes from the launching intent and is reused as the order and payment key
        // in CreatePayDialog.
        CourseId = getIntent().getStringExtra("Course_Id");
        oneBookPresenter.requestOneBookDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo info) {
                // Code 0 is success; every other code falls through to the error and login
                // branches at the end of this callback.
                if (info.getCode() == 0) {
                    pricedouble = info.getResult().getPrice();
                    // The begin timestamp is converted to text and formatted as year-month-day
                    // hour:minute for the time label.
                    tv_fanxuelist_time.setText(TimeUtils.timestamp2Date(info.getResult().getBeginTime() + "", "yyyy-MM-dd HH:mm"));
                    tv_fanxuelist_number.setText(info.getResult().getLearningCount() + "");
                    // For example, a price of 0 shows "免费" on the price label, while any non-zero
                    // price shows the number itself.
                    if (info.getResult().getPrice() == 0) {
                        price = "免费";
                    } else {
                        price = info.getResult().getPrice() + "";
                    }
                    tv_fanxuelist_price.setText(price);
                    isCharge = info.getResult().getIsCharge() + "";
                    isPurchased = info.getResult().getIsPurchased() + "";
                /*收费课程已购买时，隐藏购买按钮，ProfessionalIsPay为1*/
                    if (isPurchased.equals("1") && isCharge.equals("1")) {
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                        //收费且价格不为0的课程，未购买时显示购买按钮，ProfessionalIsPay为0
                    } else if (!isCharge.equals("0") && pricedouble != 0) {
                        // Inside the charged, non-zero-price branch the button only appears when
                        // isPurchased is exactly "0". Any other value leaves the visibility, the
                        // text and ProfessionalIsPay unchanged, which on first load means the
                        // initView caption and 0.
                        if (isPurchased.equals("0") && isCharge.equals("1")) {
                            tv_writejoborintoclass.setVisibility(View.VISIBLE);
                            // payname keeps this caption so that page changes can restore it; the
                            // price is inserted as the reply gives it.
                            payname = "购买课程(" + info.getResult().getPrice() + "加油币)";
                            tv_writejoborintoclass.setText("购买课程(" + info.getResult().getPrice() + "加油币)");
                            ProfessionalIsPay = 0;
                        }

                    } else {
                        // Reached for courses that are not charged or cost 0, for example isCharge
                        // "0", or isCharge "1" with a price of 0. The button is hidden and the
                        // course counts as paid.
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                    }
                    // The banner is only filled when the reply has at least one head image; each
                    // item is drawn by the adapter set in initBanner.
                    if (info.getResult().getHeadImages() != null && info.getResult().getHeadImages()
                            .size() != 0) {
                        mBanner.setData(R.layout.item_banner, info.getResult().getHeadImages(), null);

                    }
                    swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(context, R.color.blue_textcolor));
                    swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // Pull-to-refresh is forwarded to the fragment at pos, and the refresh
                            // layout itself is passed along.
                            if (fragmentList != null) {
                                if (pos == 0) {
                                    ((OneBookShowListFragment) fragmentList.get(pos)).refrensh(swipe_refresh_layout);
                                } else if (pos == 1) {
                                    ((OneBookShowListFragment) fragmentList.get(pos)).refrensh(swipe_refresh_layout);
                                }
                            }
                        }
                    });
                    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                        @Override
                        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                            // An offset of 0 means the app bar is fully expanded, and any negative
                            // offset means it is partly collapsed. In that case refresh is
                            // disabled and a running spinner is stopped, so the pull gesture does
                            // not compete with the collapse.
                            if (i >= 0) {
                                swipe_refresh_layout.setEnabled(true);
                            } else {
                                swipe_refresh_layout.setEnabled(false);
                                swipe_refresh_layout.setRefreshing(false);//折叠时关闭下拉刷新
                            }
                        }
                    });
                    // Clearing before adding means a repeated success reply still leaves exactly
                    // one fragment in the list.
                    fragmentList.clear();
                    OneBookShowListFragment fragment = new OneBookShowListFragment();
                    Bundle bundle = new Bundle();
                    // The fragment gets the display price and the paid flag as arguments, for
                    // example "免费" and 1 for a free course.
                    bundle.putString("OneBook_Price", price + "");
                    bundle.putInt("OneBook_IsPay", ProfessionalIsPay);
                    fragment.setArguments(bundle);
                    fragmentList.add(fragment);

                    // The adapter is built only once; later replies reuse it with the refilled
                    // list.
                    if (adapter == null) {
                        adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
                    }
                    viewPager.setAdapter(adapter);
                    viewPager.setOffscreenPageLimit(1);
                    viewPager.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // While a finger moves on the pager, refresh is disabled so a sideways
                            // drag cannot start a refresh; lifting the finger or a cancel turns it
                            // back on. Returning false leaves the event for the ViewPager to
                            // handle.
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_MOVE:
                                    swipe_refresh_layout.setEnabled(false);
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    swipe_refresh_layout.setEnabled(true);
                                    break;
                            }
                            return false;
                        }
                    });
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        /**
                         * 监听滑动
                         * @param i
                         * @param v
                         * @param i1
                         */
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {
                        }

                        /**
                         * 切换页面时更新按钮文字并记录当前页
                         * @param i
                         */
                        @Override
                        public void onPageSelected(int i) {
                            // Only page indices 0 and 1 are handled; both restore the priced
                            // caption and record the index for refresh forwarding.
                            if (i == 0) {
                                tv_writejoborintoclass.setText(payname);
                                pos = 0;
                            } else if (i == 1) {
                                tv_writejoborintoclass.setText(payname);
                                pos = 1;
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });


                    // setupWithViewPager builds the tabs from the adapter's titles, and the tab
                    // listener moves the pager when a tab is chosen.
                    tabLayout.setupWithViewPager(viewPager);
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
                } else if (info.getCode() != 100 && info.getCode() != 901) {
                    // Reached for failure codes other than 100 and 901. For code -1 with both
                    // extended fields present the toast shows "错误:[extCode:extDesc]"; otherwise it
                    // shows "错误:[code:message]".
                    if (info.getCode() == -1) {
                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                            ToastUtils.showToast("错误:" + "[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:" + "[" + info.getCode() + ":" + info.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:" + "[" + info.getCode() + ":" + info.getMessage() + "]");
                    }
                    if (info.getCode() == 100 || info.getCode() == 901) {
                        //跳转登录
                        Intent intent = new Intent(OnebookDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    //跳转登录
                    Intent intent = new Intent(OnebookDetailActivity.this, LoginActivity.class);
                    // Codes 100 and 901 are treated as needing a login, so LoginActivity is
                    // opened.
                    startActivity(intent);
                }
            }
        });

        // homeSearchUtils is created right after the request is sent; the only use of it is in the
        // payment success callback.
        homeSearchUtils = new HomeSearchUtils();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each banner model is the HeadImagesBean list entry passed to setData in initData. Its item
     * view is cast to SimpleDraweeView and loaded from the image URL through Fresco. Banner clicks
     * do nothing.
     */
    private void initBanner() {
        mBanner.setAdapter(new BGABanner.Adapter() {

            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {

                ExtensiveDetailInfo.ResultBean.HeadImagesBean imagesBean = (ExtensiveDetailInfo.ResultBean.HeadImagesBean) model;
                SimpleDraweeView img_item = (SimpleDraweeView) itemView;
                FrescoUtils.loadUrl(img_item, imagesBean.getImageUrl());


            }
        });
        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        initBanner();
        // The status bar is made transparent, and the first child of the content view is adjusted
        // for it.
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

        tv_title.setText("陪你读书详情");
        // This default caption stays until the detail reply sets the button state.
        tv_writejoborintoclass.setText("购买课程");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The message icon and the back area both close the screen; the buy button checks the login
     * flag first.
     */
    @OnClick({R.id.toolbar_message, R.id.tv_writejoborintoclass, R.id.ll_title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_message:
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.tv_writejoborintoclass:
                isLogin = UserConfigManage.getInstance().getIsLogin();
                // A login flag of 1 counts as logged in. The pay dialog opens only for a course
                // that is charged ("1") and not bought ("0"); users who are not logged in are sent
                // to LoginActivity.
                if (isLogin == 1) {
                    if (isCharge.trim().equals("1") && isPurchased.trim().equals("0")) {
                        CreatePayDialog();
                    }
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }

                break;

        }
    }

    /**
     * 购买课程
     */

    public void CreatePayDialog() {
        // Builds a centered 310x254 dp dialog with no decor padding, using the transparent dialog
        // style.
        mIsPayDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mIsPayDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // setGravity，设置gravity的值，或设置Dialog的显示位置
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        params.width =
                DimenUtils.dp2px(310);
        params.height =
                DimenUtils.dp2px(254);
        window.setAttributes(params);
        View dialog_view = View.inflate(this, R.layout.dialog_pay, null);
        TextView dialog_notenough_tv = (TextView) dialog_view.findViewById(R.id.dialog_notenough_tv);
        // For example, a price of 30.0 reads "是否花费30.0加油币购买此课程".
        dialog_notenough_tv.setText("是否花费" + pricedouble + "加油币购买此课程");
        dialog_view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is step one: create an order with type "2", the course id and 0. On code 0,
                // step two pays that order by its id with the "enjoyapp_point" method, so payment
                // always follows a successful order.
                coursePresenter.requestPurchaseXiadanInfo("2", CourseId, 0, new BaseModel.OnResult<PurchaseXiadanInfo>() {
                    @Override
                    public void result(PurchaseXiadanInfo info) throws UnsupportedEncodingException {
                        if (info.getCode() == 0) {
                            oneBookPresenter.requestPayOneBooklPurchaseInfo(CourseId, "enjoyapp_point", "", info.getResult().getOrderInfo().getId() + "", new BaseModel.OnResult<PayCourseInfo>() {
                                @Override
                                public void result(PayCourseInfo info) {
                                    // After a successful payment the button is hidden, the course
                                    // is marked paid, the dialog closes and the new flag is handed
                                    // to homeSearchUtils.
                                    if (info.getCode() == 0) {
                                        tv_writejoborintoclass.setVisibility(View.GONE);
                                        ProfessionalIsPay = 1;
                                        dismissmPayDialog();
                                        homeSearchUtils.getData(ProfessionalIsPay);
                                    } else if (info.getCode() == 1000) {
                                        mIsPayDialog.dismiss();
                                        CreateDialog();
                                    } else if (info.getCode() == 100 || info.getCode() == 901) {
                                        dismissmPayDialog();
                                        Intent intent = new Intent(OnebookDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    } else if (info.getCode() == -1) {
                                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:" + "[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:" + "[" + info.getCode() + ":" + info.getMessage() + "]");
                                        }
                                        dismissmPayDialog();
                                    } else {
                                        ToastUtils.showToast("错误:" + "[" + info.getCode() + ":" + info.getMessage() + "]");
                                        dismissmPayDialog();
                                    }
                                }
                            });
                        } else if (info.getCode() == 100 || info.getCode() == 901) {
                            dismissmPayDialog();
                            Intent intent = new Intent(OnebookDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if (info.getCode() == -1) {
                            if (info.getExtCode() != null && info.getExtDesc() != null) {
                                ToastUtils.showToast("错误:" + "[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:" + "[" + info.getCode() + ":" + info.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:" + "[" + info.getCode() + ":" + info.getMessage() + "]");
                        }
                    }
                });
            }
        });
        dialog_view.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmPayDialog();
            }
        });
        dialog_view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmPayDialog();
            }
        });
        mIsPayDialog.setContentView(dialog_view);
        // The dialog is shown only if it is not already on screen.
        if (!mIsPayDialog.isShowing()) {
            mIsPayDialog.show();
        }
    }

    public void dismissmPayDialog() {
        // Does nothing when the pay dialog was never built or is already closed.
        if (mIsPayDialog != null && mIsPayDialog.isShowing()) {
            mIsPayDialog.dismiss();
        }
    }

    /*加油币余额不足提示*/
    public void CreateDialog() {
        // Builds a centered 260x120 dp dialog; its message text is filled in later, when the
        // wallet reply arrives.
        mNotenoughDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mNotenoughDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // setGravity，设置gravity的值，或设置Dialog的显示位置
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        params.width =
                DimenUtils.dp2px(260);
        params.height =
                DimenUtils.dp2px(120);
        window.setAttributes(params);
        View dialog_view = View.inflate(this, R.layout.dialog_jyb_notenough, null);
        final TextView dialog_notenough_tv = (TextView) dialog_view.findViewById(R.id.dialog_notenough_tv);
        payJYBPresenter.requestUserWalletInfo(new BaseModel.OnResult<UserWalletInfo>() {
            @Override
            public void result(UserWalletInfo info) {
                if (info.getCode() == 0) {
                    // The shortfall is the price minus the balance. For example, a price of 30.0
                    // with a balance of 12 gives 18.0, shown as "还需18.0加油币".
                    Double mUserBalance = pricedouble;
                    Double mUserBalance1 = Double.valueOf(info.getResult().getBalance());
                    Double mUserBalanceString = mUserBalance - mUserBalance1;
                    dialog_notenough_tv.setText("余额不足，是否前往充值界面进行充值(" + "还需" + mUserBalanceString + "加油币" + ")");
                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    Intent intent = new Intent(OnebookDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (info.getCode() == -1) {
                    if (info.getExtCode() != null && info.getExtDesc() != null) {
                        ToastUtils.showToast("错误:" + "[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:" + "[" + info.getCode() + ":" + info.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:" + "[" + info.getCode() + ":" + info.getMessage() + "]");
                }
            }
        });
        dialog_view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmThirdDialog();
                // Both dialog buttons close this dialog first; "yes" then opens ShopActivity with
                // Default_Recharge_layout set to 0.
                Intent i = new Intent(OnebookDetailActivity.this, ShopActivity.class);
                i.putExtra("Default_Recharge_layout", 0);
                startActivity(i);

            }
        });
        dialog_view.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmThirdDialog();

            }
        });

        mNotenoughDialog.setContentView(dialog_view);
        if (!mNotenoughDialog.isShowing()) {
            mNotenoughDialog.show();
        }
    }

    public void dismissmThirdDialog() {
        // Does nothing when the shortfall dialog was never built or is already closed.
        if (mNotenoughDialog != null && mNotenoughDialog.isShowing()) {
            mNotenoughDialog.dismiss();
        }
    }

}
