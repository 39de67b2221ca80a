/*
 * Robolectric tests drive the social tab, the circle feed, dynamic publishing, likes, comments and
 * the message list through the real activities. The fixture server answers form posts, and the
 * MockWebServer stands in for the upload host when a test points the host at it. Each test queues
 * replies with reply() before starting the screen that asks for them, then reads the posted form
 * with sent() or counts requests with count(). Screens that one screen starts are caught as
 * intents and opened by hand, so a whole chain of screens runs in one test. Where an upload is
 * refused with code 2, the tests check that the server call that would follow is never made.
 */
package com.belletia.aawork.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.CapitalDynamic.CapitalDynamicMessageActivity;
import com.belletia.aawork.activity.CapitalDynamic.PublishDynamicActivity;
import com.belletia.aawork.activity.CapitalDynamic.SocialCircleActivity;
import com.belletia.aawork.activity.CapitalDynamic.SocialMoreDiscussActivity;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.activity.WpsImageActivity;
import com.belletia.aawork.activity.course.WpsLocalPhotoActivityh;
import com.belletia.aawork.activity.course.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static com.belletia.aawork.AppTestCase.laidOut;
import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.shown;
import static com.belletia.aawork.AppTestCase.tap;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P13: the social tab, the capital circle, publishing, likes, comments, messages. */
@RunWith(RobolectricTestRunner.class)
public class SocialCircleJobsTest extends MineTestCase {
    /**
     * Two posts. Post 31 is not liked and has 5 likes and 2 comments; the like test moves that
     * count 5→6 and back to 5, and the comment tests open this post. Post 32 is already liked.
     */
    private static final String FEED = "{'code':0,'result':["
            + "{'id':31,'content':'第一条','createTime':1700000000000,'commentCount':2,'praiseCount':5,'isPraise':0,'images':[],"
            + "'user':{'id':7,'nickName':'小王','avatar':''}},"
            + "{'id':32,'content':'第二条','createTime':1700000000000,'commentCount':0,'praiseCount':1,'isPraise':1,'images':[],"
            + "'user':{'id':8,'nickName':'小李','avatar':''}}]}";
    /**
     * One top comment, 41 by 小王 with 2 likes, holding reply 42 by 小李. The discussion screen lists
     * this as three rows, with the comment at row 0 and reply 42 at row 1, and each answer adds a
     * row, which is why the tests wait for 3, then 4, then 5 rows.
     */
    private static final String COMMENTS = "{'code':0,'result':[{'id':41,'parentCommentId':0,'content':'好文',"
            + "'createTime':1700000000000,'isPraise':0,'praiseCount':2,'user':{'id':7,'nickName':'小王'},"
            + "'applyComments':[{'id':42,'parentCommentId':41,'content':'同意','user':{'id':8,'nickName':'小李'},'applyComments':[]}]}]}";

    /** The upload host, for a test that answers the upload. */

    /** The circle as the social tab opens it: my circle (type 1, no user). */
    private SocialCircleActivity circle() {
        // These extras match what the social tab sends, as the first test checks: type 1 with an
        // empty user id.
        return start(SocialCircleActivity.class, new Intent(RuntimeEnvironment.getApplication(), SocialCircleActivity.class)
                .putExtra("ZIBENQUAN_GETDETAIL_TYPE", 1).putExtra("ZIBENQUAN_GETDETAIL_UID", ""));
    }

    /**
     * Waits for exactly 2 rows, so this helper only fits a reply shaped like FEED; any other row
     * count makes it time out.
     */
    private RecyclerView feed(Activity circle) throws Exception {
        RecyclerView feed = circle.findViewById(R.id.groups);
        waitRows(feed, 2);
        return feed;
    }

