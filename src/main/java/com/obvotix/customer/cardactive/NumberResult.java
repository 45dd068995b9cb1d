/*
 * Holds the answer to the number lookup: the common Result fields plus the JSON "data" array of
 * strings, read into listNum.
 */
package com.obvotix.customer.cardactive;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class NumberResult extends Result {
    @SerializedName("data")
    private List<String> listNum;
}
