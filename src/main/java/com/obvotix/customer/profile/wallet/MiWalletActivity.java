/*
 * Shows the user's coin wallet: the balance, a paged record list that can be filtered by time, and
 * recharge through Alipay or Wx pay. onCreate shows the cached balance first, then fetches the
 * live balance and the first page of records. Pull-down reloads page 1 and pull-up asks for
 * currentPage + 1; both go through requestMiCurrencyDetails, whose success callback hands the
 * payload to updateView. A filter picked in TimePickerActivity comes back in onActivityResult
 * either as a month (periodTime) or as a start/end range, and each record request rebuilds its
 * date parameters from those fields. A successful recharge adds the paid amount to currentWallet
 * locally: Alipay reports through a callback, Wx pay through an EventBus WxPayEvent, so the
 * activity stays registered with EventBus from onCreate until onDestroy.
 */
package com.obvotix.customer.profile.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldevio.payforlibrary.TeldevioConstant;
import cn.teldevio.payforlibrary.alipay.AlipayUtils;

import com.evvorix.mika.wxapi.WxPayEvent;
import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.app.MikaApplication;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.authorise.UserInfo;
import com.obvotix.customer.home.TimePickerActivity;
import com.obvotix.customer.profile.micoin.adapter.MiCurrencyDetailsRecyclerViewAdapter;
import com.obvotix.customer.profile.micoin.data.MiCoinDetailsInfo;
import com.obvotix.customer.profile.micoin.data.MiCoinInfo;
import com.obvotix.customer.profile.micoin.data.MiCoinInfoResult;
import com.obvotix.customer.profile.micoin.data.MiCoinInfoWrapper;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.utils.MikaDateUtils;
import com.obvotix.customer.widget.dialog.ConvertMiCurrencyDialog;
import com.obvotix.customer.widget.dialog.RechargeChooseDialog;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MiWalletActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener, TGRecyclerView.OnItemClickListener {
    /**
     * Sent as "limit" on every record request.
     */
    public static final int PAGE_SIZE = 10;

    @BindView(R.id.iv_time_choose)
    ImageView mTimeChoose;

    @BindView(R.id.tv_current_wallet_currency)
    TextView mWalletDetailTV;

    @BindView(R.id.iprv_balance_details_list)
    PullToRefreshRecyclerView pullListView;
    MiCurrencyDetailsRecyclerViewAdapter recyclerViewAdapter;
    @BindView(R.id.tv_current_month)
    TextView mCurrentTV;
    @BindView(R.id.tv_current_balance)//当前钱包米币余额
            TextView mCurrentWallet;
    @BindView(R.id.rl_no_data_container)
    RelativeLayout noDataContainer;
    private UserInfo userInfo;
    /**
     * Passed as requestType: refresh replaces the list and resets paging, load-more appends and
     * advances currentPage.
     */
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;
    /**
     * The last page loaded successfully. It is reset to 1 on refresh and incremented only after a
     * successful load-more, so a failed load-more asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Set from each successful refresh; later load-more pages are appended to its record list in
     * updateView.
     */
    private MiCoinInfoWrapper miCoinInfoWrapper;//米币钱包的详单类
    private int micoinLeft;//余额剩余
    /**
     * The month filter and the start/end range exclude each other: onActivityResult blanks one
     * when it sets the other, and a non-empty periodTime takes precedence in
     * requestMiCurrencyDetails.
     */
    private String periodTime;//yyyy-MM
    private String startTime;//yyyy-MM-dd HH:mm
    private String endTime;//yyyy-MM-dd HH:mm
    private String timeStr;
    /**
     * Starts from the cached user info, is replaced by the server balance, and grows locally by
     * each successful recharge.
     */
    private BigDecimal currentWallet = BigDecimal.ZERO;
    /**
     * Holds the amount of a pending Wx payment, because its result arrives later through
     * wxPayCallBack without the amount.
     */
    private BigDecimal rechargeAmount = BigDecimal.ZERO;
    private ConvertMiCurrencyDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_wallet_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_mi_wallet));
        ButterKnife.bind(this);
        // Registration is needed for wxPayCallBack to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        userInfo = MikaApplication.getUserInfo(this);
        // Shows the cached balance at once, before the network reply arrives. ROUND_DOWN
        // truncates, so 12.349 displays as "12.34".
        if (userInfo != null && userInfo.getUsableIntegral() != null) {
            currentWallet = userInfo.getUsableIntegral();
            mCurrentWallet.setText(userInfo.getUsableIntegral().setScale(2, BigDecimal.ROUND_DOWN).toString());
        }
        // The list must be set up before the first request, because updateView and
        // dismissLoadingDialog use pullListView.
        initDetailsListVew();
        requestMiWallet();
        requestMiCurrencyDetails(UPDATE_TYPE_REFRESH, currentPage, PAGE_SIZE);//默认从网络获取米币详单
    }

    private void initDetailsListVew() {
        // The default label before any filter is chosen; onActivityResult writes the label to
        // mCurrentTV.
        timeStr = getResources().getString(R.string.mika_all);
        recyclerViewAdapter = new MiCurrencyDetailsRecyclerViewAdapter(this, null);
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);
        // The empty view shows until a non-empty page arrives and updateView swaps visibility.
        noDataContainer.setVisibility(View.VISIBLE);
        pullListView.setVisibility(View.GONE);
    }

    /**
     * updateView(更新显示View)
     */
    private void updateView(MiCoinInfoWrapper requestMicoinData, int upateType) {
        if (requestMicoinData != null) {
            // The format arguments are expense first, then income. The header updates even when
            // the page itself is empty.
            mWalletDetailTV.setText(getString(R.string.micoin_convert_coin, requestMicoinData.getExpense(), requestMicoinData.getIncome()));
        }

        // On a refresh, a missing wrapper, page or record list, or an empty one, all show the empty
        // view. An empty load-more keeps the records already shown.
        if (requestMicoinData == null || requestMicoinData.getMicoinDetailList() == null
                || requestMicoinData.getMicoinDetailList().getRecords() == null
                || requestMicoinData.getMicoinDetailList().getRecords().size() == 0) {
            if (upateType == UPDATE_TYPE_REFRESH) {
                noDataContainer.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            }
        } else {
            noDataContainer.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            if (upateType == UPDATE_TYPE_REFRESH) {
                recyclerViewAdapter.updateData(requestMicoinData.getMicoinDetailList().getRecords());
            } else {
                // A load-more page is added both to the stored wrapper and to the adapter, keeping
                // the two record lists in step.
                miCoinInfoWrapper.getMicoinDetailList().getRecords().addAll(requestMicoinData.getMicoinDetailList().getRecords());
                recyclerViewAdapter.appendData(requestMicoinData.getMicoinDetailList().getRecords());
            }

            //最后一页时关闭上拉加载
            if (currentPage == requestMicoinData.getMicoinDetailList().getPages()) {
                pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
            } else if (currentPage < requestMicoinData.getMicoinDetailList().getPages()) {
                pullListView.setMode(IPullToRefreshView.Mode.BOTH);
            }
        }
    }

    @OnClick({R.id.iv_time_choose, R.id.btn_balance_withdraw})
    public void onClick(View view) {
        // Both bound ids are handled here: the time icon opens the picker and the withdraw button
        // opens the recharge dialog.
        switch (view.getId()) {
            case R.id.iv_time_choose:
            case R.id.rl_time_choose_dialog:
                openTimeChoosePage();
                break;
            case R.id.btn_balance_withdraw:
                showPayDialog();
                break;
        }
    }

    /**
     * requestMiWallet(请求后台获取当前钱包余额)
     */
    private void requestMiWallet() {
        // Without a user id no balance request is sent, and the cached value shown in onCreate
        // stays.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {
            Log.e("MiWalletActivity", "userInfo is null");
            return;
        }
        // The parameter map is empty, so the request body is the JSON text "{}".
        Map<String, Object> param = new HashMap<>();
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        Call<MiCoinInfo> call = XTRetrofit.getTargetService(WalletService.class).getCurrentWallet(requestBody);
        enqueue(call, new SimpleCallback<MiCoinInfo>(MiWalletActivity.this) {
            @Override
            public void onRequestSuccess(Response<MiCoinInfo> response, MiCoinInfo miCoinInfo) {
                if (miCoinInfo != null && miCoinInfo.getData() != null) {
                    currentWallet = miCoinInfo.getData();
                    mCurrentWallet.setText(currentWallet.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    // Writes the fresh balance back onto the user info returned by
                    // MikaAuthorization.
                    MikaAuthorization.getUserInfo(MiWalletActivity.this).setUsableIntegral(currentWallet);
                }
            }
        });
    }

    /**
     * requestMiCurrencyDetails(请求后台获取数据)
     */
    private void requestMiCurrencyDetails(final int requestType, int pageNum, int pageSize) {
        // Only currentPage is reset here; pageNum is sent as passed, and every refresh caller
        // passes 1.
        if (requestType == UPDATE_TYPE_REFRESH)
            currentPage = 1;
        // Closed again through dismissLoadingDialog on a success with data or on an error; that
        // override also ends the pull-to-refresh indicator.
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("page", pageNum);
        param.put("limit", pageSize);
        param.put("accountType", 2);
        // A yyyy-MM month is expanded into the first and last day of that month, and the result is
        // written back into startTime and endTime before being sent.
        if (!TextUtils.isEmpty(periodTime)) {
            Date periodDate = DateUtils.string2Date(periodTime, "yyyy-MM");
            Date startDateTime = MikaDateUtils.getSupportBeginDayofMonth(periodDate);
            Date endDateTime = MikaDateUtils.getSupportEndDayofMonth(periodDate);
            startTime = DateUtils.date2String(startDateTime, "yyyy-MM-dd HH:mm");
            endTime = DateUtils.date2String(endDateTime, "yyyy-MM-dd HH:mm");
            param.put("startDate", startTime);
            param.put("endDate", endTime);
        } else if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            param.put("startDate", startTime);
            param.put("endDate", endTime);
        }
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        Call<MiCoinInfoResult> call = XTRetrofit.getTargetService(WalletService.class).getWalletDetailList(requestBody);
        enqueue(call, new SimpleCallback<MiCoinInfoResult>(MiWalletActivity.this) {
            @Override
            public void onRequestSuccess(Response<MiCoinInfoResult> response, MiCoinInfoResult result) {
                // A response without data changes nothing, neither the page counter nor the list.
                if (result != null && result.getData() != null) {
                    if (requestType == UPDATE_TYPE_REFRESH) {
                        miCoinInfoWrapper = result.getData();
                    } else {
                        // The counter advances only when the page actually arrived. Example:
                        // currentPage 2 requests page 3 and becomes 3 here.
                        currentPage++;
                    }
                    updateView(result.getData(), requestType);
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<MiCoinInfoResult> response) {
                // The base callback's error handling runs first, then the loading dialog and the
                // refresh indicator are closed.
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onPullDownToRefresh() {
        // Always reloads from page 1 with the current filter kept.
        requestMiCurrencyDetails(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);
    }

    @Override
    public void onPullUpToRefresh() {
        requestMiCurrencyDetails(UPDATE_TYPE_LOAD_MORE, currentPage + 1, PAGE_SIZE);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // The tapped record is passed to MiWalletDetailActivity under the key "detailsItemInfo".
        MiCoinDetailsInfo detailsInfo = recyclerViewAdapter.getItem(position);
        Intent intent = new Intent(this, MiWalletDetailActivity.class);
        intent.putExtra("detailsItemInfo", detailsInfo);
        startActivity(intent);
    }

    /**
     * openTimeChoosePage(打开时间选择界面)
     */
    public void openTimeChoosePage() {
        Intent intent = new Intent(this, TimePickerActivity.class);
        // The request code is not checked in onActivityResult; the picker's result code alone
        // picks the filter type.
        startActivityForResult(intent, 0);
    }

    /**
     * The amount chosen in the dialog reaches each payment path differently: the Alipay callback
     * captures it directly, while Wx pay stores it in rechargeAmount for wxPayCallBack.
     */
    private void showPayDialog() {
        RechargeChooseDialog dialog = new RechargeChooseDialog(this);
        dialog.setDialogButtonClickListener(new RechargeChooseDialog.DialogButtonClickListener() {
            @Override
            public void onConfirm(int payType, final BigDecimal amount) {
                if (payType == RechargeChooseDialog.PAY_TYPE_ALIPAY) {
                    RechargePayMangager.getInstance().payWithAlipay(MiWalletActivity.this, amount, new AlipayUtils.AliPayCallBack() {
                        @Override
                        public void PayForSuccess() {
                            ToastUtils.showToast(MiWalletActivity.this, R.string.recharge_success);
                            // The balance is raised locally instead of being fetched again.
                            // Example: 10.00 plus a recharge of 5 shows "15.00".
                            currentWallet = currentWallet.add(amount);
                            mCurrentWallet.setText(currentWallet.setScale(2, BigDecimal.ROUND_DOWN).toString());
                        }

                        @Override
                        public void PayForFaild() {
                            ToastUtils.showToast(MiWalletActivity.this, R.string.active_failed);
                        }
                    });
                } else if (payType == RechargeChooseDialog.PAY_TYPE_WX) {
                    rechargeAmount = amount;
                    // Nothing more happens here; the outcome arrives later as a WxPayEvent.
                    RechargePayMangager.getInstance().payWithWx(MiWalletActivity.this, amount);
                }
            }
        });
        dialog.show();
    }

    @Subscribe
    public void wxPayCallBack(WxPayEvent wxPayEvent) {
        Log.d("MiWalletActivity", "wxPayCallBack, wxPayEvent.getType = " + wxPayEvent.getEventType());
        // Closes any loading dialog and refresh indicator whatever the event type is.
        dismissLoadingDialog();
        switch (wxPayEvent.getEventType()) {
            case TeldevioConstant.WXPAY_TYPE_SUCCESS:
                ToastUtils.showToast(this, R.string.recharge_success);
                // Adds the amount saved in showPayDialog to the shown balance.
                currentWallet = currentWallet.add(rechargeAmount);
                mCurrentWallet.setText(currentWallet.setScale(2, BigDecimal.ROUND_DOWN).toString());
                break;
            case TeldevioConstant.WXPAY_TYPE_FAILE:
                ToastUtils.showToast(this, R.string.active_failed);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No data, for example when the picker is closed with back, keeps the current filter and
        // list.
        if (data == null) {
            return;
        }
        // A month filter blanks the range fields, so the request builds its range from periodTime
        // alone.
        if (resultCode == TimePickerActivity.RESULT_CODE_MONTH) {
            periodTime = data.getStringExtra("startTime");
            startTime = "";
            endTime = "";
            requestMiCurrencyDetails(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);
            timeStr = periodTime;
        } else if (resultCode == TimePickerActivity.RESULT_CODE_DAY) {
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            periodTime = "";
            requestMiCurrencyDetails(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);
            timeStr = startTime + " ~ " + endTime;
        } else {
            // Any other result clears every filter and reloads all records from the top.
            periodTime = "";
            startTime = "";
            endTime = "";
            requestMiCurrencyDetails(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);
            timeStr = getResources().getString(R.string.mika_all);
        }
        // The label is set from whichever branch ran.
        mCurrentTV.setText(timeStr);//时间显示
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no WxPayEvent is delivered after the activity
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Every path that closes the loading dialog also ends the pull-to-refresh animation, for
        // pulls and for the initial load alike.
        pullListView.onRefreshComplete();
    }

}
