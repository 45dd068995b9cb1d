package com.obvotix.customer.home.data;

import com.obvotix.customer.request.Result;

/**
 * One collected payment of the collection details (MoneyCollectedInfoWrapper).
 */
public class MoneyCollectedInfo extends Result {
}
