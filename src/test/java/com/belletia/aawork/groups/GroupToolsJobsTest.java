/*
 * Drives the group tool screens under Robolectric against the fixture server: the speak-mode
 * switch, the month-grouped voice archive, filing and listing reports, sharing a course card or
 * picture into a group chat, and answering join requests. Each test queues canned JSON replies
 * with server.reply before the screen fires its request, then reads the sent form fields through
 * sent, requested and server.form. Results come back asynchronously, so assertions on lists,
 * toasts and result intents poll with waitUntil. Every screen is opened for group 7 through
 * screen, which is why forms are expected to carry "7".
 */
package com.belletia.aawork.groups;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belletia.aawork.AppTestCase;
import com.belletia.aawork.NewNim.uikit.business.session.custom.MShareAttachment;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.group.ApplyGroupListActivity;
import com.belletia.aawork.activity.group.MyNeedReportActivity;
import com.belletia.aawork.activity.group.MyReportActivity;
import com.belletia.aawork.activity.group.NewMyGroupActivity;
import com.belletia.aawork.activity.group.NewMyShareGroupActivity;
import com.belletia.aawork.activity.group.SpeechPatternActivity;
import com.belletia.aawork.activity.group.VoiceDataActivity;
import com.belletia.aawork.fragment.Community.AllAudioRecordFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P12 jobs 7–12: speak mode, voice archive, reports, sharing into a group, join requests. */
@RunWith(RobolectricTestRunner.class)
public class GroupToolsJobsTest extends GroupsTestBase {

    /**
     * Builds an explicit intent by class name in the app package with NowGroupId 7, the group id
     * every request below is checked against.
     */
    private static Intent screen(Class<?> type) {
        return new Intent().setClassName("com.belletia.aawork", type.getName()).putExtra("NowGroupId", 7);
    }

    /**
     * Going to lecturer mode takes a single tap; going back to free mode first asks for
     * confirmation in a dialog.
     */
    @Test
    public void switchTheSpeakModeToLecturerAndBackAfterConfirming() throws Exception {
        server.reply("community/set_speak_mode", "{\"code\":0}");
        SpeechPatternActivity speech = open(screen(SpeechPatternActivity.class).putExtra("SPEAK_MODE", 0));
        click(speech.findViewById(R.id.iv_lecturer_mode));
        Map<String, String> lecturer = sent("community/set_speak_mode");
        assertEquals("7", lecturer.get("communityId"));
        assertEquals("1", lecturer.get("mode"));
        // The reply arrives asynchronously, so this polls until the screen has set result code 103
        // with SpeechPattern 1, the mode just sent.
        waitUntil(() -> shadowOf(speech).getResultCode() == 103
                && shadowOf(speech).getResultIntent().getIntExtra("SpeechPattern", -1) == 1);

        // Leaving lecturer mode does not send at once; it opens the confirmation dialog checked on
        // the next line.
        click(speech.findViewById(R.id.iv_free_mode));
        assertEquals("请确认课程已讲完,关闭讲师模式后发送的语音不能合成", text(dialog().getWindow().getDecorView(), R.id.dialog_notenough_tv));
        click(dialogView(R.id.dialog_notenough_yes));
        // The confirm button sends the second set_speak_mode request, counted through
        // server.paths(); only after that is the mode read back as "0".
        requested("community/set_speak_mode", 2);
        assertEquals("0", server.form("community/set_speak_mode").get("mode"));
        waitUntil(() -> shadowOf(speech).getResultIntent().getIntExtra("SpeechPattern", -1) == 0);
    }

    /**
     * A nonzero code with a message is turned into a toast of the form 错误:[code:message], and the
     * mode is left unchanged.
     */
    @Test
    public void aRefusedSpeakModeChangeKeepsTheModeAndSaysWhy() throws Exception {
        server.reply("community/set_speak_mode", "{\"code\":-1,\"message\":\"无权限\"}");
        SpeechPatternActivity speech = open(screen(SpeechPatternActivity.class).putExtra("SPEAK_MODE", 0));
        click(speech.findViewById(R.id.iv_lecturer_mode));
        sent("community/set_speak_mode");
        waitUntil(() -> "错误:[-1:无权限]".equals(toast()));
        // RESULT_CANCELED is Robolectric's default result code, so this shows the failed reply
        // never called setResult.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(speech).getResultCode());
        // Tapping lecturer mode a second time still sends mode "1", which shows the mode stayed at
        // free after the refusal.
        click(speech.findViewById(R.id.iv_lecturer_mode));
        requested("community/set_speak_mode", 2);
        assertEquals("1", server.form("community/set_speak_mode").get("mode"));
    }

