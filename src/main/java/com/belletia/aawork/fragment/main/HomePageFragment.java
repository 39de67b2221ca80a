/*
 * Builds the main home screen: a banner carousel, two scrolling marquees of event titles, six
 * course lists and a live clock. initData starts the banner, marquee and course requests through
 * one HomePagePresenter and wires pull-to-refresh, which repeats the banner and course requests.
 * Collapsing the app bar turns pull-to-refresh off and fades in a compact title bar. A
 * once-a-minute Timer switches the watch icon while the time is between 04:00 and 06:30, and a
 * once-a-second Timer feeds the clock through a main-thread Handler; onDestroyView cancels both. A
 * lazily built dialog shows which permissions are granted, requests them by row, and
 * onRequestPermissionsResult either updates the rows or offers a jump to system settings.
 */
package com.belletia.aawork.fragment.main;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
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
import com.belletia.aawork.activity.home.SupermarketListActivity;
import com.belletia.aawork.activity.morning.MorningAlwaysOldActivity;
import com.belletia.aawork.activity.offline.OffLineDetailActivity;
import com.belletia.aawork.activity.offline.OnLineDetailActivity;
import com.belletia.aawork.activity.tomatoclock.TomatoHomePageActivity;
import com.belletia.aawork.adapter.MainHomeHotCommunityAdapter;
import com.belletia.aawork.adapter.homepage.HomePagNew2Adapter;
import com.belletia.aawork.adapter.homepage.HomePagNewAdapter;
import com.belletia.aawork.adapter.homepage.HomePageFree2Adapter;
import com.belletia.aawork.adapter.homepage.HomePageFreeAdapter;
import com.belletia.aawork.adapter.homepage.HomePageHot2Adapter;
import com.belletia.aawork.adapter.homepage.HomePageHotAdapter;
import com.belletia.aawork.base.BaseMainFragment;
import com.belletia.aawork.mvp.Entity.GetAllBannerInfo;
import com.belletia.aawork.mvp.Entity.HomePageInfo;
import com.belletia.aawork.mvp.Entity.MyCardInfo;
import com.belletia.aawork.mvp.Entity.PageWonderfulInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.PermissionUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.zxing.activity.CaptureActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.widget.manager.ExpandLinearLayoutManager;
import com.sunfusheng.marqueeview.MarqueeView;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomePageFragment extends BaseMainFragment {
    /**
     * Reused by the onClick branches and by the morning card callback; each branch assigns a fresh
     * Intent here just before calling startActivity, so no extras carry over from an earlier
     * click.
     */
    Intent intent;
    private ImageView imageView;
    /**
     * Assigned in getPresents. initData, the pull-to-refresh listener and all their callbacks send
     * their requests through this one instance.
     */
    HomePagePresenter homePagePresenter;
    @BindView(R.id.main_home_banner_guide)
    BGABanner mBanner;

    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.tv_current_date)
    TextView tv_current_date;
    @BindView(R.id.tv_current_time)
    TextView tv_current_time;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.watchView)
    ImageView watchView;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.marqueeView2)
    MarqueeView marqueeView2;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    /**
     * progressBar, textView and the imageView field above live in the pull-to-refresh header made
     * by createHeaderView. The refresh listener swaps between the arrow and the spinner and
     * rewrites the hint text.
     */
    private ProgressBar progressBar;
    private TextView textView;

    @BindView(R.id.gv_main_home_mianfei)
    XRecyclerView gv_main_home_mianfei;
    @BindView(R.id.gv_main_home_zuixin)
    XRecyclerView gv_main_home_zuixin;
    @BindView(R.id.gv_main_home_zuire)
    XRecyclerView gv_main_home_zuire;

    @BindView(R.id.gv_main_home_mianfei2)
    XRecyclerView gv_main_home_mianfei2;
    @BindView(R.id.gv_main_home_zuixin2)
    XRecyclerView gv_main_home_zuixin2;
    @BindView(R.id.gv_main_home_zuire2)
    XRecyclerView gv_main_home_zuire2;

    @BindView(R.id.ll_main_fanxue)
    LinearLayout ll_main_fanxue;

    HomePageFreeAdapter mainHomeFreeAdapter;
    HomePagNewAdapter mainHomeNewAdapter;
    HomePageHotAdapter mainHomeHotAdapter;
    HomePageFree2Adapter mainHomeFreeAdapter2;
    HomePagNew2Adapter mainHomeNewAdapter2;
    HomePageHot2Adapter mainHomeHotAdapter2;

    MainHomeHotCommunityAdapter mainHomeHotCommunityAdapter;
    /**
     * The callbacks fill these list objects in place and then call notifyDataSetChanged on the
     * matching adapter. The lists are never reassigned, because each adapter is given its list
     * once, when it is built in initData.
     */
    List<HomePageInfo.ResultBean.FreeCourseExtensiveBean> freelist = new ArrayList<>();
    List<HomePageInfo.ResultBean.NewCourseExtensiveBean> Newlist = new ArrayList<>();
    List<HomePageInfo.ResultBean.HotCourseExtensiveBean> Hotlist = new ArrayList<>();

    List<HomePageInfo.ResultBean.FreeCourseProfessionalBean> freelist2 = new ArrayList<>();
    List<HomePageInfo.ResultBean.NewCourseProfessionalBean> Newlist2 = new ArrayList<>();
    List<HomePageInfo.ResultBean.HotCourseProfessionalBean> Hotlist2 = new ArrayList<>();
    List<HomePageInfo.ResultBean.HotCommunityBean> HotCommunitylist = new ArrayList<>();
    /**
     * Sent as the strings "1" and "20" for the banner request's page and page size, and passed to
     * each of the six course adapters as their size argument.
     */
    private int PAGE_SIZE = 20;
    private int PAGE = 1;
    /**
     * mTimer runs mTimerTask once a minute for the wake-up window check. startTimeTimer ticks the
     * clock once a second. Both run their tasks on Timer background threads, so any view change
     * has to be posted to the main thread.
     */
    Timer mTimer;
    TimerTask mTimerTask;
    Timer startTimeTimer;
    /**
     * Stays 0 until a timer tick finds the time inside the window. It is then set to 1, so the
     * blue icon and the ProgressRunable thread are started only once per stay in the window.
     * Leaving the window or tapping watchView sets it back to 0.
     */
    private int iscountdown = 0;
    /**
     * ProgressRunable counts mCurrentProgress up to mTotalProgress, one step per sleep.
     */
    private int mTotalProgress = 20;
    private int mCurrentProgress = 0;
    private int isLogin;
    private PermissionUtils permissionUtils;

    /**
     * Creates the only presenter and also keeps it in homePagePresenter. initData relies on that
     * field already being set when it makes its first request.
     */
    @Override
    protected List getPresents() {
        List list = new ArrayList();
        homePagePresenter = new HomePagePresenter();
        list.add(homePagePresenter);
        return list;
    }

    /**
     * Presenters come from getPresents; this second hook contributes none.
     */
    @Override
    public List initPresenters() {
        return null;
    }

    /**
     * Left empty. Setup happens in the no-argument initView and in initData.
     */
    @Override
    protected void initView(View view) {

    }

    /**
     * Inflates the refresh header with no parent and puts it in its idle state: text "下拉刷新" (pull
     * down to refresh), down arrow shown, spinner hidden. swipeRefreshLayout must already be
     * bound, since its context is used for inflation.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.custom_refreshview, null);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_view);
        textView = (TextView) view.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) view.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        progressBar.setVisibility(View.GONE);
        return view;
    }

    /**
     * Empty. Permission handling runs from initData through CreateDialog and
     * onRequestPermissionsResult.
     */
    @Override
    public void getPermission() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page;
    }


    /**
     * Order matters here. The marquee request goes out first. Refresh and app-bar listeners, the
     * permission dialog and the minute timer come next. Then the six adapters are built, and only
     * after that are the banner and course requests sent. Their callbacks call
     * notifyDataSetChanged on those adapters, so the adapters must exist before either request is
     * sent.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        homePagePresenter.requestGetwonderfulInfo(new BaseModel.OnResult<PageWonderfulInfo>() {
            @Override
            public void result(PageWonderfulInfo result) throws UnsupportedEncodingException {
                // Code 0 with a non-null result fills both marquees. Codes 100 and 901 open
                // LoginActivity. Code -1 shows a toast from extCode and extDesc when both are
                // present, otherwise from code and message. Any other code toasts code and
                // message. Every request in this class repeats this four-way handling.
                if (result.getCode() == 0 && result.getResult() != null) {
                    // first marquee shows the even entries, the second one the odd entries
                    List<SpannableString> list = new ArrayList<>();
                    // Holds the result index of each even entry whose item list is non-empty, one
                    // per title, so row p of the marquee is entry Indexlist.get(p).
                    final List<Integer> Indexlist = new ArrayList<>();
                    // Example: with five results where entry 2 has an empty item list, this loop
                    // visits 0, 2 and 4 and skips 2. Indexlist becomes [0, 4], so a click on
                    // marquee row 1 opens entry 4. Only the first item's title of each entry is
                    // shown.
                    for (int i = 0; i < result.getResult().size(); i = i + 2) {
                        if (result.getResult().get(i).getItem().size() != 0) {
                            Indexlist.add(i);
                            list.add(new SpannableString(result.getResult().get(i).getItem().get(0).getTitle()));
                        }
                    }
                    // Starts the marquee scrolling through the collected titles. onStart and
                    // onStop then pause and resume the flipping with the fragment's visibility.
                    marqueeView.startWithList(list);
                    marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, TextView textView) {
                            // Maps the clicked row back to the full result through Indexlist.
                            // Type 0 opens the offline detail and type 1 opens the online detail.
                            // Other types do nothing.
                            if (result.getResult().get(Indexlist.get(position)).getType() == 0) {
                                Intent intent = new Intent(getActivity(), OffLineDetailActivity.class);
                                intent.putExtra("OFFLINEID", result.getResult().get(Indexlist.get(position)).getActivityId());
                                startActivity(intent);
                            } else if (result.getResult().get(Indexlist.get(position)).getType() == 1) {
                                Intent intent = new Intent(getActivity(), OnLineDetailActivity.class);
                                intent.putExtra("ONLINEID", result.getResult().get(Indexlist.get(position)).getActivityId());
                                startActivity(intent);
                            }
                        }
                    });

                    List<SpannableString> list2 = new ArrayList<>();
                    final List<Integer> Indexlist2 = new ArrayList<>();
                    // Starts at 1 to take the odd entries. Indexlist2 holds the result index of each
                    // one that has a title, one per row of the second marquee.
                    for (int i = 1; i < result.getResult().size(); i = i + 2) {
                        // An entry whose item list is empty is skipped in both lists together, so
                        // list2 and Indexlist2 stay the same length and row positions keep
                        // matching.
                        if (result.getResult().get(i).getItem().size() != 0) {
                            Indexlist2.add(i);
                            list2.add(new SpannableString(result.getResult().get(i).getItem().get(0).getTitle()));
                        }
                    }
                    marqueeView2.startWithList(list2);
                    marqueeView2.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, TextView textView) {
                            if (result.getResult().get(Indexlist2.get(position)).getType() == 0) {
                                Intent intent = new Intent(getActivity(), OffLineDetailActivity.class);
                                intent.putExtra("OFFLINEID", result.getResult().get(Indexlist2.get(position)).getActivityId());
                                startActivity(intent);
                            } else if (result.getResult().get(Indexlist2.get(position)).getType() == 1) {
                                Intent intent = new Intent(getActivity(), OnLineDetailActivity.class);
                                intent.putExtra("ONLINEID", result.getResult().get(Indexlist2.get(position)).getActivityId());
                                startActivity(intent);
                            }
                        }
                    });
                } else if (result.getCode() == 100 || result.getCode() == 901) {
                    // Only opens LoginActivity; the marquees keep whatever they were showing
                    // before.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (result.getCode() == -1) {
                    if (result.getExtCode() != null && result.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                }
            }
        });

        // White header background with the custom header view. setTargetScrollWithLayout(true)
        // makes the content move down together with the header while pulling.
        swipeRefreshLayout.setHeaderViewBackgroundColor(0xFFFFFFFF);
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Switches the header to "正在刷新" (refreshing): the arrow hides and the spinner
                // shows until the home page callback turns it off.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // The banner and home page requests are sent one after the other without waiting,
                // so their callbacks can arrive in either order. Only the home page callback ends
                // the refresh animation.
                homePagePresenter.requestGetAllBannerInfo("2", "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GetAllBannerInfo>() {
                    @Override
                    public void result(GetAllBannerInfo result) throws UnsupportedEncodingException {
                        if (result.getCode() == 0) {
                            mBanner.setData(R.layout.item_banner, result.getResult(), null);
                        } else if (result.getCode() == 100 || result.getCode() == 901) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else if (result.getCode() == -1) {
                            if (result.getExtCode() != null && result.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                        }
                    }
                });
                homePagePresenter.requestHomePageInfo(new BaseModel.OnResult<HomePageInfo>() {
                    @Override
                    public void result(HomePageInfo result) {
                        // The six course lists are cleared first so a refresh replaces their
                        // contents instead of appending. Each addAll is followed by its own
                        // adapter's notifyDataSetChanged.
                        if (result.getCode() == 0) {
                            freelist.clear();
                            freelist2.clear();
                            Newlist.clear();
                            Newlist2.clear();
                            Hotlist.clear();
                            Hotlist2.clear();
                            freelist.addAll(result.getResult().getFreeCourseExtensive());
                            mainHomeFreeAdapter.notifyDataSetChanged();
                            freelist2.addAll(result.getResult().getFreeCourseProfessional());
                            mainHomeFreeAdapter2.notifyDataSetChanged();
                            Newlist.addAll(result.getResult().getNewCourseExtensive());
                            mainHomeNewAdapter.notifyDataSetChanged();
                            Newlist2.addAll(result.getResult().getNewCourseProfessional());
                            mainHomeNewAdapter2.notifyDataSetChanged();
                            Hotlist.addAll(result.getResult().getHotCourseExtensive());
                            mainHomeHotAdapter.notifyDataSetChanged();
                            Hotlist2.addAll(result.getResult().getHotCourseProfessional());
                            mainHomeHotAdapter2.notifyDataSetChanged();
                            HotCommunitylist.addAll(result.getResult().getHotCommunity());
                            mainHomeHotCommunityAdapter.notifyDataSetChanged();
                        } else if (result.getCode() == 100 || result.getCode() == 901) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else if (result.getCode() == -1) {
                            if (result.getExtCode() != null && result.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                        }
                        // Runs for every response code, so the spinner stops even when the request
                        // reports an error. The arrow is not shown again here; onPullEnable does
                        // that on the next pull.
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // enable is true once the pull is far enough to trigger a refresh. The text then
                // reads "松开刷新" (release to refresh) and the arrow turns 180 degrees to point up;
                // below that point it reverts.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });


        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticaloffset) {
                Log.e("verticaloffset", verticaloffset + "");
                // The offset is 0 when the app bar is fully expanded and negative as it collapses.
                // Pull-to-refresh is allowed only at 0; any collapse turns it off and stops a
                // running refresh animation, so a pull-down gesture cannot start a refresh
                // mid-scroll.
                if (verticaloffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The compact title appears once the bar has scrolled 400 px and fades in over the
                // next stretch. Example: at offset -440 the alpha is (440 - 400) / 80 = 0.5. Past
                // 400 + dp2px(80) px the alpha is no longer updated and keeps its last value.
                if (Math.abs(verticaloffset) >= 400) {
                    ll_title.setVisibility(View.VISIBLE);
                    if (Math.abs(verticaloffset) - 400 <= DimenUtils.dp2px(80)) {
                        ll_title.setAlpha((Math.abs(verticaloffset) - 400) / 80f);
                    }
                } else {
                    ll_title.setVisibility(View.GONE);
                }
            }
        });


        // Kept so the settings dialogs in onRequestPermissionsResult can call its per-vendor
        // helpers.
        permissionUtils = PermissionUtils.getInstance(getActivity());
        // If any one of the five permissions is not granted, CreateDialog opens at once, before
        // the timer and the lists below are set up.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED
        ) {
            CreateDialog();
        }

        // Runs on the Timer thread, so all view work is posted to the UI thread through
        // runOnUiThread.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // getActivity() returns null once the fragment is detached. onDestroyView cancels
                // the timer before that.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both bounds and the current minute go through getTime, which gives
                        // milliseconds since midnight of the epoch day in the local zone, so only
                        // their order matters. Example in UTC: 04:00 gives 14,400,000 and 06:30
                        // gives 23,400,000. The test is strict and the current time is cut to
                        // whole minutes, so 04:01 through 06:29 count as inside while 04:00 and
                        // 06:30 do not.
                        String starttime = "04:00";//初始时间
                        String now = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis()));
                        String endtime = "06:30";//结束时间
                        String time1 = getTime(starttime);
                        String time2 = getTime(endtime);
                        String time3 = getTime(now);
                        long nStartTime = Long.parseLong(time1);
                        long nEndTime = Long.parseLong(time2);
                        long nNowTime = Long.parseLong(time3);
                        Log.e("Homepage", nNowTime + "," + nStartTime + "," + nEndTime);
                        //判断早起时间
                        if ((nStartTime < nNowTime) && (nEndTime > nNowTime)) {
                            // The flag stops later ticks in the same window from starting another
                            // progress thread or setting the icon again.
                            if (iscountdown == 0) {
                                watchView.setImageResource(R.mipmap.daojishibiaoblue);
                                // A plain background thread; it does not touch views and keeps
                                // running after the window ends.
                                new Thread(new ProgressRunable()).start();
                                iscountdown = 1;
                            }
                        } else {
                            // Applied on every tick outside the window, and resets the flag so the
                            // next window entry starts the countdown again.
                            watchView.setImageResource(R.mipmap.tomato_back);
                            iscountdown = 0;
                        }
                    }
                });
            }
        };
        // The first run happens immediately, so the icon is right as soon as the view is created.
        mTimer = new Timer();
        // no delay, runs once a minute
        mTimer.schedule(mTimerTask, 0, 1000 * 60);

        // Each course list gets its own manager with vertical scrolling turned off, so the list
        // does not scroll on its own. The same pattern repeats for all six lists.
        ExpandLinearLayoutManager mianfeiRecommondManager = new ExpandLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gv_main_home_mianfei.setLayoutManager(mianfeiRecommondManager);
        // Each adapter is built over its field list, and the request callbacks later fill and
        // notify that same list.
        mainHomeFreeAdapter = new HomePageFreeAdapter(getActivity(), PAGE_SIZE, freelist);
        gv_main_home_mianfei.setAdapter(mainHomeFreeAdapter);
        ExpandLinearLayoutManager mianfeiRecommondManager2 = new ExpandLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gv_main_home_mianfei2.setLayoutManager(mianfeiRecommondManager2);
        mainHomeFreeAdapter2 = new HomePageFree2Adapter(getActivity(), PAGE_SIZE, freelist2);
        gv_main_home_mianfei2.setAdapter(mainHomeFreeAdapter2);

        ExpandLinearLayoutManager zuixinRecommondManager = new ExpandLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gv_main_home_zuixin.setLayoutManager(zuixinRecommondManager);
        mainHomeNewAdapter = new HomePagNewAdapter(getActivity(), PAGE_SIZE, Newlist);
        gv_main_home_zuixin.setAdapter(mainHomeNewAdapter);
        ExpandLinearLayoutManager zuixinRecommondManager2 = new ExpandLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gv_main_home_zuixin2.setLayoutManager(zuixinRecommondManager2);
        mainHomeNewAdapter2 = new HomePagNew2Adapter(getActivity(), PAGE_SIZE, Newlist2);
        gv_main_home_zuixin2.setAdapter(mainHomeNewAdapter2);

        ExpandLinearLayoutManager zuireRecommondManager = new ExpandLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gv_main_home_zuire.setLayoutManager(zuireRecommondManager);
        mainHomeHotAdapter = new HomePageHotAdapter(getActivity(), PAGE_SIZE, Hotlist);
        gv_main_home_zuire.setAdapter(mainHomeHotAdapter);
        ExpandLinearLayoutManager zuireRecommondManager2 = new ExpandLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gv_main_home_zuire2.setLayoutManager(zuireRecommondManager2);
        mainHomeHotAdapter2 = new HomePageHot2Adapter(getActivity(), PAGE_SIZE, Hotlist2);
        gv_main_home_zuire2.setAdapter(mainHomeHotAdapter2);
        // Built over HotCommunitylist so that both home page callbacks can notify it.
        mainHomeHotCommunityAdapter = new MainHomeHotCommunityAdapter(getActivity(), HotCommunitylist);


        // The first banner load. It matches the refresh request: same arguments, and result code 0
        // replaces the banner data.
        homePagePresenter.requestGetAllBannerInfo("2", "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GetAllBannerInfo>() {
            @Override
            public void result(GetAllBannerInfo result) throws UnsupportedEncodingException {
                if (result.getCode() == 0) {
                    mBanner.setData(R.layout.item_banner, result.getResult(), null);
                } else if (result.getCode() == 100 || result.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (result.getCode() == -1) {
                    if (result.getExtCode() != null && result.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                }
            }
        });
        // The first course load. Unlike the refresh callback, it adds to the lists without
        // clearing them first.
        homePagePresenter.requestHomePageInfo(new BaseModel.OnResult<HomePageInfo>() {
            @Override
            public void result(HomePageInfo result) {
                if (result.getCode() == 0) {
                    freelist.addAll(result.getResult().getFreeCourseExtensive());
                    mainHomeFreeAdapter.notifyDataSetChanged();
                    freelist2.addAll(result.getResult().getFreeCourseProfessional());
                    mainHomeFreeAdapter2.notifyDataSetChanged();
                    Newlist.addAll(result.getResult().getNewCourseExtensive());
                    mainHomeNewAdapter.notifyDataSetChanged();
                    Newlist2.addAll(result.getResult().getNewCourseProfessional());
                    mainHomeNewAdapter2.notifyDataSetChanged();
                    Hotlist.addAll(result.getResult().getHotCourseExtensive());
                    mainHomeHotAdapter.notifyDataSetChanged();
                    Hotlist2.addAll(result.getResult().getHotCourseProfessional());
                    mainHomeHotAdapter2.notifyDataSetChanged();
                    HotCommunitylist.addAll(result.getResult().getHotCommunity());
                    mainHomeHotCommunityAdapter.notifyDataSetChanged();
                } else if (result.getCode() == 100 || result.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (result.getCode() == -1) {
                    if (result.getExtCode() != null && result.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                }
            }
        });
    }

    /**
     * Counts from the current progress up to mTotalProgress, sleeping 50 * 60 * 150 = 450,000 ms
     * (7.5 minutes) per step. From 0 to 20 that is 20 steps, or 150 minutes, the same length as
     * the 04:00 to 06:30 window. Any exception, including an interrupt, is printed and the loop
     * carries on.
     */
    class ProgressRunable implements Runnable {
        @Override
        public void run() {
            while (mCurrentProgress < mTotalProgress) {
                mCurrentProgress++;
                try {
                    Thread.sleep(50 * 60 * 150);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Parses "hh:mm" text into a Date on the epoch day in the default time zone and returns its
     * millisecond value as a decimal string. Example in UTC: "06:30" gives "23400000". It returns
     * null when the text does not parse.
     */
    public static String getTime(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            re_time = String.valueOf(l);

        } catch (ParseException e) {
            e.printStackTrace();

        }
        return re_time;
    }

    /**
     * Sets up the banner adapter and click delegate, switches to light status bar mode, and writes
     * today's date once in the "yyyy年MM月dd日" pattern. It then starts the one-second clock.
     */
    @Override
    public void initView() {
        super.initView();
        initBanner();
        StatusBarUtils.setStatusBarLightMode(getActivity());
        tv_current_date.setText(TimeUtils.getCurrentTime("yyyy年MM月dd日"));
        // The no-argument Handler binds to the looper of the thread running initView, so
        // handleMessage updates the TextView there and not on the Timer thread.
        @SuppressLint("HandlerLeak") final Handler startTimehandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The view can be null once the binding is gone, while a tick is still queued.
                if (tv_current_time != null) {
                    tv_current_time.setText((String) msg.obj);
                }
            }
        };
        // A named Timer that fires every second with no initial delay. onDestroyView cancels it.
        startTimeTimer = new Timer("锁屏显示时间");
        // scheduleAtFixedRate keeps the rate at one tick per second even if a run is late. Each
        // tick formats HH:mm and sends a new Message, so the clock changes within a second of the
        // minute changing.
        startTimeTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message m = new Message();
                m.obj = TimeUtils.getCurrentTime("HH:mm");
                startTimehandler.sendMessage(m);
            }
        }, 0, 1000);
    }

    /**
     * The marquees flip only while the fragment is started; onStop pauses them so nothing scrolls
     * while the screen is hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        marqueeView.startFlipping();
        marqueeView2.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
        marqueeView2.stopFlipping();
    }

    /**
     * initView starts the clock and initData the minute timer each time the view is created, so
     * both stop with the view.
     */
    @Override
    public void onDestroyView() {
        startTimeTimer.cancel();
        mTimer.cancel();
        super.onDestroyView();
    }

    @OnClick({2131297177, 2131297179, 2131298341, 2131297178, 2131297184, 2131297183, 2131297182, 2131297154,
            2131297156, 2131297155, 2131296612, 2131298246, 2131297001, 2131297029, 2131297002, 2131297030})
    public void onClick(View view) {
        // Dispatches on the clicked view's id. The two search views share one branch, and both
        // scan icons open CaptureActivity.
        switch (view.getId()) {
            case R.id.tv_title://搜索
            case R.id.et_main_home:
                intent = new Intent(getActivity(), MainSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_scan:
                intent = new Intent(getActivity(), CaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_scan2:
                intent = new Intent(getActivity(), CaptureActivity.class);
                startActivity(intent);
                break;
            // HOME_COURSE_SHOWTYPE picks the tab of HomeJingFanxueListActivity: 0 free, 1 newest,
            // 2 hottest, matching the three "more" links.
            case R.id.ll_home_free_more://0:免费;1:最新;2:最热;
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
            case R.id.ll_main_motivational://励志规划
                intent = new Intent(getActivity(), MotivationalPlanHomePageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_main_teacher:
                intent = new Intent(getActivity(), SupermarketListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_main_jingxue:
                intent = new Intent(getActivity(), JingxueListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_main_fanxue:
                intent = new Intent(getActivity(), FanxueListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_main_onebook:
                intent = new Intent(getActivity(), OneBookActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_main_groups:
                intent = new Intent(getActivity(), GroupMainActivity.class);
                startActivity(intent);
                break;
            // Uses the same 04:00 to 06:30 window test as the minute timer. Inside the window the
            // click goes to the morning check-in flow; outside it opens the tomato clock screen.
            case R.id.watchView://早起
                final String starttime = "04:00";//初始时间
                final String now = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis()));

                final String endtime = "06:30";//结束时间
                final String time1 = getTime(starttime);
                final String time2 = getTime(endtime);
                final String time3 = getTime(now);
                final long nStartTime = Long.parseLong(time1);
                long nEndTime = Long.parseLong(time2);
                long nNowTime = Long.parseLong(time3);

                // The icon and flag are reset before the window test on every tap. If the time is
                // still inside the window, the next minute tick sets the blue icon again and
                // starts another ProgressRunable.
                watchView.setImageResource(R.mipmap.tomato_back);
                iscountdown = 0;
                Log.e("Homepage", nNowTime + "," + nStartTime + "," + nEndTime);
                //判断早起时间
                if ((nStartTime < nNowTime) && (nEndTime > nNowTime)) {
                    // Asks for today's card info. Only code 0 opens MorningAlwaysOldActivity and
                    // codes 100 or 901 open LoginActivity; any other code does nothing and shows
                    // no toast.
                    String alarmDate = TimeUtils.getTime(TimeUtils.getCurrentTimeMillis());
                    new MorningPresenter().requestMyCardInfo(alarmDate, new BaseModel.OnResult<MyCardInfo>() {
                        @Override
                        public void result(MyCardInfo result) throws UnsupportedEncodingException {
                            if (result.getCode() == 0) {
                                intent = new Intent(getActivity(), MorningAlwaysOldActivity.class);
                                startActivity(intent);
                            } else if (result.getCode() == 100 || result.getCode() == 901) {
                                intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    // Returns instead of breaking so nothing else runs after the request is sent;
                    // the activity opens later from the callback.
                    return;
                } else {
                    intent = new Intent(getActivity(), TomatoHomePageActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * Must run before any banner data arrives, because setData in the banner callbacks fills items
     * through this adapter.
     */
    private void initBanner() {
        mBanner.setAdapter(new BGABanner.Adapter<SimpleDraweeView, GetAllBannerInfo.ResultBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, SimpleDraweeView itemView, GetAllBannerInfo.ResultBean model, int position) {
                // Items with a null model keep whatever image the view held before.
                if (model != null) {
                    FrescoUtils.loadUrl(itemView, model.getImageUrl());
                }
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // The cast holds because both banner callbacks pass GetAllBannerInfo.ResultBean
                // lists to setData. targetType 0 opens the link in WebViewActivity, but only if it
                // is non-empty. targetType 1 opens a course: itemType 0 goes to FanxueEndActivity
                // and itemType 1 to JingxueDetailActivity, each only for a non-zero id, which is
                // passed as a string. Any other type is ignored.
                final GetAllBannerInfo.ResultBean info = (GetAllBannerInfo.ResultBean) model;
                if (info.getTargetType() == 0) {
                    if (info.getLinkUrl() != null && !info.getLinkUrl().isEmpty()) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("MAIN_HOME_BANNER_WEB_URL", info.getLinkUrl());
                        startActivity(intent);
                    }
                } else if (info.getTargetType() == 1) {//课程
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
     * Safe to call before the dialog exists and when it is already hidden. It only dismisses a
     * dialog that is showing.
     */
    public void dismissmThirdDialog() {
        if (null != mMorningDialog) {
            if (mMorningDialog.isShowing()) {
                mMorningDialog.dismiss();
            }
        }
    }

    /**
     * The dialog is built once, and all twelve row views are assigned only inside CreateDialog.
     * The row updates in onRequestPermissionsResult therefore assume CreateDialog has already run.
     */
    private Dialog mMorningDialog;
    private ImageView iv_tongxunlu, iv_camera, iv_maike, iv_dili, iv_cunchu, iv_wangluo;
    private TextView tv_tongxunlu, tv_camera, tv_maike, tv_dili, tv_cunchu, tv_wangluo;

    /**
     * The first call builds the dialog; later calls reuse it and only show it if it is hidden. The
     * window is centred at 240 by 290 dp with its decor padding removed.
     */
    public void CreateDialog() {
        if (null == mMorningDialog) {
            mMorningDialog = new Dialog(getActivity(), R.style.NotFloatTransparentDialogStyle);
            Window window = mMorningDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DimenUtils.dp2px(240);
            lp.height = DimenUtils.dp2px(290);
            window.setAttributes(lp);

            View morning = View.inflate(getActivity(), R.layout.activity_quanxiank, null);
            iv_tongxunlu = (ImageView) morning.findViewById(R.id.iv_permission_tongxunlun);//通讯录
            tv_tongxunlu = (TextView) morning.findViewById(R.id.tv_permission_tongxunlun);
            iv_camera = (ImageView) morning.findViewById(R.id.iv_permission_camera);//相机
            tv_camera = (TextView) morning.findViewById(R.id.tv_permission_camera);
            iv_maike = (ImageView) morning.findViewById(R.id.iv_permission_maike);//麦克风
            tv_maike = (TextView) morning.findViewById(R.id.tv_permission_maike);
            iv_dili = (ImageView) morning.findViewById(R.id.iv_permission_diliweizhi);//地理位置
            tv_dili = (TextView) morning.findViewById(R.id.tv_permission_diliweizhi);
            iv_cunchu = (ImageView) morning.findViewById(R.id.iv_permission_cunchu);//存储
            tv_cunchu = (TextView) morning.findViewById(R.id.tv_permission_cunchu);
            iv_wangluo = (ImageView) morning.findViewById(R.id.iv_permission_wangluo);//网络
            tv_wangluo = (TextView) morning.findViewById(R.id.tv_permission_wangluo);

            // Each row shows the check-mark icon with grey #999999 text when its permission is
            // granted. Otherwise it shows its own icon with dark #333333 text. The result handler
            // uses the same two states.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                tv_camera.setTextColor(Color.parseColor("#999999"));
                iv_camera.setImageResource(R.mipmap.quanxiank_duihao);
            } else {
                tv_camera.setTextColor(Color.parseColor("#333333"));
                iv_camera.setImageResource(R.mipmap.quanxiank_xiangji);
            }

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                tv_maike.setTextColor(Color.parseColor("#999999"));
                iv_maike.setImageResource(R.mipmap.quanxiank_duihao);
            } else {
                tv_maike.setTextColor(Color.parseColor("#333333"));
                iv_maike.setImageResource(R.mipmap.quanxiank_maikefeng);
            }

            // The storage row counts as granted only when both the read and the write permission
            // are granted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                tv_cunchu.setTextColor(Color.parseColor("#999999"));
                iv_cunchu.setImageResource(R.mipmap.quanxiank_duihao);
            } else {
                tv_cunchu.setTextColor(Color.parseColor("#333333"));
                iv_cunchu.setImageResource(R.mipmap.quanxiank_chucui);
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
                tv_wangluo.setTextColor(Color.parseColor("#999999"));
                iv_wangluo.setImageResource(R.mipmap.quanxiank_duihao);
            } else {
                tv_wangluo.setTextColor(Color.parseColor("#333333"));
                iv_wangluo.setImageResource(R.mipmap.quanxiank_maikefeng);
            }

            // Each row sends its own request code: 2 for camera, 3 for microphone, 5 for storage,
            // 6 for network, and 7 for the combined button. onRequestPermissionsResult uses these
            // codes to choose which rows to update and which settings prompt to show.
            morning.findViewById(R.id.ll_permission_camera).setOnClickListener(new View.OnClickListener() {//相机
                @Override
                public void onClick(View v) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.CAMERA,
                    };
                    requestPermissions(mPermissionList, 2);
                }
            });
            morning.findViewById(R.id.ll_permission_maike).setOnClickListener(new View.OnClickListener() {//麦克风
                @Override
                public void onClick(View v) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.RECORD_AUDIO,
                    };
                    requestPermissions(mPermissionList, 3);
                }
            });
            morning.findViewById(R.id.ll_permission_cunchu).setOnClickListener(new View.OnClickListener() {//存储
                @Override
                public void onClick(View v) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    };
                    requestPermissions(mPermissionList, 5);
                }
            });
            morning.findViewById(R.id.ll_permission_wangluo).setOnClickListener(new View.OnClickListener() {//网络
                @Override
                public void onClick(View v) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.INTERNET,
                    };
                    requestPermissions(mPermissionList, 6);
                }
            });
            // Asks for all five permissions at once under code 7. If every one is granted, the
            // result handler marks all rows and closes the dialog.
            morning.findViewById(R.id.ll_permission_zong).setOnClickListener(new View.OnClickListener() {//总
                @Override
                public void onClick(View v) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.INTERNET
                    };
                    requestPermissions(mPermissionList, 7);
                }
            });
            morning.findViewById(R.id.ll_permission_cancel).setOnClickListener(new View.OnClickListener() {//取消
                @Override
                public void onClick(View v) {
                    dismissmThirdDialog();
                }
            });
            // A tap outside the dialog dismisses it, just like the cancel row.
            mMorningDialog.setCanceledOnTouchOutside(true);

            mMorningDialog.setContentView(morning);
        }
        // Calling it again while the dialog is already shown does nothing.
        if (!mMorningDialog.isShowing()) {
            mMorningDialog.show();
        }
    }

    /**
     * For each denied entry that the system will no longer prompt for (no rationale shown), the
     * first branch matching the request code shows an AlertDialog that offers a jump to settings.
     * It then returns, so the rows are not updated for that result. When no denied entry triggers
     * a prompt, the code falls through to the row updates at the end.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // false here means the system will not show its own prompt for this permission
                // again, so only the settings screen can grant it.
                boolean b = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                // denied without a rationale: send the user to the system settings
                if (!b) {
                    // Code 1 covers contacts and fires when any of the three contact permissions
                    // is missing.
                    if ((ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED
                    ) && requestCode == 1) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle("申请权限");
                        dialog.setMessage("请前往设置-权限管理,开启通讯录权限");
                        dialog.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Lower-cases Build.BRAND and compares it with several vendor
                                // names, calling the matching PermissionUtils helper to open that
                                // vendor's permission screen. Any other brand gets the standard
                                // app-details settings intent.
                                String phoneBrand = Build.BRAND;
                                if (TextUtils.equals(phoneBrand.toLowerCase(), "redmi") ||
                                        TextUtils.equals(phoneBrand.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "meizu")) {
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "huawei") ||
                                        TextUtils.equals(phoneBrand.toLowerCase(), "honor")) {
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "oppo")) {
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    startActivity(permissionUtils.getAppDetailSettingIntent());
                                }
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        dialog.show();
                        return;
                    }
                    // Each branch pairs one request code with a fresh check of its permission,
                    // here camera for code 2, so a prompt appears only if the permission is still
                    // missing. The microphone, location, storage and network branches follow the
                    // same pattern.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && requestCode == 2) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle("申请权限");
                        dialog.setMessage("请前往设置-权限管理,开启相机权限(此类权限未开启会影响您的正常使用)");
                        dialog.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String phoneBrand = Build.BRAND;
                                if (TextUtils.equals(phoneBrand.toLowerCase(), "redmi") ||
                                        TextUtils.equals(phoneBrand.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "meizu")) {
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "huawei") ||
                                        TextUtils.equals(phoneBrand.toLowerCase(), "honor")) {
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "oppo")) {
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    startActivity(permissionUtils.getAppDetailSettingIntent());
                                }
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        dialog.show();
                        return;
                    }
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED && requestCode == 3) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle("申请权限");
                        dialog.setMessage("请前往设置-权限管理,开启麦克风权限(此类权限未开启会影响您的正常使用)");
                        dialog.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String phoneBrand = Build.BRAND;
                                if (TextUtils.equals(phoneBrand.toLowerCase(), "redmi") ||
                                        TextUtils.equals(phoneBrand.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "meizu")) {
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "huawei") ||
                                        TextUtils.equals(phoneBrand.toLowerCase(), "honor")) {
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "oppo")) {
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    startActivity(permissionUtils.getAppDetailSettingIntent());
                                }
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        dialog.show();
                        return;
                    }
                    // Location (code 4) prompts only when both coarse and fine location are
                    // missing.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && requestCode == 4) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle("申请权限");
                        dialog.setMessage("请前往设置-权限管理,开启地理位置权限");
                        dialog.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String phoneBrand = Build.BRAND;
                                if (TextUtils.equals(phoneBrand.toLowerCase(), "redmi") ||
                                        TextUtils.equals(phoneBrand.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "meizu")) {
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "huawei") ||
                                        TextUtils.equals(phoneBrand.toLowerCase(), "honor")) {
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "oppo")) {
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    startActivity(permissionUtils.getAppDetailSettingIntent());
                                }
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        dialog.show();
                        return;
                    }
                    // Storage (code 5) prompts only when both the write and the read permission
                    // are missing.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && requestCode == 5) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle("申请权限");
                        dialog.setMessage("请前往设置-权限管理,开启存储权限(此类权限未开启会影响您的正常使用)");
                        dialog.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String phoneBrand = Build.BRAND;
                                if (TextUtils.equals(phoneBrand.toLowerCase(), "redmi") ||
                                        TextUtils.equals(phoneBrand.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "meizu")) {
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "huawei") ||
                                        TextUtils.equals(phoneBrand.toLowerCase(), "honor")) {
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "oppo")) {
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    startActivity(permissionUtils.getAppDetailSettingIntent());
                                }
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        dialog.show();
                        return;
                    }
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED && requestCode == 6) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle("申请权限");
                        dialog.setMessage("请前往设置-权限管理,开启网络权限(此类权限未开启会影响您的正常使用)");
                        dialog.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String phoneBrand = Build.BRAND;
                                if (TextUtils.equals(phoneBrand.toLowerCase(), "redmi") ||
                                        TextUtils.equals(phoneBrand.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "meizu")) {
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "huawei") ||
                                        TextUtils.equals(phoneBrand.toLowerCase(), "honor")) {
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(phoneBrand.toLowerCase(), "oppo")) {
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    startActivity(permissionUtils.getAppDetailSettingIntent());
                                }
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        dialog.show();
                        return;
                    }
                }
            }
        }
        // Each request code maps to one row. The row turns to its granted state when
        // CheckPermissionsUtils.verifyPermissions accepts the grant results, and back to its own
        // icon otherwise.
        boolean b1 = new CheckPermissionsUtils().verifyPermissions(grantResults);
        if (b1 && requestCode == 1) {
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

        // Code 7 marks all six rows as granted and closes the dialog, but only when
        // verifyPermissions accepts the results. Otherwise the rows stay as they were.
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
            dismissmThirdDialog();//成功授予权限后自动 "取消" dialog窗口
        }
    }
}
