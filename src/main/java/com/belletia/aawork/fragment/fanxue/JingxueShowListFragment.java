/*
 * Shows one course's sub-items as a paged list, with a header holding a sort toggle, a collapsible
 * grid of five-item ranges and a play-all button. initData reads the arguments and the host
 * intent's Course_Id, wires mAdapter to the shared list, registers listeners and sends the first
 * requests through coursePresenter. Each successful response replaces, prepends to or appends to
 * list, then sets each item's isPlayer flag from the stored "recordplayerurl" preference and the
 * JX player status, and notifies the adapter. PAGE records the first page held, so refrensh can
 * fetch the page before it. coursePresenter is assigned only in initPresenters, so that must run
 * before initData, onResume or any listener.
 */
package com.belletia.aawork.fragment.fanxue;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.JingxueFiveListAdapter;
import com.belletia.aawork.adapter.JingxueShowListAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.ExtensiveDetailInfo;
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.myinterface.HomeSearchInterface;
import com.belletia.aawork.myinterface.HomeSearchUtils;
import com.belletia.aawork.myinterface.StartOrStopInterface;
import com.belletia.aawork.myinterface.StartOrStopInterface2;
import com.belletia.aawork.myinterface.StartOrStopUtils;
import com.belletia.aawork.myinterface.StartOrStopUtils2;
import com.belletia.aawork.service.LockService;
import com.belletia.aawork.service.WindowService;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.DropAnimUtil;
import com.belletia.aawork.util.FileUtils;
import com.belletia.aawork.util.MD5Encoder;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.MyGridView;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Every list response is checked the same way: code 0 is success, 100 or 901 opens LoginActivity,
 * and any other code shows a toast. For code -1 the toast prefers extCode/extDesc when both are
 * non-null, otherwise it shows code and message.
 */
public class JingxueShowListFragment extends BaseFragment {
    /**
     * Receives mAdapter and the inflated header in initData; paging is driven through its setPage
     * calls.
     */
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * Assigned only in initPresenters; every request in this class goes through it.
     */
    CoursePresenter coursePresenter;
    /**
     * Sent as the page size with every request and also passed to the adapter. The range grid is
     * built with a literal 5, so grid position p matches server page p+1 only while this stays 5.
     */
    private int PAGE_SIZE = 5;
    /**
     * Number of the first page currently held in list. It starts at 1, refrensh lowers it by one
     * on each successful prepend, the sort click resets it to 1, and UpdataList sets it to the
     * page it loads. Load-more leaves it unchanged.
     */
    private int PAGE = 1;
    /**
     * Sort order sent as text; the sort button switches it between "0" and "1", and the search
     * callback resets it to "0".
     */
    private String sort = "0";
    /**
     * Running offset used while building range labels; reset to 0 before each rebuild and raised
     * by 5 per label.
     */
    private int totaltitle = 0;
    /**
     * Rows shown by mAdapter. It is always cleared and refilled or extended in place, followed by
     * notifyDataSetChanged, and play-all hands it to the player.
     */
    List<ProfessionalSonCourseInfoList.ResultBean> list = new ArrayList<>();
    /**
     * Range labels such as "1-5" and "6-10", one per grid cell; a cell's index selects the page
     * loaded by UpdataList.
     */
    private List<String> fivelist = new ArrayList<>();
    /**
     * Number of five-item groups, ceil(totalRecords / 5), kept as a double because it comes from
     * Math.ceil.
     */
    private double groupCount;
    private JingxueShowListAdapter mAdapter;
    /**
     * Price text from the arguments; the play-all check compares it, trimmed, with "免费".
     */
    private String price = "";
    /**
     * 1 lets play-all start playback. It is set from the JX_IsPay argument, recomputed in onResume
     * from the course detail, and replaced by the search callback's value.
     */
    private int ProfessionalIsPay;
    //章节排序控件
    private ImageView tv_showlist_sort;
    MyGridView gv_jingxue_showlist;//5级目录列表顺序
    private JingxueFiveListAdapter mGVAdapter;
    TextView tv_click_line;
    /**
     * Index of the highlighted grid cell; pushed to mGVAdapter through GetJXFIVECURRENTITEM before
     * each grid notify.
     */
    private int JXFIVECURRENTITEM = 0;
    private PlayerUtils player;
    private List<ProfessionalSonCourseInfoList.ResultBean> JXPlayerDetailList = new ArrayList<>();
    /**
     * Notified with the first item when play-all starts playback.
     */
    private StartOrStopUtils startOrStopUtils;
    /**
     * Start intent for the lock-screen service, rebuilt on each play-all with the current first
     * item's details.
     */
    private Intent LockScreenService;
    /**
     * The three lecturer fields start empty and are filled from the first lecturer in the detail
     * response; play-all copies them into service extras and preferences.
     */
    private String Lecturer_Avatar = "";
    private String Lecturer_Name = "";
    private String Lecturer_Uid = "";
    /**
     * Set to 1 by the sort click and back to 0 by the sort-"0" first-page load.
     */
    private int selectOrSortType = 0;//1表示点击了排序
    private String CourseId = "";//课程ID
    LinearLayout ll_gridview;
    ImageView iv_zkorsq;
    ImageView iv_all_player;
    private View Recycler_header;
    /**
     * 0 while the range grid is collapsed, 1 while expanded; the toggle button, the sort click and
     * UpdataList all read and flip it.
     */
    int isVisible = 0;
    /**
     * Measured grid height, recorded once after the first sort-"0" load. The open and close
     * animations target gv_height plus 13dp, so before it is measured an expand opens only 13dp.
     */
    private int gv_height = 0;

