/*
 * Exercises chat screens: team chats opened from a community, a community in lecturer or free
 * mode, shared course cards and videos in a message list, and one-to-one chat online and offline.
 * Each test gets its own seeded `im` server, which the IM client reaches through `LocalIM.server`;
 * community and member lookups are answered by the inherited fixture `server`, except in the first
 * test, which points the app's own HTTP constants at `im` as well. Most tests log in to IM with
 * `imLogin`, open a chat through SessionHelper and `open(nextStartedActivity())`, and read rows
 * from the chat fragment's message list. The first test runs a whole journey: register, log in,
 * join a community, chat, receive messages posted to `im`, and see the same history after logging
 * in as another user.
 */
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

import com.belletia.aawork.AppTestCase;
import com.belletia.aawork.Constants;
import com.belletia.aawork.NewNim.uikit.SessionHelper;
import com.belletia.aawork.NewNim.uikit.business.session.activity.P2PMessageActivity;
import com.belletia.aawork.NewNim.uikit.business.session.activity.TeamMessageActivity;
import com.belletia.aawork.NewNim.uikit.business.session.activity.WatchVideoActivity;
import com.belletia.aawork.NewNim.uikit.business.session.custom.MShareAttachment;
import com.belletia.aawork.NewNim.uikit.common.media.picker.activity.NewPickImageActivity;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.activity.group.GroupAnnouncementListActivity;
import com.belletia.aawork.activity.group.GroupIntroduceActivity;
import com.belletia.aawork.activity.group.NewGroupDataActivity;
import com.belletia.aawork.activity.group.SpeechPatternActivity;
import com.belletia.aawork.manage.ValidNumTimerManager;
import com.belletia.aawork.start.Kit;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.netease.nimlib.sdk.LocalIM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import standin.AppServer;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P20: team chat, shared cards and videos in it, one-to-one chat. The IM stand-in reaches the stand-in server with the
 * seed (its teams are the seed's communities); the app's own server is the fixture, or that server too.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends GroupsTestBase {
    /**
     * Replaced in each test by `startImServer` and stopped after it.
     */
    private AppServer im;

    @Before
    public void startImServer() throws Exception {
        im = AppTestCase.seededServer();
        // Set before each test so the IM client talks to this test's server; reset to null
        // afterwards.
        LocalIM.server = im.defaultUrl();
    }

    @After
    public void stopImServer() {
        // Clears any timer held by ValidNumTimerManager's shared instance, so none outlives the
        // test and fires into the next one.
        ValidNumTimerManager.getInstance().clearTimer();
        im.stop();
        LocalIM.server = null;
    }

    /** Opens the chat of the team tid (a community of the seed), with the fixture as its community 7. */
    private TeamMessageActivity openTeam(String tid, int speakMode, int myType) throws Exception {
        // The community reply maps the IM team id to community 7; `speakMode` and the caller's
        // member `type` decide which controls the chat shows.
        server.reply("community/get_community_detail_by_imid", "{\"code\":0,\"result\":{\"communityInfo\":{\"id\":7,\"imId\":\"" + tid + "\","
                + "\"name\":\"晨读\",\"speakMode\":" + speakMode + "},\"myCommunityInfo\":{\"type\":" + myType + "}}}");
        // Four members with four different types; in lecturer mode three of them appear in the
        // lecturer strip.
        server.reply("community/find_member", "{\"code\":0,\"result\":[{\"userId\":1,\"nick\":\"A\",\"type\":2},"
                + "{\"userId\":2,\"nick\":\"B\",\"type\":1},{\"userId\":3,\"nick\":\"C\",\"type\":3},{\"userId\":4,\"nick\":\"D\",\"type\":4}]}");
        Activity group = Robolectric.buildActivity(Activity.class).setup().get();
        // Started from a plain host activity, since SessionHelper needs a context to start the
        // chat from.
        SessionHelper.startTeamSession(group, tid);
        TeamMessageActivity chat = open(nextStartedActivity());
        // Opening the chat sends the team id to the community lookup, then the community id 7 from
        // its reply to the member lookup.
        assertEquals(tid, sent("community/get_community_detail_by_imid").get("imId"));
        assertEquals("7", sent("community/find_member").get("communityId"));
        return chat;
    }

    private static View messages(AppCompatActivity chat) {
        // The message fragment's root view holds the input bar and the message list.
        Fragment fragment = chat.getSupportFragmentManager().findFragmentById(R.id.message_fragment_container);
        return fragment.getView();
    }

    private static RecyclerView messageList(AppCompatActivity chat) {
        return first(messages(chat), RecyclerView.class);
    }

    private static void incoming(IMMessage message) {
        // Marks the message as received from account 20002 and saves it locally, with the second
        // argument true, so a chat opened afterwards lists it as history.
        message.setFromAccount("20002");
        message.setDirect(MsgDirectionEnum.In);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
    }

    private static void say(AppCompatActivity chat, String text) {
        first(messages(chat), EditText.class).setText(text);
        // Sets the input text and taps the send button, found by its label.
        click(withText(messages(chat), "发送"));
    }

    /** The texts that the chat's rows show, oldest first. */
    private static List<String> texts(AppCompatActivity chat) {
        List<String> texts = new ArrayList<>();
        // Looks the list up again on each pass, so a list that the chat has replaced while running
        // is still read.
        for (int i = 0; i < count(messageList(chat)); i++) {
            texts.add(text(row(messageList(chat), i), R.id.nim_message_item_text_body));
        }
        return texts;
    }

    /**
     * Logs in on the login screen (the agreement ticked, once): by password, or by the code sent to the phone when the
     * password is null. It opens the main screen.
     */
    private void logIn(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement box is ticked only when the `LoginCheck` preference is not already 1,
        // since tapping it again would untick it.
        if (SharePreferencesUtils.getIntPreferenceValue(login, "LoginCheck", "LoginCheck") != 1) {
            click(login.findViewById(R.id.iv_login_gouxuan));
        }
        // Page 0 is used for login by code and page 1 for login by password.
        View page = Kit.page(login, password == null ? 0 : 1);
        ((EditText) page.findViewById(R.id.et_login_phone)).setText(phone);
        if (password == null) {
            click(page.findViewById(R.id.tv_getyanzhengma));
            // The code is read back from `im`, which keeps the last code it sent for each phone.
            waitUntil(() -> im.lastCode(phone) != null);
            ((EditText) page.findViewById(R.id.et_login_code)).setText(im.lastCode(phone));
        } else {
            ((EditText) page.findViewById(R.id.et_login_pwd)).setText(password);
        }
        click(page.findViewById(R.id.tv_login));
        // Success is proven by the main screen being the next activity started.
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    private static View bubble(View row) {
        // The bubble is the second child of the row's first child; tapping it runs the message's
        // own action.
        return ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(1);
    }

    @Test
    public void aNewUserChatsInACommunityAndWithAFriendWhoReadsItAndAnswers() throws Exception {
        // Points the app's HTTP and login requests at `im` as well, so registration, login and
        // community data all come from the same server.
        Constants.DEFAULT_SERVER_HTTP = im.defaultUrl();
        Constants.LOGIN_SERVER_HTTP = im.loginUrl();
        Kit.registerAccount(im, "13800000031", "secret1");
        logIn("13800000031", "secret1");
        grantChatPermissions();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SessionHelper.startTeamSession(home, "tid601");
        TeamMessageActivity before = open(nextStartedActivity());
        // Before joining, the title shows the community's three members.
        waitUntil(() -> "晨读会(3人)".equals(text(before.getWindow().getDecorView(), R.id.tv_title)));
        before.finish();
        GroupIntroduceActivity intro = open(new Intent().setClassName("com.belletia.aawork", GroupIntroduceActivity.class.getName())
                .putExtra("Imid", "tid601").putExtra("NowGroupId", 601));
        // Joining from the community intro page reopens the chat with a count one higher.
        click(intro.findViewById(R.id.tv_group_introduce_add));
        TeamMessageActivity team = open(nextStartedActivity());
        assertEquals("晨读会(4人)", text(team.getWindow().getDecorView(), R.id.tv_title));
        // A blank message is not sent; the later row lists prove it never appears.
        say(team, " ");
        say(team, "大家好");
        say(team, "我是新来的");
        SessionHelper.startP2PSession(home, "10902");
        P2PMessageActivity friend = open(nextStartedActivity());
        say(friend, "周老师好");

        long sent = System.currentTimeMillis();
        // Posts messages as user 10902 into the P2P chat with 10001 (the new account) and into the
        // team, as if from another client.
        Kit.post(im.defaultUrl() + "v1/im/send", "from=10902&to=10001&sessionType=P2P&msgType=text&content=你好");
        Kit.post(im.defaultUrl() + "v1/im/send", "from=10902&to=tid601&sessionType=Team&msgType=text&content=欢迎");
        waitUntil(() -> texts(friend).contains("你好") && texts(team).contains("欢迎"));
        // Both messages must arrive within five seconds of being posted.
        assertTrue(System.currentTimeMillis() - sent < 5000);
        assertEquals(Arrays.asList("大家好", "我是新来的", "欢迎"), texts(team));
        assertEquals(Arrays.asList("周老师好", "你好"), texts(friend));

        // Logs in as a second user by code, showing that both conversations are kept by the
        // server, not just by this client.
        logIn("13900000002", null);
        SessionHelper.startP2PSession(home, "10001");
        P2PMessageActivity his = open(nextStartedActivity());
        waitUntil(() -> texts(his).equals(Arrays.asList("周老师好", "你好")));
        SessionHelper.startTeamSession(home, "tid601");
        TeamMessageActivity histeam = open(nextStartedActivity());
        waitUntil(() -> texts(histeam).equals(Arrays.asList("大家好", "我是新来的", "欢迎")));
        assertEquals("晨读会(4人)", text(histeam.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void sendAPictureFromTheAlbum() throws Exception {
        imLogin("10901");
        TeamMessageActivity chat = openTeam("tid601", 0, 1);
        click(withText(messages(chat), "图片"));
        // The picture button opens a chooser dialog; the album entry starts NewPickImageActivity
        // for a result.
        click(withText(dialog().getWindow().getDecorView(), "从相册中选择"));
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(NewPickImageActivity.class.getName(), pick.intent.getComponent().getClassName());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A real 40×30 PNG in the cache directory, so the chat can read the file it is handed.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(picture.getPath());
        // Returns the picked path as the picker would, which makes the chat send an image message
        // into the team's history.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(NewPickImageActivity.EXTRA_PHOTO_LIST, photos));
        waitUntil(() -> !history("tid601", SessionTypeEnum.Team).isEmpty());
        assertEquals(MsgTypeEnum.image, history("tid601", SessionTypeEnum.Team).get(0).getMsgType());
        assertEquals(1, count(messageList(chat)));
    }

    @Test
    public void inLecturerModeAMemberSendsTextOnlyAndSeesTheLecturers() throws Exception {
        imLogin("10001");
        // speakMode 1 is lecturer mode, and member type 1 is not allowed to send pictures there.
        TeamMessageActivity chat = openTeam("tid602", 1, 1);
        waitUntil(() -> "讲师模式".equals(text(chat.getWindow().getDecorView(), R.id.tv_mode_name)));
        RecyclerView lecturers = chat.findViewById(R.id.groups);
        assertEquals(View.VISIBLE, lecturers.getVisibility());
        waitUntil(() -> count(lecturers) == 3);
        assertEquals(View.GONE, withText(messages(chat), "图片").getVisibility());
        assertEquals(View.VISIBLE, withText(messages(chat), "讲师模式：仅可发送文字消息").getVisibility());

        click(chat.findViewById(R.id.users));
        // The mode-switch entry is hidden for this member; the announcement entry opens the
        // announcement list with the member type, community id 7 and team id.
        assertEquals(View.GONE, dialogView(R.id.tv_speechpattern).getVisibility());
        click(dialogView(R.id.tv_groupgonggao));
        ShadowActivity.IntentForResult notices = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(GroupAnnouncementListActivity.class.getName(), notices.intent.getComponent().getClassName());
        assertEquals(1, notices.intent.getIntExtra("YourTypeToReleaseAnnouncement", -1));
        assertEquals(7, notices.intent.getIntExtra("NowGroupId", 0));
        assertEquals("tid602", notices.intent.getStringExtra("NowGroupImId"));

        click(chat.findViewById(R.id.users));
        click(dialogView(R.id.tv_groupshezhi));
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(NewGroupDataActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(7, settings.getIntExtra("NowGroupId", 0));
    }

    @Test
    public void theOwnerSwitchesToLecturerModeFromTheMenu() throws Exception {
        imLogin("10001");
        // Member type 2 in free mode sees the mode-switch entry, which opens SpeechPatternActivity
        // with the current mode 0.
        TeamMessageActivity chat = openTeam("tid603", 0, 2);
        waitUntil(() -> "自由模式".equals(text(chat.getWindow().getDecorView(), R.id.tv_mode_name)));
        click(chat.findViewById(R.id.users));
        assertEquals("语音模式", text(dialog().getWindow().getDecorView(), R.id.tv_speechpattern));
        click(dialogView(R.id.tv_speechpattern));
        ShadowActivity.IntentForResult mode = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(SpeechPatternActivity.class.getName(), mode.intent.getComponent().getClassName());
        assertEquals(0, mode.intent.getIntExtra("SPEAK_MODE", -1));

        // Result code 103 with SpeechPattern 1 switches the chat to lecturer mode at once; for
        // this member the picture button stays visible.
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
        // Both messages are saved before the chat opens, so they load as history rather than
        // arriving live.
        incoming(MessageBuilder.createCustomMessage("tid603", SessionTypeEnum.Team, "精学课", card));
        IMMessage video = MessageBuilder.createVideoMessage("tid603", SessionTypeEnum.Team, null, 1000, 320, 240, "1.mp4");
        ((VideoAttachment) video.getAttachment()).setUrl("http://video.example/1.mp4");
        incoming(video);
        TeamMessageActivity chat = openTeam("tid603", 0, 1);
        RecyclerView list = messageList(chat);
        waitUntil(() -> count(list) == 2);

        View cardRow = row(list, 0);
        assertEquals("精学课", text(cardRow, R.id.message_item_share_title));
        click(bubble(cardRow));
        Intent course = shadowOf(chat).getNextStartedActivity();
        assertEquals(JingxueDetailActivity.class.getName(), course.getComponent().getClassName());
        // A card with jump type `coursedetail` and course type "1" opens JingxueDetailActivity for
        // course 33.
        assertEquals("33", course.getStringExtra("Course_Id"));

        click(bubble(row(list, 1)));
        Intent player = shadowOf(chat).getNextStartedActivity();
        assertEquals(WatchVideoActivity.class.getName(), player.getComponent().getClassName());
        WatchVideoActivity watch = open(player);
        // The player must stay open and contain a VideoView for the video URL set on the
        // attachment.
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
        // With no IM login the send fails, and the toast shows code 1000.
        assertEquals("发送失败(1000)", toast());

        imLogin("10001");
        input.setText("你好");
        click(withText(messages(chat), "发送"));
        List<IMMessage> stored = history("20002", SessionTypeEnum.P2P);
        // After `imLogin` the same chat sends successfully; the message is the newest in the P2P
        // history with 20002 and is kept out of team history.
        assertEquals("你好", stored.get(stored.size() - 1).getContent());
        assertTrue(history("20002", SessionTypeEnum.Team).isEmpty());
    }
}
