// Stand-in for the app's own server, parts P12, P19, P20: groups (communities), buddies and team chat.
// Seeded from the top-level key "groups" of seed.json; see AppServer for the envelope and the shared state.
package standin;

import com.google.gson.JsonObject;

import java.util.Map;

class Groups implements AppServer.Part {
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
