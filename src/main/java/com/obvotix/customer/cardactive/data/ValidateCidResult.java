/*
 * Holds the answer to the cid and phone comparison, with its JSON "data" string in valResult,
 * where "1" counts as a match.
 */
package com.obvotix.customer.cardactive.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ValidateCidResult extends Result {
    @SerializedName("data")
    private String valResult;
}
