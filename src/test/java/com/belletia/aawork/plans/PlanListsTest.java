/*
 * Covers the plan lists reached from the plan home screen. One is the all-plans screen, with one
 * tab and list fragment per category. The other is the my-plans screen, opened for a result, where
 * a plan is deleted after an SMS code. Each helper queues the replies its screen asks for before
 * starting it, and each test then checks the forms sent and the rows shown. The last test checks
 * that a follow made in a speech ranking still holds when the row is read again.
 */
package com.belletia.aawork.plans;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.home.InspirationalPlanDetailActivity;
import com.belletia.aawork.activity.home.SpeechRankingActivity;
import com.belletia.aawork.activity.MotivationalPlan.MoreMotivationalPlanActivity;
import com.belletia.aawork.activity.MotivationalPlan.MotivationalPlanDetailActivity;
import com.belletia.aawork.activity.MotivationalPlan.MotivationalPlanHomePageActivity;
import com.belletia.aawork.activity.MotivationalPlan.MyPlanActivity;
import com.belletia.aawork.fragment.MotivationalPlan.MyPlanFragment;
import com.belletia.aawork.manage.ValidNumTimerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.pull;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static com.belletia.aawork.plans.PlanJobsTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P08: all plans by category, my plans (and deleting one). */
@RunWith(RobolectricTestRunner.class)
public class PlanListsTest extends PlanTestCase {

    /**
     * Queues empty replies for my plans, chosen plans and the banner before opening the home
     * screen.
     */
    private MotivationalPlanHomePageActivity home() {
        reply("incentivePlan/get_my_plan", "{'code':0,'result':[]}");
        reply("choicenessPlan/list", "{'code':0,'result':[]}");
        reply("incentivePlan/plan_banner_list", "{'code':0,'result':[]}");
        return start(MotivationalPlanHomePageActivity.class, new Intent());
    }

    /**
     * Queues two categories and a two-plan list, then follows the home screen's all-plans link to
     * the screen it starts.
     */
    private MoreMotivationalPlanActivity allPlans() throws Exception {
        reply("incentivePlan/plan_category_list", "{'code':0,'result':[{'id':1,'title':'运动'},{'id':2,'title':'读书'}]}");
        reply("incentivePlan/plan_list", "{'code':0,'result':[{'id':8,'title':'跑步','joinCount':4},{'id':9,'title':'游泳'}]}");
        click(home(), R.id.ll_all_plan_more);
        return open(nextStartedActivity());
    }

    @Test
    public void allPlansShowsATabPerCategoryWithItsPlans() throws Exception {
        MoreMotivationalPlanActivity more = allPlans();
        TabLayout tabs = more.findViewById(R.id.tabLayout);
        // There is one tab per category, in reply order, so tab 1 is 读书.
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("读书", tabs.getTabAt(1).getText().toString());
        // Two fragments are waited for, one per tab, and list takes the RecyclerView of the first.
        waitUntil(() -> more.getSupportFragmentManager().getFragments().size() == 2);
        RecyclerView plans = list(more.getSupportFragmentManager().getFragments().get(0));
        waitRows(plans, 2);
        Map<String, String> form = sent("incentivePlan/plan_list");
        assertEquals("1", form.get("page"));
        View first = row(plans, 0);
        // joinCount 4 is shown as 4人; the second plan has no joinCount.
        assertEquals("4人", ((TextView) first.findViewById(R.id.item_tv_joincount)).getText().toString());
        click(first);
        Intent detail = nextStartedActivity();
        assertScreen(MotivationalPlanDetailActivity.class, detail);
        // Plan_Id is an int extra here, holding 8 from the tapped plan.
        assertEquals(8, detail.getIntExtra("Plan_Id", 0));
    }

    @Test
    public void pullingDownReloadsTheCategoryShown() throws Exception {
        MoreMotivationalPlanActivity more = allPlans();
        waitUntil(() -> more.getSupportFragmentManager().getFragments().size() == 2);
        RecyclerView plans = list(more.getSupportFragmentManager().getFragments().get(0));
        waitRows(plans, 2);
        // The new reply adds a third plan, which shows that the list was reloaded.
        reply("incentivePlan/plan_list", "{'code':0,'result':[{'id':8,'title':'跑步'},{'id':9,'title':'游泳'},{'id':10,'title':'滑雪'}]}");
        pull(more.findViewById(R.id.swipe_refresh_layout));
        // Waits for the third plan_list request overall, counting those made when the screen
        // opened, before checking the rows.
        waitUntil(() -> server.paths().stream().filter("incentivePlan/plan_list"::equals).count() == 3);
        waitRows(plans, 3);
    }

