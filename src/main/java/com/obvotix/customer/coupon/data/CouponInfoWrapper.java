/*
 * Carries a paged list of coupons from the JSON "data" field of a response, next to whatever
 * Result holds; Gson fills couponInfoPage through the SerializedName mapping.
 */
package com.obvotix.customer.coupon.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.data.BasePage;
import com.obvotix.customer.request.Result;

public class CouponInfoWrapper extends Result {

    @SerializedName("data")
    private BasePage<CouponInfo> couponInfoPage;

    public BasePage<CouponInfo> getCouponInfoPage() {
        return couponInfoPage;
    }

    public void setCouponInfoPage(BasePage<CouponInfo> couponInfoPage) {
        this.couponInfoPage = couponInfoPage;
    }
}
