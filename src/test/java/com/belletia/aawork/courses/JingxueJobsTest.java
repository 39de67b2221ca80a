/*
 * Tests the course screens against fixture replies: the category list, the course detail,
 * following, buying with coins, the chapter list, playback through the player singleton and its
 * services, the chapter player screen, comments, sharing and an expired session. openCourse sets
 * the detail and chapter replies, opens the detail screen and waits for the lecturer card and for
 * requests to settle; chapterList then finds the chapter fragment in it. Each reply is set before
 * the tap that sends its request, and what the app sent is read back with sent() or server.form().
 * ShadowMediaPlayer media info is registered before a URL is played, which gives each chapter its
 * length in the player.
 */
package com.belletia.aawork.courses;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belletia.aawork.NewNim.uikit.business.session.custom.MShareAttachment;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.course.FanxueBigImageActivity;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.activity.course.JingxueDetailPlayerActivity;
import com.belletia.aawork.activity.course.JingxueListActivity;
import com.belletia.aawork.activity.course.ShopActivity;
import com.belletia.aawork.activity.course.TeacherDetailInfoActivity;
import com.belletia.aawork.activity.group.NewMyShareGroupActivity;
import com.belletia.aawork.fragment.fanxue.JingxueShowListFragment;
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
import com.belletia.aawork.service.LockService;
import com.belletia.aawork.service.WindowService;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Map;

