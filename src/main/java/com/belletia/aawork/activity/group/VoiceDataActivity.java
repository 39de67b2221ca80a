/*
 * Shows a group's voice records in two swipeable tabs, all records and records by month. initData
 * reads the lecturer avatar and name from the intent, builds the two fragments and hands them with
 * their tab titles to EnjoyYouAdapter. It then links the ViewPager with the TabLayout, so swiping
 * and tapping select the same page. While the screen is in the foreground change_groupplayerShow
 * receives 1, and it receives 0 once the screen pauses.
 */
package com.belletia.aawork.activity.group;

import android.content.Intent;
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
import com.belletia.aawork.fragment.Community.AllAudioRecordFragment;
import com.belletia.aawork.fragment.Community.CurrentMonthAudioRecordFragment;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：语音资料
 */

public class VoiceDataActivity extends BaseActivity {
    EnjoyYouAdapter adapter;
    HomePagePresenter homePagePresenter;
    NewGroupPresenter newGroupPresenter;
    Intent intent;
    private String GroupAvatar = "",GroupName="";
    private String TAG = "VoiceDataActivity";
    /**
     * Each fragment's index in this list must match the index of its tab title in titles.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = new String[]{"全部", "按月查看"};
    /**
     * Index of the page last selected by a swipe or a tab tap; starts at the first tab.
     */
    private int pos = 0;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.rl_toolbar_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
        }
    }

    @BindView(R.id.tv_title_name)
    TextView tv_title;

    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        homePagePresenter = new HomePagePresenter();
        newGroupPresenter=new NewGroupPresenter();
        list.add(homePagePresenter);
        list.add(newGroupPresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_data;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // defaults.
        GroupAvatar=getIntent().getStringExtra("Course_Lecturer_Avater");
        GroupName=getIntent().getStringExtra("Course_Lecturer_Name");
        AllAudioRecordFragment fragment_Allaudiorecord=new AllAudioRecordFragment();
        CurrentMonthAudioRecordFragment fragment_CurrMonthaudiorecord = new CurrentMonthAudioRecordFragment();
        fragmentList.add(fragment_Allaudiorecord);
        fragmentList.add(fragment_CurrMonthaudiorecord);
        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        //缓存页面，保证数据
        viewPager.setOffscreenPageLimit(2);

        //给ViewPager设置滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {

                pos = position;
                // Because both pages stay alive, switching does not resume either of them again;
                // calling onResume here runs the resume logic of the newly shown fragment each
                // time it is selected.
                fragmentList.get(pos).onResume();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //给TabLayout设置ViewPager
        tabLayout.setupWithViewPager(viewPager);

        //设置TabLayout点击监听
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager to the same index, e.g. tab 1 shows the by-month
                // fragment.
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
    protected void onResume() {
        // change_groupplayerShow is called before the superclass call in both onResume and
        // onPause.
        change_groupplayerShow(1);
        super.onResume();
    }

    @Override
    protected void onPause() {
        change_groupplayerShow(0);
        super.onPause();
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("语音资料");
    }

}
