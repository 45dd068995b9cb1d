/*
 * Tests the delivery list and its detail screen: pages of the user's applications, newest first,
 * loaded further as the list scrolls, and a detail screen with tracking or its toast when there is
 * none. signInWithMobile signs in and waits until the main screen knows the user's mobile before
 * any screen is opened. Expected counts come from the server's own applications table plus the
 * applications filed by the test.
 */
package com.obvotix.customer.delivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.app.MikaApplication;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.server.Server;

import org.junit.Test;

import java.time.Duration;

public class DeliveryScanActivityTest extends AppTest {

    @Test
    public void myDeliveriesComeInPagesNewestFirst() {
        // The total is ten for the applications filed below plus every seed application with this
        // mobile; all holds it as a final copy for the lambda.
        int total = 10;
        for (com.google.gson.JsonElement a : Server.table("applications")) {
            total += "13800138000".equals(a.getAsJsonObject().get("userMobile").getAsString()) ? 1 : 0;
        }
        final int all = total;
        for (int i = 0; i < 10; i++) {
            // Files ten applications for the same mobile and ID number, for the numbers
            // 17123450000 to 17123450009.
            Server.fileApplication("13800138000", "1712345000" + i, "110101199003051234");
        }
        MainActivity main = signInWithMobile();
        // Clears what the main screen has started so far, so follow picks up the delivery screen
        // started by the click.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.ll_delivery_container);
        DeliveryScanActivity screen = follow(main, DeliveryScanActivity.class);
        ListView list = screen.findViewById(R.id.context_lv);
        // Newest first, the first page of ten holds only the just-filed applications.
        waitFor(() -> list.getAdapter().getCount() == 10);
        // scrolling to the end loads the next page
        list.setSelection(9);
        // Each poll moves the looper on by 50 ms, so the load started by scrolling can run before
        // the count is checked again.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getAdapter().getCount() == all;
        });
        // The last row is the oldest seed application, with the fourth status label (index 3) and
        // its tracking number.
        View oldest = list.getAdapter().getView(all - 1, null, list);
        assertEquals("17055550003", text(oldest, R.id.tv_card_num_value));
        assertEquals(screen.getResources().getStringArray(R.array.postStatus)[3], text(oldest, R.id.tv_post_state_value));
        assertEquals("SF2000000003", text(oldest, R.id.tv_track_num_value));
    }

    @Test
    public void aRowOpensItsDeliveryWithTheTracking() {
        signInWithMobile();
        DeliveryScanActivity screen = open(DeliveryScanActivity.class);
        ListView list = screen.findViewById(R.id.context_lv);
        // Only the seed's five applications exist for this user here.
        waitFor(() -> list.getAdapter().getCount() == 5);
        // Row 2 opens a detail screen with an EMS tracking number and two tracking entries.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        DeliveryDetailActivity detail = follow(screen, DeliveryDetailActivity.class);
        assertEquals("EMS1000000001", text(detail, R.id.tv_track_num_value));
        assertEquals("EMS", text(detail, R.id.tv_delivery_company_value));
        RecyclerView tracking = detail.findViewById(R.id.rv_delivery_list);
        waitFor(() -> tracking.getAdapter().getItemCount() == 2);
        // A holder for the first entry is made and bound by hand, so its text can be read without
        // a layout pass.
        RecyclerView.ViewHolder latest = tracking.getAdapter().createViewHolder(tracking, 0);
        tracking.getAdapter().bindViewHolder(latest, 0);
        assertEquals("快件已到达北京朝阳营业部", text(latest.itemView, R.id.tv_delivery_description));

        // a card not posted yet has no tracking
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        DeliveryDetailActivity unsent = follow(screen, DeliveryDetailActivity.class);
        // The detail screen of the unsent card shows this toast and an empty tracking list.
        waitFor(() -> "暂无物流信息".equals(toast()));
        assertEquals(0, ((RecyclerView) unsent.findViewById(R.id.rv_delivery_list)).getAdapter().getItemCount());
    }

    /** Signs in as the seed's user and opens the main screen, which fetches the user's record with the mobile. */
    private static MainActivity signInWithMobile() {
        signIn();
        MainActivity main = open(MainActivity.class);
        waitFor(() -> MikaApplication.getUserInfo(main).getMobile() != null);
        return main;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
