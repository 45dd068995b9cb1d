package com.obvotix.customer.home.data;

import com.obvotix.customer.request.Result;

/**
 * The outcome of a scan-pay collection (the data of CollectionResultWrapper).
 */
public class CollectionResult extends Result {
}
