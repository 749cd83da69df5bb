/*
 * A small working replacement for the app's own backend, which can't be had here; data in memory,
 * seeded from seed.json (class path resource) at start. JDK HttpServer and Gson only.
 *
 * Answers: one JSON object, "code" 0 on success, otherwise a non-zero "code" and MESSAGE_KEY;
 * payload fields at the top level; lists as "list" + "pagination" (Reply.list).
 * Requests: GET query strings and form-urlencoded or multipart bodies become one map of params.
 *
 * Sign-in and 401: every path but the open ones (Router.open: the sign-in path) and /files/N needs
 * the param TOKEN_PARAM holding a token handed out by sign-in. Without a valid one the answer is
 * HTTP 200 with {"code":401,"message":"请重新登录"}. HTTP 200 because the app compares
 * HttpConfig.ERROR_CODE_RELOGIN (401) with the body's code (NetworkConfig.isHttpResultSuccess),
 * and its Retrofit callers Gson-parse the body and read no HTTP status beyond 200. Unknown paths
 * answer HTTP 404 with {"code":404,...} and are logged to stderr.
 *
 * Areas add their routes in one file each (see AuthRoutes) and one line in start().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

public class StubServer {

    public static final String MESSAGE_KEY = "message";
    public static final String TOKEN_PARAM = "token";
    public static final int CODE_RELOGIN = 401;
    public static final String MESSAGE_RELOGIN = "请重新登录";
    static final String FILES_PATH = "/files/";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Router router = new Router();
    private final Store store;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(readSeed(), baseUrl());
        AuthRoutes.register(router, store);
        MineRoutes.register(router, store);
        EventRoutes.register(router, store);
        DashboardRoutes.register(router, store);
        AdmissionRoutes.register(router, store);
        TicketRoutes.register(router, store);
        OrderRoutes.register(router, store);
        HotelRoutes.register(router, store);
        CustomerRoutes.register(router, store);
        PosterRoutes.register(router, store);
        server.createContext("/", this::handle);
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println(s.baseUrl());
    }

    private static JsonObject readSeed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            byte[] body = ex.getRequestBody().readAllBytes();

            if (method.equals("GET") && path.startsWith(FILES_PATH)) {
                byte[] file = store.file(path.substring(FILES_PATH.length()));
                if (file == null) send(ex, 404, Reply.error(404, "no such file"));
                else send(ex, 200, "application/octet-stream", file);
                return;
            }

            Request req = new Request();
            req.body = new String(body, StandardCharsets.UTF_8);
            parseQuery(ex.getRequestURI().getRawQuery(), req.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) parseMultipart(type, body, req);
            else parseQuery(new String(body, StandardCharsets.UTF_8), req.params);

            Router.Route route = router.find(method, path, req.vars);
            if (route == null) {
                System.err.println("stub server: unknown path " + method + " " + path + " " + req.params.keySet());
                send(ex, 404, Reply.error(404, "unknown path " + method + " " + path));
                return;
            }
            if (!route.open) {
                req.user = store.sessions.get(req.param(TOKEN_PARAM));
                if (req.user == null) {
                    send(ex, 200, Reply.error(CODE_RELOGIN, MESSAGE_RELOGIN));
                    return;
                }
            }
            JsonObject answer = route.handler.handle(req);
            if (answer == null) answer = Reply.ok();
            if (answer.has(Reply.PAGE_KEY)) {
                send(ex, 200, "text/html; charset=utf-8", answer.get(Reply.PAGE_KEY).getAsString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!answer.has("code")) answer.addProperty("code", 0);
            send(ex, 200, answer);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, Reply.error(500, String.valueOf(e)));
        }
    }

    private static void send(HttpExchange ex, int status, JsonObject answer) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: the tests start a server per class, and a client's pooled
        // connection to a stopped one would fail the next request.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to params (UTF-8); parts with a filename keep their bytes in req.files under their name. */
    static void parseMultipart(String contentType, byte[] body, Request req) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so the parts can be cut as text and turned back into bytes.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerValue(head, "name");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headerValue(head, "filename") != null) {
                req.files.computeIfAbsent(name, k -> new ArrayList<>()).add(bytes);
            } else {
                req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerValue(String head, String key) {
        for (String piece : head.split("[;\r\n]")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }
}
