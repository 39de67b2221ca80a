package com.belletia.aawork.groups;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belletia.aawork.AppTestCase;
import com.belletia.aawork.FixtureServer;
import com.belletia.aawork.NewNim.uikit.api.NimUIKit;
import com.belletia.aawork.R;
import com.netease.nimlib.sdk.LocalIM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fixture server for the group, buddy and chat screens, and the few ways a user reaches what a screen
 * shows (rows of a list, the latest toast or dialog, the IM stand-in's messages).
 */
abstract class GroupsTestBase {
    /**
     * A new fixture server is started for each test, so replies and recorded forms never carry
     * over between tests.
     */
    protected FixtureServer server;

    @Before
    public void startFixtureServer() throws Exception {
        server = new FixtureServer().start();
    }

    @After
    public void stopFixtureServer() throws Exception {
        server.stop();
        // LocalIM is reset after each test so its logins and sent messages do not leak into the
        // next test.
        LocalIM.reset();
    }

    /** Waits for the request to the path and answers its form fields. */
    protected Map<String, String> sent(final String path) throws Exception {
        waitUntil(() -> server.form(path) != null);
        return server.form(path);
    }

    /** Waits until the path was requested n times. */
    protected void requested(final String path, final int n) throws Exception {
        // The check uses >= so that a later, extra request to the same path cannot keep the wait
        // from ending.
        waitUntil(() -> Collections.frequency(server.paths(), path) >= n);
    }

    static void idle() {
        // Running the main looper's queued tasks makes the effects of a click visible before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void grantChatPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    static void imLogin(String account) {
        NimUIKit.login(new LoginInfo(account, "t"), null);
    }

    /** The row the list would show at position, made and bound as the list makes it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made apart from the list and is never attached, so
        // findViewHolderForAdapterPosition cannot find it; tests use shown for that.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The row at position as the laid out list shows it (attached, for long clicks). */
    static View shown(RecyclerView list, int position) {
        // The list is given an exact size of 1080 by 4000. A position outside the laid-out rows
        // has no holder, and then this throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        // This returns 0 while no adapter is set, so a test can start polling before the list is
        // filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of the latest toast, plain or of ToastUtils' own layout. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // This text is null for a toast built from a custom view, and in that case the text is
        // read from the layout's tv_message.
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        TextView message = toast.getView().findViewById(R.id.tv_message);
        return message.getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static View dialogView(int id) {
        return dialog().findViewById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view of the type in the tree, depth first. */
    static <T extends View> T first(View root, Class<T> type) {
        List<T> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // The root itself counts, and matches are collected in depth-first order.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The view of the tree showing exactly this text. */
    static TextView withText(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            // The text must match exactly; a view whose text only contains it does not match.
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /** A finger drags the laid out screen up from near its bottom and lets go, as a user scrolls a page. */
    static void swipeUp(View screen) {
        AppTestCase.laidOut(screen);
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 360, 1100, 0));
        for (int y = 1000; y >= 400; y -= 100) {
            // The finger moves up from y 1000 to y 400 in steps of 100. The event times run from
            // now+100 to now+700, so the finger is lifted 700 ms after it touched down.
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100 - y, MotionEvent.ACTION_MOVE, 360, y, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, 360, 400, 0));
        idle();
    }

    /** The shown view of the tree showing exactly this text, or null. */
    static TextView seen(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (AppTestCase.shown(view) && text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /** The messages the IM stand-in reads for the session, oldest first. */
    static List<IMMessage> history(String sessionId, SessionTypeEnum type) {
        final List<IMMessage> out = new ArrayList<>();
        // Anchoring at Long.MAX_VALUE and querying older messages reads back from the newest
        // message, up to 100 of them.
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(MessageBuilder.createEmptyMessage(sessionId, type, Long.MAX_VALUE),
                        QueryDirectionEnum.QUERY_OLD, 100, true)
                .setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        out.addAll(result);
                    }
                });
        // The list is returned as soon as the query is set up, so it holds only what the callback
        // has added by that time.
        return out;
    }
}
