/*
 * Result subtype that adds a CollectionResult payload; SerializedName binds collectionResult to
 * the JSON key data, so renaming the Java field keeps the mapping.
 */
package com.obvotix.customer.home.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

public class CollectionResultWrapper extends Result {

    @SerializedName("data")
    private CollectionResult collectionResult;

    public CollectionResult getCollectionResult() {
        return collectionResult;
    }

    public void setCollectionResult(CollectionResult collectionResult) {
        this.collectionResult = collectionResult;
    }
}
