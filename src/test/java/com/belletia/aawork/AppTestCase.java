package com.belletia.aawork;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.netease.nimlib.sdk.LocalIM;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.AppServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server with the seed file (and its MQTT broker) on free ports of this machine and points Constants
 * at it, as the settings screen's debug switch does for the two server bases, and the IM stand-in (LocalIM.server).
 */
public abstract class AppTestCase {
    protected AppServer server;
    /** The upload host and the broker as the app names them, for the tests after this one that read them. */
    private final String upload = Constants.UPLOAD_SERVER_HTTP;
    private final String broker = Constants.MQTT_SERVER_TCP;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. The HTTP server starts first, then its broker.
        server = seededServer().startBroker("127.0.0.1", 0);
        Constants.DEFAULT_SERVER_HTTP = server.defaultUrl();
        Constants.LOGIN_SERVER_HTTP = server.loginUrl();
        // Uploads go to the same local base as the other calls.
        Constants.UPLOAD_SERVER_HTTP = server.defaultUrl();
        Constants.MQTT_SERVER_TCP = server.brokerUrl();
        LocalIM.server = server.defaultUrl();
    }

    @After
    public void stopServer() {
        // Stopped before the names are restored, so nothing can reach the old server through the
        // restored values.
        server.stop();
        Constants.UPLOAD_SERVER_HTTP = upload;
        Constants.MQTT_SERVER_TCP = broker;
        // The IM server is cleared rather than restored. The next test sets it again.
        LocalIM.server = null;
    }

    /** The stand-in server with the seed file, started on free ports (without its broker). */
    public static AppServer seededServer() throws IOException {
        AppServer server = new AppServer();
        // The relative path resolves against the working directory, so the tests must run from the
        // module directory.
        try (Reader seed = Files.newBufferedReader(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            server.seed(seed);
        }
        return server.start("127.0.0.1", 0, 0);
    }

    /** Runs the main looper (where the replies arrive) until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is 30 s. A condition that already holds returns without running the looper.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // idle runs only tasks that are due now. The 10 ms sleep gives network threads time to
            // post their replies.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits for the next screen that the app starts, letting delayed starts run. */
    public static Intent nextStartedActivity() throws Exception {
        // An array, because the lambda cannot assign a local variable.
        final Intent[] next = new Intent[1];
        waitUntil(() -> {
            // Each round moves the clock on by 100 ms, so a start posted with a 1 s delay is seen
            // after about ten rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    /** Opens the screen that an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name its component explicitly, or getComponent() is null.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen laid out at a phone's size (720×1280 px, w360dp-h640dp-xhdpi), or at the size its window sets (a dialog's), as it shows (lists make their rows then). */
    public static View laidOut(View screen) {
        ViewGroup.LayoutParams window = screen.getLayoutParams();
        // Only a window's positive size counts. MATCH_PARENT (-1) and WRAP_CONTENT (-2) fall back
        // to 720×1280.
        int width = window instanceof WindowManager.LayoutParams && window.width > 0 ? window.width : 720;
        int height = window instanceof WindowManager.LayoutParams && window.height > 0 ? window.height : 1280;
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Laid out at the origin, so global rects are screen coordinates.
        screen.layout(0, 0, width, height);
        return screen;
    }

    /** A finger pulls the list's refresh layout down and lets go. */
    public static void pull(View layout) {
        long now = SystemClock.uptimeMillis();
        // Pairs of action and y: down at 10, moves to 100, 800 and 1500, up at 1500, with x fixed
        // at 100. That is a 1490 px pull.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_MOVE, 1500}, {MotionEvent.ACTION_UP, 1500}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, touch[0], 100, touch[1], 0));
        }
        // One second of looper time lets the release and refresh callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger on the middle of the view; only a view that the laid out screen shows whole can be tapped. */
    public static void tap(View view) {
        assertTrue("not on the screen", onScreen(view));
        Rect seen = new Rect();
        view.getGlobalVisibleRect(seen);
        long now = SystemClock.uptimeMillis();
        View screen = view.getRootView();
        // Sent to the root so the touch goes through normal hit testing. The release 50 ms later
        // stays well under the long-press timeout.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The laid out screen shows the whole view: it and its parents are VISIBLE and no part of it is cut off. */
    public static boolean onScreen(View view) {
        // Laid out again on every call, so the check reflects the latest visibility and content.
        laidOut(view.getRootView());
        Rect seen = new Rect();
        // A visible rect smaller than the view means a parent or the screen edge cuts part of it
        // off.
        return shown(view) && view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight();
    }

    /** Shown as a user sees it: the view and all its parents VISIBLE. */
    public static boolean shown(View view) {
        // The walk stops at the first parent that is not a View, which is the window root.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }
}
