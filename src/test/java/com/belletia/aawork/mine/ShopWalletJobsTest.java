/*
 * Exercises the shop, the purchase and recharge records, membership privileges, the member centre,
 * the level exchange, the wallet, the redeem code and the income screens against the fixture
 * server from MineTestCase. The user is logged in at level 0 unless a test raises it first. Each
 * test queues replies, starts the screen, then checks the posted form fields, the texts bound from
 * replies, toasts, dialogs and the next started intent. Tests re-queue a path between taps to
 * change what the next tap receives.
 */
package com.belletia.aawork.mine;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.WebViewActivity;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.activity.course.ShopActivity;
import com.belletia.aawork.activity.home.InspirationalPlanDetailActivity;
import com.belletia.aawork.activity.mine.DuihuanmaActivity;
import com.belletia.aawork.activity.mine.MemberCenterActivity;
import com.belletia.aawork.activity.mine.MemberConvertActivity;
import com.belletia.aawork.activity.mine.MemberPrivilegeActivity;
import com.belletia.aawork.activity.mine.MyWalletActivity;
import com.belletia.aawork.activity.mine.MyincomeActivity;
import com.belletia.aawork.activity.mine.MyincomeDetailActivity;
import com.belletia.aawork.activity.mine.PayRecordActivity;
import com.belletia.aawork.activity.mine.RechargeRecordActivity;
import com.belletia.aawork.activity.morning.MorningAlwaysOldActivity;
import com.belletia.aawork.fragment.main.MotivationalMoneyFragment;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.UserConfigManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P15: the shop and its recharge pages, records, membership, the wallet, the redeem code and my income. */
@RunWith(RobolectricTestRunner.class)
public class ShopWalletJobsTest extends MineTestCase {

