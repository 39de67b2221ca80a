// Stand-in for the app's own server, parts P02, P03, P05, P06, P07: home, search, professional and one-book courses, lecturers.
// Seeded from the top-level key "homeCourses" of seed.json; see AppServer for the envelope and the shared state.
package standin;

import com.google.gson.JsonObject;

import java.util.Map;

class HomeCourses implements AppServer.Part {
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
