/*
 * Shows the detail screen of one motivational plan. initData loads the plan by the "Plan_Id"
 * intent extra and fills the header. It stores the result in resultBean and derives a button state
 * in clockBtnStatus. It then builds four tab fragments in a ViewPager under a pull-to-refresh
 * layout. For an ongoing plan the user has joined, a second request for today's check-in record
 * sets the button later, from its own callback. Tapping the button either joins the plan and then
 * reloads the detail, or opens the publish screen to check in. Every server reply uses code 0 for
 * success and 100 or 901 to send the user to LoginActivity; any other code is shown as a toast.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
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
import com.belletia.aawork.fragment.MotivationalPlan.MpDetailFragment;
import com.belletia.aawork.fragment.MotivationalPlan.MpDynamicFragment;
import com.belletia.aawork.fragment.MotivationalPlan.MpMemberFragment;
import com.belletia.aawork.fragment.MotivationalPlan.MpRankingFragment;
import com.belletia.aawork.mvp.Entity.GetPlanCardInfo;
import com.belletia.aawork.mvp.Entity.MotivationPlanDetailInfo;
import com.belletia.aawork.mvp.Entity.PayPlanInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * des ：励志计划界面
 */

public class MotivationalPlanDetailActivity extends BaseActivity {

    private int PAGE_SIZE = 20;
    private int PAGE = 1;
    private String TAG = "FanxueListActivity";

    /**
     * Pull-to-refresh container for the whole screen. It is enabled only while the app bar is
     * fully expanded, and a refresh is only passed on when the dynamic tab is showing.
     */
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    private TextView footerTextView;
    private ImageView footerImageView;
    private ProgressBar footerProgressBar;
    /**
     * Views inside the refresh header. They are assigned by createHeaderView and are used by the
     * pull listener, so the header must be built before the listener can fire.
     */
    private TextView textView;
    private ImageView imageView;
    private ProgressBar progressBar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    /**
     * Holds the tab fragments in the same order as titles: dynamic, ranking, members, detail. The
     * refresh code casts index 0 to MpDynamicFragment, so that order must be kept.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private EnjoyYouAdapter adapter;
    /**
     * Tab labels handed to EnjoyYouAdapter. Each index pairs with the fragment at the same index
     * in fragmentList.
     */
    private String[] titles = {"动态", "排行榜", "成员", "详情"};

    Intent intent;
    /**
     * Index of the page the ViewPager last selected. It starts at 0, matching the first tab, and
     * decides whether a pull-to-refresh reaches the dynamic fragment.
     */
    private int pos = 0;
    /**
     * Id of the plan's creator, taken from the detail reply's user. It stays 0 if the reply has no
     * user or has not arrived yet, and is passed to PlanSettingActivity.
     */
    private int CreateUserId = 0;
    /**
     * Stays at -1 until a detail reply has been handled. The display chains set no text for -1,
     * and the button click ignores it.
     */
    private int clockBtnStatus = -1; //0:付费加入 1:免费加入 2:打卡 3:已打卡 4:计划结束 5:挑战失败 6:已经开始 7:等待开始 8:打卡时间已过

    /**
     * Latest plan detail from the server. It is read later by the layout listener, by the check-in
     * callback and when opening the publish screen, so it must be set before those run.
     */
    MotivationPlanDetailInfo.ResultBean resultBean;
    /**
     * Only assigned in initPresenters; every request on this screen goes through it.
     */
    MotivationPlanPersenter motivationPlanPersenter;

    /**
     * Plan description text, copied from the detail reply and handed to the detail tab.
     */
    private String IntroduceContent = "";
    /**
     * Image URLs for the detail tab, built from the reply's content image entries. It is created
     * as an ArrayList, which is what lets the cast in the detail tab's bundle succeed.
     */
    private List<String> IntroduceImgUrlList = new ArrayList<>();

    @BindView(R.id.ll_progress_back)
    LinearLayout ll_progress_back;
    @BindView(R.id.iv_progress)
    ImageView iv_progress;//进度条
    @BindView(R.id.iv_official)
    ImageView iv_official;//小标志
    @BindView(R.id.sdv_image)
    SimpleDraweeView sdv_image;
    @BindView(R.id.tv_card_day)
    TextView tv_card_day;
    @BindView(R.id.tv_planstatus)
    TextView tv_planstatus;
    @BindView(R.id.tv_lackcard_day)
    TextView tv_lackcard_day;
    @BindView(R.id.tv_joincount_clockcount)
    TextView tv_joincount_clockcount;
    @BindView(R.id.tv_planname)
    TextView tv_planname;
    @BindView(R.id.tv_card_time)
    TextView tv_card_time;
    @BindView(R.id.tv_plan_card)
    TextView tv_plan_card;

