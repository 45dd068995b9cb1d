package com.obvotix.customer.opencard.data;

import com.obvotix.customer.request.Result;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * An answer whose "data" is a list of T.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class BaseListResult<T> extends Result {
    private List<T> data;
}
