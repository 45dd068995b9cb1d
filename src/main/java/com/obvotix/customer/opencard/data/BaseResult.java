package com.obvotix.customer.opencard.data;

import com.obvotix.customer.request.Result;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * An answer whose "data" holds one object of type T.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class BaseResult<T> extends Result {
    private T data;
}
