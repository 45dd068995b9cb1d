/*
 * Shows a single mi coin transaction passed in the launching intent. onCreate sets the layout and
 * title, binds the annotated views, then calls init, which must run after binding because it
 * writes to those views. init reads a MiCoinDetailsInfo under the extra key "detailsItemInfo". It
 * picks the outgoing or incoming panel from the trade type, fills that panel's fields and hides
 * the other.
 */
package com.obvotix.customer.profile.micoin;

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

public class MiCoinDetailActivity extends BaseActivity
{
    /**
     * Kept as a field once init reads it; stays null when the intent carries no such extra.
     */
    private MiCoinDetailsInfo detailsItemInfo;

	/**
	 * 迷你币相关信息
	 */
    @BindView(R.id.ll_income_container)
    LinearLayout mIncomeContainerLL;
    @BindView(R.id.tv_income_integral_value)
    TextView mInegralTV;
    @BindView(R.id.tv_income_time_value)
    TextView mTimeTV;
    @BindView(R.id.tv_income_id_value)
    TextView mIncomeTV;
    @BindView(R.id.tv_remark)
    TextView mRemarkTV;


	/**
	 *	消耗迷你币相关信息
	 */
    @BindView(R.id.ll_outcome_container)
    LinearLayout mOutContainerLL;
    @BindView(R.id.tv_outcome_integral_value)
    TextView mOutInegralTV;
    @BindView(R.id.tv_outcome_time_value)
    TextView mOutTimeTV;
    @BindView(R.id.tv_order_num_value)
    TextView mOrderNumTV;
    @BindView(R.id.tv_out_remark_value)
    TextView mOutRemarkTV;

    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_detail_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_mine_mi_currency_detail));
        ButterKnife.bind(this);
        init();
    }

    public void init(){
        detailsItemInfo = (MiCoinDetailsInfo) getIntent().getSerializableExtra("detailsItemInfo");
        // With no extra, init returns before touching any view, leaving both panels as the layout
        // defines them.
        if (null == detailsItemInfo){
            return;
        }

        // Trade types 1 and 6 are treated as spending, and every other value, unknown ones
        // included, falls to the income branch. The amount is cut to two decimals with ROUND_DOWN,
        // so 12.349 shows as 12.34.
        if (detailsItemInfo.getTradeType() == 1 ||detailsItemInfo.getTradeType() == 6){
        	//支出金额不加+
			if(detailsItemInfo.getTradeAmount() != null)
        		mOutInegralTV.setText(detailsItemInfo.getTradeAmount().setScale(2, BigDecimal.ROUND_DOWN).toString());
            mOutTimeTV.setText(DateUtils.date2String(detailsItemInfo.getCreateDate(), DateUtils.DATE_TIME_FORMAT));
            mOrderNumTV.setText(detailsItemInfo.getOutTradeNo());
            mOutRemarkTV.setText(detailsItemInfo.getCreateLog());
            mOutContainerLL.setVisibility(View.VISIBLE);
            mIncomeContainerLL.setVisibility(View.GONE);
        }else{
        	//收入金额前加+
			if(detailsItemInfo.getTradeAmount() != null)
        		mInegralTV.setText("+"+detailsItemInfo.getTradeAmount().setScale(2, BigDecimal.ROUND_DOWN).toString());
            mTimeTV.setText(DateUtils.date2String(detailsItemInfo.getCreateDate(), DateUtils.DATE_TIME_FORMAT));
            mOrderNumTV.setText(detailsItemInfo.getOutTradeNo());
            // The income branch is the only one that shows the record id.
            mIncomeTV.setText(detailsItemInfo.getId());
            mRemarkTV.setText(detailsItemInfo.getCreateLog());
            mOutContainerLL.setVisibility(View.GONE);
            mIncomeContainerLL.setVisibility(View.VISIBLE);
        }
    }
}
