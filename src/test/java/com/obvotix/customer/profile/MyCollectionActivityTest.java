/*
 * Tests MyCollectionActivity's two favourite grids: the product tab (gv_product_collection) and
 * the goods tab opened by tv_store. It covers paging, long-press delete, pull-to-refresh and what
 * a tapped item opens. row maps an adapter position to its laid-out child view, and longPress and
 * pullDown build the touch sequences that the grids and refresh layouts react to.
 */
package com.obvotix.customer.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.TextView;

import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.store.GoodsDetailActivity;
import com.obvotix.server.Server;
import com.mn.tiger.request.TGRequestBodyBuilder;

import org.junit.Test;

import java.time.Duration;

public class MyCollectionActivityTest extends AppTest {

    @Test
    public void showsProductAndGoodsTabsWithPagingAndTapsOpenTheirPages() {
        // Adds ten goods favourites to account 1001 on the server. The goods tab's first page then
        // shows ten, and scrolling to the end brings the eleventh, at position 10.
        for (int i = 0; i < 10; i++) {
            Server.addFavorite("1001", "goodsFavorites", "商品" + i, 100);
        }
        signIn();
        MyCollectionActivity favourites = fromMineTab(R.id.rl_collection_container, MyCollectionActivity.class);
        GridView products = favourites.findViewById(R.id.gv_product_collection);
        // The product tab holds a single favourite, titled by the server.
        waitFor(() -> products.getCount() == 1);
        assertEquals("话费30元", text(row(products, 0), R.id.tv_title));

        click(favourites, R.id.tv_store);
        GridView goods = favourites.findViewById(R.id.gv_goods_collection);
        waitFor(() -> goods.getCount() == 10);
        // Scrolling half a screen at a time until the grid cannot move down reaches its end, which
        // must trigger the next page.
        while (goods.canScrollVertically(1)) {
            goods.scrollListBy(goods.getHeight() / 2);
        }
        waitFor(() -> goods.getCount() == 11);
        // Selecting position 10 brings that row on screen; otherwise row would find no child view
        // for it.
        goods.setSelection(10);
        settle();
        assertEquals("保温杯", text(row(goods, 10), R.id.tv_title));
        // Tapping goods favourite 10 must open GoodsDetailActivity with the id the server gave
        // that item, 501.
        goods.performItemClick(row(goods, 10), 10, 10);
        assertEquals("501", started(favourites, GoodsDetailActivity.class).getStringExtra("goods_id"));

        click(favourites, R.id.tv_product);
        // The test waits on getChildCount, not getCount, because row needs a laid-out child view
        // and not just adapter data.
        waitFor(() -> products.getVisibility() == View.VISIBLE && products.getChildCount() == 1);
        products.performItemClick(row(products, 0), 0, 0);
        // A product tap returns to MainActivity on page 0 and finishes the favourites screen.
        Intent home = started(favourites, MainActivity.class);
        assertEquals(0, home.getIntExtra("pageIndex", -1));
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void afterTheLastFavouriteIsGoneARefreshShowsTheNoDataView() throws Exception {
        signIn();
        MyCollectionActivity favourites = open(MyCollectionActivity.class);
        GridView products = favourites.findViewById(R.id.gv_product_collection);
        waitFor(() -> products.getChildCount() == 1);
        // A long press shows the row's delete container; its button removes the favourite. The
        // adapter empties at once, but the no-data view appears only after a pull-down refresh.
        longPress(products, 0);
        View delete = row(products, 0).findViewById(R.id.rl_delete_container);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> products.getCount() == 0);
        pullDown(favourites.findViewById(R.id.rl_product_refresh));
        waitFor(() -> favourites.findViewById(R.id.rl_no_data_container).getVisibility() == View.VISIBLE);

        // the goods' page drops its favourite: the list still shows it until a refresh
        click(favourites, R.id.tv_store);
        GridView goods = favourites.findViewById(R.id.gv_goods_collection);
        waitFor(() -> goods.getVisibility() == View.VISIBLE && goods.getChildCount() == 1);
        // Deleting goods favourite 401 straight through CollectionService, with an empty JSON
        // body, leaves the grid unaware; execute runs the call synchronously, before the refresh.
        XTRetrofit.getTargetService(CollectionService.class)
                .deleteGoodsFavorite("401", TGRequestBodyBuilder.buildApplicationJson("{}")).execute();
        pullDown(favourites.findViewById(R.id.rl_goods_refresh));
        waitFor(() -> favourites.findViewById(R.id.rl_no_data_container).getVisibility() == View.VISIBLE);
        assertEquals(0, goods.getCount());
    }

    private static View row(GridView grid, int position) {
        // Child index equals position minus the first visible position, for example position 10
        // with first visible 4 gives child 6. The result is null when the position is not laid
        // out.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger held on the row past the long-press time. */
    private static void longPress(GridView grid, int position) {
        View row = row(grid, position);
        // The touch point is the row's centre in the grid's coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling the main looper for twice the long-press timeout lets the long-press callback run
        // before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger dragged down the list from its top. */
    private static void pullDown(View layout) {
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The finger goes down at y 10, moves to 200 and lifts at 400, 50 ms apart: a 390-pixel
        // drag from near the top that the refresh layout treats as a pull.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
