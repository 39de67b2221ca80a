// Stand-in for the app's own server, parts P10, P11, P13, P16: morning check-in, tomato clock, social circle, offline and online events.
// Seeded from the top-level key "dailyCircle" of seed.json; see AppServer for the envelope and the shared state.
// Check-ins are open from 04:00 to 06:30 China time (AppServer.ZONE, the window MainFragmentHome reads), and their
// days are counted in it; a missed day is made up with the wallet's 励志币 (powerBalance). Following people is Groups'
// (user/submit_solicitude, read here through User.follows("user")); an event's leader is a lecturer's user
// (HomeCourses' lecturer items carry userId).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds check-ins, tomato sessions, circle posts and comments, and offline and online events in
 * in-memory lists. `seed` fills these lists from a JSON object, and `answer` then serves the v1
 * paths that `isMine` accepts: it returns null for any other path and `AppServer.expired()` when
 * there is no user. `addClock` re-sorts `clocks` by `clockTime` after each insert, and streaks,
 * rankings and repair figures are recomputed from that list on every call. `list("clock")` and
 * `list("circleComment")` return the live lists themselves, so another part's changes to them show
 * up here.
 */
class DailyCircle implements AppServer.Part {
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final LocalTime OPENS = LocalTime.of(4, 0);
    private static final LocalTime CLOSES = LocalTime.of(6, 30);

    private AppServer server;
    private String cardImage = "";
    private int repairCoins;
    private int repairsPerMonth;
    /** Check-ins: {id, uid, ymd, clockTime (seconds), imageUrl, repairedOn}. */
    private final List<JsonObject> clocks = new ArrayList<>();
    /** Tomato sessions: {uid, type, status (1 done, 2 given up), timeLength (seconds), ymd}. */
    private final List<JsonObject> tomatoes = new ArrayList<>();
    /** Circle posts, newest first: {id, uid, content, images, createTime (ms), praisedBy}. */
    private final List<JsonObject> posts = new ArrayList<>();
    /** Circle comments, oldest first: {id, circleId, uid, parentId (0: on the post), content, createTime, praisedBy}. */
    private final List<JsonObject> comments = new ArrayList<>();
    /** Events: {id, type, title, introduction, content (HTML), browImageUrl, startTime, amount, leaderUserId, joined}. */
    private final List<JsonObject> offline = new ArrayList<>();
    private final List<JsonObject> online = new ArrayList<>();
    private int nextClock = 1;
    private int nextPost = 701;
    private int nextComment = 7001;

    @Override
    public void seed(AppServer server, JsonObject seed) {
        this.server = server;
        cardImage = seed.has("cardImage") ? seed.get("cardImage").getAsString() : "";
        repairCoins = seed.has("repairCoins") ? seed.get("repairCoins").getAsInt() : 0;
        repairsPerMonth = seed.has("repairsPerMonth") ? seed.get("repairsPerMonth").getAsInt() : 0;
        // {uid, time "HH:mm", daysAgo [..]}: check-ins dated from today back
        for (JsonElement element : AppServer.array(seed, "clocks")) {
            JsonObject item = element.getAsJsonObject();
            for (JsonElement daysAgo : item.getAsJsonArray("daysAgo")) {
                LocalDateTime at = LocalDate.now(AppServer.ZONE).minusDays(daysAgo.getAsInt()).atTime(LocalTime.parse(item.get("time").getAsString()));
                if (at.isBefore(LocalDateTime.now(AppServer.ZONE))) {
                    addClock(item.get("uid").getAsInt(), at);
                }
            }
        }
        for (JsonElement element : AppServer.array(seed, "posts")) {
            JsonObject post = element.getAsJsonObject().deepCopy();
            post.addProperty("id", nextPost++);
            post.addProperty("createTime", System.currentTimeMillis() - post.remove("hoursAgo").getAsLong() * 3600000);
            JsonArray seeded = post.has("comments") ? post.remove("comments").getAsJsonArray() : new JsonArray();
            posts.add(0, post);
            int first = comments.size();
            for (JsonElement comment : seeded) {
                // {uid, content, replyTo: index of an earlier comment of this post, or absent}
                JsonObject c = comment.getAsJsonObject();
                int parent = c.has("replyTo") ? comments.get(first + c.get("replyTo").getAsInt()).get("id").getAsInt() : 0;
                addComment(post.get("id").getAsInt(), c.get("uid").getAsInt(), parent, c.get("content").getAsString(),
                        c.has("praisedBy") ? c.getAsJsonArray("praisedBy") : new JsonArray());
                // seeded comments follow their post by ten minutes each
                comments.get(comments.size() - 1).addProperty("createTime",
                        post.get("createTime").getAsLong() + (comments.size() - first) * 600000L);
            }
            if (!post.has("praisedBy")) {
                post.add("praisedBy", new JsonArray());
            }
        }
        seedEvents(AppServer.array(seed, "offline"), offline);
        seedEvents(AppServer.array(seed, "online"), online);
    }

