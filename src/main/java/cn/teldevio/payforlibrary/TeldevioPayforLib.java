/*
 * Process-wide entry point that stores one payment configuration and starts a payment on the
 * chosen channel. getInstance() lazily creates the single shared instance, init() must be called
 * once with a configuration before any Alipay payment, because the Alipay helper reads the
 * partner, seller, notify URL and key back through getConfiguration(). Each toXxx call builds a
 * fresh channel helper bound to the given context and hands it the order data.
 */
package cn.teldevio.payforlibrary;

import android.content.Context;
import android.util.Log;

import cn.teldevio.payforlibrary.alipay.AlipayUtils;
import cn.teldevio.payforlibrary.unionpay.UnionPayUtils;
import cn.teldevio.payforlibrary.wxapi.WXUtils;
import cn.teldevio.payforlibrary.wxapi.utils.PayParams;

public class TeldevioPayforLib {

    private static final String TAG = TeldevioPayforLib.class.getSimpleName();

    private static final String LOG_INIT_CONFIG = "TeldevioPayforConfiguration 初始化成功";
    private static final String WARNING_RE_INIT_CONFIG = "警告：TeldevioPayforConfiguration 重复初始化";

    private static final String ERROR_INIT_CONFIG_WITH_NULL = "TeldevioPayforConfiguration 不能为 null";
    private static final String ERROR_CONFIG_WITH_NULL = "TeldevioPayforConfiguration 没有初始化";

    /**
     * volatile makes the double-checked creation in getInstance() publish a fully constructed
     * object to other threads.
     */
    private static volatile TeldevioPayforLib instance;
    /**
     * configuration
     */
    private TeldevioPayforConfiguration configuration;

    public TeldevioPayforLib() {
    }

    /**
     * Returns singleton class instance
     */
    public static TeldevioPayforLib getInstance() {
        // The unlocked check avoids taking the lock once the instance exists; the second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (TeldevioPayforLib.class) {
                if (instance == null) {
                    instance = new TeldevioPayforLib();
                }
            }
        }
        return instance;
    }

    public void init(TeldevioPayforConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException(ERROR_INIT_CONFIG_WITH_NULL);
        // The first configuration wins; later calls only log a warning and keep the stored one, so
        // settings cannot be replaced through init.
        if (this.configuration == null) {
            Log.d(TAG, LOG_INIT_CONFIG);
            this.configuration = configuration;
        } else {
            Log.d(TAG, WARNING_RE_INIT_CONFIG);
        }
    }

    public TeldevioPayforConfiguration getConfiguration() {
        // Throws rather than returning null, so any payment path that needs settings fails at once
        // if init() was never called.
        if (configuration == null) {
            throw new IllegalArgumentException(ERROR_CONFIG_WITH_NULL);
        }
        return configuration;
    }

    /**
     * 通过支付宝支付
     *
     * @param context      上下文
     * @param orderNum     订单编号
     * @param goodsName    商品名称
     * @param goodsDetail  商品详情
     * @param totalPrice   总价格
     */
    public void toAlipay(Context context, String orderNum, String goodsName, String goodsDetail, String totalPrice) {
        // The Alipay helper creates its result Handler when constructed, so this call must run on
        // a thread with a Looper, normally the UI thread, and context must be an Activity for the
        // payment to start.
        AlipayUtils alipayUtils = new AlipayUtils(context);
        alipayUtils.toAlipay(orderNum,goodsName,goodsDetail,totalPrice);
    }

    /**
     * 通过微信支付
     *
     * @param context   上下文
     * @param payParams 支付参数
     */
    public void toWXpay(Context context, PayParams payParams) {
        WXUtils wxUtils = new WXUtils(context);
        // Parameters are set before WXPay() is called on the new helper.
        wxUtils.setmWxPayParams(payParams);
        wxUtils.WXPay();
    }

    /**
     * 通过银联支付
     *
     * @param context   上下文
     * @param tnValue   tn值
     * @param modalType 模式
     */
    public void toUnionPay(Context context, String tnValue, String modalType) {
        UnionPayUtils unionPayUtils = new UnionPayUtils(context);
        unionPayUtils.sendMessageToUnion(tnValue, modalType);
    }
}
