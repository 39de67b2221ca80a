/*
 * Checks what the app does at start: the launch screen opens the guide pages on a first start, the
 * advert with its countdown on later starts, or logs in by itself when a password login was saved.
 * Tests advance the main looper with idleFor so the countdown timers run, then read the
 * started-activity queue to see which screen followed and whether any was opened twice. The last
 * two tests cover an advert whose request fails, which goes straight on to the main screen, and
 * the settings screen's version label and update check against the test server.
 */
package com.belletia.aawork.start;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belletia.aawork.AppTestCase;
import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.GuidePageActivity;
import com.belletia.aawork.activity.LoginAndRegister.LaunchActivity;
import com.belletia.aawork.activity.LoginAndRegister.RegisterActivity;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.activity.WebViewActivity;
import com.belletia.aawork.activity.mine.LoginOutActivity;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.UserConfigManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.time.Duration;

import static com.belletia.aawork.start.Kit.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends AppTestCase {

    /** UserConfigManage is a static that outlives the test's app; each start begins from this app's saved values. */
    @Before
    public void freshUser() {
        UserConfigManage.clearInstance();
    }

    @Test
    public void firstStartShowsTheGuidePages() throws Exception {
        // Nothing is saved in this fresh app, so the launch screen treats it as a first start.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent next = nextStartedActivity();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        GuidePageActivity guide = open(next);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        waitUntil(() -> pages.getAdapter() != null);
        // Two guide pages; the start button stays hidden until the last page, index 1, is shown.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(View.GONE, guide.findViewById(R.id.start_btn).getVisibility());
        pages.setCurrentItem(1);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.start_btn).getVisibility());
    }

    @Test
    public void laterStartShowsTheAdvertWithItsCountdown() throws Exception {
        // The advert the server will give; its linkUrl is what a tap on the advert opens.
        server.seed(new StringReader("{\"advert\": {\"imageUrl\": \"/img/ad.png\", \"linkUrl\": \"http://example.com/ad\","
                + " \"targetType\": 0, \"itemType\": 0, \"itemId\": 0}}"));
        // Marks the guide as already seen, so the same guide activity opens with its advert layout
        // instead.
        UserConfigManage.getInstance().setIsFirstTime(1);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent next = nextStartedActivity();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());

        GuidePageActivity advert = open(next);
        assertEquals(View.VISIBLE, advert.findViewById(R.id.rl_adver).getVisibility());
        assertEquals(View.GONE, advert.findViewById(R.id.rl_guide).getVisibility());
        TextView countdown = advert.findViewById(R.id.tv_countdown);
        // The countdown begins at five seconds; once it has moved it must read from 0 to 4.
        waitUntil(() -> !"跳过(5s)".equals(countdown.getText().toString()));
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("跳过\\([0-4]s\\)"));
        click(advert.findViewById(R.id.rl_adver));
        next = nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://example.com/ad", next.getStringExtra("MAIN_HOME_BANNER_WEB_URL"));
        // Six seconds, more than the whole countdown: after a tap on the advert nothing else is
        // started, so the tap stops the countdown from opening the main screen as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A second advert screen left alone: once its countdown has begun, five more seconds run
        // it out, and it opens the main screen and finishes.
        GuidePageActivity again = open(new Intent(RuntimeEnvironment.getApplication(), GuidePageActivity.class));
        waitUntil(() -> !"跳过(5s)".equals(((TextView) again.findViewById(R.id.tv_countdown)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void savedLoginLogsInAtTheNextStart() throws Exception {
        Kit.registerAccount(server, "13800000002", "secret1");
        // A saved password login: mode 1 with the "+86-" account and the MD5 hash, the values a
        // password login leaves behind.
        SharePreferencesUtils.setPreferenceValue(RuntimeEnvironment.getApplication(), "isAutoLogin", "isAutoLogin", 1);
        UserConfigManage.getInstance().setUserAccount("+86-13800000002");
        UserConfigManage.getInstance().setUserPwd(RegisterActivity.md5("secret1"));
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The launch screen logs in by itself; the saved token must match the one the server
        // issued.
        waitUntil(() -> UserConfigManage.getInstance().getIsLogin() == 1);
        assertEquals(server.user("13800000002").token, UserConfigManage.getInstance().getUserToken());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void savedLoginOpensOnlyTheMainScreen() throws Exception {
        Kit.registerAccount(server, "13800000002", "secret1");
        SharePreferencesUtils.setPreferenceValue(RuntimeEnvironment.getApplication(), "isAutoLogin", "isAutoLogin", 1);
        UserConfigManage.getInstance().setUserAccount("+86-13800000002");
        UserConfigManage.getInstance().setUserPwd(RegisterActivity.md5("secret1"));
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Three more seconds pass with no second start, so the main screen opens exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void advertThatCannotLoadGoesOnToTheMainScreen() throws Exception {
        UserConfigManage.getInstance().setIsFirstTime(1);
        // Both hosts point at a local address the test expects to give no answer, so the advert
        // request fails.
        Constants.DEFAULT_SERVER_HTTP = "http://127.0.0.1:9/";
        Constants.LOGIN_SERVER_HTTP = "http://127.0.0.1:9/";
        GuidePageActivity advert = open(new Intent(RuntimeEnvironment.getApplication(), GuidePageActivity.class));
        // The failed advert goes straight on to the main screen and the advert screen finishes.
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(advert.isFinishing());
    }

    @Test
    public void settingsShowTheAppVersionAndFindItIsTheLatest() throws Exception {
        LoginOutActivity settings = Robolectric.buildActivity(LoginOutActivity.class).setup().get();
        // the settings screen points the app at its own choice of server when it opens; the test keeps the stand-in
        Constants.DEFAULT_SERVER_HTTP = server.defaultUrl();
        Constants.LOGIN_SERVER_HTTP = server.loginUrl();
        // The settings screen shows the app version as "v1.0".
        assertEquals("v1.0", ((TextView) settings.findViewById(R.id.tv_current_appcode)).getText().toString());
        // Tapping this row checks for an update; the server's reply gives the already-latest
        // toast.
        click(settings.findViewById(R.id.ll_accountconfig_xiabanjyz));
        waitUntil(() -> "已是最新版本".equals(Kit.toast()));
    }
}
