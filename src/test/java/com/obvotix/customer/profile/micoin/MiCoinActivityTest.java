/*
 * Tests MiCoinActivity, reached from MainActivity page 3: the points balance and conversion line,
 * paging through records, reloading after a day-range or month filter picked in
 * TimePickerActivity, a record's detail, and the two description screens. rows reads the record
 * count from the list adapter, loadMore scrolls to the end to fetch the next page, and pick and
 * confirm turn the picker's wheels and hand its result back.
 */
package com.obvotix.customer.profile.micoin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.home.TimePickerActivity;
import com.obvotix.customer.widget.wheelview.WheelView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

public class MiCoinActivityTest extends AppTest {

    @Test
    public void theMineTabShowsTheBalanceAndPagesThroughTheRecords() {
        MiCoinActivity coins = openCoins();
        assertEquals("500.00", text(coins, R.id.tv_current_im_currency));
        // micoin_convert_coin is formatted with two floats; 140 and 640 are the values for the
        // unfiltered records.
        assertEquals(coins.getString(R.string.micoin_convert_coin, 140f, 640f), text(coins, R.id.tv_current_convert_currency));
        assertEquals(10, rows(coins));
        // The first page holds 10 records, and scrolling to the end loads the last 2 for 12.
        loadMore(coins, 12);
    }

    @Test
    public void aDayRangeOrAMonthFilterReloadsFromPageOne() {
        MiCoinActivity coins = openCoins();
        loadMore(coins, 12);
        TimePickerActivity picker = picker(coins);
        // The switch puts the picker into day-range mode. Start and end are then picked
        // separately.
        click(picker, R.id.tv_time_picker_switch);
        pick(picker, R.id.et_start_time, 2024, 1, 15);
        pick(picker, R.id.et_end_time, 2024, 6, 12);
        // A new filter reloads from page one: 10 rows, with the range shown as the label. One more
        // page brings 11.
        confirm(coins, picker);
        waitFor(() -> rows(coins) == 10);
        assertEquals("2024-01-15 ~ 2024-06-12", text(coins, R.id.tv_current_month));
        loadMore(coins, 11);

        picker = picker(coins);
        // Day 0 skips the day wheel, giving a month filter. June 2024 holds 3 records, with
        // conversion figures 40 and 170.
        pick(picker, R.id.et_time_picker_month, 2024, 6, 0);
        confirm(coins, picker);
        waitFor(() -> rows(coins) == 3);
        assertEquals("2024-06", text(coins, R.id.tv_current_month));
        assertEquals(coins.getString(R.string.micoin_convert_coin, 40f, 170f), text(coins, R.id.tv_current_convert_currency));
    }

    @Test
    public void aRecordOpensItsDetail() {
        MiCoinActivity coins = openCoins();
        // The view at layout position 2 is a record whose detail is an outcome of -40.00 with
        // order S911.
        list(coins).getLayoutManager().findViewByPosition(2).performClick();
        MiCoinDetailActivity detail = follow(coins, MiCoinDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_outcome_container).getVisibility());
        assertEquals("-40.00", text(detail, R.id.tv_outcome_integral_value));
        assertEquals("S911", text(detail, R.id.tv_order_num_value));
        assertEquals("积分抵扣话费", text(detail, R.id.tv_out_remark_value));
    }

    @Test
    public void theTipsAndTheNavigationButtonOpenTheRules() {
        MiCoinActivity coins = openCoins();
        click(coins, R.id.iv_currency_tips);
        MiCoinDescriptionActivity tips = follow(coins, MiCoinDescriptionActivity.class);
        assertEquals(coins.getString(R.string.mika_mine_mi_currency_tips_details), text(tips, R.id.tv_mi_currency_description));
        // The right navigation button opens the same description activity as the tips icon, but
        // with the conversion rules text.
        coins.getNavigationBar().getRightNaviButton().performClick();
        MiCoinDescriptionActivity rules = follow(coins, MiCoinDescriptionActivity.class);
        assertEquals(coins.getString(R.string.convert_rule_detail), text(rules, R.id.tv_mi_currency_description));
    }

    private static MiCoinActivity openCoins() {
        signIn();
        // pageIndex 3 opens MainActivity on the page that holds the integral row.
        MainActivity main = open(MainActivity.class, new Intent().putExtra("pageIndex", 3));
        click(main, R.id.rl_integral_container);
        MiCoinActivity coins = follow(main, MiCoinActivity.class);
        waitFor(() -> rows(coins) > 0);
        // the balance comes from its own request, which may answer after the list
        settle();
        return coins;
    }

    private static PullToRefreshRecyclerView list(Activity a) {
        return (PullToRefreshRecyclerView) a.findViewById(R.id.iprv_im_currency_details_list);
    }

    private static int rows(Activity a) {
        // The adapter count includes two entries that are not records, so 12 items mean 10 rows. A
        // list that is not visible counts as 0.
        return list(a).getVisibility() == View.VISIBLE ? list(a).getAdapter().getItemCount() - 2 : 0;
    }

    private static void loadMore(Activity a, int expected) {
        // Scrolling to the top and settling first means the large scrollBy that follows always
        // travels to the end, which triggers the next page.
        list(a).scrollToPosition(0);
        settle();
        list(a).scrollBy(0, 100000);
        waitFor(() -> rows(a) == expected);
    }

    private static TimePickerActivity picker(Activity from) {
        click(from, R.id.iv_time_choose);
        return follow(from, TimePickerActivity.class);
    }

    /** Taps the field, turns the popup's wheels and confirms. */
    private static void pick(Activity picker, int field, int year, int month, int day) {
        click(picker, field);
        // The last view added to the picker's window manager is the wheel popup the tap just
        // opened.
        List<View> windows = ((ShadowWindowManagerImpl) shadowOf(picker.getWindowManager())).getViews();
        View popup = windows.get(windows.size() - 1);
        ((WheelView) popup.findViewById(R.id.wv_year)).setCurrentItem(year - 1950);
        ((WheelView) popup.findViewById(R.id.wv_month)).setCurrentItem(month - 1);
        // Wheels count from zero and years from 1950: 2024-06-15 sets year 74, month 5 and day 14.
        if (day > 0) {
            ((WheelView) popup.findViewById(R.id.wv_day)).setCurrentItem(day - 1);
        }
        popup.findViewById(R.id.tv_wheel_confirm).performClick();
    }

    private static void confirm(Activity from, TimePickerActivity picker) {
        // The right bar button finishes the picker with its result. receiveResult delivers that
        // result to the list screen, as the framework would.
        picker.getRightBarButton().performClick();
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
