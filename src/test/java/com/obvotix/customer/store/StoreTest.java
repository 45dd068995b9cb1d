/*
 * Robolectric tests drive the points-store screens against the in-process Server, whose tables a
 * test may edit before opening a screen and whose answers it reads back after acting. Screens are
 * reached either through the main tab (storeTab) or by putting goods in the cart over the app's
 * own Retrofit services and then opening the order screen (checkout). View-tree helpers then find
 * text, click rows and read the order list's goods rows and bill. Payment tests submit, pick a
 * channel in the latest dialog, and compare order status and balances before and after
 * Server.notifyStoreOrderPaid.
 */
package com.obvotix.customer.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evvorix.mika.wxapi.WXPayEntryActivity;
import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.order.OrderService;
import com.obvotix.customer.order.PaySuccessActivity;
import com.obvotix.customer.order.data.StoreOrderInfo;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.store.data.CartGoodsInfo;
import com.obvotix.customer.store.data.GoodsEntity;
import com.obvotix.customer.store.data.UserIntegralWallet;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.obvotix.server.Server;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** The points store: goods grid, goods detail and favourite, cart, store order payment, re-payment, order detail. */
public class StoreTest extends AppTest {

    /**
     * Signs in, opens the main screen on page index 1 and blocks until the goods grid's adapter
     * holds at least one item, so every caller starts with the first page already loaded and
     * settled.
     */
    private static MainActivity storeTab() {
        signIn();
        MainActivity main = open(MainActivity.class, new Intent().putExtra("pageIndex", 1));
        GridView grid = main.findViewById(R.id.gv_goods);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        settle();
        return main;
    }

