// Part of the backend stand-in (see Server): the points and wallet balances, their ledger (table
// "integralDetails", one path for both; other paths append to it with record() when points or wallet
// money move) and wallet recharge orders paid through WeChat or Alipay (table "rechargeOrders").
package com.obvotix.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static com.obvotix.server.Server.path;
import static com.obvotix.server.State.s;

final class LedgerPaths {
    static final int POINTS = 1;
    static final int WALLET = 2;
    /** tradeType: the app shows 1 (and 6) as spending, any other type as income. */
    static final int SPEND = 1;
    static final int RECHARGE = 2;

    private LedgerPaths() {
    }

    static void register() {
        path("marketing/integral/app/selectUsable", r -> new BigDecimal(s(r.user, "usableIntegral")));
        path("marketing/integral/app/selectWalletAmount", r -> State.money(s(r.user, "walletAmount")));
        path("marketing/integralDetail/app/page", r -> {
            int type = r.integer("accountType", POINTS);
            // the points screen filters with startTime/endTime, the wallet screen with startDate/endDate
            long from = time(r.str("startTime") != null ? r.str("startTime") : r.str("startDate"), false);
            long to = time(r.str("endTime") != null ? r.str("endTime") : r.str("endDate"), true);
            List<JsonObject> rows = new ArrayList<>();
            BigDecimal income = BigDecimal.ZERO;
            BigDecimal outcome = BigDecimal.ZERO;
            for (JsonObject row : st().where("integralDetails", "userId", r.userId())) {
                long at = row.get("createDate").getAsLong();
                if (row.get("accountType").getAsInt() == type && at >= from && at <= to) {
                    rows.add(row);
                    BigDecimal amount = row.get("tradeAmount").getAsBigDecimal();
                    income = amount.signum() > 0 ? income.add(amount) : income;
                    outcome = amount.signum() < 0 ? outcome.subtract(amount) : outcome;
                }
            }
            rows.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
            JsonObject out = new JsonObject();
            out.add("page", State.page(rows, r));
            out.addProperty("income", income);
            out.addProperty("outcome", outcome);
            return out;
        });
        path("order/walletRechargeOrder/buildAppAliOrder", r -> {
            JsonObject order = rechargeOrder(r, "ali");
            String biz = "{\"out_trade_no\":\"" + s(order, "outTradeNo") + "\",\"total_amount\":\"" + s(order, "payAmount")
                    + "\",\"subject\":\"钱包充值\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            JsonObject out = new JsonObject();
            out.addProperty("outTradeNo", s(order, "outTradeNo"));
            out.addProperty("data", "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz, "UTF-8"));
            return out;
        });
        path("order/walletRechargeOrder/buildAppWxOrder", r -> {
            JsonObject order = rechargeOrder(r, "wx");
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", "wx-stand-in");
            pay.addProperty("noncestr", Long.toHexString(st().random.nextLong()));
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("partnerid", "stand-in");
            pay.addProperty("prepayid", "wx" + s(order, "outTradeNo"));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder text = new StringBuilder();
            pay.entrySet().forEach(e -> text.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&'));
            pay.addProperty("sign", md5(text + "key=stand-in-key"));
            JsonObject out = new JsonObject();
            out.addProperty("outTradeNo", s(order, "outTradeNo"));
            out.add("data", pay);
            return out;
        });
    }

    /** Appends a ledger row (amount signed: spending below 0) and answers it. */
    static JsonObject record(String userId, int accountType, int tradeType, BigDecimal amount, String outTradeNo, String log) {
        JsonObject row = new JsonObject();
        row.addProperty("id", st().nextId());
        row.addProperty("userId", userId);
        row.addProperty("accountType", accountType);
        row.addProperty("tradeType", tradeType);
        row.addProperty("tradeAmount", amount);
        row.addProperty("createDate", System.currentTimeMillis());
        row.addProperty("outTradeNo", outTradeNo);
        row.addProperty("createLog", log);
        st().table("integralDetails").add(row);
        return row;
    }

    /** The payment's notify for the user's latest unpaid recharge: credits the wallet once; answers the order's number or null. */
    static String paid(String userId) {
        JsonObject order = null;
        for (JsonObject o : st().where("rechargeOrders", "customerId", userId)) {
            order = o.get("payStatus").getAsInt() == 0 ? o : order;
        }
        if (order == null) {
            return null;
        }
        order.addProperty("payStatus", 1);
        JsonObject user = st().find("users", "id", userId);
        BigDecimal amount = order.get("payAmount").getAsBigDecimal();
        user.addProperty("walletAmount", State.money(s(user, "walletAmount")).add(amount));
        record(userId, WALLET, RECHARGE, amount, s(order, "outTradeNo"), "钱包充值");
        st().message(userId, 3, "钱包充值成功：" + amount + "元");
        return s(order, "outTradeNo");
    }

    private static JsonObject rechargeOrder(Req r, String payWay) {
        if (!r.userId().equals(r.str("customerId"))) {
            throw Req.fail(1, "用户信息不符");
        }
        BigDecimal amount = r.decimal("payAmount");
        if (amount == null || amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
            throw Req.fail(1, "充值金额不正确");
        }
        JsonObject order = new JsonObject();
        order.addProperty("outTradeNo", "R" + st().nextId());
        order.addProperty("customerId", r.userId());
        order.addProperty("payAmount", State.money(amount));
        order.addProperty("payWay", payWay);
        order.addProperty("payChannel", r.integer("payChannel", 3));
        order.addProperty("payStatus", 0);
        order.addProperty("createDate", System.currentTimeMillis());
        st().table("rechargeOrders").add(order);
        return order;
    }

    /** "yyyy-MM-dd HH:mm" or "yyyy-M-d" as millis; an end covers its whole minute or day; none is open. */
    private static long time(String text, boolean end) {
        if (text == null || text.trim().isEmpty()) {
            return end ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
        boolean withTime = text.trim().contains(" ");
        try {
            SimpleDateFormat f = new SimpleDateFormat(withTime ? "yyyy-M-d H:m" : "yyyy-M-d");
            f.setLenient(false);
            long at = f.parse(text.trim()).getTime();
            return end ? at + (withTime ? 60000L : 86400000L) - 1 : at;
        } catch (ParseException e) {
            throw Req.fail(1, "日期格式不正确");
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static State st() {
        return Server.state;
    }
}
