// Part of the backend stand-in (see Server): one request, its params merged from the query string,
// a JSON, form or multipart body (nested multipart parts are opened), and the signed-in user.
package com.obvotix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {
    public final String method;
    public final String path;
    public final Map<String, String> vars;
    public final JsonObject params = new JsonObject();
    public final List<Upload> files = new ArrayList<>();
    public final String token;
    /** The signed-in user's record, or null. */
    public final JsonObject user;

    Req(HttpExchange ex, String path, Map<String, String> vars, byte[] body) {
        this.method = ex.getRequestMethod();
        this.path = path;
        this.vars = vars;
        form(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("multipart/")) {
            multipart(body, type);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            } else if (text.contains("=")) {
                form(text);
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String[] words = auth == null ? new String[0] : auth.trim().split("\\s+");
        token = words.length == 0 ? null : words[words.length - 1];
        user = Server.state.userByToken(token);
    }

    public static Fail fail(int code, String msg) {
        return new Fail(code, msg);
    }

    public String userId() {
        return user == null ? null : State.s(user, "id");
    }

    /** The param as a string, or null when absent or JSON null. */
    public String str(String key) {
        return State.s(params, key);
    }

    /** The param, or code 1 with this message when it is empty. */
    public String need(String key, String msg) {
        String v = str(key);
        if (v == null || v.trim().isEmpty()) {
            throw fail(1, msg);
        }
        return v.trim();
    }

    /** Accepts 2, 2.0 and "2". */
    public int integer(String key, int def) {
        String v = str(key);
        try {
            return v == null || v.isEmpty() ? def : new BigDecimal(v.trim()).intValue();
        } catch (NumberFormatException e) {
            throw fail(1, key + " is not a number");
        }
    }

    public BigDecimal decimal(String key) {
        String v = str(key);
        try {
            return v == null || v.isEmpty() ? null : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            throw fail(1, key + " is not a number");
        }
    }

    public JsonArray list(String key) {
        JsonElement e = params.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The first uploaded file whose part is named so (any file when name is null), or null. */
    public Upload file(String name) {
        for (Upload u : files) {
            if (name == null || name.equals(u.name)) {
                return u;
            }
        }
        return null;
    }

    private void form(String text) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.addProperty(Server.decode(pair.substring(0, eq)), Server.decode(pair.substring(eq + 1)));
            }
        }
    }

    private void multipart(byte[] body, String type) {
        String boundary = attr(type, "boundary");
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher ct = Pattern.compile("(?im)^content-type:\\s*(.+)$").matcher(head);
            String partType = ct.find() ? ct.group(1).trim() : null;
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) {
                // a file part, even one sent with a multipart/* type (the app's uploads do so)
                files.add(new Upload(name, Server.decode(filename), partType, content));
            } else if (partType != null && partType.toLowerCase().startsWith("multipart/")) {
                multipart(content, partType);
            } else if (name != null) {
                params.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=(?:\"([^\"]*)\"|([^;\\s]+))", Pattern.CASE_INSENSITIVE).matcher(header);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A business error: answered as the envelope with this code and message. */
    public static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final class Upload {
        public final String name;
        public final String filename;
        public final String type;
        public final byte[] bytes;

        Upload(String name, String filename, String type, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }
}
