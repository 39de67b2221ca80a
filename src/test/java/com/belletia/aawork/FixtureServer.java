package com.belletia.aawork;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A test's own server data for the paths that the stand-in server does not serve: the test gives the reply of each
 * path (without the v1/ or v2/ prefix) and reads back the forms that the app sent. Both Constants bases point at it.
 */
public class FixtureServer {
    private final MockWebServer web = new MockWebServer();
    /**
     * The dispatcher runs on the server's thread while the test reads on its own, hence the
     * concurrent collections.
     */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final Map<String, Map<String, String>> forms = new ConcurrentHashMap<>();

    public FixtureServer reply(String path, String json) {
        replies.put(path, json);
        return this;
    }

    public FixtureServer start() throws IOException {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Strips a leading /v1/ or /v2/, so one reply serves both. For example,
                // /v2/order/purchase_order becomes order/purchase_order.
                String path = request.getRequestUrl().encodedPath().replaceFirst("^/v[12]/", "");
                // Only the last form per path is kept. Each request overwrites the one before.
                forms.put(path, parse(request.getBody().readUtf8()));
                paths.add(path);
                String json = replies.get(path);
                return new MockResponse().setHeader("Content-Type", "application/json")
                        .setBody(json != null ? json : "{\"code\":-1,\"message\":\"no reply for " + path + "\"}");
            }
        });
        web.start();
        // url("/") ends in '/', so both bases end in '/'.
        Constants.DEFAULT_SERVER_HTTP = web.url("/").toString();
        Constants.LOGIN_SERVER_HTTP = web.url("/").toString();
        return this;
    }

    public void stop() throws IOException {
        web.shutdown();
    }

    /** The paths requested so far, in order. */
    public List<String> paths() {
        // The live list, not a copy. It keeps growing as requests arrive.
        return paths;
    }

    /** The form fields of the last request to this path, or null when none came. */
    public Map<String, String> form(String path) {
        return forms.get(path);
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            // A pair with no '=' or an empty name is dropped. An empty body yields an empty map.
            if (eq > 0) {
                try {
                    // A repeated name keeps its last value.
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return form;
    }
}
