/*
 * Shows a centred dialog where the user types a recharge amount and picks a pay type, then hands
 * both to one DialogButtonClickListener. The constructor routes the cancel and confirm views to
 * onClick and sizes the window. onClick checks the text through parseAmount and keeps the dialog
 * open with a toast when the check fails; otherwise it dismisses the dialog before calling the
 * listener. If no listener is set, a valid confirm only closes the dialog.
 */
package com.obvotix.customer.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.obvotix.customer.R;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.ToastUtils;

import java.math.BigDecimal;

/**
 * Asks for a wallet recharge: the amount in yuan (above 0, at most two decimals) and the way to
 * pay, WeChat (PAY_TYPE_WX) or Alipay (PAY_TYPE_ALIPAY).
 */
public class RechargeChooseDialog extends BaseDialog implements View.OnClickListener {
    public static final int PAY_TYPE_WX = 1;
    public static final int PAY_TYPE_ALIPAY = 2;

    private final EditText mAmountET;
    private final RadioGroup mPayTypeRG;
    private DialogButtonClickListener listener;

    public RechargeChooseDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.recharge_choose_dialog, null);
        setContentView(dialogView);
        mAmountET = (EditText) dialogView.findViewById(R.id.et_recharge_amount);
        mPayTypeRG = (RadioGroup) dialogView.findViewById(R.id.rg_recharge_pay_type);
        dialogView.findViewById(R.id.tv_recharge_cancel).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_recharge_confirm).setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // A MATCH_PARENT width with 10dp of decor padding on each side makes the dialog span the
        // screen, less a 10dp margin at left and right.
        window.getDecorView().setPadding(DisplayUtils.dip2px(context, 10), 0, DisplayUtils.dip2px(context, 10), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void setDialogButtonClickListener(DialogButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only cancel and confirm have this listener, so every other click that reaches here is
        // confirm.
        if (v.getId() == R.id.tv_recharge_cancel) {
            dismiss();
            return;
        }
        BigDecimal amount = parseAmount(mAmountET.getText().toString().trim());
        if (amount == null) {
            ToastUtils.showToast(getContext(), R.string.recharge_amount_invalid);
            return;
        }
        dismiss();
        if (listener != null) {
            // Any checked id other than the Alipay button, including -1 when nothing is checked,
            // gives WeChat.
            int payType = mPayTypeRG.getCheckedRadioButtonId() == R.id.rb_recharge_alipay ? PAY_TYPE_ALIPAY : PAY_TYPE_WX;
            listener.onConfirm(payType, amount);
        }
    }

    /**
     * The amount, or null when the text is no number above 0 with at most two decimals.
     */
    private static BigDecimal parseAmount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            // Trailing zeros are stripped only to count decimals, and the value as typed is
            // returned: "12.30" strips to 12.3, scale 1, and is accepted as 12.30. "0.005" has
            // scale 3 and is rejected. "100.00" strips to 1E+2, scale -2, and is accepted. "-5"
            // fails the signum test.
            return amount.signum() > 0 && amount.stripTrailingZeros().scale() <= 2 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public interface DialogButtonClickListener {
        void onConfirm(int payType, BigDecimal amount);
    }
}
