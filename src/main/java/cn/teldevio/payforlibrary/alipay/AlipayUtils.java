/*
 * Runs Alipay payments and authorization through the Alipay SDK and turns the SDK's result into a
 * toast, an EventBus post and listener callbacks. The four-argument toAlipay builds a quoted
 * key=value order string from the shared configuration and the order data, signs it with
 * SHA1withRSA using the configured private key, URL-encodes the signature and appends it with the
 * sign type. The one-argument toAlipay and authV2 take a prepared string instead. Every SDK call
 * runs on a new background thread, which sends the result map to mHandler, so the result is
 * handled on the thread that created this object. The two listeners are static, so they are shared
 * by all instances and the last one set receives every result.
 */
package cn.teldevio.payforlibrary.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.teldevio.payforlibrary.TeldevioPayforLib;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlipayUtils {

    private static final String TAG = AlipayUtils.class.getSimpleName();

    private static final String ALGORITHM = "RSA";

    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    private static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * Must be an Activity: PayTask and AuthTask are built with it cast to Activity, and the toasts
     * in mHandler use it.
     */
    private Context mContext;

    /**
     * Static, so a callback set on one instance also receives results from any other instance's
     * handler.
     */
    private static AliPayAuthCallBack mAuthCallBack;

    private static AliPayCallBack mListener;

    public AlipayUtils(Context context){
        mContext = context;
    }

    /**
     * alipay
     */
    public void toAlipay(String orderInfo) {

        /**
         * 真正执行支付宝支付的代码，调用支付宝sdk里的支付方法
         */
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The string is passed to the SDK as given, with no signing or check of mContext,
                // so the caller must supply a complete signed order and an Activity context.
                PayTask alipay = new PayTask((Activity)mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // Posting the result map through mHandler moves its handling off the worker
                // thread, where toasts and the listeners run.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };


        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //=======================================================================================================
    // 支付宝授权信息
    public static final int SDK_AUTH_FLAG = 2;

    /**
     * Same pattern as the payment path: the SDK call runs on a new thread and its result map comes
     * back tagged SDK_AUTH_FLAG.
     */
    public void authV2(String authInfo) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask((Activity)mContext);

                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();

                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }
    //=======================================================================================================


    public static final int SDK_PAY_FLAG = 1;

    /**
     * Created when the object is constructed and bound to that thread's Looper; building an
     * AlipayUtils on a thread without a Looper throws.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // "9000" is success, "8000" is pending confirmation, any other status is failure;
                // for example "6001" shows the failure toast, posts "3" and calls PayForFaild.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        // EventBus subscribers receive a plain String: "1" for success and "3" for
                        // both pending and failed results.
                        EventBus.getDefault().post("1");
                        if (mListener != null) mListener.PayForSuccess();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post("3");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post("3");
                        }
                        // Runs for "8000" too, so a pending payment reaches the listener as a
                        // failure.
                        if (mListener != null) mListener.PayForFaild();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Log.d(TAG, "授权成功");
                        if (mAuthCallBack != null)
                            mAuthCallBack.alipayAuthSuccess(authResult.getAuthCode());
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(mContext, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                        if (mAuthCallBack != null) mAuthCallBack.alipayAuthFaild();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void toAlipay(String orderNum, String goodsName, String goodsDetail, String totalPrice) {

        /**
         * 用于组装产品信息的方法
         */
        String orderInfo = getOrderInfo(orderNum, goodsName, goodsDetail, totalPrice);



        /**
         * 对签名进行URL编码
         */
        String sign = sign(orderInfo);
        // sign() returns null when the key cannot be used, and a non-Activity context would break
        // the cast inside PayTask; either case reports failure to the listener and returns without
        // starting a thread, toast or EventBus post.
        if (sign == null || !(mContext instanceof Activity)) {
            Log.e(TAG, "cannot start alipay: sign failed or context is not an Activity");
            if (mListener != null) mListener.PayForFaild();
            return;
        }
        try {
            // The Base64 signature can hold '+', '/' and '=', which URL encoding turns into %2B,
            // %2F and %3D so they survive inside the order string.
            sign = URLEncoder.encode(sign, DEFAULT_CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        /**
         * 完整的符合支付宝参数规范的订单信息
         */

        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        /**
         * 真正执行支付宝支付的代码，调用支付宝sdk里的支付方法
         */
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity)mContext);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("AlipayUtils", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * create the order info. 创建订单信息
     */
    public String getOrderInfo(String orderNum, String goodsName, String goodsDetail, String totalPrice) {

        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + TeldevioPayforLib.getInstance().getConfiguration().getPartner() + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + TeldevioPayforLib.getInstance().getConfiguration().getSellerAccount() + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + orderNum + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + goodsName + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + goodsDetail + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + totalPrice + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + TeldevioPayforLib.getInstance().getConfiguration().getNotifyURL() + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间：30分钟
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后， 当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    public String sign(String content) {
        // Uses the private key string held in the shared configuration.
        return sign(content, TeldevioPayforLib.getInstance().getConfiguration().getPrivateStr());
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content    待签名订单信息
     * @param privateKey 商户私钥
     */
    public static String sign(String content, String privateKey) {
        // The key string is decoded from Base64 into PKCS#8 bytes, turned into an RSA private key,
        // used to sign the UTF-8 bytes of content with SHA1withRSA, and the signature bytes are
        // returned Base64-encoded.
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);

            signature.initSign(priKey);
            signature.update(content.getBytes(DEFAULT_CHARSET));

            byte[] signed = signature.sign();

            return Base64.encode(signed);
        } catch (Exception e) {
            // Any failure, such as a null or malformed key, is printed and ends in null, which the
            // four-argument toAlipay treats as a reason not to pay.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        // Declares RSA signing to match the key type used in sign(); it is appended after the
        // signature, so it is not itself signed.
        return "sign_type=\"RSA\"";
    }

    /**
     * Assigns the static field, replacing the listener for every instance.
     */
    public void setAliPayCallBackListener(AliPayCallBack listener) {
        mListener = listener;
    }

    public void setmAuthCallBack(AliPayAuthCallBack authCallBack) {
        mAuthCallBack = authCallBack;
    }

    /**
     * PayForFaild covers user cancel, errors and the "8000" pending status alike.
     */
    public interface AliPayCallBack {
        void PayForSuccess();

        void PayForFaild();
    }

    public interface AliPayAuthCallBack {
        void alipayAuthSuccess(String authCode);

        void alipayAuthFaild();
    }

}
