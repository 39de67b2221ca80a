/*
 * Checks the main screen's jobs outside the Home tab: switching bottom tabs, the upgrade offer and
 * its download, sign-out when another device logs in, and opening chats from IM notifications. The
 * sign-out tests start a local MQTT broker and point Constants.MQTT_SERVER_TCP at it before the
 * screen opens. They then wait until the app subscribes to this user's kick topic. stopBroker puts
 * the saved URL back after each such test, so later tests see the original value. Kick notices are
 * published through the broker, and their arrival is confirmed by counting log lines under the
 * mymsg tag.
 */
package com.belletia.aawork.home;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.belletia.aawork.App;
import com.belletia.aawork.Constants;
import com.belletia.aawork.NewNim.uikit.business.session.activity.P2PMessageActivity;
import com.belletia.aawork.NewNim.uikit.business.session.activity.TeamMessageActivity;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.fragment.main.MainFragmentHome;
import com.belletia.aawork.fragment.main.MainFragmentMine;
import com.belletia.aawork.fragment.main.MainFragmentShop;
import com.belletia.aawork.fragment.main.MainFragmentSocial;
import com.belletia.aawork.util.UserConfigManage;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import standin.AppServer;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest extends HomeTestCase {
    /**
     * Text colors of a selected and an unselected bottom-tab label, compared with
     * getCurrentTextColor.
     */
    private static final int SELECTED = 0xff06a8fe;
    private static final int NORMAL = 0xff999999;
    /**
     * The topic ends with 10001, the user id that logIn sets, so it is the topic the app
     * subscribes to for this user.
     */
    private static final String KICK_TOPIC = "/hypervic/enjoyapp/login_kick/v3.1/10001";
    /**
     * Read when the test instance is built, before any test replaces the static, so stopBroker can
     * restore it.
     */
    private final String brokerUrl = Constants.MQTT_SERVER_TCP;
    private AppServer broker;

    @Test
    public void bottomTabsSwitchBetweenHomeShopSocialAndMine() throws Exception {
        MainActivity main = openMain();
        FragmentManager fragments = main.getSupportFragmentManager();
        // Home sits in the container under its id. The other tabs are looked up by the tags "1" to
        // "3", in tab order.
        Fragment home = fragments.findFragmentById(R.id.fragment_content);
        assertTrue(home instanceof MainFragmentHome);
        int[] tabs = {R.id.rl_main_menu_shop, R.id.rl_main_menu_shehui, R.id.rl_main_menu_mine};
        int[] labels = {R.id.tv_shop, R.id.tv_shehui, R.id.tv_wode};
        Class<?>[] screens = {MainFragmentShop.class, MainFragmentSocial.class, MainFragmentMine.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            // For each tab, its fragment (tag i + 1) must be visible while home is hidden. Its
            // label must take the selected color and the home label the normal one.
            Fragment shown = fragments.findFragmentByTag(String.valueOf(i + 1));
            assertTrue(screens[i].isInstance(shown));
            assertTrue(shown.isVisible());
            assertTrue(home.isHidden());
            assertEquals(SELECTED, ((TextView) main.findViewById(labels[i])).getCurrentTextColor());
            assertEquals(NORMAL, ((TextView) main.findViewById(R.id.tv_shouye)).getCurrentTextColor());
        }
        // Back on home, the last shown tab (tag 3) is hidden, not removed, so all four fragments
        // stay in the manager.
        click(main.findViewById(R.id.rl_main_menu_home));
        assertTrue(home.isVisible());
        assertTrue(fragments.findFragmentByTag("3").isHidden());
        assertEquals(4, fragments.getFragments().size());
        assertEquals(SELECTED, ((TextView) main.findViewById(R.id.tv_shouye)).getCurrentTextColor());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedWithProgress() throws Exception {
        // The server offers one release, version 2.0.1. The test expects it to count as newer than
        // the app, so the upgrade dialog appears.
        reply("sys/upgradeInfo", "{'code':0,'result':[{'name':'下班加油站 2.0','version':'2.0.1',"
                + "'description':'新功能','downUrl':'http://download.example/aawork.apk'}]}");
        openMain();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The upgrade check is sent with page=1.
        assertEquals("1", sent("sys/upgradeInfo").get("page"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("下班加油站 2.0", ((TextView) dialog.findViewById(R.id.tv_updateapk_name)).getText().toString());
        assertEquals("新功能", ((TextView) dialog.findViewById(R.id.tv_updateapk_content)).getText().toString());

        // Starting the download hides the button and the close icon and shows the progress row. It
        // also makes the dialog not cancelable, so it cannot be dismissed mid-download.
        click(dialog.findViewById(R.id.tv_updateapk));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_updateapk).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_updateapk_progress).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        // The shadow download manager records the enqueued request. Its size, bytes and status are
        // then set by hand to drive the dialog's progress display.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE));
        waitUntil(() -> downloads.getRequestCount() == 1);
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("http://download.example/aawork.apk", shadowOf(request).getUri().toString());
        // 50 of 200 bytes is 25%, the text the progress view must reach while the status is
        // running.
        shadowOf(request).setTotalSize(200);
        shadowOf(request).setBytesSoFar(50);
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        TextView percent = dialog.findViewById(R.id.mTextView);
        waitUntil(() -> "25%".equals(percent.getText().toString()));
        // A successful status must close the dialog and toast the completion message.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        waitUntil(() -> !dialog.isShowing());
        assertEquals("下载任务已经完成！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noUpdateIsOfferedWhenTheServerVersionIsNotNewer() throws Exception {
        // Version 0.0 must not count as newer, so no dialog may appear.
        reply("sys/upgradeInfo", "{'code':0,'result':[{'name':'old','version':'0.0',"
                + "'description':'','downUrl':'http://download.example/aawork.apk'}]}");
        openMain();
        // Waits until the request has been sent, then lets one second of looper time pass so that
        // a late dialog would have had time to show.
        sent("sys/upgradeInfo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aLoginOnAnotherDeviceSignsThisOneOut() throws Exception {
        openMainWithBroker();
        // A notice with another token and another device serial. After five seconds on the looper,
        // the app must toast, start the login screen and clear the stored token to an empty
        // string.
        kickNotice("{'loginToken':'t-other','loginTime':1700000000000,'deviceSerialNumber':'another-phone'}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // the home screen's own requests may toast after it
        assertTrue(ShadowToast.showedCustomToast("您已在其他客户端登录", R.id.tv_message));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("", UserConfigManage.getInstance().getUserToken());
    }

    @Test
    public void onlyTheLatestLoginOfAFiveSecondWindowCounts() throws Exception {
        openMainWithBroker();
        // Two notices in one five-second window. The later one (loginTime 2000 against 1000)
        // carries this device's own token t and serial App.weiyiValue. Because it wins, nothing is
        // started and the token stays t.
        kickNotice("{'loginToken':'t-other','loginTime':1000,'deviceSerialNumber':'another-phone'}");
        kickNotice("{'loginToken':'t','loginTime':2000,'deviceSerialNumber':'" + App.weiyiValue + "'}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("t", UserConfigManage.getInstance().getUserToken());

        // A later notice from another device, in a fresh window, signs this device out as usual.
        kickNotice("{'loginToken':'t-other','loginTime':3000,'deviceSerialNumber':'another-phone'}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anImNotificationOpensItsChat() throws Exception {
        // The controller is kept so that newIntent can deliver each notification intent to the
        // same running screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();

        // A P2P message opens the one-to-one chat and a Team message opens the team chat. Each
        // gets the session id as the account extra.
        main.newIntent(notification("u20002", SessionTypeEnum.P2P, new HashMap<>()));
        Intent chat = nextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u20002", chat.getStringExtra("account"));

        main.newIntent(notification("t30003", SessionTypeEnum.Team, new HashMap<>()));
        chat = nextStartedActivity();
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("t30003", chat.getStringExtra("account"));

        // A push payload with type 1 is expected to open no chat. The looper is idled so any start
        // it posted would have been queued before the null check.
        main.newIntent(notification("u20002", SessionTypeEnum.P2P, Collections.singletonMap("type", (Object) "1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The main screen, connected to an MQTT broker on this machine (the stand-in server's, started alone). */
    private void openMainWithBroker() throws Exception {
        // A broker only for this test. brokerUrl() gives the address to hand to the app.
        broker = new AppServer().startBroker("127.0.0.1", 0);
        // Set before openMain, so the screen connects to this broker rather than to the configured
        // one.
        Constants.MQTT_SERVER_TCP = broker.brokerUrl();
        openMain();
        // An MQTT message published before a subscription exists is not delivered to it, so the
        // tests wait for the subscription before any notice.
        waitUntil(() -> broker.subscribed(KICK_TOPIC));
    }

    @After
    public void stopBroker() {
        // Only tests that started a broker changed the URL, so only they restore it.
        if (broker != null) {
            broker.stop();
            Constants.MQTT_SERVER_TCP = brokerUrl;
        }
    }

    /** A message of the sign-out topic through the broker, as the app's server sends it; waits until the app has it. */
    private void kickNotice(String json) throws Exception {
        // Counts the mymsg log lines before publishing. A higher count afterwards shows the app
        // received this notice.
        int heard = ShadowLog.getLogsForTag("mymsg").size();
        // Quotes are swapped as in reply, so the payload is valid JSON.
        broker.publish(KICK_TOPIC, json.replace('\'', '"'));
        waitUntil(() -> ShadowLog.getLogsForTag("mymsg").size() > heard);
    }

    /**
     * Builds the intent that tapping an IM notification delivers: a list holding one text message,
     * under the SDK's notify-content extra. The payload map is what decides whether a chat opens.
     */
    private static Intent notification(String sessionId, SessionTypeEnum type, Map<String, Object> payload) {
        IMMessage message = MessageBuilder.createTextMessage(sessionId, type, "你好");
        message.setPushPayload(payload);
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
    }
}
