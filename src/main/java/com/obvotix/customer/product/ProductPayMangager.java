/*
 * Singleton that asks the server to build a product-order payment, with one public method for each
 * route: integral, WeChat, Alipay and wallet. Each method builds a JSON body from the order id,
 * the integral used, a pay type code, payChannel "2" and the product list serialized by Gson, then
 * posts it through ProductService. Integral and wallet responses go straight to the caller's
 * Callback. WeChat and Alipay responses are handled here: the returned out trade number is stored
 * in orderNum and the order data is handed to the WeChat or Alipay helper. The context must be a
 * TGActionBarActivity; otherwise no dialog is shown and no request is sent.
 */
package com.obvotix.customer.product;

import android.content.Context;
import android.text.TextUtils;

import cn.teldevio.payforlibrary.alipay.AlipayUtils;

import com.google.gson.Gson;
import com.obvotix.customer.R;
import com.obvotix.customer.order.data.AlipayOrderResultWrapper;
import com.obvotix.customer.order.data.ProductOrderResultWrapper;
import com.obvotix.customer.order.data.WxOrderInfo;
import com.obvotix.customer.order.data.WxOrderResultWrapper;
import com.obvotix.customer.product.data.CartProductInfo;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.utils.WXPayUtils;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品支付管理类
 * 包含微信支付、支付宝支付、积分支付、钱包支付
 *
 */
public class ProductPayMangager {

    /**
     * These codes are sent as payType when no integral is used. The WeChat, Alipay and wallet
     * methods send "12", "13" and "14" instead when integral is nonzero.
     */
    public static final String PAY_WITH_INTEGRAL = "1";
    public static final String PAY_WITH_WX = "2";
    public static final String PAY_WITH_ALIPAY = "3";
    public static final String PAY_WITH_WALLET = "4";

    /**
     * Created lazily by getInstance and shared by every caller, so orderNum carries over from one
     * call to the next.
     */
    private static ProductPayMangager instance;
    /**
     * Out trade number from the last successful WeChat or Alipay order response. Callers read it
     * with getOrderNum, and each new success, or setOrderNum, overwrites it.
     */
    private String orderNum;

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized ProductPayMangager getInstance() {
        if (instance == null) {
            instance = new ProductPayMangager();
        }
        return instance;
    }

    private ProductPayMangager() {

    }

