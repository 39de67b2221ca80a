/*
 * Robolectric tests drive the plan detail, publish, dynamic page, video and invite screens against
 * canned server answers, and check both the forms posted and what the views show. Shared fixtures
 * come from PlanJobsTest: plan(status, joined) builds the detail JSON, detail() registers answers
 * for the detail and tab requests and starts the detail screen for plan 5, and COMMENTS supplies
 * one dynamic with one like, one video and one reply. A screen that another screen opens is
 * fetched with nextStartedActivity and opened by the test. Its result reaches the first screen
 * only when the test hands it back with receiveResult, because Robolectric does not pass results
 * between activities by itself.
 */
package com.belletia.aawork.plans;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.NewNim.uikit.business.session.activity.P2PMessageActivity;
import com.belletia.aawork.NewNim.uikit.common.media.picker.activity.NewPickImageActivity;
import com.belletia.aawork.activity.MotivationalPlan.GiveALikePeopleActivity;
import com.belletia.aawork.activity.MotivationalPlan.InviteFriendActivity;
import com.belletia.aawork.activity.MotivationalPlan.MotivationalPlanDetailActivity;
import com.belletia.aawork.activity.MotivationalPlan.PlanDynamicDetailActivity;
import com.belletia.aawork.activity.MotivationalPlan.PlayVideoActivity;
import com.belletia.aawork.activity.MotivationalPlan.PublishDynamicActivity;
import com.belletia.aawork.fragment.MotivationalPlan.MpDynamicFragment;
import com.belletia.aawork.mvp.Entity.MotivationPlanDetailInfo;
import com.belletia.aawork.util.TimeUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.tap;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static com.belletia.aawork.plans.PlanJobsTest.detail;
import static com.belletia.aawork.plans.PlanJobsTest.list;
import static com.belletia.aawork.plans.PlanJobsTest.pickAPicture;
import static com.belletia.aawork.plans.PlanJobsTest.plan;
import static com.belletia.aawork.plans.PlanJobsTest.tab;
import static com.belletia.aawork.plans.PlanJobsTest.waitSpinnerClosed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P08: a plan's dynamics: check in, comment, like, who liked, play a video, invite friends. */
@RunWith(RobolectricTestRunner.class)
public class PlanFeedTest extends PlanTestCase {

    /**
     * Opens the dynamics tab and waits for three rows. With COMMENTS the feed holds one dynamic
     * and one reply. The counts elsewhere in this file fit that: a dynamic with no reply gives two
     * rows, and adding a second reply gives four.
     */
    private RecyclerView feed(MotivationalPlanDetailActivity detail) throws Exception {
        RecyclerView feed = list(tab(detail, MpDynamicFragment.class));
        waitRows(feed, 3);
        return feed;
    }

    @Test
    public void aRunningPlanShowsTodaysCheckIn() throws Exception {
        // A non-null clockToday is what switches the card of a running, joined plan (plan(1, 1))
        // to its checked-in text.
        reply("incentivePlan/get_clock_info", "{'code':0,'result':{'clockToday':{'id':1}}}");
        MotivationalPlanDetailActivity detail = detail(this, plan(1, 1));
        waitText(detail, R.id.tv_plan_card, "已打卡");
        // The clock-info request is keyed by today's date, which the test formats with the same
        // TimeUtils pattern as an eight-digit yyyyMMdd string.
        assertEquals(TimeUtils.getCurrentTime("yyyyMMdd"), sent("incentivePlan/get_clock_info").get("ymd"));
    }

    /**
     * Builds the intent PublishDynamicActivity reads as a check-in (type 1) for plan 5. The
     * requirements text is spliced raw into the JSON, so it must be an array literal such as
     * "[0,1]" or Gson fails.
     */
    static Intent checkIn(String requirements) {
        MotivationPlanDetailInfo.ResultBean plan = new Gson().fromJson(
                "{'id':5,'commitAutoClockRequire':" + requirements + "}", MotivationPlanDetailInfo.ResultBean.class);
        return new Intent().putExtra("Plan_PublishDynamicType", 1).putExtra("Plan_Detail", plan);
    }

