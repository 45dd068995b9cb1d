// Part of the backend stand-in (see Server): the top-up product cart, product favourites, top-up
// orders paid with points, the wallet, WeChat or Alipay, and the order lists of My Orders.
package com.obvotix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.obvotix.server.Server.path;
import static com.obvotix.server.State.s;

final class ProductPaths {
    /** The snapshot of a product that a cart line and an order line keep. */
    private static final String[] SNAPSHOT = {"productId", "productName", "productType", "priceType", "productPrice",
            "productValue", "exchangeAmount", "exchangePercent", "productImgPath", "aliveStatus", "cityName", "cityCode"};

    private ProductPaths() {
    }

    static void register() {
        path("product/productCart/add", r -> {
            JsonObject product = st().find("products", "productId", r.need("productId", "请选择产品"));
            String mobile = r.need("receiverMobile", "请输入充值号码");
            if (product == null || num(product, "aliveStatus").intValue() != 1) {
                throw Req.fail(1, "产品不存在或已下架");
            }
            if (!mobile.matches("1\\d{10}")) {
                throw Req.fail(1, "手机号格式不正确");
            }
            String value = null;
            if (num(product, "priceType").intValue() == 2) {
                BigDecimal v = r.decimal("productValue");
                if (v == null || v.compareTo(num(product, "priceMin")) < 0 || v.compareTo(num(product, "priceMax")) > 0) {
                    throw Req.fail(1, "充值金额超出范围");
                }
                value = State.money(v).toString();
            }
            for (JsonObject line : st().where("productCart", "userId", r.userId())) {
                if (s(line, "productId").equals(s(product, "productId")) && mobile.equals(s(line, "receiverMobile"))
                        && (value == null || value.equals(s(line, "productValue")))) {
                    line.addProperty("productCount", line.get("productCount").getAsInt() + 1);
                    return null;
                }
            }
            JsonObject line = new JsonObject();
            line.addProperty("cartId", st().nextId());
            line.addProperty("userId", r.userId());
            for (String key : SNAPSHOT) {
                line.add(key, product.get(key));
            }
            for (String key : new String[]{"productPrice", "productValue"}) {
                String v = "productValue".equals(key) && value != null ? value : s(product, key);
                line.add(key, v == null ? null : Server.GSON.toJsonTree(State.money(v)));
            }
            line.addProperty("receiverMobile", mobile);
            line.addProperty("productCount", 1);
            line.addProperty("createDate", System.currentTimeMillis());
            st().table("productCart").add(line);
            return null;
        });
        path("product/productCart/page", r -> bill(r.user, st().where("productCart", "userId", r.userId()), "cartId"));
        path("product/productCart/update", r -> {
            JsonObject line = cartLine(r, r.str("cartId"));
            int count = r.integer("count", -1);
            if (count < 0) {
                throw Req.fail(1, "数量不正确");
            }
            if (count == 0) {
                st().table("productCart").remove(line);
            } else {
                line.addProperty("productCount", count);
            }
            return null;
        });
        path("product/productCart/delete", r -> {
            st().table("productCart").remove(cartLine(r, r.str("cartId")));
            return null;
        });
        // a pending order's lines, shaped as cart lines whose cartId is the order line's id
        path("product/productCart/toSettlement", r -> bill(r.user, children(pending(r, r.need("id", "订单号不能为空"))), "id"));

        path("order/productOrder/buildIntegralOrder", r -> build(r, null, "1"));
        path("order/productOrder/buildWalletOrder", r -> build(r, "payWalletAmount", "4"));
        path("order/productOrder/buildAppWxOrder", r -> build(r, "payWxpayAmount", "2"));
        path("order/productOrder/buildAppAliOrder", r -> build(r, "payAlipayAmount", "3"));
        path("order/productOrder/front/page", r -> State.page(newestFirst("productOrders", r.userId()), r));
        path("order/productOrder/front/detail", r -> {
            String childId = r.need("childrenId", "订单号不能为空");
            for (JsonObject order : st().where("productOrders", "userId", r.userId())) {
                for (JsonObject child : children(order)) {
                    if (childId.equals(s(child, "id"))) {
                        JsonObject d = new JsonObject();
                        for (String key : new String[]{"totalPayAmount", "payIntegralAmount", "payType", "createDate",
                                "paidDate", "outTradeNo", "payTradeNo", "status"}) {
                            d.add(key, order.get(key));
                        }
                        for (String key : new String[]{"productName", "receiverMobile", "totalProductPrice"}) {
                            d.add(key, child.get(key));
                        }
                        return d;
                    }
                }
            }
            throw Req.fail(1, "订单不存在");
        });
        path("order/qrCodeOrder/app/page", r -> State.page(newestFirst("qrCodeOrders", r.userId()), r));
    }

