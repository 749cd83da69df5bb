/*
 * Part of the stub server (a small working replacement for the app's own backend): maps a method
 * and a path pattern such as /v1/event/{id} to a handler. Where several patterns fit, the one with
 * the fewest {..} segments wins, so /v1/event/listing beats /v1/event/{id}.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Router {

    public interface Handler {
        /** The answer's fields; "code" 0 is added when absent, null means a plain success. */
        JsonObject handle(Request req) throws Exception;
    }

    static class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        boolean open;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Router get(String pattern, Handler h) { return add("GET", pattern, h); }
    public Router post(String pattern, Handler h) { return add("POST", pattern, h); }
    public Router delete(String pattern, Handler h) { return add("DELETE", pattern, h); }

    public Router add(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, h));
        return this;
    }

    /** Marks the routes of this pattern as answered without a signed-in user. */
    public Router open(String pattern) {
        for (Route r : routes) if (String.join("/", r.segments).equals(pattern)) r.open = true;
        return this;
    }

    Route find(String method, String path, Map<String, String> vars) {
        String[] parts = path.split("/");
        Route best = null;
        Map<String, String> bestVars = null;
        for (Route r : routes) {
            if (!r.method.equals(method) || r.segments.length != parts.length) continue;
            Map<String, String> found = new HashMap<>();
            boolean fits = true;
            for (int i = 0; i < parts.length && fits; i++) {
                String seg = r.segments[i];
                if (seg.startsWith("{") && seg.endsWith("}")) found.put(seg.substring(1, seg.length() - 1), parts[i]);
                else fits = seg.equals(parts[i]);
            }
            if (fits && (best == null || found.size() < bestVars.size())) {
                best = r;
                bestVars = found;
            }
        }
        if (best != null) vars.putAll(bestVars);
        return best;
    }
}