    @Test
    public void checkingInPublishesTheRequiredText() throws Exception {
        reply("incentivePlan/publish_plan_comment", "{'code':0,'result':{'id':14,'planId':5}}");
        // Requirement [0] alone yields the single-item reminder asserted next; [0,1] in the next
        // test yields the two-item form joined by 、.
        PublishDynamicActivity publish = start(PublishDynamicActivity.class, checkIn("[0]"));
        assertEquals("打卡要求：打卡必须有文字", text(publish, R.id.tv_require_remind));
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("今天跑了5公里");
        click(publish, R.id.tv_finish);
        Map<String, String> form = sent("incentivePlan/publish_plan_comment");
        assertEquals("5", form.get("planId"));
        // A top-level check-in sends applyCommentId 0; a comment on dynamic 11 sends 11 instead
        // (see aCommentOnADynamicShowsUnderIt).
        assertEquals("0", form.get("applyCommentId"));
        assertEquals("今天跑了5公里", form.get("content"));
        assertEquals("0", form.get("types"));
        waitUntil(publish::isFinishing);
        // The finished screen hands back result code 109 with LoginRefresh set to 1, and the test
        // checks both.
        assertEquals(109, shadowOf(publish).getResultCode());
        assertEquals(1, shadowOf(publish).getResultIntent().getIntExtra("LoginRefresh", 0));
    }

    @Test
    public void aCheckInNeedsEveryRequiredKindOfContent() throws Exception {
        PublishDynamicActivity publish = start(PublishDynamicActivity.class, checkIn("[0,1]"));
        assertEquals("打卡要求：打卡必须有文字、图片", text(publish, R.id.tv_require_remind));
        click(publish, R.id.tv_finish);
        // The required kinds are checked in order, so the first refusal is about the missing text;
        // only once text is set does the second kind get its own refusal.
        assertEquals("请输入文字信息", toast());
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("早");
        click(publish, R.id.tv_finish);
        assertEquals("请选择或拍摄图片", toast());

        // Each requirement code gets a fresh screen, so every toast comes from that one code on
        // its own.
        publish = start(PublishDynamicActivity.class, checkIn("[2]"));
        click(publish, R.id.tv_finish);
        assertEquals("请录制音频", toast());
        publish = start(PublishDynamicActivity.class, checkIn("[3]"));
        click(publish, R.id.tv_finish);
        assertEquals("请选择或录制视频", toast());
        // None of the refused attempts sent anything, so each check runs before any request is
        // made.
        assertTrue(server.paths().isEmpty());
    }

