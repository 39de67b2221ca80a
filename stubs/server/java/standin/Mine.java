// Stand-in for the app's own server, parts P14, P15: mine, profile and settings, follows, shop, wallet and membership.
// Seeded from the top-level key "mine" of seed.json: the VIP levels and their prices in coins spent, the days a VIP
// level lasts, the WeChat merchant id, the seeded users' paid recharges, and the redeem codes (each opens one course,
// once). It keeps per user the VIP level and the coins spent already exchanged for it, the recharge orders, and the
// password check of a phone change; the rest (profile, password, follows, owned courses, purchases) is the shared
// AppServer.User.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Requests pass through the public answer, which ignores paths outside PATHS and, when no session
 * user is given, answers AppServer.expired() before the private answer's switch sees them; seed
 * must run first, since most cases read through the server field. A successful login/reset-mobile
 * password check puts the uid in passwordChecked, and a later login/modify-mobile then skips the
 * old number's code and clears that mark on success. A VIP exchange is paid from the balance of
 * all purchase amounts minus the coins this part has already exchanged, and it raises both the
 * vips entry and user.vipLevel. Recharge orders and exchanges live only in memory, never in the
 * seeded records.
 */
class Mine implements AppServer.Part {
    /** The kinds of the follows tabs (user/user-solicitude's type); the first three are also the course types. */
    private static final String[] KINDS = {"extensive", "professional", "finebook", "lecturer", "user"};
    /** The paths of this part; each needs a session. */
    private static final Set<String> PATHS = new HashSet<>(Arrays.asList("user/modify-info", "user/modify-pwd", "user/detail",
            "user/user-solicitude", "user/user-courses", "login/modify-mobile", "login/reset-mobile", "wallet/recharge_order",
            "wallet/my_recharge_list", "wallet/my_purchased_list", "weixin/pay/prepay", "redeem/redeem", "vip/getVipLevelRules",
            "vip/getMyAccumulativeConsume", "vip/exchangeVipByAccumulativeConsume", "vip/getCurrentDayPlanProgressDetail"));

    private AppServer server;
    private JsonArray vipLevels = new JsonArray();
    private int vipDays;
    private String mchId = "";
    private final Map<String, JsonObject> redeemCodes = new HashMap<>();
    private final Set<String> redeemed = new HashSet<>();
    /** Per uid: the VIP level {level, startTime, endTime}, and the coins spent already exchanged for levels. */
    private final Map<Integer, JsonObject> vips = new HashMap<>();
    private final Map<Integer, Integer> exchanged = new HashMap<>();
    /** Paid recharges {uid, coinType, rmb, createTime}, oldest first. */
    private JsonArray rechargeRecords = new JsonArray();
    /** Recharge orders {id, uid, coinType, rmb, createTime}, by id; none is ever paid here. */
    private final Map<Integer, JsonObject> recharges = new HashMap<>();
    private int nextRecharge = 1;
    /** Users whose password was checked for a phone change that they cannot verify by the old number. */
    private final Set<Integer> passwordChecked = new HashSet<>();

    @Override
    public void seed(AppServer server, JsonObject seed) {
        this.server = server;
        if (seed.has("vipLevels")) {
            vipLevels = seed.getAsJsonArray("vipLevels");
        }
        if (seed.has("vipDays")) {
            vipDays = seed.get("vipDays").getAsInt();
        }
        if (seed.has("mchId")) {
            mchId = seed.get("mchId").getAsString();
        }
        if (seed.has("rechargeRecords")) {
            rechargeRecords = seed.getAsJsonArray("rechargeRecords");
        }
        if (seed.has("redeemCodes")) {
            for (JsonElement code : seed.getAsJsonArray("redeemCodes")) {
                redeemCodes.put(code.getAsJsonObject().get("code").getAsString(), code.getAsJsonObject());
            }
        }
    }

    @Override
    public JsonObject answer(String version, String path, Map<String, String> form, AppServer.User user) {
        if (!PATHS.contains(path)) {
            return null;
        }
        return user == null ? AppServer.expired() : answer(path, form, user);
    }

