// Stand-in for the app's own server (not to be had here): a small in-memory HTTP server on this machine.
// DEFAULT (Constants.DEFAULT_SERVER_HTTP) on port 20007 serves v1/ and v2/, LOGIN (Constants.LOGIN_SERVER_HTTP) on
// port 20009 serves v1/login/...; both share one state, and each port answers only its own paths. Every reply is the app's envelope
// {code, success, message, extCode, extDesc, dateline, result}, computed from what was sent before.
// It serves the start and login jobs; any other path answers code -1 "not served".
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class AppServer {
    public static final int DEFAULT_PORT = 20007;
    public static final int LOGIN_PORT = 20009;

    /** A user as the server keeps it. */
    public static class User {
        public final int uid;
        public final String mobile;
        public String password;
        public String token;
        public String nickName;

        User(int uid, String mobile, String password) {
            this.uid = uid;
            this.mobile = mobile;
            this.password = password;
            this.nickName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        }
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 1;
    private JsonArray guidePages = new JsonArray();
    private JsonObject advert;
    private JsonObject latestVersion;
    private HttpServer defaultServer;
    private HttpServer loginServer;

    /** Loads guide pages, the advert and the latest app version from a seed file ({guidePages, advert, latestVersion}). */
    public AppServer seed(Reader json) {
        JsonObject seed = JsonParser.parseReader(json).getAsJsonObject();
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
        return start(host, DEFAULT_PORT, LOGIN_PORT);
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

    public void stop() {
        defaultServer.stop(0);
        loginServer.stop(0);
    }

    /** The last code sent to this mobile, as the user would read it from the SMS. */
    public String lastCode(String mobile) {
        return codes.get(plainMobile(mobile));
    }

    public User user(String mobile) {
        return users.get(plainMobile(mobile));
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
        String path = exchange.getRequestURI().getPath().replaceFirst("^/v[12]/", "");
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        String token = exchange.getRequestHeaders().getFirst("enjoyapp-info-token");
        JsonObject reply;
        if (path.startsWith("login/") != loginPort) {
            reply = fail("not served on this port: " + path);
        } else {
            synchronized (this) {
                reply = answer(path, form, token);
            }
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    JsonObject answer(String path, Map<String, String> form, String token) {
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
                users.put(mobile, new User(nextUid++, mobile, pwd));
                return ok("注册成功");
            }
            case "login/account_login": {
                User user = users.get(mobile);
                if (user == null || !user.password.equals(form.get("password"))) {
                    return fail("账号或密码错误");
                }
                return login(user);
            }
            case "login/account_simple_login": {
                if (!codeMatches(mobile, form.get("code"))) {
                    return fail("验证码错误");
                }
                codes.remove(mobile);
                User user = users.get(mobile);
                if (user == null) {
                    user = new User(nextUid++, mobile, "");
                    users.put(mobile, user);
                }
                return login(user);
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
            default:
                if (token != null && !token.isEmpty() && !tokens.containsKey(token)) {
                    JsonObject expired = fail("登录已失效，请重新登录");
                    expired.addProperty("code", 100);
                    return expired;
                }
                return fail("not served by the stand-in server: " + path);
        }
    }

    private JsonObject login(User user) {
        if (user.token != null) {
            tokens.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user);
        JsonObject info = new JsonObject();
        info.addProperty("id", user.uid);
        info.addProperty("mobile", user.mobile);
        info.addProperty("email", "");
        info.addProperty("sex", 0);
        info.addProperty("nickName", user.nickName);
        info.addProperty("avatar", "");
        info.addProperty("albumCoverImageUrl", "");
        info.addProperty("imLoginId", "im" + user.uid);
        info.addProperty("neteasyimToken", user.token);
        JsonObject vip = new JsonObject();
        vip.addProperty("level", 0);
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
            String url = object.get("imageUrl").getAsString();
            if (url.startsWith("/")) {
                object.addProperty("imageUrl", defaultUrl() + url.substring(1));
            }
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

    private boolean codeMatches(String mobile, String code) {
        return code != null && code.equals(codes.get(mobile));
    }

    private static String plainMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        return mobile.substring(mobile.lastIndexOf('-') + 1).trim();
    }

    private static JsonObject ok(Object result) {
        JsonObject reply = envelope(0, "success");
        reply.add("result", result instanceof JsonElement ? (JsonElement) result : new Gson().toJsonTree(result));
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = envelope(-1, message);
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

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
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
        System.out.println("[stand-in server] listening on 127.0.0.1:" + DEFAULT_PORT + " and :" + LOGIN_PORT);
    }
}