    /**
     * Starts the shop on the tab given through Default_Recharge_layout. The empty banner reply is
     * queued first, because the shop requests its banners once started.
     */
    private ShopActivity shop(int page) {
        reply("home/getBanner", "{'code':0,'result':[]}");
        return start(ShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class)
                .putExtra("Default_Recharge_layout", page));
    }

    @Test
    public void theShopShowsMyLevelAndItsBannersAndLinks() throws Exception {
        // Raised to 2 before the screen starts, so the heading reads vip2.
        UserConfigManage.getInstance().setUserLevel("2");
        ShopActivity shop = shop(0);
        assertEquals("2", sent("home/getBanner").get("type"));
        assertEquals("当前会员等级:vip2", text(shop, R.id.tv_current_lv));
        TabLayout tabs = shop.findViewById(R.id.tabLayout);
        assertEquals("加油币充值", tabs.getTabAt(0).getText().toString());
        assertEquals("励志币充值", tabs.getTabAt(1).getText().toString());
        assertEquals(0, ((ViewPager) shop.findViewById(R.id.viewPager)).getCurrentItem());
        click(shop, R.id.ll_what_jiayoubi);
        Intent web = next();
        assertScreen(WebViewActivity.class, web);
        // The link is checked only by the end of its path, leaving the host free.
        assertTrue(web.getStringExtra("MAIN_HOME_BANNER_WEB_URL").endsWith("/v1/login/coin-oil"));
        click(shop, R.id.rl_memberprivilege);
        assertScreen(MemberPrivilegeActivity.class, next());
        click(shop, R.id.rl_payrecord);
        assertScreen(PayRecordActivity.class, next());
    }

    @Test
    public void aRechargeOrdersAndAsksWeChatToPayButNothingIsCredited() throws Exception {
        // The order reply's orderInfo.id becomes the orderId of the prepay request.
        reply("wallet/recharge_order", "{'code':0,'result':{'orderInfo':{'id':77}}}");
        reply("weixin/pay/prepay", "{'code':0,'data':{'mch_id':'m1','prepay_id':'p1','nonce_str':'n1','timeStamp':'1','sign':'s1'}}");
        ShopActivity shop = shop(0);
        // Waits for the banner request so that the paths list checked below starts with it.
        sent("home/getBanner");
        click(shop, R.id.ll_100_jiayoubi);
        Map<String, String> form = sent("wallet/recharge_order");
        assertEquals("0", form.get("coinType"));
        // The 100-coin pack posts coinType 0 with amount 10.0, while the other currency's 10-coin
        // pack below posts coinType 1 with amount 100.0.
        assertEquals("10.0", form.get("amount"));
        assertEquals("0", form.get("couponId"));
        form = sent("weixin/pay/prepay");
        assertEquals("77", form.get("orderId"));
        assertEquals("0", form.get("payType"));

        // Three seconds of main-looper time pass, yet no further request is made and no screen
        // starts, so the prepay reply alone credits nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("home/getBanner", "wallet/recharge_order", "weixin/pay/prepay"), server.paths());
        assertNull(next());

        click(shop, R.id.ll_10_lizhibi);
        // A form for this path already exists, so the second request is awaited by count before
        // its fields are read.
        waitUntil(() -> count("wallet/recharge_order") == 2);
        form = sent("wallet/recharge_order");
        assertEquals("1", form.get("coinType"));
        assertEquals("100.0", form.get("amount"));
    }

    @Test
    public void aRefusedRechargeShowsWhyAndAStaleSessionGoesToLogin() throws Exception {
        ShopActivity shop = shop(0);
        // Queued after start, because each reply here is swapped before the tap it answers.
        reply("wallet/recharge_order", "{'code':-1,'extCode':'E1','extDesc':'订单失败'}");
        click(shop, R.id.ll_200_jiayoubi);
        // An order failure shows extCode and extDesc in the toast, while the prepay failure below
        // shows code and msg.
        waitToast("错误:[E1:订单失败]");
        reply("wallet/recharge_order", "{'code':0,'result':{'orderInfo':{'id':78}}}");
        reply("weixin/pay/prepay", "{'code':5,'msg':'签名错误'}");
        click(shop, R.id.ll_500_jiayoubi);
        waitToast("错误:[5:签名错误]");
        // Code 100 sends the user to the login screen instead of showing a toast.
        reply("wallet/recharge_order", "{'code':100}");
        click(shop, R.id.ll_10_jiayoubi);
        waitUntil(() -> count("wallet/recharge_order") == 3);
        // The login screen starts only after the reply arrives, so its intent is awaited before it
        // is taken.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertScreen(LoginActivity.class, next());
    }

    @Test
    public void myPurchaseRecordsAreListed() throws Exception {
        reply("wallet/my_purchased_list", "{'code':0,'result':[{'courseId':5,'courseTitle':'精学课','amount':30,'createTime':'1700000000000'},"
                + "{'courseId':9,'amount':12,'createTime':'1700000000000'}]}");
        PayRecordActivity records = start(PayRecordActivity.class);
        Map<String, String> form = sent("wallet/my_purchased_list");
        // The list asks for page 1 with 20 rows.
        assertEquals("1", form.get("page"));
        assertEquals("20", form.get("pagesize"));
        RecyclerView list = records.findViewById(R.id.groups);
        waitRows(list, 2);
        // A row with a courseTitle shows it after a prefix, and the second row, which has no
        // title, falls back to its courseId.
        assertEquals("课程:精学课", text(row(list, 0).findViewById(R.id.item_tv_name)));
        assertEquals("30加油币", text(row(list, 0).findViewById(R.id.item_tv_price_jyb)));
        assertEquals("ID:9", text(row(list, 1).findViewById(R.id.item_tv_name)));
    }

    @Test
    public void memberPrivilegesAreWordedForMyLevel() throws Exception {
        UserConfigManage.getInstance().setUserLevel("2");
        MemberPrivilegeActivity privileges = start(MemberPrivilegeActivity.class);
        // All three privilege lines are worded for level 2.
        assertEquals("尊敬的V2会员,您可享受以下专属权益", text(privileges, R.id.tv_level_shuoming_v2));
        assertEquals("尊敬的用户,您已经是v2会员", text(privileges, R.id.tv_level_shuoming_v1));
        assertEquals("尊敬的用户,您暂时无法享受专属权益", text(privileges, R.id.tv_level_shuoming_v3));
        click(privileges, R.id.rl_toolbar_more);
        assertScreen(MemberCenterActivity.class, next());
    }

    @Test
    public void theMemberCentreShowsTodaysPlanProgress() throws Exception {
        UserConfigManage.getInstance().setUserLevel("3");
        // Rates 30 and 20 show as done and rate 0 as pending. Plan id 0 leaves no reading plan to
        // open, while 12 is the speech plan.
        reply("vip/getCurrentDayPlanProgressDetail", "{'code':0,'result':{'morningRate':30,'readingRate':0,'speechRate':20,"
                + "'readingPlanId':0,'speechPlanId':12}}");
        MemberCenterActivity centre = start(MemberCenterActivity.class);
        assertEquals("v3会员", text(centre, R.id.tv_huiyuan_lv));
        waitText(centre.findViewById(R.id.tv_morning_progress), "已完成");
        assertEquals("待完成", text(centre, R.id.tv_reading_progress));
        assertEquals("已完成", text(centre, R.id.tv_speech_progress));
        click(centre, R.id.ll_reading_progress);
        // With readingPlanId 0 the tap only shows a toast and starts nothing.
        assertEquals("请先参与该类计划", toast());
        assertNull(next());
        click(centre, R.id.ll_speech_progress);
        Intent speech = next();
        assertScreen(InspirationalPlanDetailActivity.class, speech);
        assertEquals("12", speech.getStringExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILID"));
        // The speech plan opens with its id as a string extra and kind 2.
        assertEquals(2, speech.getIntExtra("INSPIRATIONALPLAN_CLASS_TYPE", 0));
        click(centre, R.id.ll_morning_progress);
        assertScreen(MorningAlwaysOldActivity.class, next());
        click(centre, R.id.rl_tomemberconvert);
        assertScreen(MemberConvertActivity.class, next());
    }

    @Test
    public void myAccumulatedSpendingBuysALevelIOnlyWhenItIsEnough() throws Exception {
        // 800 spent with 600 still usable; the rules price levels 1 to 5 from 100 up to 5000.
        reply("vip/getMyAccumulativeConsume", "{'code':0,'result':{'accumulativeConsume':800,'accumulativeExchange':0,'validBalance':600}}");
        reply("vip/getVipLevelRules", "{'code':0,'result':[{'level':1,'enjoyCoinAmount':100},{'level':2,'enjoyCoinAmount':500},"
                + "{'level':3,'enjoyCoinAmount':1000},{'level':4,'enjoyCoinAmount':2000},{'level':5,'enjoyCoinAmount':5000}]}");
        long day = 24 * 60 * 60 * 1000L;
        long now = System.currentTimeMillis();
        // The membership ends thirty days from now, so the days-left text reads 30天 on whatever
        // day the test runs.
        reply("user/detail", "{'code':0,'result':{'userVipInfo':{'level':2,'startTime':" + (now - 10 * day) + ",'endTime':" + (now + 30 * day) + "}}}");
        MemberConvertActivity convert = start(MemberConvertActivity.class);
        // The heading still names an ordinary user, though the user detail reports level 2,
        // because the local level is the 0 set at login.
        assertEquals("普通用户", text(convert, R.id.tv_userlv));
        waitText(convert.findViewById(R.id.tv_surplus), "600");
        waitText(convert.findViewById(R.id.tv_surplusday), "30天");
        assertEquals("800", text(convert, R.id.tv_cumulative));
        View progress = convert.findViewById(R.id.tv_lv_progress);
        // With integer division, 500/38 is 13 and 100/13 is 7, so the bar is awaited at 62+62+7 =
        // 131 dp.
        waitUntil(() -> progress.getLayoutParams().width == DimenUtils.dp2px(62 + 62 + 100 / (500 / 38)));

        // Level 3 costs 1000, more than the 800 spent, so only the shortfall dialog appears.
        click(convert, R.id.tv_circle_v3);
        View dear = dialog();
        assertEquals("您的消费金额不足\n请消费满1000加油币后再来兑换等级会员", text(dear.findViewById(R.id.tv_noenough_hint)));
        click(dear.findViewById(R.id.tv_iknow));
        // Acknowledging the shortfall posts no exchange.
        assertNull(server.form("vip/exchangeVipByAccumulativeConsume"));
        click(dear.findViewById(R.id.iv_close));

        reply("vip/exchangeVipByAccumulativeConsume", "{'code':0}");
        click(convert, R.id.tv_circle_v2);
        View offer = dialog();
        // Level 2 costs 500, and the 100 shown as left equals the 600 usable balance less that
        // cost.
        assertEquals("500加油币", text(offer.findViewById(R.id.tv_convertneed)));
        assertEquals("100加油币", text(offer.findViewById(R.id.tv_convertbackavailable)));
        click(offer.findViewById(R.id.tv_iknow));
        assertEquals("2", sent("vip/exchangeVipByAccumulativeConsume").get("level"));
        // A second dialog congratulates once the exchange succeeds, and dialog() now returns that
        // newer one.
        waitUntil(() -> withText(dialog(), "恭喜您\n升级为V2会员") != null);
        waitText(convert.findViewById(R.id.tv_userlv), "v2会员");
        // The exchange also raises the stored level, while the days left stay at 30.
        assertEquals("2", UserConfigManage.getInstance().getUserLevel());
        assertEquals("30天", text(convert, R.id.tv_surplusday));
    }

    @Test
    public void afterAnExchangeTheBalanceLeftBuysNoLevelItDoesNotCover() throws Exception {
        reply("vip/getMyAccumulativeConsume", "{'code':0,'result':{'accumulativeConsume':800,'accumulativeExchange':0,'validBalance':600}}");
        reply("vip/getVipLevelRules", "{'code':0,'result':[{'level':1,'enjoyCoinAmount':100},{'level':2,'enjoyCoinAmount':500},"
                + "{'level':3,'enjoyCoinAmount':1000},{'level':4,'enjoyCoinAmount':2000},{'level':5,'enjoyCoinAmount':5000}]}");
        MemberConvertActivity convert = start(MemberConvertActivity.class);
        waitText(convert.findViewById(R.id.tv_surplus), "600");
        View progress = convert.findViewById(R.id.tv_lv_progress);
        waitUntil(() -> progress.getLayoutParams().width == DimenUtils.dp2px(62 + 62 + 100 / (500 / 38)));
        reply("vip/exchangeVipByAccumulativeConsume", "{'code':0}");
        // Re-queued before the tap, so the reload after the exchange reports only 50 usable.
        reply("vip/getMyAccumulativeConsume", "{'code':0,'result':{'accumulativeConsume':800,'accumulativeExchange':500,'validBalance':50}}");
        click(convert, R.id.tv_circle_v2);
        click(dialog().findViewById(R.id.tv_iknow));
        waitText(convert.findViewById(R.id.tv_surplus), "50");
        // The rules are fetched again after the exchange, making two requests in all.
        waitUntil(() -> count("vip/getVipLevelRules") == 2);
        long reloading = System.currentTimeMillis();
        // Lets more than a second of real time pass after the reload before the next tap.
        waitUntil(() -> System.currentTimeMillis() - reloading > 1000);

        // Level 1 needs 100. The 800 spent would cover it, but the 50 left does not, so the
        // shortfall dialog shows and no second exchange is posted.
        click(convert, R.id.tv_circle_v1);
        View dear = dialog();
        assertEquals("您的消费金额不足\n请消费满100加油币后再来兑换等级会员", text(dear.findViewById(R.id.tv_noenough_hint)));
        click(dear.findViewById(R.id.tv_iknow));
        assertEquals(1, count("vip/exchangeVipByAccumulativeConsume"));
    }

    @Test
    public void myWalletShowsBothBalancesAndLeadsToRechargeRecordsRedeemAndIncome() throws Exception {
        reply("user/user-wallet", "{'code':0,'result':{'balance':'88','powerBalance':'66'}}");
        MyWalletActivity wallet = start(MyWalletActivity.class);
        TabLayout tabs = wallet.findViewById(R.id.tabLayout);
        assertEquals("励志币", tabs.getTabAt(0).getText().toString());
        assertEquals("加油币", tabs.getTabAt(1).getText().toString());
        View power = null;
        View oil = null;
        // The 励志币 page is the MotivationalMoneyFragment, and any other attached fragment is taken
        // as the 加油币 page.
        for (Fragment page : wallet.getSupportFragmentManager().getFragments()) {
            if (page instanceof MotivationalMoneyFragment) {
                power = page.getView();
            } else {
                oil = page.getView();
            }
        }
        // powerBalance feeds the 励志币 page and balance feeds the 加油币 page.
        waitText(power.findViewById(R.id.tv_mymoney_balance), "66");
        waitText(oil.findViewById(R.id.tv_mymoney_balance), "88");

        click(power.findViewById(R.id.ll_mymoney_recharge));
        Intent recharge = next();
        assertScreen(ShopActivity.class, recharge);
        // Recharging from the 励志币 page opens the shop on tab 1, and the 加油币 page asks for tab 0.
        assertEquals(1, ((ViewPager) open(recharge).findViewById(R.id.viewPager)).getCurrentItem());
        click(oil.findViewById(R.id.ll_mymoney_recharge));
        assertEquals(0, next().getIntExtra("Default_Recharge_layout", -1));
        // rows and screens are parallel arrays: each row's tap must start the screen at the same
        // index.
        int[] rows = {R.id.ll_duihuanma, R.id.ll_wodeshouyi, R.id.ll_mymoney_rechargerecord, R.id.ll_mymoney_payrecord};
        Class<?>[] screens = {DuihuanmaActivity.class, MyincomeActivity.class, RechargeRecordActivity.class, PayRecordActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(oil.findViewById(rows[i]));
            assertScreen(screens[i], next());
        }
        // The toolbar's more button also leads to the recharge records.
        click(wallet, R.id.rl_toolbar_more);
        assertScreen(RechargeRecordActivity.class, next());
    }

    @Test
    public void myRechargeRecordsAreListed() throws Exception {
        reply("wallet/my_recharge_list", "{'code':0,'result':[{'rmb':12.5,'createTime':'1700000000000'}]}");
        RechargeRecordActivity records = start(RechargeRecordActivity.class);
        assertEquals("1", sent("wallet/my_recharge_list").get("page"));
        RecyclerView list = records.findViewById(R.id.groups);
        waitRows(list, 1);
        // The rmb amount keeps its decimal and gets an RMB suffix.
        assertEquals("12.5RMB", text(row(list, 0).findViewById(R.id.item_tv_price)));
    }

    @Test
    public void aRedeemCodeUnlocksACourseThatOpensFromTheDialog() throws Exception {
        DuihuanmaActivity redeem = start(DuihuanmaActivity.class);
        // With the box empty, the tap only shows a toast.
        click(redeem, R.id.tv_code);
        assertEquals("兑换码不能为空", toast());
        reply("redeem/redeem", "{'code':-1,'message':'兑换码无效'}");
        EditText code = redeem.findViewById(R.id.et_code);
        code.setText("ABC123");
        click(redeem, R.id.tv_code);
        // A refused code shows its code and message in the toast.
        waitToast("错误:[-1:兑换码无效]");
        // A reply with courseType 1 and its courseInfo fills the unlock dialog, and the dialog
        // then opens the detail screen for that course.
        reply("redeem/redeem", "{'code':0,'result':{'courseType':1,'courseInfo':{'id':5,'browsImageUrl':'','price':29.9,"
                + "'learningCount':12,'beginTime':'2024-01-01'}}}");
        click(redeem, R.id.tv_code);
        View unlocked = dialog();
        assertEquals("ABC123", server.form("redeem/redeem").get("code"));
        assertEquals("29.9", text(unlocked.findViewById(R.id.item_fanxuelist_price)));
        assertEquals("12", text(unlocked.findViewById(R.id.item_fanxuelist_number)));
        click(unlocked.findViewById(R.id.tv_click_to));
        Intent course = next();
        assertScreen(JingxueDetailActivity.class, course);
        assertEquals("5", course.getStringExtra("Course_Id"));
        // Opening the course also finishes the redeem screen.
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void myIncomeShowsMeAndOpensItsDetails() throws Exception {
        MyincomeActivity income = start(MyincomeActivity.class);
        // The name and id come from the login set up in MineTestCase.
        assertEquals("me", text(income, R.id.tv_name));
        assertEquals("10001", text(income, R.id.tv_uid));
        click(income, R.id.ll_shouyimingxi);
        Intent details = next();
        assertScreen(MyincomeDetailActivity.class, details);
        // The details screen must build from the intent exactly as it was started.
        assertTrue(open(details) instanceof MyincomeDetailActivity);
    }
}
