// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TGRequestBodyBuilder {
    private static final MediaType APPLICATION_JSON = MediaType.parse("application/json; charset=UTF-8");

    public static RequestBody buildApplicationJson(String json) {
        return RequestBody.create(APPLICATION_JSON, json);
    }
}
