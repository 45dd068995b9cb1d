/*
 * Displays the user's coin balance and a paged, date-filtered list of coin records, loaded through
 * two Retrofit calls started from onCreate. One call refreshes the balance and writes it back to
 * the stored user info; the other fetches one page of records. Pull-down resets to page 1 and
 * replaces the list, while pull-up asks for currentPage + 1 and appends, with currentPage advanced
 * only after that page arrives. The time picker's result sets periodTime or the startTime/endTime
 * pair, which the next details request turns into its date filter. The overridden
 * dismissLoadingDialog also ends the pull-to-refresh animation.
 */
package com.obvotix.customer.profile.micoin;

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

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.app.MikaApplication;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.authorise.UserInfo;
import com.obvotix.customer.home.TimePickerActivity;
import com.obvotix.customer.profile.ProfileService;
import com.obvotix.customer.profile.micoin.adapter.MiCurrencyDetailsRecyclerViewAdapter;
import com.obvotix.customer.profile.micoin.data.MiCoinDetailsInfo;
import com.obvotix.customer.profile.micoin.data.MiCoinInfo;
import com.obvotix.customer.profile.micoin.data.MiCoinInfoResult;
import com.obvotix.customer.profile.micoin.data.MiCoinInfoWrapper;
import com.obvotix.customer.request.Result;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.utils.MikaDateUtils;
import com.obvotix.customer.widget.dialog.ConvertMiCurrencyDialog;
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

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own refresh listener and item click listener for the record list, so pull gestures
 * and taps come back to the methods below.
 */
public class MiCoinActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener,TGRecyclerView.OnItemClickListener{
    /**
     * Number of records asked for per page, sent as the limit parameter.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Holds the data from the latest refresh; each load-more page is appended to its record list
     * as well as to the adapter.
     */
    private MiCoinInfoWrapper miCoinInfoWrapper;
    @BindView(R.id.iv_time_choose)
    ImageView mTimeChoose;
    @BindView(R.id.tv_current_convert_currency)
    TextView mMiCoinDetailTV;

	@BindView(R.id.iprv_im_currency_details_list)
	PullToRefreshRecyclerView pullListView;

	@BindView(R.id.tv_current_month)
	TextView mCurrentTV;
	
	@BindView(R.id.tv_current_im_currency)
	TextView mCurrentCurrenyTV;

    @BindView(R.id.rl_no_data_container)
    RelativeLayout noDataContainer;

    /**
     * Label for the current filter shown in mCurrentTV; starts as the "all" string and is rebuilt
     * in onActivityResult.
     */
    private String timeStr;
    MiCurrencyDetailsRecyclerViewAdapter recyclerViewAdapter;

    private UserInfo userInfo;

    /**
     * startTime and endTime hold either a day range from the picker or the month bounds computed
     * from periodTime; a non-empty periodTime takes precedence over the pair.
     */
    private String startTime;
    private String endTime;
    private String periodTime;
    private ConvertMiCurrencyDialog dialog;
    /**
     * Request types passed through requestMiCurrencyDetails to its callback and to updateView to
     * choose between replacing and appending.
     */
    private int UPDATE_TYPE_REFRESH  = 1;
    private int UPDATE_TYPE_LOAD_MORE  = 2;
    /**
     * The 1-based page last shown; reset to 1 when a refresh is sent and raised by one only when a
     * load-more response succeeds.
     */
    private int currentPage = 1;

    /**
     * Balance from the last successful balance request; BigDecimal keeps the fraction that is
     * rounded down only for display.
     */
    private BigDecimal currentMicoin = BigDecimal.ZERO;

