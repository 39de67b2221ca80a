package com.belletia.aawork.groups;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;

import com.belletia.aawork.NewNim.uikit.SessionHelper;
import com.belletia.aawork.NewNim.uikit.business.session.activity.P2PMessageActivity;
import com.belletia.aawork.NewNim.uikit.business.session.activity.TeamMessageActivity;
import com.belletia.aawork.NewNim.uikit.business.session.activity.WatchVideoActivity;
import com.belletia.aawork.NewNim.uikit.business.session.custom.MShareAttachment;
import com.belletia.aawork.NewNim.uikit.common.media.picker.activity.NewPickImageActivity;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.activity.group.GroupAnnouncementListActivity;
import com.belletia.aawork.activity.group.NewGroupDataActivity;
import com.belletia.aawork.activity.group.SpeechPatternActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;


import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P20: team chat, shared cards and videos in it, one-to-one chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends GroupsTestBase {

    /** Opens the chat of the community 7 whose team is tid (the chat kit keeps teams it fetched, so each test uses its own). */
    private TeamMessageActivity openTeam(String tid, int speakMode, int myType) throws Exception {
        server.reply("community/get_community_detail_by_imid", "{\"code\":0,\"result\":{\"communityInfo\":{\"id\":7,\"imId\":\"" + tid + "\","
                + "\"name\":\"晨读\",\"speakMode\":" + speakMode + "},\"myCommunityInfo\":{\"type\":" + myType + "}}}");
        server.reply("community/find_member", "{\"code\":0,\"result\":[{\"userId\":1,\"nick\":\"A\",\"type\":2},"
                + "{\"userId\":2,\"nick\":\"B\",\"type\":1},{\"userId\":3,\"nick\":\"C\",\"type\":3},{\"userId\":4,\"nick\":\"D\",\"type\":4}]}");
        Activity group = Robolectric.buildActivity(Activity.class).setup().get();
        SessionHelper.startTeamSession(group, tid);
        TeamMessageActivity chat = open(nextStartedActivity());
        assertEquals(tid, sent("community/get_community_detail_by_imid").get("imId"));
        assertEquals("7", sent("community/find_member").get("communityId"));
        return chat;
    }

    private static View messages(AppCompatActivity chat) {
        Fragment fragment = chat.getSupportFragmentManager().findFragmentById(R.id.message_fragment_container);
        return fragment.getView();
    }

    private static RecyclerView messageList(AppCompatActivity chat) {
        return first(messages(chat), RecyclerView.class);
    }

    private static void incoming(IMMessage message) {
        message.setFromAccount("20002");
        message.setDirect(MsgDirectionEnum.In);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
    }

    private static View bubble(View row) {
        return ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(1);
    }

    @Test
    public void chatInACommunityShowsHistoryAndNewMessagesAndSendsText() throws Exception {
        imLogin("10001");
        incoming(MessageBuilder.createTextMessage("tid91", SessionTypeEnum.Team, "早上好"));
        TeamMessageActivity chat = openTeam("tid91", 0, 1);
        assertEquals("tid91(1人)", text(chat.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = messageList(chat);
        waitUntil(() -> count(list) == 1);
        assertEquals("早上好", text(row(list, 0), R.id.nim_message_item_text_body));
        waitUntil(() -> "自由模式".equals(text(chat.getWindow().getDecorView(), R.id.tv_mode_name)));
        assertEquals(View.GONE, chat.findViewById(R.id.groups).getVisibility());

        incoming(MessageBuilder.createTextMessage("tid91", SessionTypeEnum.Team, "有人吗"));
        incoming(MessageBuilder.createTextMessage("tid5", SessionTypeEnum.Team, "别的群"));
        assertEquals(2, count(list));

        EditText input = first(messages(chat), EditText.class);
        input.setText("我在");
        click(withText(messages(chat), "发送"));
        assertEquals(3, count(list));
        assertEquals("", input.getText().toString());
        List<IMMessage> stored = history("tid91", SessionTypeEnum.Team);
        assertEquals("我在", stored.get(stored.size() - 1).getContent());
        assertEquals("10001", stored.get(stored.size() - 1).getFromAccount());
    }

    @Test
    public void sendAPictureFromTheAlbum() throws Exception {
        imLogin("10001");
        TeamMessageActivity chat = openTeam("tid92", 0, 1);
        click(withText(messages(chat), "图片"));
        click(withText(dialog().getWindow().getDecorView(), "从相册中选择"));
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(NewPickImageActivity.class.getName(), pick.intent.getComponent().getClassName());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(picture.getPath());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(NewPickImageActivity.EXTRA_PHOTO_LIST, photos));
        waitUntil(() -> !history("tid92", SessionTypeEnum.Team).isEmpty());
        assertEquals(MsgTypeEnum.image, history("tid92", SessionTypeEnum.Team).get(0).getMsgType());
        assertEquals(1, count(messageList(chat)));
    }

    @Test
    public void inLecturerModeAMemberSendsTextOnlyAndSeesTheLecturers() throws Exception {
        imLogin("10001");
        TeamMessageActivity chat = openTeam("tid93", 1, 1);
        waitUntil(() -> "讲师模式".equals(text(chat.getWindow().getDecorView(), R.id.tv_mode_name)));
        RecyclerView lecturers = chat.findViewById(R.id.groups);
        assertEquals(View.VISIBLE, lecturers.getVisibility());
        waitUntil(() -> count(lecturers) == 3);
        assertEquals(View.GONE, withText(messages(chat), "图片").getVisibility());
        assertEquals(View.VISIBLE, withText(messages(chat), "讲师模式：仅可发送文字消息").getVisibility());

        click(chat.findViewById(R.id.users));
        assertEquals(View.GONE, dialogView(R.id.tv_speechpattern).getVisibility());
        click(dialogView(R.id.tv_groupgonggao));
        ShadowActivity.IntentForResult notices = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(GroupAnnouncementListActivity.class.getName(), notices.intent.getComponent().getClassName());
        assertEquals(1, notices.intent.getIntExtra("YourTypeToReleaseAnnouncement", -1));
        assertEquals(7, notices.intent.getIntExtra("NowGroupId", 0));
        assertEquals("tid93", notices.intent.getStringExtra("NowGroupImId"));

        click(chat.findViewById(R.id.users));
        click(dialogView(R.id.tv_groupshezhi));
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(NewGroupDataActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(7, settings.getIntExtra("NowGroupId", 0));
    }

    @Test
    public void theOwnerSwitchesToLecturerModeFromTheMenu() throws Exception {
        imLogin("10001");
        TeamMessageActivity chat = openTeam("tid94", 0, 2);
        waitUntil(() -> "自由模式".equals(text(chat.getWindow().getDecorView(), R.id.tv_mode_name)));
        click(chat.findViewById(R.id.users));
        assertEquals("语音模式", text(dialog().getWindow().getDecorView(), R.id.tv_speechpattern));
        click(dialogView(R.id.tv_speechpattern));
        ShadowActivity.IntentForResult mode = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(SpeechPatternActivity.class.getName(), mode.intent.getComponent().getClassName());
        assertEquals(0, mode.intent.getIntExtra("SPEAK_MODE", -1));

        shadowOf(chat).receiveResult(mode.intent, 103, new Intent().putExtra("SpeechPattern", 1));
        assertEquals("讲师模式", text(chat.getWindow().getDecorView(), R.id.tv_mode_name));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.groups).getVisibility());
        assertEquals(View.VISIBLE, withText(messages(chat), "图片").getVisibility());
    }

    @Test
    public void aSharedCourseCardOpensTheCourseAndAVideoOpensThePlayer() throws Exception {
        imLogin("10001");
        MShareAttachment card = new MShareAttachment();
        card.setTitle("精学课");
        card.setDescriptionStr("第一讲");
        card.setJumpType("coursedetail");
        card.setCourseType("1");
        card.setCourseId("33");
        incoming(MessageBuilder.createCustomMessage("tid95", SessionTypeEnum.Team, "精学课", card));
        IMMessage video = MessageBuilder.createVideoMessage("tid95", SessionTypeEnum.Team, null, 1000, 320, 240, "1.mp4");
        ((VideoAttachment) video.getAttachment()).setUrl("http://video.example/1.mp4");
        incoming(video);
        TeamMessageActivity chat = openTeam("tid95", 0, 1);
        RecyclerView list = messageList(chat);
        waitUntil(() -> count(list) == 2);

        View cardRow = row(list, 0);
        assertEquals("精学课", text(cardRow, R.id.message_item_share_title));
        click(bubble(cardRow));
        Intent course = shadowOf(chat).getNextStartedActivity();
        assertEquals(JingxueDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("33", course.getStringExtra("Course_Id"));

        click(bubble(row(list, 1)));
        Intent player = shadowOf(chat).getNextStartedActivity();
        assertEquals(WatchVideoActivity.class.getName(), player.getComponent().getClassName());
        WatchVideoActivity watch = open(player);
        assertFalse(watch.isFinishing());
        assertNotNull(first(watch.getWindow().getDecorView(), VideoView.class));
    }

    @Test
    public void chatOneToOneAndAMessageFailsWhileOffline() throws Exception {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        SessionHelper.startP2PSession(profile, "20002");
        Intent next = nextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), next.getComponent().getClassName());
        P2PMessageActivity chat = open(next);

        EditText input = first(messages(chat), EditText.class);
        input.setText("在吗");
        click(withText(messages(chat), "发送"));
        assertEquals("发送失败(1000)", toast());

        imLogin("10001");
        input.setText("你好");
        click(withText(messages(chat), "发送"));
        List<IMMessage> stored = history("20002", SessionTypeEnum.P2P);
        assertEquals("你好", stored.get(stored.size() - 1).getContent());
        assertTrue(history("20002", SessionTypeEnum.Team).isEmpty());
    }
}