    @Test
    public void eachPickedPictureOpensLarger() throws Exception {
        // Granting storage and camera first keeps the picker flow from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PublishDynamicActivity publish = start(PublishDynamicActivity.class, checkIn("[1]"));
        click(publish, R.id.ll_image);
        // Takes the third child of the dialog's first content child as the album entry. The text
        // check below makes a changed layout fail here rather than click the wrong row.
        View album = ((ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        assertEquals("从相册中选择", ((TextView) album).getText().toString());
        click(album);
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        ArrayList<String> photos = new ArrayList<>();
        // Writes real PNGs 40×30 and 50×30 into the cache dir, so the paths handed back point at
        // decodable files.
        for (int width : new int[]{40, 50}) {
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), width + ".png");
            ImageIO.write(new BufferedImage(width, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
            photos.add(picture.getPath());
        }
        // The result is handed back against the pick intent itself, flagged from_local, with both
        // paths in the picker's photo-list extra.
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("from_local", true)
                .putStringArrayListExtra(NewPickImageActivity.EXTRA_PHOTO_LIST, photos));
        RecyclerView picked = publish.findViewById(R.id.groups);
        waitRows(picked, 2);
        // Tapping the first thumbnail must open the large viewer with both paths and position 0.
        click(row(picked, 0));
        Intent large = nextStartedActivity();
        assertEquals(2, large.getStringArrayListExtra("image_url_list").size());
        assertEquals(0, large.getIntExtra("image_click_position", -1));
    }

    @Test
    public void aCheckInWhosePictureTheUploadRefusesIsNotPosted() throws Exception {
        // The upload is set to refuse before anything is picked; its refusal later shows as the
        // 错误:[2:…] toast.
        uploadRefuses();
        PublishDynamicActivity publish = start(PublishDynamicActivity.class, checkIn("[1]"));
        pickAPicture(publish, publish.findViewById(R.id.ll_image));
        waitRows(publish.findViewById(R.id.groups), 1);
        // The publish answer is registered only after picking, so a check-in that went through
        // despite the refused upload would leave a form that the assertNull below would catch.
        reply("incentivePlan/publish_plan_comment", "{'code':0,'result':{'id':14,'planId':5}}");
        tap(publish.findViewById(R.id.tv_finish));
        // The 请稍候 dialog shows when the upload answers and closes when the check-in stops (or is posted).
        waitSpinnerClosed();
        assertNull("the check-in was posted", server.form("incentivePlan/publish_plan_comment"));
        assertEquals("错误:[2:文件过大]", toast());
        // The screen stays open so the user can try again.
        assertFalse(publish.isFinishing());
    }

    @Test
    public void aDynamicWithNoLikesOrCommentsYetShowsAndTakesALike() throws Exception {
        // Not joined but running, with praises and applyComments both null, so binding has to cope
        // with null lists; the feed then has two rows.
        reply("incentivePlan/plan_detail", plan(1, 0));
        reply("incentivePlan/get_plan_comments", "{'code':0,'result':[{'id':11,'planId':5,'content':'早','praiseCount':0,"
                + "'isPraise':0,'user':{'id':3,'nickName':'A'},'praises':null,'applyComments':null}]}");
        MotivationalPlanDetailActivity detail = start(MotivationalPlanDetailActivity.class, new Intent().putExtra("Plan_Id", 5));
        RecyclerView feed = list(tab(detail, MpDynamicFragment.class));
        waitRows(feed, 2);
        reply("incentivePlan/submit_plan_comment_praise", "{'code':0,'result':{}}");
        click(row(feed, 0).findViewById(R.id.item_ll_givealike));
        // With no earlier likers, the liker line holds only "me" once the like is accepted.
        waitUntil(() -> "me".equals(((TextView) row(feed, 0).findViewById(R.id.item_tv_praises)).getText().toString()));
    }

    @Test
    public void aCommentOnADynamicShowsUnderIt() throws Exception {
        MotivationalPlanDetailActivity detail = detail(this, plan(1, 0));
        RecyclerView feed = feed(detail);
        click(row(feed, 0).findViewById(R.id.item_ll_comment));
        Intent comment = nextStartedActivity();
        assertScreen(PublishDynamicActivity.class, comment);
        PublishDynamicActivity publish = open(comment);
        // The answer names parentCommentId 11, tying the new reply to the tapped dynamic.
        reply("incentivePlan/publish_plan_comment", "{'code':0,'result':{'id':13,'planId':5,'parentCommentId':11,'content':'加油'}}");
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("加油");
        click(publish, R.id.tv_finish);
        Map<String, String> form = sent("incentivePlan/publish_plan_comment");
        assertEquals("5", form.get("planId"));
        assertEquals("11", form.get("applyCommentId"));
        assertEquals("加油", form.get("content"));
        waitUntil(publish::isFinishing);

        // Hands the publish screen's own result code and intent back to the detail, matched by the
        // comment intent, which is what makes the feed pick up the new reply.
        shadowOf(detail).receiveResult(comment, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        waitRows(feed, 4);
        // The new reply goes straight under its dynamic, at row 1, formatted as "name : content".
        assertEquals("me : 加油", ((TextView) row(feed, 1).findViewById(R.id.tv_content)).getText().toString());
    }

    /** The colour of the reply's name: the first character of its text. */
    private static int nameColour(View reply) {
        Spanned text = (Spanned) ((TextView) reply.findViewById(R.id.tv_content)).getText();
        assertEquals("B : 好", text.toString());
        // Reads the span that covers the first character; indexing [0] makes a missing colour span
        // fail with an exception.
        return text.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void aReplysAuthorShowsInBlueUnderTheDynamicAndOnItsPage() throws Exception {
        RecyclerView feed = feed(detail(this, plan(1, 0)));
        // 0xff06a8fe is an opaque ARGB colour. The same colour is checked on the feed's reply row
        // and on row 0 of the dynamic page's reply list (groups2).
        assertEquals(0xff06a8fe, nameColour(row(feed, 1)));
        click(row(feed, 0));
        RecyclerView replies = open(nextStartedActivity()).findViewById(R.id.groups2);
        waitRows(replies, 1);
        assertEquals(0xff06a8fe, nameColour(row(replies, 0)));
    }

    @Test
    public void likingADynamicCountsMeIn() throws Exception {
        RecyclerView feed = feed(detail(this, plan(1, 0)));
        reply("incentivePlan/submit_plan_comment_praise", "{'code':0,'result':{}}");
        // Dynamic 11 starts with praiseCount 1 and A as its one liker.
        click(row(feed, 0).findViewById(R.id.item_ll_givealike));
        Map<String, String> form = sent("incentivePlan/submit_plan_comment_praise");
        assertEquals("11", form.get("planCommentId"));
        // The like is posted with planCommentId 11 and type 1.
        assertEquals("1", form.get("type"));
        waitUntil(() -> "已点赞".equals(((TextView) row(feed, 0).findViewById(R.id.item_tv_givealike)).getText().toString()));
        View dynamic = row(feed, 0);
        // The count goes from 1 to 2, and the new liker is added after A, giving "A,me".
        assertEquals("共2人觉得赞", ((TextView) dynamic.findViewById(R.id.item_tv_praisecount)).getText().toString());
        assertEquals("A,me", ((TextView) dynamic.findViewById(R.id.item_tv_praises)).getText().toString());
    }

    @Test
    public void aDynamicsPageListsWhoLikedIt() throws Exception {
        RecyclerView feed = feed(detail(this, plan(1, 0)));
        click(row(feed, 0));
        PlanDynamicDetailActivity dynamic = open(nextStartedActivity());
        // The dynamic page shows praiseCount 1 from COMMENTS.
        assertEquals("共1人觉得赞", text(dynamic, R.id.tv_praisecount));
        click(dynamic, R.id.ll_praises_one);
        Intent likers = nextStartedActivity();
        assertScreen(GiveALikePeopleActivity.class, likers);
        GiveALikePeopleActivity people = open(likers);
        RecyclerView list = people.findViewById(R.id.groups);
        waitRows(list, 1);
        assertEquals("A", ((TextView) row(list, 0).findViewById(R.id.item_tv_name)).getText().toString());
    }

    @Test
    public void joiningFromADynamicOpensThatPlan() throws Exception {
        // plan(0, 0) is a plan the user has not joined, so the dynamic page's card offers to join
        // it.
        RecyclerView feed = feed(detail(this, plan(0, 0)));
        click(row(feed, 0));
        PlanDynamicDetailActivity dynamic = open(nextStartedActivity());
        assertEquals("免费加入", text(dynamic, R.id.tv_plan_card));
        reply("incentivePlan/join_incentive_plan", "{'code':0,'result':{'planId':5}}");
        click(dynamic, R.id.ll_plan_card);
        // Joining from the dynamic posts planId 5 and then opens the detail screen for plan 5.
        assertEquals("5", sent("incentivePlan/join_incentive_plan").get("planId"));
        Intent plan = nextStartedActivity();
        assertScreen(MotivationalPlanDetailActivity.class, plan);
        assertEquals(5, plan.getIntExtra("Plan_Id", 0));
    }

    @Test
    public void aDynamicsVideoPlays() throws Exception {
        RecyclerView feed = feed(detail(this, plan(1, 0)));
        click(row(feed, 0).findViewById(R.id.rl_playervideo));
        Intent video = nextStartedActivity();
        assertEquals("v.mp4", video.getStringExtra("Plan_VideoUrl"));
        // Registers v.mp4 with a 5000 ms duration and zero preparation delay. ShadowMediaPlayer
        // needs media info for each data source it is asked to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("v.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        PlayVideoActivity play = open(video);
        SurfaceView surface = play.findViewById(R.id.videoView);
        // Robolectric's fake surface holder never creates a surface by itself, so the test calls
        // surfaceCreated on each registered callback to let the screen start its player.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The player is read from the private mediaPlayer field by reflection, because the screen
        // has no accessor for it.
        Field field = PlayVideoActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(play);
        waitUntil(player::isPlaying);
        // Runs main-looper work posted within the next 200 ms, so any delayed hiding of the play
        // icon has happened before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, play.findViewById(R.id.videoIcon).getVisibility());
        // A tap on the playing surface pauses the player and shows the icon again.
        click(surface);
        assertEquals(View.VISIBLE, play.findViewById(R.id.videoIcon).getVisibility());
        assertTrue(!player.isPlaying());
    }

    @Test
    public void invitingAFriendOpensAChatWithThem() throws Exception {
        MotivationalPlanDetailActivity detail = detail(this, plan(1, 0));
        // Waiting for the plan name makes sure the detail has loaded before the invite button is
        // used.
        waitText(detail, R.id.tv_planname, "早起");
        click(detail, R.id.ll_invitefriend);
        InviteFriendActivity invite = open(nextStartedActivity());
        reply("friends/get_friend_list", "{'code':0,'result':[{'id':2,'nickName':'Bob','imLoginId':'im2'},{'id':1,'nickName':'Amy','imLoginId':'im1'}]}");
        ((EditText) invite.findViewById(R.id.et_search)).setText("a");
        assertEquals("a", sent("friends/get_friend_list").get("keywords"));
        RecyclerView friends = invite.findViewById(R.id.rv_contacts);
        waitRows(friends, 2);
        // Amy is in row 0 although the answer lists Bob first, so the screen reorders the friends
        // it gets back.
        View amy = row(friends, 0);
        assertEquals("Amy", ((TextView) amy.findViewById(R.id.tv_name)).getText().toString());
        click(amy);
        Intent chat = nextStartedActivity();
        assertScreen(P2PMessageActivity.class, chat);
        // The chat is opened with the friend's imLoginId as the account extra.
        assertEquals("im1", chat.getStringExtra("account"));
    }
}
