/*
 * Shows a course screen with a promotional banner above three tabbed lists, each a
 * FanxueListFragment given its own type code ("2", "3", "4"). initData asks homePagePresenter for
 * banner entries and either fills the banner or sends errors to the login screen or a toast. One
 * SuperSwipeRefreshLayout is shared by all three fragments. The activity tracks the selected page
 * in pos and the app bar offset in verticalpos, and passes refreshes and offset changes only to
 * the fragment at pos. initPresenters must have created the presenters before initData runs.
 */
package com.belletia.aawork.activity.course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.belletia.aawork.activity.WebViewActivity;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.fanxue.FanxueListFragment;
import com.belletia.aawork.mvp.Entity.GetAllBannerInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class FanxueListActivity extends BaseActivity {
    @BindView(R.id.fanxue_banner_guide)
    BGABanner mBanner;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_more)
    ImageView iv_sousuo;
    @BindView(R.id.tv_title_name)
    TextView tv_title;

    /**
     * PAGE and PAGE_SIZE are only sent, as strings, with the banner request, so by default it asks
     * for page "1" with "20" entries.
     */
    private int PAGE_SIZE = 20;
    private int PAGE = 1;
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    private ProgressBar footerProgressBar;
    private ImageView footerImageView;
    private TextView footerTextView;
    Intent intent;
    private String TAG = "FanxueListActivity";
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = {"最新课程", "往期课程", "课程TOP"};
    private EnjoyYouAdapter adapter;
    CoursePresenter coursePresenter;
    HomePagePresenter homePagePresenter;
    /**
     * Index of the selected page in both fragmentList and titles. It starts at 0 to match the
     * ViewPager's first page and changes only in onPageSelected.
     */
    private int pos = 0;
    /**
     * Last AppBarLayout vertical offset. It is kept so a newly selected page gets the current
     * offset right away instead of waiting for the next app bar move.
     */
    private int verticalpos = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sends the fixed first argument "4" plus the paging values; homePagePresenter is null
        // here unless initPresenters ran first. The callback picks its branch from the result
        // code.
        homePagePresenter.requestGetAllBannerInfo("4", "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GetAllBannerInfo>() {
            @Override
            public void result(final GetAllBannerInfo t) throws UnsupportedEncodingException {
                if (t.getCode() == 0) {
                    mBanner.setData(R.layout.item_banner, t.getResult(), null);
                } else if (t.getCode() == 100 || t.getCode() == 901) {
                    Intent loginIntent = new Intent(FanxueListActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                } else if (t.getCode() == -1) {
                    // For code -1 the extended code and description are shown only when both are
                    // present. For example, code -1 with extDesc null falls back to showing -1 and
                    // the message.
                    if (t.getExtCode() == null || t.getExtDesc() == null) {
                        ToastUtils.showToast("错误:[" + t.getCode() + ":" + t.getMessage() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + t.getExtCode() + ":" + t.getExtDesc() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + t.getCode() + ":" + t.getMessage() + "]");
                }
            }
        });

        // List order sets tab order and must line up with titles: index 0 is type "2", index 1 is
        // "3", index 2 is "4". Every fragment gets the same swipe layout.
        FanxueListFragment fragment1 = new FanxueListFragment();
        fragment1.getSwipeRefreshLayout(swipeRefreshLayout);
        fragment1.puttype("2");
        FanxueListFragment fragment2 = new FanxueListFragment();
        fragment2.getSwipeRefreshLayout(swipeRefreshLayout);
        fragment2.puttype("3");
        FanxueListFragment fragment3 = new FanxueListFragment();
        fragment3.getSwipeRefreshLayout(swipeRefreshLayout);
        fragment3.puttype("4");
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);

        // The header view must be built here because createHeaderView fills progressBar, textView
        // and imageView, which the pull listener below uses.
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.WHITE);
        View headView = createHeaderView();
        swipeRefreshLayout.setHeaderView(headView);
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                if (fragmentList != null) {
                    // Only the visible page refreshes. It receives the layout and the header
                    // spinner so it can end the refresh state once its reload is done.
                    FanxueListFragment fragment = (FanxueListFragment) fragmentList.get(pos);
                    fragment.refrensh(swipeRefreshLayout, progressBar);
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                // While pulling, the arrow turns 180 degrees once releasing would start a refresh
                // and turns back if the pull drops below that point.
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
                // Only the fragment at pos gets the offset. Other pages catch up through
                // onPageSelected, which reuses verticalpos.
                verticalpos = verticalOffset;
                FanxueListFragment fragment = (FanxueListFragment) fragmentList.get(pos);
                fragment.SwipeRefreshLayoutEnabled(verticalpos);
            }
        });
        // The adapter is made only once, so a repeated initData call reuses it instead of building
        // a second adapter over the same fragmentList.
        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive, so the fragments in fragmentList
        // stay the live instances that the pos lookups reach.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                return false;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updating pos before the lookup sends later refreshes and offset changes to the
                // new page. It is then synced with the stored offset.
                pos = position;
                FanxueListFragment fragment = (FanxueListFragment) fragmentList.get(pos);
                fragment.SwipeRefreshLayoutEnabled(verticalpos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map one to one to pager indexes because the tabs come from the
                // same adapter.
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

    /**
     * 创建 头布局
     */
    private View createHeaderView() {
        // Inflating with a null parent means the root's layout_* attributes are not applied; the
        // swipe layout sizes the header itself.
        View headView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.custom_refreshview, null);
        progressBar = (ProgressBar) headView.findViewById(R.id.pb_view);
        textView = (TextView) headView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        // Resting state shows the down arrow and hides the spinner; onRefresh swaps them.
        progressBar.setVisibility(View.GONE);
        return headView;
    }

    /**
     * 创建 尾布局
     */
    private View createFooterView() {
        View footerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.custom_loadmoreview, null);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView) footerView.findViewById(R.id.footer_image_view);
        footerTextView = (TextView) footerView.findViewById(R.id.footer_text_view);
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.mipmap.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return footerView;
    }

    @Override
    public void initView() {
        super.initView();
        // The banner adapter and click delegate are set here, before initData's request can
        // deliver data to setData.
        initBanner();
        StatusBarUtils.transportStatus(this);
        // Status bar handling is applied to the first child of the content frame, which is the
        // root of activity_fanxue_list.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));

        iv_sousuo.setImageResource(R.mipmap.fanxuelist_sousuo);
        // The icon is set but hidden while keeping its space, so the toolbar layout does not
        // shift.
        iv_sousuo.setVisibility(View.INVISIBLE);
        tv_title.setText("泛学课程");
    }

    private void initBanner() {
        mBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                // Models are the ResultBean items passed to setData in initData, so the cast holds
                // for any data that request supplies.
                GetAllBannerInfo.ResultBean data = (GetAllBannerInfo.ResultBean) model;
                FrescoUtils.loadUrl((SimpleDraweeView) itemView, data.getImageUrl());
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                GetAllBannerInfo.ResultBean data = (GetAllBannerInfo.ResultBean) model;
                // Target type 0 opens a web page and 1 opens a course detail page. Each returns
                // early on an empty link or an item id of 0, and any other type does nothing.
                if (data.getTargetType() == 0) {
                    if (data.getLinkUrl() == null || data.getLinkUrl().isEmpty())
                        return;
                    Intent intent = new Intent(FanxueListActivity.this, WebViewActivity.class);
                    intent.putExtra("MAIN_HOME_BANNER_WEB_URL", data.getLinkUrl());
                    startActivity(intent);
                } else if (data.getTargetType() == 1) {
                    if (data.getItemId() == 0)
                        return;
                    Intent intent = new Intent(FanxueListActivity.this, FanxueEndActivity.class);
                    // The id goes out as a string, e.g. item 57 becomes "57" under the "Course_Id"
                    // extra.
                    intent.putExtra("Course_Id", data.getItemId() + "");
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.rl_toolbar_more})
    public void onClick(View view) {
        // The back and message views both close the screen; other ids fall through with no action.
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
        }
    }

    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        coursePresenter = new CoursePresenter();
        homePagePresenter = new HomePagePresenter();
        list.add(coursePresenter);
        list.add(homePagePresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fanxue_list;
    }
}
