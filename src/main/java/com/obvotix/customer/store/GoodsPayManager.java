/*
 * Builds store-order payment requests for member points, WeChat, Alipay and wallet, and posts each
 * one as JSON through a Retrofit store service. Each public pay method shows the host activity's
 * loading dialog and fills a parameter map with an optional order id, a payType code, the points
 * amount and the cart list. It then passes the call to enqueue, which runs it through the hosting
 * TGActionBarActivity. Points and wallet results go straight to the caller's callback. WeChat and
 * Alipay results are handled here: the returned order number is stored in the shared singleton
 * field, then the matching payment SDK is launched, and callers read that number back through
 * getOrderNum.
 */
package com.obvotix.customer.store;

import android.content.Context;
import android.text.TextUtils;

import cn.teldevio.payforlibrary.alipay.AlipayUtils;

import com.google.gson.Gson;
import com.obvotix.customer.R;
import com.obvotix.customer.order.data.AlipayStoreOrderResultWrapper;
import com.obvotix.customer.order.data.StoreOrderResultWrapper;
import com.obvotix.customer.order.data.StoreOrderWxResultWrapper;
import com.obvotix.customer.order.data.WxOrderInfo;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.store.data.CartGoodsInfo;
import com.obvotix.customer.utils.WXPayUtils;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;

import java.math.BigDecimal;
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
 * 商品支付流程管理器
 */

public class GoodsPayManager {
    /**
     * These codes are sent as the payType field; each pay method hard-codes its own one.
     */
    public static final String PAY_WITH_INTEGRAL = "3";//积分支付方式
    public static final String PAY_WITH_WX = "2";//微信支付
    public static final String PAY_WITH_ALIPAY = "4";//支付宝支付

    public static final String PAY_WITH_WALLET = "7";//和钱包支付

    /**
     * Written only by the WeChat and Alipay success callbacks or by setOrderNum; since one
     * instance is shared, each new order overwrites the previous number.
     */
    private String orderNum;//订单编号

    private static GoodsPayManager instance;

    /**
     * Created lazily on first call; synchronized so two threads calling at once cannot build two
     * managers with separate orderNum fields.
     */
    public synchronized static GoodsPayManager getInstance() {
        if (instance == null) {
            instance = new GoodsPayManager();
        }
        return instance;
    }


    private GoodsPayManager() {
    }

    /**
     * 和会员积分支付
     *
     * @param context
     * @param cartGoodsInfoList
     * @param integral
     */
    public void payWithIntegral(Context context, String orderId, List<CartGoodsInfo> cartGoodsInfoList, float integral, Callback<StoreOrderResultWrapper> resultCall) {
        /**
         *订单编号（供应商一（订单）、供应商二（订单）、供应商三（订单）等）	priId	String		必填	无授权登录	如果订单是一次性支付（即购物车的所有东西的支付方式相同且相同，并且没有加价购价格）
         * 有编号；如果订单是分开支付会有多个订单编号，中间用逗号隔开；如果有重新支付情况，一定有编号
         支付渠道":0，"支付通道":1，"支付方式":2（1、现金，2、薪金，3、和会员积分，4、支付宝，
         5、和钱包现金，6、和钱包绑定现金，7、和钱包送的现金）	payType	String		必填	无授权登录
         使用和会员积分支付金额	payIntegral	BigDecimal		必填	无授权登录
         支付爱心金额	payValue	BigDecimal	最多两位小数	必填	无授权登录

         供应商Id	shopId	String		必填	无授权登录
         商品Id	goodsId	String		必填	无授权登录
         商品数量	count	INT		必填	无授权登录
         商品尺寸（对照网站商品尺寸数据）	goodsSize	String		XS,S,M,L,XL，2XL(T恤类), 3XL，平铺
         颜色（对照网站商品颜色数据）	goodsColor	String		单多色（内部数据）
         这个JSON字符串，又被做了({"":""})的数组（[{"":""}]）
         */
        showLoadingDialog(context);
        // priId is added only for a non-empty orderId, so a null or "" orderId leaves the key out
        // of the JSON entirely.
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(orderId))
            param.put("priId", orderId);
        param.put("payType", PAY_WITH_INTEGRAL);
        // The float is boxed into the map, so JSONObject writes it as a JSON number rather than a
        // string.
        param.put("payIntegral", integral);

