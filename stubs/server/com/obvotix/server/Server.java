// Stand-in for the app's backend (the HTTP API behind the app's Retrofit services): a small HTTP
// server on loopback that keeps its state in memory, seeded from seed.json beside this file.
// Alone: mvn -q -B compile exec:java -Dexec.mainClass=com.obvotix.server.Server [-Dserver.port=18080]
// In-process (tests, the start command): Server.start() / Server.stop().
package com.obvotix.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Server {
    /** Answers one path: returns a Reply, a Raw, or the payload of a success envelope. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final List<Route> PATTERNS = new ArrayList<>();
    static State state;
    private static HttpServer http;
    private static ExecutorService pool;

    static {
        // One line per domain class: each registers its own paths.
        AccountPaths.register();
        StartPaths.register();
        HomePaths.register();
        WeChatPaths.register();
        LedgerPaths.register();
        ProductPaths.register();
        MinePaths.register();
        OpenCardPaths.register();
        CardActivePaths.register();
        StorePaths.register();
    }

    private Server() {
    }

    /** A path that needs a signed-in user (else code 205). "{name}" matches one segment, a final "*" the rest. */
    public static void path(String path, Handler h) {
        add(path, h, true);
    }

    /** A path open without a token. */
    public static void open(String path, Handler h) {
        add(path, h, false);
    }

    private static void add(String path, Handler h, boolean auth) {
        Route route = new Route(norm(path), h, auth);
        if (route.pattern == null) {
            ROUTES.put(route.path, route);
        } else {
            PATTERNS.add(route);
        }
    }

    // ---- public API for the start command and tests ----

    public static int start() {
        return start(Integer.getInteger("server.port", 18080));
    }

    public static synchronized int start(int port) {
        if (http != null) {
            return port();
        }
        try {
            state = State.seed();
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in: cannot listen on port " + port, e);
        }
        pool = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "server-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", Server::serve);
        http.start();
        System.out.println("[server] listening on " + baseUrl());
        return port();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public static synchronized int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Drops every change and reloads the seed. */
    public static synchronized void reset() {
        state = State.seed();
    }

    /** The latest SMS code sent to this mobile and not yet used, or null. */
    public static synchronized String lastSmsCode(String mobile) {
        String[] sms = state.sms.get(mobile);
        return sms == null ? null : sms[0];
    }

    /** Publishes a newer app version; checkUpdate offers it and its APK is served. */
    public static synchronized void publishVersion(int versionCode, String versionName, boolean force) {
        StartPaths.publish(versionCode, versionName, force);
    }

    /** The stored card application for this number (every field the app submitted), or null. */
    public static synchronized JsonObject application(String applyPhoneNum) {
        return state.find("applications", "applyPhoneNum", applyPhoneNum);
    }

    /** Leaves a popup for the user, sent with the next unread count: buttons are [text, action, redirectStr]. */
    public static synchronized void publishPopup(String userId, String title, String message, String[]... buttons) {
        JsonObject popup = new JsonObject();
        popup.addProperty("userId", userId);
        popup.addProperty("title", title);
        popup.addProperty("message", message);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String[] b : buttons) {
            JsonObject button = new JsonObject();
            button.addProperty("text", b[0]);
            button.addProperty("action", b[1]);
            button.addProperty("redirectStr", b[2]);
            list.add(button);
        }
        popup.add("buttons", list);
        state.table("popups").add(popup);
    }

    /** A table of the state, live (tests read and seed rows with it). */
    public static synchronized com.google.gson.JsonArray table(String name) {
        return state.table(name);
    }

    /** The payment's notify for the user's latest unpaid wallet recharge, once WeChat or Alipay answered paid: the wallet is credited; answers the order's number (null: none). */
    public static synchronized String notifyRechargePaid(String userId) {
        return LedgerPaths.paid(userId);
    }

    /** The payment provider's notify that a WeChat/Alipay top-up order is paid; false if it can't be. */
    public static synchronized boolean notifyProductOrderPaid(String outTradeNo) {
        return ProductPaths.notifyPaid(outTradeNo);
    }

    /** Posts a message to the user (category 1 system, 2 activity, 3 account) with a link or "". */
    public static synchronized void postMessage(String userId, int category, String content, String redirectStr) {
        state.message(userId, category, content).addProperty("redirectStr", redirectStr);
    }

    /** Gives the user a coupon for a goods, as a paid voucher order does; answers its code. */
    public static synchronized String issueCoupon(String userId, String itemName) {
        return MinePaths.coupon(userId, itemName);
    }

    /** Adds a favourite of a goods (table "goodsFavorites") or a top-up product ("productFavorites"). */
    public static synchronized void addFavorite(String userId, String table, String name, double price) {
        MinePaths.favorite(userId, table, name, price);
    }

    /** Files a card application by post for this mobile, waiting for activation and not yet posted. */
    public static synchronized String fileApplication(String userMobile, String applyPhoneNum, String cidNum) {
        return CardActivePaths.file(userMobile, applyPhoneNum, cidNum);
    }

    /** The payment provider's notify for a pending WeChat or Alipay store order: it is charged and marked paid. */
    public static synchronized boolean notifyStoreOrderPaid(String orderNo) {
        return StorePaths.notifyPaid(orderNo);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    // ---- dispatch ----

    private static void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            Object out;
            synchronized (Server.class) {
                out = answer(ex, norm(ex.getRequestURI().getRawPath()), body);
            }
            byte[] bytes;
            String type;
            int status = 200;
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                bytes = raw.bytes == null ? new byte[0] : raw.bytes;
                type = raw.type;
                status = raw.bytes == null ? 404 : 200;
            } else {
                bytes = GSON.toJson(((Reply) out).json).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    private static Object answer(HttpExchange ex, String path, byte[] body) {
        Route route = ROUTES.get(path);
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; route == null && i < PATTERNS.size(); i++) {
            Matcher m = PATTERNS.get(i).pattern.matcher(path);
            if (m.matches()) {
                route = PATTERNS.get(i);
                for (int g = 0; g < route.vars.size(); g++) {
                    vars.put(route.vars.get(g), decode(m.group(g + 1)));
                }
            }
        }
        if (route == null) {
            return Reply.fail(404, "no such path: /" + path);
        }
        try {
            Req r = new Req(ex, path, vars, body);
            if (route.auth && r.user == null) {
                return Reply.fail(205, "请重新登录");
            }
            Object out = route.handler.handle(r);
            return out instanceof Reply || out instanceof Raw ? out : Reply.ok(out);
        } catch (Req.Fail f) {
            return Reply.fail(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.fail(500, "server error: " + e);
        }
    }

    static String norm(String path) {
        return path.replaceAll("/{2,}", "/").replaceAll("^/|/$", "");
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static final class Route {
        final String path;
        final Handler handler;
        final boolean auth;
        final Pattern pattern;
        final List<String> vars = new ArrayList<>();

        Route(String path, Handler handler, boolean auth) {
            this.path = path;
            this.handler = handler;
            this.auth = auth;
            if (!path.contains("{") && !path.endsWith("*")) {
                pattern = null;
                return;
            }
            Matcher m = Pattern.compile("\\{(\\w+)\\}|\\*$").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start())));
                regex.append(m.group(1) == null ? "(.*)" : "([^/]+)");
                vars.add(m.group(1) == null ? "*" : m.group(1));
                last = m.end();
            }
            pattern = Pattern.compile(regex + Pattern.quote(path.substring(last)));
        }
    }

    /** The envelope the app reads: code, msg, result ("success"/"fail"), data, plus any top-level keys. */
    public static final class Reply {
        final JsonObject json = new JsonObject();

        public static Reply ok(Object data) {
            Reply r = new Reply();
            r.json.addProperty("code", 0);
            r.json.addProperty("msg", "success");
            r.json.addProperty("result", "success");
            return r.put("data", data);
        }

        public static Reply fail(int code, String msg) {
            Reply r = new Reply();
            r.json.addProperty("code", code);
            r.json.addProperty("msg", msg);
            r.json.addProperty("result", "fail");
            return r.put("data", null);
        }

        public Reply put(String key, Object value) {
            json.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
            return this;
        }
    }

    /** A non-JSON answer (files); null bytes answer HTTP 404. */
    public static final class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }
}
