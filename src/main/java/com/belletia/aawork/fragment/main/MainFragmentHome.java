/*
 * Builds and runs the home tab: it binds a banner carousel, one promotional image, six
 * three-column course grids and a community grid, fills them from HomePagePresenter callbacks in
 * initData, and refills them on pull-to-refresh. Every server reply is handled the same way: code
 * 0 carries data, 100 or 901 opens LoginActivity, and any other code becomes an error toast. Two
 * timers run beside this: one pushes the HH:mm clock to a text view each second through a
 * main-thread Handler, and the other checks each minute whether the time lies between 04:00 and
 * 06:30, swapping the watch icon and starting a progress thread. If any of five permissions is
 * missing at startup, a dialog lists them and requests each on tap; onRequestPermissionsResult
 * then updates that dialog or points to a settings screen. Taps on the entry views open the
 * matching activities.
 */
package com.belletia.aawork.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.MotivationalPlan.MotivationalPlanHomePageActivity;
import com.belletia.aawork.activity.WebViewActivity;
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.activity.course.FanxueListActivity;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.activity.course.JingxueListActivity;
import com.belletia.aawork.activity.group.GroupMainActivity;
import com.belletia.aawork.activity.home.HomeJingFanxueListActivity;
import com.belletia.aawork.activity.home.MainSearchActivity;
import com.belletia.aawork.activity.home.OneBookActivity;
import com.belletia.aawork.activity.home.TeacherListActivity;
import com.belletia.aawork.activity.mine.MessageCenterActivity;
import com.belletia.aawork.activity.morning.MorningAlwaysOldActivity;
import com.belletia.aawork.activity.offline.OffLineActivity;
import com.belletia.aawork.activity.offline.OnLineActivity;
import com.belletia.aawork.activity.tomatoclock.TomatoHomePageActivity;
import com.belletia.aawork.adapter.MainHomeAdapter;
import com.belletia.aawork.adapter.MainHomeAdapter2;
import com.belletia.aawork.adapter.MainHomeHotAdapter;
import com.belletia.aawork.adapter.MainHomeHotAdapter2;
import com.belletia.aawork.adapter.MainHomeHotCommunityAdapter;
import com.belletia.aawork.adapter.MainHomeNewAdapter;
import com.belletia.aawork.adapter.MainHomeNewAdapter2;
import com.belletia.aawork.base.BaseMainFragment;
import com.belletia.aawork.mvp.Entity.GetAllBannerInfo;
import com.belletia.aawork.mvp.Entity.HomePageInfo;
import com.belletia.aawork.mvp.Entity.MyCardInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.PermissionUtils;
import com.belletia.aawork.util.RefreshUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.view.CompletedView;
import com.belletia.aawork.view.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.widget.manager.ExpandGridLayoutManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.GET_ACCOUNTS;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_CONTACTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * getLayoutId, initView, getPresents and initData are BaseMainFragment hooks. initData
 * dereferences homePagePresenter, so getPresents must have created it before initData runs;
 * otherwise every request there fails on a null presenter.
 */
