// Stand-in for the app's own server, part P04: extensive courses (泛学) with discussion and homework, the
// course/extensive/* paths. Seeded from the top-level key "extensive" of seed.json: courses (each with its lecturer
// id, one of HomeCourses' lecturers 401-499; a secret course has a password and is left out of the lists), banners,
// discussion, homework and its comments.
// A course is the user's once paid through order/purchase_order and course/extensive/purchase (item type 0); its
// learners are the users who own it, its subscribers the users who follow it. See AppServer for the envelope and the
// shared state.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.AppServer.expired;
import static standin.AppServer.fail;
import static standin.AppServer.ok;
import static standin.AppServer.page;
import static standin.AppServer.parseInt;

class Extensive implements AppServer.Part {
    /** The paths that need a session. */
    private static final List<String> SESSION_PATHS = Arrays.asList("get_learning_progress", "submit_learning_progress",
            "submit_solicitude", "cancel_solicitude", "purchase", "publish_discuss", "submit_task", "submit_task_praise",
            "submit_task_comment_praise", "delete_task", "publish_task_comment");
    private AppServer server;
    private final List<JsonObject> courses = new ArrayList<>();
    private JsonArray banners = new JsonArray();
    /** Newest first: {courseId, uid, content, time}. */
    private final List<JsonObject> discussions = new ArrayList<>();
    /** Oldest first, as the homework tab adds a new one at its end: {id, courseId, uid, content, images, time, praisedBy}. */
    private final List<JsonObject> tasks = new ArrayList<>();
    /** Oldest first: {id, taskId, parentId (0: on the homework itself), uid, content, time, praisedBy}. */
    private final List<JsonObject> comments = new ArrayList<>();
    /** Listening progress in percent, by "uid:courseId". */
    private final Map<String, Integer> progress = new HashMap<>();
    private int nextTask = 1;
    private int nextComment = 1;

    @Override
    public void seed(AppServer server, JsonObject seed) {
        this.server = server;
        for (JsonElement course : AppServer.array(seed, "courses")) {
            JsonObject item = course.getAsJsonObject();
            item.addProperty("beginTime", seconds(item.get("beginTime").getAsString()));
            courses.add(item);
            for (JsonElement uid : AppServer.array(item, "learners")) {
                server.userById(uid.getAsInt()).owned.add("0:" + item.get("id").getAsInt());
            }
            for (JsonElement uid : AppServer.array(item, "followers")) {
                server.userById(uid.getAsInt()).follows("extensive").add(item.get("id").getAsInt());
            }
        }
        banners = AppServer.array(seed, "banners");
        for (JsonElement element : AppServer.array(seed, "discussions")) {
            JsonObject item = element.getAsJsonObject();
            item.addProperty("time", seconds(item.remove("createTime").getAsString()));
            discussions.add(0, item);
        }
        for (JsonElement element : AppServer.array(seed, "tasks")) {
            JsonObject item = element.getAsJsonObject();
            item.addProperty("time", seconds(item.remove("createTime").getAsString()));
            nextTask = Math.max(nextTask, item.get("id").getAsInt() + 1);
            tasks.add(item);
        }
        for (JsonElement element : AppServer.array(seed, "comments")) {
            JsonObject item = element.getAsJsonObject();
            item.addProperty("time", seconds(item.remove("createTime").getAsString()));
            nextComment = Math.max(nextComment, item.get("id").getAsInt() + 1);
            comments.add(item);
        }
    }

