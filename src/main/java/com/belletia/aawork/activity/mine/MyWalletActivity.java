/*
 * A tab strip over a ViewPager of two balance fragments, inside a pull-to-refresh layout and app
 * bar, with a text action in the toolbar. initData adds the two fragments in title order, tracks
 * the selected page in pos and sets up the refresh header. A pull-down reloads the fragment at
 * pos, choosing the call by its class, because refrensh is reached through each concrete type.
 * onClick either finishes the screen or opens RechargeRecordActivity.
 */
package com.belletia.aawork.activity.mine;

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

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.main.MotivationalMoneyFragment;
import com.belletia.aawork.fragment.main.OilingMoneyFragment;
import com.belletia.aawork.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包: one page for 励志币 and one for 加油币, each with its balance and the rows to recharge,
 * records, income and redeem code. Pulling down reloads the balance of the page shown.
 */
public class MyWalletActivity extends BaseActivity {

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

    /**
     * The order of these titles must match the fragments added in initData: page 0 is
     * MotivationalMoneyFragment and page 1 is OilingMoneyFragment.
     */
    private String[] titles = new String[]{"励志币", "加油币"};
    private List<Fragment> fragmentList = new ArrayList<>();
    private EnjoyYouAdapter adapter;
    /**
     * The selected page, 0 or 1. It is set by the page listener and read by onRefresh.
     */
    private int pos = 0;
    /**
     * These header widgets are set by createHeaderView and changed by the refresh callbacks, so
     * that method must run before any pull.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    /**
     * Written only in onClick, where it holds the last intent that was started.
     */
    Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("我的钱包");
        tv_toolbar_more.setVisibility(View.VISIBLE);
        tv_toolbar_more.setText("充值记录");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cleared so that a repeat initData does not grow the list past two. The page order here
        // is what titles and pos assume.
        fragmentList.clear();
        fragmentList.add(new MotivationalMoneyFragment());
        fragmentList.add(new OilingMoneyFragment());
        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps both attached, so either one can be refreshed.
        viewPager.setOffscreenPageLimit(1);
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
        tabLayout.setupWithViewPager(viewPager);

        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.WHITE);
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Loading state: the text changes, the arrow is hidden and the progress bar is
                // shown.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // pos picks the page that is shown, and the instanceof checks route the call to
                // the matching refrensh. A fragment of any other class gets no call.
                Fragment fragment = fragmentList.get(pos);
                if (fragment instanceof MotivationalMoneyFragment) {
                    ((MotivationalMoneyFragment) fragment).refrensh(swipeRefreshLayout, progressBar);
                } else if (fragment instanceof OilingMoneyFragment) {
                    ((OilingMoneyFragment) fragment).refrensh(swipeRefreshLayout, progressBar);
                }
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The arrow is turned 180 degrees when enable is true and back to 0 otherwise. It
                // is made visible again because onRefresh hides it.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });
        // Pull-to-refresh only while the tab bar is fully expanded.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // A zero offset means fully expanded. The else branch also calls
                // setRefreshing(false), which ends a refresh already running once the bar starts
                // to collapse.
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
     * Inflates with a null parent, stores the header widgets in fields, and starts them in the
     * idle state: the initial text, the down arrow visible and the progress bar hidden.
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

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.rl_toolbar_more})
    public void onClick(View v) {
        // The back row and toolbar_message share a case, so both finish the screen.
        // rl_toolbar_more opens the record screen and keeps this one on the back stack.
        switch (v.getId()) {
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.rl_toolbar_more:
                // A new Intent is built on every tap and stored in the intent field before it is
                // started.
                intent = new Intent(this, RechargeRecordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
