/*
 * A bottom-sheet dialog with a wallet balance line and WeChat Pay, Alipay and cancel buttons, all
 * three routed to onClick. The constructor inflates the layout, fills in the balance and stretches
 * the window along the bottom edge. The listener is set afterwards and is read only when a button
 * is clicked.
 */
package com.obvotix.customer.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvotix.customer.R;

import java.math.BigDecimal;

/**
 * Offers WeChat Pay or Alipay for the part of an order that the wallet can't cover, showing the
 * wallet balance. A choice closes the dialog and tells the listener; cancel only closes it.
 */
public class PayChooseDialog extends BaseDialog implements View.OnClickListener {

    private DialogItemClickListener listener;

    public PayChooseDialog(Context context, BigDecimal walletAmount) {
        super(context, R.style.MyDialogStyle);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.pay_choose_dialog, null);
        setContentView(dialogView);
        // A null amount shows as zero. setScale(2, ROUND_DOWN) cuts to two decimals: 12.345
        // becomes 12.34 and 5 becomes 5.00.
        BigDecimal wallet = walletAmount == null ? BigDecimal.ZERO : walletAmount;
        ((TextView) dialogView.findViewById(R.id.tv_wallet_balance)).setText(
                context.getString(R.string.pay_choose_wallet_balance, wallet.setScale(2, BigDecimal.ROUND_DOWN).toString()));
        dialogView.findViewById(R.id.tv_wx_pay).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_alipay).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        Window window = getWindow();
        // Bottom gravity with full width and wrapped height lays the dialog out as a strip along
        // the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void setOnDialogClickListener(DialogItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Every click dismisses first, so the dialog closes even with no listener. The cancel
        // button matches neither branch below and only closes the dialog.
        dismiss();
        if (listener == null) {
            return;
        }
        if (view.getId() == R.id.tv_wx_pay) {
            listener.onWXItemClick();
        } else if (view.getId() == R.id.tv_alipay) {
            listener.onAlipayItemClick();
        }
    }

    public interface DialogItemClickListener {
        void onWXItemClick();

        void onAlipayItemClick();
    }
}
