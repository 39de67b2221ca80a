/*
 * Sets up the shop screen, which has an image banner, two recharge tabs and a membership-level
 * header. initPresenters creates the two presenters. initData uses the banner presenter to load
 * banner data, builds the two recharge fragments into the ViewPager and links the TabLayout to it.
 * The banner click delegate and the onClick handler open other activities from what was clicked.
 * The level header is refreshed in onResume so that it shows the stored user level each time the
 * screen returns to the front.
 */
package com.belletia.aawork.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.WebViewActivity;
import com.belletia.aawork.activity.mine.MemberPrivilegeActivity;
import com.belletia.aawork.activity.mine.PayRecordActivity;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.shop.PayJYBFragment;
import com.belletia.aawork.fragment.shop.PayLZBFragment;
import com.belletia.aawork.mvp.Entity.GetAllBannerInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.PayJYBPresenter;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */
public class ShopActivity extends BaseActivity {

    //商城幻灯（图）
    @BindView(R.id.main_shop_banner_guide)
    BGABanner mBanner;

    @BindView(R.id.tv_title_name)
    TextView tv_title;

    @BindView(R.id.ll_title_back)
    LinearLayout ll_title_back;

    //搜索按钮
    @BindView(R.id.toolbar_more)
    ImageView iv_search;

    @BindView(R.id.rl_toolbar_more)
    RelativeLayout rl_toolbar_more;

    /**
     * Shared by every branch of onClick, which assigns a new Intent to it before each
     * startActivity.
     */
    Intent intent;

    @BindView(R.id.tv_current_lv)
    TextView tv_current_lv;
    @BindView(R.id.iv_current_lv)
    ImageView iv_current_lv;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    private EnjoyYouAdapter adapter;

    /**
     * Sent as the page size with PAGE (page 1) in the banner request, so at most this many banner
     * entries are asked for.
     */
    private int PAGE_SIZE = 20;
    private int PAGE = 1;
    private String TAG = "FanxueListActivity";
    private  List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab labels by index; index 0 labels the first fragment added in initData and index 1 the
     * second, so both lists must stay in the same order.
     */
    private String[] titles = new String[]{"加油币充值","励志币充值"};


    /**
     * Created in initPresenters; initData calls it, so initPresenters must have run before
     * initData or this is null.
     */
    HomePagePresenter homePagePresenter;

