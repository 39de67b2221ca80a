/*
 * Robolectric tests for the offline event and online contest screens, run against a FixtureServer
 * that gives a canned JSON reply for each request path. Each test starts an activity and waits for
 * the asynchronous reply to show up in its views. It then checks three things: the text on screen,
 * the form fields the server recorded for that path, and the intent that the next tap starts.
 * Before each test a logged-in user is written into the shared UserConfigManage singleton. After
 * each test the SMS countdown is cleared and the server is stopped.
 */
package com.belletia.aawork.daily;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belletia.aawork.AppTestCase;
import com.belletia.aawork.FixtureServer;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.course.TeacherDetailInfoActivity;
import com.belletia.aawork.activity.offline.ActivityEnrollActivity;
import com.belletia.aawork.activity.offline.OffLineActivity;
import com.belletia.aawork.activity.offline.OffLineDetailActivity;
import com.belletia.aawork.activity.offline.OnLineActivity;
import com.belletia.aawork.activity.offline.OnLineDetailActivity;
import com.belletia.aawork.manage.ValidNumTimerManager;
import com.belletia.aawork.util.UserConfigManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static com.belletia.aawork.daily.DailyTests.j;
import static com.belletia.aawork.daily.DailyTests.rows;
import static com.belletia.aawork.daily.DailyTests.tap;
import static com.belletia.aawork.daily.DailyTests.text;
import static com.belletia.aawork.daily.DailyTests.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {
    /**
     * Shared body for both detail endpoints, and each test appends its own amount, joinAmount and
     * isJoin. leaderUser id 42 comes back in the follow and lecturer requests as userId 42.
     * isSolicitude 0 makes the follow button start unfollowed.
     */
    private static final String EVENT = "'id':12,'startTime':1700000000,'introduction':'晨跑','content':'%3Cp%3Ehi%3C%2Fp%3E',"
            + "'leaderUser':{'id':42,'nickName':'王老师','isSolicitude':0}";

    /**
     * Each test assigns this. The null check in stop() covers a test that fails before the
     * assignment.
     */
    private FixtureServer server;

    /**
     * UserConfigManage is a singleton shared by every test in the process, so each test rewrites
     * the same id, token and login flag before it runs.
     */
    @Before
    public void login() {
        UserConfigManage.getInstance().setUserId("10001");
        UserConfigManage.getInstance().setUserToken("t");
        UserConfigManage.getInstance().setIslogin(1);
    }

    @After
    public void stop() throws Exception {
        // The enrolment tests start a countdown on the SMS code button through this singleton.
        // Clearing it here keeps a running countdown from carrying into the next test.
        ValidNumTimerManager.getInstance().clearTimer();
        if (server != null) server.stop();
    }

    @Test
    public void offlineEventListOpensAnEvent() throws Exception {
        // Two events. The first has amount 30 and joinAmount 12. The second has amount 0 and no
        // startTime, which exercises the other branch of the count label.
        server = new FixtureServer().reply("offline/activity_list", j("{'code':0,'result':[{'id':12,'title':'读书会','introduction':'每周六',"
                + "'startTime':1700000000,'amount':30,'joinAmount':12},{'id':13,'title':'徒步','amount':0,'joinAmount':5}]}")).start();
        OffLineActivity screen = Robolectric.buildActivity(OffLineActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.groups);
        // The list fills only when the reply arrives off the test thread, so rows() re-lays it out
        // until both rows exist.
        waitUntil(() -> rows(list, R.id.item_offline_title).size() == 2);
        assertEquals("线下活动", text(screen.findViewById(R.id.tv_title_name)));
        // The first page request carries page 1, pagesize 20 and type 0.
        Map<String, String> form = server.form("offline/activity_list");
        assertEquals("1", form.get("page"));
        assertEquals("20", form.get("pagesize"));
        assertEquals("0", form.get("type"));
        List<View> rows = rows(list, R.id.item_offline_title);
        assertEquals("读书会", text(rows.get(0).findViewById(R.id.item_offline_title)));
        assertEquals("每周六", text(rows.get(0).findViewById(R.id.item_offline_content)));
        // Remaining places are amount minus joinAmount: 30 - 12 = 18.
        assertEquals("剩余名额:18", text(rows.get(0).findViewById(R.id.item_offline_count)));
        // startTime 1700000000 seconds falls on the 14th or the 15th of November 2023, depending
        // on the time zone. Only the prefix the two share is checked.
        assertTrue(text(rows.get(0).findViewById(R.id.item_offline_time)).startsWith("活动日期:2023-11-1"));
        // With amount 0 the label shows the joined count instead of the places left.
        assertEquals("参与人数:5", text(rows.get(1).findViewById(R.id.item_offline_count)));
        // Tapping the second row must pass that row's id, 13, to the detail screen.
        tap(rows.get(1));
        Intent next = nextStartedActivity();
        assertEquals(OffLineDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(13, next.getIntExtra("OFFLINEID", 0));
    }

    @Test
    public void onlineContestListOpensAContest() throws Exception {
        // amount 50 with joinAmount 20 gives 50 - 20 = 30 places left.
        server = new FixtureServer().reply("online/contest_list", j("{'code':0,'result':[{'id':5,'amount':50,'joinAmount':20}]}")).start();
        OnLineActivity screen = Robolectric.buildActivity(OnLineActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.groups);
        waitUntil(() -> rows(list, R.id.item_online_tv_count).size() == 1);
        assertEquals("线上大赛", text(screen.findViewById(R.id.tv_title_name)));
        assertEquals("0", server.form("online/contest_list").get("type"));
        View row = rows(list, R.id.item_online_tv_count).get(0);
        assertEquals("剩余名额:30", text(row.findViewById(R.id.item_online_tv_count)));
        tap(row);
        Intent next = nextStartedActivity();
        assertEquals(OnLineDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("ONLINEID", 0));
    }

    @Test
    public void offlineEventDetailFollowsTheLecturerAndOpensEnrolment() throws Exception {
        server = new FixtureServer()
                .reply("offline/activity_detail", j("{'code':0,'result':{" + EVENT + ",'amount':30,'joinAmount':12,'isJoin':0}}"))
                .reply("user/submit_solicitude", j("{'code':0}"))
                .reply("lecturer/get_lecturer_by_userid", j("{'code':0,'result':{'id':8}}"))
                .start();
        Intent intent = new Intent().putExtra("OFFLINEID", 12);
        OffLineDetailActivity detail = Robolectric.buildActivity(OffLineDetailActivity.class, intent).setup().get();
        // The leader's name is the last thing filled from the detail reply to be awaited, so the
        // assertions below run on a fully bound screen.
        waitUntil(() -> "王老师".equals(text(detail.findViewById(R.id.item_offline_user_name))));
        assertEquals("12", server.form("offline/activity_detail").get("id"));
        // isJoin 0 leaves the enrol button in its "sign up" state.
        assertEquals("点击报名", text(detail.findViewById(R.id.tv_activity_enroll)));
        assertEquals("剩余名额:18", text(detail.findViewById(R.id.tv_offline_count)));
        assertEquals("晨跑", text(detail.findViewById(R.id.tv_offline_jieshao)));
        // Leader id 42 is shown as ID:10042.
        assertEquals("ID:10042", text(detail.findViewById(R.id.item_offline_user_uid)));
        assertEquals("关注", text(detail.findViewById(R.id.tv_Solicitude)));
        // While not followed, the label reads "关注" and the icon beside it has a drawable.
        assertNotNull("the follow icon shows nothing", ((ImageView) detail.findViewById(R.id.iv_Solicitude)).getDrawable());

        // Following posts userId 42 with type 1. Once the reply lands, the label turns to "已关注"
        // and the icon is hidden.
        AppTestCase.tap(detail.findViewById(R.id.ll_Solicitude));
        waitUntil(() -> "已关注".equals(text(detail.findViewById(R.id.tv_Solicitude))));
        assertEquals(View.GONE, detail.findViewById(R.id.iv_Solicitude).getVisibility());
        assertEquals("42", server.form("user/submit_solicitude").get("userId"));
        assertEquals("1", server.form("user/submit_solicitude").get("type"));

        // The teacher row first looks up the lecturer by the leader's userId 42. It then opens the
        // teacher screen with the lecturer id 8 from that reply, not with the user id.
        tap(detail.findViewById(R.id.ll_teacher_detail));
        Intent teacher = nextStartedActivity();
        assertEquals(TeacherDetailInfoActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals(8, teacher.getIntExtra("LecturerId", 0));
        assertEquals("42", server.form("lecturer/get_lecturer_by_userid").get("userId"));

        // The offline screen opens enrolment with LINETYPE 2 and its own id under OFFLINEID.
        tap(detail.findViewById(R.id.tv_activity_enroll));
        Intent enroll = nextStartedActivity();
        assertEquals(ActivityEnrollActivity.class.getName(), enroll.getComponent().getClassName());
        assertEquals(2, enroll.getIntExtra("LINETYPE", 0));
        assertEquals(12, enroll.getIntExtra("OFFLINEID", 0));
    }

    @Test
    public void onlineContestDetailShowsItsStateAndOpensEnrolment() throws Exception {
        server = new FixtureServer()
                .reply("online/contest_detail", j("{'code':0,'result':{" + EVENT + ",'amount':0,'joinAmount':7,'isJoin':1}}"))
                .start();
        Intent intent = new Intent().putExtra("ONLINEID", 5);
        ActivityController<OnLineDetailActivity> controller = Robolectric.buildActivity(OnLineDetailActivity.class, intent).setup();
        OnLineDetailActivity detail = controller.get();
        waitUntil(() -> "已报名".equals(text(detail.findViewById(R.id.tv_activity_enroll))));
        assertEquals("5", server.form("online/contest_detail").get("id"));
        assertEquals("参与人数:7", text(detail.findViewById(R.id.tv_offline_count)));
        // Once the user has joined, tapping the enrol button starts no activity.
        tap(detail.findViewById(R.id.tv_activity_enroll));
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Replacing the reply on the running server changes what the next detail request gets. The
        // wait below can only pass if pause/resume fetches the detail again.
        server.reply("online/contest_detail", j("{'code':0,'result':{" + EVENT + ",'isJoin':0}}"));
        controller.pause().resume();
        waitUntil(() -> "点击报名".equals(text(detail.findViewById(R.id.tv_activity_enroll))));
        tap(detail.findViewById(R.id.tv_activity_enroll));
        Intent enroll = nextStartedActivity();
        // The online screen opens enrolment with LINETYPE 1 and its id under ONLINEID, where the
        // offline screen uses 2 and OFFLINEID.
        assertEquals(1, enroll.getIntExtra("LINETYPE", 0));
        assertEquals(5, enroll.getIntExtra("ONLINEID", 0));
    }

    @Test
    public void expiredSessionOnTheDetailOpensLoginOnceThenCloses() throws Exception {
        // Reply code 901 is the expired-session answer.
        server = new FixtureServer().reply("offline/activity_detail", j("{'code':901}")).start();
        ActivityController<OffLineDetailActivity> controller =
                Robolectric.buildActivity(OffLineDetailActivity.class, new Intent().putExtra("OFFLINEID", 12)).setup();
        // The login screen opens right away, but the detail screen stays open until the user comes
        // back to it.
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertFalse(controller.get().isFinishing());
        // Coming back (pause then resume) makes the detail screen finish.
        controller.pause().resume();
        waitUntil(() -> controller.get().isFinishing());
    }

    /**
     * Fills every enrolment field with valid values, and only the name varies per test. The server
     * receives the area code and mobile joined as "86-13800000000".
     */
    private static void fill(ActivityEnrollActivity form, String name) {
        ((EditText) form.findViewById(R.id.et_activity_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_activity_city)).setText("杭州");
        ((EditText) form.findViewById(R.id.et_activity_email)).setText("a@b.cn");
        ((EditText) form.findViewById(R.id.et_login_areacode)).setText("86");
        ((EditText) form.findViewById(R.id.et_activity_mobile)).setText("13800000000");
        ((EditText) form.findViewById(R.id.et_activity_code)).setText("1234");
        ((EditText) form.findViewById(R.id.et_activity_say)).setText("来");
    }

    @Test
    public void enrolmentSendsTheSmsCodeThenTheForm() throws Exception {
        server = new FixtureServer()
                .reply("sms/send_code", j("{'code':0}"))
                .reply("offline/activity_enroll", j("{'code':0}"))
                .start();
        // LINETYPE 2 with OFFLINEID selects the offline enrolment endpoint.
        Intent intent = new Intent().putExtra("LINETYPE", 2).putExtra("OFFLINEID", 12);
        ActivityController<ActivityEnrollActivity> screen = Robolectric.buildActivity(ActivityEnrollActivity.class, intent).setup();
        ActivityEnrollActivity form = screen.get();
        fill(form, "张三");
        View getCode = form.findViewById(R.id.tv_getyanzhengma);
        // Asking for a code posts the joined mobile with type 3. The button then shows a 60-second
        // countdown and stops taking taps.
        tap(getCode);
        waitUntil(() -> "60s重发".equals(text(getCode)));
        assertFalse(getCode.isClickable());
        Map<String, String> sms = server.form("sms/send_code");
        assertEquals("86-13800000000", sms.get("mobile"));
        assertEquals("3", sms.get("type"));

        // A successful submit finishes the form.
        tap(form.findViewById(R.id.tv_activity_sure));
        waitUntil(form::isFinishing);
        // The countdown label must keep changing after the form has finished.
        String shown = text(getCode);
        waitUntil(() -> !shown.equals(text(getCode)));
        // The toast is read only after the activity is destroyed, more than a second has passed
        // and the main looper has run its queued work.
        screen.pause().stop().destroy();
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("报名成功", toastText());
        Map<String, String> sent = server.form("offline/activity_enroll");
        assertEquals("12", sent.get("id"));
        assertEquals("张三", sent.get("name"));
        assertEquals("86-13800000000", sent.get("mobile"));
        assertEquals("1234", sent.get("code"));
        assertEquals("a@b.cn", sent.get("email"));
        assertEquals("杭州", sent.get("city"));
        assertEquals("来", sent.get("remark"));
        // LINETYPE 2 posts only to the offline endpoint, never to the online one.
        assertFalse(server.paths().contains("online/contest_enroll"));
    }

    @Test
    public void enrolmentChecksTheFormAndShowsServerErrors() throws Exception {
        server = new FixtureServer()
                .reply("sms/send_code", j("{'code':-1,'extCode':'S1','extDesc':'号码无效'}"))
                .reply("online/contest_enroll", j("{'code':-1,'message':'名额已满'}"))
                .start();
        Intent intent = new Intent().putExtra("LINETYPE", 1).putExtra("ONLINEID", 5);
        ActivityEnrollActivity form = Robolectric.buildActivity(ActivityEnrollActivity.class, intent).setup().get();
        // A name of one space counts as empty. The submit is refused with a toast, and no request
        // reaches the server.
        fill(form, " ");
        tap(form.findViewById(R.id.tv_activity_sure));
        assertEquals("请完善报名信息!", toastText());
        assertFalse(server.paths().contains("online/contest_enroll"));

        View getCode = form.findViewById(R.id.tv_getyanzhengma);
        tap(getCode);
        waitUntil(() -> "错误:[S1:号码无效]".equals(toastText()));
        // A failed code request starts no countdown, so the button stays tappable.
        assertTrue(getCode.isClickable());

        fill(form, "李四");
        tap(form.findViewById(R.id.tv_activity_sure));
        // "-1" and "名额已满" come from the reply's code and message. The form stays open on failure.
        waitUntil(() -> "错误:[-1:名额已满]".equals(toastText()));
        assertEquals("5", server.form("online/contest_enroll").get("id"));
        assertFalse(form.isFinishing());
    }
}
