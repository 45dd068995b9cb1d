/*
 * Renders one MiCoinDetailsInfo as a list row: a spend or income label, the signed amount and the
 * creation time. getLayoutId names the row layout, and fillData writes an item into the bound
 * views.
 */
package com.obvotix.customer.profile.micoin.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotix.customer.R;
import com.obvotix.customer.profile.micoin.data.MiCoinDetailsInfo;
import com.mn.tiger.utility.ClickUtils;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

import java.math.BigDecimal;

public class MiCurrencyDetailViewHolder extends TGRecyclerViewHolder<MiCoinDetailsInfo> implements View.OnClickListener
{
	@BindView(R.id.tv_trans_type)
	TextView mTransTypeTV;
	@BindView(R.id.tv_time)
	TextView mTimeTV;
	@BindView(R.id.tv_trade_amount)
	TextView mTradeAmountTv;

	@Override
	public View initView(ViewGroup parent, int viewType)
	{
		return super.initView(parent, viewType);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.integral_list_item_layout;
	}

	@Override
	public void fillData(MiCoinDetailsInfo itemData, int position, int viewType) {
		// Same rule as the detail screen: trade types 1 and 6 are labeled as outcome, all others
		// as income. The label does not affect the amount's sign.
		if(itemData.getTradeType() == 1 ||itemData.getTradeType() == 6){
			mTransTypeTV.setText(getContext().getString(R.string.outcome));
		}else{
			mTransTypeTV.setText(getContext().getString(R.string.income));
		}
		//金额是否需要+号
		if (itemData.getTradeAmount() != null)
			if (itemData.getTradeAmount().compareTo(BigDecimal.ZERO) > 0){
				// Here the sign comes from the value: only amounts above zero get "+", and
				// negatives keep their own "-". A null amount clears the text.
				mTradeAmountTv.setText("+"+itemData.getTradeAmount().setScale(2, BigDecimal.ROUND_DOWN).toString());
			}else {
				// Zero and negatives land here. For -3.456, ROUND_DOWN gives -3.45, and zero
				// prints as 0.00 with no sign.
				mTradeAmountTv.setText(itemData.getTradeAmount().setScale(2, BigDecimal.ROUND_DOWN).toString());
			}
		else
			mTradeAmountTv.setText("");

		// Formats with an explicit year-month-day hour:minute:second pattern, independent of the
		// constant the detail screen uses.
		mTimeTV.setText(DateUtils.date2String(itemData.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
	}

	@Override
	public void onClick(View view)
	{
		if (ClickUtils.isReClick(view.getId()))
		{
			return;
		}
	}

	private String convertTime(String transTime){
		String result = transTime;

		return result;
	}

}
