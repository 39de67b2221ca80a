package com.belletia.aawork.courses;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.belletia.aawork.FixtureServer;
import com.belletia.aawork.R;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.liulishuo.filedownloader.services.FileDownloadService;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Timer;

import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in user and a fixture server for the course, book and lecturer screens. Fixture replies are written
 * with single quotes ('code':0) to keep them readable.
 */
public abstract class CourseTestCase {
    /**
     * JUnit makes a new instance for each test, so each test has its own server and recorded
     * forms.
     */
    protected final FixtureServer server = new FixtureServer();

    @Before
    public void logIn() throws Exception {
        // ButterKnife lets one tap through and opens again from the main looper; a tap at the end of an earlier
        // test may have left it shut
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Drops the user cached by an earlier test before filling in a logged-in one.
        UserConfigManage.clearInstance();
        UserConfigManage user = UserConfigManage.getInstance();
        user.setIslogin(1);
        user.setUserId("10001");
        user.setUserToken("t");
        user.setJxPlayerStatus(0);
        Application app = RuntimeEnvironment.getApplication();
        // as the launch screen does on every start
        SharePreferencesUtils.setPreferenceFloatValue(app, "speed", "speed", 1);
        // no download service here: the players' audio cache downloads simply do not start
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, FileDownloadService.SeparateProcessService.class));
        // Both the separate-process and main-process variants are blocked.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, FileDownloadService.SharedMainProcessService.class));
        // Started last: this points both server bases at the fixture server.
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // the player is one per process: stop this test's one, so that the next test gets its own
        Field instance = PlayerUtils.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        PlayerUtils player = (PlayerUtils) instance.get(null);
        if (player != null) {
            Field timer = PlayerUtils.class.getDeclaredField("mTimer");
            timer.setAccessible(true);
            ((Timer) timer.get(player)).cancel();
            player.mediaPlayer.reset();
            // With the field cleared, the next getInstance builds a new player.
            instance.set(null, null);
        }
    }

    /** Taps a view and lets the main looper run, as happens between two taps of a user. */
    protected static void click(View view) {
        // Unlike tap, this skips hit testing and does not check that the view is on screen.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void reply(String path, String json) {
        // Every single quote becomes a double quote, so a fixture text can't contain an
        // apostrophe.
        server.reply(path, json.replace('\'', '"'));
    }

    /** Waits for the form of a request to this path and returns it. */
    protected Map<String, String> sent(String path) throws Exception {
        // form stays null until a request to the path arrives.
        waitUntil(() -> server.form(path) != null);
        return server.form(path);
    }

    /** Lets the replies of every request sent so far arrive: returns once no request has come for 300 ms. */
    protected void settle() throws Exception {
        // Arrays, because the lambda can only capture effectively final locals. -1 makes the first
        // check start the clock.
        int[] seen = {-1};
        long[] since = {0};
        waitUntil(() -> {
            if (server.paths().size() != seen[0]) {
                seen[0] = server.paths().size();
                since[0] = System.currentTimeMillis();
            }
            // Each new request restarts the quiet window. Requests at 0 and 200 ms settle only
            // after 500 ms.
            return System.currentTimeMillis() - since[0] > 300;
        });
    }

    /** The text of a TextView of a screen. */
    protected static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String shown(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The first shown TextView under root whose text is exactly this, or null. */
    protected static TextView text(View root, String text) {
        // Depth-first, in child order. Visibility is not checked, so a GONE or INVISIBLE TextView
        // also matches.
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

    /** Waits until a TextView with this text shows under root. */
    protected static TextView waitText(View root, String text) throws Exception {
        waitUntil(() -> text(root, text) != null);
        return text(root, text);
    }

    /** The list row that holds this view. */
    protected static View row(View view) {
        View child = view;
        ViewParent parent = view.getParent();
        // The view must sit inside a RecyclerView. Otherwise the walk runs past the root and
        // throws.
        while (!(parent instanceof RecyclerView)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        return child;
    }

    protected static String toast() {
        // Null when no toast has shown since the last ShadowToast reset.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        // Reads the app's own toast layout. A toast without tv_message throws here.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }

    protected static void assertOpens(Class<?> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** The next started service of this class (others, such as the chat service, are passed over), or null. */
    protected static Intent nextService(Class<?> service) {
        Intent next;
        do {
            // Each call consumes a started service, so the skipped ones and the returned one are
            // gone for later calls.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (next != null && !next.getComponent().getClassName().equals(service.getName()));
        return next;
    }
}
