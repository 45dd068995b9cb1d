// Part of the backend stand-in (see Server): opening a phone card. The intro, package, number and
// notice pages (plain HTML calling the screens' JS bridge "cardJsInterface"), the ID uploads (no OCR:
// the ID fields come from the idCards table, keyed by the uploader's mobile), the SMS code, number
// holds, and the applications with their state.
package com.obvotix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static com.obvotix.server.Server.open;
import static com.obvotix.server.Server.path;
import static com.obvotix.server.State.s;

final class OpenCardPaths {
    private static final String[] DETAIL = {"applyPhoneNum", "createDate", "activeStatus", "contractMobile",
            "applyPackage", "province", "city", "area", "address", "nickName", "introducerMobile"};

    private OpenCardPaths() {
    }

    static void register() {
        // pages: what the page's script calls on the bridge is written into it
        open("web/inletPage", r -> page("我要开卡", "<p>在线办理手机卡：上传身份证、选择套餐和号码，提交后等待激活。</p>"
                + "<button onclick=\"cardJsInterface.openFillInfoPage()\">立即办理</button>"));
        open("web/notice", r -> page("业务办理须知", "<p>1. 一人一证最多办理五个号码。</p><p>2. 须本人持身份证录制视频。</p>"
                + "<p>3. 号码预占后请及时提交，提交后不可更换。</p>"));
        open("web/SelectPackage", r -> {
            StringBuilder html = new StringBuilder();
            for (JsonObject p : st().where("packages", "companyId", r.str("companyId"))) {
                html.append("<button onclick=\"cardJsInterface.confirmChoose(").append(args(p, "name", "money", "id",
                        "addPacketids", "iqiyiCount", "iqiyiThreshold", "packageType")).append(")\">")
                        .append(s(p, "name")).append("</button>");
            }
            return page("选择套餐", html.length() == 0 ? "<p>暂无套餐</p>" : html.toString());
        });
        open("web/SelectNumber", r -> {
            StringBuilder html = new StringBuilder("<script>function pick(n){var x=new XMLHttpRequest();"
                    + "x.open('POST','holdNumber',false);x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                    + "x.send('phoneNum='+n);var a=JSON.parse(x.responseText);if(a.code!=0){alert(a.msg);return;}"
                    + "cardJsInterface.confirmChoose(n,a.data.cityCode,a.data.transationId);}</script>");
            if (r.str("applyPhoneNum") != null) {
                html.append("<p>已选号码：").append(r.str("applyPhoneNum")).append("</p>");
            }
            for (JsonObject n : st().where("numbers", "status", "free")) {
                if (r.str("cityCode") == null || r.str("cityCode").equals(s(n, "cityCode"))) {
                    html.append("<button onclick=\"pick('").append(s(n, "phoneNum")).append("')\">")
                            .append(s(n, "phoneNum")).append("</button>");
                }
            }
            return page("选择号码", html.toString());
        });
        // the number page's script holds the number it picks
        open("web/holdNumber", r -> {
            JsonObject n = st().find("numbers", "phoneNum", r.need("phoneNum", "请选择号码"));
            if (n == null || !"free".equals(s(n, "status"))) {
                throw Req.fail(1, "号码已被占用");
            }
            n.addProperty("status", "held");
            n.addProperty("transationId", "T" + st().nextId());
            JsonObject out = new JsonObject();
            out.addProperty("phoneNum", s(n, "phoneNum"));
            out.addProperty("cityCode", s(n, "cityCode"));
            out.addProperty("transationId", s(n, "transationId"));
            return out;
        });
        path("app/mika/applyOffline/releasePnumber", r -> {
            JsonObject n = st().find("numbers", "phoneNum", r.str("phoneNum"));
            if (n == null || !"held".equals(s(n, "status"))) {
                throw Req.fail(1, "号码未被预占");
            }
            n.addProperty("status", "free");
            n.remove("transationId");
            return null;
        });

        // the ID front makes (or renews) the applicant; back and video add to it
        path("app/mika/applyOffline/uploadIdentityFront", r -> {
            Req.Upload file = picture(r);
            JsonObject card = st().find("idCards", "mobile", s(r.user, "mobile"));
            if (card == null) {
                throw Req.fail(1, "无法识别身份证，请重新拍摄");
            }
            JsonObject a = r.str("userId") == null ? null : applicant(r);
            if (a == null) {
                a = new JsonObject();
                a.addProperty("userId", st().nextId());
                a.addProperty("mobile", s(r.user, "mobile"));
                st().table("applicants").add(a);
            }
            JsonObject fileData = new JsonObject();
            for (String key : new String[]{"name", "birth", "num"}) {
                a.addProperty(key, s(card, key));
                fileData.addProperty(key, s(card, key));
            }
            a.addProperty("cardPathFront", st().store(file));
            JsonObject out = new JsonObject();
            out.addProperty("userId", s(a, "userId"));
            out.addProperty("path", s(a, "cardPathFront"));
            out.addProperty("fileData", fileData.toString());
            return out;
        });
        path("app/mika/applyOffline/uploadIdentityBack", r -> {
            JsonObject a = applicant(r);
            a.addProperty("cardPathBack", st().store(picture(r)));
            return s(a, "cardPathBack");
        });
        path("app/mika/applyOffline/uploadVideo", r -> {
            JsonObject a = applicant(r);
            Req.Upload file = r.file("file");
            if (file == null || file.bytes.length == 0) {
                throw Req.fail(1, "没有上传视频");
            }
            a.addProperty("cardPathVideo", st().store(file));
            // the still of the video: a small picture stored beside it
            String still = s(a, "cardPathVideo") + ".png";
            st().files.put(still, new Object[]{"image/png", State.png(still)});
            a.addProperty("cardPathHold", still);
            JsonObject out = new JsonObject();
            out.addProperty("imgPath", still);
            out.addProperty("videoPath", s(a, "cardPathVideo"));
            return out;
        });
        open("app/client/user/mobile/verifyCode", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            if (!mobile.matches("1\\d{10}")) {
                throw Req.fail(1, "手机号格式不正确");
            }
            st().sendSms(mobile);
            return null;
        });

