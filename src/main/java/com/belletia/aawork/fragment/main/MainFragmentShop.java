/*
 * Builds the shop tab: a banner carousel filled from a server request, a member-level badge
 * refreshed on each resume, and a two-page pager of recharge fragments driven by a tab strip.
 * initPresenters creates the two presenters. initView styles the title bar and installs the banner
 * renderer and click delegate. initData requests the banner items and wires up the pager and tabs.
 * Taps on the info rows and the member rows go through onClick to web or detail screens, and
 * banner taps pick a target screen from each item's targetType and itemType.
 */
package com.belletia.aawork.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.activity.mine.MemberPrivilegeActivity;
import com.belletia.aawork.activity.mine.PayRecordActivity;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseMainFragment;
import com.belletia.aawork.fragment.shop.PayJYBFragment;
import com.belletia.aawork.fragment.shop.PayLZBFragment;
import com.belletia.aawork.mvp.Entity.GetAllBannerInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.PayJYBPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MainFragmentShop extends BaseMainFragment {
    @BindView(R.id.main_shop_banner_guide)
    BGABanner mBanner;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.ll_title_back)
    LinearLayout ll_title_back;
    @BindView(R.id.rl_toolbar_more)
    RelativeLayout rl_toolbar_more;
    @BindView(R.id.toolbar_more)
    ImageView iv_search;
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

    /**
     * Created in initPresenters and called directly by initData, so it must be set before initData
     * runs or the banner request dereferences null.
     */
    HomePagePresenter homePagePresenter;
    PayJYBPresenter payJYBPresenter;
    private EnjoyYouAdapter adapter;


    /**
     * Sent as strings with the banner request: PAGE 1 and PAGE_SIZE 20 become "1" and "20".
     */
    private int PAGE_SIZE = 20;
    private int PAGE = 1;

    private String TAG = "FanxueListActivity";



    /**
     * Pager pages in tab order; through the adapter, index 0 pairs with titles[0] and index 1 with
     * titles[1].
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private String[] titles = {"加油币充值", "励志币充值"};
    /**
     * Index of the page last reported by the pager's onPageSelected; it starts at the first page.
     */
    private int pos = 0;
    /**
     * Shared by the onClick cases; each case overwrites it before starting its activity.
     */
    Intent intent;

    public MainFragmentShop() {

    }

    @Override
    protected void initView(View view) {
        // Adjusts the status bar using the ll_one container found in this fragment's inflated
        // view.
        StatusBarUtils.changeStatusBar(getActivity(), (ViewGroup) view.findViewById(R.id.ll_one));
        tv_title.setText("商城");
        ll_title_back.setVisibility(View.INVISIBLE);
        iv_search.setImageResource(R.mipmap.sousuo);
        iv_search.setVisibility(View.INVISIBLE);
        // Sets how banner items are drawn and what a tap opens; the items themselves arrive later
        // in initData's callback.
        initBanner();

    }



    @Override
    public void onResume() {
        super.onResume();
        // The level is compared as a string. "0" shows the plain-user text and shop logo, and "1"
        // to "5" show vip plus that digit; for example "3" gives text ending in vip3 and the
        // huiyuan_v3 image. Any other value leaves both views as they were. Because this runs on
        // every resume, a level changed elsewhere shows when the user returns.
        String usetlev = UserConfigManage.getInstance().getUserLevel();
        if (usetlev.equals("0")) {
            tv_current_lv.setText("当前会员等级:普通用户");
            iv_current_lv.setImageResource(R.mipmap.shop_logo);
        } else if (usetlev.equals("1")) {
            tv_current_lv.setText("当前会员等级:vip" + usetlev + "");
            iv_current_lv.setImageResource(R.mipmap.huiyuan_v1);
        } else if (usetlev.equals("2")) {
            tv_current_lv.setText("当前会员等级:vip" + usetlev + "");
            iv_current_lv.setImageResource(R.mipmap.huiyuan_v2);
        } else if (usetlev.equals("3")) {
            tv_current_lv.setText("当前会员等级:vip" + usetlev + "");
            iv_current_lv.setImageResource(R.mipmap.huiyuan_v3);
        } else if (usetlev.equals("4")) {
            tv_current_lv.setText("当前会员等级:vip" + usetlev + "");
            iv_current_lv.setImageResource(R.mipmap.huiyuan_v4);
        } else if (usetlev.equals("5")) {
            tv_current_lv.setText("当前会员等级:vip" + usetlev + "");
            iv_current_lv.setImageResource(R.mipmap.huiyuan_v5);
        }
    }

    /**
     * The two info rows open WebViewActivity on fixed pages under the MAIN_HOME_BANNER_WEB_URL
     * extra, the same key the banner uses for external links; the privilege and record rows open
     * their activities with no extras.
     */
    @OnClick({R.id.ll_what_jiayoubi, R.id.ll_what_lizhibi,  R.id.rl_memberprivilege, R.id.rl_payrecord, R.id.rl_toolbar_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_what_jiayoubi:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("MAIN_HOME_BANNER_WEB_URL", "http://login.shop-portal.example/v1/login/coin-oil");
                startActivity(intent);
                break;
            case R.id.ll_what_lizhibi:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("MAIN_HOME_BANNER_WEB_URL", "http://login.shop-portal.example/v1/login/coin-power");
                startActivity(intent);
                break;

            case R.id.rl_memberprivilege:
                intent = new Intent(getActivity(), MemberPrivilegeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_payrecord:
                intent = new Intent(getActivity(), PayRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requests banner items with the fixed first argument "2" and the paging values as
        // strings; the callback then branches on the response code.
        homePagePresenter.requestGetAllBannerInfo("2", "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GetAllBannerInfo>() {
            @Override
            public void result(GetAllBannerInfo getAllBannerInfo) throws UnsupportedEncodingException {
                // Code 0 hands the result list to the banner, which inflates item_banner for each
                // entry and fills it through the adapter set in initBanner.
                if (getAllBannerInfo.getCode() == 0) {
                    mBanner.setData(R.layout.item_banner, getAllBannerInfo.getResult(), null);
                } else if (getAllBannerInfo.getCode() == 100 ||
                        getAllBannerInfo.getCode() == 901) {
                    // Codes 100 and 901 open the login screen instead of filling the banner.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (getAllBannerInfo.getCode() == -1) {
                    // For -1 the extended code and description are shown, but only when both are
                    // non-null. Otherwise, as for any other code, the toast shows the code and
                    // message in brackets; code 5 with message m gives [5:m].
                    if (getAllBannerInfo.getExtCode() != null && getAllBannerInfo.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + getAllBannerInfo.getExtCode() + ":" + getAllBannerInfo.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + getAllBannerInfo.getCode() + ":" + getAllBannerInfo.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + getAllBannerInfo.getCode() + ":" + getAllBannerInfo.getMessage() + "]");
                }
            }
        });

        PayJYBFragment payJYBFragment = new PayJYBFragment();
        PayLZBFragment payLZBFragment = new PayLZBFragment();
        // The order of adding fixes the page order: the JYB page is index 0, matching the first
        // title.
        fragmentList.add(payJYBFragment);
        fragmentList.add(payLZBFragment);

        // Turns off the refresh gesture of the wrapping layout for this screen.
        swipeRefreshLayout.setEnabled(false);
        // Only the first run creates the adapter. It uses the child fragment manager, so the pages
        // belong to this fragment rather than to the activity.
        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getChildFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        // A limit of 2 is at least the page count, so both recharge pages stay alive while swiping
        // between them.
        viewPager.setOffscreenPageLimit(2);
        // Returning false leaves every touch to the pager's own handling, so swiping still works.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
        // Creates the tabs from the adapter's titles; the listener set below makes a tap select
        // the pager page at the same index.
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

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_fragment_shop;
    }

    @Override
    public List initPresenters() {
        // The list holds payJYBPresenter and then homePagePresenter; both are also kept in fields
        // for direct calls.
        List presenters = new ArrayList();
        payJYBPresenter = new PayJYBPresenter();
        homePagePresenter = new HomePagePresenter();
        presenters.add(payJYBPresenter);
        presenters.add(homePagePresenter);
        return presenters;
    }

    @Override
    public void getPermission() {

    }

    /**
     * Each model given to the adapter and delegate is a GetAllBannerInfo.ResultBean from the list
     * passed to setData.
     */
    private void initBanner() {
        mBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                GetAllBannerInfo.ResultBean getAllBannerInfo = (GetAllBannerInfo.ResultBean)model;
                if (getAllBannerInfo != null){
                    // The item view is cast to SimpleDraweeView, so item_banner's root must be
                    // one; Fresco then loads the item's image URL into it.
                    FrescoUtils.loadUrl((SimpleDraweeView) itemView, getAllBannerInfo.getImageUrl());
                }

            }
        });

        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {

                // A targetType of 0 opens linkUrl in WebViewActivity only when it is non-null and
                // non-empty; a targetType other than 0 or 1 leaves the tap with no effect.
                GetAllBannerInfo.ResultBean bannerInfo = (GetAllBannerInfo.ResultBean) model;
                //targetType：0外链，1app内部链接
                if (bannerInfo.getTargetType() == 0) {
                    if (bannerInfo.getLinkUrl() != null && !bannerInfo.getLinkUrl().isEmpty()) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("MAIN_HOME_BANNER_WEB_URL", bannerInfo.getLinkUrl());
                        startActivity(intent);
                    }
                } else if (bannerInfo.getTargetType() == 1) {
                    //itemType0VIP课详情，1精学课详情
                    if (bannerInfo.getItemType() == 0) {
                        // An itemId of 0 counts as no course, and the tap does nothing. Otherwise
                        // the id is passed as a string under Course_Id, so 42 becomes "42". It
                        // goes to FanxueEndActivity here, or to JingxueDetailActivity for itemType
                        // 1.
                        if (bannerInfo.getItemId() != 0) {
                            Intent intent = new Intent(getActivity(), FanxueEndActivity.class);
                            intent.putExtra("Course_Id", bannerInfo.getItemId() + "");
                            startActivity(intent);
                        }
                    } else if (bannerInfo.getItemType() == 1) {
                        if (bannerInfo.getItemId() != 0) {
                            Intent intent = new Intent(getActivity(), JingxueDetailActivity.class);
                            intent.putExtra("Course_Id", bannerInfo.getItemId() + "");
                            startActivity(intent);
                        }
                    }
                }
            }
        });

    }
}
