package com.belletia.aawork.plans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belletia.aawork.Constants;
import com.belletia.aawork.FixtureServer;
import com.belletia.aawork.R;
import com.belletia.aawork.util.UserConfigManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in user (id 10001) and a fixture server for the plan screens. Replies are written with single quotes
 * ('code':0) to keep them readable.
 */
public abstract class PlanTestCase {
    protected final FixtureServer server = new FixtureServer();
    /** The upload host, for a test that answers the upload; the app's own is put back after each test. */
    @Rule
    public final MockWebServer uploads = new MockWebServer();
    private final String upload = Constants.UPLOAD_SERVER_HTTP;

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
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Constants.UPLOAD_SERVER_HTTP = upload;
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

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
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
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    protected static void waitToast(String text) throws Exception {
        waitUntil(() -> text.equals(toast()));
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void waitText(Activity screen, int id, String text) throws Exception {
        waitUntil(() -> text.equals(text(screen, id)));
    }

    /** The number of rows of a list, waiting until it has this many. */
    protected static void waitRows(RecyclerView list, int rows) throws Exception {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    /**
     * The row at this adapter position, bound afresh from the list's data (rows below the screen's edge are not
     * laid out); its views carry the listeners the adapter sets.
     */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The content of the dialog shown last. */
    protected static View dialog() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    protected static void assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