        path("app/mika/applyOffline/submitUserInfo", r -> {
            JsonObject a = applicant(r);
            if (s(a, "cardPathBack") == null || s(a, "cardPathVideo") == null) {
                throw Req.fail(1, "请上传身份证和视频");
            }
            if (!s(a, "name").equals(r.str("nickName")) || !s(a, "num").equals(r.str("cidNum"))) {
                throw Req.fail(1, "姓名或身份证号与身份证不符");
            }
            if (st().find("packages", "id", r.str("applyPackageId")) == null) {
                throw Req.fail(1, "请选择套餐");
            }
            JsonObject n = st().find("numbers", "phoneNum", r.str("applyPhoneNum"));
            if (n == null || !"held".equals(s(n, "status")) || !s(n, "transationId").equals(r.str("holdTransationId"))) {
                throw Req.fail(1, "号码未预占或已被占用");
            }
            if (r.integer("getType", 1) == 1 && r.str("city") == null) {
                throw Req.fail(1, "请选择收货地区");
            }
            if (r.integer("getType", 1) == 1) {
                r.need("address", "请填写收货地址");
            }
            st().checkSms(r.need("contractMobile", "请输入联系电话"), r.str("verifyCode"), true);
            n.addProperty("status", "taken");
            JsonObject app = r.params.deepCopy();
            app.remove("verifyCode");
            app.addProperty("id", st().nextId());
            app.addProperty("userMobile", s(r.user, "mobile"));
            app.addProperty("activeStatus", 1);
            app.addProperty("auditStatus", 1);
            app.addProperty("createDate", System.currentTimeMillis());
            st().table("applications").add(app);
            JsonObject out = new JsonObject();
            out.addProperty("applyPhoneNum", s(app, "applyPhoneNum"));
            return out;
        });
        path("app/mika/applyOffline/applyStates", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject app : st().where("applications", "userMobile", s(r.user, "mobile"))) {
                int state = r.integer("activeStatus", 0);
                if (state == 0 || state == app.get("activeStatus").getAsInt()) {
                    JsonObject row = new JsonObject();
                    row.add("activeStatus", app.get("activeStatus"));
                    row.add("applyPhoneNum", app.get("applyPhoneNum"));
                    list.add(row);
                }
            }
            return list;
        });
        path("app/mika/applyOffline/applyDetail", r -> {
            for (JsonObject app : st().where("applications", "userMobile", s(r.user, "mobile"))) {
                if (s(app, "applyPhoneNum").equals(r.str("applyPhoneNum"))) {
                    JsonObject out = new JsonObject();
                    for (String key : DETAIL) {
                        out.add(key, app.get(key));
                    }
                    return out;
                }
            }
            throw Req.fail(1, "没有这条申请");
        });
    }

    private static State st() {
        return Server.state;
    }

    /** The signed-in user's applicant named by the userId param. */
    private static JsonObject applicant(Req r) {
        for (JsonObject a : st().where("applicants", "userId", r.str("userId"))) {
            if (a.get("mobile").getAsString().equals(s(r.user, "mobile"))) {
                return a;
            }
        }
        throw Req.fail(1, "请先上传身份证正面");
    }

    /** The uploaded JPEG or PNG. */
    private static Req.Upload picture(Req r) {
        Req.Upload file = r.file("file");
        byte[] b = file == null ? new byte[0] : file.bytes;
        if (b.length < 4 || !((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 || (b[0] & 0xff) == 0x89 && b[1] == 'P')) {
            throw Req.fail(1, "请上传身份证照片");
        }
        return file;
    }

    private static String args(JsonObject o, String... keys) {
        StringBuilder out = new StringBuilder();
        for (String key : keys) {
            String v = s(o, key);
            out.append(out.length() == 0 ? "" : ",").append(v == null ? "null" : "'" + v.replace("'", "\\'") + "'");
        }
        return out.toString();
    }

    private static Server.Raw page(String title, String body) {
        return new Server.Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