    @Override
    public List<JsonObject> list(String kind) {
        List<JsonObject> items = new ArrayList<>();
        if (kind.equals("extensive")) {
            for (JsonObject course : courses) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "title", "coverUrl", "price", "introduction", "beginTime", "lecturerId", "isSecret"}) {
                    item.add(field, course.get(field));
                }
                item.addProperty("learningCount", learners(course));
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public JsonObject answer(String version, String path, Map<String, String> form, AppServer.User user) {
        if (!path.startsWith("course/extensive/")) {
            return null;
        }
        String name = path.substring("course/extensive/".length());
        switch (name) {
            case "getCourseList": {
                List<JsonObject> list = listed(0);
                if ("3".equals(form.get("type"))) {
                    list.removeIf(course -> course.get("beginTime").getAsLong() > System.currentTimeMillis() / 1000);
                }
                if ("4".equals(form.get("type"))) {
                    list.sort(Comparator.comparingInt(course -> -learners(course)));
                }
                return ok(page(rows(list), form));
            }
            case "getCourseListByLecturer":
                return ok(page(rows(listed(parseInt(form.get("lecturerId"), -1))), form));
            case "getBanner": {
                JsonArray list = new JsonArray();
                for (JsonElement banner : banners) {
                    JsonObject item = banner.getAsJsonObject().deepCopy();
                    item.addProperty("imageUrl", server.imageUrl(item.get("imageUrl").getAsString()));
                    list.add(item);
                }
                return ok(page(list, form));
            }
            case "getCourseDetail": {
                JsonObject course = course(form.get("courseId"));
                return course == null ? fail("课程不存在") : ok(detail(course, user));
            }
            case "get_discuss_list": {
                JsonArray list = new JsonArray();
                for (JsonObject discussion : discussions) {
                    if (discussion.get("courseId").getAsString().equals(form.get("courseId"))) {
                        JsonObject item = new JsonObject();
                        item.add("content", discussion.get("content"));
                        item.add("createTime", discussion.get("time"));
                        item.add("user", person(discussion.get("uid").getAsInt()));
                        list.add(item);
                    }
                }
                JsonObject reply = ok(page(list, form));
                reply.addProperty("totalRecords", String.valueOf(list.size()));
                return reply;
            }
            case "get_task_list": {
                JsonArray list = new JsonArray();
                for (JsonObject task : tasks) {
                    if (task.get("courseId").getAsString().equals(form.get("courseId"))) {
                        list.add(task(task, user));
                    }
                }
                return ok(page(list, form));
            }
            case "get_task_praise_user": {
                JsonObject task = task(form.get("taskId"));
                if (task == null) {
                    return fail("作业不存在");
                }
                JsonArray list = new JsonArray();
                for (JsonElement uid : task.getAsJsonArray("praisedBy")) {
                    JsonObject item = new JsonObject();
                    item.add("id", uid);
                    item.add("itemId", task.get("id"));
                    item.addProperty("avatar", server.imageUrl(server.userById(uid.getAsInt()).avatar));
                    list.add(item);
                }
                return ok(page(list, form));
            }
            case "get_task_comments": {
                List<JsonObject> top = replies(parseInt(form.get("taskId"), -1), 0);
                JsonArray list = new JsonArray();
                for (int i = top.size() - 1; i >= 0; i--) {
                    list.add(comment(top.get(i), user));
                }
                return ok(page(list, form));
            }
            default:
                if (!SESSION_PATHS.contains(name)) {
                    return null;
                }
                if (user == null) {
                    return expired();
                }
                break;
        }
        switch (name) {
            case "get_learning_progress": {
                JsonObject course = course(form.get("courseId"));
                return course == null ? fail("课程不存在") : ok(progress(user, course));
            }
            case "submit_learning_progress": {
                JsonObject course = course(form.get("courseId"));
                if (course == null) {
                    return fail("课程不存在");
                }
                long position = parseInt(form.get("position"), 0);
                int percent = (int) Math.min(100, position * 100 / Math.max(1, course.get("durationTotal").getAsLong()));
                progress.put(user.uid + ":" + course.get("id").getAsInt(), Math.max(percent, progress(user, course)));
                return ok(JsonNull.INSTANCE);
            }
            case "submit_solicitude":
            case "cancel_solicitude": {
                JsonObject course = course(form.get("courseId"));
                if (course == null) {
                    return fail("课程不存在");
                }
                if (name.equals("submit_solicitude") && "1".equals(form.get("type"))) {
                    user.follows("extensive").add(course.get("id").getAsInt());
                } else {
                    user.follows("extensive").remove(course.get("id").getAsInt());
                }
                return ok(JsonNull.INSTANCE);
            }
            case "purchase": {
                JsonObject course = course(form.get("courseId"));
                if (course == null) {
                    return fail("课程不存在");
                }
                if (user.owns(0, course.get("id").getAsInt())) {
                    return fail("您已购买该课程");
                }
                if (course.get("isSecret").getAsInt() == 1 && !course.get("password").getAsString().equals(form.get("code"))) {
                    return fail("课程密码错误");
                }
                JsonObject refused = server.pay(user, form.get("orderId"), course.get("price").getAsInt(), course.get("title").getAsString());
                return refused != null ? refused : ok(JsonNull.INSTANCE);
            }
            case "publish_discuss": {
                JsonObject course = course(form.get("courseId"));
                if (course == null) {
                    return fail("课程不存在");
                }
                if (AppServer.blank(form.get("content"))) {
                    return fail("评论内容不能为空");
                }
                JsonObject discussion = new JsonObject();
                discussion.add("courseId", course.get("id"));
                discussion.addProperty("uid", user.uid);
                discussion.addProperty("content", form.get("content"));
                discussion.addProperty("time", System.currentTimeMillis() / 1000);
                discussions.add(0, discussion);
                return ok(JsonNull.INSTANCE);
            }
            case "submit_task": {
                JsonObject course = course(form.get("courseId"));
                if (course == null) {
                    return fail("课程不存在");
                }
                JsonArray images = new JsonArray();
                for (String url : (form.get("imageUrls") == null ? "" : form.get("imageUrls")).split(";")) {
                    if (!url.trim().isEmpty()) {
                        images.add(url.trim());
                    }
                }
                if (AppServer.blank(form.get("content")) && images.size() == 0) {
                    return fail("作业内容不能为空");
                }
                if (progress(user, course) < 80) {
                    return fail("听课进度未满80%不可提交作业");
                }
                JsonObject task = new JsonObject();
                task.addProperty("id", nextTask++);
                task.add("courseId", course.get("id"));
                task.addProperty("uid", user.uid);
                task.addProperty("content", form.get("content") == null ? "" : form.get("content"));
                task.add("images", images);
                task.addProperty("time", System.currentTimeMillis() / 1000);
                task.add("praisedBy", new JsonArray());
                tasks.add(task);
                JsonObject result = new JsonObject();
                result.add("id", task.get("id"));
                return ok(result);
            }
            case "submit_task_praise":
            case "submit_task_comment_praise": {
                JsonObject item = name.equals("submit_task_praise") ? task(form.get("taskId")) : comment(form.get("taskCommentId"));
                if (item == null && name.equals("submit_task_comment_praise")) { // the social circle likes its comments here too
                    item = server.find("circleComment", AppServer.parseInt(form.get("taskCommentId"), -1));
                }
                if (item == null) {
                    return fail(name.equals("submit_task_praise") ? "作业不存在" : "评论不存在");
                }
                JsonArray praisedBy = item.getAsJsonArray("praisedBy");
                praisedBy.remove(new JsonPrimitive(user.uid));
                if ("1".equals(form.get("type"))) {
                    praisedBy.add(user.uid);
                }
                return ok(JsonNull.INSTANCE);
            }
            case "delete_task": {
                JsonObject task = task(form.get("taskId"));
                if (task == null) {
                    return fail("作业不存在");
                }
                if (task.get("uid").getAsInt() != user.uid) {
                    return fail("只能删除自己的作业");
                }
                tasks.remove(task);
                comments.removeIf(comment -> comment.get("taskId").equals(task.get("id")));
                return ok(JsonNull.INSTANCE);
            }
            case "publish_task_comment": {
                JsonObject task = task(form.get("taskId"));
                if (task == null) {
                    return fail("作业不存在");
                }
                int parent = parseInt(form.get("applyCommentId"), 0);
                JsonObject applied = comment(String.valueOf(parent));
                if (parent != 0 && (applied == null || !applied.get("taskId").equals(task.get("id")))) {
                    return fail("评论不存在");
                }
                if (AppServer.blank(form.get("content"))) {
                    return fail("评论内容不能为空");
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("id", nextComment++);
                comment.add("taskId", task.get("id"));
                comment.addProperty("parentId", parent);
                comment.addProperty("uid", user.uid);
                comment.addProperty("content", form.get("content"));
                comment.addProperty("time", System.currentTimeMillis() / 1000);
                comment.add("praisedBy", new JsonArray());
                comments.add(comment);
                return ok(JsonNull.INSTANCE);
            }
            default:
                return null;
        }
    }

    /** The courses that the lists show (not the secret ones), newest first; of one lecturer unless lecturerId is 0. */
    private List<JsonObject> listed(int lecturerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject course : courses) {
            if (course.get("isSecret").getAsInt() == 0 && (lecturerId == 0 || course.get("lecturerId").getAsInt() == lecturerId)) {
                list.add(course);
            }
        }
        list.sort(Comparator.comparingLong(course -> -course.get("beginTime").getAsLong()));
        return list;
    }