    /**
     * Defaults to 0 when the intent has no "Plan_Id" extra. It is replaced by the id in the join
     * reply after a successful join.
     */
    private int planId = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        planId = getIntent().getIntExtra("Plan_Id", 0);
        // The id is sent as a string. Everything else on the screen is built inside this callback,
        // so if the reply fails the tabs and the refresh header are never set up.
        motivationPlanPersenter.requestMotivationPlanDetailInfo(planId + "", new BaseModel.OnResult<MotivationPlanDetailInfo>() {
            @Override
            public void result(MotivationPlanDetailInfo motivationPlanDetailInfo) throws UnsupportedEncodingException {
                // A reply counts as success only with code 0 and a non-null result; code 0 with a
                // null result falls through to the generic error toast.
                if (motivationPlanDetailInfo.getCode() == 0 && motivationPlanDetailInfo.getResult() != null) {
                    resultBean=motivationPlanDetailInfo.getResult();
                    // Measured sizes are 0 until layout has run, so the progress bar width is
                    // computed in a global layout callback rather than straight away.
                    ll_progress_back.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
                        public void onGlobalLayout(){
                            // Removing the listener first makes this body run only once; otherwise
                            // every later layout pass would recompute and reset the width.
                            ll_progress_back.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                            int width = ll_progress_back.getMeasuredWidth();
                            int height = ll_progress_back.getMeasuredHeight();
                            // Share of required days already checked in. The cast to double keeps
                            // the fraction, where integer division would give 0 until the plan is
                            // complete.
                            double percentage=(double) resultBean.getMyClockTimes()/resultBean.getPersistDays();//百分比
                            ViewGroup.LayoutParams linearParams = iv_progress.getLayoutParams();
                            // The track width minus 4 dp, scaled by the fraction. Example: if the
                            // track measures 308 px and 4 dp is 8 px, then 10 of 30 days gives
                            // (308 - 8) * 0.333, which the int cast turns into 99 px.
                            linearParams.width=(int)((width-DimenUtils.dp2px(4))*percentage);
                            Log.e("ViewTreeObserver","width="+width+"percentage="+percentage+"|"+linearParams.width);
                            iv_progress.setLayoutParams(linearParams);
                        }
                    });
                    if(resultBean.getUser()!=null)
                        CreateUserId=resultBean.getUser().getId();

                    // The official badge is hidden with INVISIBLE, which keeps its space in the
                    // layout; any value other than 0 or 1 leaves its visibility as the layout set
                    // it.
                    if(motivationPlanDetailInfo.getResult().getIsOfficialPublish()==0){
                        iv_official.setVisibility(View.INVISIBLE);
                    }else if(motivationPlanDetailInfo.getResult().getIsOfficialPublish()==1){
                        iv_official.setVisibility(View.VISIBLE);
                    }
                    // Each entry may hold one URL or several joined by semicolons. Entries that
                    // are blank after trimming are dropped.
                    if (resultBean.getContentImageUrls() != null) {
                        for (int i = 0; i < resultBean.getContentImageUrls().size(); i++) {
                            if (!resultBean.getContentImageUrls().get(i).trim().isEmpty()) {
                                // The test uses the trimmed text, but the split below runs on the
                                // untrimmed entry. For example, "a.jpg;b.jpg" adds two URLs.
                                if (resultBean.getContentImageUrls().get(i).trim().contains(";")) {
                                    IntroduceImgUrlList.addAll(Arrays.asList(resultBean.getContentImageUrls().get(i).split(";")));
                                } else {
                                    IntroduceImgUrlList.add(resultBean.getContentImageUrls().get(i));
                                }
                            }
                        }
                    }
                    IntroduceContent = resultBean.getContent();

                    // Only the first image is shown as the header picture; a null or empty list
                    // leaves the view as it was.
                    if(resultBean.getImages()!=null&&resultBean.getImages().size()>0)
                        FrescoUtils.loadUrl(sdv_image, resultBean.getImages().get(0));
                    // The missed-check-in notice appears only for a joined user who has missed at
                    // least one day; it shows the missed count and how many misses remain.
                    if(resultBean.getMyHiatusClockTimes()>0&&resultBean.getIsJoined()==1){
                        CreateNoCardHintDialog(resultBean.getMaxHiatusClockTimes(),resultBean.getMyHiatusClockTimes());
                    }
//                    0 未开始 1 进行中 2：已完成
                    switch (resultBean.getPlanStatus()) {
                        // Finished plan. A joined user whose misses exceed the allowed maximum
                        // gets 5; everyone else gets 4. For example, with a maximum of 3, four
                        // misses gives 5 and three misses gives 4.
                        case 2:
                            if(resultBean.getIsJoined()==1){
                                if(resultBean.getMyHiatusClockTimes()>resultBean.getMaxHiatusClockTimes()){
                                    clockBtnStatus=5;
                                }else{
                                    clockBtnStatus=4;
                                }
                            }else{
                                clockBtnStatus=4;
                            }
                            break;
                        // Plan not started. A joined user, or a user who has bought a paid plan,
                        // waits with 7. Otherwise a paid plan offers 0 and a free plan offers 1.
                        case 0:
                            if(resultBean.getIsJoined()==1){
                                clockBtnStatus=7;
                            }else{
                                if(resultBean.getIsCharge()==1){
                                    if(resultBean.getIsPurchased()==1){
                                        clockBtnStatus=7;
                                    }else{
                                        clockBtnStatus=0;//付费
                                    }
                                }else{
                                    clockBtnStatus=1;//免费
                                }
                            }
                            break;
                        // Ongoing plan. A joined user's state depends on today's check-in record,
                        // fetched here; a user who has not joined gets 6.
                        case 1:
                            if(resultBean.getIsJoined()==1) {
                                // The date is sent compact, without separators; the request
                                // carries only the date.
                                String currentDate = TimeUtils.getCurrentTime("yyyyMMdd");
                                // This reply arrives after the display chain below has already
                                // run, and clockBtnStatus is still -1 on this first load. That is
                                // why each branch here sets the button text and colour itself.
                                motivationPlanPersenter.requestGetPlanCardInfo(currentDate, new BaseModel.OnResult<GetPlanCardInfo>() {
                                    @Override
                                    public void result(GetPlanCardInfo getPlanCardInfo) throws UnsupportedEncodingException {
                                        if (getPlanCardInfo.getCode() == 0 && getPlanCardInfo.getResult() != null) {
                                            // Any non-null check-in record for today means the
                                            // user has already checked in, state 3.
                                            if (getPlanCardInfo.getResult().getClockToday() != null) {
                                                clockBtnStatus=3;
                                                tv_plan_card.setText("已打卡");
                                                tv_plan_card.setBackgroundColor(getResources().
                                                        getColor(R.color.blue_textcolor));
                                            }else{
                                                // Remaining allowed misses, the maximum minus the
                                                // misses so far. Zero still allows checking in; a
                                                // negative value means the challenge has failed,
                                                // state 5.
                                                if(resultBean.getMaxHiatusClockTimes()-resultBean.getMyHiatusClockTimes()>=0){
                                                    String currentDate = TimeUtils.getCurrentTime("yyyy-MM-dd");
                                                    // Builds today's check-in window by joining today's
                                                    // date with the hour and minute of the plan's start
                                                    // and end timestamps. The result is parsed back with
                                                    // a pattern that has no separator between date and
                                                    // time, to match the joined string.
                                                    long lackClockStartTime= TimeUtils.getTimeStampFromString(currentDate + TimeUtils.timestamp2Date(resultBean.getClockStartTime()+ "", "HH:mm"),"yyyy-MM-ddHH:mm");
                                                    long lackClockEndTime= TimeUtils.getTimeStampFromString(currentDate + TimeUtils.timestamp2Date(resultBean.getClockEndTime()+ "", "HH:mm"),"yyyy-MM-ddHH:mm");
                                                    long currentTimeMillis=TimeUtils.getCurrentTimeMillis();
                                                    // Both ends are inclusive. Example: with a window of
                                                    // 07:00 to 09:00, a time of 08:15 gives 2 (check
                                                    // in), and 09:01 gives 8.
                                                    if(lackClockStartTime<=currentTimeMillis&&lackClockEndTime>=currentTimeMillis){
                                                        clockBtnStatus=2;
                                                        tv_plan_card.setText("打卡");
                                                        tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                                                    }else{
                                                        clockBtnStatus=8;
                                                        tv_plan_card.setText("打卡时间已过");
                                                        tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                                                    }
                                                }else{
                                                    clockBtnStatus=5;
                                                    tv_plan_card.setText("挑战失败");
                                                    tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                                                }
                                            }
                                        } else if (getPlanCardInfo.getCode() == 100 || getPlanCardInfo.getCode() == 901) {//登录
                                            // Codes 100 and 901 send the user to the login screen
                                            // without closing this one.
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            startActivity(intent);
                                        } else if (getPlanCardInfo.getCode() == -1) {
                                            // For code -1 the extended code and description are
                                            // preferred, but only when both are present; otherwise
                                            // the plain code and message are shown.
                                            if (null != getPlanCardInfo.getExtCode() && null != getPlanCardInfo.getExtDesc()) {
                                                ToastUtils.showToast("错误:[" + getPlanCardInfo.getExtCode() + ":" + getPlanCardInfo.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:[" + getPlanCardInfo.getCode() + ":"
                                                        + getPlanCardInfo.getMessage() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:[" + getPlanCardInfo.getCode() + ":"
                                                    + getPlanCardInfo.getMessage() + "]");
                                        }
                                    }
                                });
                            }else{
                                // The plan is running but the user has not joined, so there is no
                                // join option; the button just shows it has started.
                                clockBtnStatus=6;
                            }
                            break;
                    }
                    // Maps the state to the button label and colour: grey for the end states 4, 5,
                    // 6 and 8, blue for the rest. A state of -1 matches no branch and leaves the
                    // button unchanged.
                    if (clockBtnStatus == 0) {
                        tv_plan_card.setText("付费加入");
                        tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                    } else if (clockBtnStatus == 1) {
                        tv_plan_card.setText("免费加入");
                        tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                    } else if (clockBtnStatus == 2) {
                        tv_plan_card.setText("打卡");
                        tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                    } else if (clockBtnStatus == 3) {
                        tv_plan_card.setText("已打卡");
                        tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                    } else if (clockBtnStatus == 4) {
                        tv_plan_card.setText("励志计划结束");
                        tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                    } else if (clockBtnStatus == 5) {
                        tv_plan_card.setText("挑战失败");
                        tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                    } else if (clockBtnStatus == 6) {
                        tv_plan_card.setText("已经开始");
                        tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                    } else if (clockBtnStatus == 7) {
                        tv_plan_card.setText("等待开始");
                        tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                    }else if (clockBtnStatus == 8) {
                        tv_plan_card.setText("打卡时间已过");
                        tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                    }
                    // Shows check-ins done over days required, for example "10/30".
                    tv_card_day.setText(resultBean.getMyClockTimes()+"/"+resultBean.getPersistDays());
                    // Shows remaining misses clamped at zero over the maximum allowed. For
                    // example, a maximum of 3 with 5 misses shows "0/3", not "-2/3".
                    tv_lackcard_day.setText((resultBean.getMaxHiatusClockTimes()-resultBean.getMyHiatusClockTimes()>=0?(resultBean.getMaxHiatusClockTimes()-resultBean.getMyHiatusClockTimes()):0)+"/"+resultBean.getMaxHiatusClockTimes());
                    // Joiner count and total check-in count on one line.
                    tv_joincount_clockcount.setText(resultBean.getJoinCount()+"人参与·"+resultBean.getClockCount()+"次打卡");
                    tv_planname.setText(resultBean.getTitle());
                    // The window is formatted from the two timestamps as hour:minute, start then
                    // end.
                    tv_card_time.setText(TimeUtils.timestamp2Date(resultBean.getClockStartTime()+"", "HH:mm")+"~"+TimeUtils.timestamp2Date(resultBean.getClockEndTime()+"", "HH:mm"));
                    // Status values other than 0, 1 or 2 leave the status text as it was.
                    if(resultBean.getPlanStatus()==0){
                        tv_planstatus.setText("等待中");
                    }else if(resultBean.getPlanStatus()==1){
                        tv_planstatus.setText("进行中");
                    }else if(resultBean.getPlanStatus()==2){
                        tv_planstatus.setText("已完成");
                    }

                    // Each tab gets its inputs through a Bundle argument, so the fragments do not
                    // read this activity's fields.
                    MpDynamicFragment mpDynamicFragment = new MpDynamicFragment();
                    Bundle mpDynamicFragmentBundle=new Bundle();
                    mpDynamicFragmentBundle.putInt("Plan_Id",planId);
                    // Only the dynamic tab receives the whole detail object, serialized into its
                    // arguments.
                    mpDynamicFragmentBundle.putSerializable("Plan_Detail",resultBean);
                    mpDynamicFragment.setArguments(mpDynamicFragmentBundle);

                    // The ranking and member tabs need only the plan id.
                    MpRankingFragment mpRankingFragment = new MpRankingFragment();
                    Bundle mpRankingFragmentBundle=new Bundle();
                    mpRankingFragmentBundle.putInt("Plan_Id",planId);
                    mpRankingFragment.setArguments(mpRankingFragmentBundle);

                    MpMemberFragment mpMemberFragment = new MpMemberFragment();
                    Bundle mpMemberFragmentBundle=new Bundle();
                    mpMemberFragmentBundle.putInt("Plan_Id",planId);
                    mpMemberFragment.setArguments(mpMemberFragmentBundle);

                    MpDetailFragment mpDetailFragment = new MpDetailFragment();
                    Bundle mpDetailFragmentBundle=new Bundle();
                    // The detail tab receives the parsed image list and text rather than the plan
                    // id.
                    mpDetailFragmentBundle.putStringArrayList("Plan_Introduce_Img",(ArrayList<String>) IntroduceImgUrlList);
                    mpDetailFragmentBundle.putString("Plan_Introduce_Text",IntroduceContent);
                    mpDetailFragment.setArguments(mpDetailFragmentBundle);

                    Log.e("IntroduceContent",IntroduceContent);

                    // Adding in this order puts the dynamic fragment at index 0, which the refresh
                    // and result code depend on.
                    fragmentList.add(mpDynamicFragment);
                    fragmentList.add(mpRankingFragment);
                    fragmentList.add(mpMemberFragment);
                    fragmentList.add(mpDetailFragment);

                    //初始化SwipeRefreshLayout
                    swipeRefreshLayout.setHeaderViewBackgroundColor(0xffffffff);
                    // createHeaderView also assigns textView, imageView and progressBar, which the
                    // refresh listener below uses.
                    swipeRefreshLayout.setHeaderView(createHeaderView());
                    swipeRefreshLayout.setTargetScrollWithLayout(true);
                    // The listener switches the header between pull, release and refreshing states
                    // and sends the actual refresh to the visible tab.
                    swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

                        @Override
                        public void onRefresh() {

                            // Switches the header to its refreshing look: the arrow is hidden and
                            // the spinner shown.
                            textView.setText("正在刷新");
                            imageView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            // The dynamic fragment receives the layout and spinner so it can end
                            // the refresh itself once its reload finishes.
                            if (fragmentList != null) {
                                // Pull-to-refresh only acts on the dynamic tab. On any other tab
                                // the refresh indicator is stopped straight away.
                                if (pos == 0) {
                                    ((MpDynamicFragment) fragmentList.get(pos)).
                                            refrensh(swipeRefreshLayout, progressBar);

                                } else {
                                    swipeRefreshLayout.setRefreshing(false);
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onPullDistance(int distance) {

                        }

                        @Override
                        public void onPullEnable(boolean enable) {
                            // enable is true once the pull is far enough that releasing would
                            // refresh. The arrow then flips 180 degrees to point up.
                            textView.setText(enable ? "松开刷新" : "下拉刷新");
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setRotation(enable ? 180 : 0);
                        }
                    });

                    // The offset is 0 when the app bar is fully expanded and negative as it
                    // collapses. Refresh is only allowed at 0, so a downward drag first expands
                    // the bar instead of starting a refresh.
                    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                        @Override
                        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                            Log.e("verticalOffset", verticalOffset + "");
                            if (verticalOffset >= 0) {
                                swipeRefreshLayout.setEnabled(true);
                            } else {
                                swipeRefreshLayout.setEnabled(false);
                                // Collapsing the bar also cancels any refresh in progress.
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    });
                    // The adapter is built only once and reused if this setup runs again.
                    if (adapter == null) {
                        adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
                    }
                    viewPager.setAdapter(adapter);
                    // A limit of 4 pages on each side keeps all four tabs alive, so switching tabs
                    // does not recreate them.
                    viewPager.setOffscreenPageLimit(4);

                    // Returning false leaves every touch to the ViewPager's normal handling.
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
                            // Records the visible page for the refresh listener.
                            pos = position;
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // Creates one tab per adapter page, labelled from titles.
                    tabLayout.setupWithViewPager(viewPager);
                    // Tapping a tab moves the pager to the same index.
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


                } else if (motivationPlanDetailInfo.getCode() == 100 || motivationPlanDetailInfo.getCode() == 901) {//登录
                    // Same reply handling as the check-in request: login for codes 100 and 901,
                    // and toasts for the rest.
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else if (motivationPlanDetailInfo.getCode() == -1) {
                    // The extended code and description are used only when both are non-null.
                    if (null != motivationPlanDetailInfo.getExtCode() && null != motivationPlanDetailInfo.getExtDesc()) {
                        ToastUtils.showToast("错误:[" + motivationPlanDetailInfo.getExtCode() + ":" + motivationPlanDetailInfo.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + motivationPlanDetailInfo.getCode() + ":"
                                + motivationPlanDetailInfo.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + motivationPlanDetailInfo.getCode() + ":"
                            + motivationPlanDetailInfo.getMessage() + "]");
                }
            }
        });
    }

    //创建Head View
    private View createHeaderView() {
        // Inflated without a parent, so the refresh layout takes ownership when it is set as its
        // header.
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.custom_refreshview, null);
        // These views are stored in fields because the pull listener updates them on each pull.
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        // The down arrow starts unrotated; onPullEnable rotates it.
        imageView.setImageResource(R.mipmap.down_arrow);
        progressBar.setVisibility(View.GONE);
        return headerView;

    }

    //创建Foot View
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
        // The base class is called first; the lines below use the bound views.
        super.initView();
        StatusBarUtils.transportStatus(MotivationalPlanDetailActivity.this);
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
        // The first child of the content frame is the root of this screen's layout, and that root
        // is passed to the status bar helper.
        ViewGroup parentView = (ViewGroup) contentFrameLayout.getChildAt(0);
        StatusBarUtils.changeStatusBar(MotivationalPlanDetailActivity.this, parentView);
        tv_title.setText("励志计划");
        tv_toolbar_more.setVisibility(View.VISIBLE);
        // The toolbar's extra action is shown with the label for sharing.
        tv_toolbar_more.setText("分享");
    }

