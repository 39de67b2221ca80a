/*
 * Shows the morning check-in ranking screen: a tab strip over four ranking fragments plus a header
 * with the user's own rank, streak and check-in time. On entry it asks the presenter for today's
 * card info. If no check-in exists yet, it submits one, reloads the info and builds a card dialog.
 * The card dialog loads a background image, snapshots its card area to a file, uploads it and
 * reports the uploaded URL back through the presenter. Shared fields (isBack, loginbs,
 * begincardtime, imageUrls, rl_save_pic) carry state between these chained callbacks and the save,
 * share and calendar actions.
 */
package com.belletia.aawork.activity.morning;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.business.session.custom.MShareAttachment;
import com.belletia.aawork.NewNim.uikit.common.util.storage.StorageUtil;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.group.NewMyShareGroupActivity;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.morning.MorningAlwaysRankingFragment;
import com.belletia.aawork.fragment.morning.MorningBigFragment;
import com.belletia.aawork.fragment.morning.MorningRankingFragment;
import com.belletia.aawork.fragment.morning.MorningTodayRankingFragment;
import com.belletia.aawork.mvp.Entity.DayBackgroundInfo;
import com.belletia.aawork.mvp.Entity.MorningCardInfo;
import com.belletia.aawork.mvp.Entity.MyCardInfo;
import com.belletia.aawork.mvp.Entity.UpImageInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Model.CourseModel;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.ShareDialog;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * 早起总榜
 */