    /**
     * Balance expected after an exchange, computed before the request so the success callback can
     * show and store it.
     */
    private int micoinLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_integral_activity);
        getNavigationBar().setMiddleText(getString(R.string.mika_mine_mi_currency));

        getNavigationBar().getRightNaviButton().setText(getString(R.string.convert_rule));
        getNavigationBar().getRightNaviButton().setTextColor(getResources().getColor(R.color.white));
        getNavigationBar().getRightNaviButton().setVisibility(View.VISIBLE);
        getNavigationBar().getRightNaviButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MiCoinActivity.this,MiCoinDescriptionActivity.class);
                intent.putExtra("contentType",3);
                startActivity(intent);
            }
        });
        // Binding must come before any use of the annotated fields below, such as setting the
        // balance text and configuring the list.
        ButterKnife.bind(this);
        userInfo = MikaApplication.getUserInfo(this);
        // Shows the cached balance at once, rounded down to two places (12.349 shows as 12.34),
        // until the network balance replaces it.
        if(userInfo!=null && userInfo.getUsableIntegral()!=null){
            mCurrentCurrenyTV.setText(userInfo.getUsableIntegral().setScale(2, BigDecimal.ROUND_DOWN).toString());
        }
        // The list is set up before the first request so the callback finds the adapter and
        // listeners in place.
        initDetailsListVew();
        requestMiCurrency();
        requestMiCurrencyDetails(UPDATE_TYPE_REFRESH,currentPage,PAGE_SIZE);
    }

	/**
	 * Starts with the list hidden and the no-data container shown; updateView swaps them once a
	 * page with records arrives. Mode BOTH allows pull-down and pull-up until a response shows the
	 * last page was reached.
	 */
	private void initDetailsListVew() {
	    timeStr = getResources().getString(R.string.mika_all);
	    recyclerViewAdapter = new MiCurrencyDetailsRecyclerViewAdapter(this,null);
  	 	pullListView.setMode(IPullToRefreshView.Mode.BOTH);
  	 	HorizontalDividerItemDecoration itemDecoration = new  HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999)
                .size(1)
                .build();
  	    pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);
        noDataContainer.setVisibility(View.VISIBLE);
        pullListView.setVisibility(View.GONE);
	}

    /**
     * A refresh replaces the adapter data and a load-more appends to it. On a refresh, a null
     * wrapper, or a missing or empty record list, shows the no-data container and hides the list.
     */
    private void updateView(MiCoinInfoWrapper requestMicoinData,int updateType){
        if(requestMicoinData!=null) {
            // The summary line is filled from expense and income whenever data arrives, even when
            // the record list is empty.
            mMiCoinDetailTV.setText(getString(R.string.micoin_convert_coin, requestMicoinData.getExpense(), requestMicoinData.getIncome()));
        }
        if(requestMicoinData!=null && requestMicoinData.getMicoinDetailList()!=null && requestMicoinData.getMicoinDetailList().getRecords()!=null
                && requestMicoinData.getMicoinDetailList().getRecords().size()!=0){
            noDataContainer.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);

            if(updateType == UPDATE_TYPE_REFRESH){
                recyclerViewAdapter.updateData(requestMicoinData.getMicoinDetailList().getRecords());
            }else{
                miCoinInfoWrapper.getMicoinDetailList().getRecords().addAll(requestMicoinData.getMicoinDetailList().getRecords());
                recyclerViewAdapter.appendData(requestMicoinData.getMicoinDetailList().getRecords());
            }
            // Example: with pages = 3, after the page-3 load currentPage is 3, so pull-up is
            // switched off; on page 1 or 2 both directions stay enabled.
            if(currentPage== requestMicoinData.getMicoinDetailList().getPages()){
                pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
            }else if(currentPage< requestMicoinData.getMicoinDetailList().getPages()){
                pullListView.setMode(IPullToRefreshView.Mode.BOTH);
            }
        }else if(updateType == UPDATE_TYPE_REFRESH){
            noDataContainer.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
        }
    }

    @OnClick({ R.id.iv_currency_tips, R.id.iv_time_choose})
    public void onClick(View view) {
        // The currency-tips icon opens the description screen with content type 1, and the time
        // icon opens the picker.
        switch (view.getId()) {
		case R.id.iv_currency_tips: {
            showMiCurrencyDescPage();
            break;
        }
        case R.id.iv_time_choose:
        case R.id.rl_time_choose_dialog: {
            openTimeChoosePage();
            break;
        }

        default:
            break;
        }
    }

    private void openRebateRulePage() {
        Intent intent = new Intent(this,MiCoinDescriptionActivity.class);
        intent.putExtra("contentType",4);
        startActivity(intent);
    }

    /**
     * Skips the request when no user id is cached. It sends an empty JSON object and, on success,
     * shows the returned balance rounded down to two places and stores it on the user info from
     * MikaAuthorization.
     */
    private void requestMiCurrency() {
        if(userInfo == null || TextUtils.isEmpty(userInfo.getId())){
            Log.e("MiCoinActivity","userInfo is null");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<MiCoinInfo> call = XTRetrofit.getTargetService(MiCoinService.class).getCurrentMicoin(requestBody);
        enqueue(call, new SimpleCallback<MiCoinInfo>(this) {
            @Override
            public void onRequestSuccess(Response<MiCoinInfo> response, MiCoinInfo miCoinInfo) {
                if(miCoinInfo!=null && miCoinInfo.getData()!=null) {
                    currentMicoin = miCoinInfo.getData();
                    mCurrentCurrenyTV.setText(currentMicoin.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    MikaAuthorization.getUserInfo(MiCoinActivity.this).setUsableIntegral(currentMicoin);
                }
            }
        });
    }

    /**
     * Builds the page request from pageNum and pageSize plus a fixed accountType of 1, adding a
     * date filter when one is set.
     */
    private void requestMiCurrencyDetails(final int requestType,final int pageNum,final int pageSize) {
        // A refresh resets currentPage here, before the response, so the paging check in
        // updateView compares against page 1.
        if(requestType == UPDATE_TYPE_REFRESH){
            currentPage = 1;
        }
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("page",pageNum);
        param.put("limit",pageSize);
        param.put("accountType",1);
        Date periodDate ;
        // A periodTime in yyyy-MM form is expanded to the bounds MikaDateUtils returns for that
        // month, formatted as yyyy-MM-dd HH:mm and also kept in startTime and endTime.
        if(!TextUtils.isEmpty(periodTime)){
            // get time range by select's time
            periodDate = DateUtils.string2Date(periodTime,"yyyy-MM" );
            Date startDateTime = MikaDateUtils.getSupportBeginDayofMonth(periodDate);
            Date endDateTime = MikaDateUtils.getSupportEndDayofMonth(periodDate);
            startTime = DateUtils.date2String(startDateTime, "yyyy-MM-dd HH:mm");
            endTime = DateUtils.date2String(endDateTime, "yyyy-MM-dd HH:mm");
            param.put("startTime", startTime);
            param.put("endTime", endTime);
        }
        else if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
            param.put("startTime", startTime);
            param.put("endTime", endTime);
        }

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<MiCoinInfoResult> call = XTRetrofit.getTargetService(MiCoinService.class).getWalletDetailList(requestBody);
        enqueue(call, new SimpleCallback<MiCoinInfoResult>(this) {

            @Override
            public void onRequestSuccess(Response<MiCoinInfoResult> response, MiCoinInfoResult result) {
                if (result==null || result.getData() == null) {
                    return;
                }
                // Only a refresh replaces the stored wrapper; a load-more advances currentPage now
                // that the requested page has arrived.
                if(requestType == UPDATE_TYPE_REFRESH){
                    miCoinInfoWrapper = result.getData();
                }else{
                    currentPage++;
                }
                updateView(result.getData(),requestType);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<MiCoinInfoResult> response) {
                // The loading dialog is closed on error too, which also stops the pull-to-refresh
                // indicator.
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }


    @Override
    public void onPullDownToRefresh() {
        // Always asks for page 1, matching the reset done inside the request.
        requestMiCurrencyDetails(UPDATE_TYPE_REFRESH,1,PAGE_SIZE);
    }

    @Override
    public void onPullUpToRefresh() {
        // currentPage itself moves only in the success callback, so a failed load leaves it
        // unchanged and the same page is requested next time.
        requestMiCurrencyDetails(UPDATE_TYPE_LOAD_MORE,currentPage+1,PAGE_SIZE);
    }


    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // Passes the tapped record to the detail screen as an intent extra, which requires the
        // record type to be Parcelable or Serializable.
        MiCoinDetailsInfo detailsInfo = recyclerViewAdapter.getItem(position);
        Intent intent = new Intent(this,MiCoinDetailActivity.class);
        intent.putExtra("detailsItemInfo", detailsInfo);
        startActivity(intent);
    }

    public void openTimeChoosePage() {
        Intent intent = new Intent(this, TimePickerActivity.class);
        // Request code 0; onActivityResult tells the outcomes apart by resultCode alone.
        startActivityForResult(intent, 0);
    }

    /**
     * Parses the displayed balance and the entered amount as whole numbers, refuses the exchange
     * when the amount is larger, and otherwise sends it as exchangeNum. Example: balance 50 and
     * amount 20 give micoinLeft 30, which the success callback shows and stores.
     */
    private void convert(String converCurrencyStr){
        int myCurrency = Integer.parseInt(mCurrentCurrenyTV.getText().toString());
        int convertCurrency = Integer.parseInt(converCurrencyStr);
        if (convertCurrency > myCurrency) {//not enough
            ToastUtils.showToast(this, getString(R.string.mika_mine_mi_currency_not_enough));
            return;
        }
        micoinLeft = myCurrency - convertCurrency;
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("exchangeNum",convertCurrency);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(ProfileService.class).convert(requestBody);
        enqueue(call, new SimpleCallback<Result>(this) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result data) {
                ToastUtils.showToast(MiCoinActivity.this, getString(R.string.mika_mine_convert_success));
                mCurrentCurrenyTV.setText(""+micoinLeft);

                MikaAuthorization.getUserInfo(MiCoinActivity.this).setUsableIntegral(new BigDecimal(micoinLeft));
                dismissLoadingDialog();
            }
            @Override
            public void onRequestError(int httpCode, String errorMessage, Response<Result> response) {
                super.onRequestError(httpCode, errorMessage, response);
                ToastUtils.showToast(MiCoinActivity.this, getString(R.string.mika_mine_convert_failed));
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Reuses one dialog instance and replaces its listener on each call. Confirm with empty input
     * only shows a hint, and the dialog closes after either button.
     */
    private void showConvertDialog(){
        if(dialog == null){
            dialog = new ConvertMiCurrencyDialog(this);
        }
        dialog.setCanceledOnTouchOutside(false);
		dialog.OnDialogClickListener(new ConvertMiCurrencyDialog.OnDialogClickListener() {
			@Override
			public void onConfirmClick() {
                String currencyStr =dialog.getmAmountCurrency().getText().toString();

                if(TextUtils.isEmpty(currencyStr)){
                    ToastUtils.showToast(MiCoinActivity.this, getString(R.string.mika_mine_input_currency_change_to));
                }else{
                    convert(currencyStr);
                }
				dialog.dismiss();
			}

			@Override
			public void onCancelClick() {
				dialog.dismiss();
			}
		});
        dialog.show();
    }

    private void showMiCurrencyDescPage(){
        Intent intent = new Intent(this,MiCoinDescriptionActivity.class);
        intent.putExtra("contentType",1);
        startActivity(intent);
    }
    /**
     * Result 100 sets a month filter and result 200 sets a range; both reload the list from the
     * top. Any other result that carries data clears all filters, resets the label and also
     * reloads the list from the top. A null data intent changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        //100 is period time
        if(resultCode == TimePickerActivity.RESULT_CODE_MONTH){
            // Each branch clears the other kind of filter so only one applies in
            // requestMiCurrencyDetails.
            periodTime = data.getStringExtra("startTime");
            startTime = "";
            endTime = "";
            requestMiCurrencyDetails(UPDATE_TYPE_REFRESH,1,PAGE_SIZE);
            timeStr = periodTime;
            //200 is start to end time
        }else if(resultCode == TimePickerActivity.RESULT_CODE_DAY){
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            periodTime = "";
            requestMiCurrencyDetails(UPDATE_TYPE_REFRESH,1,PAGE_SIZE);
            timeStr = startTime+" ~ "+ endTime;
        }else{
            periodTime="";
            startTime="";
            endTime = "";
            requestMiCurrencyDetails(UPDATE_TYPE_REFRESH,1,PAGE_SIZE);
            timeStr = getResources().getString(R.string.mika_all);
        }
        // The label is set for every result that carries data, after the reload has been
        // requested.
        mCurrentTV.setText(timeStr);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        pullListView.onRefreshComplete();
    }
}
