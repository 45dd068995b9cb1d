/*
 * Tests MiWalletActivity, reached from MainActivity page 3: the balance and a month's records, a
 * record's detail, recharges paid through Alipay or WeChat, and recharges that are rejected or
 * unpaid. openWallet builds each wallet from the intent MainActivity started and keeps its
 * controller, so closeWallets can take every wallet through its destruction after the test.
 * recharge fills and confirms the recharge dialog, and rows counts records as in the points tests.
 */
package com.obvotix.customer.profile.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evvorix.mika.wxapi.WXPayEntryActivity;
import com.obvotix.customer.AppTest;
import com.obvotix.customer.R;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.home.TimePickerActivity;
import com.obvotix.customer.widget.wheelview.WheelView;
import com.obvotix.server.Server;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

public class MiWalletActivityTest extends AppTest {
    /**
     * Holds every wallet built by openWallet in the current test; the list belongs to the test
     * instance.
     */
    private final List<ActivityController<MiWalletActivity>> wallets = new ArrayList<>();

    /** Closed wallets leave EventBus, as they do in the app. */
    @After
    public void closeWallets() {
        for (ActivityController<MiWalletActivity> wallet : wallets) {
            // Pausing, stopping and destroying in lifecycle order lets each wallet leave EventBus,
            // so it does not receive events meant for the next test.
            wallet.pause().stop().destroy();
        }
    }

    @Test
    public void theMineTabShowsTheBalanceAndTheRecordsOfAMonth() {
        signIn();
        MiWalletActivity wallet = openWallet();
        assertEquals("100.00", text(wallet, R.id.tv_current_balance));
        assertEquals(2, rows(wallet));

        click(wallet, R.id.iv_time_choose);
        TimePickerActivity picker = follow(wallet, TimePickerActivity.class);
        click(picker, R.id.et_time_picker_month);
        List<View> windows = ((ShadowWindowManagerImpl) shadowOf(picker.getWindowManager())).getViews();
        View popup = windows.get(windows.size() - 1);
        ((WheelView) popup.findViewById(R.id.wv_year)).setCurrentItem(2024 - 1950);
        ((WheelView) popup.findViewById(R.id.wv_month)).setCurrentItem(3);
        popup.findViewById(R.id.tv_wheel_confirm).performClick();
        picker.getRightBarButton().performClick();
        shadowOf(wallet).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> rows(wallet) == 1);
        assertEquals("2024-04", text(wallet, R.id.tv_current_month));
        assertEquals(wallet.getString(R.string.micoin_convert_coin, 50f, 0f), text(wallet, R.id.tv_current_wallet_currency));
    }

    @Test
    public void aRecordOpensItsDetail() {
        signIn();
        MiWalletActivity wallet = openWallet();
        list(wallet).getLayoutManager().findViewByPosition(1).performClick();
        MiWalletDetailActivity detail = follow(wallet, MiWalletDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_outcome_container).getVisibility());
        assertEquals("-50.00", text(detail, R.id.tv_outcome_wallet_value));
        assertEquals("S914", text(detail, R.id.tv_order_num_value));
        assertEquals("L14", text(detail, R.id.tv_pay_id_value));
        assertEquals("话费充值", text(detail, R.id.tv_wallet_log_value));
    }

    @Test
    public void aPaidRechargeWithAlipayOrWeChatAddsToTheWallet() {
        signIn();
        MiWalletActivity wallet = openWallet();
        // answerNextPaid makes the next Alipay payment succeed, so 100.00 plus 50 becomes 150.00.
        PayTask.answerNextPaid();
        recharge(wallet, R.id.rb_recharge_alipay, "50");
        waitFor(() -> "150.00".equals(text(wallet, R.id.tv_current_balance)));
        assertEquals(wallet.getString(R.string.recharge_success), toast());
        assertNotNull(Server.notifyRechargePaid("1001"));

        WXAPIFactory.answerNextPaid();
        // A WeChat payment reports back through WXPayEntryActivity. Only after following it do the
        // balance (150.00 + 25.50 = 175.50) and the toast change.
        recharge(wallet, R.id.rb_recharge_wx, "25.5");
        follow(wallet, WXPayEntryActivity.class);
        assertEquals("175.50", text(wallet, R.id.tv_current_balance));
        assertEquals(wallet.getString(R.string.recharge_success), toast());
        assertNotNull(Server.notifyRechargePaid("1001"));

        MiWalletActivity again = openWallet();
        // A new wallet shows four records: the two it started with plus both recharges. Position 1
        // holds the newest, +25.50.
        waitFor(() -> rows(again) == 4);
        assertEquals("175.50", text(again, R.id.tv_current_balance));
        TextView top = (TextView) list(again).getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_trade_amount);
        assertEquals("+25.50", top.getText().toString());
    }

    @Test
    public void anUnpaidRechargeOrABadAmountLeavesTheWalletAsItWas() {
        signIn();
        MiWalletActivity wallet = openWallet();
        // An amount of 0 is rejected with a toast, and the dialog stays open until it is
        // cancelled.
        recharge(wallet, R.id.rb_recharge_alipay, "0");
        assertEquals(wallet.getString(R.string.recharge_amount_invalid), toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_recharge_cancel).performClick();

        // With no paid answer set, the payment fails with active_failed. Resetting the toasts
        // keeps the WeChat check from seeing the Alipay toast, and the balance stays at 100.00.
        recharge(wallet, R.id.rb_recharge_alipay, "50");
        waitFor(() -> wallet.getString(R.string.active_failed).equals(toast()));
        ShadowToast.reset();
        recharge(wallet, R.id.rb_recharge_wx, "20");
        follow(wallet, WXPayEntryActivity.class);
        assertEquals(wallet.getString(R.string.active_failed), toast());
        assertEquals("100.00", text(wallet, R.id.tv_current_balance));
    }

    private MiWalletActivity openWallet() {
        MainActivity main = open(MainActivity.class, new Intent().putExtra("pageIndex", 3));
        click(main, R.id.rl_wallet_container);
        ActivityController<MiWalletActivity> controller =
                Robolectric.buildActivity(MiWalletActivity.class, started(main, MiWalletActivity.class)).setup();
        wallets.add(controller);
        MiWalletActivity wallet = controller.get();
        // the balance and the records load apart
        waitFor(() -> rows(wallet) > 0 && requestsDone());
        return wallet;
    }

    /** Taps recharge, enters the amount, picks the way to pay and confirms. */
    private static void recharge(Activity wallet, int payWay, String amount) {
        // The button opens the recharge dialog. The amount, the payment radio button and confirm
        // are then set on the latest dialog.
        click(wallet, R.id.btn_balance_withdraw);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_recharge_amount)).setText(amount);
        ((RadioButton) dialog.findViewById(payWay)).setChecked(true);
        dialog.findViewById(R.id.tv_recharge_confirm).performClick();
        settle();
    }

    private static PullToRefreshRecyclerView list(Activity a) {
        return (PullToRefreshRecyclerView) a.findViewById(R.id.iprv_balance_details_list);
    }

    private static int rows(Activity a) {
        // The adapter count includes two entries that are not records, so the count is reduced by
        // 2. A list that is not visible counts as 0.
        return list(a).getVisibility() == View.VISIBLE ? list(a).getAdapter().getItemCount() - 2 : 0;
    }
}
