package com.obvotix.customer.authorise;

import com.obvotix.customer.request.Result;

/**
 * Told how a request for (or a check of) an SMS code went.
 */
public interface IVerifyCallback {
    void onSuccess(Result result);

    void onError(int errorCode, String errorMessage);
}