    @Test
    public void myPlansListsJoinedAndCreatedAndDeletesOneWithACode() throws Exception {
        MotivationalPlanHomePageActivity home = home();
        click(home, R.id.ll_my_joinplan_more);
        // My plans is opened for a result with request code 109, which lets home reload once it
        // finishes.
        ShadowActivity.IntentForResult mine = shadowOf(home).getNextStartedActivityForResult();
        assertScreen(MyPlanActivity.class, mine.intent);
        assertEquals(109, mine.requestCode);
        reply("incentivePlan/get_my_plan", "{'code':0,'result':[{'id':7,'title':'早起','clockCount':3},{'id':8,'title':'读书'}]}");
        MyPlanActivity my = open(mine.intent);
        waitUntil(() -> my.getSupportFragmentManager().getFragments().size() == 2);
        // Waits for the third get_my_plan request overall, counting the home screen's first one.
        waitUntil(() -> server.paths().stream().filter("incentivePlan/get_my_plan"::equals).count() == 3);
        Fragment joined = my.getSupportFragmentManager().getFragments().get(0);
        assertTrue(joined instanceof MyPlanFragment);
        RecyclerView plans = list(joined);
        waitRows(plans, 2);

        View first = row(plans, 0);
        // clockCount 3 shows as 3人打卡.
        assertEquals("3人打卡", ((TextView) first.findViewById(R.id.item_tv_myplan_cardcount)).getText().toString());
        click(first.findViewById(R.id.item_tv_delete));
        View delete = dialog();
        reply("sms/send_code", "{'code':0}");
        click(delete.findViewById(R.id.dialog_tv_getcode));
        // The code request carries the mobile number 86-13800001234 with its country prefix.
        assertEquals("86-13800001234", sent("sms/send_code").get("mobile"));
        // The get-code button turns unclickable while its countdown runs; the shared
        // ValidNumTimerManager timer is then cleared so the countdown ends here.
        waitUntil(() -> !delete.findViewById(R.id.dialog_tv_getcode).isClickable());
        ValidNumTimerManager.getInstance().clearTimer();

        click(delete.findViewById(R.id.tv_sure));
        // Confirming with an empty code is refused with a toast.
        assertEquals("请输入验证码", toast());
        reply("incentivePlan/delete_incentive_plan", "{'code':0,'result':{}}");
        ((EditText) delete.findViewById(R.id.dialog_et_code)).setText("1234");
        click(delete.findViewById(R.id.tv_sure));
        Map<String, String> form = sent("incentivePlan/delete_incentive_plan");
        // The delete carries the first row's plan id 7 and the typed code.
        assertEquals("7", form.get("id"));
        assertEquals("1234", form.get("code"));
        waitToast("退出成功");
        waitRows(plans, 1);
        // After the delete the list keeps one row, and the screen's result code is 109, the same
        // as the request code.
        assertEquals(109, shadowOf(my).getResultCode());
        // receiveResult hands that result to home directly, because Robolectric does not pass
        // results between activities on its own. Home then lists the two plans of the current
        // get_my_plan reply.
        shadowOf(home).receiveResult(mine.intent, shadowOf(my).getResultCode(), shadowOf(my).getResultIntent());
        waitRows(home.findViewById(R.id.groups), 2);
    }

    @Test
    public void aFollowInTheSpeechRankingHoldsWhenItsRowShowsAgain() throws Exception {
        // A speech plan of type 2, whose more button leads to a ranking with one row, Amy.
        reply("incentivePlan/plan_detail", "{'code':0,'result':{'id':3,'content':'%3Cp%3E%E8%AF%BB%3C%2Fp%3E','joinCount':5,'isPurchased':0}}");
        InspirationalPlanDetailActivity plan = start(InspirationalPlanDetailActivity.class, new Intent()
                .putExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILID", "3").putExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILNAME", "")
                .putExtra("INSPIRATIONALPLAN_CLASS_TYPE", 2));
        waitText(plan, R.id.tv_plan_join, "已有5人参与");
        reply("incentivePlan/process/get_gross_toplist", "{'code':0,'result':[{'userId':42,'user':{'id':'42','nickName':'Amy'}}]}");
        click(plan, R.id.rl_toolbar_more);
        SpeechRankingActivity speech = open(nextStartedActivity());
        RecyclerView rows = speech.findViewById(R.id.groups);
        waitRows(rows, 1);
        reply("user/submit_solicitude", "{'code':0}");
        View amy = row(rows, 0);
        click(amy.findViewById(R.id.ll_moring_ranking_guanzhu));
        waitUntil(() -> "已关注".equals(((TextView) amy.findViewById(R.id.tv_morning_guanzhu)).getText().toString()));

        // The row is read again and must still show 已关注; a tap on it then unfollows, sending type
        // 0 in the second request.
        View again = row(rows, 0);
        assertEquals("已关注", ((TextView) again.findViewById(R.id.tv_morning_guanzhu)).getText().toString());
        click(again.findViewById(R.id.ll_moring_ranking_guanzhu));
        waitUntil(() -> server.paths().stream().filter("user/submit_solicitude"::equals).count() == 2);
        assertEquals("0", server.form("user/submit_solicitude").get("type"));
    }
}
