// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.authorize;

/** What a successful authorization hands to IAuthorizeCallback.onAuthorizeSuccess. */
public class TGAuthorizeResult {
}
