// Part of the backend stand-in (see Server): the in-memory state, seeded from seed.json (its tables
// are changed in place), plus tokens, SMS codes, pending third-party sign-ins and stored files.
package com.obvotix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class State {
    static final long SMS_TTL = 10 * 60 * 1000L;

    /** The seed's tables by name ("users", "versions", "areas", "messages", ...). */
    final JsonObject db;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    /** mobile -> {code, expiry millis} */
    final Map<String, String[]> sms = new HashMap<>();
    /** randomKey -> {"wx"|"ali", provider identity} */
    final Map<String, String[]> pendingThird = new HashMap<>();
    /** WeChat's OAuth stand-in: codes used, access tokens -> openid */
    final Set<String> wxCodes = new HashSet<>();
    final Map<String, String> wxTokens = new HashMap<>();
    /** stored files by relative path -> {content type, bytes} */
    final Map<String, Object[]> files = new HashMap<>();
    /** image paths the seed names; served as generated PNGs */
    final Set<String> seedImages = new HashSet<>();
    final SecureRandom random = new SecureRandom();
    private long seq = 10000;

    private State(JsonObject db) {
        this.db = db;
        collectImages(db);
    }

    static State seed() {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(in).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in: cannot read seed.json", e);
        }
    }

    // ---- tables ----

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (value != null && value.equals(s(e.getAsJsonObject(), key))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    public JsonObject find(String table, String key, String value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public String nextId() {
        return String.valueOf(++seq);
    }

    /** A field as a string, or null when absent or JSON null. */
    public static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static BigDecimal money(Object value) {
        return new BigDecimal(String.valueOf(value == null ? "0" : value)).setScale(2, RoundingMode.HALF_UP);
    }

    /** BasePage from the request's page (1-based) and limit. */
    public static JsonObject page(List<? extends JsonElement> rows, Req r) {
        int size = Math.max(1, r.integer("limit", 10));
        int pages = Math.max(1, (rows.size() + size - 1) / size);
        int current = Math.max(1, r.integer("page", 1));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
            records.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", rows.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.addProperty("pages", pages);
        return page;
    }

    /** Posts a message to a user (category 1 system, 2 activity, 3 account). */
    public JsonObject message(String userId, int category, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId());
        m.addProperty("userId", userId);
        m.addProperty("category", category);
        m.addProperty("msgType", category);
        m.addProperty("content", content);
        m.addProperty("redirectStr", "");
        m.addProperty("createDate", System.currentTimeMillis());
        m.addProperty("read", false);
        table("messages").add(m);
        return m;
    }

    // ---- tokens and codes ----

    /** Issues {accessToken, refreshToken} for a user. */
    public String[] issueToken(String userId) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        tokens.put(access, userId);
        refreshTokens.put(refresh, access);
        return new String[]{access, refresh};
    }

    public void revoke(String token) {
        tokens.remove(token);
        refreshTokens.values().remove(token);
    }

    JsonObject userByToken(String token) {
        return token == null ? null : find("users", "id", tokens.get(token));
    }

    /** Makes a 6-digit code for the mobile, keeps it and prints it (the SMS gateway's stand-in). */
    public String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_TTL)});
        System.out.println("[server] SMS to " + mobile + ": verification code " + code);
        return code;
    }

    /** Checks the code sent to the mobile; a matching code is used up when consume is set. */
    public void checkSms(String mobile, String code, boolean consume) {
        String[] sent = sms.get(mobile);
        if (sent == null || code == null || !sent[0].equals(code.trim())
                || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            throw Req.fail(1, "验证码错误或已过期");
        }
        if (consume) {
            sms.remove(mobile);
        }
    }

    // ---- files ----

    /** Stores an upload and answers its relative path (served under /img/). */
    public String store(Req.Upload u) {
        String name = u.filename == null ? "file" : u.filename.replaceAll("[^\\w.-]", "_");
        String path = "upload/" + nextId() + "-" + name;
        files.put(path, new Object[]{u.type == null ? "application/octet-stream" : u.type, u.bytes});
        return path;
    }

    private void collectImages(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(m -> collectImages(m.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::collectImages);
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("images/")) {
            seedImages.add(e.getAsString());
        }
    }

    /** A tiny solid PNG whose colour comes from the name. */
    static byte[] png(String name) {
        int w = 8, rgb = name.hashCode();
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            pixels.write(0);
            for (int x = 0; x < w; x++) {
                pixels.write(rgb >> 16);
                pixels.write(rgb >> 8);
                pixels.write(rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put(new byte[]{8, 2, 0, 0, 0}).array());
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(pixels.toByteArray());
            }
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
