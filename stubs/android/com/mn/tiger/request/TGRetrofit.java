// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** Base of the app's Retrofit helper. */
public class TGRetrofit {
    /** The request with each non-null default param added to its URL as a query parameter. */
    protected static Request appendParams(Request request, Map<String, String> params) {
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return request.newBuilder().url(url.build()).build();
    }
}
