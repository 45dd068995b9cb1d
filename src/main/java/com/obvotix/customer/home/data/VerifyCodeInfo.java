package com.obvotix.customer.home.data;

import com.obvotix.customer.request.Result;

/**
 * A verification-code reply (the data of VerifyCodeInfoWrapper).
 */
public class VerifyCodeInfo extends Result {
}
