/*
 * Hosts a tab strip over a ViewPager of five list fragments, inside a pull-to-refresh layout and
 * an app bar. initData builds one fragment per title and passes its index as an argument. It then
 * ties the tabs to the pager and records the selected page in pos. A pull-down asks the fragment
 * at pos to reload, handing it the refresh layout and the header's progress bar. createHeaderView
 * must run before any refresh callback, because the callbacks use the header widgets it stores.
 */
package com.belletia.aawork.activity.mine;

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

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.mine.MineSolicitudeFragment;
import com.belletia.aawork.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注: one MineSolicitudeFragment per tab; the tab index is the fragment's "My_Interest_Type"
 * (0 泛学, 1 精学, 2 陪你读书, 3 导师, 4 学伴). Pulling down reloads the list shown.
 */
public class MineInterestActivity extends BaseActivity {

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

    /**
     * The length of this array fixes the number of pages and fragments. Index i is both the tab
     * position and the My_Interest_Type value given to fragment i, so reordering titles changes
     * what each tab loads.
     */
    private String[] titles = new String[]{"泛学", "精学", "陪你读书", "导师", "学伴"};
    private List<Fragment> fragmentList = new ArrayList<>();
    private EnjoyYouAdapter adapter;
    /**
     * The last selected page, read by onRefresh. It starts at 0 to match the pager's first page.
     */
    private int pos = 0;
    /**
     * These header widgets are set by createHeaderView and then changed by the refresh callbacks.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_interest;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // Passes the first child of the content frame, which is the root of this activity's own
        // layout, to changeStatusBar.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("我的关注");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cleared first so that a repeat call of initData rebuilds the five fragments instead of
        // appending five more.
        fragmentList.clear();
        for (int i = 0; i < titles.length; i++) {
            MineSolicitudeFragment fragment = new MineSolicitudeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("My_Interest_Type", i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // The adapter is created only once; later calls reuse it.
        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        // With a limit of titles.length - 1 = 4, all five pages stay attached on either side of
        // the current one, so the fragment at any pos has its view when a refresh reaches it.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        // Tracks the selected page so that onRefresh picks the fragment the user is looking at.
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
        // From here on, the tabs and the pager follow each other in both directions.
        tabLayout.setupWithViewPager(viewPager);

        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.WHITE);
        // createHeaderView also fills progressBar, textView and imageView, which the listener
        // below depends on.
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Switches the header to its loading state: the text changes, the arrow is hidden
                // and the progress bar is shown. Then the refresh layout and progress bar are
                // passed to the fragment at pos, cast to MineSolicitudeFragment.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                ((MineSolicitudeFragment) fragmentList.get(pos)).refrensh(swipeRefreshLayout, progressBar);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The text and the arrow follow enable: the arrow is turned 180 degrees when
                // enable is true and back to 0 otherwise, and it is made visible again in case a
                // previous refresh hid it.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative as it
                // collapses. Pulling is allowed only at 0 or above, and a running refresh is
                // stopped as soon as the bar moves.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Inflates with a null parent, stores the three header widgets in fields, and sets the idle
     * state: the initial text, the down arrow visible and the progress bar hidden.
     */
    private View createHeaderView() {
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

    @OnClick({R.id.ll_title_back})
    public void onClick(View v) {
        // Only the back row is bound to this method, so any other id does nothing.
        if (v.getId() == R.id.ll_title_back) {
            finish();
        }
    }
}
