package com.obvotix.customer.profile.wallet.data;

import java.io.Serializable;

/**
 * One wallet balance record (the wallet screens read MiCoinDetailsInfo instead).
 */
public class BalanceDetailsInfo implements Serializable {
}
