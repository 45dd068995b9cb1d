/*
 * Starts a wallet recharge through WeChat Pay or Alipay. Each payWith method builds a JSON body
 * from the logged-in user and the amount, shows the loading dialog and posts the body through
 * WalletService. On success it stores the returned trade number in orderNum and passes the order
 * data to the matching payment helper. One shared instance holds orderNum, so each successful
 * order of either channel overwrites it. The dialog and the request only run when the context is a
 * TGActionBarActivity; with any other context no request is sent and no callback fires.
 */
package com.obvotix.customer.profile.wallet;

import android.content.Context;
import android.text.TextUtils;

import cn.teldevio.payforlibrary.alipay.AlipayUtils;

import com.obvotix.customer.R;
import com.obvotix.customer.app.MikaApplication;
import com.obvotix.customer.authorise.UserInfo;
import com.obvotix.customer.order.data.AlipayOrderResultWrapper;
import com.obvotix.customer.order.data.WxOrderInfo;
import com.obvotix.customer.order.data.WxOrderResultWrapper;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.utils.WXPayUtils;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 充值支付
 */

public class RechargePayMangager {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static RechargePayMangager instance;


    /**
     * Trade number of the latest successfully created order, written from the request callbacks.
     */
    private String orderNum;

    /**
     * Synchronized, so threads calling this at the same time get one instance.
     */
    public static synchronized RechargePayMangager getInstance() {
        if (instance == null) {
            instance = new RechargePayMangager();
        }
        return instance;
    }

    private RechargePayMangager() {
    }

    public void payWithWx(final Context context, BigDecimal payValue) {
        UserInfo userInfo = MikaApplication.getUserInfo(context);
        // Without a logged-in user, nothing is shown or sent.
        if (userInfo == null) {
            return;
        }

        showLoadingDialog(context);

        Map<String, Object> param = new HashMap<>();
        param.put("customerId", userInfo.getId());
        // setScale(2) with no rounding mode only pads: 10 becomes "10.00", and a value with more
        // than two decimals, such as 10.555, throws ArithmeticException.
        param.put("payAmount", payValue.setScale(2).toString());
        param.put("payChannel", 3);

        // Optional keys are added only when the user value is non-empty, so absent data is left
        // out rather than sent as null.
        if (!TextUtils.isEmpty(userInfo.getNickName())) {
            param.put("customerName", userInfo.getNickName());
        }

        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            param.put("customerLoginName", userInfo.getMobile());
        }

        // The mobile number is sent twice, as login name and as mobile.
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            param.put("customerMobile", userInfo.getMobile());
        }

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        Call<WxOrderResultWrapper> call = XTRetrofit.getTargetService(WalletService.class).payWithWx(requestBody);
        // The activity runs the call, so the callbacks below report back through it.
        enqueue(context, call, new SimpleCallback<WxOrderResultWrapper>(context) {
            @Override
            public void onRequestSuccess(Response<WxOrderResultWrapper> response, WxOrderResultWrapper result) {
                orderNum = result.getWxOrderInfoWrapper().getOutTradeNo();
                commitWXPayOrder(context, result.getWxOrderInfoWrapper().getWxOrderInfo());
                dissmissLoadingDialog(context);
            }

            @Override
            public void onRequestError(int resultCode, String errMsg, Response<WxOrderResultWrapper> response) {
                // The base callback handles the error first; the dialog is closed in either
                // outcome.
                super.onRequestError(resultCode, errMsg, response);
                dissmissLoadingDialog(context);
            }
        });
    }

    public void payWithAlipay(final Context context, BigDecimal payValue, final AlipayUtils.AliPayCallBack aliPayCallBack) {
        UserInfo userInfo = MikaApplication.getUserInfo(context);
        if (userInfo == null) {
            return;
        }

        showLoadingDialog(context);

        Map<String, Object> param = new HashMap<>();
        param.put("customerId", userInfo.getId());
        param.put("payAmount", payValue.setScale(2).toString());
        param.put("payChannel", 3);

        if (!TextUtils.isEmpty(userInfo.getNickName())) {
            param.put("customerName", userInfo.getNickName());
        }

        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            param.put("customerLoginName", userInfo.getMobile());
        }

        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            param.put("customerMobile", userInfo.getMobile());
        }

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        Call<AlipayOrderResultWrapper> call = XTRetrofit.getTargetService(WalletService.class).payWithAlipay(requestBody);
        enqueue(context, call, new SimpleCallback<AlipayOrderResultWrapper>(context) {
            @Override
            public void onRequestSuccess(Response<AlipayOrderResultWrapper> response, AlipayOrderResultWrapper data) {
                // Closed before the response is checked, so both the failure toast and the SDK
                // hand-off start without it.
                dissmissLoadingDialog(context);

                // Covers a missing body, a missing order or an empty order string; all three show
                // the same toast and record no trade number.
                if (data == null || data.getOrderInfo() == null || TextUtils.isEmpty(data.getOrderInfo().getOrderStr())) {
                    ToastUtils.showToast(context, R.string.pay_alipay_order_failed);
                } else {
                    orderNum = data.getOrderInfo().getOutTradeNo();
                    commitAliPayOrder(context, data.getOrderInfo().getOrderStr(), aliPayCallBack);
                }
            }

            @Override
            public void onRequestError(int resultCode, String errMsg, Response<AlipayOrderResultWrapper> response) {
                super.onRequestError(resultCode, errMsg, response);
                dissmissLoadingDialog(context);
            }
        });
    }

    /**
     * Copies each field of the server's WeChat order into the builder; the numeric timestamp
     * becomes a string by concatenation.
     */
    private void commitWXPayOrder(Context context, WxOrderInfo wxOrderInfo) {
        showLoadingDialog(context);

        WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder(wxOrderInfo.getAppid());
        wxPayBuilder.setPartnerId(wxOrderInfo.getPartnerid()).setPrepayId(wxOrderInfo.getPrepayid())
                .setPackageValue(wxOrderInfo.getPackageSign()).setNonceStr(wxOrderInfo.getNoncestr())
                .setTimeStamp(wxOrderInfo.getTimestamp() + "").setSign(wxOrderInfo.getSign()).build().toWXPayNotSign(context);
    }

    /**
     * The order string goes to AlipayUtils unchanged, and the result reaches the caller's
     * callback, not this class.
     */
    private void commitAliPayOrder(Context context, String orderInfo, AlipayUtils.AliPayCallBack aliPayCallBack) {
        showLoadingDialog(context);

        AlipayUtils alipayUtils = new AlipayUtils(context);
        alipayUtils.setAliPayCallBackListener(aliPayCallBack);
        alipayUtils.toAlipay(orderInfo);
    }

    /**
     * Does nothing for contexts that cannot show the dialog.
     */
    private void showLoadingDialog(Context context) {
        if (context instanceof TGActionBarActivity) {
            TGActionBarActivity activity = (TGActionBarActivity) context;
            activity.showLoadingDialog();
        }
    }

    private void dissmissLoadingDialog(Context context) {
        if (context instanceof TGActionBarActivity) {
            TGActionBarActivity activity = (TGActionBarActivity) context;
            activity.dismissLoadingDialog();
        }
    }

    /**
     * The call is handed to the activity's own enqueue; for any other context it is dropped, so
     * the callback is never invoked.
     */
    public <T> void enqueue(Context context, Call call, Callback<T> callback) {
        if (context instanceof TGActionBarActivity) {
            TGActionBarActivity activity = (TGActionBarActivity) context;
            activity.enqueue(call, callback);
        }
    }
}
