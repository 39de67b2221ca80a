/*
 * Shows plan categories as tabs. initData fetches the category list through the presenter and, on
 * success, builds one PlanListFragment per category with its id under "Plan_CategoryId", then
 * links the pager to the tab strip. A pull-to-refresh layout wraps the pages; its header's arrow,
 * text and spinner follow the pull, and a refresh goes to the fragment of the tab shown, whose
 * index is kept in pos. Refresh works only while the app bar is fully expanded.
 */
package com.belletia.aawork.activity.MotivationalPlan;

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
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.MotivationalPlan.PlanListFragment;
import com.belletia.aawork.mvp.Entity.MotivationPlanInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部计划: one tab per plan category (incentivePlan/plan_category_list), each listing the plans of
 * that category page by page. Pulling down reloads the tab shown.
 */
public class MoreMotivationalPlanActivity extends BaseActivity {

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
     * Parts of the refresh header, filled in by createHeaderView; the refresh listener uses them,
     * and initData builds the header before it sets that listener.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;

    /**
     * One fragment per category, in tab order; pos is the index of the selected page and starts at
     * the first one.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private int pos = 0;

    /**
     * Created in initPresenters and used in initData to load the categories.
     */
    MotivationPlanPersenter motivationPlanPersenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_motivational_plan;
    }

    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        motivationPlanPersenter = new MotivationPlanPersenter();
        list.add(motivationPlanPersenter);
        return list;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("全部计划");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.WHITE);
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Before the categories arrive the list is empty, so with pos 0 and size 0 a pull
                // only hides the spinner and stops refreshing; otherwise the selected fragment
                // gets the layout and spinner so it can reload its list.
                if (pos < fragmentList.size()) {
                    ((PlanListFragment) fragmentList.get(pos)).refrensh(swipeRefreshLayout, progressBar);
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
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                // The arrow turns 180° when letting go would refresh, and back when it would not.
                imageView.setRotation(enable ? 180 : 0);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means the app bar is fully expanded; any negative offset, such as -40
                // while it is partly collapsed, disables refresh and stops a refresh that is
                // running.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        motivationPlanPersenter.requestMotivationPlanTypeInfo(new BaseModel.OnResult<MotivationPlanInfo>() {
            @Override
            public void result(MotivationPlanInfo response) {
                // Only code 0 with a result builds the tabs; codes 100 and 901 open LoginActivity;
                // -1 with both ext fields shows those in a toast; anything else shows the code and
                // message.
                if (response.getCode() == 0 && response.getResult() != null) {
                    showCategories(response.getResult());
                } else if (response.getCode() == 100 || response.getCode() == 901) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else if (response.getCode() == -1 && response.getExtCode() != null && response.getExtDesc() != null) {
                    ToastUtils.showToast("错误:[" + response.getExtCode() + ":" + response.getExtDesc() + "]");
                } else {
                    ToastUtils.showToast("错误:[" + response.getCode() + ":" + response.getMessage() + "]");
                }
            }
        });
    }

    private void showCategories(List<MotivationPlanInfo.ResultBean> categories) {
        // Clearing the list stops a repeat call from adding a second set of fragments.
        fragmentList.clear();
        // titles[i] is the tab label for fragmentList.get(i).
        String[] titles = new String[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            titles[i] = categories.get(i).getTitle();
            PlanListFragment fragment = new PlanListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("Plan_CategoryId", categories.get(i).getId());
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        viewPager.setAdapter(new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles));
        // The limit equals the category count, so with 5 categories all 5 pages stay attached
        // while tabs change; max keeps the limit at least 1 when the list is empty.
        viewPager.setOffscreenPageLimit(Math.max(1, titles.length));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pos = position;
            }
        });
        // Builds the tabs from the pager's adapter, so it must come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    private View createHeaderView() {
        // Inflated with no parent; the refresh layout receives it through setHeaderView.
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

    @OnClick({R.id.ll_title_back, R.id.toolbar_message})
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button and the message button both just close the screen.
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
            default:
                break;
        }
    }
}