    /**
     * 积分支付
     *
     * @param productInfoList
     * @param integral
     */
    public void payWithIntegral(Context context, String orderId, List<CartProductInfo> productInfoList, float integral, Callback<ProductOrderResultWrapper> resultCall) {
        // The dialog opened here is not dismissed in this method; closing it is left to the
        // caller's resultCall.
        showLoadingDialog(context);
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("payType", PAY_WITH_INTEGRAL);
        param.put("payIntegralAmount", integral);
        param.put("payChannel", "2");
        // The list is serialized with Gson and parsed back into a JSONArray so that it nests as an
        // array, not as a quoted string. If parsing fails, the stack trace is printed and the
        // request is still sent without productList.
        String listStr = new Gson().toJson(productInfoList);
        try {
            JSONArray jsonArray = new JSONArray(listStr);
            param.put("productList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder
                .buildApplicationJson(jsonObject.toString());
        Call<ProductOrderResultWrapper> call = XTRetrofit.getTargetService(ProductService
                .class)
                .payWithIntegral(requestBody);
        // The caller's callback receives the server's response directly.
        enqueue(context, call, resultCall);
    }

    /**
     * 微信支付
     *
     * @param productInfoList
     * @param integral
     * @param amount
     */
    public void payWithWX(final Context context, String orderId, List<CartProductInfo> productInfoList, float integral, BigDecimal amount) {
        showLoadingDialog(context);
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("payIntegralAmount", integral);
        // A float that equals exactly 0 means WeChat alone, so the whole amount is sent, rounded
        // half up to two places; for example 19.995 becomes "20.00".
        if (integral == 0) {
            param.put("payType", PAY_WITH_WX);
            param.put("payWxpayAmount", amount.setScale(2, RoundingMode.HALF_UP).toString());
        } else {
            // With integral, the amount must be at least the integral. For example, an amount of
            // 100 with an integral of 30 sends "70.00". An amount of 25 with 30 shows
            // integral_error, closes the dialog and sends nothing.
            param.put("payType", "12");
            BigDecimal integralDecimal = new BigDecimal(integral);
            if (amount.compareTo(integralDecimal) < 0) {
                ToastUtils.showToast(context, R.string.integral_error);
                dissmissLoadingDialog(context);
                return;
            }
            param.put("payWxpayAmount", amount.subtract(integralDecimal).setScale(2, RoundingMode.HALF_UP).toString());
        }
        param.put("payChannel", "2");
        String listStr = new Gson().toJson(productInfoList);
        try {
            JSONArray jsonArray = new JSONArray(listStr);
            param.put("productList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder
                .buildApplicationJson(jsonObject.toString());
        Call<WxOrderResultWrapper> call = XTRetrofit.getTargetService(ProductService
                .class)
                .payWithWx(requestBody);
        enqueue(context, call, new SimpleCallback<WxOrderResultWrapper>(context) {
            @Override
            public void onRequestSuccess(Response<WxOrderResultWrapper> response, WxOrderResultWrapper result) {
                // The trade number is stored before the WeChat request starts, so later code can
                // read it through getOrderNum.
                orderNum = result.getWxOrderInfoWrapper().getOutTradeNo();
                commitWXPayOrder(context, result.getWxOrderInfoWrapper().getWxOrderInfo());
                // commitWXPayOrder has just shown the dialog again, so this call closes it once
                // the WeChat request has been handed off.
                dissmissLoadingDialog(context);
            }

            @Override
            public void onRequestError(int code, String message, Response<WxOrderResultWrapper> response) {
                super.onRequestError(code, message, response);
                dissmissLoadingDialog(context);
            }
        });
    }

    /**
     * 提交微信支付订单
     *
     * @param orderInfo
     */
    private void commitWXPayOrder(final Context context, WxOrderInfo orderInfo) {
        showLoadingDialog(context);
        // Each field of the server's WxOrderInfo is copied into the WXPayUtils builder. The
        // timestamp becomes text by concatenation, and the sign is the one the server supplied.
        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder(orderInfo
                .getAppid());
        builder.setPartnerId(orderInfo.getPartnerid()).setPrepayId
                (orderInfo.getPrepayid())
                .setPackageValue(orderInfo.getPackageSign()).setNonceStr
                (orderInfo.getNoncestr())
                .setTimeStamp("" + orderInfo.getTimestamp()).setSign(orderInfo
                .getSign()).build()
                .toWXPayNotSign(context);

    }

    /**
     * 支付宝获取订单字符串
     *
     * @param result
     */
    private void commitAliPayOrder(final Context context, String result, AlipayUtils
            .AliPayCallBack aliPayCallBack) {
        // Shows the dialog and registers the caller's callback before passing the server's order
        // string to AlipayUtils.toAlipay. The outcome reaches aliPayCallBack, not this class.
        showLoadingDialog(context);
        AlipayUtils alipayUtils = new AlipayUtils(context);
        alipayUtils.setAliPayCallBackListener(aliPayCallBack);
        alipayUtils.toAlipay(result);
    }


    /**
     * 支付宝支付
     *
     * @param productInfoList
     * @param integral
     * @param amount
     */
    public void payWithAlipay(final Context context, String orderId, List<CartProductInfo> productInfoList, float integral, BigDecimal amount, final AlipayUtils.AliPayCallBack aliPayCallBack) {
        showLoadingDialog(context);
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("payIntegralAmount", integral);
        // Follows the same rules as payWithWX, but the amount goes into payAlipayAmount, and
        // payType "13" is used when integral is nonzero.
        if (integral == 0) {
            param.put("payType", PAY_WITH_ALIPAY);
            param.put("payAlipayAmount", amount.setScale(2, RoundingMode.HALF_UP).toString());
        } else {
            param.put("payType", "13");
            BigDecimal integralDecimal = new BigDecimal(integral);
            if (amount.compareTo(integralDecimal) < 0) {
                ToastUtils.showToast(context, R.string.integral_error);
                dissmissLoadingDialog(context);
                return;
            }
            param.put("payAlipayAmount", amount.subtract(integralDecimal).setScale(2, RoundingMode.HALF_UP).toString());
        }
        param.put("payChannel", "2");
        String listStr = new Gson().toJson(productInfoList);
        try {
            JSONArray jsonArray = new JSONArray(listStr);
            param.put("productList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder
                .buildApplicationJson(jsonObject.toString());
        Call<AlipayOrderResultWrapper> call = XTRetrofit.getTargetService(ProductService
                .class)
                .payWithAlipay(requestBody);

        enqueue(context, call, new SimpleCallback<AlipayOrderResultWrapper>(context) {
            @Override
            public void onRequestSuccess(Response<AlipayOrderResultWrapper> response, AlipayOrderResultWrapper data) {
                // The dialog is closed before the response is checked. A missing body, missing
                // order info or empty order string shows pay_alipay_order_failed and does not call
                // the Alipay helper.
                dissmissLoadingDialog(context);
                if (data == null || data.getOrderInfo() == null || TextUtils
                        .isEmpty(data.getOrderInfo().getOrderStr())) {
                    ToastUtils.showToast(context, R.string
                            .pay_alipay_order_failed);
                } else {
                    // orderNum is updated only when a usable order string came back.
                    orderNum = data.getOrderInfo().getOutTradeNo();
                    commitAliPayOrder(context, data.getOrderInfo().getOrderStr(), aliPayCallBack);
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<AlipayOrderResultWrapper> response) {
                super.onRequestError(code, message, response);
                dissmissLoadingDialog(context);
            }
        });
    }


    /**
     * 钱包支付
     *
     * @param productInfoList
     * @param integral
     * @param walletAmount
     */
    public void payWithWallet(Context context, String orderId, List<CartProductInfo> productInfoList, float integral, BigDecimal walletAmount, Callback<ProductOrderResultWrapper> resultCall) {
        showLoadingDialog(context);
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("payIntegralAmount", integral);
        // Follows the same rules as the WeChat route: the wallet amount must cover the integral,
        // and payType "14" is used when integral is nonzero. The response goes to resultCall.
        if (integral == 0) {
            param.put("payType", PAY_WITH_WALLET);
            param.put("payWalletAmount", walletAmount.setScale(2, RoundingMode.HALF_UP).toString());
        } else {
            param.put("payType", "14");
            BigDecimal integralDecimal = new BigDecimal(integral);
            if (walletAmount.compareTo(integralDecimal) < 0) {
                ToastUtils.showToast(context, R.string.integral_error);
                dissmissLoadingDialog(context);
                return;
            }
            param.put("payWalletAmount", walletAmount.subtract(integralDecimal).setScale(2, RoundingMode.HALF_UP).toString());
        }
        param.put("payChannel", "2");
        String listStr = new Gson().toJson(productInfoList);
        try {
            JSONArray jsonArray = new JSONArray(listStr);
            param.put("productList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder
                .buildApplicationJson(jsonObject.toString());
        Call<ProductOrderResultWrapper> call = XTRetrofit.getTargetService(ProductService
                .class)
                .payWithWallet(requestBody);
        enqueue(context, call, resultCall);
    }

    private void showLoadingDialog(Context context) {
        // Any context that is not a TGActionBarActivity gets no dialog, and no error is raised.
        if (context instanceof TGActionBarActivity) {
            TGActionBarActivity activity = (TGActionBarActivity) context;
            activity.showLoadingDialog();
        }
    }

    /**
     * Does nothing unless the context is a TGActionBarActivity, matching showLoadingDialog.
     */
    private void dissmissLoadingDialog(Context context) {
        if (context instanceof TGActionBarActivity) {
            TGActionBarActivity activity = (TGActionBarActivity) context;
            activity.dismissLoadingDialog();
        }
    }

    /**
     * The call is sent through the activity's own enqueue. For any other context it is never sent,
     * so the callback never runs.
     */
    public <T> void enqueue(Context context, Call call, Callback<T> callback) {
        if (context instanceof TGActionBarActivity) {
            TGActionBarActivity activity = (TGActionBarActivity) context;
            activity.enqueue(call, callback);
        }
    }

    public String getOrderNum() {
        return orderNum;
    }

    /**
     * Lets callers replace or clear the stored trade number between payments.
     */
    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
