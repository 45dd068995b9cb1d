/*
 * Checks the message tab end to end. Messages posted to the test server raise the unread badge on
 * the home tab, and opening the tab hides it. The list loads ten rows and pages in the rest on
 * scroll. The category headers filter the list, and a message carrying an app link opens that page
 * when tapped. rows and row read the adapter while skipping its header.
 */
package com.obvotix.customer.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.server.Server;

import org.junit.Test;

public class MessageFragmentTest extends AppTest {

    @Test
    public void readsMessagesByCategoryWithPagingAndViewingAllClearsTheBadge() {
        signIn();
        for (int i = 0; i < 10; i++) {
            Server.postMessage("1001", 2, "活动" + i, "");
        }
        // The system message carries an app link; pageIndex=1 is checked on the intent its row
        // starts.
        Server.postMessage("1001", 1, "去商城看看", "android://activity/main?pageIndex=1");
        MainActivity main = open(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.tab_message_badge).getVisibility() == View.VISIBLE);
        assertEquals("12", text(main, R.id.tab_message_badge));

        click(main, R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.ptrv_msg_list);
        // The first page shows ten rows. Scrolling far past the end triggers the next page,
        // bringing the total to 13.
        waitFor(() -> rows(list) == 10);
        assertEquals(View.GONE, main.findViewById(R.id.tab_message_badge).getVisibility());
        list.scrollBy(0, 100000);
        waitFor(() -> rows(list) == 13);

        click(main, R.id.rl_system_container);
        waitFor(() -> rows(list) == 2);
        click(main, R.id.rl_active_container);
        waitFor(() -> rows(list) == 10);
        click(main, R.id.rl_account_container);
        waitFor(() -> rows(list) == 1);
        assertEquals("您的账户已开通", row(list, 0, R.id.tv_msg_description));
        // The account message's title is the fourth entry of the msgType array, index 3.
        assertEquals(main.getResources().getStringArray(R.array.msgType)[3], row(list, 0, R.id.tv_title));

        // the newest system message carries a link: tapping it opens its page
        click(main, R.id.rl_system_container);
        waitFor(() -> rows(list) == 2);
        assertEquals("去商城看看", row(list, 0, R.id.tv_msg_description));
        // Earlier starts are cleared so the next started activity is the one this tap causes.
        shadowOf(main).clearNextStartedActivities();
        // Adapter position 1 is the first message row after the header, so it holds the newest
        // system message read just above.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(1, link.getIntExtra("pageIndex", 0));
        assertEquals(MainActivity.class.getName(), main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    /** The rows shown, without the list's header and footer. */
    private static int rows(RecyclerView list) {
        // Two is subtracted for the one header and one footer the adapter counts besides the
        // messages; an empty list gives 0.
        return list.getAdapter().getItemCount() - 2;
    }

    /**
     * Scrolls the row into view and settles so a view holder is bound before its text is read.
     * Index 0 maps to adapter position 1, past the header.
     */
    private static String row(RecyclerView list, int index, int id) {
        list.scrollToPosition(index + 1);
        settle();
        return ((TextView) list.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(id)).getText().toString();
    }
}