    /**
     * Pull-to-refresh handler. At page 1 it reloads the first page and replaces list; otherwise it
     * fetches page PAGE-1 and puts it in front, so the user scrolls back through earlier pages.
     * Both branches hide the given progress bar and end the refreshing state in the response,
     * before the result code is checked.
     */
    public void refrensh(final SuperSwipeRefreshLayout swipeRefreshLayout, final ProgressBar headerProgressBar) {
        // PAGE 1 means nothing lies before the held items, so a refresh here is a full reload of
        // the first page.
        if (PAGE == 1) {
            coursePresenter.requestProfessionalSonInfo(sort, "" + PAGE, "" + PAGE_SIZE, CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {
                @Override
                public void result(ProfessionalSonCourseInfoList professionalSonInfoList) {
                    // These two lines run before the code check, so the refresh indicator stops on
                    // failures as well.
                    headerProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    if (professionalSonInfoList.getCode() == 0) {
                        list.clear();
                        // A null result leaves list empty after the clear.
                        if (professionalSonInfoList.getResult() != null) list.addAll(professionalSonInfoList.getResult());

                        // Only an item whose file URL equals the stored "recordplayerurl" value,
                        // while the JX player status is 1, is marked playing; every other item is
                        // reset to 0. The preference and status are read again for each item.
                        for (int i = 0; i < list.size(); i++) {
                            String recordUrl = SharePreferencesUtils.getPreferenceValue(getActivity(), "recordplayerurl", "recordplayerurl");
                            int isJXPlayer = UserConfigManage.getInstance().getJxPlayerStatus();
                            if (recordUrl.equals(list.get(i).getFileUrl()) && isJXPlayer == 1) {
                                list.get(i).setIsPlayer(1);
                            } else {
                                list.get(i).setIsPlayer(0);
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                        // After a reload the list holds page 1 only, so load-more next asks for
                        // page 2.
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                    } else {
                        // Codes 100 and 901 send the user to LoginActivity rather than showing a
                        // toast.
                        if (professionalSonInfoList.getCode() == 100 || professionalSonInfoList.getCode() == 901) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // For -1 the extended code and description are shown only when both
                            // are present.
                            if (professionalSonInfoList.getCode() == -1) {
                                if (professionalSonInfoList.getExtCode() != null && professionalSonInfoList.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + professionalSonInfoList.getExtCode() + ":" + professionalSonInfoList.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                            }
                        }
                    }
                }
            });
        } else {
            //加载上一页并插入到列表前面
            coursePresenter.requestProfessionalSonInfo(sort, "" + (PAGE - 1), "" + PAGE_SIZE, CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {
                @Override
                public void result(ProfessionalSonCourseInfoList professionalSonInfoList) {
                    headerProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    if (professionalSonInfoList.getCode() == 0) {
                        // PAGE is lowered only on success, so a failed request leaves the paging
                        // position unchanged.
                        PAGE = PAGE - 1;
                        // The earlier page goes in at index 0, keeping the items in server order
                        // ahead of the ones already held.
                        list.addAll(0, professionalSonInfoList.getResult());

                        // The whole list is re-flagged, prepended and existing items alike,
                        // against the stored URL.
                        for (int i = 0; i < list.size(); i++) {
                            String recordUrl = SharePreferencesUtils.getPreferenceValue(getActivity(), "recordplayerurl", "recordplayerurl");
                            int isJXPlayer = UserConfigManage.getInstance().getJxPlayerStatus();
                            if (recordUrl.equals(list.get(i).getFileUrl()) && isJXPlayer == 1) {
                                list.get(i).setIsPlayer(1);
                            } else {
                                list.get(i).setIsPlayer(0);
                            }
                        }

                        // Example: PAGE was 3 and list held pages 3 and 4 (10 items). After the
                        // prepend, PAGE is 2 and list holds 15 items, so (15-1)/5 = 2 and the last
                        // held page is 2+2 = 4; load-more next asks for page 5. The integer
                        // division counts a short last page as a page of its own.
                        mAdapter.notifyDataSetChanged();
                        // The current page is the last page held in the list, so load-more
                        // continues after it.
                        xRecyclerView.setPage(PAGE + (list.size() - 1) / PAGE_SIZE, PAGE + (list.size() - 1) / PAGE_SIZE + 1);
                    } else {
                        if (professionalSonInfoList.getCode() == 100 || professionalSonInfoList.getCode() == 901) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (professionalSonInfoList.getCode() == -1) {
                                if (professionalSonInfoList.getExtCode() != null && professionalSonInfoList.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + professionalSonInfoList.getExtCode() + ":" + professionalSonInfoList.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Left empty; all header views are looked up in initData, after the header is inflated.
     */
    @Override
    protected void initView(View view) {
    }

    /**
     * Builds the screen and starts loading. It reads the arguments and the host intent, creates
     * the adapter and header, and wires the play-all, sort, grid-toggle, load-more and grid-cell
     * listeners. It then requests the course detail and page 1 twice: once with the current sort,
     * and once with sort "0", which also measures and collapses the grid. Both list responses
     * clear list, so whichever arrives last decides the rows shown. It also registers the search
     * and play-state callbacks.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments, price stays "" and ProfessionalIsPay stays 0 until onResume
        // recomputes it; JX_IsPay defaults to 0 when absent.
        if (getArguments() != null) {
            price = getArguments().getString("JX_Price");
            ProfessionalIsPay = getArguments().getInt("JX_IsPay", 0);
        }

        // The course id comes from the host activity's intent, not the fragment arguments, and is
        // sent with every request.
        CourseId = getActivity().getIntent().getStringExtra("Course_Id");
        startOrStopUtils = new StartOrStopUtils();
        player = PlayerUtils.getInstance(getActivity());
        // The adapter is built before any response arrives, so the responses only fill list and
        // notify it.
        mAdapter = new JingxueShowListAdapter(getActivity(), PAGE_SIZE, list, price, ProfessionalIsPay);
        ExpandLinearLayoutManager manager = new ExpandLinearLayoutManager(context);
        manager.setOrientation(LinearLayout.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);

        // Inflated with a null parent, which drops the root's layout parameters; the next line
        // sets full width and wrap-content height explicitly.
        Recycler_header = LayoutInflater.from(getActivity()).inflate(R.layout.header_jingxue_showlist, null);
        Recycler_header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
//    添加recyclerView的头布局
        xRecyclerView.addHeaderView(Recycler_header);
        // The header controls are looked up in the inflated header, because they are not part of
        // the fragment's own layout.
        tv_showlist_sort = (ImageView) Recycler_header.findViewById(R.id.iv_showlist_sort);//章节排序
        gv_jingxue_showlist = (MyGridView) Recycler_header.findViewById(R.id.gv_jingxue_showlist);//章节列表
        ll_gridview = (LinearLayout) Recycler_header.findViewById(R.id.ll_gridview);
        iv_zkorsq = (ImageView) Recycler_header.findViewById(R.id.iv_zkorsq);
        tv_click_line = (TextView) Recycler_header.findViewById(R.id.tv_click_line);
        iv_all_player = (ImageView) Recycler_header.findViewById(R.id.iv_all_player);
        // Play-all starts the first item of list, sets up the lock-screen and floating-window
        // services, persists the item's details and marks that row as playing.
        iv_all_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list makes the click do nothing.
                if (list == null || list.size() == 0) {
                } else {
                    // Playback is allowed when the course is paid for, when the price text is
                    // "免费", or when the first item is free.
                    if (ProfessionalIsPay == 1 || price.trim().equals("免费") || list.get(0).getIsFree() == 1) {
                        // From API 23 a missing overlay permission shows a dialog that can open
                        // the system settings page. Execution does not wait for the dialog, so
                        // playback below still starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.canDrawOverlays(getActivity())) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("申请权限");
                                builder.setMessage("请前往设置中开启悬浮框权限(该权限未开启会影响部分功能正常使用)");
                                builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                Uri.parse("package:" + getActivity().getPackageName()));
                                        // The settings screen is started as a new task.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builder.show();
                            }
                        }
                        // The player gets the whole list and the "jx" type, and current playback
                        // is stopped before the new item starts.
                        player.change_JXPlayerDetailList(list);
                        player.PlayerType("jx");
                        player.stop();
                        // A running lock-screen service is stopped first, so that it can be
                        // started again with the new course extras; the later running check skips
                        // the start if the service is still listed.
                        if (JingxueShowListFragment.isServiceRunning(getActivity(), LockService.getInstance().getClass().getName().toString())) {
                            //关闭正在运行的锁屏服务
                            context.stopService(new Intent(context, LockService.getInstance().getClass()));
                        }


                        LockScreenService = new Intent(getActivity(), LockService.getInstance().getClass());
                        LockScreenService.putExtra("SusPendBs", "jx");
                        // The duration is divided by 1000 before formatting: 125000 gives 125
                        // seconds, which TimeUtils turns into the display text.
                        LockScreenService.putExtra("Course_TotalTime", "" + TimeUtils.getSecond2HourMinuteSecond((long) Math.rint(list.get(0).getDuration() / (1000))));
                        LockScreenService.putExtra("Course_Title", list.get(0).getTitle());
                        LockScreenService.putExtra("Course_Id", list.get(0).getCourseId() + "");
                        LockScreenService.putExtra("Course_Url", list.get(0).getFileUrl());
                        LockScreenService.putExtra("Course_Url_Filesize", list.get(0).getFileSize());
                        LockScreenService.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                        LockScreenService.putExtra("Course_Lecturer_Name", Lecturer_Name);
                        LockScreenService.putExtra("Course_Lecturer_Uid", Lecturer_Uid);
                        if (!isServiceRunning(getActivity(), LockService.getInstance().getClass().getName().toString())) {
                            // From API 26 a background start must go through
                            // startForegroundService; older versions use startService.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(LockScreenService);
                            } else {
                                context.startService(LockScreenService);
                            }
                        }

                        // The same course details are written to preferences, each under a name
                        // used as both the file and the key.
                        SharePreferencesUtils.setPreferenceValue(getActivity(), "SusPendBs", "SusPendBs", "jx");
                        SharePreferencesUtils.setPreferenceValue(getActivity(), "Course_TotalTime", "Course_TotalTime", "" + TimeUtils.getSecond2HourMinuteSecond((long) Math.rint(list.get(0).getDuration() / (1000))));
                        SharePreferencesUtils.setPreferenceValue(getActivity(), "Course_Title", "Course_Title", list.get(0).getTitle());
                        SharePreferencesUtils.setPreferenceValue(getActivity(), "Course_Id", "Course_Id", list.get(0).getCourseId() + "");
                        SharePreferencesUtils.setPreferenceValue(getActivity(), "Course_Url", "Course_Url", list.get(0).getFileUrl());
                        SharePreferencesUtils.setPreferenceValue(getActivity(), "Course_Url_Filesize", "Course_Url_Filesize", list.get(0).getFileSize());
                        SharePreferencesUtils.setPreferenceValue(getActivity(), "Course_Lecturer_Avater", "Course_Lecturer_Avater", Lecturer_Avatar);
                        SharePreferencesUtils.setPreferenceValue(getActivity(), "Course_Lecturer_Name", "Course_Lecturer_Name", Lecturer_Name);
                        SharePreferencesUtils.setPreferenceValue(getActivity(), "Course_Lecturer_Uid", "Course_Lecturer_Uid", Lecturer_Uid);
                        // The first item is stored as Gson JSON under JXCourseDetail.
                        SharePreferencesUtils.setPreferenceValue(context, "JXCourseDetail", "JXCourseDetail", new Gson().toJson(list.get(0)));
                        // The JX status becomes 1 and the FX status 0; the isPlayer loops
                        // throughout this class compare against this JX status.
                        UserConfigManage.getInstance().setJxPlayerStatus(1);
                        UserConfigManage.getInstance().setFxPlayerStatus(0);
                        SharePreferencesUtils.setPreferenceValue(getActivity(), "startorstopbsob", "startorstopbsob", 0);

                        // The floating-window service receives the first item itself as the
                        // JINGXUE_SONCOURSE_DETAIL extra.
                        Intent intent = new Intent(getActivity(), WindowService.getInstance().getClass());
                        intent.putExtra("JINGXUE_SONCOURSE_DETAIL", list.get(0));
                        // Like the lock-screen service, a running window service is stopped so it
                        // restarts with the new item.
                        if (isServiceRunning(getActivity(), WindowService.getInstance().getClass().getName().toString())) {
                            //关闭正在运行的悬浮窗服务
                            context.stopService(new Intent(context, WindowService.getInstance().getClass()));
                        }
                        if (!isServiceRunning(getActivity(), WindowService.getInstance().getClass().getName().toString())) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(intent);
                            } else {
                                context.startService(intent);
                            }
                        }

                        player.getfinish2(false);

                        // Row 0 is marked playing directly, without the preference comparison,
                        // since it is the item just started.
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                list.get(i).setIsPlayer(1);
                            } else {
                                list.get(i).setIsPlayer(0);
                            }
                        }
                        mAdapter.notifyDataSetChanged();

                        // The cache file sits in the music directory and is named by the MD5 of
                        // the URL, so one URL always maps to one file.
                        String storage_path = FileUtils.getFileStoragePath(getActivity(), Environment.DIRECTORY_MUSIC, MD5Encoder.encode(list.get(0).getFileUrl()));
                        player.getCurrentUrl(list.get(0).getFileUrl());
                        // A cached file that exists at the expected size is played locally.
                        // Otherwise the URL is streamed and a download to the cache path starts at
                        // the same time, so a later play can find the file.
                        if (FileUtils.fileIsExists(storage_path, list.get(0).getFileSize())) {//存在当前文件路径
                            player.playUrl(storage_path, 1, 0);
                        } else {
                            player.playUrl(list.get(0).getFileUrl(), 1, 0);

                            // All download callbacks are empty, so the download's progress or
                            // failure has no effect on this screen.
                            FileDownloader.getImpl().create(list.get(0).getFileUrl())
                                    .setPath(storage_path)
                                    .setListener(new FileDownloadListener() {
                                        @Override
                                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                        }

                                        @Override
                                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                        }

                                        @Override
                                        protected void completed(BaseDownloadTask task) {

                                        }

                                        @Override
                                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                        }

                                        @Override
                                        protected void error(BaseDownloadTask task, Throwable e) {

                                        }

                                        @Override
                                        protected void warn(BaseDownloadTask task) {

                                        }
                                    }).start();
                        }

                        startOrStopUtils.getStartOrStop(1, list.get(0));
                    } else if (ProfessionalIsPay == 0 && !price.trim().equals("免费")) {

                        ToastUtils.showToast("请先购买该课程");
                    }
                }
            }
        });
        // The grid adapter gets the fragment, the range labels and the selected index.
        mGVAdapter = new JingxueFiveListAdapter(this, getActivity(), fivelist, JXFIVECURRENTITEM);
        gv_jingxue_showlist.setAdapter(mGVAdapter);

        //给排序加点击事件
        tv_showlist_sort.setOnClickListener(new View.OnClickListener() {
            // Sort click: clears the grid selection back to cell 0, collapses the grid if it is
            // open, flips the sort order, resets PAGE to 1 and reloads page 1 in the new order.
            @Override
            public void onClick(View v) {
                JXFIVECURRENTITEM = 0;
                mGVAdapter.GetJXFIVECURRENTITEM(JXFIVECURRENTITEM);
                mGVAdapter.notifyDataSetChanged();
                selectOrSortType = 1;
                //隐藏列表
                if (isVisible == 1) {
                    gv_jingxue_showlist.setVisibility(View.GONE);
                    tv_click_line.setVisibility(View.GONE);
                    DropAnimUtil.getInstance().animateOpen(ll_gridview, gv_height + DimenUtils.dp2px(13), 0);
                    isVisible = 0;
                }

                // Only "0" and "1" are switched; any other value would stay as it is.
                if (sort.equals("0")) {
                    sort = "1";
                } else if (sort.equals("1")) {
                    sort = "0";
                }
                // Reset before the request, so refresh and load-more restart from the first page
                // of the new order.
                PAGE = 1;
                coursePresenter.requestProfessionalSonInfo(sort, "" + PAGE, "" + PAGE_SIZE, CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {
                    @Override
                    public void result(ProfessionalSonCourseInfoList professionalSonInfoList) {
                        if (professionalSonInfoList.getCode() == 0) {
                            list.clear();
                            if (professionalSonInfoList.getResult() != null) list.addAll(professionalSonInfoList.getResult());

                            // The first loop flags the recorded item, but the second loop then
                            // sets every item to 0. After a sort change no row shows as playing
                            // until onResume or a StartOrStopUtils2 callback flags the rows again.
                            for (int i = 0; i < list.size(); i++) {
                                String recordUrl = SharePreferencesUtils.getPreferenceValue(getActivity(), "recordplayerurl", "recordplayerurl");
                                int isJXPlayer = UserConfigManage.getInstance().getJxPlayerStatus();
                                if (recordUrl.equals(list.get(i).getFileUrl()) && isJXPlayer == 1) {
                                    list.get(i).setIsPlayer(1);
                                } else {
                                    list.get(i).setIsPlayer(0);
                                }
                            }

                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setIsPlayer(0);
                            }
                            mAdapter.notifyDataSetChanged();
                            // The list holds page 1 again, so load-more continues from page 2.
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                        } else {
                            if (professionalSonInfoList.getCode() == 100 || professionalSonInfoList.getCode() == 901) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            } else {
                                if (professionalSonInfoList.getCode() == -1) {
                                    if (professionalSonInfoList.getExtCode() != null && professionalSonInfoList.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + professionalSonInfoList.getExtCode() + ":" + professionalSonInfoList.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                                }
                            }
                        }
                    }
                });
            }
        });

        //点击展开和收起按钮
        iv_zkorsq.setOnClickListener(new View.OnClickListener() {
            // Expand/collapse toggle for the range grid. The container animates between 0 and
            // gv_height plus 13dp: with gv_height 300 and dp2px(13) of 39 on a 3x screen, it opens
            // to 339 px.
            @Override
            public void onClick(View v) {
                if (isVisible == 0) {
                    gv_jingxue_showlist.setVisibility(View.VISIBLE);
                    DropAnimUtil.getInstance().animateOpen(ll_gridview, 0, gv_height + DimenUtils.dp2px(13));
                    isVisible = 1;
                } else if (isVisible == 1) {
                    DropAnimUtil.getInstance().animateOpen(ll_gridview, gv_height + DimenUtils.dp2px(13), 0);
                    isVisible = 0;
                }
            }
        });

        // Pull refresh on the recycler itself does nothing; earlier pages are loaded through
        // refrensh.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            // Appends the page number supplied by the recycler, which comes from the last setPage
            // call, using the current sort.
            @Override
            public void onLoadMore(int page) {
                coursePresenter.requestProfessionalSonInfo(sort, "" + page, "" + PAGE_SIZE, CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {
                    @Override
                    public void result(ProfessionalSonCourseInfoList professionalSonInfoList) {
                        if (professionalSonInfoList.getCode() == 0) {
                            // A null or empty page with code 0 goes to the "no more data" branch.
                            // There setPage(page, page) makes the current page the last one, so
                            // load-more stops.
                            if (professionalSonInfoList.getResult() != null && professionalSonInfoList.getResult().size() != 0) {
                                list.addAll(professionalSonInfoList.getResult());

                                // All rows, old and newly appended, are flagged again against the
                                // stored URL.
                                for (int i = 0; i < list.size(); i++) {
                                    String recordUrl = SharePreferencesUtils.getPreferenceValue(getActivity(), "recordplayerurl", "recordplayerurl");
                                    int isJXPlayer = UserConfigManage.getInstance().getJxPlayerStatus();
                                    if (recordUrl.equals(list.get(i).getFileUrl()) && isJXPlayer == 1) {
                                        list.get(i).setIsPlayer(1);
                                    } else {
                                        list.get(i).setIsPlayer(0);
                                    }
                                }

                                mAdapter.notifyDataSetChanged();
                                // A non-empty page allows load-more to ask for the next page.
                                xRecyclerView.setPage(page, page + 1);
                            } else {
                                if (professionalSonInfoList.getCode() == 100 || professionalSonInfoList.getCode() == 901) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    if (professionalSonInfoList.getCode() == 0) {//没有更多数据
                                        xRecyclerView.setPage(page, page);
                                    } else {
                                        if (professionalSonInfoList.getCode() == -1) {
                                            if (professionalSonInfoList.getExtCode() != null && professionalSonInfoList.getExtDesc() != null) {
                                                ToastUtils.showToast("错误:[" + professionalSonInfoList.getExtCode() + ":" + professionalSonInfoList.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                                        }
                                        // After an error toast, load-more is stopped at the
                                        // current page as well.
                                        xRecyclerView.setPage(page, page);
                                    }
                                }
                            }
                        } else {
                            if (professionalSonInfoList.getCode() == 100 || professionalSonInfoList.getCode() == 901) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            } else {
                                if (professionalSonInfoList.getCode() == -1) {
                                    if (professionalSonInfoList.getExtCode() != null && professionalSonInfoList.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + professionalSonInfoList.getExtCode() + ":" + professionalSonInfoList.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                                }
                                // A failed request also ends load-more at the page that failed.
                                xRecyclerView.setPage(page, page);
                            }
                        }
                    }
                });
            }
        });
        // Uses the recycler's default load-more footer.
        xRecyclerView.useDefLoadMoreView();
        // Grid cell p holds the range 5p+1 to 5p+5, which is server page p+1. For example cell 2,
        // labelled "11-15", loads page 3 through UpdataList.
        gv_jingxue_showlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JXFIVECURRENTITEM = position;
                mGVAdapter.GetJXFIVECURRENTITEM(JXFIVECURRENTITEM);
                mGVAdapter.notifyDataSetChanged();
                int currentpage = position + 1;
                UpdataList(currentpage);
            }
        });
        // Course detail request: the first lecturer's id, avatar and name go to the adapter and
        // the player, and play-all later sends them as service extras. If there are no lecturers,
        // the three fields stay empty.
        coursePresenter.requestProfessionalDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo extensiveDetailInfo) {
                if (extensiveDetailInfo.getCode() == 0) {//成功
                    if (extensiveDetailInfo.getResult().getLecturers() != null && extensiveDetailInfo.getResult().getLecturers().size() != 0) {
                        Lecturer_Uid = extensiveDetailInfo.getResult().getLecturers().get(0).getId() + "";
                        Lecturer_Avatar = extensiveDetailInfo.getResult().getLecturers().get(0).getAvatarUrl();
                        Lecturer_Name = extensiveDetailInfo.getResult().getLecturers().get(0).getNickName();

                        mAdapter.changeLecturerDetail(Lecturer_Avatar, Lecturer_Name, Lecturer_Uid);
                        player.changeLecturerDetail(Lecturer_Avatar, Lecturer_Name, Lecturer_Uid);
                    }


                } else {
                    if (extensiveDetailInfo.getCode() == 100 || extensiveDetailInfo.getCode() == 901) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (extensiveDetailInfo.getCode() == -1) {
                            if (extensiveDetailInfo.getExtCode() != null && extensiveDetailInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + extensiveDetailInfo.getExtCode() + ":" + extensiveDetailInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":" + extensiveDetailInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":" + extensiveDetailInfo.getMessage() + "]");
                        }

                    }

                }
            }
        });
        // First load for the current sort. It clears the list, adds the first page and
        // builds the range grid.
        coursePresenter.requestProfessionalSonInfo(sort, "" + PAGE, PAGE_SIZE + "", CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {
            // First page in the current sort; on success it also rebuilds the range grid from the
            // total record count.
            @Override
            public void result(ProfessionalSonCourseInfoList professionalSonInfoList) {
                if (professionalSonInfoList.getCode() == 0) {
                    list.clear();
                    if (professionalSonInfoList.getResult() != null) list.addAll(professionalSonInfoList.getResult());

                    for (int i = 0; i < list.size(); i++) {
                        String recordUrl = SharePreferencesUtils.getPreferenceValue(getActivity(), "recordplayerurl", "recordplayerurl");
                        int isJXPlayer = UserConfigManage.getInstance().getJxPlayerStatus();
                        if (recordUrl.equals(list.get(i).getFileUrl()) && isJXPlayer == 1) {
                            list.get(i).setIsPlayer(1);
                        } else {
                            list.get(i).setIsPlayer(0);
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                    // Only page 1 is held, so load-more continues with page 2.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                    fivelist.clear();
                    totaltitle = 0;
                    // Example: 12 records give 12/5f = 2.4, rounded up to 3 groups, labelled
                    // "1-5", "6-10" and "11-15"; the last label reaches past 12.
                    groupCount = Math.ceil((professionalSonInfoList.getTotalRecords()) / (5f));
                    // With zero records a single "1-5" label is still added, so the grid always
                    // shows at least one cell.
                    if (groupCount == 0) {
                        String fivelistposition = (totaltitle + 1) + "-" + (totaltitle + 5);
                        fivelist.add(fivelistposition);
                    } else {
                        for (int i = 0; i < groupCount; i++) {
                            String fivelistposition = (totaltitle + 1) + "-" + (totaltitle + 5);
                            totaltitle += 5;
                            fivelist.add(fivelistposition);
                        }
                    }
                    mGVAdapter.notifyDataSetChanged();


                } else {
                    if (professionalSonInfoList.getCode() == 100 || professionalSonInfoList.getCode() == 901) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (professionalSonInfoList.getCode() == -1) {
                            if (professionalSonInfoList.getExtCode() != null && professionalSonInfoList.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + professionalSonInfoList.getExtCode() + ":" + professionalSonInfoList.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                        }
                    }
                }
            }
        });
        // Search callback: its int becomes the pay flag. The sort resets to "0" and the page at
        // PAGE is reloaded, replacing list.
        new HomeSearchUtils().setHomeSearchInterface(new HomeSearchInterface() {

            @Override
            public void getQueryContent(final int query) {
                sort = "0";
                coursePresenter.requestProfessionalSonInfo(sort, PAGE + "", "" + PAGE_SIZE, CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {
                    @Override
                    public void result(ProfessionalSonCourseInfoList professionalSonInfoList) {
                        if (professionalSonInfoList.getCode() == 0) {
                            // The new pay flag is applied, and passed to the adapter, only when
                            // the reload succeeds.
                            ProfessionalIsPay = query;
                            mAdapter.isPay(ProfessionalIsPay);
                            list.clear();
                            if (professionalSonInfoList.getResult() != null) list.addAll(professionalSonInfoList.getResult());

                            for (int i = 0; i < list.size(); i++) {
                                String recordUrl = SharePreferencesUtils.getPreferenceValue(getActivity(), "recordplayerurl", "recordplayerurl");
                                int isJXPlayer = UserConfigManage.getInstance().getJxPlayerStatus();
                                if (recordUrl.equals(list.get(i).getFileUrl()) && isJXPlayer == 1) {
                                    list.get(i).setIsPlayer(1);
                                } else {
                                    list.get(i).setIsPlayer(0);
                                }
                            }

                            mAdapter.notifyDataSetChanged();
                            // The page just loaded becomes the current one, and load-more
                            // continues after it.
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                        } else {
                            if (professionalSonInfoList.getCode() == 100 || professionalSonInfoList.getCode() == 901) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            } else {
                                if (professionalSonInfoList.getCode() == -1) {
                                    if (professionalSonInfoList.getExtCode() != null && professionalSonInfoList.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + professionalSonInfoList.getExtCode() + ":" + professionalSonInfoList.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                                }
                            }
                        }
                    }
                });
            }
        });
        // Registers a start/stop callback whose body does nothing.
        new StartOrStopUtils().setStartOrStopInterface(new StartOrStopInterface() {
            @Override
            public void getStartOrStop(int sort, ProfessionalSonCourseInfoList.ResultBean resultBean) {
            }
        });

        // Play-state callback: rows are flagged against the URL passed in, instead of the stored
        // preference, while the JX status is 1.
        new StartOrStopUtils2().setStartOrStopInterface(new StartOrStopInterface2() {
            @Override
            public void getStartOrStop(String CurrentPlayer, ProfessionalSonCourseInfoList.ResultBean resultBean) {
                for (int i = 0; i < list.size(); i++) {
                    int isJXPlayerStatus = UserConfigManage.getInstance().getJxPlayerStatus();
                    if (CurrentPlayer.equals(list.get(i).getFileUrl()) && isJXPlayerStatus == 1) {
                        list.get(i).setIsPlayer(1);
                    } else {
                        list.get(i).setIsPlayer(0);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // Page 1 in sort "0", sent regardless of the sort field. It resets selectOrSortType,
        // refills list, rebuilds the range grid and then measures and collapses it.
        coursePresenter.requestProfessionalSonInfo("0", "" + PAGE, PAGE_SIZE + "", CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {
            @Override
            public void result(ProfessionalSonCourseInfoList professionalSonInfoList) {
                if (professionalSonInfoList.getCode() == 0) {
                    selectOrSortType = 0;
                    list.clear();
                    if (professionalSonInfoList.getResult() != null) list.addAll(professionalSonInfoList.getResult());

                    for (int i = 0; i < list.size(); i++) {
                        String recordUrl = SharePreferencesUtils.getPreferenceValue(getActivity(), "recordplayerurl", "recordplayerurl");
                        int isJXPlayer = UserConfigManage.getInstance().getJxPlayerStatus();
                        if (recordUrl.equals(list.get(i).getFileUrl()) && isJXPlayer == 1) {
                            list.get(i).setIsPlayer(1);
                        } else {
                            list.get(i).setIsPlayer(0);
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                    fivelist.clear();
                    totaltitle = 0;
                    // The groups and labels are built in the same way as for the current-sort
                    // first page.
                    groupCount = Math.ceil((professionalSonInfoList.getTotalRecords()) / (5f));
                    if (groupCount == 0) {
                        String fivelistposition = (totaltitle + 1) + "-" + (totaltitle + 5);
                        fivelist.add(fivelistposition);
                    } else {
                        for (int i = 0; i < groupCount; i++) {
                            String fivelistposition = (totaltitle + 1) + "-" + (totaltitle + 5);
                            totaltitle += 5;
                            fivelist.add(fivelistposition);
                        }
                    }
                    mGVAdapter.notifyDataSetChanged();
                    //记录目录列表高度后将其收起
                    gv_jingxue_showlist.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted so that it runs after layout, when the filled grid has a
                            // measured height. That height is kept as the expand target before the
                            // container is set to height 0, so the header starts collapsed.
                            gv_height = gv_jingxue_showlist.getMeasuredHeight();
                            Log.e("gv_height", gv_height + "");
                            ViewGroup.LayoutParams linearParams2 = ll_gridview.getLayoutParams();
                            linearParams2.height = 0;
                            ll_gridview.setLayoutParams(linearParams2);
                        }
                    });

                } else {
                    if (professionalSonInfoList.getCode() == 100 || professionalSonInfoList.getCode() == 901) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (professionalSonInfoList.getCode() == -1) {
                            if (professionalSonInfoList.getExtCode() != null && professionalSonInfoList.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + professionalSonInfoList.getExtCode() + ":" + professionalSonInfoList.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                        }
                    }
                }
            }
        });
    }

    /**
     * On every resume the course detail is fetched again to recompute the pay flag, and the rows
     * are flagged again at once from the stored URL and JX status.
     */
    @Override
    public void onResume() {
        super.onResume();
        coursePresenter.requestProfessionalDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo extensiveDetailInfo) {
                if (extensiveDetailInfo.getCode() == 0) {//成功
                    String IsCharge = extensiveDetailInfo.getResult().getIsCharge() + "";
                    String IsPurchased = extensiveDetailInfo.getResult().getIsPurchased() + "";
                    double Price = extensiveDetailInfo.getResult().getPrice();//价格
                    // Bought and charged gives 1. Not charged, or a price of 0, also gives 1.
                    // Charged but not bought gives 0. Other combinations leave the flag unchanged.
                    // Example: IsCharge 1, IsPurchased 0 and Price 0 match the second test first,
                    // so the flag is 1.
                    if (IsPurchased.equals("1") && IsCharge.equals("1")) {//已经付费而且已经购买了：：可以播放
                        ProfessionalIsPay = 1;
                    } else if (IsCharge.equals("0") || Price == 0) {//免费：可以播放
                        ProfessionalIsPay = 1;
                    } else if (IsPurchased.equals("0") && IsCharge.equals("1")) {//没有购买：：不能播放
                        ProfessionalIsPay = 0;
                    }
                    // The adapter gets the flag even when no branch changed it.
                    mAdapter.isPay(ProfessionalIsPay);


                } else {
                    if (extensiveDetailInfo.getCode() == 100 || extensiveDetailInfo.getCode() == 901) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (extensiveDetailInfo.getCode() == -1) {
                            if (extensiveDetailInfo.getExtCode() != null && extensiveDetailInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + extensiveDetailInfo.getExtCode() + ":" + extensiveDetailInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":" + extensiveDetailInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":" + extensiveDetailInfo.getMessage() + "]");
                        }

                    }

                }
            }
        });

        // Runs without waiting for the detail response, so the playing row updates as soon as the
        // fragment resumes.
        String recordUrl = SharePreferencesUtils.getPreferenceValue(getActivity(), "recordplayerurl", "recordplayerurl");
        int isJXPlayer = UserConfigManage.getInstance().getJxPlayerStatus();
        for (int i = 0; i < list.size(); i++) {
            if (recordUrl.equals(list.get(i).getFileUrl()) && isJXPlayer == 1) {
                list.get(i).setIsPlayer(1);
            } else {
                list.get(i).setIsPlayer(0);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reports whether a service whose class name equals className appears in ActivityManager's
     * running-service list. An empty or null name returns false without querying.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        if (TextUtils.isEmpty(className)) return isRunning;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 entries are requested, so a service beyond that count reads as not running.
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(30);
        // An empty service list returns false before the loop.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // Each comparison is logged before the match check; the loop stops at the first match.
            Log.e("servicename", serviceList.get(i).service.getClassName().toString() + "=" + className);
            if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Loads one page in sort "0", regardless of the sort field, replacing list; the grid calls it
     * with position+1. If the grid is open it collapses first.
     */
    public void UpdataList(final int page) {
        //隐藏列表
        if (isVisible == 1) {
            gv_jingxue_showlist.setVisibility(View.GONE);
            tv_click_line.setVisibility(View.GONE);
            DropAnimUtil.getInstance().animateOpen(ll_gridview, gv_height + DimenUtils.dp2px(13), 0);
            isVisible = 0;
        }
        // Example: page 3 loads items 11-15; after the response PAGE is 3, load-more asks for page
        // 4 and refrensh prepends page 2.
        coursePresenter.requestProfessionalSonInfo("0", page + "", PAGE_SIZE + "", CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {
            @Override
            public void result(ProfessionalSonCourseInfoList professionalSonInfoList) {
                // PAGE is set before the code check, so it moves to the requested page even when
                // the request fails.
                PAGE = page;

                if (professionalSonInfoList.getCode() == 0) {
                    list.clear();
                    if (professionalSonInfoList.getResult() != null) list.addAll(professionalSonInfoList.getResult());

                    for (int i = 0; i < list.size(); i++) {
                        String recordUrl = SharePreferencesUtils.getPreferenceValue(getActivity(), "recordplayerurl", "recordplayerurl");
                        int isJXPlayer = UserConfigManage.getInstance().getJxPlayerStatus();
                        if (recordUrl.equals(list.get(i).getFileUrl()) && isJXPlayer == 1) {
                            list.get(i).setIsPlayer(1);
                        } else {
                            list.get(i).setIsPlayer(0);
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(page, page + 1);
                    // The grid is refreshed so that the selected index, set by the caller, is
                    // shown.
                    mGVAdapter.notifyDataSetChanged();
                } else {
                    if (professionalSonInfoList.getCode() == 100 || professionalSonInfoList.getCode() == 901) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (professionalSonInfoList.getCode() == -1) {
                            if (professionalSonInfoList.getExtCode() != null && professionalSonInfoList.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + professionalSonInfoList.getExtCode() + ":" + professionalSonInfoList.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + professionalSonInfoList.getCode() + ":" + professionalSonInfoList.getMessage() + "]");
                        }
                    }
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        // Layout inflated as the fragment's root view; the recycler is bound from it.
        return R.layout.fragment_jingxue_show_list;
    }


    /**
     * Creates the only presenter and returns it in the list; every request in this class depends
     * on this assignment.
     */
    @Override
    public List initPresenters() {
        List presenters = new ArrayList<>();
        coursePresenter = new CoursePresenter();
        presenters.add(coursePresenter);
        return presenters;
    }

}
