package com.belletia.aawork.home;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belletia.aawork.FixtureServer;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.UserConfigManage;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Timer;

import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in user and a fixture server for the main screen, its Home tab, search and background playback.
 * Fixture replies are written with single quotes ('code':0) to keep them readable.
 */
public abstract class HomeTestCase {
    /**
     * JUnit makes a new instance per test, so each test gets its own server and its own recorded
     * paths.
     */
    protected final FixtureServer server = new FixtureServer();

    /**
     * The stored user is cleared first so nothing from an earlier test carries over. Other tests
     * rely on user 10001 and token "t". The granted permissions let screens that check them go on.
     */
    @Before
    public void logIn() throws Exception {
        UserConfigManage.clearInstance();
        UserConfigManage user = UserConfigManage.getInstance();
        user.setIslogin(1);
        user.setUserId("10001");
        user.setUserId2("10001");
        user.setUserToken("t");
        server.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // the player is one per process: stop this test's one, so that the next test gets its own
        PlayerUtils player = field(PlayerUtils.class, null, "mInstance");
        if (player != null) {
            ((Timer) field(PlayerUtils.class, player, "mTimer")).cancel();
            player.mediaPlayer.reset();
            Field instance = PlayerUtils.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            // With the static field cleared, the next getInstance builds a new player.
            instance.set(null, null);
        }
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes one tap per frame). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void reply(String path, String json) {
        // Every apostrophe becomes a double quote, so a fixture value must not itself contain an
        // apostrophe.
        server.reply(path, json.replace('\'', '"'));
    }

    /** Waits for the form of a request to this path and returns it. */
    protected Map<String, String> sent(String path) throws Exception {
        // The form is read again after the wait; it is expected to be the same request.
        waitUntil(() -> server.form(path) != null);
        return server.form(path);
    }

    protected int count(String path) {
        int n = 0;
        // Counts exact matches among the paths recorded since start or since the last clear.
        for (String p : server.paths()) {
            if (p.equals(path)) {
                n++;
            }
        }
        return n;
    }

    /** The main screen as the launcher and the login screens start it. */
    protected static MainActivity openMain() {
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    /** The text of the app's latest toast (ToastUtils shows its text in a view of its own). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast without a view of its own is a plain text toast.
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** The first shown TextView under root whose text is exactly this, or null. */
    protected static TextView text(View root, String text) {
        // Depth-first with children in order; the text must match exactly, not as a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView waitText(View root, String text) throws Exception {
        waitUntil(() -> {
            // Each poll advances the main looper 20 ms so posted UI work can bind the text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return text(root, text) != null;
        });
        return text(root, text);
    }

    /** The list row that holds this view. */
    protected static View row(View view) {
        View child = view;
        // Stops at the direct child of a RecyclerView; fails if the view is not inside one.
        while (!(child.getParent() instanceof RecyclerView)) {
            child = (View) child.getParent();
        }
        return child;
    }

    /** A private field of the app's own object, for what only a device or an outside server could reach. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
