/*
 * Robolectric tests drive a community's announcement list and edit screens against a stubbed
 * server, checking the form fields each request sends and the toasts, dialogs and results the
 * screens show. openList stubs list_notice with two notices for community 7, launches the list
 * with a role value and the community's two ids, then waits for both rows before any test acts.
 * Each test picks the role value for the job it plays: 2 in the publishing tests, 3 in the edit
 * and delete test, 1 in the read-only test. Publishing runs from the list to the edit screen,
 * through a confirm dialog and the server call, to a team message, and its result flows back to
 * the list.
 */
package com.belletia.aawork.groups;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.group.GroupAnnouncementActivity;
import com.belletia.aawork.activity.group.GroupAnnouncementListActivity;
import com.netease.nimlib.sdk.LocalIM;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.tap;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P12 job 6: read, publish (with an "@所有人" team message), edit and delete a community's announcements. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementJobsTest extends GroupsTestBase {

    /**
     * The reply is stubbed before the list opens so its first load finds the two notices; waiting
     * for two rows keeps later row lookups from racing that load, and the communityId check ties
     * the request to the NowGroupId extra 7.
     */
    private GroupAnnouncementListActivity openList(int yourType) throws Exception {
        server.reply("community/list_notice", "{\"code\":0,\"result\":[{\"id\":1,\"communityId\":7,\"content\":\"周六读书\"},"
                + "{\"id\":2,\"communityId\":7,\"content\":\"旧公告\"}]}");
        GroupAnnouncementListActivity list = open(new Intent().setClassName("com.belletia.aawork", GroupAnnouncementListActivity.class.getName())
                .putExtra("YourTypeToReleaseAnnouncement", yourType).putExtra("NowGroupId", 7).putExtra("NowGroupImId", "tid7"));
        RecyclerView rows = list.findViewById(R.id.groups);
        waitUntil(() -> count(rows) == 2);
        assertEquals("7", server.form("community/list_notice").get("communityId"));
        return list;
    }

    private static RecyclerView rows(GroupAnnouncementListActivity list) {
        return list.findViewById(R.id.groups);
    }

    @Test
    public void theOwnerPublishesAnAnnouncementThatIsSentToAllMembers() throws Exception {
        imLogin("10001");
        GroupAnnouncementListActivity list = openList(2);
        tap(seen(list.getWindow().getDecorView(), "发布"));
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        // Mode 0 marks a new notice; the edit test below expects mode 1 and the notice id for an
        // existing one.
        assertEquals(0, add.intent.getIntExtra("GROUP_ANNOUNCEMENT_ADD_OR_EDIT", -1));
        assertEquals(7, add.intent.getIntExtra("GROUP_ANNOUNCEMENT_GROUPID", 0));

        server.reply("community/publish_notice", "{\"code\":0}");
        GroupAnnouncementActivity edit = open(add.intent);
        // Tapping done with the field still empty must only toast, with no confirm dialog or
        // request yet.
        tap(seen(edit.getWindow().getDecorView(), "完成"));
        assertEquals("群公告不可为空", toast());
        ((EditText) edit.findViewById(R.id.et_group_gonggao)).setText("周日停课");
        tap(seen(edit.getWindow().getDecorView(), "完成"));
        // A confirm dialog sits between the done tap and the publish request, so the request is
        // read only after its yes button is clicked.
        assertEquals("该公告会通知全部成员,是否发布?", text(dialog().getWindow().getDecorView(), R.id.dialog_notenough_tv));
        click(dialogView(R.id.dialog_notenough_yes));
        Map<String, String> published = sent("community/publish_notice");
        assertEquals("7", published.get("communityId"));
        assertEquals("周日停课", published.get("content"));

        // The edit screen is expected to finish only after the publish succeeds, and exactly one
        // team message goes to tid7: the shown prefix, a newline, then the notice text.
        waitUntil(edit::isFinishing);
        assertEquals("发布成功！", toast());
        List<IMMessage> team = history("tid7", SessionTypeEnum.Team);
        assertEquals(1, team.size());
        assertEquals("@所有人\n周日停课", team.get(0).getContent());
        assertEquals(106, shadowOf(edit).getResultCode());

        // Robolectric does not deliver results between started activities on its own, so
        // receiveResult hands the edit screen's result to the list by hand; the list must pass
        // result 106 on to its own caller with the same IMMessage, matched by uuid.
        shadowOf(list).receiveResult(add.intent, 106, shadowOf(edit).getResultIntent());
        assertEquals(106, shadowOf(list).getResultCode());
        IMMessage back = (IMMessage) shadowOf(list).getResultIntent().getSerializableExtra("AllPeopleIMMessage");
        assertEquals(team.get(0).getUuid(), back.getUuid());
    }

    @Test
    public void theOwnerEditsOneAnnouncementAndDeletesAnother() throws Exception {
        imLogin("10001");
        GroupAnnouncementListActivity list = openList(3);
        // Tapping row 0 opens notice 1 in mode 1, and the edit screen must prefill the notice's
        // stored content.
        click(row(rows(list), 0));
        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(1, editIntent.getIntExtra("GROUP_ANNOUNCEMENT_ADD_OR_EDIT", -1));
        assertEquals(1, editIntent.getIntExtra("GROUP_ANNOUNCEMENT_ID", -1));

        server.reply("community/edit_notice", "{\"code\":0}");
        GroupAnnouncementActivity edit = open(editIntent);
        EditText content = edit.findViewById(R.id.et_group_gonggao);
        assertEquals("周六读书", content.getText().toString());
        content.setText("周六改周日");
        tap(seen(edit.getWindow().getDecorView(), "完成"));
        // Editing goes through the same confirm dialog as publishing; the request carries
        // noticeId, communityId and the new content.
        click(dialogView(R.id.dialog_notenough_yes));
        Map<String, String> edited = sent("community/edit_notice");
        assertEquals("1", edited.get("noticeId"));
        assertEquals("7", edited.get("communityId"));
        assertEquals("周六改周日", edited.get("content"));
        waitUntil(edit::isFinishing);

        server.reply("community/delete_notice", "{\"code\":0}");
        // A long press on row 1, notice 2, asks for confirmation first; after the delete only
        // notice 1 stays, now as row 0.
        shown(rows(list), 1).performLongClick();
        assertEquals("是否要删除该条公告?", text(dialog().getWindow().getDecorView(), R.id.dialog_notenough_tv));
        click(dialogView(R.id.dialog_notenough_yes));
        assertEquals("2", sent("community/delete_notice").get("noticeId"));
        waitUntil(() -> count(rows(list)) == 1);
        assertEquals("周六读书", text(row(rows(list), 0), R.id.item_tv_groupannouncement));
    }

    @Test
    public void aRefusedPublishSaysWhyAndClosesTheProgress() throws Exception {
        GroupAnnouncementListActivity list = openList(2);
        tap(seen(list.getWindow().getDecorView(), "发布"));
        GroupAnnouncementActivity edit = open(shadowOf(list).getNextStartedActivityForResult().intent);
        server.reply("community/publish_notice", "{\"code\":-1,\"message\":\"内容违规\"}");
        ((EditText) edit.findViewById(R.id.et_group_gonggao)).setText("周日停课");
        tap(seen(edit.getWindow().getDecorView(), "完成"));
        click(dialogView(R.id.dialog_notenough_yes));
        // A refusal is shown as the server's code and message inside 错误:[...]; the progress dialog
        // must be closed and the edit screen left open.
        waitUntil(() -> "错误:[-1:内容违规]".equals(toast()));
        assertFalse(dialog().isShowing());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aRetryAfterTheTeamMessageFailedSendsItWithoutSavingTheNoticeTwice() throws Exception {
        // Pointing LocalIM.server at Constants.DEFAULT_SERVER_HTTP lets this test stub the im/team
        // and im/send replies; the finally block puts null back so other tests start from it.
        LocalIM.server = Constants.DEFAULT_SERVER_HTTP;
        try {
            imLogin("10001");
            server.reply("im/team", "{\"code\":0,\"result\":{\"id\":\"tid7\",\"name\":\"读书会\",\"members\":{\"10001\":2,\"10002\":1}}}");
            // The first im/send fails while publish_notice succeeds, so the notice is saved but
            // its team message is not sent.
            server.reply("im/send", "{\"code\":500,\"message\":\"busy\"}");
            server.reply("community/publish_notice", "{\"code\":0}");
            GroupAnnouncementListActivity list = openList(2);
            tap(seen(list.getWindow().getDecorView(), "发布"));
            GroupAnnouncementActivity edit = open(shadowOf(list).getNextStartedActivityForResult().intent);
            ((EditText) edit.findViewById(R.id.et_group_gonggao)).setText("周日停课");
            tap(seen(edit.getWindow().getDecorView(), "完成"));
            Dialog confirm = dialog();
            click(confirm.findViewById(R.id.dialog_notenough_yes));
            waitUntil(() -> "发布失败，请重试".equals(toast()));

            // After the failure the confirm dialog is still up; a second yes must only resend the
            // team message, so publish_notice appears in the request log exactly once.
            server.reply("im/send", "{\"code\":0,\"result\":{\"id\":1}}");
            assertTrue(confirm.isShowing());
            click(confirm.findViewById(R.id.dialog_notenough_yes));
            waitUntil(edit::isFinishing);
            assertEquals("发布成功！", toast());
            assertEquals(1, Collections.frequency(server.paths(), "community/publish_notice"));
        } finally {
            LocalIM.server = null;
        }
    }

    @Test
    public void aMemberOnlyReadsTheAnnouncements() throws Exception {
        // With role 1 the toolbar's more entry is hidden, and its tap, a row click and a long
        // press must start nothing and leave no dialog showing.
        GroupAnnouncementListActivity list = openList(1);
        assertEquals(View.GONE, list.findViewById(R.id.tv_toolbar_more).getVisibility());
        click(list.findViewById(R.id.rl_toolbar_more));
        click(row(rows(list), 0));
        shown(rows(list), 0).performLongClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(dialog() == null || !dialog().isShowing());
    }
}
