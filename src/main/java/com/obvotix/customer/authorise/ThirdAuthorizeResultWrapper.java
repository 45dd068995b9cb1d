/*
 * Result subclass carrying a ThirdAuthorizeResult in its data field, which is read and written
 * through the getter and setter.
 */
package com.obvotix.customer.authorise;

import com.obvotix.customer.request.Result;

/**
 * 第三方登录结果
 */

public class ThirdAuthorizeResultWrapper extends Result {

    private ThirdAuthorizeResult data;

    public ThirdAuthorizeResult getData() {
        return data;
    }

    public void setData(ThirdAuthorizeResult data) {
        this.data = data;
    }
}
