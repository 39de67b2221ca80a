// Stand-in for the emoji store's server (the BQMM-style sticker store API), which this app cannot
// reach. It answers the store's HTTP calls in-process from a small fixed catalogue (three authors,
// seven packages of eight emojis (one the SDK's built-in package), two store categories, the banner and keyboard lists) and keeps each
// user's collection in memory. Replies are the server's JSON envelope {code, message, data}; there
// are no adverts, so advert slots answer code 404. No network is used.
package com.valnezo.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class StoreServer {

    public static final class Reply {
        public final int status;
        public final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final String CDN = "http://cdn.sticker-sdk.example/";

    private static final String[][] AUTHORS = {
            {"author_mengmeng", "\u840c\u840c\u5de5\u4f5c\u5ba4", "\u753b\u53ef\u7231\u5c0f\u52a8\u7269\u7684\u63d2\u753b\u5e08"},
            {"author_xiaoqi", "\u5c0f\u4e03", "\u7231\u753b\u5b66\u4e60\u65e5\u5e38\u7684\u5b66\u751f"},
            {"author_bqmm", "BQMM", "\u8868\u60c5\u5546\u5e97"},
    };

    // guid, name, intro, author index, emoji code prefix, emoji texts
    private static final Object[][] PACKAGES = {
            {"bqmm_default_package", "\u9ed8\u8ba4\u8868\u60c5", "\u5185\u7f6e\u7684\u5c0f\u8868\u60c5", 2, "bqmm_default",
                    new String[]{"\u54c8\u54c8", "\u8d5e", "\u52a0\u6cb9", "\u8c22\u8c22", "\u62b1\u62b1", "\u665a\u5b89", "\u65e9\u5b89", "\u62dc\u62dc"}},
            {"pkg_cat_daily", "\u732b\u54aa\u65e5\u5e38", "\u4e00\u53ea\u61d2\u732b\u7684\u4e00\u5929", 0, "cat",
                    new String[]{"\u65e9\u5b89", "\u5403\u996d", "\u7761\u89c9", "\u5356\u840c", "\u751f\u6c14", "\u54ed\u54ed", "\u70b9\u8d5e", "\u665a\u5b89"}},
            {"pkg_panda_study", "\u718a\u732b\u5b66\u4e60", "\u52aa\u529b\u5b66\u4e60\u7684\u718a\u732b", 0, "panda",
                    new String[]{"\u52a0\u6cb9", "\u6253\u5361", "\u5b66\u4e60\u4e2d", "\u4f5c\u4e1a", "\u8003\u8bd5", "\u597d\u7d2f", "\u5b8c\u6210", "\u5956\u52b1"}},
            {"pkg_bunny_fun", "\u5154\u5b50\u5f00\u5fc3", "\u5feb\u4e50\u7684\u5154\u5b50", 0, "bunny",
                    new String[]{"\u54c8\u54c8", "\u8df3\u8df3", "\u62b1\u62b1", "\u4eb2\u4eb2", "\u60ca\u8bb6", "\u65e0\u8bed", "\u518d\u89c1", "\u8c22\u8c22"}},
            {"pkg_school_life", "\u6821\u56ed\u751f\u6d3b", "\u4e0a\u8bfe\u4e0b\u8bfe\u90fd\u7528\u5f97\u4e0a", 1, "school",
                    new String[]{"\u4e0a\u8bfe", "\u4e0b\u8bfe", "\u4e3e\u624b", "\u7b14\u8bb0", "\u8ba8\u8bba", "\u61c2\u4e86", "\u4e0d\u61c2", "\u653e\u5047"}},
            {"pkg_morning_run", "\u6668\u8dd1\u6253\u5361", "\u6bcf\u5929\u65e9\u8d77\u8dd1\u6b65", 1, "run",
                    new String[]{"\u8d77\u5e8a", "\u8dd1\u6b65", "\u559d\u6c34", "\u62c9\u4f38", "\u51b2\u523a", "\u8fbe\u6807", "\u575a\u6301", "\u4f11\u606f"}},
            {"pkg_mood_words", "\u5fc3\u60c5\u6587\u5b57", "\u7528\u6587\u5b57\u8bf4\u5fc3\u60c5", 1, "mood",
                    new String[]{"\u5f00\u5fc3", "\u96be\u8fc7", "\u7d27\u5f20", "\u671f\u5f85", "\u611f\u52a8", "\u65e0\u804a", "\u5bb3\u7f9e", "\u6ee1\u8db3"}},
    };

    private static final String[] HOT = {"pkg_cat_daily", "pkg_panda_study", "pkg_bunny_fun"};
    private static final String[] NEW = {"pkg_school_life", "pkg_morning_run", "pkg_mood_words"};
    private static final String[] BANNER = {"pkg_panda_study", "pkg_cat_daily", "pkg_morning_run"};
    private static final String[] RECOMMEND = {"pkg_cat_daily", "pkg_school_life", "pkg_bunny_fun", "pkg_mood_words"};

    private static final Map<String, LinkedList<JSONObject>> COLLECTIONS = new HashMap<>();

    private StoreServer() {
    }

    public static synchronized Reply handle(String method, String path, Map<String, String> params, byte[] body) {
        try {
            JSONObject request = body == null ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
            String user = params.get("open_id") != null ? params.get("open_id") : "guest";
            switch (method + " " + path) {
                case "GET /sdk/config":
                    return ok(new JSONObject().put("type", "emoji").put("current_tab", "recommend"));
                case "GET /emoji/banner":
                    return ok(new JSONObject().put("page", params.get("page")).put("packages", infos(BANNER)));
                case "GET /emoji/categories":
                    return ok(new JSONArray()
                            .put(category("cat_hot", "hot", "\u70ed\u95e8\u8868\u60c5", HOT))
                            .put(category("cat_new", "new", "\u6700\u65b0\u4e0a\u67b6", NEW)));
                case "GET /emoji/keyboard":
                    return ok(new JSONObject().put("recommend", category("cat_recommend", "recommend",
                            "\u63a8\u8350", RECOMMEND)));
                case "POST /emoji/packages/details":
                    return ok(details(request.optJSONArray("guids")));
                case "GET /emoji/author/packages":
                    return ok(authorPackages(params.get("author_guid")));
                case "GET /store/page":
                    return ok(new JSONArray()
                            .put(new JSONObject().put("title", "\u70ed\u95e8\u8868\u60c5").put("package_ids", new JSONArray(ids(HOT))))
                            .put(new JSONObject().put("title", "\u6700\u65b0\u4e0a\u67b6").put("package_ids", new JSONArray(ids(NEW)))));
                case "GET /user/info":
                    return ok(new JSONObject().put("user_id", "vz_" + user).put("nick_name", user));
                case "GET /user/collect/list":
                    return ok(new JSONArray(collection(user)));
                case "POST /user/collect/add":
                    return addToCollection(user, request);
                case "POST /user/collect/del":
                    removeFromCollection(user, request.optJSONArray("codes"), false);
                    return ok("true");
                case "POST /user/collect/top":
                    removeFromCollection(user, request.optJSONArray("codes"), true);
                    return ok("true");
                case "GET /ad/page":
                    return envelope(404, "No advert for slot " + params.get("slot"), null);
                default:
                    return new Reply(404, "Not found: " + method + " " + path);
            }
        } catch (Exception e) {
            return new Reply(400, "Bad request: " + e.getMessage());
        }
    }

    private static Reply ok(Object data) throws Exception {
        return envelope(0, "ok", data);
    }

    private static Reply envelope(int code, String message, Object data) throws Exception {
        JSONObject json = new JSONObject().put("code", code).put("message", message);
        if (data != null) {
            json.put("data", data);
        }
        return new Reply(200, json.toString());
    }

    private static List<String> ids(String[] guids) {
        List<String> list = new ArrayList<>();
        for (String guid : guids) {
            list.add(guid);
        }
        return list;
    }

    private static Object[] find(String guid) {
        for (Object[] pkg : PACKAGES) {
            if (pkg[0].equals(guid)) {
                return pkg;
            }
        }
        return null;
    }

    private static JSONObject info(Object[] pkg) throws Exception {
        String guid = (String) pkg[0];
        return new JSONObject()
                .put("guid", guid)
                .put("name", pkg[1])
                .put("intro", pkg[2])
                .put("author", AUTHORS[(Integer) pkg[3]][1])
                .put("banner", CDN + "banner/" + guid + ".png")
                .put("cover", CDN + "cover/" + guid + ".png")
                .put("chat_icon", CDN + "icon/" + guid + ".png")
                .put("recommend_pic", CDN + "recommend/" + guid + ".png")
                .put("copyright", "\u00a9 " + AUTHORS[(Integer) pkg[3]][1])
                .put("createtime", 1546300800)
                .put("updatetime", 1546300800)
                .put("type", "1")
                .put("promotion", 0)
                .put("preload", "0")
                .put("sdk_type", "emoji")
                .put("is_emoji", false);
    }

    private static JSONArray infos(String[] guids) throws Exception {
        JSONArray array = new JSONArray();
        for (String guid : guids) {
            array.put(info(find(guid)));
        }
        return array;
    }

    private static JSONObject detail(Object[] pkg) throws Exception {
        String guid = (String) pkg[0];
        String[] author = AUTHORS[(Integer) pkg[3]];
        JSONObject json = info(pkg);
        json.put("createtime", 1546300800000L).put("updatetime", 1546300800000L);
        json.put("author_detail", new JSONObject()
                .put("guid", author[0])
                .put("name", author[1])
                .put("description", author[2])
                .put("icon", CDN + "author/" + author[0] + ".png")
                .put("createtime", 1514764800000L));
        json.put("tags", new JSONArray().put(new JSONObject().put("guid", "tag_" + pkg[4]).put("label", pkg[1])));
        JSONArray emoticons = new JSONArray();
        String[] texts = (String[]) pkg[5];
        for (int i = 0; i < texts.length; i++) {
            String code = pkg[4] + "_" + (i + 1);
            emoticons.put(new JSONObject()
                    .put("guid", guid + "_" + (i + 1))
                    .put("emo_text", texts[i])
                    .put("emo_code", code)
                    .put("thumbail", CDN + "emoji/" + code + "_thumb.png")
                    .put("main_image", CDN + "emoji/" + code + ".gif")
                    .put("package_id", guid)
                    .put("is_emoji", false));
        }
        json.put("emoticions", emoticons);
        return json;
    }

    private static JSONArray details(JSONArray guids) throws Exception {
        JSONArray array = new JSONArray();
        if (guids != null) {
            for (int i = 0; i < guids.length(); i++) {
                Object[] pkg = find(guids.optString(i));
                if (pkg != null) {
                    array.put(detail(pkg));
                }
            }
        }
        return array;
    }

    private static JSONArray authorPackages(String authorGuid) throws Exception {
        JSONArray array = new JSONArray();
        for (Object[] pkg : PACKAGES) {
            if (AUTHORS[(Integer) pkg[3]][0].equals(authorGuid)) {
                array.put(detail(pkg));
            }
        }
        return array;
    }

    private static JSONObject category(String guid, String code, String name, String[] guids) throws Exception {
        return new JSONObject()
                .put("guid", guid)
                .put("isActive", true)
                .put("category_name", name)
                .put("code", code)
                .put("sdk_type", "emoji")
                .put("emoticion_packages", infos(guids));
    }

    private static LinkedList<JSONObject> collection(String user) {
        LinkedList<JSONObject> items = COLLECTIONS.get(user);
        if (items == null) {
            items = new LinkedList<>();
            COLLECTIONS.put(user, items);
        }
        return items;
    }

    private static String codeOf(JSONObject item) {
        return "gif".equals(item.optString("type")) ? item.optString("id") : item.optString("code");
    }

    private static Reply addToCollection(String user, JSONObject item) throws Exception {
        String type = item.optString("type");
        if (!"emoji".equals(type) && !"gif".equals(type)) {
            return envelope(400, "Unknown item type " + type, null);
        }
        LinkedList<JSONObject> items = collection(user);
        for (Iterator<JSONObject> it = items.iterator(); it.hasNext(); ) {
            JSONObject present = it.next();
            if (type.equals(present.optString("type")) && codeOf(item).equals(codeOf(present))) {
                it.remove();
            }
        }
        items.addFirst(item);
        return ok(item);
    }

    /**
     * Removes the items with the given codes, or (toFront) moves them to the front in the order
     * given.
     */
    private static void removeFromCollection(String user, JSONArray codes, boolean toFront) {
        if (codes == null) {
            return;
        }
        LinkedList<JSONObject> items = collection(user);
        LinkedList<JSONObject> moving = new LinkedList<>();
        for (int i = 0; i < codes.length(); i++) {
            String code = codes.optString(i);
            for (Iterator<JSONObject> it = items.iterator(); it.hasNext(); ) {
                JSONObject item = it.next();
                if (code.equals(codeOf(item))) {
                    it.remove();
                    moving.add(item);
                }
            }
        }
        if (toFront) {
            items.addAll(0, moving);
        }
    }
}
