// Part of the backend stand-in (see Server): what the app's start and common screens use: the version
// check and its APK, the unread-message count, the area tree, file uploads and the files it serves.
package com.obvotix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static com.obvotix.server.Server.open;
import static com.obvotix.server.Server.path;
import static com.obvotix.server.State.s;

final class StartPaths {
    private StartPaths() {
    }

    static void register() {
        open("other/versionItem/checkUpdate", r -> {
            int current = r.integer("versionCode", 0);
            JsonObject newest = null;
            for (JsonElement e : st().table("versions")) {
                JsonObject v = e.getAsJsonObject();
                int code = v.get("versionCode").getAsInt();
                if (code > current && v.get("isUse").getAsInt() == 1 && same(r, v, "setId") && same(r, v, "appId")
                        && (newest == null || code > newest.get("versionCode").getAsInt())) {
                    newest = v;
                }
            }
            return newest;
        });
        // the APK named by a version's downloadUrl (placeholder bytes)
        open("download/*", r -> {
            String name = r.vars.get("*");
            boolean known = st().find("versions", "downloadUrl", name) != null;
            return new Server.Raw("application/vnd.android.package-archive", known ? apk(name) : null);
        });
        path("other/customerMessage/countUnRead", r -> {
            int unread = 0;
            for (JsonObject m : st().where("messages", "userId", r.userId())) {
                unread += m.get("read").getAsBoolean() ? 0 : 1;
            }
            // a popup waiting for the user goes with the count, once
            JsonObject popup = st().find("popups", "userId", r.userId());
            st().table("popups").remove(popup);
            return Server.Reply.ok(unread).put("popup", popup);
        });

        // areas: reference data, open like the catalogue a signed-out user browses by city
        open("admin/area/findProvinceAndCity", r -> {
            JsonArray provinces = new JsonArray();
            for (JsonElement p : st().table("areas")) {
                JsonObject province = node(p.getAsJsonObject());
                JsonArray cities = new JsonArray();
                for (JsonElement c : children(p.getAsJsonObject())) {
                    JsonObject city = node(c.getAsJsonObject());
                    city.addProperty("adCode", s(city, "value"));
                    cities.add(city);
                }
                province.add("children", cities);
                provinces.add(province);
            }
            return provinces;
        });
        open("admin/area/findZoneByCity", r -> {
            String cityCode = r.need("cityCode", "请选择城市");
            JsonArray zones = new JsonArray();
            for (JsonElement p : st().table("areas")) {
                for (JsonElement c : children(p.getAsJsonObject())) {
                    if (cityCode.equals(s(c.getAsJsonObject(), "value"))) {
                        children(c.getAsJsonObject()).forEach(z -> zones.add(node(z.getAsJsonObject())));
                    }
                }
            }
            return zones;
        });

        // uploads (FileService) and the files served under /img/: uploads and the seed's images
        path("other/file/upload", r -> {
            Req.Upload file = r.file(null);
            if (file == null || file.bytes.length == 0) {
                throw Req.fail(1, "没有上传文件");
            }
            String stored = st().store(file);
            return Server.Reply.ok(stored).put("filePath", stored);
        });
        open("img/*", r -> {
            String name = r.vars.get("*");
            Object[] file = st().files.get(name);
            if (file != null) {
                return new Server.Raw((String) file[0], (byte[]) file[1]);
            }
            return new Server.Raw("image/png", st().seedImages.contains(name) ? State.png(name) : null);
        });
    }

    static void publish(int versionCode, String versionName, boolean force) {
        JsonObject v = new JsonObject();
        v.addProperty("vserionId", st().nextId());
        v.addProperty("setId", "3");
        v.addProperty("appId", 1);
        v.addProperty("versionCode", versionCode);
        v.addProperty("versionName", versionName);
        v.addProperty("versionType", 1);
        v.addProperty("versionSize", apk("customer-" + versionCode + ".apk").length);
        v.addProperty("userAgent", "android");
        v.addProperty("downloadUrl", "customer-" + versionCode + ".apk");
        v.addProperty("updateId", versionCode);
        v.addProperty("updateLogTitle", "发现新版本 " + versionName);
        v.addProperty("updateLogDetail", "修复已知问题");
        v.addProperty("isForce", force ? 1 : 0);
        v.addProperty("isUse", 1);
        st().table("versions").add(v);
    }

    private static byte[] apk(String name) {
        return ("PK\3\4 placeholder APK " + name).getBytes(StandardCharsets.UTF_8);
    }

    private static State st() {
        return Server.state;
    }

    private static boolean same(Req r, JsonObject v, String key) {
        return r.str(key) == null || r.integer(key, 0) == v.get(key).getAsInt();
    }

    private static JsonArray children(JsonObject area) {
        return area.has("children") ? area.getAsJsonArray("children") : new JsonArray();
    }

    private static JsonObject node(JsonObject area) {
        JsonObject n = new JsonObject();
        n.addProperty("label", s(area, "label"));
        n.addProperty("value", s(area, "value"));
        return n;
    }
}
