package com.obvotix.customer.coupon.data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One of my coupons: the goods' picture and name, the coupon code and when it was issued (epoch
 * millis).
 */
public class CouponInfo implements Serializable {
    @Getter
    @Setter
    private String listPic;

    @Getter
    @Setter
    private String itemName;

    @Getter
    @Setter
    private String code;

    @Getter
    @Setter
    private Long createDate;
}
