// Stand-in for the app's own server, parts P12, P19, P20: groups (communities), buddies and team chat.
// Seeded from the top-level key "groups" of seed.json: the communities (members, announcements, voice archive) and
// what each user is given at registration ("newcomer": seeded friends and friend requests from seeded users).
// A community's IM team is named by the imId answered here; the IM part (Im) answers that team as this community (its
// name, and its members by their IM accounts). Members: type 2 owner, 3 admin, 4 lecturer, 1 member.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds communities, friend requests and reports in memory: seed fills them once from the seed
 * object, and answer reads and changes them for each request. answer takes paths under community/,
 * friends/ and reportMessage/, plus three user/ paths; for any other path it returns null, and it
 * returns the expired reply when there is no user. Community requests find their community by
 * imId, id or communityId, then check the caller's member type before making changes. registered
 * gives each new user the newcomer friends and friend requests. list answers only the "community"
 * kind, with communities sorted by member count, largest first.
 */
class Groups implements AppServer.Part {
    private AppServer server;
    private final Map<Integer, Community> communities = new LinkedHashMap<>();
    /** Friend requests, oldest first. */
    private final List<FriendApply> friendApplies = new ArrayList<>();
    /** Reports filed, oldest first: {uid, createTime, title, content, imagesUrl, itemType, itemValue}. */
    private final List<JsonObject> reports = new ArrayList<>();
    private JsonObject newcomer = new JsonObject();
    private int nextCommunity = 601;
    private int nextNotice = 1;

    static class Community {
        int id;
        String name;
        String describe;
        String avatarUrl;
        boolean recommend;
        /** 0: anyone joins at once; 1: the owner or an admin lets them in. */
        int joinMode;
        int speakMode;
        final Map<Integer, Member> members = new LinkedHashMap<>();
        /** Newest first. */
        final List<JsonObject> notices = new ArrayList<>();
        /** Newest first: {audioUrl, audioFileSize, beginTime (ms), durationTotal (ms)}. */
        final List<JsonObject> audioFiles = new ArrayList<>();
        /** Join requests, newest first: {applyUserId, status 0 waiting / 1 agreed / 2 refused}. */
        final List<JsonObject> applies = new ArrayList<>();

        String imId() {
            return "tid" + id;
        }

        int typeOf(AppServer.User user) {
            Member member = members.get(user.uid);
            return member == null ? 0 : member.type;
        }

        boolean manages(AppServer.User user) {
            return typeOf(user) == 2 || typeOf(user) == 3;
        }
    }

    static class Member {
        int type;
        String nick = "";
        int messageDisturb;
        int isTop;
        int isShowList = 1;
        String backgroundImagesUrl = "";

        Member(int type) {
            this.type = type;
        }
    }

    static class FriendApply {
        int from;
        int to;
        /** 1 waiting, 2 accepted, 0 ignored. */
        int status = 1;

        FriendApply(int from, int to) {
            this.from = from;
            this.to = to;
        }
    }

    @Override
    public void seed(AppServer server, JsonObject seed) {
        this.server = server;
        if (seed.has("newcomer")) {
            newcomer = seed.getAsJsonObject("newcomer");
        }
        if (!seed.has("communities")) {
            return;
        }
        for (JsonElement element : seed.getAsJsonArray("communities")) {
            JsonObject item = element.getAsJsonObject();
            Community community = new Community();
            community.id = item.get("id").getAsInt();
            community.name = item.get("name").getAsString();
            community.describe = item.get("describe").getAsString();
            community.avatarUrl = item.get("avatarUrl").getAsString();
            community.recommend = item.get("recommend").getAsBoolean();
            community.joinMode = item.get("joinMode").getAsInt();
            community.speakMode = item.get("speakMode").getAsInt();
            for (JsonElement m : item.getAsJsonArray("members")) {
                JsonObject member = m.getAsJsonObject();
                community.members.put(member.get("uid").getAsInt(), new Member(member.get("type").getAsInt()));
            }
            for (JsonElement n : item.getAsJsonArray("notices")) {
                JsonObject notice = n.getAsJsonObject().deepCopy();
                notice.addProperty("id", nextNotice++);
                notice.addProperty("communityId", community.id);
                community.notices.add(notice);
            }
            for (JsonElement a : item.getAsJsonArray("audioFiles")) {
                JsonObject seedFile = a.getAsJsonObject();
                JsonObject file = new JsonObject();
                file.addProperty("communityId", community.id);
                file.addProperty("audioUrl", seedFile.get("audioUrl").getAsString());
                file.addProperty("audioFileSize", 8044);
                file.addProperty("beginTime", millis(seedFile.get("beginTime").getAsString()));
                file.addProperty("durationTotal", seedFile.get("durationTotal").getAsLong());
                community.audioFiles.add(file);
            }
            communities.put(community.id, community);
            nextCommunity = Math.max(nextCommunity, community.id + 1);
        }
    }

