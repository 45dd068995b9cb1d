// Part of the backend stand-in (see Server): the home tab's top-up catalogue by city, the area of a
// mobile number (number-segment table), adding a top-up to the product cart, and the customer's QR code.
package com.obvotix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.obvotix.server.Server.open;
import static com.obvotix.server.Server.path;
import static com.obvotix.server.State.s;

final class HomePaths {
    static final long QR_CODE_TTL = 5 * 60 * 1000L;

    private HomePaths() {
    }

    static void register() {
        // the city's products ("8" + 6-digit city code with its last two digits 00) plus the nationwide ("8") ones
        open("product/telecom/getCityProducts", r -> {
            String cityCode = r.str("cityCode");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st().table("products")) {
                JsonObject p = e.getAsJsonObject();
                String code = s(p, "cityCode");
                if ("1".equals(s(p, "aliveStatus")) && ("8".equals(code) || code.equals(cityCode))) {
                    rows.add(p);
                }
            }
            rows.sort(Comparator.comparingInt(p -> p.get("productSort").getAsInt()));
            JsonArray records = new JsonArray();
            rows.forEach(records::add);
            JsonObject page = new JsonObject();
            page.add("records", records);
            page.addProperty("total", rows.size());
            page.addProperty("size", rows.size());
            page.addProperty("current", 1);
            page.addProperty("pages", 1);
            return page;
        });
        // the longest number segment (prefix) of the mobile that the table knows; none answers no data
        open("product/numpool/getCityByMobile", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            JsonObject found = null;
            for (JsonElement e : st().table("numberSegments")) {
                JsonObject seg = e.getAsJsonObject();
                if (mobile.startsWith(s(seg, "prefix"))
                        && (found == null || s(seg, "prefix").length() > s(found, "prefix").length())) {
                    found = seg;
                }
            }
            if (found == null) {
                return null;
            }
            JsonObject area = new JsonObject();
            area.addProperty("provinceName", s(found, "provinceName"));
            area.addProperty("cityName", s(found, "cityName"));
            return area;
        });
        // a short-lived code standing for the user (a new one replaces the user's previous one)
        path("order/qrCodeOrder/generateQRCodeContent", r -> {
            JsonArray codes = st().table("qrCodes");
            codes.remove(st().find("qrCodes", "userId", r.userId()));
            StringBuilder code = new StringBuilder("28");
            while (code.length() < 18) {
                code.append(st().random.nextInt(10));
            }
            JsonObject row = new JsonObject();
            row.addProperty("code", code.toString());
            row.addProperty("userId", r.userId());
            row.addProperty("expireDate", System.currentTimeMillis() + QR_CODE_TTL);
            codes.add(row);
            return code.toString();
        });
    }

    private static State st() {
        return Server.state;
    }
}