    @Test
    public void socialTabLeadsToTheCircleAndTheShop() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rl_main_menu_shehui);
        assertEquals("社会资本", text(main, R.id.tv_title_name));
        // Drains one started-activity intent queued before the social tiles are tapped, so the
        // next read returns the circle's intent.
        next();
        click(main, R.id.ll_social_social);
        Intent circle = nextStartedActivity();
        assertScreen(SocialCircleActivity.class, circle);
        assertEquals(1, circle.getIntExtra("ZIBENQUAN_GETDETAIL_TYPE", 0));
        assertEquals("", circle.getStringExtra("ZIBENQUAN_GETDETAIL_UID"));
        click(main, R.id.ll_social_shop);
        Intent shop = nextStartedActivity();
        assertScreen(ShopActivity.class, shop);
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(0, shop.getIntExtra("Default_Recharge_layout", -1));
    }

    @Test
    public void theCircleShowsTheFeedOfMeAndMyFriends() throws Exception {
        reply("circle/circle-msg-list", FEED);
        SocialCircleActivity circle = circle();
        Map<String, String> form = sent("circle/circle-msg-list");
        // The first request asks for page 1 with 20 items per page.
        assertEquals("1", form.get("page"));
        assertEquals("20", form.get("pagesize"));
        // row() binds a fresh view from the adapter's data, so the texts can be read without a
        // layout pass.
        View post = row(feed(circle), 0);
        assertEquals("小王", text(post.findViewById(R.id.item_social_name)));
        assertEquals("第一条", text(post.findViewById(R.id.item_social_content)));
        assertEquals("5", text(post.findViewById(R.id.tv_dianzanorno)));
        assertEquals("2", text(post.findViewById(R.id.item_tv_job_pinglun)));
        assertEquals(View.VISIBLE, circle.findViewById(R.id.tv_toolbar_more).getVisibility());
        assertEquals("发布", text(circle, R.id.tv_toolbar_more));
    }

    @Test
    public void aStaleSessionLeavesTheCircleForLoginAndAServerErrorIsShown() throws Exception {
        // A failing code with a message is shown as a toast of the form 错误:[code:message]; here -1
        // and the message give the expected text.
        reply("circle/circle-msg-list", "{'code':-1,'message':'维护中'}");
        circle();
        waitToast("错误:[-1:维护中]");
        // Code 901 is taken as a lost session: the circle finishes and LoginActivity is the next
        // screen started.
        reply("circle/circle-msg-list", "{'code':901}");
        SocialCircleActivity stale = circle();
        waitUntil(stale::isFinishing);
        assertScreen(LoginActivity.class, next());
    }

    @Test
    public void aNewCoverPictureIsTakenFromTheAlbumAndSentToTheUpload() throws Exception {
        SocialCircleActivity circle = circle();
        // The cover tap opens a choice dialog; its album entry starts an ACTION_GET_CONTENT pick
        // for a result.
        click(circle, R.id.sdv_social_back);
        click(dialog().findViewById(R.id.tv_choose_frome_album));
        ShadowActivity.IntentForResult pick = shadowOf(circle).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The pick is answered with a file URI of a 40×30 PNG. The test ends once the upload POST
        // with type 1 appears in the XApi log, because nothing answers that host here.
        shadowOf(circle).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("cover.png"))));
        waitUpload(1);
    }

    @Test
    public void aCoverPictureTheUploadRefusesIsNotReportedAsUploaded() throws Exception {
        // The upload host now points at the mock server, which answers the next upload with code
        // 2.
        uploadRefuses();
        SocialCircleActivity circle = circle();
        click(circle, R.id.sdv_social_back);
        click(dialog().findViewById(R.id.tv_choose_frome_album));
        shadowOf(circle).receiveResult(shadowOf(circle).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("refused-cover.png"))));
        // Waits for either toast, so a wrong success toast fails on the assert below instead of
        // timing out.
        waitUntil(() -> "错误:[2:文件过大]".equals(toast()) || "上传成功!".equals(toast()));
        assertEquals("错误:[2:文件过大]", toast());
        // The refused request did reach the mock, with type 1, the cover type.
        assertEquals("1", uploads.takeRequest().getRequestUrl().queryParameter("type"));
        // No user/modify-info post was made, so the refused picture never reached the profile
        // update.
        assertNull(server.form("user/modify-info"));
    }

    @Test
    public void aTextDynamicIsPublishedAndTheFeedReloads() throws Exception {
        reply("circle/circle-msg-list", FEED);
        // Built through an ActivityController instead of start(), so the test can pause and resume
        // the circle around the publish screen the way leaving and coming back would.
        ActivityController<SocialCircleActivity> screen = Robolectric.buildActivity(SocialCircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SocialCircleActivity.class).putExtra("ZIBENQUAN_GETDETAIL_TYPE", 1)).setup();
        SocialCircleActivity circle = screen.get();
        feed(circle);
        click(circle, R.id.rl_toolbar_more);
        screen.pause();
        ShadowActivity.IntentForResult publishing = shadowOf(circle).getNextStartedActivityForResult();
        // 104 is also the result code the publish screen sets on success, checked further down.
        assertEquals(104, publishing.requestCode);
        PublishDynamicActivity publish = open(publishing.intent);
        // Publishing with empty content only shows a toast; no submit_msg request is made.
        click(publish, R.id.tv_finish);
        assertEquals("发布内容不能为空", toast());
        assertNull(server.form("circle/submit_msg"));

        reply("circle/submit_msg", "{'code':0}");
        ((EditText) publish.findViewById(R.id.et_fenixangxinxianshi)).setText("今天读完一本书");
        click(publish, R.id.tv_finish);
        Map<String, String> form = sent("circle/submit_msg");
        assertEquals("今天读完一本书", form.get("content"));
        // A text-only dynamic sends images as an empty string.
        assertEquals("", form.get("images"));
        waitUntil(publish::isFinishing);
        assertEquals("发布成功", toast());
        assertEquals(104, shadowOf(publish).getResultCode());
        // The result is handed back by hand, using the publish screen's own result code and
        // intent, because the two activities were built separately.
        shadowOf(circle).receiveResult(publishing.intent, 104, shadowOf(publish).getResultIntent());
        screen.resume();
        // A second feed request after resume shows that the feed reloaded.
        waitUntil(() -> count("circle/circle-msg-list") == 2);
    }

    @Test
    public void nineDynamicPicturesAndAVideoAreShownAndPublished() throws Exception {
        // The upload host must point at the mock before the screen starts, so the publish upload
        // lands where the test can read it.
        Constants.UPLOAD_SERVER_HTTP = uploads.url("/").toString();
        PublishDynamicActivity publish = start(PublishDynamicActivity.class);
        assertFalse("the title bar shows a word the screen does not act on", shown(publish.findViewById(R.id.tv_toolbar_more)));
        tap(publish.findViewById(R.id.ll_image));
        click(withText(dialog(), "从相册中选择"));
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        ArrayList<String> photos = new ArrayList<>();
        StringBuilder urls = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            photos.add(picture("dynamic" + i + ".png").getPath());
            urls.append(i > 1 ? "," : "").append("{\"ossUrl\":\"http://oss/").append(i).append(".jpg\"}");
        }
        // The album answer uses the from_local flag and the photo_list extra, the route the
        // dialog's album entry expects.
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("from_local", true).putStringArrayListExtra("photo_list", photos));
        RecyclerView grid = publish.findViewById(R.id.groups);
        waitRows(grid, 9);
        // Tapping the first thumbnail opens the image viewer with all nine paths and position 0.
        click(row(grid, 0));
        Intent viewer = next();
        assertScreen(WpsImageActivity.class, viewer);
        assertEquals(9, viewer.getStringArrayListExtra("image_url_list").size());
        assertEquals(0, viewer.getIntExtra("image_click_position", -1));

        tap(publish.findViewById(R.id.ll_video));
        click(withText(dialog(), "从相册中选择视频"));
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dynamic.mp4");
        // Four bytes are enough for the file to exist; the test only checks that the video area
        // becomes visible, not playback.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertTrue(shown(publish.findViewById(R.id.rl_playervideo)));

        // One upload reply covers all nine files, because all of them go in a single multipart
        // request.
        uploads.enqueue(new MockResponse().setBody("{\"code\":0,\"result\":[" + urls + "]}"));
        reply("circle/submit_msg", "{'code':0}");
        ((EditText) publish.findViewById(R.id.et_fenixangxinxianshi)).setText("配图");
        tap(publish.findViewById(R.id.tv_finish));
        // The submitted images field joins the returned URLs with ';', so it splits into nine
        // parts.
        assertEquals(9, sent("circle/submit_msg").get("images").split(";").length);
        RecordedRequest upload = uploads.takeRequest();
        assertEquals("2", upload.getRequestUrl().queryParameter("type"));
        // Splitting on the part name gives one more piece than there are parts: nine files give
        // ten pieces, hence the minus one.
        assertEquals(9, upload.getBody().readUtf8().split("name=\"files\"").length - 1);
        waitToast("发布成功");
    }

    @Test
    public void photosPickedOnceTheImageButtonIsAllowedAreShown() throws Exception {
        // With the camera denied, tapping the image button asks for permissions first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        PublishDynamicActivity publish = start(PublishDynamicActivity.class);
        tap(publish.findViewById(R.id.ll_image));
        ShadowActivity.PermissionsRequest asked = shadowOf(publish).getLastRequestedPermission();
        // Drops any activity started before the grant, so the next read is the one that follows
        // the permission result.
        shadowOf(publish).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so each requested
        // permission is reported as granted.
        publish.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        ShadowActivity.IntentForResult album = shadowOf(publish).getNextStartedActivityForResult();
        // After the grant, the album screen is WpsLocalPhotoActivityh. It answers under
        // RESULT_SELECTOR_PHOTO, not the from_local/photo_list extras of the dialog route.
        assertScreen(WpsLocalPhotoActivityh.class, album.intent);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(picture("allowed1.png").getPath());
        photos.add(picture("allowed2.png").getPath());
        shadowOf(publish).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(WpsLocalPhotoActivityh.RESULT_SELECTOR_PHOTO, photos));
        // The adapter is read right away, with no wait, so the two photos must be in the grid once
        // the result is delivered.
        assertEquals("the picked photos are not shown", 2,
                ((RecyclerView) publish.findViewById(R.id.groups)).getAdapter().getItemCount());
    }

    @Test
    public void aDynamicWhosePictureTheUploadRefusesIsNotPublished() throws Exception {
        // The single picture's upload is refused with code 2 before the dynamic could be
        // submitted.
        uploadRefuses();
        PublishDynamicActivity publish = start(PublishDynamicActivity.class);
        tap(publish.findViewById(R.id.ll_image));
        click(withText(dialog(), "从相册中选择"));
        ArrayList<String> photos = new ArrayList<>();
        photos.add(picture("refused.png").getPath());
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("from_local", true).putStringArrayListExtra("photo_list", photos));
        waitRows(publish.findViewById(R.id.groups), 1);
        reply("circle/submit_msg", "{'code':0}");
        ((EditText) publish.findViewById(R.id.et_fenixangxinxianshi)).setText("配图");
        tap(publish.findViewById(R.id.tv_finish));
        // Waits until the latest dialog closes, which marks the end of the publish attempt.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(server.form("circle/submit_msg"));
        assertEquals("错误:[2:文件过大]", toast());
        // The screen stays open, so the user can change the picture and publish again.
        assertFalse(publish.isFinishing());
    }

    @Test
    public void aLikeCountsMeInAndTakingItBackRestoresTheCount() throws Exception {
        reply("circle/circle-msg-list", FEED);
        reply("circle/submit_praise", "{'code':0}");
        RecyclerView feed = feed(circle());
        View post = row(feed, 0);
        // Liking post 31 posts circleId 31 with type 1; the count moves 5→6 and the text turns
        // #F50F27.
        click(post.findViewById(R.id.ll_dianzanorno));
        Map<String, String> form = sent("circle/submit_praise");
        assertEquals("31", form.get("circleId"));
        assertEquals("1", form.get("type"));
        TextView likes = post.findViewById(R.id.tv_dianzanorno);
        waitText(likes, "6");
        assertEquals(Color.parseColor("#F50F27"), likes.getCurrentTextColor());

        // Rebinds row 0 from the updated data, so the second tap sees the liked state and sends
        // type 0, taking the count back to 5.
        post = row(feed, 0);
        click(post.findViewById(R.id.ll_dianzanorno));
        waitUntil(() -> count("circle/submit_praise") == 2);
        assertEquals("0", sent("circle/submit_praise").get("type"));
        waitText(post.findViewById(R.id.tv_dianzanorno), "5");
    }

    @Test
    public void aPostsCommentsAreListedAndAnsweredAndLiked() throws Exception {
        reply("circle/circle-msg-list", FEED);
        reply("circle/get_comments", COMMENTS);
        // The comment button of post 31 opens the discussion screen, which asks for its comments
        // with circleId 31, page 1.
        click(row(feed(circle()), 0).findViewById(R.id.ll_pinglun));
        Intent comments = next();
        assertScreen(SocialMoreDiscussActivity.class, comments);
        SocialMoreDiscussActivity discuss = open(comments);
        Map<String, String> form = sent("circle/get_comments");
        assertEquals("31", form.get("circleId"));
        assertEquals("1", form.get("page"));
        RecyclerView list = discuss.findViewById(R.id.groups);
        waitRows(list, 3);
        assertEquals("好文", text(row(list, 0).findViewById(R.id.item_fanxue_job_discuss_content)));
        // A reply row shows the writer's name, three spaces, then the content.
        assertEquals("小李   同意", text(row(list, 1).findViewById(R.id.item_fanxue_job_discuss2_content)));

        // Sending empty input only shows a toast, with no publish_comment request.
        click(discuss, R.id.btn_course_discuss);
        assertEquals("请输入您的意见", toast());
        reply("circle/publish_comment", "{'code':0,'result':'43'}");
        EditText input = discuss.findViewById(R.id.et_course_discuss);
        input.setText("说得好");
        click(discuss, R.id.btn_course_discuss);
        form = sent("circle/publish_comment");
        assertEquals("31", form.get("circleId"));
        // A top-level comment carries applyCommentId 0; answering comment 41 later carries 41.
        assertEquals("0", form.get("applyCommentId"));
        assertEquals("说得好", form.get("content"));
        // A published comment triggers a second get_comments request that reloads the list.
        waitUntil(() -> count("circle/get_comments") == 2);
        // the reloaded comments must be in before one of them is answered, or the reload drops the answer
        long reloading = System.currentTimeMillis();
        // There is no signal for the reload finishing, so a fixed wait of over a second stands in.
        waitUntil(() -> System.currentTimeMillis() - reloading > 1000);

        // laidOut lays out the window so findViewHolderForAdapterPosition returns attached holders
        // whose views can be tapped.
        laidOut(discuss.getWindow().getDecorView());
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_ll_pinglun));
        // Tapping the reply area of comment 41 points the input at its writer, 小王, through the
        // hint.
        assertEquals("回复小王:", input.getHint().toString());
        input.setText("谢谢");
        click(discuss, R.id.btn_course_discuss);
        // The answer is added to the list locally, giving 4 rows, and was posted with
        // applyCommentId 41.
        waitRows(list, 4);
        assertEquals("41", server.form("circle/publish_comment").get("applyCommentId"));

        // Comment likes go to the course comment praise path with taskCommentId; the count of
        // comment 41 goes from 2 to 3.
        reply("course/extensive/submit_task_comment_praise", "{'code':0}");
        View comment = row(list, 0);
        click(comment.findViewById(R.id.ll_dianzanorno));
        form = sent("course/extensive/submit_task_comment_praise");
        assertEquals("41", form.get("taskCommentId"));
        assertEquals("1", form.get("type"));
        waitText(comment.findViewById(R.id.tv_dianzanorno), "3");
    }

    @Test
    public void myAnswersToACommentAndToAReplyAreListedUnderMyName() throws Exception {
        reply("circle/circle-msg-list", FEED);
        reply("circle/get_comments", COMMENTS);
        reply("circle/publish_comment", "{'code':0,'result':'43'}");
        click(row(feed(circle()), 0).findViewById(R.id.ll_pinglun));
        SocialMoreDiscussActivity discuss = open(next());
        RecyclerView list = discuss.findViewById(R.id.groups);
        waitRows(list, 3);
        EditText input = discuss.findViewById(R.id.et_course_discuss);
        laidOut(discuss.getWindow().getDecorView());
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_ll_pinglun));
        input.setText("谢谢");
        click(discuss, R.id.btn_course_discuss);
        waitRows(list, 4);
        // My answer is listed under the name set at login, "me", at row 1, right below comment 41.
        assertEquals("me   谢谢", text(row(list, 1).findViewById(R.id.item_fanxue_job_discuss2_content)));

        laidOut(discuss.getWindow().getDecorView());
        // My answer took row 1, so reply 42 by 小李 is now row 2; tapping the whole row points the
        // input at 小李.
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("回复小李:", input.getHint().toString());
        input.setText("好的");
        click(discuss, R.id.btn_course_discuss);
        waitRows(list, 5);
        // An answer to a reply names both sides: my name, 回复, the target's name, then three spaces
        // and the content, at row 3.
        assertEquals("me 回复 小李   好的", text(row(list, 3).findViewById(R.id.item_fanxue_job_discuss2_content)));
    }

    @Test
    public void repliesWhoseWritersAreGoneAreListedWithoutAName() throws Exception {
        reply("circle/circle-msg-list", FEED);
        reply("circle/get_comments", "{'code':0,'result':[{'id':41,'parentCommentId':0,'content':'好文','createTime':1700000000000,"
                + "'isPraise':0,'praiseCount':2,'user':{'id':7,'nickName':'小王'},'applyComments':[{'id':42,'parentCommentId':41,"
                + "'content':'同意','applyComments':[{'id':43,'parentCommentId':42,'content':'加一','applyUserName':'小王','applyComments':[]}]}]}]}");
        click(row(feed(circle()), 0).findViewById(R.id.ll_pinglun));
        SocialMoreDiscussActivity discuss = open(next());
        RecyclerView list = discuss.findViewById(R.id.groups);
        // The comment, reply 42 and its nested reply 43 make four rows here.
        waitRows(list, 4);
        laidOut(discuss.getWindow().getDecorView());
        // Reply 42 has no user, so its row starts with an empty name followed by the three spaces.
        assertEquals("   同意", text(row(list, 1).findViewById(R.id.item_fanxue_job_discuss2_content)));
        // Reply 43 also has no writer, but it carries applyUserName, so its row starts with " 回复
        // 小王" before the content.
        assertEquals(" 回复 小王   加一", text(row(list, 2).findViewById(R.id.item_fanxue_job_discuss2_content)));
    }

    @Test
    public void myCircleMessagesAreShownAndClearingAsksFirst() throws Exception {
        click(circle(), R.id.ll_message);
        Intent messages = next();
        assertScreen(CapitalDynamicMessageActivity.class, messages);
        CapitalDynamicMessageActivity screen = open(messages);
        assertEquals("消息", text(screen, R.id.tv_title_name));
        // The message list holds 15 rows even though no reply was queued for it.
        assertEquals(15, ((RecyclerView) screen.findViewById(R.id.groups)).getAdapter().getItemCount());
        click(screen, R.id.rl_toolbar_more);
        View ask = dialog();
        assertEquals("清空所有消息?", text(ask.findViewById(R.id.dialog_tv_content)));
        click(ask.findViewById(R.id.tv_sure));
        // Confirming the clear closes the dialog; the test checks only that the dialog closes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
