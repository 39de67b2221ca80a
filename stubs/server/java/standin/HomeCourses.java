// Stand-in for the app's own server, parts P02, P03, P05, P06, P07: the home tab (home/index, home/getCourseList,
// home/search), professional courses (course/professional/*), one-book courses (course/finebook/*, and the reading
// plan incentivePlan/my_readding_plan), lecturers (hierophant/list, lecturer/*).
// Seeded from the top-level key "homeCourses" of seed.json: categories, lecturers, professional courses and books
// with their chapters, chapter comments and the home advert. Follows, purchases, comments and listening progress
// change the in-memory state; see AppServer for the envelope and the shared state.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class HomeCourses implements AppServer.Part {
    private AppServer server;
    private JsonArray categories = new JsonArray();
    private JsonArray homeAdvert = new JsonArray();
    /** Items by kind: "professional", "finebook", "lecturer". Courses and books hold their "chapters". */
    private final Map<String, List<JsonObject>> items = new HashMap<>();
    /** Chapter comments by "kind:chapterId", newest first: {uid, content, createTime}. */
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    /** One-book listening by uid: book id to the days ("yyyy-MM-dd") a lesson of it was heard to the end. */
    private final Map<Integer, Map<Integer, Set<String>>> reading = new HashMap<>();
    /** Lecturer applications, by uid. */
    private final Set<Integer> applications = new LinkedHashSet<>();

    @Override
    public void seed(AppServer server, JsonObject seed) {
        this.server = server;
        if (seed.has("categories")) {
            categories = seed.getAsJsonArray("categories");
        }
        if (seed.has("homeAdvert")) {
            homeAdvert = seed.getAsJsonArray("homeAdvert");
        }
        String[][] kinds = {{"professional", "professional"}, {"finebook", "finebook"}, {"lecturer", "lecturers"}};
        for (String[] kind : kinds) {
            List<JsonObject> list = new ArrayList<>();
            if (seed.has(kind[1])) {
                for (JsonElement item : seed.getAsJsonArray(kind[1])) {
                    list.add(item.getAsJsonObject());
                }
            }
            items.put(kind[0], list);
        }
        if (seed.has("comments")) {
            for (JsonElement element : seed.getAsJsonArray("comments")) {
                JsonObject comment = element.getAsJsonObject();
                comments.computeIfAbsent(comment.get("kind").getAsString() + ":" + comment.get("detailId").getAsInt(),
                        k -> new ArrayList<>()).add(comment);
            }
        }
    }

    @Override
    public List<JsonObject> list(String kind) {
        if (kind.equals("reading")) {
            // {id (the book), uid, days ("yyyy-MM-dd" in GMT+8) on which a lesson of it was heard to the end}
            List<JsonObject> rows = new ArrayList<>();
            reading.forEach((uid, books) -> books.forEach((book, days) -> {
                JsonObject row = new JsonObject();
                row.addProperty("id", book);
                row.addProperty("uid", uid);
                row.add("days", new JsonArray());
                days.forEach(row.getAsJsonArray("days")::add);
                rows.add(row);
            }));
            return rows;
        }
        return items.containsKey(kind) ? items.get(kind) : new ArrayList<>();
    }

    @Override
    public JsonObject answer(String version, String path, Map<String, String> form, AppServer.User user) {
        if (!version.equals("v1")) {
            return null;
        }
        switch (path) {
            case "home/index":
                return homeIndex(user);
            case "home/getCourseList": {
                String kind = "1".equals(form.get("courseType")) ? "professional" : "extensive";
                JsonArray list = new JsonArray();
                for (JsonObject course : shown(kind, AppServer.parseInt(form.get("showType"), 0))) {
                    JsonObject row = courseRow(course, user, kind);
                    row.addProperty("browsImageUrl", server.imageUrl(course.get("coverUrl").getAsString()));
                    row.addProperty("introduction", text(course, "introduction"));
                    list.add(row);
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "home/search":
                return search(form);
            case "course/professional/getCategoryList":
                return AppServer.ok(AppServer.page(categories, form));
            case "course/professional/getCourseList":
            case "course/professional/getCourseListByLecturer": {
                JsonArray list = new JsonArray();
                for (JsonObject course : list("professional")) {
                    if (path.endsWith("getCourseList") ? matches(course, "categoryId", form.get("categoryId"))
                            : matches(course, "lecturerId", form.get("lecturerId"))) {
                        list.add(listRow(course));
                    }
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "course/professional/getCourseDetail":
                return detail("professional", form, user);
            case "course/finebook/getCourseDetail":
                return detail("finebook", form, user);
            case "course/professional/get_sub_course_list":
                return chapters("professional", form, user);
            case "course/finebook/get_sub_course_list":
                return chapters("finebook", form, user);
            case "course/professional/submit_solicitude":
                return follow(user, "professional", form.get("courseId"), form.get("type"));
            case "lecturer/submit_solicitude":
                return follow(user, "lecturer", form.get("lecturerId"), form.get("type"));
            case "lecturer/cancel_solicitude":
                return follow(user, "lecturer", form.get("lecturerId"), "0");
            case "course/professional/purchase":
                return purchase("professional", form, user);
            case "course/finebook/purchase":
                return purchase("finebook", form, user);
            case "course/professional/get_task_comments":
                return comments("professional", form, user);
            case "course/finebook/get_task_comments":
                return comments("finebook", form, user);
            case "course/professional/publish_detail_comment":
                return publish("professional", form, user);
            case "course/finebook/publish_detail_comment":
                return publish("finebook", form, user);
            case "course/finebook/index":
                return bookIndex(form);
            case "course/finebook/study_process":
                return studied(form, user);
            case "incentivePlan/my_readding_plan":
                return readingPlan(user);
            case "hierophant/list":
            case "lecturer/lecturer_list": {
                JsonArray list = new JsonArray();
                for (JsonObject lecturer : list("lecturer")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("lecturerId", lecturer.get("id").getAsInt());
                    row.addProperty("browsImageUrl", server.imageUrl(lecturer.get("coverUrl").getAsString()));
                    row.add("lecturer", lecturerCard(lecturer, user));
                    list.add(row);
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "lecturer/lecturer_course": {
                JsonArray list = new JsonArray();
                for (String kind : new String[]{"professional", "finebook", "extensive"}) {
                    for (JsonObject course : server.list(kind)) {
                        if (matches(course, "lecturerId", form.get("lecturerId"))) {
                            list.add(listRow(course));
                        }
                    }
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "lecturer/get_lecturer": {
                JsonObject lecturer = find("lecturer", form.get("id"));
                return lecturer == null ? AppServer.fail("讲师不存在") : AppServer.ok(lecturerCard(lecturer, user));
            }
            case "lecturer/get_lecturer_by_userid":
                for (JsonObject lecturer : list("lecturer")) {
                    if (matches(lecturer, "userId", form.get("userId"))) {
                        return AppServer.ok(lecturerCard(lecturer, user));
                    }
                }
                return AppServer.fail("该用户不是讲师");
            case "lecturer/apply_lecturer":
                if (user == null) {
                    return AppServer.expired();
                }
                if (!applications.add(user.uid)) {
                    return AppServer.fail("您已提交过申请，请等待审核");
                }
                return AppServer.ok("申请已提交");
            default:
                return null;
        }
    }

    private JsonObject homeIndex(AppServer.User user) {
        JsonObject result = new JsonObject();
        String[] lists = {"free", "new", "hot"};
        for (int show = 0; show < lists.length; show++) {
            for (String kind : new String[]{"extensive", "professional"}) {
                JsonArray list = new JsonArray();
                for (JsonObject course : shown(kind, show)) {
                    if (list.size() < 4) {
                        list.add(courseRow(course, user, kind));
                    }
                }
                result.add(lists[show] + "Course" + (kind.equals("extensive") ? "Extensive" : "Professional"), list);
            }
        }
        JsonArray communities = new JsonArray();
        for (JsonObject community : server.list("community")) {
            if (communities.size() < 4) {
                JsonObject row = new JsonObject();
                row.addProperty("id", community.get("id").getAsInt());
                row.addProperty("name", community.get("title").getAsString());
                row.addProperty("avatarUrl", server.imageUrl(community.get("coverUrl").getAsString()));
                row.addProperty("imId", text(community, "imId"));
                communities.add(row);
            }
        }
        result.add("hotCommunity", communities);
        JsonArray adverts = new JsonArray();
        for (JsonElement advert : homeAdvert) {
            JsonObject row = new JsonObject();
            row.addProperty("imageUrl", server.imageUrl(advert.getAsJsonObject().get("imageUrl").getAsString()));
            adverts.add(row);
        }
        result.add("homeAdvert", adverts);
        return AppServer.ok(result);
    }

    /** The courses of a kind for a home list: 0 the free ones, 1 the newest first, 2 the most learned first. */
    private List<JsonObject> shown(String kind, int showType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject course : server.list(kind)) {
            if (number(course, "isSecret") == 1) { // a secret course is opened by its own link, never listed
                continue;
            }
            if (showType != 0 || course.get("price").getAsDouble() == 0) {
                list.add(course);
            }
        }
        if (showType == 1) {
            list.sort(Comparator.comparingLong((JsonObject course) -> number(course, "beginTime")).reversed());
        } else if (showType == 2) {
            list.sort(Comparator.comparingLong(this::learners).reversed());
        }
        return list;
    }

    /** A course as the home lists show it. */
    private JsonObject courseRow(JsonObject course, AppServer.User user, String kind) {
        JsonObject row = new JsonObject();
        row.addProperty("id", course.get("id").getAsInt());
        row.addProperty("title", course.get("title").getAsString());
        row.addProperty("browsImageUrl2", server.imageUrl(course.get("coverUrl").getAsString()));
        row.addProperty("price", course.get("price").getAsDouble());
        row.addProperty("beginTime", number(course, "beginTime"));
        row.addProperty("learningCount", learners(course));
        row.addProperty("isCharge", course.get("price").getAsDouble() > 0 ? 1 : 0);
        row.addProperty("isPurchased", user != null && user.owns(itemType(kind), course.get("id")) ? 1 : 0);
        row.addProperty("isSecret", number(course, "isSecret"));
        row.addProperty("password", text(course, "password"));
        return row;
    }

    /** A course as the course lists (by category or lecturer) show it. */
    private JsonObject listRow(JsonObject course) {
        JsonObject row = new JsonObject();
        row.addProperty("id", course.get("id").getAsString());
        row.addProperty("title", course.get("title").getAsString());
        row.addProperty("introduction", text(course, "introduction"));
        row.addProperty("browsImageUrl", server.imageUrl(course.get("coverUrl").getAsString()));
        row.addProperty("price", course.get("price").getAsDouble());
        row.addProperty("beginTime", number(course, "beginTime"));
        row.addProperty("learningCount", learners(course));
        return row;
    }

    private JsonObject search(Map<String, String> form) {
        String keywords = form.get("keywords") == null ? "" : form.get("keywords").trim();
        if (keywords.isEmpty()) {
            return AppServer.fail("请输入搜索内容");
        }
        // the types of the app's search: 0 extensive, 1 professional, 2 book, 3 lecturer, 4 user, 6 community, 7 plan,
        // 8 offline event, 9 online contest
        String[] kinds = {"extensive", "professional", "finebook", "lecturer", null, null, "community", "plan", "offline", "online"};
        JsonArray list = new JsonArray();
        for (int type = 0; type < kinds.length; type++) {
            if (type == 4) {
                for (AppServer.User person : server.users()) {
                    if (person.nickName.contains(keywords)) {
                        list.add(found(person.uid, 4, person.nickName, person.avatar));
                    }
                }
            } else if (kinds[type] != null) {
                for (JsonObject item : server.list(kinds[type])) {
                    // a found plan opens in the paid-plan screen: only the paid plans (with their "type") are found
                    if (item.get("title").getAsString().contains(keywords) && (type != 7 || item.has("type"))) {
                        list.add(found(item.get("id").getAsInt(), type, item.get("title").getAsString(), item.get("coverUrl").getAsString()));
                    }
                }
            }
        }
        return AppServer.ok(AppServer.page(list, form));
    }

    private JsonObject found(int id, int type, String title, String image) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("type", type);
        row.addProperty("title", title);
        row.addProperty("brows_image_url", server.imageUrl(image));
        return row;
    }

    private JsonObject detail(String kind, Map<String, String> form, AppServer.User user) {
        JsonObject course = find(kind, form.get("courseId"));
        if (course == null) {
            return AppServer.fail("课程不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("title", course.get("title").getAsString());
        result.addProperty("introduction", text(course, "introduction"));
        result.addProperty("content", AppServer.encode(text(course, "content")));
        result.addProperty("browsImageUrl", server.imageUrl(course.get("coverUrl").getAsString()));
        result.addProperty("price", course.get("price").getAsDouble());
        result.addProperty("isCharge", course.get("price").getAsDouble() > 0 ? 1 : 0);
        result.addProperty("isPurchased", user != null && user.owns(itemType(kind), course.get("id")) ? 1 : 0);
        result.addProperty("isSolicitude", user != null && user.follows(kind).contains(course.get("id").getAsInt()) ? 1 : 0);
        result.addProperty("beginTime", number(course, "beginTime"));
        result.addProperty("learningCount", learners(course));
        JsonArray followers = new JsonArray();
        for (AppServer.User person : server.users()) {
            if (person.follows(kind).contains(course.get("id").getAsInt())) {
                JsonObject row = new JsonObject();
                row.addProperty("id", person.uid);
                row.addProperty("nickName", person.nickName);
                row.addProperty("avatar", server.imageUrl(person.avatar));
                followers.add(row);
            }
        }
        result.addProperty("subscribeCount", followers.size());
        result.add("subscribeUsers", followers);
        JsonObject image = new JsonObject();
        image.addProperty("imageUrl", server.imageUrl(course.get("coverUrl").getAsString()));
        JsonArray images = new JsonArray();
        images.add(image);
        result.add("headImages", images);
        JsonObject ware = new JsonObject();
        ware.addProperty("wareImageUrl", server.imageUrl(course.get("coverUrl").getAsString()));
        JsonArray wares = new JsonArray();
        wares.add(ware);
        result.add("courseWares", wares);
        JsonArray lecturers = new JsonArray();
        JsonObject lecturer = find("lecturer", text(course, "lecturerId"));
        if (lecturer != null) {
            lecturers.add(lecturerCard(lecturer, user));
        }
        result.add("lecturers", lecturers);
        return AppServer.ok(result);
    }

    /** A course's or book's chapters, page by page; their audio only to those who own it (or when free). */
    private JsonObject chapters(String kind, Map<String, String> form, AppServer.User user) {
        JsonObject course = find(kind, form.get("courseId"));
        if (course == null) {
            return AppServer.fail("课程不存在");
        }
        boolean open = course.get("price").getAsDouble() == 0 || (user != null && user.owns(itemType(kind), course.get("id")));
        JsonArray list = new JsonArray();
        for (JsonElement element : course.getAsJsonArray("chapters")) {
            JsonObject chapter = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", chapter.get("id").getAsInt());
            row.addProperty("courseId", course.get("id").getAsInt());
            row.addProperty("bookId", kind.equals("finebook") ? course.get("id").getAsInt() : 0);
            row.addProperty("title", chapter.get("title").getAsString());
            row.addProperty("introduction", AppServer.encode(text(chapter, "introduction")));
            boolean free = number(chapter, "isFree") == 1;
            row.addProperty("fileUrl", open || free ? server.imageUrl(chapter.get("fileUrl").getAsString()) : "");
            row.addProperty("fileSize", open || free ? 8044 : 0);
            row.addProperty("duration", number(chapter, "duration"));
            row.addProperty("commentCount", comments.getOrDefault(kind + ":" + chapter.get("id").getAsInt(), new ArrayList<>()).size());
            row.addProperty("playCount", number(chapter, "playCount"));
            row.addProperty("isFree", free ? 1 : 0);
            JsonObject ware = new JsonObject();
            ware.addProperty("wareImageUrl", server.imageUrl(chapter.has("wareImageUrl") ? chapter.get("wareImageUrl").getAsString()
                    : course.get("coverUrl").getAsString()));
            JsonArray wares = new JsonArray();
            wares.add(ware);
            row.add("courseWares", wares);
            list.add(row);
        }
        if ("1".equals(form.get("sort"))) {
            JsonArray reversed = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                reversed.add(list.get(i));
            }
            list = reversed;
        }
        JsonObject reply = AppServer.ok(AppServer.page(list, form));
        reply.addProperty("totalRecords", list.size());
        return reply;
    }

    private JsonObject follow(AppServer.User user, String kind, String id, String type) {
        if (user == null) {
            return AppServer.expired();
        }
        JsonObject item = find(kind, id);
        if (item == null) {
            return AppServer.fail(kind.equals("lecturer") ? "讲师不存在" : "课程不存在");
        }
        if ("1".equals(type)) {
            user.follows(kind).add(item.get("id").getAsInt());
        } else {
            user.follows(kind).remove(item.get("id").getAsInt());
        }
        return AppServer.ok(new JsonObject());
    }

    private JsonObject purchase(String kind, Map<String, String> form, AppServer.User user) {
        if (user == null) {
            return AppServer.expired();
        }
        JsonObject course = find(kind, form.get("courseId"));
        if (course == null) {
            return AppServer.fail("课程不存在");
        }
        JsonObject refused = server.pay(user, form.get("orderId"), (int) Math.ceil(course.get("price").getAsDouble()),
                course.get("title").getAsString());
        return refused != null ? refused : AppServer.ok("购买成功");
    }

    private JsonObject comments(String kind, Map<String, String> form, AppServer.User user) {
        JsonArray list = new JsonArray();
        for (JsonObject comment : comments.getOrDefault(kind + ":" + AppServer.parseInt(form.get("detailId"), 0), new ArrayList<>())) {
            AppServer.User author = server.userById(comment.get("uid").getAsInt());
            JsonObject by = new JsonObject();
            by.addProperty("id", comment.get("uid").getAsInt());
            by.addProperty("nickName", author == null ? "" : author.nickName);
            by.addProperty("avatar", author == null ? "" : server.imageUrl(author.avatar));
            JsonObject row = new JsonObject();
            row.addProperty("content", comment.get("content").getAsString());
            row.addProperty("createTime", comment.get("createTime").getAsLong());
            row.add("user", by);
            list.add(row);
        }
        return AppServer.ok(AppServer.page(list, form));
    }

    private JsonObject publish(String kind, Map<String, String> form, AppServer.User user) {
        if (user == null) {
            return AppServer.expired();
        }
        int detailId = AppServer.parseInt(form.get("detailId"), 0);
        if (chapter(kind, detailId) == null) {
            return AppServer.fail("课程不存在");
        }
        String content = form.get("content") == null ? "" : form.get("content").trim();
        if (content.isEmpty()) {
            return AppServer.fail("评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("uid", user.uid);
        comment.addProperty("content", content);
        comment.addProperty("createTime", System.currentTimeMillis());
        comments.computeIfAbsent(kind + ":" + detailId, k -> new ArrayList<>()).add(0, comment);
        return AppServer.ok("发布成功");
    }

    private JsonObject bookIndex(Map<String, String> form) {
        JsonObject result = new JsonObject();
        String[][] lists = {{"free", "freesize"}, {"new", "newsize"}, {"recommend", "recommendsize"}};
        for (int show = 0; show < lists.length; show++) {
            int size = AppServer.parseInt(form.get(lists[show][1]), Integer.MAX_VALUE);
            JsonArray list = new JsonArray();
            for (JsonObject book : shown("finebook", show)) {
                if (list.size() < size) {
                    JsonObject row = courseRow(book, null, "finebook");
                    JsonArray lecturers = new JsonArray();
                    JsonObject lecturer = find("lecturer", text(book, "lecturerId"));
                    if (lecturer != null) {
                        JsonObject name = new JsonObject();
                        name.addProperty("nickName", lecturer.get("title").getAsString());
                        lecturers.add(name);
                    }
                    row.add("lecturers", lecturers);
                    list.add(row);
                }
            }
            result.add(lists[show][0], list);
        }
        return AppServer.ok(result);
    }

    /** A lesson of a book heard to its end: the day counts for the reading plan of that book. */
    private JsonObject studied(Map<String, String> form, AppServer.User user) {
        if (user == null) {
            return AppServer.expired();
        }
        int detailId = AppServer.parseInt(form.get("detailId"), 0);
        for (JsonObject book : list("finebook")) {
            for (JsonElement chapter : book.getAsJsonArray("chapters")) {
                if (chapter.getAsJsonObject().get("id").getAsInt() == detailId) {
                    reading.computeIfAbsent(user.uid, k -> new HashMap<>())
                            .computeIfAbsent(book.get("id").getAsInt(), k -> new LinkedHashSet<>()).add(LocalDate.now(AppServer.ZONE).toString());
                    return AppServer.ok(new JsonObject());
                }
            }
        }
        return AppServer.fail("课程不存在");
    }

    /** The books this user is reading, with the days on which a lesson of each was heard to its end. */
    private JsonObject readingPlan(AppServer.User user) {
        if (user == null) {
            return AppServer.expired();
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Set<String>> book : reading.getOrDefault(user.uid, new HashMap<>()).entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("title", find("finebook", String.valueOf(book.getKey())).get("title").getAsString());
            row.addProperty("persistDays", book.getValue().size());
            list.add(row);
        }
        return AppServer.ok(list);
    }

    private JsonObject lecturerCard(JsonObject lecturer, AppServer.User user) {
        JsonObject card = new JsonObject();
        card.addProperty("id", lecturer.get("id").getAsInt());
        card.addProperty("userId", lecturer.get("userId").getAsInt());
        card.addProperty("nickName", lecturer.get("title").getAsString());
        card.addProperty("realName", text(lecturer, "realName"));
        card.addProperty("avatarUrl", server.imageUrl(lecturer.get("coverUrl").getAsString()));
        card.addProperty("introduction", AppServer.encode(text(lecturer, "introduction")));
        card.addProperty("isSolicitude", user != null && user.follows("lecturer").contains(lecturer.get("id").getAsInt()) ? 1 : 0);
        return card;
    }

    private JsonObject find(String kind, String id) {
        return server.find(kind, AppServer.parseInt(id, -1));
    }

    private JsonObject chapter(String kind, int id) {
        for (JsonObject course : list(kind)) {
            for (JsonElement chapter : course.getAsJsonArray("chapters")) {
                if (chapter.getAsJsonObject().get("id").getAsInt() == id) {
                    return chapter.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Learners of a course: those seeded, and each user who bought it since (Extensive counts its own buyers). */
    private long learners(JsonObject course) {
        long count = number(course, "learningCount");
        for (AppServer.User person : server.users()) {
            if (person.owns(1, course.get("id")) || person.owns(2, course.get("id"))) {
                count++;
            }
        }
        return count;
    }

    /** The app's item types of orders: 0 extensive, 1 professional, 2 book. */
    private static int itemType(String kind) {
        return kind.equals("extensive") ? 0 : kind.equals("professional") ? 1 : 2;
    }

    private static boolean matches(JsonObject item, String field, String value) {
        return item.has(field) && item.get(field).getAsString().equals(value);
    }

    private static String text(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsString() : "";
    }

    private static long number(JsonObject item, String field) {
        try {
            return item.has(field) ? item.get(field).getAsLong() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