    private static State st() {
        return Server.state;
    }

    private static BigDecimal num(JsonObject o, String key) {
        String v = s(o, key);
        return v == null ? BigDecimal.ZERO : new BigDecimal(v);
    }

    private static JsonObject cartLine(Req r, String cartId) {
        for (JsonObject line : st().where("productCart", "userId", r.userId())) {
            if (s(line, "cartId").equals(cartId)) {
                return line;
            }
        }
        throw Req.fail(1, "购物车中没有该产品");
    }

    private static JsonObject favourite(String userId, String key, String value) {
        for (JsonObject f : st().where("productFavorites", "userId", userId)) {
            if (value != null && value.equals(s(f, key))) {
                return f;
            }
        }
        return null;
    }

    private static List<JsonObject> children(JsonObject order) {
        List<JsonObject> list = new ArrayList<>();
        order.getAsJsonArray("childrenList").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonObject pending(Req r, String orderId) {
        JsonObject order = st().find("productOrders", "id", orderId);
        if (order == null || !r.userId().equals(s(order, "userId")) || order.get("status").getAsInt() != 0) {
            throw Req.fail(1, "订单不存在或已支付");
        }
        return order;
    }

    private static List<JsonElement> newestFirst(String table, String userId) {
        List<JsonElement> rows = new ArrayList<>(st().where(table, "userId", userId));
        Collections.reverse(rows);
        return rows;
    }

    /** {price total, points cap, count} of lines by the app's formula: a type-2 cap is not multiplied by the count. */
    private static BigDecimal[] totals(List<JsonObject> lines) {
        BigDecimal price = BigDecimal.ZERO, cap = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject line : lines) {
            BigDecimal n = new BigDecimal(line.get("productCount").getAsInt());
            count += n.intValue();
            if (num(line, "priceType").intValue() == 2) {
                price = price.add(num(line, "productValue").multiply(n));
                cap = cap.add(num(line, "productValue").multiply(num(line, "exchangePercent"))
                        .divide(new BigDecimal(100), 0, RoundingMode.HALF_UP));
            } else {
                price = price.add(num(line, "productPrice").multiply(n));
                cap = cap.add(num(line, "exchangeAmount").multiply(n));
            }
        }
        return new BigDecimal[]{price, cap, new BigDecimal(count)};
    }

