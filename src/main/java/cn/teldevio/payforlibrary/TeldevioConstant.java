/*
 * Fixed integer codes for payment outcomes, one per channel and result, so a single int tells both
 * the channel and the outcome; the WeChat group has success and failure codes but no cancel code.
 */
package cn.teldevio.payforlibrary;

public class TeldevioConstant {

    public static final int ALIPAY_TYPE_SUCCESS = 1;              // 支付宝支付状态：成功
    public static final int ALIPAY_TYPE_CANCEL = 2;              // 支付宝支付状态：取消
    public static final int ALIPAY_TYPE_FAILE = 3;              // 支付宝支付状态：失败

    public static final int UNIONPAY_TYPE_SUCCESS = 4;              // 银联支付状态：成功
    public static final int UNIONPAY_TYPE_CANCEL = 5;              // 银联支付状态：取消
    public static final int UNIONPAY_TYPE_FAILE = 6;              // 银联支付状态：失败

    public static final int WXPAY_TYPE_SUCCESS = 7;              // 微信支付状态：成功
    public static final int WXPAY_TYPE_FAILE = 8;              // 微信支付状态：失败
}
