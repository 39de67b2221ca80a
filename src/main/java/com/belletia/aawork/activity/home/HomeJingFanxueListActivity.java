/*
 * Shows a course list screen with two tabbed pages of course fragments, under one shared
 * pull-to-refresh layout and a collapsing app bar. initData relies on initPresenters having set
 * homePagePresenter and on the views already being bound; it reads the show type from the intent
 * and requests banner info. It then builds the two fragments, wires the refresh header and
 * listeners, and attaches the pager and tabs. The field pos holds the selected page, and
 * verticalpos holds the last app bar offset. Refresh events and offset changes are routed to
 * fragmentList.get(pos), so pos must always be a valid index into that list.
 */
package com.belletia.aawork.activity.home;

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

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.main.HomeJingFanxueFragmentNew;
import com.belletia.aawork.mvp.Entity.GetAllBannerInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class HomeJingFanxueListActivity extends BaseActivity {
    private String TAG = "HomeJingFanxueListActivity";

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Holds exactly two fragments after initData; each list index matches its pager position and
     * its tab, and pos indexes into it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    EnjoyYouAdapter adapter;
    /**
     * One title per fragment, in the same order as the course type index 0 and 1 passed to the
     * fragments.
     */
    private String[] titles = new String[]{"泛学", "精学"};
    /**
     * Index of the selected page; starts at 0 and is updated only in onPageSelected.
     */
    private int pos = 0;

    CoursePresenter coursePresenter;
    HomePagePresenter homePagePresenter;

    @BindView(R.id.toolbar_more)
    ImageView iv_sousuo;
    @BindView(R.id.tv_title_name)
    TextView tv_title;

    private TextView textView;
    private ImageView imageView;
    private ProgressBar progressBar;

    /**
     * Show type from the intent extra, defaulting to 0; initView maps 0, 1 and 2 to a title, and
     * initData passes it to both fragments.
     */
    private int HomeCourseshowType = 0;
    private int PAGE_SIZE = 20;
    private int PAGE = 1;

    /**
     * Last AppBarLayout offset, which is 0 when fully expanded and grows more negative as it
     * collapses; kept so a newly selected page can receive it.
     */
    private int verticalpos = 0;

    @Override
    public List initPresenters() {
        List presenters = new ArrayList<>();
        coursePresenter = new CoursePresenter();
        homePagePresenter = new HomePagePresenter();

        presenters.add(coursePresenter);
        presenters.add(homePagePresenter);
        return presenters;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        HomeCourseshowType = intent.getIntExtra("HOME_COURSE_SHOWTYPE", 0);

        // Sends "4", page "1" and size "20" as strings. A code of 0 does nothing here, 100 or 901
        // opens the login screen, and -1 shows a toast. Any other code shows the code and message.
        homePagePresenter.requestGetAllBannerInfo("4", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetAllBannerInfo>() {
            @Override
            public void result(GetAllBannerInfo entity) throws UnsupportedEncodingException {
                if (entity.getCode() == 0) {
                } else if (entity.getCode() == 100 || entity.getCode() == 901) {
                    Intent intent = new Intent(HomeJingFanxueListActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (entity.getCode() == -1) {
                    // The extended code and description are shown only when both are non-null;
                    // otherwise it falls back to the code and message.
                    if (entity.getExtCode() == null || entity.getExtDesc() == null) {
                        ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + entity.getExtCode() + ":" + entity.getExtDesc() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                }
            }
        });

        // Builds two fragments; i becomes the course type argument, so index 0 matches the first
        // title and index 1 the second.
        for (int i = 0; i < 2; i++) {
            HomeJingFanxueFragmentNew homeJingFanxueFragmentNew = new HomeJingFanxueFragmentNew();
            Bundle bundle = new Bundle();
            bundle.putInt("HomeJXFX_ShowType", HomeCourseshowType);
            bundle.putInt("HomeJXFX_CourseType", i);
            homeJingFanxueFragmentNew.setArguments(bundle);
            /**
             * 将 SuperSwipeRefreshLayout 传入 Fragment
             */
            homeJingFanxueFragmentNew.getSwipeRefreshLayout(swipeRefreshLayout);
            fragmentList.add(homeJingFanxueFragmentNew);
        }

        /**
         * 设置下拉刷新时的背景颜色
         */
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.WHITE);
        // createHeaderView also assigns textView, imageView and progressBar, which the refresh
        // listener below uses, so it must run before any pull can fire.
        swipeRefreshLayout.setHeaderView(createHeaderView());// add headerView
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        /**
         * 下拉刷新监听
         */
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Switches the header to its loading state, then hands the refresh to the selected
                // page's fragment along with the layout and progress bar.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                if (fragmentList != null)
                    ((HomeJingFanxueFragmentNew) fragmentList.get(pos)).refrensh(swipeRefreshLayout, progressBar);
            }

            @Override
            public void onPullEnable(boolean enable) {
                // When enable is true the release prompt shows and the arrow flips 180 degrees;
                // when false the pull prompt returns and the arrow goes back to 0.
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
                // The offset is stored before being forwarded, so onPageSelected can pass the same
                // value to whichever page becomes visible next.
                verticalpos = verticalOffset;
                ((HomeJingFanxueFragmentNew) fragmentList.get(pos)).SwipeRefreshLayoutEnabled(verticalpos);
            }
        });

        // The adapter is built only when none exists, so a repeat call reuses the first one.
        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        // With two pages and a limit of 2, the pager keeps both fragments alive, so switching
        // pages does not recreate them.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the pager still handles swipes
                // as usual.
                event.getAction();
                return false;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // pos is updated first so that the stored offset reaches the newly shown fragment
                // rather than the old one.
                pos = i;
                ((HomeJingFanxueFragmentNew) fragmentList.get(pos)).SwipeRefreshLayoutEnabled(verticalpos);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Builds the tabs from the pager's adapter and keeps them in sync with the pager.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager fires onPageSelected, which is where pos is actually updated.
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
     * Inflates the header without a parent and sets its idle state: pull prompt text, down arrow
     * visible, progress bar hidden.
     */
    private View createHeaderView() {
        /**
         * 下拉刷新头部设置
         */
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

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // The first child of the content frame, the root of this screen's layout, is handed to the
        // status bar helper.
        StatusBarUtils.changeStatusBar(this, ((ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0)));

        iv_sousuo.setImageResource(R.mipmap.fanxuelist_sousuo);
        // The search icon is set but hidden, so the more control shows nothing.
        iv_sousuo.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        HomeCourseshowType = intent.getIntExtra("HOME_COURSE_SHOWTYPE", 0);
        // Values other than 0, 1 or 2 leave the title as the layout defines it.
        if (HomeCourseshowType == 0) {
            tv_title.setText("免费课程");
        } else if (HomeCourseshowType == 1) {
            tv_title.setText("最新课程");
        } else if (HomeCourseshowType == 2) {
            tv_title.setText("最热课程");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_jing_fanxue_list;
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.rl_toolbar_more})
    public void onClick(View view) {
        // Both the back control and the message control close the screen.
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.rl_toolbar_more:

                break;
        }
    }
}
