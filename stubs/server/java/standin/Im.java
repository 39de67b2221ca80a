// Stand-in for the NetEase IM server (not to be had here), the part of the stand-in server that the app's NetEase IM
// stand-in (stubs/java/com/netease/nimlib/sdk, LocalIM) reaches on the default port. It keeps the IM messages in
// memory, each with an increasing id: one-to-one between two IM accounts (sessionType P2P, to = the other account), or
// to a team (Team, to = the team id). Its teams are the communities of Groups: a team id is a community's imId, its
// members are the community's members by their IM accounts (AppServer.imAccount); a team id that no community has is
// unknown. The IM stand-in sends no session token: it names its account in the form.
// - im/send (from, to, sessionType, msgType, uuid, time, content, attachment as the stand-in encodes it): keeps the
//   message (a team's only from one of its members) and answers its id.
// - im/history (account, sessionId, sessionType): the session's messages as that account reads it, both sides'.
// - im/new (account, after): the messages after that id which others sent to the account or to a team it is in, and
//   the last id (after < 0: none, only the last id).
// - im/team (id): the team's name and its members' accounts with their community type (2 owner, 3 admin, ...).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Im implements AppServer.Part {
    private static final String[] FIELDS = {"from", "to", "sessionType", "msgType", "uuid", "time", "content", "attachment"};
    private AppServer server;
    /** Every message, oldest first: a message's id is its place here plus one. */
    private final List<JsonObject> messages = new ArrayList<>();

    @Override
    public void seed(AppServer server, JsonObject seed) {
        this.server = server;
    }

    @Override
    public JsonObject answer(String version, String path, Map<String, String> form, AppServer.User user) {
        String account = text(form.get("account"));
        switch (path) {
            case "im/send": {
                JsonObject message = new JsonObject();
                message.addProperty("id", messages.size() + 1);
                for (String key : FIELDS) {
                    message.addProperty(key, text(form.get(key)));
                }
                if (AppServer.blank(form.get("uuid"))) {
                    message.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""));
                }
                if (AppServer.blank(form.get("time"))) {
                    message.addProperty("time", String.valueOf(System.currentTimeMillis()));
                }
                String from = text(form.get("from"));
                String to = text(form.get("to"));
                if (from.isEmpty() || to.isEmpty()) {
                    return AppServer.fail("收发方不能为空");
                }
                if (team(message)) {
                    JsonObject team = team(to);
                    if (team == null) {
                        return AppServer.code(404, "群不存在");
                    }
                    if (!team.getAsJsonObject("members").has(from)) {
                        return AppServer.code(804, "不在群里");
                    }
                }
                messages.add(message);
                JsonObject result = new JsonObject();
                result.addProperty("id", messages.size());
                return AppServer.ok(result);
            }
            case "im/history": {
                JsonArray list = new JsonArray();
                for (JsonObject message : messages) {
                    if (reads(account, message) && message.get("sessionType").getAsString().equals(form.get("sessionType"))
                            && sessionId(account, message).equals(form.get("sessionId"))) {
                        list.add(message);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("messages", list);
                return AppServer.ok(result);
            }
            case "im/new": {
                int after = AppServer.parseInt(form.get("after"), -1);
                JsonArray list = new JsonArray();
                for (int i = Math.max(0, after); after >= 0 && i < messages.size(); i++) {
                    JsonObject message = messages.get(i);
                    if (!message.get("from").getAsString().equals(account) && reads(account, message)) {
                        list.add(message);
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("last", messages.size());
                result.add("messages", list);
                return AppServer.ok(result);
            }
            case "im/team": {
                JsonObject team = team(text(form.get("id")));
                if (team == null) {
                    return AppServer.code(404, "群不存在");
                }
                JsonObject result = new JsonObject();
                result.addProperty("id", team.get("imId").getAsString());
                result.addProperty("name", team.get("name").getAsString());
                result.add("members", team.get("members"));
                return AppServer.ok(result);
            }
            default:
                return null;
        }
    }

    /** Whether the account reads this message: it sent it, it is the one-to-one receiver, or a member of the team now. */
    private boolean reads(String account, JsonObject message) {
        String to = message.get("to").getAsString();
        if (message.get("from").getAsString().equals(account)) {
            return true;
        }
        if (!team(message)) {
            return to.equals(account);
        }
        JsonObject team = team(to);
        return team != null && team.getAsJsonObject("members").has(account);
    }

    /** The session under which the account reads the message: the team, or the other side of a one-to-one message. */
    private static String sessionId(String account, JsonObject message) {
        String from = message.get("from").getAsString();
        return team(message) || from.equals(account) ? message.get("to").getAsString() : from;
    }

    private static boolean team(JsonObject message) {
        return message.get("sessionType").getAsString().equals("Team");
    }

    /** The community (Groups' item) whose imId is this team id, or null. */
    private JsonObject team(String id) {
        for (JsonObject community : server.list("community")) {
            if (community.get("imId").getAsString().equals(id)) {
                return community;
            }
        }
        return null;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
