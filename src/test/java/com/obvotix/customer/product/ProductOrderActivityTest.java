/*
 * Tests the product cart from filling it through the home service to paying for it, and checks the
 * in-process Server tables for users, cart lines, orders, points ledger and favourites after each
 * step. cart() adds lines over Retrofit and opens ProductOrderActivity. pay() submits straight
 * through to PaySuccessActivity, while choose() goes through the pay-choice dialog for WeChat and
 * Alipay. Balances are read from user 1001 as BigDecimal, whose equals also compares scale, so
 * "100.00" and "100" count as different values.
 */
package com.obvotix.customer.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evvorix.mika.wxapi.WXPayEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.home.manager.HomeService;
import com.obvotix.customer.order.MyOrderActivity;
import com.obvotix.customer.order.PaySuccessActivity;
import com.obvotix.customer.request.XTRetrofit;
import com.alipay.sdk.app.PayTask;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.obvotix.server.Server;
import com.obvotix.server.State;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductOrderActivityTest extends AppTest {
    private final List<Activity> opened = new ArrayList<>();

    /** The carts of a test leave EventBus with it (Robolectric never destroys them). */
    @After
    public void leaveEventBus() {
        for (Activity a : opened) {
            if (EventBus.getDefault().isRegistered(a)) {
                EventBus.getDefault().unregister(a);
            }
        }
    }

    @Test
    public void theCartShowsItsLinesChangesQuantityRemovesALineAndTogglesAFavourite() throws Exception {
        ProductOrderActivity cart = cart("9101", "9102");
        View first = row(cart, 0);
        assertEquals("[全国]话费50元", text(first, R.id.tv_name));
        assertEquals("13800138000", text(first, R.id.tv_desc));
        assertEquals("[深圳市]话费10元", text(row(cart, 1), R.id.tv_name));
        first.findViewById(R.id.tv_add).performClick();
        settle();
        // The add button changes the server's cart line, not only the row on screen.
        assertEquals(2, line("9101").get("productCount").getAsInt());
        // 49.50 x 2 + 10.00 less the points the lines allow (20 x 2 + 10)
        assertEquals("59.00", text(cart, R.id.tv_total_price_value));

        row(cart, 1).findViewById(R.id.btn_delete).performClick();
        settle();
        assertNull(line("9102"));
        // One line plus the three adapter positions that are not lines.
        assertEquals(4, list(cart).getAdapter().getItemCount());

        int favourites = Server.table("productFavorites").size();
        row(cart, 0).findViewById(R.id.tv_collect).performClick();
        settle();
        assertEquals(cart.getString(R.string.collect_success), toast());
        // The new favourite is appended after the rows that were already there, so the old size is
        // its index.
        assertEquals("9101", State.s(Server.table("productFavorites").get(favourites).getAsJsonObject(), "productId"));
        assertEquals(cart.getString(R.string.cancel_collect), text(row(cart, 0), R.id.tv_collect));
        row(cart, 0).findViewById(R.id.tv_collect).performClick();
        settle();
        // Tapping again removes the favourite, bringing the table back to its earlier size.
        assertEquals(favourites, Server.table("productFavorites").size());
    }

    @Test
    public void linesAreSelectedOneByOneAndAllAtOnce() throws Exception {
        ProductOrderActivity cart = cart("9101", "9102");
        row(cart, 1).findViewById(R.id.cb_check).performClick();
        settle();
        // Unchecking the 10.00 line drops it and its 10 points, leaving 49.50 less 20 points,
        // which is 29.50.
        assertEquals("29.50", text(cart, R.id.tv_total_price_value));
        // select-all re-binds the rows while the list is laid out: no row may report its box then
        click(cart, R.id.cb_check_all);
        settle();
        assertTrue(((CheckBox) row(cart, 1).findViewById(R.id.cb_check)).isChecked());
        // Any EventBus log entry here would mean a row reported its checkbox during the re-bind.
        assertEquals(0, ShadowLog.getLogsForTag("EventBus").size());
        click(cart, R.id.cb_check_all);
        settle();
        assertFalse(((CheckBox) row(cart, 0).findViewById(R.id.cb_check)).isChecked());
        assertEquals("0.00", text(cart, R.id.tv_total_price_value));
        click(cart, R.id.btn_submit_order);
        // With nothing selected, submitting only toasts and starts no order.
        assertEquals(cart.getString(R.string.no_order), toast());
    }

    @Test
    public void pointsAreEnteredWithinTheCapAndNoneLeavesTheWalletToPay() throws Exception {
        ProductOrderActivity cart = cart("9101");
        EditText points = cart.findViewById(R.id.et_user_integral_value);
        // The input starts at the line's cap of 20 points.
        assertEquals("20", points.getText().toString());
        points.getText().replace(0, points.length(), "5");
        // 49.50 less 5 points is 44.50.
        assertEquals("44.50", text(cart, R.id.tv_total_price_value));
        points.getText().append("0");
        // Appending 0 gives 50, which is over the cap of 20, so the toast appears.
        assertEquals(cart.getString(R.string.integral_overstep), toast());
        points.getText().append("x");
        // Neither the over-cap 50 nor the letter is kept, so the input still reads 5.
        assertEquals("5", points.getText().toString());
        points.getText().clear();
        // An empty input means no points are used, so the full 49.50 is due.
        assertEquals("49.50", text(cart, R.id.tv_total_price_value));
        JsonObject order = pay(cart);
        assertEquals("4", State.s(order, "payType"));
        // The wallet alone pays, taking 100.00 down to 50.50 with payType "4", and the 500 points
        // stay untouched.
        assertEquals(new BigDecimal("50.50"), balance("walletAmount"));
        assertEquals(new BigDecimal("500"), balance("usableIntegral"));
    }

    @Test
    public void theDefaultInputOfAllUsablePointsWithTheWalletSubmits() throws Exception {
        user().addProperty("usableIntegral", 10);
        ProductOrderActivity cart = cart("9101");
        // The default input is the smaller of the cap (20) and the user's points (10).
        assertEquals("10", text(cart, R.id.et_user_integral_value));
        JsonObject order = pay(cart);
        assertEquals("14", State.s(order, "payType"));
        assertEquals(new BigDecimal("0"), balance("usableIntegral"));
        // 10 points and 39.50 from the wallet: 100.00 less 39.50 is 60.50, and payType "14" marks
        // both being used.
        assertEquals(new BigDecimal("60.50"), balance("walletAmount"));
    }

    @Test
    public void paysWithPointsAlone() throws Exception {
        ProductOrderActivity cart = cart("9102");
        JsonObject order = pay(cart);
        // The 10.00 line allows 10 points, so points cover it all and the order is paid at once
        // with payType "1".
        assertEquals("1", State.s(order, "payType"));
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(new BigDecimal("490"), balance("usableIntegral"));
        assertEquals(new BigDecimal("100.00"), balance("walletAmount"));
        JsonObject entry = Server.table("integralDetails").get(Server.table("integralDetails").size() - 1).getAsJsonObject();
        // The ledger's last row records the 10 points as a negative trade.
        assertEquals(-10, entry.get("tradeAmount").getAsInt());
        // Paying clears the cart.
        assertEquals(0, Server.table("productCart").size());
    }

    @Test
    public void paysWithTheWalletAndPoints() throws Exception {
        int seededLedgerRows = Server.table("integralDetails").size();
        JsonObject order = pay(cart("9101"));
        assertEquals("14", State.s(order, "payType"));
        // 500 less 20 points is 480, and 100.00 less 29.50 is 70.50.
        assertEquals(new BigDecimal("480"), balance("usableIntegral"));
        assertEquals(new BigDecimal("70.50"), balance("walletAmount"));
        // This payment adds two ledger rows.
        assertEquals(seededLedgerRows + 2, Server.table("integralDetails").size());
    }

    @Test
    public void paysWithWeChatAndPointsWhenTheWalletIsShort() throws Exception {
        // With an empty wallet, submitting opens the pay-choice dialog instead of paying at once.
        user().addProperty("walletAmount", 0);
        ProductOrderActivity cart = cart("9101");
        // Makes the next WeChat answer report a paid result.
        WXAPIFactory.answerNextPaid();
        choose(cart, R.id.tv_wx_pay);
        JsonObject order = lastOrder();
        assertEquals("12", State.s(order, "payType"));
        follow(cart, WXPayEntryActivity.class);
        assertEquals(State.s(order, "outTradeNo"), started(cart, PaySuccessActivity.class).getStringExtra("order_num"));
        // The order stays unpaid until the server is told it was paid.
        assertEquals(0, order.get("status").getAsInt());
        assertTrue(Server.notifyProductOrderPaid(State.s(order, "outTradeNo")));
        assertEquals(1, order.get("status").getAsInt());
        // The 20 points are deducted by the time the paid notice has been handled.
        assertEquals(new BigDecimal("480"), balance("usableIntegral"));
    }

    @Test
    public void alipayLeavesTheOrderUnpaidUnlessItAnswersPaid() throws Exception {
        user().addProperty("walletAmount", 0);
        ProductOrderActivity cart = cart("9101");
        choose(cart, R.id.tv_alipay);
        // The first Alipay answer is not paid, so only the toast shows.
        waitFor(() -> "支付失败".equals(toast()));
        assertNull(shadowOf(cart).peekNextStartedActivity());
        assertEquals(0, lastOrder().get("status").getAsInt());
        // A failed payment leaves the cart open for another try.
        assertFalse(cart.isFinishing());

        PayTask.answerNextPaid();
        choose(cart, R.id.tv_alipay);
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        JsonObject order = lastOrder();
        assertEquals("13", State.s(order, "payType"));
        assertEquals(State.s(order, "outTradeNo"), started(cart, PaySuccessActivity.class).getStringExtra("order_num"));
        assertTrue(Server.notifyProductOrderPaid(State.s(order, "outTradeNo")));
        assertEquals(new BigDecimal("480"), balance("usableIntegral"));
        // The failed attempt's order stays in the table beside the paid one.
        assertEquals(2, Server.table("productOrders").size());
    }

    @Test
    public void aPendingOrderReopenedFromMyOrdersIsPaidItself() throws Exception {
        user().addProperty("walletAmount", 0);
        choose(cart("9101"), R.id.tv_alipay);
        waitFor(() -> "支付失败".equals(toast()));
        user().addProperty("walletAmount", 100);

        MyOrderActivity orders = open(MyOrderActivity.class);
        settle();
        // The pending order's button on my orders reopens it for payment.
        View pay = orders.findViewById(R.id.btn_close_order);
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        ProductOrderActivity again = follow(orders, ProductOrderActivity.class);
        opened.add(again);
        settle();
        // A reopened order's lines are fixed, so select-all is disabled.
        assertFalse(again.findViewById(R.id.cb_check_all).isEnabled());
        JsonObject order = pay(again);
        // Paying the reopened order settles that same order rather than adding a second one.
        assertEquals(1, Server.table("productOrders").size());
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("14", State.s(order, "payType"));
        // The product ends up out of the cart after the reopened order is paid.
        assertEquals(0, Server.table("productCart").size());
    }

    @Test
    public void aTopUpOrderShowsItsDetail() throws Exception {
        JsonObject order = pay(cart("9102"));
        MyOrderActivity orders = open(MyOrderActivity.class);
        settle();
        RecyclerView inner = orders.findViewById(R.id.irv_order_item);
        // The first child of the order's inner item list opens the product order detail page.
        inner.getChildAt(0).performClick();
        ProductOrderDetailActivity detail = follow(orders, ProductOrderDetailActivity.class);
        settle();
        // A points-only order shows 0.00 paid in money and 10 points.
        assertEquals("0.00", text(detail, R.id.tv_pay_amount));
        assertEquals("10", text(detail, R.id.tv_pay_integral));
        assertEquals(detail.getString(R.string.pay_type_integral), text(detail, R.id.tv_pay_type));
        assertEquals(detail.getResources().getStringArray(R.array.order_status)[1], text(detail, R.id.tv_order_status));
        assertEquals(State.s(order, "outTradeNo"), text(detail, R.id.tv_order_num));

        // Opening the detail page without an order id only toasts.
        open(ProductOrderDetailActivity.class);
        assertEquals(detail.getString(R.string.order_id_can_not_null), toast());
    }

    // ---- helpers ----

    /** Signs in (if not yet), puts the products in the cart as the home tab does and opens the cart. */
    private ProductOrderActivity cart(String... productIds) throws Exception {
        signIn();
        for (String id : productIds) {
            Map<String, Object> param = new HashMap<>();
            param.put("productId", id);
            param.put("receiverMobile", "13800138000");
            // Code 0 from the add call is required before the cart is opened; a failed add stops
            // the test here.
            assertEquals(0, XTRetrofit.getTargetService(HomeService.class).addProduct(TGRequestBodyBuilder
                    .buildApplicationJson(new JSONObject(param).toString())).execute().body().code);
        }
        ProductOrderActivity cart = open(ProductOrderActivity.class);
        opened.add(cart);
        // The cart shows one position per product plus three others, so the wait ends once every
        // added line has loaded.
        waitFor(() -> list(cart).getAdapter().getItemCount() == productIds.length + 3);
        settle();
        return cart;
    }

    /** Submits and opens the success page; answers the server's order, which the page names. */
    private JsonObject pay(ProductOrderActivity cart) {
        click(cart, R.id.btn_submit_order);
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        PaySuccessActivity done = follow(cart, PaySuccessActivity.class);
        // Paying finishes the cart screen.
        assertTrue(cart.isFinishing());
        JsonObject order = lastOrder();
        // The success page must name the last order's outTradeNo, which ties the page to the
        // server row being returned.
        assertEquals(State.s(order, "outTradeNo"), text(done, R.id.tv_order_num));
        return order;
    }

    /** Submits into the pay-choice dialog and picks a way. */
    private void choose(ProductOrderActivity cart, int way) {
        click(cart, R.id.btn_submit_order);
        // The dialog must already be showing right after the click, so this step runs without
        // settle().
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(way).performClick();
        settle();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_product_list);
    }

    private static View row(Activity activity, int index) {
        RecyclerView.ViewHolder holder = list(activity).findViewHolderForAdapterPosition(index + 1);
        // Only laid-out rows have a view holder, so a missing row fails with its index.
        assertNotNull("no row " + index, holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static JsonObject user() {
        for (JsonElement e : Server.table("users")) {
            // Finds user 1001, the user whose balances the tests read and set.
            if ("1001".equals(State.s(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        // Fails the test when user 1001 is absent rather than returning null.
        throw new AssertionError("no user");
    }

    private static BigDecimal balance(String key) {
        return new BigDecimal(State.s(user(), key));
    }

    private static JsonObject line(String productId) {
        for (JsonElement e : Server.table("productCart")) {
            if (productId.equals(State.s(e.getAsJsonObject(), "productId"))) {
                return e.getAsJsonObject();
            }
        }
        // Null means the product has no line in the cart table.
        return null;
    }

    private static JsonObject lastOrder() {
        // The newest order is taken to be the table's last element.
        return Server.table("productOrders").get(Server.table("productOrders").size() - 1).getAsJsonObject();
    }
}
