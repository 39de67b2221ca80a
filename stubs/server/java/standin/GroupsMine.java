// Stand-in for the app's own server, parts P12, P14, P15, P19, P20: groups, buddies and chat; mine, settings, shop, wallet and membership.
// Seeded from the top-level key "groupsMine" of seed.json; see AppServer for the envelope and the shared state.
package standin;

import com.google.gson.JsonObject;

import java.util.Map;

class GroupsMine implements AppServer.Part {
    private AppServer server;

    @Override
    public void seed(AppServer server, JsonObject seed) {
        this.server = server;
    }

    @Override
    public JsonObject answer(String version, String path, Map<String, String> form, AppServer.User user) {
        return null;
    }
}