    /**
     * Reads names from the adapter rather than from the laid-out cells, so goods scrolled off
     * screen still count; the first name gets no leading comma, giving e.g. "话费券10元,咖啡券".
     */
    private static String names(GridView grid) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.append(i == 0 ? "" : ",").append(((GoodsEntity) grid.getAdapter().getItem(i)).getItemName());
        }
        return out.toString();
    }

    /** Clicks the view showing this text, or the clickable row holding it. */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        // Climbs from the matched text to the nearest clickable ancestor; the loop stops when the
        // parent is no longer a View, so if nothing on the way is clickable, the topmost view
        // receives the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /**
     * Depth-first, parent before children, returning the first TextView (buttons included) whose
     * whole text equals the given string; partial text never matches, and null means no view in
     * the tree shows it.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a leaf view runs the loop zero times
        // and the cast is only reached for groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first walk as the text search, but matches the first view that is an instance of
     * the type, the starting view itself included.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The Fresco image a drawee shows, as its controller describes it. */
    private static String image(View drawee) {
        // Throws ClassCastException if the view is not a SimpleDraweeView; callers only check that
        // the returned string contains an expected image path.
        return String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) drawee).getController());
    }

    /**
     * Every service call in these tests sends its parameters as an application/json body built
     * here, "{}" when the call needs none.
     */
    private static okhttp3.RequestBody json(String body) {
        return TGRequestBodyBuilder.buildApplicationJson(body);
    }

    private static UserIntegralWallet balances() throws Exception {
        // Calls the server synchronously with execute(), so the balances are read at the moment of
        // the assertion; a missing body throws a NullPointerException and fails the test.
        return XTRetrofit.getTargetService(StoreService.class).getUserIntegralWallet(json("{}")).execute().body().getData();
    }

    private static List<StoreOrderInfo> orders() throws Exception {
        // Asks for page 1 with up to 10 records; the tests treat element 0 as the order they have
        // just placed or are repaying, and element 1 as the paid order the detail test opens.
        return XTRetrofit.getTargetService(OrderService.class).getStoreOrderList(json("{\"page\":1,\"limit\":10}"))
                .execute().body().getStoreOrderPage().getRecords();
    }

    private static List<CartGoodsInfo> cart() throws Exception {
        // A limit of 100 lets one page hold the whole cart, so size() and get(i) in the tests
        // describe every cart line.
        return XTRetrofit.getTargetService(StoreService.class).getCartGoodsList(json("{\"page\":1,\"limit\":100}"))
                .execute().body().getGoodsPageWrapper().getRecords();
    }

    /** Puts these goods in the cart and opens the order confirmation, as the detail's buy button does. */
    private static StoreOrderActivity checkout(String... goodsIds) throws Exception {
        // The cart is filled over the service before the order screen opens, so the screen's first
        // load already sees these lines; the wait then holds until one goods row per id is laid
        // out, e.g. checkout("2001") returns once a single row shows.
        signIn();
        for (String id : goodsIds) {
            XTRetrofit.getTargetService(StoreService.class).addGoods(id, json("{}")).execute();
        }
        StoreOrderActivity order = open(StoreOrderActivity.class);
        waitFor(() -> lines(order).size() == goodsIds.length);
        settle();
        return order;
    }

    /** The goods rows on the order screen, then its bill row. */
    private static List<View> lines(Activity order) {
        // Keeps only children that hold a tv_name, which leaves out the bill row; only children
        // currently attached to the list are visited, so the count equals the goods rows laid out.
        ViewGroup list = order.findViewById(R.id.rv_store_list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_name) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static String bill(Activity order) {
        ViewGroup list = order.findViewById(R.id.rv_store_list);
        // Scans for the first child holding tv_total_item_price and joins its count and total text
        // with ", ", e.g. "2 goods, Total: 150.00 points"; returns null while the bill row is not
        // laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView total = list.getChildAt(i).findViewById(R.id.tv_total_item_price);
            if (total != null) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_count)).getText() + ", " + total.getText();
            }
        }
        return null;
    }

    private static void clickIn(View row, int id) {
        row.findViewById(id).performClick();
        settle();
    }

    private static boolean loading(Activity activity) {
        // The loading dialog is a framework Fragment looked up by its tag; it counts as showing
        // only while added, so a fragment that is found but removed gives false.
        android.app.Fragment dialog = activity.getFragmentManager().findFragmentByTag("tiger_loading_dialog");
        return dialog != null && dialog.isAdded();
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    private static void returnResult(Activity to, Activity from) {
        org.robolectric.shadows.ShadowActivity.IntentForResult request;
        // Pops started-for-result requests in order until one targets the finished activity's
        // class, dropping earlier ones; if the queue runs out, request becomes null and the loop
        // condition throws, failing the test.
        do {
            request = shadowOf(to).getNextStartedActivityForResult();
        } while (!request.intent.getComponent().getClassName().equals(from.getClass().getName()));
        // Replays the original request intent so the result arrives under the request code the
        // starting screen used, together with the finished screen's result code and data.
        shadowOf(to).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    private static String str(int id) {
        // Reads strings from the app's resources so assertions follow the texts the screens show
        // instead of copied literals.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String payChoice(StoreOrderActivity order, int choice) throws Exception {
        // Submits the order, clicks the channel's label inside the most recent dialog's window,
        // and returns the newest listed order number, which for a repayment is the pending order's
        // own number.
        click(order, R.id.btn_submit_order);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), str(choice));
        return orders().get(0).getOrderNo();
    }

    /**
     * The first page shows ten goods, so 27 goods come in pages of 10, 10 and 7; the added goods
     * are listed after the seed ones, as the final check shows.
     */
    @Test
    public void browsesTheGoodsGridPageByPage() {
        // 15 dearer goods beside the seed's 12 make three pages
        for (int i = 0; i < 15; i++) {
            // deepCopy keeps the edits off the seed row at index 2, which stays unchanged in the
            // table and in the grid.
            com.google.gson.JsonObject more = Server.table("goods").get(2).getAsJsonObject().deepCopy();
            more.addProperty("priId", "30" + i);
            more.addProperty("itemName", "礼品" + i);
            more.addProperty("itemPrice", 900 + i);
            Server.table("goods").add(more);
        }
        // 洗衣液 names its grid picture among its attachments
        Server.table("goods").get(7).getAsJsonObject().add("attachmentList",
                com.google.gson.JsonParser.parseString("[{\"fileKey\": \"listPic\", \"filePath\": \"images/list-2008.png\"}]"));
        MainActivity main = storeTab();
        GridView grid = main.findViewById(R.id.gv_goods);
        assertEquals("数据线,洗衣液,话费券10元,雨伞,帆布包,毛巾礼盒,咖啡券,台灯,保温杯,充电宝", names(grid));
        View cell = grid.getChildAt(0);
        assertEquals("50积分", ((TextView) cell.findViewById(R.id.tv_content)).getText().toString());
        // The first cell's picture comes from its goods record and the second's from the listPic
        // attachment added above; both URLs carry an /img/ prefix ahead of the stored path.
        assertTrue(image(cell.findViewById(R.id.iv_goods_path)), image(cell.findViewById(R.id.iv_goods_path)).contains("/img/images/goods-2005.png"));
        assertTrue(image(grid.getChildAt(1).findViewById(R.id.iv_goods_path)).contains("/img/images/list-2008.png"));
        // Each pass scrolls one grid height to reach the end and set off the next load, repeating
        // until the adapter holds 27 goods.
        waitFor(() -> {
            grid.scrollListBy(grid.getHeight());
            return grid.getAdapter().getCount() == 27;
        });
        assertTrue(names(grid), names(grid).contains("充电宝,电影票,蓝牙耳机,礼品0,"));
    }

    /**
     * With the server stopped, the load after the first page fails; the first wait passes once the
     * grid cannot scroll further, meaning the failed load has ended. After the restart and a fresh
     * sign-in, the adapter reaching exactly 12 shows the failed page was asked for again, neither
     * skipped nor added twice.
     */
    @Test
    public void aLoadMoreThatFailsEndsAndTheNextOneAsksForTheSamePage() {
        MainActivity main = storeTab();
        GridView grid = main.findViewById(R.id.gv_goods);
        Server.stop();
        waitFor(() -> {
            grid.scrollListBy(grid.getHeight());
            return !grid.canScrollVertically(1);
        });
        settle();
        Server.start();
        signIn();
        settle();
        // Scrolling back up first lets the next downward scrolls reach the bottom again and set
        // off a new load.
        grid.scrollListBy(-grid.getHeight());
        waitFor(() -> {
            grid.scrollListBy(grid.getHeight());
            return grid.getAdapter().getCount() == 12;
        });
    }

    /**
     * An empty keyword restores the full list before sorting; ll_jf and ll_xl each reorder the
     * grid, and a second tap on ll_xl changes the order again. A keyword with no match shows
     * tv_no_data and hides the refresh container.
     */
    @Test
    public void searchesByNameSortsBothWaysAndShowsNoDataWhenNothingMatches() {
        MainActivity main = storeTab();
        GridView grid = main.findViewById(R.id.gv_goods);
        type(main, R.id.et_keyword, "券");
        settle();
        assertEquals("话费券10元,咖啡券", names(grid));
        type(main, R.id.et_keyword, "");
        settle();
        click(main, R.id.ll_jf);
        settle();
        assertTrue(names(grid), names(grid).startsWith("蓝牙耳机,电影票,充电宝"));
        click(main, R.id.ll_xl);
        settle();
        assertTrue(names(grid), names(grid).startsWith("蓝牙耳机,台灯,帆布包"));
        click(main, R.id.ll_xl);
        settle();
        assertTrue(names(grid), names(grid).startsWith("数据线,洗衣液,咖啡券"));
        type(main, R.id.et_keyword, "不存在");
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_modulename_refresh).getVisibility());
    }

    /**
     * The chosen city reaches the main screen only through returnResult, since the finished area
     * screen's result is not handed back by itself here. The Guangzhou goods include 电影票 but not
     * 咖啡券; the Shenzhen goods are the other way round.
     */
    @Test
    public void filtersByACityPickedFromTheAreaListOrByTheCurrentLocation() {
        MainActivity main = storeTab();
        GridView grid = main.findViewById(R.id.gv_goods);
        click(main, R.id.rl_region_container);
        ChooseAreaActivity areas = follow(main, ChooseAreaActivity.class);
        waitFor(() -> find(areas.findViewById(R.id.rv_area_list), "广州市") != null);
        clickText(areas.findViewById(R.id.rv_area_list), "广州市");
        assertTrue(areas.isFinishing());
        returnResult(main, areas);
        assertEquals("广州市", text(main, R.id.tv_current_region_name));
        assertTrue(names(grid), names(grid).contains("电影票") && !names(grid).contains("咖啡券"));

        // the current location: the area list shows the device's city, a tap on it picks it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Granting fine location and enabling the GPS provider lets the relocation button start
        // updates; the simulated fix carries the city and adcode as extras, and the area screen
        // shows that city in tv_current_city.
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(main, R.id.rl_region_container);
        ChooseAreaActivity here = follow(main, ChooseAreaActivity.class);
        waitFor(() -> here.findViewById(R.id.btn_relocation) != null);
        click(here, R.id.btn_relocation);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        Bundle extras = new Bundle();
        extras.putString("city", "深圳市");
        extras.putString("adcode", "440300");
        fix.setExtras(extras);
        shadowOf(locations).simulateLocation(fix);
        waitFor(() -> "深圳市".equals(text(here, R.id.tv_current_city)));
        // The picked city goes back through returnResult the same way as a city picked from the
        // list.
        clickText(here.findViewById(R.id.tv_current_city), "深圳市");
        returnResult(main, here);
        assertEquals("深圳市", text(main, R.id.tv_current_region_name));
        assertTrue(names(grid), names(grid).contains("咖啡券") && !names(grid).contains("电影票"));
    }

    /**
     * Position 2 in the grid is goods 2001, which the later screens open by id; each reopened
     * detail shows the favourite as it was kept after the last toggle.
     */
    @Test
    public void showsTheGoodsDetailWithItsBannerAndTogglesTheFavourite() {
        MainActivity main = storeTab();
        GridView grid = main.findViewById(R.id.gv_goods);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        GoodsDetailActivity detail = follow(main, GoodsDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_title).length() > 0);
        assertEquals("话费券10元", text(detail, R.id.tv_title));
        assertEquals("全国通用话费券", text(detail, R.id.tv_desc));
        assertEquals("兑换后在我的券包查看", text(detail, R.id.tv_goods_ms).trim());
        View banner = detail.findViewById(R.id.banner);
        View page = find(banner, com.facebook.drawee.view.SimpleDraweeView.class);
        assertTrue(image(page), image(page).contains("/img/images/goods-2001.png"));

        CheckBox favourite = detail.findViewById(R.id.cb_collection);
        assertFalse(favourite.isChecked());
        // the box ticks at the tap; the toast tells the server's answer
        ShadowToast.reset();
        // ShadowToast was cleared just before, so toast() reports only the answer to this tap.
        click(detail, R.id.cb_collection);
        waitFor(() -> toast() != null);
        assertTrue(favourite.isChecked());
        assertEquals(str(R.string.collect_success), toast());
        GoodsDetailActivity again = open(GoodsDetailActivity.class, new Intent().putExtra("goods_id", "2001"));
        waitFor(() -> ((CheckBox) again.findViewById(R.id.cb_collection)).isChecked());
        ShadowToast.reset();
        click(again, R.id.cb_collection);
        waitFor(() -> toast() != null);
        assertFalse(((CheckBox) again.findViewById(R.id.cb_collection)).isChecked());
        GoodsDetailActivity third = open(GoodsDetailActivity.class, new Intent().putExtra("goods_id", "2001"));
        waitFor(() -> text(third, R.id.tv_title).length() > 0);
        assertFalse(((CheckBox) third.findViewById(R.id.cb_collection)).isChecked());
    }

    /**
     * The cart already holds 2005 at 50 points and the buy button adds 2001 at 100, so the bill
     * starts at 2 goods, 150.00; row 0 is 2005 and row 1 is 2001, as the totals below show.
     */
    @Test
    public void buysFromTheDetailAndEditsTheCartLinesWithTotalsFollowing() throws Exception {
        signIn();
        XTRetrofit.getTargetService(StoreService.class).addGoods("2005", json("{}")).execute();
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("goods_id", "2001"));
        waitFor(() -> text(detail, R.id.tv_title).length() > 0);
        click(detail, R.id.btn_buy);
        // The order screen starts some time after the tap, so the test waits for it before
        // following.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        StoreOrderActivity order = follow(detail, StoreOrderActivity.class);
        waitFor(() -> lines(order).size() == 2);
        settle();
        assertEquals(str(R.string.order_confirm), order.getNavigationBar().getMiddleTextView().getText().toString());
        assertEquals("2 goods, Total: 150.00 points", bill(order));

        // One more 2001 adds 100 points, giving 3 goods and 250.00, and the server's cart line
        // count becomes 2.
        clickIn(lines(order).get(1), R.id.tv_add);
        assertEquals("2", ((TextView) lines(order).get(1).findViewById(R.id.tv_count)).getText().toString());
        assertEquals("3 goods, Total: 250.00 points", bill(order));
        assertEquals(2, cart().get(1).getNum());

        // Unticking row 0 drops its 50 points and 1 good, giving 2 goods and 200.00; check-all
        // then turns every row off (0 goods, 0.00) and back on (3 goods, 250.00).
        clickIn(lines(order).get(0), R.id.cb_check);
        assertEquals("2 goods, Total: 200.00 points", bill(order));
        click(order, R.id.cb_check_all);
        assertFalse(((CheckBox) lines(order).get(1).findViewById(R.id.cb_check)).isChecked());
        assertEquals("0 goods, Total: 0.00 points", bill(order));
        click(order, R.id.cb_check_all);
        assertTrue(((CheckBox) lines(order).get(0).findViewById(R.id.cb_check)).isChecked());
        assertEquals("3 goods, Total: 250.00 points", bill(order));

        // Deleting row 0 removes it from the screen and from the server cart, leaving the 2001 row
        // with 2 goods at 200.00.
        clickIn(lines(order).get(0), R.id.btn_delete);
        assertEquals(1, lines(order).size());
        assertEquals("2 goods, Total: 200.00 points", bill(order));
        assertEquals(1, cart().size());
        // no row re-entered the list while it was laid out (EventBus logs such a failed delivery)
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventBus")) {
            assertFalse(item.msg, item.msg.startsWith("Could not dispatch"));
        }
    }

    /**
     * Goods 2001 (100 points) is paid with points alone: the order reaches pay status "2" without
     * any notify call, usable points end at 400, the wallet ends at 100, and the bought line
     * leaves the cart.
     */
    @Test
    public void paysWithPointsOnly() throws Exception {
        StoreOrderActivity order = checkout("2001");
        click(order, R.id.btn_submit_order);
        waitFor(order::isFinishing);
        Intent success = started(order, PaySuccessActivity.class);
        assertEquals(orders().get(0).getOrderNo(), success.getStringExtra("order_num"));
        assertEquals("2", orders().get(0).getPayStatus());
        assertEquals(0, new BigDecimal("400").compareTo(balances().getUsableIntegral()));
        assertEquals(0, new BigDecimal("100").compareTo(balances().getWalletAmount()));
        assertTrue(cart().isEmpty());
    }

    /**
     * Goods 2004 is paid from the wallet and points together, leaving pay type "7", no usable
     * points and 50 in the wallet.
     */
    @Test
    public void paysWithTheWalletAndPoints() throws Exception {
        StoreOrderActivity order = checkout("2004");
        click(order, R.id.btn_submit_order);
        waitFor(order::isFinishing);
        started(order, PaySuccessActivity.class);
        assertEquals("7", orders().get(0).getPayType());
        assertEquals(0, BigDecimal.ZERO.compareTo(balances().getUsableIntegral()));
        assertEquals(0, new BigDecimal("50").compareTo(balances().getWalletAmount()));
    }

    /**
     * The first WeChat attempt is not answered as paid: the order waits at status "1" with 300 to
     * pay, the entry screen opens, and the order screen neither finishes nor starts anything else.
     * After answerNextPaid, the second attempt reaches the success screen, and status "2" is read
     * only after the server is notified.
     */
    @Test
    public void paysTheRestWithWeChatWhenItIsBelowThePointsAndStaysUnpaidUntilWeChatSaysPaid() throws Exception {
        StoreOrderActivity order = checkout("2003");
        String orderNo = payChoice(order, R.string.pay_choose_wx);
        assertEquals("1", orders().get(0).getPayStatus());
        assertEquals(0, new BigDecimal("300").compareTo(orders().get(0).getPayValue()));
        follow(order, WXPayEntryActivity.class);
        assertFalse(order.isFinishing());
        assertNull(shadowOf(order).peekNextStartedActivity());

        WXAPIFactory.answerNextPaid();
        orderNo = payChoice(order, R.string.pay_choose_wx);
        follow(order, WXPayEntryActivity.class);
        assertEquals(orderNo, started(order, PaySuccessActivity.class).getStringExtra("order_num"));
        assertTrue(Server.notifyStoreOrderPaid(orderNo));
        assertEquals("2", orders().get(0).getPayStatus());
        assertEquals(0, BigDecimal.ZERO.compareTo(balances().getUsableIntegral()));
    }

    /**
     * An unanswered Alipay attempt ends in the pay_failed toast; the answered one finishes the
     * screen and opens the success screen, yet the order stays at status "1" until
     * notifyStoreOrderPaid.
     */
    @Test
    public void paysWithAlipayUnpaidUntilAlipaySaysPaid() throws Exception {
        StoreOrderActivity order = checkout("2003");
        payChoice(order, R.string.pay_choose_alipay);
        waitFor(() -> str(R.string.pay_failed).equals(toast()));
        assertEquals("1", orders().get(0).getPayStatus());

        PayTask.answerNextPaid();
        String orderNo = payChoice(order, R.string.pay_choose_alipay);
        waitFor(order::isFinishing);
        assertEquals(orderNo, started(order, PaySuccessActivity.class).getStringExtra("order_num"));
        assertEquals("1", orders().get(0).getPayStatus());
        assertTrue(Server.notifyStoreOrderPaid(orderNo));
        assertEquals(0, BigDecimal.ZERO.compareTo(balances().getUsableIntegral()));
    }

    /**
     * Calls the pay manager directly: the WeChat call toasts integral_error, and both calls close
     * the loading dialog. Two orders remain, the same two the repay and detail tests read, so
     * neither refused call placed an order.
     */
    @Test
    public void aWeChatOrAlipayAmountThePointsCannotPayIsRefusedAndTheLoadingDialogCloses() throws Exception {
        StoreOrderActivity order = checkout("2001");
        List<CartGoodsInfo> lines = cart();
        GoodsPayManager.getInstance().payWithWX(order, null, lines, 100f, new BigDecimal("50"));
        settle();
        assertEquals(str(R.string.integral_error), toast());
        assertFalse(loading(order));
        GoodsPayManager.getInstance().payWithAlipay(order, null, lines, 100f, new BigDecimal("-1"), order);
        settle();
        assertFalse(loading(order));
        assertEquals(2, orders().size());
    }

    /**
     * 0.1f is not exact in binary, yet the WeChat amount comes out as 99.90 = 100 − 0.1, so the
     * rest is kept to cents; compareTo ignores scale, so 99.9 and 99.90 compare equal.
     */
    @Test
    public void aTenthOfAPointLeavesWeChatTheRestInCents() throws Exception {
        StoreOrderActivity order = checkout("2001");
        GoodsPayManager.getInstance().payWithWX(order, null, cart(), 0.1f, new BigDecimal("100"));
        settle();
        assertEquals(0, new BigDecimal("99.90").compareTo(orders().get(0).getPayValue()));
    }

    /**
     * Opening the screen with a pending order shows that order's own two lines with check-all
     * disabled, and add and delete change the order's lines on the server. Paying keeps the order
     * number and adds no order; after the notify, the order is paid with pay type "4" and a
     * recharge price of 800.
     */
    @Test
    public void repaysAPendingOrderEditingItsOwnLines() throws Exception {
        signIn();
        StoreOrderInfo pending = orders().get(0);
        StoreOrderActivity order = open(StoreOrderActivity.class, new Intent().putExtra("store_order_info", pending));
        settle();
        assertEquals(2, lines(order).size());
        assertFalse(order.findViewById(R.id.cb_check_all).isEnabled());
        clickIn(lines(order).get(1), R.id.tv_add);
        assertEquals(2, orders().get(0).getOrderShopDetailDtoList().get(1).getItemTotal());
        clickIn(lines(order).get(1), R.id.btn_delete);
        assertEquals(1, orders().get(0).getOrderShopDetailDtoList().size());

        PayTask.answerNextPaid();
        assertEquals(pending.getOrderNo(), payChoice(order, R.string.pay_choose_alipay));
        waitFor(order::isFinishing);
        assertEquals(2, orders().size());
        assertEquals("4", orders().get(0).getPayType());
        assertTrue(Server.notifyStoreOrderPaid(pending.getOrderNo()));
        assertEquals("2", orders().get(0).getPayStatus());
        assertEquals(0, new BigDecimal("800").compareTo(orders().get(0).getRechargePrice()));
    }

    /**
     * Opened with the paid order from the list, the screen fills its fields from that order;
     * status and pay type are the store_order_status and store_order_pay_type entries at indexes 1
     * and 3.
     */
    @Test
    public void showsAStoreOrdersDetail() throws Exception {
        signIn();
        StoreOrderInfo paid = orders().get(1);
        Activity detail = open(StoreOrderDetailActivity.class, new Intent().putExtra("store_order_info", paid));
        assertEquals("SO16990000009002", text(detail, R.id.tv_order_num));
        assertEquals("P9002", text(detail, R.id.tv_pay_id));
        assertEquals("100.00", text(detail, R.id.tv_pay_integral));
        assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.store_order_status)[1],
                text(detail, R.id.tv_order_status));
        assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.store_order_pay_type)[3],
                text(detail, R.id.tv_pay_type));
    }
}
