/*
 * Carries just an order's trade number, with Lombok accessors.
 */
package com.obvotix.customer.order.data;

import lombok.Data;

@Data
public class ProductOrderResult {

    private String outTradeNo;
}