    PayJYBPresenter payJYBPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_fragment_shop;
    }

    /**
     * Creates the two presenters, keeps each in a field for later calls and returns both in one
     * list.
     */
    @Override
    public List initPresenters() {
        List presenters = new ArrayList();
        payJYBPresenter = new PayJYBPresenter();
        homePagePresenter = new HomePagePresenter();
        presenters.add(payJYBPresenter);
        presenters.add(homePagePresenter);

        return presenters;
    }

    /**
     * Sets the toolbar title and hides the back button and search icon, then sets up the banner
     * adapter and click delegate before any banner data arrives.
     */
    @Override
    public void initView() {
        super.initView();
        tv_title.setText("商城");
        ll_title_back.setVisibility(View.INVISIBLE);

        iv_search.setImageResource(R.mipmap.sousuo);
        // The icon is set but kept invisible; tapping its container reaches the empty
        // rl_toolbar_more case in onClick.
        iv_search.setVisibility(View.INVISIBLE);

        initBanner();

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Asks for banners of type "2", page 1, 20 per page, with all numbers sent as strings; the
        // result callback branches on the response code.
        homePagePresenter.requestGetAllBannerInfo("2", PAGE +"", PAGE_SIZE + "", new BaseModel.OnResult<GetAllBannerInfo>() {
            @Override
            public void result(GetAllBannerInfo getAllBannerInfo) throws UnsupportedEncodingException {
                // Code 0 loads the result list into the banner, with each item drawn from
                // R.layout.item_banner.
                if (getAllBannerInfo.getCode() == 0) {
                    mBanner.setData(R.layout.item_banner, getAllBannerInfo.getResult(), null);
                } else if (getAllBannerInfo.getCode() == 100 || getAllBannerInfo.getCode() == 901) {
                    // Codes 100 and 901 open the login screen; this activity is not finished.
                    Intent intent = new Intent(ShopActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (getAllBannerInfo.getCode() == -1) {
                    // For code -1, the extended code and description are used when both are
                    // present. For example, ext values "E1" and "bad" show 错误:[E1:bad], and if
                    // either is null the toast falls back to code and message, giving 错误:[-1:msg].
                    if (getAllBannerInfo.getExtCode()!=null&&getAllBannerInfo.getExtDesc()!=null){
                        ToastUtils.showToast("错误:[" + getAllBannerInfo.getExtCode() + ":"+getAllBannerInfo.getExtDesc()+ "]");
                    }else {
                        ToastUtils.showToast("错误:[" + getAllBannerInfo.getCode() + ":"+getAllBannerInfo.getMessage()+ "]");
                    }

                } else {
                    // Any other non-zero code shows the code and message in the same bracketed
                    // form.
                    ToastUtils.showToast("错误:[" + getAllBannerInfo.getCode() + ":"+getAllBannerInfo.getMessage()+ "]");
                }


            }
        });


        // Fragment order sets tab order: 0 is the 加油币 recharge page and 1 is the 励志币 one.
        PayJYBFragment payJYBFragment = new PayJYBFragment();
        PayLZBFragment payLZBFragment = new PayLZBFragment();
        fragmentList.add(payJYBFragment);
        fragmentList.add(payLZBFragment);

        // Turns pull-to-refresh off for the whole screen.
        swipeRefreshLayout.setEnabled(false);


        // The adapter is built only once and then reused, so a repeated initData call does not
        // make a second adapter.
        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(),fragmentList, titles);

        }
        viewPager.setAdapter(adapter);


        // There are only two pages, so a limit of 2 keeps both fragments alive while the user
        // switches between them.
        viewPager.setOffscreenPageLimit(2);

        // An extra of 1 opens the screen on the second (励志币) tab. A missing extra gives 0, which
        // keeps the first tab.
        default_recharge_layout = getIntent().getIntExtra("Default_Recharge_layout", 0);
        if (default_recharge_layout == 1) {
            // Guards the index: page 1 is set only when at least two fragments exist.
            if (fragmentList != null && fragmentList.size() >= 2) {
                viewPager.setCurrentItem(1);
                pos = 1;
            }

        }


        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                return false;
            }
        });



        // Records the selected page in pos whenever the pager settles on a new page.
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
        // Gives the tabs the adapter's titles. The listener then moves the pager to the position
        // of the tapped tab.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab p1) {
                viewPager.setCurrentItem(p1.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab p1) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab p1) {

            }
        });
    }

    /**
     * banner图片
     */
    private void initBanner() {
        // Each banner item view is a SimpleDraweeView whose image is loaded from the item's
        // imageUrl; a null model leaves the view empty.
        mBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                GetAllBannerInfo.ResultBean getAllLeweBean = (GetAllBannerInfo.ResultBean) model;
                if (getAllLeweBean != null) {
                    FrescoUtils.loadUrl((SimpleDraweeView) itemView, getAllLeweBean.getImageUrl());
                }
            }
        });

        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                GetAllBannerInfo.ResultBean info = (GetAllBannerInfo.ResultBean) model;
                // targetType 0 opens the linkUrl in WebViewActivity, and a null or empty link does
                // nothing. targetType 1 opens a course page chosen by itemType. Any other
                // targetType is ignored.
                if (info.getTargetType() == 0) {//链接
                    if (info.getLinkUrl() != null && !info.getLinkUrl().isEmpty()) {
                        Intent sss = new Intent(ShopActivity.this, WebViewActivity.class);
                        sss.putExtra("MAIN_HOME_BANNER_WEB_URL", info.getLinkUrl());
                        startActivity(sss);
                    }
                } else if (info.getTargetType() == 1) {//课程item
                    // itemType 0 opens FanxueEndActivity and itemType 1 opens
                    // JingxueDetailActivity. Both pass the id as a string under "Course_Id", and
                    // an itemId of 0 opens nothing.
                    if (info.getItemType() == 0) {
                        if (info.getItemId() != 0) {
                            Intent sss = new Intent(ShopActivity.this, FanxueEndActivity.class);
                            sss.putExtra("Course_Id", info.getItemId() + "");
                            startActivity(sss);
                        }
                    } else if (info.getItemType() == 1) {
                        if (info.getItemId() != 0) {
                            Intent sss = new Intent(ShopActivity.this, JingxueDetailActivity.class);
                            sss.putExtra("Course_Id", info.getItemId() + "");
                            startActivity(sss);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Maps the stored level string to header text and icon: "0" shows the normal-user label
        // and shop logo, and "1" to "5" show "vip" plus the level and the matching badge. Any
        // other value leaves the header as it was.
        String  userLevel =UserConfigManage.getInstance().getUserLevel();
        if(userLevel.equals("0")){
            tv_current_lv.setText("当前会员等级:普通用户");
            iv_current_lv.setImageResource(R.mipmap.shop_logo);

        }else if(userLevel.equals("1")) {
            tv_current_lv.setText("当前会员等级:vip"+userLevel);
            iv_current_lv.setImageResource(R.mipmap.huiyuan_v1);
        }else if(userLevel.equals("2")){
            tv_current_lv.setText("当前会员等级:vip"+userLevel);
            iv_current_lv.setImageResource(R.mipmap.huiyuan_v2);
        }else if(userLevel.equals("3")){
            tv_current_lv.setText("当前会员等级:vip"+userLevel);
            iv_current_lv.setImageResource(R.mipmap.huiyuan_v3);
        }else if(userLevel.equals("4")){
            tv_current_lv.setText("当前会员等级:vip"+userLevel);
            iv_current_lv.setImageResource(R.mipmap.huiyuan_v4);
        }else if(userLevel.equals("5")){
            tv_current_lv.setText("当前会员等级:vip"+userLevel);
            iv_current_lv.setImageResource(R.mipmap.huiyuan_v5);
        }
    }

    /**
     * Index of the recharge tab shown now, kept in step by the page listener and by the
     * default-tab check in initData.
     */
    private int pos = 0;
    private int default_recharge_layout = 0;

    /**
     * One handler for five clickable views, chosen by view id. The first two open explainer pages
     * in WebViewActivity, the next two open the privilege and payment-record screens, and the
     * toolbar button does nothing.
     */
    @OnClick({R.id.ll_what_jiayoubi, R.id.ll_what_lizhibi, R.id.rl_memberprivilege, R.id.rl_payrecord, R.id.rl_toolbar_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_what_jiayoubi://什么是加油币
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("MAIN_HOME_BANNER_WEB_URL", "http://login.shop.example/v1/login/coin-oil");
                startActivity(intent);
                break;
            case R.id.ll_what_lizhibi://什么是励志币

                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("MAIN_HOME_BANNER_WEB_URL", "http://login.shop.example/v1/login/coin-power");
                startActivity(intent);
                break;
            case R.id.rl_memberprivilege://会员特权
                intent = new Intent(this, MemberPrivilegeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_payrecord://支付记录
                intent = new Intent(this, PayRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_toolbar_more:
                break;
        }
    }
}
