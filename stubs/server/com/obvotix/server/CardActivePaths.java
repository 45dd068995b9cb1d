// Part of the backend stand-in (see Server): card activation and delivery. Both work on the card
// applications ("applications", keyed by applyPhoneNum; activeStatus 1 waiting, 2 activated, 3 failed),
// and the ID scan is read from the identity registered for the user ("idCards"), as no OCR runs here.
package com.obvotix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.obvotix.server.Server.path;
import static com.obvotix.server.State.s;

final class CardActivePaths {
    private static final String[] SUMMARY = {"id", "applyPhoneNum", "postStatus", "postNum", "postDate", "addressee",
            "activeStatus", "createDate", "applyPackage", "postSender", "introducerMobile"};

    private CardActivePaths() {
    }

    static void register() {
        path("product/applycard/getPhoneByMobile", r -> {
            String mobile = r.need("userMobile", "请先绑定手机号");
            JsonArray nums = new JsonArray();
            for (JsonElement e : st().table("applications")) {
                JsonObject a = e.getAsJsonObject();
                if ((mobile.equals(s(a, "userMobile")) || mobile.equals(s(a, "contractMobile")))
                        && !"2".equals(s(a, "activeStatus"))) {
                    nums.add(s(a, "applyPhoneNum"));
                }
            }
            return nums;
        });
        path("admin/idCard/uploadScanIdCard", r -> {
            Req.Upload file = r.file("file");
            // Only the upload's presence and non-empty length are checked; its bytes are never
            // examined. Any non-empty file gives back the identity recorded for the signed-in
            // user, where ID-card OCR would take the name, birth date and number from the photo.
            if (file == null || file.bytes.length == 0) {
                throw Req.fail(1, "请上传身份证正面照片");
            }
            JsonObject id = st().find("idCards", "userId", r.userId());
            if (id == null) {
                throw Req.fail(1, "身份证识别失败，请重新拍摄");
            }
            JsonObject scan = new JsonObject();
            scan.addProperty("name", s(id, "name"));
            scan.addProperty("birth", s(id, "birth"));
            scan.addProperty("num", s(id, "num"));
            JsonObject out = new JsonObject();
            out.addProperty("userId", r.userId());
            out.addProperty("path", st().store(file));
            out.addProperty("fileData", scan.toString());
            return out;
        });
        path("product/applycard/compareCidPhone", r -> {
            JsonObject a = mine(r);
            return a != null && r.need("cidNum", "请上传身份证").equals(s(a, "cidNum")) ? "1" : "0";
        });
        path("product/applycard/activePnumber", r -> {
            JsonObject a = mine(r);
            if (a == null) {
                throw Req.fail(1, "未找到该号码的申请");
            }
            if ("2".equals(s(a, "activeStatus"))) {
                throw Req.fail(1, "该号码已激活");
            }
            if (!r.need("cidNum", "请上传身份证").equals(s(a, "cidNum"))) {
                a.addProperty("activeStatus", 3);
                throw Req.fail(1, "身份证与号码不匹配");
            }
            String iccd = r.need("iccdNum", "请输入ICCID");
            if (!iccd.matches("\\d{19,20}") || st().find("applications", "iccdNum", iccd) != null) {
                throw Req.fail(1, "ICCID无效或已被使用");
            }
            a.addProperty("activeStatus", 2);
            a.addProperty("iccdNum", iccd);
            a.addProperty("activeDate", System.currentTimeMillis());
            st().message(r.userId(), 3, "号码" + s(a, "applyPhoneNum") + "已激活");
            return null;
        });

        // delivery: my applications with their posting, newest first, and one posting's tracking
        path("app/mika/applyCard/applySummary", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : st().where("applications", "userMobile", r.need("userMobile", "请先绑定手机号"))) {
                JsonObject row = new JsonObject();
                for (String key : SUMMARY) {
                    row.add(key, a.get(key));
                }
                row.addProperty("postStatus", s(a, "postStatus") == null ? "0" : s(a, "postStatus"));
                rows.add(row);
            }
            rows.sort((x, y) -> Long.compare(y.get("createDate").getAsLong(), x.get("createDate").getAsLong()));
            return State.page(rows, r).get("records");
        });
        path("app/mika/applyCard/trackInfo", r -> {
            JsonObject a = st().find("applications", "postNum", r.need("postNum", "暂无物流信息"));
            if (a == null || !owner(r, a)) {
                throw Req.fail(1, "未找到该运单");
            }
            JsonObject page = new JsonObject();
            page.add("list", a.has("tracking") ? a.get("tracking") : new JsonArray());
            page.addProperty("pageNum", 1);
            page.addProperty("pages", 1);
            return page;
        });
    }

    /** Files a waiting application by post for this mobile (not yet posted); answers its id. */
    static String file(String userMobile, String applyPhoneNum, String cidNum) {
        JsonObject a = new JsonObject();
        a.addProperty("id", st().nextId());
        a.addProperty("userMobile", userMobile);
        a.addProperty("contractMobile", userMobile);
        a.addProperty("applyPhoneNum", applyPhoneNum);
        a.addProperty("cidNum", cidNum);
        a.addProperty("applyType", 1);
        a.addProperty("auditStatus", 1);
        a.addProperty("activeStatus", 1);
        a.addProperty("getType", 1);
        a.addProperty("postStatus", "0");
        a.addProperty("createDate", System.currentTimeMillis());
        st().table("applications").add(a);
        return s(a, "id");
    }

    private static State st() {
        return Server.state;
    }

    /** The signed-in user's application for the number in applyPhoneNum, or null. */
    private static JsonObject mine(Req r) {
        JsonObject a = st().find("applications", "applyPhoneNum", r.need("applyPhoneNum", "请选择号码"));
        return a != null && owner(r, a) ? a : null;
    }

    private static boolean owner(Req r, JsonObject a) {
        String mobile = s(r.user, "mobile");
        return mobile != null && (mobile.equals(s(a, "userMobile")) || mobile.equals(s(a, "contractMobile")));
    }
}