    /** The cart answer (CartProductListWrapper) for these lines, each with the user's favourite flag. */
    private static JsonObject bill(JsonObject user, List<JsonObject> lines, String idKey) {
        JsonArray records = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject out = line.deepCopy();
            out.remove("userId");
            out.addProperty("cartId", s(line, idKey));
            out.addProperty("favorite", favourite(s(user, "id"), "productId", s(line, "productId")) != null);
            records.add(out);
        }
        BigDecimal[] t = totals(lines);
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", records.size());
        page.addProperty("size", Math.max(1, records.size()));
        page.addProperty("current", 1);
        page.addProperty("pages", 1);
        JsonObject bill = new JsonObject();
        bill.addProperty("usableIntegral", num(user, "usableIntegral"));
        bill.addProperty("walletAmount", State.money(s(user, "walletAmount")));
        bill.addProperty("totalExchangeAmount", t[1]);
        bill.addProperty("totalProductCount", t[2].intValue());
        bill.addProperty("totalProductPrice", State.money(t[0]));
        bill.add("pageData", page);
        return bill;
    }

    /**
     * Builds (or, given "orderId", re-prices that pending order) a top-up order paid with points
     * ("1"), the wallet ("4", "14"), WeChat ("2", "12") or Alipay ("3", "13"). Points and wallet are
     * paid at once; WeChat and Alipay stay pending until the provider's notify (Server.notifyPaid).
     */
    private static Object build(Req r, String cashKey, String single) {
        String payType = r.need("payType", "支付方式不正确");
        BigDecimal points = r.decimal("payIntegralAmount");
        points = points == null ? BigDecimal.ZERO : points;
        BigDecimal cash = cashKey == null ? BigDecimal.ZERO : r.decimal(cashKey);
        boolean combined = !single.equals("1") && payType.equals("1" + single);
        if (!payType.equals(single) && !combined || cash == null || cash.signum() < 0
                || points.signum() < 0 || points.stripTrailingZeros().scale() > 0
                || (single.equals("1") || combined) != points.signum() > 0) {
            throw Req.fail(1, "支付参数不正确");
        }
        JsonObject order = r.str("orderId") == null ? null : pending(r, r.str("orderId"));
        List<JsonObject> lines = order != null ? children(order) : new ArrayList<>();
        for (JsonElement e : order != null ? new JsonArray() : r.list("productList")) {
            JsonObject line = cartLine(r, s(e.getAsJsonObject(), "cartId"));
            if (lines.contains(line)) {
                throw Req.fail(1, "产品重复");
            }
            lines.add(line);
        }
        if (lines.isEmpty()) {
            throw Req.fail(1, "请选择产品");
        }
        BigDecimal[] t = totals(lines);
        if (points.compareTo(t[1]) > 0) {
            throw Req.fail(1, "积分超出可抵扣额度");
        }
        if (points.compareTo(num(r.user, "usableIntegral")) > 0) {
            throw Req.fail(1, "积分不足");
        }
        if (points.add(cash).subtract(t[0]).abs().compareTo(new BigDecimal("0.01")) > 0) {
            throw Req.fail(1, "支付金额不正确");
        }
        if (single.equals("4") && cash.compareTo(num(r.user, "walletAmount")) > 0) {
            throw Req.fail(1, "钱包余额不足");
        }
        if (order == null) {
            order = newOrder(r.userId(), lines, t);
        }
        order.addProperty("payType", payType);
        order.addProperty("payIntegralAmount", points.intValue());
        order.addProperty("payAmount", State.money(cash));
        String no = s(order, "outTradeNo");
        JsonObject answer = new JsonObject();
        answer.addProperty("outTradeNo", no);
        if (single.equals("1") || single.equals("4")) {
            settle(order, null);
        } else if (single.equals("2")) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx-stand-in");
            wx.addProperty("partnerid", "stand-in-merchant");
            wx.addProperty("prepayid", "wx" + no + st().nextId());
            wx.addProperty("packageSign", "Sign=WXPay");
            wx.addProperty("noncestr", Long.toHexString(st().random.nextLong()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", sign(wx.toString()));
            answer.add("data", wx);
        } else {
            String biz = "{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + State.money(cash) + "\",\"subject\":\"话费充值\"}";
            String text = "app_id=stand-in&method=alipay.trade.app.pay&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8);
            answer.addProperty("data", text + "&sign=" + sign(text));
        }
        return answer;
    }

    private static JsonObject newOrder(String userId, List<JsonObject> lines, BigDecimal[] t) {
        JsonObject order = new JsonObject();
        String id = st().nextId();
        long now = System.currentTimeMillis();
        order.addProperty("id", id);
        order.addProperty("userId", userId);
        order.addProperty("outTradeNo", "PO" + now + id);
        order.addProperty("totalChildrenCount", t[2].intValue());
        order.addProperty("totalPayAmount", State.money(t[0]));
        order.addProperty("orderStatus", 0);
        order.addProperty("payStatus", 0);
        order.addProperty("status", 0);
        order.addProperty("createDate", now);
        order.add("paidDate", null);
        order.add("payTradeNo", null);
        JsonArray children = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject child = new JsonObject();
            child.addProperty("id", st().nextId());
            child.addProperty("fromCart", s(line, "cartId"));
            for (String key : SNAPSHOT) {
                child.add(key, line.get(key));
            }
            BigDecimal unit = num(line, num(line, "priceType").intValue() == 2 ? "productValue" : "productPrice");
            child.addProperty("productPrice", State.money(unit));
            child.addProperty("receiverMobile", s(line, "receiverMobile"));
            child.addProperty("productCount", line.get("productCount").getAsInt());
            child.addProperty("totalProductPrice", State.money(unit.multiply(new BigDecimal(line.get("productCount").getAsInt()))));
            child.addProperty("createDate", now);
            children.add(child);
        }
        order.add("childrenList", children);
        st().table("productOrders").add(order);
        return order;
    }

    /** Marks the order paid: takes its points (and its wallet part), writes the ledger, drops its cart lines. */
    static boolean settle(JsonObject order, String payTradeNo) {
        JsonObject user = st().find("users", "id", s(order, "userId"));
        BigDecimal points = num(order, "payIntegralAmount"), cash = num(order, "payAmount");
        boolean wallet = s(order, "payType").endsWith("4");
        if (points.compareTo(num(user, "usableIntegral")) > 0 || wallet && cash.compareTo(num(user, "walletAmount")) > 0) {
            return false;
        }
        String no = s(order, "outTradeNo");
        if (points.signum() > 0) {
            user.addProperty("usableIntegral", num(user, "usableIntegral").subtract(points));
            ledger(user, 1, points, no);
        }
        if (wallet) {
            user.addProperty("walletAmount", State.money(num(user, "walletAmount").subtract(cash)));
            ledger(user, 2, cash, no);
        }
        order.addProperty("status", 1);
        order.addProperty("orderStatus", 1);
        order.addProperty("payStatus", 1);
        order.addProperty("paidDate", System.currentTimeMillis());
        order.addProperty("payTradeNo", payTradeNo == null ? no : payTradeNo);
        for (JsonObject child : children(order)) {
            st().table("productCart").remove(st().find("productCart", "cartId", s(child, "fromCart")));
        }
        st().message(s(user, "id"), 3, "您的话费充值订单 " + no + " 已支付");
        return true;
    }

    /** The payment provider's notify for a pending WeChat or Alipay top-up order. */
    static boolean notifyPaid(String outTradeNo) {
        JsonObject order = st().find("productOrders", "outTradeNo", outTradeNo);
        return order != null && order.get("status").getAsInt() == 0
                && java.util.Arrays.asList("2", "3", "12", "13").contains(s(order, "payType"))
                && settle(order, "T" + st().nextId());
    }

    private static void ledger(JsonObject user, int accountType, BigDecimal amount, String outTradeNo) {
        JsonObject row = new JsonObject();
        row.addProperty("id", st().nextId());
        row.addProperty("userId", s(user, "id"));
        row.addProperty("accountType", accountType);
        row.addProperty("tradeType", 1);
        row.addProperty("tradeAmount", amount.negate());
        row.addProperty("createDate", System.currentTimeMillis());
        row.addProperty("outTradeNo", outTradeNo);
        row.addProperty("createLog", "话费充值");
        st().table("integralDetails").add(row);
    }

    private static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
