/*
 * Shows one course lesson with an audio player, a slide banner, detail and comment tabs, and a
 * purchase flow. initData and onResume both ask OneBookPresenter for the course detail and for the
 * lesson list. The detail reply brings the price, the charge and purchase flags and the lecturer,
 * and it sets ProfessionalIsPay, which gates every player control and the banner. The first lesson
 * in the list reply supplies the audio URL, duration, slides and share data. Playback state is
 * shared with other screens through SharedPreferences: the int under "startorstopbsob" steps from
 * 0 to 1 to 2 and back to 1 on the play button, and "recordplayerurl" tells whether the player
 * already holds this lesson. Every network reply is handled the same way: code 0 succeeds, 100 or
 * 901 opens LoginActivity, and any other code shows a toast with the error code and text.
 */
package com.belletia.aawork.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.Constants;
import com.belletia.aawork.NewNim.uikit.business.session.custom.MShareAttachment;
import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.course.FanxueBigImageActivity;
import com.belletia.aawork.activity.course.ShopActivity;
import com.belletia.aawork.activity.group.NewMyShareGroupActivity;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.onebook.OneBookDiscussFragment;
import com.belletia.aawork.fragment.onebook.OneBookEndFragment;
import com.belletia.aawork.mvp.Entity.ExtensiveDetailInfo;
import com.belletia.aawork.mvp.Entity.PayCourseInfo;
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
import com.belletia.aawork.mvp.Entity.PurchaseXiadanInfo;
import com.belletia.aawork.mvp.Entity.UpJingxueCommentInfo;
import com.belletia.aawork.mvp.Entity.UserWalletInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.OneBookPresenter;
import com.belletia.aawork.mvp.Presenter.PayJYBPresenter;
import com.belletia.aawork.service.LockService;
import com.belletia.aawork.service.WindowService;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.FileUtils;
import com.belletia.aawork.util.MD5Encoder;
import com.belletia.aawork.util.PermissionUtils;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.SystemUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.ShareDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class OneBookDetailPlayerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Spinner image shown over the play button while a seek started in SeekBarChangeEvent is
     * loading; it is also handed to the player through SendSeekBar.
     */
    @BindView(R.id.iv_fanxue_end_playerorpause_loading)
    ImageView iv_fanxue_end_playerorpause_loading;
    @BindView(R.id.tv_fanxue_end_jia)
    TextView tv_fanxue_end_jia;
    @BindView(R.id.tv_fanxue_end_jian)
    TextView tv_fanxue_end_jian;
    @BindView(R.id.tv_fanxue_end_time_left)
    TextView tv_fanxue_end_time_left;
    @BindView(R.id.tv_fanxue_end_zongtime)
    TextView tv_fanxue_end_totaltime;
    @BindView(R.id.iv_fanxue_end_playerorpause)
    ImageView iv_fanxue_end_playerorpause;
    @BindView(R.id.iv_jiafifteens)
    ImageView iv_jiafifteens;
    @BindView(R.id.iv_jianfifteens)
    ImageView iv_jianfifteens;
    @BindView(R.id.ll_write)
    LinearLayout ll_write;
    @BindView(R.id.tv_writejoborintoclass)
    TextView tv_writejoborintoclass;
    /**
     * Slide banner, filled by setData with the first lesson's courseware list whenever a list
     * reply carries slides.
     */
    @BindView(R.id.banner_fanxue_end)
    BGABanner mBanner;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_pointpos)
    TextView tv_pointpos;
    @BindView(R.id.ll_fanxue_end_jiansulv)
    LinearLayout ll_fanxue_end_jiansulv;
    @BindView(R.id.ll_fanxue_end_jiasulv)
    LinearLayout ll_fanxue_end_jiasulv;
    /**
     * Progress bar in its own units up to getMax(); conversions to milliseconds go through the
     * player's duration or the stored duration.
     */
    @BindView(R.id.skb_fanxue_end)
    SeekBar skbProgress;
    /**
     * Set once in initData and used by every playback path afterwards, so the click and seek
     * handlers expect initData to have run.
     */
    private PlayerUtils player;
    /**
     * Local copy of the int stored under "startorstopbsob". It is reread from preferences before
     * each decision, because onClick writes the preference and the value may have changed since
     * the last read.
     */
    private int bofangbs = 0;
    @BindView(R.id.et_course_discuss)
    EditText et_course_discuss;
    @BindView(R.id.btn_course_discuss)
    Button btn_course_discuss;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    EnjoyYouAdapter adapter;
    /**
     * Tab labels given to EnjoyYouAdapter; index 0 pairs with OneBookEndFragment and index 1 with
     * OneBookDiscussFragment, matching the order in which setTabLayout fills fragmentList.
     */
    private String[] titles = {"详情","评论"};
    /**
     * Selected tab as seen by the pull-to-refresh listener: 0 refreshes the detail fragment and 1
     * refreshes the comment fragment.
     */
    private int pos = 0;
    /**
     * Id of the first lesson in the list reply. The comment fragment, comment posting, the share
     * link and PlayerCourseId all use it, and it stays empty until that reply arrives.
     */
    private String sonId = "";
    private String CourseId = "";
    private String imid = "";
    private String desc = "";
    private String img = "";
    private String isCharge = "";
    private String isPurchased = "";
    /**
     * Price from the detail reply. A price of 0 unlocks the lesson even when isCharge is "1", and
     * both the pay dialog and the shortfall dialog use it.
     */
    private double pricedouble = 0;
    /**
     * Purchase label with the price, set only when the lesson is charged and not purchased. The
     * page listener writes it back to tv_writejoborintoclass on every page change.
     */
    private String payname = "";
    /**
     * Playback speed, moved in steps of 0.25 between 0.5 and 2.0 by the speed buttons and saved
     * under "speed". Quarter steps are exact in float, so the range checks in onClick never drift.
     */
    private float speed = 1.0f;
    /**
     * Audio URL and expected size of the current lesson. fileSize is also passed to
     * FileUtils.fileIsExists when checking a cached download.
     */
    private String fileUrl = "";
    private int fileSize = 0;
    /**
     * Last value read from "recordplayerurl". If it equals fileUrl, the player already holds this
     * lesson and the shown progress is restored; if not, a play tap resets the player.
     */
    private String recordurl = "";
    /**
     * The lesson list is requested as page 1 with 5 items, but only element 0 of the reply is read
     * anywhere in this class.
     */
    private int PAGE_SIZE = 5;
    private int PAGE = 1;
    /**
     * Slides of the current lesson. The reply's list replaces it only when that list is non-empty.
     * The banner indicator divides by its size, and the big-image screen receives it as a
     * Serializable extra.
     */
    private List<ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean> OBCourseWaresList;
    /**
     * First lesson from the latest successful list reply. It is null until one arrives, and
     * onResume skips its restore step while it is null.
     */
    private ProfessionalSonCourseInfoList.ResultBean resultBean;
    /**
     * Lesson duration formatted as HH:mm:ss. It is shown as the total time and also passed to the
     * player, the lock-screen service intent and the big-image screen.
     */
    private String totaltimes = "";
    @BindView(R.id.iv_arrow_left)
    ImageView iv_arrow_left;
    @BindView(R.id.iv_arrow_right)
    ImageView iv_arrow_right;
    /**
     * Purchase confirmation dialog and insufficient-balance dialog. Each is rebuilt on every open
     * and closed only through dismissmPayDialog or dismissmThirdDialog.
     */
    private Dialog mIsPayDialog;
    private Dialog mNotenoughDialog;
    private String Lecturer_Avatar = "";
    private String Lecturer_Name = "";
    private String Lecturer_Uid = "";
    /**
     * 1 once the detail reply shows the lesson is purchased, free or priced 0, or after a
     * successful purchase; 0 while it is charged and unpurchased. Because it starts at 0, every
     * player button and banner tap only shows a toast until a reply unlocks the lesson.
     */
    private int ProfessionalIsPay;
    private String CourseTitle = "";
    PayJYBPresenter payJYBPresenter;
    @BindView(R.id.toolbar_more)
    ImageView iv_sousuo;
    /**
     * Given to each ShareDialog, so a share-to-group choice comes back as a message handled by
     * MyHandler.
     */
    private final MyHandler mHandler = new MyHandler(this);
    /**
     * Null until the first successful list reply builds it, which is why the share click checks
     * for null.
     */
    private ShareDialog shareDialog;
    @BindView(R.id.iv_to_bigimg)
    ImageView iv_to_bigimg;
    /**
     * Page index kept by the listener added in setTabLayout; pos is kept separately by the
     * listener added in initData.
     */
    private int CurrentPage = 0;
    @BindView(R.id.ll_course_discuss)
    LinearLayout ll_course_discuss;
    OneBookPresenter oneBookPresenter;
    CoursePresenter coursePresenter;
    /**
     * Holds the detail fragment at index 0 and the comment fragment at index 1; the refresh
     * listener casts each entry according to that order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Direct references to the two tab fragments. The comment post reply calls UploadRefresh on
     * the discussion fragment.
     */
    private OneBookEndFragment oneBookEndFragment;
    private OneBookDiscussFragment oneBookDiscussFragment;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Raw screen coordinates of the last down event, saved by dispatchTouchEvent so that a move
     * can be measured against them.
     */
    int lastX = 0;
    int lastY = 0;
    /**
     * Full physical screen height from getRealSize. transportStatus subtracts the visible frame
     * bottom from it to size the scroll view's bottom margin.
     */
    private int height;
    /**
     * Header views of the pull-to-refresh layout. createHeaderView assigns them and the refresh
     * callbacks update them; they stay null until a list reply installs the header.
     */
    private TextView textView;
    private ImageView imageView;
    private ProgressBar progressBar;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    /**
     * Reused for the login intent when an unlogged user taps the purchase label.
     */
    Intent intent;
    /**
     * Login flag read from UserConfigManage on each purchase tap; only 1 counts as logged in.
     */
    private int isLogin;
    /**
     * Used only when a denied storage permission leads to the settings dialog in
     * onRequestPermissionsResult.
     */
    private PermissionUtils permissionUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_book_detail_player;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters here. The speed and player are set up before any reply arrives, while
        // everything tied to the lesson (title, slides, tabs, refresh header, share data) is built
        // inside the list reply, because it needs sonId and resultBean.
        permissionUtils = PermissionUtils.getInstance(OneBookDetailPlayerActivity.this);

        // Course id taken from the launching intent under "OneBookId"; every request and extra in
        // this class uses it.
        CourseId = getIntent().getStringExtra("OneBookId");
        // Restores the last chosen speed and applies it to the player before any audio is loaded.
        speed = SharePreferencesUtils.getFloatPreferenceValue(OneBookDetailPlayerActivity.this,"speed","speed");
        OBCourseWaresList = new ArrayList<>();
        // The player comes from PlayerUtils.getInstance rather than being created here, so calls
        // below work on whatever player that method returns.
        player = PlayerUtils.getInstance(OneBookDetailPlayerActivity.this);
        player.change_speed(speed);
        // Requests page 1 of this course's lesson list. The reply builds the whole lesson view,
        // including the tabs and the refresh header, which onResume's copy of this request does
        // not rebuild.
        oneBookPresenter.requestOneBookSonListInfo("0", PAGE + "", PAGE_SIZE + "", CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {
            @Override
            public void result(ProfessionalSonCourseInfoList professionalSonCourseInfoList) {
                // Success needs code 0 and a non-null first element. A code-0 reply with an empty
                // result falls through to the last branch and shows an error toast with code 0.
                if (professionalSonCourseInfoList.getCode() == 0 && professionalSonCourseInfoList.getResult().size() != 0 && professionalSonCourseInfoList.getResult().get(0) != null) {
                    // Titles up to 18 characters keep the default size. Titles of 19 to 25
                    // characters drop to size 13. Longer titles are cut, so a 30-character title
                    // shows its first 25 characters followed by "...".
                    int length = professionalSonCourseInfoList.getResult().get(0).getTitle().length();
                    if (length <= 18) {
                        tv_title.setText(professionalSonCourseInfoList.getResult().get(0).getTitle());
                    } else if (length > 18 && length <= 25) {
                        tv_title.setTextSize(13);
                        tv_title.setText(professionalSonCourseInfoList.getResult().get(0).getTitle());
                    } else {
                        tv_title.setTextSize(13);
                        tv_title.setText(professionalSonCourseInfoList.getResult().get(0).getTitle().substring(0, 25) + "...");
                    }
                    // sonId, resultBean and CourseTitle all come from the same first lesson; the
                    // detail reply may overwrite CourseTitle later.
                    sonId = professionalSonCourseInfoList.getResult().get(0).getId() + "";
                    resultBean = professionalSonCourseInfoList.getResult().get(0);
                    CourseTitle = resultBean.getTitle();
                    String decodeDesc;
                    try {
                        if (resultBean.getIntroduction() != null && !resultBean.getIntroduction().isEmpty()) {
                            // The introduction is URL-decoded and then stripped of anything shaped
                            // like a tag. For example "%3Cp%3EHi%3C%2Fp%3E" decodes to "<p>Hi</p>"
                            // and is stored as "Hi". An empty or null introduction leaves desc as
                            // it was.
                            decodeDesc = URLDecoder.decode(resultBean.getIntroduction(), "UTF-8");
                            String cutHtmlDesc = decodeDesc.replaceAll("</?[^>]+>", "");
                            desc = cutHtmlDesc;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The first slide's image becomes the share picture; with no slides, img keeps
                    // its previous value.
                    if (resultBean.getCourseWares() != null && resultBean.getCourseWares().size() != 0) {
                        img = resultBean.getCourseWares().get(0).getWareImageUrl();
                    }
                    // A new ShareDialog is built from the image, a share link ending in sonId, the
                    // title and the stripped description; the share button does nothing until this
                    // runs.
                    shareDialog = new ShareDialog(context, mHandler);
                    shareDialog.initShare(img, "http://share.example/v1/sharing/sharing_finebook_detail/" + sonId, CourseTitle, desc);
                    //解析学习时间
                    Long time = resultBean.getDuration();
                    // The duration in milliseconds is formatted as a time of day in UTC, so no
                    // local offset is added; 3725000 ms gives 01:02:05.
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                    //初始化UTC时区
                    format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    //转换时间戳
                    totaltimes = format.format(time);
                    tv_fanxue_end_totaltime.setText(totaltimes);

                    // When the reply has slides, they go to the banner. With one slide both arrows
                    // are hidden; with more, only the right arrow shows, since the banner starts
                    // on the first slide.
                    if (resultBean != null) {
                        if (resultBean.getCourseWares() != null) {
                            if (resultBean.getCourseWares().size() != 0) {
                                OBCourseWaresList = resultBean.getCourseWares();
                                mBanner.setData(R.layout.item_banner, resultBean.getCourseWares(), null);
                                if (OBCourseWaresList.size() == 0 || OBCourseWaresList.size() == 1) {
                                    iv_arrow_left.setVisibility(View.INVISIBLE);
                                    iv_arrow_right.setVisibility(View.INVISIBLE);
                                } else {
                                    iv_arrow_left.setVisibility(View.INVISIBLE);
                                    iv_arrow_right.setVisibility(View.VISIBLE);
                                }
                                initBanner();
                            }
                        }
                    }
                    // Both speed labels show the same value, for example "x1.25".
                    tv_fanxue_end_jian.setText("x" + speed);
                    tv_fanxue_end_jia.setText("x" + speed);
                    // The stored URL is read fresh here rather than trusting the field, because
                    // another screen may have started playback since this one last read it.
                    recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
                    //获取最新版精学的Url
                    fileUrl = resultBean.getFileUrl();
                    // Matching URLs mean the player already holds this lesson. The seek bar
                    // becomes draggable, the floating window service is stopped, the views are
                    // handed to the player, and the icon and progress are restored from storage.
                    // Otherwise the bar swallows every touch until play is pressed.
                    fileSize = resultBean.getFileSize();
                    if (fileUrl.equals(recordurl)) {
                        change_obplayerShow(1);
                        // Returning false lets the SeekBar handle touches itself; a View keeps
                        // only one touch listener, so this replaces the one set in initView.
                        skbProgress.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        // Stops the floating window service while this screen shows the lesson
                        // that is being played.
                        context.stopService(new Intent(context, WindowService.getInstance().getClass()));
                        player.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                        // States 0 and 2 show the play icon and state 1 shows the pause icon, the
                        // same mapping that onResume uses.
                        bofangbs = SharePreferencesUtils.getIntPreferenceValue(OneBookDetailPlayerActivity.this, "startorstopbsob", "startorstopbsob");
                        if (bofangbs == 0) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        } else if (bofangbs == 1) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                        } else if (bofangbs == 2) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        }
                        // The stored duration and position are converted to bar units as max *
                        // position / duration in long arithmetic. With max 100, position 30000 and
                        // duration 120000, the bar shows 25. A stored duration of 0 skips this
                        // step to avoid dividing by zero.
                        long curl = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerdur", "recordplayerdur");
                        long rest = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerpos", "recordplayerpos");
                        if (curl != 0) {
                            long positionprogressbar = skbProgress.getMax() * rest / curl;
                            skbProgress.setProgress((int) positionprogressbar);
                            Constants.progress = positionprogressbar;
                        }
                        // The elapsed-time label shows the stored position even when the duration
                        // was 0 and the bar was left alone.
                        tv_fanxue_end_time_left.setText(TimeUtils.convertMilliSecondToMinute(rest) + "");
                    } else {
                        // Returning true consumes every touch, so the bar cannot be dragged while
                        // another lesson's audio is the recorded one.
                        skbProgress.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                    }
                    // The refresh header is built and installed only after a successful list
                    // reply; until then, textView, imageView and progressBar stay null.
                    swipeRefreshLayout.setHeaderViewBackgroundColor(Color.WHITE);
                    swipeRefreshLayout.setHeaderView(createHeaderView());
                    // Keeps the scrolling content moving together with the header while pulling.
                    swipeRefreshLayout.setTargetScrollWithLayout(true);
                    swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // Switches the header to its busy state, with the arrow hidden and the
                            // spinner shown, before handing off to the visible fragment.
                            textView.setText("正在刷新");
                            imageView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            if (fragmentList != null) {
                                // The fragment at index pos is cast by position: 0 refreshes the
                                // detail fragment and 1 the comments. Each receives the layout and
                                // the progress bar.
                                if (pos == 0) {
                                    ((OneBookEndFragment) fragmentList.get(pos)).refrensh(swipeRefreshLayout, progressBar);
                                } else if (pos == 1) {
                                    ((OneBookDiscussFragment) fragmentList.get(pos)).refrensh(swipeRefreshLayout, progressBar);
                                }
                            }
                        }

                        @Override
                        public void onPullEnable(boolean enable) {
                            // While pulling, the label and arrow switch between the pull and
                            // release states; the arrow turns 180 degrees once letting go would
                            // refresh.
                            textView.setText(enable ? "松开刷新" : "下拉刷新");
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setRotation(enable ? 180 : 0);
                        }

                        @Override
                        public void onPullDistance(int distance) {

                        }

                    });

                    // Pull-to-refresh works only while the app bar is fully expanded (offset 0);
                    // any collapse disables it and cancels a running refresh.
                    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                        @Override
                        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                            if (i >= 0) {
                                swipeRefreshLayout.setEnabled(true);
                            } else {
                                swipeRefreshLayout.setEnabled(false);
                                swipeRefreshLayout.setRefreshing(false);
                            }

                        }
                    });
                    // setTabLayout already sets the adapter and an offscreen limit of 1; these
                    // lines set them again and raise the limit to 2, so both tabs stay alive.
                    setTabLayout();
                    viewPager.setAdapter(adapter);
                    viewPager.setOffscreenPageLimit(2);
                    // setOnTouchListener replaces the identical listener from setTabLayout. A move
                    // disables pull-to-refresh so page swipes are not taken as pulls; up or cancel
                    // re-enables it. Returning false lets the pager still handle the event.
                    viewPager.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                    swipeRefreshLayout.setEnabled(true);
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    swipeRefreshLayout.setEnabled(false);
                                    break;
                            }
                            return false;
                        }
                    });
                    // addOnPageChangeListener adds this listener next to the one from
                    // setTabLayout, so both pos and CurrentPage follow page changes.
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Both pages get the same label, so the purchase text stays payname;
                            // only pos differs.
                            if (i == 0) {
                                tv_writejoborintoclass.setText(payname);
                                pos = 0;
                            } else if (i == 1) {
                                tv_writejoborintoclass.setText(payname);
                                pos = 1;
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                    // Links the tabs to the pager pages and their titles; the listener set after
                    // this moves the pager to whichever tab is tapped.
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
                } else if (professionalSonCourseInfoList.getCode() == 100 || professionalSonCourseInfoList.getCode() == 901) {
                    // Codes 100 and 901 open LoginActivity without finishing this screen; the
                    // detail reply in onResume is the only place that also finishes it.
                    Intent intent = new Intent(OneBookDetailPlayerActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (professionalSonCourseInfoList.getCode() == -1) {
                    // Code -1 uses the extended code and description when both are present, and
                    // falls back to the plain code and message otherwise.
                    if (professionalSonCourseInfoList.getExtCode() != null && professionalSonCourseInfoList.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + professionalSonCourseInfoList.getExtCode() + ":" + professionalSonCourseInfoList.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + professionalSonCourseInfoList.getCode() + ":" + professionalSonCourseInfoList.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + professionalSonCourseInfoList.getCode() + ":" + professionalSonCourseInfoList.getMessage() + "]");
                }
            }
        });
        // The detail request runs independently of the list request, so either reply may arrive
        // first; the detail reply alone decides ProfessionalIsPay at start-up.
        oneBookPresenter.requestOneBookDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo extensiveDetailInfo) {
                if (extensiveDetailInfo.getCode() == 0) {
                    // Only the first lecturer is read, and the reply must list at least one.
                    Lecturer_Avatar = extensiveDetailInfo.getResult().getLecturers().get(0).getAvatarUrl();
                    Lecturer_Name = extensiveDetailInfo.getResult().getLecturers().get(0).getNickName();
                    // Lecturer ids below 10000 are shown offset by 10000, so 42 becomes
                    // "ID:10042", while 12345 stays "ID:12345".
                    if(extensiveDetailInfo.getResult().getLecturers().get(0).getUserId()<10000){
                        Lecturer_Uid = "ID:" + (extensiveDetailInfo.getResult().getLecturers().get(0).getUserId()+10000);
                    }else {
                        Lecturer_Uid = "ID:" + extensiveDetailInfo.getResult().getLecturers().get(0).getUserId();
                    }
                    pricedouble = extensiveDetailInfo.getResult().getPrice();
                    // The flags are turned into strings and compared with "1" and "0". Purchased
                    // and charged unlocks the lesson, and so does free or priced 0. Charged and
                    // unpurchased locks it and puts the price on the buy label. Any other
                    // combination leaves the earlier state unchanged.
                    isCharge = extensiveDetailInfo.getResult().getIsCharge() + "";
                    isPurchased = extensiveDetailInfo.getResult().getIsPurchased() + "";
                    /*
                    * 专业,精学收费,已经购买,上课或写作业(√)精学收费,没有购买,购买课程(√)精学不收费,终有上课或写作业(√)免费课程,终有上课或写作业(√)
                    * */
                    if (isPurchased.equals("1") && isCharge.equals("1")) {
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                        ll_write.setVisibility(View.VISIBLE);
                    } else if (isCharge.equals("0") || pricedouble == 0) {
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                        ll_write.setVisibility(View.VISIBLE);
                    } else {
                        if (isPurchased.equals("0") && isCharge.equals("1")) {
                            tv_writejoborintoclass.setVisibility(View.VISIBLE);
                            // payname is kept so that the page listener can restore this same
                            // label after a tab change.
                            payname = "购买课程" + "(" + extensiveDetailInfo.getResult().getPrice() + "加油币)";
                            tv_writejoborintoclass.setText("购买课程" + "(" + extensiveDetailInfo.getResult().getPrice() + "加油币)");
                            ProfessionalIsPay = 0;
                            ll_write.setVisibility(View.GONE);
                        }
                    }
                    // The detail title overwrites the lesson title set by the list reply, so
                    // whichever reply arrives last decides what the lock-screen service and the
                    // share message receive.
                    CourseTitle = extensiveDetailInfo.getResult().getTitle();
                } else if (extensiveDetailInfo.getCode() == 100 || extensiveDetailInfo.getCode() == 901) {
                    Intent intent = new Intent(OneBookDetailPlayerActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (extensiveDetailInfo.getCode() == -1) {
                    if (extensiveDetailInfo.getExtCode() != null && extensiveDetailInfo.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + extensiveDetailInfo.getExtCode() + ":" + extensiveDetailInfo.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":" + extensiveDetailInfo.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":" + extensiveDetailInfo.getMessage() + "]");
                }
            }
        });
        // A stored state of 0 zeroes the bar and Constants.progress and calls
        // player.getfinish2(false) straight away, without waiting for either reply.
        bofangbs = SharePreferencesUtils.getIntPreferenceValue(OneBookDetailPlayerActivity.this, "startorstopbsob", "startorstopbsob");
        if (bofangbs == 0) {
            skbProgress.setProgress(0);
            Constants.progress = 0;
            player.getfinish2(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds the two tab fragments and the adapter. The comment fragment needs sonId, so this must
     * run after the list reply has set it, which is why initData calls it from inside that reply.
     */
    public void setTabLayout(){
        oneBookEndFragment = new OneBookEndFragment();
        Bundle bundle = new Bundle();
        // The detail fragment is keyed by course id, while the comment fragment below is keyed by
        // lesson id.
        bundle.putString("OneBook_CourseId", CourseId);
        oneBookEndFragment.setArguments(bundle);

        oneBookDiscussFragment = new OneBookDiscussFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("OneBook_Course_SonId", sonId);
        oneBookDiscussFragment.setArguments(bundle1);

        // The order of these two adds fixes the indexes that titles, pos and the refresh casts
        // rely on.
        fragmentList.add(oneBookEndFragment);
        fragmentList.add(oneBookDiscussFragment);

        //设置适配器对象
        if (adapter == null) {
            // The adapter is created only when none exists, so a later call reuses the first
            // adapter.
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        // Moves disable pull-to-refresh and up or cancel re-enables it; returning false leaves
        // page swiping to the pager.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        swipeRefreshLayout.setEnabled(false);
                        break;
                }
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // CurrentPage holds the 0-based index of the shown page.
                CurrentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Wires the banner's page indicator, image loading and click handling. It runs on every list
     * reply that has slides, and each call replaces the banner's listener, adapter and delegate.
     */
    private void initBanner() {
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                //position距离0开始
                int current = position + 1;
                // The indicator shows a 0-based position plus one. With 4 slides, position 3 shows
                // 4/4 with only the left arrow, position 0 shows 1/4 with only the right arrow,
                // and positions in between show both arrows.
                tv_pointpos.setText(current + "/" + OBCourseWaresList.size());
                if (current == 1) {
                    iv_arrow_left.setVisibility(View.INVISIBLE);
                    iv_arrow_right.setVisibility(View.VISIBLE);
                } else if (current == OBCourseWaresList.size()) {
                    iv_arrow_left.setVisibility(View.VISIBLE);
                    iv_arrow_right.setVisibility(View.INVISIBLE);
                } else {
                    iv_arrow_left.setVisibility(View.VISIBLE);
                    iv_arrow_right.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mBanner.setAdapter(new BGABanner.Adapter() {

            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                // Each banner item view must be a SimpleDraweeView for the cast to work; Fresco
                // loads the slide image into it.
                ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean entity = (ProfessionalSonCourseInfoList.ResultBean.CourseWaresBean) model;
                FrescoUtils.loadUrl((SimpleDraweeView) view, entity.getWareImageUrl());
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                // Only an unlocked lesson opens the full-screen slide viewer, which receives the
                // slide list, the tapped position, the audio data and the lecturer data.
                if (ProfessionalIsPay == 1) {
                    Intent intent = new Intent(OneBookDetailPlayerActivity.this, FanxueBigImageActivity.class);
                    intent.putExtra("FANXUEEND_BANNER_POS", position);
                    intent.putExtra("BIG_PIC_FX_JX_OB", 2);
                    intent.putExtra("OBCOURSEWARESLIST", (Serializable) OBCourseWaresList);
                    intent.putExtra("AudioFileUrl", fileUrl);
                    intent.putExtra("AudioFileSize", fileSize);
                    intent.putExtra("Course_TotalTime", totaltimes);
                    intent.putExtra("Course_Title", CourseTitle);
                    intent.putExtra("Course_Id", CourseId);
                    intent.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                    intent.putExtra("Course_Lecturer_Name", Lecturer_Name);
                    intent.putExtra("Course_Lecturer_Uid", Lecturer_Uid);
                    // Started for a result, so onActivityResult rereads the recorded URL when the
                    // viewer returns.
                    startActivityForResult(intent, 0);
                } else {
                    ToastUtils.showToast("请先购买该课程");
                }
            }
        });
    }


    /**
     * Inflates the pull-to-refresh header and keeps its label, arrow and spinner in fields for the
     * refresh callbacks. It starts idle, with the arrow shown and the spinner hidden.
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


    @Override
    public void initView() {
        // Registers the player controls and the seek bar listeners before any reply arrives; the
        // purchase label starts with the plain buy text until the detail reply adds the price.
        super.initView();
        tv_writejoborintoclass.setText("购买课程");
        iv_fanxue_end_playerorpause.setOnClickListener(this);
        iv_jiafifteens.setOnClickListener(this);
        iv_jianfifteens.setOnClickListener(this);
        ll_fanxue_end_jiasulv.setOnClickListener(this);
        ll_fanxue_end_jiansulv.setOnClickListener(this);
        //拖动的进度修改播放的进度
        skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // Returning true consumes the touch so the SeekBar never sees it. This listener rereads
        // the stored state on every touch and allows drags only while the state is 1; later
        // replies replace it with fixed listeners.
        skbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                bofangbs = SharePreferencesUtils.getIntPreferenceValue(OneBookDetailPlayerActivity.this, "startorstopbsob", "startorstopbsob");
                if (bofangbs == 0 || bofangbs ==2) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The window setup runs before the status bar helper, which receives the root view of the
        // content frame.
        transportStatus(OneBookDetailPlayerActivity.this);
        StatusBarUtils.changeStatusBar(OneBookDetailPlayerActivity.this, (ViewGroup) ((ViewGroup) findViewById(Window.ID_ANDROID_CONTENT)).getChildAt(0));

    }

    /**
     * On API 21 and above, makes the status and navigation bars transparent and lays the content
     * out beneath them, with a layout listener that keeps the scroll view clear of whatever covers
     * the bottom of the screen. API 19 and 20 only get a translucent status bar, and older
     * versions are left unchanged.
     */
    public void transportStatus(Activity activity) {
		//获取手机品牌
        String brand = SystemUtils.getDeviceBrand();
		//获取手机型号
        String model = SystemUtils.getSystemModel();

        //4.4以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                final View decorView = window.getDecorView();

                // getRealSize includes the navigation bar area, so height is the full panel height
                // rather than the app's usable height.
                WindowManager windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                if (Build.VERSION.SDK_INT >= 19) {
                    display.getRealSize(point);
                } else {
                    display.getSize(point);
                }
                int width = point.x;
                height = point.y;
                // Runs after every layout pass of the decor view, so the margin follows changes to
                // the visible frame while the screen is open.
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        int recomputedPadBottom = decorView.getRootView().getHeight();
                        // navHeight is the real screen height minus the bottom of the visible
                        // frame. On a 2340-pixel screen whose visible frame ends at 2214, the
                        // scroll view gets a 126-pixel bottom margin.
                        int navHeight = height - r.bottom;

                        // The cast requires the scroll view's parent to be a LinearLayout.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollview.getLayoutParams();
                        // The early return when the margin already matches keeps requestLayout
                        // from triggering this listener again and again.
                        if (params.bottomMargin == navHeight) return;
                        params.setMargins(0, 0, 0, navHeight);
                        scrollview.requestLayout();

                    }
                });

                // The stable and fullscreen layout flags draw the content under the status bar,
                // while the window still reports the bar insets.
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(flags);
                // Drawing the bar backgrounds is required for the transparent status and
                // navigation colours below to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                //设置 Navigation 导航栏颜色
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else {
                // Before API 21, the status bar can only be made translucent through this window
                // flag.
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every control here depends on ProfessionalIsPay; a locked lesson only shows the buy
        // prompt.
        if (ProfessionalIsPay == 1) {
            switch (v.getId()) {
                //处理播放与暂停的逻辑
                case R.id.iv_fanxue_end_playerorpause:
                    // The lock-screen service intent and the preferences below carry the same
                    // course data under the same key names, so it can be read from either place.
                    LockScreenService = new Intent(context, LockService.getInstance().getClass());
                    LockScreenService.putExtra("SusPendBs", "ob");
                    LockScreenService.putExtra("Course_TotalTime", totaltimes);
                    LockScreenService.putExtra("Course_Title", CourseTitle);
                    LockScreenService.putExtra("Course_Id", CourseId);
                    LockScreenService.putExtra("Course_Url", fileUrl);
                    LockScreenService.putExtra("Course_Url_Filesize", fileSize);
                    LockScreenService.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                    LockScreenService.putExtra("Course_Lecturer_Name", Lecturer_Name);
                    LockScreenService.putExtra("Course_Lecturer_Uid", Lecturer_Uid);
                    SharePreferencesUtils.setPreferenceValue(context, "SusPendBs", "SusPendBs", "ob");
                    SharePreferencesUtils.setPreferenceValue(context, "Course_TotalTime", "Course_TotalTime", totaltimes);
                    SharePreferencesUtils.setPreferenceValue(context, "Course_Title", "Course_Title", CourseTitle);
                    SharePreferencesUtils.setPreferenceValue(context, "Course_Id", "Course_Id", CourseId);
                    SharePreferencesUtils.setPreferenceValue(context, "Course_Url", "Course_Url", fileUrl);
                    SharePreferencesUtils.setPreferenceValue(context, "Course_Url_Filesize", "Course_Url_Filesize", fileSize);
                    SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Avater", "Course_Lecturer_Avater", Lecturer_Avatar);
                    SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Name", "Course_Lecturer_Name", Lecturer_Name);
                    SharePreferencesUtils.setPreferenceValue(context, "Course_Lecturer_Uid", "Course_Lecturer_Uid", Lecturer_Uid);
                    if (player != null) {
                        // The bar is made draggable before the state checks, whichever branch runs
                        // afterwards.
                        skbProgress.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        // If the recorded URL is not this lesson's, the player is stopped and
                        // rewound, the lock and floating window services are stopped, and the
                        // stored states for this and two other course types are cleared to 0. The
                        // player is then tagged with type "ob" and sonId. The state reread below
                        // is 0, so the first tap on a different lesson always starts it from the
                        // beginning.
                        recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
                        if (!(fileUrl.equals(recordurl))) {
                            player.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                            stopService(LockScreenService);
                            player.stop();
                            player.mediaPlayer.seekTo(0);
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                            UserConfigManage.getInstance().setFxPlayerStatus(0);
                            UserConfigManage.getInstance().setJxPlayerStatus(0);
                            SharePreferencesUtils.setPreferenceValue(this, "startorstopbsob", "startorstopbsob", 0);
                            SharePreferencesUtils.setPreferenceValue(this, "startorstopbssr", "startorstopbssr", 0);
                            SharePreferencesUtils.setPreferenceValue(this, "startorstopbsgroup", "startorstopbsgroup", 0);
                            skbProgress.setProgress(0);
                            Constants.progress = 0;
                            context.stopService(new Intent(context, WindowService.getInstance().getClass()));
                            player.PlayerType("ob");
                            player.PlayerCourseId(sonId);
                        }
                    }

                    bofangbs = SharePreferencesUtils.getIntPreferenceValue(OneBookDetailPlayerActivity.this, "startorstopbsob", "startorstopbsob");
                    boolean flag;
                    // On API 23 and above without overlay permission, a dialog offers the system
                    // settings screen. It does not block, so the playback below still starts or
                    // resumes.
                    if (bofangbs == 0 || bofangbs == 2) {
                        //6.0以上需要动态开启悬浮窗权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.canDrawOverlays(this)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("申请权限");
                                builder.setMessage("请前往设置中开启悬浮框权限(该权限未开启会影响部分功能正常使用)");
                                builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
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
                    }
                    // State 0 is a fresh start. On API 26 and above the service is started with
                    // startForegroundService and otherwise with startService. The pause icon is
                    // shown and state 1 is stored before the audio source is chosen.
                    if (bofangbs == 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(LockScreenService);
                        } else {
                            startService(LockScreenService);
                        }
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                        player.getfinish2(false);
                        SharePreferencesUtils.setPreferenceValue(OneBookDetailPlayerActivity.this, "startorstopbsob", "startorstopbsob", 1);
                        // The cache path is the music storage directory with the MD5 of the URL as
                        // the file name, so each URL maps to one file. When resultBean is null the
                        // check is skipped and the URL is streamed.
                        String storagePath = FileUtils.getFileStoragePath(OneBookDetailPlayerActivity.this, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(fileUrl));
                        player.getCurrentUrl(fileUrl);
                        if (resultBean != null) {
                            flag = FileUtils.fileIsExists(storagePath, fileSize);
                        } else {
                            flag = false;
                        }
                        // A cached file that passes the size check is played directly. Otherwise
                        // the URL is streamed and also downloaded to the cache path, so the check
                        // can pass on a later start.
                        if (flag) {
                            player.playUrl(storagePath);
                        } else {
                            player.playUrl(fileUrl);
                            FileDownloader.getImpl().create(fileUrl)
                                    .setPath(storagePath)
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
                    } else if (bofangbs == 1) {
                        // State 1 pauses the player, stops the lock-screen service and stores 2.
                        // State 2 resumes with player.play, restarts the service and stores 1. Any
                        // other stored value changes nothing.
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        stopService(LockScreenService);
                        player.pause();
                        SharePreferencesUtils.setPreferenceValue(this, "startorstopbsob", "startorstopbsob", 2);
                    } else if (bofangbs == 2) {
                        iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(LockScreenService);
                        } else {
                            startService(LockScreenService);
                        }
                        player.play();
                        SharePreferencesUtils.setPreferenceValue(this, "startorstopbsob", "startorstopbsob", 1);
                    }
                    break;
                case R.id.iv_jiafifteens:
                    // Skipping forward and back by fifteen seconds is left entirely to the player.
                    player.jiafifteens();
                    break;
                case R.id.iv_jianfifteens:
                    player.jianfifteens();
                    break;
                case R.id.ll_fanxue_end_jiasulv:
                    float jiasum;
                    // Increasing is allowed only while speed is at least 0.5 and below 2, so 1.75
                    // becomes 2.0 and further taps do nothing. Decreasing below mirrors this, so
                    // 0.75 becomes 0.5 and stops there.
                    if (speed >= 0.5 && speed < 2) {
                        jiasum = (float) (speed + 0.25);
                        speed = jiasum;
                        tv_fanxue_end_jian.setText("x" + speed);
                        tv_fanxue_end_jia.setText("x" + speed);
                        // The player, both labels and the saved preference get the same new value,
                        // so initData and onResume restore it later.
                        player.addOrsubtractSpeed(speed);
                        SharePreferencesUtils.setPreferenceFloatValue(context, "speed", "speed", speed);
                    }
                    break;
                case R.id.ll_fanxue_end_jiansulv:
                    float jiansum;
                    if (speed > 0.5 && speed <= 2) {
                        jiansum = (float) (speed - 0.25);
                        speed = jiansum;
                        tv_fanxue_end_jian.setText("x" + speed);
                        tv_fanxue_end_jia.setText("x" + speed);
                        player.addOrsubtractSpeed(speed);
                        SharePreferencesUtils.setPreferenceFloatValue(context, "speed", "speed", speed);
                    }
                    break;
            }
        } else {
            ToastUtils.showToast("请先购买该课程");
        }

    }

    /**
     * Handles the views bound through Butter Knife; both the toolbar message icon and the back
     * view only finish the screen.
     */
    @OnClick({R.id.btn_course_discuss, R.id.ll_title_back, R.id.tv_writejoborintoclass, R.id.iv_share, R.id.toolbar_message})
    public void onClickw(View view) {
        switch (view.getId()) {
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.iv_share:
                // The share dialog exists only after a successful list reply; before that the tap
                // is ignored.
                if (shareDialog == null) {
                    break;
                }
                Dialog dialog = shareDialog.showPickPhotoDialog(context);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case R.id.btn_course_discuss:
                // Text that is blank after trimming is rejected with a toast; otherwise the
                // untrimmed text is posted for sonId.
                if (et_course_discuss.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast("请输入您的意见");
                    return;
                }
                oneBookPresenter.requestOneBookdetailCommentInfo(sonId, "0", et_course_discuss.getText().toString(), new BaseModel.OnResult<UpJingxueCommentInfo>() {
                    @Override
                    public void result(UpJingxueCommentInfo upJingxueCommentInfo) {
                        if (upJingxueCommentInfo.getCode() == 0) {
                            ToastUtils.showToast("发布成功");
                            hideInput(OneBookDetailPlayerActivity.this, et_course_discuss);
                            et_course_discuss.setText("");
                            // A successful post hides the keyboard, clears the box and asks the
                            // comment fragment to reload.
                            oneBookDiscussFragment.UploadRefresh();

                        } else if (upJingxueCommentInfo.getCode() == 100 || upJingxueCommentInfo.getCode() == 901) {
                            Intent intent = new Intent(OneBookDetailPlayerActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if (upJingxueCommentInfo.getCode() == -1) {
                            if (upJingxueCommentInfo.getExtCode() != null && upJingxueCommentInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + upJingxueCommentInfo.getExtCode() + ":" + upJingxueCommentInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + upJingxueCommentInfo.getCode() + ":" + upJingxueCommentInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + upJingxueCommentInfo.getCode() + ":" + upJingxueCommentInfo.getMessage() + "]");
                        }
                    }
                });
                break;
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.tv_writejoborintoclass:
                // Logged-in users get the pay dialog only while the lesson is charged and
                // unpurchased; users who are not logged in are sent to LoginActivity.
                isLogin = UserConfigManage.getInstance().getIsLogin();
                if (isLogin == 1) {
                    if (isCharge.trim().equals("1") && isPurchased.trim().equals("0")) {
                        CreatePayDialog();
                    }
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Shows a centred 310 by 254 dp confirmation with the price. Confirming creates an order, pays
     * it, and one second later reloads the lesson list to pick up the audio URL and unlock the
     * controls.
     */
    public void CreatePayDialog() {
        mIsPayDialog = new Dialog(OneBookDetailPlayerActivity.this, R.style.NotFloatTransparentDialogStyle);
        Window dialogWindow = mIsPayDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(310);
        lp.height = DimenUtils.dp2px(254);
        dialogWindow.setAttributes(lp);
        View view = View.inflate(OneBookDetailPlayerActivity.this, R.layout.dialog_pay, null);
        TextView tv_notenough_dialog = (TextView) view.findViewById(R.id.dialog_notenough_tv);
        // The price is shown as a double, so a price of 30 reads as 30.0.
        tv_notenough_dialog.setText("是否花费" + pricedouble + "加油币购买此课程");
        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("请稍候");
                // The order is created with type "2", the course id and 0, and its id feeds the
                // payment request. An order failure with a non-login code hides only the progress
                // dialog and leaves the pay dialog open.
                coursePresenter.requestPurchaseXiadanInfo("2", CourseId, 0, new BaseModel.OnResult<PurchaseXiadanInfo>() {
                    @Override
                    public void result(PurchaseXiadanInfo purchaseXiadanInfo) throws UnsupportedEncodingException {
                        if (purchaseXiadanInfo.getCode() == 0) {
                            // Payment uses the course id, the "enjoyapp_point" method and the id
                            // of the order just created.
                            oneBookPresenter.requestPayOneBooklPurchaseInfo(CourseId, "enjoyapp_point", "", purchaseXiadanInfo.getResult().getOrderInfo().getId() + "", new BaseModel.OnResult<PayCourseInfo>() {
                                @Override
                                public void result(PayCourseInfo payCouretInfo) {
                                    if (payCouretInfo.getCode() == 0) {
                                        // On successful payment the list reload is posted one
                                        // second later on a new Handler; the progress dialog stays
                                        // up until that reload answers.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                oneBookPresenter.requestOneBookSonListInfo("0", PAGE + "", PAGE_SIZE + "", CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {
                                                    @Override
                                                    public void result(ProfessionalSonCourseInfoList professionalSonCourseInfoList) {
                                                        // Only fileUrl, fileSize and the lock state change
                                                        // here; the title, slides and share data keep the
                                                        // values from the earlier reply. The pay dialog
                                                        // closes only on this success path.
                                                        if (professionalSonCourseInfoList.getCode() == 0 && professionalSonCourseInfoList.getResult().size() != 0 && professionalSonCourseInfoList.getResult().get(0) != null) {
                                                            fileUrl = professionalSonCourseInfoList.getResult().get(0).getFileUrl();
                                                            Log.e("fileUrl", fileUrl);
                                                            fileSize = professionalSonCourseInfoList.getResult().get(0).getFileSize();
                                                            tv_writejoborintoclass.setVisibility(View.GONE);
                                                            ProfessionalIsPay = 1;
                                                            ll_write.setVisibility(View.VISIBLE);
                                                            dismissProgressDialog();
                                                            dismissmPayDialog();
                                                        } else if (professionalSonCourseInfoList.getCode() == 100 || professionalSonCourseInfoList.getCode() == 901) {
                                                            // Failures after payment close only the progress
                                                            // dialog, so the pay dialog stays open behind the
                                                            // login screen or the toast.
                                                            dismissProgressDialog();
                                                            Intent intent = new Intent(OneBookDetailPlayerActivity.this, LoginActivity.class);
                                                            startActivity(intent);
                                                        } else {
                                                            dismissProgressDialog();
                                                            if (professionalSonCourseInfoList.getCode() == -1) {
                                                                if (professionalSonCourseInfoList.getExtCode() != null && professionalSonCourseInfoList.getExtDesc() != null) {
                                                                    ToastUtils.showToast("错误:[" + professionalSonCourseInfoList.getExtCode() + ":" + professionalSonCourseInfoList.getExtDesc() + "]");
                                                                } else {
                                                                    ToastUtils.showToast("错误:[" + professionalSonCourseInfoList.getCode() + ":" + professionalSonCourseInfoList.getMessage() + "]");
                                                                }
                                                            } else {
                                                                ToastUtils.showToast("错误:[" + professionalSonCourseInfoList.getCode() + ":" + professionalSonCourseInfoList.getMessage() + "]");
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        }, 1000);

                                    } else if (payCouretInfo.getCode() == 1000) {
                                        // Payment code 1000 closes both dialogs and opens the
                                        // insufficient-balance prompt.
                                        dismissProgressDialog();
                                        dismissmPayDialog();
                                        CreateDialog();
                                    } else if (payCouretInfo.getCode() == 100 || payCouretInfo.getCode() == 901) {
                                        dismissProgressDialog();
                                        dismissmPayDialog();
                                        Intent intent = new Intent(OneBookDetailPlayerActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        dismissProgressDialog();
                                        dismissmPayDialog();
                                        if (payCouretInfo.getCode() == -1) {
                                            if (payCouretInfo.getExtCode() != null && payCouretInfo.getExtDesc() != null) {
                                                ToastUtils.showToast("错误:[" + payCouretInfo.getExtCode() + ":" + payCouretInfo.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:[" + payCouretInfo.getCode() + ":" + payCouretInfo.getMessage() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:[" + payCouretInfo.getCode() + ":" + payCouretInfo.getMessage() + "]");
                                        }
                                    }
                                }
                            });
                        } else if (purchaseXiadanInfo.getCode() == 100 || purchaseXiadanInfo.getCode() == 901) {
                            // A login code from order creation closes both dialogs before opening
                            // LoginActivity.
                            dismissProgressDialog();
                            dismissmPayDialog();
                            Intent intent = new Intent(OneBookDetailPlayerActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            dismissProgressDialog();
                            if (purchaseXiadanInfo.getCode() == -1) {
                                if (purchaseXiadanInfo.getExtCode() != null && purchaseXiadanInfo.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + purchaseXiadanInfo.getExtCode() + ":" + purchaseXiadanInfo.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + purchaseXiadanInfo.getCode() + ":" + purchaseXiadanInfo.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + purchaseXiadanInfo.getCode() + ":" + purchaseXiadanInfo.getMessage() + "]");
                            }
                        }
                    }
                });
            }
        });
        // The cancel button and the close icon both only dismiss the dialog.
        view.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmPayDialog();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmPayDialog();
            }
        });
        mIsPayDialog.setContentView(view);
        if (!mIsPayDialog.isShowing()) {
            mIsPayDialog.show();
        }
    }

    /**
     * Can be called whether or not the dialog was ever created or is still showing.
     */
    public void dismissmPayDialog() {
        if (mIsPayDialog != null && mIsPayDialog.isShowing()) {
            mIsPayDialog.dismiss();
        }
    }

    /**
     * Shows a 260 by 120 dp top-up prompt. The shortfall text is filled in when the wallet reply
     * arrives, so the dialog can appear before the amount is shown.
     */
    public void CreateDialog() {
        mNotenoughDialog = new Dialog(OneBookDetailPlayerActivity.this, R.style.NotFloatTransparentDialogStyle);
        Window dialogWindow = mNotenoughDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lp.width = DimenUtils.dp2px(260);
        lp.height = DimenUtils.dp2px(120);
        dialogWindow.setAttributes(lp);
        View view = View.inflate(OneBookDetailPlayerActivity.this, R.layout.dialog_jyb_notenough, null);
        TextView tv_notenough_dialog = (TextView) view.findViewById(R.id.dialog_notenough_tv);
        payJYBPresenter.requestUserWalletInfo(new BaseModel.OnResult<UserWalletInfo>() {
            @Override
            public void result(UserWalletInfo userWalletInfo) {
                if (userWalletInfo.getCode() == 0) {
                    // The shortfall is the price minus the parsed balance; a price of 30 with a
                    // balance of 12.5 shows 17.5 still needed.
                    Double neededmoney = Double.valueOf(pricedouble - Double.valueOf(userWalletInfo.getResult().getBalance()));
                    tv_notenough_dialog.setText("余额不足，是否前往充值界面进行充值(还需" + (neededmoney) + "加油币)");
                } else if (userWalletInfo.getCode() == 100 || userWalletInfo.getCode() == 901) {
                    Intent intent = new Intent(OneBookDetailPlayerActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (userWalletInfo.getCode() == -1) {
                    if (userWalletInfo.getExtCode() != null && userWalletInfo.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + userWalletInfo.getExtCode() + ":" + userWalletInfo.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + userWalletInfo.getCode() + ":" + userWalletInfo.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + userWalletInfo.getCode() + ":" + userWalletInfo.getMessage() + "]");
                }
            }
        });
        view.findViewById(R.id.dialog_notenough_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the prompt and opens ShopActivity with Default_Recharge_layout
                // set to 0.
                dismissmThirdDialog();
                Intent intent = new Intent(OneBookDetailPlayerActivity.this, ShopActivity.class);
                intent.putExtra("Default_Recharge_layout", 0);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.dialog_notenough_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmThirdDialog();
            }
        });
        mNotenoughDialog.setContentView(view);
        if (!mNotenoughDialog.isShowing()) {
            mNotenoughDialog.show();
        }
    }

    /**
     * Like dismissmPayDialog, this does nothing when the dialog is null or already hidden.
     */
    public void dismissmThirdDialog() {
        if (mNotenoughDialog != null && mNotenoughDialog.isShowing()) {
            mNotenoughDialog.dismiss();
        }
    }

    /**
     * Turns seek bar positions into milliseconds and seeks only when a drag ends during playback;
     * a drag that ends while the player is not playing only moves the bar.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Target position in milliseconds from the last onProgressChanged, kept for use when the
         * drag ends.
         */
        private long progress;
        private long startprogress;

        //seekbar进度值发生改变时
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Bar progress 50 of max 100 on a 200000 ms track gives 100000 ms; the cast to long
            // keeps the product from overflowing int. This runs for programmatic setProgress calls
            // too, since fromUser is not checked.
            this.progress = (long) progress * player.mediaPlayer.getDuration() / seekBar.getMax();
            // Constants.progress receives the raw bar value, not milliseconds.
            Constants.progress = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (player.isPlaying()) {
                // The target equals the duration only when the bar is dropped exactly at its
                // maximum, since max * duration / max is the duration; only then is
                // getfinish2(true) called.
                if (player.mediaPlayer.getDuration() == progress) {
                    player.getfinish2(true);
                }
                // After seeking, the player is paused, the bar and the play button stop taking
                // clicks, and the play button spins as a loading indicator.
                player.mediaPlayer.seekTo((int) progress);
                player.pause();
                skbProgress.setClickable(false);
                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_loading);
                iv_fanxue_end_playerorpause.setClickable(false);
                iv_fanxue_end_playerorpause_loading.setVisibility(View.VISIBLE);
                //加载动画
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate_5s);
                // A linear interpolator keeps the rotation at a constant speed instead of easing
                // in and out.
                LinearInterpolator lin = new LinearInterpolator();  //设置动画匀速运动
                anim.setInterpolator(lin);
                iv_fanxue_end_playerorpause.startAnimation(anim);
                // Drags stay possible after a seek, because this listener lets every touch
                // through.
                skbProgress.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Reacts to a denied permission only when its rationale is no longer offered and read or write
     * storage access is still missing. In that case it shows one dialog leading to the app's
     * permission settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int index = 0; index < grantResults.length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("申请权限");
                        builder.setMessage("请前往设置-权限管理,开启存储权限(该权限未开启会影响您的正常使用)");
                        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The brand name is compared in lower case to pick a
                                // vendor-specific permission screen from PermissionUtils; the
                                // standard app details screen is the fallback.
                                String brand = Build.BRAND;
                                if (TextUtils.equals(brand.toLowerCase(), "redmi") || TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();//小米
                                } else if (TextUtils.equals(brand.toLowerCase(), "meizu")) {
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")) {   //华为
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(brand.toLowerCase(), "oppo")) {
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
                        // The break ends the loop after the first dialog, so several denials never
                        // stack several dialogs.
                        break;
                    }
                }
            }
        }
    }


    /**
     * Resets the hint and hides the keyboard for the given field; the comment post reply calls it
     * after a successful post.
     */
    private void hideInput(Context context, EditText editText) {
        editText.setHint("写下您的意见");
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * Each resume requests the detail and the lesson list again. Unlike in initData, a login code
     * from the detail reply also finishes this screen.
     */
    @Override
    protected void onResume() {
        oneBookPresenter.requestOneBookDetailInfo(CourseId, new BaseModel.OnResult<ExtensiveDetailInfo>() {
            @Override
            public void result(ExtensiveDetailInfo extensiveDetailInfo) {
                if (extensiveDetailInfo.getCode() == 0) {
                    Lecturer_Avatar = extensiveDetailInfo.getResult().getLecturers().get(0).getAvatarUrl();
                    Lecturer_Name = extensiveDetailInfo.getResult().getLecturers().get(0).getNickName();
                    if (extensiveDetailInfo.getResult().getLecturers().get(0).getUserId() < 10000) {
                        Lecturer_Uid = "ID:" + (extensiveDetailInfo.getResult().getLecturers().get(0).getUserId() + 10000);
                    } else {
                        Lecturer_Uid = "ID:" + extensiveDetailInfo.getResult().getLecturers().get(0).getUserId();
                    }
                    pricedouble = extensiveDetailInfo.getResult().getPrice();
                    isCharge = extensiveDetailInfo.getResult().getIsCharge() + "";
                    isPurchased = extensiveDetailInfo.getResult().getIsPurchased() + "";
                    /*
                     * 专业,精学收费,已经购买,上课或写作业(√)精学收费,没有购买,购买课程(√)精学不收费,终有上课或写作业(√)免费课程,终有上课或写作业(√)
                     * */
                    if (isPurchased.equals("1") && isCharge.equals("1")) {
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                        ll_write.setVisibility(View.VISIBLE);
                    } else if (isCharge.equals("0") || pricedouble == 0) {
                        tv_writejoborintoclass.setVisibility(View.GONE);
                        ProfessionalIsPay = 1;
                        ll_write.setVisibility(View.VISIBLE);
                    } else {
                        if (isPurchased.equals("0") && isCharge.equals("1")) {
                            tv_writejoborintoclass.setVisibility(View.VISIBLE);
                            payname = "购买课程" + "(" + extensiveDetailInfo.getResult().getPrice() + "加油币)";
                            tv_writejoborintoclass.setText("购买课程" + "(" + extensiveDetailInfo.getResult().getPrice() + "加油币)");
                            ProfessionalIsPay = 0;
                            ll_write.setVisibility(View.GONE);
                        }
                    }
                    CourseTitle = extensiveDetailInfo.getResult().getTitle();
                } else if (extensiveDetailInfo.getCode() == 100 || extensiveDetailInfo.getCode() == 901) {
                    Intent intent = new Intent(OneBookDetailPlayerActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else if (extensiveDetailInfo.getCode() == -1) {
                    if (extensiveDetailInfo.getExtCode() != null && extensiveDetailInfo.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + extensiveDetailInfo.getExtCode() + ":" + extensiveDetailInfo.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":" + extensiveDetailInfo.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + extensiveDetailInfo.getCode() + ":" + extensiveDetailInfo.getMessage() + "]");
                }
            }
        });
        // Handles the list reply the same way initData does, except that the tabs, refresh header
        // and their listeners are not rebuilt, and the share title comes straight from the reply.
        oneBookPresenter.requestOneBookSonListInfo("0", PAGE + "", PAGE_SIZE + "", CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {
            @Override
            public void result(ProfessionalSonCourseInfoList professionalSonCourseInfoList) {
                if (professionalSonCourseInfoList.getCode() == 0 && professionalSonCourseInfoList.getResult().size() != 0 && professionalSonCourseInfoList.getResult().get(0) != null) {
                    int length = professionalSonCourseInfoList.getResult().get(0).getTitle().length();
                    if (length <= 18) {
                        tv_title.setText(professionalSonCourseInfoList.getResult().get(0).getTitle());
                    } else if (length > 18 && length <= 25) {
                        tv_title.setTextSize(13);
                        tv_title.setText(professionalSonCourseInfoList.getResult().get(0).getTitle());
                    } else {
                        tv_title.setTextSize(13);
                        tv_title.setText(professionalSonCourseInfoList.getResult().get(0).getTitle().substring(0, 25) + "...");
                    }
                    sonId = professionalSonCourseInfoList.getResult().get(0).getId() + "";
                    resultBean = professionalSonCourseInfoList.getResult().get(0);
                    CourseTitle = professionalSonCourseInfoList.getResult().get(0).getTitle();
                    String decodeDesc = null;
                    try {
                        if (resultBean.getIntroduction() != null && !resultBean.getIntroduction().isEmpty()) {
                            decodeDesc = URLDecoder.decode(resultBean.getIntroduction(), "UTF-8");
                            String cutHtmlDesc = decodeDesc.replaceAll("</?[^>]+>", "");
                            desc = cutHtmlDesc;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (resultBean.getCourseWares() != null && resultBean.getCourseWares().size() != 0) {
                        img = resultBean.getCourseWares().get(0).getWareImageUrl();
                    }
                    // A fresh ShareDialog replaces the previous one on every successful reply.
                    shareDialog = new ShareDialog(context, mHandler);
                    shareDialog.initShare(img, "http://share.example/v1/sharing/sharing_finebook_detail/" + sonId, professionalSonCourseInfoList.getResult().get(0).getTitle(), desc);
                    //解析学习时间
                    Long time = resultBean.getDuration();
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                    //初始化UTC时区
                    format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    //转换时间戳
                    totaltimes = format.format(time);
                    tv_fanxue_end_totaltime.setText(totaltimes);

                    if (resultBean != null) {
                        if (resultBean.getCourseWares() != null) {
                            if (resultBean.getCourseWares().size() != 0) {
                                OBCourseWaresList = resultBean.getCourseWares();
                                mBanner.setData(R.layout.item_banner, resultBean.getCourseWares(), null);
                                if (OBCourseWaresList.size() == 0 || OBCourseWaresList.size() == 1) {
                                    iv_arrow_left.setVisibility(View.INVISIBLE);
                                    iv_arrow_right.setVisibility(View.INVISIBLE);
                                } else {
                                    iv_arrow_left.setVisibility(View.INVISIBLE);
                                    iv_arrow_right.setVisibility(View.VISIBLE);
                                }
                                initBanner();
                            }
                        }
                    }
                    tv_fanxue_end_jian.setText("x" + speed);
                    tv_fanxue_end_jia.setText("x" + speed);
                    recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
                    //获取最新版精学的Url
                    fileUrl = resultBean.getFileUrl();
                    fileSize = resultBean.getFileSize();
                    // Same rule as in initData: a matching recorded URL restores the draggable bar
                    // and the stored progress, and any other URL locks the bar.
                    if (fileUrl.equals(recordurl)) {
                        change_obplayerShow(1);
                        skbProgress.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        context.stopService(new Intent(context, WindowService.getInstance().getClass()));
                        player.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                        bofangbs = SharePreferencesUtils.getIntPreferenceValue(OneBookDetailPlayerActivity.this, "startorstopbsob", "startorstopbsob");
                        if (bofangbs == 0) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        } else if (bofangbs == 1) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                        } else if (bofangbs == 2) {
                            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                        }
                        long curl = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerdur", "recordplayerdur");
                        long rest = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerpos", "recordplayerpos");
                        if (curl != 0) {
                            long positionprogressbar = skbProgress.getMax() * rest / curl;
                            skbProgress.setProgress((int) positionprogressbar);
                            Constants.progress = positionprogressbar;
                        }
                        tv_fanxue_end_time_left.setText(TimeUtils.convertMilliSecondToMinute(rest) + "");
                    } else {
                        skbProgress.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                    }
                } else if (professionalSonCourseInfoList.getCode() == 100 || professionalSonCourseInfoList.getCode() == 901) {
                    Intent intent = new Intent(OneBookDetailPlayerActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (professionalSonCourseInfoList.getCode() == -1) {
                    if (professionalSonCourseInfoList.getExtCode() != null && professionalSonCourseInfoList.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + professionalSonCourseInfoList.getExtCode() + ":" + professionalSonCourseInfoList.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + professionalSonCourseInfoList.getCode() + ":" + professionalSonCourseInfoList.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + professionalSonCourseInfoList.getCode() + ":" + professionalSonCourseInfoList.getMessage() + "]");
                }
            }
        });

        // These steps run before either reply arrives and use the values left by earlier replies;
        // a stored state of 0 shows a stopped player at 00:00:00.
        bofangbs = SharePreferencesUtils.getIntPreferenceValue(OneBookDetailPlayerActivity.this, "startorstopbsob", "startorstopbsob");
        if (bofangbs == 0) {
            iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
            skbProgress.setProgress(0);
            tv_fanxue_end_time_left.setText("00:00:00");
        }
        // resultBean is still null before the first list reply, so this block runs only once a
        // lesson has loaded.
        if (resultBean != null) {
            if (!fileUrl.isEmpty()) {
                recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
                if (fileUrl.equals(recordurl)) {
                    change_obplayerShow(1);
                }
                // The progress restore runs again 200 ms later after rereading the recorded URL.
                // In state 1 the pause icon is set only if the player reports that it is playing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
                        if (fileUrl.equals(recordurl)) {
                            context.stopService(new Intent(context, WindowService.getInstance().getClass()));
                            player.SendSeekBar(0, skbProgress, iv_fanxue_end_playerorpause, iv_fanxue_end_playerorpause_loading, tv_fanxue_end_time_left, totaltimes);
                            bofangbs = SharePreferencesUtils.getIntPreferenceValue(OneBookDetailPlayerActivity.this, "startorstopbsob", "startorstopbsob");
                            if (bofangbs == 0) {
                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                            } else if (bofangbs == 1) {
                                if (player.isPlaying()) {
                                    iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_pause);
                                }
                            } else if (bofangbs == 2) {
                                iv_fanxue_end_playerorpause.setImageResource(R.mipmap.fanxueend_player);
                            }
                            long curl = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerdur", "recordplayerdur");
                            long rest = SharePreferencesUtils.getLongPreferenceValue(context, "recordplayerpos", "recordplayerpos");
                            if (curl != 0) {
                                long positionprogressbar = skbProgress.getMax() * rest / curl;
                                skbProgress.setProgress((int) positionprogressbar);
                                Constants.progress = positionprogressbar;
                            }
                            tv_fanxue_end_time_left.setText(TimeUtils.convertMilliSecondToMinute(rest) + "");
                        }
                    }
                }, 200);
            }
        }
        // The speed is reread because another screen may have changed the saved value;
        // super.onResume runs only after all of this.
        speed = SharePreferencesUtils.getFloatPreferenceValue(OneBookDetailPlayerActivity.this, "speed", "speed");
        tv_fanxue_end_jian.setText("x" + speed);
        tv_fanxue_end_jia.setText("x" + speed);
        super.onResume();
    }

    /**
     * Whichever screen returns, the recorded URL is reread so the next play tap compares against
     * the latest value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        recordurl = SharePreferencesUtils.getPreferenceValue(context, "recordplayerurl", "recordplayerurl");
    }

    @Override
    protected void onPause() {
        // Called with 0 on every pause, as the counterpart of the calls with 1 made while this
        // lesson matches the recorded URL.
        change_obplayerShow(0);
        super.onPause();
    }

    /**
     * A static nested class holding only a weak reference, so a pending message does not keep a
     * finished activity reachable; messages that arrive after the activity has been collected are
     * dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<OneBookDetailPlayerActivity> mActivity;

        public MyHandler(OneBookDetailPlayerActivity activity) {
            mActivity = new WeakReference<OneBookDetailPlayerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OneBookDetailPlayerActivity activity = mActivity.get();
            if (activity != null) {
                // Only MSG_SHARE_TO_GROUP is handled. The attachment carries the course id, course
                // type "2", the title, the stripped description and the first slide image, and it
                // opens the group picker.
                if (msg.what == ShareDialog.MSG_SHARE_TO_GROUP) {
                    MShareAttachment mShareAttachment = new MShareAttachment();
                    mShareAttachment.setJumpType("coursedetail");
                    mShareAttachment.setCourseId(activity.CourseId);
                    mShareAttachment.setCourseType("2");
                    mShareAttachment.setNeedID(activity.imid);
                    mShareAttachment.setTitle(activity.CourseTitle);
                    mShareAttachment.setDescriptionStr(activity.desc);
                    mShareAttachment.setMessageImage(activity.img);
                    NewMyShareGroupActivity.launch(activity.context, mShareAttachment, "CustomCourseShare");
                }
            }
        }
    }

    /**
     * Returns false when no input method manager is available, and otherwise the result of
     * hideSoftInputFromWindow; dispatchTouchEvent uses that result to decide whether to consume
     * the tap.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * 判断触摸点是否在指定布局之外
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only for a non-null LinearLayout when the touch lies outside its window
        // bounds, with edges counting as outside. A bar at left 0, top 1500, 1080 wide and 150
        // high spans y 1500 to 1650, so a touch at y 1600 returns false and one at y 1000 returns
        // true.
        if ((v != null) && (v instanceof LinearLayout)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates are screen-based, so lastX and lastY stay comparable across views.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View v = getCurrentFocus();
                // A down event outside the comment bar, while a view has focus and the keyboard is
                // hidden by this call, is consumed. The first tap outside therefore only closes
                // the keyboard.
                if (isShouldHideInput(ll_course_discuss, ev)) {
                    if (v != null && hideInputMethod(this, v)) {
                        return true;
                    }
                }
                // Saved for every down event that was not consumed, as the origin for move deltas.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - lastX;
                int dy = y - lastY;
                if (Math.abs(dx) >= Math.abs(dy)) {

                }
                break;
            case MotionEvent.ACTION_UP:
                break;

        }
        // Every event that was not consumed above goes through normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Creates the three presenters the rest of the class calls and returns them in a list; the
     * presenter fields are null until this runs.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        coursePresenter = new CoursePresenter();
        oneBookPresenter = new OneBookPresenter();
        payJYBPresenter = new PayJYBPresenter();
        list.add(coursePresenter);
        list.add(oneBookPresenter);
        list.add(payJYBPresenter);
        return list;
    }
}
