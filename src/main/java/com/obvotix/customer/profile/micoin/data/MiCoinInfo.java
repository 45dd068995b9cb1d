package com.obvotix.customer.profile.micoin.data;

import com.obvotix.customer.request.Result;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * The answer of a balance request (points or wallet): the balance under "data".
 */
public class MiCoinInfo extends Result {
    @Getter
    @Setter
    private BigDecimal data;
}
