/*
 * Drives the paid plan screens against a scripted server. Each test queues a JSON reply per
 * request path, starts a screen, acts on its views, and then reads back the form the app sent for
 * that path. The plan detail screen is built by paidPlan: type 2 is a speech plan with a record
 * button and a ranking, and type 1 is a reading plan with lecturers and books. Buying runs an
 * order, then a coin payment, then a join; a shortfall in coins leads to the shop instead. The
 * recorder tests grant permissions, record for a set time by advancing the main looper, and check
 * what the upload step lets through.
 */
package com.belletia.aawork.plans;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.course.ShopActivity;
import com.belletia.aawork.activity.home.InspirationalPlanDetailActivity;
import com.belletia.aawork.activity.home.OneBookDetailPlayerActivity;
import com.belletia.aawork.activity.home.SpeechRankingActivity;
import com.belletia.aawork.activity.home.SpeechRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.onScreen;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.pull;
import static com.belletia.aawork.AppTestCase.tap;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P09: paid reading and speech plans, speech recording and ranking. */
@RunWith(RobolectricTestRunner.class)
public class PaidPlanTest extends PlanTestCase {

    /**
     * Queues a plan_detail reply for plan 3, priced 30.0, with 5 joiners and not yet bought, then
     * opens the detail screen of the given type. The extra text goes in just before the closing
     * brace, so ",'isPurchased':1" repeats that key after the 0. The tests that pass it expect the
     * bought state, which means the later value wins.
     */
    private InspirationalPlanDetailActivity paidPlan(int type, String more) {
        reply("incentivePlan/plan_detail", "{'code':0,'result':{'id':3,'content':'%3Cp%3E%E8%AF%BB%3C%2Fp%3E',"
                + "'price':30.0,'joinCount':5,'isPurchased':0,'images':['a.png']" + more + "}}");
        return start(InspirationalPlanDetailActivity.class, new Intent().putExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILID", "3")
                .putExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILNAME", "").putExtra("INSPIRATIONALPLAN_CLASS_TYPE", type));
    }

    @Test
    public void buyingAPaidPlanOrdersPaysWithCoinsAndJoins() throws Exception {
        InspirationalPlanDetailActivity plan = paidPlan(2, "");
        waitText(plan, R.id.tv_plan_enroll, "购买励志计划(30.0加油币)");
        assertEquals("3", sent("incentivePlan/plan_detail").get("id"));
        assertEquals("已有5人参与", text(plan, R.id.tv_plan_join));
        assertEquals("我的演讲计划", text(plan, R.id.tv_title_name));

        // All three replies are queued before the tap, because the single confirm below leads to
        // all three requests.
        reply("order/purchase_order", "{'code':0,'result':{'orderInfo':{'id':77}}}");
        reply("incentivePlan/purchase", "{'code':0}");
        reply("incentivePlan/join_incentive_plan", "{'code':0}");
        click(plan, R.id.tv_plan_enroll);
        View pay = dialog();
        assertEquals("是否花费30.0加油币购买此课程", ((TextView) pay.findViewById(R.id.dialog_notenough_tv)).getText().toString());
        click(pay.findViewById(R.id.dialog_notenough_yes));
        Map<String, String> order = sent("order/purchase_order");
        // itemType 4 is what the order carries for a plan, with the plan id as itemId.
        assertEquals("4", order.get("itemType"));
        assertEquals("3", order.get("itemId"));
        Map<String, String> purchase = sent("incentivePlan/purchase");
        // The payment carries the order id 77 that came back in result.orderInfo.id, and pays in
        // coins with payType enjoyapp_point.
        assertEquals("77", purchase.get("orderId"));
        assertEquals("enjoyapp_point", purchase.get("payType"));
        assertEquals("3", sent("incentivePlan/join_incentive_plan").get("planId"));
        waitToast("购买成功");
        // Once the plan is bought, the same button becomes the record action, and a second tap
        // asks to record instead of to buy.
        assertEquals("录制演讲", text(plan, R.id.tv_plan_enroll));

        click(plan, R.id.tv_plan_enroll);
        View bought = dialog();
        assertEquals("您已购买过该励志计划,是否录制演讲", ((TextView) bought.findViewById(R.id.dialog_notenough_tv)).getText().toString());
        click(bought.findViewById(R.id.dialog_notenough_yes));
        Intent record = nextStartedActivity();
        assertScreen(SpeechRecordActivity.class, record);
        // The recorder gets the plan id under the same extra name the detail screen was opened
        // with.
        assertEquals("3", record.getStringExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILID"));
    }

    @Test
    public void aBoughtSpeechPlanOpensTheRecorderAndABoughtReadingPlanHidesTheButton() throws Exception {
        InspirationalPlanDetailActivity speech = paidPlan(2, ",'isPurchased':1");
        waitText(speech, R.id.tv_plan_enroll, "录制演讲");
        assertEquals(View.VISIBLE, speech.findViewById(R.id.tv_plan_enroll).getVisibility());
        click(speech, R.id.tv_plan_enroll);
        click(dialog().findViewById(R.id.dialog_notenough_yes));
        // A bought plan only shows a toast and opens the recorder; form is null because no
        // purchase_order request ever reached the server.
        assertEquals("您已购买过该励志计划", toast());
        assertScreen(SpeechRecordActivity.class, nextStartedActivity());
        assertEquals(null, server.form("order/purchase_order"));

        // For a reading plan the same bought state hides the button; waitUntil is needed because
        // the detail arrives after the screen starts.
        InspirationalPlanDetailActivity reading = paidPlan(1, ",'isPurchased':1");
        waitUntil(() -> reading.findViewById(R.id.tv_plan_enroll).getVisibility() == View.GONE);
    }

    @Test
    public void tooFewCoinsOffersTheShopWithTheShortfall() throws Exception {
        InspirationalPlanDetailActivity plan = paidPlan(2, "");
        waitText(plan, R.id.tv_plan_enroll, "购买励志计划(30.0加油币)");
        reply("order/purchase_order", "{'code':0,'result':{'orderInfo':{'id':77}}}");
        // Code 1000 from the payment makes the screen fetch the wallet. With a balance of 12.5
        // against the price of 30.0, the dialog asks for 30.0 - 12.5 = 17.5 more coins.
        reply("incentivePlan/purchase", "{'code':1000,'message':'余额不足'}");
        reply("user/user-wallet", "{'code':0,'result':{'balance':'12.5'}}");
        click(plan, R.id.tv_plan_enroll);
        click(dialog().findViewById(R.id.dialog_notenough_yes));
        // The shortfall dialog is read only after the wallet request has arrived, since its text
        // depends on the balance.
        waitUntil(() -> server.form("user/user-wallet") != null);
        View shortfall = dialog();
        TextView message = shortfall.findViewById(R.id.dialog_notenough_tv);
        waitUntil(() -> message.getText().toString().equals("余额不足，是否前往充值界面进行充值(还需17.5加油币)"));
        // A failed payment must not lead on to the join request.
        assertEquals(null, server.form("incentivePlan/join_incentive_plan"));
        click(shortfall.findViewById(R.id.dialog_notenough_yes));
        Intent shop = nextStartedActivity();
        assertScreen(ShopActivity.class, shop);
        // Confirming opens the shop with Default_Recharge_layout set to 0; the -1 default shows
        // that the extra was actually put.
        assertEquals(0, shop.getIntExtra("Default_Recharge_layout", -1));
    }

    @Test
    public void aReadingPlanListsLecturersToFollowAndBooksToOpen() throws Exception {
        // A reading plan with one lecturer not yet followed and one book, each listed in its own
        // RecyclerView.
        InspirationalPlanDetailActivity plan = paidPlan(1, ",'lecturers':[{'id':4,'userId':42,'nickName':'王老师','isSolicitude':0}],"
                + "'books':[{'id':6,'title':'活法'}]");
        RecyclerView lecturers = plan.findViewById(R.id.groups);
        RecyclerView books = plan.findViewById(R.id.groups2);
        waitRows(lecturers, 1);
        waitRows(books, 1);
        View lecturer = row(lecturers, 0);
        // The row shows userId 42 as ID:10042.
        assertEquals("ID:10042", ((TextView) lecturer.findViewById(R.id.item_offline_user_uid)).getText().toString());
        reply("lecturer/submit_solicitude", "{'code':0}");
        click(lecturer.findViewById(R.id.ll_Solicitude));
        Map<String, String> follow = sent("lecturer/submit_solicitude");
        // Following sends the lecturer's own id 4, not the user id 42, with type 1 for a follow;
        // the label then changes to 已关注.
        assertEquals("4", follow.get("lecturerId"));
        assertEquals("1", follow.get("type"));
        waitUntil(() -> "已关注".equals(((TextView) lecturer.findViewById(R.id.tv_Solicitude)).getText().toString()));

        click(row(books, 0));
        Intent book = nextStartedActivity();
        assertScreen(OneBookDetailPlayerActivity.class, book);
        // A book row opens the player with the book id 6 as a string extra.
        assertEquals("6", book.getStringExtra("OneBookId"));
    }

    @Test
    public void aLecturersFollowStateIsShownAfreshOnComingBack() throws Exception {
        reply("incentivePlan/plan_detail", "{'code':0,'result':{'id':3,'content':'','images':['a.png'],'isPurchased':1,"
                + "'lecturers':[{'id':4,'userId':42,'isSolicitude':0}]}}");
        // Built through a controller instead of start, so the screen can later be driven through a
        // stop and a return.
        ActivityController<InspirationalPlanDetailActivity> screen = Robolectric.buildActivity(InspirationalPlanDetailActivity.class,
                new Intent().putExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILID", "3").putExtra("INSPIRATIONALPLAN_CLASS_TYPE", 1)).setup();
        RecyclerView lecturers = screen.get().findViewById(R.id.groups);
        waitRows(lecturers, 1);
        assertEquals("关注", ((TextView) row(lecturers, 0).findViewById(R.id.tv_Solicitude)).getText().toString());
        // the user follows the lecturer on another screen and comes back
        reply("incentivePlan/plan_detail", "{'code':0,'result':{'id':3,'content':'','images':['a.png'],'isPurchased':1,"
                + "'lecturers':[{'id':4,'userId':42,'isSolicitude':1}]}}");
        // Leaving and coming back through restart makes the screen ask for plan_detail again and
        // receive the reply with isSolicitude 1. The row is therefore looked up afresh on each
        // poll.
        screen.pause().stop().restart().start().resume();
        waitUntil(() -> "已关注".equals(((TextView) row(lecturers, 0).findViewById(R.id.tv_Solicitude)).getText().toString()));
    }

    @Test
    public void theSpeechRankingOfASpeechPlan() throws Exception {
        InspirationalPlanDetailActivity plan = paidPlan(2, "");
        waitText(plan, R.id.tv_plan_join, "已有5人参与");
        // The speech plan shows the toolbar's more button, and tapping its container opens the
        // ranking.
        assertEquals(View.VISIBLE, plan.findViewById(R.id.tv_toolbar_more).getVisibility());
        click(plan, R.id.rl_toolbar_more);
        Intent ranking = nextStartedActivity();
        assertScreen(SpeechRankingActivity.class, ranking);
        // The reply is queued before the ranking opens, because the ranking asks for page 1 as
        // soon as it is opened.
        reply("incentivePlan/process/get_gross_toplist", "{'code':0,'result':[{'userId':42,'successiveDays':3,"
                + "'user':{'id':'42','nickName':'Amy'}},{'userId':10043,'successiveDays':1,'user':{'id':'10043','nickName':'Bob'}}]}");
        SpeechRankingActivity speech = open(ranking);
        Map<String, String> form = sent("incentivePlan/process/get_gross_toplist");
        assertEquals("3", form.get("planId"));
        // The first request is page 1, with 15 rows per page.
        assertEquals("1", form.get("page"));
        assertEquals("15", form.get("pagesize"));
        RecyclerView rows = speech.findViewById(R.id.groups);
        waitRows(rows, 2);
        assertEquals("Amy", ((TextView) row(rows, 0).findViewById(R.id.tv_moring_ranking_name)).getText().toString());
        // userId 42 is displayed as ID:10042, while 10043 is displayed unchanged.
        assertEquals("ID:10042", ((TextView) row(rows, 0).findViewById(R.id.tv_moring_ranking_id)).getText().toString());
        assertEquals("ID:10043", ((TextView) row(rows, 1).findViewById(R.id.tv_moring_ranking_id)).getText().toString());

        View amy = row(rows, 0);
        TextView follow = amy.findViewById(R.id.tv_morning_guanzhu);
        reply("user/submit_solicitude", "{'code':0}");
        // Tapping the follow area twice toggles the state. Type 1 follows and the label shows 已关注;
        // then type 0 unfollows and the label reads 关注 again.
        click(amy.findViewById(R.id.ll_moring_ranking_guanzhu));
        assertEquals("42", sent("user/submit_solicitude").get("userId"));
        assertEquals("1", server.form("user/submit_solicitude").get("type"));
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        click(amy.findViewById(R.id.ll_moring_ranking_guanzhu));
        waitUntil(() -> "关注".equals(follow.getText().toString()));
        assertEquals("0", server.form("user/submit_solicitude").get("type"));

        // This single-row reply answers the next-page request that the scroll below sets off.
        reply("incentivePlan/process/get_gross_toplist", "{'code':0,'result':[{'userId':10044,'user':{'id':'10044','nickName':'Cai'}}]}");
        // Advances the main looper by 100 ms so that pending work runs before the scroll event is
        // sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the user scrolls the page: the scroll-changed event that the list's load-more listens to
        Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        // The method is not public, so reflection is used to reach it.
        scrolled.setAccessible(true);
        scrolled.invoke(rows.getViewTreeObserver());
        // the list holds 3 rows with the load-more footer too: the third row is there once the page has come
        waitUntil(() -> rows.getAdapter().getItemCount() == 3 && row(rows, 2).findViewById(R.id.tv_moring_ranking_name) != null);
        // The load-more request asked for page 2, and its one row, Cai, follows Amy and Bob.
        assertEquals("2", server.form("incentivePlan/process/get_gross_toplist").get("page"));
        assertEquals("Cai", ((TextView) row(rows, 2).findViewById(R.id.tv_moring_ranking_name)).getText().toString());

        SwipeRefreshLayout refresh = speech.findViewById(R.id.swipe_refresh_layout);
        pull(refresh);
        // Robolectric runs the spinner's animation but not the end-of-animation call that drawing makes, which starts the refresh
        Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        // mCircleView is the layout's private spinner view; it is read by reflection so that its
        // animation end can be called.
        Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        circle.setAccessible(true);
        ended.invoke(circle.get(refresh));
        // The refresh asks for page 1 again and the list ends with one row, so a refresh replaces
        // the rows instead of adding to them. The spinner is off once it is done.
        waitRows(rows, 1);
        assertEquals("1", server.form("incentivePlan/process/get_gross_toplist").get("page"));
        assertFalse(refresh.isRefreshing());
    }

    /**
     * Grants the storage and audio permissions, opens the recorder for plan 3, and starts
     * recording. It then advances the main looper by seconds × 1000 + 100 ms, so 3 seconds becomes
     * 3100 ms and the timer passes the whole seconds with 100 ms to spare. The recorder is
     * returned while it is still recording.
     */
    private SpeechRecordActivity recordSpeech(int seconds) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        SpeechRecordActivity record = start(SpeechRecordActivity.class,
                new Intent().putExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILID", "3"));
        click(record, R.id.tv_plan_clickrecord);
        // Tapping the record prompt brings up the bottom bar that holds play/pause and finish.
        assertEquals(View.VISIBLE, record.findViewById(R.id.ll_plan_bottom2).getVisibility());
        click(record, R.id.rl_plan_playerorpause);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 100));
        return record;
    }

    @Test
    public void aRecordedSpeechGoesToTheUploadWithItsTitle() throws Exception {
        SpeechRecordActivity record = recordSpeech(3);
        // Three seconds of recording show as 3s on the timer and as 00:00:03 in the upload dialog.
        assertEquals("3s", text(record, R.id.tv_plan_timer));
        // The recording is paused first because finishing while recording is refused, as the next
        // test shows.
        click(record, R.id.rl_plan_playerorpause);
        click(record, R.id.ll_plan_finish);
        View upload = dialog();
        assertEquals("00:00:03", ((TextView) upload.findViewById(R.id.tv_speech_totaltime)).getText().toString());
        // The upload checks for sound, so three bytes are written to the file path the activity
        // chose for this take, which it holds in its private newFileName.
        Field take = SpeechRecordActivity.class.getDeclaredField("newFileName");
        take.setAccessible(true);
        try (FileOutputStream file = new FileOutputStream((String) take.get(record))) {
            file.write(new byte[]{1, 2, 3});
        }
        // the user types a title in the title box and touches 上传, all in the dialog's 333×180 dp window
        tap(upload.findViewById(R.id.dialog_et_title));
        ((TextView) upload.findViewById(R.id.dialog_et_title)).setText("我的演讲");
        // Clearing the log leaves only the entries made after the upload tap to be searched.
        ShadowLog.clear();
        tap(upload.findViewById(R.id.dialog_speech_yes));
        // the upload host is fixed and out of reach here: the test ends where the recording is sent to it
        waitUntil(() -> ShadowLog.getLogsForTag("XApi").stream()
                .anyMatch(log -> log.msg.startsWith("--> POST https://upload.app.example/aliyun/oss/upload?type=8")));
        // The cancel button must be fully on screen inside the dialog.
        assertTrue("取消 shown whole", onScreen(upload.findViewById(R.id.dialog_speech_no)));
    }

    @Test
    public void aSpeechIsNotSentWhileRecordingWithoutATitleOrWithoutSound() throws Exception {
        // Recording is still running after two seconds, so finishing is refused with a toast.
        SpeechRecordActivity record = recordSpeech(2);
        click(record, R.id.ll_plan_finish);
        assertEquals("录制中不可上传", toast());
        click(record, R.id.rl_plan_playerorpause);
        click(record, R.id.ll_plan_finish);
        View upload = dialog();
        // With no title, the upload stops at the title check.
        tap(upload.findViewById(R.id.dialog_speech_yes));
        assertEquals("请输入演讲标题", toast());
        ((TextView) upload.findViewById(R.id.dialog_et_title)).setText("我的演讲");
        // With a title but no bytes written to the take's file, the upload stops at the sound
        // check.
        tap(upload.findViewById(R.id.dialog_speech_yes));
        assertEquals("请先录制演讲音频!", toast());
        // None of the refused attempts sent a request to the upload host.
        assertTrue(ShadowLog.getLogsForTag("XApi").stream().noneMatch(log -> log.msg.contains("upload.app.example")));
    }

    @Test
    public void uploadingBeforeAnyRecordingLeavesNoSpinner() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        SpeechRecordActivity record = start(SpeechRecordActivity.class, new Intent().putExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILID", "3"));
        // Finish is tapped right after the record prompt, before any recording has started.
        click(record, R.id.tv_plan_clickrecord);
        click(record, R.id.ll_plan_finish);
        View upload = dialog();
        ((TextView) upload.findViewById(R.id.dialog_et_title)).setText("我的演讲");
        tap(upload.findViewById(R.id.dialog_speech_yes));
        assertEquals("请先录制演讲音频!", toast());
        // The latest dialog must not be left showing after the refusal.
        assertFalse("上传中 still shown", ShadowDialog.getLatestDialog().isShowing());
    }
}
