/*
 * Holds a user's usable integral and wallet amount, each starting at BigDecimal.ZERO instead of
 * null.
 */
package com.obvotix.customer.store.data;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class UserIntegralWallet {

    private BigDecimal usableIntegral = BigDecimal.ZERO;
    private BigDecimal walletAmount = BigDecimal.ZERO;
}
