/*
 * Robolectric tests drive the morning check-in screen, its four ranking tabs and the check-in
 * calendar against a FixtureServer, which answers each request path with a canned JSON reply and
 * records the paths and form fields it receives. Each test builds and starts a fixture, opens an
 * activity, and uses waitUntil to let the asynchronous replies land. It then checks shown dialogs,
 * view text, toasts, started intents and the recorded forms. A @Before step logs a user in through
 * UserConfigManage, and @After stops whatever server the test stored. Helpers from DailyTests and
 * AppTestCase tap views, read text, find a shown dialog by a view id it contains, and turn
 * single-quoted JSON into real JSON with j.
 */
package com.belletia.aawork.daily;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belletia.aawork.FixtureServer;
import com.belletia.aawork.NewNim.uikit.business.session.custom.MShareAttachment;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.course.ShopActivity;
import com.belletia.aawork.activity.group.NewMyShareGroupActivity;
import com.belletia.aawork.activity.morning.MorningAlwaysOldActivity;
import com.belletia.aawork.activity.morning.MyMorningCalendarActivity;
import com.belletia.aawork.fragment.morning.MorningAlwaysRankingFragment;
import com.belletia.aawork.fragment.morning.MorningBigFragment;
import com.belletia.aawork.fragment.morning.MorningRankingFragment;
import com.belletia.aawork.fragment.morning.MorningTodayRankingFragment;
import com.belletia.aawork.util.UserConfigManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static com.belletia.aawork.daily.DailyTests.j;
import static com.belletia.aawork.daily.DailyTests.shownDialogWith;
import static com.belletia.aawork.daily.DailyTests.tap;
import static com.belletia.aawork.daily.DailyTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MorningJobsTest {
    /**
     * Has no clockToday entry, so the screen goes on to call early_clock. The clockAllCount '321'
     * is the number the card and the timeout dialog show as the count of people checking in.
     */
    private static final String NOT_CHECKED_IN = j("{'code':0,'result':{'beginClockDate':'2019-01-01','clockAllCount':'321'}}");
    /**
     * Adds a clockToday entry. It is used only by the ranking test, whose fixture has no
     * early_clock reply.
     */
    private static final String CHECKED_IN = j("{'code':0,'result':{'beginClockDate':'2019-01-01','clockAllCount':'321',"
            + "'clockToday':{'id':77,'clockTime':1700000000,'successiveDays':6,'currentRank':4}}}");
    /**
     * A successful reply with an empty result array, for ranking boards and month lists whose rows
     * the test does not look at.
     */
    private static final String EMPTY_LIST = j("{'code':0,'result':[]}");

    /**
     * Assigned by each test before it opens a screen, and read by the assertions through paths()
     * and form().
     */
    private FixtureServer server;

    @Before
    public void login() {
        // The token "t" set below is what early_clock's form must carry, and the user name is what
        // the card prints.
        UserConfigManage.getInstance().setUserId("10001");
        UserConfigManage.getInstance().setUserToken("t");
        UserConfigManage.getInstance().setUserName("小明");
        UserConfigManage.getInstance().setIslogin(1);
    }

    @After
    public void stop() throws Exception {
        // The null check covers a test that fails before it assigns server.
        if (server != null) server.stop();
    }

    /**
     * Gives all four ranking endpoints empty lists so the tab fragments of the check-in screen get
     * answers. Callers add their clock replies and call start() themselves.
     */
    private FixtureServer rankings() {
        return new FixtureServer()
                .reply("incentivePlan/get_incentive_toplist", EMPTY_LIST)
                .reply("incentivePlan/get_today_toplist", EMPTY_LIST)
                .reply("incentivePlan/get_gross_toplist", EMPTY_LIST)
                .reply("incentivePlan/get_all_toplist", EMPTY_LIST);
    }

    /** Opens the check-in screen when today has no check-in yet; returns the card dialog it shows. */
    private Dialog checkIn() throws Exception {
        // get_clock_info reports no check-in today while early_clock returns successiveDays 5, so
        // the 5 on the card can only come from the early_clock reply. The empty imageUrl still
        // makes the background-image request happen.
        server = rankings()
                .reply("incentivePlan/get_clock_info", NOT_CHECKED_IN)
                .reply("incentivePlan/early_clock", j("{'code':0,'result':{'id':77,'clockTime':'1700000000','successiveDays':5}}"))
                .reply("incentivePlan/get_clock_background_image", j("{'code':0,'result':{'imageUrl':''}}"))
                .start();
        Robolectric.buildActivity(MorningAlwaysOldActivity.class).setup();
        // The card dialog exists only after get_clock_info and then early_clock have answered, so
        // the lookup has to wait instead of running right after setup().
        waitUntil(() -> shownDialogWith(R.id.tv_moring_card_successiveday) != null);
        return shownDialogWith(R.id.tv_moring_card_successiveday);
    }

    @Test
    public void checkingInShowsTheCardWithMyStreak() throws Exception {
        Dialog card = checkIn();
        // 5 is the streak from early_clock, and 321 is clockAllCount from get_clock_info.
        assertEquals("已连续早起5天", text(card.findViewById(R.id.tv_moring_card_successiveday)));
        assertEquals("321人正在一同早起", text(card.findViewById(R.id.tv_moring_card_countpeople)));
        assertEquals("小明", text(card.findViewById(R.id.tv_moring_card_name)));
        List<String> paths = server.paths();
        // indexOf gives -1 for a path that never came, so this fails both when early_clock is
        // missing and when it was sent before the clock info.
        assertTrue(paths.indexOf("incentivePlan/early_clock") > paths.indexOf("incentivePlan/get_clock_info"));
        assertTrue(paths.contains("incentivePlan/get_clock_background_image"));
        assertEquals("t", server.form("incentivePlan/early_clock").get("token"));
    }

    @Test
    public void cardPictureIsSavedToTheGalleryOrSharedToAGroup() throws Exception {
        // Marks external storage as mounted so that saving to the public Pictures folder is
        // attempted at all.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Dialog card = checkIn();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The counts are relative to this starting number, so older card files in the folder do
        // not affect the result.
        int before = cards(pictures);
        // The screen also makes its folder at the device path /storage/emulated/0/...; keep the host clean.
        File device = new File("/storage");
        // Recorded so that the finally block deletes /storage only when this test created it.
        boolean deviceFolderExisted = device.exists();
        try {
            tap(card.findViewById(R.id.iv_morning_save));
            Dialog ask = shownDialogWith(R.id.dialog_notenough_yes);
            assertEquals("是否将此照片保存至手机相册", text(ask.findViewById(R.id.dialog_notenough_tv)));
            tap(ask.findViewById(R.id.dialog_notenough_yes));
            assertFalse(ask.isShowing());
            assertEquals(card.getContext().getString(R.string.picture_save_to), ShadowToast.getTextOfLatestToast());
            // One confirmed save adds exactly one non-empty card picture.
            assertEquals(before + 1, cards(pictures));

            tap(card.findViewById(R.id.iv_morning_share));
            tap(shownDialogWith(R.id.share_dialog_group).findViewById(R.id.share_dialog_group));
            Intent next = nextStartedActivity();
            assertEquals(NewMyShareGroupActivity.class.getName(), next.getComponent().getClassName());
            // The group-share intent carries an MShareAttachment under "NEWMYSHAREFX" whose image
            // path must point at a written, non-empty file. Sharing writes a second card picture,
            // so the count reaches before + 2.
            MShareAttachment shared = (MShareAttachment) next.getSerializableExtra("NEWMYSHAREFX");
            assertTrue(new File(shared.getMessageImage()).length() > 0);
            assertEquals(before + 2, cards(pictures));
        } finally {
            if (!deviceFolderExisted) {
                DailyTests.deleteTree(device);
            }
        }
    }

    /** Non-empty card pictures in the folder. */
    private static int cards(File folder) {
        // listFiles returns null when the folder is missing, and the next line counts that as zero
        // instead of throwing.
        File[] files = folder.listFiles((dir, name) -> name.endsWith("morning.png"));
        int count = 0;
        for (File file : files == null ? new File[0] : files) {
            // Zero-length files are skipped, so a save that created an empty file does not count
            // as a saved card.
            if (file.length() > 0) count++;
        }
        return count;
    }

    @Test
    public void rankingTabsListTheirBoardsAndFollowSomeone() throws Exception {
        // Every board gets distinct rows so that each tab can be matched by name.
        // submit_solicitude accepts the follow and unfollow calls.
        server = new FixtureServer()
                .reply("incentivePlan/get_clock_info", CHECKED_IN)
                .reply("incentivePlan/get_incentive_toplist", j("{'code':0,'result':[{'userId':5,'user':{'id':'5','nickName':'甲'}}]}"))
                .reply("incentivePlan/get_today_toplist", j("{'code':0,'result':[{'userId':6,'successiveDays':3,"
                        + "'user':{'id':'6','nickName':'乙','isSolicitude':0}},{'userId':7,'user':{'id':'7','nickName':'丙'}}]}"))
                .reply("incentivePlan/get_gross_toplist", j("{'code':0,'result':[{'userId':8,'user':{'id':8,'nickName':'丁'}}]}"))
                .reply("incentivePlan/get_all_toplist", j("{'code':0,'result':[{'userId':9,'user':{'id':9,'nickName':'戊'}}]}"))
                .reply("user/submit_solicitude", j("{'code':0}"))
                .start();
        MorningAlwaysOldActivity screen = Robolectric.buildActivity(MorningAlwaysOldActivity.class).setup().get();
        // The pager opens on page index 1, not on the first page.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView today = list(screen, MorningTodayRankingFragment.class);
        // All four tabs load on their own, so the test waits until every list holds the rows its
        // reply sent: 2 today, 1 on each other board.
        waitUntil(() -> rows(today).size() == 2 && rows(list(screen, MorningRankingFragment.class)).size() == 1
                && rows(list(screen, MorningAlwaysRankingFragment.class)).size() == 1
                && rows(list(screen, MorningBigFragment.class)).size() == 1);
        assertEquals("甲", name(rows(list(screen, MorningRankingFragment.class)).get(0)));
        assertEquals("丁", name(rows(list(screen, MorningAlwaysRankingFragment.class)).get(0)));
        assertEquals("戊", name(rows(list(screen, MorningBigFragment.class)).get(0)));
        View first = rows(today).get(0);
        assertEquals("乙", name(first));
        assertEquals("ID:10006", text(first.findViewById(R.id.tv_moring_ranking_id)));
        assertEquals("连续打卡3天", text(first.findViewById(R.id.tv_moring_ranking_day)));
        // The first page is requested as page "1".
        assertEquals("1", server.form("incentivePlan/get_today_toplist").get("page"));

        TextView follow = first.findViewById(R.id.tv_morning_guanzhu);
        // isSolicitude 0 in the reply makes the row start in the not-followed state.
        assertEquals("关注", text(follow));
        tap(follow);
        waitUntil(() -> "已关注".equals(text(follow)));
        assertEquals("6", server.form("user/submit_solicitude").get("userId"));
        // Following sends type 1 with the row's userId 6. The second tap unfollows with type 0,
        // and the label flips back each time.
        assertEquals("1", server.form("user/submit_solicitude").get("type"));
        tap(follow);
        waitUntil(() -> "关注".equals(text(follow)));
        assertEquals("0", server.form("user/submit_solicitude").get("type"));
    }

    /**
     * Counts as rows only the children that hold a ranking-name view.
     */
    private static List<View> rows(RecyclerView list) {
        return DailyTests.rows(list, R.id.tv_moring_ranking_name);
    }

    private static String name(View row) {
        return text(row.findViewById(R.id.tv_moring_ranking_name));
    }

    /**
     * Returns the RecyclerView with id groups from the first attached fragment of the given class.
     * It throws an AssertionError naming the class when none is attached, so a missing tab fails
     * with a clear message.
     */
    private static RecyclerView list(AppCompatActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.groups);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void lateCheckInShowsTheTimeoutPrompt() throws Exception {
        // early_clock fails with code 200, so the screen must show the count dialog and never the
        // card.
        server = rankings()
                .reply("incentivePlan/get_clock_info", NOT_CHECKED_IN)
                .reply("incentivePlan/early_clock", j("{'code':200,'message':'too late'}"))
                .start();
        Robolectric.buildActivity(MorningAlwaysOldActivity.class).setup();
        waitUntil(() -> shownDialogWith(R.id.tv_count_number) != null);
        // The count dialog shows clockAllCount from get_clock_info.
        assertEquals("321", text(shownDialogWith(R.id.tv_count_number).findViewById(R.id.tv_count_number)));
        assertTrue(shownDialogWith(R.id.tv_moring_card_successiveday) == null);
    }

    @Test
    public void expiredSessionOpensLoginAndAFailureShowsTheServersMessage() throws Exception {
        // Code 100 from get_clock_info opens LoginActivity, and the check-in request is never
        // sent.
        server = rankings().reply("incentivePlan/get_clock_info", j("{'code':100}")).start();
        Robolectric.buildActivity(MorningAlwaysOldActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertFalse(server.paths().contains("incentivePlan/early_clock"));

        // A reply can be replaced on a running server. The second screen gets code -1 and shows
        // "错误:[code:message]", here "错误:[-1:维护中]".
        server.reply("incentivePlan/get_clock_info", j("{'code':-1,'message':'维护中'}"));
        Robolectric.buildActivity(MorningAlwaysOldActivity.class).setup();
        waitUntil(() -> "错误:[-1:维护中]".equals(DailyTests.toastText()));
    }

    /**
     * Fixed when the test instance is created, so every expected year and month below refers to
     * the same month.
     */
    private final Calendar now = Calendar.getInstance();
    private final String year = String.valueOf(now.get(Calendar.YEAR));
    /**
     * Calendar.MONTH counts from 0, so 1 is added and the result is zero-padded. March gives MONTH
     * 2, then 3, then "03".
     */
    private final String month = String.format("%02d", now.get(Calendar.MONTH) + 1);

    /** The calendar as the check-in screens open it, after its month has loaded. */
    private MyMorningCalendarActivity calendar(String begin) throws Exception {
        // CARD_COUNT 6 is what the calendar prints as its streak text, and BEGIN_CARD_DATE bounds
        // which days may be made up.
        Intent intent = new Intent().putExtra("BEGIN_CARD_DATE", begin).putExtra("CARD_COUNT", 6);
        MyMorningCalendarActivity calendar = Robolectric.buildActivity(MyMorningCalendarActivity.class, intent).setup().get();
        // Returns only after the first month request has been recorded, so later counts of month
        // loads start from a known point.
        waitUntil(() -> server.form("incentivePlan/get_month_clock_list") != null);
        return calendar;
    }

    @Test
    public void calendarShowsMyMonthAndADaysCard() throws Exception {
        // The month list marks day 1 of the current month, written as yyyyMMdd. The clock info for
        // that day includes a clockImgUrl, so the day's dialog shows the saved picture.
        server = new FixtureServer()
                .reply("incentivePlan/get_month_clock_list", j("{'code':0,'result':['" + year + month + "01']}"))
                .reply("incentivePlan/get_clock_info", j("{'code':0,'result':{'clockAllCount':'9','clockToday':{'id':3,"
                        + "'clockTime':1700000000,'successiveDays':2,'clockImgUrl':'http://127.0.0.1:9/card.png'}}}"))
                .start();
        MyMorningCalendarActivity calendar = calendar("2019-01-01");
        assertEquals(year, server.form("incentivePlan/get_month_clock_list").get("year"));
        assertEquals(month, server.form("incentivePlan/get_month_clock_list").get("month"));
        assertEquals("已连续签到6天", text(calendar.findViewById(R.id.tv_card_count)));
        // Unlike the form value, the month in the header is not padded, so March shows as year +
        // "年3月".
        assertEquals(year + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(calendar.findViewById(R.id.tv_morning_date)));

        tap(DailyTests.dayCell(calendar.findViewById(R.id.popupwindow_calendar), 1));
        waitUntil(() -> shownDialogWith(R.id.iv_morning_save) != null);
        // The tapped day is looked up with ymd in the yyyyMMdd form. With a picture present, the
        // dialog hides its top date row.
        assertEquals(year + month + "01", server.form("incentivePlan/get_clock_info").get("ymd"));
        assertEquals(View.GONE, shownDialogWith(R.id.iv_morning_save).findViewById(R.id.ll_top_date).getVisibility());

        tap(calendar.findViewById(R.id.iv_nextmonth));
        Calendar next = (Calendar) now.clone();
        // Working on a clone and using add lets December roll into January of the next year, which
        // is why the year is asserted as well as the month.
        next.add(Calendar.MONTH, 1);
        waitUntil(() -> String.format("%02d", next.get(Calendar.MONTH) + 1)
                .equals(server.form("incentivePlan/get_month_clock_list").get("month")));
        assertEquals(String.valueOf(next.get(Calendar.YEAR)), server.form("incentivePlan/get_month_clock_list").get("year"));
    }

    @Test
    public void calendarDayWithoutAPictureRendersItsCard() throws Exception {
        // Here the clock info has no clockImgUrl, so the day is drawn as a card on a background
        // fetched from get_clock_background_image.
        server = new FixtureServer()
                .reply("incentivePlan/get_month_clock_list", EMPTY_LIST)
                .reply("incentivePlan/get_clock_info", j("{'code':0,'result':{'clockAllCount':'9','clockToday':{'id':3,"
                        + "'clockTime':1700000000,'successiveDays':2}}}"))
                .reply("incentivePlan/get_clock_background_image", j("{'code':0,'result':{'imageUrl':''}}"))
                .start();
        MyMorningCalendarActivity calendar = calendar("2019-01-01");
        tap(DailyTests.dayCell(calendar.findViewById(R.id.popupwindow_calendar), 1));
        waitUntil(() -> shownDialogWith(R.id.tv_moring_card_successiveday) != null);
        Dialog card = shownDialogWith(R.id.tv_moring_card_successiveday);
        assertEquals("已连续早起2天", text(card.findViewById(R.id.tv_moring_card_successiveday)));
        assertEquals("9人正在一同早起", text(card.findViewById(R.id.tv_moring_card_countpeople)));
        assertTrue(server.paths().contains("incentivePlan/get_clock_background_image"));
        tap(card.findViewById(R.id.iv_morning_close));
        assertFalse(card.isShowing());
    }

    @Test
    public void calendarGoesBackFromJanuaryToDecember() throws Exception {
        server = new FixtureServer().reply("incentivePlan/get_month_clock_list", EMPTY_LIST).start();
        MyMorningCalendarActivity calendar = calendar("2019-01-01");
        // Takes MONTH + 1 taps back, each waiting for one more month load so they never overlap.
        // In March, MONTH is 2, so three taps go to February, January, then December of the year
        // before.
        for (int m = now.get(Calendar.MONTH); m >= 0; m--) {
            int monthLoads = Collections.frequency(server.paths(), "incentivePlan/get_month_clock_list");
            tap(calendar.findViewById(R.id.iv_lastemonth));
            waitUntil(() -> Collections.frequency(server.paths(), "incentivePlan/get_month_clock_list") == monthLoads + 1);
        }
        String previous = String.valueOf(now.get(Calendar.YEAR) - 1);
        assertEquals(previous, server.form("incentivePlan/get_month_clock_list").get("year"));
        assertEquals("12", server.form("incentivePlan/get_month_clock_list").get("month"));
        assertEquals(previous + "年12月", text(calendar.findViewById(R.id.tv_morning_date)));
    }

    /**
     * With makeUpFixture, day one has no check-in, so tapping it opens the make-up dialog and not
     * a card.
     */
    private Dialog askToMakeUpDayOne(MyMorningCalendarActivity calendar) throws Exception {
        tap(DailyTests.dayCell(calendar.findViewById(R.id.popupwindow_calendar), 1));
        waitUntil(() -> shownDialogWith(R.id.tv_morning_mendcard) != null);
        return shownDialogWith(R.id.tv_morning_mendcard);
    }

    /**
     * The fixture is already started when it is returned, and callers add repair_clock afterwards.
     * The get_repair_info numbers are the ones the make-up dialog must show.
     */
    private FixtureServer makeUpFixture() throws Exception {
        return new FixtureServer()
                .reply("incentivePlan/get_month_clock_list", EMPTY_LIST)
                .reply("incentivePlan/get_clock_info", j("{'code':0,'result':{'clockAllCount':'9'}}"))
                .reply("incentivePlan/get_repair_info", j("{'code':0,'result':{'repairValidCount':3,'repairCount':1,"
                        + "'thisNeedCoin':20,'coinBalance':5,'repairBeforeSuccessiveDay':2,'repairAfterSuccessiveDay':7}}"))
                .start();
    }

    @Test
    public void missedDayIsMadeUp() throws Exception {
        server = makeUpFixture().reply("incentivePlan/repair_clock", j("{'code':0}"));
        MyMorningCalendarActivity calendar = calendar("2019-01-01");
        Dialog makeUp = askToMakeUpDayOne(calendar);
        assertEquals(year + month + "01", server.form("incentivePlan/get_repair_info").get("ymd"));
        // The date label pads the month and the day, unlike the calendar header.
        assertEquals(year + "年" + month + "月01日", text(makeUp.findViewById(R.id.tv_mendcard_date)));
        assertEquals("3次", text(makeUp.findViewById(R.id.tv_mendcard_kebucishu)));
        assertEquals("20个", text(makeUp.findViewById(R.id.tv_mendcard_needlizhibi)));
        assertEquals("5个", text(makeUp.findViewById(R.id.tv_mendcard_countlizhibi)));
        assertEquals("7天", text(makeUp.findViewById(R.id.tv_mendcard_bukahoulianxuday)));
        // The month load count is taken before the tap, so the wait below proves the calendar
        // reloaded exactly once after the make-up.
        int monthLoads = Collections.frequency(server.paths(), "incentivePlan/get_month_clock_list");
        tap(makeUp.findViewById(R.id.tv_morning_mendcard));
        waitUntil(() -> "补打成功".equals(DailyTests.toastText()));
        assertEquals(year + month + "01", server.form("incentivePlan/repair_clock").get("ymd"));
        assertFalse(makeUp.isShowing());
        waitUntil(() -> Collections.frequency(server.paths(), "incentivePlan/get_month_clock_list") == monthLoads + 1);
        assertEquals(month, server.form("incentivePlan/get_month_clock_list").get("month"));
    }

    @Test
    public void makeUpWithoutEnoughCoinsOffersTheShop() throws Exception {
        // The repair_info numbers are the same as in the success test, so the low-balance prompt
        // depends only on code 1000 from repair_clock, not on the coin numbers.
        server = makeUpFixture().reply("incentivePlan/repair_clock", j("{'code':1000}"));
        Dialog makeUp = askToMakeUpDayOne(calendar("2019-01-01"));
        tap(makeUp.findViewById(R.id.tv_morning_mendcard));
        waitUntil(() -> shownDialogWith(R.id.dialog_notenough_yes) != null);
        Dialog prompt = shownDialogWith(R.id.dialog_notenough_yes);
        assertEquals("余额不足，是否前往充值界面进行充值", text(prompt.findViewById(R.id.dialog_notenough_tv)));
        tap(prompt.findViewById(R.id.dialog_notenough_yes));
        Intent shop = nextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The shop is opened with Default_Recharge_layout 1.
        assertEquals(1, shop.getIntExtra("Default_Recharge_layout", 0));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void dayBeforeTheFirstCheckInIsNotLookedUp() throws Exception {
        server = makeUpFixture();
        // The first check-in is the 2nd of this month, so day 1 is earlier. The screen refuses
        // with a toast and never requests that day's clock info.
        MyMorningCalendarActivity calendar = calendar(year + "-" + month + "-02");
        tap(DailyTests.dayCell(calendar.findViewById(R.id.popupwindow_calendar), 1));
        assertEquals("补卡日期不可小于首次打卡日期", DailyTests.toastText());
        assertFalse(server.paths().contains("incentivePlan/get_clock_info"));
    }
}
