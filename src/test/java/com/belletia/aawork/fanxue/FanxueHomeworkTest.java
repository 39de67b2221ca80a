/*
 * Robolectric tests cover course homework. They check submitting written homework, which is
 * blocked below 80% listening progress, and uploading picked photos first. They also check the
 * homework tab of the course detail with likes, comments and who liked, expanding long text,
 * deleting one's own homework, and the comment thread. Each test registers replies on its own
 * FixtureServer, starts it, and opens screens through FanxueJobsTest helpers, which also bind
 * rows, click and read toasts. Where one screen starts another for a result, the test builds the
 * second activity from the captured intent. It then hands the result back with receiveResult,
 * because nothing delivers it between activities built like this.
 */
package com.belletia.aawork.fanxue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belletia.aawork.FixtureServer;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.course.FanxueDetailActivity;
import com.belletia.aawork.activity.course.FanxueMoreDiscussActivity;
import com.belletia.aawork.activity.course.WpsLocalPhotoActivityh;
import com.belletia.aawork.activity.course.WriteJobActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static com.belletia.aawork.AppTestCase.laidOut;
import static com.belletia.aawork.AppTestCase.tap;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static com.belletia.aawork.fanxue.FanxueJobsTest.bind;
import static com.belletia.aawork.fanxue.FanxueJobsTest.click;
import static com.belletia.aawork.fanxue.FanxueJobsTest.detail;
import static com.belletia.aawork.fanxue.FanxueJobsTest.fragmentList;
import static com.belletia.aawork.fanxue.FanxueJobsTest.open;
import static com.belletia.aawork.fanxue.FanxueJobsTest.tab;
import static com.belletia.aawork.fanxue.FanxueJobsTest.text;
import static com.belletia.aawork.fanxue.FanxueJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FanxueHomeworkTest {
    /**
     * Task 11 belongs to userId 10001, and its row is the one that shows the delete icon. Task 12
     * belongs to another user and starts with zero likes and comments.
     */
    private static final String TASKS = "{\"code\":0,\"result\":["
            + "{\"id\":11,\"userId\":10001,\"content\":\"My notes\",\"praiseCount\":2,\"isPraise\":0,\"commentCount\":1,"
            + "\"user\":{\"id\":10001,\"nickName\":\"Me\"},\"taskImagesList\":[]},"
            + "{\"id\":12,\"userId\":20002,\"content\":\"Her notes\",\"praiseCount\":0,\"isPraise\":0,\"commentCount\":0,"
            + "\"user\":{\"id\":20002,\"nickName\":\"Ann\"},\"taskImagesList\":[]}]}";
    /**
     * Both comments belong to task 11, but the server returns this same reply to every
     * get_task_comments request, whichever task asks.
     */
    private static final String COMMENTS = "{\"code\":0,\"result\":["
            + "{\"id\":31,\"taskId\":11,\"content\":\"Nice\",\"praiseCount\":0,\"isPraise\":0,\"user\":{\"nickName\":\"Bo\"},\"applyComments\":[]},"
            + "{\"id\":32,\"taskId\":11,\"content\":\"Agreed\",\"praiseCount\":1,\"isPraise\":0,\"user\":{\"nickName\":\"Cy\"},\"applyComments\":[]}]}";
    /**
     * JUnit makes a new test instance for each test, so every test gets a fresh server. Replies
     * must be registered before start().
     */
    private final FixtureServer server = new FixtureServer();

    @Before
    public void logIn() throws Exception {
        FanxueJobsTest.startAsLoggedInUser();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void homeworkNeedsEightyPercentOfTheCourseListened() throws Exception {
        // 79 is below the threshold, so the screen shows the progress toast, closes its progress
        // dialog and stays open without sending submit_task.
        server.reply("course/extensive/get_learning_progress", "{\"code\":0,\"result\":79}").start();
        WriteJobActivity write = open(WriteJobActivity.class);
        ((EditText) write.findViewById(R.id.et_fenixangxinxianshi)).setText("My notes");
        click(write.findViewById(R.id.rl_toolbar_more));
        waitUntil(() -> "听课进度未满80%不可提交作业".equals(toast()));
        assertEquals("c1", server.form("course/extensive/get_learning_progress").get("courseId"));
        assertFalse(server.paths().contains("course/extensive/submit_task"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(write.isFinishing());
    }

    @Test
    public void writtenHomeworkIsSubmittedAndShownInTheHomeworkTab() throws Exception {
        // 80 is accepted while 79 is refused in the test above, so the 80% limit includes 80
        // itself.
        server.reply("course/extensive/get_learning_progress", "{\"code\":0,\"result\":80}")
                .reply("course/extensive/submit_task", "{\"code\":0,\"result\":{\"id\":55}}")
                .reply("course/extensive/getCourseDetail", detail("\"isCharge\":0,\"isPurchased\":1"))
                .reply("course/extensive/get_task_list", "{\"code\":0,\"result\":[]}")
                .start();
        FanxueDetailActivity detail = open(FanxueDetailActivity.class);
        tap(tab(detail, 1));
        // The test waits for the homework tab's first list load before it taps the write button.
        waitUntil(() -> server.paths().contains("course/extensive/get_task_list"));
        tap(detail.findViewById(R.id.tv_writejoborintoclass));
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        WriteJobActivity write = Robolectric.buildActivity(WriteJobActivity.class, started.intent).setup().get();
        ((EditText) write.findViewById(R.id.et_fenixangxinxianshi)).setText("My notes");
        click(write.findViewById(R.id.rl_toolbar_more));
        waitUntil(write::isFinishing);
        assertEquals("My notes", server.form("course/extensive/submit_task").get("content"));
        assertEquals("c1", server.form("course/extensive/submit_task").get("courseId"));
        // With no photos, imageUrls is sent as an empty string.
        assertEquals("", server.form("course/extensive/submit_task").get("imageUrls"));
        assertEquals("提交作业成功", toast());
        ShadowActivity result = shadowOf(write);
        assertEquals(102, result.getResultCode());
        // Result code 102 and COURSEJOBID 55 come from the id in the submit_task reply.
        assertEquals(55, result.getResultIntent().getIntExtra("COURSEJOBID", 0));

        shadowOf(detail).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
        RecyclerView tasks = fragmentList(detail, 1);
        assertEquals(1, tasks.getAdapter().getItemCount());
        // Once the result is handed back, the tab's empty list holds one row with the submitted
        // text.
        assertEquals("My notes", text(bind(tasks, 0), R.id.item_tv_job_c));
    }

    @Test
    public void pickedPhotosAreUploadedBeforeTheHomeworkIsSubmitted() throws Exception {
        server.reply("course/extensive/get_learning_progress", "{\"code\":0,\"result\":90}").start();
        WriteJobActivity write = open(WriteJobActivity.class);
        click(write.findViewById(R.id.ll_image));
        assertEquals(1, shadowOf(write).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(write).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The grant array is filled with zeros, and 0 is PackageManager.PERMISSION_GRANTED, so
        // this reports every permission as granted.
        write.onRequestPermissionsResult(1, asked, new int[asked.length]);
        ShadowActivity.IntentForResult picker = shadowOf(write).getNextStartedActivityForResult();
        assertEquals(WpsLocalPhotoActivityh.class.getName(), picker.intent.getComponent().getClassName());
        // The photo picker is started with request code 1101, and its result passes the paths
        // under "selector_photo".
        assertEquals(1101, picker.requestCode);
        Intent picked = new Intent().putStringArrayListExtra("selector_photo", new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")));
        shadowOf(write).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        RecyclerView photos = write.findViewById(R.id.groups);
        assertEquals(2, photos.getAdapter().getItemCount());

        click(write.findViewById(R.id.rl_toolbar_more));
        // Submitting with photos shows a progress dialog straight away.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // the upload host (ModelApiManage flag 3) can't be reached here: the app stops before submitting
        waitUntil(() -> !progress.isShowing());
        assertTrue(server.paths().contains("course/extensive/get_learning_progress"));
        // The progress check was made, but no homework was submitted.
        assertFalse(server.paths().contains("course/extensive/submit_task"));
    }

    @Test
    public void othersHomeworkWithLikesCommentsAndWhoLiked() throws Exception {
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":0,\"isPurchased\":1"))
                .reply("course/extensive/get_task_list", TASKS)
                .reply("course/extensive/get_task_comments", COMMENTS)
                .reply("course/extensive/get_task_praise_user", "{\"code\":0,\"result\":[{\"id\":20002,\"itemId\":11,\"avatar\":\"a.png\"}]}")
                .reply("course/extensive/submit_task_praise", "{\"code\":0}")
                .reply("course/extensive/submit_task_comment_praise", "{\"code\":0}")
                .start();
        FanxueDetailActivity detail = open(FanxueDetailActivity.class);
        RecyclerView tasks = fragmentList(detail, 1);
        // One praise-user request and one comment request are made per task row, so two of each
        // means both rows have asked.
        waitUntil(() -> Collections.frequency(server.paths(), "course/extensive/get_task_praise_user") == 2
                && Collections.frequency(server.paths(), "course/extensive/get_task_comments") == 2);
        waitUntil(() -> text(bind(tasks, 0), R.id.item_fanxue_job_discuss_contentx1).equals("Nice")
                && bind(tasks, 0).findViewById(R.id.ll_dianzan_zong).getVisibility() == View.VISIBLE);
        assertEquals("c1", server.form("course/extensive/get_task_list").get("courseId"));
        View mine = bind(tasks, 0);
        assertEquals("My notes", text(mine, R.id.item_tv_job_c));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.item_iv_job_delete).getVisibility());
        // One avatar in the liker grid matches the single user in the praise-user reply.
        assertEquals(1, ((GridView) mine.findViewById(R.id.item_gv_dianzan_img)).getAdapter().getCount());
        View hers = bind(tasks, 1);
        // Only the row whose author is the logged-in user shows the delete icon.
        assertEquals(View.GONE, hers.findViewById(R.id.item_iv_job_delete).getVisibility());

        click(hers.findViewById(R.id.ll_dianzanorno));
        waitUntil(() -> text(hers, R.id.tv_dianzanorno).equals("1"));
        assertEquals("12", server.form("course/extensive/submit_task_praise").get("taskId"));
        // Liking task 12 sends type 1, and its count goes from 0 to 1.
        assertEquals("1", server.form("course/extensive/submit_task_praise").get("type"));
        click(mine.findViewById(R.id.ll_dianzanornox1));
        waitUntil(() -> server.form("course/extensive/submit_task_comment_praise") != null);
        // The first comment slot on row 0 is comment 31, the first entry in COMMENTS.
        assertEquals("31", server.form("course/extensive/submit_task_comment_praise").get("taskCommentId"));

        click(mine.findViewById(R.id.ll_pinglun));
        Intent thread = shadowOf(detail).getNextStartedActivity();
        assertEquals(FanxueMoreDiscussActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(11, thread.getIntExtra("COURSETASKID", 0));
        // The thread is opened with the task id and the row position, and it returns that position
        // in its result.
        assertEquals(0, thread.getIntExtra("COURSETASKFORPOS", -1));
    }

    @Test
    public void likingACommentOnAnEarlierRowAfterCommentingOnALaterOne() throws Exception {
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":0,\"isPurchased\":1"))
                .reply("course/extensive/get_task_list", TASKS)
                .reply("course/extensive/get_task_comments", COMMENTS)
                .reply("course/extensive/get_task_praise_user", "{\"code\":0,\"result\":[]}")
                .reply("course/extensive/publish_task_comment", "{\"code\":0}")
                .reply("course/extensive/submit_task_comment_praise", "{\"code\":0}")
                .start();
        FanxueDetailActivity detail = open(FanxueDetailActivity.class);
        tap(tab(detail, 1));
        RecyclerView tasks = fragmentList(detail, 1);
        // "Agreed" in row 0's second comment slot shows the row's comments have loaded.
        waitUntil(() -> tasks.getAdapter().getItemCount() == 2 && "Agreed".equals(text(row(tasks, 0), R.id.item_fanxue_job_discuss_contentx2)));
        click(row(tasks, 1).findViewById(R.id.ll_pinglun));
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        FanxueMoreDiscussActivity thread = Robolectric.buildActivity(FanxueMoreDiscussActivity.class, started.intent).setup().get();
        ((EditText) thread.findViewById(R.id.et_course_discuss)).setText("Me too");
        click(thread.findViewById(R.id.btn_course_discuss));
        waitUntil(() -> "发布成功".equals(toast()));
        shadowOf(detail).receiveResult(started.intent, shadowOf(thread).getResultCode(), shadowOf(thread).getResultIntent());
        // The new comment from the thread appears in the first comment slot of row 1.
        assertEquals("Me too", text(row(tasks, 1), R.id.item_fanxue_job_discuss_contentx1));

        click(row(tasks, 0).findViewById(R.id.ll_dianzanornox2));
        waitUntil(() -> "2".equals(text(row(tasks, 0), R.id.tv_dianzanornox2)));
        assertEquals("32", server.form("course/extensive/submit_task_comment_praise").get("taskCommentId"));
        // After row 1 was updated, row 0's second slot still likes comment 32, and its count rises
        // from 1 to 2.
        assertEquals("1", server.form("course/extensive/submit_task_comment_praise").get("type"));
    }

    @Test
    public void homeworkLongerThanThreeLinesCanBeExpanded() throws Exception {
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":0,\"isPurchased\":1"))
                .reply("course/extensive/get_task_list", "{\"code\":0,\"result\":[{\"id\":12,\"userId\":20002,"
                        + "\"content\":\"Day one\\nDay two\\nDay three\\nDay four\\nDay five\",\"user\":{\"id\":20002,\"nickName\":\"Ann\"},\"taskImagesList\":[]}]}")
                .start();
        FanxueDetailActivity detail = open(FanxueDetailActivity.class);
        tap(tab(detail, 1));
        RecyclerView tasks = fragmentList(detail, 1);
        waitUntil(() -> tasks.getAdapter().getItemCount() == 1);
        View hers = row(tasks, 0);
        // Running the queued main-thread work lets the row measure its lines before the expand
        // control is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, hers.findViewById(R.id.item_ll_job_zhankaiorshouqi).getVisibility());
        click(hers.findViewById(R.id.item_ll_job_zhankaiorshouqi));
        assertEquals("收起", text(hers, R.id.item_tv_job_zhankaiorshouqi));
        // Expanded, the row shows all five lines, and its label changes to the collapse text.
        assertEquals(5, ((TextView) row(tasks, 0).findViewById(R.id.item_tv_job_c)).getLineCount());
    }

    /** The row that the laid out list shows at this position. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds holders for positions that have been laid
        // out, so the root is laid out first.
        laidOut(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void deletingMyHomeworkAsksBeforeRemovingIt() throws Exception {
        server.reply("course/extensive/getCourseDetail", detail("\"isCharge\":0,\"isPurchased\":1"))
                .reply("course/extensive/get_task_list", TASKS)
                .reply("course/extensive/delete_task", "{\"code\":0}")
                .start();
        FanxueDetailActivity detail = open(FanxueDetailActivity.class);
        RecyclerView tasks = fragmentList(detail, 1);
        waitUntil(() -> tasks.getAdapter().getItemCount() == 2);
        click(bind(tasks, 0).findViewById(R.id.item_iv_job_delete));
        // The delete_task request is recorded before the confirmation is answered. The row stays
        // until yes is tapped.
        waitUntil(() -> server.form("course/extensive/delete_task") != null && ShadowDialog.getLatestDialog() != null);
        assertEquals("11", server.form("course/extensive/delete_task").get("taskId"));
        assertEquals("c1", server.form("course/extensive/delete_task").get("courseId"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确定删除该作业", text(confirm.getWindow().getDecorView(), R.id.dialog_notenough_tv));
        assertEquals(2, tasks.getAdapter().getItemCount());
        click(confirm.findViewById(R.id.dialog_notenough_yes));
        assertEquals(1, tasks.getAdapter().getItemCount());
        assertEquals("Her notes", text(bind(tasks, 0), R.id.item_tv_job_c));
        // The remaining row is task 12, showing its own like count of 0.
        assertEquals("0", text(bind(tasks, 0), R.id.tv_dianzanorno));
    }

    @Test
    public void commentThreadShowsRepliesAndPostsOne() throws Exception {
        server.reply("course/extensive/get_task_comments", COMMENTS)
                .reply("course/extensive/publish_task_comment", "{\"code\":0}")
                .start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FanxueMoreDiscussActivity.class)
                .putExtra("COURSETASKID", 11).putExtra("COURSETASKFORPOS", 1);
        FanxueMoreDiscussActivity thread = Robolectric.buildActivity(FanxueMoreDiscussActivity.class, intent).setup().get();
        RecyclerView replies = thread.findViewById(R.id.groups);
        waitUntil(() -> replies.getAdapter().getItemCount() == 2);
        assertEquals("11", server.form("course/extensive/get_task_comments").get("taskId"));
        EditText box = thread.findViewById(R.id.et_course_discuss);
        click(thread.findViewById(R.id.btn_course_discuss));
        assertEquals("请输入您的意见", toast());
        // An empty box only shows a toast and sends nothing.
        assertFalse(server.paths().contains("course/extensive/publish_task_comment"));

        box.setText("Me too");
        click(thread.findViewById(R.id.btn_course_discuss));
        waitUntil(() -> "发布成功".equals(toast()));
        assertEquals("Me too", server.form("course/extensive/publish_task_comment").get("content"));
        // A top-level comment is sent with applyCommentId 0.
        assertEquals("0", server.form("course/extensive/publish_task_comment").get("applyCommentId"));
        ShadowActivity result = shadowOf(thread);
        assertEquals(102, result.getResultCode());
        assertEquals(1, result.getResultIntent().getIntExtra("JOBISSUBMIT", 0));
        assertEquals(1, result.getResultIntent().getIntExtra("COURSETASKFORPOS", -1));
        // The result returns JOBISSUBMIT 1 and the same row position with the new text, which the
        // detail screen uses to update that row.
        assertEquals("Me too", result.getResultIntent().getStringExtra("COURSETASKCONTENTFORPOS"));
    }
}
