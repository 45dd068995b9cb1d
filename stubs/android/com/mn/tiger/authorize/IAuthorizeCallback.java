// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.authorize;

public interface IAuthorizeCallback {
    void onAuthorizeSuccess(TGAuthorizeResult result);

    void onAuthorizeError(int code, String message, String detail);

    void onAuthorizeCancel();
}
