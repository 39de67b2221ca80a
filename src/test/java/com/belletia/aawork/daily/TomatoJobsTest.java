/*
 * Robolectric tests for the tomato clock. On the home page the user picks an activity type and a
 * slider length that are passed to the countdown screen. The countdown screen posts a record to
 * tomatoClock/add with type, status and seconds spent, either when time runs out or when the user
 * gives up. The statistics screen shows all-time totals plus per-type figures for today or a
 * picked day. Each test sets a logged-in user first, and only the tests that hit the network start
 * a FixtureServer.
 */
package com.belletia.aawork.daily;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belletia.aawork.FixtureServer;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.morning.MorningAlwaysOldActivity;
import com.belletia.aawork.activity.tomatoclock.TomatoDataStatisticsActivity;
import com.belletia.aawork.activity.tomatoclock.TomatoDetailActivity;
import com.belletia.aawork.activity.tomatoclock.TomatoHomePageActivity;
import com.belletia.aawork.util.UserConfigManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static com.belletia.aawork.daily.DailyTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TomatoJobsTest {
    /**
     * Stays null in the tests that start no server, hence the null check in stop().
     */
    private FixtureServer server;

    @Before
    public void login() {
        UserConfigManage.getInstance().setUserId("10001");
        UserConfigManage.getInstance().setUserToken("t");
        UserConfigManage.getInstance().setIslogin(1);
    }

    @After
    public void stop() throws Exception {
        if (server != null) server.stop();
    }

    /**
     * Looks only at the direct children of the indicated view, not deeper. The test fails at once
     * if none of them is a SeekBar.
     */
    private static SeekBar seekBarIn(ViewGroup indicated) {
        for (int i = 0; i < indicated.getChildCount(); i++) {
            if (indicated.getChildAt(i) instanceof SeekBar) return (SeekBar) indicated.getChildAt(i);
        }
        throw new AssertionError("no SeekBar");
    }

    @Test
    public void pickedActivityAndSliderMinutesGoToTheCountdown() throws Exception {
        TomatoHomePageActivity home = Robolectric.buildActivity(TomatoHomePageActivity.class).setup().get();
        // Choosing the reading option makes the countdown type 1, shown as "阅读".
        tap(home.findViewById(R.id.tomato_ll_read));
        SeekBar bar = seekBarIn(home.findViewById(R.id.mSeekBarIndicated));
        // A SeekBar reports only real changes, so moving to 9 first makes the move to 14 one the
        // bar reports.
        bar.setProgress(9);
        bar.setProgress(14);
        tap(home.findViewById(R.id.ll_start_time));
        Intent next = nextStartedActivity();
        assertEquals(TomatoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("tomato_create_type", -1));
        // Slider progress 14 arrives as 15 minutes.
        assertEquals(15, next.getIntExtra("tomato_create_time", -1));
        TomatoDetailActivity detail = open(next);
        assertEquals("阅读", ((TextView) detail.findViewById(R.id.tv_tomato_type)).getText().toString());
        detail.finish();
    }

    @Test
    public void finishedCountdownRecordsTheFullSession() throws Exception {
        // FixtureServer replies are given as plain escaped JSON here rather than through
        // DailyTests.j.
        server = new FixtureServer().reply("tomatoClock/add", "{\"code\":0}").start();
        // A length of 0 minutes makes the countdown end at once. Type 3 is shown as "运动".
        Intent intent = new Intent().putExtra("tomato_create_type", 3).putExtra("tomato_create_time", 0);
        TomatoDetailActivity detail = Robolectric.buildActivity(TomatoDetailActivity.class, intent).setup().get();
        assertEquals("运动", ((TextView) detail.findViewById(R.id.tv_tomato_type)).getText().toString());
        // The record is posted when the time runs out, and the closing dialog shows after that.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Map<String, String> form = server.form("tomatoClock/add");
        assertEquals("3", form.get("type"));
        // Status 1 records a completed session. timeLength is 0 because the set length was 0.
        assertEquals("1", form.get("status"));
        assertEquals("0", form.get("timeLength"));
        // Confirming the closing dialog finishes the countdown screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void givingUpRecordsTheTimeSpentAndStopsTheClock() throws Exception {
        server = new FixtureServer().reply("tomatoClock/add", "{\"code\":0}").start();
        Intent intent = new Intent().putExtra("tomato_create_type", 2).putExtra("tomato_create_time", 25);
        ActivityController<TomatoDetailActivity> controller = Robolectric.buildActivity(TomatoDetailActivity.class, intent).setup();
        TomatoDetailActivity detail = controller.get();
        TextView clock = detail.findViewById(R.id.tv_clock);
        // The clock first shows 24: once the first second of a 25-minute countdown has passed.
        waitUntil(() -> clock.getText().toString().startsWith("24:"));
        detail.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // The back key asks first; answering no closes the dialog and keeps the screen and the
        // clock running.
        tap(exit.findViewById(R.id.tv_no));
        assertTrue(!exit.isShowing() && !detail.isFinishing());
        tap(detail.findViewById(R.id.tomato_tv_giveup));
        // Giving up needs a confirm in a second dialog, and only then is the record posted and the
        // screen finished.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitUntil(detail::isFinishing);
        Map<String, String> form = server.form("tomatoClock/add");
        assertEquals("2", form.get("type"));
        // Status 2 records a given-up session, and timeLength holds the seconds actually spent, a
        // few seconds here.
        assertEquals("2", form.get("status"));
        int spent = Integer.parseInt(form.get("timeLength"));
        assertTrue("seconds spent: " + spent, spent >= 0 && spent < 30);
        // After the screen is destroyed, the clock text must stay unchanged for 2.5 seconds, which
        // shows no tick reaches the view any more.
        controller.pause().stop().destroy();
        String shown = clock.getText().toString();
        long end = System.currentTimeMillis() + 2500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(shown, clock.getText().toString());
    }

    @Test
    public void failedRecordShowsTheServersMessageOrAsksForLogin() throws Exception {
        // An error reply with extCode and extDesc is shown as "错误:[E7:busy]", and the screen stays
        // open.
        server = new FixtureServer().reply("tomatoClock/add", "{\"code\":-1,\"extCode\":\"E7\",\"extDesc\":\"busy\"}").start();
        Intent intent = new Intent().putExtra("tomato_create_type", 0).putExtra("tomato_create_time", 25);
        TomatoDetailActivity detail = Robolectric.buildActivity(TomatoDetailActivity.class, intent).setup().get();
        tap(detail.findViewById(R.id.tomato_tv_giveup));
        View sure = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure);
        tap(sure);
        waitUntil(() -> "错误:[E7:busy]".equals(DailyTests.toastText()));
        assertTrue(!detail.isFinishing());
        // With the reply switched to 901, tapping the same confirm button again sends the user to
        // login.
        server.reply("tomatoClock/add", "{\"code\":901}");
        tap(sure);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        detail.finish();
    }

    @Test
    public void statisticsShowTotalsAndTheChosenDay() throws Exception {
        server = new FixtureServer()
                .reply("tomatoClock/todayList", "{\"code\":0,\"result\":[{\"type\":0,\"validCount\":3,\"invalidCount\":1,\"timeLength\":4500},"
                        + "{\"type\":3,\"validCount\":1,\"invalidCount\":0,\"timeLength\":1530}]}")
                .reply("tomatoClock/totalList", "{\"code\":0,\"result\":[{\"validCount\":9,\"invalidCount\":2,\"timeLength\":13500}]}")
                .start();
        TomatoHomePageActivity home = Robolectric.buildActivity(TomatoHomePageActivity.class).setup().get();
        tap(home.findViewById(R.id.ll_data_statistics));
        Intent next = nextStartedActivity();
        assertEquals(TomatoDataStatisticsActivity.class.getName(), next.getComponent().getClassName());
        TomatoDataStatisticsActivity stats = open(next);
        TextView cumulativeTime = stats.findViewById(R.id.tv_cumulative_time);
        TextView workCount = stats.findViewById(R.id.tv_work_count);
        waitUntil(() -> "225分钟".equals(cumulativeTime.getText().toString()) && "3次".equals(workCount.getText().toString()));
        assertEquals("9次", text(stats, R.id.tv_cumulative_count));
        assertEquals("2次", text(stats, R.id.tv_cumulative_losercount));
        assertEquals("75分钟", text(stats, R.id.tv_work_time));
        assertEquals("1次", text(stats, R.id.tv_work_losercount));
        assertEquals("25分钟", text(stats, R.id.tv_sport_time));
        // The first load asks for today's figures with an empty ymd.
        assertEquals("", server.form("tomatoClock/todayList").get("ymd"));

        // The reply is swapped before the pick so the day query gets new figures: type 1 at 600 s,
        // 10 minutes.
        server.reply("tomatoClock/todayList", "{\"code\":0,\"result\":[{\"type\":1,\"validCount\":4,\"invalidCount\":0,\"timeLength\":600}]}");
        tap(stats.findViewById(R.id.ll_timepicker));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker date = DailyTests.find(picker.getWindow().getDecorView(), DatePicker.class);
        // DatePicker months start at 0, so month 2 is March. The pick is sent as ymd "20240305"
        // and shown as "2024/03/05".
        date.updateDate(2024, 2, 5);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        TextView readCount = stats.findViewById(R.id.tv_read_count);
        waitUntil(() -> "4次".equals(readCount.getText().toString()));
        assertEquals("20240305", server.form("tomatoClock/todayList").get("ymd"));
        assertEquals("2024/03/05", text(stats, R.id.tv_tomato_day));
        assertEquals("10分钟", text(stats, R.id.tv_read_time));
    }

    @Test
    public void morningRankingButtonOpensTheCheckInRanking() throws Exception {
        TomatoHomePageActivity home = Robolectric.buildActivity(TomatoHomePageActivity.class).setup().get();
        tap(home.findViewById(R.id.ll_morning_ranking));
        assertEquals(MorningAlwaysOldActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads a TextView's text by id from an activity. DailyTests.text takes a view instead.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
