/*
 * Generic order outcome whose terminalData type is chosen by each wrapper.
 */
package com.obvotix.customer.order.data;

import lombok.Data;

@Data
public class StoreOrderResult<T> {
    private int payType;
    private int payStatus;

    private String orderNo;

    private T terminalData;
}
