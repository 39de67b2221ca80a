/*
 * Robolectric tests for the fine-book home list and the book player. openBook stubs the course
 * detail, a one-chapter list and its comments, opens book 61, and waits until the lecturer's name
 * appears in the pager. Most tests start there and then tap, click or post, checking sent forms,
 * toasts, dialogs, started activities and services, and the preference keys the player writes.
 * PAID and FREE differ only in isCharge, which decides whether playing needs a purchase first.
 * Tests that actually play must register media info for AUDIO, and advance moves the main looper's
 * clock for work posted with a delay.
 */
package com.belletia.aawork.courses;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belletia.aawork.NewNim.uikit.business.session.custom.MShareAttachment;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.group.NewMyShareGroupActivity;
import com.belletia.aawork.activity.home.OneBookActivity;
import com.belletia.aawork.activity.home.OneBookDetailPlayerActivity;
import com.belletia.aawork.service.LockService;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.UserConfigManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Map;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.tap;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OneBookJobsTest extends CourseTestCase {
    /**
     * Book detail priced 20.0 with one lecturer, id 9 and userId 30001. isCharge 1 with
     * isPurchased 0 makes the player refuse to play until the book is bought.
     */
    static final String PAID = "{'code':0,'result':{'title':'原则','price':20.0,'isCharge':1,'isPurchased':0,'subscribeCount':8,"
            + "'beginTime':1546300800000,'headImages':[],'lecturers':[{'id':9,'userId':30001,'nickName':'李老师','isSolicitude':0}]}}";
    /**
     * The same detail with isCharge 0, which lets the book play without buying. The replace only
     * takes effect while PAID contains that exact text.
     */
    static final String FREE = PAID.replace("'isCharge':1", "'isCharge':0");
    /**
     * One chapter, id 801, whose fileUrl equals AUDIO. 801 is the detailId that comments, progress
     * reports and share links use, while 61 is the course and book id.
     */
    static final String CHAPTER = "{'code':0,'totalRecords':1,'result':[{'id':801,'courseId':61,'bookId':61,'title':'原则·上',"
            + "'fileUrl':'http://media.example/b1.mp3','duration':3000,'courseWares':[]}]}";
    static final String AUDIO = "http://media.example/b1.mp3";

    /**
     * Passes the book id as the string extra OneBookId. Waiting on the lecturer's name means the
     * detail has loaded before the test looks at buttons or labels.
     */
    private OneBookDetailPlayerActivity openBook(String detail) throws Exception {
        reply("course/finebook/getCourseDetail", detail);
        reply("course/finebook/get_sub_course_list", CHAPTER);
        reply("course/finebook/get_task_comments", "{'code':0,'result':[{'content':'受益匪浅','user':{'id':3,'nickName':'小李'}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneBookDetailPlayerActivity.class).putExtra("OneBookId", "61");
        OneBookDetailPlayerActivity book = Robolectric.buildActivity(OneBookDetailPlayerActivity.class, intent).setup().get();
        waitText(book.findViewById(R.id.viewPager), "李老师");
        settle();
        return book;
    }

    /**
     * Moves the main looper's clock forward by millis and runs any tasks that fall due, so a wait
     * that depends on delayed main-thread work can progress.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void bookHomeShowsTheListsAndMyReadingPlan() throws Exception {
        reply("course/finebook/index", "{'code':0,'result':{'free':[{'id':61,'title':'原则'}],'new':[{'id':62,'title':'新书'}],"
                + "'recommend':[{'id':63,'title':'荐书','price':0,'lecturers':[{'nickName':'李老师'}]}]}}");
        reply("incentivePlan/my_readding_plan", "{'code':0,'result':[{'title':'每天读书','persistDays':12}]}");
        OneBookActivity home = Robolectric.buildActivity(OneBookActivity.class).setup().get();
        TextView plan = home.findViewById(R.id.tv_onebook_name);
        waitUntil(() -> plan.getText().toString().equals("每天读书"));
        assertEquals("12", shown(home, R.id.tv_onebook_day));
        // The index is requested with freesize 6.
        assertEquals("6", sent("course/finebook/index").get("freesize"));

        // A recommended book priced 0 shows the free label, and its lecturer's name with a prefix.
        View recommended = row(waitText(home.findViewById(R.id.groups), "荐书"));
        assertNotNull(text(recommended, "解书人:李老师"));
        assertNotNull(text(recommended, "免费"));
        waitText(home.findViewById(R.id.gv_onebook_zuixin), "新书");
        // A free-grid item is clicked through the title's parent, and it opens the player with the
        // id as the string "61".
        click(((View) waitText(home.findViewById(R.id.gv_onebook_mianfei), "原则").getParent()));
        Intent next = nextStartedActivity();
        assertOpens(OneBookDetailPlayerActivity.class, next);
        assertEquals("61", next.getStringExtra("OneBookId"));
    }

    @Test
    public void expiredSessionOnTheBookHomeLogsOut() throws Exception {
        reply("course/finebook/index", "{'code':0,'result':{'free':[],'new':[],'recommend':[]}}");
        reply("incentivePlan/my_readding_plan", "{'code':100,'message':'expired'}");
        Robolectric.buildActivity(OneBookActivity.class).setup();
        assertOpens(LoginActivity.class, nextStartedActivity());
        assertEquals("登录超时,请重新登录", toast());
        assertEquals(0, UserConfigManage.getInstance().getIsLogin());
    }

    @Test
    public void bookPlayerShowsTheChapterLecturerAndCommentsAndPlays() throws Exception {
        // Registers a 3000 ms clip for AUDIO so that the shadow player knows the source it is
        // asked to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(3000, 0));
        OneBookDetailPlayerActivity book = openBook(FREE);
        Map<String, String> list = sent("course/finebook/get_sub_course_list");
        // The chapter list is requested for course 61, starting from page 1.
        assertEquals("61", list.get("courseId"));
        assertEquals("1", list.get("page"));
        assertEquals("原则·上", shown(book, R.id.tv_title_name));
        // A duration of 3000 ms is shown as 00:00:03.
        assertEquals("00:00:03", shown(book, R.id.tv_fanxue_end_zongtime));
        // For a free book the buy button is hidden.
        assertEquals(View.GONE, book.findViewById(R.id.tv_writejoborintoclass).getVisibility());
        waitText(book.findViewById(R.id.viewPager), "受益匪浅");
        // Comments are loaded per chapter, by detailId 801.
        assertEquals("801", server.form("course/finebook/get_task_comments").get("detailId"));

        // Playing starts LockService with the source tag "ob" and the chapter URL. The player then
        // records the URL under recordplayerurl and sets startorstopbsob to 1.
        tap(book.findViewById(R.id.iv_fanxue_end_playerorpause));
        Intent lock = nextService(LockService.class);
        assertEquals("ob", lock.getStringExtra("SusPendBs"));
        assertEquals(AUDIO, lock.getStringExtra("Course_Url"));
        waitUntil(() -> AUDIO.equals(SharePreferencesUtils.getPreferenceValue(book, "recordplayerurl", "recordplayerurl")));
        assertEquals(1, SharePreferencesUtils.getIntPreferenceValue(book, "startorstopbsob", "startorstopbsob"));
    }

    @Test
    public void paidBookPlaysOnlyAfterItIsBought() throws Exception {
        OneBookDetailPlayerActivity book = openBook(PAID);
        TextView buy = book.findViewById(R.id.tv_writejoborintoclass);
        // The price of 20.0 is shown inside the buy label.
        assertEquals("购买课程(20.0加油币)", buy.getText().toString());
        // Playing before buying only shows a toast and starts no LockService.
        tap(book.findViewById(R.id.iv_fanxue_end_playerorpause));
        assertEquals("请先购买该课程", toast());
        assertNull(nextService(LockService.class));

        // Buying takes two requests. The order request returns id 9101, and the purchase call then
        // pays that order for course 61.
        reply("order/purchase_order", "{'code':0,'result':{'orderInfo':{'id':9101}}}");
        reply("course/finebook/purchase", "{'code':0}");
        tap(buy);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否花费20.0加油币购买此课程", shown(confirm, R.id.dialog_notenough_tv));
        click(confirm.findViewById(R.id.dialog_notenough_yes));
        // The order request sends itemType 2 for a fine book.
        assertEquals("2", sent("order/purchase_order").get("itemType"));
        Map<String, String> pay = sent("course/finebook/purchase");
        assertEquals("9101", pay.get("orderId"));
        assertEquals("61", pay.get("courseId"));
        // The buy button hides only after delayed work, so each check first advances the clock by
        // 100 ms.
        waitUntil(() -> {
            advance(100);
            return buy.getVisibility() == View.GONE;
        });
        // Once the book is bought, the writing area is shown, and the same tap now starts the
        // service with the chapter URL.
        assertEquals(View.VISIBLE, book.findViewById(R.id.ll_write).getVisibility());
        tap(book.findViewById(R.id.iv_fanxue_end_playerorpause));
        assertEquals(AUDIO, nextService(LockService.class).getStringExtra("Course_Url"));
    }

    @Test
    public void bookCommentsArePosted() throws Exception {
        OneBookDetailPlayerActivity book = openBook(FREE);
        reply("course/finebook/publish_detail_comment", "{'code':0}");
        // The comment list is stubbed again so that the reload after posting returns the new
        // comment.
        reply("course/finebook/get_task_comments", "{'code':0,'result':[{'content':'想再听一遍','user':{'id':1,'nickName':'我'}}]}");
        EditText input = book.findViewById(R.id.et_course_discuss);
        input.setText("想再听一遍");
        click(book.findViewById(R.id.btn_course_discuss));
        Map<String, String> form = sent("course/finebook/publish_detail_comment");
        // The post carries the chapter's detailId 801 and the typed text. The new comment then
        // appears after the reload, along with a success toast.
        assertEquals("801", form.get("detailId"));
        assertEquals("想再听一遍", form.get("content"));
        waitText(book.findViewById(R.id.viewPager), "想再听一遍");
        assertEquals("发布成功", toast());
    }

    @Test
    public void bookLecturerIsFollowed() throws Exception {
        OneBookDetailPlayerActivity book = openBook(FREE);
        reply("lecturer/submit_solicitude", "{'code':0}");
        TextView label = book.findViewById(R.id.tv_Solicitude);
        assertEquals("关注", label.getText().toString());
        // The displayed ID is userId 30001, while the follow request uses lecturer id 9.
        assertEquals("ID:30001", shown(book, R.id.tv_lecturers_uid));
        // the lecturer's row lies across the bottom edge of the phone's screen: the page is scrolled up a little first
        book.findViewById(R.id.scrollview).scrollBy(0, 200);
        tap(book.findViewById(R.id.ll_Solicitude));
        waitUntil(() -> label.getText().toString().equals("已关注"));
        assertEquals("9", server.form("lecturer/submit_solicitude").get("lecturerId"));
        assertEquals("1", server.form("lecturer/submit_solicitude").get("type"));
    }

    @Test
    public void listeningToTheEndReportsTheChapter() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(3000, 0));
        OneBookDetailPlayerActivity book = openBook(FREE);
        reply("course/finebook/study_process", "{'code':0}");
        tap(book.findViewById(R.id.iv_fanxue_end_playerorpause));
        waitUntil(() -> AUDIO.equals(SharePreferencesUtils.getPreferenceValue(book, "recordplayerurl", "recordplayerurl")));
        // Completion is triggered directly on the PlayerUtils instance's mediaPlayer instead of
        // waiting out the 3000 ms clip.
        PlayerUtils audio = PlayerUtils.getInstance(book);
        audio.onCompletion(audio.mediaPlayer);
        // Completion reports progress for chapter 801 and resets recordplayerurl to the empty
        // string.
        assertEquals("801", sent("course/finebook/study_process").get("detailId"));
        assertEquals("", SharePreferencesUtils.getPreferenceValue(book, "recordplayerurl", "recordplayerurl"));
    }

    @Test
    public void shareDoesNothingWhileTheChapterListFailed() throws Exception {
        reply("course/finebook/getCourseDetail", FREE);
        // The chapter list fails with code -1, and the app shows a toast that combines the code
        // and the message.
        reply("course/finebook/get_sub_course_list", "{'code':-1,'message':'busy'}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneBookDetailPlayerActivity.class).putExtra("OneBookId", "61");
        OneBookDetailPlayerActivity book = Robolectric.buildActivity(OneBookDetailPlayerActivity.class, intent).setup().get();
        waitUntil(() -> "错误:[-1:busy]".equals(toast()));
        // With no chapter loaded, tapping share opens no dialog.
        click(book.findViewById(R.id.iv_share));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bookIsSharedByLinkOrIntoAGroup() throws Exception {
        OneBookDetailPlayerActivity book = openBook(FREE);
        // Registers an outside app's share activity with a text/plain ACTION_SEND filter, so the
        // share intent has an activity to resolve to.
        ComponentName weixin = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        shadowOf(book.getPackageManager()).addActivityIfNotPresent(weixin);
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(book.getPackageManager()).addIntentFilterForActivity(weixin, sends);
        click(book.findViewById(R.id.iv_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.share_dialog_weixin));
        Intent send = nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The link option sends plain text that ends with the sharing URL for chapter 801.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://share.example/v1/sharing/sharing_finebook_detail/801"));

        // The group option is looked up on the sheet captured earlier, so the second tap on share
        // must show that same dialog again.
        click(book.findViewById(R.id.iv_share));
        click(sheet.findViewById(R.id.share_dialog_group));
        Intent next = nextStartedActivity();
        assertOpens(NewMyShareGroupActivity.class, next);
        // Group sharing passes an MShareAttachment with course id 61 and course type 2.
        MShareAttachment shared = (MShareAttachment) next.getSerializableExtra("NEWMYSHAREFX");
        assertEquals("61", shared.getCourseId());
        assertEquals("2", shared.getCourseType());
    }
}
