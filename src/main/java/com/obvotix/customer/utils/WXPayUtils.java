/*
 * Collects payment fields through WXPayBuilder and sends them to WeChat Pay as one PayReq. A
 * caller sets each value the server returned on the builder, calls build, then calls
 * toWXPayNotSign. That method registers the app id with the WeChat API and copies every field into
 * the request unchanged. The builder is held by reference, so setters called after build still
 * change what is sent.
 */
package com.obvotix.customer.utils;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Sends an order the server has already signed to WeChat Pay. WeChat answers through
 * com.evvorix.mika.wxapi.WXPayEntryActivity.
 */
public class WXPayUtils {
    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * Pays with the server's signature as it is; nothing is signed on the device.
     */
    public void toWXPayNotSign(Context context) {
        // No app id is passed here; registerApp on the next line supplies it before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(builder.appId);
        PayReq request = new PayReq();
        request.appId = builder.appId;
        request.partnerId = builder.partnerId;
        request.prepayId = builder.prepayId;
        request.packageValue = builder.packageValue;
        request.nonceStr = builder.nonceStr;
        request.timeStamp = builder.timeStamp;
        // The server's signature covers these same field values, so each one is passed exactly as
        // the builder holds it.
        request.sign = builder.sign;
        // The payment outcome does not come from this call; WeChat reports it later through the
        // app's entry activity.
        api.sendReq(request);
    }

    public static class WXPayBuilder {
        /**
         * Fixed at construction because it is used twice, for registration and in the request.
         * Every other field stays null until its setter runs.
         */
        private final String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WXPayBuilder(String appId) {
            this.appId = appId;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
