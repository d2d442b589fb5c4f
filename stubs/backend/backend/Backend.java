/*
 * Backend stand-in: a small HTTP server on a loopback port that answers the app's calls from the
 * data files in stubs/backend/data, and keeps what the calls change for as long as it runs.
 * The app reaches it through the system property "gateway" (see HttpRequest).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /** The prefix of the app's own service. */
    public static final String S = "/fm-work-app-api-service";
    static final Gson GSON = new Gson();

    /** An answer: HTTP status and body, JSON unless given its bytes and their content type. */
    public static class Reply {
        final int status;
        final byte[] body;
        final String contentType;

        Reply(int status, String body) {
            this(status, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    /** A call as the handlers see it. */
    public static class Call {
        public final String method;
        public final String path;
        public final List<String> pathArgs;
        public final Map<String, String> query;
        /** The body as UTF-8 text; {@link #bytes} as sent. */
        public final String body;
        public final byte[] bytes;
        public final String contentType;
        public final String token;

        Call(String method, String path, List<String> pathArgs, Map<String, String> query, byte[] bytes,
             String contentType, String token) {
            this.method = method;
            this.path = path;
            this.pathArgs = pathArgs;
            this.query = query;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.bytes = bytes;
            this.contentType = contentType;
            this.token = token;
        }

        /** The JSON body, or an empty object. */
        public JsonObject json() {
            if (body == null || body.trim().isEmpty() || !body.trim().startsWith("{")) {
                return new JsonObject();
            }
            return JsonParser.parseString(body).getAsJsonObject();
        }

        /** A form body's fields. */
        public Map<String, String> form() {
            return parseQuery(body);
        }

        public String arg(int i) {
            return pathArgs.get(i);
        }

        public String query(String key) {
            return query.get(key);
        }
    }

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /** The stand-in's data: the top-level keys of every file in stubs/backend/data. */
    public final JsonObject data;
    private final List<Route> routes = new ArrayList<>();
    private final Set<String> failing = new HashSet<>();
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;
    private int inFlight;

    public Backend() throws IOException {
        data = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/backend/data"), "*.json")) {
            for (Path file : files) {
                JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8))
                        .getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
        AccountApi.register(this);
        MachineryApi.register(this);
        WorkOrderApi.register(this);
        DispatchApi.register(this);
        FileApi.register(this);
        CertificationApi.register(this);
    }

    /**
     * Adds a route. In the path, {} stands for one path segment, which the handler gets in
     * {@link Call#pathArgs}; the method "*" takes any.
     */
    public void route(String method, String path, Handler handler) {
        String regex = Pattern.quote(path).replace("{}", "\\E([^/]*)\\Q");
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to give the app as its gateway. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers every call to a path ending in that suffix with a server error, until recovered. */
    public synchronized void fail(String pathSuffix) {
        failing.add(pathSuffix);
    }

    public synchronized void recover() {
        failing.clear();
    }

    /** Each call received so far, as "METHOD path?query". */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** Whether a call is being answered. */
    public synchronized boolean busy() {
        return inFlight > 0;
    }

    private void serve(HttpExchange exchange) throws IOException {
        synchronized (this) {
            inFlight++;
        }
        try {
            answer(exchange);
        } finally {
            synchronized (this) {
                inFlight--;
            }
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, "服务器错误: " + e);
        }
        byte[] bytes = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        synchronized (this) {
            calls.add(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
            for (String suffix : failing) {
                if (path.endsWith(suffix)) {
                    return error(500, "服务暂不可用");
                }
            }
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if ((route.method.equals("*") || route.method.equals(method)) && m.matches()) {
                    List<String> args = new ArrayList<>();
                    for (int i = 1; i <= m.groupCount(); i++) {
                        args.add(URLDecoder.decode(m.group(i), "UTF-8"));
                    }
                    return route.handler.handle(new Call(method, path, args, parseQuery(rawQuery), body,
                            exchange.getRequestHeaders().getFirst("Content-Type"), token));
                }
            }
        }
        return error(404, "没有这个接口: " + method + " " + path);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    /** 200 with the element as its body. */
    public static Reply ok(JsonElement body) {
        return new Reply(200, GSON.toJson(body));
    }

    /** 200 with the envelope {code: 200, msg, body}. */
    public static Reply envelope(JsonElement body) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "成功");
        o.add("body", body);
        return ok(o);
    }

    /** 200 with {code, msg}: the app reads a code other than 200 as refused. */
    public static Reply code(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return ok(o);
    }

    /** An HTTP error with {code, msg}. */
    public static Reply error(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", status);
        o.addProperty("msg", msg);
        return new Reply(status, GSON.toJson(o));
    }
}
