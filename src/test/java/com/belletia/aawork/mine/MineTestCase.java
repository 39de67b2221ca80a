package com.belletia.aawork.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belletia.aawork.Constants;
import com.belletia.aawork.FixtureServer;
import com.belletia.aawork.R;
import com.belletia.aawork.manage.ValidNumTimerManager;
import com.belletia.aawork.util.UserConfigManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in user (id 10001, "me", 13800001234, male, no VIP level) and a fixture server for the social circle,
 * mine, shop and wallet screens. Replies are written with single quotes ('code':0) to keep them readable.
 */
public abstract class MineTestCase {
    protected final FixtureServer server = new FixtureServer();
    /** The upload host as the app names it (a test that answers the upload points it at {@link #uploads}). */
    private final String upload = Constants.UPLOAD_SERVER_HTTP;
    @Rule
    public final MockWebServer uploads = new MockWebServer();

    @Before
    public void logIn() throws Exception {
        UserConfigManage.clearInstance();
        UserConfigManage user = UserConfigManage.getInstance();
        user.setIslogin(1);
        user.setUserId("10001");
        user.setUserId2("10001");
        user.setUserToken("t");
        user.setUserName("me");
        user.setUserMobile("13800001234");
        user.setUserSex("1");
        user.setUserLevel("0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Constants.UPLOAD_SERVER_HTTP = upload;
        ValidNumTimerManager.getInstance().clearTimer();
    }

    /** The next upload is refused with code 2. */
    protected void uploadRefuses() {
        Constants.UPLOAD_SERVER_HTTP = uploads.url("/").toString();
        uploads.enqueue(new MockResponse().setBody("{\"code\":2,\"message\":\"文件过大\"}"));
    }

    protected void reply(String path, String json) {
        server.reply(path, json.replace('\'', '"'));
    }

    /** Waits for a request to this path and gives its form fields. */
    protected Map<String, String> sent(String path) throws Exception {
        waitUntil(() -> server.form(path) != null);
        return server.form(path);
    }

    protected int count(String path) {
        return (int) server.paths().stream().filter(path::equals).count();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** A tap, then the main looper runs (ButterKnife's click debouncing is released there). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** The text of the app's latest toast (ToastUtils shows it in its own view), or null. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    protected static void waitToast(String text) throws Exception {
        waitUntil(() -> text.equals(toast()));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    protected static void waitText(View view, String text) throws Exception {
        waitUntil(() -> text.equals(text(view)));
    }

    protected static void waitRows(RecyclerView list, int rows) throws Exception {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    /** The row at this adapter position, bound afresh from the list's data, with the listeners its adapter sets. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The content of the dialog shown last, once it shows. */
    protected static View dialog() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** The first view under root that shows exactly this text, or null. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** A real picture file, as the gallery would hand one over. */
    protected static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The upload host is fixed and out of reach here: a test of an upload ends where the file is posted to it. */
    protected static void waitUpload(int type) throws Exception {
        waitUntil(() -> ShadowLog.getLogsForTag("XApi").stream()
                .anyMatch(log -> log.msg.startsWith("--> POST https://upload.app.example/aliyun/oss/upload?type=" + type)));
    }
}