public class MorningAlwaysOldActivity extends BaseActivity{
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Created in initData with mHandler, so share actions picked in it come back to MyHandler;
     * CreateDialog's upload step also gives it the uploaded image URL through initImgShare.
     */
    private ShareDialog shareDialog;
    /**
     * Tab labels, one for each fragment that initData adds, in the same order; EnjoyYouAdapter
     * gets both, so the two must stay the same length.
     */
    private String[] titles = {"早起励志币", "今日榜", "总榜", "早起大咖秀"};
    /**
     * Read only by the progress dialog's back-key listener: while false, BACK is consumed and the
     * dialog stays up. It is set false once a new check-in succeeds and back to true on every
     * later success or error branch.
     */
    private boolean isBack = true;//返回
    /**
     * The check-in card dialog; rebuilt by each CreateDialog call and dismissed by
     * dismissmThirdDialog.
     */
    private Dialog mMorningDialog;
    /**
     * Reused across initData calls; only created when still null.
     */
    EnjoyYouAdapter adapter;
    /**
     * Cleared before filling in initData, so a repeat call does not stack duplicate fragments.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String imid = "";
    private String title = "";
    private String desc = "";
    private String img = "";
    private String courseid = "";
    /**
     * Twelve month labels filled in initView; CreateDialog indexes it with the numeric month minus
     * one.
     */
    List<String> monthlist;
    TextView tv_morning_card_year,tv_morning_card_month;
    TextView tv_morning_card_day,tv_moring_card_name,tv_moring_card_successiveday,tv_moring_card_countpeople;
    TextView tv_moring_card_time;
    SimpleDraweeView sdv_moring_card_img,sdv_moring_card_back;
    /**
     * Root of the inflated card layout; CreateDialog measures and lays out its root view before
     * snapshotting.
     */
    private View dialogview;
    /**
     * The card region that gets rendered to a bitmap for saving, sharing and uploading. It stays
     * null until CreateDialog has run at least once.
     */
    private RelativeLayout rl_save_pic;
    /**
     * Assigned only in initPresenters; initData and CreateDialog use it directly.
     */
    MorningPresenter morningPresenter;
    ImageView iv_morning_save,iv_morning_share;//保存,分享
    /**
     * Shown when the check-in request answers code 200 or 201; closes itself after three seconds.
     */
    private Dialog mTimeOutDialog;//超时 dialog
    /**
     * Confirmation dialog asking whether to save the card snapshot to the gallery.
     */
    private Dialog mIsPayDialog;
    /**
     * Lazily created by showMyProgressDialog and then reused; its message is fixed on first
     * creation.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Streak length from today's check-in; passed to the calendar screen as CARD_COUNT.
     */
    private int CardCount = 0;
    @BindView(R.id.tv_morning_currentrank)
    TextView tv_morning_currentrank;
    @BindView(R.id.tv_moring_ranking_day)
    TextView tv_moring_ranking_day;
    @BindView(R.id.tv_moring_ranking_time)
    TextView tv_moring_ranking_time;
    @BindView(R.id.tv_moring_ranking_name)
    TextView tv_moring_ranking_name;
    /**
     * Receives share-dialog messages; MyHandler holds the activity only weakly.
     */
    private final MyHandler mHandler = new MyHandler(this);
    /**
     * Guards login redirects: the first code 100 or 901 opens LoginActivity and sets this to 1.
     * Any later such code in the same flow finishes the activity instead of opening login again.
     */
    private int loginbs = 0;
    /**
     * Begin date of check-ins from the server. The bottom bar opens the calendar only when this is
     * non-empty.
     */
    private String begincardtime = "";
    /**
     * Total check-in count from the first info request; shown in the timeout dialog.
     */
    private String clockAllCount = "";
    /**
     * Holds the URL from the upload response. Each loop pass overwrites it, so the last result
     * entry's URL is the one used.
     */
    private String imageUrls = "";
    /**
     * Handler that keeps only a WeakReference to the activity. A pending message therefore does
     * not keep a destroyed activity in memory, and it is ignored once the activity has been
     * collected.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<MorningAlwaysOldActivity> mActivity;

        public MyHandler(MorningAlwaysOldActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // get() returns null after the activity is collected. In that case the message is
            // dropped.
            MorningAlwaysOldActivity activity = mActivity.get();
            if (activity != null) {
                // For a share-to-group request, snapshots the card area to a timestamped file
                // under the system image path. It then sends that file as an image-only
                // attachment, with every other attachment field empty, to NewMyShareGroupActivity
                // using the "PicShare" type.
                if (msg.what == ShareDialog.MSG_SHARE_TO_GROUP) {
                    String messageurl = StorageUtil.getSystemImagePath() + System.currentTimeMillis() + "morning.png";
                    // savePicture2 returns the same path it was given, so messageurl keeps the
                    // file name built above.
                    messageurl = activity.savePicture2(loadBitmapFromView(activity.rl_save_pic), messageurl);
                    MShareAttachment attachment = new MShareAttachment();
                    attachment.setJumpType("");
                    attachment.setCourseId("");
                    attachment.setNeedID("");
                    attachment.setTitle("");
                    attachment.setDescriptionStr("");
                    attachment.setMessageImage(messageurl);
                    NewMyShareGroupActivity.launch(activity.context, attachment, "PicShare");
                }
            }
        }
    }
    /**
     * 必须重写此方法，绑定布局
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_morning_always_old;
    }

    /**
     * 必须重写此方法，用于后续初始化操作，如初始化控件，显示数据
     *
     * @param bundle
     */
    @Override
    public void initData(Bundle bundle) {
        // The share dialog must exist before CreateDialog's share button or upload step uses it,
        // so it is built first.
        shareDialog = new ShareDialog(context, mHandler);
        fragmentList.clear();
        fragmentList.add(new MorningRankingFragment());
        fragmentList.add(new MorningTodayRankingFragment());
        fragmentList.add(new MorningAlwaysRankingFragment());
        fragmentList.add(new MorningBigFragment());
        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        // With a limit of 4, every fragment on either side of the current page is kept alive, so
        // all four are retained and never recreated on swipe.
        viewPager.setOffscreenPageLimit(4);
        // Opens on index 1, the second fragment (MorningTodayRankingFragment), not on the first
        // tab.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager takes its tab text from the adapter's page titles. The tab listener
        // below then moves the pager to whichever tab is tapped.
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
        /***********************************打卡********************************************************************/
        String time = TimeUtils.getTime(TimeUtils.getCurrentTimeMillis());
/***********************************第一次进入个人打卡情况********************************************************************/
        morningPresenter.requestMyCardInfo(time, new BaseModel.OnResult<MyCardInfo>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void result(MyCardInfo myCardInfo) throws UnsupportedEncodingException {
                if (myCardInfo.getCode() == 0) {
                    if(myCardInfo.getResult().getBeginClockDate() != null) {
                        begincardtime = myCardInfo.getResult().getBeginClockDate();
                    }
                    tv_moring_ranking_name.setText(UserConfigManage.getInstance().getUserName());
                    // Saved before the check-in branch so the timeout dialog can show it if the
                    // check-in request answers 200 or 201.
                    clockAllCount = myCardInfo.getResult().getClockAllCount();
                    if (myCardInfo.getResult().getClockToday() != null) {
                        CardCount = myCardInfo.getResult().getClockToday().getSuccessiveDays();
                        tv_morning_currentrank.setText(myCardInfo.getResult().getClockToday().getCurrentRank() + "");
                        tv_moring_ranking_day.setText("连续早起" + myCardInfo.getResult().getClockToday().getSuccessiveDays() + "天");
                        tv_moring_ranking_time.setText("打卡时间:" + TimeUtils.timestamp2Date(myCardInfo.getResult().getClockToday().getClockTime() + "", "HH:mm:ss"));
                    } else {
                        // No check-in for today, so one is submitted. Success starts the card
                        // flow, codes 200 and 201 show the timeout dialog, and 100 or 901 go to
                        // login.
                        morningPresenter.requestMorningPushCardInfo(new BaseModel.OnResult<MorningCardInfo>() {
                            @Override
                            public void result(MorningCardInfo morningCardInfo) {
                                if (morningCardInfo.getCode() == 0) {
                                    // From here until the upload finishes or fails, BACK cannot
                                    // close the progress dialog.
                                    isBack = false;
                                    String todayClockId = morningCardInfo.getResult().getId() +"";
                                    String successiveDays = morningCardInfo.getResult().getSuccessiveDays() +"";
                                    // The check-in timestamp is shown as hours and minutes, for
                                    // example a check-in at 06:12:40 becomes 06:12 on the card.
                                    String clockTime = TimeUtils.timestamp2Date(morningCardInfo.getResult().getClockTime(), "HH:mm");
                                    String time1 = TimeUtils.getTime(TimeUtils.getCurrentTimeMillis());
                                    // Card info is requested again so the total count and today's
                                    // rank reflect the check-in just made; only then is the card
                                    // dialog built.
                                    morningPresenter.requestMyCardInfo(time1, new BaseModel.OnResult<MyCardInfo>() {
                                        @Override
                                        public void result(MyCardInfo myCardInfo) throws UnsupportedEncodingException {
                                            if (myCardInfo.getCode() == 0) {
                                                // CreateDialog receives the new clock id, streak,
                                                // time and refreshed total count; the clock id is
                                                // later sent with the uploaded image URL.
                                                CreateDialog(todayClockId,successiveDays,clockTime,myCardInfo.getResult().getClockAllCount());
                                                if (myCardInfo.getResult().getBeginClockDate() != null) {
                                                    begincardtime = myCardInfo.getResult().getBeginClockDate();
                                                }
                                                tv_moring_ranking_name.setText(UserConfigManage.getInstance().getUserName());
                                                if (myCardInfo.getResult().getClockToday() != null) {
                                                    CardCount = myCardInfo.getResult().getClockToday().getSuccessiveDays();
                                                    tv_morning_currentrank.setText(myCardInfo.getResult().getClockToday().getCurrentRank() + "");
                                                    tv_moring_ranking_day.setText("连续早起" + myCardInfo.getResult().getClockToday().getSuccessiveDays() + "天");
                                                    tv_moring_ranking_time.setText("打卡时间:" + TimeUtils.timestamp2Date(myCardInfo.getResult().getClockToday().getClockTime() + "", "HH:mm:ss"));
                                                }
                                            } else if (myCardInfo.getCode() == 100 || myCardInfo.getCode() == 901) {
                                                isBack = true;
                                                // First redirect opens login; if the flow hits an
                                                // auth code again after that, the screen closes
                                                // instead.
                                                if(loginbs == 0) {
                                                    Intent intent = new Intent(MorningAlwaysOldActivity.this, LoginActivity.class);
                                                    loginbs = 1;
                                                    startActivity(intent);
                                                } else if(loginbs == 1) {
                                                    finish();
                                                }
                                            } else {
                                                isBack = true;
                                                if (myCardInfo.getCode() == -1) {
                                                    if (myCardInfo.getExtCode() != null && myCardInfo.getExtDesc() != null) {
                                                        ToastUtils.showToast("错误:[" + myCardInfo.getExtCode() + ":" + myCardInfo.getExtDesc() + "]");
                                                    } else {
                                                        ToastUtils.showToast("错误:[" + myCardInfo.getCode() + ":" + myCardInfo.getMessage() + "]");
                                                    }
                                                } else {
                                                    ToastUtils.showToast("错误:[" + myCardInfo.getCode() + ":" + myCardInfo.getMessage() + "]");
                                                }
                                            }
                                        }
                                    });
                                } else if (morningCardInfo.getCode() == 100 || morningCardInfo.getCode() == 901) {
                                    if(loginbs == 0) {
                                        Intent intent = new Intent(MorningAlwaysOldActivity.this, LoginActivity.class);
                                        loginbs = 1;
                                        startActivity(intent);
                                    } else if(loginbs == 1) {
                                        finish();
                                    }
                                } else if (morningCardInfo.getCode() == 200 || morningCardInfo.getCode() == 201) {
                                    // Uses clockAllCount from the first info response, since this
                                    // response carries no count.
                                    CreateTimeOutDialog(clockAllCount);//超时 弹出dialog
                                } else {
                                    if (morningCardInfo.getCode() == -1) {
                                        if (morningCardInfo.getExtCode() != null && morningCardInfo.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + morningCardInfo.getExtCode() + ":" + morningCardInfo.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + morningCardInfo.getCode() + ":" + morningCardInfo.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + morningCardInfo.getCode() + ":" + morningCardInfo.getMessage() + "]");
                                    }
                                }
                            }
                        });

                    }
                } else if (myCardInfo.getCode() == 100 || myCardInfo.getCode() == 901) {
                    if(loginbs == 0) {
                        Intent intent = new Intent(MorningAlwaysOldActivity.this, LoginActivity.class);
                        loginbs = 1;
                        startActivity(intent);
                    } else if(loginbs == 1) {
                        finish();
                    }
                } else {
                    if (myCardInfo.getCode() == -1) {
                        if (myCardInfo.getExtCode() != null && myCardInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + myCardInfo.getExtCode() + ":" + myCardInfo.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + myCardInfo.getCode() + ":" + myCardInfo.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + myCardInfo.getCode() + ":" + myCardInfo.getMessage() + "]");
                    }
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        // Sets the toolbar title text.
        tv_title.setText("早起总榜");
        // Index 0 is the first month, so CreateDialog's month-minus-one lookup maps month 1 to 12
        // onto positions 0 to 11.
        monthlist = new ArrayList<>();
        monthlist.add("一月");
        monthlist.add("二月");
        monthlist.add("三月");
        monthlist.add("四月");
        monthlist.add("五月");
        monthlist.add("六月");
        monthlist.add("七月");
        monthlist.add("八月");
        monthlist.add("九月");
        monthlist.add("十月");
        monthlist.add("十一月");
        monthlist.add("十二月");
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.ll_morning_always_bottom})
    public void onClick(View view) {
        // Both the back area and the toolbar message button simply close the screen.
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.ll_morning_always_bottom:
                    // Nothing happens on tap until the info request has supplied a begin date.
                    if (begincardtime != null && !begincardtime.isEmpty()) {
                        Intent intent2 = new Intent(MorningAlwaysOldActivity.this, MyMorningCalendarActivity.class);
                        intent2.putExtra("BEGIN_CARD_DATE", begincardtime);
                        intent2.putExtra("CARD_COUNT",CardCount);
                        startActivity(intent2);
                    }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the check-in card dialog but does not show it yet. It is shown only after the
     * background image request succeeds. Once the background has loaded, the card is snapshotted,
     * uploaded, and the resulting URL is stored against todayClockId. Each call replaces
     * mMorningDialog and the card view fields.
     */
    public void CreateDialog(final String todayClockId, final String successiveDays, String clockTime, final String allCount) {
        mMorningDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        View view = View.inflate(this, R.layout.dialog_morning_pushcard, null);
        dialogview = view;
        tv_morning_card_year = view.findViewById(R.id.tv_moring_card_year);
        tv_morning_card_month = view.findViewById(R.id.tv_moring_card_month);
        tv_morning_card_day = view.findViewById(R.id.tv_moring_card_day);
        tv_moring_card_name = view.findViewById(R.id.tv_moring_card_name);
        tv_moring_card_successiveday = view.findViewById(R.id.tv_moring_card_successiveday);
        tv_moring_card_countpeople = view.findViewById(R.id.tv_moring_card_countpeople);
        tv_moring_card_time = view.findViewById(R.id.tv_moring_card_time);
        sdv_moring_card_img = view.findViewById(R.id.sdv_moring_card_img);
        sdv_moring_card_back = view.findViewById(R.id.sdv_moring_card_back);
        // Kept in a field because the save button, the share handler and the upload step all
        // snapshot this same view.
        rl_save_pic = (RelativeLayout) view.findViewById(R.id.rl_save_pic);
        iv_morning_save = view.findViewById(R.id.iv_morning_save);//保存
        iv_morning_share = view.findViewById(R.id.iv_morning_share);//分享
        // Avatar and name come from the stored user config, not from the server response.
        FrescoUtils.loadUrl(sdv_moring_card_img, UserConfigManage.getInstance().getUserAvatar());
        tv_moring_card_successiveday.setText("已连续早起" + successiveDays + "天");
        tv_moring_card_name.setText(UserConfigManage.getInstance().getUserName());
        tv_moring_card_countpeople.setText(allCount + "人正在一同早起");
        tv_moring_card_time.setText(clockTime);
        // Year, month and day are all formatted from the current time, not from the check-in
        // timestamp.
        tv_morning_card_year.setText(TimeUtils.timestamp2Date(TimeUtils.getCurrentTimeMillis() + "", "yyyy"));
        String month = TimeUtils.timestamp2Date(TimeUtils.getCurrentTimeMillis() + "", "MM");
        // The month string is two digits, for example "07", so parseInt gives 7 and index 6, the
        // seventh label.
        tv_morning_card_month.setText(monthlist.get(Integer.parseInt(month) - 1));
        tv_morning_card_day.setText(TimeUtils.timestamp2Date(TimeUtils.getCurrentTimeMillis() + "", "dd日"));

        iv_morning_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving first asks for confirmation in a separate dialog.
                CreatePayDialog();
            }
        });
        iv_morning_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog mdialog;
                // showPickPhotoDialog may return a dialog that is already showing, so show is
                // called only when it is not.
                mdialog = shareDialog.showPickPhotoDialog(context);
                if (!mdialog.isShowing()) {
                    mdialog.show();
                }
            }
        });
        view.findViewById(R.id.iv_morning_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmThirdDialog();
            }
        });
        // Outside taps do not close the card; only the close button does.
        mMorningDialog.setCanceledOnTouchOutside(false);
        mMorningDialog.setContentView(view);
        // The dialog is sized and shown only after this background request returns code 0. Auth
        // codes open login without the login counter, and other codes toast an error.
        morningPresenter.requestMorningBackgroundImageInfo(new BaseModel.OnResult<DayBackgroundInfo>() {
            @Override
            public void result(DayBackgroundInfo dayBackgroundInfo) {
                if (dayBackgroundInfo.getCode() == 0) {
                    Window window = mMorningDialog.getWindow();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    // Fixed card size of 288 by 520 dp, converted to pixels for the window
                    // attributes.
                    lp.width = DimenUtils.dp2px(288);
                    lp.height = DimenUtils.dp2px(520);
                    window.setAttributes(lp);
                    dialogview.getRootView().setDrawingCacheEnabled(true);
                    dialogview.getRootView().buildDrawingCache();
                    // Measuring with UNSPECIFIED specs and laying out at the measured size gives
                    // the views a real width and height before the dialog is drawn.
                    dialogview.getRootView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    dialogview.getRootView().layout(0, 0, dialogview.getRootView().getMeasuredWidth(), dialogview.getRootView().getMeasuredHeight());
                    if (!mMorningDialog.isShowing()) {
                        mMorningDialog.show();
                        // The progress dialog covers the wait for the image load and upload; the
                        // 20-second timer dismisses it if nothing else has.
                        showMyProgressDialog("请稍候");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Log.e("mMorningDialog","dismissMyProgressDialog");
                                dismissMyProgressDialog();
                            }
                        }, 20000);
                    }
                    // Fresco callbacks drive the next step. Failures only dismiss the progress
                    // dialog, while a final image set starts the snapshot and upload.
                    FrescoUtils.loadUrl(sdv_moring_card_back, dayBackgroundInfo.getResult().getImageUrl(), new BaseControllerListener() {
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            super.onFailure(id, throwable);
                            dismissMyProgressDialog();
                            Log.e("onFinalImageSet", "onFailure");
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                            super.onIntermediateImageSet(id, imageInfo);
                            Log.e("onFinalImageSet", "onIntermediateImageSet");
                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {
                            super.onIntermediateImageFailed(id, throwable);
                            dismissMyProgressDialog();
                            Log.e("onFinalImageSet", "onIntermediateImageFailed");
                        }

                        @Override
                        public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                            Log.e("onFinalImageSet", "onFinalImageSet");
                            super.onFinalImageSet(id, imageInfo, animatable);
                            Log.e("onFinalImageSet", "onFinalImageSet");
                            // Waits 1.5 seconds after the image is set before snapshotting, so the
                            // drawn background is in the bitmap.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // The view is rendered once for this check and again for the
                                    // saved file.
                                    if (loadBitmapFromView(rl_save_pic) != null) {
                                        String path = StorageUtil.getSystemImagePath() + System.currentTimeMillis() + "morning.png";
                                        savePicture2(loadBitmapFromView(rl_save_pic), path);
                                        List<String> path2 = new ArrayList<>();
                                        path2.add(path);
                                        // Uploads the single saved file through CourseModel with
                                        // type "0". onCompleted and onError both dismiss the
                                        // progress dialog.
                                        new CourseModel().requestUpFileInfoMore("0", path2).subscribe(new Subscriber<ResponseBody>() {
                                            @Override
                                            public void onCompleted() {
                                                dismissMyProgressDialog();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                dismissMyProgressDialog();
                                            }

                                            @Override
                                            public void onNext(ResponseBody responseBody) {
                                                try {
                                                    Gson gson = new Gson();
                                                    // responseBody.string() reads the body once; an
                                                    // IOException here is only printed, and no toast is
                                                    // shown.
                                                    UpImageInfo info = gson.fromJson(responseBody.string(), UpImageInfo.class);
                                                    if (info.getCode() == 0) {
                                                        for (int i = 0; i < info.getResult().size(); i++) {
                                                            imageUrls = info.getResult().get(i).getOssUrl();
                                                        }
                                                        // The share dialog gets the uploaded URL so later
                                                        // shares use the hosted image.
                                                        shareDialog.initImgShare(imageUrls, "image");
                                                        // Records the uploaded image URL against today's
                                                        // check-in. Every outcome dismisses the progress
                                                        // dialog and sets isBack back to true, except
                                                        // onFaild, which only dismisses.
                                                        morningPresenter.requestUpdateMorningCardInfo(todayClockId, imageUrls,new BaseModel.OnResult<DayBackgroundInfo>() {
                                                            @Override
                                                            public void result(DayBackgroundInfo alwaysOldInfo) {
                                                                if(alwaysOldInfo.getCode() == 0) {
                                                                    dismissMyProgressDialog();
                                                                    isBack = true;
                                                                    ToastUtils.showToast("打卡成功!");
                                                                } else if(alwaysOldInfo.getCode() == 100 || alwaysOldInfo.getCode() == 901) {
                                                                    isBack = true;
                                                                    dismissMyProgressDialog();
                                                                    Intent intent = new Intent(MorningAlwaysOldActivity.this, LoginActivity.class);
                                                                    startActivity(intent);
                                                                } else {
                                                                    isBack = true;
                                                                    dismissMyProgressDialog();
                                                                    if (alwaysOldInfo.getCode() == -1) {
                                                                        if (alwaysOldInfo.getExtCode() != null && alwaysOldInfo.getExtDesc() != null) {
                                                                            ToastUtils.showToast("错误:[" + alwaysOldInfo.getExtCode() + ":" + alwaysOldInfo.getExtDesc() + "]");
                                                                        } else {
                                                                            ToastUtils.showToast("错误:[" + alwaysOldInfo.getCode() + ":" + alwaysOldInfo.getMessage() + "]");
                                                                        }
                                                                    } else {
                                                                        ToastUtils.showToast("错误:[" + alwaysOldInfo.getCode() + ":" + alwaysOldInfo.getMessage() + "]");
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onFaild(int code) {
                                                                super.onFaild(code);
                                                                dismissMyProgressDialog();
                                                            }
                                                        });
                                                    } else {
                                                        isBack = true;
                                                        dismissMyProgressDialog();
                                                        if (info.getCode() == -1) {
                                                            if (info.getExtCode() != null && info.getExtDesc() != null) {
                                                                ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                                            } else {
                                                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                                            }
                                                        } else {
                                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                                        }
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }
                            }, 1500);
                        }
                    });

                } else if (dayBackgroundInfo.getCode() == 100 || dayBackgroundInfo.getCode() == 901) {
                    isBack = true;
                    Intent intent = new Intent(MorningAlwaysOldActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    isBack = true;
                    if (dayBackgroundInfo.getCode() == -1) {
                        if (dayBackgroundInfo.getExtCode() != null && dayBackgroundInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + dayBackgroundInfo.getExtCode() + ":" + dayBackgroundInfo.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + dayBackgroundInfo.getCode() + ":" + dayBackgroundInfo.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + dayBackgroundInfo.getCode() + ":" + dayBackgroundInfo.getMessage() + "]");
                    }
                }
            }
        });
    }
    /**
     * 关闭dialog
     */
    public void dismissmThirdDialog() {
        // Null and showing checks make this safe to call before the dialog exists or after it has
        // closed, as onDestroy does.
        if (mMorningDialog != null && mMorningDialog.isShowing()) {
            mMorningDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes each dialog this activity may still hold so none outlives the window; each helper
        // ignores a missing dialog.
        dismissmTimeOutDialog();//销毁超时dialog
        dismissmPayDialog();//销毁保存图片的dialog
        dismissmThirdDialog();//销毁打卡的dialog
    }

    @Override
    public List initPresenters() {
        List list = new ArrayList();
        // The presenter is created here, and initData and CreateDialog call it without a null
        // check, so this must run before them.
        morningPresenter = new MorningPresenter();
        list.add(morningPresenter);
        return list;
    }
    /**
     * Writes the bitmap as JPEG at quality 100 to strFileName, after making sure the fixed
     * pictures folder exists. Then it asks MediaScannerConnection to index the file so it appears
     * in the gallery. Write errors are printed and swallowed, and the scan is still requested.
     */
    public void savePicture(Bitmap bt, String strFileName) {
        File destDir = new File("/storage/emulated/0/Pictures/jiayouzhan/");
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(strFileName);
            bt.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaScannerConnection.scanFile(this,
                new String[]{strFileName}, null,
                null);
    }
    /**
     * Same write as savePicture but without the media scan. It returns strFileName whether or not
     * the write succeeded, so callers use the path as given.
     */
    public String savePicture2(Bitmap bt, String strFileName) {
        File destDir = new File("/storage/emulated/0/Pictures/jiayouzhan/");
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(strFileName);
            bt.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strFileName;
    }
    /**
     * 创建文件夹
     * @param strPath
     * @return
     */
    public static String isFolderExist(String strPath) {
        // Resolves strPath as a public external-storage directory type, creates it if it is
        // missing or not a directory, and returns its absolute path.
        File destDir = Environment.getExternalStoragePublicDirectory(strPath);
        if (!destDir.exists() || !destDir.isDirectory()) {
            destDir.mkdirs();
        }
        return destDir.getAbsolutePath();
    }
    /**
     * Builds a 260 by 120 dp confirmation dialog. "Yes" snapshots rl_save_pic into a timestamped
     * file, requests a gallery scan, toasts and closes. "No" only closes.
     */
    public void CreatePayDialog() {
        mIsPayDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mIsPayDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(260);
        lp.height = DimenUtils.dp2px(120);
        window.setAttributes(lp);
        View view = View.inflate(this, R.layout.dialog_jyb_notenough, null);
        TextView textView = view.findViewById(R.id.dialog_notenough_tv);
        textView.setText("是否将此照片保存至手机相册");
        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//保存
                String messageurl = StorageUtil.getSystemImagePath() + System.currentTimeMillis() + "morning.png";
                savePicture(loadBitmapFromView(rl_save_pic), messageurl);
                Toast.makeText(MorningAlwaysOldActivity.this, getString(R.string.picture_save_to), Toast.LENGTH_LONG).show();
                dismissmPayDialog();
            }
        });
        view.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissmPayDialog();
            }
        });
        mIsPayDialog.setContentView(view);
        if (!mIsPayDialog.isShowing()) {
            mIsPayDialog.show();
        }
    }

    /**
     * 关闭dialog
     */
    public void dismissmPayDialog() {
        if (mIsPayDialog != null && mIsPayDialog.isShowing()) {
            mIsPayDialog.dismiss();
        }
    }
    /**
     * Shows count in a 256 by 222 dp dialog that closes itself after three seconds. Both of its
     * image buttons also close it, and the delayed dismiss does nothing if it is already closed.
     */
    public void CreateTimeOutDialog(String count) {
        mTimeOutDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mTimeOutDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(256);
        lp.height = DimenUtils.dp2px(222);
        window.setAttributes(lp);
        View view = View.inflate(this, R.layout.dialog_timeout, null);
        TextView tv_count_number = view.findViewById(R.id.tv_count_number);
        tv_count_number.setText(count);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismissmTimeOutDialog();
            }
        }, 3000);
        view.findViewById(R.id.iv_timeout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissmTimeOutDialog();
            }
        });
        view.findViewById(R.id.iv_timeout_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissmTimeOutDialog();
            }
        });
        mTimeOutDialog.setContentView(view);
        if (!mTimeOutDialog.isShowing()) {
            mTimeOutDialog.show();
        }
    }
    public void dismissmTimeOutDialog() {
        if (mTimeOutDialog != null && mTimeOutDialog.isShowing()) {
            mTimeOutDialog.dismiss();
        }
    }

    /**
     * Returns the view's own drawing cache bitmap after enabling and building it, or null for a
     * null view. The bitmap is owned by the view's cache, not a new copy.
     */
    public static Bitmap loadBitmapFromViewBySystem(View v) {
        if (v == null) {
            return null;
        }

        //先设置缓存
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    /**
     * Draws the view into a new bitmap of its current width and height. A view that has not been
     * laid out has zero size, and Bitmap.createBitmap rejects zero dimensions.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }

        Bitmap screenshot;
        // ARGB_4444 uses two bytes per pixel, for example a 864 by 1560 px card takes about 2.7
        // MB.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        //表示图像距离左上方的距离
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    public void showMyProgressDialog(String message) {
        // A finishing activity cannot show a dialog, so the call is skipped.
        if (isFinishing()) {
            return;
        }
        // The dialog and its message are set only on first creation; later calls reuse it and
        // ignore the new message.
        if(mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            if (TextUtils.isEmpty(message)) {
                mProgressDialog.setMessage(getString(R.string.loading));
            } else {
                mProgressDialog.setMessage(message);
            }
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes BACK, so while isBack is false the dialog cannot be
                    // closed with the back key.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return !isBack;
                    }
                    return false;
                }
            });
        }

        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissMyProgressDialog() {
        // Null and showing checks let the timer, Fresco, upload and presenter callbacks all call
        // this without coordinating.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
