/*
 * Tests the my-orders screen against the in-process Server tables by seeding store orders,
 * switching tabs, paging the store list and opening the scan-pay and payment-result pages. Each
 * test signs in, opens an activity and calls settle() after clicks so pending loads finish before
 * any view is read. The private helpers map order rows to adapter positions: two positions in each
 * list are not orders, and the first order sits at position 1.
 */
package com.obvotix.customer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.server.Server;

import org.junit.Test;

public class MyOrderActivityTest extends AppTest {

    @Test
    public void theTabsListTheirOrdersAndTheStoreTabPagesOn() {
        signIn();
        // Ten copies of the first seeded store order, with priId values 600 to 609, give the store
        // tab more rows than one page holds.
        JsonObject seeded = Server.table("shopOrders").get(0).getAsJsonObject();
        for (int i = 0; i < 10; i++) {
            JsonObject copy = seeded.deepCopy();
            copy.addProperty("priId", "60" + i);
            Server.table("shopOrders").add(copy);
        }
        MyOrderActivity orders = open(MyOrderActivity.class);
        settle();
        // The tab shown on entry has no orders, so its empty-state container is visible.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.rl_no_data_container).getVisibility());

        click(orders, R.id.tv_store);
        settle();
        PullToRefreshRecyclerView store = orders.findViewById(R.id.prrv_store_list);
        assertEquals(View.VISIBLE, store.getVisibility());
        // The first page stops at 10 rows, and pulling up fetches the next page, bringing the
        // total to 12.
        assertEquals(10, rows(store));
        pullUp(store);
        assertEquals(12, rows(store));
        // the tab again reloads its first page
        click(orders, R.id.tv_store);
        settle();
        assertEquals(10, rows(store));
        // loading more keeps the rows shown, even when the next page has come back empty
        Server.table("shopOrders").remove(0);
        Server.table("shopOrders").remove(0);
        pullUp(store);
        assertEquals(10, rows(store));
        assertEquals(View.VISIBLE, store.getVisibility());

        click(orders, R.id.tv_code);
        settle();
        PullToRefreshRecyclerView scans = orders.findViewById(R.id.prrv_code_list);
        // The scan tab lists two seeded scan orders, and row 0 is the newest.
        assertEquals(2, rows(scans));
        View newest = row(scans, 0);
        assertEquals(orders.getString(R.string.order_scan_name), text(newest, R.id.tv_name));
        assertEquals("8.00", text(newest, R.id.tv_price));
        assertEquals(orders.getResources().getStringArray(R.array.scan_order_status)[0], text(newest, R.id.tv_state));
        // The second scan order's name carries a bracketed region prefix, while the first shows
        // the plain name.
        assertEquals("[上海市]" + orders.getString(R.string.order_scan_name), text(row(scans, 1), R.id.tv_name));
    }

    @Test
    public void aScanPayOrderShowsItsDetail() {
        signIn();
        MyOrderActivity orders = open(MyOrderActivity.class);
        click(orders, R.id.tv_code);
        settle();
        // The click goes to the inner container of the second scan row, not to the row view
        // itself.
        row(orders.findViewById(R.id.prrv_code_list), 1).findViewById(R.id.rl_scan_order_container).performClick();
        ScanOrderDetailActivity detail = follow(orders, ScanOrderDetailActivity.class);
        assertEquals("便利店", text(detail, R.id.tv_scan_store_value));
        assertEquals("25", text(detail, R.id.tv_scan_integral_value));
        assertEquals(detail.getResources().getStringArray(R.array.scan_order_status)[1], text(detail, R.id.tv_order_status_value));
        assertEquals("QR7001", text(detail, R.id.tv_scan_order_num_value));
        assertEquals("7001", text(detail, R.id.tv_scan_pay_id_value));
    }

    @Test
    public void thePaymentResultShowsTheOrderNumberAndLeadsToMyOrders() {
        signIn();
        // The result page takes its order number only from the order_num extra.
        PaySuccessActivity done = open(PaySuccessActivity.class, new Intent().putExtra("order_num", "PO123"));
        assertEquals("PO123", text(done, R.id.tv_order_num));
        click(done, R.id.tv_scan_detail);
        MyOrderActivity orders = follow(done, MyOrderActivity.class);
        // Moving on to my orders finishes the payment page, and the product tab label takes the
        // highlight colour.
        assertTrue(done.isFinishing());
        assertEquals(orders.getResources().getColor(R.color.color_val_ff6600), ((TextView) orders.findViewById(R.id.tv_product)).getCurrentTextColor());
    }

    /**
     * Scrolling to the top first and then far past the end makes every call reach the bottom of
     * the list, whatever the previous scroll position.
     */
    private static void pullUp(RecyclerView list) {
        list.scrollToPosition(0);
        settle();
        list.scrollBy(0, 100000);
        settle();
    }

    private static int rows(RecyclerView list) {
        // Subtracts the two adapter positions that are not orders.
        return list.getAdapter().getItemCount() - 2;
    }

    private static View row(RecyclerView list, int index) {
        // Only laid-out rows have a view holder, so index must point at a row on screen.
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
