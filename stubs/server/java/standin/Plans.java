// Stand-in for the app's own server, parts P08, P09: motivational plans (v2 incentivePlan/*, choicenessPlan/list,
// v1 incentivePlan/plan-member), paid reading and speech plans (v1 incentivePlan/plan_detail, purchase,
// join_incentive_plan, plan_category_list, plan_list, get_my_plan) and speeches (v1 incentivePlan/process/*).
// Seeded from the top-level key "plans" of seed.json; see AppServer for the envelope and the shared state.
// A plan's check-ins and the comments on them are one list of dynamics (parentCommentId 0 for a check-in).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Plans implements AppServer.Part {
    private static final long DAY = 24 * 3600 * 1000L;
    /** Item type of a plan in orders and in User.owned ("4:planId"). */
    private static final int ITEM_TYPE = 4;
    /** The paths served on v1/ (paid plans and speeches) and on v2/ (motivational plans), without "incentivePlan/". */
    private static final Set<String> V1 = new HashSet<>(Arrays.asList("plan-member", "plan_detail", "purchase",
            "join_incentive_plan", "process/process_add", "process/get_gross_toplist", "plan_category_list", "plan_list", "get_my_plan"));
    private static final Set<String> V2 = new HashSet<>(Arrays.asList("get_my_plan", "choicenessPlan/list", "plan_banner_list",
            "plan_category_list", "create_incentive_plan", "plan_detail", "get_clock_info", "get_plan_comments", "plan_member_toplist",
            "join_incentive_plan", "publish_plan_comment", "submit_plan_comment_praise", "exit_incentive_plan", "plan_list", "search",
            "delete_incentive_plan", "plan-member"));
    /** Paths a visitor without a session may read. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("choicenessPlan/list",
            "incentivePlan/plan_banner_list", "incentivePlan/plan_category_list", "incentivePlan/plan_list",
            "incentivePlan/search", "incentivePlan/plan_detail", "incentivePlan/get_plan_comments",
            "incentivePlan/plan_member_toplist", "incentivePlan/plan-member", "incentivePlan/process/get_gross_toplist"));

    private AppServer server;
    private JsonArray categories = new JsonArray();
    private JsonArray banners = new JsonArray();
    /** Plans: seed fields, beginTime/clockStartTime/clockEndTime in ms, members (uids). */
    private final List<JsonObject> plans = new ArrayList<>();
    /** Check-ins and comments: {id, planId, userId, parentCommentId, content, createTime, images, videos, audios, praises (uids)}. */
    private final List<JsonObject> dynamics = new ArrayList<>();
    /** Speeches of the speech plans: {id, planId, userId, title, voiceFileUrl, voiceFileLength, createTime}. */
    private final List<JsonObject> speeches = new ArrayList<>();
    private int nextPlan = 501;
    private int nextId = 1;

    @Override
    public void seed(AppServer server, JsonObject seed) {
        this.server = server;
        if (seed.has("categories")) {
            categories = seed.getAsJsonArray("categories");
        }
        if (seed.has("banners")) {
            banners = seed.getAsJsonArray("banners");
        }
        long today = today();
        for (JsonElement element : AppServer.array(seed, "plans")) {
            JsonObject plan = element.getAsJsonObject().deepCopy();
            plan.addProperty("beginTime", today + plan.remove("beginDay").getAsInt() * DAY);
            plan.addProperty("clockStartTime", today + LocalTime.parse(plan.remove("clockStart").getAsString()).toSecondOfDay() * 1000L);
            plan.addProperty("clockEndTime", today + LocalTime.parse(plan.remove("clockEnd").getAsString()).toSecondOfDay() * 1000L);
            plans.add(plan);
            if (plan.get("id").getAsInt() < 551) {
                nextPlan = Math.max(nextPlan, plan.get("id").getAsInt() + 1);
            }
        }
        for (String kind : new String[]{"dynamics", "speeches"}) {
            for (JsonElement element : AppServer.array(seed, kind)) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                item.addProperty("createTime", System.currentTimeMillis() - item.remove("daysAgo").getAsInt() * DAY);
                nextId = Math.max(nextId, item.get("id").getAsInt() + 1);
                (kind.equals("dynamics") ? dynamics : speeches).add(item);
            }
        }
    }

    @Override
    public List<JsonObject> list(String kind) {
        // speeches: {id, planId, userId, createTime (ms)}, as kept
        return kind.equals("plan") ? plans : kind.equals("speech") ? speeches : new ArrayList<>();
    }

    @Override
    public JsonObject answer(String version, String path, Map<String, String> form, AppServer.User user) {
        boolean v1 = version.equals("v1");
        if (!(v1 ? V1 : V2).contains(path.replaceFirst("^incentivePlan/", ""))) {
            return null;
        }
        if (user == null && !OPEN.contains(path)) {
            return AppServer.expired();
        }
        int uid = user == null ? 0 : user.uid;
        JsonObject plan = plan(form.containsKey("planId") ? form.get("planId") : form.get("id"));
        switch (path) {
            case "incentivePlan/plan_banner_list":
                return AppServer.ok(withImages(AppServer.page(banners, form), "imageUrl"));
            case "incentivePlan/plan_category_list": {
                JsonArray list = new JsonArray();
                for (JsonElement category : categories) {
                    if ((category.getAsJsonObject().get("categoryType").getAsInt() == 0) != v1) {
                        list.add(category);
                    }
                }
                JsonArray page = withImages(AppServer.page(list, form), "imageUrl");
                for (JsonElement category : page) {
                    JsonArray images = new JsonArray();
                    images.add(category.getAsJsonObject().get("imageUrl"));
                    category.getAsJsonObject().add("images", images);
                }
                return AppServer.ok(page);
            }
            case "choicenessPlan/list":
            case "incentivePlan/plan_list":
            case "incentivePlan/search":
            case "incentivePlan/get_my_plan": {
                JsonArray list = new JsonArray();
                for (JsonObject each : plans) {
                    if (listed(path, v1, each, form, uid)) {
                        list.add(planJson(each, uid));
                    }
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "incentivePlan/create_incentive_plan":
                return create(form, uid);
            case "incentivePlan/get_clock_info":
                return clockInfo(form.get("ymd"), uid);
            case "incentivePlan/process/get_gross_toplist":
                return plan == null ? AppServer.fail("计划不存在") : AppServer.ok(AppServer.page(speechRanking(plan, user), form));
            default:
                break;
        }
        if (plan == null && !path.equals("incentivePlan/publish_plan_comment") && !path.equals("incentivePlan/submit_plan_comment_praise")) {
            return AppServer.fail("计划不存在");
        }
        switch (path) {
            case "incentivePlan/plan_detail":
                return AppServer.ok(v1 ? paidPlanJson(plan, user) : planJson(plan, uid));
            case "incentivePlan/get_plan_comments": {
                JsonArray list = new JsonArray();
                for (int i = dynamics.size() - 1; i >= 0; i--) {
                    JsonObject dynamic = dynamics.get(i);
                    if (dynamic.get("parentCommentId").getAsInt() == 0 && dynamic.get("planId").equals(plan.get("id"))) {
                        list.add(dynamicJson(dynamic, uid));
                    }
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "incentivePlan/plan_member_toplist": {
                JsonArray list = new JsonArray();
                List<JsonElement> members = new ArrayList<>();
                plan.getAsJsonArray("members").forEach(members::add);
                members.sort((a, b) -> clockDays(plan, b.getAsInt()).size() - clockDays(plan, a.getAsInt()).size());
                for (JsonElement member : members) {
                    JsonObject row = userJson(member.getAsInt(), user);
                    row.addProperty("userId", member.getAsInt());
                    row.addProperty("clockTimes", clockDays(plan, member.getAsInt()).size());
                    row.addProperty("ranking", list.size() + 1);
                    list.add(row);
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "incentivePlan/plan-member": {
                JsonArray list = new JsonArray();
                for (JsonElement member : plan.getAsJsonArray("members")) {
                    list.add(userJson(member.getAsInt(), user));
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "incentivePlan/join_incentive_plan":
                return join(plan, user, v1);
            case "incentivePlan/exit_incentive_plan":
                if (!isMember(plan, uid)) {
                    return AppServer.fail("您未加入该励志计划");
                }
                if (plan.get("createUserId").getAsInt() == uid) {
                    return AppServer.fail("发起者不可退出");
                }
                if (planStatus(plan) != 0) {
                    return AppServer.fail("该励志计划目前为不可退出状态");
                }
                plan.getAsJsonArray("members").remove(new JsonPrimitive(uid));
                return AppServer.ok(idJson("planId", plan.get("id").getAsInt()));
            case "incentivePlan/delete_incentive_plan": {
                String code = form.get("code");
                if (code == null || code.isEmpty()) {
                    return AppServer.fail("请输入验证码");
                }
                if (!code.equals(server.lastCode(user.mobile))) {
                    return AppServer.fail("验证码错误");
                }
                if (plan.get("createUserId").getAsInt() == uid) {
                    plans.remove(plan);
                    dynamics.removeIf(dynamic -> dynamic.get("planId").equals(plan.get("id")));
                } else if (!plan.getAsJsonArray("members").remove(new JsonPrimitive(uid))) {
                    return AppServer.fail("您未加入该励志计划");
                }
                return AppServer.ok(idJson("id", plan.get("id").getAsInt()));
            }
            case "incentivePlan/publish_plan_comment":
                return publish(form, user);
            case "incentivePlan/submit_plan_comment_praise": {
                JsonObject dynamic = dynamic(AppServer.parseInt(form.get("planCommentId"), 0));
                if (dynamic == null) {
                    return AppServer.fail("动态不存在");
                }
                JsonArray praises = dynamic.getAsJsonArray("praises");
                praises.remove(new JsonPrimitive(uid));
                if ("1".equals(form.get("type"))) {
                    praises.add(uid);
                }
                JsonObject result = idJson("planCommentId", dynamic.get("id").getAsInt());
                result.addProperty("praiseCount", praises.size());
                result.addProperty("isPraise", praises.contains(new JsonPrimitive(uid)) ? 1 : 0);
                return AppServer.ok(result);
            }
            case "incentivePlan/purchase": {
                if (user.owns(ITEM_TYPE, plan.get("id").getAsInt())) {
                    return AppServer.fail("您已购买过该励志计划");
                }
                JsonObject refused = server.pay(user, form.get("orderId"), plan.get("price").getAsInt(), plan.get("title").getAsString());
                return refused != null ? refused : AppServer.ok(idJson("planId", plan.get("id").getAsInt()));
            }
            case "incentivePlan/process/process_add": {
                if (!isMember(plan, uid)) {
                    return AppServer.fail("请先购买并加入该计划");
                }
                String title = form.get("title") == null ? "" : form.get("title").trim();
                String voice = form.get("voiceFileUrl") == null ? "" : form.get("voiceFileUrl").trim();
                if (title.isEmpty()) {
                    return AppServer.fail("请输入演讲标题");
                }
                if (voice.isEmpty()) {
                    return AppServer.fail("请先录制演讲音频!");
                }
                JsonObject speech = idJson("id", nextId++);
                speech.add("planId", plan.get("id"));
                speech.addProperty("userId", uid);
                speech.addProperty("title", title);
                speech.addProperty("voiceFileUrl", voice);
                speech.addProperty("voiceFileLength", AppServer.parseInt(form.get("voiceFileLength"), 0));
                speech.addProperty("createTime", System.currentTimeMillis());
                speeches.add(speech);
                return AppServer.ok(speech);
            }
            default:
                return null;
        }
    }

    /** Whether a plan belongs in the list that this path gives (v2: motivational plans, v1: paid plans). */
    private boolean listed(String path, boolean v1, JsonObject plan, Map<String, String> form, int uid) {
        boolean paid = category(plan).get("categoryType").getAsInt() != 0;
        switch (path) {
            case "choicenessPlan/list":
                return plan.has("choiceness") && plan.get("choiceness").getAsBoolean();
            case "incentivePlan/plan_list":
                return plan.get("categoryId").getAsString().equals(form.get("categoryId"));
            case "incentivePlan/search":
                return !paid && plan.get("title").getAsString().contains(form.getOrDefault("keyword", ""));
            default: // get_my_plan: v2 type 1 joined, 2 created; v1 type 1 running, 2 all, 3 ended
                if (paid != v1) {
                    return false;
                }
                String type = form.getOrDefault("type", "2");
                if (!v1) {
                    return type.equals("2") ? plan.get("createUserId").getAsInt() == uid : isMember(plan, uid);
                }
                return isMember(plan, uid) && (type.equals("2") || (planStatus(plan) == 2) == type.equals("3"));
        }
    }

    private JsonObject create(Map<String, String> form, int uid) {
        String title = form.getOrDefault("title", "").trim();
        if (title.isEmpty()) {
            return AppServer.fail("请输入励志计划名称");
        }
        JsonObject category = null;
        for (JsonElement each : categories) {
            if (each.getAsJsonObject().get("id").getAsString().equals(form.get("categoryId"))) {
                category = each.getAsJsonObject();
            }
        }
        if (category == null) {
            return AppServer.fail("请选择励志计划类型");
        }
        int price = AppServer.parseInt(form.get("price"), 0);
        if (price < 1 || price > 1000) {
            return AppServer.fail("请输入范围在1-1000之间的整数");
        }
        JsonObject plan = idJson("id", nextPlan++);
        plan.addProperty("title", title);
        plan.add("categoryId", category.get("id"));
        plan.addProperty("createUserId", uid);
        plan.addProperty("isOfficialPublish", 0);
        plan.addProperty("content", form.getOrDefault("content", ""));
        plan.addProperty("coverUrl", form.getOrDefault("images", ""));
        plan.add("contentImageUrls", split(form.get("contentImageUrls")));
        plan.addProperty("isCharge", AppServer.parseInt(form.get("isCharge"), 0));
        plan.addProperty("price", price);
        plan.addProperty("persistDays", AppServer.parseInt(form.get("persistDays"), 21));
        plan.addProperty("maxHiatusClockTimes", AppServer.parseInt(form.get("maxHiatusClockTimes"), 0));
        for (String time : new String[]{"beginTime", "clockStartTime", "clockEndTime"}) {
            plan.addProperty(time, Long.parseLong(form.getOrDefault(time, "0").isEmpty() ? "0" : form.get(time)));
        }
        JsonArray require = new JsonArray();
        for (JsonElement each : split(form.get("commitAutoClockRequire"))) {
            require.add(AppServer.parseInt(each.getAsString(), 0));
        }
        plan.add("commitAutoClockRequire", require);
        JsonArray members = new JsonArray();
        members.add(uid);
        plan.add("members", members);
        plans.add(plan);
        return AppServer.ok(planJson(plan, uid));
    }

    private JsonObject join(JsonObject plan, AppServer.User user, boolean v1) {
        int id = plan.get("id").getAsInt();
        boolean charged = plan.get("isCharge").getAsInt() == 1;
        if (v1) {
            // a paid plan: bought first (order/purchase_order, incentivePlan/purchase), then joined
            if (charged && !user.owns(ITEM_TYPE, id)) {
                return AppServer.fail("请先购买该励志计划");
            }
        } else {
            if (isMember(plan, user.uid)) {
                return AppServer.fail("您已加入该励志计划");
            }
            if (planStatus(plan) != 0) {
                return AppServer.fail("励志计划已开始，不可加入");
            }
            // the challenge money of a paid motivational plan is taken from the wallet's 励志币 on joining
            if (charged && !user.owns(ITEM_TYPE, id)) {
                int price = plan.get("price").getAsInt();
                if (user.powerBalance < price) {
                    return AppServer.code(1000, "余额不足");
                }
                user.powerBalance -= price;
                // owned, but no purchase record: those are 加油币 (the records screen and the VIP exchange count them)
                user.owned.add(ITEM_TYPE + ":" + id);
            }
        }
        if (!isMember(plan, user.uid)) {
            plan.getAsJsonArray("members").add(user.uid);
        }
        JsonObject result = idJson("id", id);
        result.addProperty("planId", id);
        result.addProperty("userId", user.uid);
        result.addProperty("createTime", System.currentTimeMillis());
        return AppServer.ok(result);
    }

    /** A check-in (applyCommentId 0, by a member of a running plan) or a comment on a dynamic. */
    private JsonObject publish(Map<String, String> form, AppServer.User user) {
        int parentId = AppServer.parseInt(form.get("applyCommentId"), 0);
        JsonObject parent = parentId == 0 ? null : dynamic(parentId);
        JsonObject plan = parent != null ? plan(parent.get("planId").getAsString()) : plan(form.get("planId"));
        if (plan == null || parentId != 0 && parent == null) {
            return AppServer.fail(plan == null ? "计划不存在" : "动态不存在");
        }
        String content = form.getOrDefault("content", "").trim();
        JsonArray images = split(form.get("images"));
        JsonArray videos = split(form.get("videos"));
        JsonArray audios = split(form.get("audios"));
        if (content.isEmpty() && images.size() + videos.size() + audios.size() == 0) {
            return AppServer.fail("请输入文字信息");
        }
        if (parent == null) {
            if (!isMember(plan, user.uid)) {
                return AppServer.fail("请先加入该励志计划");
            }
            if (planStatus(plan) != 1) {
                return AppServer.fail("励志计划不在进行中");
            }
            if (clockDays(plan, user.uid).contains(LocalDate.now(AppServer.ZONE))) {
                return AppServer.fail("今日已打卡");
            }
        }
        JsonObject dynamic = idJson("id", nextId++);
        dynamic.add("planId", plan.get("id"));
        dynamic.addProperty("userId", user.uid);
        dynamic.addProperty("parentCommentId", parentId);
        dynamic.addProperty("content", content);
        dynamic.addProperty("createTime", System.currentTimeMillis());
        dynamic.add("images", images);
        dynamic.add("videos", videos);
        dynamic.add("audios", audios);
        dynamic.add("praises", new JsonArray());
        dynamics.add(dynamic);
        JsonObject result = dynamic.deepCopy();
        result.remove("praises");
        return AppServer.ok(result);
    }

    /** v2 get_clock_info: the user's check-in on that day (yyyyMMdd), in whichever plan, and the days checked in. */
    private JsonObject clockInfo(String ymd, int uid) {
        LocalDate day;
        try {
            day = LocalDate.parse(ymd, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return AppServer.fail("日期格式错误");
        }
        Set<LocalDate> days = new HashSet<>();
        JsonObject result = new JsonObject();
        for (JsonObject dynamic : dynamics) {
            if (dynamic.get("userId").getAsInt() == uid && dynamic.get("parentCommentId").getAsInt() == 0) {
                days.add(dayOf(dynamic.get("createTime").getAsLong()));
                if (dayOf(dynamic.get("createTime").getAsLong()).equals(day)) {
                    JsonObject clock = idJson("id", dynamic.get("id").getAsInt());
                    clock.add("planId", dynamic.get("planId"));
                    clock.addProperty("userId", uid);
                    clock.add("clockTime", dynamic.get("createTime"));
                    clock.add("content", dynamic.get("content"));
                    result.add("clockToday", clock);
                }
            }
        }
        int run = 0;
        while (days.contains(day.minusDays(run))) {
            run++;
        }
        result.addProperty("continuousClockDays", run);
        result.addProperty("totalClockDays", days.size());
        return AppServer.ok(result);
    }

    /** Members of a speech plan by their number of speeches (ToadyListInfo rows). */
    private JsonArray speechRanking(JsonObject plan, AppServer.User viewer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement member : plan.getAsJsonArray("members")) {
            JsonObject row = idJson("userId", member.getAsInt());
            int count = 0;
            long last = 0;
            for (JsonObject speech : speeches) {
                if (speech.get("planId").equals(plan.get("id")) && speech.get("userId").getAsInt() == member.getAsInt()) {
                    count++;
                    last = Math.max(last, speech.get("createTime").getAsLong());
                }
            }
            if (count == 0) {
                continue;
            }
            row.addProperty("successiveDays", count);
            row.addProperty("clockTime", last);
            row.addProperty("clockImgUrl", "");
            row.add("user", userJson(member.getAsInt(), viewer));
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("successiveDays").getAsInt() - a.get("successiveDays").getAsInt());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return list;
    }

    /** A plan in every shape the lists and the v2 detail parse (GetMyRelatedPlanInfo, MotivationPlanDetailInfo, ...). */
    private JsonObject planJson(JsonObject plan, int uid) {
        JsonObject json = new JsonObject();
        for (String key : new String[]{"id", "categoryId", "createUserId", "isOfficialPublish", "title", "content", "isCharge",
                "price", "beginTime", "persistDays", "maxHiatusClockTimes", "clockStartTime", "clockEndTime", "commitAutoClockRequire"}) {
            json.add(key, plan.get(key));
        }
        json.addProperty("planType", 0);
        json.addProperty("introduction", plan.get("content").getAsString());
        int status = planStatus(plan);
        json.addProperty("planStatus", status);
        json.addProperty("status", status);
        json.addProperty("joinCount", plan.getAsJsonArray("members").size());
        int clocks = 0;
        int today = 0;
        for (JsonObject dynamic : dynamics) {
            if (dynamic.get("planId").equals(plan.get("id")) && dynamic.get("parentCommentId").getAsInt() == 0) {
                clocks++;
                today += dayOf(dynamic.get("createTime").getAsLong()).equals(LocalDate.now(AppServer.ZONE)) ? 1 : 0;
            }
        }
        json.addProperty("clockCount", clocks);
        json.addProperty("currentClockCount", today);
        boolean member = isMember(plan, uid);
        int mine = clockDays(plan, uid).size();
        json.addProperty("isJoined", member ? 1 : 0);
        json.addProperty("isPurchased", userOwns(uid, plan) ? 1 : 0);
        json.addProperty("myClockTimes", mine);
        // days of the plan gone by before today that the member did not check in on
        long passed = Math.min(plan.get("persistDays").getAsLong(), Math.max(0, (today() - plan.get("beginTime").getAsLong()) / DAY));
        int missed = member ? (int) Math.max(0, passed - (mine - (clockDays(plan, uid).contains(LocalDate.now(AppServer.ZONE)) ? 1 : 0))) : 0;
        json.addProperty("myHiatusClockTimes", missed);
        json.addProperty("underwayDays", passed);
        json.addProperty("progressRate", Math.min(100, 100 * mine / Math.max(1, plan.get("persistDays").getAsInt())));
        JsonArray images = new JsonArray();
        if (!plan.get("coverUrl").getAsString().isEmpty()) {
            images.add(server.imageUrl(plan.get("coverUrl").getAsString()));
        }
        json.add("images", images);
        JsonArray contentImages = new JsonArray();
        plan.getAsJsonArray("contentImageUrls").forEach(url -> contentImages.add(server.imageUrl(url.getAsString())));
        json.add("contentImageUrls", contentImages);
        json.add("user", userJson(plan.get("createUserId").getAsInt(), server.userById(uid)));
        return json;
    }

    /** A paid plan as its v1 detail gives it (InspirationalPlanDetailInfo): URL-encoded HTML, lecturers and books. */
    private JsonObject paidPlanJson(JsonObject plan, AppServer.User user) {
        int uid = user == null ? 0 : user.uid;
        JsonObject json = planJson(plan, uid);
        try {
            json.addProperty("content", URLEncoder.encode("<p>" + plan.get("content").getAsString() + "</p>", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        int spoken = 0;
        for (JsonObject speech : speeches) {
            spoken += speech.get("planId").equals(plan.get("id")) && speech.get("userId").getAsInt() == uid ? 1 : 0;
        }
        json.addProperty("progressRate", Math.min(100, 100 * spoken / Math.max(1, plan.get("persistDays").getAsInt())));
        JsonArray lecturers = new JsonArray();
        for (JsonElement element : AppServer.array(plan, "lecturers")) {
            JsonObject lecturer = element.getAsJsonObject().deepCopy();
            JsonObject kept = server.find("lecturer", lecturer.get("id").getAsInt());
            if (kept != null) { // the lecturer as HomeCourses keeps them
                lecturer.add("nickName", kept.get("title"));
                lecturer.add("avatar", kept.get("coverUrl"));
            }
            lecturer.addProperty("avatarUrl", server.imageUrl(lecturer.remove("avatar").getAsString()));
            lecturer.addProperty("isSolicitude", user != null && user.follows("lecturer").contains(lecturer.get("id").getAsInt()) ? 1 : 0);
            lecturers.add(lecturer);
        }
        json.add("lecturers", lecturers);
        JsonArray books = new JsonArray();
        for (JsonElement element : AppServer.array(plan, "books")) {
            JsonObject book = element.getAsJsonObject().deepCopy();
            JsonObject kept = server.find("finebook", book.get("id").getAsInt());
            if (kept != null) { // the book as HomeCourses keeps it
                book.add("title", kept.get("title"));
                book.add("introduction", kept.get("introduction"));
                book.add("coverUrl", kept.get("coverUrl"));
            }
            book.addProperty("browsImageUrl2", server.imageUrl(book.remove("coverUrl").getAsString()));
            book.addProperty("learningProgressRate", 0);
            books.add(book);
        }
        json.add("books", books);
        return json;
    }

    /** A check-in with its likes and its comments (PlanCommentInfo). */
    private JsonObject dynamicJson(JsonObject dynamic, int uid) {
        JsonObject json = dynamic.deepCopy();
        json.add("images", withHost(dynamic.getAsJsonArray("images")));
        json.add("videos", withHost(dynamic.getAsJsonArray("videos")));
        json.add("audios", withHost(dynamic.getAsJsonArray("audios")));
        JsonArray praises = new JsonArray();
        for (JsonElement liker : dynamic.getAsJsonArray("praises")) {
            JsonObject praise = idJson("id", liker.getAsInt());
            praise.addProperty("userId", liker.getAsInt());
            praise.add("planCommentId", dynamic.get("id"));
            praise.add("user", userJson(liker.getAsInt(), null));
            praises.add(praise);
        }
        json.add("praises", praises);
        json.addProperty("praiseCount", praises.size());
        json.addProperty("isPraise", dynamic.getAsJsonArray("praises").contains(new JsonPrimitive(uid)) ? 1 : 0);
        json.add("user", userJson(dynamic.get("userId").getAsInt(), null));
        json.add("applyComments", replies(dynamic));
        return json;
    }

    /** The comments on a dynamic or on a comment, each with its own replies. */
    private JsonArray replies(JsonObject parent) {
        JsonArray list = new JsonArray();
        for (JsonObject reply : dynamics) {
            if (reply.get("parentCommentId").equals(parent.get("id"))) {
                JsonObject json = new JsonObject();
                for (String key : new String[]{"id", "planId", "userId", "parentCommentId", "content", "createTime"}) {
                    json.add(key, reply.get(key));
                }
                json.add("applyUserName", userJson(parent.get("userId").getAsInt(), null).get("nickName"));
                json.add("user", userJson(reply.get("userId").getAsInt(), null));
                json.add("applyComments", replies(reply));
                list.add(json);
            }
        }
        return list;
    }

    private JsonObject userJson(int uid, AppServer.User viewer) {
        AppServer.User user = server.userById(uid);
        JsonObject json = idJson("id", uid);
        json.addProperty("nickName", user == null ? "" : user.nickName);
        json.addProperty("userName", user == null ? "" : user.nickName);
        json.addProperty("avatar", user == null ? "" : server.imageUrl(user.avatar));
        json.addProperty("albumCoverImageUrl", user == null ? "" : server.imageUrl(user.albumCoverImageUrl));
        json.addProperty("isLecturer", 0);
        json.addProperty("isSolicitude", viewer != null && viewer.follows("user").contains(uid) ? 1 : 0);
        return json;
    }

    /** 0 not started, 1 running, 2 finished. */
    private static int planStatus(JsonObject plan) {
        long now = System.currentTimeMillis();
        long begin = plan.get("beginTime").getAsLong();
        return now < begin ? 0 : now < begin + plan.get("persistDays").getAsLong() * DAY ? 1 : 2;
    }

    /** The days this user checked in on this plan. */
    private Set<LocalDate> clockDays(JsonObject plan, int uid) {
        Set<LocalDate> days = new HashSet<>();
        for (JsonObject dynamic : dynamics) {
            if (dynamic.get("planId").equals(plan.get("id")) && dynamic.get("userId").getAsInt() == uid
                    && dynamic.get("parentCommentId").getAsInt() == 0) {
                days.add(dayOf(dynamic.get("createTime").getAsLong()));
            }
        }
        return days;
    }

    private static boolean isMember(JsonObject plan, int uid) {
        return plan.getAsJsonArray("members").contains(new JsonPrimitive(uid));
    }

    private boolean userOwns(int uid, JsonObject plan) {
        AppServer.User user = server.userById(uid);
        return user != null && user.owns(ITEM_TYPE, plan.get("id").getAsInt());
    }

    private JsonObject category(JsonObject plan) {
        for (JsonElement category : categories) {
            if (category.getAsJsonObject().get("id").equals(plan.get("categoryId"))) {
                return category.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private JsonObject plan(String id) {
        for (JsonObject plan : plans) {
            if (plan.get("id").getAsString().equals(id)) {
                return plan;
            }
        }
        return null;
    }

    private JsonObject dynamic(int id) {
        for (JsonObject dynamic : dynamics) {
            if (dynamic.get("id").getAsInt() == id) {
                return dynamic;
            }
        }
        return null;
    }

    private static JsonObject idJson(String key, int id) {
        JsonObject json = new JsonObject();
        json.addProperty(key, id);
        return json;
    }

    /** The URLs a form field lists, joined by ";" or ",". */
    private static JsonArray split(String joined) {
        JsonArray list = new JsonArray();
        for (String each : (joined == null ? "" : joined).split("[;,]")) {
            if (!each.trim().isEmpty()) {
                list.add(each.trim());
            }
        }
        return list;
    }

    private JsonArray withHost(JsonArray urls) {
        JsonArray list = new JsonArray();
        urls.forEach(url -> list.add(server.imageUrl(url.getAsString())));
        return list;
    }

    private JsonArray withImages(JsonArray items, String key) {
        JsonArray list = new JsonArray();
        for (JsonElement item : items) {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            copy.addProperty(key, server.imageUrl(copy.get(key).getAsString()));
            list.add(copy);
        }
        return list;
    }

    private static long today() {
        return LocalDate.now(AppServer.ZONE).atStartOfDay(AppServer.ZONE).toInstant().toEpochMilli();
    }

    private static LocalDate dayOf(long millis) {
        return Instant.ofEpochMilli(millis).atZone(AppServer.ZONE).toLocalDate();
    }
}