    private JsonObject answer(String path, Map<String, String> form, AppServer.User user) {
        switch (path) {
            case "user/modify-info": {
                boolean changed = false;
                if (!AppServer.blank(form.get("nickName"))) {
                    user.nickName = form.get("nickName").trim();
                    changed = true;
                }
                if (!AppServer.blank(form.get("avatar"))) {
                    user.avatar = form.get("avatar");
                    changed = true;
                }
                if (!AppServer.blank(form.get("albumCoverImageUrl"))) {
                    user.albumCoverImageUrl = form.get("albumCoverImageUrl");
                    changed = true;
                }
                if (!AppServer.blank(form.get("sex"))) {
                    int sex = AppServer.parseInt(form.get("sex"), -1);
                    if (sex != 1 && sex != 2) {
                        return AppServer.fail("性别不正确");
                    }
                    user.sex = sex;
                    changed = true;
                }
                return changed ? AppServer.ok("修改成功") : AppServer.fail("没有要修改的信息");
            }
            case "user/modify-pwd":
                if (AppServer.blank(form.get("old_pwd")) || AppServer.blank(form.get("new_pwd"))) {
                    return AppServer.fail("旧/新密码不能为空");
                }
                if (!form.get("old_pwd").equals(user.password)) {
                    return AppServer.fail("原密码错误");
                }
                user.password = form.get("new_pwd");
                return AppServer.ok("修改成功");
            case "user/detail": {
                JsonObject detail = new JsonObject();
                JsonObject vip = vips.get(user.uid);
                if (vip != null) {
                    detail.add("userVipInfo", vip);
                }
                detail.add("thirdAccountList", new JsonArray());
                return AppServer.ok(detail);
            }
            case "login/reset-mobile":
                if (AppServer.blank(form.get("pwd"))) {
                    return AppServer.fail("密码不能为空");
                }
                if (!AppServer.plainMobile(form.get("mobile")).equals(user.mobile)) {
                    return AppServer.fail("手机号与当前账号不符");
                }
                if (!form.get("pwd").equals(user.password)) {
                    return AppServer.fail("密码错误");
                }
                passwordChecked.add(user.uid);
                return AppServer.ok("验证成功");
            case "login/modify-mobile": {
                String newMobile = AppServer.plainMobile(form.get("newMobile"));
                if (newMobile.isEmpty() || AppServer.blank(form.get("newIdentifyingCode"))) {
                    return AppServer.fail("新手机号和验证码不能为空");
                }
                String oldCode = form.get("oldIdentifyingCode");
                if (!passwordChecked.contains(user.uid) && (AppServer.blank(oldCode) || !oldCode.equals(server.lastCode(user.mobile)))) {
                    return AppServer.fail("原手机号验证失败");
                }
                if (!form.get("newIdentifyingCode").equals(server.lastCode(newMobile))) {
                    return AppServer.fail("验证码错误");
                }
                if (server.user(newMobile) != null) {
                    return AppServer.fail("该手机号已注册");
                }
                passwordChecked.remove(user.uid);
                server.changeMobile(user, newMobile);
                return AppServer.ok("修改成功");
            }
            case "user/user-solicitude": {
                int type = AppServer.parseInt(form.get("type"), -1);
                if (type < 0 || type >= KINDS.length) {
                    return AppServer.fail("关注类型不正确");
                }
                List<Integer> ids = new ArrayList<>(user.follows(KINDS[type]));
                Collections.reverse(ids);
                JsonArray rows = new JsonArray();
                for (int id : ids) {
                    JsonObject info = type == 4 ? followedUser(id) : type == 3 ? lecturer(id) : course(KINDS[type], id);
                    if (type == 2 && info != null && info.has("beginTime") && !info.get("beginTime").getAsString().matches("\\d{10}|\\d{13}")) {
                        info.remove("beginTime"); // the 陪你读书 tab reads it as a timestamp, the others show it as it is
                    } else if (type < 2 && info != null && info.has("beginTime") && info.get("beginTime").getAsString().matches("\\d{10}|\\d{13}")) {
                        info.addProperty("beginTime", day(info.get("beginTime").getAsString()));
                    }
                    if (info != null) {
                        JsonObject row = new JsonObject();
                        JsonArray itemInfo = new JsonArray();
                        itemInfo.add(info);
                        row.add("itemInfo", itemInfo);
                        rows.add(row);
                    }
                }
                return AppServer.ok(AppServer.page(rows, form));
            }
            case "user/user-courses": {
                JsonArray courses = new JsonArray();
                for (int type = 0; type < 3; type++) {
                    for (JsonObject item : server.list(KINDS[type])) {
                        if (user.owns(type, item.get("id").getAsInt())) {
                            JsonObject course = new JsonObject();
                            course.addProperty("id", item.get("id").getAsInt());
                            course.addProperty("type", type);
                            course.addProperty("title", item.get("title").getAsString());
                            courses.add(course);
                        }
                    }
                }
                return AppServer.ok(courses);
            }
            case "wallet/recharge_order": {
                double rmb = amount(form.get("amount"));
                if (rmb <= 0) {
                    return AppServer.fail("充值金额不能为空");
                }
                JsonObject order = new JsonObject();
                order.addProperty("id", nextRecharge++);
                order.addProperty("uid", user.uid);
                order.addProperty("coinType", AppServer.parseInt(form.get("coinType"), 0));
                order.addProperty("rmb", rmb);
                order.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                recharges.put(order.get("id").getAsInt(), order);
                JsonObject orderInfo = new JsonObject();
                orderInfo.addProperty("id", order.get("id").getAsInt());
                JsonObject result = new JsonObject();
                result.add("orderInfo", orderInfo);
                return AppServer.ok(result);
            }
            case "weixin/pay/prepay": {
                // WeChat's own reply shape: {code, msg, data}. The prepay order is made; the payment never completes here.
                JsonObject order = recharges.get(AppServer.parseInt(form.get("orderId"), -1));
                JsonObject reply = new JsonObject();
                if (order == null || order.get("uid").getAsInt() != user.uid) {
                    reply.addProperty("code", -1);
                    reply.addProperty("msg", "订单不存在");
                    return reply;
                }
                JsonObject data = new JsonObject();
                data.addProperty("mch_id", mchId);
                data.addProperty("prepay_id", "wx" + order.get("createTime").getAsString() + order.get("id").getAsInt());
                data.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", ""));
                data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.addProperty("sign", UUID.nameUUIDFromBytes(data.toString().getBytes()).toString().replace("-", "").toUpperCase());
                reply.addProperty("code", 0);
                reply.addProperty("msg", "success");
                reply.add("data", data);
                return reply;
            }
            case "wallet/my_recharge_list": {
                // Paid recharges only: the seeded ones (no WeChat payment completes here, so an order adds none).
                JsonArray list = new JsonArray();
                for (int i = rechargeRecords.size() - 1; i >= 0; i--) {
                    JsonObject record = rechargeRecords.get(i).getAsJsonObject();
                    if (record.get("uid").getAsInt() == user.uid
                            && (AppServer.blank(form.get("coinType")) || record.get("coinType").getAsString().equals(form.get("coinType")))) {
                        JsonObject row = new JsonObject();
                        row.add("rmb", record.get("rmb"));
                        row.add("createTime", record.get("createTime"));
                        list.add(row);
                    }
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "wallet/my_purchased_list": {
                JsonArray list = new JsonArray();
                for (int i = user.purchases.size() - 1; i >= 0; i--) {
                    JsonObject purchase = user.purchases.get(i);
                    JsonObject record = new JsonObject();
                    record.add("courseId", purchase.get("courseId"));
                    record.add("courseTitle", purchase.get("courseTitle"));
                    record.add("amount", purchase.get("amount"));
                    record.addProperty("createTime", millis(purchase.get("createTime").getAsString()));
                    list.add(record);
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "redeem/redeem": {
                String code = form.get("code") == null ? "" : form.get("code").trim();
                if (code.isEmpty()) {
                    return AppServer.fail("兑换码不能为空");
                }
                JsonObject redeem = redeemCodes.get(code);
                if (redeem == null) {
                    return AppServer.fail("兑换码无效");
                }
                if (redeemed.contains(code)) {
                    return AppServer.fail("兑换码已被使用");
                }
                int type = redeem.get("courseType").getAsInt();
                JsonObject item = server.find(KINDS[type], redeem.get("courseId").getAsInt());
                if (item == null) {
                    return AppServer.fail("兑换的课程不存在");
                }
                redeemed.add(code);
                user.owned.add(type + ":" + item.get("id").getAsInt());
                JsonObject result = new JsonObject();
                result.addProperty("courseType", type);
                JsonObject info = course(KINDS[type], item.get("id").getAsInt());
                if (info.has("beginTime")) { // the dialog shows it as it is: the start's date
                    String begin = info.get("beginTime").getAsString();
                    info.addProperty("beginTime", begin.matches("\\d{10}|\\d{13}") ? day(begin) : begin.substring(0, 10));
                }
                result.add("courseInfo", info);
                return AppServer.ok(result);
            }
            case "vip/getVipLevelRules":
                return AppServer.ok(vipLevels);
            case "vip/getMyAccumulativeConsume": {
                JsonObject consume = new JsonObject();
                consume.addProperty("accumulativeConsume", spent(user));
                consume.addProperty("accumulativeExchange", exchanged(user));
                consume.addProperty("validBalance", spent(user) - exchanged(user));
                return AppServer.ok(consume);
            }
            case "vip/exchangeVipByAccumulativeConsume": {
                int level = AppServer.parseInt(form.get("level"), 0);
                JsonObject rule = null;
                for (JsonElement each : vipLevels) {
                    if (each.getAsJsonObject().get("level").getAsInt() == level) {
                        rule = each.getAsJsonObject();
                    }
                }
                if (rule == null) {
                    return AppServer.fail("会员等级不存在");
                }
                JsonObject vip = vips.get(user.uid);
                if (vip != null && vip.get("level").getAsInt() >= level) {
                    return AppServer.fail("您已是该等级或更高等级会员");
                }
                int price = rule.get("enjoyCoinAmount").getAsInt();
                if (spent(user) - exchanged(user) < price) {
                    return AppServer.fail("您的消费金额不足");
                }
                long now = System.currentTimeMillis();
                JsonObject next = new JsonObject();
                next.addProperty("level", level);
                next.addProperty("startTime", now);
                next.addProperty("endTime", now + vipDays * 86400000L);
                vips.put(user.uid, next);
                user.vipLevel = level;
                exchanged.put(user.uid, exchanged(user) + price);
                return AppServer.ok("兑换成功");
            }
            case "vip/getCurrentDayPlanProgressDetail": {
                // Today (GMT+8): the morning check-in (DailyCircle), a lesson of a book of the user's paid reading plan
                // (type 1) heard to its end (HomeCourses), a speech in the user's paid speech plan (type 2) (Plans). The
                // screen adds the three rates into one bar: each done task is its share, 30 + 30 + 40 = 100.
                String today = LocalDate.now(AppServer.ZONE).toString();
                JsonObject readingPlan = server.find("plan", ownedPlan(user, 1));
                Set<Integer> books = new HashSet<>();
                for (JsonElement book : readingPlan == null ? new JsonArray() : AppServer.array(readingPlan, "books")) {
                    books.add(book.getAsJsonObject().get("id").getAsInt());
                }
                boolean morning = server.list("clock").stream().anyMatch(clock -> clock.get("uid").getAsInt() == user.uid
                        && day(clock.get("clockTime").getAsString()).equals(today));
                boolean reading = server.list("reading").stream().anyMatch(row -> row.get("uid").getAsInt() == user.uid
                        && books.contains(row.get("id").getAsInt()) && row.getAsJsonArray("days").contains(new JsonPrimitive(today)));
                boolean speech = server.list("speech").stream().anyMatch(each -> each.get("userId").getAsInt() == user.uid
                        && each.get("planId").getAsInt() == ownedPlan(user, 2) && day(each.get("createTime").getAsString()).equals(today));
                JsonObject progress = new JsonObject();
                progress.addProperty("morningRate", morning ? 30 : 0);
                progress.addProperty("readingRate", reading ? 30 : 0);
                progress.addProperty("speechRate", speech ? 40 : 0);
                progress.addProperty("readingPlanId", ownedPlan(user, 1));
                progress.addProperty("speechPlanId", ownedPlan(user, 2));
                return AppServer.ok(progress);
            }
            default:
                return null;
        }
    }

    /** A followed or redeemed course as the follows tabs and the redeem dialog read it. */
    private JsonObject course(String kind, int id) {
        JsonObject item = server.find(kind, id);
        if (item == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.add("title", item.get("title"));
        info.addProperty("browsImageUrl", server.imageUrl(item.get("coverUrl").getAsString()));
        info.add("price", item.get("price"));
        info.addProperty("learningCount", item.has("learningCount") ? item.get("learningCount").getAsInt() : 0);
        info.addProperty("introduction", item.has("introduction") ? item.get("introduction").getAsString() : "");
        if (item.has("beginTime")) {
            info.add("beginTime", item.get("beginTime"));
        }
        return info;
    }

    private JsonObject lecturer(int id) {
        JsonObject item = server.find("lecturer", id);
        if (item == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("userId", item.has("userId") ? item.get("userId").getAsInt() : 0);
        info.add("nickName", item.get("title"));
        info.addProperty("avatarUrl", server.imageUrl(item.get("coverUrl").getAsString()));
        info.addProperty("isSolicitude", 1);
        return info;
    }

    /** A followed user; a lecturer's user (an event's leader) is named and pictured as the lecturer. */
    private JsonObject followedUser(int uid) {
        AppServer.User other = server.userById(uid);
        JsonObject lecturer = server.list("lecturer").stream()
                .filter(item -> item.has("userId") && item.get("userId").getAsInt() == uid).findFirst().orElse(null);
        if (other == null && lecturer == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", uid);
        info.addProperty("nickName", other != null ? other.nickName : lecturer.get("title").getAsString());
        info.addProperty("avatar", server.imageUrl(other != null ? other.avatar : lecturer.get("coverUrl").getAsString()));
        info.addProperty("isSolicitude", 1);
        return info;
    }

    /** The first paid plan (itemType 4) of this plan type that the user owns, or 0. */
    private int ownedPlan(AppServer.User user, int planType) {
        for (JsonObject plan : server.list("plan")) {
            if (user.owns(4, plan.get("id").getAsInt()) && plan.has("type") && plan.get("type").getAsInt() == planType) {
                return plan.get("id").getAsInt();
            }
        }
        return 0;
    }

    /** Coins spent on purchases, all told. */
    private static int spent(AppServer.User user) {
        int sum = 0;
        for (JsonObject purchase : user.purchases) {
            sum += purchase.get("amount").getAsInt();
        }
        return sum;
    }

    private int exchanged(AppServer.User user) {
        return exchanged.getOrDefault(user.uid, 0);
    }

    /** A recharge amount in RMB, 0 when absent or not a number. */
    private static double amount(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * A time in seconds or milliseconds as the other parts keep it (a course's start, a check-in, a speech), as its date in
     * GMT+8, the date that the 泛学/精学 tabs and the redeem dialog show.
     */
    private static String day(String time) {
        long millis = Long.parseLong(time) * (time.length() == 10 ? 1000 : 1);
        return java.time.Instant.ofEpochMilli(millis).atZone(AppServer.ZONE).toLocalDate().toString();
    }

    /** AppServer.now()'s time as the milliseconds that the record lists read. */
    private static String millis(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
        } catch (ParseException e) {
            return time;
        }
    }
}
