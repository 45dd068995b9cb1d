package com.obvotix.customer.profile.wallet.data;

import com.obvotix.customer.request.Result;

/**
 * The wallet balance answer held by BalanceInfoResult.
 */
public class BalanceInfoWrapper extends Result {
}
