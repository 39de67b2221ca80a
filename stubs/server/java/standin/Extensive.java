// Stand-in for the app's own server, part P04: extensive courses with discussion and homework.
// Seeded from the top-level key "extensive" of seed.json; see AppServer for the envelope and the shared state.
package standin;

import com.google.gson.JsonObject;

import java.util.Map;

class Extensive implements AppServer.Part {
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