public class MainFragmentHome extends BaseMainFragment {
    /**
     * Circular progress view that ProgressRunable advances one step at a time while the
     * 04:00–06:30 window is active.
     */
    @BindView(R.id.cd_home)
    CompletedView mTasksView;
    /**
     * Carousel filled with the results of the type "2" banner request; its item layout and click
     * routing are set up once in initBanner.
     */
    @BindView(R.id.main_home_banner_guide)
    BGABanner mBanner;
    /**
     * The six course grids come in pairs. An id without a suffix shows the Extensive list of its
     * section and the id ending in 2 shows the Professional list: mianfei uses the free lists,
     * zuixin the new lists and zuire the hot lists.
     */
    @BindView(R.id.gv_main_home_mianfei)
    XRecyclerView gv_main_home_mianfei;
    @BindView(R.id.gv_main_home_mianfei2)
    XRecyclerView gv_main_home_mianfei2;
    @BindView(R.id.gv_main_home_zuixin)
    XRecyclerView gv_main_home_zuixin;
    @BindView(R.id.gv_main_home_zuixin2)
    XRecyclerView gv_main_home_zuixin2;
    /**
     * Filled from the first result of the type "3" banner request. On refresh it is also filled
     * from the first home advert, so whichever of those two callbacks runs last decides the
     * picture.
     */
    @BindView(R.id.sdv_popularize_img)
    SimpleDraweeView sdv_popularize_img;
    @BindView(R.id.gv_main_home_zuire)
    XRecyclerView gv_main_home_zuire;
    @BindView(R.id.gv_main_home_zuire2)
    XRecyclerView gv_main_home_zuire2;
    /**
     * Plain grid view for HotCommunitylist; unlike the course grids it gets no layout manager or
     * page size.
     */
    @BindView(R.id.gv_main_home_zuihuogroups)
    MyGridView gv_main_home_zuihuogroups;
    /**
     * The three "more" links all open HomeJingFanxueListActivity and differ only in the
     * HOME_COURSE_SHOWTYPE extra: 0 for free, 1 for new, 2 for hot.
     */
    @BindView(R.id.ll_home_free_more)
    LinearLayout ll_home_free_more;
    @BindView(R.id.ll_home_new_more)
    LinearLayout ll_home_new_more;
    @BindView(R.id.ll_home_hot_more)
    LinearLayout ll_home_hot_more;
    @BindView(R.id.ll_main_fanxue)
    LinearLayout ll_main_fanxue;
    @BindView(R.id.rl_system_message)
    RelativeLayout rl_system_message;
    /**
     * Rewritten every second by the clock Handler in initView, whereas the view below is set only
     * once.
     */
    @BindView(R.id.tv_current_time)
    TextView tv_current_time;
    @BindView(R.id.tv_current_date)
    TextView tv_current_date;
    /**
     * Each adapter is built from the matching list declared below. Every change to a list is
     * followed by notifyDataSetChanged on its own adapter, so a new list or adapter needs both
     * steps.
     */
    MainHomeAdapter mainHomeFreeAdapter;
    MainHomeNewAdapter mainHomeNewAdapter;
    MainHomeHotAdapter mainHomeHotAdapter;
    MainHomeAdapter2 mainHomeFreeAdapter2;
    MainHomeNewAdapter2 mainHomeNewAdapter2;
    MainHomeHotAdapter2 mainHomeHotAdapter2;
    MainHomeHotCommunityAdapter mainHomeHotCommunityAdapter;
    /**
     * Created in getPresents and used for the banner and home page requests, both the initial ones
     * and those on refresh.
     */
    HomePagePresenter homePagePresenter;
    /**
     * Shared by every onClick branch and by the async card callback, so it always holds the last
     * intent that was built.
     */
    Intent intent;
    /**
     * The initial load in initData only appends to these lists, while a refresh clears all seven
     * first and then appends.
     */
    List<HomePageInfo.ResultBean.FreeCourseExtensiveBean> freelist = new ArrayList<>();
    List<HomePageInfo.ResultBean.NewCourseExtensiveBean> Newlist = new ArrayList<>();
    List<HomePageInfo.ResultBean.HotCourseExtensiveBean> Hotlist = new ArrayList<>();
    List<HomePageInfo.ResultBean.FreeCourseProfessionalBean> freelist2 = new ArrayList<>();
    List<HomePageInfo.ResultBean.NewCourseProfessionalBean> Newlist2 = new ArrayList<>();
    List<HomePageInfo.ResultBean.HotCourseProfessionalBean> Hotlist2 = new ArrayList<>();
    List<HomePageInfo.ResultBean.HotCommunityBean> HotCommunitylist = new ArrayList<>();
    /**
     * Sent as the strings "20" and "1" with each banner request and passed as the page size to the
     * six course adapters; nothing here changes either value.
     */
    private int PAGE_SIZE = 20;
    private int PAGE = 1;
    /**
     * Its icon shows the countdown image inside the morning window and the tomato image outside
     * it; tapping it opens the tomato page or the morning card flow.
     */
    @BindView(R.id.watchView)
    ImageView watchView;
    /**
     * Minute timer that runs mTimerTask; it is created in initData and cancelled in onDestroy.
     */
    Timer mTimer;
    TimerTask mTimerTask;
    /**
     * 0 until the minute check first sees the morning window, then 1 so the progress thread starts
     * only once per stay in the window; leaving the window sets it back to 0.
     */
    private int iscountdown = 0;
    /**
     * ProgressRunable counts mCurrentProgress up to this total of 20 steps.
     */
    private int mTotalProgress = 20;
    private int mCurrentProgress = 0;
    /**
     * Set at the start of initData and used only by the settings-screen buttons that
     * onRequestPermissionsResult shows.
     */
    private PermissionUtils permissionUtils;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_fragment_home;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtils.changeStatusBar(getActivity(), (ViewGroup) view.findViewById(R.id.ll_one));
        // The adapter and click delegate have to be on the banner before any setData call from the
        // banner requests in initData.
        initBanner();
        // Written only once here, so this view keeps the HH:mm value from when the view was built.
        tv_current_date.setText(TimeUtils.getCurrentTime("HH:mm"));
        // A Handler constructed without a looper binds to the thread that creates it, here the
        // main thread. That lets handleMessage set text that the Timer thread below may not touch.
        final Handler startTimehandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Guards against the view field being null when a message arrives, since the timer
                // keeps posting regardless of the view's state.
                if (tv_current_time !=null) {
                    tv_current_time.setText((String) msg.obj);
                }
            }
        };
        // Fires at once and then every 1000 ms on its own thread; each tick only formats the time
        // and hands it to the Handler.
        Timer startTimetimer = new Timer("锁屏显示时间");
        startTimetimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.obj = TimeUtils.getCurrentTime("HH:mm");
                startTimehandler.sendMessage(msg);
            }
        },0, 1000);

    }

    @Override
    protected List getPresents() {
        // The presenter is kept in a field as well as returned, because initData and the refresh
        // callback call it directly.
        List list = new ArrayList<>();
        homePagePresenter = new HomePagePresenter();
        list.add(homePagePresenter);
        return list;
    }

    @Override
    public List initPresenters() {
        // Returns null; the presenter this fragment uses comes from getPresents.
        return null;
    }

    @Override
    public void getPermission() {

    }

    @Override
    public void onDestroy() {
        // Cancelling stops further runs of mTimerTask; a run already underway still returns early
        // if the fragment has no activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be set before the dialog can produce a permission result, because the settings
        // buttons use it.
        permissionUtils=PermissionUtils.getInstance(getActivity());
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a granted permission. If camera,
        // microphone, either storage permission or internet is not granted, the permission dialog
        // opens; if all five are granted, it never does.
        if (ContextCompat.checkSelfPermission(context, CAMERA) != 0 || ContextCompat.checkSelfPermission(context, RECORD_AUDIO) != 0 ||
                ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) != 0 || ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) != 0
                || ContextCompat.checkSelfPermission(context, INTERNET) != 0) {
            CreateDialog();
        }
        // Every minute: show the countdown watch between 04:00 and 06:30, the tomato icon otherwise
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer thread and may fire after the fragment has lost its
                // activity; in that case this tick does nothing.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Image changes and starting the thread are posted to the UI thread because views
                // may only be changed there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The current time is cut to HH:mm and then turned into a comparable
                        // number by getTime, in the same way as the two bounds.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        Date date = new Date(System.currentTimeMillis());
                        String  s4= sdf.format(date);
                        String start = getTime("04:00");
                        String end = getTime("06:30");
                        String currentTime = getTime(s4);
                        long startLong = Long.parseLong(start);
                        long endLong = Long.parseLong(end);
                        long currentTimeLong = Long.parseLong(currentTime);
                        // Both bounds are exclusive. In minutes, the start is 240, the end 390 and
                        // 05:15 is 315, so 240 < 315 < 390 counts as inside. A tick at 04:00 or
                        // 06:30 counts as outside, so the first tick inside is at 04:01 and the
                        // last at 06:29.
                        if (startLong < currentTimeLong && endLong > currentTimeLong) {
                            // Without this flag every minute inside the window would start another
                            // ProgressRunable thread.
                            if (iscountdown == 0) {
                                watchView.setImageResource(R.mipmap.daojishibiaoblue);
                                new Thread(new ProgressRunable()).start();
                                iscountdown = 1;
                            }
                        } else {
                            // Runs on every tick outside the window, so the icon and the flag are
                            // reset each minute there.
                            watchView.setImageResource(R.mipmap.tomato_back);
                            iscountdown = 0;
                        }
                    }
                }) ;
            }
        };
        mTimer = new Timer();
        // Delay 0, then every 60 * 1000 = 60000 ms, so the icon is correct as soon as the fragment
        // starts.
        mTimer.schedule(mTimerTask, 0 , 60 * 1000);
        // Three columns per row. canScrollVertically returns false so the grid never scrolls
        // vertically by itself; the same setup is repeated for all six course grids.
        ExpandGridLayoutManager gridLayoutManager =new ExpandGridLayoutManager(getActivity(),3,ExpandGridLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gv_main_home_mianfei.setLayoutManager(gridLayoutManager);
        mainHomeFreeAdapter = new MainHomeAdapter(getActivity(), PAGE_SIZE, freelist);
        gv_main_home_mianfei.setAdapter(mainHomeFreeAdapter);
        ExpandGridLayoutManager gridLayoutManager2 =new ExpandGridLayoutManager(getActivity(),3,ExpandGridLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gv_main_home_mianfei2.setLayoutManager(gridLayoutManager2);
        mainHomeFreeAdapter2 = new MainHomeAdapter2(getActivity(), PAGE_SIZE, freelist2);
        gv_main_home_mianfei2.setAdapter(mainHomeFreeAdapter2);
        ExpandGridLayoutManager gridLayoutManager3 =new ExpandGridLayoutManager(getActivity(),3,ExpandGridLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gv_main_home_zuixin.setLayoutManager(gridLayoutManager3);
        mainHomeNewAdapter = new MainHomeNewAdapter(getActivity(), PAGE_SIZE, Newlist);
        gv_main_home_zuixin.setAdapter(mainHomeNewAdapter);
        ExpandGridLayoutManager gridLayoutManager4 =new ExpandGridLayoutManager(getActivity(),3,ExpandGridLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gv_main_home_zuixin2.setLayoutManager(gridLayoutManager4);
        mainHomeNewAdapter2 = new MainHomeNewAdapter2(getActivity(), PAGE_SIZE, Newlist2);
        gv_main_home_zuixin2.setAdapter(mainHomeNewAdapter2);
        ExpandGridLayoutManager gridLayoutManager5 =new ExpandGridLayoutManager(getActivity(),3,ExpandGridLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gv_main_home_zuire.setLayoutManager(gridLayoutManager5);
        mainHomeHotAdapter = new MainHomeHotAdapter(getActivity(), PAGE_SIZE, Hotlist);
        gv_main_home_zuire.setAdapter(mainHomeHotAdapter);
        ExpandGridLayoutManager gridLayoutManager6 =new ExpandGridLayoutManager(getActivity(),3,ExpandGridLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gv_main_home_zuire2.setLayoutManager(gridLayoutManager6);
        mainHomeHotAdapter2 = new MainHomeHotAdapter2(getActivity(), PAGE_SIZE, Hotlist2);
        gv_main_home_zuire2.setAdapter(mainHomeHotAdapter2);
        // The community adapter takes only the context and the list, with no page size.
        mainHomeHotCommunityAdapter = new MainHomeHotCommunityAdapter(getActivity(), HotCommunitylist);
        gv_main_home_zuihuogroups.setAdapter(mainHomeHotCommunityAdapter);
        // Banner type "2" with page "1" and size "20" feeds the carousel. The whole result list
        // goes to setData with the item_banner layout, and each item is drawn by the adapter from
        // initBanner.
        homePagePresenter.requestGetAllBannerInfo("2", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetAllBannerInfo>() {
            @Override
            public void result(GetAllBannerInfo getAllBannerInfo) throws UnsupportedEncodingException {
                if (getAllBannerInfo.getCode() == 0) {
                    mBanner.setData(R.layout.item_banner, getAllBannerInfo.getResult(), null);
                } else if (getAllBannerInfo.getCode() == 100|| getAllBannerInfo.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // For code -1 the toast prefers the extended pair when both parts are
                    // non-null: extCode "E1" with extDesc "x" shows [E1:x] after the error label.
                    // If either part is null, it shows [-1:message], like every other code.
                    if (getAllBannerInfo.getCode() == -1) {
                        if (getAllBannerInfo.getExtCode() != null && getAllBannerInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + getAllBannerInfo.getExtCode() + ":" + getAllBannerInfo.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + getAllBannerInfo.getCode() + ":" + getAllBannerInfo.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + getAllBannerInfo.getCode() + ":" + getAllBannerInfo.getMessage() + "]");
                    }

                }

            }
        });
        // Banner type "3" feeds the single promotional image and only its first result is used;
        // the response is final so the click listener below can read it later.
        homePagePresenter.requestGetAllBannerInfo("3", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetAllBannerInfo>() {
            @Override
            public void result(final GetAllBannerInfo getAllBannerInfo) throws UnsupportedEncodingException {
                if (getAllBannerInfo.getCode() == 0) {
                    // An empty or null result leaves the image as it was, but the click listener
                    // is still installed and then does nothing on tap.
                    if (getAllBannerInfo.getResult() != null && getAllBannerInfo.getResult().size() != 0) {
                        FrescoUtils.loadUrl(sdv_popularize_img, getAllBannerInfo.getResult().get(0).getImageUrl());
                    }
                    // This replaces the listener bound through the OnClick annotation, since a
                    // view holds one click listener; that is why the sdv_popularize_img case in
                    // onClick is empty.
                    sdv_popularize_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Checked at tap time against the response captured when this callback
                            // ran, not against any newer response.
                            if(getAllBannerInfo.getResult()!=null&&getAllBannerInfo.getResult().size()!=0){
                                // Target type 0 opens WebViewActivity with the link URL, and a
                                // null or empty URL does nothing. Target type 1 opens a course
                                // page chosen by item type. Any other target type is ignored.
                                if(getAllBannerInfo.getResult().get(0).getTargetType()==0){
                                    if(getAllBannerInfo.getResult().get(0).getLinkUrl()==null||getAllBannerInfo.getResult().get(0).getLinkUrl().isEmpty()){
                                        return;
                                    }
                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                    intent.putExtra("MAIN_HOME_BANNER_WEB_URL", getAllBannerInfo.getResult().get(0).getLinkUrl());
                                    startActivity(intent);
                                }else if(getAllBannerInfo.getResult().get(0).getTargetType()==1){
                                    if(getAllBannerInfo.getResult().get(0).getItemType()==0){
                                        // Item id 0 means there is no course to open, so the tap
                                        // is ignored.
                                        if(getAllBannerInfo.getResult().get(0).getItemId()==0){
                                            return;
                                        }
                                        Intent intent = new Intent(getActivity(), FanxueEndActivity.class);
                                        // The course id travels as a string extra under Course_Id,
                                        // for example item id 57 becomes "57".
                                        intent.putExtra("Course_Id", getAllBannerInfo.getResult().get(0).getItemId()+"");
                                        startActivity(intent);
                                    }else if(getAllBannerInfo.getResult().get(0).getItemType()==1){
                                        if(getAllBannerInfo.getResult().get(0).getItemId()==0){
                                            return;
                                        }
                                        Intent intent = new Intent(getActivity(), JingxueDetailActivity.class);
                                        intent.putExtra("Course_Id", getAllBannerInfo.getResult().get(0).getItemId()+"");
                                        startActivity(intent);
                                    }else {
                                        return;
                                    }
                                }
                            }

                        }
                    });
                } else if (getAllBannerInfo.getCode() == 100|| getAllBannerInfo.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (getAllBannerInfo.getCode() == -1) {
                        if (getAllBannerInfo.getExtCode() != null && getAllBannerInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + getAllBannerInfo.getExtCode() + ":" + getAllBannerInfo.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + getAllBannerInfo.getCode() + ":" + getAllBannerInfo.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + getAllBannerInfo.getCode() + ":" + getAllBannerInfo.getMessage() + "]");
                    }

                }
            }
        });
        // The initial home page load only appends to the seven lists; it runs once per initData,
        // and clearing happens only in the refresh version below.
        homePagePresenter.requestHomePageInfo(new BaseModel.OnResult<HomePageInfo>() {
            @Override
            public void result(HomePageInfo homePageInfo) {
                if (homePageInfo.getCode() == 0) {
                    // Each list is filled from its matching section of the result and its adapter
                    // is notified right away, so each grid redraws separately.
                    freelist.addAll(homePageInfo.getResult().getFreeCourseExtensive());
                    mainHomeFreeAdapter.notifyDataSetChanged();

                    freelist2.addAll(homePageInfo.getResult().getFreeCourseProfessional());
                    mainHomeFreeAdapter2.notifyDataSetChanged();
                    Newlist.addAll(homePageInfo.getResult().getNewCourseExtensive());
                    mainHomeNewAdapter.notifyDataSetChanged();
                    Newlist2.addAll(homePageInfo.getResult().getNewCourseProfessional());
                    mainHomeNewAdapter2.notifyDataSetChanged();
                    Hotlist.addAll(homePageInfo.getResult().getHotCourseExtensive());
                    mainHomeHotAdapter.notifyDataSetChanged();
                    Hotlist2.addAll(homePageInfo.getResult().getHotCourseProfessional());
                    mainHomeHotAdapter2.notifyDataSetChanged();
                    HotCommunitylist.addAll(homePageInfo.getResult().getHotCommunity());
                    mainHomeHotCommunityAdapter.notifyDataSetChanged();
                } else if (homePageInfo.getCode() == 100|| homePageInfo.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (homePageInfo.getCode() == -1) {
                        if (homePageInfo.getExtCode() != null && homePageInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + homePageInfo.getExtCode() + ":" + homePageInfo.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + homePageInfo.getCode() + ":" + homePageInfo.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + homePageInfo.getCode() + ":" + homePageInfo.getMessage() + "]");
                    }

                }

            }
        });
        // Pull-to-refresh repeats the same three requests with the same handling.
        // disableWhenHorizontalMove(true) keeps a sideways swipe, such as on the banner, from
        // starting a refresh.
        refreshView(R.id.main_home_refreshview, new RefreshUtils.OnRefresh() {
            @Override
            public void refreshBegin(PtrFrameLayout frame) {
                homePagePresenter.requestGetAllBannerInfo("2", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetAllBannerInfo>() {
                    @Override
                    public void result(GetAllBannerInfo getAllBannerInfo) throws UnsupportedEncodingException {
                        if (getAllBannerInfo.getCode() == 0) {
                            mBanner.setData(R.layout.item_banner, getAllBannerInfo.getResult(), null);
                        } else if (getAllBannerInfo.getCode() == 100|| getAllBannerInfo.getCode() == 901) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (getAllBannerInfo.getCode() == -1) {
                                if (getAllBannerInfo.getExtCode() != null && getAllBannerInfo.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + getAllBannerInfo.getExtCode() + ":" + getAllBannerInfo.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + getAllBannerInfo.getCode() + ":" + getAllBannerInfo.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + getAllBannerInfo.getCode() + ":" + getAllBannerInfo.getMessage() + "]");
                            }

                        }
                    }
                });
                homePagePresenter.requestGetAllBannerInfo("3", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetAllBannerInfo>() {
                    @Override
                    public void result(final GetAllBannerInfo getAllBannerInfo) throws UnsupportedEncodingException {
                        if (getAllBannerInfo.getCode() == 0) {
                            if (getAllBannerInfo.getResult() != null && getAllBannerInfo.getResult().size() != 0) {
                                FrescoUtils.loadUrl(sdv_popularize_img, getAllBannerInfo.getResult().get(0).getImageUrl());
                            }
                            sdv_popularize_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(getAllBannerInfo.getResult()!=null&&getAllBannerInfo.getResult().size()!=0){
                                        if(getAllBannerInfo.getResult().get(0).getTargetType()==0){
                                            if(getAllBannerInfo.getResult().get(0).getLinkUrl()==null||getAllBannerInfo.getResult().get(0).getLinkUrl().isEmpty()){
                                                return;
                                            }
                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                            intent.putExtra("MAIN_HOME_BANNER_WEB_URL", getAllBannerInfo.getResult().get(0).getLinkUrl());
                                            startActivity(intent);
                                        }else if(getAllBannerInfo.getResult().get(0).getTargetType()==1){
                                            if(getAllBannerInfo.getResult().get(0).getItemType()==0){
                                                if(getAllBannerInfo.getResult().get(0).getItemId()==0){
                                                    return;
                                                }
                                                Intent intent = new Intent(getActivity(), FanxueEndActivity.class);
                                                intent.putExtra("Course_Id", getAllBannerInfo.getResult().get(0).getItemId()+"");
                                                startActivity(intent);
                                            }else if(getAllBannerInfo.getResult().get(0).getItemType()==1){
                                                if(getAllBannerInfo.getResult().get(0).getItemId()==0){
                                                    return;
                                                }
                                                Intent intent = new Intent(getActivity(), JingxueDetailActivity.class);
                                                intent.putExtra("Course_Id", getAllBannerInfo.getResult().get(0).getItemId()+"");
                                                startActivity(intent);
                                            }else {
                                                return;
                                            }
                                        }
                                    }

                                }
                            });
                        } else if (getAllBannerInfo.getCode() == 100|| getAllBannerInfo.getCode() == 901) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (getAllBannerInfo.getCode() == -1) {
                                if (getAllBannerInfo.getExtCode() != null && getAllBannerInfo.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + getAllBannerInfo.getExtCode() + ":" + getAllBannerInfo.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + getAllBannerInfo.getCode() + ":" + getAllBannerInfo.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + getAllBannerInfo.getCode() + ":" + getAllBannerInfo.getMessage() + "]");
                            }

                        }
                    }
                });
                homePagePresenter.requestHomePageInfo(new BaseModel.OnResult<HomePageInfo>() {
                    @Override
                    public void result(HomePageInfo homePageInfo) {
                        if (homePageInfo.getCode() == 0) {
                            // All seven lists are emptied before appending; without this, each
                            // refresh would add a second copy of every course.
                            freelist.clear();
                            freelist2.clear();
                            Newlist.clear();
                            Newlist2.clear();
                            Hotlist.clear();
                            Hotlist2.clear();
                            HotCommunitylist.clear();
                            // Only this refresh path reads the home advert. The image it loads
                            // competes with the type "3" banner request above, and whichever
                            // callback runs later sets the picture.
                            if(homePageInfo.getResult().getHomeAdvert().size()!=0){
                                FrescoUtils.loadUrl(sdv_popularize_img, homePageInfo.getResult().getHomeAdvert().get(0).getImageUrl());
                            }
                            freelist.addAll(homePageInfo.getResult().getFreeCourseExtensive());
                            mainHomeFreeAdapter.notifyDataSetChanged();
                            freelist2.addAll(homePageInfo.getResult().getFreeCourseProfessional());
                            mainHomeFreeAdapter2.notifyDataSetChanged();
                            Newlist.addAll(homePageInfo.getResult().getNewCourseExtensive());
                            mainHomeNewAdapter.notifyDataSetChanged();
                            Newlist2.addAll(homePageInfo.getResult().getNewCourseProfessional());
                            mainHomeNewAdapter2.notifyDataSetChanged();
                            Hotlist.addAll(homePageInfo.getResult().getHotCourseExtensive());
                            mainHomeHotAdapter.notifyDataSetChanged();
                            Hotlist2.addAll(homePageInfo.getResult().getHotCourseProfessional());
                            mainHomeHotAdapter2.notifyDataSetChanged();
                            HotCommunitylist.addAll(homePageInfo.getResult().getHotCommunity());
                            mainHomeHotCommunityAdapter.notifyDataSetChanged();
                        } else if (homePageInfo.getCode() == 100|| homePageInfo.getCode() == 901) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (homePageInfo.getCode() == -1) {
                                if (homePageInfo.getExtCode() != null && homePageInfo.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + homePageInfo.getExtCode() + ":" + homePageInfo.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + homePageInfo.getCode() + ":" + homePageInfo.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + homePageInfo.getCode() + ":" + homePageInfo.getMessage() + "]");
                            }

                        }
                    }
                });
            }
        }).disableWhenHorizontalMove(true);


    }

    /**
     * Turns an "HH:mm" string into the milliseconds of that clock time on the base day of the
     * parser. The minute check compares three values made this way, so only their order matters.
     */
    public static String getTime(String timeStr) {
        String value = null;
        // "hh" reads the hour field as 1–12. The bounds 04 and 06 fit that range; later hours
        // depend on the parser's lenient mode.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
        Date mDate;
        try {
            mDate = sdf.parse(timeStr);
            long timeLong = mDate.getTime();
            value = String.valueOf(timeLong);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    private void initBanner() {
        // Each banner page is a SimpleDraweeView whose image is loaded from the model's imageUrl.
        mBanner.setAdapter(new BGABanner.Adapter<SimpleDraweeView, GetAllBannerInfo.ResultBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, SimpleDraweeView itemView, GetAllBannerInfo.ResultBean model, int position) {
                // A null model leaves that page without an image instead of throwing.
                if (model != null) {
                    FrescoUtils.loadUrl(itemView, model.getImageUrl());
                }
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // The model is cast to the banner result type that setData received; routing then
                // follows the same target and item type rules as the promotional image.
                final GetAllBannerInfo.ResultBean info = (GetAllBannerInfo.ResultBean) model;
                if (info.getTargetType() == 0) {
                    if (info.getLinkUrl() != null && !info.getLinkUrl().isEmpty()) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("MAIN_HOME_BANNER_WEB_URL", info.getLinkUrl());
                        startActivity(intent);
                    }
                } else if (info.getTargetType() == 1) {//课程
                    // Item type 0 with a nonzero id opens FanxueEndActivity, and item type 1 with
                    // a nonzero id opens JingxueDetailActivity; any other combination does
                    // nothing.
                    if (info.getItemType() == 0) {//范学
                        if (info.getItemId() != 0) {
                            Intent intent = new Intent(getActivity(), FanxueEndActivity.class);
                            intent.putExtra("Course_Id", info.getItemId() + "");
                            startActivity(intent);
                        }
                    } else if (info.getItemType() == 1) {//精学
                        if (info.getItemId() != 0) {
                            Intent intent = new Intent(getActivity(), JingxueDetailActivity.class);
                            intent.putExtra("Course_Id", info.getItemId() + "");
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs on its own thread, started by the minute check when the morning window begins, and
     * advances mTasksView step by step.
     */
    class ProgressRunable implements Runnable {

        @Override
        public void run() {
            // Ends when mCurrentProgress reaches mTotalProgress; nothing here resets the counter
            // between windows.
            while (mCurrentProgress < mTotalProgress) {
                mCurrentProgress++;
                // The step is shown before the first sleep, so the view reads 1 of 20 as soon as
                // the thread starts.
                mTasksView.setProgress(mCurrentProgress);
                try {
                    // 75 * 6000 = 450000 ms, which is 7.5 minutes per step. Twenty steps take 150
                    // minutes, the same length as the 04:00–06:30 window.
                    Thread.sleep(75 * 6000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick({R.id.et_main_home, R.id.sdv_popularize_img, R.id.watchView, R.id.ll_home_free_more, R.id.ll_home_new_more, R.id.ll_home_hot_more, R.id.ll_main_lineup, R.id.ll_main_linedown, R.id.ll_main_jingxue, R.id.ll_main_teacher, R.id.ll_main_groups, R.id.ll_main_motivational, R.id.ll_hot_community_more, R.id.ll_main_fanxue, R.id.ll_main_onebook, R.id.rl_system_message})
    public void onClick(View view) {
        // Most branches open one activity through the shared intent field. The three "more"
        // branches add a show type, and the watch branch first decides by the time of day.
        switch (view.getId()) {
            case R.id.et_main_home:
                intent = new Intent(getActivity(), MainSearchActivity.class);
                startActivity(intent);
                break;
            // Left empty because the banner callbacks replace this view's click listener, after
            // which this case no longer receives taps.
            case R.id.sdv_popularize_img:
                break;
            case R.id.ll_main_lineup:
                intent = new Intent(getActivity(), OnLineActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_main_linedown:
                intent = new Intent(getActivity(), OffLineActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_main_jingxue:
                intent = new Intent(getActivity(), JingxueListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_main_teacher:
                intent = new Intent(getActivity(), TeacherListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_main_groups:
                // Shows a toast only; no activity is opened for the groups entry.
                ToastUtils.showToast("社群功能暂时关闭");
                break;
            case R.id.watchView:
                // currentTime is formatted from the current millis by TimeUtils and sent unchanged
                // with the card request below.
                String currentTime = TimeUtils.getTime(TimeUtils.getCurrentTimeMillis());
                // The day string and the clock text are joined with no separator, which matches
                // the "yyyy-MM-ddHH:mm" pattern used to parse them back into today's timestamp.
                long start = TimeUtils.getTimeStampFromString(TimeUtils.getCurrentTime("yyyy-MM-dd") + "04:00", "yyyy-MM-ddHH:mm");
                long end = TimeUtils.getTimeStampFromString(TimeUtils.getCurrentTime("yyyy-MM-dd") + "06:30", "yyyy-MM-ddHH:mm");
                // Only the end bound is compared. After 06:30 the tomato page opens; at any
                // earlier time, including before 04:00, the morning card request runs.
                if (TimeUtils.getCurrentTimeMillis() > end) {
                    intent = new Intent(getActivity(), TomatoHomePageActivity.class);
                    startActivity(intent);
                } else {
                    MorningPresenter morningPresenter = new MorningPresenter();
                    // A new MorningPresenter is made per tap. Code 0 opens the morning page and
                    // 100 or 901 opens login; any other code is ignored without a message.
                    morningPresenter.requestMyCardInfo(currentTime, new BaseModel.OnResult<MyCardInfo>() {
                        @Override
                        public void result(MyCardInfo myCardInfo) throws UnsupportedEncodingException {
                            if (myCardInfo.getCode() == 0) {
                                intent = new Intent(getActivity(), MorningAlwaysOldActivity.class);
                                startActivity(intent);
                            } else if (myCardInfo.getCode() == 100|| myCardInfo.getCode() == 901) {
                                intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
                break;
            case R.id.ll_main_onebook:
                intent = new Intent(getActivity(), OneBookActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_main_motivational:
                intent = new Intent(getActivity(), MotivationalPlanHomePageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_main_fanxue:
                intent = new Intent(getActivity(), FanxueListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_hot_community_more:
                intent = new Intent(getActivity(), GroupMainActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_home_free_more:
                intent = new Intent(getActivity(), HomeJingFanxueListActivity.class);
                intent.putExtra("HOME_COURSE_SHOWTYPE", 0);
                startActivity(intent);
                break;
            case R.id.ll_home_new_more:
                intent = new Intent(getActivity(), HomeJingFanxueListActivity.class);
                intent.putExtra("HOME_COURSE_SHOWTYPE", 1);
                startActivity(intent);
                break;
            case R.id.ll_home_hot_more:
                intent = new Intent(getActivity(), HomeJingFanxueListActivity.class);
                intent.putExtra("HOME_COURSE_SHOWTYPE", 2);
                startActivity(intent);
                break;
           case R.id.rl_system_message:
                intent = new Intent(getActivity(), MessageCenterActivity.class);
                startActivity(intent);
                break;
            default:

                break;
        }
    }

    /**
     * Safe to call at any time: it does nothing when the dialog was never built or is already
     * hidden. The cancel row and a full grant under request code 7 both call it.
     */
    public void dismissmThirdDialog() {
        if (mMorningDialog != null && mMorningDialog.isShowing()) {
            mMorningDialog.dismiss();
        }
    }

    /**
     * Built once by CreateDialog and then reused. The icon and text pairs below are its rows, set
     * when it is built and changed again by onRequestPermissionsResult.
     */
    private Dialog mMorningDialog;
    private ImageView iv_tongxunlu;
    private TextView tv_tongxunlu;
    private ImageView iv_camera;
    private TextView tv_camera;
    private ImageView iv_maike;
    private TextView tv_maike;
    private ImageView iv_dili;
    private TextView tv_dili;
    private ImageView iv_cunchu;
    private TextView tv_cunchu;
    private ImageView iv_wangluo;
    private TextView tv_wangluo;

    /**
     * Builds the permission dialog on the first call only; later calls just show it again if it is
     * hidden.
     */
    public void CreateDialog() {
        if (mMorningDialog == null) {
            // Every view lookup and listener below runs only on this first call, so the row states
            // are computed once, when the dialog is built.
            mMorningDialog = new Dialog(getActivity(), R.style.NotFloatTransparentDialogStyle);
            Window window = mMorningDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // A fixed size of 240 by 290 dp, centred, with the decor padding removed so the
            // inflated layout fills the window.
            lp.width = DimenUtils.dp2px(240);
            lp.height = DimenUtils.dp2px(290);
            window.setAttributes(lp);
            View view = View.inflate(getActivity(), R.layout.activity_quanxiank, null);
            iv_tongxunlu = (ImageView) view.findViewById(R.id.iv_permission_tongxunlun);
            tv_tongxunlu = (TextView) view.findViewById(R.id.tv_permission_tongxunlun);
            iv_camera = (ImageView) view.findViewById(R.id.iv_permission_camera);
            tv_camera = (TextView) view.findViewById(R.id.tv_permission_camera);
            iv_maike = (ImageView) view.findViewById(R.id.iv_permission_maike);
            tv_maike = (TextView) view.findViewById(R.id.tv_permission_maike);
            iv_dili = (ImageView) view.findViewById(R.id.iv_permission_diliweizhi);
            tv_dili = (TextView) view.findViewById(R.id.tv_permission_diliweizhi);
            iv_cunchu = (ImageView) view.findViewById(R.id.iv_permission_cunchu);
            tv_cunchu = (TextView) view.findViewById(R.id.tv_permission_cunchu);
            iv_wangluo = (ImageView) view.findViewById(R.id.iv_permission_wangluo);
            tv_wangluo = (TextView) view.findViewById(R.id.tv_permission_wangluo);
            // A granted row gets grey #999999 text and the check icon, and a missing row gets dark
            // #333333 text and its own icon; the same pattern repeats for every row.
            if (ContextCompat.checkSelfPermission(context, CAMERA) == 0) {
                tv_camera.setTextColor(Color.parseColor("#999999"));
                iv_camera.setImageResource(R.mipmap.quanxiank_duihao);
            } else {
                tv_camera.setTextColor(Color.parseColor("#333333"));
                iv_camera.setImageResource(R.mipmap.quanxiank_xiangji);
            }
            if (ContextCompat.checkSelfPermission(context, RECORD_AUDIO) == 0) {
                tv_maike.setTextColor(Color.parseColor("#999999"));
                iv_maike.setImageResource(R.mipmap.quanxiank_duihao);
            } else {
                tv_maike.setTextColor(Color.parseColor("#333333"));
                iv_maike.setImageResource(R.mipmap.quanxiank_maikefeng);
            }
            // Storage shows as granted only when both the write and the read permission are
            // granted.
            if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) == 0 && ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) == 0) {
                tv_cunchu.setTextColor(Color.parseColor("#999999"));
                iv_cunchu.setImageResource(R.mipmap.quanxiank_duihao);
            } else {
                tv_cunchu.setTextColor(Color.parseColor("#333333"));
                iv_cunchu.setImageResource(R.mipmap.quanxiank_chucui);
            }
            if (ContextCompat.checkSelfPermission(context, INTERNET) == 0) {
                tv_wangluo.setTextColor(Color.parseColor("#999999"));
                iv_wangluo.setImageResource(R.mipmap.quanxiank_duihao);
            } else {
                tv_wangluo.setTextColor(Color.parseColor("#333333"));
                iv_wangluo.setImageResource(R.mipmap.quanxiank_maikefeng);
            }
            // Each row requests through the fragment with its own code, which selects its branch
            // in onRequestPermissionsResult: 2 camera, 3 microphone, 5 storage, 6 network, 7 all.
            view.findViewById(R.id.ll_permission_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] permissions = {Manifest.permission.CAMERA};
                    requestPermissions(permissions, 2);
                }
            });
            view.findViewById(R.id.ll_permission_maike).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] permissions = {Manifest.permission.RECORD_AUDIO};
                    requestPermissions(permissions, 3);

                }
            });
            view.findViewById(R.id.ll_permission_cunchu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permissions, 5);
                }
            });
            view.findViewById(R.id.ll_permission_wangluo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] permissions = {Manifest.permission.INTERNET};
                    requestPermissions(permissions, 6);
                }
            });
            // Requests all five permissions at once under code 7; only a result that
            // verifyPermissions accepts marks every row as done and closes the dialog.
            view.findViewById(R.id.ll_permission_zong).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET};
                    requestPermissions(permissions, 7);
                }
            });
            view.findViewById(R.id.ll_permission_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissmThirdDialog();
                }
            });
            // A tap outside the dialog also closes it, the same as the cancel row.
            mMorningDialog.setCanceledOnTouchOutside(true);
            mMorningDialog.setContentView(view);
        }
        // Keeps a repeated call from calling show on a dialog that is already visible.
        if (!mMorningDialog.isShowing()) {
            mMorningDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Walks each result; only a denial can lead to the settings prompt.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // When the system gives no rationale for a denied permission, asking again shows
                // no prompt, so the only way forward is the settings screen.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                    // Each branch needs both its request code and the permission still missing.
                    // Here code 1 matches when any one of the three contacts permissions is
                    // missing.
                    if ((ContextCompat.checkSelfPermission(context, READ_CONTACTS) != 0 || ContextCompat.checkSelfPermission(context, WRITE_CONTACTS) != 0 || ContextCompat.checkSelfPermission(context, GET_ACCOUNTS) != 0) && requestCode == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("申请权限");
                        builder.setMessage("请前往设置-权限管理,开启通讯录权限");
                        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Picks a vendor-specific permission screen from the lowercased
                                // Build.BRAND, and falls back to the app detail settings intent
                                // for any other brand; every settings prompt repeats this choice.
                                String model = android.os.Build.BRAND;
                                if (TextUtils.equals(model.toLowerCase(), "redmi") || TextUtils.equals(model.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "meizu")) {
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "huawei") || TextUtils.equals(model.toLowerCase(), "honor")) {
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "oppo")) {
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    startActivity(permissionUtils.getAppDetailSettingIntent());
                                }
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                        // Returning here skips the row updates below, so a denied row keeps the
                        // state it had before this request.
                        return;
                    } else if (ContextCompat.checkSelfPermission(context, CAMERA) != 0 && requestCode == 2) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("申请权限");
                        builder.setMessage("请前往设置-权限管理,开启相机权限(此类权限未开启会影响您的正常使用)");
                        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                String model = android.os.Build.BRAND;
                                if (TextUtils.equals(model.toLowerCase(), "redmi") || TextUtils.equals(model.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "meizu")) {
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "huawei") || TextUtils.equals(model.toLowerCase(), "honor")) {
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "oppo")) {
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    startActivity(permissionUtils.getAppDetailSettingIntent());
                                }
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                        return;
                    } else if (ContextCompat.checkSelfPermission(context, RECORD_AUDIO) != 0 && requestCode == 3) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("申请权限");
                        builder.setMessage("请前往设置-权限管理,开启麦克风权限(此类权限未开启会影响您的正常使用)");
                        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                String model = android.os.Build.BRAND;
                                if (TextUtils.equals(model.toLowerCase(), "redmi") || TextUtils.equals(model.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "meizu")) {
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "huawei") || TextUtils.equals(model.toLowerCase(), "honor")) {
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "oppo")) {
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    startActivity(permissionUtils.getAppDetailSettingIntent());
                                }
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                        return;
                    } else if ((ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != 0 && ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != 0) && requestCode == 4) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("申请权限");
                        builder.setMessage("请前往设置-权限管理,开启地理位置权限");
                        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                String model = android.os.Build.BRAND;
                                if (TextUtils.equals(model.toLowerCase(), "redmi") || TextUtils.equals(model.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "meizu")) {
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "huawei") || TextUtils.equals(model.toLowerCase(), "honor")) {
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "oppo")) {
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    startActivity(permissionUtils.getAppDetailSettingIntent());
                                }
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                        return;
                    } else if ((ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) != 0 && ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) != 0) && requestCode == 5) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("申请权限");
                        builder.setMessage("请前往设置-权限管理,开启存储权限(此类权限未开启会影响您的正常使用)");
                        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                String model = android.os.Build.BRAND;
                                if (TextUtils.equals(model.toLowerCase(), "redmi") || TextUtils.equals(model.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "meizu")) {
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "huawei") || TextUtils.equals(model.toLowerCase(), "honor")) {
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "oppo")) {
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    startActivity(permissionUtils.getAppDetailSettingIntent());
                                }
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                        return;
                    } else if (ContextCompat.checkSelfPermission(context, INTERNET) != 0 && requestCode == 6) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("申请权限");
                        builder.setMessage("请前往设置-权限管理,开启网络权限(此类权限未开启会影响您的正常使用)");
                        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                String model = android.os.Build.BRAND;
                                if (TextUtils.equals(model.toLowerCase(), "redmi") || TextUtils.equals(model.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "meizu")) {
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "huawei") || TextUtils.equals(model.toLowerCase(), "honor")) {
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(model.toLowerCase(), "oppo")) {
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    startActivity(permissionUtils.getAppDetailSettingIntent());
                                }
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                        return;
                    }
                }
            }
        }
        // Reached when no settings prompt was shown. The row for the request code turns grey with
        // the check icon when verifyPermissions accepts grantResults, and dark with its own icon
        // otherwise.
        if (new CheckPermissionsUtils().verifyPermissions(grantResults) && requestCode == 1) {
            tv_tongxunlu.setTextColor(Color.parseColor("#999999"));
            iv_tongxunlu.setImageResource(R.mipmap.quanxiank_duihao);
        } else if (!new CheckPermissionsUtils().verifyPermissions(grantResults) && requestCode == 1) {
            tv_tongxunlu.setTextColor(Color.parseColor("#333333"));
            iv_tongxunlu.setImageResource(R.mipmap.quanxiank_tongxunlu);
        }
        if (new CheckPermissionsUtils().verifyPermissions(grantResults) && requestCode == 2) {
            tv_camera.setTextColor(Color.parseColor("#999999"));
            iv_camera.setImageResource(R.mipmap.quanxiank_duihao);
        } else if (!new CheckPermissionsUtils().verifyPermissions(grantResults) && requestCode == 2) {
            tv_camera.setTextColor(Color.parseColor("#333333"));
            iv_camera.setImageResource(R.mipmap.quanxiank_xiangji);
        }
        if (new CheckPermissionsUtils().verifyPermissions(grantResults) && requestCode == 3) {
            tv_maike.setTextColor(Color.parseColor("#999999"));
            iv_maike.setImageResource(R.mipmap.quanxiank_duihao);
        } else if (!new CheckPermissionsUtils().verifyPermissions(grantResults) && requestCode == 3) {
            tv_maike.setTextColor(Color.parseColor("#333333"));
            iv_maike.setImageResource(R.mipmap.quanxiank_maikefeng);
        }
        if (new CheckPermissionsUtils().verifyPermissions(grantResults) && requestCode == 4) {
            tv_dili.setTextColor(Color.parseColor("#999999"));
            iv_dili.setImageResource(R.mipmap.quanxiank_duihao);
        } else if (!new CheckPermissionsUtils().verifyPermissions(grantResults) && requestCode == 4) {
            tv_dili.setTextColor(Color.parseColor("#333333"));
            iv_dili.setImageResource(R.mipmap.quanxiank_diliweizhi);
        }
        if (new CheckPermissionsUtils().verifyPermissions(grantResults) && requestCode == 5) {
            tv_cunchu.setTextColor(Color.parseColor("#999999"));
            iv_cunchu.setImageResource(R.mipmap.quanxiank_duihao);
        } else if (!new CheckPermissionsUtils().verifyPermissions(grantResults) && requestCode == 5) {
            tv_cunchu.setTextColor(Color.parseColor("#333333"));
            iv_cunchu.setImageResource(R.mipmap.quanxiank_chucui);
        }
        if (new CheckPermissionsUtils().verifyPermissions(grantResults) && requestCode == 6) {
            tv_wangluo.setTextColor(Color.parseColor("#999999"));
            iv_wangluo.setImageResource(R.mipmap.quanxiank_duihao);
        } else if (!new CheckPermissionsUtils().verifyPermissions(grantResults) && requestCode == 6) {
            tv_wangluo.setTextColor(Color.parseColor("#333333"));
            iv_wangluo.setImageResource(R.mipmap.quanxiank_wangluoshezhi);
        }
        // Code 7 has only a success branch: every row is marked done and the dialog closes, while
        // a result verifyPermissions rejects leaves all rows as they were.
        if (new CheckPermissionsUtils().verifyPermissions(grantResults) && requestCode == 7) {
            tv_tongxunlu.setTextColor(Color.parseColor("#999999"));
            iv_tongxunlu.setImageResource(R.mipmap.quanxiank_duihao);
            tv_camera.setTextColor(Color.parseColor("#999999"));
            iv_camera.setImageResource(R.mipmap.quanxiank_duihao);
            tv_maike.setTextColor(Color.parseColor("#999999"));
            iv_maike.setImageResource(R.mipmap.quanxiank_duihao);
            tv_dili.setTextColor(Color.parseColor("#999999"));
            iv_dili.setImageResource(R.mipmap.quanxiank_duihao);
            tv_cunchu.setTextColor(Color.parseColor("#999999"));
            iv_cunchu.setImageResource(R.mipmap.quanxiank_duihao);
            tv_wangluo.setTextColor(Color.parseColor("#999999"));
            iv_wangluo.setImageResource(R.mipmap.quanxiank_duihao);
            dismissmThirdDialog();

        }

    }
}
