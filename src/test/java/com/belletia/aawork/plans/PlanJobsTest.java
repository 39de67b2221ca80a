/*
 * Robolectric tests cover the plan home, the two-step creation flow, the intro screen, the detail
 * screen with its four tabs, and joining and leaving a plan. The static fixtures here (PLAN/plan,
 * COMMENTS, detail, tab, list, pickAPicture, waitSpinnerClosed, stepTwo) are shared with
 * PlanFeedTest. Creating a plan runs from home through step one (name, category, requirement
 * boxes) and step two (days, rest days, money, agreement) to create_incentive_plan, then back to
 * home. The three upload-refusal tests share one pattern: refuse the upload, pick a picture,
 * submit, wait for the spinner to close, then check that nothing moved on and the error toast
 * showed.
 */
package com.belletia.aawork.plans;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.belletia.aawork.NewNim.uikit.common.media.picker.activity.NewPickImageActivity;
import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.MotivationalPlan.CreateMotivationalPlan2Activity;
import com.belletia.aawork.activity.MotivationalPlan.CreateMotivationalPlanActivity;
import com.belletia.aawork.activity.MotivationalPlan.MotivationalGoldInstructionsActivity;
import com.belletia.aawork.activity.MotivationalPlan.MotivationalPlanDetailActivity;
import com.belletia.aawork.activity.MotivationalPlan.MotivationalPlanHomePageActivity;
import com.belletia.aawork.activity.MotivationalPlan.PlanIntroduceActivity;
import com.belletia.aawork.activity.MotivationalPlan.PlanSettingActivity;
import com.belletia.aawork.fragment.MotivationalPlan.MpDetailFragment;
import com.belletia.aawork.fragment.MotivationalPlan.MpDynamicFragment;
import com.belletia.aawork.fragment.MotivationalPlan.MpMemberFragment;
import com.belletia.aawork.fragment.MotivationalPlan.MpRankingFragment;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.belletia.aawork.AppTestCase.laidOut;
import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.pull;
import static com.belletia.aawork.AppTestCase.tap;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P08: the plan home, creating a plan, a plan's detail with its tabs, joining and leaving. */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest extends PlanTestCase {

    /**
     * Has two %d slots, planStatus and isJoined; the rest is fixed. myClockTimes 7 and persistDays
     * 21 render as "7/21", and joinCount 3 with clockCount 9 fill the participation line. With
     * content 'intro' and one ';'-joined entry naming two pictures, the intro tab holds three
     * items. Creator id 20002 is the id the settings test uses for a member who is not the
     * creator.
     */
    static final String PLAN = "{'code':0,'result':{'id':5,'title':'早起','content':'intro','planStatus':%d,"
            + "'isJoined':%d,'persistDays':21,'myClockTimes':7,'maxHiatusClockTimes':2,'joinCount':3,'clockCount':9,"
            + "'contentImageUrls':['a.png;b.png'],'user':{'id':20002},'commitAutoClockRequire':[0]}}";

    /**
     * Example: plan(0, 1) gives a plan with status 0 that the user has joined, which the detail
     * shows as waiting to start.
     */
    static String plan(int status, int joined) {
        return String.format(PLAN, status, joined);
    }

    /** Taps the picture button, allowed, picks 从相册中选择 and hands back one picture (request code 4). */
    static void pickAPicture(Activity screen, View button) throws Exception {
        // Permissions are granted up front so the picker dialog opens directly, with no permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(button);
        ArrayList<View> album = new ArrayList<>();
        // Finds the album entry by its text rather than by position; get(0) throws if the dialog
        // has no such entry.
        dialog().findViewsWithText(album, "从相册中选择", View.FIND_VIEWS_WITH_TEXT);
        click(album.get(0));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(4, pick.requestCode);
        assertScreen(NewPickImageActivity.class, shadowOf(screen).getNextStartedActivity());
        // A real 40×30 PNG, so the one path handed back can be decoded and shown.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // from_local marks the pictures as local files; the list holds just the one path.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("from_local", true)
                .putStringArrayListExtra(NewPickImageActivity.EXTRA_PHOTO_LIST, new ArrayList<>(Arrays.asList(picture.getPath()))));
    }

    /** Waits for the spinner that the upload's reply shows to close again. */
    static void waitSpinnerClosed() throws Exception {
        // Both conditions are needed. While an earlier dialog such as the picker is still the
        // latest one, the wait goes on until a ProgressDialog has appeared and then been
        // dismissed, so a spinner that has not opened yet is never taken as closed.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeShowsMyPlansSelectedPlansAndOpensOne() throws Exception {
        reply("incentivePlan/get_my_plan", "{'code':0,'result':[{'id':7,'title':'早起','persistDays':21}]}");
        reply("choicenessPlan/list", "{'code':0,'result':[{'id':8,'title':'读书'},{'id':9,'title':'跑步'}]}");
        reply("incentivePlan/plan_banner_list", "{'code':0,'result':[{'imageUrl':'b.png','targetType':0}]}");
        MotivationalPlanHomePageActivity home = start(MotivationalPlanHomePageActivity.class, new Intent());
        RecyclerView mine = home.findViewById(R.id.groups);
        RecyclerView selected = home.findViewById(R.id.groups2);
        // My plans and selected plans fill separate lists, groups and groups2, with one and two
        // rows.
        waitRows(mine, 1);
        waitRows(selected, 2);
        assertEquals("1", sent("incentivePlan/get_my_plan").get("type"));
        assertEquals("20", sent("choicenessPlan/list").get("pagesize"));
        // The return value is unused; the call stands only as the check that the banner request
        // was made.
        sent("incentivePlan/plan_banner_list");

        click(row(mine, 0));
        Intent detail = nextStartedActivity();
        assertScreen(MotivationalPlanDetailActivity.class, detail);
        assertEquals(7, detail.getIntExtra("Plan_Id", 0));
    }

    @Test
    public void homeSendsAnExpiredSessionAndAGuestToLogin() throws Exception {
        // Code 901 from the my-plan request is enough to send the user to login as soon as home
        // opens.
        reply("incentivePlan/get_my_plan", "{'code':901}");
        MotivationalPlanHomePageActivity home = start(MotivationalPlanHomePageActivity.class, new Intent());
        assertScreen(LoginActivity.class, nextStartedActivity());

        // With the login flag cleared the user counts as a guest, so the create button starts
        // login for a result, with request code 109, instead of opening creation.
        UserConfigManage.getInstance().setIslogin(0);
        click(home, R.id.ll_createmp);
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertScreen(LoginActivity.class, login.intent);
        assertEquals(109, login.requestCode);
    }

    @Test
    public void theCreateButtonShownAtTheTopAfterScrollingOpensCreating() throws Exception {
        // Six plans in each list make the page tall enough to scroll by 600 px.
        String plans = "{'code':0,'result':[{'id':1},{'id':2},{'id':3},{'id':4},{'id':5},{'id':6}]}";
        reply("incentivePlan/get_my_plan", plans);
        reply("choicenessPlan/list", plans);
        MotivationalPlanHomePageActivity home = start(MotivationalPlanHomePageActivity.class, new Intent());
        waitRows(home.findViewById(R.id.groups), 6);
        waitRows(home.findViewById(R.id.groups2), 6);
        View pinned = home.findViewById(R.id.ll_createmp2);
        // the user scrolls the page up until the create button leaves the top
        laidOut(home.getWindow().getDecorView()).findViewById(R.id.scrollview).scrollTo(0, 600);
        // The pinned create button (ll_createmp2) becomes visible only once the page has scrolled.
        waitUntil(() -> pinned.getVisibility() == View.VISIBLE);
        tap(pinned);
        assertScreen(CreateMotivationalPlanActivity.class, nextStartedActivity());
    }

    @Test
    public void createStepOneTakesNameTypeAndRequiredContent() throws Exception {
        reply("incentivePlan/plan_category_list", "{'code':0,'result':[{'id':1,'title':'运动'},{'id':2,'title':'读书'}]}");
        MotivationalPlanHomePageActivity home = start(MotivationalPlanHomePageActivity.class, new Intent());
        click(home, R.id.ll_createmp);
        CreateMotivationalPlanActivity create = open(nextStartedActivity());
        RadioGroup types = create.findViewById(R.id.rg_motivational_plan_type);
        // One radio button is added per category in the answer, two here.
        waitUntil(() -> types.getChildCount() == 2);
        // The picture requirement box starts ticked.
        assertTrue(((CheckBox) create.findViewById(R.id.ck_pic)).isChecked());

        click(create, R.id.tv_next);
        assertEquals("请输入励志计划名称", toast());
        // An empty title stops step one with a toast and nothing is started.
        assertNull(shadowOf(create).getNextStartedActivity());

        // The second radio button is category id 2, which step two receives as the string "2".
        click(types.getChildAt(1));
        click(create, R.id.ck_video);
        ((EditText) create.findViewById(R.id.et_title)).setText("每天读书");
        click(create, R.id.tv_next);
        Intent next = nextStartedActivity();
        assertScreen(CreateMotivationalPlan2Activity.class, next);
        assertEquals("每天读书", next.getStringExtra("Plan_Name"));
        assertEquals("2", next.getStringExtra("Plan_Type"));
        // After the video box is ticked the requirement list sent on holds 0 and 3.
        assertEquals(Arrays.asList(0, 3), next.getIntegerArrayListExtra("Plan_Requirements"));
    }

    @Test
    public void aCoverTheUploadRefusesDoesNotGoOnToStepTwo() throws Exception {
        uploadRefuses();
        reply("incentivePlan/plan_category_list", "{'code':0,'result':[{'id':1,'title':'运动'}]}");
        CreateMotivationalPlanActivity create = start(CreateMotivationalPlanActivity.class, new Intent());
        SimpleDraweeView cover = create.findViewById(R.id.sdv_background);
        // Records the cover controller's id, so the wait below only passes once the picked picture
        // has replaced the cover.
        String shown = ((AbstractDraweeController) cover.getController()).getId();
        pickAPicture(create, create.findViewById(R.id.tv_update_img));
        waitUntil(() -> !shown.equals(((AbstractDraweeController) cover.getController()).getId()));
        ((EditText) create.findViewById(R.id.et_title)).setText("每天读书");
        click(create, R.id.tv_next);
        waitSpinnerClosed();
        // With the cover upload refused, step two is never opened.
        assertNull("step two opened with no cover", shadowOf(create).getNextStartedActivity());
        assertEquals("错误:[2:文件过大]", toast());
        assertFalse(create.isFinishing());
    }

    @Test
    public void anIntroWhosePictureTheUploadRefusesIsNotGivenBack() throws Exception {
        uploadRefuses();
        PlanIntroduceActivity intro = start(PlanIntroduceActivity.class, new Intent());
        RecyclerView pictures = intro.findViewById(R.id.groups);
        // Row 0 of the picture list is the add button; once a picture has been picked the list has
        // two rows.
        pickAPicture(intro, row(pictures, 0));
        waitRows(pictures, 2);
        ((EditText) intro.findViewById(R.id.et_introduce_content)).setText("每天读十页");
        click(intro, R.id.tv_submit);
        waitSpinnerClosed();
        // No result intent was set, so the intro did not hand anything back.
        assertNull("the intro went back with no picture address", shadowOf(intro).getResultIntent());
        assertEquals("错误:[2:文件过大]", toast());
        assertFalse(intro.isFinishing());
    }

    /**
     * Holds the extras step one hands on: cover c.png, name, category "2", requirements [0, 3],
     * and an empty intro text and picture.
     */
    static Intent stepTwo() {
        return new Intent().putExtra("Plan_CoverImg", "c.png").putExtra("Plan_Name", "每天读书")
                .putExtra("Plan_Type", "2").putIntegerArrayListExtra("Plan_Requirements", new ArrayList<>(Arrays.asList(0, 3)))
                .putExtra("Plan_Introduce_Text", "").putExtra("Plan_Introduce_Img", "");
    }

    @Test
    public void createStepTwoNeedsTheRulesAgreedThenCreatesThePlan() throws Exception {
        reply("incentivePlan/create_incentive_plan", "{'code':0,'result':{'id':30}}");
        CreateMotivationalPlan2Activity create = start(CreateMotivationalPlan2Activity.class, stepTwo());
        // Selects 70 days with 3 allowed missed check-ins, which come back as persistDays 70 and
        // maxHiatusClockTimes 3.
        click(create, R.id.rl_cardday_70);
        click(create, R.id.rl_nocardday_3);
        ((EditText) create.findViewById(R.id.et_plan_money)).setText("50");

        click(create, R.id.ll_structions);
        Intent rules = nextStartedActivity();
        assertScreen(MotivationalGoldInstructionsActivity.class, rules);
        MotivationalGoldInstructionsActivity gold = open(rules);
        click(gold, R.id.tv_agree);
        assertTrue(gold.isFinishing());
        // Handing the agreement screen's result back is what marks the rules as agreed; without it
        // the finish tap stops at the agreement toast.
        shadowOf(create).receiveResult(rules, shadowOf(gold).getResultCode(), shadowOf(gold).getResultIntent());

        click(create, R.id.tv_finish);
        Map<String, String> form = sent("incentivePlan/create_incentive_plan");
        assertEquals("每天读书", form.get("title"));
        assertEquals("2", form.get("categoryId"));
        assertEquals("50", form.get("price"));
        assertEquals("70", form.get("persistDays"));
        assertEquals("3", form.get("maxHiatusClockTimes"));
        // The requirement list [0, 3] is sent as the comma-joined string "0,3", and the cover
        // c.png as images.
        assertEquals("0,3", form.get("commitAutoClockRequire"));
        assertEquals("c.png", form.get("images"));
        // Once created, the flow goes back to the plan home.
        assertScreen(MotivationalPlanHomePageActivity.class, nextStartedActivity());
    }

    @Test
    public void createStepTwoChecksTheMoneyAndTheAgreementFirst() throws Exception {
        CreateMotivationalPlan2Activity create = start(CreateMotivationalPlan2Activity.class, stepTwo());
        EditText money = create.findViewById(R.id.et_plan_money);
        click(create, R.id.tv_finish);
        assertEquals("请输入挑战金额", toast());

        // Entering 0 is rejected as it is typed: the field clears at once and the 1-1000 range
        // toast shows, with no tap needed.
        money.setText("0");
        assertEquals("", money.getText().toString());
        assertEquals("请输入范围在1-1000之间的整数", toast());
        // 1000 passes the range check, since the top of the range is allowed, so the next refusal
        // is only for the missing agreement.
        money.setText("1000");
        click(create, R.id.tv_finish);
        assertEquals("请仔细阅读并同意付费须知", toast());
        // None of these refusals reached the server.
        assertTrue(server.paths().isEmpty());
    }

    @Test
    public void createStepTwoSendsNoRestDaysWhenTheDaysChange() throws Exception {
        reply("incentivePlan/create_incentive_plan", "{'code':0,'result':{'id':30}}");
        CreateMotivationalPlan2Activity create = start(CreateMotivationalPlan2Activity.class, stepTwo());
        click(create, R.id.rl_cardday_100);
        click(create, R.id.rl_nocardday_4);
        // Changing the day count after choosing 4 rest days resets the rest-day choice to its 0
        // option, which is why 0 is sent below.
        click(create, R.id.rl_cardday_21);
        assertEquals(View.VISIBLE, create.findViewById(R.id.rl_nocardday_0_checked).getVisibility());
        ((EditText) create.findViewById(R.id.et_plan_money)).setText("50");
        click(create, R.id.ll_structions);
        Intent rules = nextStartedActivity();
        MotivationalGoldInstructionsActivity gold = open(rules);
        click(gold, R.id.tv_agree);
        shadowOf(create).receiveResult(rules, shadowOf(gold).getResultCode(), shadowOf(gold).getResultIntent());

        click(create, R.id.tv_finish);
        Map<String, String> form = sent("incentivePlan/create_incentive_plan");
        assertEquals("21", form.get("persistDays"));
        assertEquals("0", form.get("maxHiatusClockTimes"));
    }

    static <T extends Fragment> T tab(MotivationalPlanDetailActivity detail, Class<T> type) throws Exception {
        // Waits until the detail holds four fragments, then returns the first one of the asked
        // type. It throws an AssertionError naming the class if no fragment matches.
        waitUntil(() -> detail.getSupportFragmentManager().getFragments().size() == 4);
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getName());
    }

    static RecyclerView list(Fragment tab) {
        // Each tab keeps its list under the same id, groups, inside its own view.
        return tab.getView().findViewById(R.id.groups);
    }

    /**
     * A single dynamic, id 11, by A, liked once by A, with one video v.mp4 and one reply, id 12,
     * from B with content 好. The feed and comment tests rely on these ids and names.
     */
    static final String COMMENTS = "{'code':0,'result':[{'id':11,'planId':5,'content':'早','praiseCount':1,'isPraise':0,"
            + "'user':{'id':3,'nickName':'A'},'praises':[{'userId':3,'user':{'id':3,'nickName':'A'}}],'videos':['v.mp4'],"
            + "'applyComments':[{'id':12,'planId':5,'parentCommentId':11,'content':'好','user':{'nickName':'B'}}]}]}";

    /**
     * All four answers are registered before the screen starts, so the first request from the
     * detail and from each tab already has its answer waiting. The screen always opens plan 5.
     */
    static MotivationalPlanDetailActivity detail(PlanTestCase test, String plan) {
        test.reply("incentivePlan/plan_detail", plan);
        test.reply("incentivePlan/get_plan_comments", COMMENTS);
        test.reply("incentivePlan/plan_member_toplist", "{'code':0,'result':[{'userId':1},{'userId':2}]}");
        test.reply("incentivePlan/plan-member", "{'code':0,'result':[{'id':1,'nickName':'A'}]}");
        return start(MotivationalPlanDetailActivity.class, new Intent().putExtra("Plan_Id", 5));
    }

    @Test
    public void detailShowsThePlanAndItsFourTabs() throws Exception {
        MotivationalPlanDetailActivity detail = detail(this, plan(1, 0));
        waitText(detail, R.id.tv_planname, "早起");
        assertEquals("5", sent("incentivePlan/plan_detail").get("id"));
        // 7/21 comes from myClockTimes and persistDays in PLAN.
        assertEquals("7/21", text(detail, R.id.tv_card_day));
        assertEquals("3人参与·9次打卡", text(detail, R.id.tv_joincount_clockcount));
        assertEquals("进行中", text(detail, R.id.tv_planstatus));
        assertEquals("已经开始", text(detail, R.id.tv_plan_card));
        assertEquals(4, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());

        // Each tab's list is checked with the planId it requested: 3 dynamic rows, 2 ranking rows,
        // 1 member row, and 3 intro items.
        waitRows(list(tab(detail, MpDynamicFragment.class)), 3);
        assertEquals("5", sent("incentivePlan/get_plan_comments").get("planId"));
        waitRows(list(tab(detail, MpRankingFragment.class)), 2);
        assertEquals("5", sent("incentivePlan/plan_member_toplist").get("planId"));
        waitRows(list(tab(detail, MpMemberFragment.class)), 1);
        assertEquals("5", sent("incentivePlan/plan-member").get("planId"));
        RecyclerView intro = list(tab(detail, MpDetailFragment.class));
        assertEquals(3, intro.getAdapter().getItemCount());
    }

    @Test
    public void pullingToRefreshOnTheRankingTabEndsTheRefresh() throws Exception {
        MotivationalPlanDetailActivity detail = detail(this, plan(1, 0));
        waitRows(list(tab(detail, MpRankingFragment.class)), 2);
        // The tab strip's first child holds one view per tab, so child 1 is the ranking tab, page
        // 1 of the pager.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.tabLayout)).getChildAt(0);
        tap(tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem());
        SuperSwipeRefreshLayout refresh = detail.findViewById(R.id.swipe_refresh_layout);
        pull(refresh);
        // The pull must end the refresh by itself, without any new answer.
        assertFalse("still refreshing", refresh.isRefreshing());
    }

    @Test
    public void joiningAFreePlanReloadsItAsWaiting() throws Exception {
        MotivationalPlanDetailActivity detail = detail(this, plan(0, 0));
        waitText(detail, R.id.tv_plan_card, "免费加入");
        reply("incentivePlan/join_incentive_plan", "{'code':0,'result':{'planId':5}}");
        // The detail answer is swapped for the joined version before the tap, so the reload after
        // joining shows the waiting state.
        reply("incentivePlan/plan_detail", plan(0, 1));
        click(detail, R.id.tv_plan_card);
        assertEquals("5", sent("incentivePlan/join_incentive_plan").get("planId"));
        waitText(detail, R.id.tv_plan_card, "等待开始");
    }

    @Test
    public void joinAndDetailErrorsShowTheServersMessage() throws Exception {
        MotivationalPlanDetailActivity detail = detail(this, plan(0, 0));
        waitText(detail, R.id.tv_plan_card, "免费加入");
        reply("incentivePlan/join_incentive_plan", "{'code':-1,'message':'m','extCode':'E7','extDesc':'已满员'}");
        click(detail, R.id.tv_plan_card);
        // When extCode and extDesc are present the toast uses them as 错误:[E7:已满员]; without them,
        // as below, it uses code and message, giving 错误:[-1:计划不存在].
        waitToast("错误:[E7:已满员]");
        // A failed join leaves the card offering to join.
        assertEquals("免费加入", text(detail, R.id.tv_plan_card));

        reply("incentivePlan/plan_detail", "{'code':-1,'message':'计划不存在'}");
        // A second detail screen, for plan 6, meets the failing detail answer.
        start(MotivationalPlanDetailActivity.class, new Intent().putExtra("Plan_Id", 6));
        waitToast("错误:[-1:计划不存在]");
    }

    @Test
    public void aMemberLeavesAWaitingPlanFromItsSettings() throws Exception {
        MotivationalPlanDetailActivity detail = detail(this, plan(0, 1));
        waitText(detail, R.id.tv_plan_card, "等待开始");
        click(detail, R.id.ll_setting);
        Intent settings = nextStartedActivity();
        // For a joined plan with status 0 the settings intent carries status 7.
        assertEquals(7, settings.getIntExtra("Plan_Status", 0));
        PlanSettingActivity setting = open(settings);
        reply("incentivePlan/exit_incentive_plan", "{'code':0,'result':{}}");
        click(setting, R.id.tv_delete);
        // Leaving needs the confirm dialog's yes button; the exit request is posted only after
        // that.
        click(dialog().findViewById(R.id.dialog_tv_delete_yes));
        assertEquals("5", sent("incentivePlan/exit_incentive_plan").get("planId"));
        waitUntil(setting::isFinishing);
    }

    @Test
    public void theCreatorAndAStartedPlanCannotBeLeft() throws Exception {
        // With creator id 10001 and status 7, the creator check stops the user from leaving.
        Intent settings = new Intent().putExtra("Plan_Id", 5).putExtra("Plan_Status", 7).putExtra("Plan_CreateUserId", 10001);
        PlanSettingActivity setting = start(PlanSettingActivity.class, settings);
        click(setting, R.id.tv_delete);
        assertEquals("发起者不可退出", toast());

        // putExtra changes the same intent, so this start reuses plan 5 with creator 20002 and
        // status 2. That passes the creator check and fails the status check.
        setting = start(PlanSettingActivity.class, settings.putExtra("Plan_CreateUserId", 20002).putExtra("Plan_Status", 2));
        click(setting, R.id.tv_delete);
        assertEquals("该励志计划目前为不可退出状态", toast());
        // Both refusals are toasts only, and no confirm dialog is ever shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
