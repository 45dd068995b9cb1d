// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.authorize;

public interface ILogoutCallback {
    void onLogoutSuccess();

    void onLogoutError(int code, String message, String detail);

    void onLogoutCancel();
}
