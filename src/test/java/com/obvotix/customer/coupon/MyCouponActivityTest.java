/*
 * Tests the coupon list reached from the mine tab: paging as the user scrolls, and the no-data
 * view whose tap reloads. Coupons are issued on the server first, then the list is waited on
 * through rows, which leaves out the adapter's header and footer. Row positions in the adapter
 * therefore start at 1, which is why the tests read the rows at positions 1 and 11.
 */
package com.obvotix.customer.coupon;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.profile.AboutActivity;
import com.obvotix.server.Server;

import org.junit.Test;

public class MyCouponActivityTest extends AppTest {

    @Test
    public void listsMyCouponsWithPaging() {
        // Ten coupons for user 1001 come on top of the seed; the first page shows ten rows, and
        // scrolling far down loads one more, making eleven.
        for (int i = 0; i < 10; i++) {
            Server.issueCoupon("1001", "洗车券");
        }
        signIn();
        MyCouponActivity coupons = fromMineTab(R.id.rl_coupon_container, MyCouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.rv_coupon_list);
        waitFor(() -> rows(list) == 10);
        list.scrollBy(0, 100000);
        waitFor(() -> rows(list) == 11);
        list.scrollToPosition(11);
        settle();
        // Position 11 is the last row, since position 0 is the header; it must be the seed's
        // coupon with the code "MV8K2Q7D".
        View oldest = list.findViewHolderForAdapterPosition(11).itemView;
        assertEquals("电影兑换券", ((TextView) oldest.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(coupons.getString(R.string.coupon_num, "MV8K2Q7D"),
                ((TextView) oldest.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void anEmptyListShowsTheNoDataViewWhoseTapReloads() {
        // Signs in as an account with no coupons, straight through the singleton, so the first
        // load shows the no-data view.
        AboutActivity host = open(AboutActivity.class);
        MikaAuthorization authorization = MikaAuthorization.getSingleInstance();
        authorization.setAccount("13900139000");
        authorization.setPassword("abc123");
        authorization.setAuthorizeType(MikaAuthorization.AUTHORIZE_TYPE_ACCOUNT);
        authorization.authorize(host, null);
        waitFor(() -> authorization.checkHasAuthorized(host));

        MyCouponActivity coupons = open(MyCouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.rv_coupon_list);
        waitFor(() -> coupons.findViewById(R.id.rl_no_data_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // A coupon is issued only after the empty view is shown; tapping the view reloads the
        // list, which must then show that coupon's code in the row at position 1.
        String code = Server.issueCoupon("1002", "洗车券");
        click(coupons, R.id.rl_no_data_container);
        waitFor(() -> list.getVisibility() == View.VISIBLE && rows(list) == 1);
        assertEquals(View.GONE, coupons.findViewById(R.id.rl_no_data_container).getVisibility());
        settle();
        assertEquals(coupons.getString(R.string.coupon_num, code),
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_num)).getText().toString());
    }

    /** The rows shown, without the list's header and footer. */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }
}