    /** Rows of a course list, as ExtensiveInfo reads them. */
    private JsonArray rows(List<JsonObject> list) {
        JsonArray rows = new JsonArray();
        for (JsonObject course : list) {
            JsonObject row = new JsonObject();
            row.add("id", course.get("id"));
            row.add("title", course.get("title"));
            row.add("introduction", course.get("introduction"));
            row.addProperty("browsImageUrl", server.imageUrl(course.get("coverUrl").getAsString()));
            row.add("price", course.get("price"));
            row.add("beginTime", course.get("beginTime"));
            row.addProperty("learningCount", learners(course));
            rows.add(row);
        }
        return rows;
    }

    /** A course's detail for this user, as ExtensiveDetailInfo reads it; the audio only once the user may listen. */
    private JsonObject detail(JsonObject course, AppServer.User user) {
        int id = course.get("id").getAsInt();
        boolean owned = user != null && user.owns(0, id);
        boolean open = owned || (course.get("price").getAsInt() == 0 && course.get("isSecret").getAsInt() == 0);
        JsonObject detail = new JsonObject();
        detail.add("title", course.get("title"));
        detail.add("introduction", course.get("introduction"));
        detail.addProperty("content", AppServer.encode(course.get("content").getAsString()));
        detail.addProperty("browsImageUrl", server.imageUrl(course.get("coverUrl").getAsString()));
        detail.add("price", course.get("price"));
        detail.addProperty("isCharge", course.get("price").getAsInt() > 0 ? 1 : 0);
        detail.addProperty("isPurchased", owned ? 1 : 0);
        detail.addProperty("isSolicitude", user != null && user.follows("extensive").contains(id) ? 1 : 0);
        detail.add("isSecret", course.get("isSecret"));
        detail.add("password", course.get("password"));
        detail.add("beginTime", course.get("beginTime"));
        detail.addProperty("learningCount", learners(course));
        detail.add("imId", course.get("imId"));
        detail.add("durationTotal", course.get("durationTotal"));
        detail.addProperty("audioFileUrl", open ? server.imageUrl(course.get("audioFileUrl").getAsString()) : "");
        detail.add("audioFileSize", course.get("audioFileSize"));
        JsonArray headImages = new JsonArray();
        for (JsonElement image : course.getAsJsonArray("headImages")) {
            JsonObject item = new JsonObject();
            item.addProperty("imageUrl", server.imageUrl(image.getAsString()));
            headImages.add(item);
        }
        detail.add("headImages", headImages);
        JsonArray wares = new JsonArray();
        for (JsonElement image : course.getAsJsonArray("courseWares")) {
            JsonObject item = new JsonObject();
            item.addProperty("wareImageUrl", server.imageUrl(image.getAsString()));
            wares.add(item);
        }
        detail.add("courseWares", wares);
        JsonArray lecturerList = new JsonArray();
        lecturerList.add(lecturer(course.get("lecturerId").getAsInt(), user));
        detail.add("lecturers", lecturerList);
        JsonArray subscribers = new JsonArray();
        for (AppServer.User follower : server.users()) {
            if (follower.follows("extensive").contains(id)) {
                JsonObject item = person(follower.uid);
                subscribers.add(item);
            }
        }
        detail.addProperty("subscribeCount", subscribers.size());
        detail.add("subscribeUsers", subscribers);
        return detail;
    }

