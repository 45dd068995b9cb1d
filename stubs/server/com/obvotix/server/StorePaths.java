// Part of the backend stand-in (see Server): the points store: goods, goods favourites, the cart, store
// orders and their payment. Points and the wallet are charged here at once; a WeChat or Alipay order
// stays pending until its provider's notify (notifyPaid) arrives.
package com.obvotix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.obvotix.server.Server.path;
import static com.obvotix.server.State.money;
import static com.obvotix.server.State.s;

final class StorePaths {
    private StorePaths() {
    }

    static void register() {
        // goods: country 8 (or no city) lists all, a city lists its own goods and the nationwide ones ("8")
        path("shop/item/customer/list", r -> {
            String name = r.str("itemName");
            String city = r.str("city");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st().table("goods")) {
                JsonObject g = e.getAsJsonObject();
                if ((name == null || s(g, "itemName").contains(name))
                        && (city == null || "8".equals(s(g, "city")) || city.equals(s(g, "city")))) {
                    rows.add(goods(g, r.userId()));
                }
            }
            int sort = r.integer("sortType", 0);
            if (sort > 0) {
                String key = sort <= 2 ? "itemPrice" : "sales";
                Comparator<JsonObject> by = Comparator.comparing(g -> g.get(key).getAsBigDecimal());
                rows.sort(sort % 2 == 1 ? by : by.reversed());
            }
            return State.page(rows, r);
        });
        path("shop/item/customer/detail", r -> goods(item(r.str("priId")), r.userId()));

        // goods favourites (the favourites screen lists the same rows)
        path("shop/itemFavorite/customer/add", r -> {
            JsonObject g = item(r.str("itemId"));
            JsonObject f = favourite(r.userId(), s(g, "priId"));
            if (f == null) {
                f = new JsonObject();
                f.addProperty("id", st().nextId());
                f.addProperty("userId", r.userId());
                f.addProperty("itemId", s(g, "priId"));
                for (String k : new String[]{"itemName", "itemPrice", "itemStatus", "listPic"}) {
                    f.add(k, g.get(k));
                }
                f.addProperty("createDate", System.currentTimeMillis());
                st().table("goodsFavorites").add(f);
            }
            return s(f, "id");
        });
        path("shop/itemFavorite/customer/del", r -> {
            st().table("goodsFavorites").remove(own("goodsFavorites", "id", r.str("id"), r, "收藏不存在"));
            return null;
        });

