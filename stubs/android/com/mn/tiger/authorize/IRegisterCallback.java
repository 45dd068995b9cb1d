// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.authorize;

public interface IRegisterCallback {
    void onRegisterError(int code, String message);
}
