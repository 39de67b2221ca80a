// Stand-in for the app's own server, parts P10, P11, P13, P16: morning check-in, tomato clock, social circle, offline and online events.
// Seeded from the top-level key "dailyCircle" of seed.json; see AppServer for the envelope and the shared state.
package standin;

import com.google.gson.JsonObject;

import java.util.Map;

class DailyCircle implements AppServer.Part {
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
