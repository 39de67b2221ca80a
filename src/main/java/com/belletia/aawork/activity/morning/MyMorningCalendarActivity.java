/*
 * Shows the signed-in user's monthly early-rising calendar: a profile header, a KCalendar grid
 * whose days are painted by clock-in status, and dialogs that open when a day is tapped. On the
 * first load, on each month change and after a successful make-up, the shown month's clock-in day
 * keys are fetched through MorningPresenter. Each day from the 1st up to today or the month's end
 * is listed as missed unless the server returned it, and clocked days, missed days and the last
 * missed day get different backgrounds. Tapping a day shows either the day's saved card picture, a
 * newly built card that is captured, saved, uploaded and attached to the clock-in record, or a
 * make-up dialog that may charge coins. Fields such as mymonth, clickdateFormat, checkyear,
 * checkmonth, FinallyNoCardDate and the day lists are shared by these asynchronous callbacks, so
 * whichever response arrives last decides their values.
 */
package com.belletia.aawork.activity.morning;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.belletia.aawork.activity.course.ShopActivity;
import com.belletia.aawork.activity.group.NewMyShareGroupActivity;
import com.belletia.aawork.activity.mine.PersonaldetailsActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.DayBackgroundInfo;
import com.belletia.aawork.mvp.Entity.GerMendCardInfo;
import com.belletia.aawork.mvp.Entity.GetThisMonthPunchCardDateInfo;
import com.belletia.aawork.mvp.Entity.MendCardInfo;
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
import com.belletia.aawork.view.KCalendar;
import com.belletia.aawork.view.ShareDialog;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class MyMorningCalendarActivity extends BaseActivity {

    @BindView(R.id.sdv_my_avatar)
    SimpleDraweeView sdv_my_avatar;
    @BindView(R.id.tv_current_date)
    TextView tv_current_date;
    @BindView(R.id.tv_my_name)
    TextView tv_my_name;
    @BindView(R.id.tv_my_sex)
    TextView tv_my_sex;
    @BindView(R.id.tv_my_uid)
    TextView tv_my_uid;
    @BindView(R.id.tv_card_count)
    TextView tv_card_count;
    @BindView(R.id.popupwindow_calendar)
    KCalendar calendar;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.tv_morning_date)
    TextView tv_morning_date;
    /**
     * These two rows are not bound from the activity layout; CreateMorningPicDialog looks them up
     * inside the card dialog view and hides both.
     */
    LinearLayout ll_top_date, ll_mydetailinfo;


    /**
     * Built in initData with mHandler, so MyHandler is the handler that receives
     * ShareDialog.MSG_SHARE_TO_GROUP messages; the image it shares is set through initImgShare
     * each time a card dialog is built, and again after a card upload returns its URL.
     */
    private ShareDialog shareDialog;
    private Dialog mIsSaveDialog;
    private Dialog mMorningCardDialog;
    private Dialog mMorningDialog;
    private Dialog mMendCardDialog;
    private Dialog mNotenoughDialog;
    /**
     * Root view of whichever card dialog was built last; CreateMorningPicDialog and
     * CreateCardDialog both overwrite it, and the background callback in CreateCardDialog reads it
     * later, so it always refers to the most recently inflated card layout.
     */
    private View dialogview;
    /**
     * Area of the latest card dialog that is drawn into a bitmap for saving, for sharing to a
     * group and for the upload; it stays null until a card dialog has been built, in which case
     * loadBitmapFromView returns null.
     */
    private RelativeLayout rl_save_pic;
    ImageView iv_morning_save, iv_morning_share;
    TextView tv_morning_card_year, tv_morning_card_month, tv_morning_card_day,
            tv_moring_card_successiveday, tv_moring_card_name, tv_moring_card_countpeople, tv_moring_card_time;
    SimpleDraweeView sdv_moring_card_img, sdv_moring_card_back;

    MorningPresenter morningPresenter;

    Intent intent;
    /**
     * Twelve month names filled by initView in calendar order, so index 0 is the first month;
     * CreateCardDialog reads the entry at month - 1.
     */
    List<String> monthlist;
    /**
     * Last day tapped inside the shown month, in yyyy-MM-dd form; only the click listener assigns
     * it, so it is still null when initData reaches its month-jump block.
     */
    String date = null;
    /**
     * Rebuilt by each loader: today's dashed key first, then every missed day of the shown month
     * in yyyy-MM-dd form; its contents are copied into Calendarlist and handed to KCalendar.
     */
    private List<String> datelist = new ArrayList<>();
    /**
     * Holds yyyyMMdd keys for day 1 up to the judge day; keys that the server reports as clocked
     * are removed, leaving only missed days, in ascending order, so the last entry is the latest
     * missed day.
     */
    private List<String> NoCardDayList = new ArrayList<>();
    /**
     * Clock-in keys in yyyyMMdd form copied from the server result; every entry is painted with
     * the clocked-in background. Only the month-change listener clears it; the other two loaders
     * append to what is already there.
     */
    private List<String> CardDayList = new ArrayList<>();
    private List<String> Calendarlist = new ArrayList<>();
    /**
     * mymonth is the shown month as two digits, e.g. 3 gives "03" and 11 stays "11"; each loader
     * rewrites it before its request and its callback reads it again. currentday is today as
     * yyyy-MM-dd, built once in initData from the calendar's year and month.
     */
    String mymonth = "", currentday = "" ;
    /**
     * clickdateFormat is the tapped day without dashes, e.g. yyyy-03-05 becomes yyyy0305, read by
     * the make-up detail request, the make-up request and CreateMendCardDialog. currentyear
     * follows the shown year and is passed to getMendCardDetail; begincard_date is the first
     * clock-in day in yyyyMMdd form.
     */
    private String clickdateFormat = "", currentyear = "", begincard_date = "";
    /**
     * Consecutive clock-in count taken from the CARD_COUNT extra, 0 when the extra is absent; it
     * is shown once in the header and never refreshed.
     */
    private int CardCount = 0;
    /**
     * Scratch strings for the dashed form of the day being painted; the loops that paint missed
     * and clocked days assign these fields, while the loops that build keys declare a local
     * nocardday that shadows the field.
     */
    private String nocardday = "" ,cardday ="";
    /**
     * Latest missed day as a yyyyMMdd integer, 0 when none is recorded. The month-change loader
     * marks a month's last missed day with the make-up background only when this is 0 or already
     * equals that day.
     */
    private int FinallyNoCardDate = 0;
    /**
     * Shared yyyyMMdd parser for the loaders; inside the day-click listener a String parameter
     * with the same name hides it.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Year and month of the last tapped day, parsed from the dashed date; getMendCardDetail
     * reloads checkmonth after a make-up and compares checkyear with the clock.
     */
    int checkyear, checkmonth;

    /**
     * Holds the activity only through a WeakReference inside MyHandler, so a queued message does
     * not keep a finished activity reachable.
     */
    private final MyHandler mHandler = new MyHandler(this);
    private String imageUrls = "";
    /**
     * Gate for onBackPressed: while false, the back key is ignored. The upload, background and
     * login branches of CreateCardDialog set it to true.
     */
    private boolean isBack = true;

    /**
     * Handler created during the activity's construction, so it uses that thread's Looper. A
     * MSG_SHARE_TO_GROUP message captures rl_save_pic to a file and opens NewMyShareGroupActivity
     * with an attachment whose only non-empty field is that file path; other message codes are
     * ignored.
     */
    private class MyHandler extends Handler {
        private final WeakReference<MyMorningCalendarActivity> mActivity;

        public MyHandler(MyMorningCalendarActivity activity) {
            mActivity = new WeakReference<MyMorningCalendarActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been collected, in which case the message is dropped
            // without work.
            MyMorningCalendarActivity activity = mActivity.get();
            if (activity != null) {
                if (msg.what == ShareDialog.MSG_SHARE_TO_GROUP) {
                    // The name is the current time in milliseconds followed by a fixed suffix,
                    // placed under StorageUtil's system image path, so two shares in the same
                    // millisecond would get the same name.
                    String filepath = StorageUtil.getSystemImagePath() + System.currentTimeMillis() + "morning.png";
                    // savePicture2 returns the path it was given even when writing failed, so the
                    // attachment may point at a file that was never written.
                    String path = savePicture2(loadBitmapFromView(rl_save_pic), filepath);
                    MShareAttachment attachment = new MShareAttachment();
                    // The jump type, course id, need id, title and description are set to empty
                    // strings; the "PicShare" launch carries only the image path.
                    attachment.setJumpType("");
                    attachment.setCourseId("");
                    attachment.setNeedID("");
                    attachment.setTitle("");
                    attachment.setDescriptionStr("");
                    attachment.setMessageImage(path);
                    NewMyShareGroupActivity.launch(context, attachment, "PicShare");

                }
            }
        }
    }

    /**
     * Draws a view into a new ARGB_4444 bitmap the size of its current width and height. It
     * returns null for a null view, while a view with zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException, so the view must have been measured and
     * laid out first.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Translating by the negative scroll offsets puts the visible content at the bitmap
        // origin, e.g. with scrollY 40 the drawing moves 40 pixels up.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to strFileName and returns that same name. The fixed
     * folder is created when it is missing; any exception while opening, compressing or closing is
     * printed and swallowed, so callers cannot tell success from failure, and unlike savePicture
     * the file is not passed to the media scanner.
     */
    public String savePicture2(Bitmap bmp, String strFileName) {
        String mPicFolderPath = "/storage/emulated/0/Pictures/jiayouzhan/";
        File mPicFolder = new File(mPicFolderPath);
        if (!mPicFolder.exists()) {
            mPicFolder.mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(strFileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strFileName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_morning_calendar;
    }

    /**
     * Creates the single MorningPresenter, keeps it in morningPresenter for the callbacks below
     * and returns it in a raw list for BaseActivity.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList();
        morningPresenter = new MorningPresenter();
        list.add(morningPresenter);
        return list;
    }

    @Override
    public void initView() {
        // Runs the base setup first; the status bar is then made transparent and the layout's
        // root, the first child of android.R.id.content, is adjusted for it before the title and
        // month names are set.
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title_name.setText("我的早起日历");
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

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the intent extras and fills the header, then requests the shown month and installs
        // the day-click and month-change listeners. BEGIN_CARD_DATE must be present, because
        // replace on a missing extra throws NullPointerException.
        shareDialog = new ShareDialog(context, mHandler);
        // SimpleDateFormat is lenient by default, so an out-of-range field such as day 32 rolls
        // into the next month instead of throwing ParseException.
        dateFormat = new SimpleDateFormat("yyyyMMdd");
        // Dashes are stripped, e.g. yyyy-03-05 becomes yyyy0305, the same shape as the day keys
        // the loaders build and compare against.
        begincard_date = getIntent().getStringExtra("BEGIN_CARD_DATE").replace("-", "");
        CardCount = getIntent().getIntExtra("CARD_COUNT", 0);
        calendar.setBeginTime(begincard_date.replace("-", ""));
        FrescoUtils.loadUrl(sdv_my_avatar, UserConfigManage.getInstance().getUserAvatar());
        tv_my_name.setText(UserConfigManage.getInstance().getUserName());
        // Sex code "1" selects the male label and "2" the female label; any other value leaves the
        // text empty after the colon, and a null from getUserSex throws here.
        if (UserConfigManage.getInstance().getUserSex().equals("1")) {
            tv_my_sex.setText("性别:男");
        } else if (UserConfigManage.getInstance().getUserSex().equals("2")) {
            tv_my_sex.setText("性别:女");
        } else {
            tv_my_sex.setText("性别:");
        }
        tv_my_uid.setText("ID:" + UserConfigManage.getInstance().getUserId());
        // The header shows today's date in year-month-day form followed by the weekday that
        // TimeUtils.getWeek derives from the same moment in yyyy-MM-dd form.
        tv_current_date.setText(TimeUtils.getCurrentTime("yyyy年MM月dd日") + "  " + TimeUtils.getWeek(TimeUtils.getCurrentTime("yyyy-MM-dd")));
        tv_card_count.setText("已连续签到" + CardCount + "天");


        KCalendar.format(new Date());
        currentyear = calendar.getCalendarYear() + "";
        tv_morning_date.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");
        // Pads the shown month to two digits so it can be concatenated into yyyyMMdd keys, e.g.
        // month 3 gives "03".
        if (calendar.getCalendarMonth() < 10) {
            mymonth = "0" + calendar.getCalendarMonth();
        } else {
            mymonth = calendar.getCalendarMonth() + "";
        }
        //当前日期
        if (Integer.valueOf(TimeUtils.getCurrentTime("dd")) < 10) {
            // The day of month is padded the same way, e.g. day 7 gives yyyy-MM-07; year and month
            // come from the calendar's shown month rather than from the clock.
            currentday = calendar.getCalendarYear() + "-" + mymonth+ "-" +"0"+Integer.valueOf(TimeUtils.getCurrentTime("dd"));
        } else {
            currentday = calendar.getCalendarYear() + "-" +mymonth+ "-" +Integer.valueOf(TimeUtils.getCurrentTime("dd"));
        }

        // Fetches the shown month's clock-in keys; the callback runs later, usually after the
        // listeners below are installed, and reads mymonth and currentday at that moment.
        morningPresenter.requestGetMonthClockListInfo(calendar.getCalendarYear() + "", mymonth, new BaseModel.OnResult<GetThisMonthPunchCardDateInfo>() {
            @Override
            public void result(GetThisMonthPunchCardDateInfo getThisMonthPunchCardDateInfo) throws UnsupportedEncodingException {
                // Code 0 repaints the month; codes 100 and 901 open the login screen; everything
                // else shows an error toast.
                if (getThisMonthPunchCardDateInfo.getCode() == 0) {
                    Calendarlist.clear();
                    NoCardDayList.clear();
                    datelist.clear();
                    // Today's key always goes first into datelist and gets white text, whether it
                    // is clocked, missed or neither.
                    datelist.add(currentday);
                    calendar.setCalendarDayTextColor(currentday, "#ffffffff");
                    int judgeday = 0;
                    // Only the month number is compared with the clock: when it matches, days up
                    // to today are listed, e.g. on the 12th, days 1 to 12; otherwise the month's
                    // full length from getDaysByYearMonth is used.
                    if (Integer.valueOf(TimeUtils.getCurrentTime("MM")) == calendar.getCalendarMonth()) {
                        judgeday = Integer.valueOf(TimeUtils.getCurrentTime("dd"));
                    } else {
                        judgeday = TimeUtils.getDaysByYearMonth(calendar.getCalendarYear(), calendar.getCalendarMonth());
                    }
                    for (int i = 1; i <= judgeday; i++) {//所有未打卡的日期
                        String nocardday;
                        // Builds yyyyMMdd keys: with mymonth "03", i = 5 gives yyyy0305 and i = 15
                        // gives yyyy0315.
                        if (i < 10) {
                            nocardday = calendar.getCalendarYear() + mymonth + "0" + i;
                        } else {
                            nocardday = calendar.getCalendarYear() + mymonth + i;
                        }
                        NoCardDayList.add(nocardday);
                    }
                    for (int i = 0; i < getThisMonthPunchCardDateInfo.getResult().size(); i++) {//删除已打卡的日期
                        // Depends on each server item's toString matching a key exactly;
                        // List.remove(Object) drops only the first equal entry, and an item with
                        // no match is still added to CardDayList.
                        NoCardDayList.remove(getThisMonthPunchCardDateInfo.getResult().get(i).toString());
                        CardDayList.add(getThisMonthPunchCardDateInfo.getResult().get(i).toString());
                    }

                    for (int i = 0; i < CardDayList.size(); ++i) {//本月打卡日期
                        // Reinserts dashes, e.g. yyyy0305 becomes yyyy-03-05, the form passed to
                        // KCalendar's day setters throughout this class.
                        cardday = CardDayList.get(i).substring(0,4)+"-"+CardDayList.get(i).substring(4,6)+"-"+CardDayList.get(i).substring(6);
                        // The morning_push background with white text marks a clocked-in day.
                        calendar.setCalendarDayBgColor(cardday, R.mipmap.morning_push);
                        calendar.setCalendarDayTextColor(cardday, "#ffffffff");
                    }

                    for (int i = 0; i < NoCardDayList.size(); i++) {
                        nocardday = NoCardDayList.get(i).substring(0, 4) + "-" + NoCardDayList.get(i).substring(4, 6) + "-" + NoCardDayList.get(i).substring(6);
                        datelist.add(nocardday);
                        // In the current month the last NoCardDayList entry is the latest missed
                        // day up to today; it gets the make-up background with fully transparent
                        // text, and its key is stored in FinallyNoCardDate. Keys are unique, so
                        // the value comparison matches that entry alone.
                        if (Integer.valueOf(TimeUtils.getCurrentTime("MM")) == calendar.getCalendarMonth() &&
                                NoCardDayList.get(i).equals(NoCardDayList.get(NoCardDayList.size() - 1))) {//判断如果是当前月，最后一天没打卡特殊标记
                            try {
                                Date date = dateFormat.parse(nocardday.replace("-", ""));
                                Date date2 = dateFormat.parse(begincard_date);
                                // Days earlier than begincard_date stay unpainted; equal days pass
                                // because both dates are parsed by the same format to midnight of
                                // their day.
                                if (date.getTime() >= date2.getTime()) {
                                    FinallyNoCardDate = Integer.parseInt(NoCardDayList.get(i));
                                    calendar.setCalendarDayBgColor(nocardday, R.mipmap.morning_nocard_bu);
                                    calendar.setCalendarDayTextColor(nocardday, "#00000000");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                Date date = dateFormat.parse(nocardday.replace("-", ""));
                                Date date2 = dateFormat.parse(begincard_date);
                                if (date.getTime() >= date2.getTime()) {
                                    // Other missed days on or after the first clock-in day get the
                                    // morning_nocard background with white text.
                                    calendar.setCalendarDayBgColor(nocardday, R.mipmap.morning_nocard);
                                    calendar.setCalendarDayTextColor(nocardday, "#ffffffff");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // KCalendar receives today's key plus every missed day in dashed form through
                    // change_GetCalendarlist.
                    Calendarlist.addAll(datelist);
                    calendar.change_GetCalendarlist(Calendarlist);
                } else if (getThisMonthPunchCardDateInfo.getCode() == 100 || getThisMonthPunchCardDateInfo.getCode() == 901) {
                    Intent intent = new Intent(MyMorningCalendarActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (getThisMonthPunchCardDateInfo.getCode() == 0) {

                    } else if (getThisMonthPunchCardDateInfo.getCode() == -1) {
                        // For code -1 the extended code and description are shown when both are
                        // non-null; otherwise, as for every other code, the toast shows the code
                        // and message.
                        if (getThisMonthPunchCardDateInfo.getExtCode() != null && getThisMonthPunchCardDateInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + getThisMonthPunchCardDateInfo.getExtCode() + ":" + getThisMonthPunchCardDateInfo.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + getThisMonthPunchCardDateInfo.getCode() + ":" + getThisMonthPunchCardDateInfo.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + getThisMonthPunchCardDateInfo.getCode() + ":" + getThisMonthPunchCardDateInfo.getMessage() + "]");
                    }
                }
            }
        });
        // On this pass date is still null, because only the click listener assigns it; when set,
        // the year is the text before the first dash and the month the text between dashes, e.g.
        // yyyy-03-05 gives month 3.
        if (date != null) {
            int showyear = Integer.parseInt(date.substring(0, date.indexOf("-")));
            int showmonth = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
            tv_morning_date.setText(showyear + "年" + showmonth + "月");
            calendar.showCalendar(showyear, showmonth);
        }
        // Taps on leading or trailing cells from the neighbouring month turn the page; taps inside
        // the shown month open that day's details.
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int row, int col, String dateFormat) {
                clickdateFormat = dateFormat.replace("-", "");
                // The year is the first four characters and the month the text between the two
                // dashes, so KCalendar must pass dates as yyyy-M-d or yyyy-MM-dd.
                checkyear = Integer.parseInt(dateFormat.substring(0, 4));
                checkmonth = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
                // A difference of 1, or -11 across a year boundary (January shown, December
                // tapped: 1 - 12 = -11), means the tapped cell belongs to the previous month.
                if (calendar.getCalendarMonth() - checkmonth == 1 || calendar.getCalendarMonth() - checkmonth == -11) {
                    // The same limit as the previous-month button: no move back when the shown
                    // year is before 2019 or the shown month is January 2019.
                    if (calendar.getCalendarYear() < 2019 || (calendar.getCalendarYear() == 2019 && calendar.getCalendarMonth() <= 1)) {
                    } else {
                        calendar.lastMonth();
                    }
                } else if (checkmonth - calendar.getCalendarMonth() == 1 || checkmonth - calendar.getCalendarMonth() == -11) {
                    // Reached when the tapped month follows the shown one, e.g. December shown and
                    // January tapped gives 1 - 12 = -11.
                    calendar.nextMonth();
                } else {
                    //打卡日期必须大于等于首次打卡日期
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    // cur holds the same yyyyMMdd value as clickdateFormat, computed from the
                    // parameter.
                    String cur = dateFormat.replace("-", "");
                    Date curDate = null;
                    Date quDate = null;
                    // If begincard_date cannot be parsed, curDate stays null and the tap falls
                    // through to the toast below.
                    try {
                        curDate = sdf.parse(begincard_date);
                        quDate = sdf.parse(cur);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Days on or after the first clock-in day request their card details; earlier
                    // days only show a toast.
                    if (curDate != null && quDate.getTime() >= curDate.getTime()) {
                        morningPresenter.requestMyCardInfo(cur, new BaseModel.OnResult<MyCardInfo>() {
                            @Override
                            public void result(com.belletia.aawork.mvp.Entity.MyCardInfo myCardInfo) throws UnsupportedEncodingException {
                                if (myCardInfo.getCode() == 0) {
                                    // A day with a clock-in record shows its saved picture when a
                                    // non-empty image URL exists; without one, a new card is built
                                    // from the record id, the consecutive days, the clock time and
                                    // the total count.
                                    if (myCardInfo.getResult().getClockToday() != null) {
                                        if (myCardInfo.getResult().getClockToday().getClockImgUrl() != null && !myCardInfo.getResult().getClockToday().getClockImgUrl().isEmpty()) {
                                            CreateMorningPicDialog(myCardInfo.getResult().getClockToday().getClockImgUrl());
                                        } else {
                                            // getClockTime is turned into a string and formatted
                                            // by TimeUtils.timestamp2Date as hours and minutes,
                                            // e.g. "06:30".
                                            String time = TimeUtils.timestamp2Date(myCardInfo.getResult().getClockToday().getClockTime() + "", "HH:mm");
                                            CreateCardDialog(myCardInfo.getResult().getClockToday().getId() + "", myCardInfo.getResult().getClockToday().getSuccessiveDays() + "", time, myCardInfo.getResult().getClockAllCount());
                                        }
                                    } else {//补卡详情
                                        // Without a clock-in record the day is treated as missed,
                                        // and its make-up terms are fetched for clickdateFormat,
                                        // which this tap set before any request.
                                        morningPresenter.requestGetMendCardInfo(clickdateFormat, new BaseModel.OnResult<GerMendCardInfo>() {
                                            @Override
                                            public void result(GerMendCardInfo gerMendCardInfo) throws UnsupportedEncodingException {
                                                if (gerMendCardInfo.getCode() == 0) {
                                                    CreateMendCardDialog(gerMendCardInfo.getResult());
                                                } else if (gerMendCardInfo.getCode() == 100 || gerMendCardInfo.getCode() == 901) {
                                                    Intent intent = new Intent(MyMorningCalendarActivity.this, LoginActivity.class);
                                                    startActivity(intent);
                                                } else {
                                                    if (gerMendCardInfo.getCode() == 0) {

                                                    } else if (gerMendCardInfo.getCode() == -1) {
                                                        if (gerMendCardInfo.getExtCode() != null && gerMendCardInfo.getExtDesc() != null) {
                                                            ToastUtils.showToast("错误:[" + gerMendCardInfo.getExtCode() + ":" + gerMendCardInfo.getExtDesc() + "]");
                                                        } else {
                                                            ToastUtils.showToast("错误:[" + gerMendCardInfo.getCode() + ":" + gerMendCardInfo.getMessage() + "]");
                                                        }
                                                    } else {
                                                        ToastUtils.showToast("错误:[" + gerMendCardInfo.getCode() + ":" + gerMendCardInfo.getMessage() + "]");
                                                    }
                                                }
                                            }
                                        });
                                    }
                                } else if (myCardInfo.getCode() == 100 || myCardInfo.getCode() == 901) {
                                    Intent intent = new Intent(MyMorningCalendarActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    if (myCardInfo.getCode() == 0) {

                                    } else if (myCardInfo.getCode() == -1) {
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
                    } else {
                        ToastUtils.showToast("补卡日期不可小于首次打卡日期");
                    }
                    // Stored for every tap inside the shown month, whether or not details were
                    // requested.
                    date = dateFormat;
                }

            }
        });

        //控件的点击日期更新监听
        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            // KCalendar calls this with the newly shown year and month. All painting is cleared
            // before the request, so the grid stays blank until the answer arrives and is
            // repainted from it.
            public void onCalendarDateChanged(int year, int month) {
                // currentyear follows the shown year so that a later make-up reloads the year
                // being viewed.
                currentyear = year + "";
                calendar.removeAllBgColor();
                calendar.removeAllTextColor();
                tv_morning_date.setText(year + "年" + month + "月");
                if (month < 10) {
                    mymonth = "0" + month;
                } else {
                    mymonth = month + "";
                }
                // mymonth is updated before this request, so its callback, and any other pending
                // loader callback, reads the newest month.
                morningPresenter.requestGetMonthClockListInfo(year + "", mymonth, new BaseModel.OnResult<GetThisMonthPunchCardDateInfo>() {
                    @Override
                    public void result(GetThisMonthPunchCardDateInfo getThisMonthPunchCardDateInfo) throws UnsupportedEncodingException {
                        if (getThisMonthPunchCardDateInfo.getCode() == 0) {
                            // Year and two-digit month concatenated give an integer that orders
                            // months, e.g. year Y with "03" gives Y*100 + 3; months after the
                            // current one are left blank.
                            if (Integer.valueOf(year + mymonth) > Integer.valueOf(TimeUtils.getCurrentTime("yyyyMM"))) {//比当前日期大的时候
                            } else {//比当前日期小的时候
                                Calendarlist.clear();
                                NoCardDayList.clear();
                                CardDayList.clear();
                                datelist.clear();
                                // Today's key is added and given white text even when another
                                // month is shown; the setter then targets a day outside this
                                // month.
                                datelist.add(currentday);
                                calendar.setCalendarDayTextColor(currentday, "#ffffffff");
                                int judgeday = 0;
                                // Here year and month are both compared with the clock, so only
                                // the current month stops at today; earlier months list their full
                                // length.
                                if (Integer.valueOf(TimeUtils.getCurrentTime("yyyy")) == year && Integer.valueOf(TimeUtils.getCurrentTime("MM")) == month) {
                                    judgeday = Integer.valueOf(TimeUtils.getCurrentTime("dd"));
                                } else {
                                    judgeday = TimeUtils.getDaysByYearMonth(Integer.valueOf(year), month);
                                }
                                for (int i = 1; i <= judgeday; i++) {//所有未打卡的日期
                                    String nocardday;
                                    if (i < 10) {
                                        nocardday = year + mymonth + "0" + i;
                                    } else {
                                        nocardday = year + mymonth + i;
                                    }
                                    NoCardDayList.add(nocardday);
                                    Log.e("nocarddaylistq", nocardday);
                                }


                                for (int i = 0; i < getThisMonthPunchCardDateInfo.getResult().size(); i++) {//删除已打卡的日期
                                    NoCardDayList.remove(getThisMonthPunchCardDateInfo.getResult().get(i).toString());
                                    CardDayList.add(getThisMonthPunchCardDateInfo.getResult().get(i).toString());
                                }

                                for (int i = 0; i < CardDayList.size(); ++i) {//本月打卡日期
                                     cardday = CardDayList.get(i).substring(0,4)+"-"+CardDayList.get(i).substring(4,6)+"-"+CardDayList.get(i).substring(6);
                                    calendar.setCalendarDayBgColor(cardday, R.mipmap.morning_push);
                                    calendar.setCalendarDayTextColor(cardday, "#ffffffff");
                                }

                                for (int i = 0; i < NoCardDayList.size(); i++) {
                                     nocardday = NoCardDayList.get(i).substring(0, 4) + "-" + NoCardDayList.get(i).substring(4, 6) + "-" + NoCardDayList.get(i).substring(6);
                                    Log.e("nocarddaylist", nocardday);
                                    datelist.add(nocardday);
                                    // The last missed day takes the make-up mark only when
                                    // FinallyNoCardDate is 0 or already equals it. Example: with
                                    // yyyy0312 stored, an earlier month whose last missed day is
                                    // its 30th gets the ordinary morning_nocard background on the
                                    // 30th, because the keys differ.
                                    if (NoCardDayList.get(i).equals(NoCardDayList.get(NoCardDayList.size() - 1))
                                            && (FinallyNoCardDate == 0 || FinallyNoCardDate == Integer.parseInt(NoCardDayList.get(i)))) {
                                        try {
                                            // Stored before the first-clock-in check, so a last
                                            // missed day earlier than begincard_date still becomes
                                            // FinallyNoCardDate even though it stays unpainted.
                                            FinallyNoCardDate = Integer.parseInt(NoCardDayList.get(i));
                                            Date date = dateFormat.parse(nocardday.replace("-", ""));
                                            Date date2 = dateFormat.parse(begincard_date);
                                            if (date.getTime() >= date2.getTime()) {
                                                calendar.setCalendarDayBgColor(nocardday, R.mipmap.morning_nocard_bu);
                                                calendar.setCalendarDayTextColor(nocardday, "#00000000");
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            Date date = dateFormat.parse(nocardday.replace("-", ""));
                                            Date date2 = dateFormat.parse(begincard_date);
                                            if (date.getTime() >= date2.getTime()) {
                                                calendar.setCalendarDayBgColor(nocardday, R.mipmap.morning_nocard);
                                                calendar.setCalendarDayTextColor(nocardday, "#ffffffff");
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                Calendarlist.addAll(datelist);
                                calendar.change_GetCalendarlist(Calendarlist);
                            }
                        } else if (getThisMonthPunchCardDateInfo.getCode() == 100 || getThisMonthPunchCardDateInfo.getCode() == 901) {
                            Intent intent = new Intent(MyMorningCalendarActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (getThisMonthPunchCardDateInfo.getCode() == 0) {

                            } else if (getThisMonthPunchCardDateInfo.getCode() == -1) {
                                if (getThisMonthPunchCardDateInfo.getExtCode() != null && getThisMonthPunchCardDateInfo.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + getThisMonthPunchCardDateInfo.getExtCode() + ":" + getThisMonthPunchCardDateInfo.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + getThisMonthPunchCardDateInfo.getCode() + ":" + getThisMonthPunchCardDateInfo.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + getThisMonthPunchCardDateInfo.getCode() + ":" + getThisMonthPunchCardDateInfo.getMessage() + "]");
                            }
                        }
                    }
                });
            }
        });
    }

    //补卡完成需更新日历日期
    public void getMendCardDetail(String EverBuyEndTime) {
        // Reloads the tapped month after a successful make-up, with EverBuyEndTime as the year and
        // checkmonth as the month. Unlike the other loaders it paints missed days without
        // comparing them to begincard_date, and its last missed day always takes the make-up mark.
        calendar.removeAllBgColor();
        calendar.removeAllTextColor();
        tv_morning_date.setText(EverBuyEndTime + "年" + checkmonth + "月");

        if (checkmonth < 10) {
            mymonth = "0" + checkmonth;
        } else {
            mymonth = checkmonth + "";
        }
        morningPresenter.requestGetMonthClockListInfo(EverBuyEndTime + "", mymonth, new BaseModel.OnResult<GetThisMonthPunchCardDateInfo>() {
            @Override
            public void result(GetThisMonthPunchCardDateInfo getThisMonthPunchCardDateInfo) throws UnsupportedEncodingException {
                if (getThisMonthPunchCardDateInfo.getCode() == 0) {
                    // An empty clock-in list resets FinallyNoCardDate to 0 before the repaint
                    // below sets it again.
                    if (getThisMonthPunchCardDateInfo.getResult() != null && getThisMonthPunchCardDateInfo.getResult().size() == 0) {
                        FinallyNoCardDate = 0;
                    }
                    // Same month ordering as in the month-change listener, so a year and month
                    // after today are left blank.
                    if (Integer.valueOf(EverBuyEndTime + mymonth) > Integer.valueOf(TimeUtils.getCurrentTime("yyyyMM"))) {//比当前日期大的时候

                    } else {//比当前日期小的时候
                        Calendarlist.clear();
                        NoCardDayList.clear();
                        datelist.clear();
                        datelist.add(currentday);
                        calendar.setCalendarDayTextColor(currentday, "#ffffffff");
                        int judgeday = 0;
                        // The cut-off at today uses checkyear and checkmonth from the tap, not the
                        // EverBuyEndTime year.
                        if (Integer.valueOf(TimeUtils.getCurrentTime("yyyy")) == checkyear && Integer.valueOf(TimeUtils.getCurrentTime("MM")) == checkmonth) {
                            judgeday = Integer.valueOf(TimeUtils.getCurrentTime("dd"));
                        } else {
                            judgeday = TimeUtils.getDaysByYearMonth(Integer.valueOf(EverBuyEndTime), checkmonth);
                        }
                        for (int i = 1; i <= judgeday; i++) {//所有未打卡的日期
                            String nocardday;
                            if (i < 10) {
                                nocardday = EverBuyEndTime + mymonth + "0" + i;
                            } else {
                                nocardday = EverBuyEndTime + mymonth + i;
                            }
                            NoCardDayList.add(nocardday);
                        }
                        for (int i = 0; i < getThisMonthPunchCardDateInfo.getResult().size(); i++) {//删除已打卡的日期
                            NoCardDayList.remove(getThisMonthPunchCardDateInfo.getResult().get(i).toString());
                            CardDayList.add(getThisMonthPunchCardDateInfo.getResult().get(i).toString());
                        }

                        for (int i = 0; i < CardDayList.size(); ++i) {//本月打卡日期
                            cardday = CardDayList.get(i).substring(0,4)+"-"+CardDayList.get(i).substring(4,6)+"-"+CardDayList.get(i).substring(6);
                            calendar.setCalendarDayBgColor(cardday, R.mipmap.morning_push);
                            calendar.setCalendarDayTextColor(cardday, "#ffffffff");
                        }

                        for (int i = 0; i < NoCardDayList.size(); i++) {
                             nocardday = NoCardDayList.get(i).substring(0, 4) + "-" + NoCardDayList.get(i).substring(4, 6) + "-" + NoCardDayList.get(i).substring(6);
                            datelist.add(nocardday);
                            // Whatever the value of FinallyNoCardDate, the last missed day gets
                            // the make-up background here and its key replaces the stored one.
                            if (NoCardDayList.get(i).equals(NoCardDayList.get(NoCardDayList.size() - 1))) {
                                FinallyNoCardDate = Integer.parseInt(NoCardDayList.get(i));
                                calendar.setCalendarDayBgColor(nocardday, R.mipmap.morning_nocard_bu);
                                calendar.setCalendarDayTextColor(nocardday, "#00000000");
                            } else {
                                calendar.setCalendarDayBgColor(nocardday, R.mipmap.morning_nocard);
                                calendar.setCalendarDayTextColor(nocardday, "#ffffffff");
                            }
                        }
                        Calendarlist.addAll(datelist);
                        calendar.change_GetCalendarlist(Calendarlist);
                    }
                } else if (getThisMonthPunchCardDateInfo.getCode() == 100 || getThisMonthPunchCardDateInfo.getCode() == 901) {
                    Intent intent = new Intent(MyMorningCalendarActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (getThisMonthPunchCardDateInfo.getCode() == 0) {

                    } else if (getThisMonthPunchCardDateInfo.getCode() == -1) {
                        if (getThisMonthPunchCardDateInfo.getExtCode() != null && getThisMonthPunchCardDateInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + getThisMonthPunchCardDateInfo.getExtCode() + ":" + getThisMonthPunchCardDateInfo.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + getThisMonthPunchCardDateInfo.getCode() + ":" + getThisMonthPunchCardDateInfo.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + getThisMonthPunchCardDateInfo.getCode() + ":" + getThisMonthPunchCardDateInfo.getMessage() + "]");
                    }
                }
            }
        });
    }

    /**
     * Handles the two month arrows, the two close controls and the profile row. Both
     * toolbar_message and ll_title_back finish the activity, and the profile row reuses the intent
     * field to open PersonaldetailsActivity.
     */
    @OnClick({R.id.iv_lastemonth, R.id.iv_nextmonth, R.id.toolbar_message, R.id.ll_title_back
            , R.id.ll_wode_gerenxinxi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_lastemonth:
                // Back navigation is refused when the shown year is before 2019 or the shown month
                // is January 2019. Forward navigation has no limit.
                if (calendar.getCalendarYear() < 2019 || (calendar.getCalendarYear() == 2019 && calendar.getCalendarMonth() <= 1)) {
                } else {
                    calendar.lastMonth();
                }
                break;
            case R.id.iv_nextmonth:
                calendar.nextMonth();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ll_wode_gerenxinxi:
                intent = new Intent(this, PersonaldetailsActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * 显示补卡弹窗
     */
    public void CreateMendCardDialog(GerMendCardInfo.ResultBean result) {
        // Builds a centered 333 by 440 dp dialog that shows the make-up terms from result; its
        // confirm button asks the server to make up clickdateFormat. A new Dialog is created on
        // each call, and mMendCardDialog keeps only the latest one.
        mMendCardDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mMendCardDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(333);
        lp.height = DimenUtils.dp2px(440);
        window.setAttributes(lp);
        View dialogview = View.inflate(this, R.layout.dialog_moening_mendcard, null);
        TextView tv_mendcard_date = (TextView) dialogview.findViewById(R.id.tv_mendcard_date);
        TextView tv_mendcard_kebucishu = (TextView) dialogview.findViewById(R.id.tv_mendcard_kebucishu);
        TextView tv_mendcard_yibucishu = (TextView) dialogview.findViewById(R.id.tv_mendcard_yibucishu);
        TextView tv_mendcard_needlizhibi = (TextView) dialogview.findViewById(R.id.tv_mendcard_needlizhibi);
        TextView tv_mendcard_countlizhibi = (TextView) dialogview.findViewById(R.id.tv_mendcard_countlizhibi);
        TextView tv_mendcard_lianxuday = (TextView) dialogview.findViewById(R.id.tv_mendcard_lianxuday);
        TextView tv_mendcard_bukahoulianxuday = (TextView) dialogview.findViewById(R.id.tv_mendcard_bukahoulianxuday);
        // clickdateFormat yyyy0305 is shown as yyyy年03月05日; month and day keep their leading
        // zeros.
        tv_mendcard_date.setText(clickdateFormat.substring(0, 4) + "年" + clickdateFormat.substring(4, 6) + "月" + clickdateFormat.substring(6) + "日");
        // Remaining and used make-up counts, the coin cost and balance, and the streak before and
        // after the make-up are each shown with a unit suffix.
        tv_mendcard_kebucishu.setText(result.getRepairValidCount() + "次");
        tv_mendcard_yibucishu.setText(result.getRepairCount() + "次");
        tv_mendcard_needlizhibi.setText(result.getThisNeedCoin() + "个");
        tv_mendcard_countlizhibi.setText(result.getCoinBalance() + "个");
        tv_mendcard_lianxuday.setText(result.getRepairBeforeSuccessiveDay() + "天");
        tv_mendcard_bukahoulianxuday.setText(result.getRepairAfterSuccessiveDay() + "天");
        dialogview.findViewById(R.id.tv_morning_mendcard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request uses clickdateFormat as it is when the button is pressed, which is
                // the day this dialog was opened for unless another tap changed it.
                morningPresenter.requestMendCardInfo(clickdateFormat, new BaseModel.OnResult<MendCardInfo>() {
                    @Override
                    public void result(MendCardInfo mendCardInfo) throws UnsupportedEncodingException {
                        // On success the dialog closes and getMendCardDetail reloads the month
                        // with currentyear and checkmonth, so the made-up day is painted as
                        // clocked in.
                        if (mendCardInfo.getCode() == 0) {
                            ToastUtils.showToast("补打成功");
                            dismissmMendCardDialog();
                            getMendCardDetail(currentyear);
                        } else if (mendCardInfo.getCode() == 100 || mendCardInfo.getCode() == 901) {
                            Intent intent = new Intent(MyMorningCalendarActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if (mendCardInfo.getCode() == 1000) {
                            int notenougnh = result.getThisNeedCoin() - result.getCoinBalance();
                            CreateDialog(notenougnh);
                        } else {
                            if (mendCardInfo.getCode() == 0) {

                            } else if (mendCardInfo.getCode() == -1) {
                                if (mendCardInfo.getExtCode() != null && mendCardInfo.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + mendCardInfo.getExtCode() + ":" + mendCardInfo.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + mendCardInfo.getCode() + ":" + mendCardInfo.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + mendCardInfo.getCode() + ":" + mendCardInfo.getMessage() + "]");
                            }
                            // Other failures show their toast and then close the dialog, while the
                            // login branch leaves it open.
                            dismissmMendCardDialog();
                        }
                    }
                });
            }
        });
        mMendCardDialog.setContentView(dialogview);
        if (!mMendCardDialog.isShowing())
            mMendCardDialog.show();
    }

    /**
     * Does nothing when no make-up dialog has been built or the last one is already hidden.
     */
    public void dismissmMendCardDialog() {
        if (mMendCardDialog != null && mMendCardDialog.isShowing())
            mMendCardDialog.dismiss();
    }

    /**
     * 余额不足弹窗
     */
    public void CreateDialog(int notenough) {
        // Builds a centered 260 by 120 dp prompt from dialog_jyb_notenough with fixed text. Yes
        // closes it and opens ShopActivity with Default_Recharge_layout set to 1; No only closes
        // it.
        mNotenoughDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mNotenoughDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(260);
        lp.height = DimenUtils.dp2px(120);
        window.setAttributes(lp);
        View dialogview = View.inflate(this, R.layout.dialog_jyb_notenough, null);
        TextView dialog_notenough_tv = (TextView) dialogview.findViewById(R.id.dialog_notenough_tv);
        dialog_notenough_tv.setText("余额不足，是否前往充值界面进行充值");
        dialogview.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissmThirdDialog();
                Intent intent = new Intent(MyMorningCalendarActivity.this, ShopActivity.class);
                intent.putExtra("Default_Recharge_layout", 1);
                startActivity(intent);
            }
        });
        dialogview.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissmThirdDialog();
            }
        });
        mNotenoughDialog.setContentView(dialogview);
        if (!mNotenoughDialog.isShowing())
            mNotenoughDialog.show();
    }

    /**
     * Closes the insufficient-balance prompt when it exists and is showing.
     */
    public void dismissmThirdDialog() {
        if (mNotenoughDialog != null && mNotenoughDialog.isShowing())
            mNotenoughDialog.dismiss();
    }

    /**
     * 创建已生成早起图片弹窗
     */
    public void CreateMorningPicDialog(String clockImgUrl) {
        // Shows a day's saved card picture by reusing dialog_morning_pushcard: the personal info
        // and top date rows are hidden, the picture is loaded as the background, and the share
        // dialog gets the same URL. Save and share then work from this dialog's rl_save_pic.
        mMorningDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        dialogview = View.inflate(this, R.layout.dialog_morning_pushcard, null);
        sdv_moring_card_back = (SimpleDraweeView) dialogview.findViewById(R.id.sdv_moring_card_back);
        rl_save_pic = (RelativeLayout) dialogview.findViewById(R.id.rl_save_pic);
        iv_morning_save = (ImageView) dialogview.findViewById(R.id.iv_morning_save);
        iv_morning_share = (ImageView) dialogview.findViewById(R.id.iv_morning_share);
        ll_mydetailinfo = (LinearLayout) dialogview.findViewById(R.id.ll_mydetailinfo);
        ll_mydetailinfo.setVisibility(View.GONE);
        ll_top_date = (LinearLayout) dialogview.findViewById(R.id.ll_top_date);
        ll_top_date.setVisibility(View.GONE);
        FrescoUtils.loadUrl(sdv_moring_card_back, clockImgUrl);
        // Sharing from here uses the remote picture URL directly, so no upload happens on this
        // path.
        shareDialog.initImgShare(clockImgUrl, "image");
        iv_morning_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateSaveDialog();
            }
        });
        iv_morning_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = shareDialog.showPickPhotoDialog(context);
                if (!dialog.isShowing())
                    dialog.show();
            }
        });
        dialogview.findViewById(R.id.iv_morning_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissmMorningPicDialog();
            }
        });
        // Window attributes are applied after setContentView: centered, no decor padding, 288 by
        // 520 dp.
        mMorningDialog.setContentView(dialogview);
        Window window = mMorningDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(288);
        lp.height = DimenUtils.dp2px(520);
        window.setAttributes(lp);
        // Measuring with UNSPECIFIED and laying out at 0,0 gives the view tree its natural size
        // before the dialog is shown, so rl_save_pic has non-zero dimensions for
        // loadBitmapFromView.
        dialogview.getRootView().setDrawingCacheEnabled(true);
        dialogview.getRootView().buildDrawingCache();
        dialogview.getRootView().measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        dialogview.getRootView().layout(0, 0,
                dialogview.getRootView().getMeasuredWidth(),
                dialogview.getRootView().getMeasuredHeight());
        // Outside taps stop closing the dialog only from the first show onward.
        if (!mMorningDialog.isShowing()) {
            mMorningDialog.show();
            mMorningDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Closes the picture dialog when it exists and is showing.
     */
    public void dismissmMorningPicDialog() {
        if (mMorningDialog != null && mMorningDialog.isShowing())
            mMorningDialog.dismiss();
    }

    /**
     * 创建一个是否保存图片至手机相册的dialog
     */
    public void CreateSaveDialog() {
        // Reuses the dialog_jyb_notenough layout with different text. Yes draws rl_save_pic of the
        // latest card dialog, writes it with savePicture, which also registers the file with the
        // media scanner, and then shows the saved-picture toast.
        mIsSaveDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mIsSaveDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(260);
        lp.height = DimenUtils.dp2px(120);
        window.setAttributes(lp);
        View dialogview = View.inflate(this, R.layout.dialog_jyb_notenough, null);
        TextView dialog_notenough_tv = (TextView) dialogview.findViewById(R.id.dialog_notenough_tv);
        dialog_notenough_tv.setText("是否将此照片保存至手机相册");
        dialogview.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same time-based name as the share path, so each save creates a new file rather
                // than overwriting an earlier one.
                String filepath = StorageUtil.getSystemImagePath() + System.currentTimeMillis() + "morning.png";
                savePicture(loadBitmapFromView(rl_save_pic), filepath);
                // The toast appears whether or not the write worked, because savePicture swallows
                // its exceptions.
                Toast.makeText(MyMorningCalendarActivity.this, getString(R.string.picture_save_to), Toast.LENGTH_LONG).show();
                dismissmSaveDialog();
            }
        });
        dialogview.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissmSaveDialog();
            }
        });
        mIsSaveDialog.setContentView(dialogview);
        if (!mIsSaveDialog.isShowing())
            mIsSaveDialog.show();
    }

    /**
     * Closes the save prompt when it exists and is showing.
     */
    public void dismissmSaveDialog() {
        if (mIsSaveDialog != null && mIsSaveDialog.isShowing())
            mIsSaveDialog.dismiss();
    }

    /**
     * 创建自己生成早起卡片弹窗
     */
    public void CreateCardDialog(String cardid,String Earlydays, String clocktime, String clockAllCount) {
        // Builds a new card for a clock-in that has no picture and fetches a background; the
        // dialog is shown only after that request returns code 0. Once the background image
        // finishes loading, a 1500 ms delay passes, then the card is drawn to a bitmap, saved,
        // uploaded, and the uploaded URL is sent with cardid to requestUpdateMorningCardInfo.
        mMorningCardDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        dialogview = View.inflate(this, R.layout.dialog_morning_pushcard, null);
        tv_morning_card_year = (TextView) dialogview.findViewById(R.id.tv_moring_card_year);
        tv_morning_card_month = (TextView) dialogview.findViewById(R.id.tv_moring_card_month);
        tv_morning_card_day = (TextView) dialogview.findViewById(R.id.tv_moring_card_day);
        tv_moring_card_name = (TextView) dialogview.findViewById(R.id.tv_moring_card_name);
        tv_moring_card_successiveday = (TextView) dialogview.findViewById(R.id.tv_moring_card_successiveday);
        tv_moring_card_countpeople = (TextView) dialogview.findViewById(R.id.tv_moring_card_countpeople);
        tv_moring_card_time = (TextView) dialogview.findViewById(R.id.tv_moring_card_time);
        sdv_moring_card_img = (SimpleDraweeView) dialogview.findViewById(R.id.sdv_moring_card_img);
        sdv_moring_card_back = (SimpleDraweeView) dialogview.findViewById(R.id.sdv_moring_card_back);
        rl_save_pic = (RelativeLayout) dialogview.findViewById(R.id.rl_save_pic);
        iv_morning_save = (ImageView) dialogview.findViewById(R.id.iv_morning_save);
        iv_morning_share = (ImageView) dialogview.findViewById(R.id.iv_morning_share);

        FrescoUtils.loadUrl(sdv_moring_card_img, UserConfigManage.getInstance().getUserAvatar());
        tv_moring_card_successiveday.setText("已连续早起" + Earlydays + "天");
        tv_moring_card_name.setText(UserConfigManage.getInstance().getUserName());
        tv_moring_card_countpeople.setText(clockAllCount + "人正在一同早起");
        tv_moring_card_time.setText(clocktime);
        // Year, month and day on the card come from the current clock; e.g. month "03" parses to 3
        // and shows monthlist.get(2), the third month name.
        tv_morning_card_year.setText(TimeUtils.timestamp2Date(TimeUtils.getCurrentTimeMillis() + "", "yyyy") + "");
        int month = Integer.parseInt(TimeUtils.timestamp2Date(TimeUtils.getCurrentTimeMillis() + "", "MM"));

        tv_morning_card_month.setText(monthlist.get(month - 1));
        tv_morning_card_day.setText(TimeUtils.timestamp2Date(TimeUtils.getCurrentTimeMillis() + "", "dd日"));

        iv_morning_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateSaveDialog();
            }
        });
        iv_morning_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = shareDialog.showPickPhotoDialog(context);
                if (!dialog.isShowing())
                    dialog.show();
            }
        });

        dialogview.findViewById(R.id.iv_morning_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissCardDialog();
            }
        });
        // Outside taps may close the card until it is shown, are then turned off during the
        // upload, and are turned back on only when the record update succeeds.
        mMorningCardDialog.setCanceledOnTouchOutside(true);
        mMorningCardDialog.setContentView(dialogview);
        // Without code 0 the card dialog is never shown; codes 100 and 901 open the login screen,
        // and other codes show a toast.
        morningPresenter.requestMorningBackgroundImageInfo(new BaseModel.OnResult<DayBackgroundInfo>() {
            @Override
            public void result(DayBackgroundInfo dayBackgroundInfo) {
                if (dayBackgroundInfo.getCode() == 0) {
                    Window window = mMorningCardDialog.getWindow();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    lp.width = DimenUtils.dp2px(288);
                    lp.height = DimenUtils.dp2px(520);
                    window.setAttributes(lp);

                    dialogview.getRootView().setDrawingCacheEnabled(true);
                    dialogview.getRootView().buildDrawingCache();
                    dialogview.getRootView().measure(
                            View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED));
                    dialogview.getRootView().layout(0, 0,
                            dialogview.getRootView().getMeasuredWidth(),
                            dialogview.getRootView().getMeasuredHeight());

                    if (!mMorningCardDialog.isShowing()) {
                        mMorningCardDialog.show();
                        mMorningCardDialog.setCanceledOnTouchOutside(false);
                        // The progress dialog stays up until requestUpdateMorningCardInfo
                        // succeeds or the upload fails with an error. On every other outcome it
                        // is not dismissed here.
                        showProgressDialog("请稍候");
                    }
                    // Only onFinalImageSet adds work; the failure and intermediate overrides just
                    // call super, so a background that fails to load never triggers the upload.
                    FrescoUtils.loadUrl(sdv_moring_card_back, dayBackgroundInfo.getResult().getImageUrl(), new BaseControllerListener() {
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            super.onFailure(id, throwable);
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                            super.onIntermediateImageSet(id, imageInfo);
                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {
                            super.onIntermediateImageFailed(id, throwable);
                        }

                        @Override
                        public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                            super.onFinalImageSet(id, imageInfo, animatable);
                            // This local Handler uses the Looper of the thread running the
                            // callback; the delay gives the card time to redraw with its avatar
                            // and background before it is captured.
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // loadBitmapFromView runs twice, once for the null check and
                                    // once for saving, and each run draws a fresh bitmap of the
                                    // card.
                                    if (loadBitmapFromView(rl_save_pic) != null) {
                                        String filepath = StorageUtil.getSystemImagePath() + System.currentTimeMillis() + "morning.png";
                                        savePicture2(loadBitmapFromView(rl_save_pic), filepath);
                                        List<String> upimageList = new ArrayList<>();
                                        upimageList.add(filepath);
                                        // Uploads the single saved file with "0" as the first
                                        // argument; the raw response body is handled in onNext
                                        // below.
                                        new CourseModel().requestUpFileInfoMore("0", upimageList).subscribe(new Subscriber<ResponseBody>() {
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // An upload error re-enables back, removes the
                                                // progress dialog and shows the error message in a
                                                // toast.
                                                isBack = true;
                                                dismissProgressDialog();
                                                ToastUtils.showToast("错误:[" + e.getMessage() + "]");
                                            }

                                            @Override
                                            public void onNext(ResponseBody responseBody) {
                                                try {
                                                    // ResponseBody.string() reads the whole body once
                                                    // and closes it; an IOException here is only
                                                    // printed.
                                                    UpImageInfo upImageInfo = new Gson().fromJson(responseBody.string(), UpImageInfo.class);
                                                    if (upImageInfo.getCode() == 0) {
                                                        // Each result overwrites imageUrls, so the last
                                                        // returned OSS URL is kept; with one uploaded file
                                                        // that is its URL, and an empty result leaves the
                                                        // previous value.
                                                        for (int i = 0; i < upImageInfo.getResult().size(); i++) {
                                                            imageUrls = upImageInfo.getResult().get(i).getOssUrl();
                                                        }
                                                        // From here on, sharing from this card uses the
                                                        // uploaded URL instead of a local file.
                                                        shareDialog.initImgShare(imageUrls, "image");
                                                        morningPresenter.requestUpdateMorningCardInfo(cardid, imageUrls, new BaseModel.OnResult<DayBackgroundInfo>() {
                                                            @Override
                                                            public void result(DayBackgroundInfo dayBackgroundInfo) {
                                                                if (dayBackgroundInfo.getCode() == 0) {
                                                                    dismissProgressDialog();
                                                                    // Only a successful update closes the progress
                                                                    // dialog and lets outside taps close the card again.
                                                                    mMorningCardDialog.setCanceledOnTouchOutside(true);
                                                                    isBack = true;
                                                                    ToastUtils.showToast("打卡成功!");
                                                                } else if (dayBackgroundInfo.getCode() == 100 || dayBackgroundInfo.getCode() == 901) {
                                                                    isBack = true;
                                                                    Intent intent = new Intent(MyMorningCalendarActivity.this, LoginActivity.class);
                                                                    startActivity(intent);
                                                                } else {
                                                                    isBack = true;
                                                                    if (dayBackgroundInfo.getCode() == 0) {

                                                                    } else if (dayBackgroundInfo.getCode() == -1) {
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
                                                    } else {
                                                        isBack = true;
                                                        if (upImageInfo.getCode() == 0) {

                                                        } else if (upImageInfo.getCode() == -1) {
                                                            if (upImageInfo.getExtCode() != null && upImageInfo.getExtDesc() != null) {
                                                                ToastUtils.showToast("错误:[" + upImageInfo.getExtCode() + ":" + upImageInfo.getExtDesc() + "]");
                                                            } else {
                                                                ToastUtils.showToast("错误:[" + upImageInfo.getCode() + ":" + upImageInfo.getMessage() + "]");
                                                            }
                                                        } else {
                                                            ToastUtils.showToast("错误:[" + upImageInfo.getCode() + ":" + upImageInfo.getMessage() + "]");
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
                    Intent intent = new Intent(MyMorningCalendarActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    isBack = true;
                    if (dayBackgroundInfo.getCode() == 0) {

                    } else if (dayBackgroundInfo.getCode() == -1) {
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
     * Closes the generated-card dialog when it exists and is showing.
     */
    public void dismissCardDialog() {
        if (mMorningCardDialog != null && mMorningCardDialog.isShowing())
            mMorningCardDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
       // Back presses reach the default handling only while isBack is true; otherwise they are
       // ignored.
       if (isBack) {
           super.onBackPressed();
       }
    }

    /**
     * 保存图片
     */
    public void savePicture(Bitmap bmp, String strFileName) {
        // Performs the same JPEG write as savePicture2, swallowing exceptions the same way, and
        // returns nothing.
        String mPicFolderPath = "/storage/emulated/0/Pictures/jiayouzhan/";
        File mPicFolder = new File(mPicFolderPath);
        if (!mPicFolder.exists()) {
            mPicFolder.mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(strFileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asks the media scanner to index the new file so gallery apps can list it; this runs even
        // when the write failed.
        MediaScannerConnection.scanFile(this,
                new String[]{strFileName}, null, null);
    }
}
