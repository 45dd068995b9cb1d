package com.obvotix.customer.profile.wallet.data;

import com.obvotix.customer.request.Result;

/**
 * The answer of ProfileService.balance (declared, called by nothing).
 */
public class BalanceDetailsListInfoWrapper extends Result {
}
