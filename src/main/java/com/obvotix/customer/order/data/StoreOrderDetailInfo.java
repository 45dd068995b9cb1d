package com.obvotix.customer.order.data;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * One goods line of a store order (StoreOrderInfo.orderShopDetailDtoList). Serializable because
 * the order travels as an Intent extra.
 */
@Data
public class StoreOrderDetailInfo implements Serializable {
    private String id;
    private String orderShopId;
    private String itemId;
    private String itemName;
    private BigDecimal itemPrice;
    private int itemTotal;
    private String listPic;
}