    /** The course's lecturer, as HomeCourses keeps it. */
    private JsonObject lecturer(int id, AppServer.User user) {
        JsonObject item = server.find("lecturer", id);
        JsonObject lecturer = new JsonObject();
        lecturer.addProperty("id", id);
        lecturer.add("userId", item.get("userId"));
        lecturer.add("nickName", item.get("title"));
        lecturer.add("realName", item.get("title"));
        lecturer.addProperty("avatarUrl", server.imageUrl(item.get("coverUrl").getAsString()));
        lecturer.addProperty("introduction", AppServer.encode(item.get("introduction").getAsString()));
        lecturer.addProperty("isSolicitude", user != null && user.follows("lecturer").contains(id) ? 1 : 0);
        return lecturer;
    }

    /** A homework as ExtensiveWorkInfo reads it. */
    private JsonObject task(JsonObject task, AppServer.User user) {
        JsonObject item = new JsonObject();
        item.add("id", task.get("id"));
        item.add("userId", task.get("uid"));
        item.add("content", task.get("content"));
        item.add("createTime", task.get("time"));
        int count = 0;
        for (JsonObject comment : comments) {
            if (comment.get("taskId").equals(task.get("id"))) {
                count++;
            }
        }
        item.addProperty("commentCount", count);
        item.addProperty("praiseCount", task.getAsJsonArray("praisedBy").size());
        item.addProperty("isPraise", praised(task, user));
        item.add("user", person(task.get("uid").getAsInt()));
        JsonArray images = new JsonArray();
        for (JsonElement url : task.getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            image.addProperty("imageUrl", server.imageUrl(url.getAsString()));
            images.add(image);
        }
        item.add("taskImagesList", images);
        return item;
    }

