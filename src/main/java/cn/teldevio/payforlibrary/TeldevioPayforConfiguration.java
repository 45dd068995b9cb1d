/*
 * Holds the merchant settings that the payment helpers read at run time: the Alipay partner ID,
 * seller account, notify URL and private key, and the WeChat app ID. Instances are made through
 * the nested Builder, which collects each channel's values with its own config call and copies
 * them into a new configuration on build(). TeldevioPayforLib keeps the object it is given and the
 * Alipay code reads the getters each time it builds or signs an order, so calling a setter after
 * init changes later orders.
 */
package cn.teldevio.payforlibrary;

import android.content.Context;

public class TeldevioPayforConfiguration {

    private Context context;
    /**
     * 以下是支付宝支付使用到的参数
     */
    // 商户PID
    private String partner;
    // 商户收款账号
    private String sellerAccount;
    // 通知地址
    private String notifyURL;
    // RSA私钥
    private String privateStr;

    /**
     * 以下是微信支付使用到的参数
     */
    private String appId;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getSellerAccount() {
        return sellerAccount;
    }

    public void setSellerAccount(String sellerAccount) {
        this.sellerAccount = sellerAccount;
    }

    public String getNotifyURL() {
        return notifyURL;
    }

    public void setNotifyURL(String notifyURL) {
        this.notifyURL = notifyURL;
    }

    public String getPrivateStr() {
        return privateStr;
    }

    public void setPrivateStr(String privateStr) {
        this.privateStr = privateStr;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Copies every Builder field, so a channel the caller never configured stays null here.
     */
    public TeldevioPayforConfiguration(Builder builder) {
        this.context = builder.context;
        this.partner = builder.partner;
        this.sellerAccount = builder.sellerAccount;
        this.notifyURL = builder.notifyURL;
        this.privateStr = builder.privateStr;
        this.appId = builder.appId;
    }

    public static class Builder {

        private Context context;

        // 以下是支付宝支付使用的参数
        private String partner;
        private String sellerAccount;
        private String notifyURL;
        private String privateStr;
        // 以下是微信支付使用的参数
        private String appId;

        /**
         * The context is the only required value; the Alipay and WeChat groups are each optional
         * and may be set in any order before build().
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The four values are taken together because the Alipay order string and its signature
         * need all of them; a second call overwrites the first.
         */
        public Builder configAlipay(String partnerId, String sellerAccount, String notifyURL, String privateStr) {
            this.partner = partnerId;
            this.sellerAccount = sellerAccount;
            this.notifyURL = notifyURL;
            this.privateStr = privateStr;

            return this;
        }

        public Builder configWxPay(String appId) {
            this.appId = appId;

            return this;
        }

        /**
         * Each call returns a new configuration holding the Builder's current values, so the
         * Builder can be changed and built again without altering earlier results.
         */
        public TeldevioPayforConfiguration build() {
            TeldevioPayforConfiguration config = new TeldevioPayforConfiguration(this);
            return config;
        }
    }
}
