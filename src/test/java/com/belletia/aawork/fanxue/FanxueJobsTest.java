/*
 * Exercises the course list, the course detail page and the lesson player page end to end against
 * a FixtureServer that answers each request path with a canned JSON reply and records the form
 * each request sent. Each test queues its replies and starts the server, opens a screen with
 * `open` or `Robolectric.buildActivity`, then waits with `waitUntil` for the page to show the
 * replied data. After that it taps controls and checks three things: the screens started, the
 * forms sent, and the dialogs or toasts shown. Every test begins from the logged-in state set by
 * `startAsLoggedInUser`, and the server is stopped after each test. The static helpers are
 * package-visible so other tests can reuse them.
 */
package com.belletia.aawork.fanxue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belletia.aawork.FixtureServer;
import com.belletia.aawork.R;
import com.belletia.aawork.NewNim.uikit.business.session.custom.MShareAttachment;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.course.FanxueBigImageActivity;
import com.belletia.aawork.activity.course.FanxueDetailActivity;
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.activity.course.FanxueListActivity;
import com.belletia.aawork.activity.course.ShopActivity;
import com.belletia.aawork.activity.course.WriteJobActivity;
import com.belletia.aawork.activity.group.NewMyShareGroupActivity;
import com.belletia.aawork.service.LockService;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.bgabanner.BGABanner;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.tap;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FanxueJobsTest {
    /**
     * Used twice: as the course's audio URL in every `detail` reply, and as the data source that
     * ShadowMediaPlayer is told about, so the player page and the media player refer to the same
     * track.
     */
    static final String AUDIO = "http://audio.example/a.mp3";
    /**
     * A new server per test instance; `reply(...)` calls queue answers by path, and nothing is
     * served until `start()`.
     */
    private final FixtureServer server = new FixtureServer();

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so no test sees the user, player or preferences another test left
        // behind.
        startAsLoggedInUser();
    }

    @After
    public void stopServer() throws Exception {
        // Also stops a server that a test never started.
        server.stop();
    }

    /** The state LaunchActivity and the login leave behind; the player is the app's singleton, made anew per test. */
    static void startAsLoggedInUser() throws Exception {
        // Clearing the singleton first makes `getInstance` build a new one, so fields set by a
        // previous test are gone.
        UserConfigManage.clearInstance();
        UserConfigManage user = UserConfigManage.getInstance();
        user.setIslogin(1);
        user.setUserId("10001");
        user.setUserToken("t");
        // Player status 0 is the idle state that the playback test moves to 1 (playing) and 2
        // (paused).
        user.setFxPlayerStatus(0);
        // A stored speed of 1 is why the player page shows "x1.0" until the speed control is
        // tapped once, which makes it "x1.25".
        SharePreferencesUtils.setPreferenceFloatValue(RuntimeEnvironment.getApplication(), "speed", "speed", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Nulls the static `mInstance` field by reflection so the next `PlayerUtils.getInstance`
        // call builds a new player.
        Field player = PlayerUtils.class.getDeclaredField("mInstance");
        player.setAccessible(true);
        player.set(null, null);
        // ButterKnife lets one @OnClick through until the main looper runs; a click left at the end of a test must not block the next
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // Robolectric connects bound services with a null binder; the audio download's service is left unbound, as when it can't start
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(RuntimeEnvironment.getApplication(),
                FileDownloadService.SeparateProcessService.class));
    }

    /** A tap, after the main looper has run what earlier taps left to it. */
    static void click(View view) {
        // Idling first lets posted work from earlier taps run, including ButterKnife's re-enabling
        // of clicks, before this click is made.
        shadowOf(Looper.getMainLooper()).idle();
        // `performClick` returns false when the view has no click listener, so the assert also
        // proves the control is wired.
        assertTrue(view.performClick());
    }

    /**
     * Returns the next started LockService intent, or null once the queue of started services is
     * empty.
     */
    static Intent nextStartedLockService() {
        Intent service;
        do {
            // Each call removes one intent from Robolectric's queue, so any other services started
            // before the LockService are consumed and lost to later checks.
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (service != null && !service.getComponent().getClassName().equals(LockService.class.getName()));
        return service;
    }

    @Test
    public void listShowsBannerAndThreeTabsAndOpensACourse() throws Exception {
        server.reply("home/getBanner", "{\"code\":0,\"result\":[{\"imageUrl\":\"b.png\",\"targetType\":1,\"itemId\":7}]}")
                .reply("course/extensive/getCourseList", "{\"code\":0,\"result\":["
                        + "{\"id\":\"c1\",\"title\":\"Free talk\",\"price\":0},{\"id\":\"c2\",\"title\":\"Paid talk\",\"price\":30}]}")
                .start();
        FanxueListActivity list = Robolectric.buildActivity(FanxueListActivity.class).setup().get();
        // The list page has three tabs and each tab loads the course list, so the test waits for
        // three list requests plus the banner request.
        waitUntil(() -> Collections.frequency(server.paths(), "course/extensive/getCourseList") == 3 && server.form("home/getBanner") != null);
        // `form(path)` is null until a request to that path arrives; afterwards it returns the
        // fields of the latest one.
        assertEquals("4", server.form("home/getBanner").get("type"));
        ViewPager pager = list.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("往期课程", pager.getAdapter().getPageTitle(1));

        // The RecyclerView with id `groups` inside the first fragment, which is the first tab's
        // page.
        RecyclerView rows = fragmentList(list, 0);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        View first = bind(rows, 0);
        assertEquals("Free talk", text(first, R.id.item_fanxuelist_title));
        // The price-0 course shows a fixed text label instead of a number; the price-30 course
        // shows the number formatted as a float, "30.0".
        assertEquals("免费", text(first, R.id.item_fanxuelist_price));
        assertEquals("30.0", text(bind(rows, 1), R.id.item_fanxuelist_price));
        click(first);
        Intent next = nextStartedActivity();
        assertEquals(FanxueEndActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("Course_Id"));
    }

    @Test
    public void detailShowsProgressAndOpensTheCourseOrTheHomework() throws Exception {
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":0,\"isPurchased\":1,\"learningCount\":12"))
                .reply("course/extensive/get_learning_progress", "{\"code\":0,\"result\":45}")
                .start();
        FanxueDetailActivity detail = open(FanxueDetailActivity.class);
        // The progress reply 45 is shown inside this label with a percent sign.
        waitUntil(() -> text(detail, R.id.tv_fanxue_progress).equals("听课进度:45%"));
        assertEquals("c1", server.form("course/extensive/get_learning_progress").get("courseId"));
        waitUntil(() -> text(detail, R.id.tv_fanxuelist_number).equals("12"));
        assertEquals("进入课程", text(detail, R.id.tv_writejoborintoclass));
        // Position 0 of the first tab's list is the lecturer header, bound off-screen through
        // `bind`.
        View header = bind(fragmentList(detail, 0), 0);
        waitUntil(() -> text(header, R.id.tv_lecturers_name).equals("Lee"));
        assertEquals("ID:10042", text(header, R.id.tv_lecturers_uid));

        tap(detail.findViewById(R.id.tv_writejoborintoclass));
        Intent course = nextStartedActivity();
        assertEquals(FanxueEndActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c1", course.getStringExtra("Course_Id"));

        // On the second tab the same bottom button changes its label and action: instead of
        // opening the course, it starts WriteJobActivity for a result with request code 102.
        tap(tab(detail, 1));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("写作业", text(detail, R.id.tv_writejoborintoclass));
        tap(detail.findViewById(R.id.tv_writejoborintoclass));
        ShadowActivity.IntentForResult homework = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(WriteJobActivity.class.getName(), homework.intent.getComponent().getClassName());
        assertEquals(102, homework.requestCode);
        assertEquals("c1", homework.intent.getStringExtra("Course_Id"));
    }

    @Test
    public void secretCourseOpensOnlyWithItsPassword() throws Exception {
        // isSecret with a password hides the usual bottom button; the course opens only through
        // the password field and its button.
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":0,\"isPurchased\":0,\"isSecret\":1,\"password\":\"abc\""))
                .reply("order/purchase_order", "{\"code\":0,\"result\":{\"orderInfo\":{\"id\":77}}}")
                .reply("course/extensive/purchase", "{\"code\":0}")
                .start();
        FanxueDetailActivity detail = open(FanxueDetailActivity.class);
        waitUntil(() -> detail.findViewById(R.id.tv_writejoborintoclass).getVisibility() == View.GONE);
        EditText pwd = detail.findViewById(R.id.et_course_pwd);
        pwd.setText("xyz");
        click(detail.findViewById(R.id.btn_course_pwd));
        assertEquals("请输入正确密码", toast());
        // A wrong password is refused locally, so no order is ever created.
        assertFalse(server.paths().contains("order/purchase_order"));

        pwd.setText("abc");
        click(detail.findViewById(R.id.btn_course_pwd));
        Intent course = nextStartedActivity();
        assertEquals(FanxueEndActivity.class.getName(), course.getComponent().getClassName());
        // The right password goes through the purchase flow: an order is created for course c1,
        // and the id 77 from the order reply is sent to the purchase request with the password as
        // `code`.
        assertEquals("c1", server.form("order/purchase_order").get("itemId"));
        Map<String, String> pay = server.form("course/extensive/purchase");
        assertEquals("abc", pay.get("code"));
        assertEquals("77", pay.get("orderId"));
        assertEquals("enjoyapp_point", pay.get("payType"));
    }

    @Test
    public void followAndUnfollowTheCourseAndItsLecturer() throws Exception {
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":0,\"isPurchased\":1"))
                .reply("course/extensive/submit_solicitude", "{\"code\":0}")
                .reply("lecturer/submit_solicitude", "{\"code\":0}")
                .start();
        FanxueDetailActivity detail = open(FanxueDetailActivity.class);
        TextView follow = detail.findViewById(R.id.tv_fanxue_detail_guanzhucourse);
        waitUntil(() -> text(detail, R.id.tv_fanxuelist_price).equals("免费"));
        // The lecturers in the `detail` reply have isSolicitude 0, so both follow labels start
        // unfollowed.
        waitUntil(() -> follow.getText().toString().equals("关注"));
        tap(follow);
        waitUntil(() -> follow.getText().toString().equals("已关注"));
        // Each tap sends the toggled state: type 1 to follow, then type 0 to unfollow; `form`
        // shows the latest request.
        assertEquals("1", server.form("course/extensive/submit_solicitude").get("type"));
        assertEquals("c1", server.form("course/extensive/submit_solicitude").get("courseId"));
        tap(follow);
        waitUntil(() -> follow.getText().toString().equals("关注"));
        assertEquals("0", server.form("course/extensive/submit_solicitude").get("type"));

        View header = bind(fragmentList(detail, 0), 0);
        waitUntil(() -> text(header, R.id.tv_Solicitude).equals("关注"));
        tap(header.findViewById(R.id.ll_Solicitude));
        waitUntil(() -> text(header, R.id.tv_Solicitude).equals("已关注"));
        // The lecturer follow sends the lecturer's `id` 5 from the reply, not its `userId` 42.
        assertEquals("5", server.form("lecturer/submit_solicitude").get("lecturerId"));
        assertEquals("1", server.form("lecturer/submit_solicitude").get("type"));

        // the lesson page follows the same lecturer
        FanxueEndActivity end = open(FanxueEndActivity.class);
        waitUntil(() -> text(end, R.id.tv_fanxue_end_name).equals("Lee"));
        tap(end.findViewById(R.id.ll_Solicitude));
        waitUntil(() -> text(end, R.id.tv_Solicitude).equals("已关注"));
        // The lesson page's follow sends a second request to the same path with the same lecturer
        // and type.
        assertEquals(2, Collections.frequency(server.paths(), "lecturer/submit_solicitude"));
        assertEquals("5", server.form("lecturer/submit_solicitude").get("lecturerId"));
        assertEquals("1", server.form("lecturer/submit_solicitude").get("type"));
    }

    @Test
    public void theLecturerAreaOfACourseWithoutLecturerOpensNothing() throws Exception {
        // The regex runs from the `lecturers` key to the first closing bracket. That bracket ends
        // the array, because its single object has none inside, so the reply carries an empty
        // lecturer list.
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":0,\"isPurchased\":1").replaceAll("\"lecturers\":\\[[^\\]]*\\]", "\"lecturers\":[]"))
                .start();
        FanxueEndActivity end = open(FanxueEndActivity.class);
        waitUntil(() -> text(end, R.id.tv_title_name).equals("Talk"));
        click(end.findViewById(R.id.ll_lecturer));
        // Idles once more so any activity start the click posts would already be queued before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void buyingAChargedCourseUnlocksThePlayerPage() throws Exception {
        // isCharge 1 with isPurchased 0 and price 30 makes the bottom button a buy button whose
        // label includes the price.
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":1,\"isPurchased\":0,\"price\":30"))
                .reply("course/extensive/get_discuss_list", "{\"code\":0,\"totalRecords\":\"0\",\"result\":[]}")
                .reply("order/purchase_order", "{\"code\":0,\"result\":{\"orderInfo\":{\"id\":77}}}")
                .reply("course/extensive/purchase", "{\"code\":0}")
                .start();
        FanxueEndActivity end = open(FanxueEndActivity.class);
        waitUntil(() -> text(end, R.id.tv_writejoborintoclass).equals("购买课程(30.0加油币)"));
        // The discussion input box stays hidden until the course is bought.
        assertEquals(View.GONE, end.findViewById(R.id.rl_dialogbox).getVisibility());
        click(end.findViewById(R.id.tv_writejoborintoclass));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("是否花费30.0加油币购买此课程", text(pay.getWindow().getDecorView(), R.id.dialog_notenough_tv));
        // Confirming the dialog creates an order with itemType "0" and pays it with the order id
        // 77; on success the buy button is hidden, the input box is shown, and the dialog is
        // dismissed.
        click(pay.findViewById(R.id.dialog_notenough_yes));
        waitUntil(() -> end.findViewById(R.id.rl_dialogbox).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, end.findViewById(R.id.tv_writejoborintoclass).getVisibility());
        assertEquals("0", server.form("order/purchase_order").get("itemType"));
        assertEquals("77", server.form("course/extensive/purchase").get("orderId"));
        assertFalse(pay.isShowing());
    }

    @Test
    public void notEnoughCoinsLeadsToTheShop() throws Exception {
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":1,\"isPurchased\":0,\"price\":30"))
                .reply("order/purchase_order", "{\"code\":0,\"result\":{\"orderInfo\":{\"id\":77}}}")
                .reply("course/extensive/purchase", "{\"code\":1000,\"message\":\"not enough\"}")
                .reply("user/user-wallet", "{\"code\":0,\"result\":{\"balance\":\"12.5\"}}")
                .start();
        FanxueDetailActivity detail = open(FanxueDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_writejoborintoclass).equals("购买课程(30.0加油币)"));
        click(detail.findViewById(R.id.tv_writejoborintoclass));
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.dialog_notenough_yes));
        waitUntil(() -> server.form("user/user-wallet") != null && ShadowDialog.getLatestDialog() != pay);
        Dialog low = ShadowDialog.getLatestDialog();
        // The shortfall is the price minus the wallet balance: 30 − 12.5 = 17.5.
        waitUntil(() -> text(low.getWindow().getDecorView(), R.id.dialog_notenough_tv).equals("余额不足，是否前往充值界面进行充值(还需17.5加油币)"));
        assertFalse(pay.isShowing());
        click(low.findViewById(R.id.dialog_notenough_yes));
        Intent shop = nextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The shop is opened with recharge layout 0.
        assertEquals(0, shop.getIntExtra("Default_Recharge_layout", -1));
    }

    @Test
    public void unboughtCourseAsksToBuyInsteadOfPlaying() throws Exception {
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":1,\"isPurchased\":0,\"price\":30")).start();
        FanxueEndActivity end = open(FanxueEndActivity.class);
        waitUntil(() -> text(end, R.id.tv_writejoborintoclass).equals("购买课程(30.0加油币)"));
        // Play, skip and speed are each checked in turn; each must open a new buy dialog, which is
        // dismissed so the next control starts from a clean state.
        for (int control : new int[]{R.id.iv_fanxue_end_playerorpause, R.id.iv_jiafifteens, R.id.ll_fanxue_end_jiasulv}) {
            Dialog before = ShadowDialog.getLatestDialog();
            click(end.findViewById(control));
            Dialog pay = ShadowDialog.getLatestDialog();
            // Comparing with the dialog from before the click proves this click opened a new
            // dialog, rather than finding one left over from an earlier loop pass.
            assertTrue(pay != before && pay.isShowing());
            assertEquals("是否花费30.0加油币购买此课程", text(pay.getWindow().getDecorView(), R.id.dialog_notenough_tv));
            pay.dismiss();
        }
        // None of the three controls may start playback: no LockService, player status still 0,
        // speed unchanged at x1.0.
        assertEquals(null, nextStartedLockService());
        assertEquals(0, UserConfigManage.getInstance().getFxPlayerStatus());
        assertEquals("x1.0", text(end, R.id.tv_fanxue_end_jia));
    }

    @Test
    public void listenPauseSkipAndReportTheProgress() throws Exception {
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":1,\"isPurchased\":1"))
                .reply("course/extensive/submit_learning_progress", "{\"code\":0}")
                .start();
        // Registers a 60000 ms track with no preparation delay, so the shadow player prepares the
        // audio URL at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        FanxueEndActivity end = open(FanxueEndActivity.class);
        // "1/2" counts the two course wares in the `detail` reply, so the page has finished
        // loading.
        waitUntil(() -> text(end, R.id.tv_pointpos).equals("1/2"));
        View play = end.findViewById(R.id.iv_fanxue_end_playerorpause);
        tap(play);
        // Playing starts LockService with the course id and audio URL, and records the URL in the
        // `recordplayerurl` preference.
        Intent service = nextStartedLockService();
        assertEquals("c1", service.getStringExtra("Course_Id"));
        assertEquals(AUDIO, service.getStringExtra("Course_Url"));
        assertEquals(1, UserConfigManage.getInstance().getFxPlayerStatus());
        waitUntil(() -> AUDIO.equals(SharePreferencesUtils.getPreferenceValue(end, "recordplayerurl", "recordplayerurl")));

        tap(play);
        // Taps toggle the player status: 1 playing, 2 paused, 1 playing again.
        assertEquals(2, UserConfigManage.getInstance().getFxPlayerStatus());
        tap(play);
        assertEquals(1, UserConfigManage.getInstance().getFxPlayerStatus());
        PlayerUtils player = PlayerUtils.getInstance(end);
        assertTrue(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        tap(end.findViewById(R.id.iv_jiafifteens));
        shadowOf(Looper.getMainLooper()).idle();
        // Ten idle seconds of playback followed by the forward-skip tap leave the shadow player at
        // 24600 ms.
        assertEquals(24600, player.mediaPlayer.getCurrentPosition());

        // Forty more idle seconds let the page's periodic report of learning progress reach the
        // server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        waitUntil(() -> server.form("course/extensive/submit_learning_progress") != null);
        assertEquals("c1", server.form("course/extensive/submit_learning_progress").get("courseId"));
        tap(end.findViewById(R.id.ll_fanxue_end_jiasulv));
        // One speed tap moves from 1.0 to 1.25, and the value is stored in the `speed` preference.
        assertEquals("x1.25", text(end, R.id.tv_fanxue_end_jia));
        assertEquals(1.25f, SharePreferencesUtils.getFloatPreferenceValue(end, "speed", "speed"), 0f);
    }

    @Test
    public void coursewareOpensFullScreenWithTheCourse() throws Exception {
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":1,\"isPurchased\":1")).start();
        FanxueEndActivity end = open(FanxueEndActivity.class);
        waitUntil(() -> text(end, R.id.tv_pointpos).equals("1/2"));
        BGABanner banner = end.findViewById(R.id.banner_fanxue_end);
        // The banner's item views get their click listeners only after the wares are loaded, so
        // the test waits before tapping.
        waitUntil(() -> banner.getItemView(0).hasOnClickListeners());
        click(banner.getItemView(0));
        Intent big = nextStartedActivity();
        assertEquals(FanxueBigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("c1", big.getStringExtra("Course_Id"));
        assertEquals(AUDIO, big.getStringExtra("AudioFileUrl"));
        assertEquals("Lee", big.getStringExtra("Course_Lecturer_Name"));
        // Extra 0 for `BIG_PIC_FX_JX_OB` is the value this course page sends.
        assertEquals(0, big.getIntExtra("BIG_PIC_FX_JX_OB", -1));
        // Builds the full-screen page from the very intent the course page sent, proving those
        // extras are enough to show the course title.
        FanxueBigImageActivity image = Robolectric.buildActivity(FanxueBigImageActivity.class, big).setup().get();
        assertEquals("Talk", text(image, R.id.tv_fanxue_end_coursename));
    }

    @Test
    public void courseAndLecturerIntrosAreDecodedAndExpand() throws Exception {
        // The course `content` is URL-encoded, like the lecturer introduction in `detail`; both
        // web views must receive the decoded HTML, with "+" turned into a space.
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":0,\"isPurchased\":1,"
                + "\"content\":\"%3Cb%3EWhat+you+learn%3C%2Fb%3E\""))
                .start();
        FanxueEndActivity end = open(FanxueEndActivity.class);
        WebView course = end.findViewById(R.id.webview);
        WebView lecturer = end.findViewById(R.id.webview2);
        waitUntil(() -> shadowOf(lecturer).getLastLoadDataWithBaseURL() != null);
        assertEquals("<b>What you learn</b>", shadowOf(course).getLastLoadDataWithBaseURL().data);
        assertEquals("<i>Lee's story</i>", shadowOf(lecturer).getLastLoadDataWithBaseURL().data);
        // Each tap on the expand area switches the label between its two texts.
        click(end.findViewById(R.id.ll_kechengxiangqing_zhankaiorshouqi));
        assertEquals("收起", text(end, R.id.tv_kechengxiangqing_zhankaiorshouqi));
        click(end.findViewById(R.id.ll_kechengxiangqing_zhankaiorshouqi));
        assertEquals("展开全文", text(end, R.id.tv_kechengxiangqing_zhankaiorshouqi));
    }

    @Test
    public void readAndPostTheDiscussion() throws Exception {
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":0,\"isPurchased\":1"))
                .reply("course/extensive/get_discuss_list", "{\"code\":0,\"totalRecords\":\"2\",\"result\":["
                        + "{\"content\":\"Great\",\"user\":{\"nickName\":\"Ann\"}},{\"content\":\"Thanks\",\"user\":{\"nickName\":\"Bo\"}}]}")
                .reply("course/extensive/publish_discuss", "{\"code\":0}")
                .start();
        FanxueEndActivity end = open(FanxueEndActivity.class);
        RecyclerView discussion = fragmentList(end, 0);
        waitUntil(() -> text(end, R.id.tv_totalrecord).equals("2") && discussion.getAdapter().getItemCount() == 2);
        EditText box = end.findViewById(R.id.et_course_discuss);
        // Whitespace-only input counts as empty: a toast is shown and no request is made.
        box.setText("  ");
        click(end.findViewById(R.id.btn_course_discuss));
        assertEquals("请输入您的意见", toast());
        assertFalse(server.paths().contains("course/extensive/publish_discuss"));

        box.setText("Very useful");
        click(end.findViewById(R.id.btn_course_discuss));
        // After a successful post the page shows a success toast and fetches the discussion list
        // again; the test waits for the fourth fetch, then checks the posted form and the cleared
        // input.
        waitUntil(() -> "发布成功".equals(toast()) && Collections.frequency(server.paths(), "course/extensive/get_discuss_list") == 4);
        assertEquals("Very useful", server.form("course/extensive/publish_discuss").get("content"));
        assertEquals("c1", server.form("course/extensive/publish_discuss").get("courseId"));
        assertEquals("", box.getText().toString());
    }

    @Test
    public void shareTheCourseIntoAGroup() throws Exception {
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":0,\"isPurchased\":1,\"imId\":\"im9\"")).start();
        FanxueEndActivity end = open(FanxueEndActivity.class);
        waitUntil(() -> text(end, R.id.tv_title_name).equals("Talk"));
        // The share icon opens a sheet dialog; its group entry starts NewMyShareGroupActivity with
        // an MShareAttachment that carries the course id and title and the jump type
        // `coursedetail`.
        click(end.findViewById(R.id.iv_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.share_dialog_group));
        Intent group = nextStartedActivity();
        assertEquals(NewMyShareGroupActivity.class.getName(), group.getComponent().getClassName());
        MShareAttachment shared = (MShareAttachment) group.getSerializableExtra("NEWMYSHAREFX");
        assertEquals("c1", shared.getCourseId());
        assertEquals("Talk", shared.getTitle());
        assertEquals("coursedetail", shared.getJumpType());
    }

    @Test
    public void errorRepliesShowTheServersMessageAndExpiredOrMissingLoginOpensTheLogin() throws Exception {
        server.reply("home/getBanner", "{\"code\":-1,\"message\":\"busy\",\"extCode\":\"E7\",\"extDesc\":\"try later\"}")
                .reply("course/extensive/getCourseList", "{\"code\":-1,\"message\":\"no list\"}")
                .reply("course/extensive/getCourseDetail", "{\"code\":901,\"message\":\"expired\"}")
                .start();
        Robolectric.buildActivity(FanxueListActivity.class).setup();
        // Two error formats are checked. The banner's error toast shows extCode and extDesc
        // because the reply has them; the list's toast falls back to code and message.
        waitUntil(() -> toasts().contains("错误:[E7:try later]") && toasts().contains("错误:[-1:no list]"));

        FanxueEndActivity end = open(FanxueEndActivity.class);
        // Detail code 901 sends the user to LoginActivity and finishes the lesson page.
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(end.isFinishing());

        // Queues a good detail reply again, so the next page loads; only the login flag now blocks
        // the main button.
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":0,\"isPurchased\":1"));
        UserConfigManage.getInstance().setIslogin(0);
        FanxueDetailActivity detail = open(FanxueDetailActivity.class);
        // A non-empty time label means the detail has been applied, so the tap below meets a
        // loaded page.
        waitUntil(() -> text(detail, R.id.tv_fanxuelist_time).length() > 0);
        click(detail.findViewById(R.id.tv_writejoborintoclass));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a successful course-detail reply with two wares and one lecturer. `fields` is spliced
     * in after the lecturers array as further members of `result`; it must have no leading comma,
     * e.g. `detail("\"isCharge\":0")` ends in `}],"isCharge":0}}`.
     */
    static String detail(String fields) {
        return "{\"code\":0,\"result\":{\"title\":\"Talk\",\"introduction\":\"About\",\"audioFileUrl\":\"" + AUDIO + "\","
                + "\"durationTotal\":60000,\"courseWares\":[{\"wareImageUrl\":\"w1.png\"},{\"wareImageUrl\":\"w2.png\"}],"
                + "\"lecturers\":[{\"id\":5,\"userId\":42,\"nickName\":\"Lee\",\"isSolicitude\":0,"
                + "\"introduction\":\"%3Ci%3ELee%27s+story%3C%2Fi%3E\"}]," + fields + "}}";
    }

    static <T extends Activity> T open(Class<T> screen) {
        // Every screen is opened for course c1, which the tests match against the forms sent and
        // the intents started.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Course_Id", "c1");
        // `setup()` runs create, start and resume, so the page has already sent its first requests
        // when it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The tab (详情, 作业) that a user touches on the course detail. */
    static View tab(Activity activity, int index) {
        return ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(index).view;
    }

    static RecyclerView fragmentList(AppCompatActivity activity, int index) {
        // `index` is the fragment's position in the activity's fragment list; `groups` is the
        // RecyclerView id inside that fragment's view.
        return activity.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.groups);
    }

    static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a holder outside the RecyclerView's layout, so rows can be read even
        // when nothing has been laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(Activity activity, int id) {
        // Looks up the id from the window's decor view, so views outside the content layout can be
        // found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // The app's toasts use a custom view, so the text is read from its `tv_message` view
            // instead of from ShadowToast's text.
            texts.add(text(toast.getView(), R.id.tv_message));
        }
        return texts;
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown in this test.
        return toast == null ? null : text(toast.getView(), R.id.tv_message);
    }
}
