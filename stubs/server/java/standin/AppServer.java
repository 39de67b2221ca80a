// Stand-in for the app's own server (not to be had here): a small in-memory HTTP server on this machine.
// DEFAULT (Constants.DEFAULT_SERVER_HTTP) on port 20007 serves v1/ and v2/, LOGIN (Constants.LOGIN_SERVER_HTTP) on
// port 20009 serves v1/login/...; both share one state, and each port answers only its own paths. Every reply is the app's envelope
// {code, success, message, extCode, extDesc, dateline, result}, computed from what was sent before.
// It serves the start and login jobs, the wallet, orders and banners itself, and hands every other path to the parts
// beside it (one class a part of the app, each seeded from its own top-level key of seed.json); a path that no part
// serves answers code -1 "not served".
// The upload host (Constants.UPLOAD_SERVER_HTTP) is the DEFAULT port too: aliyun/oss/upload keeps each file in memory
// and serves it back at the URL it answers. The MQTT broker (Constants.MQTT_SERVER_TCP, port 1883) is Moquette's: on
// each login the server publishes the kick-out message that the app's other devices compare with their own session.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class AppServer {
    public static final int DEFAULT_PORT = 20007;
    public static final int LOGIN_PORT = 20009;
    public static final int MQTT_PORT = 1883;
    /** The user name and password that the app's MqttHelper connects with. */
    public static final String MQTT_USER = "YOUR_MQTT_USERNAME";
    public static final String MQTT_PASSWORD = "YOUR_MQTT_PASSWORD";

    /** A user as the server keeps it. */
    public static class User {
        public final int uid;
        public String mobile;
        public String password;
        public String token;
        public String nickName;
        /** Pictures as stored: a seed path ("/img/...") is answered through {@link AppServer#imageUrl}. */
        public String avatar = "";
        public String albumCoverImageUrl = "";
        public int sex;
        /** The VIP level, 0 for none. */
        public int vipLevel;
        /** 加油币 (the wallet's balance): courses, one-book lessons, paid plans. */
        public int balance;
        /** 励志币 (the wallet's powerBalance): the morning make-up and a motivational plan's challenge money. */
        public int powerBalance;
        /** What this user follows, by kind ("lecturer", "professional", "extensive", "finebook", "user", ...). */
        public final Map<String, Set<Integer>> follows = new HashMap<>();
        /** Uids of this user's friends. */
        public final Set<Integer> friends = new HashSet<>();
        /** Bought items, "itemType:itemId". */
        public final Set<String> owned = new HashSet<>();
        /** Purchase records, newest last: {itemType, itemId, courseId, courseTitle, amount, createTime}. */
        public final List<JsonObject> purchases = new ArrayList<>();

        User(int uid, String mobile, String password) {
            this.uid = uid;
            this.mobile = mobile;
            this.password = password;
            this.nickName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        }

        public Set<Integer> follows(String kind) {
            return follows.computeIfAbsent(kind, k -> new LinkedHashSet<>());
        }

        public boolean owns(Object itemType, Object itemId) {
            return owned.contains(itemType + ":" + itemId);
        }
    }

    /** A part of the app's server: answers its own paths, null for any other. */
    public interface Part {
        /** Takes the part's own top-level key of seed.json (absent: an empty object). */
        void seed(AppServer server, JsonObject seed);

        /** The reply to path (without v1/ or v2/) on version "v1" or "v2"; user is null without a live session. */
        JsonObject answer(String version, String path, Map<String, String> form, User user);

        /**
         * An item this part keeps, for other parts (a user's follows and courses, the home lists); null if none. Items
         * hold at least id, title (a lecturer's or a community's name too), coverUrl (as seeded) and price (coins).
         */
        default JsonObject find(String kind, int id) {
            for (JsonObject item : list(kind)) {
                if (item.get("id").getAsInt() == id) {
                    return item;
                }
            }
            return null;
        }

        /** Every item of this kind that this part keeps, as {@link #find} gives them; empty if none. */
        default List<JsonObject> list(String kind) {
            return new ArrayList<>();
        }

        /** A user has just registered: what the part gives a newcomer. */
        default void registered(User user) {
        }
    }

    private final Map<String, Part> parts = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> orders = new HashMap<>();
    private JsonArray banners = new JsonArray();
    private int startBalance;

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** New users get uids from 10001, as the app expects of its server (it shows a uid below 10000 plus 10000). */
    private int nextUid = 10001;
    private int nextOrder = 1;
    private JsonArray guidePages = new JsonArray();
    private JsonObject advert;
    private JsonObject latestVersion;
    private HttpServer defaultServer;
    private HttpServer loginServer;
    private Server broker;
    private int brokerPort;
    private final Set<String> subscribed = Collections.synchronizedSet(new HashSet<>());
    /** Uploaded files by their path on this server ("oss/1.jpg"). */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    public AppServer() {
        parts.put("homeCourses", new HomeCourses());
        parts.put("extensive", new Extensive());
        parts.put("plans", new Plans());
        parts.put("dailyCircle", new DailyCircle());
        parts.put("groups", new Groups());
        parts.put("mine", new Mine());
        parts.put("im", new Im());
    }

    /**
     * Loads the seed file: guide pages, the advert, the latest app version, the banners, the users who are there
     * before anyone registers ({uid, mobile, password, nickName, avatar}), the coins a new user starts with, and
     * each part's own key.
     */
    public AppServer seed(Reader json) {
        JsonObject seed = JsonParser.parseReader(json).getAsJsonObject();
        if (seed.has("banners")) {
            banners = seed.getAsJsonArray("banners");
        }
        if (seed.has("startBalance")) {
            startBalance = seed.get("startBalance").getAsInt();
        }
        if (seed.has("users")) {
            for (JsonElement element : seed.getAsJsonArray("users")) {
                JsonObject item = element.getAsJsonObject();
                User user = new User(item.get("uid").getAsInt(), item.get("mobile").getAsString(), item.get("password").getAsString());
                user.nickName = item.get("nickName").getAsString();
                user.avatar = item.get("avatar").getAsString();
                user.balance = item.has("balance") ? item.get("balance").getAsInt() : 0;
                user.powerBalance = item.has("powerBalance") ? item.get("powerBalance").getAsInt() : 0;
                users.put(user.mobile, user);
            }
        }
        for (Map.Entry<String, Part> part : parts.entrySet()) {
            part.getValue().seed(this, seed.has(part.getKey()) ? seed.getAsJsonObject(part.getKey()) : new JsonObject());
        }
        if (seed.has("guidePages")) {
            guidePages = seed.getAsJsonArray("guidePages");
        }
        if (seed.has("advert")) {
            advert = seed.getAsJsonObject("advert");
        }
        if (seed.has("latestVersion")) {
            latestVersion = seed.getAsJsonObject("latestVersion");
        }
        return this;
    }

    public AppServer start(String host) throws IOException {
        return start(host, DEFAULT_PORT, LOGIN_PORT).startBroker(host, MQTT_PORT);
    }

    /** Starts on the given ports (0: any free port, see {@link #defaultUrl()} and {@link #loginUrl()}). */
    public AppServer start(String host, int defaultPort, int loginPort) throws IOException {
        defaultServer = HttpServer.create(new InetSocketAddress(host, defaultPort), 0);
        loginServer = HttpServer.create(new InetSocketAddress(host, loginPort), 0);
        defaultServer.createContext("/", exchange -> handle(exchange, false));
        loginServer.createContext("/", exchange -> handle(exchange, true));
        defaultServer.start();
        loginServer.start();
        return this;
    }

    /** What Constants.DEFAULT_SERVER_HTTP is set to for this server. */
    public String defaultUrl() {
        return "http://127.0.0.1:" + defaultServer.getAddress().getPort() + "/";
    }

    /** What Constants.LOGIN_SERVER_HTTP is set to for this server. */
    public String loginUrl() {
        return "http://127.0.0.1:" + loginServer.getAddress().getPort() + "/";
    }

    /** Starts the MQTT broker on this port (0: any free port, see {@link #brokerUrl()}); it takes only MqttHelper's login. */
    public AppServer startBroker(String host, int port) throws IOException {
        if (port == 0) {
            // Moquette reports the port it bound only later, from its network thread: a free one is picked here
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName(host))) {
                port = free.getLocalPort();
            }
        }
        brokerPort = port;
        Properties config = new Properties();
        config.setProperty("host", host);
        config.setProperty("port", String.valueOf(port));
        config.setProperty("allow_anonymous", "false");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(config), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "stand-in server";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage message) {
                subscribed.add(message.getTopicFilter());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                error.printStackTrace();
            }
        }), null, (clientId, user, password) -> MQTT_USER.equals(user)
                && Arrays.equals(MQTT_PASSWORD.getBytes(StandardCharsets.UTF_8), password), null);
        return this;
    }

    /** What Constants.MQTT_SERVER_TCP is set to for this server's broker. */
    public String brokerUrl() {
        return "tcp://127.0.0.1:" + brokerPort;
    }

    /** Whether a client of the broker has subscribed to this topic (a message published before that is lost). */
    public boolean subscribed(String topic) {
        return subscribed.contains(topic);
    }

    public void stop() {
        if (defaultServer != null) {
            defaultServer.stop(0);
            loginServer.stop(0);
        }
        if (broker != null) {
            broker.stopServer();
        }
    }

    /** The last code sent to this mobile, as the user would read it from the SMS. */
    public String lastCode(String mobile) {
        return codes.get(plainMobile(mobile));
    }

    public User user(String mobile) {
        return users.get(plainMobile(mobile));
    }

    /** A user by uid, or null. */
    public User userById(int uid) {
        for (User user : users.values()) {
            if (user.uid == uid) {
                return user;
            }
        }
        return null;
    }

    /** Moves a user to a new mobile number: the next login takes the new one. */
    public void changeMobile(User user, String mobile) {
        users.remove(user.mobile);
        user.mobile = mobile;
        users.put(mobile, user);
    }

    /** Every user, by uid. */
    public List<User> users() {
        List<User> all = new ArrayList<>(users.values());
        all.sort((a, b) -> a.uid - b.uid);
        return all;
    }

    /** An item that one of the parts keeps (see {@link Part#find}), or null. */
    public JsonObject find(String kind, int id) {
        for (Part part : parts.values()) {
            JsonObject item = part.find(kind, id);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /** Every item of a kind that the parts keep (see {@link Part#list}). */
    public List<JsonObject> list(String kind) {
        List<JsonObject> all = new ArrayList<>();
        for (Part part : parts.values()) {
            all.addAll(part.list(kind));
        }
        return all;
    }

    /**
     * Pays an order made by order/purchase_order with coins: null when paid (the item is the user's from then on),
     * else the reply to give (1000 when the balance is short).
     */
    public JsonObject pay(User user, String orderId, int price, String title) {
        JsonObject order = orders.get(parseInt(orderId, -1));
        if (order == null || order.get("uid").getAsInt() != user.uid) {
            return fail("订单不存在");
        }
        if (user.balance < price) {
            return code(1000, "余额不足");
        }
        user.balance -= price;
        orders.remove(order.get("id").getAsInt());
        user.owned.add(order.get("itemType").getAsString() + ":" + order.get("itemId").getAsString());
        JsonObject record = new JsonObject();
        record.addProperty("itemType", order.get("itemType").getAsInt());
        record.addProperty("itemId", order.get("itemId").getAsInt());
        record.addProperty("courseId", order.get("itemId").getAsInt());
        record.addProperty("courseTitle", title);
        record.addProperty("amount", price);
        record.addProperty("createTime", now());
        user.purchases.add(record);
        return null;
    }

    /** Sends a message to the app through the MQTT broker (the app's server does so on a login and a speak mode change). */
    public void publish(String topic, String json) {
        if (broker != null) {
            broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_LEAST_ONCE)
                    .payload(Unpooled.copiedBuffer(json, StandardCharsets.UTF_8)).build(), "stand-in server");
        }
    }

    /** Ends every session, as when the user logs in elsewhere: the old tokens get code 100. */
    public void expireSessions() {
        tokens.clear();
    }

    private void handle(HttpExchange exchange, boolean loginPort) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/img/")) {
            sendImage(exchange);
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith("/media/")) {
            sendAudio(exchange);
            return;
        }
        if (uploads.containsKey(exchange.getRequestURI().getPath().substring(1))) {
            sendUpload(exchange);
            return;
        }
        String version = exchange.getRequestURI().getPath().startsWith("/v2/") ? "v2" : "v1";
        String path = exchange.getRequestURI().getPath().replaceFirst("^/(v[12]/)?", "");
        byte[] body = readAll(exchange.getRequestBody());
        String token = exchange.getRequestHeaders().getFirst("enjoyapp-info-token");
        JsonObject reply;
        if (path.startsWith("login/") != loginPort) {
            reply = fail("not served on this port: " + path);
        } else if (path.equals("aliyun/oss/upload")) {
            reply = upload(parseForm(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders().getFirst("Content-Type"), body);
        } else {
            synchronized (this) {
                reply = answer(version, path, parseForm(new String(body, StandardCharsets.UTF_8)), token,
                        serialNumber(exchange.getRequestHeaders().getFirst("enjoyapp-info")));
            }
        }
        byte[] json = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    /**
     * aliyun/oss/upload (query type and token, multipart field "files"): keeps each file and answers one {ossUrl} per
     * file, in order, where this server serves it back.
     */
    private synchronized JsonObject upload(Map<String, String> query, String contentType, byte[] body) {
        if (!tokens.containsKey(query.getOrDefault("token", ""))) {
            return expired();
        }
        if (contentType == null || !contentType.contains("boundary=")) {
            return fail("请选择上传文件");
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JsonArray result = new JsonArray();
        for (int at = text.indexOf(boundary); ; ) {
            int head = at + boundary.length() + 2;
            int next = text.indexOf(boundary, head);
            if (next < 0) {
                break;
            }
            int data = text.indexOf("\r\n\r\n", head) + 4;
            String headers = text.substring(head, data);
            int name = headers.indexOf("filename=\"");
            if (headers.contains("name=\"files\"") && name >= 0) {
                String fileName = headers.substring(name + 10, headers.indexOf('"', name + 10));
                String stored = "oss/" + (uploads.size() + 1) + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
                uploads.put(stored, Arrays.copyOfRange(body, data, next - 2));
                JsonObject file = new JsonObject();
                file.addProperty("ossUrl", defaultUrl() + stored);
                result.add(file);
            }
            at = next;
        }
        return result.size() == 0 ? fail("请选择上传文件") : ok(result);
    }

    /** A file kept by aliyun/oss/upload, as it was sent. */
    private void sendUpload(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] file = uploads.get(path);
        String type = URLConnection.guessContentTypeFromName(path);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file);
        }
    }

    JsonObject answer(String version, String path, Map<String, String> form, String token, String serialNumber) {
        String mobile = plainMobile(form.get("mobile"));
        switch (path) {
            case "home/getStartBoot":
                return ok(withImageHost(guidePages));
            case "home/getStartAdvert":
                return advert == null ? fail("暂无广告") : ok(withImageHost(advert));
            case "sys/upgradeInfo":
                return ok(latestVersion == null ? new JsonArray() : singleton(latestVersion));
            case "sms/send_code": {
                if (mobile.isEmpty()) {
                    return fail("手机号不能为空");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                // No SMS goes out here: the code is only printed and kept for lastCode.
                System.out.println("[stand-in server] code for " + mobile + ": " + code);
                return ok(JsonNull.INSTANCE);
            }
            case "sms/check_code":
                return codeMatches(mobile, form.get("code")) ? ok(new JsonObject()) : fail("验证码错误");
            case "login/check-mobile":
                return ok(users.containsKey(mobile) ? "False" : "True");
            case "login/register": {
                if (users.containsKey(mobile)) {
                    return fail("该手机号已注册");
                }
                if (!codeMatches(mobile, form.get("code"))) {
                    return fail("验证码错误");
                }
                String pwd = form.get("pwd");
                if (pwd == null || pwd.isEmpty()) {
                    return fail("密码不能为空");
                }
                codes.remove(mobile);
                newUser(mobile, pwd);
                return ok("注册成功");
            }
            case "login/account_login": {
                User user = users.get(mobile);
                if (user == null || !user.password.equals(form.get("password"))) {
                    return fail("账号或密码错误");
                }
                return login(user, serialNumber);
            }
            case "login/account_simple_login": {
                if (!codeMatches(mobile, form.get("code"))) {
                    return fail("验证码错误");
                }
                codes.remove(mobile);
                User user = users.get(mobile);
                if (user == null) {
                    user = newUser(mobile, "");
                }
                return login(user, serialNumber);
            }
            case "login/reset-pwd": {
                User user = users.get(mobile);
                if (user == null) {
                    return fail("当前输入的手机号未注册或未绑定");
                }
                if (!codeMatches(mobile, form.get("code"))) {
                    return fail("验证码错误");
                }
                codes.remove(mobile);
                user.password = form.get("pwd");
                return ok("修改成功");
            }
            case "home/getBanner": {
                JsonArray list = new JsonArray();
                for (JsonElement banner : banners) {
                    if (banner.getAsJsonObject().get("type").getAsString().equals(form.get("type"))) {
                        list.add(banner);
                    }
                }
                return ok(page(withImageHost(list).getAsJsonArray(), form));
            }
            default:
                if (token != null && !token.isEmpty() && !tokens.containsKey(token)) {
                    return expired();
                }
                return answer(version, path, form, token == null ? null : tokens.get(token));
        }
    }

    /** The paths that need a session, and those that the parts serve. */
    private JsonObject answer(String version, String path, Map<String, String> form, User user) {
        switch (path) {
            case "user/user-wallet": {
                if (user == null) {
                    return expired();
                }
                JsonObject wallet = new JsonObject();
                wallet.addProperty("balance", String.valueOf(user.balance));
                wallet.addProperty("powerBalance", String.valueOf(user.powerBalance));
                return ok(wallet);
            }
            case "order/purchase_order": {
                if (user == null) {
                    return expired();
                }
                JsonObject order = new JsonObject();
                order.addProperty("id", nextOrder++);
                order.addProperty("uid", user.uid);
                order.addProperty("itemType", form.get("itemType"));
                order.addProperty("itemId", form.get("itemId"));
                orders.put(order.get("id").getAsInt(), order);
                JsonObject result = new JsonObject();
                result.add("orderInfo", order);
                return ok(result);
            }
            default:
                for (Part part : parts.values()) {
                    JsonObject reply = part.answer(version, path, form, user);
                    if (reply != null) {
                        return reply;
                    }
                }
                return fail("not served by the stand-in server: " + path);
        }
    }

    /** The reply to a stale or missing session: code 100, the app goes back to the login screen. */
    public static JsonObject expired() {
        return code(100, "登录已失效，请重新登录");
    }

    /** One page of a list, by the form's page (from 1) and pagesize (all when absent). */
    public static JsonArray page(JsonArray list, Map<String, String> form) {
        int size = parseInt(form.get("pagesize"), list.size());
        int from = (Math.max(1, parseInt(form.get("page"), 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            page.add(list.get(i));
        }
        return page;
    }

    public static int parseInt(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The app's server keeps China time: days and check-in hours are counted in GMT+8, as the app parses them. */
    public static final ZoneId ZONE = ZoneId.of("GMT+08:00");

    /** The time now as the app's server writes it. */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** A seed path on this server ("/img/a.png", "/media/a.wav") as a full URL (once started); other values stay. */
    public String imageUrl(String url) {
        return url != null && url.startsWith("/") ? defaultUrl() + url.substring(1) : url;
    }

    private User newUser(String mobile, String password) {
        User user = new User(nextUid++, mobile, password);
        user.balance = startBalance;
        user.powerBalance = startBalance;
        users.put(mobile, user);
        for (Part part : parts.values()) {
            part.registered(user);
        }
        return user;
    }

    /** A new session for the user; the user's other devices hear of it through the broker and sign out. */
    private JsonObject login(User user, String serialNumber) {
        if (user.token != null) {
            tokens.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user);
        JsonObject kick = new JsonObject();
        kick.addProperty("loginTime", System.currentTimeMillis());
        kick.addProperty("loginToken", user.token);
        kick.addProperty("deviceSerialNumber", serialNumber);
        publish("/hypervic/enjoyapp/login_kick/v3.1/" + user.uid, kick.toString());
        JsonObject info = new JsonObject();
        info.addProperty("id", user.uid);
        info.addProperty("mobile", user.mobile);
        info.addProperty("email", "");
        info.addProperty("sex", user.sex);
        info.addProperty("nickName", user.nickName);
        info.addProperty("avatar", imageUrl(user.avatar));
        info.addProperty("albumCoverImageUrl", imageUrl(user.albumCoverImageUrl));
        info.addProperty("imLoginId", imAccount(user.uid));
        info.addProperty("neteasyimToken", user.token);
        JsonObject vip = new JsonObject();
        vip.addProperty("level", user.vipLevel);
        info.add("userVipInfo", vip);
        JsonObject result = new JsonObject();
        result.addProperty("uid", user.uid);
        result.addProperty("token", user.token);
        result.add("userInfo", info);
        return ok(result);
    }

    /** Seed images are paths on this server ("/img/..."): they are answered as full URLs. */
    private JsonElement withImageHost(JsonElement seed) {
        JsonElement copy = seed.deepCopy();
        for (JsonElement item : copy.isJsonArray() ? copy.getAsJsonArray() : singleton(copy)) {
            JsonObject object = item.getAsJsonObject();
            object.addProperty("imageUrl", imageUrl(object.get("imageUrl").getAsString()));
        }
        return copy;
    }

    private static JsonArray singleton(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    /** A plain placeholder picture, one colour per name, for the seed's images. */
    private static void sendImage(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(Color.HSBtoRGB((exchange.getRequestURI().getPath().hashCode() & 0xff) / 255f, 0.5f, 0.8f)));
        graphics.fillRect(0, 0, 360, 640);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** The seed's audio ("/media/..."): a plain WAV, one second of silence. */
    private static void sendAudio(HttpExchange exchange) throws IOException {
        int rate = 8000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + rate).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate);
        while (wav.hasRemaining()) {
            wav.put((byte) 0x80);
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, wav.capacity());
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(wav.array());
        }
    }

    /** The serialNumber of the app's enjoyapp-info header (a JSON object), or "". */
    private static String serialNumber(String info) {
        try {
            return JsonParser.parseString(info).getAsJsonObject().get("serialNumber").getAsString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    private boolean codeMatches(String mobile, String code) {
        return code != null && code.equals(codes.get(mobile));
    }

    /** The IM account of a user: the ID that the app shows and signs into IM with (uid+10000 below 10000). */
    public static String imAccount(int uid) {
        return String.valueOf(uid < 10000 ? uid + 10000 : uid);
    }

    /** "86-13800001234" as the number alone. */
    public static String plainMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        return mobile.substring(mobile.lastIndexOf('-') + 1).trim();
    }

    /** A seed's array under this key, empty when absent. */
    public static JsonArray array(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    /** The item with this id (as the form sends it), or null. */
    public static JsonObject byId(List<JsonObject> items, String id) {
        for (JsonObject item : items) {
            if (item.get("id").getAsString().equals(id == null ? "" : id.trim())) {
                return item;
            }
        }
        return null;
    }

    /** A form field that is absent or only spaces. */
    public static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** HTML as the app's server sends it: URL-encoded, and the app decodes it. */
    public static String encode(String html) {
        try {
            return URLEncoder.encode(html, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JsonObject ok(Object result) {
        JsonObject reply = envelope(0, "success");
        reply.add("result", result instanceof JsonElement ? (JsonElement) result : new Gson().toJsonTree(result));
        return reply;
    }

    public static JsonObject fail(String message) {
        return code(-1, message);
    }

    /** A reply with this code and message and no result. */
    public static JsonObject code(int code, String message) {
        JsonObject reply = envelope(code, message);
        reply.add("result", JsonNull.INSTANCE);
        return reply;
    }

    private static JsonObject envelope(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("success", code == 0);
        reply.addProperty("message", message);
        reply.addProperty("dateline", System.currentTimeMillis() / 1000);
        return reply;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body == null ? new String[0] : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    /** Runs the server on this machine until stopped: {@code AppServer [seed.json]}. */
    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer();
        if (args.length > 0) {
            try (Reader seed = Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)) {
                server.seed(seed);
            }
        }
        server.start("127.0.0.1");
        System.out.println("[stand-in server] listening on 127.0.0.1:" + DEFAULT_PORT + " and :" + LOGIN_PORT + ", MQTT on :" + MQTT_PORT);
    }
}
