/*
 * A tab strip over a ViewPager of three course-list fragments, one per title. initData makes a
 * fragment per title with its index as an argument, gives them to the adapter and links the tabs
 * to the pager. There is no pull-to-refresh, and the selected page is not tracked.
 */
package com.belletia.aawork.activity.mine;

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
import com.belletia.aawork.fragment.fanxue.MyCouresFragment;
import com.belletia.aawork.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程: one MyCouresFragment per tab; the tab index is the fragment's "My_Course_Type"
 * (0 泛学, 1 精学, 2 陪你读书).
 */
public class MyCourseActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_title_name)
    TextView tv_title;

    /**
     * The length of this array sets the page count, and index i is the My_Course_Type of fragment
     * i.
     */
    private String[] titles = new String[]{"泛学", "精学", "陪你读书"};
    private List<Fragment> fragmentList = new ArrayList<>();
    private EnjoyYouAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("我的课程");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cleared so that a second initData rebuilds the three fragments instead of adding three
        // more.
        fragmentList.clear();
        for (int i = 0; i < titles.length; i++) {
            MyCouresFragment fragment = new MyCouresFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("My_Course_Type", i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // The adapter is created once and reused on any later call.
        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        // titles.length - 1 = 2 keeps all three pages attached, whichever page is shown.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.ll_title_back})
    public void onClick(View v) {
        // Only the back row is bound to this method, so other ids are ignored.
        if (v.getId() == R.id.ll_title_back) {
            finish();
        }
    }
}