    private void seedEvents(JsonArray seed, List<JsonObject> into) {
        for (JsonElement element : seed) {
            JsonObject event = element.getAsJsonObject().deepCopy();
            event.addProperty("startTime", LocalDateTime.parse(event.get("startTime").getAsString(),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")).atZone(ZoneId.systemDefault()).toEpochSecond());
            into.add(event);
        }
    }

    @Override
    public List<JsonObject> list(String kind) {
        List<JsonObject> items = new ArrayList<>();
        switch (kind) {
            case "offline":
            case "online":
                for (JsonObject event : kind.equals("offline") ? offline : online) {
                    JsonObject item = event.deepCopy();
                    item.addProperty("coverUrl", event.get("browImageUrl").getAsString());
                    item.addProperty("price", 0);
                    items.add(item);
                }
                return items;
            case "clock":
                // the check-ins as kept: {id, uid, ymd, clockTime (seconds)}
                return clocks;
            case "circleComment":
                // the live comments: whoever serves their likes adds or removes a uid in "praisedBy"
                return comments;
            default:
                return items;
        }
    }

    @Override
    public JsonObject answer(String version, String path, Map<String, String> form, AppServer.User user) {
        if (!version.equals("v1") || !isMine(path)) {
            return null;
        }
        if (user == null) {
            return AppServer.expired();
        }
        switch (path) {
            case "incentivePlan/get_clock_info":
                return clockInfo(user, day(form.get("ymd")));
            case "incentivePlan/early_clock":
                return earlyClock(user);
            case "incentivePlan/get_clock_background_image":
                return image(cardImage);
            case "incentivePlan/update_clock_image": {
                JsonObject clock = AppServer.byId(clocks, form.get("todayClockId"));
                if (clock == null || clock.get("uid").getAsInt() != user.uid) {
                    return AppServer.fail("打卡记录不存在");
                }
                if (AppServer.blank(form.get("imageUrl"))) {
                    return AppServer.fail("图片不能为空");
                }
                clock.addProperty("imageUrl", form.get("imageUrl"));
                return image(form.get("imageUrl"));
            }
            case "incentivePlan/get_today_toplist":
                return ranking(clocksOf(-1, LocalDate.now(AppServer.ZONE)), Comparator.comparingLong(c -> c.get("clockTime").getAsLong()), user, form);
            case "incentivePlan/get_gross_toplist":
                return ranking(latestClocks(), Comparator.comparingInt(c -> -clocksOf(c.get("uid").getAsInt(), null).size()), user, form);
            case "incentivePlan/get_all_toplist":
                return ranking(latestClocks(), Comparator.comparingInt(c -> -streak(c.get("uid").getAsInt(), ymd(c))), user, form);
            case "incentivePlan/get_incentive_toplist":
                return ranking(latestClocks(), Comparator.comparingInt(c -> -balance(c.get("uid").getAsInt())), user, form);
            case "incentivePlan/get_month_clock_list": {
                JsonArray days = new JsonArray();
                String month = form.getOrDefault("year", "") + form.getOrDefault("month", "");
                for (JsonObject clock : clocksOf(user.uid, null)) {
                    if (clock.get("ymd").getAsString().startsWith(month)) {
                        days.add(clock.get("ymd").getAsString());
                    }
                }
                return AppServer.ok(days);
            }
            case "incentivePlan/get_repair_info":
            case "incentivePlan/repair_clock":
                return repair(user, form.get("ymd"), path.endsWith("repair_clock"));
            case "tomatoClock/add": {
                int type = AppServer.parseInt(form.get("type"), -1);
                int status = AppServer.parseInt(form.get("status"), -1);
                int timeLength = AppServer.parseInt(form.get("timeLength"), -1);
                if (type < 0 || type > 3 || (status != 1 && status != 2) || timeLength < 0) {
                    return AppServer.fail("参数错误");
                }
                JsonObject tomato = new JsonObject();
                tomato.addProperty("uid", user.uid);
                tomato.addProperty("type", type);
                tomato.addProperty("status", status);
                tomato.addProperty("timeLength", timeLength);
                tomato.addProperty("ymd", LocalDate.now(AppServer.ZONE).format(YMD));
                tomatoes.add(tomato);
                return AppServer.ok(JsonNull.INSTANCE);
            }
            case "tomatoClock/todayList": {
                String ymd = AppServer.blank(form.get("ymd")) ? LocalDate.now(AppServer.ZONE).format(YMD) : form.get("ymd");
                JsonArray types = new JsonArray();
                for (int type = 0; type <= 3; type++) {
                    // every type, with zeros too: the screen keeps the figures of a type that a reply leaves out
                    JsonObject sum = tomatoSum(user, ymd, type);
                    sum.addProperty("type", type);
                    types.add(sum);
                }
                return AppServer.ok(AppServer.page(types, form));
            }
            case "tomatoClock/totalList": {
                JsonArray total = new JsonArray();
                total.add(tomatoSum(user, null, -1));
                return AppServer.ok(total);
            }
            case "circle/circle-msg-list": {
                Set<Integer> followed = user.follows("user");
                JsonArray feed = new JsonArray();
                for (JsonObject post : posts) {
                    int uid = post.get("uid").getAsInt();
                    if (uid == user.uid || user.friends.contains(uid) || followed.contains(uid)) {
                        feed.add(post(post, user));
                    }
                }
                return AppServer.ok(AppServer.page(feed, form));
            }
            case "circle/list": {
                JsonArray feed = new JsonArray();
                for (JsonObject post : posts) {
                    if (post.get("uid").getAsString().equals(form.getOrDefault("userId", "").trim())) {
                        feed.add(post(post, user));
                    }
                }
                return AppServer.ok(AppServer.page(feed, form));
            }
            case "circle/submit_msg": {
                JsonArray images = new JsonArray();
                for (String image : form.getOrDefault("images", "").split(";")) {
                    if (!image.trim().isEmpty()) {
                        images.add(image.trim());
                    }
                }
                if (AppServer.blank(form.get("content")) && images.size() == 0) {
                    return AppServer.fail("发布内容不能为空");
                }
                JsonObject post = new JsonObject();
                post.addProperty("id", nextPost++);
                post.addProperty("uid", user.uid);
                post.addProperty("content", form.getOrDefault("content", ""));
                post.add("images", images);
                post.addProperty("createTime", System.currentTimeMillis());
                post.add("praisedBy", new JsonArray());
                posts.add(0, post);
                return AppServer.ok(post.get("id"));
            }
            case "circle/submit_praise": {
                JsonObject post = AppServer.byId(posts, form.get("circleId"));
                if (post == null) {
                    return AppServer.fail("动态不存在");
                }
                praise(post, user, "1".equals(form.get("type")));
                return AppServer.ok("");
            }
            case "circle/get_comments": {
                JsonArray list = new JsonArray();
                for (int i = comments.size() - 1; i >= 0; i--) {
                    JsonObject comment = comments.get(i);
                    if (comment.get("circleId").getAsString().equals(form.get("circleId")) && comment.get("parentId").getAsInt() == 0) {
                        list.add(comment(comment, user));
                    }
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "circle/publish_comment": {
                JsonObject post = AppServer.byId(posts, form.get("circleId"));
                if (post == null) {
                    return AppServer.fail("动态不存在");
                }
                if (AppServer.blank(form.get("content"))) {
                    return AppServer.fail("评论内容不能为空");
                }
                int parent = AppServer.parseInt(form.get("applyCommentId"), 0);
                JsonObject replied = AppServer.byId(comments, String.valueOf(parent));
                if (parent != 0 && (replied == null || replied.get("circleId").getAsInt() != post.get("id").getAsInt())) {
                    return AppServer.fail("评论不存在");
                }
                return AppServer.ok(String.valueOf(addComment(post.get("id").getAsInt(), user.uid, parent, form.get("content"), new JsonArray())));
            }
            case "offline/activity_list":
                return AppServer.ok(AppServer.page(events(offline, form.get("type"), user), form));
            case "online/contest_list":
                return AppServer.ok(AppServer.page(events(online, form.get("type"), user), form));
            case "offline/activity_detail":
            case "online/contest_detail": {
                JsonObject event = AppServer.byId(path.startsWith("offline") ? offline : online, form.get("id"));
                return event == null ? AppServer.fail("活动不存在") : AppServer.ok(event(event, user, true));
            }
            case "offline/activity_enroll":
            case "online/contest_enroll":
                return enroll(AppServer.byId(path.startsWith("offline") ? offline : online, form.get("id")), form, user);
            default:
                return null;
        }
    }

    private static boolean isMine(String path) {
        return path.startsWith("tomatoClock/") || path.startsWith("circle/") || path.startsWith("offline/")
                || path.equals("online/contest_list") || path.equals("online/contest_detail") || path.equals("online/contest_enroll")
                || path.matches("incentivePlan/(get_clock_info|early_clock|get_clock_background_image|update_clock_image"
                + "|get_incentive_toplist|get_today_toplist|get_gross_toplist|get_all_toplist|get_month_clock_list"
                + "|get_repair_info|repair_clock)");
    }

    // ---- morning check-in

    private JsonObject clockInfo(AppServer.User user, LocalDate day) {
        JsonObject result = new JsonObject();
        List<JsonObject> mine = clocksOf(user.uid, null);
        if (!mine.isEmpty()) {
            result.addProperty("beginClockDate", LocalDate.parse(ymd(mine.get(0)), YMD).toString());
        }
        List<JsonObject> thatDay = clocksOf(-1, day);
        result.addProperty("clockAllCount", String.valueOf(thatDay.size()));
        for (JsonObject clock : thatDay) {
            if (clock.get("uid").getAsInt() == user.uid) {
                JsonObject today = new JsonObject();
                today.addProperty("id", clock.get("id").getAsInt());
                today.addProperty("clockTime", clock.get("clockTime").getAsLong());
                today.addProperty("successiveDays", streak(user.uid, ymd(clock)));
                today.addProperty("currentRank", thatDay.indexOf(clock) + 1);
                if (clock.has("imageUrl")) {
                    today.addProperty("clockImgUrl", server.imageUrl(clock.get("imageUrl").getAsString()));
                }
                result.add("clockToday", today);
            }
        }
        return AppServer.ok(result);
    }

    private JsonObject earlyClock(AppServer.User user) {
        LocalTime now = LocalTime.now(AppServer.ZONE);
        if (now.isBefore(OPENS)) {
            return AppServer.code(201, "早起打卡04:00开始");
        }
        if (now.isAfter(CLOSES)) {
            return AppServer.code(200, "今天的早起打卡已于06:30结束");
        }
        if (!clockOf(user.uid, LocalDate.now(AppServer.ZONE).format(YMD)).isEmpty()) {
            return AppServer.fail("今天已经打过卡了");
        }
        JsonObject clock = addClock(user.uid, LocalDateTime.now(AppServer.ZONE));
        JsonObject result = new JsonObject();
        result.addProperty("id", clock.get("id").getAsInt());
        result.addProperty("clockTime", clock.get("clockTime").getAsString());
        result.addProperty("successiveDays", streak(user.uid, ymd(clock)));
        return AppServer.ok(result);
    }

    /** get_repair_info (the price and the streaks around the day), or repair_clock (pays and checks the day in). */
    private JsonObject repair(AppServer.User user, String ymd, boolean pay) {
        LocalDate day;
        try {
            day = LocalDate.parse(ymd, YMD);
        } catch (RuntimeException e) {
            return AppServer.fail("补卡日期不能为空");
        }
        if (!day.isBefore(LocalDate.now(AppServer.ZONE))) {
            return AppServer.fail("只能补今天以前的卡");
        }
        if (!clockOf(user.uid, ymd).isEmpty()) {
            return AppServer.fail("这一天已经打过卡了");
        }
        int used = 0;
        for (JsonObject clock : clocksOf(user.uid, null)) {
            if (clock.has("repairedOn") && clock.get("repairedOn").getAsString().startsWith(LocalDate.now(AppServer.ZONE).format(YMD).substring(0, 6))) {
                used++;
            }
        }
        if (!pay) {
            JsonObject result = new JsonObject();
            result.addProperty("repairValidCount", Math.max(0, repairsPerMonth - used));
            result.addProperty("repairCount", used);
            result.addProperty("thisNeedCoin", repairCoins);
            result.addProperty("coinBalance", user.powerBalance);
            int before = streak(user.uid, day.minusDays(1).format(YMD));
            int after = 0;
            while (!clockOf(user.uid, day.plusDays(after + 1).format(YMD)).isEmpty()) {
                after++;
            }
            result.addProperty("repairBeforeSuccessiveDay", before);
            result.addProperty("repairAfterSuccessiveDay", before + 1 + after);
            return AppServer.ok(result);
        }
        if (used >= repairsPerMonth) {
            return AppServer.fail("本月的补卡次数已用完");
        }
        if (user.powerBalance < repairCoins) {
            return AppServer.code(1000, "余额不足");
        }
        user.powerBalance -= repairCoins;
        JsonObject clock = addClock(user.uid, day.atTime(CLOSES));
        clock.addProperty("repairedOn", LocalDate.now(AppServer.ZONE).format(YMD));
        return AppServer.ok(JsonNull.INSTANCE);
    }

    private JsonObject addClock(int uid, LocalDateTime at) {
        JsonObject clock = new JsonObject();
        clock.addProperty("id", nextClock++);
        clock.addProperty("uid", uid);
        clock.addProperty("ymd", at.toLocalDate().format(YMD));
        clock.addProperty("clockTime", at.atZone(AppServer.ZONE).toEpochSecond());
        clocks.add(clock);
        clocks.sort(Comparator.comparingLong(c -> c.get("clockTime").getAsLong()));
        return clock;
    }

    /** The check-ins of a user (uid -1: everyone's) on a day (null: every day), earliest first. */
    private List<JsonObject> clocksOf(int uid, LocalDate day) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject clock : clocks) {
            if ((uid < 0 || clock.get("uid").getAsInt() == uid) && (day == null || ymd(clock).equals(day.format(YMD)))) {
                found.add(clock);
            }
        }
        return found;
    }

    private List<JsonObject> clockOf(int uid, String ymd) {
        return clocksOf(uid, LocalDate.parse(ymd, YMD));
    }

    /** Each user's latest check-in. */
    private List<JsonObject> latestClocks() {
        Map<Integer, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject clock : clocks) {
            latest.put(clock.get("uid").getAsInt(), clock);
        }
        return new ArrayList<>(latest.values());
    }

    /** Days in a row with a check-in, ending on ymd (0 if none that day). */
    private int streak(int uid, String ymd) {
        int days = 0;
        for (LocalDate day = LocalDate.parse(ymd, YMD); !clocksOf(uid, day).isEmpty(); day = day.minusDays(1)) {
            days++;
        }
        return days;
    }

    private JsonObject ranking(List<JsonObject> rows, Comparator<JsonObject> order, AppServer.User viewer, Map<String, String> form) {
        rows = new ArrayList<>(rows);
        rows.sort(order);
        JsonArray list = new JsonArray();
        for (JsonObject clock : rows) {
            int uid = clock.get("uid").getAsInt();
            JsonObject row = new JsonObject();
            row.addProperty("userId", uid);
            row.addProperty("clockTime", clock.get("clockTime").getAsLong());
            row.addProperty("successiveDays", streak(uid, ymd(clock)));
            if (clock.has("imageUrl")) {
                row.addProperty("clockImgUrl", server.imageUrl(clock.get("imageUrl").getAsString()));
            }
            JsonObject person = person(uid);
            person.addProperty("isSolicitude", viewer.follows("user").contains(uid) ? 1 : 0);
            row.add("user", person);
            list.add(row);
        }
        return AppServer.ok(AppServer.page(list, form));
    }

    private int balance(int uid) {
        AppServer.User user = server.userById(uid);
        return user == null ? 0 : user.powerBalance;
    }

    // ---- tomato clock

    /** Sessions of a day (null: all days) and type (-1: every type): {validCount, invalidCount, timeLength}. */
    private JsonObject tomatoSum(AppServer.User user, String ymd, int type) {
        int valid = 0;
        int invalid = 0;
        int seconds = 0;
        for (JsonObject tomato : tomatoes) {
            if (tomato.get("uid").getAsInt() == user.uid && (ymd == null || tomato.get("ymd").getAsString().equals(ymd))
                    && (type < 0 || tomato.get("type").getAsInt() == type)) {
                if (tomato.get("status").getAsInt() == 1) {
                    valid++;
                } else {
                    invalid++;
                }
                seconds += tomato.get("timeLength").getAsInt();
            }
        }
        JsonObject sum = new JsonObject();
        sum.addProperty("validCount", valid);
        sum.addProperty("invalidCount", invalid);
        sum.addProperty("timeLength", seconds);
        return sum;
    }

    // ---- social circle

    private JsonObject post(JsonObject post, AppServer.User viewer) {
        JsonObject item = new JsonObject();
        item.addProperty("id", post.get("id").getAsInt());
        item.addProperty("content", post.get("content").getAsString());
        item.addProperty("createTime", post.get("createTime").getAsLong());
        int count = 0;
        for (JsonObject comment : comments) {
            if (comment.get("circleId").getAsInt() == post.get("id").getAsInt()) {
                count++;
            }
        }
        item.addProperty("commentCount", count);
        praises(item, post, viewer);
        JsonArray images = new JsonArray();
        for (JsonElement image : post.getAsJsonArray("images")) {
            images.add(server.imageUrl(image.getAsString()));
        }
        item.add("images", images);
        item.add("user", person(post.get("uid").getAsInt()));
        return item;
    }

    private JsonObject comment(JsonObject comment, AppServer.User viewer) {
        JsonObject item = new JsonObject();
        item.addProperty("id", comment.get("id").getAsInt());
        item.addProperty("parentCommentId", comment.get("parentId").getAsInt());
        if (comment.get("parentId").getAsInt() != 0) {
            item.addProperty("applyUserName", person(AppServer.byId(comments, comment.get("parentId").getAsString()).get("uid").getAsInt()).get("nickName").getAsString());
        }
        item.addProperty("content", comment.get("content").getAsString());
        item.addProperty("createTime", comment.get("createTime").getAsLong());
        praises(item, comment, viewer);
        item.add("user", person(comment.get("uid").getAsInt()));
        JsonArray replies = new JsonArray();
        for (JsonObject reply : comments) {
            if (reply.get("parentId").getAsInt() == comment.get("id").getAsInt()) {
                replies.add(comment(reply, viewer));
            }
        }
        item.add("applyComments", replies);
        return item;
    }

    private int addComment(int circleId, int uid, int parentId, String content, JsonArray praisedBy) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextComment++);
        comment.addProperty("circleId", circleId);
        comment.addProperty("uid", uid);
        comment.addProperty("parentId", parentId);
        comment.addProperty("content", content);
        comment.addProperty("createTime", System.currentTimeMillis());
        comment.add("praisedBy", praisedBy);
        // the fields that list(kind) promises other parts
        comment.addProperty("title", content);
        comment.addProperty("coverUrl", "");
        comment.addProperty("price", 0);
        comments.add(comment);
        return comment.get("id").getAsInt();
    }

    private static void praise(JsonObject liked, AppServer.User user, boolean on) {
        JsonArray by = liked.getAsJsonArray("praisedBy");
        by.remove(new com.google.gson.JsonPrimitive(user.uid));
        if (on) {
            by.add(user.uid);
        }
    }

    private static void praises(JsonObject item, JsonObject liked, AppServer.User viewer) {
        JsonArray by = liked.getAsJsonArray("praisedBy");
        item.addProperty("praiseCount", by.size());
        item.addProperty("isPraise", by.contains(new com.google.gson.JsonPrimitive(viewer.uid)) ? 1 : 0);
    }

    // ---- offline events and online contests

    /** The events of a type (0: all), as the lists show them. */
    private JsonArray events(List<JsonObject> all, String type, AppServer.User user) {
        JsonArray list = new JsonArray();
        int wanted = AppServer.parseInt(type, 0);
        for (JsonObject event : all) {
            if (wanted == 0 || event.get("type").getAsInt() == wanted) {
                list.add(event(event, user, false));
            }
        }
        return list;
    }

    private JsonObject event(JsonObject event, AppServer.User user, boolean detail) {
        JsonObject item = new JsonObject();
        item.addProperty("id", event.get("id").getAsInt());
        item.addProperty("title", event.get("title").getAsString());
        item.addProperty("browImageUrl", server.imageUrl(event.get("browImageUrl").getAsString()));
        item.addProperty("startTime", event.get("startTime").getAsLong());
        item.addProperty("amount", event.get("amount").getAsInt());
        item.addProperty("joinAmount", event.getAsJsonArray("joined").size());
        item.addProperty("introduction", event.get("introduction").getAsString());
        if (detail) {
            try {
                item.addProperty("content", URLEncoder.encode(event.get("content").getAsString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            item.addProperty("isJoin", event.getAsJsonArray("joined").contains(new com.google.gson.JsonPrimitive(user.uid)) ? 1 : 0);
            int leader = event.get("leaderUserId").getAsInt();
            JsonObject person = person(leader);
            person.addProperty("isSolicitude", user.follows("user").contains(leader) ? 1 : 0);
            item.add("leaderUser", person);
        }
        return item;
    }

    private JsonObject enroll(JsonObject event, Map<String, String> form, AppServer.User user) {
        if (event == null) {
            return AppServer.fail("活动不存在");
        }
        for (String field : new String[]{"name", "mobile", "code", "email", "city", "remark"}) {
            if (AppServer.blank(form.get(field))) {
                return AppServer.fail("请完善报名信息");
            }
        }
        if (!form.get("code").trim().equals(server.lastCode(form.get("mobile")))) {
            return AppServer.fail("验证码错误");
        }
        JsonArray joined = event.getAsJsonArray("joined");
        if (joined.contains(new com.google.gson.JsonPrimitive(user.uid))) {
            return AppServer.fail("您已报名");
        }
        if (event.get("amount").getAsInt() > 0 && joined.size() >= event.get("amount").getAsInt()) {
            return AppServer.fail("名额已满");
        }
        joined.add(user.uid);
        return AppServer.ok(event(event, user, true));
    }

    // ---- shared

    /** {id, nickName, avatar} of a user, or of the lecturer whose user this is. */
    private JsonObject person(int uid) {
        JsonObject person = new JsonObject();
        person.addProperty("id", uid);
        AppServer.User user = server.userById(uid);
        String name = user == null ? "" : user.nickName;
        String avatar = user == null ? "" : user.avatar;
        if (user == null) {
            for (JsonObject lecturer : server.list("lecturer")) {
                if (lecturer.has("userId") && lecturer.get("userId").getAsInt() == uid) {
                    name = lecturer.get("title").getAsString();
                    avatar = lecturer.get("coverUrl").getAsString();
                }
            }
        }
        person.addProperty("nickName", name);
        person.addProperty("avatar", server.imageUrl(avatar));
        return person;
    }

    private JsonObject image(String url) {
        JsonObject result = new JsonObject();
        result.addProperty("imageUrl", server.imageUrl(url));
        return AppServer.ok(result);
    }

    private static String ymd(JsonObject clock) {
        return clock.get("ymd").getAsString();
    }

    private static LocalDate day(String ymd) {
        try {
            return LocalDate.parse(ymd, YMD);
        } catch (RuntimeException e) {
            return LocalDate.now(AppServer.ZONE);
        }
    }
}
