/*
 * Shows a three-page pager of morning check-in rankings and fills a header with the user's own
 * check-in stats for today. When today's record is absent, the code asks the server to create one,
 * then builds a card dialog. That dialog is captured as an image, uploaded, and its URL is written
 * back to the record and to the share dialog. The chain is initData, then
 * requestMorningPushCardInfo, then a second requestMyCardInfo, then CreateDialog, then the
 * background image, the capture and the upload. State shared across these callbacks is isBack,
 * which decides whether the back key may close the progress dialog, and loginbs, which decides
 * whether an auth failure opens login or finishes the activity.
 */
package com.belletia.aawork.activity.morning;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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
 * initData calls morningPresenter, which initPresenters creates, and CreateDialog reads monthlist,
 * which initView fills, so those two hooks must run before any card dialog is built.
 */
public class MorningAlwaysActivity extends BaseActivity {
    /**
     * Header views bound by ButterKnife show the current user's name, ID, avatar, check-in time,
     * streak and rank, filled from the card-info responses in initData.
     */
    @BindView(R.id.tv_title_name)
    TextView tv_title;

    @BindView(R.id.sdv_moring_ranking_img)
    SimpleDraweeView sdv_moring_ranking_img;

    @BindView(R.id.tv_moring_ranking_name)
    TextView tv_moring_ranking_name;

    @BindView(R.id.tv_moring_ranking_id)
    TextView tv_moring_ranking_id;

    @BindView(R.id.tv_moring_ranking_time)
    TextView tv_moring_ranking_time;

    @BindView(R.id.tv_moring_ranking_day)
    TextView tv_moring_ranking_day;

    @BindView(R.id.tv_morning_currentrank)
    TextView tv_morning_currentrank;


    /**
     * Tab labels and their indicator icons, one per pager page in the same index order; the
     * selected tab gets its own color and a visible icon.
     */
    @BindView(R.id.tv_type1)
    TextView tv_type1;

    @BindView(R.id.tv_type2)
    TextView tv_type2;

    @BindView(R.id.tv_type3)
    TextView tv_type3;

    @BindView(R.id.iv_icon1)
    ImageView iv_icon1;

    @BindView(R.id.iv_icon2)
    ImageView iv_icon2;

    @BindView(R.id.iv_icon3)
    ImageView iv_icon3;

    /**
     * Pages in the order MorningTodayRankingFragment, MorningAlwaysRankingFragment,
     * MorningBigFragment, matching titles and the tab views.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Page titles handed to EnjoyYouAdapter; index i must match fragmentList index i.
     */
    private String[] titles = new String[]{"早起达人榜", "早起大咖秀", "早起牛人榜"};
    /**
     * Save and share icons inside the card dialog; they stay null until CreateDialog inflates the
     * dialog layout.
     */
    ImageView iv_morning_save;
    ImageView iv_morning_share;
    /**
     * Read by the progress dialog's key listener. Starts true, is set false once a check-in has
     * been created, and is set back to true on success or on each error path, so the back key
     * can't close the progress dialog while the card upload runs.
     */
    private boolean isBack = true;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String imid = "";
    private String title = "";
    private String desc = "";
    private String img = "";
    private String courseid = "";
    /**
     * Streak length taken from clockToday and sent as CARD_COUNT to the calendar screen; it stays
     * 0 if no clockToday record arrives.
     */
    private int CardCount = 0;
    /**
     * Passed to ShareDialog in initData, so share actions chosen there come back to this activity
     * as messages.
     */
    private final MyHandler mHandler = new MyHandler(this);
    /**
     * Non-static inner handler. The weak reference only gates whether a message is handled; the
     * body reads rl_save_pic and context through the enclosing activity.
     */
    private class MyHandler extends Handler {
        private final WeakReference<MorningAlwaysActivity> mActivity;

