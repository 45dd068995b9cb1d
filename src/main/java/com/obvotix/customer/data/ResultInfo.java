/*
 * Extends Result with a phone number and a registration flag, mapped by field name and exposed
 * only through getters.
 */
package com.obvotix.customer.data;

import com.obvotix.customer.request.Result;

import java.io.Serializable;

public class ResultInfo extends Result implements Serializable {
    private String phone;
    private boolean hasRegister;

    public String getPhone() {
        return phone;
    }

    public boolean isHasRegister() {
        return hasRegister;
    }

}