    @Test
    public void theVoiceArchiveListsAllRecordsUnderTheirMonth() throws Exception {
        // The first two records share a month and the third falls in an earlier one, as the header
        // assertions below show.
        server.reply("community/find_audio_files", "{\"code\":0,\"result\":["
                + "{\"communityId\":7,\"audioUrl\":\"http://a/1.mp3\",\"beginTime\":1521115200000,\"durationTotal\":60000},"
                + "{\"communityId\":7,\"audioUrl\":\"http://a/2.mp3\",\"beginTime\":1520683200000,\"durationTotal\":60000},"
                + "{\"communityId\":7,\"audioUrl\":\"http://a/3.mp3\",\"beginTime\":1518696000000,\"durationTotal\":60000}]}");
        VoiceDataActivity voice = open(screen(VoiceDataActivity.class).putExtra("Course_Lecturer_Name", "读书会"));
        Map<String, String> form = sent("community/find_audio_files");
        assertEquals("7", form.get("communityId"));
        // The first archive query sends ym as "0".
        assertEquals("0", form.get("ym"));
        // The list lives inside the AllAudioRecordFragment, so the fragment manager is searched
        // for it rather than the activity's own views.
        ListView all = null;
        for (Fragment f : voice.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllAudioRecordFragment) {
                all = f.getView().findViewById(R.id.groups);
            }
        }
        // Copied into a final local so the lambda passed to waitUntil can capture it.
        final ListView records = all;
        waitUntil(() -> records.getAdapter().getCount() == 3);
        View march = records.getAdapter().getView(0, null, records);
        // The first row of a month carries the month header; its player bar and controls are
        // hidden on a freshly made row.
        assertEquals(View.VISIBLE, march.findViewById(R.id.tv_yearmonth).getVisibility());
        assertEquals("2018年03月", text(march, R.id.tv_yearmonth));
        assertEquals(View.GONE, march.findViewById(R.id.ll_seekbar).getVisibility());
        for (int part : new int[]{R.id.item_skb, R.id.item_tv_time, R.id.tv_right_totaltime}) {
            assertFalse(AppTestCase.shown(march.findViewById(part)));
        }
        // The second row is in the same month as the first, so its header is hidden; the third row
        // starts a new month and shows its header again.
        assertEquals(View.GONE, records.getAdapter().getView(1, null, records).findViewById(R.id.tv_yearmonth).getVisibility());
        assertEquals("2018年02月", text(records.getAdapter().getView(2, null, records), R.id.tv_yearmonth));
    }

    /**
     * Filing a report goes through MyNeedReportActivity started for result, and the report list
     * reloads when that result comes back.
     */
    @Test
    public void fileAReportAboutTheCommunityAndSeeItListed() throws Exception {
        server.reply("reportMessage/list", "{\"code\":0,\"result\":[{\"title\":\"广告\",\"content\":\"刷屏\"}]}");
        MyReportActivity reports = open(screen(MyReportActivity.class));
        RecyclerView list = reports.findViewById(R.id.groups);
        waitUntil(() -> count(list) == 1);
        // row creates and binds a fresh view holder, so the title is read exactly as the adapter
        // formats it, with the 标题: prefix.
        assertEquals("标题:广告", text(row(list, 0), R.id.item_tv_title));

        click(reports.findViewById(R.id.rl_toolbar_more));
        ShadowActivity.IntentForResult form = shadowOf(reports).getNextStartedActivityForResult();
        assertEquals(MyNeedReportActivity.class.getName(), form.intent.getComponent().getClassName());
        // Request code 101 is later matched by the result code the form screen returns.
        assertEquals(101, form.requestCode);
        MyNeedReportActivity report = open(form.intent);
        ((EditText) report.findViewById(R.id.et_title)).setText("骚扰");
        // With the content left empty, submit only shows a toast; the null form proves no add
        // request was sent.
        click(report.findViewById(R.id.tv_submit));
        assertEquals("请填写标题和内容", toast());
        assertNull(server.form("reportMessage/add"));

        // Both replies are queued before the second submit, so the list reloaded after the result
        // returns two rows.
        server.reply("reportMessage/add", "{\"code\":0}");
        server.reply("reportMessage/list", "{\"code\":0,\"result\":[{\"title\":\"骚扰\"},{\"title\":\"广告\"}]}");
        ((EditText) report.findViewById(R.id.et_content)).setText("私信骚扰");
        click(report.findViewById(R.id.tv_submit));
        Map<String, String> sentReport = sent("reportMessage/add");
        assertEquals("骚扰", sentReport.get("title"));
        assertEquals("私信骚扰", sentReport.get("content"));
        assertEquals("community", sentReport.get("itemType"));
        assertEquals("7", sentReport.get("itemValue"));
        // With no pictures attached, images is sent as an empty string.
        assertEquals("", sentReport.get("images"));
        waitUntil(report::isFinishing);
        assertEquals(101, shadowOf(report).getResultCode());

        // Robolectric does not route results between activities on its own, so the form's result
        // is handed to the list screen by hand; that triggers the reload with the new report
        // first.
        shadowOf(reports).receiveResult(form.intent, 101, shadowOf(report).getResultIntent());
        waitUntil(() -> count(list) == 2);
        assertEquals("标题:骚扰", text(row(list, 0), R.id.item_tv_title));
    }

    /**
     * The card is sent into the chosen group's team session only once the chat client is logged
     * in.
     */
    @Test
    public void shareACourseIntoOneOfMyGroupsOnceTheChatIsOnline() throws Exception {
        server.reply("community/get_my_communitys", "{\"code\":0,\"result\":[{\"imId\":\"tid7\",\"name\":\"读书会\"},{\"imId\":\"tid9\",\"name\":\"晨读\"}]}");
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        MShareAttachment card = new MShareAttachment();
        card.setTitle("一本书");
        card.setJumpType("coursedetail");
        card.setCourseType("2");
        card.setCourseId("33");
        // launch starts the share screen from the plain host activity; nextStartedActivity picks
        // up that intent so it can be opened.
        NewMyShareGroupActivity.launch(course, card, "CustomCourseShare");
        NewMyShareGroupActivity share = open(nextStartedActivity());
        RecyclerView groups = share.findViewById(R.id.groups);
        waitUntil(() -> count(groups) == 2);

        // Before any IM login the tap only toasts "1000" and the share screen stays open.
        click(row(groups, 1));
        assertEquals("1000", toast());
        assertFalse(share.isFinishing());

        imLogin("10001");
        click(row(groups, 1));
        assertEquals("分享成功", toast());
        assertTrue(share.isFinishing());
        // history returns oldest first, so the last element is the card just sent to tid9, the
        // second row's group.
        List<IMMessage> sentMessages = history("tid9", SessionTypeEnum.Team);
        IMMessage last = sentMessages.get(sentMessages.size() - 1);
        assertEquals("一本书", last.getContent());
        assertEquals("33", ((MShareAttachment) last.getAttachment()).getCourseId());
        // Nothing reaches tid7, the first row's group, so the card goes only to the tapped group.
        assertTrue(history("tid7", SessionTypeEnum.Team).isEmpty());
    }

    @Test
    public void aPictureShareThatFailsWhileTheChatIsOfflineClosesTheProgress() throws Exception {
        server.reply("community/get_my_communitys", "{\"code\":0,\"result\":[{\"imId\":\"tid7\",\"name\":\"读书会\"}]}");
        Activity morning = Robolectric.buildActivity(Activity.class).setup().get();
        // A real temp file supplies the image path for the picture card.
        File picture = File.createTempFile("morning", ".png");
        MShareAttachment card = new MShareAttachment();
        card.setMessageImage(picture.getPath());
        NewMyShareGroupActivity.launch(morning, card, "PicShare");
        NewMyShareGroupActivity share = open(nextStartedActivity());
        RecyclerView groups = share.findViewById(R.id.groups);
        waitUntil(() -> count(groups) == 1);

        click(row(groups, 0));
        assertEquals("1000", toast());
        // The failed send must dismiss the progress dialog and keep the screen open, so the user
        // can pick a group again.
        assertFalse(dialog().isShowing());
        assertFalse(share.isFinishing());
    }

    @Test
    public void answerTheJoinRequestsOfMyCommunities() throws Exception {
        // The group list answers with no groups so only the join-request flow matters; the toolbar
        // button opens the request screen.
        server.reply("community/get_my_communitys", "{\"code\":0,\"result\":[]}");
        server.reply("community/apply_my_list", "{\"code\":0,\"result\":["
                + "{\"communityId\":7,\"communityName\":\"读书会\",\"applyUserId\":41,\"nick\":\"Tom\",\"status\":0},"
                + "{\"communityId\":7,\"communityName\":\"读书会\",\"applyUserId\":42,\"nick\":\"Ann\",\"status\":1}]}");
        NewMyGroupActivity mine = open(new Intent().setClassName("com.belletia.aawork", NewMyGroupActivity.class.getName()));
        click(mine.findViewById(R.id.rl_toolbar_more));
        ApplyGroupListActivity requests = open(shadowOf(mine).getNextStartedActivity());
        RecyclerView list = requests.findViewById(R.id.groups);
        waitUntil(() -> count(list) == 2);
        assertEquals("0", server.form("community/apply_my_list").get("type"));
        // Status 1 makes the second row show 已同意 in place of the buttons.
        assertEquals(View.VISIBLE, withText(row(list, 1), "已同意").getVisibility());

        server.reply("community/change_apply_join", "{\"code\":-1,\"message\":\"已处理\"}");
        click(withText(row(list, 0), "拒绝"));
        // Rejecting sends decide "2"; the queued reply refuses it, so an error toast follows.
        assertEquals("2", sent("community/change_apply_join").get("decide"));
        waitUntil(() -> "错误:[-1:已处理]".equals(toast()));

        server.reply("community/change_apply_join", "{\"code\":0}");
        click(withText(row(list, 0), "同意"));
        // Agreeing is the second change_apply_join request; its form names community 7, applicant
        // 41 from the first row, and decide "1".
        requested("community/change_apply_join", 2);
        Map<String, String> agreed = server.form("community/change_apply_join");
        assertEquals("7", agreed.get("communityId"));
        assertEquals("41", agreed.get("applyUserIds"));
        assertEquals("1", agreed.get("decide"));
        // row binds a fresh holder, so this sees the adapter's updated status once the first row
        // shows 已同意.
        waitUntil(() -> withText(row(list, 0), "已同意") != null && withText(row(list, 0), "已同意").getVisibility() == View.VISIBLE);
    }
}
