// Stand-in for the NetEase IM SDK (not served here): the state that the stand-in's services share (context, options,
// logged-in account, login state, service instances), the observer lists they post to, and the link to the IM server.
// The IM server is the IM part of the stand-in server (standin.Im), at the URL in the setting `server` (the tests and
// the start point it at the stand-in server's default port; null: no IM server, the IM is this process alone, see
// MsgService and TeamService). The services send and read messages and teams there (call), at call time. While an
// account is logged in, a daemon thread asks the server every second for the messages that others sent to it or to
// its teams since it logged in, and posts them (direction In) to the receive observers on the main looper; it is
// silent while the server can't be reached. reset() clears the state and ends that thread (for tests); the setting
// stays.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocalIM {

    private static Context context;
    private static SDKOptions options = new SDKOptions();
    private static String account;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static final Map<Class<?>, Object> services = new HashMap<>();
    /** The thread that asks the IM server for new messages while an account is logged in, or null. */
    private static volatile Thread poll;

    /** The stand-in server's default URL ("http://127.0.0.1:20007/"), whose IM part carries messages and teams; or null. */
    public static volatile String server;

    public static final Observers<StatusCode> statusObservers = new Observers<>();
    public static final Observers<List<IMMessage>> receiveObservers = new Observers<>();

    private LocalIM() {
    }

    public static synchronized void reset() {
        services.clear();
        statusObservers.clear();
        receiveObservers.clear();
        account = null;
        status = StatusCode.UNLOGIN;
        poll = null;
    }

    static synchronized <T> T service(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("not a service of the IM stand-in: " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }

    static void setContext(Context c) {
        context = c;
    }

    static void setOptions(SDKOptions o) {
        options = o == null ? new SDKOptions() : o;
    }

    public static String getAccount() {
        return account;
    }

    public static StatusCode getStatus() {
        return status;
    }

    /**
     * Sets the logged-in account and the login state, starts (LOGINED) or ends the asking for new messages, and tells
     * the online-status observers.
     */
    public static void setLogin(String newAccount, StatusCode newStatus) {
        synchronized (LocalIM.class) {
            account = newAccount;
            status = newStatus;
            poll = newStatus == StatusCode.LOGINED ? new Thread(LocalIM::poll, "IM stand-in poll") : null;
            if (poll != null) {
                poll.setDaemon(true);
                poll.start();
            }
        }
        statusObservers.post(newStatus);
    }

    /**
     * The poll thread: from the last message on the server when it starts, every second the messages that others
     * sent since, handed to the receive observers on the main looper, until another login, a logout or a reset.
     */
    private static void poll() {
        Thread self = Thread.currentThread();
        String me = account;
        Handler main = new Handler(Looper.getMainLooper());
        int after = -1;
        while (poll == self) {
            try {
                JSONObject reply = call("im/new", "account", me, "after", String.valueOf(after));
                final List<IMMessage> arrived = messages(reply.getJSONArray("messages"), me);
                after = reply.getInt("last");
                if (!arrived.isEmpty()) {
                    main.post(() -> {
                        if (poll == self) {
                            receiveObservers.post(arrived);
                        }
                    });
                }
            } catch (IOException | JSONException e) {
                // no IM server, or it is gone: asked again in a second
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Posts the form (name, value, ...) to the IM server's path ("im/send") and gives the reply's result; an
     * IOException when there is no IM server or it can't be reached, an ImFailure when it refuses.
     */
    public static JSONObject call(String path, String... form) throws IOException {
        String base = server;
        if (base == null) {
            throw new IOException("no IM server");
        }
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1] == null ? "" : form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "v1/" + path).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
        }
        try {
            JSONObject json = new JSONObject(reply.toString("UTF-8"));
            if (json.getInt("code") != 0) {
                throw new ImFailure(json.getInt("code"));
            }
            return json.optJSONObject("result");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Sends a message to the IM server; the code the send answers with (RES_EXCEPTION when the server can't be reached). */
    public static int send(IMMessage message) {
        try {
            call("im/send", "from", message.getFromAccount(), "to", message.getSessionId(),
                    "sessionType", message.getSessionType().name(), "msgType", message.getMsgType().name(),
                    "uuid", message.getUuid(), "time", String.valueOf(message.getTime()), "content", message.getContent(),
                    "attachment", message.getAttachment() == null ? "" : encode(message.getAttachment()));
            return ResponseCode.RES_SUCCESS;
        } catch (ImFailure e) {
            return e.code;
        } catch (IOException e) {
            return ResponseCode.RES_EXCEPTION;
        }
    }

    /** The messages of one session as the account reads it on the IM server, both sides', oldest first. */
    public static List<IMMessage> history(String me, String sessionId, SessionTypeEnum type) throws IOException {
        try {
            return messages(call("im/history", "account", me, "sessionId", sessionId, "sessionType", type.name())
                    .getJSONArray("messages"), me);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The server's messages as the account reads them: a one-to-one one under the other side's account. */
    private static List<IMMessage> messages(JSONArray list, String me) throws JSONException, IOException {
        List<IMMessage> messages = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject m = list.getJSONObject(i);
            String from = m.getString("from");
            SessionTypeEnum type = SessionTypeEnum.valueOf(m.getString("sessionType"));
            String sessionId = type == SessionTypeEnum.P2P && !from.equals(me) ? from : m.getString("to");
            IMMessage message = new IMMessage(m.getString("uuid"), sessionId, type,
                    MsgTypeEnum.valueOf(m.getString("msgType")), m.getLong("time"), from);
            if (!from.equals(me)) {
                message.setDirect(MsgDirectionEnum.In);
            }
            message.setContent(m.getString("content"));
            if (!m.getString("attachment").isEmpty()) {
                message.setAttachment(decode(m.getString("attachment")));
            }
            messages.add(message);
        }
        return messages;
    }

    /** An attachment as the IM server carries it: Java-serialized, in Base64. */
    private static String encode(MsgAttachment attachment) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(attachment);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    private static MsgAttachment decode(String text) throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return (MsgAttachment) in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    /** The IM server refused a call: its code. */
    public static final class ImFailure extends IOException {
        public final int code;

        ImFailure(int code) {
            super("IM server code " + code);
            this.code = code;
        }
    }

    /** The folder for attachment copies and thumbnails: SDKOptions.sdkStorageRootPath, else files/nim. */
    public static File storageRoot() {
        if (!TextUtils.isEmpty(options.sdkStorageRootPath)) {
            return new File(options.sdkStorageRootPath);
        }
        if (context != null) {
            return new File(context.getFilesDir(), "nim");
        }
        return new File(System.getProperty("java.io.tmpdir"), "nim");
    }

    /** The observers registered through one observe*(observer, register) call; posting runs them in order. */
    public static final class Observers<T> {
        private final List<Observer<T>> list = new ArrayList<>();

        public synchronized void set(Observer<T> observer, boolean register) {
            if (observer == null) {
                return;
            }
            if (register) {
                if (!list.contains(observer)) {
                    list.add(observer);
                }
            } else {
                list.remove(observer);
            }
        }

        public void post(T event) {
            List<Observer<T>> copy;
            synchronized (this) {
                copy = new ArrayList<>(list);
            }
            for (Observer<T> observer : copy) {
                observer.onEvent(event);
            }
        }

        synchronized void clear() {
            list.clear();
        }
    }
}
