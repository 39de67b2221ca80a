/*
 * Builds the profile page from the values in UserConfigManage, then puts three fragments into a
 * ViewPager with tabs. All three tabs share one SuperSwipeRefreshLayout with a custom header. The
 * page listener keeps pos current, and each pull-to-refresh goes to the fragment at pos. The
 * AppBarLayout offset turns pull-to-refresh on only while the bar is fully expanded.
 * createHeaderView must run before any refresh callback fires, because the callbacks use the
 * header widgets it stores in fields.
 */
package com.belletia.aawork.activity.NewMine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.NewMine.LecturerWorkFragment;
import com.belletia.aawork.fragment.NewMine.ListenerCourseFragment;
import com.belletia.aawork.fragment.social.SocialCircleFragment;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页, opened from the avatar row of the new Mine tab: my avatar, name and id above three tabs,
 * my dynamics (SocialCircleFragment, type 2 with my id), the courses I listened to
 * (ListenerCourseFragment) and the lecturer workbench (LecturerWorkFragment). Pulling down
 * reloads the tab shown; "直播" opens StartLiveHomeActivity.
 */
public class MineHomePageActivity extends BaseActivity {

    /**
     * Filled in by MineHomePageActivity_ViewBinding, so each id here must exist in
     * activity_mine_home_page.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.sdv_homepage_head)
    SimpleDraweeView sdv_homepage_head;
    @BindView(R.id.tv_homepage_name)
    TextView tv_homepage_name;
    @BindView(R.id.tv_homepage_uid)
    TextView tv_homepage_uid;

    /**
     * Order must match the order fragments are added to fragmentList: index 0 dynamics, 1
     * listening, 2 workbench. Its length also sets the pager's offscreen limit.
     */
    private String[] titles = new String[]{"动态", "听课", "工作台"};
    private List<Fragment> fragmentList = new ArrayList<>();
    private EnjoyYouAdapter adapter;
    /**
     * Index into fragmentList of the page on screen. It starts at 0 (the first tab) and only
     * onPageSelected updates it.
     */
    private int pos = 0;
    /**
     * These three header widgets are null until createHeaderView inflates the header; the refresh
     * listener calls into them directly.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_home_page;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // Applies the status bar adjustment to the first child of the content root, that is, the
        // inflated layout.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("个人主页");
        tv_toolbar_more.setText("直播");
        tv_toolbar_more.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        FrescoUtils.loadUrl(sdv_homepage_head, UserConfigManage.getInstance().getUserAvatar());
        tv_homepage_name.setText(UserConfigManage.getInstance().getUserName());
        tv_homepage_uid.setText("ID:" + UserConfigManage.getInstance().getUserId());

        // Cleared first so the list holds exactly the three pages built below, in the same order
        // as titles.
        fragmentList.clear();
        SocialCircleFragment socialCircleFragment = new SocialCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SocialCircle_Type", 2);
        bundle.putString("SocialCircle_UserId", UserConfigManage.getInstance().getUserId());
        socialCircleFragment.setArguments(bundle);
        // Both the social and the workbench fragment receive the shared refresh layout; the
        // listening fragment does not.
        socialCircleFragment.getSwipeRefreshLayout(swipeRefreshLayout);
        fragmentList.add(socialCircleFragment);
        fragmentList.add(new ListenerCourseFragment());
        LecturerWorkFragment lecturerWorkFragment = new LecturerWorkFragment();
        lecturerWorkFragment.getSwipeRefreshLayout(swipeRefreshLayout);
        fragmentList.add(lecturerWorkFragment);

        // The adapter is created only once; a later call reuses it with the same fragmentList
        // field.
        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        // A limit of 3 - 1 = 2 keeps every page alive, so switching tabs does not rebuild a
        // fragment.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only this callback moves pos, so a pull started right after a swipe refreshes
                // the newly selected page.
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Tabs take their labels from the adapter, which received titles.
        tabLayout.setupWithViewPager(viewPager);

        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.WHITE);
        // Must run before the listener below is set, since onRefresh and onPullEnable use the
        // widgets this call stores.
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Switches the header to its loading state: the arrow is hidden and the spinner
                // shown.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                Fragment fragment = fragmentList.get(pos);
                // Only the social and workbench fragments get the layout and spinner so they can
                // end the refresh. The listening tab (pos 1) falls to the else branch, which ends
                // the refresh at once.
                if (fragment instanceof SocialCircleFragment) {
                    ((SocialCircleFragment) fragment).refrensh(swipeRefreshLayout, progressBar);
                } else if (fragment instanceof LecturerWorkFragment) {
                    ((LecturerWorkFragment) fragment).refresh(swipeRefreshLayout, progressBar);
                } else {
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // When enable is true the header reads 松开刷新 with the arrow turned 180 degrees;
                // when false it reads 下拉刷新 with the arrow upright.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded, and only then may a pull
                // start. Any negative value, such as -40 while scrolling, disables the layout and
                // cancels a refresh already running.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private View createHeaderView() {
        // Inflated with no parent because SuperSwipeRefreshLayout.setHeaderView attaches it.
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.custom_refreshview, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        // Initial state: arrow visible and spinner hidden, matching the text 下拉刷新.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    @OnClick({R.id.ll_title_back, R.id.rl_toolbar_more})
    public void onClick(View v) {
        // The back row finishes the page; the toolbar-more row (labelled 直播 in initView) opens
        // StartLiveHomeActivity.
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.rl_toolbar_more:
                startActivity(new Intent(this, StartLiveHomeActivity.class));
                break;
            default:
                break;
        }
    }
}
