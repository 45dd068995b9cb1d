/*
 * Extends Result with one page of ScanOrderDetailInfo records, held in data.
 */
package com.obvotix.customer.order.data;

import com.obvotix.customer.data.BasePage;
import com.obvotix.customer.request.Result;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ScanOrderWrapper extends Result {
    private BasePage<ScanOrderDetailInfo> data;
}
