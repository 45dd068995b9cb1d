/*
 * Response body of the update check, placing an AppVersionInfo in data on top of the Result base
 * fields.
 */
package com.obvotix.customer.splash.data;

import com.obvotix.customer.request.Result;

public class AppVersionInfoWrapper extends Result {
    private AppVersionInfo data;

    public AppVersionInfo getData() {
        return data;
    }

    public void setData(AppVersionInfo data) {
        this.data = data;
    }
}
