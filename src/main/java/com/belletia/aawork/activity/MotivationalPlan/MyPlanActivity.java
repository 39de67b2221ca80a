/*
 * Shows two tabs of the user's related plans. Each tab is a MyPlanFragment that learns its list
 * type from the "MyRelatedPlan_Type" argument. initData builds one fragment per entry of TYPES,
 * passes them with TITLES to an EnjoyYouAdapter, and links the TabLayout to the pager. The back
 * and toolbar buttons both just finish.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.MotivationalPlan.MyPlanFragment;
import com.belletia.aawork.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的计划: the plans I joined and the plans I created, one tab each (incentivePlan/get_my_plan
 * with type 1 and 2). Deleting a plan in a tab returns result 109 to the plan home, which then
 * reloads its joined plans.
 */
public class MyPlanActivity extends BaseActivity {

    /**
     * Fragments are created in TYPES order and TITLES is passed in the same order. Entry i of each
     * array therefore describes the same tab, so the two arrays must keep equal length and
     * matching order.
     */
    private static final String[] TITLES = {"我参与的", "我创建的"};
    private static final int[] TYPES = {1, 2};

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_title_name)
    TextView tv_title;

    /**
     * Filled only in initData, in TYPES order, before it is given to the adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_plan;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("我的计划");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        for (int type : TYPES) {
            MyPlanFragment fragment = new MyPlanFragment();
            Bundle bundle = new Bundle();
            // The fragment reads its list type from this key: 1 for the first tab and 2 for the
            // second.
            bundle.putInt("MyRelatedPlan_Type", type);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        viewPager.setAdapter(new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, TITLES));
        // A limit equal to the page count (2) keeps both fragments attached, so switching tabs
        // does not destroy and recreate either page.
        viewPager.setOffscreenPageLimit(TITLES.length);
        // Called after setAdapter so that the tabs are built from the two pages and their titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
            default:
                break;
        }
    }
}
