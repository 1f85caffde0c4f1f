// Backend stand-in (stands in for the app's server): the HTTP server, its start and its dispatch.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's server on this machine: every path on one host (the app's hosts are mapped to
 * {@link #url()} by com.melsaza.config.ServerSetting, system property fleet.server). The API paths
 * are routed to the areas; a PUT stores a photo the OBS client uploads and other GETs serve the
 * stored files (see FilesApi).
 */
public final class BackendServer {

    private final Area[] areas = {new AuthApi(), new DriverDocsApi(), new DriverVehicleApi(), new DriverCostApi(),
            new DriverOrderApi(), new TeamApi(), new TeamOrderApi(), new StationApi(), new SystemApi()};

    private final Store store = new Store();
    private final Routes routes = new Routes();
    private final FilesApi files = new FilesApi();
    private final HttpServer server;
    private final AtomicInteger calls = new AtomicInteger();

    private BackendServer(int port) throws IOException {
        for (Area area : areas) {
            area.register(routes);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts the server with the seed data on the port (0 for a free one).
     */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.reset();
        backend.server.start();
        return backend;
    }

    /**
     * The address, e.g. "http://127.0.0.1:8080".
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Loads the seed again: all data, sessions, codes and files go back to the start.
     */
    public void reset() {
        try {
            store.load(url());
        } catch (IOException e) {
            throw new IllegalStateException("The seed data cannot be loaded", e);
        }
    }

    /**
     * What the WeChat app does on sign-in: a one-time code that the login endpoint (auth_type 2)
     * takes for the given WeChat identity (table wechat, e.g. "wx_chengang").
     */
    public String issueWeChatCode(String wxUser) {
        return store.issueWeChatCode(wxUser);
    }

    public Store store() {
        return store;
    }

    /**
     * Whether a call is being answered right now.
     */
    public boolean busy() {
        return calls.get() > 0;
    }

    private void handle(HttpExchange exchange) throws IOException {
        calls.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            Routes.Route route = routes.find(path);
            String method = exchange.getRequestMethod();
            if (route != null && ("GET".equals(method) || "POST".equals(method))) {
                Reply reply;
                synchronized (store) {
                    reply = call(exchange, route, path);
                }
                send(exchange, 200, "application/json;charset=utf-8", reply.json().getBytes(StandardCharsets.UTF_8));
            } else {
                files.handle(exchange, store, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
            calls.decrementAndGet();
        }
    }

    private Reply call(HttpExchange exchange, Routes.Route route, String path) throws Exception {
        JsonObject params;
        Store.Session session = null;
        try {
            String value = "GET".equals(exchange.getRequestMethod())
                    ? field(exchange.getRequestURI().getRawQuery())
                    : field(new String(Store.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            params = value == null ? new JsonObject() : object(Crypto.decrypt(value));
            String header = exchange.getRequestHeaders().getFirst("ucl_rsa_key_header");
            if (header != null && !header.isEmpty()) {
                session = store.session(Store.text(object(Crypto.decrypt(header)), "token"));
            }
        } catch (Exception e) {
            return Reply.fail("请求数据无法解析");
        }
        ApiRequest request = new ApiRequest(store, routes.rest(path), params, session);
        if (route.access == Routes.Access.WECHAT && session == null
                || route.access == Routes.Access.ACCOUNT && request.user() == null) {
            return Reply.tokenError();
        }
        if (route.access == Routes.Access.ACCOUNT && !route.allows(request.role())) {
            return Reply.fail(Reply.FORBIDDEN, "当前账号无权进行此操作");
        }
        return route.handler.handle(request);
    }

    /**
     * The decoded value of "ucl_rsa_key" in a query or form body, or null.
     */
    private static String field(String encoded) throws IOException {
        if (encoded == null) {
            return null;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && "ucl_rsa_key".equals(pair.substring(0, equals))) {
                return URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            }
        }
        return null;
    }

    private static JsonObject object(String json) {
        JsonElement element = JsonParser.parseString(json);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