        public MyHandler(MorningAlwaysActivity activity) {
            mActivity = new WeakReference<MorningAlwaysActivity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            MorningAlwaysActivity activity = mActivity.get();
            if (activity != null) {
                // Only MSG_SHARE_TO_GROUP is handled; any other message falls through and does
                // nothing.
                if (msg.what == ShareDialog.MSG_SHARE_TO_GROUP) {
                    // File name is the system image path plus the current millis plus
                    // "morning.png", so millis 123456 gives a name ending in "123456morning.png".
                    String imagePath = StorageUtil.getSystemImagePath() + System.currentTimeMillis() + "morning" + ".png";

                    // Re-captures rl_save_pic from the card dialog, so CreateDialog must already
                    // have run. savePicture2 hands back the same path it was given whether or not
                    // the write succeeded.
                    String shareurl = savePicture2(loadBitmapFromView(rl_save_pic), imagePath);
                    // The attachment carries only the local image path; every other text field is
                    // set to an empty string.
                    MShareAttachment shareAttachment = new MShareAttachment();
                    shareAttachment.setJumpType("");
                    shareAttachment.setCourseId("");
                    shareAttachment.setNeedID("");
                    shareAttachment.setTitle("");
                    shareAttachment.setDescriptionStr("");
                    shareAttachment.setMessageImage(shareurl);
                    // Opens the group picker with the "PicShare" mode and the image attachment.
                    NewMyShareGroupActivity.launch(MorningAlwaysActivity.this.context, shareAttachment, "PicShare");
                    return;
                }

            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Built before any card dialog exists, because the dialog's share icon and the upload
        // callback both use shareDialog.
        shareDialog = new ShareDialog(context, mHandler);
        // Cleared first so a repeated initData doesn't add a second set of three fragments.
        fragmentList.clear();
        fragmentList.add(new MorningTodayRankingFragment());
        fragmentList.add(new MorningAlwaysRankingFragment());
        fragmentList.add(new MorningBigFragment());
        // The adapter is built only once; if it already exists, the rebuilt fragmentList isn't
        // passed to it here.
        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        // A limit of 4 is more than the three pages, so every ranking fragment stays alive while
        // the user swipes.
        viewPager.setOffscreenPageLimit(4);
        // Opens on the middle page. The change listener is attached after this call, so this first
        // selection doesn't run onPageSelected and sets no tab styling.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets its own color and visible icon, and the other two get
                // #ff333333 and INVISIBLE icons, which keeps their layout space. The same styling
                // is repeated in onClick.
                if (position == 0) {
                    tv_type1.setTextColor(Color.parseColor("#fffbb739"));
                    tv_type2.setTextColor(Color.parseColor("#ff333333"));
                    tv_type3.setTextColor(Color.parseColor("#ff333333"));
                    iv_icon1.setVisibility(View.VISIBLE);
                    iv_icon2.setVisibility(View.INVISIBLE);
                    iv_icon3.setVisibility(View.INVISIBLE);

                } else if (position == 1) {
                    tv_type2.setTextColor(Color.parseColor("#ffeb777a"));
                    tv_type1.setTextColor(Color.parseColor("#ff333333"));
                    tv_type3.setTextColor(Color.parseColor("#ff333333"));
                    iv_icon1.setVisibility(View.INVISIBLE);
                    iv_icon2.setVisibility(View.VISIBLE);
                    iv_icon3.setVisibility(View.INVISIBLE);
                } else if (position == 2) {
                    tv_type3.setTextColor(Color.parseColor("#ff52a8f4"));
                    tv_type2.setTextColor(Color.parseColor("#ff333333"));
                    tv_type1.setTextColor(Color.parseColor("#ff333333"));
                    iv_icon1.setVisibility(View.INVISIBLE);
                    iv_icon2.setVisibility(View.INVISIBLE);
                    iv_icon3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Today's date, formatted by TimeUtils.getTime, sent as the day whose card info is wanted.
        String dateTime = TimeUtils.getTime(TimeUtils.getCurrentTimeMillis());


        // First request. On code 0 it fills the header if today's record exists, otherwise it
        // starts the push-card chain. Codes 100 or 901 go to the login or finish branch, and any
        // other code shows an error toast.
        morningPresenter.requestMyCardInfo(dateTime, new BaseModel.OnResult<MyCardInfo>() {
            @Override
            public void result(final MyCardInfo myCardInfo1) throws UnsupportedEncodingException {
                if (myCardInfo1.getCode() == 0) {
                    // begincardtime is overwritten only by a non-null value; while it stays "" the
                    // bottom calendar button does nothing.
                    if (myCardInfo1.getResult().getBeginClockDate() != null) {
                        begincardtime = myCardInfo1.getResult().getBeginClockDate();
                    }
                    tv_moring_ranking_name.setText(UserConfigManage.getInstance().getUserName());
                    tv_moring_ranking_id.setText("ID:" + UserConfigManage.getInstance().getUserId2());

                    FrescoUtils.loadUrl(sdv_moring_ranking_img, UserConfigManage.getInstance().getUserAvatar());
                    // Kept for CreateTimeOutDialog, which the nested push-card callback may call
                    // later with this count.
                    clockAllCount = myCardInfo1.getResult().getClockAllCount();

                    // A non-null clockToday means a check-in already exists for today, so only the
                    // header is filled. Without it, the code requests a new check-in.
                    if (myCardInfo1.getResult().getClockToday() != null) {
                        CardCount = myCardInfo1.getResult().getClockToday().getSuccessiveDays();
                        // Concatenating with "" picks the CharSequence overload of setText,
                        // whatever type the rank has.
                        tv_morning_currentrank.setText("" + myCardInfo1.getResult().getClockToday().getCurrentRank());
                        tv_moring_ranking_day.setText("连续早起:" + myCardInfo1.getResult().getClockToday().getSuccessiveDays() + "天");
                        // The clock time is turned into a string and formatted as HH:mm:ss for the
                        // header; the dialog later uses HH:mm.
                        tv_moring_ranking_time.setText("打卡时间:" + TimeUtils.timestamp2Date("" + myCardInfo1.getResult().getClockToday().getClockTime(), "HH:mm:ss"));
                    } else {
                        // No record today, so the code asks the server to create today's check-in.
                        // What happens next depends on the returned code.
                        morningPresenter.requestMorningPushCardInfo(new BaseModel.OnResult<MorningCardInfo>() {
                            @Override
                            public void result(MorningCardInfo morningCardInfo) {
                                if (morningCardInfo.getCode() == 0) {
                                    // From here the progress dialog can't be dismissed with back
                                    // until the upload chain or an error sets isBack to true
                                    // again.
                                    isBack = false;

                                    // Stored as strings for CreateDialog. todayClockId is later
                                    // used to attach the uploaded card image to this check-in.
                                    final String todayClockId = "" + morningCardInfo.getResult().getId();
                                    final String successiveDays = "" + morningCardInfo.getResult().getSuccessiveDays();
                                    final String clockTime = TimeUtils.timestamp2Date(morningCardInfo.getResult().getClockTime(), "HH:mm");
                                    String dateTime2 = TimeUtils.getTime(TimeUtils.getCurrentTimeMillis());
                                    // Second card-info request after the check-in. It supplies
                                    // getClockAllCount for the dialog's people count and refreshes
                                    // the header with the new record.
                                    morningPresenter.requestMyCardInfo(dateTime2, new BaseModel.OnResult<MyCardInfo>() {
                                        @Override
                                        public void result(final MyCardInfo myCardInfo2) throws UnsupportedEncodingException {
                                            if (myCardInfo2.getCode() == 0) {
                                                // The dialog is built before the header is refilled.
                                                // Its count text becomes "<count>人正在一同早起".
                                                CreateDialog(todayClockId, successiveDays, clockTime, myCardInfo2.getResult().getClockAllCount());
                                                if (myCardInfo2.getResult().getBeginClockDate() != null) {
                                                    begincardtime = myCardInfo2.getResult().getBeginClockDate();
                                                }
                                                tv_moring_ranking_name.setText(UserConfigManage.getInstance().getUserName());
                                                tv_moring_ranking_id.setText("ID:" + UserConfigManage.getInstance().getUserId2());

                                                FrescoUtils.loadUrl(sdv_moring_ranking_img, UserConfigManage.getInstance().getUserAvatar());
                                                if (myCardInfo2.getResult().getClockToday() != null) {
                                                    CardCount = myCardInfo2.getResult().getClockToday().getSuccessiveDays();
                                                    tv_morning_currentrank.setText("" + myCardInfo2.getResult().getClockToday().getCurrentRank());
                                                    tv_moring_ranking_day.setText("连续早起:" + myCardInfo2.getResult().getClockToday().getSuccessiveDays() + "天");
                                                    tv_moring_ranking_time.setText("打卡时间:" + TimeUtils.timestamp2Date("" + myCardInfo2.getResult().getClockToday().getClockTime(), "HH:mm:ss"));
                                                }
                                            } else if ((myCardInfo2.getCode() == 100 || myCardInfo2.getCode() == 901)) {
                                                isBack = true;
                                                // loginbs is 0 on the first auth failure, so login
                                                // is opened and the flag becomes 1. Nothing shown
                                                // resets it, so a later auth failure in these
                                                // callbacks finishes the activity instead.
                                                if (loginbs == 0) {
                                                    Intent intent = new Intent(MorningAlwaysActivity.this, LoginActivity.class);
                                                    loginbs = 1;
                                                    MorningAlwaysActivity.this.startActivity(intent);
                                                } else if (loginbs == 1) {
                                                    MorningAlwaysActivity.this.finish();
                                                }
                                            } else {
                                                isBack = true;
                                                // For code -1 with both extCode and extDesc present,
                                                // the toast shows those two, for example
                                                // "错误:[E1:desc]". Otherwise it shows the code and
                                                // the message, as every other branch does.
                                                if (myCardInfo2.getCode() == -1) {
                                                    if (myCardInfo2.getExtCode() != null && myCardInfo2.getExtDesc() != null) {
                                                        ToastUtils.showToast("错误:[" + myCardInfo2.getExtCode() + ":" + myCardInfo2.getExtDesc() + "]");
                                                    } else {
                                                        ToastUtils.showToast("错误:[" + myCardInfo2.getCode() + ":" + myCardInfo2.getMessage() + "]");
                                                    }
                                                } else {
                                                    ToastUtils.showToast("错误:[" + myCardInfo2.getCode() + ":" + myCardInfo2.getMessage() + "]");
                                                }
                                            }
                                        }
                                    });
                                } else if ((morningCardInfo.getCode() == 100 || morningCardInfo.getCode() == 901)) {
                                    if (loginbs == 0) {
                                        Intent intent = new Intent(MorningAlwaysActivity.this, LoginActivity.class);
                                        loginbs = 1;
                                        MorningAlwaysActivity.this.startActivity(intent);
                                    } else if (loginbs == 1) {
                                        MorningAlwaysActivity.this.finish();
                                    }
                                } else if ((morningCardInfo.getCode() == 200 || morningCardInfo.getCode() == 201)) {
                                    CreateTimeOutDialog(clockAllCount);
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

                } else if ((myCardInfo1.getCode() == 100 || myCardInfo1.getCode() == 901)) {
                    if (loginbs == 0) {
                        Intent intent = new Intent(MorningAlwaysActivity.this, LoginActivity.class);
                        loginbs = 1;
                        MorningAlwaysActivity.this.startActivity(intent);
                    } else if (loginbs == 1) {
                        MorningAlwaysActivity.this.finish();
                    }
                } else {
                    if (myCardInfo1.getCode() == -1) {
                        if (myCardInfo1.getExtCode() != null && myCardInfo1.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + myCardInfo1.getExtCode() + ":" + myCardInfo1.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + myCardInfo1.getCode() + ":" + myCardInfo1.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + myCardInfo1.getCode() + ":" + myCardInfo1.getMessage() + "]");
                    }

                }
            }
        });
    }


    /**
     * Twelve month labels filled in initView. CreateDialog indexes them with month minus one, so
     * it assumes a month value from 1 to 12.
     */
    List<String> monthlist;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        // The status bar is made transparent first, then adjusted against the root child of the
        // content view, that is, the activity layout's top view.
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("早起总榜");
        // Index 0 holds the first month and index 11 the twelfth. Month "03" from TimeUtils maps
        // to index 2.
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

    /**
     * Every clickable view bound here is handled in the switch; ids not listed never reach this
     * method.
     */
    @OnClick({R.id.toolbar_message, R.id.ll_title_back, R.id.ll_morning_always_bottom,
            R.id.ll_type1, R.id.ll_type2, R.id.ll_type3})
    public void onClick(View v) {
        switch (v.getId()) {
            // The back area and toolbar_message both just close the screen.
            case R.id.ll_title_back:
                finish();
                break;
            // Tab clicks move the pager and also apply the styling directly. When the page
            // actually changes, onPageSelected applies the same colors again.
            case R.id.ll_type1:
                viewPager.setCurrentItem(0);
                tv_type1.setTextColor(Color.parseColor("#fffbb739"));
                tv_type2.setTextColor(Color.parseColor("#ff333333"));
                tv_type3.setTextColor(Color.parseColor("#ff333333"));
                iv_icon1.setVisibility(View.VISIBLE);
                iv_icon2.setVisibility(View.INVISIBLE);
                iv_icon3.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_type2:
                viewPager.setCurrentItem(1);
                tv_type2.setTextColor(Color.parseColor("#ffeb777a"));
                tv_type1.setTextColor(Color.parseColor("#ff333333"));
                tv_type3.setTextColor(Color.parseColor("#ff333333"));
                iv_icon1.setVisibility(View.INVISIBLE);
                iv_icon2.setVisibility(View.VISIBLE);
                iv_icon3.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_type3:
                viewPager.setCurrentItem(2);
                tv_type3.setTextColor(Color.parseColor("#ff52a8f4"));
                tv_type2.setTextColor(Color.parseColor("#ff333333"));
                tv_type1.setTextColor(Color.parseColor("#ff333333"));
                iv_icon1.setVisibility(View.INVISIBLE);
                iv_icon2.setVisibility(View.INVISIBLE);
                iv_icon3.setVisibility(View.VISIBLE);
                break;
            // The calendar opens only after a card-info response has given a non-empty begin date.
            // The extras BEGIN_CARD_DATE and CARD_COUNT carry that date and the current streak.
            case R.id.ll_morning_always_bottom:
                if (begincardtime != null && !begincardtime.isEmpty()) {
                    Intent intent = new Intent(MorningAlwaysActivity.this, MyMorningCalendarActivity.class);
                    intent.putExtra("BEGIN_CARD_DATE", begincardtime);
                    intent.putExtra("CARD_COUNT", CardCount);
                    MorningAlwaysActivity.this.startActivity(intent);
                }

                break;
            case R.id.toolbar_message:
                finish();
                break;
        }

    }


    /**
     * Builds a fresh card dialog on each call and rebinds all dialog view fields to the new
     * layout. It isn't shown until the background-image request returns code 0, and after showing
     * it drives the capture, upload and record update.
     */
    public void CreateDialog(final String todayClockId, String successiveDays, final String clockTime, String countPeople) {
        // Replaces any earlier card dialog reference; dismissmThirdDialog only reaches the newest
        // one.
        mMorningDialog = new Dialog(MorningAlwaysActivity.this, R.style.NotFloatTransparentDialogStyle);
        dialogview = View.inflate(MorningAlwaysActivity.this, R.layout.dialog_morning_pushcard, null);
        tv_morning_card_year = (TextView) dialogview.findViewById(R.id.tv_moring_card_year);
        tv_morning_card_month = (TextView) dialogview.findViewById(R.id.tv_moring_card_month);
        tv_morning_card_day = (TextView) dialogview.findViewById(R.id.tv_moring_card_day);
        tv_moring_card_name = (TextView) dialogview.findViewById(R.id.tv_moring_card_name);
        tv_moring_card_successiveday = (TextView) dialogview.findViewById(R.id.tv_moring_card_successiveday);
        tv_moring_card_countpeople = (TextView) dialogview.findViewById(R.id.tv_moring_card_countpeople);
        tv_moring_card_time = (TextView) dialogview.findViewById(R.id.tv_moring_card_time);
        sdv_moring_card_img = (SimpleDraweeView) dialogview.findViewById(R.id.sdv_moring_card_img);
        sdv_moring_card_back = (SimpleDraweeView) dialogview.findViewById(R.id.sdv_moring_card_back);
        // This layout is the region captured to a bitmap for saving, sharing and uploading.
        rl_save_pic = (RelativeLayout) dialogview.findViewById(R.id.rl_save_pic);
        iv_morning_save = (ImageView) dialogview.findViewById(R.id.iv_morning_save);
        iv_morning_share = (ImageView) dialogview.findViewById(R.id.iv_morning_share);

        FrescoUtils.loadUrl(sdv_moring_card_img, UserConfigManage.getInstance().getUserAvatar());
        tv_moring_card_successiveday.setText("已连续早起" + successiveDays + "天");
        tv_moring_card_name.setText(UserConfigManage.getInstance().getUserName());
        tv_moring_card_countpeople.setText(countPeople + "人正在一同早起");
        tv_moring_card_time.setText(clockTime);

        // Year, month and day come from the device clock at build time, not from the server's
        // clockTime.
        tv_morning_card_year.setText(TimeUtils.timestamp2Date("" + TimeUtils.getCurrentTimeMillis(), "yyyy"));
        // For example, "MM" gives "11", parsed to 11, so monthlist.get(10) is shown.
        int monthtemp = Integer.parseInt(TimeUtils.timestamp2Date("" + TimeUtils.getCurrentTimeMillis(), "MM"));
        tv_morning_card_month.setText(monthlist.get(monthtemp - 1));
        tv_morning_card_day.setText(TimeUtils.timestamp2Date("" + TimeUtils.getCurrentTimeMillis(), "dd日"));

        // Saving asks for confirmation first through CreatePayDialog.
        iv_morning_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreatePayDialog();
            }
        });
        iv_morning_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog supplied by ShareDialog is shown only if it isn't already
                // visible, so repeated taps don't stack it.
                Dialog dialog = shareDialog.showPickPhotoDialog(MorningAlwaysActivity.this.context);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
        // The close icon only hides the card dialog; any upload already started keeps running.
        dialogview.findViewById(R.id.iv_morning_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmThirdDialog();
            }
        });
        // Outside taps are ignored, so only the close icon or onDestroy dismisses the card dialog.
        mMorningDialog.setCanceledOnTouchOutside(false);
        mMorningDialog.setContentView(dialogview);
        // Background image request. Only code 0 sizes and shows the dialog and loads the image;
        // the other codes restore isBack and either open login directly or show an error toast.
        morningPresenter.requestMorningBackgroundImageInfo(new BaseModel.OnResult<DayBackgroundInfo>() {
            @Override
            public void result(DayBackgroundInfo dayBackgroundInfo) {
                if (dayBackgroundInfo.getCode() == 0) {
                    // The dialog window is fixed at 288 by 520 dp and centered, with no decor
                    // padding.
                    Window window = mMorningDialog.getWindow();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    WindowManager m = (WindowManager) MorningAlwaysActivity.this.getSystemService(Context.WINDOW_SERVICE);
                    lp.width = DimenUtils.dp2px(288);
                    lp.height = DimenUtils.dp2px(520);
                    window.setAttributes(lp);
                    // The root is measured with UNSPECIFIED specs and laid out before showing, so
                    // the views have sizes before any drawing.
                    dialogview.getRootView().setDrawingCacheEnabled(true);
                    dialogview.getRootView().buildDrawingCache();
                    dialogview.getRootView().measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    dialogview.getRootView().layout(0, 0, dialogview.getRootView().getMeasuredWidth(), dialogview.getRootView().getMeasuredHeight());
                    // Shown once, together with a progress dialog that a 20 * 1000 = 20000 ms
                    // timer closes even if no image or upload callback does.
                    if (!mMorningDialog.isShowing()) {
                        mMorningDialog.show();
                        showMyProgressDialog("请稍候");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("mMorningDialog", "dismissMyProgressDialog");
                                dismissMyProgressDialog();
                            }
                        }, 20 * 1000);
                    }
                    // Image callbacks end the progress in failure cases. On the final image they
                    // start the capture and upload, so the card is captured with its background
                    // drawn.
                    FrescoUtils.loadUrl(sdv_moring_card_back, dayBackgroundInfo.getResult().getImageUrl(), new BaseControllerListener() {
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            super.onFailure(id, throwable);
                            dismissMyProgressDialog();
                            Log.e("onFinalImageSet", "onFailure");
                        }

                        // Intermediate images only log; capture waits for onFinalImageSet.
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
                            // Waits 1500 ms after the final image is set before capturing
                            // rl_save_pic.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // loadBitmapFromView is called once for the null check and
                                    // again for the save, producing two separate bitmaps.
                                    if (loadBitmapFromView(rl_save_pic) != null) {
                                        final String imagePath = StorageUtil.getSystemImagePath() + System.currentTimeMillis() + "morning" + ".png";
                                        savePicture2(loadBitmapFromView(rl_save_pic), imagePath);
                                        List<String> strings = new ArrayList<>();
                                        strings.add(imagePath);
                                        CourseModel courseModel = new CourseModel();
                                        // Uploads the single saved file through CourseModel with
                                        // the argument "0". onCompleted and onError both close the
                                        // progress dialog.
                                        courseModel.requestUpFileInfoMore("0", strings).subscribe(new Subscriber<ResponseBody>() {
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
                                                    // responseBody.string() reads the body and can throw
                                                    // IOException, which the catch below handles.
                                                    UpImageInfo mUpImageInfo = new Gson().fromJson(responseBody.string(), UpImageInfo.class);
                                                    if (mUpImageInfo.getCode() == 0) {
                                                        // The loop leaves the URL of the last result in
                                                        // imageUrls. With one uploaded file that is its URL;
                                                        // an empty result leaves the previous value.
                                                        for (int i = 0; i < mUpImageInfo.getResult().size(); i++) {
                                                            imageUrls = mUpImageInfo.getResult().get(i).getOssUrl();
                                                        }
                                                        // From now on, shares through shareDialog use the
                                                        // uploaded URL.
                                                        shareDialog.initImgShare(imageUrls, "image");
                                                        // Attaches the uploaded image URL to today's
                                                        // check-in identified by todayClockId.
                                                        morningPresenter.requestUpdateMorningCardInfo(todayClockId, imageUrls, new BaseModel.OnResult<DayBackgroundInfo>() {
                                                            @Override
                                                            public void result(DayBackgroundInfo dayBackgroundInfo) {
                                                                if (dayBackgroundInfo.getCode() == 0) {
                                                                    dismissMyProgressDialog();
                                                                    isBack = true;
                                                                    ToastUtils.showToast("打卡成功!");
                                                                } else if ((dayBackgroundInfo.getCode() == 100 || dayBackgroundInfo.getCode() == 901)) {
                                                                    isBack = true;
                                                                    dismissMyProgressDialog();
                                                                    Intent intent = new Intent(MorningAlwaysActivity.this, LoginActivity.class);
                                                                    MorningAlwaysActivity.this.startActivity(intent);
                                                                } else {

                                                                    isBack = true;
                                                                    dismissMyProgressDialog();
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

                                                            // onFaild only closes the progress dialog; isBack
                                                            // keeps its current value.
                                                            @Override
                                                            public void onFaild(int code) {
                                                                super.onFaild(code);
                                                                dismissMyProgressDialog();
                                                            }
                                                        });
                                                    } else {
                                                        isBack = true;
                                                        dismissMyProgressDialog();
                                                        if (mUpImageInfo.getCode() == -1) {
                                                            if (mUpImageInfo.getExtCode() != null && mUpImageInfo.getExtDesc() != null) {
                                                                ToastUtils.showToast("错误:[" + mUpImageInfo.getExtCode() + ":" + mUpImageInfo.getExtDesc() + "]");
                                                            } else {
                                                                ToastUtils.showToast("错误:[" + mUpImageInfo.getCode() + ":" + mUpImageInfo.getMessage() + "]");
                                                            }
                                                        } else {
                                                            ToastUtils.showToast("错误:[" + mUpImageInfo.getCode() + ":" + mUpImageInfo.getMessage() + "]");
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
                } else if ((dayBackgroundInfo.getCode() == 100 || dayBackgroundInfo.getCode() == 901)) {
                    isBack = true;
                    Intent intent = new Intent(MorningAlwaysActivity.this, LoginActivity.class);
                    MorningAlwaysActivity.this.startActivity(intent);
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
     * Safe to call before any card dialog exists, because of the null check.
     */
    public void dismissmThirdDialog() {
        if (mMorningDialog != null && mMorningDialog.isShowing()) {
            mMorningDialog.dismiss();
        }
    }


    MorningPresenter morningPresenter;

    /**
     * Creates morningPresenter, which initData and CreateDialog call; the list is handed back to
     * BaseActivity.
     */
    @Override
    public List initPresenters() {
        List presenters = new ArrayList<>();
        morningPresenter = new MorningPresenter();
        presenters.add(morningPresenter);
        return presenters;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_morning_always_new;
    }

    EnjoyYouAdapter adapter;

    /**
     * Creates a fixed pictures folder, then writes the bitmap as JPEG at quality 100 to the path
     * in key. Write errors are only printed. The media scan of key runs either way, so the gallery
     * can index the saved file.
     */
    public void savePicture(Bitmap bm, String key) {
        File Dir = new File("/storage/emulated/0/Pictures/jiayouzhan/");
        if (!Dir.exists()) {
            Dir.mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(key);
            //将位图输出到指定文件
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] paths = new String[1];
        paths[0] = key;
        MediaScannerConnection.scanFile(MorningAlwaysActivity.this, paths, null, null);

    }

    /**
     * Same write as savePicture but without the media scan. It returns key unchanged, even if
     * writing failed.
     */
    public String savePicture2(Bitmap bm, String key) {
        File Dir = new File("/storage/emulated/0/Pictures/jiayouzhan/");
        if (!Dir.exists()) {
            Dir.mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(key);
            //将位图输出到指定文件
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Resolves strFolder under the public external storage root, creates it when it is missing or
     * not a directory, and returns its absolute path.
     */
    public static String isFolderExist(String strFolder) {
        File file = Environment.getExternalStoragePublicDirectory(strFolder);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Views of the card dialog, reassigned on each CreateDialog call and null until the first one.
     */
    private View dialogview;
    private RelativeLayout rl_save_pic;
    SimpleDraweeView sdv_moring_card_img;
    SimpleDraweeView sdv_moring_card_back;
    TextView tv_morning_card_year;
    TextView tv_morning_card_month;
    TextView tv_morning_card_day;
    TextView tv_moring_card_name;
    TextView tv_moring_card_successiveday;
    TextView tv_moring_card_countpeople;
    TextView tv_moring_card_time;
    private Dialog mMorningDialog;
    private Dialog mIsPayDialog;

    /**
     * Shows a 260 by 260...
     */
    public void CreatePayDialog() {
        mIsPayDialog = new Dialog(MorningAlwaysActivity.this, R.style.NotFloatTransparentDialogStyle);
        Window window = mIsPayDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m = (WindowManager) MorningAlwaysActivity.this.getSystemService(Context.WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(260);
        lp.height = DimenUtils.dp2px(120);
        window.setAttributes(lp);
        View exitview = View.inflate(MorningAlwaysActivity.this, R.layout.dialog_jyb_notenough, null);
        ((TextView) exitview.findViewById(R.id.dialog_notenough_tv)).setText("是否将此照片保存至手机相册");
        exitview.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存图片
                String imagePath = StorageUtil.getSystemImagePath() + System.currentTimeMillis() + "morning" + ".png";
                // The capture reads rl_save_pic as currently drawn in the card dialog.
                savePicture(loadBitmapFromView(rl_save_pic), imagePath);
                Toast.makeText(MorningAlwaysActivity.this, MorningAlwaysActivity.this.getString(R.string.picture_save_to), Toast.LENGTH_LONG).show();

                dismissmPayDialog();
            }
        });
        exitview.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmPayDialog();
            }
        });
        mIsPayDialog.setContentView(exitview);
        if (!mIsPayDialog.isShowing()) {
            mIsPayDialog.show();
        }
    }

    public void dismissmPayDialog() {
        if (mIsPayDialog != null && mIsPayDialog.isShowing()) {
            mIsPayDialog.dismiss();
        }
    }


    private Dialog mTimeOutDialog;

    /**
     * Shows a 256 by 222 dp dialog whose count text is countnumber. It closes itself after 3000
     * ms, or earlier when either icon is tapped.
     */
    public void CreateTimeOutDialog(String countnumber) {
        mTimeOutDialog = new Dialog(MorningAlwaysActivity.this, R.style.NotFloatTransparentDialogStyle);
        Window window = mTimeOutDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m = (WindowManager) MorningAlwaysActivity.this.getSystemService(Context.WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(256);
        lp.height = DimenUtils.dp2px(222);
        window.setAttributes(lp);
        View exitview = View.inflate(MorningAlwaysActivity.this, R.layout.dialog_timeout, null);
        ((TextView) exitview.findViewById(R.id.tv_count_number)).setText(countnumber);
        // This timer closes whichever dialog mTimeOutDialog holds when it fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissmTimeOutDialog();
            }
        }, 3000);
        exitview.findViewById(R.id.iv_timeout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmTimeOutDialog();
            }
        });
        exitview.findViewById(R.id.iv_timeout_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmTimeOutDialog();
            }
        });
        mTimeOutDialog.setContentView(exitview);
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
     * Uses the view's drawing cache, so the returned bitmap is the cache's bitmap and not a
     * separate copy; it returns null for a null view.
     */
    public static Bitmap loadBitmapFromViewBySystem(View v) {
        if (v == null) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        return bitmap;
    }

    /**
     * Draws the view into a new bitmap of its current width and height. The canvas is shifted by
     * the scroll offsets, so the visible region lands at the origin. ARGB_4444 uses 2 bytes per
     * pixel, so a 600 by 1000 view needs 1,200,000 bytes.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    private ShareDialog shareDialog;
    private ProgressDialog mProgressDialog;

    /**
     * Does nothing once the activity is finishing. The dialog is created once, so the message
     * given on the first call stays for later calls.
     */
    public void showMyProgressDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            if (TextUtils.isEmpty(message)) {
                mProgressDialog.setMessage(getString(R.string.loading));
            } else {
                mProgressDialog.setMessage(message);
            }
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Returning true consumes the back key, which keeps the dialog open while
                    // isBack is false; every other key is passed on.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (isBack) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                    return false;
                }
            });

        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }


    }

    /**
     * Safe to call repeatedly, since each callback and the 20 s timer may reach it.
     */
    public void dismissMyProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Closes the timeout, save-confirmation and card dialogs if they are showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissmTimeOutDialog();
        dismissmPayDialog();
        dismissmThirdDialog();

    }

    /**
     * Begin date from card info; the empty default keeps the calendar button inactive.
     */
    private String begincardtime = "";
    /**
     * 0 until the first auth failure opens login, then 1, after which later auth failures in
     * initData's callbacks finish the activity.
     */
    private int loginbs = 0;
    /**
     * Total check-in count as returned by the server, used as the timeout dialog's text.
     */
    private String clockAllCount = "";
    /**
     * Holds the last uploaded card image URL.
     */
    private String imageUrls = "";
}