import cn.bingoogolapple.bgabanner.BGABanner;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.tap;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JingxueJobsTest extends CourseTestCase {
    /**
     * A charged (isCharge 1), unbought (isPurchased 0), unfollowed course priced 30.0, with one
     * lecturer whose id is 7 and userId 20001. Tests make variants by replacing one exact
     * substring, so substrings such as "'isPurchased':0" and "'isSolicitude':0,'begin" must stay
     * as written here.
     */
    static final String DETAIL = "{'code':0,'result':{'title':'谈判课','price':30.0,'isCharge':1,'isPurchased':0,"
            + "'isSolicitude':0,'beginTime':1546300800000,'learningCount':12,'headImages':[],"
            + "'lecturers':[{'id':7,'userId':20001,'nickName':'王老师','isSolicitude':0}]}}";
    /**
     * Two of 12 chapters: 501 has no isFree flag and 502 is free, so on an unbought course only
     * 502 opens. Their lengths, 65000 and 5000 ms, matter to the player tests.
     */
    static final String CHAPTERS = "{'code':0,'totalRecords':12,'result':["
            + "{'id':501,'courseId':31,'title':'第一讲','fileUrl':'http://media.example/1.mp3','duration':65000,'courseWares':[]},"
            + "{'id':502,'courseId':31,'title':'第二讲','fileUrl':'http://media.example/2.mp3','duration':5000,'isFree':1,'courseWares':[]}]}";

    /**
     * Both replies are set before setup(), because the screen requests them while it is created.
     * The lecturer name showing in the pager proves the detail reply was bound; settle() then lets
     * the chapter request finish.
     */
    private JingxueDetailActivity openCourse(String detail) throws Exception {
        reply("course/professional/getCourseDetail", detail);
        reply("course/professional/get_sub_course_list", CHAPTERS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JingxueDetailActivity.class).putExtra("Course_Id", "31");
        JingxueDetailActivity screen = Robolectric.buildActivity(JingxueDetailActivity.class, intent).setup().get();
        waitText(screen.findViewById(R.id.viewPager), "王老师");
        settle();
        return screen;
    }

    /**
     * Searches the screen's fragments for the chapter list and waits until its first row is bound.
     * Throws an AssertionError when the screen holds no such fragment.
     */
    private View chapterList(JingxueDetailActivity screen) throws Exception {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof JingxueShowListFragment) {
                waitText(f.getView(), "第一讲");
                return f.getView();
            }
        }
        throw new AssertionError("no chapter list");
    }

    @Test
    public void courseListShowsOneTabPerCategoryAndOpensTheTappedCourse() throws Exception {
        reply("course/professional/getCategoryList", "{'code':0,'result':[{'id':3,'title':'职场'},{'id':4,'title':'管理'}]}");
        reply("course/professional/getCourseList", "{'code':0,'result':[{'id':'31','title':'谈判课','price':9.9,'learningCount':5}]}");
        reply("home/getBanner", "{'code':0,'result':[{'imageUrl':'http://img.example/b.png','targetType':1,'itemId':32}]}");
        JingxueListActivity screen = Robolectric.buildActivity(JingxueListActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // Each category in the reply becomes a tab, so two entries give two tabs, and index 1
        // holds the second title.
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("管理", tabs.getTabAt(1).getText());
        // The banner request of this screen carries type 5.
        assertEquals("5", sent("home/getBanner").get("type"));

        TextView course = waitText(screen.findViewById(R.id.viewPager), "谈判课");
        // row() climbs from the title to the RecyclerView's child, so the price is read from the
        // same row.
        assertEquals("9.9", shown(row(course), R.id.item_fanxuelist_price));
        click(row(course));
        Intent next = nextStartedActivity();
        assertOpens(JingxueDetailActivity.class, next);
        assertEquals("31", next.getStringExtra("Course_Id"));

        BGABanner banner = screen.findViewById(R.id.fanxue_banner_guide);
        // The banner item has itemId 32, and tapping it opens a detail with Course_Id "32", so the
        // itemId is passed on as a string.
        waitUntil(() -> banner.getItemCount() == 1);
        click(banner.getItemView(0));
        assertEquals("32", nextStartedActivity().getStringExtra("Course_Id"));
    }

    @Test
    public void courseDetailShowsPriceBuyButtonAndLecturerCard() throws Exception {
        JingxueDetailActivity screen = openCourse(DETAIL);
        // The Course_Id extra "31" is sent as courseId.
        assertEquals("31", sent("course/professional/getCourseDetail").get("courseId"));
        // The buy label and the price field are built from the price 30.0, and the count field
        // from learningCount 12.
        assertEquals("购买课程(30.0加油币)", shown(screen, R.id.tv_writejoborintoclass));
        assertEquals("30.0", shown(screen, R.id.tv_fanxuelist_price));
        assertEquals("12", shown(screen, R.id.tv_fanxuelist_number));
        // The lecturer card shows the userId 20001 with an ID: prefix, while the tap at the next
        // step passes the lecturer id 7.
        assertEquals("ID:20001", shown(screen, R.id.tv_lecturers_uid));

        click(screen.findViewById(R.id.ll_teacher_detail));
        Intent next = nextStartedActivity();
        assertOpens(TeacherDetailInfoActivity.class, next);
        assertEquals(7, next.getIntExtra("LecturerId", 0));
    }

    @Test
    public void followingACourseTogglesWithTheServer() throws Exception {
        // The ",'begin" suffix picks the course's own isSolicitude, since the lecturer's flag is
        // followed by '}' and stays 0.
        JingxueDetailActivity screen = openCourse(DETAIL.replace("'isSolicitude':0,'begin", "'isSolicitude':1,'begin"));
        TextView follow = screen.findViewById(R.id.tv_fanxue_detail_guanzhucourse);
        assertEquals("已关注", follow.getText().toString());
        reply("course/professional/submit_solicitude", "{'code':0}");

        click(follow);
        waitUntil(() -> follow.getText().toString().equals("关注"));
        // A followed course sends type 0 on its first tap, and the second tap sends 1. form()
        // keeps only the last request to a path, so the read after the second tap sees type 1.
        assertEquals("0", server.form("course/professional/submit_solicitude").get("type"));
        click(follow);
        waitUntil(() -> follow.getText().toString().equals("已关注"));
        Map<String, String> form = server.form("course/professional/submit_solicitude");
        assertEquals("1", form.get("type"));
        assertEquals("31", form.get("courseId"));
    }

    @Test
    public void followingTheLecturerNeedsALogin() throws Exception {
        JingxueDetailActivity screen = openCourse(DETAIL);
        reply("lecturer/submit_solicitude", "{'code':0}");
        TextView label = screen.findViewById(R.id.tv_Solicitude);
        assertEquals("关注", label.getText().toString());

        // When logged out, the tap opens the login screen, and the null form shows that no request
        // reached the server.
        UserConfigManage.getInstance().setIslogin(0);
        click(screen.findViewById(R.id.ll_Solicitude));
        assertOpens(LoginActivity.class, nextStartedActivity());
        assertNull(server.form("lecturer/submit_solicitude"));

        UserConfigManage.getInstance().setIslogin(1);
        click(screen.findViewById(R.id.ll_Solicitude));
        waitUntil(() -> label.getText().toString().equals("已关注"));
        // The request carries the lecturer id 7, not the userId 20001.
        assertEquals("7", server.form("lecturer/submit_solicitude").get("lecturerId"));
        assertEquals("1", server.form("lecturer/submit_solicitude").get("type"));
    }

    @Test
    public void buyingACourseOrdersThenPaysWithCoins() throws Exception {
        JingxueDetailActivity screen = openCourse(DETAIL);
        reply("order/purchase_order", "{'code':0,'result':{'orderInfo':{'id':9001}}}");
        reply("course/professional/purchase", "{'code':0}");
        TextView buy = screen.findViewById(R.id.tv_writejoborintoclass);

        // The buy tap only opens a confirm dialog; the order request is sent after its yes button
        // is tapped.
        click(buy);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否花费30.0加油币购买此课程", shown(confirm, R.id.dialog_notenough_tv));
        click(confirm.findViewById(R.id.dialog_notenough_yes));
        // The order request uses itemType 1 and the course id. The pay request then takes orderId
        // 9001 from the order reply and pays with points.
        Map<String, String> order = sent("order/purchase_order");
        assertEquals("1", order.get("itemType"));
        assertEquals("31", order.get("itemId"));
        Map<String, String> pay = sent("course/professional/purchase");
        assertEquals("9001", pay.get("orderId"));
        assertEquals("enjoyapp_point", pay.get("payType"));
        // A paid course hides its buy button, and the confirm dialog is closed by then.
        waitUntil(() -> buy.getVisibility() == View.GONE);
        assertFalse(confirm.isShowing());
    }

    @Test
    public void failedOrderShowsTheServerErrorAndTooFewCoinsOffersTheShop() throws Exception {
        JingxueDetailActivity screen = openCourse(DETAIL);
        reply("order/purchase_order", "{'code':-1,'message':'fail','extCode':'E12','extDesc':'订单失败'}");
        click(screen.findViewById(R.id.tv_writejoborintoclass));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialog_notenough_yes));
        // The toast is built from extCode and extDesc, and no pay request follows a failed order.
        waitUntil(() -> "错误:[E12:订单失败]".equals(toast()));
        assertNull(server.form("course/professional/purchase"));

        reply("order/purchase_order", "{'code':0,'result':{'orderInfo':{'id':9002}}}");
        reply("course/professional/purchase", "{'code':1000,'message':'余额不足'}");
        reply("user/user-wallet", "{'code':0,'result':{'balance':'20'}}");
        // The same confirm dialog is tapped again. This time the order succeeds, and pay code 1000
        // makes the screen ask for the wallet balance.
        click(confirm.findViewById(R.id.dialog_notenough_yes));
        // Waits until a new dialog with the message view replaces the confirm dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != confirm
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notenough_tv) != null);
        Dialog shortOfCoins = ShadowDialog.getLatestDialog();
        TextView message = shortOfCoins.findViewById(R.id.dialog_notenough_tv);
        // The price is 30.0 and the balance 20, so the message asks for 30.0 − 20 = 10.0 more.
        waitUntil(() -> message.getText().toString().equals("余额不足，是否前往充值界面进行充值(还需10.0加油币)"));
        // The buy button stays visible, because nothing was paid.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_writejoborintoclass).getVisibility());
        click(shortOfCoins.findViewById(R.id.dialog_notenough_yes));
        Intent next = nextStartedActivity();
        assertOpens(ShopActivity.class, next);
        // The default of -1 tells a missing extra apart from the 0 that the shop is opened with.
        assertEquals(0, next.getIntExtra("Default_Recharge_layout", -1));
    }

    @Test
    public void chapterListJumpsByRangeAndFlipsTheOrder() throws Exception {
        View list = chapterList(openCourse(DETAIL));
        GridView ranges = list.findViewById(R.id.gv_jingxue_showlist);
        // With totalRecords 12 and pages of 5, there are ceil(12/5) = 3 ranges: 1-5, 6-10 and
        // 11-15. The last range goes past 12.
        waitUntil(() -> ranges.getAdapter().getCount() == 3);
        assertEquals("11-15", ranges.getAdapter().getItem(2));

        reply("course/professional/get_sub_course_list", "{'code':0,'totalRecords':12,'result':[{'id':506,'courseId':31,'title':'第六讲','fileUrl':'u6','courseWares':[]}]}");
        // Position 1 is the range 6-10, which is requested as page 2.
        ranges.performItemClick(null, 1, 1);
        waitText(list, "第六讲");
        assertEquals("2", server.form("course/professional/get_sub_course_list").get("page"));

        click(list.findViewById(R.id.iv_showlist_sort));
        // The sort icon flips the order with sort 1 and loads from page 1 again, with pages of 5.
        waitUntil(() -> "1".equals(server.form("course/professional/get_sub_course_list").get("sort")));
        assertEquals("1", server.form("course/professional/get_sub_course_list").get("page"));
        assertEquals("5", server.form("course/professional/get_sub_course_list").get("pagesize"));
    }

    @Test
    public void unboughtCourseBlocksPlayingButOpensFreeChapters() throws Exception {
        View list = chapterList(openCourse(DETAIL));
        View first = row(text(list, "第一讲"));
        // Chapter 501 isn't free, so a tap on its row, its play icon or play-all only shows a
        // toast.
        click(first);
        assertEquals("请先购买该课程", toast());
        // toast() reads the latest toast, so resetting between taps makes each assertion check a
        // toast made by its own tap.
        ShadowToast.reset();
        click(first.findViewById(R.id.item_bforzt));
        assertEquals("请先购买该课程", toast());
        ShadowToast.reset();
        click(list.findViewById(R.id.iv_all_player));
        assertEquals("请先购买该课程", toast());
        // Blocked taps start neither the lock-screen service nor a screen.
        assertNull(nextService(LockService.class));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(row(text(list, "第二讲")));
        Intent next = nextStartedActivity();
        assertOpens(JingxueDetailPlayerActivity.class, next);
        // The free chapter 502 opens the player screen, which gets the chapter's data as a
        // serializable extra.
        assertEquals(502, ((ProfessionalSonCourseInfoList.ResultBean) next.getSerializableExtra("JINGXUE_SONCOURSE_DETAIL")).getId());
    }

    @Test
    public void playingAChapterStartsTheLockScreenAndFloatingPlayers() throws Exception {
        // Registered before the tap, so the player can prepare this URL with a length of 65000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/1.mp3"), new ShadowMediaPlayer.MediaInfo(65000, 0));
        View list = chapterList(openCourse(DETAIL.replace("'isPurchased':0", "'isPurchased':1")));
        View play = row(text(list, "第一讲")).findViewById(R.id.item_bforzt);
        click(play);
        // nextService passes over other services, such as the chat service, so the lock-screen
        // intent is found wherever it comes in the queue.
        Intent lock = nextService(LockService.class);
        assertEquals("http://media.example/1.mp3", lock.getStringExtra("Course_Url"));
        assertEquals("王老师", lock.getStringExtra("Course_Lecturer_Name"));
        Intent window = nextService(WindowService.class);
        assertEquals(501, ((ProfessionalSonCourseInfoList.ResultBean) window.getSerializableExtra("JINGXUE_SONCOURSE_DETAIL")).getId());
        // The played URL is saved under recordplayerurl once playback has started, and the player
        // status is then 1.
        waitUntil(() -> "http://media.example/1.mp3".equals(SharePreferencesUtils.getPreferenceValue(RuntimeEnvironment.getApplication(), "recordplayerurl", "recordplayerurl")));
        assertEquals(1, UserConfigManage.getInstance().getJxPlayerStatus());

        click(play);
        // A second tap on the same icon moves the status to 2.
        assertEquals(2, UserConfigManage.getInstance().getJxPlayerStatus());

        click(list.findViewById(R.id.iv_all_player));
        assertEquals("第一讲", nextService(LockService.class).getStringExtra("Course_Title"));
        // Play-all starts again from the first chapter and sets the status back to 1.
        assertEquals(1, UserConfigManage.getInstance().getJxPlayerStatus());
    }

    @Test
    public void playingAllChaptersGoesOnToTheNextWhenOneEnds() throws Exception {
        // Chapter one lasts 3000 ms, so the four seconds of looper time at 1021 pass its end, and
        // its completion starts chapter two with a new lock-screen intent.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/1.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/2.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        View list = chapterList(openCourse(DETAIL.replace("'isPurchased':0", "'isPurchased':1")));
        click(list.findViewById(R.id.iv_all_player));
        assertEquals("第一讲", nextService(LockService.class).getStringExtra("Course_Title"));
        // The one player of the process, which CourseTestCase clears after each test.
        PlayerUtils player = PlayerUtils.getInstance(RuntimeEnvironment.getApplication());
        waitUntil(player::isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("第二讲", nextService(LockService.class).getStringExtra("Course_Title"));
        waitUntil(player::isPlaying);
    }

    @Test
    public void aChapterPlayedFromTheListEndsAndTheFloatingWindowPlaysItAgain() throws Exception {
        // The free chapter 502 lasts 5000 ms, so ten seconds of looper time end it and the status
        // returns to 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/2.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        View list = chapterList(openCourse(DETAIL));
        click(row(text(list, "第二讲")).findViewById(R.id.item_bforzt));
        PlayerUtils player = PlayerUtils.getInstance(RuntimeEnvironment.getApplication());
        waitUntil(player::isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(player.isPlaying());
        assertEquals(0, UserConfigManage.getInstance().getJxPlayerStatus());

        // Builds the floating-window service from its earlier start intent, so that it adds its
        // view. The last view in the window manager is that window, and its play button starts
        // playback again with status 1.
        Robolectric.buildService(WindowService.class, nextService(WindowService.class)).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        click(windows.getViews().get(windows.getViews().size() - 1).findViewById(R.id.iv_player_pause));
        waitUntil(player::isPlaying);
        assertEquals(1, UserConfigManage.getInstance().getJxPlayerStatus());
    }

    private JingxueDetailPlayerActivity openChapter() throws Exception {
        // The course is bought, and the chapter has one courseware image, so the player's banner
        // holds one item.
        reply("course/professional/getCourseDetail", DETAIL.replace("'isPurchased':0", "'isPurchased':1"));
        reply("course/professional/get_task_comments", "{'code':0,'result':[{'content':'讲得好','createTime':1546300800000,'user':{'id':3,'nickName':'小李'}}]}");
        ProfessionalSonCourseInfoList.ResultBean chapter = new Gson().fromJson(("{'id':501,'courseId':31,'title':'第一讲',"
                + "'fileUrl':'http://media.example/1.mp3','duration':65000,'courseWares':[{'wareImageUrl':'http://img.example/w.png'}]}").replace('\'', '"'), ProfessionalSonCourseInfoList.ResultBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JingxueDetailPlayerActivity.class).putExtra("JINGXUE_SONCOURSE_DETAIL", chapter);
        return Robolectric.buildActivity(JingxueDetailPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void chapterPlayerPlaysPausesAndChangesSpeed() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/1.mp3"), new ShadowMediaPlayer.MediaInfo(65000, 0));
        JingxueDetailPlayerActivity player = openChapter();
        assertEquals("第一讲", shown(player, R.id.tv_title_name));
        // 65000 ms is shown as 00:01:05.
        assertEquals("00:01:05", shown(player, R.id.tv_fanxue_end_zongtime));
        View play = player.findViewById(R.id.iv_fanxue_end_playerorpause);
        // tap() needs the view to be wholly on the laid-out screen, unlike click().
        tap(play);
        // The first tap starts the lock-screen service with Course_Id 31, taken from the chapter's
        // courseId.
        assertEquals("31", nextService(LockService.class).getStringExtra("Course_Id"));
        waitUntil(() -> "http://media.example/1.mp3".equals(SharePreferencesUtils.getPreferenceValue(player, "recordplayerurl", "recordplayerurl")));
        // Taps cycle the status 1 → 2 → 1, and the fourth tap stops playback.
        tap(play);
        assertEquals(2, UserConfigManage.getInstance().getJxPlayerStatus());
        tap(play);
        assertEquals(1, UserConfigManage.getInstance().getJxPlayerStatus());
        assertTrue(PlayerUtils.getInstance(player).isPlaying());
        tap(play);
        assertFalse(PlayerUtils.getInstance(player).isPlaying());

        // The speed starts at the 1 that logIn saves. One faster step gives 1.25, and two slower
        // steps give 1.0 and then 0.75, with the last value saved under speed.
        assertEquals("x1.0", shown(player, R.id.tv_fanxue_end_jia));
        tap(player.findViewById(R.id.ll_fanxue_end_jiasulv));
        assertEquals("x1.25", shown(player, R.id.tv_fanxue_end_jia));
        tap(player.findViewById(R.id.ll_fanxue_end_jiansulv));
        tap(player.findViewById(R.id.ll_fanxue_end_jiansulv));
        assertEquals("x0.75", shown(player, R.id.tv_fanxue_end_jian));
        assertEquals(0.75f, SharePreferencesUtils.getFloatPreferenceValue(player, "speed", "speed"), 0);

        // The courseware image opens the big-image screen with BIG_PIC_FX_JX_OB set to 1.
        tap(((BGABanner) player.findViewById(R.id.banner_fanxue_end)).getItemView(0));
        Intent bigImage = nextStartedActivity();
        assertOpens(FanxueBigImageActivity.class, bigImage);
        assertEquals(1, bigImage.getIntExtra("BIG_PIC_FX_JX_OB", 0));
    }

    @Test
    public void chapterCommentsAreListedAndANonEmptyOneIsPosted() throws Exception {
        JingxueDetailPlayerActivity player = openChapter();
        View pages = player.findViewById(R.id.viewPager);
        waitText(pages, "讲得好");
        // Comments are requested with detailId set to the chapter id 501.
        assertEquals("501", server.form("course/professional/get_task_comments").get("detailId"));

        click(player.findViewById(R.id.btn_course_discuss));
        // An empty input only shows a toast, and no post is sent.
        assertEquals("请输入您的意见", toast());
        assertNull(server.form("course/professional/publish_detail_comment"));

        reply("course/professional/publish_detail_comment", "{'code':0}");
        // After the post, the comment list is loaded again, and this reply lists the new comment
        // first.
        reply("course/professional/get_task_comments", "{'code':0,'result':[{'content':'很有用','user':{'id':1,'nickName':'我'}},"
                + "{'content':'讲得好','user':{'id':3,'nickName':'小李'}}]}");
        EditText input = player.findViewById(R.id.et_course_discuss);
        input.setText("很有用");
        click(player.findViewById(R.id.btn_course_discuss));
        Map<String, String> form = sent("course/professional/publish_detail_comment");
        assertEquals("501", form.get("detailId"));
        assertEquals("很有用", form.get("content"));
        waitText(pages, "很有用");
        assertEquals("发布成功", toast());
        // A successful post clears the input.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void chapterIsSharedToAGroupOrTellsThatWeChatIsMissing() throws Exception {
        JingxueDetailPlayerActivity player = openChapter();
        click(player.findViewById(R.id.iv_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // With the first share target's app not installed, the tap only shows a toast.
        click(sheet.findViewById(R.id.share_dialog_weixin));
        assertEquals("未安装微信", toast());

        click(player.findViewById(R.id.iv_share));
        // The sheet taken from the first share tap is tapped again after the second share tap.
        click(sheet.findViewById(R.id.share_dialog_group));
        Intent next = nextStartedActivity();
        assertOpens(NewMyShareGroupActivity.class, next);
        // The group share carries the course id 31, course type "1" and the chapter title.
        MShareAttachment shared = (MShareAttachment) next.getSerializableExtra("NEWMYSHAREFX");
        assertEquals("31", shared.getCourseId());
        assertEquals("1", shared.getCourseType());
        assertEquals("第一讲", shared.getTitle());
    }

    @Test
    public void expiredSessionOpensTheLoginScreen() throws Exception {
        // Code 901 on the detail request sends the user to the login screen.
        reply("course/professional/getCourseDetail", "{'code':901,'message':'token expired'}");
        reply("course/professional/get_sub_course_list", "{'code':100}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JingxueDetailActivity.class).putExtra("Course_Id", "31");
        Robolectric.buildActivity(JingxueDetailActivity.class, intent).setup();
        assertOpens(LoginActivity.class, nextStartedActivity());
    }
}
