/*
 * Pairs a header part and a body part of a token payload, exposed as two properties that a
 * serializer can fill through the setters.
 */
package com.obvotix.customer.authorise;

public class MikaTokenData {
    private MikaTokenHeader headers;
    private MikaTokenBody body;

    public MikaTokenHeader getHeaders() {
        return headers;
    }

    public void setHeaders(MikaTokenHeader headers) {
        this.headers = headers;
    }

    public MikaTokenBody getBody() {
        return body;
    }

    public void setBody(MikaTokenBody body) {
        this.body = body;
    }

}
