// Backend stand-in (stands in for the app's server): the routing table, path to handler.
package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * Each area (AuthApi, DriverDocsApi, ...) registers its paths here in its register method. A path ending
 * in "*" matches every path that starts with the part before it (the rest is
 * {@link ApiRequest#pathRest()}). Access: {@link #open} needs no token; {@link #weChat} needs a session,
 * with or without an account chosen; {@link #add} needs a signed-in account, of one of the given roles
 * when any are given (0 driver, 1 fleet manager, 2 station, 3 technician, 4 system admin).
 */
public final class Routes {

    public interface Handler {
        Reply handle(ApiRequest request) throws Exception;
    }

    enum Access { OPEN, WECHAT, ACCOUNT }

    static final class Route {
        final Handler handler;
        final Access access;
        final int[] roles;

        Route(Handler handler, Access access, int[] roles) {
            this.handler = handler;
            this.access = access;
            this.roles = roles;
        }

        boolean allows(int role) {
            if (roles.length == 0) {
                return true;
            }
            for (int allowed : roles) {
                if (allowed == role) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Map<String, Route> exact = new HashMap<>();
    private final Map<String, Route> prefixes = new HashMap<>();

    public void open(String path, Handler handler) {
        put(path, new Route(handler, Access.OPEN, new int[0]));
    }

    public void weChat(String path, Handler handler) {
        put(path, new Route(handler, Access.WECHAT, new int[0]));
    }

    public void add(String path, Handler handler, int... roles) {
        put(path, new Route(handler, Access.ACCOUNT, roles));
    }

    private void put(String path, Route route) {
        Map<String, Route> map = path.endsWith("*") ? prefixes : exact;
        String key = path.endsWith("*") ? path.substring(0, path.length() - 1) : path;
        if (map.put(key, route) != null) {
            throw new IllegalStateException("Route registered twice: " + path);
        }
    }

    /**
     * The route of the path, the longest prefix winning; null when none.
     */
    Route find(String path) {
        Route route = exact.get(path);
        String best = null;
        if (route == null) {
            for (String prefix : prefixes.keySet()) {
                if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                    best = prefix;
                }
            }
            route = best == null ? null : prefixes.get(best);
        }
        return route;
    }

    /**
     * The part of the path after the prefix its route was registered with ("" for an exact path).
     */
    String rest(String path) {
        if (exact.containsKey(path)) {
            return "";
        }
        String best = "";
        for (String prefix : prefixes.keySet()) {
            if (path.startsWith(prefix) && prefix.length() > best.length()) {
                best = prefix;
            }
        }
        return path.substring(best.length());
    }
}
