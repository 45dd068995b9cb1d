// Part of the backend stand-in (see Server): accounts, SMS codes, sign-in (password, SMS, WeChat and
// Alipay identities), tokens, passwords and the user's own record.
package com.obvotix.server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import static com.obvotix.server.Server.open;
import static com.obvotix.server.Server.path;
import static com.obvotix.server.State.s;

final class AccountPaths {
    private AccountPaths() {
    }

    static void register() {
        open("admin/smsCode/customer/{mobile}", r -> {
            String mobile = r.vars.get("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw Req.fail(1, "手机号格式不正确");
            }
            st().sendSms(mobile);
            return null;
        });
        open("customer/login", r -> {
            String name = r.need("username", "请输入账号");
            JsonObject user = st().find("users", "loginName", name);
            user = user != null ? user : st().find("users", "mobile", name);
            if (user == null) {
                throw Req.fail(608, "账号未注册");
            }
            if (!r.need("password", "请输入密码").equals(s(user, "password"))) {
                throw Req.fail(1, "账号或密码错误");
            }
            return signedIn(user);
        });
        open("customer/mobile", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            st().checkSms(mobile, r.str("code"), false);
            JsonObject user = st().find("users", "mobile", mobile);
            if (user == null) {
                throw Req.fail(601, "手机号未注册");
            }
            st().checkSms(mobile, r.str("code"), true);
            return signedIn(user);
        });
        open("admin/customer/register", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            if (st().find("users", "mobile", mobile) != null) {
                throw Req.fail(1, "手机号已注册");
            }
            st().checkSms(mobile, r.str("verifyCode"), true);
            return Server.Reply.ok(s(newUser(mobile), "password"));
        });
        open("admin/customer/findPassword", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            JsonObject user = st().find("users", "mobile", mobile);
            if (user == null) {
                throw Req.fail(1, "手机号未注册");
            }
            String password = checkPassword(r.str("password"));
            st().checkSms(mobile, r.str("verifyCode"), true);
            user.addProperty("password", password);
            user.addProperty("changePswFlag", 1);
            return null;
        });
        path("admin/customer/changePsw", r -> {
            String password = checkPassword(r.str("newPsw"));
            String old = r.str("oldPsw");
            if ((old != null || "1".equals(s(r.user, "changePswFlag"))) && !s(r.user, "password").equals(old)) {
                throw Req.fail(1, "原密码错误");
            }
            r.user.addProperty("password", password);
            r.user.addProperty("changePswFlag", 1);
            return null;
        });
        path("auth/authentication/removeToken", r -> {
            st().revoke(r.token);
            return null;
        });

        // third-party sign-in: the provider's identity (WeChat openid, Alipay auth code) maps to an account
        open("admin/aliauth/app/generateAuthString", r -> "app_id=stand-in&auth_type=AUTHACCOUNT&target_id=" + st().nextId()
                + Long.toHexString(st().random.nextLong()));
        open("admin/wxauth/app/exchangeUserInfoByOpenid", r -> {
            String openid = r.need("openid", "微信授权失败");
            if (!openid.equals(WeChatPaths.openid(r.str("accessToken")))) {
                throw Req.fail(1, "微信授权失败");
            }
            return exchange("wx", openid);
        });
        open("admin/aliauth/app/exchangeUserInfoByCode", r -> exchange("ali", r.need("code", "支付宝授权失败")));
        open("customer/third", r -> {
            String[] pending = st().pendingThird.get(r.str("key"));
            if (pending == null) {
                throw Req.fail(1, "授权已失效，请重新授权");
            }
            String mobile = r.need("mobile", "请输入手机号");
            st().checkSms(mobile, r.str("code"), true);
            st().pendingThird.remove(r.str("key"));
            JsonObject user = st().find("users", "mobile", mobile);
            user = user != null ? user : newUser(mobile);
            link(user, pending[0], pending[1]);
            return signedIn(user);
        });
        path("admin/wxauth/app/buildRelationByOpenid", r -> {
            r.need("accessToken", "微信授权失败");
            link(r.user, "wx", r.need("openid", "微信授权失败"));
            return null;
        });
        path("admin/aliauth/app/buildRelationByCode", r -> {
            // As in exchangeUserInfoByCode, the Alipay code is stored as the identity exactly as
            // sent, with no call to Alipay.
            link(r.user, "ali", r.need("code", "支付宝授权失败"));
            return null;
        });
        path("admin/wxauth/unbind", r -> {
            r.user.add("wxOpenid", null);
            return "";
        });
        path("admin/aliauth/unbind", r -> {
            r.user.add("aliUid", null);
            return "";
        });

        // the user's own record
        path("admin/customer/personalCenter", r -> {
            String id = r.userId();
            JsonObject u = new JsonObject();
            u.addProperty("id", id);
            u.addProperty("mobile", s(r.user, "mobile"));
            u.addProperty("nickName", s(r.user, "nickName"));
            u.addProperty("photoImg", s(r.user, "photoImg"));
            u.add("usableIntegral", r.user.get("usableIntegral"));
            u.addProperty("walletAmount", State.money(s(r.user, "walletAmount")));
            u.addProperty("favoriteCount", st().where("goodsFavorites", "userId", id).size()
                    + st().where("productFavorites", "userId", id).size());
            u.addProperty("changePswFlag", r.user.get("changePswFlag").getAsInt());
            return u;
        });
        path("admin/customer/personalInfo", r -> {
            JsonObject p = new JsonObject();
            p.addProperty("priId", r.userId());
            p.addProperty("photoImg", s(r.user, "photoImg"));
            p.addProperty("sex", r.user.get("sex").getAsInt());
            p.addProperty("birthday", s(r.user, "birthday"));
            p.addProperty("bindWx", s(r.user, "wxOpenid") != null);
            p.addProperty("bindAli", s(r.user, "aliUid") != null);
            return p;
        });
        path("admin/customer/updatePersonalInfo", r -> {
            if (r.str("sex") != null) {
                r.user.addProperty("sex", r.integer("sex", 0) == 1 ? 1 : 0);
            }
            if (r.str("birthday") != null) {
                r.user.addProperty("birthday", new SimpleDateFormat("yyyy-MM-dd").format(date(r.str("birthday"))));
            }
            if (r.str("photoImg") != null) {
                r.user.addProperty("photoImg", r.str("photoImg"));
            }
            return null;
        });
    }

    private static State st() {
        return Server.state;
    }

    /** The flat token answer of the sign-in paths. */
    private static Server.Reply signedIn(JsonObject user) {
        String[] t = st().issueToken(s(user, "id"));
        return Server.Reply.ok(null).put("accessToken", t[0]).put("tokenType", "bearer")
                .put("refreshToken", t[1]).put("userId", s(user, "id")).put("isFillInfo", 1);
    }

    /** authCode 2 with a token for a known identity; 1 with a key to bind a phone for an unknown one. */
    private static JsonObject exchange(String type, String identity) {
        JsonObject user = st().find("users", "wx".equals(type) ? "wxOpenid" : "aliUid", identity);
        JsonObject out = new JsonObject();
        if (user == null) {
            String key = st().nextId() + Long.toHexString(st().random.nextLong());
            st().pendingThird.put(key, new String[]{type, identity});
            out.addProperty("authCode", 1);
            out.addProperty("randomKey", key);
            return out;
        }
        String[] t = st().issueToken(s(user, "id"));
        JsonObject refresh = new JsonObject();
        refresh.addProperty("value", t[1]);
        JsonObject body = new JsonObject();
        body.addProperty("value", t[0]);
        body.addProperty("tokenType", "bearer");
        body.add("refreshToken", refresh);
        JsonObject tokenData = new JsonObject();
        tokenData.add("headers", new JsonObject());
        tokenData.add("body", body);
        out.addProperty("authCode", 2);
        out.addProperty("userId", s(user, "id"));
        out.add("tokenData", tokenData);
        return out;
    }

    private static void link(JsonObject user, String type, String identity) {
        String field = "wx".equals(type) ? "wxOpenid" : "aliUid";
        JsonObject owner = st().find("users", field, identity);
        if (owner != null && owner != user) {
            throw Req.fail(1, "该账号已绑定其他用户");
        }
        user.addProperty(field, identity);
    }

    private static JsonObject newUser(String mobile) {
        String chars = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append(chars.charAt(st().random.nextInt(chars.length())));
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", st().nextId());
        u.addProperty("loginName", mobile);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password.toString());
        u.addProperty("nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.add("photoImg", null);
        u.addProperty("sex", 1);
        u.add("birthday", null);
        u.addProperty("changePswFlag", 0);
        u.addProperty("usableIntegral", 0);
        u.addProperty("walletAmount", 0);
        st().table("users").add(u);
        st().message(s(u, "id"), 1, "注册成功，欢迎使用！");
        return u;
    }

    private static String checkPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 16) {
            throw Req.fail(1, "密码长度为6-16位");
        }
        return password;
    }

    private static java.util.Date date(String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
            f.setLenient(false);
            return f.parse(text);
        } catch (ParseException e) {
            throw Req.fail(1, "日期格式不正确");
        }
    }
}