    /**
     * One handler serves back, settings, message, invite friend and the main plan button, chosen
     * by view id.
     */
    @OnClick({R.id.ll_title_back, R.id.ll_setting, R.id.toolbar_message, R.id.ll_invitefriend,R.id.tv_plan_card})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the back area and the message button close this screen.
            case R.id.ll_title_back:
                finish();
                break;
            // Reuses the shared intent field for each new screen it opens.
            case R.id.ll_invitefriend:
                intent = new Intent(this, InviteFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.toolbar_message:
                finish();
                break;
            // Passes the plan id, the creator id and the current button state, so the settings
            // screen sees whatever state this screen last computed.
            case R.id.ll_setting:
                intent = new Intent(this, PlanSettingActivity.class);
                intent.putExtra("Plan_Id",planId);
                intent.putExtra("Plan_CreateUserId",CreateUserId);
                intent.putExtra("Plan_Status",clockBtnStatus);
                startActivity(intent);
                break;
            // Only states 0, 1 and 2 trigger an action; every other state ignores the tap.
            case R.id.tv_plan_card:
                // States 0 and 1 both join through the same request; paid versus free decides only
                // the label.
                if(clockBtnStatus==0||clockBtnStatus==1){
                    motivationPlanPersenter.requestJoinMotivationPlanInfo(planId + "", new BaseModel.OnResult<PayPlanInfo>() {
                        @Override
                        public void result(PayPlanInfo payPlanInfo) throws UnsupportedEncodingException {
                            if (payPlanInfo.getCode() == 0 && payPlanInfo.getResult() != null) {
                                // The join reply's plan id replaces the field and is used for the
                                // reload and any later settings or check-in.
                                planId=payPlanInfo.getResult().getPlanId();
                                // Reloads the detail so the button and header reflect the joined
                                // state. The tabs, progress bar and image list are not rebuilt
                                // here.
                                motivationPlanPersenter.requestMotivationPlanDetailInfo(planId + "", new BaseModel.OnResult<MotivationPlanDetailInfo>() {
                                    @Override
                                    public void result(MotivationPlanDetailInfo motivationPlanDetailInfo) throws UnsupportedEncodingException {
                                        if (motivationPlanDetailInfo.getCode() == 0 && motivationPlanDetailInfo.getResult() != null) {
                                            // Replaces the detail used by later taps and by the
                                            // publish screen.
                                            resultBean=motivationPlanDetailInfo.getResult();
                                            // Same state rules as the first load. After joining,
                                            // states 0 and 1 usually give way to 7, or to 3, 2, 8
                                            // or 5 once today's record arrives.
                                            switch (resultBean.getPlanStatus()) {
                                                case 2:
                                                    if(resultBean.getIsJoined()==1){
                                                        if(resultBean.getMyHiatusClockTimes()>resultBean.getMaxHiatusClockTimes()){
                                                            clockBtnStatus=5;
                                                        }else{
                                                            clockBtnStatus=4;
                                                        }
                                                    }else{
                                                        clockBtnStatus=4;
                                                    }
                                                    break;
                                                case 0:
                                                    if(resultBean.getIsJoined()==1){
                                                        clockBtnStatus=7;
                                                    }else{
                                                        if(resultBean.getIsCharge()==1){
                                                            if(resultBean.getIsPurchased()==1){
                                                                clockBtnStatus=7;
                                                            }else{
                                                                clockBtnStatus=0;//付费
                                                            }
                                                        }else{
                                                            clockBtnStatus=1;//免费
                                                        }
                                                    }
                                                    break;
                                                // For a joined, ongoing plan, the display chain
                                                // below runs before this reply and may show the
                                                // earlier join label until the callback sets the
                                                // real one.
                                                case 1:
                                                    if(resultBean.getIsJoined()==1) {
                                                        String currentDate = TimeUtils.getCurrentTime("yyyyMMdd");
                                                        // Sends today's date in compact form, as on the
                                                        // first load.
                                                        motivationPlanPersenter.requestGetPlanCardInfo(currentDate, new BaseModel.OnResult<GetPlanCardInfo>() {
                                                            @Override
                                                            public void result(GetPlanCardInfo getPlanCardInfo) throws UnsupportedEncodingException {
                                                                if (getPlanCardInfo.getCode() == 0 && getPlanCardInfo.getResult() != null) {
                                                                    if (getPlanCardInfo.getResult().getClockToday() != null) {
                                                                        clockBtnStatus=3;
                                                                        tv_plan_card.setText("已打卡");
                                                                        tv_plan_card.setBackgroundColor(getResources().
                                                                                getColor(R.color.blue_textcolor));
                                                                    }else{
                                                                        if(resultBean.getMaxHiatusClockTimes()-resultBean.getMyHiatusClockTimes()>=0){
                                                                            String currentDate = TimeUtils.getCurrentTime("yyyy-MM-dd");
                                                                            long lackClockStartTime= TimeUtils.getTimeStampFromString(currentDate + TimeUtils.timestamp2Date(resultBean.getClockStartTime()+ "", "HH:mm"),"yyyy-MM-ddHH:mm");
                                                                            long lackClockEndTime= TimeUtils.getTimeStampFromString(currentDate + TimeUtils.timestamp2Date(resultBean.getClockEndTime()+ "", "HH:mm"),"yyyy-MM-ddHH:mm");
                                                                            long currentTimeMillis=TimeUtils.getCurrentTimeMillis();
                                                                            if(lackClockStartTime<=currentTimeMillis&&lackClockEndTime>=currentTimeMillis){
                                                                                clockBtnStatus=2;
                                                                                tv_plan_card.setText("打卡");
                                                                                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                                                                            }else{
                                                                                clockBtnStatus=8;
                                                                                tv_plan_card.setText("打卡时间已过");
                                                                                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                                                                            }
                                                                        }else{
                                                                            clockBtnStatus=5;
                                                                            tv_plan_card.setText("挑战失败");
                                                                            tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                                                                        }
                                                                    }
                                                                } else if (getPlanCardInfo.getCode() == 100 || getPlanCardInfo.getCode() == 901) {//登录
                                                                    Intent intent = new Intent(context, LoginActivity.class);
                                                                    startActivity(intent);
                                                                } else if (getPlanCardInfo.getCode() == -1) {
                                                                    if (null != getPlanCardInfo.getExtCode() && null != getPlanCardInfo.getExtDesc()) {
                                                                        ToastUtils.showToast("错误:[" + getPlanCardInfo.getExtCode() + ":" + getPlanCardInfo.getExtDesc() + "]");
                                                                    } else {
                                                                        ToastUtils.showToast("错误:[" + getPlanCardInfo.getCode() + ":"
                                                                                + getPlanCardInfo.getMessage() + "]");
                                                                    }
                                                                } else {
                                                                    ToastUtils.showToast("错误:[" + getPlanCardInfo.getCode() + ":"
                                                                            + getPlanCardInfo.getMessage() + "]");
                                                                }
                                                            }
                                                        });
                                                    }else{
                                                        clockBtnStatus=6;
                                                    }
                                                    break;
                                            }
                                            // The same state-to-label mapping as on the first
                                            // load.
                                            if (clockBtnStatus == 0) {
                                                tv_plan_card.setText("付费加入");
                                                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                                            } else if (clockBtnStatus == 1) {
                                                tv_plan_card.setText("免费加入");
                                                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                                            } else if (clockBtnStatus == 2) {
                                                tv_plan_card.setText("打卡");
                                                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                                            } else if (clockBtnStatus == 3) {
                                                tv_plan_card.setText("已打卡");
                                                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                                            } else if (clockBtnStatus == 4) {
                                                tv_plan_card.setText("励志计划结束");
                                                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                                            } else if (clockBtnStatus == 5) {
                                                tv_plan_card.setText("挑战失败");
                                                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                                            } else if (clockBtnStatus == 6) {
                                                tv_plan_card.setText("已经开始");
                                                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                                            } else if (clockBtnStatus == 7) {
                                                tv_plan_card.setText("等待开始");
                                                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.blue_textcolor));
                                            }else if (clockBtnStatus == 8) {
                                                tv_plan_card.setText("打卡时间已过");
                                                tv_plan_card.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                                            }
                                            // Refreshes the counters and text after the join,
                                            // using the same formats as the first load.
                                            tv_card_day.setText(resultBean.getMyClockTimes()+"/"+resultBean.getPersistDays());
                                            tv_lackcard_day.setText((resultBean.getMaxHiatusClockTimes()-resultBean.getMyHiatusClockTimes()>=0?(resultBean.getMaxHiatusClockTimes()-resultBean.getMyHiatusClockTimes()):0)+"/"+resultBean.getMaxHiatusClockTimes());
                                            tv_joincount_clockcount.setText(resultBean.getJoinCount()+"人参与·"+resultBean.getClockCount()+"次打卡");
                                            tv_planname.setText(resultBean.getTitle());
                                            tv_card_time.setText(TimeUtils.timestamp2Date(resultBean.getClockStartTime()+"", "HH:mm")+"~"+TimeUtils.timestamp2Date(resultBean.getClockEndTime()+"", "HH:mm"));
                                            if(resultBean.getPlanStatus()==0){
                                                tv_planstatus.setText("等待中");
                                            }else if(resultBean.getPlanStatus()==1){
                                                tv_planstatus.setText("进行中");
                                            }else if(resultBean.getPlanStatus()==2){
                                                tv_planstatus.setText("已完成");
                                            }
                                        } else if (motivationPlanDetailInfo.getCode() == 100 || motivationPlanDetailInfo.getCode() == 901) {//登录
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            startActivity(intent);
                                        } else if (motivationPlanDetailInfo.getCode() == -1) {
                                            if (null != motivationPlanDetailInfo.getExtCode() && null != motivationPlanDetailInfo.getExtDesc()) {
                                                ToastUtils.showToast("错误:[" + motivationPlanDetailInfo.getExtCode() + ":" + motivationPlanDetailInfo.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:[" + motivationPlanDetailInfo.getCode() + ":"
                                                        + motivationPlanDetailInfo.getMessage() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:[" + motivationPlanDetailInfo.getCode() + ":"
                                                    + motivationPlanDetailInfo.getMessage() + "]");
                                        }
                                    }
                                });
                            } else if (payPlanInfo.getCode() == 100 || payPlanInfo.getCode() == 901) {//登录
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            } else if (payPlanInfo.getCode() == -1) {
                                if (null != payPlanInfo.getExtCode() && null != payPlanInfo.getExtDesc()) {
                                    ToastUtils.showToast("错误:[" + payPlanInfo.getExtCode() + ":" + payPlanInfo.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + payPlanInfo.getCode() + ":"
                                            + payPlanInfo.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + payPlanInfo.getCode() + ":"
                                        + payPlanInfo.getMessage() + "]");
                            }
                        }
                    });
                }else if(clockBtnStatus==2){//打卡
                    // State 2 means the check-in window is open and today has no record; checking
                    // in is done by publishing a post.
                    intent = new Intent(this, PublishDynamicActivity.class);
                    // Type 1 together with the plan detail tells the publish screen this post is a
                    // check-in for this plan.
                    intent.putExtra("Plan_PublishDynamicType",1);
                    intent.putExtra("Plan_Detail",resultBean);
                    // Started with request code 109 so its result comes back to onActivityResult.
                    startActivityForResult(intent, 109);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 109) {
            fragmentList.get(0).onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * The dialog is created again on each call to CreateHintDialog; the field keeps the latest one
     * so it can be dismissed.
     */
    private Dialog mHintDialog;
    public void CreateHintDialog() {
        mHintDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mHintDialog.getWindow();
        //去掉边距
        View view0 = window.getDecorView();
        view0.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        p.width = DimenUtils.dp2px(300);
        p.height = DimenUtils.dp2px(306);
        window.setAttributes(p);     //设置生效
        View view = View.inflate(this, R.layout.dialog_mp_hint, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mHintDialog.setContentView(view);
        if (!mHintDialog.isShowing()) {
            mHintDialog.show();
        }
    }
    /**
     * Safe to call before any dialog is created, because of the null check, or while it is already
     * hidden.
     */
    public void dismissmHintDialog() {
        if (mHintDialog != null && mHintDialog.isShowing()) {
            mHintDialog.dismiss();
        }
    }
    /**
     * Built again on each call to CreateHintDialog2. Both of its buttons dismiss it.
     */
    private Dialog mHintDialog2;
    public void CreateHintDialog2() {
        mHintDialog2 = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mHintDialog2.getWindow();
        //去掉边距
        View view0 = window.getDecorView();
        // Clearing the decor padding lets the content fill the 300 by 306 dp window set below.
        view0.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        p.width = DimenUtils.dp2px(300);
        p.height = DimenUtils.dp2px(306);
        window.setAttributes(p);     //设置生效
        View view = View.inflate(this, R.layout.dialog_mp_hint2, null);
        // The close icon and the confirm button both just dismiss the dialog.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmHintDialog2();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmHintDialog2();
            }
        });
        mHintDialog2.setContentView(view);
        // A new dialog is never already showing, so this always shows it.
        if (!mHintDialog2.isShowing()) {
            mHintDialog2.show();
        }
    }
    /**
     * Does nothing if the dialog was never built or is already hidden.
     */
    public void dismissmHintDialog2() {
        if (mHintDialog2 != null && mHintDialog2.isShowing()) {
            mHintDialog2.dismiss();
        }
    }
    /**
     * Dialog telling a joined user how many check-ins were missed and how many misses remain. It
     * is opened from the first detail load.
     */
    private Dialog mNoCardHintDialog;
    /**
     * Takes the allowed maximum and the misses so far. For example, 3 and 2 shows "2" missed and
     * "1" remaining.
     */
    public void CreateNoCardHintDialog(int maxHiatusClockTimes,int myHiatusClockTimes) {
        mNoCardHintDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mNoCardHintDialog.getWindow();
        //去掉边距
        View view0 = window.getDecorView();
        view0.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        p.width = DimenUtils.dp2px(300);
        p.height = DimenUtils.dp2px(306);
        window.setAttributes(p);     //设置生效
        // Built the same way as the other hint dialogs: centred, no padding, 300 by 306 dp.
        View view = View.inflate(this, R.layout.dialog_nocard_hint, null);
        TextView tv_nocard_count=view.findViewById(R.id.tv_nocard_count);
        TextView tv_nocard_remaining=view.findViewById(R.id.tv_nocard_remaining);
        tv_nocard_count.setText(""+myHiatusClockTimes);
        // Remaining misses are clamped at zero, so 3 allowed with 5 missed shows "0".
        tv_nocard_remaining.setText((maxHiatusClockTimes-myHiatusClockTimes>=0?(maxHiatusClockTimes-myHiatusClockTimes):0)+"");
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmNoCardHintDialog();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmNoCardHintDialog();
            }
        });
        // The close icon and the confirm button both dismiss it.
        mNoCardHintDialog.setContentView(view);
        if (!mNoCardHintDialog.isShowing()) {
            mNoCardHintDialog.show();
        }
    }
    /**
     * Null and isShowing checks let this run at any time without effect when nothing is open.
     */
    public void dismissmNoCardHintDialog() {
        if (mNoCardHintDialog != null && mNoCardHintDialog.isShowing()) {
            mNoCardHintDialog.dismiss();
        }
    }

    /**
     * Returns this screen's presenters in a list.
     */
    @Override
    public List initPresenters() {
        List list=new ArrayList();
        // This is the only place motivationPlanPersenter is assigned, and initData and onClick
        // dereference it.
        motivationPlanPersenter=new MotivationPlanPersenter();
        list.add(motivationPlanPersenter);
        return list;
    }

    /**
     * Layout that holds every view bound with BindView in this class.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_motivational_plan;
    }

}
