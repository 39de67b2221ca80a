package com.valnezo.core.net.http;

import com.valnezo.core.net.http.callback.ResponseCallback;
import com.valnezo.server.StoreServer;
import com.valnezo.store.ValnezoStore;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The store's HTTP client. Calls run one at a time off the UI thread. The store's server cannot be
 * reached from this app, so every call is answered by StoreServer, the in-process stand-in (see
 * stubs/); the reply is the body text, or a failure with a code and message. Every call names the
 * store's user (open_id), whose collection the server changes.
 */
public class HttpClient {
    /**
     * A single thread, so calls run in the order they were made.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void get(String path, Map<String, String> params, ResponseCallback callback) {
        send("GET", path, params, null, callback);
    }

    public void post(String path, Map params, byte[] body, ResponseCallback callback) {
        send("POST", path, params, body, callback);
    }

    @SuppressWarnings("unchecked")
    private void send(final String method, final String path, final Map params, final byte[] body,
                      final ResponseCallback callback) {
        final Map<String, String> query = new HashMap<>();
        if (params != null) {
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                // Keys and non-null values become text; a null value stays null in the query.
                query.put(String.valueOf(key), value == null ? null : String.valueOf(value));
            }
        }
        // A caller's open_id wins, even a null one; the store's user is added only when the key is
        // absent.
        if (!query.containsKey("open_id")) {
            query.put("open_id", ValnezoStore.getUserId());
        }
        executor.execute(() -> {
            StoreServer.Reply reply = StoreServer.handle(method, path, query, body);
            // Only status 200 is success; any other status passes the body text on as the failure
            // message.
            if (reply.status == 200) {
                callback.deliver(reply.body);
            } else {
                callback.deliverFailure(reply.status, reply.body);
            }
        });
    }
}
