/*
 * Shows a lecturer's profile page. initData reads the LecturerId extra, builds two course-list
 * fragments that each receive it as Teacher_Id, and pages them in a ViewPager linked to a
 * TabLayout. The same id drives the presenter request that fills the avatar, name, displayed ID
 * and follow button. A pull-to-refresh layout above the pager forwards each refresh to the
 * fragment at index pos, and is switched on and off by the app bar offset and by drags on the
 * pager. Clicks on the follow row toggle the follow state through the presenter, keeping
 * TeacherIsSolicitude in step with the button.
 */
package com.belletia.aawork.activity.course;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.teacher.TeacherFanxueListFragment;
import com.belletia.aawork.fragment.teacher.TeacherJingxueListFragment;
import com.belletia.aawork.mvp.Entity.ExtensiveSolicitudeInfo;
import com.belletia.aawork.mvp.Entity.GetTeacherDetailInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class TeacherDetailInfoActivity extends BaseActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_detail_info;
    }

    @BindView(R.id.tv_title_name)
    TextView tv_title;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.sdv_lecturers_avater)
    SimpleDraweeView sdv_lecturers_avater;

    @BindView(R.id.tv_lecturers_name)
    TextView tv_lecturers_name;

    @BindView(R.id.tv_lecturers_uid)
    TextView tv_lecturers_uid;

    @BindView(R.id.ll_Solicitude)  //关注
    LinearLayout ll_Solicitude;

    @BindView(R.id.iv_Solicitude)
    ImageView iv_Solicitude;

    @BindView(R.id.tv_Solicitude)
    TextView tv_Solicitude;

    private String TAG = "TeacherDetailInfoActivity";
    /**
     * Assigned only in initPresenters; initData and onClick call it without a null check, so it
     * must be set before either of them runs.
     */
    CoursePresenter coursePresenter;

    /**
     * Holds the pager's pages in tab order; the refresh callback casts index 0 and 1 back to their
     * fragment types, so the order of the adds in initData matters.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = {"泛学课程","精学课程","打卡社群"};
    EnjoyYouAdapter adapter;
    /**
     * Index of the selected page, updated by onPageSelected; the refresh callback uses it to pick
     * which fragment to refresh.
     */
    private int pos = 0;  //当前在哪页

    /**
     * Header widgets created in createHeaderView and updated by the pull listener to show the
     * pull, release and refreshing states; they are null until the header is built.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    /**
     * Lecturer id from the launching Intent, 0 if the extra is absent; sent as a decimal string to
     * the presenter and as an int argument to both fragments.
     */
    private int LecturerId = 0;
    Intent intent;
    private int isLogin;
    /**
     * Starts at 0, is set from the detail response and is flipped after each successful follow or
     * unfollow; onClick reads it to choose which request to send.
     */
    private int TeacherIsSolicitude; // 0:没有关注 1:已经关注

    @Override
    public void initView() {
        super.initView();

        StatusBarUtils.transportStatus(this);
        // The first child of the content frame is the root of the inflated layout, and that view
        // is what changeStatusBar receives.
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
        //获取到ContentView
        ViewGroup parentView = (ViewGroup) contentFrameLayout.getChildAt(0);
        //调用改变状态栏的方法
        StatusBarUtils.changeStatusBar(this, parentView);
        tv_title.setText("讲师详细资料");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LecturerId = getIntent().getIntExtra("LecturerId",0);

        // Each fragment gets its own Bundle carrying the same lecturer id under the key
        // Teacher_Id.
        Bundle bundle_Fanxue = new Bundle();
        bundle_Fanxue.putInt("Teacher_Id",LecturerId);
        TeacherFanxueListFragment teacherFanxueListFragment = new TeacherFanxueListFragment();
        teacherFanxueListFragment.setArguments(bundle_Fanxue);

        Bundle bundle_Jingxue = new Bundle();
        bundle_Jingxue.putInt("Teacher_Id",LecturerId);
        TeacherJingxueListFragment teacherJingxueListFragment = new TeacherJingxueListFragment();
        teacherJingxueListFragment.setArguments(bundle_Jingxue);

        //添加fragment
        fragmentList.add(teacherFanxueListFragment);
        fragmentList.add(teacherJingxueListFragment);

        //下拉刷新头部设置
        swipeRefreshLayout.setHeaderViewBackgroundColor(0xFFFFFFFF);
        // createHeaderView also assigns progressBar, textView and imageView, so it must run before
        // the pull listener below can touch them.
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        //下拉刷新回调
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Swaps the arrow for the spinner, then passes the layout and spinner to the
                // current page's fragment; this callback never calls setRefreshing(false) itself.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                if (fragmentList != null) {
                    if (pos == 0) {
                        ((TeacherFanxueListFragment) fragmentList.get(pos)).refrensh(swipeRefreshLayout, progressBar);
                    } else if (pos == 1) {
                        ((TeacherJingxueListFragment) fragmentList.get(pos)).refrensh(swipeRefreshLayout, progressBar);
                    }
                }

            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // When enable is true the arrow is turned 180 degrees and the label shows the
                // release text; otherwise it shows the pull text with the arrow unrotated.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative as it
                // collapses, so pulling to refresh is allowed only at the top; an offset of -40,
                // for example, disables it and stops any refresh in progress.
                if(verticalOffset >=0){
                    swipeRefreshLayout.setEnabled(true);
                }else{
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // The adapter is built once and reused if initData runs again.
        if(adapter == null)
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList,titles);
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps every page alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disabling refresh while a finger moves stops a sideways swipe from also starting
                // a vertical pull; it is re-enabled on UP or CANCEL. Returning false leaves the
                // event to the ViewPager, so paging still works.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        swipeRefreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                }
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

        // Tabs are created from the adapter's page titles; the listener below moves the pager when
        // a tab is tapped.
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

        /*
        获取讲师详细资料
         */
        coursePresenter.requestGetTeacherDetailInfo("" + LecturerId, new BaseModel.OnResult<GetTeacherDetailInfo>() {
            @Override
            public void result(GetTeacherDetailInfo info) throws UnsupportedEncodingException {
                // Code 0 fills the header; 100 or 901 opens the login screen; any other code shows
                // a toast, using the extended code and description only when code is -1 and both
                // are non-null.
                if (info.getCode() == 0) {
                    FrescoUtils.loadUrl(sdv_lecturers_avater, info.getResult().getAvatarUrl());
                    tv_lecturers_name.setText(info.getResult().getNickName());

                    // IDs below 10000 are shown offset by 10000: user 42 is displayed as ID:10042,
                    // while 12345 is shown unchanged.
                    if(info.getResult().getUserId() <10000){
                        tv_lecturers_uid.setText("ID:"+(info.getResult().getUserId() +10000));
                    }else{
                        tv_lecturers_uid.setText("ID:"+info.getResult().getUserId());
                    }

                    // Only the values 0 and 1 update the button and TeacherIsSolicitude; any other
                    // value leaves both as they were.
                    if (info.getResult().getIsSolicitude() == 0) {
                        iv_Solicitude.setVisibility(View.VISIBLE);
                        tv_Solicitude.setText("关注");
                        TeacherIsSolicitude = 0;
                    }else if(info.getResult().getIsSolicitude() == 1){
                        iv_Solicitude.setVisibility(View.GONE);
                        tv_Solicitude.setText("已关注");
                        TeacherIsSolicitude = 1;
                    }

                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    Intent intent = new Intent(TeacherDetailInfoActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {

                    if (info.getCode() == -1) {
                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                            ToastUtils.showToast("错误:["+info.getExtCode() + ":" + info.getExtDesc()+"]");
                        } else {
                            ToastUtils.showToast("错误:["+info.getCode() + ":" + info.getMessage()+"]");
                        }
                    } else {
                        ToastUtils.showToast("错误:["+info.getCode() + ":" + info.getMessage()+"]");
                    }
                }
            }
        });


    }

    /**
     * Inflates the refresh header and keeps its progress bar, label and arrow in fields for the
     * pull listener. It starts in the idle state, with the down arrow visible and the spinner
     * hidden. A null parent is passed, so layout params are left to the refresh layout.
     */
    private View createHeaderView() {
        View loadingView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.custom_refreshview, null);
        progressBar = (ProgressBar) loadingView.findViewById(R.id.pb_view);
        textView = (TextView) loadingView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) loadingView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        progressBar.setVisibility(View.GONE);
        return loadingView;
    }


    /**
     * Receives clicks from the four views wired up in the binding class; the back row and
     * toolbar_message both close the screen.
     */
    @OnClick({R.id.toolbar_message,R.id.ll_Solicitude,R.id.ll_title_back,R.id.ll_teacher_label})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:  //返回
                finish();
                break;

            case R.id.ll_Solicitude:  //关注
                // Login state is read on every click rather than cached, and only the value 1
                // counts as logged in; anything else opens the login screen.
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    // Sends "1" to follow when not yet following and "0" to unfollow when
                    // following. The button and TeacherIsSolicitude change only after the server
                    // returns code 0, so a failed request leaves the button as it was.
                    if (TeacherIsSolicitude ==0) {  //没有关注
                        coursePresenter.requestTeacherSolicitudeInfo("" + LecturerId, "1", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                            @Override
                            public void result(ExtensiveSolicitudeInfo info) {
                                if (info.getCode() == 0) {
                                    iv_Solicitude.setVisibility(View.GONE);
                                    tv_Solicitude.setText("已关注");
                                    TeacherIsSolicitude = 1;
                                } else if (info.getCode() == 100 || info.getCode() == 901) {
                                    Intent intent = new Intent(TeacherDetailInfoActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {

                                    if (info.getCode() == -1) {
                                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:["+info.getExtCode() + ":" + info.getExtDesc()+"]");
                                        } else {
                                            ToastUtils.showToast("错误:["+info.getCode() + ":" + info.getMessage()+"]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:["+info.getCode() + ":" + info.getMessage()+"]");
                                    }
                                }
                            }
                        });
                    }else if(TeacherIsSolicitude ==1){   // 已经关注
                        coursePresenter.requestTeacherSolicitudeInfo("" + LecturerId, "0", new BaseModel.OnResult<ExtensiveSolicitudeInfo>() {
                            @Override
                            public void result(ExtensiveSolicitudeInfo info) {
                                if (info.getCode() == 0) {
                                    iv_Solicitude.setVisibility(View.VISIBLE);
                                    tv_Solicitude.setText("关注");
                                    TeacherIsSolicitude = 0;
                                } else if (info.getCode() == 100 || info.getCode() == 901) {
                                    Intent intent = new Intent(TeacherDetailInfoActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {

                                    if (info.getCode() == -1) {
                                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:["+info.getExtCode() + ":" + info.getExtDesc()+"]");
                                        } else {
                                            ToastUtils.showToast("错误:["+info.getCode() + ":" + info.getMessage()+"]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:["+info.getCode() + ":" + info.getMessage()+"]");
                                    }
                                }
                            }
                        });
                    }

                } else {         //未登录
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;

            case R.id.ll_teacher_label:  //打标签
                // Opens the label screen without extras; the Intent is kept in the intent field.
                intent = new Intent(this, SetLabelActivity.class);
                startActivity(intent);
                break;

            case R.id.toolbar_message:
                finish();
                break;

        }
    }


    @Override
    public List initPresenters() {
        // Returns the presenters for the base class to manage; coursePresenter is the only one and
        // is also stored in its field for direct calls.
        List mPresenterList = new ArrayList();
        coursePresenter = new CoursePresenter();
        mPresenterList.add(coursePresenter);
        return mPresenterList;
    }
}
