/*
 * Stand-in for the vendor's cloud HTTP API (every host the models name). A JDK HttpServer on
 * 127.0.0.1 that the app reaches as its HTTP proxy (-Dhttp.proxyHost/-Dhttp.proxyPort), so
 * requests arrive either with an absolute URI (POST http://host/path) or with a plain path; both
 * are routed on the path alone. Form bodies and query strings are read as parameters, with
 * request headers as a fallback (one model sends deviceId/data as headers). The token inside the
 * Cookie header (token=...;app=...;mobile=...) identifies the user on /action/*, /upgrade/* and
 * /master/*. Images the app loads from the hosts the stand-in hands out are generated here.
 */
package com.pellaza.smarthome.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class CloudServer {

    /** One request as the handlers see it. */
    public static class Req {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params;
        public final Headers headers;
        /** the raw request body (UTF-8) */
        public final String body;
        /** the user the Cookie token names, or null */
        public JsonObject user;
        public String token;

        Req(String method, String host, String path, Map<String, String> params, Headers headers, String body) {
            this.method = method;
            this.body = body;
            this.host = host;
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        /** A form/query parameter, else a header of that name, else "". */
        public String p(String name) {
            String v = params.get(name);
            if (v == null) v = headers.getFirst(name);
            return v == null ? "" : v;
        }

        public boolean empty(String... names) {
            for (String n : names) if (p(n).isEmpty()) return true;
            return false;
        }

        public String uid() {
            return CloudStore.str(user, "id");
        }
    }

    public interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    private static final Pattern TOKEN = Pattern.compile("(?:^|[;\\s])token=([^;\\s]+)");

    private final CloudStore store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ExecutorService pool;

    public CloudServer(CloudStore store) {
        this.store = store;
    }

    /** Adds a route; a trailing slash is ignored when matching. */
    public void route(String path, Handler h) {
        routes.put(trim(path), h);
    }

    public java.util.Set<String> paths() {
        return routes.keySet();
    }

    public synchronized int start(int wanted) throws IOException {
        if (http != null) return http.getAddress().getPort();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Math.max(wanted, 0)), 50);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "cloud-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    /** "METHOD path {params}" of every request so far (for tests). */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : URLDecoder.decode(uri.getRawPath(), "UTF-8");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(uri.getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            boolean form = ctype.startsWith("application/x-www-form-urlencoded")
                    || ("null".equals(ctype) && body.length > 0 && body[0] != '{' && body[0] != '[');
            if (body.length > 0 && form) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Req r = new Req(ex.getRequestMethod(), host, path, params, ex.getRequestHeaders(), new String(body, StandardCharsets.UTF_8));
            requestLog.add(r.method + " " + path + " " + params);
            if (requestLog.size() > 2000) requestLog.remove(0);

            Handler h = routes.get(trim(path));
            if (h == null) {
                if (serveFile(ex, path)) return;
                send(ex, 404, "application/json; charset=utf-8", "{\"code\":\"0\",\"info\":\"no such path\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement out;
            synchronized (store) {
                r.token = token(ex.getRequestHeaders());
                String uid = r.token == null ? null : store.tokens.get(r.token);
                r.user = uid == null ? null : store.users.get(uid);
                if (r.user == null && needsLogin(path)) {
                    out = CloudApi.code("0");
                    out.getAsJsonObject().addProperty("info", "not logged in");
                } else {
                    out = h.handle(r);
                }
            }
            byte[] bytes = out.isJsonPrimitive() ? out.getAsString().getBytes(StandardCharsets.UTF_8)
                    : out.toString().getBytes(StandardCharsets.UTF_8);
            send(ex, 200, out.isJsonPrimitive() ? "text/plain; charset=utf-8" : "application/json; charset=utf-8", bytes);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", "{\"code\":\"0\",\"info\":\"server error\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static boolean needsLogin(String path) {
        return path.startsWith("/action/") || path.startsWith("/upgrade/") || path.startsWith("/master/");
    }

    static String token(Headers h) {
        for (String name : new String[]{"Cookie", "Authorization"}) {
            List<String> vs = h.get(name);
            if (vs == null) continue;
            for (String v : vs) {
                Matcher m = TOKEN.matcher(v);
                if (m.find()) return m.group(1);
            }
        }
        return null;
    }

    /** Uploaded files, and a generated picture for any image address the stand-in handed out. */
    private boolean serveFile(HttpExchange ex, String path) throws IOException {
        if (!"GET".equals(ex.getRequestMethod())) return false;
        byte[] stored;
        synchronized (store) {
            stored = store.files.get(path);
        }
        if (stored != null) {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", stored);
            return true;
        }
        String low = path.toLowerCase();
        if (low.endsWith(".png") || low.endsWith(".jpg") || low.endsWith(".jpeg")) {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            int rgb = path.hashCode() & 0xFFFFFF;
            for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bo);
            send(ex, 200, "image/png", bo.toByteArray());
            return true;
        }
        return false;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    private static String trim(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }
}