        // the cart
        path("shop/shopTrolley/customer/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            int count = 0;
            for (JsonObject c : st().where("shopTrolley", "userId", r.userId())) {
                JsonObject g = st().find("goods", "priId", s(c, "itemId"));
                JsonObject line = new JsonObject();
                line.addProperty("id", s(c, "id"));
                line.addProperty("itemId", s(g, "priId"));
                for (String k : new String[]{"itemName", "itemPrice", "listPic", "itemStatus", "cityName"}) {
                    line.add(k, g.get(k));
                }
                line.add("num", c.get("num"));
                JsonObject f = favourite(r.userId(), s(g, "priId"));
                line.addProperty("favoriteId", f == null ? null : s(f, "id"));
                rows.add(line);
                total = total.add(g.get("itemPrice").getAsBigDecimal().multiply(new BigDecimal(c.get("num").getAsInt())));
                count += c.get("num").getAsInt();
            }
            return Server.Reply.ok(State.page(rows, r)).put("totalGoodsPrice", total).put("totalExchangeAmount", total)
                    .put("totalProductCount", count).put("usableIntegral", points(r.user))
                    .put("walletAmount", money(s(r.user, "walletAmount")));
        });
        path("shop/shopTrolley/customer/add", r -> {
            String itemId = s(item(r.str("itemId")), "priId");
            for (JsonObject c : st().where("shopTrolley", "userId", r.userId())) {
                if (itemId.equals(s(c, "itemId"))) {
                    c.addProperty("num", c.get("num").getAsInt() + 1);
                    return null;
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", st().nextId());
            c.addProperty("userId", r.userId());
            c.addProperty("itemId", itemId);
            c.addProperty("num", 1);
            st().table("shopTrolley").add(c);
            return null;
        });
        path("shop/shopTrolley/customer/changeNum", r -> {
            own("shopTrolley", "id", r.str("id"), r, "购物车中没有该商品").addProperty("num", quantity(r, "num"));
            return null;
        });
        path("shop/shopTrolley/customer/del", r -> {
            st().table("shopTrolley").remove(own("shopTrolley", "id", r.str("id"), r, "购物车中没有该商品"));
            return null;
        });
        path("marketing/integral/rest/findCustomerIntegral", r -> {
            JsonObject w = new JsonObject();
            w.addProperty("usableIntegral", points(r.user));
            w.addProperty("walletAmount", money(s(r.user, "walletAmount")));
            return w;
        });

        // store orders
        path("order/shopOrder/customer/create", StorePaths::create);
        path("order/shopOrder/customer/item/editNum", r -> {
            JsonObject order = pending(r, r.str("orderShopId"));
            line(order, r.str("id")).addProperty("itemTotal", quantity(r, "itemTotal"));
            sum(order);
            return null;
        });
        path("order/shopOrder/customer/item/del", r -> {
            String id = r.str("id");
            for (JsonObject order : orders(r.userId())) {
                if ("1".equals(s(order, "payStatus")) && id != null) {
                    for (JsonElement l : order.getAsJsonArray("orderShopDetailDtoList")) {
                        if (id.equals(s(l.getAsJsonObject(), "itemId")) || id.equals(s(l.getAsJsonObject(), "id"))) {
                            order.getAsJsonArray("orderShopDetailDtoList").remove(l);
                            if (order.getAsJsonArray("orderShopDetailDtoList").size() == 0) {
                                st().table("shopOrders").remove(order);
                            } else {
                                sum(order);
                            }
                            return null;
                        }
                    }
                }
            }
            throw Req.fail(1, "订单中没有该商品");
        });
        path("order/shopOrder/customer/list", r -> State.page(orders(r.userId()), r));
        path("order/shopOrder/detail", r -> own("shopOrders", "priId", r.str("priId"), r, "订单不存在"));
    }

    /** Pays a new order (from the posted lines) or a pending one (priId) with payType 3 points, 7 wallet, 2 WeChat, 4 Alipay. */
    private static Object create(Req r) {
        String type = r.str("payType");
        if (!"2".equals(type) && !"3".equals(type) && !"4".equals(type) && !"7".equals(type)) {
            throw Req.fail(1, "支付方式不正确");
        }
        JsonObject order;
        if (r.str("priId") != null) {
            order = pending(r, r.str("priId"));
        } else {
            order = new JsonObject();
            String id = st().nextId();
            order.addProperty("priId", id);
            order.addProperty("userId", r.userId());
            order.addProperty("orderNo", "SO" + System.currentTimeMillis() + id);
            order.addProperty("createDate", System.currentTimeMillis());
            JsonArray lines = new JsonArray();
            for (JsonElement e : r.list("orderShopDetailDtoList")) {
                JsonObject posted = e.getAsJsonObject();
                JsonObject g = item(s(posted, "itemId"));
                int n = posted.has("itemTotal") && posted.get("itemTotal").getAsInt() > 0
                        ? posted.get("itemTotal").getAsInt() : posted.get("num").getAsInt();
                if (n < 1) {
                    throw Req.fail(1, "数量不正确");
                }
                JsonObject line = new JsonObject();
                line.addProperty("id", st().nextId());
                line.addProperty("orderShopId", id);
                line.addProperty("itemId", s(g, "priId"));
                line.add("itemName", g.get("itemName"));
                line.add("itemPrice", g.get("itemPrice"));
                line.addProperty("itemTotal", n);
                line.add("listPic", g.get("listPic"));
                line.addProperty("shopTrolleyId", s(posted, "shopTrolleyId"));
                lines.add(line);
            }
            if (lines.size() == 0) {
                throw Req.fail(1, "没有要支付的商品");
            }
            order.add("orderShopDetailDtoList", lines);
            sum(order);
        }
        BigDecimal total = order.get("rechargePrice").getAsBigDecimal();
        BigDecimal usePoints = r.decimal("payIntegral") == null ? BigDecimal.ZERO : r.decimal("payIntegral");
        BigDecimal value = "3".equals(type) || r.decimal("payValue") == null ? BigDecimal.ZERO : r.decimal("payValue");
        if (usePoints.signum() < 0 || usePoints.compareTo(points(r.user)) > 0) {
            throw Req.fail(1, "积分不足");
        }
        if (value.signum() < 0 || usePoints.add(value).subtract(total).abs().compareTo(new BigDecimal("0.01")) > 0) {
            throw Req.fail(1, "支付金额与订单金额不符");
        }
        if ("7".equals(type) && value.compareTo(money(s(r.user, "walletAmount"))) > 0) {
            throw Req.fail(1, "钱包余额不足");
        }
        order.addProperty("payType", type);
        order.addProperty("payIntegral", money(usePoints));
        order.addProperty("payValue", money(value));
        if (r.str("priId") == null) {
            // the cart lines now belong to the order
            for (JsonElement l : order.getAsJsonArray("orderShopDetailDtoList")) {
                st().table("shopTrolley").remove(st().find("shopTrolley", "id", s(l.getAsJsonObject(), "shopTrolleyId")));
                l.getAsJsonObject().remove("shopTrolleyId");
            }
            st().table("shopOrders").add(order);
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", s(order, "orderNo"));
        data.addProperty("payType", Integer.parseInt(type));
        if ("3".equals(type) || "7".equals(type)) {
            pay(order, r.user, "P" + st().nextId());
        } else {
            order.addProperty("payStatus", "1");
            order.addProperty("overplusTime", 30 * 60 * 1000L);
            // For Alipay, out_trade_no and total_amount go in as plain top-level parameters, with
            // a fixed app_id and no sign. Alipay's own app-pay order string carries them inside
            // biz_content and is signed.
            data.add("terminalData", "2".equals(type) ? wxOrder(s(order, "orderNo"))
                    : Server.GSON.toJsonTree("app_id=stand-in&method=alipay.trade.app.pay&out_trade_no="
                    + s(order, "orderNo") + "&total_amount=" + money(value)));
        }
        data.addProperty("payStatus", Integer.parseInt(s(order, "payStatus")));
        return data;
    }

    /** The provider's notify for a pending WeChat or Alipay order: charges its points and marks it paid. */
    static boolean notifyPaid(String orderNo) {
        JsonObject order = st().find("shopOrders", "orderNo", orderNo);
        if (order == null || !"1".equals(s(order, "payStatus"))) {
            return false;
        }
        JsonObject user = st().find("users", "id", s(order, "userId"));
        if (order.get("payIntegral").getAsBigDecimal().compareTo(points(user)) > 0) {
            order.addProperty("payStatus", "3");
            return false;
        }
        pay(order, user, ("2".equals(s(order, "payType")) ? "wx" : "ali") + st().nextId());
        return true;
    }

    private static void pay(JsonObject order, JsonObject user, String payId) {
        BigDecimal usePoints = order.get("payIntegral").getAsBigDecimal();
        BigDecimal wallet = "7".equals(s(order, "payType")) ? order.get("payValue").getAsBigDecimal() : BigDecimal.ZERO;
        if (usePoints.signum() > 0) {
            user.addProperty("usableIntegral", points(user).subtract(usePoints));
            ledger(user, 1, usePoints, order);
        }
        if (wallet.signum() > 0) {
            user.addProperty("walletAmount", money(s(user, "walletAmount")).subtract(wallet));
            ledger(user, 2, wallet, order);
        }
        order.addProperty("payStatus", "2");
        order.addProperty("payId", payId);
        order.addProperty("exchangeDate", System.currentTimeMillis());
        order.add("overplusTime", null);
        st().message(s(user, "id"), 3, "积分商城订单 " + s(order, "orderNo") + " 已支付");
    }

    /** An outgoing ledger row (tradeType 1) of the points (accountType 1) or the wallet (2). */
    private static void ledger(JsonObject user, int accountType, BigDecimal amount, JsonObject order) {
        JsonObject row = new JsonObject();
        row.addProperty("id", st().nextId());
        row.addProperty("userId", s(user, "id"));
        row.addProperty("accountType", accountType);
        row.addProperty("tradeType", 1);
        row.addProperty("tradeAmount", money(amount).negate());
        row.addProperty("createDate", System.currentTimeMillis());
        row.addProperty("outTradeNo", s(order, "orderNo"));
        row.addProperty("createLog", "积分商城兑换");
        st().table("integralDetails").add(row);
    }

    /**
     * Builds the payment fields that the WeChat Pay app client takes. Here appid and partnerid are
     * fixed values, and prepayid is made from the order number, whereas WeChat Pay returns a
     * prepayid from its unified order call.
     */
    private static JsonObject wxOrder(String orderNo) {
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "wx-stand-in");
        wx.addProperty("partnerid", "1900000000");
        wx.addProperty("prepayid", "wx" + orderNo);
        wx.addProperty("packageSign", "Sign=WXPay");
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("noncestr", Long.toHexString(st().random.nextLong()));
        wx.addProperty("timestamp", System.currentTimeMillis() / 1000);
        // WeChat Pay signs the payment fields with the merchant's key. In this stub the sign is
        // only the hex String hashCode of the order number joined to the nonce's JSON text, and
        // that text includes the quotes.
        wx.addProperty("sign", Integer.toHexString((orderNo + wx.get("noncestr")).hashCode()));
        return wx;
    }

    /** Total and count of an order from its lines. */
    private static void sum(JsonObject order) {
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (JsonElement e : order.getAsJsonArray("orderShopDetailDtoList")) {
            JsonObject l = e.getAsJsonObject();
            total = total.add(l.get("itemPrice").getAsBigDecimal().multiply(new BigDecimal(l.get("itemTotal").getAsInt())));
            count += l.get("itemTotal").getAsInt();
        }
        order.addProperty("rechargePrice", money(total));
        order.addProperty("num", count);
    }

    private static List<JsonObject> orders(String userId) {
        List<JsonObject> rows = st().where("shopOrders", "userId", userId);
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("createDate").getAsLong()).reversed());
        return rows;
    }

    private static JsonObject pending(Req r, String priId) {
        JsonObject order = own("shopOrders", "priId", priId, r, "订单不存在");
        if (!"1".equals(s(order, "payStatus"))) {
            throw Req.fail(1, "订单已支付");
        }
        return order;
    }

    private static JsonObject line(JsonObject order, String id) {
        for (JsonElement e : order.getAsJsonArray("orderShopDetailDtoList")) {
            if (id != null && (id.equals(s(e.getAsJsonObject(), "itemId")) || id.equals(s(e.getAsJsonObject(), "id")))) {
                return e.getAsJsonObject();
            }
        }
        throw Req.fail(1, "订单中没有该商品");
    }

    private static JsonObject item(String priId) {
        JsonObject g = st().find("goods", "priId", priId);
        if (g == null) {
            throw Req.fail(1, "商品不存在");
        }
        return g;
    }

    private static JsonObject goods(JsonObject g, String userId) {
        JsonObject out = g.deepCopy();
        JsonObject f = favourite(userId, s(g, "priId"));
        out.addProperty("favoriteId", f == null ? null : s(f, "id"));
        return out;
    }

    private static JsonObject favourite(String userId, String itemId) {
        for (JsonObject f : st().where("goodsFavorites", "userId", userId)) {
            if (itemId.equals(s(f, "itemId"))) {
                return f;
            }
        }
        return null;
    }

    /** The user's own row of a table with this key, or code 1 with the message. */
    private static JsonObject own(String table, String key, String value, Req r, String msg) {
        JsonObject row = st().find(table, key, value);
        if (row == null || !r.userId().equals(s(row, "userId"))) {
            throw Req.fail(1, msg);
        }
        return row;
    }

    private static int quantity(Req r, String key) {
        int n = r.integer(key, 0);
        if (n < 1) {
            throw Req.fail(1, "数量不正确");
        }
        return n;
    }

    private static BigDecimal points(JsonObject user) {
        return money(s(user, "usableIntegral"));
    }

    private static State st() {
        return Server.state;
    }
}