    /** A homework comment with its replies (oldest first, nested), as GetWorkDiscussInfo reads it. */
    private JsonObject comment(JsonObject comment, AppServer.User user) {
        JsonObject item = new JsonObject();
        item.add("id", comment.get("id"));
        item.add("taskId", comment.get("taskId"));
        item.add("parentCommentId", comment.get("parentId"));
        JsonObject parent = comment(comment.get("parentId").getAsString());
        if (parent != null) {
            item.addProperty("applyUserName", server.userById(parent.get("uid").getAsInt()).nickName);
        }
        item.add("content", comment.get("content"));
        item.add("createTime", comment.get("time"));
        item.addProperty("isPraise", praised(comment, user));
        item.addProperty("praiseCount", comment.getAsJsonArray("praisedBy").size());
        item.add("user", person(comment.get("uid").getAsInt()));
        JsonArray replies = new JsonArray();
        for (JsonObject reply : replies(comment.get("taskId").getAsInt(), comment.get("id").getAsInt())) {
            replies.add(comment(reply, user));
        }
        item.add("applyComments", replies);
        return item;
    }

    /** The comments of a homework that answer parentId (0: the homework itself), oldest first. */
    private List<JsonObject> replies(int taskId, int parentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : comments) {
            if (comment.get("taskId").getAsInt() == taskId && comment.get("parentId").getAsInt() == parentId) {
                list.add(comment);
            }
        }
        return list;
    }

    /** A user as the lists show a poster: {id, nickName, avatar}. */
    private JsonObject person(int uid) {
        AppServer.User user = server.userById(uid);
        JsonObject item = new JsonObject();
        item.addProperty("id", uid);
        item.addProperty("nickName", user.nickName);
        item.addProperty("avatar", server.imageUrl(user.avatar));
        return item;
    }

    private static int praised(JsonObject item, AppServer.User user) {
        return user != null && item.getAsJsonArray("praisedBy").contains(new JsonPrimitive(user.uid)) ? 1 : 0;
    }

    private int progress(AppServer.User user, JsonObject course) {
        return progress.getOrDefault(user.uid + ":" + course.get("id").getAsInt(), 0);
    }

    private int learners(JsonObject course) {
        int count = 0;
        for (AppServer.User user : server.users()) {
            if (user.owns(0, course.get("id").getAsInt())) {
                count++;
            }
        }
        return count;
    }

    private JsonObject course(String id) {
        return AppServer.byId(courses, id);
    }

    private JsonObject task(String id) {
        return AppServer.byId(tasks, id);
    }

    private JsonObject comment(String id) {
        return AppServer.byId(comments, id);
    }

    /** A seed time ("yyyy-MM-dd HH:mm:ss", China time) in seconds, as the app's server sends times. */
    private static long seconds(String time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(java.util.TimeZone.getTimeZone(AppServer.ZONE));
            return format.parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }
}