        // The cart is serialized with Gson and then reparsed into a JSONArray so the outer
        // JSONObject nests it as a real array instead of an escaped string; if parsing fails the
        // key is simply absent and the request is still sent.
        String listStr = new Gson().toJson(cartGoodsInfoList);
        try {
            JSONArray jsonArray = new JSONArray(listStr);
            param.put("orderShopDetailDtoList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<StoreOrderResultWrapper> call = XTRetrofit.getTargetService(StoreService.class).payWithIntegral(requestBody);

        // The caller's callback receives the server result directly, and orderNum is left
        // unchanged on this path.
        enqueue(context, call, resultCall);
    }

    /**
     * 微信支付
     *
     * @param context
     * @param cartGoodsInfoList
     */
    public void payWithWX(final Context context, String orderId, List<CartGoodsInfo> cartGoodsInfoList, float integral, BigDecimal wxAmount) {
        showLoadingDialog(context);
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(orderId))
            param.put("priId", orderId);
        param.put("payIntegral", integral);
        // Float.toString below gives the float's short decimal form, so 0.1f becomes exactly 0.1
        // rather than its long binary expansion; with wxAmount 10 and integral 0.1f, payValue
        // becomes "9.90".
        param.put("payType", PAY_WITH_WX);

        /**参数验证，微信支付价格不能小于积分支付价格*/
        BigDecimal payIntegral = new BigDecimal(Float.toString(integral));
        // wxAmount is the order total: it must be at least the points, and WeChat is charged what
        // the points don't cover.
        if (wxAmount.compareTo(payIntegral) < 0) {
            // This check runs before anything is enqueued, so the dialog is closed here because no
            // callback would close it.
            ToastUtils.showToast(context, R.string.integral_error);
            dissmissLoadingDialog(context);
            return;
        }
        // setScale(2) with no rounding mode throws ArithmeticException when the rest has more than
        // two decimals (1.005); 12.5 becomes "12.50".
        param.put("payValue", wxAmount.subtract(payIntegral).setScale(2).toString());

        String listStr = new Gson().toJson(cartGoodsInfoList);
        try {
            JSONArray jsonArray = new JSONArray(listStr);
            param.put("orderShopDetailDtoList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<StoreOrderWxResultWrapper> call = XTRetrofit.getTargetService(StoreService.class).payWithWx(requestBody);

        enqueue(context, call, new SimpleCallback<StoreOrderWxResultWrapper>(context) {
            @Override
            public void onRequestSuccess(Response<StoreOrderWxResultWrapper> response, StoreOrderWxResultWrapper data) {
                // Without terminal data there is nothing to hand to WeChat, so only a failure
                // toast is shown.
                if (data.getStoreOrderResult() == null || data.getStoreOrderResult().getTerminalData() == null) {
                    ToastUtils.showToast(context, R.string.pay_order_failed);
                } else {
                    // Stored before WeChat is launched, so getOrderNum returns this order's number
                    // once payment returns.
                    orderNum = data.getStoreOrderResult().getOrderNo();
                    // The cast assumes the server's terminal data for this call is a WxOrderInfo.
                    commitWXPayOrder(context, (WxOrderInfo) data.getStoreOrderResult().getTerminalData());
                    // commitWXPayOrder has just shown the dialog again, so this dismiss runs after
                    // the WeChat request has been handed off.
                    dissmissLoadingDialog(context);
                }
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage, Response<StoreOrderWxResultWrapper> response) {
                // Keeps SimpleCallback's default error handling, then closes the dialog opened at
                // the start of payWithWX.
                super.onRequestError(errorCode, errorMessage, response);
                dissmissLoadingDialog(context);
            }
        });
    }

    private void commitWXPayOrder(Context context, WxOrderInfo wxOrderInfo) {
        showLoadingDialog(context);
        // Each WeChat prepay field comes unchanged from the server's order info; the timestamp is
        // turned into a string by concatenation with "".
        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder(wxOrderInfo.getAppid());
        builder.setPartnerId(wxOrderInfo.getPartnerid())
                .setPrepayId(wxOrderInfo.getPrepayid())
                .setPackageValue(wxOrderInfo.getPackageSign())
                .setNonceStr(wxOrderInfo.getNoncestr())
                .setTimeStamp(wxOrderInfo.getTimestamp() + "")
                .setSign(wxOrderInfo.getSign())
                .build().toWXPayNotSign(context);
    }

    /**
     * 用服务端返回的订单串调起支付宝支付
     *
     * @param context
     * @param result
     * @param aliPayCallBack
     */
    private void commitAliPayOrder(Context context, String result, AlipayUtils.AliPayCallBack aliPayCallBack) {
        showLoadingDialog(context);
        // A new AlipayUtils is made per payment, and the callback is registered before toAlipay so
        // the Alipay result reaches aliPayCallBack.
        AlipayUtils alipayUtils = new AlipayUtils(context);
        alipayUtils.setAliPayCallBackListener(aliPayCallBack);
        alipayUtils.toAlipay(result);//调用支付宝支付接口
    }

    /**
     * 使用支付宝支付
     * {"购物详情":[{"供应商Id":"11111","尺寸":"L","颜色":"红色","商品Id":"123456","支付爱心金额":50.00,"商品数量":2},
     * {"供应商Id":"11111","尺寸":"L","颜色":"红色","商品Id":"123456","支付爱心金额":50.00,"商品数量":2},
     * {"供应商Id":"555555","尺寸":"L","颜色":"红色","商品Id":"123456","支付爱心金额":50.00,"商品数量":2}],
     * "和会员积分支付金额":1000.00,"支付渠道":1,"支付通道":2,"支付方式":4,"支付爱心金额":150.00}
     *
     * @param context
     * @param cartGoodsInfoList
     * @param integral
     */
    public void payWithAlipay(final Context context, String orderId, List<CartGoodsInfo> cartGoodsInfoList,
                              float integral, BigDecimal alipayAmount, final AlipayUtils.AliPayCallBack aliPayCallBack) {
        showLoadingDialog(context);
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(orderId))
            param.put("priId", orderId);
        param.put("payIntegral", integral);
        param.put("payType", PAY_WITH_ALIPAY);
        /**参数验证，支付宝支付价格不能小于0*/
        BigDecimal payIntegral = new BigDecimal(integral);
        // Only a negative amount is rejected; zero passes. Unlike WeChat, the amount is not
        // compared with the points, and it is sent as payValue unchanged, with no subtraction or
        // rescaling, so 15.5 stays "15.5".
        if (alipayAmount.compareTo(BigDecimal.ZERO) < 0) {
            ToastUtils.showToast(context, R.string.integral_error);
            dissmissLoadingDialog(context);
            return;
        }
        param.put("payValue", alipayAmount.toString());
        param.put("payChannel", "2");//手动右侧1，外部2

        String listStr = new Gson().toJson(cartGoodsInfoList);
        try {
            JSONArray jsonArray = new JSONArray(listStr);
            param.put("orderShopDetailDtoList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<AlipayStoreOrderResultWrapper> call = XTRetrofit.getTargetService(StoreService.class).payWithAlipay(requestBody);

        enqueue(context, call, new SimpleCallback<AlipayStoreOrderResultWrapper>(context) {


            @Override
            public void onRequestSuccess(Response<AlipayStoreOrderResultWrapper> response, AlipayStoreOrderResultWrapper data) {
                // The order number is saved first, then the server's order string is passed as-is
                // to the Alipay SDK.
                orderNum = data.getOrderInfo().getOrderNo();
                commitAliPayOrder(context, data.getOrderInfo().getOrderStr(), aliPayCallBack);
            }
        });
    }

    /**
     * 和钱包支付
     * @param context
     * @param orderId
     * @param cartGoodsInfoList
     * @param integral
     */
    public void payWithWallet(Context context, String orderId, List<CartGoodsInfo> cartGoodsInfoList,
                              float integral, BigDecimal walletAmount,
                              Callback<StoreOrderResultWrapper> resultCall) {
        showLoadingDialog(context);
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(orderId))
            param.put("priId", orderId);
        param.put("payIntegral", integral);
        param.put("payType", PAY_WITH_WALLET);

        // The wallet amount is not compared with the points; setScale(2) turns 8.5 into "8.50",
        // while 8.505 throws ArithmeticException before any request is built.
        param.put("payValue", walletAmount.setScale(2).toString());

        String listStr = new Gson().toJson(cartGoodsInfoList);
        try {
            JSONArray jsonArray = new JSONArray(listStr);
            param.put("orderShopDetailDtoList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<StoreOrderResultWrapper> call = XTRetrofit.getTargetService(StoreService.class).payWithWallet(requestBody);

        enqueue(context, call, resultCall);
    }

    private void showLoadingDialog(Context context) {
        // The dialog is shown only when the context is a TGActionBarActivity; any other context
        // gets no dialog.
        if (context instanceof TGActionBarActivity) {
            TGActionBarActivity activity = (TGActionBarActivity) context;
            activity.showLoadingDialog();
        }
    }

    /**
     * Same type check as showLoadingDialog, so the two stay paired for the same kind of context.
     */
    private void dissmissLoadingDialog(Context context) {
        if (context instanceof TGActionBarActivity) {
            TGActionBarActivity activity = (TGActionBarActivity) context;
            activity.dismissLoadingDialog();
        }
    }

    /**
     * The raw Call lets any response type be paired with the callback; if the context is not a
     * TGActionBarActivity the call is never enqueued and the callback never runs.
     */
    public <T> void enqueue(Context context, Call call, Callback<T> callback) {
        if (context instanceof TGActionBarActivity) {
            TGActionBarActivity activity = (TGActionBarActivity) context;
            activity.enqueue(call, callback);
        }
    }

    /**
     * Returns null until a WeChat or Alipay order succeeds or setOrderNum is called.
     */
    public String getOrderNum() {
        return orderNum;
    }

    /**
     * Lets callers replace or clear the stored number between payments on the shared instance.
     */
    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
