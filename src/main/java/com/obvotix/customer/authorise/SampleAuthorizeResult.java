package com.obvotix.customer.authorise;

import com.mn.tiger.authorize.TGAuthorizeResult;

import lombok.Getter;
import lombok.Setter;

/**
 * An authorization result that carries the server's answer as it came.
 */
public class SampleAuthorizeResult<T> extends TGAuthorizeResult {
    @Getter
    @Setter
    private T result;
}