    @Override
    public List<JsonObject> list(String kind) {
        List<JsonObject> items = new ArrayList<>();
        if (!kind.equals("community")) {
            return items;
        }
        List<Community> hot = new ArrayList<>(communities.values());
        hot.sort((a, b) -> b.members.size() - a.members.size());
        for (Community community : hot) {
            JsonObject item = new JsonObject();
            item.addProperty("id", community.id);
            item.addProperty("title", community.name);
            item.addProperty("coverUrl", community.avatarUrl);
            item.addProperty("price", 0);
            item.addProperty("name", community.name);
            item.addProperty("avatarUrl", community.avatarUrl);
            item.addProperty("imId", community.imId());
            item.addProperty("describe", community.describe);
            item.addProperty("memberCount", community.members.size());
            JsonObject members = new JsonObject();
            community.members.forEach((uid, member) -> members.addProperty(AppServer.imAccount(uid), member.type));
            item.add("members", members);
            items.add(item);
        }
        return items;
    }

    @Override
    public JsonObject answer(String version, String path, Map<String, String> form, AppServer.User user) {
        if (!path.startsWith("community/") && !path.startsWith("friends/") && !path.startsWith("reportMessage/")
                && !path.equals("user/userDetail") && !path.equals("user/getUserInfoByImLoginId")
                && !path.equals("user/submit_solicitude")) {
            return null;
        }
        if (user == null) {
            return AppServer.expired();
        }
        if (path.startsWith("community/")) {
            return community(path.substring("community/".length()), form, user);
        }
        if (path.startsWith("friends/")) {
            return friends(path.substring("friends/".length()), form, user);
        }
        switch (path) {
            case "reportMessage/list": {
                JsonArray list = new JsonArray();
                for (int i = reports.size() - 1; i >= 0; i--) {
                    if (reports.get(i).get("uid").getAsInt() == user.uid) {
                        list.add(reports.get(i));
                    }
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "reportMessage/add": {
                if (AppServer.blank(form.get("title")) || AppServer.blank(form.get("content"))) {
                    return AppServer.fail("标题和内容不能为空");
                }
                JsonObject report = new JsonObject();
                report.addProperty("uid", user.uid);
                report.addProperty("createTime", AppServer.now());
                report.addProperty("title", form.get("title"));
                report.addProperty("content", form.get("content"));
                JsonArray images = new JsonArray();
                for (String url : text(form.get("images")).split(",")) {
                    if (!url.trim().isEmpty()) {
                        images.add(url.trim());
                    }
                }
                report.add("imagesUrl", images);
                report.addProperty("itemType", text(form.get("itemType")));
                report.addProperty("itemValue", text(form.get("itemValue")));
                reports.add(report);
                return AppServer.ok(new JsonObject());
            }
            case "user/userDetail":
            case "user/getUserInfoByImLoginId": {
                AppServer.User other = path.equals("user/userDetail")
                        ? server.userById(AppServer.parseInt(form.get("userId"), -1))
                        : byImId(form.get("imId"));
                JsonObject lecturer = other == null ? lecturerUser(AppServer.parseInt(form.get("userId"), -1)) : null;
                if (other == null && lecturer == null) {
                    return AppServer.fail("用户不存在");
                }
                JsonObject detail = other != null ? person(other) : new JsonObject();
                if (other == null) { // an event's leader: the lecturer's user, named and pictured as the lecturer
                    detail.add("id", lecturer.get("userId"));
                    detail.add("nickName", lecturer.get("title"));
                    detail.addProperty("avatar", server.imageUrl(lecturer.get("coverUrl").getAsString()));
                }
                detail.addProperty("level", other != null ? other.vipLevel : 0);
                detail.addProperty("isMyFriend", other != null && user.friends.contains(other.uid) ? 1 : 0);
                JsonObject vip = new JsonObject();
                vip.addProperty("level", other != null ? other.vipLevel : 0);
                detail.add("userVipInfo", vip);
                return AppServer.ok(detail);
            }
            default: { // user/submit_solicitude: type 1 follows, 0 stops following; a lecturer's userId is a user too
                int uid = AppServer.parseInt(form.get("userId"), -1);
                if (server.userById(uid) == null && lecturerUser(uid) == null) {
                    return AppServer.fail("用户不存在");
                }
                if ("1".equals(form.get("type"))) {
                    user.follows("user").add(uid);
                } else {
                    user.follows("user").remove(uid);
                }
                return AppServer.ok(JsonNull.INSTANCE);
            }
        }
    }

    private JsonObject community(String path, Map<String, String> form, AppServer.User user) {
        if (path.equals("find_communitys")) {
            String keywords = text(form.get("keywords")).trim();
            JsonArray list = new JsonArray();
            for (Community community : communities.values()) {
                if (("1".equals(form.get("isRecommend")) && !community.recommend)
                        || !(community.name.contains(keywords) || community.describe.contains(keywords))) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", community.id);
                item.addProperty("imId", community.imId());
                item.addProperty("name", community.name);
                item.addProperty("describe", community.describe);
                item.addProperty("avatarUrl", server.imageUrl(community.avatarUrl));
                list.add(item);
            }
            return AppServer.ok(AppServer.page(list, form));
        }
        if (path.equals("create_community")) {
            if (AppServer.blank(form.get("name"))) {
                return AppServer.fail("社群名称不能为空");
            }
            Community community = new Community();
            community.id = nextCommunity++;
            community.name = form.get("name");
            community.describe = "";
            community.avatarUrl = "/img/community.png";
            community.joinMode = 1;
            community.members.put(user.uid, new Member(2));
            communities.put(community.id, community);
            JsonObject result = new JsonObject();
            result.addProperty("id", community.id);
            return AppServer.ok(result);
        }
        if (path.equals("get_my_communitys")) {
            String keywords = text(form.get("keywords")).trim();
            List<Community> mine = new ArrayList<>();
            for (Community community : communities.values()) {
                if (community.typeOf(user) != 0 && community.name.contains(keywords)) {
                    mine.add(community);
                }
            }
            mine.sort((a, b) -> b.members.get(user.uid).isTop - a.members.get(user.uid).isTop);
            JsonArray list = new JsonArray();
            for (Community community : mine) {
                JsonObject item = new JsonObject();
                item.addProperty("id", community.id);
                item.addProperty("imId", community.imId());
                item.addProperty("name", community.name);
                item.addProperty("avatarUrl", server.imageUrl(community.avatarUrl));
                list.add(item);
            }
            return AppServer.ok(AppServer.page(list, form));
        }
        if (path.equals("apply_my_list")) {
            JsonArray list = new JsonArray();
            for (Community community : communities.values()) {
                if (!community.manages(user)) {
                    continue;
                }
                for (JsonObject apply : community.applies) {
                    AppServer.User applicant = server.userById(apply.get("applyUserId").getAsInt());
                    JsonObject item = apply.deepCopy();
                    item.addProperty("communityId", community.id);
                    item.addProperty("communityName", community.name);
                    item.addProperty("nick", applicant.nickName);
                    item.addProperty("avatar", server.imageUrl(applicant.avatar));
                    list.add(item);
                }
            }
            return AppServer.ok(AppServer.page(list, form));
        }
        if (path.equals("delete_notice") || path.equals("edit_notice")) {
            int noticeId = AppServer.parseInt(form.get("noticeId"), -1);
            for (Community community : communities.values()) {
                for (JsonObject notice : community.notices) {
                    if (notice.get("id").getAsInt() != noticeId) {
                        continue;
                    }
                    if (!community.manages(user) && community.typeOf(user) != 4) {
                        return AppServer.fail("只有群主、管理员和讲师可以管理公告");
                    }
                    if (path.equals("delete_notice")) {
                        community.notices.remove(notice);
                        return AppServer.ok("删除成功");
                    }
                    if (AppServer.blank(form.get("content"))) {
                        return AppServer.fail("公告内容不能为空");
                    }
                    notice.addProperty("title", text(form.get("title")));
                    notice.addProperty("content", form.get("content"));
                    notice.addProperty("isTop", AppServer.parseInt(form.get("isTop"), 0));
                    return AppServer.ok(notice);
                }
            }
            return AppServer.fail("公告不存在");
        }

        // The others name one community.
        Community community = path.equals("get_community_detail_by_imid") ? byImId(communities, form.get("imId"))
                : communities.get(AppServer.parseInt(path.equals("update_community") ? form.get("id") : form.get("communityId"), -1));
        if (community == null) {
            return AppServer.fail("社群不存在");
        }
        Member me = community.members.get(user.uid);
        switch (path) {
            case "get_community_detail":
            case "get_community_detail_by_imid": {
                JsonObject info = new JsonObject();
                info.addProperty("id", community.id);
                info.addProperty("imId", community.imId());
                info.addProperty("name", community.name);
                info.addProperty("describe", community.describe);
                info.addProperty("avatarUrl", server.imageUrl(community.avatarUrl));
                info.addProperty("isJoined", me == null ? 0 : 1);
                info.addProperty("speakMode", community.speakMode);
                JsonObject result = new JsonObject();
                result.add("communityInfo", info);
                if (me != null) {
                    JsonObject mine = new JsonObject();
                    mine.addProperty("type", me.type);
                    mine.addProperty("nick", me.nick.isEmpty() ? user.nickName : me.nick);
                    mine.addProperty("messageDisturb", me.messageDisturb);
                    mine.addProperty("isTop", me.isTop);
                    mine.addProperty("isShowList", me.isShowList);
                    mine.addProperty("backgroundImagesUrl", server.imageUrl(me.backgroundImagesUrl));
                    result.add("myCommunityInfo", mine);
                }
                return AppServer.ok(result);
            }
            case "find_member": {
                String keywords = text(form.get("keywords")).trim();
                JsonArray list = new JsonArray();
                for (Map.Entry<Integer, Member> entry : community.members.entrySet()) {
                    AppServer.User member = server.userById(entry.getKey());
                    String nick = entry.getValue().nick.isEmpty() ? member.nickName : entry.getValue().nick;
                    // type 1 asks for the plain members (those who can be made admins); any other type for all
                    if (("1".equals(form.get("type")) && entry.getValue().type != 1) || !nick.contains(keywords)) {
                        continue;
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("userId", member.uid);
                    item.addProperty("nick", nick);
                    item.addProperty("avatar", server.imageUrl(member.avatar));
                    item.addProperty("type", entry.getValue().type);
                    list.add(item);
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "list_notice": {
                JsonArray list = new JsonArray();
                for (JsonObject notice : community.notices) {
                    if (notice.get("isTop").getAsInt() == 1) {
                        list.add(notice);
                    }
                }
                for (JsonObject notice : community.notices) {
                    if (notice.get("isTop").getAsInt() != 1) {
                        list.add(notice);
                    }
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "find_audio_files": {
                String ym = text(form.get("ym"));
                JsonArray list = new JsonArray();
                for (JsonObject file : community.audioFiles) {
                    String month = java.time.Instant.ofEpochMilli(file.get("beginTime").getAsLong()).atZone(AppServer.ZONE)
                            .format(java.time.format.DateTimeFormatter.ofPattern("yyyyMM"));
                    if (ym.isEmpty() || ym.equals("0") || ym.equals(month)) {
                        JsonObject item = file.deepCopy();
                        item.addProperty("audioUrl", server.imageUrl(file.get("audioUrl").getAsString()));
                        list.add(item);
                    }
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "apply_join_community": {
                JsonObject result = new JsonObject();
                if (me == null && community.joinMode == 0) {
                    community.members.put(user.uid, new Member(1));
                } else if (me == null) {
                    community.applies.removeIf(a -> a.get("applyUserId").getAsInt() == user.uid && a.get("status").getAsInt() == 0);
                    JsonObject apply = new JsonObject();
                    apply.addProperty("applyUserId", user.uid);
                    apply.addProperty("status", 0);
                    community.applies.add(0, apply);
                    result.addProperty("status", 0);
                    return AppServer.ok(result);
                }
                result.addProperty("status", 2);
                return AppServer.ok(result);
            }
            case "modify_mycommunity_info": {
                if (me == null) {
                    return AppServer.fail("你不是该社群成员");
                }
                if (!AppServer.blank(form.get("communityNickName"))) {
                    me.nick = form.get("communityNickName");
                }
                if (!AppServer.blank(form.get("backgroundImagesUrl"))) {
                    me.backgroundImagesUrl = form.get("backgroundImagesUrl");
                }
                me.messageDisturb = AppServer.parseInt(form.get("messageDisturb"), me.messageDisturb);
                me.isTop = AppServer.parseInt(form.get("isTop"), me.isTop);
                me.isShowList = AppServer.parseInt(form.get("isShowList"), me.isShowList);
                return AppServer.ok(new JsonObject());
            }
            case "exit_community":
                if (me == null) {
                    return AppServer.fail("你不是该社群成员");
                }
                if (me.type == 2) {
                    return AppServer.fail("群主不能退出社群，请解散社群");
                }
                community.members.remove(user.uid);
                return AppServer.ok("退出成功");
            default:
                break;
        }

        // The rest are for those who run the community.
        if (path.equals("publish_notice") || path.equals("set_speak_mode")) {
            if (!community.manages(user) && (me == null || me.type != 4)) {
                return AppServer.fail("只有群主、管理员和讲师可以操作");
            }
        } else if (path.equals("destory")) {
            if (me == null || me.type != 2) {
                return AppServer.fail("只有群主可以解散社群");
            }
        } else if (!community.manages(user)) {
            return AppServer.fail("只有群主和管理员可以操作");
        }
        switch (path) {
            case "update_community":
                if (AppServer.blank(form.get("name"))) {
                    return AppServer.fail("社群名称不能为空");
                }
                community.name = form.get("name");
                return AppServer.ok(new JsonObject());
            case "destory":
                communities.remove(community.id);
                return AppServer.ok("解散成功");
            case "publish_notice": {
                if (AppServer.blank(form.get("content"))) {
                    return AppServer.fail("公告内容不能为空");
                }
                JsonObject notice = new JsonObject();
                notice.addProperty("id", nextNotice++);
                notice.addProperty("communityId", community.id);
                notice.addProperty("title", text(form.get("title")));
                notice.addProperty("content", form.get("content"));
                notice.addProperty("isTop", AppServer.parseInt(form.get("isTop"), 0));
                community.notices.add(0, notice);
                return AppServer.ok(notice);
            }
            case "set_speak_mode": {
                int mode = AppServer.parseInt(form.get("mode"), -1);
                if (mode != 0 && mode != 1) {
                    return AppServer.fail("发言模式不正确");
                }
                community.speakMode = mode;
                server.publish("/hypervic/enjoyapp/community_speak_topic/v3/" + community.id, "{\"cmd\":\"setMode\",\"mode\":" + mode + "}");
                return AppServer.ok("设置成功");
            }
            case "add_member":
            case "kick_member": {
                List<Integer> ids = ids(form.get("userIds"));
                if (ids.isEmpty()) {
                    return AppServer.fail("请选择成员");
                }
                for (int uid : ids) {
                    Member member = community.members.get(uid);
                    if (server.userById(uid) == null) {
                        return AppServer.fail("用户不存在");
                    }
                    if (path.equals("kick_member")) {
                        if (member != null && member.type != 2) {
                            community.members.remove(uid);
                        }
                    } else if ("1".equals(form.get("type"))) { // make admins
                        if (member != null && member.type == 1) {
                            member.type = 3;
                        }
                    } else if (member == null) {
                        community.members.put(uid, new Member(1));
                    }
                }
                return AppServer.ok(path.equals("kick_member") ? "删除成功" : "添加成功");
            }
            case "change_apply_join": {
                int decide = AppServer.parseInt(form.get("decide"), -1);
                if (decide != 1 && decide != 2) {
                    return AppServer.fail("请选择同意或拒绝");
                }
                List<Integer> ids = ids(form.get("applyUserIds"));
                for (JsonObject apply : community.applies) {
                    int uid = apply.get("applyUserId").getAsInt();
                    if (ids.contains(uid) && apply.get("status").getAsInt() == 0) {
                        apply.addProperty("status", decide);
                        if (decide == 1 && !community.members.containsKey(uid)) {
                            community.members.put(uid, new Member(1));
                        }
                    }
                }
                return AppServer.ok("处理成功");
            }
            default:
                return AppServer.fail("not served by the stand-in server: community/" + path);
        }
    }

    private JsonObject friends(String path, Map<String, String> form, AppServer.User user) {
        switch (path) {
            case "get_friend_list": {
                String keywords = text(form.get("keywords")).trim();
                JsonArray list = new JsonArray();
                for (AppServer.User friend : server.users()) {
                    if (user.friends.contains(friend.uid) && friend.nickName.contains(keywords)) {
                        list.add(person(friend));
                    }
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "apply_friend": {
                AppServer.User other = server.userById(AppServer.parseInt(form.get("friendId"), -1));
                if (other == null) {
                    return AppServer.fail("用户不存在");
                }
                if (other.uid == user.uid) {
                    return AppServer.fail("不能添加自己为好友");
                }
                if (user.friends.contains(other.uid)) {
                    return AppServer.fail("你们已经是好友了");
                }
                friendApplies.removeIf(a -> a.from == user.uid && a.to == other.uid && a.status == 1);
                friendApplies.add(new FriendApply(user.uid, other.uid));
                return AppServer.ok("申请已发送");
            }
            case "my_apply": {
                JsonArray list = new JsonArray();
                for (int i = friendApplies.size() - 1; i >= 0; i--) {
                    FriendApply apply = friendApplies.get(i);
                    if (apply.to == user.uid) {
                        JsonObject item = new JsonObject();
                        item.addProperty("status", apply.status);
                        item.add("user", person(server.userById(apply.from)));
                        list.add(item);
                    }
                }
                return AppServer.ok(AppServer.page(list, form));
            }
            case "accept_friend": {
                int from = AppServer.parseInt(form.get("applyUserId"), -1);
                int status = AppServer.parseInt(form.get("status"), -1);
                if (status != 2 && status != 0) {
                    return AppServer.fail("请选择同意或忽略");
                }
                boolean found = false;
                for (FriendApply apply : friendApplies) {
                    if (apply.from == from && apply.to == user.uid && apply.status == 1) {
                        apply.status = status;
                        found = true;
                    }
                }
                if (!found) {
                    return AppServer.fail("好友申请不存在");
                }
                if (status == 2) { // a request the other way is answered with it
                    befriend(user, server.userById(from));
                    for (FriendApply apply : friendApplies) {
                        if (apply.from == user.uid && apply.to == from && apply.status == 1) {
                            apply.status = 2;
                        }
                    }
                }
                return AppServer.ok("处理成功");
            }
            default:
                return null;
        }
    }

    /** What a new user is given: the seed's friends and friend requests. */
    @Override
    public void registered(AppServer.User user) {
        if (newcomer.has("friends")) {
            for (JsonElement uid : newcomer.getAsJsonArray("friends")) {
                befriend(user, server.userById(uid.getAsInt()));
            }
        }
        if (newcomer.has("friendRequests")) {
            for (JsonElement uid : newcomer.getAsJsonArray("friendRequests")) {
                friendApplies.add(new FriendApply(uid.getAsInt(), user.uid));
            }
        }
    }

    private static void befriend(AppServer.User a, AppServer.User b) {
        a.friends.add(b.uid);
        b.friends.add(a.uid);
    }

    /** A user as the friend lists and the profile name them. */
    private JsonObject person(AppServer.User user) {
        JsonObject item = new JsonObject();
        item.addProperty("id", user.uid);
        item.addProperty("nickName", user.nickName);
        item.addProperty("avatar", server.imageUrl(user.avatar));
        item.addProperty("imLoginId", AppServer.imAccount(user.uid));
        return item;
    }

    /** The lecturer (HomeCourses' item) whose user this uid is, or null. */
    private JsonObject lecturerUser(int uid) {
        return server.list("lecturer").stream()
                .filter(lecturer -> lecturer.has("userId") && lecturer.get("userId").getAsInt() == uid).findFirst().orElse(null);
    }

    /** By the imLoginId that the login answers ({@link AppServer#imAccount}). */
    private AppServer.User byImId(String imId) {
        for (AppServer.User user : server.users()) {
            if (AppServer.imAccount(user.uid).equals(imId)) {
                return user;
            }
        }
        return null;
    }

    private static Community byImId(Map<Integer, Community> communities, String imId) {
        for (Community community : communities.values()) {
            if (community.imId().equals(imId)) {
                return community;
            }
        }
        return null;
    }

    private static List<Integer> ids(String list) {
        List<Integer> ids = new ArrayList<>();
        for (String id : text(list).split(",")) {
            int uid = AppServer.parseInt(id, -1);
            if (uid > 0) {
                ids.add(uid);
            }
        }
        return ids;
    }

    /** A seed time ("yyyy-MM-dd HH:mm:ss", China time) in milliseconds. */
    private static long millis(String time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(java.util.TimeZone.getTimeZone(AppServer.ZONE));
            return format.parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("seed time " + time, e);
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
