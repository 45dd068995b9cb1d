// Part of the backend stand-in (see Server): WeChat's OAuth server, whose code exchange
// "sns/oauth2/access_token" the WeChat sign-in stand-in calls at the property "wechat.api.url".
// A consent code names the WeChat user who gave it: code C is the user with openid "wx-openid-C"
// (the seed's wxOpenid values). Each code is good once; its access token vouches for that openid.
package com.obvotix.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class WeChatPaths {
    private WeChatPaths() {
    }

    static void register() {
        Server.open("sns/oauth2/access_token", r -> {
            String code = r.str("code");
            if (r.str("appid") == null || r.str("secret") == null) {
                return error(41002, "appid or secret missing");
            }
            if (code == null || code.isEmpty() || !Server.state.wxCodes.add(code)) {
                return error(40029, "invalid code");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            Server.state.wxTokens.put(token, "wx-openid-" + code);
            JsonObject out = new JsonObject();
            out.addProperty("access_token", token);
            out.addProperty("expires_in", 7200);
            out.addProperty("openid", "wx-openid-" + code);
            out.addProperty("scope", "snsapi_userinfo");
            return raw(out);
        });
    }

    /** The WeChat user's openid that this access token vouches for, or null. */
    static String openid(String accessToken) {
        return accessToken == null ? null : Server.state.wxTokens.get(accessToken);
    }

    private static Server.Raw error(int code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("errcode", code);
        out.addProperty("errmsg", msg);
        return raw(out);
    }

    private static Server.Raw raw(JsonObject json) {
        return new Server.Raw("application/json; charset=utf-8", Server.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }
}
