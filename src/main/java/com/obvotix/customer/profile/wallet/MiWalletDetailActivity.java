/*
 * Shows one wallet transaction, passed in the launching intent under the key "detailsItemInfo".
 * onCreate sets the layout and the title, binds the views and then calls init. init reads the
 * record and fills either the outgoing panel or the income panel, then hides the other one.
 * Binding has to come before init, because init writes to the bound fields.
 */
package com.obvotix.customer.profile.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.profile.micoin.data.MiCoinDetailsInfo;
import com.mn.tiger.utility.DateUtils;

import java.math.BigDecimal;

public class MiWalletDetailActivity extends BaseActivity {

    /**
     * Stays null when the intent has no such extra; init then leaves the screen as the layout
     * defines it.
     */
    private MiCoinDetailsInfo detailsItemInfo;

    @BindView(R.id.ll_income_container)
    LinearLayout mIncomeContainerLL;

    @BindView(R.id.tv_income_wallet_value)
    TextView mWalletIncomeTV;

    @BindView(R.id.tv_recharge_time_value)
    TextView mRechargeTimeTV;

    @BindView(R.id.tv_in_pay_id_value)
    TextView mInPayIdTV;

    @BindView(R.id.tv_remark)
    TextView mRemarkTV;

    @BindView(R.id.ll_outcome_container)
    LinearLayout mOutContainerLL;

    @BindView(R.id.tv_outcome_wallet_value)
    TextView mOutWalletValueTV;

    @BindView(R.id.tv_trade_time_value)
    TextView mOutTradeTimeTV;

    @BindView(R.id.tv_order_num_value)
    TextView mOrderNumTV;

    @BindView(R.id.tv_pay_id_value)
    TextView mPayIdTV;

    @BindView(R.id.tv_wallet_log_value)
    TextView mOutRemarkTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_detail_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_mine_mi_wallet_detail));
        // Must follow setContentView so the views exist, and precede init, which uses them.
        ButterKnife.bind(this);

        init();
    }

    public void init() {
        detailsItemInfo = (MiCoinDetailsInfo) getIntent().getSerializableExtra("detailsItemInfo");
        // Without a record, neither panel's visibility is changed and no text is set.
        if (detailsItemInfo == null) {
            return;
        }

        // Trade types 1 and 6 are outgoing, everything else is income
        if (detailsItemInfo.getTradeType() == 1 || detailsItemInfo.getTradeType() == 6) {

            // A null amount leaves the text as it is. Otherwise the amount is cut down to two
            // decimals, not rounded: 12.349 shows as "12.34".
            if (detailsItemInfo.getTradeAmount() != null) {
                mOutWalletValueTV.setText(detailsItemInfo.getTradeAmount().setScale(2,
                        BigDecimal.ROUND_DOWN).toString());
            }
            mOutTradeTimeTV.setText(DateUtils.date2String(detailsItemInfo.getCreateDate(), DateUtils.DATE_TIME_FORMAT));
            mOrderNumTV.setText(detailsItemInfo.getOutTradeNo());
            mOutRemarkTV.setText(detailsItemInfo.getCreateLog());
            mPayIdTV.setText(detailsItemInfo.getId());


            // Only the outgoing panel stays visible, so the income fields set by the other branch
            // never show for types 1 and 6.
            mOutContainerLL.setVisibility(View.VISIBLE);
            mIncomeContainerLL.setVisibility(View.GONE);
        } else {
            if (detailsItemInfo.getTradeAmount() != null) {
                // Same truncation with a leading plus sign: 5.5 shows as "+5.50" and 3.999 shows
                // as "+3.99".
                mWalletIncomeTV.setText("+" + detailsItemInfo.getTradeAmount().setScale(2, BigDecimal.ROUND_DOWN).toString());
            }
            mRechargeTimeTV.setText(DateUtils.date2String(detailsItemInfo.getCreateDate(), DateUtils.DATE_TIME_FORMAT));
            // The order number view is filled in both branches, unlike the other fields, which
            // belong to one panel each.
            mOrderNumTV.setText(detailsItemInfo.getOutTradeNo());
            mInPayIdTV.setText(detailsItemInfo.getId());
            mRemarkTV.setText(detailsItemInfo.getCreateLog());

            mOutContainerLL.setVisibility(View.GONE);
            mIncomeContainerLL.setVisibility(View.VISIBLE);
        }
    }
}
