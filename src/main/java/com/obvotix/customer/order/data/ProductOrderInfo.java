/*
 * Product order summary holding totals, three int status fields and its child detail lines.
 */
package com.obvotix.customer.order.data;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class ProductOrderInfo {

    /**
     * These codes 0 to 3 are bound to no field here, and nothing range-checks them.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_PAIED = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_DISABLE = 3;

    private String id;
    private int totalChildrenCount;
    private BigDecimal totalPayAmount;
    private int orderStatus;
    private int payStatus;
    private int status;
    private List<ProductOrderDetailInfo> childrenList;
}
